/*
 * Drives TrafficInfoMainActivity under Robolectric against a StubServer that setUp starts fresh
 * before every test, after a sign-in and after the home-page preference is stored as
 * "TrafficMain". The first test lets the daily downloads finish and then checks the route table,
 * the light-rail preference, today's download record, the guide screen and the four bottom tabs.
 * The second test stops the server before the activity is built and expects the shipped routes
 * with no download record. The others check which screen owns the API error dialogs, and that Back
 * asks before the activity finishes. tearDown stops any server still held and closes the database.
 */
package tms.tw.governmentcase.taipeitranwell.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.widget.TextView;

import com.draranix.base.util.ProfileStorageUtil;
import com.draranix.lite.util.DateUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.guide.MainTPInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.intercity.IntercityActivity;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;

/** The main traffic screen: its tabs, the daily route download, the light-rail list, the guide, Back. */
@RunWith(RobolectricTestRunner.class)
public class TrafficInfoMainTest {
    /**
     * Set to null by any test that stops the server itself, so that tearDown does not stop it a
     * second time.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = MainTestSupport.startServer();
        MainTestSupport.signIn("");
        // Stored before any activity is built, so it is already in place when
        // TrafficInfoMainActivity starts.
        ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "TrafficMain");
    }

    @After
    public void tearDown() throws Exception {
        // The null check skips the tests that have already stopped the server.
        if (server != null) server.stop();
        MainTestSupport.closeDatabase();
    }

    @Test
    public void mainScreenLoadsRoutesAndLightRailAndShowsTheGuideOnce() {
        TrafficInfoMainActivity main = Robolectric.buildActivity(TrafficInfoMainActivity.class).setup().get();
        AppDatabase db = AppDatabase.getInstance(main);
        // Both downloads are checked in one condition, so the test goes on only once the nine
        // route rows and a non-empty light-rail preference are both present, whichever of them
        // arrives first.
        MainTestSupport.waitFor(() -> db.BusTableDao().countAll() == 9
                && !ProfileStorageUtil.getInstance().getSharedPreferencesData("lightRouteList").isEmpty());
        // The download record is keyed by today's date written as eight digits (year, month, day),
        // the same pattern the app is checked against here.
        assertNotNull(db.BusStopDownloadDao().queryByTime(DateUtil.dateToString(new Date(), "yyyyMMdd")));
        // The guide screen must be the next activity started, without any tap.
        MainTestSupport.nextStarted(main, MainTPInfoActivity.class);

        // Four tabs in Chinese; the last one is the main menu.
        assertEquals(4, main.mBottomNavigationView.getMenu().size());
        // Each of the four menu items, indexes 0 to 3, must carry an icon.
        for (int i = 0; i < 4; i++) assertNotNull(main.mBottomNavigationView.getMenu().getItem(i).getIcon());
        assertEquals(main.getString(R.string.bottom_nav_near_by), main.mBottomNavigationView.getMenu().getItem(0).getTitle().toString());
        // Selecting the main-menu item must move the pager to page 3, the fourth and last of its
        // pages, counting from 0.
        main.mBottomNavigationView.setSelectedItemId(R.id.navigation_main);
        assertEquals(3, main.mTrafficFunViewPager.getCurrentItem());
    }

    @Test
    public void withoutTheServerTheBundledRoutesAreLoaded() {
        // The server is stopped and cleared before the activity is built, so every request the
        // activity makes fails from the start.
        server.stop();
        server = null;
        TrafficInfoMainActivity main = Robolectric.buildActivity(TrafficInfoMainActivity.class).setup().get();
        AppDatabase db = AppDatabase.getInstance(main);
        // Any row is enough for the wait; the check that follows needs only route 10101, which is
        // named 307 in the shipped set.
        MainTestSupport.waitFor(() -> db.BusTableDao().countAll() > 0);
        assertEquals("307", db.BusTableDao().queryByRouteId("10101").routeName);
        // No download record: the next start tries the server again.
        assertEquals(null, db.BusStopDownloadDao().queryByTime(DateUtil.dateToString(new Date(), "yyyyMMdd")));
    }

    @Test
    public void nearbyTabOpenedAfterTheIntercityScreenShowsItsErrorsOnItself() {
        // The intercity screen takes the web API's dialogs for itself; its own requests are answered first.
        Robolectric.buildActivity(IntercityActivity.class).setup();
        // One second of wall-clock time passes while the server still runs, so the intercity
        // screen's own requests are answered and raise no errors.
        long settled = System.currentTimeMillis() + 1000;
        MainTestSupport.waitFor(() -> System.currentTimeMillis() > settled);
        // Stopping the server now makes only the main activity's requests fail.
        server.stop();
        server = null;
        TrafficInfoMainActivity main = Robolectric.buildActivity(TrafficInfoMainActivity.class).setup().get();
        // The err_api text, formatted without detail, is used as a prefix, so that errorDialogs
        // also matches messages that carry detail after it.
        String failed = main.getString(com.draranix.lite.R.string.err_api, "");
        MainTestSupport.waitFor(() -> !errorDialogs(failed).isEmpty());
        for (Dialog d : errorDialogs(failed)) {
            // The dialog's context may be wrapped several times; the loop unwraps ContextWrapper
            // layers until it reaches an Activity, and that Activity must be main, not the
            // intercity screen built earlier.
            Context c = d.getContext();
            while (!(c instanceof android.app.Activity)) c = ((ContextWrapper) c).getBaseContext();
            assertSame(main, c);
        }
    }

    /**
     * Collects every dialog Robolectric has recorded as shown whose standard message view starts
     * with the prefix; dialogs without that view are skipped. The result is empty when none match.
     */
    private static List<Dialog> errorDialogs(String prefix) {
        List<Dialog> out = new ArrayList<>();
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            TextView msg = d.findViewById(android.R.id.message);
            if (msg != null && msg.getText().toString().startsWith(prefix)) out.add(d);
        }
        return out;
    }

    @Test
    public void backAsksBeforeLeaving() {
        TrafficInfoMainActivity main = Robolectric.buildActivity(TrafficInfoMainActivity.class).setup().get();
        // Back only shows the exit_app confirmation; the activity must not finish before the
        // positive button is pressed.
        main.onBackPressed();
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(main.getString(R.string.exit_app), shadowOf(exit).getMessage().toString());
        assertFalse(main.isFinishing());
        exit.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the work posted by the click, after which the activity must
        // be finishing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.isFinishing());
    }
}
