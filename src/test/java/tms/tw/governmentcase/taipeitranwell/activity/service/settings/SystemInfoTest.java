/*
 * Checks two settings screens under Robolectric. The system-info screen shows the version and, on
 * the tenth tap of that row, copies a text built from the device token and the auth code to the
 * clipboard. The contact screen's hotline row starts a dial intent. setUp stores a known auth code
 * and token before each test, so the copied text can be compared exactly.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.draranix.base.util.ProfileStorageUtil;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SystemInfoTest {

    @Before
    public void setUp() {
        // The auth code and the token set here are the two values the expected clipboard text is
        // formatted with.
        MainTestSupport.signIn("auth-123");
        ProfileStorageUtil.getInstance().setDeviceToken("token-abc");
    }

    @Test
    public void tenTapsOnTheVersionCopyTokenAndAuthCode() {
        SystemInfoActivity act = Robolectric.buildActivity(SystemInfoActivity.class).setup().get();
        // The version row is a compound view, and its value is read from the desc2 child inside
        // it.
        assertEquals("10.3.12", ((TextView) act.mVersion.findViewById(R.id.desc2)).getText().toString());
        ClipboardManager clipboard = (ClipboardManager) act.getSystemService(Context.CLIPBOARD_SERVICE);

        // Nine taps must leave the clipboard empty, which proves the copy is tied to the count and
        // not to any single tap.
        for (int i = 0; i < 9; i++) act.onVersionClick();
        assertNull(clipboard.getPrimaryClip());
        act.onVersionClick();
        // copy_token is formatted with the token first and the auth code second, which is the
        // order set in setUp.
        assertEquals(act.getString(R.string.copy_token, "token-abc", "auth-123"),
                clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void contactInfoDialsTheCityHotline() {
        ContactInfoActivity act = Robolectric.buildActivity(ContactInfoActivity.class).setup().get();
        act.findViewById(R.id.tel1999Text).performClick();
        // Robolectric launches nothing, so the intent the click tried to start is taken from the
        // shadow and inspected.
        Intent dial = shadowOf(act).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:1999", dial.getData().toString());
    }
}
