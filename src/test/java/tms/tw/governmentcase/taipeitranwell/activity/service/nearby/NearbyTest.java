/*
 * Drives the nearby fragment and its carrier pages under Robolectric against one stub server per
 * class. The server's address goes out through a system property, and its clock is set back to
 * 08:00 before each test. The helpers grant location, feed GPS fixes and poll the main looper
 * until the view model's lists hold what a test expects. They read a list row by binding a fresh
 * holder, or tap one after laying the list out at 1080×1920. Most tests start from nearbyAt at the
 * same spot, pick a tab, find its page by carrier type, then check lists, map markers or the
 * intents that taps start. Those intents are then used to build the next activity and check its
 * own list.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.markerTitles;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelKt;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;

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
import org.robolectric.shadows.ShadowLocationManager;

import java.time.Duration;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import kotlinx.coroutines.flow.FlowKt;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.BusInfoSearchActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.DetailBusInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.intercity.IntercityActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.intercity.PtTimeTableActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment.MyFavMainActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.vo.AllCarrierInfo;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitChooseActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitPlanActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.PocketPlan;
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.SearchLocationResult.SearchLocation;
import tms.tw.governmentcase.taipeitranwell.api.model.NearbyBus;

/** The nearby map (the main screen's first tab) and its carrier pages, around a position fed to a device in the app's language. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class NearbyTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        // Set only after the server has started, so the property holds the base URL the running
        // server reports rather than the 0 passed to start.
        System.setProperty("ttw.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void fixClock() {
        // Every test sees the same stub time; the MRT board test moves it on to 08:01 to make its
        // arrival times change.
        server.setTime(LocalTime.of(8, 0));
    }

    /**
     * Polls the condition, advancing the main looper by 200 ms of fake time each round and
     * sleeping 20 ms of real time so work off the main thread can finish. It fails once 15 s of
     * wall-clock time have passed. For example, a condition that becomes true after the third
     * round has moved the looper on by 600 ms.
     */
    static void waitFor(BooleanSupplier condition) {
        // The deadline is wall-clock time, not looper time, so a slow stub answer cannot stretch a
        // test forever.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            // Time passes on the main looper too (the screen waits a second after each answer).
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            if (System.currentTimeMillis() > end) fail("timed out");
            try {
                // A real sleep, because idling the looper alone does not let network threads run.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // Runs whatever the last step posted, so views already reflect the values the condition
        // saw.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Grants location with GPS on, before any fix. */
    static ShadowLocationManager grantLocation() {
        // Granted before any fragment exists, so the fragment can register for updates while it is
        // being created; the listener-count test relies on that.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager lm = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE);
        ShadowLocationManager slm = shadowOf(lm);
        // The GPS provider is the one whose listeners the tests count and whose fixes they
        // simulate.
        slm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        return slm;
    }

    /** A GPS fix at lat/lng. */
    static void fix(ShadowLocationManager slm, double lat, double lng) {
        Location loc = new Location(LocationManager.GPS_PROVIDER);
        loc.setLatitude(lat);
        loc.setLongitude(lng);
        loc.setTime(System.currentTimeMillis());
        slm.simulateLocation(loc);
    }

    /**
     * Hosts the fragment in a bare AppCompatActivity's content view. commitNow adds it
     * synchronously, and the idle runs what its creation posted. It returns before any data has
     * loaded, so callers must wait for the lists themselves.
     */
    static NearbyMainFragment openNearby() {
        AppCompatActivity a = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        NearbyMainFragment f = new NearbyMainFragment();
        a.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        return f;
    }

    /** The nearby tab once the device's first fix at lat/lng has loaded what is near it. */
    static NearbyMainFragment nearbyAt(double lat, double lng, String nearestMrt) {
        // Location must be granted before the fragment opens; otherwise no fix would reach it.
        ShadowLocationManager gps = grantLocation();
        NearbyMainFragment f = openNearby();
        NearByViewModel vm = f.vModel;
        // Before the first fix the map shows the city centre; its stops come in before the fix clears the lists.
        waitFor(() -> vm.getMrtInfo().getValue() != null && titles(vm.getMrtInfo().getValue()).contains("市政府") && !firstStop(vm).isEmpty());
        fix(gps, lat, lng);
        // The fragment clears and refills the same bus, bike and train lists for each fix (the nearest stop shares the station's name).
        waitFor(() -> titles(vm.getMrtInfo().getValue()).contains(nearestMrt) && firstStop(vm).replace('臺', '台').equals(nearestMrt)
                && vm.getBikeInfo().getValue() != null && !vm.getBikeInfo().getValue().isEmpty()
                && vm.getTrainInfo().getValue() != null && !vm.getTrainInfo().getValue().isEmpty());
        return f;
    }

    /** The nearest bus stop's name, or "" while the list is being refilled. */
    static String firstStop(NearByViewModel vm) {
        try {
            // Walks the nested bus lists down to the first stop. A null value or an empty list at
            // any level throws, and that is read as a list in the middle of being refilled.
            return vm.getBusInfo().getValue().get(0).getBusInfo().get(0).get(0).getStopName();
        } catch (RuntimeException refilling) {
            // Catching RuntimeException covers both the NullPointerException and the
            // IndexOutOfBoundsException the chain can throw.
            return "";
        }
    }

    static void selectTab(NearbyMainFragment f, int page) {
        ((TabLayout) f.requireView().findViewById(R.id.tab_layout)).getTabAt(page).select();
        // Selecting a tab can post page changes, so the looper is drained before the caller looks
        // at the page.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The carrier page of that type (its fragments live in the hosting activity). */
    static NearCarrierFragment page(NearbyMainFragment f, int type) {
        for (Fragment p : f.requireActivity().getSupportFragmentManager().getFragments()) {
            // Pages are matched on their CARRIER_TYPE argument. requireArguments throws if a
            // NearCarrierFragment has no arguments, and a missing page fails the test with its
            // type number.
            if (p instanceof NearCarrierFragment && p.requireArguments().getInt(NearCarrierFragment.CARRIER_TYPE) == type) return (NearCarrierFragment) p;
        }
        throw new AssertionError("no page " + type);
    }

    static int count(RecyclerView rv) {
        // An adapter not yet set counts as zero, so waitFor(count > 0) keeps polling until the
        // page has attached one.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The texts of row i of a list, as its adapter binds them. */
    @SuppressWarnings("unchecked")
    static List<String> row(RecyclerView rv, int i, int... ids) {
        // The unchecked cast lets createViewHolder and bindViewHolder take the adapter's own
        // holder type.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // Binding a fresh holder reads any row, even one not on screen. Each id given must be a
        // TextView in that row's layout, or the cast or lookup below fails.
        RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
        a.bindViewHolder(h, i);
        List<String> texts = new ArrayList<>();
        for (int id : ids) texts.add(((TextView) h.itemView.findViewById(id)).getText().toString());
        return texts;
    }

    /** A tap on row i of a list, laid out on the screen. */
    static void clickRow(RecyclerView rv, int i) {
        // A click needs the holder attached to the list. holderAt returns null for a row that is
        // not laid out, and the tap then throws.
        holderAt(rv, i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Row i's holder, laid out on the screen. */
    static RecyclerView.ViewHolder holderAt(RecyclerView rv, int i) {
        // A first measure and layout give the list its size, so scrollToPosition has something to
        // scroll.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        rv.scrollToPosition(i);
        // A second pass lays out the rows at the new scroll position. Only then can
        // findViewHolderForAdapterPosition return the holder for row i.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(i);
    }

    static List<String> titles(List<AllCarrierInfo> l) {
        List<String> out = new ArrayList<>();
        // Titles keep the list's order, so equality checks also check nearest-first order.
        for (AllCarrierInfo i : l) out.add(i.getTitle());
        return out;
    }

    @Test
    public void nearbyMapLoadsWhatIsNearTheDevice() {
        // These coordinates are used as 台北車站 throughout the tests; the bus stop spells it 臺北車站,
        // which nearbyAt smooths over.
        NearbyMainFragment f = nearbyAt(25.0478, 121.5170, "台北車站");
        NearByViewModel vm = f.vModel;
        // The bus page: one entry a stop name, nearest first.
        assertEquals("臺北車站", vm.getBusInfo().getValue().get(0).getBusInfo().get(0).get(0).getStopName());
        assertEquals(List.of("台北車站", "中山", "善導寺", "台大醫院"), titles(vm.getMrtInfo().getValue()));
        // Two train stations by the same name: row 0 is 臺北 and row 1 is 台北, the HSR station the
        // train test reads at 64 m.
        assertEquals(List.of("臺北", "台北"), titles(vm.getTrainInfo().getValue()));
        assertEquals("捷運台北車站(M8出口)", titles(vm.getBikeInfo().getValue()).get(0));
        // On a screen the sheet's pages get room under the drag bar and the tabs.
        View screen = f.requireActivity().getWindow().getDecorView();
        // The decor view is measured as a 1080×1920 screen; a list taller than 1000 px takes more
        // than half of the 1920 height.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertTrue(f.requireView().findViewById(R.id.carrierList).getHeight() > 1000);

        // The MRT tab's map is expected to carry both station markers and the nearest bike
        // station's marker.
        selectTab(f, NearbyMainFragment.CATEGORY_PAGE_MRT);
        GoogleMap map = f.getMMap();
        waitFor(() -> markerTitles(map).contains("中山"));
        assertTrue(markerTitles(map).contains("捷運台北車站(M8出口)"));
    }

    @Test
    public void aStoppedAndRestartedMapListensForLocationOnce() {
        // The count must go 1, then 0 after stop, then 1 after restart. A second registration on
        // restart would show as 2.
        ShadowLocationManager gps = grantLocation();
        ActivityController<AppCompatActivity> c = Robolectric.buildActivity(AppCompatActivity.class).setup();
        c.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NearbyMainFragment()).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        c.pause().stop();
        assertEquals(0, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
        c.start().resume();
        // Restarting can post the re-registration, so the looper is drained before counting.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, gps.getLocationUpdateListeners(LocationManager.GPS_PROVIDER).size());
    }

    @Test
    public void panningTheMapOver500mReloadsWhatIsNear() {
        NearbyMainFragment f = nearbyAt(25.0478, 121.5170, "台北車站");
        NearByViewModel vm = f.vModel;
        GoogleMap map = f.getMMap();
        // 480 m north: nothing reloads, 台大醫院 (1.2 km from there) stays listed.
        map.panTo(new LatLng(25.0521, 121.5170));
        // A condition that is true at once still drains the looper, so the pan's camera move is
        // handled.
        waitFor(() -> true);
        // Two seconds of looper time covers the one-second wait after each answer, so a reload,
        // had one been started, would already show.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(titles(vm.getMrtInfo().getValue()).contains("台大醫院"));
        // 620 m from where it last loaded: what is near the new centre.
        map.panTo(new LatLng(25.0534, 121.5170));
        // After the reload the list must be exactly these two stations; 善導寺 and 台大醫院 drop out.
        waitFor(() -> titles(vm.getMrtInfo().getValue()).equals(List.of("中山", "台北車站")));
    }

    @Test
    public void wheelchairSwitchShowsAccessibilityPointsOnTheMap() {
        NearbyMainFragment f = nearbyAt(25.0478, 121.5170, "台北車站");
        GoogleMap map = f.getMMap();
        NearCarrierFragment transit = page(f, NearCarrierFragment.CARRIER_TYPE_TRANSIT);
        // The first click turns the switch on and the second turns it off; each is checked through
        // the markers it adds or removes.
        transit.requireView().findViewById(R.id.switchWheelChair).performClick();
        waitFor(() -> markerTitles(map).contains("台北車站無障礙電梯"));
        transit.requireView().findViewById(R.id.switchWheelChair).performClick();
        waitFor(() -> !markerTitles(map).contains("台北車站無障礙電梯"));
    }

    @Test
    public void busPageListsStopsAndBikesAndOpensBusSearchAndFavourites() {
        NearbyMainFragment f = nearbyAt(25.0478, 121.5170, "台北車站");
        selectTab(f, NearbyMainFragment.CATEGORY_PAGE_BUS);
        NearCarrierFragment bus = page(f, NearCarrierFragment.CARRIER_TYPE_BUS);
        RecyclerView rv = bus.requireView().findViewById(R.id.list);
        waitFor(() -> count(rv) > 0);
        // Bus rows bind a stop group's name.
        assertEquals(List.of("臺北車站"), row(rv, 0, R.id.bus_gps_group_name));

        // The bike button swaps the same RecyclerView over to bike stations, so row 0 is read
        // again from that list.
        bus.requireView().findViewById(R.id.bikeBt).performClick();
        assertEquals(List.of("捷運台北車站(M8出口)"), row(rv, 0, R.id.bike_station_name));

        Activity a = f.requireActivity();
        bus.requireView().findViewById(R.id.search_bar).performClick();
        // getNextStartedActivity takes each intent off a queue, so the favourites intent below is
        // looked up separately.
        assertEquals(BusInfoSearchActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        bus.requireView().findViewById(R.id.favBt).performClick();
        // Favourites is started for a result, so it sits in a separate queue from plain starts.
        Intent fav = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(MyFavMainActivity.class.getName(), fav.getComponent().getClassName());
        assertEquals("0", fav.getStringExtra("value"));
    }

    @Test
    public void busStopGroupShowsTheArrivalsOfAllItsRoutes() {
        NearbyMainFragment f = nearbyAt(25.0478, 121.5170, "台北車站");
        selectTab(f, NearbyMainFragment.CATEGORY_PAGE_BUS);
        RecyclerView stops = page(f, NearCarrierFragment.CARRIER_TYPE_BUS).requireView().findViewById(R.id.list);
        waitFor(() -> count(stops) > 0);
        // Tapping the nearest stop fills busGroupList in the fragment's own view rather than
        // starting an activity; it holds two groups, one for each side of the stop.
        clickRow(stops, 0);
        RecyclerView groups = f.requireView().findViewById(R.id.busGroupList);
        waitFor(() -> count(groups) == 2);
        clickRow(groups, 0);
        Intent i = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals("臺北車站", i.getStringExtra(BusAreaDetailActivity.TITLE));

        // The detail screen is built from the captured intent, carrying the title checked above.
        BusAreaDetailActivity d = Robolectric.buildActivity(BusAreaDetailActivity.class, i).setup().get();
        RecyclerView arrivals = d.findViewById(R.id.list);
        waitFor(() -> count(arrivals) == 2);
        // Row 0 binds a route and its estimate; row 1 is checked only by route name.
        assertEquals(List.of("307", "8 分"), row(arrivals, 0, R.id.route_name, R.id.estimation_time));
        assertEquals(List.of("棕9"), row(arrivals, 1, R.id.route_name));
        clickRow(arrivals, 1);
        assertEquals(DetailBusInfoActivity.class.getName(), shadowOf(d).getNextStartedActivity().getComponent().getClassName());

        // The other side of the stop: the return direction's arrivals.
        clickRow(groups, 1);
        // The second group's intent opens a new detail screen whose estimate for route 307 differs
        // from the first side's, 10 分 against 8 分.
        BusAreaDetailActivity back = Robolectric.buildActivity(BusAreaDetailActivity.class, shadowOf(f.requireActivity()).getNextStartedActivity()).setup().get();
        RecyclerView backArrivals = back.findViewById(R.id.list);
        waitFor(() -> count(backArrivals) == 2);
        assertEquals(List.of("307", "10 分"), row(backArrivals, 0, R.id.route_name, R.id.estimation_time));
    }

    /** At 台北車站, opens the first station of a carrier tab and waits for its board's two rows. */
    static CarrierArrivalTimeActivity firstStationBoard(int tab, int carrierType) {
        NearbyMainFragment f = nearbyAt(25.0478, 121.5170, "台北車站");
        selectTab(f, tab);
        RecyclerView stations = page(f, carrierType).requireView().findViewById(R.id.list);
        waitFor(() -> count(stations) > 0);
        // Only row 0 is tapped, so the board always belongs to the nearest station of that type.
        clickRow(stations, 0);
        CarrierArrivalTimeActivity a = Robolectric.buildActivity(CarrierArrivalTimeActivity.class,
                shadowOf(f.requireActivity()).getNextStartedActivity()).setup().get();
        RecyclerView board = a.findViewById(R.id.list);
        waitFor(() -> count(board) == 2);
        return a;
    }

    @Test
    public void mrtStationBoardRefreshesEvery30Seconds() {
        CarrierArrivalTimeActivity a = firstStationBoard(NearbyMainFragment.CATEGORY_PAGE_MRT, NearCarrierFragment.CARRIER_TYPE_MRT);
        RecyclerView board = a.findViewById(R.id.list);
        // At the stub's 08:00 the first train is 2 minutes away.
        assertEquals(List.of("市政府", "2分"), row(board, 0, R.id.station, R.id.time));
        assertEquals(List.of("西門", "4分"), row(board, 1, R.id.station, R.id.time));
        // With the stub clock one minute later, the 30 s of looper time that follows brings the
        // next refresh, and the first train's 2分 drops to 1分.
        server.setTime(LocalTime.of(8, 1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        waitFor(() -> row(board, 0, R.id.time).equals(List.of("1分")));
    }

    @Test
    public void intercityBusStationBoardOpensTheRouteTimetable() {
        // The intercity tab is paired with CARRIER_TYPE_CITY_BUS.
        CarrierArrivalTimeActivity a = firstStationBoard(NearbyMainFragment.CATEGORY_PAGE_INTER_CITY_BUS, NearCarrierFragment.CARRIER_TYPE_CITY_BUS);
        RecyclerView board = a.findViewById(R.id.list);
        assertEquals(List.of("1815 臺北-桃園機場", "桃園機場", "08:00"), row(board, 0, R.id.routeName, R.id.dir, R.id.time));
        // Row 1, not row 0, is tapped; its intent must name route 1610.
        clickRow(board, 1);
        Intent i = shadowOf(a).getNextStartedActivity();
        assertEquals(PtTimeTableActivity.class.getName(), i.getComponent().getClassName());
        assertEquals("1610", i.getStringExtra("ARG_ROUTE_ID"));
    }

    @Test
    public void trainStationRowOpensTheIntercityScreenOnItsKind() {
        NearbyMainFragment f = nearbyAt(25.0478, 121.5170, "台北車站");
        selectTab(f, NearbyMainFragment.CATEGORY_PAGE_TRAIN);
        RecyclerView stations = page(f, NearCarrierFragment.CARRIER_TYPE_TRAIN).requireView().findViewById(R.id.list);
        waitFor(() -> count(stations) == 2);
        // The HSR station is 64 m away.
        assertEquals(List.of("台北", "0.06 公里"), row(stations, 1, R.id.title, R.id.distance));
        // calBt sits inside the row, so the row must be laid out before the button can be found
        // and clicked.
        holderAt(stations, 1).itemView.findViewById(R.id.calBt).performClick();
        Intent i = shadowOf(f.requireActivity()).getNextStartedActivity();
        assertEquals(IntercityActivity.class.getName(), i.getComponent().getClassName());
        // Type "2" travels with the HSR station code THSR-1000.
        assertEquals(List.of("2", "THSR-1000"), List.of(i.getStringExtra("ARG_TYPE"), i.getStringExtra("ARG_START_STATION_CODE")));
    }

    @Test
    public void transitFormChoosesBothPlacesThenOpensTheTripPlan() {
        NearbyMainFragment f = nearbyAt(25.0478, 121.5170, "台北車站");
        View transit = page(f, NearCarrierFragment.CARRIER_TYPE_TRANSIT).requireView();
        Activity a = f.requireActivity();
        SearchLocation from = new SearchLocation("臺北101", 25.0340, 121.5645);
        SearchLocation to = new SearchLocation("西門", 25.0421, 121.5081);
        // Each pair is a field's view id and the place to return. Each click starts
        // TransitChooseActivity for a result, and receiveResult hands back the place as if the
        // user had picked it.
        for (Object[] end : new Object[][]{{R.id.transit_from_sec, from}, {R.id.transit_to_sec, to}}) {
            transit.findViewById((Integer) end[0]).performClick();
            Intent choose = shadowOf(a).getNextStartedActivityForResult().intent;
            assertEquals(TransitChooseActivity.class.getName(), choose.getComponent().getClassName());
            shadowOf(a).receiveResult(choose, Activity.RESULT_OK, new Intent().putExtra(TransitChooseActivity.EXTRA_SEARCH_PLACE, (SearchLocation) end[1]));
        }
        // Only the from field's text is checked; the plan intent below carries both ends.
        assertEquals("臺北101", ((TextView) transit.findViewById(R.id.transit_from)).getText().toString());
        transit.findViewById(R.id.transition_search).performClick();
        Intent plan = shadowOf(a).getNextStartedActivity();
        assertEquals(TransitPlanActivity.class.getName(), plan.getComponent().getClassName());
        PocketPlan pp = (PocketPlan) plan.getSerializableExtra("EXTRA_POCKET_PLAN");
        // Both chosen places reach the plan by name, origin first.
        assertEquals(List.of("臺北101", "西門"), List.of(pp.mFrom.Content, pp.mTo.Content));
    }

    @Test
    public void announcementPageShowsCurrentActivitiesAndTheirDetail() {
        NearbyMainFragment f = nearbyAt(25.0478, 121.5170, "台北車站");
        selectTab(f, NearbyMainFragment.CATEGORY_PAGE_ANN);
        RecyclerView acts = page(f, NearCarrierFragment.CARRIER_TYPE_ANN).requireView().findViewById(R.id.list);
        // The announcement list holds two activities; row 1 is the concert.
        waitFor(() -> count(acts) == 2);
        assertEquals(List.of("城市音樂會"), row(acts, 1, R.id.content));
        clickRow(acts, 1);
        Intent i = shadowOf(f.requireActivity()).getNextStartedActivity();
        BannerDetailActivity d = Robolectric.buildActivity(BannerDetailActivity.class, i).setup().get();
        // The detail's text is searched across its whole view tree, not in one named view.
        assertTrue(texts(d.getWindow().getDecorView()).contains("市府廣場戶外音樂會"));
    }

    @Test
    public void aFailedBusQueryEndsAtOnceWithNoResult() {
        String path = "/TPTS_API/bus/searchStopByGPS";
        // The current handler is kept so the finally block can restore it. The server is shared,
        // and later tests need real stop answers.
        StubServer.Handler stops = server.route(path);
        // For the rest of this test the path answers null.
        server.on(path, r -> null);
        try {
            // The view model is built on its own, with no fragment, so only the flow's emissions
            // are observed.
            NearByViewModel vm = new NearByViewModel();
            List<String> got = new ArrayList<>();
            // Each emission is recorded as text, so a null result shows as "null".
            FlowKt.launchIn(FlowKt.onEach(vm.getBus(), (out, c) -> {
                got.add(String.valueOf(out));
                return Unit.INSTANCE;
            }), ViewModelKt.getViewModelScope(vm));
            // Collection is started first so the query's emission is not missed.
            vm.getBus(new NearbyBus.Input("25.0478", "121.5170", "1000", "ZH"));
            // The server's 404 ends the query, well before the request's timeout runs out.
            waitFor(() -> !got.isEmpty());
            // Exactly one emission, and it is null: no retries and no second value.
            assertEquals(List.of("null"), got);
        } finally {
            server.on(path, stops);
        }
    }

    /**
     * A depth-first walk: a view's own text comes before its children's. Every TextView subclass,
     * buttons included, adds its text.
     */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof android.view.ViewGroup) {
            for (int k = 0; k < ((android.view.ViewGroup) v).getChildCount(); k++) out.addAll(texts(((android.view.ViewGroup) v).getChildAt(k)));
        }
        return out;
    }
}
