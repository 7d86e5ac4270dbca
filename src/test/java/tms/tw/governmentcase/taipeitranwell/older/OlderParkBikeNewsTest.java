/*
 * Robolectric tests, run in the zh-rTW locale with native graphics for screenshots. They cover the
 * older park, YouBike, bike map and traffic news screens, plus the KML reader behind the bike
 * paths' layer. Every screen is opened through the class's own open helper, with no extras, and
 * reads its rows from one StubServer started for the class. The failure tests swap a route's
 * handler for one that answers "Err" and restore it in a finally block. The bike map tests first
 * run CheckDatabase, then use layersDialog to toggle layers and check the polylines on the
 * GoogleMap.
 */
package tms.tw.governmentcase.taipeitranwell.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.allText;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.GetLocation;
import tms.tw.governmentcase.taipeitranwell.Info_Youbike4;
import tms.tw.governmentcase.taipeitranwell.NewsInfo2;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.RealInfoPark;
import tms.tw.governmentcase.taipeitranwell.RealInfoYoubike;
import tms.tw.governmentcase.taipeitranwell._GetSqlite;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.youbike2016.UBikeMapActivity;
import tms.tw.model.BikeSAXParseXml_new;

/** The older park, YouBike and news screens, opened as the older home page (ServiceInfo) opens them, show the server's rows. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rTW")
public class OlderParkBikeNewsTest {
    /**
     * Shared by every test in the class; started before the first and stopped after the last.
     */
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
    public void theParksNearAndInARegionAreListedAndMapped() {
        // Opened with a plain intent through the helper at the bottom of the class.
        RealInfoPark park = open(RealInfoPark.class);
        ListView list = park.findViewById(R.id.resultlist);
        // The park data loads asynchronously, so the test waits until the list has an adapter.
        waitFor(() -> list.getAdapter() != null);
        // Near the default position: the two counting parks nearest first, then the one without counts.
        park.findViewById(R.id.maplistbtn).performClick();
        waitFor(list::isShown);
        assertEquals(List.of("市民廣場地下停車場", "市府轉運站停車場", "松壽路平面停車場"), names(list));
        // A park with counts shows the total parking spaces string followed by a slash and the
        // numbers.
        assertTrue(text(list.getChildAt(0), R.id.subtv).startsWith(park.getString(R.string.RealInfoPark_Total_number_of_parking_spaces) + "/"));
        assertTrue(text(list.getChildAt(2), R.id.subtv).contains(park.getString(R.string.RealInfoPark_no_data)));
        MapView map = park.findViewById(R.id.mapview);
        // The first overlay on the map holds one item for each of the three listed parks.
        assertEquals(3, ((ItemizedOverlay<?>) map.getOverlays().get(0)).size());
        MainTestSupport.png(park, "older-realinfopark.png");

        park.findViewById(R.id.regiontypebtn).performClick();
        // Item 1 of the region dialog picks a region, and the list is rebuilt with that region's
        // two parks.
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        waitFor(() -> names(list).contains("臺北車站地下停車場"));
        assertEquals(List.of("臺北車站地下停車場", "館前路平面停車場"), names(list));
    }

    @Test
    public void aSearchAtTheMapCentreClosesTheOpenParksPopup() {
        RealInfoPark park = open(RealInfoPark.class);
        MapView map = park.findViewById(R.id.mapview);
        // The overlay is the same object before and after the search, so its size can be polled.
        ItemizedOverlay<?> parks = (ItemizedOverlay<?>) map.getOverlays().get(0);
        waitFor(() -> parks.size() == 3);
        // The third park's popup, then a search around 臺北車站, which finds two parks.
        parks.onTap(parks.getItem(2).getPoint(), map);
        View popup = map.getChildAt(0);
        assertTrue(popup.isShown());
        // GeoPoint takes microdegrees: 25046500 is 25.0465° and 121517500 is 121.5175°.
        map.getController().setCenter(new GeoPoint(25046500, 121517500));
        // mapbtn searches around the map's centre.
        park.findViewById(R.id.mapbtn).performClick();
        waitFor(() -> parks.size() == 2);
        // Its button would open the third entry of a list of two.
        assertFalse(popup.isShown());
    }

    @Test
    public void theYouBikeStationsNearAreListedWithTheirCounts() {
        // A fix near 市政府.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The shadow lets the test set which providers are enabled and what the last fix was.
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.0408);
        fix.setLongitude(121.5645);
        // The fix carries the current time rather than Location's default of 0.
        fix.setTime(System.currentTimeMillis());
        // Robolectric returns this fix from getLastKnownLocation for the GPS provider.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        RealInfoYoubike bike = open(RealInfoYoubike.class);
        TextView time = bike.findViewById(R.id.textView_info);
        MapView map = bike.findViewById(R.id.mapview);
        ItemizedOverlay<?> stations = (ItemizedOverlay<?>) map.getOverlays().get(0);
        // Stations arrive asynchronously, so the test waits until the overlay has any items.
        waitFor(() -> stations.size() > 0);
        assertTrue(time.getText().toString().startsWith(bike.getString(R.string.Favorite_Update_time)));
        // The fix, then the stations within 5 km of it (Ximen is farther), nearest first; a tap on one tells its bikes.
        assertEquals(4, stations.size());
        // Item 1 is the first entry after the fix, that is, the nearest station.
        stations.onTap(stations.getItem(1).getPoint(), map);
        // allText gathers the text of every view under the map, the tapped station's popup among
        // them.
        String pop = allText(map);
        assertTrue(pop, pop.contains("捷運市政府站(3號出口)\n" + bike.getString(R.string.Favorite_Update_time)));
        assertTrue(pop, pop.contains(bike.getString(R.string.YouBike_Available_YouBike)));
        MainTestSupport.png(bike, "older-realinfoyoubike.png");

        // The newer list (the older menus' YouBike entry) reads the JSON feed: every station, nearest first.
        Info_Youbike4 all = open(Info_Youbike4.class);
        ListView rows = all.findViewById(R.id.ListLv);
        // Polls until the JSON feed's four stations are in the adapter.
        waitFor(() -> rows.getAdapter().getCount() == 4);
        // Rows must be laid out before getChildAt can return them.
        shadowOf(rows).populateItems();
        assertEquals("捷運市政府站(3號出口)", text(rows.getChildAt(0), R.id.ListTv01));
        assertEquals("漢中街", text(rows.getChildAt(3), R.id.ListTv02));
        MainTestSupport.png(all, "older-info-youbike4.png");

        // Its map, once the start has made the files of sql/: the MRT layer (on at start), then the bike paths' layer.
        new _GetSqlite(RuntimeEnvironment.getApplication()).CheckDatabase();
        // btnSlide2 opens a dialog, and its item 1 starts UBikeMapActivity.
        all.findViewById(R.id.btnSlide2).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getListView().performItemClick(null, 1, 1);
        UBikeMapActivity bikeMap = MainTestSupport.open(UBikeMapActivity.class, MainTestSupport.nextStarted(all, UBikeMapActivity.class));
        // The map is taken from the fragment with id R.id.map.
        GoogleMap g = ((SupportMapFragment) bikeMap.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        assertTrue(MainTestSupport.markerTitles(g).contains("捷運市政府站"));
        // The list's and the map's distances are in km: one degree of latitude is about 111.19 km.
        assertEquals(111.19, GetLocation.getDistance(121.5, 25.0, 121.5, 26.0), 0);
        assertEquals(111.19, bikeMap.getDistance(121.5, 25.0, 121.5, 26.0), 0);
        bikeMap.findViewById(R.id.LeftMapFunBtn04).performClick();
        // The dialog's custom view is the list of layers.
        ListView layers = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        shadowOf(layers).populateItems();
        // Row 0 is the bike paths' layer; clicking it ticks the row, and OK applies the change.
        layers.performItemClick(layers.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Turning the layer on draws two polylines on the map.
        waitFor(() -> g.items.polylines.size() == 2);
    }

    @Test
    public void theBikePathsLayerTurnedOffLeavesTheMapAndARedrawnRowKeepsItsTick() {
        // The layers read the files that CheckDatabase creates under sql/.
        new _GetSqlite(RuntimeEnvironment.getApplication()).CheckDatabase();
        UBikeMapActivity bikeMap = open(UBikeMapActivity.class);
        GoogleMap g = ((SupportMapFragment) bikeMap.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
        // The MRT layer is on at start: its row stays ticked when the list redraws it in its recycled view.
        ListView layers = layersDialog(bikeMap);
        // A first getView creates row 5, the MRT layer, from scratch.
        View mrt = layers.getAdapter().getView(5, null, layers);
        // Passing that row back as convertView exercises the recycled path; the tick has to
        // survive the reuse.
        assertTrue(((CheckedTextView) layers.getAdapter().getView(5, mrt, layers).findViewById(R.id.CheckedTv01)).isChecked());
        // The bike paths on, then off.
        layers.performItemClick(layers.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor(() -> g.items.polylines.size() == 2);
        layers = layersDialog(bikeMap);
        layers.performItemClick(layers.getChildAt(0), 0, 0);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs the removal posted to the main looper before the polylines are checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(g.items.polylines.isEmpty());
    }

    @Test
    public void aFailedStationRequestStillHidesTheLoadingBar() {
        // The YouBike station route that UBikeMapActivity asks when the camera moves.
        String at = "/tpBusAPI/ExpoAPI/Youbike.aspx";
        StubServer.Handler stations = server.route(at);
        // The server answers every station request with the body "Err".
        server.on(at, r -> "Err");
        try {
            UBikeMapActivity bikeMap = open(UBikeMapActivity.class);
            GoogleMap g = ((SupportMapFragment) bikeMap.getSupportFragmentManager().findFragmentById(R.id.map)).getMap();
            View loading = bikeMap.findViewById(R.id.LoadingLayout);
            // The map moved: a second later the stations are asked for, and the server answers with an error.
            g.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(25.0408, 121.5645)));
            waitFor(() -> {
                // Each try advances the main looper by one second, so the delayed request runs and
                // its failure is handled.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return loading.getVisibility() != View.VISIBLE;
            });
        } finally {
            server.on(at, stations);
        }
    }

    @Test
    public void aFailedYouBikeListRequestHidesTheLoadingBarAndSaysSo() {
        // The JSON feed that Info_Youbike4 reads.
        String at = "/ftit/api/YouBike";
        StubServer.Handler stations = server.route(at);
        server.on(at, r -> "Err");
        try {
            Info_Youbike4 all = open(Info_Youbike4.class);
            View loading = all.findViewById(R.id.LoadingLayout);
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
                return loading.getVisibility() != View.VISIBLE;
            });
            // On this failure the list also shows the Network_Error toast.
            assertEquals(all.getString(R.string.Network_Error), ShadowToast.getTextOfLatestToast());
        } finally {
            server.on(at, stations);
        }
    }

    @Test
    public void bikePathPointsOnSeparateLinesAreAllRead() throws Exception {
        // Each coordinate sits on its own line with leading spaces, and the reader has to split on
        // that whitespace.
        String kml = "<kml><Placemark><styleUrl>#LineStyleRiver</styleUrl><LineString><coordinates>\n"
                + "  121.5080,25.0620,0\n  121.5065,25.0560,0\n</coordinates></LineString></Placemark></kml>";
        // Only placemarks whose styleUrl matches #LineStyleRiver are read.
        List<HashMap<Integer, Object>> lines = BikeSAXParseXml_new.readXML_LatLng(
                new ByteArrayInputStream(kml.getBytes(StandardCharsets.UTF_8)), "#LineStyleRiver");
        assertEquals(1, lines.size());
        // The entry under key 3 holds the line's list of LatLng points.
        List<?> points = (List<?>) lines.get(0).get(3);
        assertEquals(2, points.size());
        // KML gives longitude first, so "121.5065,25.0560,0" becomes a point with latitude 25.056.
        assertEquals(25.056, ((LatLng) points.get(1)).latitude, 1e-5);
    }

    @Test
    public void theTrafficNewsAreListedAndOneOpensWithItsPictureAndLink() {
        NewsInfo2 news = open(NewsInfo2.class);
        // The news categories are buttons found by a numeric view id.
        news.findViewById(10000).performClick();
        // The news list is built in code inside contextlayout, so firstList searches for it.
        ListView rows = firstList(news.findViewById(R.id.contextlayout));
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        shadowOf(rows).populateItems();
        // allText joins the row's texts, so category and title appear run together.
        assertEquals("道路施工市民大道部分車道夜間施工", allText(rows.getChildAt(0)));
        assertEquals("公車改道307路週末改道行駛", allText(rows.getChildAt(1)));

        shadowOf(rows).performItemClick(0);
        TextView title = news.findViewById(R.id.TitleText);
        // The article loads asynchronously; the test waits until its title is filled in.
        waitFor(() -> title.getText().length() > 0);
        assertEquals("市民大道部分車道夜間施工", title.getText().toString());
        assertTrue(((TextView) news.findViewById(R.id.ContextText)).getText().toString().contains("夜間22時"));
        assertTrue(news.findViewById(R.id.newinfoImageView).isShown());
        // The link line is the RelatedLinks string, a space and the number of links, here 1; trim
        // drops any surrounding whitespace.
        assertEquals(news.getString(R.string.RelatedLinks) + " 1", ((TextView) news.findViewById(R.id.urlText)).getText().toString().trim());
        MainTestSupport.png(news, "older-newsinfo2.png");
    }

    /** Opens the map's layers dialog and lays out its rows. */
    private static ListView layersDialog(Activity map) {
        map.findViewById(R.id.LeftMapFunBtn04).performClick();
        ListView layers = (ListView) shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getView();
        shadowOf(layers).populateItems();
        return layers;
    }

    /**
     * Opens an activity of the given type with a plain intent and no extras, as the older home
     * page opens these screens.
     */
    private static <T extends Activity> T open(Class<T> type) {
        return MainTestSupport.open(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** The rows' names (their nametv), as the list shows them. */
    private static List<String> names(ListView list) {
        // Only rows laid out by populateItems count as children, so a row scrolled out of view
        // would be missed.
        shadowOf(list).populateItems();
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) out.add(text(list.getChildAt(i), R.id.nametv));
        return out;
    }

    private static String text(View row, int id) {
        // Throws if the row has no view with that id or if that view is not a TextView.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth first and returns the first ListView found, or null when there is none.
     */
    private static ListView firstList(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = firstList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }
}
