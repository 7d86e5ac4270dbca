/*
 * Puts SmileBikeFragment over the content of TrafficInfoMainActivity, with fine location granted
 * and the GPS provider enabled, and simulates a fix at 25.0470, 121.5140. The nearby list must
 * show three stations, nearest first, and the count text must give 3. The search bar then opens
 * BikeSearchActivity. A name that no station has must show the no-data text, and "台北" must give
 * two results in a set order. rows() binds every adapter position to a fresh view holder, so the
 * rows can be read without laying the list out.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.draranix.base.ui.shimmerlayout.ShimmerRecyclerView;
import com.draranix.base.util.ProfileStorageUtil;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;

import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.TrafficInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.SmileBikeFragment;

/** The bike map on the main screen: the stations near the device's fix, listed nearest first, and its search by name with its count. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class SmileBikeTest {
    /**
     * Static because it is started once per class and shared by every test in it.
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

    /** Each row's station name and distance, as the list binds them. */
    static List<String> rows(RecyclerView rv) {
        // The list is expected to be a ShimmerRecyclerView, and its real adapter is read past that
        // wrapper; the unchecked cast lets createViewHolder and bindViewHolder take a plain
        // ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> a = (RecyclerView.Adapter<RecyclerView.ViewHolder>) ((ShimmerRecyclerView) rv).getActualAdapter();
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < a.getItemCount(); i++) {
            // A new holder is made for each position with that position's view type, so each row
            // binds into the layout it expects; none of these holders is attached to the list.
            RecyclerView.ViewHolder h = a.createViewHolder(rv, a.getItemViewType(i));
            a.bindViewHolder(h, i);
            // Each entry joins the name and the distance text with one space, for example "臺北轉運站
            // 359 公尺".
            texts.add(((TextView) h.itemView.findViewById(R.id.bike_station_name)).getText() + " "
                    + ((TextView) h.itemView.findViewById(R.id.distance)).getText());
        }
        return texts;
    }

    @Test
    public void nearbyListShowsTheStationsAroundTheFixNearestFirstAndTheSearchFindsThemByName() {
        MainTestSupport.signIn("bike");
        // The home-page preference is set before the activity is built, as in the main-screen
        // tests.
        ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "TrafficMain");
        // Fine location is granted before the fragment starts, so the fragment can ask for
        // updates.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        ShadowLocationManager gps = shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE));
        // The GPS provider is enabled before the fix is simulated on it.
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        TrafficInfoMainActivity main = Robolectric.buildActivity(TrafficInfoMainActivity.class).setup().get();
        SmileBikeFragment f = new SmileBikeFragment();
        main.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(25.0470);
        fix.setLongitude(121.5140);
        // The fix is stamped with the current time, so it is a current reading.
        fix.setTime(System.currentTimeMillis());
        gps.simulateLocation(fix);

        RecyclerView list = f.requireView().findViewById(R.id.bike_list);
        // rows() rebinds every position on each poll; the wait ends once three rows exist.
        MainTestSupport.waitFor(() -> rows(list).size() == 3);
        // The order is the distance order: 359 m, then 404 m, then 815 m.
        assertEquals(List.of("臺北轉運站 359 公尺", "捷運台北車站(M8出口) 404 公尺", "捷運西門站(3號出口) 815 公尺"), rows(list));
        // All non-digits are removed from the count text, which leaves "3" for the three stations
        // listed.
        assertEquals("3", ((TextView) f.requireView().findViewById(R.id.nearby_station_text)).getText().toString().replaceAll("\\D", ""));

        // The search bar opens the name search; 台北 lists the stations so named (臺 or 台).
        f.mSearBarObjVw.findViewById(R.id.search_bar).performClick();
        // openNext builds the activity that the search bar's click started.
        BikeSearchActivity search = MainTestSupport.openNext(main, BikeSearchActivity.class);
        // A name that no station has first: the count line then says there is nothing.
        TextView count = search.findViewById(R.id.search_result_num);
        ((EditText) search.findViewById(R.id.searchEdit)).setText("無此站");
        MainTestSupport.waitFor(() -> count.getText().toString().equals(search.getString(R.string.search_bike_history_no_data)));
        ((EditText) search.findViewById(R.id.searchEdit)).setText("台北");
        RecyclerView found = search.findViewById(R.id.search_result_list);
        // The adapter may still be null until the first results arrive, so it is checked before
        // its count.
        MainTestSupport.waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2);
        // The count line must be search_result_num formatted with 2.
        assertEquals(search.getString(R.string.search_result_num, 2), count.getText().toString());
        List<String> names = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Every result row is created with view type 0 and bound at positions 0 and 1.
            RecyclerView.ViewHolder h = found.getAdapter().createViewHolder(found, 0);
            ((RecyclerView.Adapter<RecyclerView.ViewHolder>) found.getAdapter()).bindViewHolder(h, i);
            names.add(((TextView) h.itemView.findViewById(R.id.bike_station_name)).getText().toString());
        }
        // The search order differs from the distance order above: 捷運台北車站(M8出口) comes before 臺北轉運站.
        assertEquals(List.of("捷運台北車站(M8出口)", "臺北轉運站"), names);
    }
}
