package tms.tw.governmentcase.taipeitranwell.vim;

import static org.junit.Assert.assertEquals;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.click;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.dialog;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.next;
import static tms.tw.governmentcase.taipeitranwell.vim.VITestSupport.row;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalTime;
import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.VIFavoriteMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.VIGroupAddActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite.VIGroupMainActivity;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning.domain.VIRPRsObject;

/** Job 5: a new favourite group, a route added to it, and the group's page with the route's estimate. */
@RunWith(RobolectricTestRunner.class)
public class VIFavoriteTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = VITestSupport.startServer();
        server.setTime(LocalTime.of(8, 2));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void createGroupAddRouteAndSeeItsEstimate() {
        VIMainActivity home = VIHomeTest.home();
        click(home, R.id.bt_favorite);
        VIFavoriteMainActivity favourites = next(home, VIFavoriteMainActivity.class);
        assertEquals(1, ((TabLayout) favourites.findViewById(R.id.tabs)).getTabCount());

        click(favourites, R.id.group_management);
        VIGroupMainActivity groups = next(favourites, VIGroupMainActivity.class);
        click(groups, R.id.create_group);
        View edit = dialog(groups);
        ((EditText) edit.findViewById(R.id.contentET)).setText("上班");
        VITestSupport.tap(edit.findViewById(R.id.done));

        // The route-search screen's favourite button hands over the ride this way.
        List<VIRPRsObject> ride = List.of(new VIRPRsObject("10101", "307", "1002", "西門", "1004", "市政府"));
        Intent add = new Intent(home, VIGroupAddActivity.class).putExtra("dataList", new Gson().toJson(ride));
        VIGroupAddActivity adding = Robolectric.buildActivity(VIGroupAddActivity.class, add).setup().get();
        VITestSupport.tap(row(adding.findViewById(R.id.recycler_view), 1).findViewById(R.id.item_layout_01));

        click(home, R.id.bt_favorite);
        VIFavoriteMainActivity after = next(home, VIFavoriteMainActivity.class);
        assertEquals(2, ((TabLayout) after.findViewById(R.id.tabs)).getTabCount());
        RecyclerView work = (RecyclerView) ((ViewPager) after.findViewById(R.id.viewpager)).getChildAt(1);
        View line = row(work, 0);
        assertEquals("307", ((TextView) line.findViewById(R.id.title_01)).getText().toString());
        waitFor(() -> "4分".equals(((TextView) row(work, 0).findViewById(R.id.dynamic_01)).getText().toString()));
    }
}
