/*
 * Drives DetailBusInfoActivity for route 307 under Robolectric, opens its route menu and picks one
 * item per test, then checks the screen that item starts. Each test builds the detail screen with
 * detailWithMenu and clicks a dialog entry with choose. BusTestSupport.next then builds the
 * started activity from the recorded intent. A StubServer started once per class answers the
 * requests, and its URL is set as ttw.host before any activity is built. Before each test an auth
 * code is stored; after each, the main looper is drained and the shared Room database is closed.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.activity.service.bus.BusTestSupport.next;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.markerTitles;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.AllBusRoutesInfo;

/** The route menu of the route detail: route picture, departure info and the route's stations on a map. */
@RunWith(RobolectricTestRunner.class)
public class BusRouteMenuTest {
    /**
     * Static and shared by every test of the class, so the route-picture test can build its
     * expected URL from baseUrl.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = BusTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        // Runs once after the last test, matching the single start in startServer.
        server.stop();
    }

    @Before
    public void signIn() {
        // Runs before every test, so each one starts with an auth code stored and the overlay
        // permission granted.
        BusTestSupport.signIn();
    }

    @After
    public void closeDatabase() throws Exception {
        // Any reflection error is thrown from here, and JUnit reports it as a failure of the test
        // that just ran.
        BusTestSupport.closeDatabase();
    }

    /** The detail of 307 on its second tab (towards 西門), with the route menu open. */
    private static DetailBusInfoActivity detailWithMenu() {
        // The route id 10101 and the city 63 passed here are the values the route-picture test
        // expects in the loaded URL.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), DetailBusInfoActivity.class)
                .putExtra("busInfo", new AllBusRoutesInfo("10101", "307", "307", "西門", "Ximen", "市政府", "Taipei City Hall", "63", "1", null));
        // setup() takes the activity through create, start and resume, so its views exist before
        // the click below.
        DetailBusInfoActivity detail = Robolectric.buildActivity(DetailBusInfoActivity.class, i).setup().get();
        // Clicking right_img shows the menu dialog that choose later finds through
        // ShadowDialog.getLatestDialog.
        detail.findViewById(R.id.right_img).performClick();
        return detail;
    }

    private static void choose(int item) {
        // Only the most recently shown dialog is searched, so choose has to follow detailWithMenu
        // with no other dialog shown in between.
        Dialog menu = ShadowDialog.getLatestDialog();
        // If the id is not in the dialog's layout, findViewById gives null and performClick
        // throws, failing the test.
        menu.findViewById(item).performClick();
    }

    @Test
    public void routePictureOpensTheRouteMapPageOfTheCity() {
        DetailBusInfoActivity detail = detailWithMenu();
        choose(R.id.alerdialog_bus_route_png);
        // next fails the test when the started intent is missing or names a different activity.
        BusRoutePictureActivity picture = next(detail, BusRoutePictureActivity.class);
        WebView web = picture.findViewById(R.id.bus_route_picture_web_view);
        // The expected URL is the server's base URL plus the map path, with routeID=10101 and
        // city=63 taken from the detail intent.
        assertEquals(server.baseUrl() + "/TPTS_API/bus/ManualRouteMap?routeID=10101&city=63", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void departureInfoShowsTerminalsTimesAndFare() {
        DetailBusInfoActivity detail = detailWithMenu();
        choose(R.id.alerdialog_bus_route_departure_time);
        BusRouteInfoActivity info = next(detail, BusRouteInfoActivity.class);
        TextView terminals = info.findViewById(R.id.startEndStopNameText);
        // The terminals text stays empty until the screen's data arrives, so the test waits on it
        // before reading any of the three fields.
        waitFor(() -> terminals.getText().length() > 0);
        assertEquals("西門 - 市政府", terminals.getText().toString());
        // Each line pairs one terminal with its first and last departure.
        assertEquals("西門 05:30-23:00\n市政府 05:30-23:00", ((TextView) info.findViewById(R.id.firstLastTimeText)).getText().toString());
        assertEquals("一段票", ((TextView) info.findViewById(R.id.chargingText)).getText().toString());
    }

    @Test
    public void stationsMapMarksTheStopsOfTheDirectionOnScreen() {
        DetailBusInfoActivity detail = detailWithMenu();
        choose(R.id.alerdialog_bus_route_point);
        SpecificRouteIDStationsActivity stations = next(detail, SpecificRouteIDStationsActivity.class);
        // The first fragment is taken as the SupportMapFragment; any other fragment in that slot
        // makes the cast throw.
        GoogleMap map = ((SupportMapFragment) stations.getSupportFragmentManager().getFragments().get(0)).getMap();
        // Markers are added only after the stations load, so the order check below waits until at
        // least one exists.
        waitFor(() -> !map.items.markers.isEmpty());
        // The second tab runs from 市政府 back to 西門.
        assertEquals(List.of("市政府", "大安森林公園", "臺北車站", "西門"), markerTitles(map));
    }
}
