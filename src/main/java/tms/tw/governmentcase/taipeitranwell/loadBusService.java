package tms.tw.governmentcase.taipeitranwell;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Loads the bus data files the older screens read (_GetSqlite.CheckDatabase makes each one that is
 * missing) and reports to the screen that started it: a broadcast on the action "className" with
 * "show" true and the given "message" while it works, then "show" false with the number of files
 * made as the message.
 */
public class loadBusService extends Service {

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(final Intent intent, int flags, final int startId) {
		final String action = intent.getStringExtra("className");
		report(action, true, intent.getStringExtra("message"));
		new Thread(new Runnable() {
			@Override
			public void run() {
				report(action, false, String.valueOf(new _GetSqlite(loadBusService.this).CheckDatabase()));
				stopSelf(startId);
			}
		}).start();
		return START_NOT_STICKY;
	}

	private void report(String action, boolean show, String message) {
		Intent i = new Intent(action);
		i.setPackage(getPackageName());
		i.putExtra("show", show);
		i.putExtra("message", message);
		sendBroadcast(i);
	}
}
