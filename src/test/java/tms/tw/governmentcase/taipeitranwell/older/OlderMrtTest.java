/*
 * Robolectric tests, run in the zh-rTW locale, of the older MRT screens. RealInfoMRT is reached
 * from ServiceInfo, and RealInfoMRTMap is reached from RealInfoMRT. The tests fetch the same page
 * the web view loaded, using Http, and find the link calls in it with regular expressions. Each
 * JavaScript interface method is called on a thread of its own through CompletableFuture, as a
 * WebView would call it. The test then idles the main looper so that the dialog or text the method
 * posts appears before it is checked. One StubServer, started for the class, serves the pages and
 * the station data.
 */
package tms.tw.governmentcase.taipeitranwell.older;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.nextStarted;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.open;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.concurrent.CompletableFuture;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.RealInfoMRT;
import tms.tw.governmentcase.taipeitranwell.RealInfoMRTMap;
import tms.tw.governmentcase.taipeitranwell.ServiceInfo;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;

/** The oldest home page's MRT page: a station picked from its list shows the station's information; two picked on its map, the trip between them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class OlderMrtTest {
    /**
     * Started once for the class and shared by both tests.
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
    public void aStationPickedFromTheListShowsItsInformation() throws Exception {
        ServiceInfo home = open(ServiceInfo.class, new Intent(RuntimeEnvironment.getApplication(), ServiceInfo.class));
        // The home page's buttons are found by a computed view id rather than by an R.id constant.
        home.findViewById(0x2710 + 3).performClick();
        RealInfoMRT mrt = open(RealInfoMRT.class, nextStarted(home, RealInfoMRT.class));
        mrt.findViewById(R.id.btn1).performClick();
        // The WebView is taken by position: the second child of the first child of contextlayout.
        // The cast fails if that layout changes.
        WebView web = (WebView) ((ViewGroup) ((ViewGroup) mrt.findViewById(R.id.contextlayout)).getChildAt(0)).getChildAt(1);
        assertTrue(web.isShown());
        String url = shadowOf(web).getLastLoadedUrl();
        // The query adds phone=android and lang=cht to the base address held in
        // HttpGetURL._mrt_android.
        assertEquals(HttpGetURL._mrt_android + "?phone=android&lang=cht", url);

        // The page's link of 台北車站 calls the screen's interface, as the WebView runs it: on a thread of its own.
        String page = new Http().getData(url, "", "GET");
        // Captures the word characters passed to jsViewMRTID in the link whose text is 台北車站.
        Matcher link = Pattern.compile("jsViewMRTID\\('(\\w+)'\\);return false\">台北車站<").matcher(page);
        assertTrue(link.find());
        // get() waits for the call and rethrows its exception. The call posts to the main thread,
        // and idling the looper runs that post so the dialog exists.
        CompletableFuture.runAsync(() -> mrt.jsViewMRTID(link.group(1))).get();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog info = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("台北車站\n地址：臺北市中正區忠孝西路一段49號\n電梯：M8出口\n詢問處：大廳，近M8出口\n\n可轉乘淡水信義線、臺鐵與高鐵\nM8出口旁有YouBike站",
                shadowOf(info).getMessage().toString());

        // A line's link shows the line and its stations.
        Matcher route = Pattern.compile("jsViewMRTroute\\('([^']+)'\\)").matcher(page);
        assertTrue(route.find());
        CompletableFuture.runAsync(() -> mrt.jsViewMRTroute(route.group(1))).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The line's text is passed with <br> in it, and the dialog shows each <br> as a line
        // break.
        assertEquals(route.group(1).replace("<br>", "\n"), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // A station the server has no information on: each button of its empty dialog only closes it.
        for (int button : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEUTRAL, AlertDialog.BUTTON_NEGATIVE}) {
            // A fresh empty dialog is made for each button, because the previous one was closed by
            // its click.
            CompletableFuture.runAsync(() -> mrt.jsViewMRTID("none")).get();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog none = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("", shadowOf(none).getMessage().toString());
            none.getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // Every one of the three buttons only dismisses the dialog.
            assertFalse(none.isShowing());
        }
        // None of the calls or button clicks started another activity.
        assertNull(shadowOf(mrt).getNextStartedActivity());
    }

    @Test
    public void twoStationsPickedOnTheMapShowTheTripBetweenThem() throws Exception {
        // Opened directly, not through ServiceInfo.
        RealInfoMRT mrt = open(RealInfoMRT.class, new Intent(RuntimeEnvironment.getApplication(), RealInfoMRT.class));
        mrt.findViewById(R.id.btn2).performClick();
        RealInfoMRTMap map = open(RealInfoMRTMap.class, nextStarted(mrt, RealInfoMRTMap.class));
        // Fetches the map page the web view loaded, so its links can be read.
        String page = new Http().getData(shadowOf((WebView) map.findViewById(R.id.webView1)).getLastLoadedUrl(), "", "GET");

        // The map's station links call viewSource("name,_id") on the web view's own thread: one station, made the start, then another.
        Matcher pick = Pattern.compile("viewSource\\('(([^',]+),_\\w+)'\\)").matcher(page);
        assertTrue(pick.find());
        String start = pick.group(2), first = pick.group(1);
        CompletableFuture.runAsync(() -> map.viewSource(first)).get();
        shadowOf(Looper.getMainLooper()).idle();
        // A single pick shows that station's name.
        assertEquals(start, ((TextView) map.findViewById(R.id.textView_name)).getText().toString());
        // Ticking the start box marks the shown station as the trip's start.
        map.findViewById(R.id.checkBox_start).performClick();
        // find() resumes after the previous match, so the second pick is the next station link on
        // the page.
        assertTrue(pick.find());
        String end = pick.group(2), second = pick.group(1);
        CompletableFuture.runAsync(() -> map.viewSource(second)).get();
        shadowOf(Looper.getMainLooper()).idle();
        // The second pick gives a dialog of the form "start->end", built from the two names.
        assertEquals(start + "->" + end, shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
