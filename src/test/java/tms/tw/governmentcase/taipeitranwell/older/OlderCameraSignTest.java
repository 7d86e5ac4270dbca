/*
 * Checks the older camera, message-sign and road-event screens under Robolectric, with native
 * graphics and the zh-rTW locale, against one server shared by the whole class. Before each test
 * the fine-location permission is granted, GPS is enabled and a fix near 市政府 is simulated, so
 * every screen searches around that point. One test replaces that fix with one in 北投 to get an
 * empty list. Each list is read by inflating its rows and collecting their nametv texts in adapter
 * order. The event check sets the server's clock and clears it again itself, because the server
 * outlives each test.
 */
package tms.tw.governmentcase.taipeitranwell.older;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.nextStarted;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.location.LocationManager;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLocationManager;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.RealInfoCCTV;
import tms.tw.governmentcase.taipeitranwell.RealInfoCMS;
import tms.tw.governmentcase.taipeitranwell.RealInfoEvent;
import tms.tw.governmentcase.taipeitranwell.ShowCCTV;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.mjpgkit.MjpegInputStream;

/** The older camera, message-sign and road-event screens, opened from the frame's top bar near 市政府. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rTW")
public class OlderCameraSignTest {
    private static StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() {
        server = MainTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void fixAtCityHall() {
        // Permission, provider and fix are set in this order before any screen is built in the
        // test.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager slm = shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE));
        slm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(25.0408);
        here.setLongitude(121.5645);
        here.setTime(System.currentTimeMillis());
        slm.simulateLocation(here);
    }

    @Test
    public void camerasNearbyAndAStreamShows() throws Exception {
        // setup() runs the full create-start-resume cycle, which begins the location-based search.
        RealInfoCCTV cctv = Robolectric.buildActivity(RealInfoCCTV.class, new Intent(app, RealInfoCCTV.class)).setup().get();
        ListView list = cctv.findViewById(R.id.resultlist);
        // The adapter is set only once the search returns, so a null adapter means it has not
        // finished yet.
        waitFor(() -> list.getAdapter() != null);
        // The cameras within 1500 m, nearest first.
        assertEquals(List.of("市府路-松壽路口", "信義路-基隆路口"), names(list));

        // Row 0 is the nearest camera, 市府路-松壽路口.
        list.performItemClick(null, 0, 0);
        Intent next = nextStarted(cctv, ShowCCTV.class);
        // The controller is kept so the screen's lifecycle can be ended at the close of the test.
        ActivityController<ShowCCTV> c = Robolectric.buildActivity(ShowCCTV.class, next).setup();
        assertEquals("市府路-松壽路口", ((TextView) c.get().findViewById(R.id.pageTitle)).getText().toString());
        // The stream it plays gives the camera's picture (the placeholder, 320 x 240).
        Bitmap frame = MjpegInputStream.read(next.getStringArrayExtra("CCTVUrl")[0]).readMjpegFrame();
        assertEquals(320, frame.getWidth());
        assertEquals(240, frame.getHeight());
        // Lets the screen's own reader start, so that stopping the screen stops its playback.
        Thread.sleep(300);
        // Pause, stop and destroy run in lifecycle order, which ends the playback the screen
        // started.
        c.pause().stop().destroy();
    }

    @Test
    public void noCameraNearbyGivesAnEmptyList() {
        // 北投, in the service area, with no camera within 1500 m.
        Location beitou = new Location(LocationManager.GPS_PROVIDER);
        beitou.setLatitude(25.132);
        beitou.setLongitude(121.499);
        beitou.setTime(System.currentTimeMillis());
        // Replaces the fix from @Before before the screen is built, so the search is centred on
        // 北投.
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(beitou);
        RealInfoCCTV cctv = Robolectric.buildActivity(RealInfoCCTV.class, new Intent(app, RealInfoCCTV.class)).setup().get();
        ListView list = cctv.findViewById(R.id.resultlist);
        // The adapter still arrives when nothing matches; the empty case is an empty adapter, not
        // a missing one.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getCount());
    }

    @Test
    public void signsAndEventsNearby() {
        RealInfoCMS cms = Robolectric.buildActivity(RealInfoCMS.class, new Intent(app, RealInfoCMS.class)).setup().get();
        ListView signs = cms.findViewById(R.id.resultlist);
        waitFor(() -> signs.getAdapter() != null);
        // The signs within 3000 m, nearest first.
        assertEquals(List.of("忠孝東路往西-光復南路", "信義路往西-松智路"), names(signs));

        // The event query runs with the server clock fixed at 10:00.
        server.setTime(LocalTime.of(10, 0));
        RealInfoEvent event = Robolectric.buildActivity(RealInfoEvent.class, new Intent(app, RealInfoEvent.class)).setup().get();
        ListView events = event.findViewById(R.id.resultlist);
        waitFor(() -> events.getAdapter() != null);
        // The events within 10 km, nearest first, by kind; each with its place, what happened and when.
        assertEquals(List.of("道路施工", "交通事故", "號誌故障"), names(events));
        // Today's date in Taipei as MM/dd, the form the event time uses: on 3 March it is "03/03",
        // giving "03/03 08:25".
        String today = LocalDate.now(ZoneId.of("Asia/Taipei")).format(DateTimeFormatter.ofPattern("MM/dd"));
        assertEquals("地點：忠孝東路四段\n事件：路面銑鋪\n時間：" + today + " 08:25",
                ((TextView) events.getAdapter().getView(0, null, events).findViewById(R.id.subtv)).getText().toString());
        // null clears the fixed clock, so later tests on the shared server see real time.
        server.setTime(null);
    }

    @Test
    public void aSearchAtTheMapCentreKeepsTheMapThere() {
        RealInfoCMS cms = Robolectric.buildActivity(RealInfoCMS.class, new Intent(app, RealInfoCMS.class)).setup().get();
        ListView signs = cms.findViewById(R.id.resultlist);
        waitFor(() -> signs.getAdapter() != null);
        // Panned to 館前路, away from the fix at 市政府, and searched there.
        MapView map = cms.findViewById(R.id.mapview);
        // GeoPoint takes microdegrees: 25046500 is 25.0465° and 121515000 is 121.515°.
        map.getController().setCenter(new GeoPoint(25046500, 121515000));
        // mapbtn searches around the current map centre instead of the GPS fix.
        cms.findViewById(R.id.mapbtn).performClick();
        // The list has moved to the new place once a sign at 館前路 shows.
        waitFor(() -> names(signs).contains("忠孝西路往東-館前路"));
        // The centre still equals the pan target exactly, so the search did not snap the map back
        // to the fix.
        assertEquals(25046500, map.getMapCenter().getLatitudeE6());
        assertEquals(121515000, map.getMapCenter().getLongitudeE6());
    }

    /**
     * Inflates each row with a null convertView and takes its nametv text, keeping the order the
     * screen gives (nearest first).
     */
    private static List<String> names(ListView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++)
            out.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.nametv)).getText().toString());
        return out;
    }
}
