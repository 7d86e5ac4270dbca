/*
 * Walks the VI bus screens from the home page: entering 307 on the keyboard, picking the route,
 * the boarding stop 西門 and the destination, and reaching the detail screen. It then checks the
 * spoken estimate and the boarding-reminder dialogs. searchAndChooseStops performs that walk for
 * every test, reaching each screen through next or awaitNext from the one before. standAt seeds a
 * cached GPS fix before confirming, while one test delivers its fix only to the open detail
 * screen. The server clock is fixed at 08:01 before each test, so the estimate is predictable.
 */
package tms.tw.governmentcase.taipeitranwell.vim;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.awaitNext;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.click;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.awaitDialog;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.next;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.row;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.RuntimeEnvironment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus.VIBusMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus.VIBusRouteSearchActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.VIRouteSearchDetailActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.VIRouteSearchTakeActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search.VIRouteSearchToActivity;

/**
 * Route 307 by the bus keyboard, boarding at 西門 (1002) toward 市政府 (1004), the spoken
 * arrival estimate, and the boarding reminder, given only within 300 m of the stop.
 */
@RunWith(RobolectricTestRunner.class)
public class VIBusRouteTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = VITestSupport.startServer();
        // The 05:30 bus leaves 西門 every 12 minutes: at 08:01 the next one is 5 minutes away, and
        // the 07:54 one has just left 市政府.
        server.setTime(LocalTime.of(8, 1));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private VIRouteSearchDetailActivity searchAndChooseStops() {
        VIMainActivity home = VIHomeTest.home();
        // bt_btsr opens the bus keyboard.
        click(home, R.id.bt_btsr);
        VIBusMainActivity keyboard = next(home, VIBusMainActivity.class);
        // Digits 3, 0, 7, then bt_01 submits. The route list is reached with awaitNext rather than
        // next.
        click(keyboard, R.id.icon_number_03);
        click(keyboard, R.id.icon_number_00);
        click(keyboard, R.id.icon_number_07);
        click(keyboard, R.id.bt_01);
        VIBusRouteSearchActivity routes = awaitNext(keyboard, VIBusRouteSearchActivity.class);
        // Row 0 of the result list is route 307.
        VITestSupport.tap(row(routes.findViewById(R.id.recycler_view), 0).findViewById(R.id.item_layout_01));

        VIRouteSearchTakeActivity take = next(routes, VIRouteSearchTakeActivity.class);
        // Page 0 of the pager holds the outbound stop list.
        RecyclerView goStops = take.viewpager.getChildAt(0).findViewById(R.id.recycler_view);
        // The stop list fills asynchronously, so the test waits for all four stops before reading
        // a row.
        waitFor(() -> goStops.getAdapter().getItemCount() == 4);
        // The fourth stop's spoken description ends with car KKA-1001 followed by the
        // out-of-station text.
        assertTrue(row(goStops, 3).findViewById(R.id.item_layout_01).getContentDescription().toString()
                .endsWith("KKA-1001" + take.getString(R.string.text_out_station)));
        // Row 0 of the outbound list is 西門, which becomes the boarding stop.
        VITestSupport.tap(row(goStops, 0).findViewById(R.id.item_layout_01));

        VIRouteSearchToActivity to = next(take, VIRouteSearchToActivity.class);
        // The stops after 西門 come first: 臺北車站, 大安森林公園, 市政府.
        VITestSupport.tap(row(to.findViewById(R.id.recycler_view), 2).findViewById(R.id.itemBtn));
        return next(to, VIRouteSearchDetailActivity.class);
    }

    private void standAt(Context c, double lat, double lng) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lng);
        // A fix stamped with the current time, so it is not stale when the screen reads it.
        l.setTime(System.currentTimeMillis());
        // Stored as the last known fix, which is already there when confirm is pressed.
        shadowOf((LocationManager) c.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, l);
    }

    @Test
    public void searchHearArrivalAndReserveAtTheStop() {
        VIRouteSearchDetailActivity detail = searchAndChooseStops();
        // The estimate is spoken only after it loads, so the test waits for any speech first. At
        // 08:01 it must mention 5分.
        waitFor(() -> VITestSupport.spoken(detail.tts) != null);
        assertTrue(VITestSupport.spoken(detail.tts).contains("5分"));

        // These coordinates are the position used for 西門, inside the 300 m range.
        standAt(detail, 25.0421, 121.5081);
        click(detail, R.id.confirm_bt);
        // This dialog text means the boarding reminder was set.
        awaitDialog(detail, detail.getString(R.string.text_get_on_remind_done_setting_off_remind));
    }

    @Test
    public void aFirstFixArrivingOnTheOpenDetailIsTaken() {
        // No cached fix when the screen opens; the first one comes while it is open.
        VIRouteSearchDetailActivity detail = searchAndChooseStops();
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(25.0421);
        l.setLongitude(121.5081);
        l.setTime(System.currentTimeMillis());
        // simulateLocation delivers the fix to location listeners rather than caching it, so
        // success shows the open screen receives live fixes.
        shadowOf((LocationManager) detail.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(l);
        click(detail, R.id.confirm_bt);
        awaitDialog(detail, detail.getString(R.string.text_get_on_remind_done_setting_off_remind));
    }

    @Test
    public void noReservationFartherThan300mFromTheStop() {
        VIRouteSearchDetailActivity detail = searchAndChooseStops();
        // About 400 m north of 西門.
        standAt(detail, 25.0457, 121.5081);
        click(detail, R.id.confirm_bt);
        // The out-of-range dialog shows no reminder was set.
        awaitDialog(detail, detail.getString(R.string.text_not_reaching_the_boarding_range));
    }
}
