/*
 * Drives the road-information screens against a stub server that is started once for the class.
 * Each test signs in as "road" with the server's clock set to 8:00. The tests walk from the road
 * list on RoadInfoActivity to the section-speed list, then to the camera viewer and the
 * favourite-category picker. Robolectric builds each next screen from the intent the previous one
 * started. Helpers lay lists out at a fixed size so their rows can be read, and one test stops the
 * server to check that the speed screen recovers once the server restarts on the same port.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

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

import java.net.URL;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CCTVListActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CctvFavoriteCategoryActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.HighWayInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.RoadInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.RoadInfoSpeedActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.CCTV;
import tms.tw.mjpgkit.MjpegInputStream;

/** Road information: the roads by category, a road's section speeds and its cameras, their stream and preview. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class RoadInfoTest {
    /**
     * Static, so one server serves every test. The unreachable-server test replaces it with a
     * restarted instance, and stopServer then stops that instance.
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

    @Before
    public void signIn() {
        MainTestSupport.signIn("road");
        // Fixes the server's clock so that time-dependent speeds, such as the 8:00 values checked
        // below, come out the same on every run.
        server.setTime(LocalTime.of(8, 0));
    }

    /** Lays the list out on a phone-sized screen, so that its rows exist as views. */
    static RecyclerView laidOut(RecyclerView rv) {
        // Exact 1080 by 1920 specs force a full measure and layout. Before that the RecyclerView
        // has no child views, so getChildCount would return 0.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    static String text(View row, int id) {
        // Casts the found view to TextView. An id that is not a text view throws
        // ClassCastException, and an id that is not found ends in a NullPointerException on
        // getText.
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    static List<String> children(ExpandableListView elv, int group) {
        List<String> l = new ArrayList<>();
        // Reads the group's children through the adapter rather than the views, so the group does
        // not have to be expanded. Each child is cast to String.
        for (int i = 0; i < elv.getExpandableListAdapter().getChildrenCount(group); i++) {
            l.add((String) elv.getExpandableListAdapter().getChild(group, i));
        }
        return l;
    }

    @Test
    public void roadFromTheListShowsItsSectionSpeedsAndCameras() {
        RoadInfoActivity a = Robolectric.buildActivity(RoadInfoActivity.class).setup().get();
        ExpandableListView elv = a.findViewById(R.id.expand_list);
        // The adapter is set only after the road list arrives from the server, so the test waits
        // for it before counting groups.
        MainTestSupport.waitFor(() -> elv.getExpandableListAdapter() != null);
        assertEquals(3, elv.getExpandableListAdapter().getGroupCount());
        // Compares group 1's raw child strings in order, so both the four entries and their
        // sequence are checked.
        assertEquals(Arrays.asList("東西向", "忠孝東路", "南北向", "敦化南路"), children(elv, 1));

        // Expanding group 0 makes flat position 1 its first child instead of group 1's header.
        // ExpandableListView.performItemClick maps flat positions this way, so the click below
        // opens the first road of group 0.
        elv.expandGroup(0);
        elv.performItemClick(null, 1, 0);
        Intent speeds = MainTestSupport.nextStarted(a, RoadInfoSpeedActivity.class);
        assertEquals("市民大道", speeds.getStringExtra("RoadName"));
        // The route type travels as the string "1", not as an int extra.
        assertEquals("1", speeds.getStringExtra("RouteType"));

        RoadInfoSpeedActivity s = Robolectric.buildActivity(RoadInfoSpeedActivity.class, speeds).setup().get();
        RecyclerView rv = s.findViewById(R.id.road_info_speed_view);
        // As with the road list, the adapter appears only after the speeds arrive.
        MainTestSupport.waitFor(() -> rv.getAdapter() != null);
        laidOut(rv);
        // All three sections fit in the 1920-pixel height, so the child count equals the section
        // count.
        assertEquals(3, rv.getChildCount());
        View first = rv.getChildAt(0);
        // Rush hour at 8:00 halves the speeds.
        assertEquals(Arrays.asList("建國南路", "26", "24"),
                Arrays.asList(text(first, R.id.FreewayNameTv), text(first, R.id.LeftSpeedTv), text(first, R.id.RightSpeedTv)));
        // Only the left direction of the first section has a camera, so only its camera icon is
        // visible and the right one is GONE.
        assertEquals(View.VISIBLE, first.findViewById(R.id.LeftImgCCTV).getVisibility());
        assertEquals(View.GONE, first.findViewById(R.id.RightImgCCTV).getVisibility());

        first.findViewById(R.id.LeftImgCCTV).performClick();
        Intent cctv = MainTestSupport.nextStarted(s, CCTVListActivity.class);
        // The camera's id and the road's camera list (two entries) travel as extras. The viewer is
        // built from this same intent in the next step.
        assertEquals("C0001", cctv.getStringExtra("cctvId"));
        assertEquals(2, ((List<?>) cctv.getSerializableExtra("CCTVList")).size());

        CCTVListActivity c = Robolectric.buildActivity(CCTVListActivity.class, cctv).setup().get();
        // The add-to-favourites button hands a CCTV object to the category picker as a
        // Serializable extra, which is checked here by its id.
        c.findViewById(R.id.add_fav_btn).performClick();
        Intent fav = MainTestSupport.nextStarted(c, CctvFavoriteCategoryActivity.class);
        assertEquals("C0001", ((CCTV) fav.getSerializableExtra("cctv")).getCctvId());
    }

    @Test
    public void cameraViewerPlaysTheServersStreamAndPreview() throws Exception {
        // Builds the speed screen's intent by hand, with the same extras the road list sends,
        // instead of going through the list.
        Intent speeds = new Intent(RuntimeEnvironment.getApplication(), RoadInfoSpeedActivity.class)
                .putExtra("RoadName", "市民大道").putExtra("RouteType", "1");
        RoadInfoSpeedActivity s = Robolectric.buildActivity(RoadInfoSpeedActivity.class, speeds).setup().get();
        RecyclerView rv = s.findViewById(R.id.road_info_speed_view);
        MainTestSupport.waitFor(() -> rv.getAdapter() != null);
        // Opens the first section's left camera, as in the first test, to get the viewer's intent.
        laidOut(rv).getChildAt(0).findViewById(R.id.LeftImgCCTV).performClick();
        Intent cctv = MainTestSupport.nextStarted(s, CCTVListActivity.class);
        CCTVListActivity c = Robolectric.buildActivity(CCTVListActivity.class, cctv).setup().get();
        // The viewer's page shows the camera's MJPEG from the server, which keeps sending frames; the preview is its picture.
        String url = server.baseUrl() + "/cctv/C0001.mjpg";
        // The viewer loads HTML into its WebView rather than a URL. The check therefore reads the
        // data of the last loadDataWithBaseURL call and looks for the stream URL inside single
        // quotes.
        assertTrue(shadowOf((WebView) c.findViewById(R.id.cctv_web_view)).getLastLoadDataWithBaseURL().data.contains("'" + url + "'"));
        // Reads the stream from the intent's url extra. The first frame is read and dropped, so
        // the width check runs on a second frame and shows that the stream goes on past one
        // picture.
        MjpegInputStream in = MjpegInputStream.read(cctv.getStringExtra("url"));
        in.readMjpegFrame();
        assertEquals(320, in.readMjpegFrame().getWidth());
        in.close();
        // The preview is a still image at imgUrl. It is fetched over a plain URL connection,
        // decoded, and must be 240 pixels high.
        assertEquals(240, BitmapFactory.decodeStream(new URL(cctv.getStringExtra("imgUrl")).openStream()).getHeight());
    }

    @Test
    public void roadSpeedsStayOpenWhileTheServerIsUnreachableAndLoadWhenItIsBack() {
        Intent speeds = new Intent(RuntimeEnvironment.getApplication(), RoadInfoSpeedActivity.class)
                .putExtra("RoadName", "市民大道").putExtra("RouteType", "1");
        // The port is kept so that the restarted server listens on the same port the activity is
        // requesting.
        int port = server.port();
        server.stop();
        ActivityController<RoadInfoSpeedActivity> c;
        try {
            // Setup runs while the port refuses connections, so the screen's first request fails.
            c = Robolectric.buildActivity(RoadInfoSpeedActivity.class, speeds).setup();
            // The refused request's error arrives within this second.
            long end = System.currentTimeMillis() + 1000;
            MainTestSupport.waitFor(() -> System.currentTimeMillis() > end);
        } finally {
            // Placed in finally so the server comes back even if setup throws, which keeps later
            // tests and the static field usable.
            server = StubServer.start(port);
        }
        // The test relies on pause followed by resume to make the screen request the speeds again,
        // this time from the restarted server.
        c.pause().resume();
        RecyclerView rv = c.get().findViewById(R.id.road_info_speed_view);
        MainTestSupport.waitFor(() -> rv.getAdapter() != null);
        // Counts items through the adapter, so no layout is needed here.
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    @Test
    public void freewayCategoryOpensTheFreewayPage() {
        RoadInfoActivity a = Robolectric.buildActivity(RoadInfoActivity.class).setup().get();
        ExpandableListView elv = a.findViewById(R.id.expand_list);
        MainTestSupport.waitFor(() -> elv.getExpandableListAdapter() != null);
        // In this fresh activity no group has been expanded, so flat position 2 is the third
        // group's header, the freeway category.
        elv.performItemClick(null, 2, 0);
        HighWayInfoActivity h = MainTestSupport.openNext(a, HighWayInfoActivity.class);
        WebView web = h.findViewById(R.id.web_view);
        // The freeway page loads the fixed address ApiList.ROAD_1968 into its WebView.
        assertEquals(ApiList.ROAD_1968, shadowOf(web).getLastLoadedUrl());
    }
}
