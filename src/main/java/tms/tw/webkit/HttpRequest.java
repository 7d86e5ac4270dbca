package tms.tw.webkit;

import android.os.Handler;
import android.os.Looper;

import java.net.HttpURLConnection;
import java.net.URL;

import tms.tw.model.Http;

/**
 * A GET on its own thread. Each non-empty reply goes to finish() on that thread, then updateview()
 * runs on the UI thread. With SetExecSec(n) the request repeats every n seconds until Stop();
 * without it, it runs once.
 */
public abstract class HttpRequest extends Thread {

	private final Handler handler = new Handler(Looper.getMainLooper());
	protected String requestStr;
	protected volatile boolean mRun = true;
	private int _ExecSec = -1;

	public HttpRequest(String RequestStr) {
		requestStr = RequestStr;
	}

	public abstract void finish(String tmp);

	public abstract void updateview();

	public void SetExecSec(int Sec) {
		_ExecSec = Sec;
	}

	public void Stop() {
		mRun = false;
		interrupt();
	}

	@Override
	public void run() {
		while (mRun) {
			String reply = get();
			if (mRun && reply.length() > 0) {
				finish(reply);
				handler.post(new Runnable() {
					public void run() {
						if (mRun)
							updateview();
					}
				});
			}
			if (_ExecSec < 0)
				break;
			try {
				Thread.sleep(_ExecSec * 1000L);
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	private String get() {
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(requestStr).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(10000);
			return Http.reply(conn);
		} catch (Exception e) {
			return "";
		}
	}

	/** See AsyncHttpRequest3.UTF8EnCode. */
	public static String UTF8EnCode(String tmp) {
		return BasicHttpRequest.UTF8EnCode(tmp);
	}
}
