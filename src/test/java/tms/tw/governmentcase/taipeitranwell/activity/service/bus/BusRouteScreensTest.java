package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.activity.service.bus.BusTestSupport.route;
import static tms.tw.governmentcase.taipeitranwell.activity.service.bus.BusTestSupport.waitFor;

import android.webkit.WebView;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.Marker;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;

/** The route menu's screens: route picture, departure info and the route's stations on a map. */
@RunWith(RobolectricTestRunner.class)
public class BusRouteScreensTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = BusTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        BusTestSupport.signIn();
    }

    @After
    public void closeDatabase() throws Exception {
        BusTestSupport.closeDatabase();
    }

    @Test
    public void routePictureOpensTheRouteMapPageOfTheCity() {
        BusRoutePictureActivity a = Robolectric.buildActivity(BusRoutePictureActivity.class,
                route(BusRoutePictureActivity.class, "10101", "307")).setup().get();
        WebView web = a.findViewById(R.id.bus_route_picture_web_view);
        assertEquals(server.baseUrl() + "/TPTS_API/bus/ManualRouteMap?routeID=10101&city=63", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void departureInfoShowsTerminalsTimesAndFare() {
        BusRouteInfoActivity a = Robolectric.buildActivity(BusRouteInfoActivity.class,
                route(BusRouteInfoActivity.class, "10101", "307")).setup().get();
        TextView terminals = a.findViewById(R.id.startEndStopNameText);
        waitFor(() -> terminals.getText().length() > 0);
        assertEquals("西門 - 市政府", terminals.getText().toString());
        assertEquals("西門 05:30-23:00\n市政府 05:30-23:00", ((TextView) a.findViewById(R.id.firstLastTimeText)).getText().toString());
        assertEquals("一段票", ((TextView) a.findViewById(R.id.chargingText)).getText().toString());
    }

    @Test
    public void stationsMapMarksTheStopsOfTheChosenDirection() {
        SpecificRouteIDStationsActivity a = Robolectric.buildActivity(SpecificRouteIDStationsActivity.class,
                route(SpecificRouteIDStationsActivity.class, "10101", "307")
                        .putExtra("dep", "西門").putExtra("des", "市政府").putExtra("pos", 1)).setup().get();
        GoogleMap map = ((SupportMapFragment) a.getSupportFragmentManager().getFragments().get(0)).getMap();
        waitFor(() -> !map.items.markers.isEmpty());
        List<String> stops = new ArrayList<>();
        for (Marker m : map.items.markers) stops.add(m.getTitle());
        // Direction 1 runs from 市政府 back to 西門.
        assertEquals(List.of("市政府", "大安森林公園", "臺北車站", "西門"), stops);
    }
}
