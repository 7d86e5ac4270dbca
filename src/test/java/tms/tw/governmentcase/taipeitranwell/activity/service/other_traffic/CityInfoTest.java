/*
 * Opens the city information screen with a bare intent and finds the rail page among its
 * fragments. It checks that the page's WebView loaded the railway address and that the pager
 * starts on it. It then simulates leaving the page through a link and taps refresh, expecting the
 * railway address to load again.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowWebView;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CityInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page.CityTaiwanRail;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CityInfoUrlUtil;

/** City information: the rail page shows the railway's page and 更新 brings it back. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "zh-rTW")
public class CityInfoTest {
    @Before
    public void signIn() {
        MainTestSupport.signIn("city");
    }

    @Test
    public void railPageLoadsTheRailwayAndReloadsItOnRefresh() {
        // As OtherTrafficInfoFragment opens it: no extras; the pager opens on the rail page.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityInfoActivity.class);
        CityInfoActivity a = Robolectric.buildActivity(CityInfoActivity.class, intent).setup().get();
        // The pager must start on item 0 for the rail fragment to be the page shown.
        assertEquals(0, a.mViewPager.getCurrentItem());
        View rail = null;
        for (Fragment f : a.getSupportFragmentManager().getFragments()) {
            // If no CityTaiwanRail fragment is attached, rail stays null and the lookup below
            // throws.
            if (f instanceof CityTaiwanRail) rail = f.requireView();
        }
        WebView web = rail.findViewById(R.id.web_view);
        ShadowWebView shadow = shadowOf(web);
        assertEquals(CityInfoUrlUtil.TAIWAN_RAIL, shadow.getLastLoadedUrl());

        // The user follows a link in the page, then taps 更新.
        shadow.pushEntryToHistory("about:blank");
        assertEquals("about:blank", web.getUrl());
        rail.findViewById(R.id.refresh).performClick();
        // The reload from refresh can be posted, so the looper is drained before the URL is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(CityInfoUrlUtil.TAIWAN_RAIL, web.getUrl());
    }
}
