/*
 * Tests the VI home page: it downloads the day's route data and the audible-signal data, offers
 * itself as the home page when opened with fromTMActivity, and opens a screen for each button and
 * for a spoken command. home() is shared with the other VI tests and returns a home page once
 * today's download record exists. The audible-signal check depends on reading which of two
 * databases is in use before the home starts and expecting the data in the other one.
 */
package tms.tw.governmentcase.taipeitranwell.vim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.click;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.content.Intent;
import android.os.Bundle;
import android.speech.SpeechRecognizer;
import android.view.View;

import org.robolectric.RuntimeEnvironment;

import com.draranix.base.util.ProfileStorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus.VIBusMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_direction.VIDirectionActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.VIFavoriteMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_info.VIInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop.VINearStopActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_phone.VIPhoneActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reha_bus.VIReHaBusActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.VIRoutePlanMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_setting.VISettingActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi.VITaxiActivity;
import tms.tw.governmentcase.taipeitranwell.vim.room.ViDb;
import tms.tw.governmentcase.taipeitranwell.vim.room.ViSignBDb;

/** The VI home opens, fills its databases, offers itself as home page and opens each job. */
@RunWith(RobolectricTestRunner.class)
public class VIHomeTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = VITestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    /** The VI home, once it has downloaded the day's routes. */
    static VIMainActivity home() {
        // setup() creates, starts and resumes the activity, which starts the download.
        VIMainActivity home = Robolectric.buildActivity(VIMainActivity.class).setup().get();
        // Today's date as yyyyMMdd, with Locale.US so the digits are ASCII, is the key a finished
        // download is recorded under.
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        waitFor(() -> AppDatabase.getInstance(home).BusStopDownloadDao().queryByTime(today) != null);
        return home;
    }

    @Test
    public void homeDownloadsDataOffersHomePageAndOpensEachJob() {
        // Read before the home starts, so the later switch to the other database can be detected.
        String inUse = ProfileStorageUtil.getInstance().getAudibleChangeDb();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VIMainActivity.class)
                .putExtra("fromTMActivity", "true");
        // visible() attaches the window and lays out the views, which the height checks below
        // need.
        ActivityController<VIMainActivity> controller = Robolectric.buildActivity(VIMainActivity.class, intent).setup().visible();
        VIMainActivity home = controller.get();

        assertEquals(View.VISIBLE, home.findViewById(R.id.set_homepage_layout).getVisibility());
        click(home, R.id.set_homepage_confirm);
        // Confirming stores "VIMain" as the home page in shared preferences.
        assertEquals("VIMain", ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE));

        AppDatabase db = AppDatabase.getInstance(home);
        String today = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date());
        waitFor(() -> db.BusStopDownloadDao().queryByTime(today) != null);
        // Route 10101 present in the bus table shows the download filled it.
        assertNotNull(db.BusTableDao().queryByRouteId("10101"));

        // The audible-signal data goes into the database not in use, which then becomes the one in use.
        waitFor(() -> !inUse.equals(ProfileStorageUtil.getInstance().getAudibleChangeDb()));
        // If "A" was in use, the new data went to ViSignBDb, otherwise to ViDb. That database
        // holds exactly one beacon.
        assertEquals(1, ("A".equals(inUse) ? ViSignBDb.getDB(home).getAudibleSignDao().loadBeaconData()
                : ViDb.getDB(home).getAudibleSignDao().loadBeaconData()).size());

        // buttons and screens are parallel arrays: buttons[i] must open screens[i].
        int[] buttons = {R.id.bt_direction_read, R.id.bt_btsr, R.id.bt_btstop, R.id.bt_favorite, R.id.bt_top_setting,
                R.id.bt_info, R.id.bt_bus_near_stop, R.id.bt_ride_guide, R.id.bt_taxi, R.id.bt_rehabus};
        Class<?>[] screens = {VIDirectionActivity.class, VIBusMainActivity.class, VIRoutePlanMainActivity.class,
                VIFavoriteMainActivity.class, VISettingActivity.class, VIInfoMainActivity.class, VINearStopActivity.class,
                VIPhoneActivity.class, VITaxiActivity.class, VIReHaBusActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // A positive height shows the button was laid out and is not collapsed.
            assertTrue(home.findViewById(buttons[i]).getHeight() > 0);
            click(home, buttons[i]);
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent its own click started.
            assertEquals(screens[i].getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        }

        // A spoken command, as the speech recognizer hands it over, opens the same screens.
        Bundle heard = new Bundle();
        heard.putStringArrayList(SpeechRecognizer.RESULTS_RECOGNITION, new ArrayList<>(List.of("我要路線搜尋")));
        // onResults is called directly with the recognizer's result bundle. This phrase leads to
        // VIBusMainActivity, the same screen bt_btsr opens.
        home.onResults(heard);
        assertEquals(VIBusMainActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Arriving without the offer, the home-page prompt stays hidden.
        assertEquals(View.GONE, home().findViewById(R.id.set_homepage_layout).getVisibility());

        // Back leaves the home, though the audible-signal scanner it stops can't load here.
        home.onBackPressed();
        // Back finishes the home page. The controller then drives the remaining lifecycle through
        // destroy.
        assertTrue(home.isFinishing());
        controller.pause().stop().destroy();
    }
}
