/*
 * Drives the trip-planning screens under Robolectric against a stub server: the place chooser with
 * suggestions, history, "my location" and a map pick, the plan screen with its results, legs, map
 * lines, markers, nearby sheet and calendar, and the saved-trips list. The server is started once
 * for the class, and its base URL is put in the ttw.host property before any activity is built.
 * Each test then pins the server clock at 08:00 and empties the database. The static helpers make
 * asynchronous work observable: waitFor advances the main looper until a condition holds, and
 * holderAt forces a layout so that a row exists before it is read or clicked.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.ListPopupWindow;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draranix.base.util.ProfileStorageUtil;
import com.draranix.widget.floatinggrouplist.FloatingGroupList;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.BooleanSupplier;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.TrafficInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.activity.adapter.TrafficFuncViewPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.navigation.NavigationFragment;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.PocketPlan;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.SearchLocationResult.SearchLocation;

/** Trip planning: choosing a place, the plan between two places, and saved trips, on a device in the app's language. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class TransitPlanTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        // Every activity is built after this point, so anything that reads ttw.host while a test
        // runs sees the stub's address.
        System.setProperty("ttw.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        // Stopped once, after the last test of the class.
        server.stop();
    }

    @Before
    public void fixClockAndGrant() {
        // A fixed server time gives every test the same time-dependent answers, such as the two
        // plan durations.
        server.setTime(LocalTime.of(8, 0));
        // The app's activities hide overlay windows, which the manifest asks for.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.HIDE_OVERLAY_WINDOWS);
        // The database outlives one test's application: start each test with no history.
        AppDatabase.getInstance(RuntimeEnvironment.getApplication()).clearAllTables();
    }

    /**
     * Each round advances the main looper by 200 ms of simulated time and sleeps 20 ms of real
     * time so that work on other threads can progress. The test fails once 15 seconds of
     * wall-clock time have passed. The final idle runs whatever the last round posted, so the
     * caller sees a settled UI.
     */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is measured in real time, because idleFor moves only Robolectric's clock
        // and never brings this limit closer.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // An interrupt becomes a test failure instead of being ignored and letting the
                // loop carry on.
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A tap; the click bindings take no other tap until the main looper has run. */
    static void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A list with no adapter yet counts as empty, so waitFor can poll a list before its data has
     * arrived.
     */
    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** Row i's holder, laid out on the screen. */
    static RecyclerView.ViewHolder holderAt(RecyclerView rv, int i) {
        // Robolectric draws nothing, so the list is measured and laid out by hand at 1080×4000
        // pixels, which binds the row scrolled to. The pass runs twice so the scroll requested
        // above has settled before the holder is looked up; without a layout,
        // findViewHolderForAdapterPosition can return null.
        rv.scrollToPosition(i);
        for (int k = 0; k < 2; k++) {
            rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 1080, 4000);
        }
        return rv.findViewHolderForAdapterPosition(i);
    }

    /** The text of view id in every row of a list. */
    static List<String> texts(RecyclerView rv, int id) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < count(rv); i++) {
            View row = holderAt(rv, i).itemView;
            // Group header rows carry this title view, and their header text is taken instead of
            // id. This is why the expected lists contain headers such as 最近搜尋 and 常用 between the
            // places.
            TextView group = row.findViewById(R.id.suspended_floating_group_title);
            out.add((group != null ? group : (TextView) row.findViewById(id)).getText().toString());
        }
        return out;
    }

    static void clickRow(RecyclerView rv, String text, int id) {
        int i = texts(rv, id).indexOf(text);
        // The failure message lists every row's text, so a missing suggestion shows what was
        // offered instead.
        assertTrue(text + " not in " + texts(rv, id), i >= 0);
        holderAt(rv, i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static TransitChooseActivity openChooser() {
        // The chooser is started with a hint extra, as a caller picking the start of a trip would
        // do.
        return Robolectric.buildActivity(TransitChooseActivity.class,
                new Intent().putExtra(TransitChooseActivity.EXTRA_SEARCH_HINT, "起點")).setup().get();
    }

    static RecyclerView places(Activity a) {
        // The results sit inside a FloatingGroupList, and the helpers work on the RecyclerView it
        // wraps.
        return ((FloatingGroupList) a.findViewById(R.id.search_result_list)).getList();
    }

    /** Types the keyword, taps the suggestion and returns the chosen place. */
    static SearchLocation choose(String keyword, String place) {
        // Typing triggers a suggestion lookup that arrives asynchronously, hence the wait. Tapping
        // a row must finish the chooser and put the chosen SearchLocation in the result intent.
        TransitChooseActivity a = openChooser();
        ((EditText) a.findViewById(R.id.search_input)).setText(keyword);
        waitFor(() -> texts(places(a), R.id.data_name).contains(place));
        clickRow(places(a), place, R.id.data_name);
        assertTrue(a.isFinishing());
        return (SearchLocation) shadowOf(a).getResultIntent().getSerializableExtra(TransitChooseActivity.EXTRA_SEARCH_PLACE);
    }

    @Test
    public void choosingAPlaceSuggestsByKeywordAndKeepsItInTheHistory() {
        SearchLocation sl = choose("101", "臺北101");
        // The coordinates are the ones the stub server returns for this place.
        assertEquals(List.of(25.0340, 121.5645), List.of(sl.Lat, sl.Lon));

        TransitChooseActivity again = openChooser();
        // One choice appears twice, once under the recent header and once under the frequent
        // header.
        assertEquals(List.of("最近搜尋", "臺北101", "常用", "臺北101"), texts(places(again), R.id.data_name));
    }

    @Test
    public void recentHistoryKeepsTheLastThreeAndFrequentPutsTheMostChosenFirst() {
        choose("101", "臺北101");
        choose("故宮", "國立故宮博物院");
        choose("二二八", "二二八和平紀念公園");
        choose("西門", "西門");
        TransitChooseActivity a = openChooser();
        // Choosing from the history rows counts as another choice, so 故宮 has now been chosen
        // twice.
        clickRow(places(a), "國立故宮博物院", R.id.data_name);

        List<String> rows = texts(places(openChooser()), R.id.data_name);
        // The recent list keeps only the last three choices, newest first: 故宮 was re-chosen last,
        // and 臺北101, the oldest, has dropped out. The frequent list starts with 故宮 because it has
        // two choices against one for each other place.
        assertEquals(List.of("最近搜尋", "國立故宮博物院", "西門", "二二八和平紀念公園", "常用", "國立故宮博物院"), rows.subList(0, 6));
        // 9 = 2 headers + 3 recent rows + 4 frequent rows, one for each distinct place chosen.
        assertEquals(9, rows.size());
    }

    @Test
    public void theKeyboardsSearchKeyKeepsTheTypedPlacesToChooseFrom() {
        TransitChooseActivity a = openChooser();
        EditText input = a.findViewById(R.id.search_input);
        input.setText("101");
        waitFor(() -> texts(places(a), R.id.data_name).contains("臺北101"));
        // The search key must keep the chooser open with the same suggestions, unlike a row tap,
        // which finishes it.
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        waitFor(() -> texts(places(a), R.id.data_name).contains("臺北101"));
        assertFalse(a.isFinishing());
    }

    @Test
    public void myLocationAndChoosingOnTheMapComeBackAsTheirChoices() {
        TransitChooseActivity a = openChooser();
        click(a.findViewById(R.id.search_use_location));
        // The current-location choice is returned at once, labelled with the
        // transit_use_cur_location string.
        SearchLocation mine = (SearchLocation) shadowOf(a).getResultIntent().getSerializableExtra(TransitChooseActivity.EXTRA_SEARCH_PLACE);
        assertEquals(a.getString(R.string.transit_use_cur_location), mine.Content);

        TransitChooseActivity b = openChooser();
        click(b.findViewById(R.id.search_use_map));
        // The map pick is started for a result, so the test can feed that result back to the
        // chooser.
        Intent map = shadowOf(b).getNextStartedActivityForResult().intent;
        assertEquals(MapChooseLocationActivity.class.getName(), map.getComponent().getClassName());
        // The extra is a LatLng under the key "LatLng", and the chooser turns it into a
        // SearchLocation labelled transit_choose_location_on_map.
        shadowOf(b).receiveResult(map, Activity.RESULT_OK, new Intent().putExtra("LatLng", new LatLng(25.04, 121.52)));
        SearchLocation onMap = (SearchLocation) shadowOf(b).getResultIntent().getSerializableExtra(TransitChooseActivity.EXTRA_SEARCH_PLACE);
        assertEquals(List.of(b.getString(R.string.transit_choose_location_on_map), 25.04), List.of(onMap.Content, onMap.Lat));
    }

    static TransitPlanActivity openPlan(PocketPlan pp) {
        // The plan screen reads its start and destination from the PocketPlan under this extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TransitPlanActivity.class).putExtra("EXTRA_POCKET_PLAN", pp);
        return Robolectric.buildActivity(TransitPlanActivity.class, i).setup().get();
    }

    static PocketPlan stationToCityHall() {
        return new PocketPlan(new SearchLocation("臺北車站", 25.0478, 121.5170), new SearchLocation("市政府", 25.0410, 121.5652));
    }

    /** The device's geocoder, which names every position with one address. */
    @Implements(Geocoder.class)
    public static class OneAddressGeocoder {
        /**
         * Ignores the position and the max count and always returns this single address, so the
         * start label of a plan from the current position is known in advance.
         */
        @Implementation
        protected List<Address> getFromLocation(double lat, double lng, int max) {
            Address here = new Address(Locale.US);
            here.setAddressLine(0, "3 Beiping W. Rd., Taipei");
            return List.of(here);
        }
    }

    /** A suggestion picked in the main menu's search box: the plan starts where the device is. */
    @Test
    @Config(shadows = OneAddressGeocoder.class)
    public void tripPlanFromTheMenuSearchBoxStartsAtTheCurrentPosition() {
        // Signed in with an empty auth code, with stored preferences that decide how the main
        // screen opens.
        MainTestSupport.signIn("");
        ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "TrafficMain");
        ProfileStorageUtil.getInstance().setSharedPreferencesData("guide_show_flag", "true");
        // The device already has a fix at Taipei Main Station.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.0478);
        fix.setLongitude(121.5170);
        // Only a last known location is given and no updates are sent, so the plan must start from
        // this stored fix.
        gps.setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);

        // visible() attaches the activity to a window, which the drop-down of the search box needs
        // in order to show.
        TrafficInfoMainActivity main = Robolectric.buildActivity(TrafficInfoMainActivity.class).setup().visible().get();
        main.mBottomNavigationView.setSelectedItemId(R.id.navigation_main);
        shadowOf(Looper.getMainLooper()).idle();
        // Page 3 of the function pager is the fragment that holds the menu's search box.
        NavigationFragment menu = (NavigationFragment) ((TrafficFuncViewPagerAdapter) main.mTrafficFunViewPager.getAdapter()).getItem(3);
        AutoCompleteTextView box = menu.requireView().findViewById(R.id.autoCompleteTextView);
        box.setText("市政府");
        // For this keyword the stub server returns two suggestions.
        waitFor(() -> box.getAdapter().getCount() == 2);
        box.showDropDown();
        shadowOf(Looper.getMainLooper()).idle();
        // The second suggestion (the bus stop) is tapped in the drop-down list.
        ListView list = ((ListPopupWindow) ReflectionHelpers.getField(box, "mPopup")).getListView();
        // The popup is a private field of AutoCompleteTextView, so it is reached by reflection.
        // The list item at position 1, with id 1, is then clicked.
        list.performItemClick(list.getChildAt(1), 1, 1);
        TransitPlanActivity a = MainTestSupport.openNext(main, TransitPlanActivity.class);

        TextView from = a.findViewById(R.id.transit_from);
        // The start is labelled with the geocoder's single address, while its coordinates stay
        // those of the fix.
        assertEquals("3 Beiping W. Rd., Taipei", from.getText().toString());
        assertEquals(List.of(25.0478, 121.5170), List.of(((SearchLocation) from.getTag()).Lat, ((SearchLocation) from.getTag()).Lon));
        assertEquals("市政府", ((TextView) a.findViewById(R.id.transit_to)).getText().toString());
        RecyclerView plans = a.findViewById(R.id.transit_result_list);
        waitFor(() -> count(plans) == 2);
        // The two plans are listed in the order returned, with their durations in minutes (分).
        assertEquals(List.of("16分", "79分"), texts(plans, R.id.tp_time));

        holderAt(plans, 0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView legs = a.findViewById(R.id.travel_plan_detail);
        // Only the first four detail rows are compared: the start, the boarding and leaving
        // stations, and the arrival.
        assertEquals(List.of("起點", "台北車站", "市政府", "抵達 終點"), texts(legs, R.id.tp_full_name).subList(0, 4));
        TransitPlanFragment f = (TransitPlanFragment) a.getSupportFragmentManager().findFragmentById(R.id.transit_plan_container);
        GoogleMap map = ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        // Choosing plan 0 draws three lines on the map, one for each of its legs.
        assertEquals(3, map.items.polylines.size());

        click(a.findViewById(R.id.add_calendar));
        Intent cal = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_EDIT, cal.getAction());
        // The calendar event's description starts with the plan's first step, written as ">>起點".
        assertTrue(cal.getStringExtra("description").startsWith(">>起點\n"));
    }

    /** A plan to a place from the current position, opened while the device has no fix yet. */
    @Test
    public void aPlanFromHereWithoutAFixOpensWithOnlyTheDestination() {
        // A null start means "from here". With no fix, the start stays blank and a toast saying
        // the position cannot be found is shown.
        TransitPlanActivity a = openPlan(new PocketPlan(null, new SearchLocation("市政府", 25.0410, 121.5652)));
        assertEquals("", ((TextView) a.findViewById(R.id.transit_from)).getText().toString());
        assertEquals("市政府", ((TextView) a.findViewById(R.id.transit_to)).getText().toString());
        assertEquals("無法取得位置", ShadowToast.getTextOfLatestToast());
    }

    /** The walk-only plan is one straight leg: its line runs from the start to the destination, which gets the end marker. */
    @Test
    public void aChosenPlansLineRunsFromItsStartToItsDestination() {
        TransitPlanActivity a = openPlan(stationToCityHall());
        RecyclerView plans = a.findViewById(R.id.transit_result_list);
        waitFor(() -> count(plans) == 2);
        // Row 1 is the walk-only plan.
        holderAt(plans, 1).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TransitPlanFragment f = (TransitPlanFragment) a.getSupportFragmentManager().findFragmentById(R.id.transit_plan_container);
        GoogleMap map = ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        LatLng station = new LatLng(25.0478, 121.5170), cityHall = new LatLng(25.0410, 121.5652);
        // The single leg's line has exactly two points, the start and the destination, in that
        // order.
        assertEquals(List.of(station, cityHall), map.items.polylines.get(0).getPoints());
        List<LatLng> marked = new ArrayList<>();
        for (Marker m : map.items.markers) marked.add(m.getPosition());
        assertTrue(marked.toString(), marked.contains(cityHall));
    }

    @Test
    public void nearbyInfoSheetShowsTheChosenKindAroundTheMapCentre() {
        TransitPlanActivity a = openPlan(stationToCityHall());
        TransitPlanFragment f = (TransitPlanFragment) a.getSupportFragmentManager().findFragmentById(R.id.transit_plan_container);
        GoogleMap map = ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        // The nearby search is centred on the map camera, so the camera is moved to the station
        // first.
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new LatLng(25.0478, 121.5170)));
        click(a.findViewById(R.id.circle_more_info));
        // The sheet is opened, the metro-station kind is picked, and the menu is closed; the
        // markers for that kind then load asynchronously.
        click(a.findViewById(R.id.nearby_item_mrt));
        click(a.findViewById(R.id.moreinfo_title).findViewById(R.id.menu_close));
        // The stub answers this search with four nearby stations.
        waitFor(() -> map.items.markers.size() == 4);
        Marker station = null;
        for (Marker m : map.items.markers) if ("台北車站".equals(m.getTitle())) station = m;
        map.clickMarker(station);
        shadowOf(Looper.getMainLooper()).idle();
        TextView title = a.findViewById(R.id.nearby_title_sec).findViewById(R.id.nearby_title);
        // The sheet title is the marker's name followed by its kind in brackets.
        assertEquals("台北車站 (捷運站)", title.getText().toString());
    }

    @Test
    public void tappingAnotherNearbyStationKeepsTheSheetOpenOnIt() {
        TransitPlanActivity a = openPlan(stationToCityHall());
        TransitPlanFragment f = (TransitPlanFragment) a.getSupportFragmentManager().findFragmentById(R.id.transit_plan_container);
        GoogleMap map = ((SupportMapFragment) f.getChildFragmentManager().findFragmentById(R.id.map)).getMap();
        map.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.newLatLng(new LatLng(25.0478, 121.5170)));
        click(a.findViewById(R.id.circle_more_info));
        click(a.findViewById(R.id.nearby_item_mrt));
        click(a.findViewById(R.id.moreinfo_title).findViewById(R.id.menu_close));
        waitFor(() -> map.items.markers.size() == 4);
        Marker station = null, other = null;
        // other ends up as the last marker that is not 台北車站, so a second, different station is
        // tapped while the sheet is open.
        for (Marker m : map.items.markers) if ("台北車站".equals(m.getTitle())) station = m; else other = m;
        map.clickMarker(station);
        map.clickMarker(other);
        shadowOf(Looper.getMainLooper()).idle();
        View title = a.findViewById(R.id.nearby_title_sec);
        // The sheet is the grandparent of the title section, and it must stay visible across the
        // switch from one station to another.
        assertEquals(View.VISIBLE, ((View) title.getParent().getParent()).getVisibility());
        assertEquals(other.getTitle() + " (捷運站)", ((TextView) title.findViewById(R.id.nearby_title)).getText().toString());
        assertTrue(other.isInfoWindowShown());
    }

    @Test
    public void savedTripsListOpenAndDelete() {
        TransitPlanActivity plan = openPlan(stationToCityHall());
        // The trip is saved, and the confirmation dialog is dismissed so that later dialog lookups
        // find the next one.
        click(plan.findViewById(R.id.add_pocket));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().dismiss();

        TransitPocketActivity pocket = Robolectric.buildActivity(TransitPocketActivity.class).setup().get();
        RecyclerView list = pocket.findViewById(R.id.pocket_list);
        // Rows are found by destination rather than by position, so other saved trips cannot shift
        // the index.
        int i = texts(list, R.id.text_to).indexOf("市政府");
        assertEquals("臺北車站", texts(list, R.id.text_from).get(i));
        holderAt(list, i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.AlertDialog menu = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Item 0 of the row's menu opens the saved trip on the plan screen.
        shadowOf(menu).clickOnItem(0);
        Intent open = shadowOf(pocket).getNextStartedActivity();
        assertEquals(TransitPlanActivity.class.getName(), open.getComponent().getClassName());
        assertEquals("市政府", ((PocketPlan) open.getSerializableExtra("EXTRA_POCKET_PLAN")).mTo.Content);

        TransitPocketActivity edit = Robolectric.buildActivity(TransitPocketActivity.class, new Intent().putExtra("isEditMode", true)).setup().get();
        RecyclerView editList = edit.findViewById(R.id.pocket_list);
        int before = count(editList);
        // In edit mode the row's left image selects it, and the right title button then deletes
        // the selection.
        click(holderAt(editList, texts(editList, R.id.text_to).indexOf("市政府")).itemView.findViewById(R.id.data_left_img));
        click(edit.findViewById(R.id.right_tv));
        // A freshly built list shows one row fewer, which proves the delete was stored and did not
        // only change the screen.
        assertEquals(before - 1, count(Robolectric.buildActivity(TransitPocketActivity.class).setup().get().<RecyclerView>findViewById(R.id.pocket_list)));
    }
}
