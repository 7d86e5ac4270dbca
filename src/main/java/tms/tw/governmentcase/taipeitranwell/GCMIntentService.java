/*
 * Receives Google Cloud Messaging callbacks. On registration it stores the id as CommonUtil.token
 * and reports it to the server. On each push message it posts a notification that opens a screen
 * chosen by the message type. Registration compares the new id with the DB_TOKEN preference to
 * pick one of two inner HTTP requests. SetTokenRequest adds the token and then saves it, while
 * SetTokenRequestToggleButton saves first, then sends the saved token with the push setting and
 * retries on failure.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.os.Build;
import android.os.Bundle;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import com.google.android.gcm.GCMBaseIntentService;

import java.util.Calendar;
import java.util.GregorianCalendar;

import tms.tw.governmentcase.taipeitranwell.infocenter.InfoCenter;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.SharedPreferencesApplication;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.HttpGetURL;

@SuppressLint("NewApi")
@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
public class GCMIntentService extends GCMBaseIntentService {
    private static final boolean DEBUG = false;
    public static final String SENDER_ID = "627796602734";
	private static final String LOG_TAG = GCMIntentService.class.getSimpleName();
	private static final int MAX_TOKEN_RETRIES = 3;
	
    /**
     * Passes SENDER_ID to the base service, which registers under that sender.
     */
    public GCMIntentService() {
        super(SENDER_ID);
    }

    @Override
    protected void onRegistered(Context context, String registrationId) {
		if (DEBUG) Log.e(LOG_TAG, "onRegistered : registrationId = " + registrationId);
    	//主程式Token=
    	CommonUtil.token=registrationId;
        // An empty DB_TOKEN, or one equal to the new id, takes the add-token path. Only a
        // different stored token reaches the else branch, which must overwrite DB_TOKEN before
        // building the request because SetTokenRequestToggleButton reads the token from the
        // preference, not from CommonUtil.token.
        if(SharedPreferencesApplication.getInstance(GCMIntentService.this).getData("DB_TOKEN").equals("")||
        SharedPreferencesApplication.getInstance(GCMIntentService.this).getData("DB_TOKEN").equals(CommonUtil.token)){
        	  SetTokenRequest setTokenRequest = new SetTokenRequest();
        	  setTokenRequest.execute();
        	  
        }else
        {  //Token已改變做更新
           	SharedPreferencesApplication.getInstance(GCMIntentService.this).setData("DB_TOKEN", CommonUtil.token );
    		SetTokenRequestToggleButton Request = new SetTokenRequestToggleButton();
    		Request.execute();
        }
    }

	@Override
    protected void onUnregistered(Context context, String registrationId) {
		if (DEBUG) Log.e(LOG_TAG, "onUnregistered");
    }
    
	@Override
    protected void onError(Context context, String errorId) {
		if (DEBUG) Log.e(LOG_TAG, "onError : errorId = " + errorId);
    	
    }
	
	@Override
	@SuppressLint("NewApi")
    protected void onMessage(Context context, Intent intent) {
		if (DEBUG) Log.e(LOG_TAG, "onMessage");
		
		String title = context.getString(R.string.app_name);
		Calendar calendar = new GregorianCalendar();
		// Joins hour, minute and second without padding, so 09:05:07 gives "957" and id 957. This
		// id is both the PendingIntent request code and the notification id.
		String noti_id = ""
				+ calendar.get(Calendar.HOUR_OF_DAY)
				+ calendar.get(Calendar.MINUTE)
				+ calendar.get(Calendar.SECOND);
		int id = Integer.valueOf(noti_id);
		
		String msg = "";
		String type = "";
		String key="";
		Bundle bundleRec = intent.getExtras();
		if (bundleRec != null) {
			msg = bundleRec.getString("alert", "");
		}
		if (bundleRec != null) {
			type = bundleRec.getString("type", "");
		}
		if (bundleRec != null) {
			key = bundleRec.getString("key", "");
		}
		Class goClass;
		goClass = InfoCenter.class;
		// Only the exact strings On and Off redirect to BusInfo_RouteSelect_new and broadcast the
		// type to local receivers; any other or missing type opens InfoCenter.
		if ("On".equals(type)||"Off".equals(type)) {
			goClass = BusInfo_RouteSelect_new.class;
			LocalBroadcastManager.getInstance(GCMIntentService.this).sendBroadcast(new Intent("tms.tw.governmentcase.taipeitranwell.action.PUSH_MESSAGE").putExtra("TYPE", type));
		}
		
		Intent i = new Intent(this, goClass);
		i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		i.putExtra("message", msg);
		i.putExtra("type", type);
		i.putExtra("key", key);
		// FLAG_UPDATE_CURRENT replaces the extras of an existing pending intent with the same
		// request code, so a later message with the same id reuses it with the new extras.
		PendingIntent intent_ = PendingIntent.getActivity(this, id
				, i, PendingIntent.FLAG_UPDATE_CURRENT);
		
		NotificationManager nm = null;
		Notification notification = null;
		Notification.BigTextStyle bigTextStyle= new Notification.BigTextStyle();
		bigTextStyle.setBigContentTitle(title);
		bigTextStyle.bigText(msg);

		nm = (NotificationManager) 
				getSystemService(Context.NOTIFICATION_SERVICE);

		notification = new Notification.Builder(getApplicationContext())
			.setSmallIcon(R.drawable.ct)
			.setContentTitle(title)
			.setContentText(msg)
			.setContentIntent(intent_)
			.setStyle(bigTextStyle)
			.setAutoCancel(true)
			.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
			.build();
		if (nm != null) {
			nm.notify(id, notification);
		}
    }
	
    /**
     * Sends DB_TOKEN, with DB_PUSH_BULLETIN filled into both remaining URL slots. Each instance is
     * one attempt, and retryCount counts the attempts before it.
     */
    private class SetTokenRequestToggleButton extends MyAsyncHttpRequest {  
        String[] Rows;
        private int retryCount = 0;
		public SetTokenRequestToggleButton() {
			super(String.format(HttpGetURL.GetUrl_SetPush(),
		    		   SharedPreferencesApplication.getInstance(GCMIntentService.this).getData("DB_TOKEN")
					,  SharedPreferencesApplication.getInstance(GCMIntentService.this).getData("DB_PUSH_BULLETIN")
					,  SharedPreferencesApplication.getInstance(GCMIntentService.this).getData("DB_PUSH_BULLETIN")));
		}

		@Override
		public void finish(String tmp) {
			// Splits on the literal "_|" (the pipe is escaped for the regex), so "Success_|x"
			// gives Rows[0] = "Success".
			Rows = tmp.split("_\\|");
		}

		@Override
		public void updateview() {
			// Retry a bounded number of times until the server reports success
			if ((Rows == null || Rows[0].compareTo("Success") != 0) && retryCount < MAX_TOKEN_RETRIES) {
				// Each retry is a new request carrying retryCount + 1, so with MAX_TOKEN_RETRIES =
				// 3 the chain stops after the fourth attempt (counts 0 to 3) even without success.
				SetTokenRequestToggleButton Request = new SetTokenRequestToggleButton();
				Request.retryCount = retryCount + 1;
	            Request.execute();
			}
		}
	}	  
    
    private class SetTokenRequest extends MyAsyncHttpRequest {        
    	private String TAG = LOG_TAG + "|" + this.getClass().getSimpleName();
    	
		public SetTokenRequest() {
			super(String.format(HttpGetURL.GetUrl_Add_TokenData()
			   ,  CommonUtil.token));
		}

		@Override
		public void finish(String tmp) {
			// Saving the token here lets a later registration with a different id be detected as a
			// change.
			SharedPreferencesApplication.getInstance(GCMIntentService.this).setData("DB_TOKEN", CommonUtil.token);
		}

		@Override
		public void updateview() {
		}
	}
}
