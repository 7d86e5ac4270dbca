/*
 * Tests the push messaging service under Robolectric against a stub server. A new token is
 * registered, which switches the message setting on and gives the app an auth code. A data message
 * then becomes one notification whose tap opens the start screen, and no notification is shown
 * while the setting is off. Each test starts its own server and closes the database afterwards.
 */
package tms.tw.governmentcase.taipeitranwell.fcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import stubs.server.StubServer;
import tms.tw.governmentcase.taipeitranwell.activity.MainTestSupport;
import tms.tw.governmentcase.taipeitranwell.activity.StartActivity;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

/** Push: the token is registered for an auth code, and a message becomes a notification that opens the start. */
@RunWith(RobolectricTestRunner.class)
public class MessagingServiceTest {
    private StubServer server;

    @Before
    public void setUp() {
        server = MainTestSupport.startServer();
        // Signed in with an empty auth code, so a non-empty code after the token is registered
        // must come from that registration.
        MainTestSupport.signIn("");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
        // Closed so that the next test opens the database afresh.
        MainTestSupport.closeDatabase();
    }

    @Test
    public void newTokenRegistersAndAMessageOpensTheStart() {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        AppDatabase db = AppDatabase.getInstance(service);
        // The setting starts off, so the change to 1 can only come from the token registration.
        db.SystemSettingDao().updateMsgSetting(0);

        service.onNewToken("device-token-1");
        // Registration runs asynchronously, so the test polls until the stored setting changes.
        MainTestSupport.waitFor(() -> db.SystemSettingDao().queryMsgSetting() == 1);
        assertFalse(ToolUtil.getAuthCode().isEmpty());

        // The notification channel is created before the message arrives, as Android 8 and later
        // require for posting.
        MessagingService.settingNotifyChannel(service);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "交通管制").addData("body", "週末松山路交通管制").build());
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> shown = shadowOf(nm).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("交通管制", shadowOf(shown.get(0)).getContentTitle().toString());
        // The notification's pending intent wraps an intent for StartActivity.
        assertEquals(StartActivity.class.getName(),
                shadowOf(shown.get(0).contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void messagesAreNotShownWhileTheSettingIsOff() {
        MessagingService service = Robolectric.setupService(MessagingService.class);
        // With the setting at 0, the same kind of message must post nothing.
        AppDatabase.getInstance(service).SystemSettingDao().updateMsgSetting(0);
        service.onMessageReceived(new RemoteMessage.Builder("app@fcm").addData("title", "t").addData("body", "b").build());
        NotificationManager nm = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(nm).getAllNotifications().isEmpty());
    }
}
