/*
 * Starts the app at StartActivity with accessibility and touch exploration on, expects it to hand
 * over to the VI home, and checks when that home offers an update. It first waits for the app's
 * Volley queue to drain by reading HttpRequest's static mQueue and the queue's mCurrentRequests
 * set through reflection, then asserts that no "dialog" fragment is shown. After the installed
 * versionName is lowered, a newly built home must show the update confirmation.
 */
package tms.tw.governmentcase.taipeitranwell.vim;

import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;
import static tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport.waitFor;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;

import com.android.volley.RequestQueue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Set;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.StartActivity;
import tms.tw.governmentcase.taipeitranwell.api.HttpRequest;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;

/** The VI home a first start with TalkBack opens offers an update only when the server's version is newer. */
@RunWith(RobolectricTestRunner.class)
public class VIUpdateTest {
    /**
     * Started through MainTestSupport, not VITestSupport, because the test starts at the app's
     * splash screen.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = MainTestSupport.startServer();
        MainTestSupport.signIn("");
        VITestSupport.grantBase();
        // Granted on top of grantBase's set, which does not include notifications.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void firstStartOffersNoUpdateButANewerServerVersionDoes() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AccessibilityManager am = (AccessibilityManager) app.getSystemService(Context.ACCESSIBILITY_SERVICE);
        // TalkBack-like state: both flags are on, so the splash routes to the VI home.
        shadowOf(am).setEnabled(true);
        shadowOf(am).setTouchExplorationEnabled(true);
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // Advances the main looper 200 ms so the splash can start its next screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Fails unless the splash started VIMainActivity.
        Intent vi = MainTestSupport.nextStarted(splash, VIMainActivity.class);

        // The home's requests (the day's routes, then the version) all answered: the app's queue is empty.
        VIMainActivity home = Robolectric.buildActivity(VIMainActivity.class, vi).setup().get();
        Field queue = HttpRequest.class.getDeclaredField("mQueue");
        Field current = RequestQueue.class.getDeclaredField("mCurrentRequests");
        queue.setAccessible(true);
        current.setAccessible(true);
        // Volley keeps each request in mCurrentRequests until it finishes; the set is read under
        // its own lock because Volley's threads change it.
        Set<?> pending = (Set<?>) current.get(queue.get(null));
        waitFor(() -> {
            synchronized (pending) {
                return pending.isEmpty();
            }
        });
        // No update dialog on this first start once every request has answered.
        assertNull(home.getSupportFragmentManager().findFragmentByTag("dialog"));

        // The server's 1.0.0 is above an installed 0.9.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = "0.9";
        // A second home is built after the change, because the first has already checked the
        // version.
        VITestSupport.awaitDialog(Robolectric.buildActivity(VIMainActivity.class, vi).setup().get(),
                home.getString(R.string.text_confirm_update_version));
    }
}
