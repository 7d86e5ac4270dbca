/*
 * Hosts WebFragment in a plain FragmentActivity and reads the WebView's loads through
 * ShadowWebView, without any server. The fragment opens on the Taipei page with a no-cache header
 * and the Taipei title. The right-hand button switches the page and the title to New Taipei, and
 * its label turns to the other city. The expand button then opens the page currently shown in an
 * outside viewer through an ACTION_VIEW intent.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.WebFragment;

/** The main screen's rehabilitation-bus tab: the two cities' pages from raw/vi_reha_bus. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class RehabBusWebTest {

    @Test
    public void showsTaipeiPageSwitchesCityAndOpensItOutside() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow attaches the fragment at once, so its views can be found on the next line.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WebFragment()).commitNow();
        ShadowWebView web = shadowOf((WebView) host.findViewById(R.id.web_view));
        assertEquals("https://www.pto.gov.taipei/", web.getLastLoadedUrl());
        // The header map comes from the last load, so the Taipei page must be requested with
        // Cache-Control set to no-cache.
        assertEquals("no-cache", web.getLastAdditionalHttpHeaders().get("Cache-Control"));
        assertEquals("臺北市復康巴士", ((TextView) host.findViewById(R.id.title_view)).getText().toString());

        host.findViewById(R.id.right_layout).performClick();
        assertEquals("https://www.traffic.ntpc.gov.tw/", web.getLastLoadedUrl());
        assertEquals("新北市復康巴士", ((TextView) host.findViewById(R.id.title_view)).getText().toString());
        // After the switch, the button's label names the city that is no longer shown.
        assertEquals("臺北市", ((TextView) host.findViewById(R.id.right_tv)).getText().toString());

        host.findViewById(R.id.webExpand).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        // The outside viewer gets the URL of the city on screen, New Taipei after the switch.
        assertEquals("https://www.traffic.ntpc.gov.tw/", open.getDataString());
    }
}
