/*
 * Ranges Bluetooth beacons of one UUID in the background, looks up each sighted beacon on a web
 * service, and posts a notification that opens a web view with the returned title and URL.
 * onCreate registers the layout and binds the BeaconManager, which then calls
 * onBeaconServiceConnect to start ranging. Each ranging result spawns one thread per beacon that
 * posts its major and minor. The reply passes through the main-thread handler to sendNotification,
 * and the static station field suppresses repeats for the same station.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import androidx.core.app.NotificationCompat;
import androidx.core.app.TaskStackBuilder;

import com.android.volley.toolbox.Volley;

import java.util.Collection;
import java.util.Iterator;

import org.altbeacon.beacon.Beacon;
import org.altbeacon.beacon.BeaconConsumer;
import org.altbeacon.beacon.BeaconManager;
import org.altbeacon.beacon.BeaconParser;
import org.altbeacon.beacon.Identifier;
import org.altbeacon.beacon.RangeNotifier;
import org.altbeacon.beacon.Region;
import org.json.JSONException;
import org.json.JSONObject;

import tms.tw.governmentcase.taipeitranwell.transfer.util.JsonParserUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogCatUtil;
import tms.tw.governmentcase.taipeitranwell.utils.MySSLSocketFactory;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class BeaconService extends Service implements BeaconConsumer {

	public static final String UUID = "c344d58e-4dc5-4be0-9c90-a953cf7f6e7e";

	/**
	 * This is 1000 × 60 × 30 = 1,800,000 ms, or 30 minutes, before the alarm restarts this
	 * service.
	 */
	private static final int ALARM_DURATION = 1000 * 60 * 30;

	private BeaconManager beaconManager;

	public static long backgroundScanPeriod = 60000;

	/**
	 * Holds the STATIONID of the last notified reply. It is static, so it persists across service
	 * instances in the same process. It starts empty, so the first pushed non-empty station always
	 * notifies.
	 */
	private static String station = "";

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		AlarmManager am = (AlarmManager) getSystemService(ALARM_SERVICE);
		Intent i = new Intent(getBaseContext(), BeaconService.class);
		PendingIntent pi = PendingIntent.getService(getBaseContext(), 0, i, PendingIntent.FLAG_UPDATE_CURRENT);
		// Each start command schedules another start 30 minutes later. AlarmManager replaces a
		// pending alarm for an equal intent rather than adding one, and ELAPSED_REALTIME waits
		// until the device is next awake.
		am.set(AlarmManager.ELAPSED_REALTIME, SystemClock.elapsedRealtime() + ALARM_DURATION, pi);

		beaconManager = BeaconManager.getInstanceForApplication(this);
		return Service.START_STICKY;
	}

	@Override
	public void onCreate() {
		super.onCreate();

		LogCatUtil.info("BeaconService", "onCreate");

		beaconManager = BeaconManager.getInstanceForApplication(this);
		// The isBound check keeps a repeated onCreate from adding the parser and binding a second
		// time.
		if (beaconManager != null && !beaconManager.isBound(this)) {
			// In AltBeacon layout syntax, m: gives the bytes 0-3 to match, the three i: fields
			// become id1 (16 bytes) and id2 and id3 (2 bytes each), and p: is the power byte. id2
			// and id3 are read below as major and minor.
			beaconManager.getBeaconParsers().add(new BeaconParser().setBeaconLayout("m:0-3=4c000215,i:4-19,i:20-21,i:22-23,p:24-24"));
			beaconManager.bind(this);
			beaconManager.setBackgroundMode(true);

			// In background mode, scans last 10 s with 20 s pauses between them.
			beaconManager.setBackgroundScanPeriod(10000);
			beaconManager.setBackgroundBetweenScanPeriod(20000);
		}

		// The shared Volley queue is created here only if nothing else in the app has already done
		// so.
		if (ConnUtil.mQueue == null) {
			ConnUtil.mQueue = Volley.newRequestQueue(this);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		LogCatUtil.info("BeaconService", "unbind");
		beaconManager.unbind((BeaconConsumer) this);
	}

	@Override
	public void onBeaconServiceConnect() {

		LogCatUtil.info("BeaconService", "onBeaconServiceConnect");

		beaconManager.addRangeNotifier(new RangeNotifier() {
			@Override
			public void didRangeBeaconsInRegion(Collection<Beacon> beacons, Region region) {
				// Each beacon in a ranging result gets its own thread and request, so a beacon
				// seen every scan cycle is looked up again every cycle.
				if (beacons.size() > 0) {
					Iterator<Beacon> iterator = beacons.iterator();
					while (iterator.hasNext()) {
						final Beacon firstBeacon = iterator.next();
						LogCatUtil.verbose("BeaconService", "The beacon " + firstBeacon.toString());

						Thread t = new Thread() {
							public void run() {
								super.run();
								try {
									// The notification id combines major and minor: major 12 and
									// minor 34 give 120034. Repeated notices for the same beacon
									// therefore replace each other.
									int id = firstBeacon.getId2().toInt() * 10000 + firstBeacon.getId3().toInt();
									String jsonStr = "{\"Major\":\"" + firstBeacon.getId2().toString() + "\",\"Minor\":\"" + firstBeacon.getId3().toString() + "\",\"IsOverWrite\":true}";
									MySSLSocketFactory.sContext = getApplicationContext();
									String strJson = JsonParserUtil.postHttpsJsonString(ApiList.getDomain() + "/iBeaconService/Default/GetBeacon", jsonStr);
									Message msg = new Message();
									msg.what = 0;
									Bundle mBundle = new Bundle();
									mBundle.putInt("id", id);
									mBundle.putString("strJson", strJson);
									msg.setData(mBundle);
									// The reply goes through the handler, so the JSON checks and
									// the shared station field are handled only on the thread that
									// created the handler, the service's main thread.
									handler.sendMessage(msg);
								} catch (Exception e) {
									e.printStackTrace();
								}
							}
						};
						t.start();
					}
				}
			}
		});

		try {
			Identifier uuidIden = Identifier.parse(UUID);
			// Only the UUID is fixed; null major and minor match any values.
			beaconManager.startRangingBeaconsInRegion(new Region("myRangingUniqueId", uuidIden, null, null));
		} catch (RemoteException e) {
			LogCatUtil.error("BeaconService", "error:startRangingBeaconsInRegion");
		}
	}

	private Handler handler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				try {
					JSONObject jsonObject = new JSONObject(msg.getData().getString("strJson"));
					// 檢查是否進入同一站點
					if (!station.equals(jsonObject.getString("STATIONID"))) {
						// A notice needs ISPUSH true and a non-empty TITLE or URL. station is
						// updated only when a notice is sent, so a skipped reply does not block a
						// later one for that station.
						if (jsonObject.getBoolean("ISPUSH") && (!jsonObject.getString("TITLE").equals("") || !jsonObject.getString("URL").equals(""))) {
							station = jsonObject.getString("STATIONID");
							sendNotification(msg.getData().getInt("id"), jsonObject.getString("TITLE"), jsonObject.getString("URL"));
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
				break;
			default:
				break;
			}
		}
	};

	private void sendNotification(int id, String text, String url) {
		NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this).setContentTitle(text).setContentText(text).setSmallIcon(R.drawable.ct).setAutoCancel(true);

		// The stack builder object will contain an artificial back stack for the started Activity. This ensures that navigating backward from the Activity leads out of your application to the Home screen.
		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);

		Intent resultIntent = new Intent(this, BeaconWebViewActivity.class);
		resultIntent.putExtra("beacon_url", url);
		resultIntent.putExtra("beacon_title", text);
		stackBuilder.addNextIntent(resultIntent);

		// With request code 0 and FLAG_CANCEL_CURRENT, an earlier PendingIntent from this builder
		// is cancelled, and the new one carries the latest url and title.
		PendingIntent resultPendingIntent = stackBuilder.getPendingIntent(0, PendingIntent.FLAG_CANCEL_CURRENT);
		mBuilder.setContentIntent(resultPendingIntent);

		NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
		mNotificationManager.notify(id, mBuilder.build());
	}

}
