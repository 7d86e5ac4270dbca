/*
 * Handles Firebase Cloud Messaging for the app. It keeps the device token in ProfileStorageUtil,
 * registers or refreshes that token with the backend, and turns incoming pushes into notifications
 * that open StartActivity. Token flow: onNewToken stores the token, marks it changed and calls
 * sendTokenToServer, which registers via addToken when no auth code is stored and otherwise calls
 * updateToken. A successful registration saves the returned auth_code, clears the changed flag and
 * chains into addChannelToFTIT, whose success sets the message setting to 1. That setting gates
 * onMessageReceived, and notifications are posted to the channel that settingNotifyChannel creates
 * under CHANNEL_ID.
 */
package tms.tw.governmentcase.taipeitranwell.fcm;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import com.draranix.base.util.ProfileStorageUtil;

import java.security.SecureRandom;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.StartActivity;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.room.AppDatabase;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

/**
 * The type Messaging service.
 */
public class MessagingService extends FirebaseMessagingService {
    /**
     * Shared id tying the channel created in settingNotifyChannel to the builder in
     * sendNotification; both must read the same value, so it should not change once the channel
     * exists.
     */
    public static String CHANNEL_ID = "ASKnNWENsdQSDAJWvASDNMdWEQHJKCU";

    /**
     * Called when a new FCM token is issued; stores it and sends it to the server.
     */
    @Override
    public void onNewToken(@NonNull String token) {
        super.onNewToken(token);
        // Only whether the token is empty is logged, never its value; the auth code is masked the
        // same way below.
        LogUtil.i("NEW_TOKEN", TextUtils.isEmpty(token) ? "empty" : "***");
        // 儲存在本機
        ProfileStorageUtil.getInstance().setDeviceToken(token);
        // The changed flag is set to YES before any network call, and only a 200 reply in addToken
        // or updateToken sets it back to NO, so a failed upload leaves it YES.
        ProfileStorageUtil.getInstance().setTokenIsChange(ProfileStorageUtil.YES);

        String Token = ProfileStorageUtil.getInstance().getDeviceToken();
        LogUtil.d(MessagingService.class, "[onTokenRefresh] Token:" + (TextUtils.isEmpty(Token) ? "empty" : "***"));
        String authCode = ProfileStorageUtil.getInstance().getAuthCode();
        LogUtil.d(MessagingService.class, "[onTokenRefresh] authCode:" + (TextUtils.isEmpty(authCode) ? "empty" : "***"));
        String change = ProfileStorageUtil.getInstance().getTokenIsChange();
        LogUtil.d(MessagingService.class, "[onTokenRefresh] tokenIsChange:" + change);

        // sendTokenToServer reads the token and auth code back from storage instead of taking the
        // parameter, so it behaves the same here as when called from elsewhere.
        sendTokenToServer(this);
    }

    /**
     * FCM calls this for data messages, but for notification messages only while the app is in the
     * foreground; in the background the system shows notification payloads itself, bypassing the
     * setting check below.
     */
    @Override
    public void onMessageReceived(@NonNull RemoteMessage remoteMessage) {
        LogUtil.i(MessagingService.class, "接收到訊息");
        // Only notify when the message setting is on
        if (AppDatabase.getInstance(this).SystemSettingDao().queryMsgSetting() == 1) {

            // Pushes are dropped unless queryMsgSetting() returns exactly 1. A notification
            // payload takes priority; otherwise the data map's title and body keys are used, and
            // either is null if the sender omitted it.
            if (remoteMessage.getNotification() != null) {
                LogUtil.i(MessagingService.class, "處理訊息 Notification");
                RemoteMessage.Notification notification = remoteMessage.getNotification();
                sendNotification(notification.getTitle(), notification.getBody());
            } else {

                LogUtil.i(MessagingService.class, "處理訊息 Data");
                Map<String, String> dataMap = remoteMessage.getData();
                sendNotification(dataMap.get("title"), dataMap.get("body"));
            }
        }
    }

    /**
     * Send token to server.
     *
     * @param context the context
     */
    public static void sendTokenToServer(Context context) {
        // Nothing is sent when no token is stored. An empty auth code means this device has not
        // registered yet, so it registers; otherwise it updates the existing registration.
        String Token = ProfileStorageUtil.getInstance().getDeviceToken();
        String authCode = ProfileStorageUtil.getInstance().getAuthCode();
        LogUtil.d(MessagingService.class, "Token:" + (TextUtils.isEmpty(Token) ? "empty" : "***"));
        LogUtil.d(MessagingService.class, "authCode:" + (TextUtils.isEmpty(authCode) ? "empty" : "***"));
        if (!TextUtils.isEmpty(Token)) {
            if (TextUtils.isEmpty(authCode)) {
                addToken(context);
            } else {
                updateToken(context);
            }
        }
    }

