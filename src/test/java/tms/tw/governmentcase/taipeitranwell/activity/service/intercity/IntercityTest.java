/*
 * Exercises the intercity screens under Robolectric against a StubServer whose URL goes into
 * ttw.host once per class, with the server's clock set to 08:00 before each test. Tests build
 * activities straight from intents and wait with waitFor until a list's adapter reports rows. They
 * then read row texts through row, which creates and binds a view holder outside any layout. The
 * train test follows the intent IntercityActivity starts into TrainTimeTableActivity. The bus test
 * switches the pager to its third page, then opens PtTimeTableActivity directly with a route id.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.intercity;

import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;

/** Intercity: the train timetable query, the station picker and the intercity bus routes. */
@RunWith(RobolectricTestRunner.class)
public class IntercityTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = StubServer.start(0);
        // Set before any activity of this class is built, so every screen sends its requests to
        // this server.
        System.setProperty("ttw.host", server.baseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void fixClock() {
        // Fixes the server's clock at 08:00 before every test, so the times asserted below are
        // taken against the same hour on each run.
        server.setTime(LocalTime.of(8, 0));
    }

    static int count(RecyclerView rv) {
        // Gives 0 while no adapter is attached, so waitFor conditions can be checked before the
        // screen has set its adapter, without throwing.
        return rv.getAdapter() == null ? 0 : rv.getAdapter().getItemCount();
    }

    /** The texts of row i of a list, as its adapter binds them. */
    @SuppressWarnings("unchecked")
    static List<String> row(RecyclerView rv, int i, int... ids) {
        // The unchecked cast lets onBindViewHolder take the holder made by the same adapter.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) rv.getAdapter();
        // Uses the item's own view type, so rows with different layouts get a matching holder; the
        // holder is never attached to rv.
        RecyclerView.ViewHolder h = a.onCreateViewHolder(rv, a.getItemViewType(i));
        a.onBindViewHolder(h, i);
        List<String> texts = new ArrayList<>();
        // Texts come back in the order of ids; an id missing from the row layout gives null and
        // throws here.
        for (int id : ids) texts.add(((TextView) h.itemView.findViewById(id)).getText().toString());
        return texts;
    }

    private static IntercityActivity intercity(String type) {
        // The intent carries only the type extra; buildActivity supplies the target class.
        Intent i = new Intent().putExtra(IntercityActivity.ARG_TYPE, type);
        return Robolectric.buildActivity(IntercityActivity.class, i).setup().get();
    }

    @Test
    public void trainQueryListsTheTrainsBetweenTheTwoStations() {
        IntercityActivity a = intercity(IntercityActivity.TYPE_TRA);
        TextView start = a.findViewById(R.id.startStation);
        // Both station names are filled after the screen loads, so the test waits on the start
        // station before reading either.
        waitFor(() -> start.getText().length() > 0);
        assertEquals("臺北", start.getText().toString());
        assertEquals("南港", ((TextView) a.findViewById(R.id.endStation)).getText().toString());

        a.findViewById(R.id.btnQuery).performClick();
        // The query button's click is recorded rather than run, so the timetable screen is built
        // by hand from that intent.
        Intent i = shadowOf(a).getNextStartedActivity();
        TrainTimeTableActivity t = Robolectric.buildActivity(TrainTimeTableActivity.class, i).setup().get();
        RecyclerView rv = t.findViewById(R.id.list_layout_recycler_view);
        waitFor(() -> count(rv) > 0);
        // Columns tvC1 to tvC4 hold the train number, its class, the from-to pair and the time.
        assertEquals(Arrays.asList("156", "自強", "臺北 - 南港", "08:27"), row(rv, 0, R.id.tvC1, R.id.tvC2, R.id.tvC3, R.id.tvC4));
    }

    @Test
    public void askedForHighSpeedRailTheScreenOpensOnItsTab() {
        IntercityActivity a = intercity(IntercityActivity.TYPE_HSR);
        // Index 1 is the pager's second page, which the HSR type must select at launch.
        assertEquals(1, ((ViewPager2) a.findViewById(R.id.vpTransportType)).getCurrentItem());
    }

    @Test
    public void stationPickerFiltersTheStations() {
        Intent i = new Intent().putExtra("ARG_TYPE", "2").putExtra(TrainStationAllListActivity.ARG_IS_START, false);
        TrainStationAllListActivity a = Robolectric.buildActivity(TrainStationAllListActivity.class, i).setup().get();
        RecyclerView rv = a.findViewById(R.id.list_layout_recycler_view);
        // Waits for the full list of five before typing, so the single match below comes from a
        // loaded list.
        waitFor(() -> count(rv) == 5);
        ((TextView) a.findViewById(R.id.editTextName)).setText("板橋");
        // Asserted with no wait after setText, so the filter must take effect while the text is
        // being set.
        assertEquals(1, count(rv));
        // The stopStatus view on this screen shows the station's id next to its name.
        assertEquals(Arrays.asList("THSR-1010", "板橋"), row(rv, 0, R.id.stopStatus, R.id.stopName));
    }

    @Test
    public void intercityBusRouteShowsEachStopsNextBus() {
        IntercityActivity a = intercity(IntercityActivity.TYPE_TRA);
        ((ViewPager2) a.findViewById(R.id.vpTransportType)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment f = null;
        // Keeps the last PassengerTransportFragment found; if none exists f stays null and
        // requireView below throws.
        for (Fragment x : a.getSupportFragmentManager().getFragments()) {
            if (x instanceof PassengerTransportFragment) f = x;
        }
        RecyclerView rv = f.requireView().findViewById(R.id.list_layout_recycler_view);
        // The routes list fills asynchronously; two rows are expected from the server.
        waitFor(() -> count(rv) == 2);
        assertEquals(Arrays.asList("1815 臺北-桃園機場"), row(rv, 0, R.id.tvC1));

        // Opens the timetable directly with the first route's id instead of tapping the row.
        Intent i = new Intent().putExtra(PtTimeTableActivity.ARG_ROUTE_ID, "1815");
        PtTimeTableActivity p = Robolectric.buildActivity(PtTimeTableActivity.class, i).setup().get();
        RecyclerView stops = p.findViewById(R.id.list_layout_recycler_view);
        waitFor(() -> count(stops) == 3);
        // Row 1 is the second of the three stops.
        assertEquals(Arrays.asList("林口長庚", "08:12"), row(stops, 1, R.id.stopName, R.id.stopStatus));
    }
}
