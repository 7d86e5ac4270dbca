/*
 * Robolectric tests, run in the zh-rTW locale with native graphics so that MainTestSupport.png can
 * save real screenshots. They cover several older screens: the MainActivity2 side menu that leads
 * to Info_Road2, the two web view screens and the extras each one reads, RealInfoBlueway when its
 * dock request is late or fails, and ShowCCTV with the extras its callers send. All of them share
 * one StubServer started for the class. The blue way tests replace the dockgps route's handler and
 * put it back in finally blocks. The webView helper digs the WebView out of a container, so its
 * last loaded URL can be checked through Robolectric's shadow.
 */
package tms.tw.governmentcase.taipeitranwell.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.Info_Road2;
import tms.tw.governmentcase.taipeitranwell.MainActivity2;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.RealInfoBlueway;
import tms.tw.governmentcase.taipeitranwell.ShowCCTV;
import tms.tw.governmentcase.taipeitranwell.ShowWebView;
import tms.tw.governmentcase.taipeitranwell.ShowWebView_TopImg;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;

/** The older frame's menu leads to the road information; the older web and camera screens take what they are sent. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "zh-rTW")
public class OlderInfoRoadWebTest {
    /**
     * Shared by every test in the class; it is started once before the first test and stopped
     * after the last.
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

    @Test
    public void theFramesMenuOpensTheRoadInformation() throws Exception {
        // setup() takes the activity through create, start and resume, so the frame is live before
        // its layout is replaced.
        MainActivity2 frame = Robolectric.buildActivity(MainActivity2.class,
                new Intent(RuntimeEnvironment.getApplication(), MainActivity2.class)).setup().get();
        // The test sets mlayout02 itself and only then calls AddLeft1MenuBtns, so the drawer and
        // LeftList1 looked up below belong to this layout.
        frame.setContentView(R.layout.mlayout02);
        frame.AddLeft1MenuBtns();
        // The drawer is the root of the content view, which is the first child of
        // android.R.id.content.
        DrawerLayout drawer = (DrawerLayout) ((ViewGroup) frame.findViewById(android.R.id.content)).getChildAt(0);
        // The false argument skips the animation, so isDrawerOpen is already true on the next
        // line.
        drawer.openDrawer(GravityCompat.START, false);
        assertTrue(drawer.isDrawerOpen(GravityCompat.START));
        ListView menu = frame.findViewById(R.id.LeftList1);
        // Robolectric lays out no rows until populateItems runs; without it, performItemClick(1)
        // would find no child at position 1.
        shadowOf(menu).populateItems();
        shadowOf(menu).performItemClick(1);

        // visible() attaches the window, which isShown needs in order to return true for RoadBtn02
        // and, later, the list.
        Info_Road2 road = Robolectric.buildActivity(Info_Road2.class, MainTestSupport.nextStarted(frame, Info_Road2.class)).setup().visible().get();
        assertEquals(road.getString(R.string.Title_Road), ((TextView) road.findViewById(R.id.pageTitle)).getText().toString());
        assertTrue(road.findViewById(R.id.RoadBtn02).isShown());
        MainTestSupport.png(road, "older-info-road2.png");

        // The main roads come from the server, the north-south ones under the first heading.
        ListView roads = road.findViewById(R.id.ListLv);
        // Each try clicks RoadBtn02 again, and the adapter check runs only if performClick
        // returned true. Polling stops once the server's roads have set an adapter on the list.
        MainTestSupport.waitFor(() -> road.findViewById(R.id.RoadBtn02).performClick() && roads.getAdapter() != null);
        assertTrue(roads.isShown());
        // The adapter's items are compared directly as strings, at positions 1 and 3.
        assertEquals("敦化南路", roads.getAdapter().getItem(1));
        assertEquals("忠孝東路", roads.getAdapter().getItem(3));
    }

    @Test
    public void theWebPagesLoadTheAddressTheyAreSent() {
        // The page is served by the StubServer, so the web views load a local address.
        String page = server.baseUrl() + "/older/page.html";
        // The older senders give the address and title under "url" and "Name".
        ShowWebView web = Robolectric.buildActivity(ShowWebView.class, new Intent(RuntimeEnvironment.getApplication(), ShowWebView.class)
                .putExtra("url", page).putExtra("Name", "藍色公路")).setup().get();
        // The WebView sits somewhere inside ContentLayout; webView finds it, and the shadow
        // reports the last URL passed to loadUrl.
        assertEquals(page, shadowOf(webView(web.findViewById(R.id.ContentLayout))).getLastLoadedUrl());
        assertEquals("藍色公路", ((TextView) web.findViewById(R.id.TitleTv)).getText().toString());

        ShowWebView_TopImg top = Robolectric.buildActivity(ShowWebView_TopImg.class, new Intent(RuntimeEnvironment.getApplication(), ShowWebView_TopImg.class)
                .putExtra("Url", page).putExtra("TitleName", "國道").putExtra("TitleImgTyp", "2")).setup().visible().get();
        assertEquals(page, shadowOf(webView(top.findViewById(R.id.ContentLayout))).getLastLoadedUrl());
        MainTestSupport.png(top, "older-webview-topimg.png");
    }

    @Test
    public void theBluewayScreenOpensBeforeItsDocksArrive() {
        // The server holds the docks back until the screen has opened.
        CountDownLatch opened = new CountDownLatch(1);
        // Keeps the normal dock handler so it can serve the delayed answer and be restored
        // afterwards.
        StubServer.Handler docks = server.route("/busstation/dockgps.aspx");
        // The request thread blocks for up to 5 seconds on the latch. If the count reaches zero in
        // time, the saved handler answers; otherwise the handler returns null. setup() has to
        // return before the countdown below, so a screen that waited for its docks while opening
        // would stall and then get no answer.
        server.on("/busstation/dockgps.aspx", r -> opened.await(5, TimeUnit.SECONDS) ? docks.handle(r) : null);
        try {
            RealInfoBlueway blueway = Robolectric.buildActivity(RealInfoBlueway.class,
                    new Intent(RuntimeEnvironment.getApplication(), RealInfoBlueway.class)).setup().get();
            // Counting down only after setup() returned proves the screen opened with the request
            // still pending.
            opened.countDown();
            ListView list = blueway.findViewById(R.id.resultlist);
            MainTestSupport.waitFor(() -> list.getAdapter() != null);
            // Four docks come from the server's dockgps answer.
            assertEquals(4, list.getAdapter().getCount());
        } finally {
            server.on("/busstation/dockgps.aspx", docks);
        }
    }

    @Test
    public void theBluewayScreenListsNoDocksWhenTheirRequestFails() {
        StubServer.Handler docks = server.route("/busstation/dockgps.aspx");
        // A null answer makes the request fail.
        server.on("/busstation/dockgps.aspx", r -> null);
        try {
            RealInfoBlueway blueway = Robolectric.buildActivity(RealInfoBlueway.class,
                    new Intent(RuntimeEnvironment.getApplication(), RealInfoBlueway.class)).setup().get();
            ListView list = blueway.findViewById(R.id.resultlist);
            MainTestSupport.waitFor(() -> list.getAdapter() != null);
            // On failure the list still gets an adapter, and that adapter holds no rows.
            assertEquals(0, list.getAdapter().getCount());
        } finally {
            server.on("/busstation/dockgps.aspx", docks);
        }
    }

    @Test
    public void theCameraScreenTakesTheOlderSendersKeys() {
        // RoadFreeway and its kin send the cameras under the singular keys.
        ShowCCTV cctv = Robolectric.buildActivity(ShowCCTV.class, new Intent(RuntimeEnvironment.getApplication(), ShowCCTV.class)
                .putExtra("CCTVLocation", new String[]{"市民大道-建國南路口", "忠孝東路-敦化南路口"})
                .putExtra("CCTVUrl", new String[]{server.baseUrl() + "/cctv/C0001", server.baseUrl() + "/cctv/C0003"})).setup().get();
        // The page title shows the first of the two locations sent.
        assertEquals("市民大道-建國南路口", ((TextView) cctv.findViewById(R.id.pageTitle)).getText().toString());
        // One row for each URL in the CCTVUrl array.
        assertEquals(2, ((ListView) cctv.findViewById(R.id.ListLv)).getAdapter().getCount());
    }

    /**
     * Searches depth first in child order and returns the first WebView found, or null when the
     * tree has none.
     */
    private static WebView webView(View v) {
        if (v instanceof WebView) return (WebView) v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                WebView w = webView(((ViewGroup) v).getChildAt(i));
                if (w != null) return w;
            }
        return null;
    }
}
