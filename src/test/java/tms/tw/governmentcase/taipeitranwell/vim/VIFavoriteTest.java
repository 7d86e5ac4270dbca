/*
 * Exercises the VI favourites: creating a group and adding a ride to it, seeing the ride's
 * estimate on the group's tab, the estimate refreshing after the screen is paused and resumed, and
 * two boarding and get-off actions on the favourite's detail screen. Each test gets a StubServer
 * whose clock starts at 08:02. saved307 writes a favourite straight into the shared AppDatabase
 * instance so a screen has something to show. Several screens are built with
 * Robolectric.buildActivity instead of being reached by navigation, with their input passed as
 * Gson JSON extras.
 */
package tms.tw.governmentcase.taipeitranwell.vim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.awaitDialog;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.click;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.dialog;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.next;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.row;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.draranix.base.util.ProfileStorageUtil;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.time.LocalTime;
import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteBus;
import tms.tw.governmentcase.taipeitranwell.room.vi_table.VIFavoriteGroupDao;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.VIFavoriteDetailActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.VIFavoriteMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.VIGroupAddActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.VIGroupMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain.VIRPRsObject;

/** A new favourite group, a route added to it, and the group's page with the route's estimate. */
@RunWith(RobolectricTestRunner.class)
public class VIFavoriteTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = VITestSupport.startServer();
        // VIBusRouteTest sees the next bus at 5 minutes at 08:01, so one minute later the tests
        // expect 4分.
        server.setTime(LocalTime.of(8, 2));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void createGroupAddRouteAndSeeItsEstimate() {
        VIMainActivity home = VIHomeTest.home();
        click(home, R.id.bt_favorite);
        VIFavoriteMainActivity favourites = next(home, VIFavoriteMainActivity.class);
        // Only one tab exists before any group is created.
        assertEquals(1, ((TabLayout) favourites.findViewById(R.id.tabs)).getTabCount());

        click(favourites, R.id.group_management);
        VIGroupMainActivity groups = next(favourites, VIGroupMainActivity.class);
        click(groups, R.id.create_group);
        // dialog returns the content of the dialog that create_group shows. Pressing done there
        // saves the group 上班.
        View edit = dialog(groups);
        ((EditText) edit.findViewById(R.id.contentET)).setText("上班");
        VITestSupport.tap(edit.findViewById(R.id.done));

        // The route-search screen's favourite button hands over the ride this way.
        List<VIRPRsObject> ride = List.of(new VIRPRsObject("10101", "307", "1002", "西門", "1004", "市政府"));
        // dataList carries the ride as a JSON list of VIRPRsObject.
        Intent add = new Intent(home, VIGroupAddActivity.class).putExtra("dataList", new Gson().toJson(ride));
        VIGroupAddActivity adding = Robolectric.buildActivity(VIGroupAddActivity.class, add).setup().get();
        // Row 1 is the newly created 上班 group, which later appears as the second tab.
        VITestSupport.tap(row(adding.findViewById(R.id.recycler_view), 1).findViewById(R.id.item_layout_01));

        // A fresh VIFavoriteMainActivity is opened so the group list is read again, now with two
        // tabs.
        click(home, R.id.bt_favorite);
        VIFavoriteMainActivity after = next(home, VIFavoriteMainActivity.class);
        assertEquals(2, ((TabLayout) after.findViewById(R.id.tabs)).getTabCount());
        // Child 1 of the pager is the 上班 page.
        RecyclerView work = (RecyclerView) ((ViewPager) after.findViewById(R.id.viewpager)).getChildAt(1);
        View line = row(work, 0);
        assertEquals("307", ((TextView) line.findViewById(R.id.title_01)).getText().toString());
        // The estimate arrives after the row is drawn. The row is looked up again on each poll,
        // since the adapter may rebind it.
        waitFor(() -> "4分".equals(((TextView) row(work, 0).findViewById(R.id.dynamic_01)).getText().toString()));
    }

    /** 307 from 西門 to 市政府, saved in the default group. */
    private static VIFavoriteBus saved307() {
        // checkInit is called first so that selectAll has a first row, whose _id becomes the
        // favourite's group.
        VIFavoriteGroupDao groups = AppDatabase.getInstance(RuntimeEnvironment.getApplication()).VIFavoriteGroupDao();
        groups.checkInit();
        // Arguments run from-stop name and id, to-stop name and id, then route id and name.
        VIFavoriteBus bus = new VIFavoriteBus(groups.selectAll().get(0)._id, "西門", "1002", "市政府", "1004", "10101", "307");
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).VIFavoriteBusDao().insertRecord(bus);
        return bus;
    }

    @Test
    public void estimateIsRefreshedAgainAfterTheScreenComesBack() {
        saved307();
        // No intent is given. setup() runs create, start and resume, so the screen loads its
        // groups at once.
        ActivityController<VIFavoriteMainActivity> screen = Robolectric.buildActivity(VIFavoriteMainActivity.class).setup();
        RecyclerView page = (RecyclerView) ((ViewPager) screen.get().findViewById(R.id.viewpager)).getChildAt(0);
        waitFor(() -> "4分".equals(((TextView) row(page, 0).findViewById(R.id.dynamic_01)).getText().toString()));

        // The phone's screen goes off and on again; a minute later the next refresh shows the new estimate.
        screen.pause().stop().restart().resume();
        server.setTime(LocalTime.of(8, 3));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(25));
        waitFor(() -> "3分".equals(((TextView) row(page, 0).findViewById(R.id.dynamic_01)).getText().toString()));
    }

    @Test
    public void boardingAtTheStopWithoutSignInClosesTheProgressDialog() {
        VIHomeTest.home();
        // An empty auth code stands for a user who is not signed in.
        ProfileStorageUtil.getInstance().setAuthCode("");
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // The GPS provider is marked enabled before the detail screen is built.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VIFavoriteDetailActivity.class)
                .putExtra("items", new Gson().toJson(saved307()));
        VIFavoriteDetailActivity detail = Robolectric.buildActivity(VIFavoriteDetailActivity.class, open).setup().get();

        // The first fix arrives after the screen opened: the user stands at 西門.
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0421);
        here.setLongitude(121.5081);
        here.setTime(System.currentTimeMillis());
        gps.simulateLocation(here);
        // Idling runs the callbacks the fix triggered, so the screen holds it before bt_01 is
        // pressed.
        shadowOf(Looper.getMainLooper()).idle();

        detail.findViewById(R.id.bt_01).performClick();
        // The latest dialog after the click is taken as its progress dialog. The test passes only
        // once that dialog is dismissed, even without sign-in.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
    }

    @Test
    public void getOffReminderForARouteMissingFromTheBusTableShowsAnError() {
        // A favourite saved for a route that the bus table no longer holds.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), VIFavoriteDetailActivity.class)
                .putExtra("items", new Gson().toJson(new VIFavoriteBus(1, "西門", "1002", "市政府", "1004", "10999", "999")));
        // Route 10999 is absent from the bus table, so the get-off lookup has nothing to find.
        VIFavoriteDetailActivity detail = Robolectric.buildActivity(VIFavoriteDetailActivity.class, open).setup().get();

        click(detail, R.id.confirm_off_bt);
        awaitDialog(detail, "出現錯誤，無法取得公車資訊");
        // Besides the error dialog, no further screen may be started.
        assertNull(shadowOf(detail).getNextStartedActivity());
    }
}
