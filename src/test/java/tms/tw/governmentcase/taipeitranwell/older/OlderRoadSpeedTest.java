/*
 * Robolectric tests that drive the older road-speed screens against one stub HTTP server, which is
 * started once for the class with its clock set to noon. Each test builds an activity and polls
 * until its list adapter is set. It then flattens the rows into a "name speed speed|…" string with
 * rows(), or clicks a row or camera icon and reads the intent that the click started. Tests that
 * change a server route first keep the current handler from route(). They put it back in a finally
 * block, so later tests in the class see the default data again. shownList finds the list to read
 * by walking the view tree.
 */
package tms.tw.governmentcase.taipeitranwell.older;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.LocalTime;
import java.util.Arrays;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.RealInfoRoad;
import tms.tw.governmentcase.taipeitranwell.RoadFreeway;
import tms.tw.governmentcase.taipeitranwell.RoadInfo_Freeway;
import tms.tw.governmentcase.taipeitranwell.RoadInfo_Speed;
import tms.tw.governmentcase.taipeitranwell.RoadInformation;
import tms.tw.governmentcase.taipeitranwell.RoadInformation2;
import tms.tw.governmentcase.taipeitranwell.ShowCCTV;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.mjpgkit.MjpegView3;

/** The older road information: an expressway's speeds both ways and its cameras, and a freeway's by interchange. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rTW")
public class OlderRoadSpeedTest {
    /**
     * Shared by every test in the class, so any route a test replaces must be restored before the
     * test ends.
     */
    private static StubServer server;

    @BeforeClass
    public static void startServer() {
        server = MainTestSupport.startServer();
        // Set once for the whole class, so every test gets its responses for the same time of day.
        server.setTime(LocalTime.of(12, 0));
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
    }

    @Test
    public void roadsAndFreewaysShowTheirSpeeds() {
        RealInfoRoad road = Robolectric.buildActivity(RealInfoRoad.class,
                new Intent(RuntimeEnvironment.getApplication(), RealInfoRoad.class)).setup().visible().get();
        road.findViewById(10000).performClick();
        // The expressways under their two headings: north-south, then east-west.
        ListView roads = shownList(road.getWindow().getDecorView());
        // Two headings and two roads: items 1 and 3 are the roads, one under each heading.
        assertEquals(4, roads.getAdapter().getCount());
        assertEquals("建國高架道路", roads.getAdapter().getItem(1));
        assertEquals("市民大道", roads.getAdapter().getItem(3));
        // Picks 建國高架道路, whose click starts RoadInformation2; nextStarted then supplies that intent
        // to build the next screen.
        shadowOf(roads).performItemClick(1);

        // Northbound from its south end: each crossing with the speeds of the section on from it, both ways.
        RoadInformation2 speeds = Robolectric.buildActivity(RoadInformation2.class,
                MainTestSupport.nextStarted(road, RoadInformation2.class)).setup().visible().get();
        // The search starts at contextlayout, so only a list inside that layout is read.
        ListView links = shownList(speeds.findViewById(R.id.contextlayout));
        // The adapter is set only once the server's speeds have arrived, so the test polls for it
        // before reading rows.
        MainTestSupport.waitFor(() -> links.getAdapter() != null);
        // The last crossing has no section beyond it, so rows() writes its name with no speeds.
        assertEquals("信義路 55 25|市民大道 40 48|民權東路", rows(links));

        // The freeway menu sends the freeway's number.
        RoadInfo_Freeway freeway = Robolectric.buildActivity(RoadInfo_Freeway.class,
                new Intent(RuntimeEnvironment.getApplication(), RoadInfo_Freeway.class).putExtra("TitleName", "國道資訊")
                        .putExtra("RoadName", "國道一號").putExtra("RoadType", "2").putExtra("FreewayId", "1")).setup().visible().get();
        ListView sections = shownList(freeway.getWindow().getDecorView());
        MainTestSupport.waitFor(() -> sections.getAdapter() != null);
        // The two closing 三重 rows show no speeds, so only their names appear.
        assertEquals("內湖 92 88|圓山 72 45|台北 35 62|三重|三重", rows(sections));
        // Saves a screenshot of the freeway list for inspection.
        MainTestSupport.png(freeway, "older-roadinfo-freeway.png");
    }

    @Test
    public void theExpresswaysCamerasPlayTheirStreams() {
        // As the menu's expressway heading opens it.
        RoadInfo_Speed road = Robolectric.buildActivity(RoadInfo_Speed.class, new Intent(RuntimeEnvironment.getApplication(), RoadInfo_Speed.class)
                .putExtra("TitleName", "快速道路").putExtra("RoadName", "市民大道").putExtra("RoadType", "1")).setup().visible().get();
        ListView links = road.findViewById(R.id.ListLv);
        MainTestSupport.waitFor(() -> links.getAdapter() != null);
        // Eastbound, 建國南路 to 復興南路 and on to 光復南路: a camera each, which shows the stand-in's
        // frames (320 wide), not the error picture.
        int played = 0;
        // getView(i, null, links) inflates a new row for each position, so rows that are off
        // screen are checked too.
        for (int i = 0; i < links.getAdapter().getCount(); i++) {
            View icon = links.getAdapter().getView(i, null, links).findViewById(R.id.LeftImgCCTV);
            // Rows without a visible camera icon are passed over, so played counts only rows that
            // offer a camera.
            if (icon == null || icon.getVisibility() != View.VISIBLE) continue;
            icon.performClick();
            ActivityController<ShowCCTV> cctv = Robolectric.buildActivity(ShowCCTV.class, MainTestSupport.nextStarted(road, ShowCCTV.class)).setup();
            // The MJPEG player is the first child of the CCTVRl layout.
            MjpegView3 video = (MjpegView3) ((ViewGroup) cctv.get().findViewById(R.id.CCTVRl)).getChildAt(0);
            MainTestSupport.waitFor(() -> {
                // Each poll draws the view onto a throwaway 1×1 bitmap. It then passes only once
                // the view's drawable is a bitmap 320 pixels wide.
                video.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
                return video.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) video.getDrawable()).getBitmap().getWidth() == 320;
            });
            // Each camera activity is paused and stopped before the next row's camera is opened.
            cctv.pause().stop();
            played++;
        }
        // Exactly two rows of 市民大道 show a camera icon, and each must have played.
        assertEquals(2, played);
    }

    @Test
    public void aFreewaysCameraTapLeavesTheScreenFreeWhileTheCamerasAreFetched() {
        RoadFreeway freeway = Robolectric.buildActivity(RoadFreeway.class, new Intent(RuntimeEnvironment.getApplication(), RoadFreeway.class)
                .putExtra("RoadName", "國道一號,1")).setup().visible().get();
        ListView sections = shownList(freeway.findViewById(R.id.contextlayout));
        MainTestSupport.waitFor(() -> sections.getAdapter() != null);
        // The server holds the cameras back until the tap has returned.
        CountDownLatch tapped = new CountDownLatch(1);
        // route() returns the handler in use, so the wrapper below can delegate to it and the
        // finally block can restore it.
        StubServer.Handler cameras = server.route("/tpBusAPI/expoapi/GetCCTV.aspx");
        // The request waits up to 5 s for the latch. If the tap blocked until the fetch ended, the
        // latch would time out and the server would answer null instead of the cameras.
        server.on("/tpBusAPI/expoapi/GetCCTV.aspx", r -> tapped.await(5, TimeUnit.SECONDS) ? cameras.handle(r) : null);
        try {
            // 圓山, northbound.
            sections.getAdapter().getView(1, null, sections).findViewById(R.id.RightImgCCTV).performClick();
            // Reached only once performClick has returned; releasing the latch lets the held
            // camera request finish.
            tapped.countDown();
            // ShowCCTV is started only after the camera list comes back, so the test polls for the
            // started activity.
            MainTestSupport.waitFor(() -> shadowOf(freeway).peekNextStartedActivity() != null);
            assertEquals("[國道1號 圓山 北向]", Arrays.toString(MainTestSupport.nextStarted(freeway, ShowCCTV.class).getStringArrayExtra("CCTVLocation")));
        } finally {
            // Runs even when an assertion fails, so the other tests get the default camera data.
            server.on("/tpBusAPI/expoapi/GetCCTV.aspx", cameras);
        }
    }

    @Test
    public void aFreewaysShortRowIsSkipped() {
        StubServer.Handler speeds = server.route("/tpBusAPI/ExpoAPI/InterChangeRoadspeed.aspx");
        // The freeway's rows, then one of two fields.
        server.on("/tpBusAPI/ExpoAPI/InterChangeRoadspeed.aspx", r -> speeds.handle(r) + "|_國道1號,_N");
        try {
            RoadFreeway freeway = Robolectric.buildActivity(RoadFreeway.class, new Intent(RuntimeEnvironment.getApplication(), RoadFreeway.class)
                    .putExtra("RoadName", "國道一號,1")).setup().visible().get();
            ListView sections = shownList(freeway.findViewById(R.id.contextlayout));
            MainTestSupport.waitFor(() -> sections.getAdapter() != null);
            // The short row adds nothing, so the list holds the freeway's rows alone.
            assertEquals("內湖 92 88|圓山 72 45|台北 35 62|三重", rows(sections));
            // The freeway mode of the road information: four interchanges, a row between each two.
            RoadInformation info = Robolectric.buildActivity(RoadInformation.class, new Intent(RuntimeEnvironment.getApplication(), RoadInformation.class)
                    .putExtra("RoadName", "國道1號,1").putExtra("state", "2")).setup().visible().get();
            ListView links = shownList(info.findViewById(R.id.contextlayout));
            MainTestSupport.waitFor(() -> links.getAdapter() != null);
            // Four interchanges plus the three rows between them give 7 items.
            assertEquals(7, links.getAdapter().getCount());
        } finally {
            server.on("/tpBusAPI/ExpoAPI/InterChangeRoadspeed.aspx", speeds);
        }
    }

    @Test
    public void aRoadRowLeftToTheCameraTableOpensItsOwnLinksCamera() {
        String path = "/tpBusAPI/ExpoAPI/InterChangeRoadspeed.aspx";
        StubServer.Handler speeds = server.route(path);
        // Two sections both ways, each with camera flag 2: their cameras are found in the app's linkcctv table.
        server.on(path, r -> String.join("|_", ",_市民大道,_E,_L0001,_建國南路,_,_,_0,_40,_,_,_2",
                ",_市民大道,_W,_L0002,_建國南路,_,_,_0,_45,_,_L0002,_2", ",_市民大道,_E,_L0003,_復興南路,_,_,_1,_50,_,_,_2",
                ",_市民大道,_W,_L0004,_復興南路,_,_,_1,_55,_,_L0004,_2"));
        try {
            RoadInformation info = Robolectric.buildActivity(RoadInformation.class, new Intent(RuntimeEnvironment.getApplication(), RoadInformation.class)
                    .putExtra("RoadName", "市民大道,市民大道")).setup().visible().get();
            ListView links = shownList(info.findViewById(R.id.contextlayout));
            MainTestSupport.waitFor(() -> links.getAdapter() != null);
            // Item 1 is expected to be the row for 建國南路; its click fetches the camera and starts
            // ShowCCTV.
            shadowOf(links).performItemClick(1);
            MainTestSupport.waitFor(() -> shadowOf(info).peekNextStartedActivity() != null);
            // The camera name is built from the road and the crossing, as 市民大道-建國南路口.
            assertEquals("[市民大道-建國南路口]", Arrays.toString(MainTestSupport.nextStarted(info, ShowCCTV.class).getStringArrayExtra("CCTVLocation")));
        } finally {
            server.on(path, speeds);
        }
    }

    /** Each row: its name and the speeds it shows (north or west first). */
    private static String rows(ListView list) {
        // Every row is inflated fresh, so a recycled view from another row cannot leak into the
        // text.
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View row = list.getAdapter().getView(i, null, list);
            // Rows are separated by "|" with none before the first. Each row starts with the text
            // of FreewayNameTv.
            b.append(i > 0 ? "|" : "").append(((TextView) row.findViewById(R.id.FreewayNameTv)).getText());
            // RightSpeedTv is read before LeftSpeedTv, giving the north- or westbound speed first.
            for (int id : new int[]{R.id.RightSpeedTv, R.id.LeftSpeedTv}) {
                TextView t = row.findViewById(id);
                // A speed is appended only when both its own text view and the enclosing
                // SpeedLayout are visible; otherwise the row contributes its name alone.
                if (t.getVisibility() == View.VISIBLE && row.findViewById(R.id.SpeedLayout).getVisibility() == View.VISIBLE) b.append(' ').append(t.getText());
            }
        }
        return b.toString();
    }

    private static ListView shownList(View v) {
        // isShown() is true only when the view and all its ancestors are visible, so hidden lists
        // are skipped.
        if (v instanceof ListView && v.isShown()) return (ListView) v;
        // Depth-first and in child order: the first shown ListView found is returned, or null if
        // there is none.
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                ListView l = shownList(((ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        return null;
    }
}
