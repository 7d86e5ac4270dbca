/*
 * Checks that the river cruise screen, opened after signing in with an empty argument, titles
 * itself with the river info string. It also checks that it loads the site in the WebView that is
 * its pager's first child.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_info;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;

@RunWith(RobolectricTestRunner.class)
public class RiverCruiseTest {

    @Before
    public void setUp() {
        MainTestSupport.signIn("");
    }

    @Test
    public void riverCruiseShowsTheBlueWaySite() {
        RiverCruiseActivity act = Robolectric.buildActivity(RiverCruiseActivity.class).setup().get();
        // The page load can be posted, so the looper is drained before the last loaded URL is
        // read.
        shadowOf(android.os.Looper.getMainLooper()).idle();

        TextView title = act.mTitleLayout.findViewById(R.id.title_view);
        assertEquals(act.getString(R.string.menu_river_info), title.getText().toString());
        WebView page = (WebView) act.mViewPager.getChildAt(0);
        assertEquals("https://www.riverfun.net", shadowOf(page).getLastLoadedUrl());
    }
}
