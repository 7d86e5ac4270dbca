/*
 * Checks the nine-tile menu grid on the fourth page of TrafficInfoMainActivity and the screen each
 * tile starts. setUp starts a StubServer, signs in and stores two preferences, then builds the
 * main activity and selects the main navigation item. It takes the grid from the
 * NavigationFragment at adapter position 3, then drains every activity started during launch so
 * later checks see only tile clicks. click forces a fixed 320×4000 layout so the tile's holder
 * exists; tap also checks the intent that follows. tearDown stops the server and closes the shared
 * database.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.navigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.draranix.base.util.ProfileStorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.TrafficInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.TrafficFuncViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.intercity.IntercityActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.MessageCenterActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.MessageRelativeActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_info.RiverCruiseActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.RoadInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.TaxiInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.ContactInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.settings.SettingsActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;

/** The main menu grid of the last tab: each tile opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
    private StubServer server;
    private TrafficInfoMainActivity main;
    private RecyclerView grid;

    @Before
    public void setUp() {
        server = MainTestSupport.startServer();
        MainTestSupport.signIn("");
        // Both preferences are written before the main activity is built below.
        ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "TrafficMain");
        ProfileStorageUtil.getInstance().setSharedPreferencesData("guide_show_flag", "true");
        main = Robolectric.buildActivity(TrafficInfoMainActivity.class).setup().get();
        main.mBottomNavigationView.setSelectedItemId(R.id.navigation_main);
        shadowOf(Looper.getMainLooper()).idle();
        // getItem(3) must return a NavigationFragment whose view already exists; otherwise the
        // cast or getView fails.
        NavigationFragment menu = (NavigationFragment) ((TrafficFuncViewPagerAdapter) main.mTrafficFunViewPager.getAdapter()).getItem(3);
        grid = menu.getView().findViewById(R.id.navigation_recycler);
        while (shadowOf(main).getNextStartedActivity() != null) ;
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        MainTestSupport.closeDatabase();
    }

    /**
     * Clicks the tile, then returns the started intent after nextStarted confirms it is for the
     * given screen.
     */
    private Intent tap(int tile, Class<?> screen) {
        click(tile);
        return MainTestSupport.nextStarted(main, screen);
    }

    private void click(int tile) {
        // Drains work posted by the previous click before the next one.
        shadowOf(Looper.getMainLooper()).idle();
        grid.scrollToPosition(tile);
        // Exact 320 by 4000 px specs give the grid a size, so layout creates holders; without a
        // layout, findViewHolderForAdapterPosition returns null.
        grid.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 320, 4000);
        grid.findViewHolderForAdapterPosition(tile).itemView.performClick();
    }

    @Test
    public void eachTileOpensItsScreen() {
        // Nine tiles are expected in the grid.
        assertEquals(9, grid.getAdapter().getItemCount());
        // The nine tiles stand in rows of three, each row as high as its icon and label.
        click(8);
        // Tiles 0 and 2 share a top edge, so they stand in the same row of three.
        assertEquals(grid.findViewHolderForAdapterPosition(0).itemView.getTop(), grid.findViewHolderForAdapterPosition(2).itemView.getTop());
        // With 4000 px available, the last tile ending above 1000 shows that rows take their
        // content's height rather than stretching.
        assertTrue(grid.findViewHolderForAdapterPosition(8).itemView.getBottom() < 1000);
        // Consumes the settings screen that click(8) started, so the next check reads only the
        // next tile's intent.
        MainTestSupport.nextStarted(main, SettingsActivity.class);
        tap(1, RoadInfoActivity.class);
        tap(2, RiverCruiseActivity.class);
        // This tile opens the web page screen with the parking site as its url extra.
        assertEquals("https://itaipeiparking.pma.gov.taipei/", tap(3, MessageRelativeActivity.class).getStringExtra("url"));
        tap(4, TaxiInfoActivity.class);
        tap(5, IntercityActivity.class);
        tap(6, MessageCenterActivity.class);
        tap(7, ContactInfoActivity.class);
        tap(8, SettingsActivity.class);

        // The speak button opens the message centre.
        main.findViewById(R.id.speak).performClick();
        MainTestSupport.nextStarted(main, MessageCenterActivity.class);

        // The first tile switches to the visually impaired mode after a confirmation.
        click(0);
        // The first tile only shows a confirmation; its positive button starts the mode switch.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The switch runs as posted work, so the looper is drained before the intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent vi = MainTestSupport.nextStarted(main, VIMainActivity.class);
        assertEquals("true", vi.getStringExtra("fromTMActivity"));
        // The main screen finishes itself after starting the visually impaired mode.
        assertTrue(main.isFinishing());
    }
}