    private static void addToken(final Context context) {
        String Token = ProfileStorageUtil.getInstance().getDeviceToken();
        LogUtil.d(MessagingService.class, "註冊 Token");
        HashMap<String, String> map = new HashMap<>();
        map.put("device_type", "Android");
        map.put("device_token", Token);
        // updateToken sends auth_code in place of info_01; the info_02 to info_04 keys go out
        // empty in both requests.
        map.put("info_01", "TaipeiTranWell");// APP 識別碼
        map.put("info_02", "");
        map.put("info_03", "");
        map.put("info_04", "");
        ApiRequest.connectionApi(context, ApiList.APP_REGISTERED_SEREVICE, map, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                LogUtil.e(getClass(), "register authCode result received, status:" + status);
                try {
                    HashMap<String, String> map = JsonUtil.getMap(requestResult);
                    // Status is null-checked first so a reply without that key is ignored rather
                    // than throwing; parse errors are caught and only logged, leaving the changed
                    // flag YES.
                    if (map.get("status") != null && map.get("status").equals("200")) {
                        //註冊成功
                        ProfileStorageUtil.getInstance().setAuthCode(map.get("auth_code"));
                        String authCode = ToolUtil.getAuthCode();
                        LogUtil.d(MessagingService.class, "addToken authCode:" + (TextUtils.isEmpty(authCode) ? "empty" : "***"));
                        ProfileStorageUtil.getInstance().setTokenIsChange(ProfileStorageUtil.NO);
                        // Channel setup runs only after registration succeeds, because
                        // addChannelToFTIT sends the stored auth code and returns early when
                        // ToolUtil.getAuthCode(context) is false.
                        addChannelToFTIT(context);
                    }
                } catch (Exception e) {
                    LogUtil.e(getClass(), "onConnectionError :" + e.toString());
                }
            }

            // Connection errors are ignored: the token stays marked changed and nothing here
            // retries.
            @Override
            public void onConnectionError(int status, String requestResult) {
                // do nothing
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    /**
     * Proceeds only when ToolUtil.getAuthCode(context) returns true; the request identifies the
     * device by auth_code and replaces its token.
     */
    private static void updateToken(Context context) {
        if (ToolUtil.getAuthCode(context)) {
            String Token = ProfileStorageUtil.getInstance().getDeviceToken();
            String authCode = ToolUtil.getAuthCode();
            LogUtil.d(MessagingService.class, "更新 Token");
            HashMap<String, String> map = new HashMap<>();
            map.put("device_type", "Android");
            map.put("device_token", Token);
            map.put("auth_code", authCode);
            map.put("info_02", "");
            map.put("info_03", "");
            map.put("info_04", "");
            ApiRequest.connectionApi(context, ApiList.MODIFY_DEVICE_TOKEN, map, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int status, String requestResult) {
                    try {
                        LogUtil.d(MessagingService.class, "updateToken onRequestResult status:" + status + " requestResult:"
                                + requestResult);
                        HashMap<String, String> map = JsonUtil.getMap(requestResult);
                        // Only a 200 status clears the changed flag; other statuses and exceptions
                        // are swallowed and leave it YES.
                        if (map.get("status") != null && map.get("status").equals("200")) {
                            ProfileStorageUtil.getInstance().setTokenIsChange(ProfileStorageUtil.NO);

                        }
                    } catch (Exception ignored) {
                    }

                }

                @Override
                public void onConnectionError(int status, String requestResult) {
                    // do nothing
                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);
        }
    }

    /**
     * Add channel to ftit.
     *
     * @param context the context
     */
    public static void addChannelToFTIT(final Context context) {
        if (ToolUtil.getAuthCode(context)) {
            String authCode = ToolUtil.getAuthCode();
            LogUtil.d(MessagingService.class, "設定 頻道");
            HashMap<String, String> map = new HashMap<>();
            // Sends channel_id 2 with subscride 0; on a 200 reply the local message setting
            // becomes 1, which is the value onMessageReceived requires before showing anything.
            map.put("channel_id", "2");
            map.put("subscride", "0");
            map.put("auth_code", authCode);
            ApiRequest.connectionApi(context, ApiList.USER_SET_NOTIFY_CHANNEL, map, new ApiRequest.Callback() {
                @Override
                public void onRequestResult(int status, String requestResult) {
                    try {
                        HashMap<String, String> map = JsonUtil.getMap(requestResult);
                        if (map.get("status") != null && map.get("status").equals("200")) {
                            //成功
                            AppDatabase.getInstance(context).SystemSettingDao().updateMsgSetting(1);
                        }
                    } catch (Exception ignored) {
                    }

                }

                @Override
                public void onConnectionError(int status, String requestResult) {
                    // do nothing
                }
            }, ApiRequest.HttpConnectType.HTTP_POST, null);
        }
    }

    /**
     * Setting notify channel.
     *
     * @param context the context
     */
    public static void settingNotifyChannel(Context context) {
        // IMPORTANCE_HIGH allows heads-up display; once a channel exists, Android keeps the user's
        // chosen importance and a repeat call only updates name and description.
        NotificationChannel channel = new NotificationChannel(CHANNEL_ID, context.getString(R.string.notify_channel_name), NotificationManager.IMPORTANCE_HIGH);
        channel.setDescription("Message");
        channel.enableLights(true);
        channel.enableVibration(true);

        NotificationManager notificationManager = context.getSystemService(NotificationManager.class);

        if (notificationManager != null) {
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Create a notification and display it to the user.
     *
     * @param title       the title
     * @param messageBody the message body
     */
    private void sendNotification(String title, String messageBody) {

        // Picks an id from 0 to 998 that serves as both the PendingIntent request code and the
        // notify id, so a new push usually gets its own entry instead of replacing the previous
        // one.
        SecureRandom random = new SecureRandom();
        random.setSeed(new Date().getTime());

        int NotificationID = random.nextInt(999);

        Intent intent = new Intent(this, StartActivity.class);
        // CLEAR_TOP with SINGLE_TOP reuses a StartActivity already on top of the task instead of
        // stacking another, and NEW_TASK is required because a service starts it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);

        PendingIntent pendingIntent;
        // Android 12 and later require an explicit mutability flag, so FLAG_IMMUTABLE is used
        // there; older versions use FLAG_UPDATE_CURRENT.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getActivity(this, NotificationID, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getActivity(this, NotificationID, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        // BigTextStyle shows the full body when expanded, while the content text is the collapsed
        // line; auto-cancel removes the notification once it is tapped.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notify)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(messageBody))
                .setContentTitle(title)
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (notificationManager != null) {

            notificationManager.notify(NotificationID, notificationBuilder.build());
        }

    }
}
