/*
 * Robolectric tests of how StartActivity routes. Each test starts a fresh StubServer, signs in
 * with an empty auth code, lets 200 ms of looper time pass after the splash starts, and then
 * checks which activity it started. The stored home page and touch exploration decide between the
 * traffic main screen and the visually impaired home. Without network, the splash shows an error
 * dialog that must be dismissed. Teardown stops the server and switches off the accessibility
 * flags a test may have turned on.
 */
package tms.tw.governmentcase.taipeitranwell.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.accessibility.AccessibilityManager;

import com.draranix.base.util.ProfileStorageUtil;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.VIMainActivity;

/** The start: the splash routes to the traffic main screen or the visually impaired home. */
@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * Both location permissions, in the order that is passed to the result callback in the refusal
     * test.
     */
    private static final String[] LOCATION = {Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    private StubServer server;

    @Before
    public void setUp() {
        server = MainTestSupport.startServer();
        MainTestSupport.signIn("");
        // Notifications are granted for every test. Location stays ungranted unless a test grants
        // it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
    }

    @After
    public void tearDown() {
        server.stop();
        AccessibilityManager am = (AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        shadowOf(am).setTouchExplorationEnabled(false);
        shadowOf(am).setEnabled(false);
    }

    private static void noNetwork() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Marks every known network as disconnected, so the splash's connectivity check sees no
        // network.
        for (android.net.NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(android.net.NetworkInfo.State.DISCONNECTED);
        }
    }

    private static StartActivity start() {
        StartActivity splash = Robolectric.buildActivity(StartActivity.class).setup().get();
        // 200 ms of looper time lets anything the splash posts with a short delay run before the
        // test looks for the next activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return splash;
    }

    @Test
    public void emptyOrTrafficMainHomePageOpensTheTrafficMainScreen() {
        StartActivity first = start();
        MainTestSupport.nextStarted(first, TrafficInfoMainActivity.class);
        assertTrue(first.isFinishing());
        // The first run also stores "TrafficMain" as the home page. A second start reads that
        // value and routes the same way.
        assertEquals("TrafficMain", ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE));

        MainTestSupport.nextStarted(start(), TrafficInfoMainActivity.class);
    }

    @Test
    public void touchExplorationOpensTheVisuallyImpairedHome() {
        AccessibilityManager am = (AccessibilityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.ACCESSIBILITY_SERVICE);
        // Touch exploration wins over a stored "TrafficMain" home page.
        shadowOf(am).setEnabled(true);
        shadowOf(am).setTouchExplorationEnabled(true);
        ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "TrafficMain");

        MainTestSupport.nextStarted(start(), VIMainActivity.class);
    }

    @Test
    public void storedVIHomePageOpensTheVisuallyImpairedHome() {
        ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, "VIMain");
        MainTestSupport.nextStarted(start(), VIMainActivity.class);
    }

    @Test
    public void withoutNetworkClosingTheDialogStillLeadsOn() {
        noNetwork();
        // Location is granted here, so this case covers only the dialog and not the location
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(LOCATION);
        StartActivity splash = start();

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(dialog);
        // The dialog shows the network_error string. After its positive button is pressed, 3 s of
        // looper time pass before the traffic main screen is expected.
        assertEquals(splash.getString(R.string.network_error), shadowOf(dialog).getMessage().toString());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        MainTestSupport.nextStarted(splash, TrafficInfoMainActivity.class);
    }

    @Test
    public void withoutNetworkALocationRefusalStillLeadsOn() {
        noNetwork();
        StartActivity splash = start();
        // Dismisses the no-network dialog first, as the test above does.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The user refuses location on the system prompt.
        splash.onRequestPermissionsResult(1, LOCATION,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        // Request code 1 with both permissions denied shows the open_permissions toast, and the
        // splash still moves on after 3 s.
        assertEquals(splash.getString(R.string.open_permissions), ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));

        MainTestSupport.nextStarted(splash, TrafficInfoMainActivity.class);
    }
}
