/*
 * Drives the older trip-guide screens under Robolectric against a StubServer that each test starts
 * and tears down. One test saves the plan NewMapActivity shows, then builds PocketTravelActivity
 * separately and follows the intent it starts into PocketTravelDetailActivity. Another sets the
 * server clock and reads each direction's list on BusDetailPage. The third types into
 * ChoicePlaceActivity's search and checks the result intent it sets. Screens are built directly
 * with Robolectric.buildActivity, so when one screen starts another, the test takes the intent
 * with nextStarted and builds the next screen by hand.
 */
package tms.tw.governmentcase.taipeitranwell.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.nextStarted;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.time.LocalTime;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.transfer.ChoicePlaceActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.NewMapActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.PocketTravelActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.PocketTravelDetailActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.view.BusDetailPage;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.bus.BusVo;

/** The older trip guide (transfer/): its pocket of saved trips, its place search and a bus route's cars. */
@RunWith(RobolectricTestRunner.class)
public class OlderTransferTest {
    private StubServer server;
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Paired with stop() in tearDown, so no server outlives the test that started it.
        server = MainTestSupport.startServer();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void aTripSavedByTheGuideIsListedInThePocketAndOpensItsLegs() {
        // The guide, opened from the Taipei bus station's page, plans from here to it at once.
        NewMapActivity guide = Robolectric.buildActivity(NewMapActivity.class,
                new Intent(app, NewMapActivity.class).putExtra("ComeType", "isRtsCome1")).setup().get();
        // The result panel turns visible only once a plan is shown. The one-second idle then runs
        // main-looper tasks posted with a delay, before the save button is pressed.
        waitFor(() -> guide.findViewById(R.id.resultScrollView).getVisibility() == View.VISIBLE);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        guide.findViewById(R.id.addPocketBtn).performClick();

        // The pocket is a separate activity built from scratch, so a count of one shows the
        // guide's save is stored where the pocket reads it.
        PocketTravelActivity pocket = Robolectric.buildActivity(PocketTravelActivity.class,
                new Intent(app, PocketTravelActivity.class)).setup().get();
        ListView list = pocket.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        // Passing a null convertView makes the adapter inflate and bind row 0 directly, so its
        // fields can be read without laying out the ListView.
        View row = list.getAdapter().getView(0, null, list);
        // A hidden noDataText means the row is bound to a real saved trip and not to an empty-list
        // placeholder.
        assertEquals(View.GONE, row.findViewById(R.id.noDataText).getVisibility());
        assertEquals("臺北轉運站", ((TextView) row.findViewById(R.id.endPointText)).getText().toString());

        // Robolectric records the started activity instead of launching it, so nextStarted fetches
        // that intent and the detail screen is built from it.
        list.performItemClick(row, 0, 0);
        Intent open = nextStarted(pocket, PocketTravelDetailActivity.class);
        PocketTravelDetailActivity detail = Robolectric.buildActivity(PocketTravelDetailActivity.class, open).setup().get();
        RecyclerView legs = detail.findViewById(R.id.listView);
        // The stand-in's plan from here to the station: a walk, then the station.
        assertEquals(2, legs.getAdapter().getItemCount());
    }

    @Test
    public void aBusRouteShowsEachCarOnlyOnItsOwnDirection() {
        // At 10:00 the stand-in has one car of 307 each way, both at the fourth stop.
        server.setTime(LocalTime.of(10, 0));
        // The busName extra picks route 307 from the server's data.
        BusDetailPage page = Robolectric.buildActivity(BusDetailPage.class,
                new Intent(app, BusDetailPage.class).putExtra("busName", "307")).setup().get();
        // The back list is checked for null before its adapter is read, and the wait ends when it
        // holds four stops. Index 3, the fourth stop, is then where both cars are expected.
        waitFor(() -> page.findViewById(R.id.bus_list_detail_back) != null
                && ((ListView) page.findViewById(R.id.bus_list_detail_back)).getAdapter().getCount() == 4);
        BusVo go = (BusVo) ((ListView) page.findViewById(R.id.bus_list_detail_go)).getAdapter().getItem(3);
        BusVo back = (BusVo) ((ListView) page.findViewById(R.id.bus_list_detail_back)).getAdapter().getItem(3);
        // Different ids in the same row of the two lists show that each car appears only under its
        // own direction.
        assertEquals("KKA-1002", go.getBusId());
        assertEquals("KKA-1003", back.getBusId());
    }

    @Test
    public void aPlaceChosenFromTheSearchGoesBackToTheCaller() {
        // The false isFromStartInput is expected back as fromStartInput in the result intent.
        ChoicePlaceActivity choice = Robolectric.buildActivity(ChoicePlaceActivity.class,
                new Intent(app, ChoicePlaceActivity.class).putExtra("isFromStartInput", false)).setup().get();
        ListView list = choice.findViewById(R.id.listView);
        // Before any search: your location, bus-stop search and the map.
        assertEquals(3, list.getHeaderViewsCount());

        ((EditText) choice.findViewById(R.id.textInput)).setText("101");
        // The idle runs any search posted with a delay after the text change, then waitFor polls
        // until the results replace the three default header rows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> list.getHeaderViewsCount() == 0);
        assertEquals(1, list.getAdapter().getCount());
        // A null view is enough, because the list dispatches the click by position 0, the single
        // result.
        list.performItemClick(null, 0, 0);

        ShadowActivity shown = shadowOf(choice);
        assertEquals(Activity.RESULT_OK, shown.getResultCode());
        Intent place = shown.getResultIntent();
        assertEquals("other", place.getStringExtra("position"));
        // The default passed here is true, so reading false proves the extra was actually set to
        // false.
        assertFalse(place.getBooleanExtra("fromStartInput", true));
        assertEquals("臺北101", place.getStringExtra("addressName"));
        // Both coordinate reads default to 0, so a missing extra fails. The 1e-9 tolerance demands
        // the exact stored values.
        assertEquals(25.034, place.getDoubleExtra("lat", 0), 1e-9);
        assertEquals(121.5645, place.getDoubleExtra("lng", 0), 1e-9);
    }
}
