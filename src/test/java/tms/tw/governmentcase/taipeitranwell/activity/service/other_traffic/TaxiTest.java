/*
 * Checks the taxi screens against the stub server after signing in as "taxi". Both the activity
 * and the main-screen fragment load fleets from the server and expose them as lists. Each city
 * page picks the lists up on a one-second poll, so the helper advances the main looper by one
 * second before laying out that page's list. The Taipei test then taps a fleet's phone and app
 * buttons, reads the intents they start, and switches tabs.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.TaxiInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment.TaxiInfoFragment;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page.TaxiNewTaipei;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page.TaxiTaipei;

/** Taxis: the fleets of each city from the server; call a fleet, open its app's store page. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class TaxiTest {
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = MainTestSupport.startServer();
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Before
    public void signIn() {
        MainTestSupport.signIn("taxi");
    }

    /** The list of a city's page once its one-second poll has picked up the loaded fleets. */
    static RecyclerView page(List<Fragment> fragments, Class<? extends Fragment> type) {
        // Advancing the main looper's clock by one second runs the page's poll, so its rows
        // reflect the fleets already loaded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        for (Fragment f : fragments) {
            // Takes the first fragment of the requested type. If there is none, the AssertionError
            // names the missing page instead of failing later on a null list.
            if (type.isInstance(f)) {
                RecyclerView rv = f.requireView().findViewById(R.id.recycler_view);
                // Uses the same fixed 1080 by 1920 layout as RoadInfoTest, so the rows exist as
                // child views.
                rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                rv.layout(0, 0, 1080, 1920);
                return rv;
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    static List<String> names(RecyclerView rv) {
        List<String> l = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) {
            // Only laid-out children are read, so a fleet beyond the 1920-pixel height would be
            // missing from the result.
            l.add(((TextView) rv.getChildAt(i).findViewById(R.id.txtView)).getText().toString());
        }
        return l;
    }

    @Test
    public void taipeiFleetsCanBeCalledAndTheirAppOpened() {
        TaxiInfoActivity a = Robolectric.buildActivity(TaxiInfoActivity.class).setup().get();
        // Waits on the activity's own loaded list, two Taipei fleets, before the page is polled.
        MainTestSupport.waitFor(() -> a.getTaipeiTaxi().size() == 2);
        RecyclerView rv = page(a.getSupportFragmentManager().getFragments(), TaxiTaipei.class);
        assertEquals(Arrays.asList("大都會車隊", "臺灣大車隊"), names(rv));

        rv.getChildAt(0).findViewById(R.id.taxi_phone).performClick();
        // The phone button starts an ACTION_DIAL intent, which opens the dialler with the number
        // filled in rather than placing the call.
        Intent dial = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:02-2500-0000", dial.getDataString());
        // Runs the main looper between the two clicks so that the second button press registers.
        shadowOf(Looper.getMainLooper()).idle();

        // The second fleet's app button opens its store page as a plain https URL.
        rv.getChildAt(1).findViewById(R.id.taxi_have_app).performClick();
        assertEquals("https://play.google.com/store/apps/details?id=com.example.taiwantaxi",
                shadowOf(a).getNextStartedActivity().getDataString());

        // The tab bar is found through the list's root view because it belongs to the screen, not
        // to the page.
        TabLayout tabs = (TabLayout) rv.getRootView().findViewById(R.id.taxi_tab);
        tabs.getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();
        // The list is laid out again after the tab change so its children show the new rows; only
        // one fleet remains.
        rv.layout(0, 0, 1080, 1920);
        assertEquals(Arrays.asList("大都會車隊"), names(rv));
    }

    @Test
    public void mainScreenTaxiTabShowsNewTaipeiFleets() {
        // A bare FragmentActivity hosts the fragment, so it runs outside TaxiInfoActivity.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        TaxiInfoFragment f = new TaxiInfoFragment();
        // commitNow attaches the fragment synchronously, so its view and child fragments exist
        // before the wait starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        MainTestSupport.waitFor(() -> f.getNewTaipeiTaxi().size() == 1);
        // The city pages are the fragment's child fragments, not the host's.
        RecyclerView rv = page(f.getChildFragmentManager().getFragments(), TaxiNewTaipei.class);
        assertEquals(Arrays.asList("新北優良車隊"), names(rv));
    }
}
