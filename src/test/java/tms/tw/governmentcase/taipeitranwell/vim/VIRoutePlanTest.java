/*
 * Walks route planning from the home: a typed stop name is searched, one start stop and one end
 * stop are tapped, and the result screen must show route 307; the history screen must then list
 * the start stop. A second test builds the result screen directly from a serialized VIRPRsObject
 * and checks that pausing and resuming it reloads the estimate under the server's changed clock.
 * Each test gets its own StubServer from setUp.
 */
package tms.tw.governmentcase.taipeitranwell.vim;

import static org.junit.Assert.assertEquals;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.awaitNext;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.click;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.next;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.row;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import com.google.gson.Gson;

import java.time.LocalTime;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.VIRoutePlanGetOffActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.VIRoutePlanHisActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.VIRoutePlanMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.VIRoutePlanResultActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.VIRoutePlanSearchActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain.VIRPRsObject;

/** Stop-to-stop planning, 西門 to 市政府, and the boarding stop kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class VIRoutePlanTest {
    /**
     * One server per test, started in setUp and stopped in tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Also stores the test user's auth code and grants the screens' permissions.
        server = VITestSupport.startServer();
    }

    @After
    public void tearDown() {
        // Stops this test's server so the next test starts fresh.
        server.stop();
    }

    @Test
    public void planFromStopToStopAndKeepTheStopInHistory() {
        VIMainActivity home = VIHomeTest.home();
        click(home, R.id.bt_btstop);
        VIRoutePlanMainActivity plan = next(home, VIRoutePlanMainActivity.class);
        ((EditText) plan.findViewById(R.id.search_text_show)).setText("西門");
        // bt_02 searches the typed name; the search screen must list the single matching stop.
        click(plan, R.id.bt_02);

        VIRoutePlanSearchActivity starts = next(plan, VIRoutePlanSearchActivity.class);
        RecyclerView startList = starts.findViewById(R.id.recycler_view);
        // The adapter may still be null until the reply arrives, hence the null check before the
        // count.
        waitFor(() -> startList.getAdapter() != null && startList.getAdapter().getItemCount() == 1);
        VITestSupport.tap(row(startList, 0).findViewById(R.id.item_layout_01));

        VIRoutePlanGetOffActivity ends = next(starts, VIRoutePlanGetOffActivity.class);
        RecyclerView endList = ends.findViewById(R.id.recycler_view);
        // Reached from 西門: 臺北車站, 大安森林公園, 市政府.
        waitFor(() -> endList.getAdapter() != null && endList.getAdapter().getItemCount() == 3);
        // Row 2 is 市政府, the last of the three reachable stops.
        VITestSupport.tap(row(endList, 2).findViewById(R.id.item_layout_01));
        // awaitNext, because the result screen starts only after a request answers.
        VIRoutePlanResultActivity result = awaitNext(ends, VIRoutePlanResultActivity.class);
        assertEquals("307", ((TextView) result.findViewById(R.id.txt_sub_01)).getText().toString());

        // The plan screen is still built, so its history button works after the flow; the start
        // stop picked above must be the first row.
        click(plan, R.id.bt_01);
        VIRoutePlanHisActivity history = next(plan, VIRoutePlanHisActivity.class);
        TextView name = row(history.findViewById(R.id.recycler_view), 0).findViewById(R.id.txt_01);
        assertEquals("西門", name.getText().toString());
    }

    @Test
    public void theResultRefreshesItsEstimateWhenItComesBack() {
        // At 08:01 the next 307 is 5 minutes from 西門, at 08:02 4 minutes.
        server.setTime(LocalTime.of(8, 1));
        // The trip goes in as JSON under tranData, serialized from the same VIRPRsObject type.
        Intent trip = new Intent(RuntimeEnvironment.getApplication(), VIRoutePlanResultActivity.class).putExtra("tranData",
                new Gson().toJson(new VIRPRsObject("10101", "307", "1002", "西門", "1004", "市政府")));
        // The controller is kept so that the lifecycle can be paused and resumed below.
        ActivityController<VIRoutePlanResultActivity> result = Robolectric.buildActivity(VIRoutePlanResultActivity.class, trip).setup();
        TextView estimate = result.get().findViewById(R.id.txt_dynamic);
        waitFor(() -> "5分".equals(estimate.getText().toString()));

        // Pause, move the clock, resume: the estimate can only change to 4分 if resuming reloads
        // it.
        result.pause();
        server.setTime(LocalTime.of(8, 2));
        result.resume();
        waitFor(() -> "4分".equals(estimate.getText().toString()));
    }
}
