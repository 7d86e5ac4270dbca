/*
 * Covers the message centre and its detail screens. Before each test a new StubServer is started
 * and the user signed in; after each the server is stopped. The first test waits for both tabs'
 * data and checks the group counts. It then moves the ViewPager to the traffic page, finds its
 * list with find, taps a row and checks the extras handed to MessageDetailActivity. The other
 * tests build MessageDetailActivity from hand-made intents to check its text, its open-link button
 * and the page it loads. One of them switches StartApplication.local_language to EN and restores
 * ZH in a finally block.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.vo.MessageOBj;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterTest {

    /**
     * An instance field, so each test gets its own server, started in setUp and stopped in
     * tearDown.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = MainTestSupport.startServer();
        MainTestSupport.signIn("");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void messageCentreGroupsTheMessagesAndOpensOne() {
        // visible() attaches the window so views get laid out, which the width comparison below
        // needs.
        MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().visible().get();
        // Both tabs load their data separately, so the test waits until neither list is null.
        MainTestSupport.waitFor(() -> centre.getRealTimeData() != null && centre.getTrafficData() != null);
        // idleFor runs the main-looper tasks that fall due within one second, letting the lists
        // settle before they are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // Real-time tab: MRT first, then marquee, then notifications, each under its header.
        List<Object> realtime = centre.getRealTimeData();
        // Three groups, each a header followed by its one item, give 6 entries: MRT header and
        // item, marquee header and item, notification header and item.
        assertEquals(6, realtime.size());
        // Index 1 is the MRT item, placed right after its header at index 0.
        assertEquals("捷運淡水信義線列車延誤約10分鐘", ((MessageOBj.RealtimeGroupBean) realtime.get(1)).getTitle());
        assertEquals(1, centre.getMarquee().size());
        assertEquals(1, centre.getNOtification().size());
        // Traffic tab: news, control and disaster.
        assertEquals(1, centre.getTrafficNews().size());
        assertEquals(1, centre.getTrafficControl().size());
        assertEquals(1, centre.getDisaster().size());

        // Tapping the news item opens its detail with its text, link and pictures.
        centre.mViewPager.setCurrentItem(1);
        // Lets the page switch and its list layout finish before the view lookups below.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // The pager's second child view is read as the traffic page.
        View page = centre.mViewPager.getChildAt(1);
        androidx.recyclerview.widget.RecyclerView list = find(page, androidx.recyclerview.widget.RecyclerView.class);
        // The list fills its page, not just the width of its texts.
        assertEquals(page.getWidth(), list.getWidth());
        // findViewHolderForAdapterPosition gives null for positions not laid out, so this relies
        // on the layout done by the idle above.
        View row = list.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("週末松山路交通管制", ((TextView) row.findViewById(R.id.msg)).getText().toString());
        row.performClick();
        // nextStarted checks that the tap started MessageDetailActivity and returns its intent.
        Intent detail = MainTestSupport.nextStarted(centre, MessageDetailActivity.class);
        assertEquals("週末松山路交通管制", detail.getStringExtra("title"));
        assertEquals("https://www.gov.taipei/news/2", detail.getStringExtra("url"));
        // The two entries are the pictures attached to this message.
        assertEquals(2, detail.getStringArrayListExtra("imgArray").size());
    }

    @Test
    public void englishMessageCentreReadsTheEnglishList() {
        // local_language is a static field shared by every test in the process, so the finally
        // block below puts ZH back.
        tms.tw.governmentcase.taipeitranwell.base.StartApplication.local_language = "EN";
        try {
            MessageCenterActivity centre = Robolectric.buildActivity(MessageCenterActivity.class).setup().get();
            // Only the traffic data is awaited, since the English title is read from the traffic
            // news list.
            MainTestSupport.waitFor(() -> centre.getTrafficData() != null);
            assertEquals("Weekend traffic control on Songshan Road", centre.getTrafficNews().get(0).getTitle());
        } finally {
            // Runs whether or not the assertion passed, so a failure here cannot leave EN set for
            // later tests.
            tms.tw.governmentcase.taipeitranwell.base.StartApplication.local_language = "ZH";
        }
    }

    @Test
    public void messageDetailShowsTheTextAndOpensItsLink() {
        // Carries a url extra and an empty picture list, the case in which the open button is
        // shown.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("title", "週末松山路交通管制")
                .putExtra("url", "https://www.gov.taipei/news/2")
                .putStringArrayListExtra("imgArray", new ArrayList<>());
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, i).setup().get();
        assertEquals("週末松山路交通管制", ((TextView) detail.findViewById(R.id.msg)).getText().toString());

        Button open = detail.findViewById(R.id.openWebBt);
        // The button is visible because the intent has a url; the test below checks it is gone
        // without one.
        assertEquals(View.VISIBLE, open.getVisibility());
        open.performClick();
        // openNext builds the MessageRelativeActivity that the click started.
        MessageRelativeActivity page = MainTestSupport.openNext(detail, MessageRelativeActivity.class);
        // Runs posted work, so the WebView's load has taken place before its URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        // The loaded URL is the url extra passed to the detail screen.
        assertEquals("https://www.gov.taipei/news/2", shadowOf(page.mWebView).getLastLoadedUrl());
    }

    @Test
    public void messageWithoutLinkHasNoOpenButton() {
        // Only a title is given, with no url extra.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MessageDetailActivity.class)
                .putExtra("title", "捷運延誤");
        MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, i).setup().get();
        assertEquals(View.GONE, detail.findViewById(R.id.openWebBt).getVisibility());
    }

    /**
     * Depth-first search that checks v itself first, then each child in order, and returns the
     * first view of the given type, or null if there is none.
     */
    private static <T extends View> T find(View v, Class<T> type) {
        if (type.isInstance(v)) return type.cast(v);
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                T found = find(g.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }
}
