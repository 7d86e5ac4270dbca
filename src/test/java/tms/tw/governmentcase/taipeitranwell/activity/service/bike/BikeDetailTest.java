/*
 * Builds BikeDetailInfoActivity in zh-rTW for one bike station decoded from JSON, against a
 * StubServer that is shared by the whole class. The single test follows one path through the
 * screen. It waits for the walking polyline and checks that it ends at the station, then turns on
 * the rental-station layer and the bike-road layer and checks the markers and polylines. Last, it
 * taps the favourite button, builds BikeFavoriteCategoryActivity from the intent that was started,
 * creates and picks a group, saves, and checks that exactly one Bike2Favorite row with the
 * station's ID was stored.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Polyline;
import com.google.gson.Gson;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.activity.BikeFavoriteCategoryActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.room.bike_table.Bike2Favorite;

/** Bike station detail: the walking route to the station, the bike map layers, and the station saved as a favourite. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class BikeDetailTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = MainTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void stationDetailShowsTheWalkAndSavesTheStationAsFavourite() {
        MainTestSupport.signIn("bike");
        // The database outlives a test here, so this one starts from empty tables.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).Bike2FavoriteGroupDao().deleteAllRecords();
        // Both favourite tables are emptied, so the single saved row checked at the end can only
        // come from this run.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).Bike2FavoriteDao().deleteAll();
        // lat and lng are JSON numbers; they are the coordinates that the walk's last point is
        // compared with.
        BikeStationByLBS station = new Gson().fromJson("{\"stationID\":\"500101\",\"stationName\":\"美術館\","
                + "\"address\":\"中山北路三段\",\"availBike\":\"5\",\"capacity\":\"20\",\"status\":\"1\",\"lat\":25.072,\"lng\":121.525}",
                BikeStationByLBS.class);
        Intent i = new Intent().putExtra(BikeDetailInfoActivity.Station, station).putExtra(BikeDetailInfoActivity.TYPE, 2);
        BikeDetailInfoActivity a = Robolectric.buildActivity(BikeDetailInfoActivity.class, i).setup().get();
        GoogleMap map = ((SupportMapFragment) a.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        // The map's item lists are polled until the walking route has been drawn as the first
        // polyline.
        MainTestSupport.waitFor(() -> !map.items.polylines.isEmpty());
        List<LatLng> walk = ((Polyline) map.items.polylines.get(0)).getPoints();
        // A tolerance of 1e-5 degrees: the walk's last point must be the station at 25.072,
        // 121.525.
        assertEquals(25.072, walk.get(walk.size() - 1).latitude, 1e-5);
        assertEquals(121.525, walk.get(walk.size() - 1).longitude, 1e-5);

        // The bike map's points around the station, asked for before the walk, have come with it;
        // the walk and its station stay on the map.
        a.findViewById(R.id.bike_rent_view).performClick();
        // Idling the main looper runs the work the click posted before the markers are read.
        shadowOf(Looper.getMainLooper()).idle();
        // The station's own marker comes first, followed by one nearby rental station.
        assertEquals(List.of("美術館", "自行車租借站-大佳河濱公園"), MainTestSupport.markerTitles(map));

        // The bike-road layer: the lines of the shipped KML reach the map, after the walk.
        a.findViewById(R.id.bike_road_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Four polylines in total: the walk at index 0, then three from the KML.
        assertEquals(4, map.items.polylines.size());
        // The walk stays at index 0 with its points unchanged, so the road lines are added after
        // it and do not replace it.
        assertEquals(walk, ((Polyline) map.items.polylines.get(0)).getPoints());
        List<LatLng> firstRoad = ((Polyline) map.items.polylines.get(1)).getPoints();
        // The first road line must be a real path of at least three points, not a single segment.
        assertTrue(firstRoad.size() >= 3);

        a.findViewById(R.id.right_img).performClick();
        // The started intent is handed to the category screen, so that screen receives the same
        // extras the detail screen sent.
        Intent fav = MainTestSupport.nextStarted(a, BikeFavoriteCategoryActivity.class);
        BikeFavoriteCategoryActivity c = Robolectric.buildActivity(BikeFavoriteCategoryActivity.class, fav).setup().get();
        c.findViewById(R.id.add_btn).performClick();
        // The latest dialog is the group-name prompt, and its custom view is the EditText that
        // takes the name.
        AlertDialog d = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        ((EditText) shadowOf(d).getView()).setText("通勤");
        d.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The prompt's posted work has to finish before row 0, the new group, is picked.
        shadowOf(Looper.getMainLooper()).idle();
        c.onViewClicked(0);
        c.findViewById(R.id.right_tv).performClick();
        // Saving with right_tv must also close the category screen.
        assertTrue(c.isFinishing());
        List<Bike2Favorite> saved = AppDatabase.getInstance(c).Bike2FavoriteDao().loadAllRecords();
        // Exactly one row, because both tables were emptied at the start of the test.
        assertEquals(1, saved.size());
        assertEquals("500101", saved.get(0).stationID);
    }
}
