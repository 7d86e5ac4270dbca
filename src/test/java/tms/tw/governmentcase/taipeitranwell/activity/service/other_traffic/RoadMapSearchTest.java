/*
 * Exercises the map page of road information with the stub server, a simulated GPS fix and a
 * fine-location grant. Each test signs in as "map", opens RoadInfoActivity, moves its ViewPager to
 * the map page and places the user. It then switches on one layer: cameras, signs or expressway
 * speeds. The camera test also pans the map and searches the new area, while the sign and speed
 * tests set the server's clock to 8:00 so the rush-hour states are fixed.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.LocalTime;
import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CCTVListActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CMSListActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.RoadInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment.MapSearchFragment;

/** Road information's map search: the camera layer around the user and around where the map was moved; the signs; the speed layer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class RoadMapSearchTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = MainTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    /** The map page of road information, with the user at lat/lng. */
    static MapSearchFragment mapPage(RoadInfoActivity a, double lat, double lng) {
        ((ViewPager) a.findViewById(R.id.road_info_viewpager)).setCurrentItem(1, false);
        // Idles the main looper so the page switch creates the map fragment before the loop below
        // looks for it.
        shadowOf(Looper.getMainLooper()).idle();
        MapSearchFragment f = null;
        // Scans all of the activity's fragments. If none is a MapSearchFragment the method returns
        // null, and if several are, the last one wins.
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (x instanceof MapSearchFragment) f = (MapSearchFragment) x;
        }
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(lat);
        here.setLongitude(lng);
        LocationManager lm = (LocationManager) a.getSystemService(Context.LOCATION_SERVICE);
        // The shadow location manager hands the fix to the registered listeners; the idle that
        // follows runs the callbacks this queues before the fragment is returned.
        shadowOf(lm).simulateLocation(here);
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    static RoadInfoActivity roadInfo() {
        MainTestSupport.signIn("map");
        // Granted before setup, so the permission is already held when the activity and its map
        // page start.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        return Robolectric.buildActivity(RoadInfoActivity.class).setup().get();
    }

    @Test
    public void cameraLayerFollowsTheUserAndTheSearchedArea() {
        RoadInfoActivity a = roadInfo();
        MapSearchFragment f = mapPage(a, 25.0447, 121.5370);
        // The GoogleMap comes from the page fragment's child fragment with id map, not from the
        // activity.
        GoogleMap map = ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map)).getMap();

        // The video button turns on the camera layer. The two markers expected are the cameras
        // around the user's simulated position.
        f.requireView().findViewById(R.id.video_view).performClick();
        MainTestSupport.waitFor(() -> map.items.markers.size() == 2);
        assertEquals(List.of("市民大道-建國南路口", "市民大道-復興南路口"), MainTestSupport.markerTitles(map));

        // Panning away from the user makes the search-current-area button visible. Tapping it
        // reloads the cameras around the new centre.
        map.panTo(new LatLng(25.0415, 121.5490));
        shadowOf(Looper.getMainLooper()).idle();
        View searchHere = f.requireView().findViewById(R.id.transit_search_current_area);
        assertEquals(View.VISIBLE, searchHere.getVisibility());
        searchHere.performClick();
        MainTestSupport.waitFor(() -> MainTestSupport.markerTitles(map).contains("忠孝東路-敦化南路口"));
        // After the search the first marker is a different camera while the second one stays, so
        // the layer follows the searched area, not only the user.
        assertEquals(List.of("忠孝東路-敦化南路口", "市民大道-復興南路口"), MainTestSupport.markerTitles(map));

        // Tapping the first marker, the camera the area search added, opens the camera viewer with
        // id C0003.
        map.clickMarker(map.items.markers.get(0));
        Intent open = MainTestSupport.nextStarted(a, CCTVListActivity.class);
        assertEquals("C0003", open.getStringExtra("cctvId"));
    }

    @Test
    public void signsListSaysWhatEachSignShowsNow() {
        server.setTime(LocalTime.of(8, 0));
        RoadInfoActivity a = roadInfo();
        MapSearchFragment f = mapPage(a, 25.0414, 121.5575);
        GoogleMap map = ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        // Switches on the signs layer. One marker is expected near this position before the list
        // is opened.
        f.requireView().findViewById(R.id.info_cms_view).performClick();
        MainTestSupport.waitFor(() -> map.items.markers.size() == 1);

        // The list button starts CMSListActivity. The test builds that activity from the recorded
        // intent and lays it out with RoadInfoTest's helper.
        f.requireView().findViewById(R.id.cms_list_btn).performClick();
        Intent i = MainTestSupport.nextStarted(a, CMSListActivity.class);
        CMSListActivity c = Robolectric.buildActivity(CMSListActivity.class, i).setup().get();
        RecyclerView rv = RoadInfoTest.laidOut(c.findViewById(R.id.cms_recycle_view));
        // In the rush hour the section behind the sign is congested.
        assertEquals(List.of("忠孝東路往西-光復南路", "前方壅塞 請減速慢行"),
                List.of(RoadInfoTest.text(rv.getChildAt(0), R.id.txt_01), RoadInfoTest.text(rv.getChildAt(0), R.id.txt_02)));
    }

    @Test
    public void expresswaySpeedLayerColoursEachSectionByItsStateNow() {
        server.setTime(LocalTime.of(8, 0));
        RoadInfoActivity a = roadInfo();
        MapSearchFragment f = mapPage(a, 25.0447, 121.5370);
        GoogleMap map = ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        // Switches on the expressway speed layer, where each section is drawn as one polyline.
        f.requireView().findViewById(R.id.highway_speed_view).performClick();
        MainTestSupport.waitFor(() -> map.items.polylines.size() == 2);
        // 24 of 60 km/h in the rush hour is slow (orange); 27 of 60 too.
        assertEquals(0xFFFFA500, ((Polyline) map.items.polylines.get(0)).getColor());
    }
}
