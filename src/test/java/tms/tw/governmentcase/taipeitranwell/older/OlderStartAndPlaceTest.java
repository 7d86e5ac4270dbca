/*
 * Robolectric tests for the older start screen, the trip planner and the map planner, sharing one
 * stub server. StartUp must start BeaconService, and that service must bind the beacon library. In
 * TransitPlan, an up-touch on the From field opens a place dialog. crossStreetsOf opens the
 * database and picks the crossroad search from that dialog. It then types a street and takes the
 * first street found, leaving the cross-street dialog for the test to check. On TransitPlanMap,
 * tapOnMap feeds a down and an up event to the map's first overlay and presses a menu button. The
 * point picked must then reach the planned trip's FromLat and FromLon extras.
 */
package tms.tw.governmentcase.taipeitranwell.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapView;

import org.altbeacon.beacon.BeaconManager;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.BeaconService;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.StartUp;
import tms.tw.governmentcase.taipeitranwell.TransitPlan;
import tms.tw.governmentcase.taipeitranwell.TransitPlanMap;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.model.DB;

/** The older start screen runs its beacon service; the older trip planner's place dialog opens the choice its label names, and its dialogs and map take the places picked. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class OlderStartAndPlaceTest {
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
    public void theStartRunsTheBeaconService() {
        // A device with Bluetooth LE, without which the beacon library ignores the binding.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        StartUp start = Robolectric.buildActivity(StartUp.class).setup().get();
        // Robolectric records the service StartUp asked to start without running it; the test
        // builds that service itself from the same intent.
        Intent started = shadowOf(start).getNextStartedService();
        assertEquals(BeaconService.class.getName(), started.getComponent().getClassName());
        // The service binds the beacon library's own service, which the manifest must declare.
        BeaconService beacon = Robolectric.buildService(BeaconService.class, started).create().startCommand(0, 1).get();
        assertTrue(BeaconManager.getInstanceForApplication(beacon).isBound(beacon));
    }

    @Test
    public void thePlaceDialogsMapChoiceOpensTheMap() {
        // The bottom menu opens the planner without extras.
        TransitPlan plan = Robolectric.buildActivity(TransitPlan.class, new Intent(RuntimeEnvironment.getApplication(), TransitPlan.class))
                .setup().visible().get();
        long now = SystemClock.uptimeMillis();
        // The field reacts to the touch's ACTION_UP, so one up event at (1,1) opens the place
        // dialog.
        plan.findViewById(R.id.FromLocationTv).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        AlertDialog places = ShadowAlertDialog.getLatestAlertDialog();
        // The map choice is item 3 of the place list; clicking it must open a dialog with the same
        // title.
        assertEquals("地圖選點", places.getListView().getAdapter().getItem(3));
        shadowOf(places).clickOnItem(3);

        Dialog map = ShadowDialog.getLatestDialog();
        assertTrue(map.isShowing());
        assertEquals("地圖選點", shadowOf(map).getTitle().toString());
        assertNotNull(map.findViewById(R.id.mapview));
    }

    @Test
    public void theFirstCrossStreetOfAStreetCanBePicked() {
        TransitPlan plan = Robolectric.buildActivity(TransitPlan.class, new Intent(RuntimeEnvironment.getApplication(), TransitPlan.class))
                .setup().visible().get();
        Dialog crossroads = crossStreetsOf(plan, "市府路");

        // 松壽路 is the first of 市府路's cross streets in the shipped data.
        Spinner cross = crossroads.findViewById(R.id.spinner_intersection);
        // Scans the adapter for the first item that ends in 松壽路; if none does, getItem runs past
        // the end and the test fails with an exception.
        int first = 0;
        while (!cross.getAdapter().getItem(first).toString().endsWith("松壽路")) first++;
        // The platform's rule (a callback only for a changed position), not Robolectric's default.
        System.setProperty("robolectric.useRealSpinnerSelection", "true");
        try {
            cross.setSelection(first);
            // Runs the posted selection callback that fills the From field.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Cleared in finally so other tests keep Robolectric's default spinner behaviour.
            System.clearProperty("robolectric.useRealSpinnerSelection");
        }
        // The From field holds the street and the chosen cross street, separated by a space.
        assertEquals("市府路 松壽路", ((EditText) plan.findViewById(R.id.FromLocationTv)).getText().toString());
    }

    @Test
    public void crossStreetsOfAnEarlierStreetAreNotOfferedAfterANewSearch() {
        TransitPlan plan = Robolectric.buildActivity(TransitPlan.class, new Intent(RuntimeEnvironment.getApplication(), TransitPlan.class))
                .setup().visible().get();
        Dialog crossroads = crossStreetsOf(plan, "市府路");
        ((EditText) crossroads.findViewById(R.id.editText_intersection1)).setText("館前路");
        // Typing a new street hides the spinner, so cross streets of 市府路 cannot be picked.
        assertEquals(View.GONE, crossroads.findViewById(R.id.spinner_intersection).getVisibility());
    }

    /** Opens the start's crossroad search, searches for the street and takes the first street found. */
    private static Dialog crossStreetsOf(TransitPlan plan, String street) {
        new DB(RuntimeEnvironment.getApplication()).open();
        long now = SystemClock.uptimeMillis();
        plan.findViewById(R.id.FromLocationTv).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        // Item 1 of the place dialog is the crossroad search.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Dialog crossroads = ShadowDialog.getLatestDialog();
        ((EditText) crossroads.findViewById(R.id.editText_intersection1)).setText(street);
        ((ListView) crossroads.findViewById(R.id.listview_intersection)).performItemClick(null, 0, 0);
        // Lets the cross-street lookup's posted work finish before the dialog is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return crossroads;
    }

    @Test
    public void theMapPlannerTakesAStartPickedWithoutAFix() {
        // Location on, but no provider has a last known fix.
        TransitPlanMap plan = Robolectric.buildActivity(TransitPlanMap.class).setup().visible().get();
        // Switching location on with no last fix must still leave the start picked on the map in
        // place.
        plan.findViewById(R.id.gpstypebtn).performClick();
        MapView map = plan.findViewById(R.id.mapview);
        GeoPoint start = tapOnMap(map, 20, 20, R.id.button_start);
        tapOnMap(map, 60, 60, R.id.button_end);
        plan.findViewById(R.id.startplan).performClick();
        // GeoPoint stores microdegrees, so dividing by 1000000.0 gives degrees: for example
        // 25047800 becomes 25.0478.
        assertEquals(start.getLatitudeE6() / 1000000.0, shadowOf(plan).getNextStartedActivity().getDoubleExtra("FromLat", 0), 1e-9);
    }

    @Test
    public void aStartPickedOnTheMapStaysWhenTheDeviceMoves() {
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        // Set before the activity is built, so a last known fix exists when the planner starts.
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix(25.0478, 121.5170));
        TransitPlanMap plan = Robolectric.buildActivity(TransitPlanMap.class).setup().visible().get();
        MapView map = plan.findViewById(R.id.mapview);
        GeoPoint start = tapOnMap(map, 20, 20, R.id.button_start);
        tapOnMap(map, 60, 60, R.id.button_end);

        // Moves the device to a new fix; idling the looper delivers the update before the plan is
        // started.
        shadowOf(lm).simulateLocation(fix(25.0330, 121.5654));
        shadowOf(Looper.getMainLooper()).idle();
        plan.findViewById(R.id.startplan).performClick();
        Intent result = shadowOf(plan).getNextStartedActivity();
        assertEquals(start.getLatitudeE6() / 1000000.0, result.getDoubleExtra("FromLat", 0), 1e-9);
        // Both coordinates must be the point tapped, not the device's new position.
        assertEquals(start.getLongitudeE6() / 1000000.0, result.getDoubleExtra("FromLon", 0), 1e-9);
    }

    private static Location fix(double lat, double lon) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        // Stamped with the current time.
        l.setTime(System.currentTimeMillis());
        return l;
    }

    /** Taps the map at x,y and takes the menu's button there; returns the point tapped. */
    private static GeoPoint tapOnMap(MapView map, int x, int y, int button) {
        // The point is computed before the touch, so the value returned is exactly where the tap
        // lands.
        GeoPoint at = map.getProjection().fromPixels(x, y);
        long now = SystemClock.uptimeMillis();
        // A down and an up at the same place and time make a tap for the first overlay, which
        // shows the menu.
        map.getOverlays().get(0).onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0), map);
        map.getOverlays().get(0).onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0), map);
        // The start or end button sits in the menu inside the map view.
        map.findViewById(button).performClick();
        return at;
    }
}
