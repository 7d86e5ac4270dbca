/*
 * Abstract AsyncTask base that fetches requestStr with an HttpURLConnection GET and joins the
 * response lines. It passes the text to finish on the background thread, then calls updateview on
 * the UI thread unless Stop was called. Unlike AsyncHttpRequest2, it retries failures by default,
 * and it also retries an empty body regardless of tryagain, up to tryMaxCount.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.annotation.SuppressLint;
import android.os.AsyncTask;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;

@SuppressLint("NewApi") public abstract class AsyncHttpRequest3 extends AsyncTask<Void, Void, Void>{
	private String TAG = getClass().getSimpleName();

	protected boolean mRun= true;
	protected boolean tryagain= true;

	public abstract void finish(String tmp); //做要的事	
	public abstract void updateview(); //回傳

	public int _ExecSec = -1;
	public int tryMaxCount = 5;

	private Integer _Id = -1;
	protected String requestStr;

	public AsyncHttpRequest3(String RequestStr){
		requestStr = RequestStr;
	}

	public void SetRequestStr(String RequestStr){
		requestStr = RequestStr;
	}

	public void SetExecSec(int Sec){
		_ExecSec = Sec;
	}

	public void SetTryMaxCount(int Count){
		tryMaxCount = Count;
	}

	public void SetId(Integer Id){
		_Id = Id;
	}
	
	public Integer getId(){
		return _Id;
	}

	public int GetExecSec(){
		return _ExecSec;
	}

	public void SetIsTryAgain(boolean tryagain){
		this.tryagain = tryagain;
	}
	
	@Override
	protected Void doInBackground(Void... params) {
		LogK.d(TAG, "doInBackground()");
		URL url = null;
		try {
			// A malformed URL is only printed; url stays null, so every attempt below throws and
			// counts as a failure.
			url = new URL(requestStr);

			LogK.i(TAG, "requestStr: " + requestStr);

		} catch (MalformedURLException e) {
			e.printStackTrace();
		}
		
		boolean isFinish = false;
		int trycount = 0;
		do {
			trycount++;
			// With the default of 5, at most four attempts are made before the task gives up with
			// no result.
			if (trycount == tryMaxCount) {
				return null;
			}

			try {
				StringBuilder allData = new StringBuilder();
				HttpURLConnection conn = (HttpURLConnection) url.openConnection();
				conn.setReadTimeout(10000); // 設定逾時時間為10秒
				conn.setConnectTimeout(15000); // 設定連線逾時時間為15秒
				conn.setRequestMethod("GET"); // 設定傳送方式為GET
				conn.connect();

				InputStreamReader in = new InputStreamReader(conn.getInputStream());
				BufferedReader buffer = new BufferedReader(in);
				String entity;

				// readLine drops line breaks, so a multi-line body reaches finish joined into one
				// line.
				while ((entity = buffer.readLine()) != null) {
					allData.append(entity);
				}

				// An empty body, or any body once Stop has cleared mRun, leaves isFinish false, so
				// the attempt is repeated even when tryagain is false.
				if (mRun && !allData.toString().isEmpty()){
					finish(allData.toString());
					isFinish = true;
				}					
			}
			catch (Exception ex)
			{
				if(!tryagain){
					isFinish = true;
				}
			}

		} while (!isFinish);
		return null;
	}

	@Override
	protected void onCancelled() {
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);

		// updateview runs on the UI thread only if Stop has not cleared mRun.
		if (mRun){
			updateview();
		}
	}

	@Override
	protected void onProgressUpdate(Void... values) {
		super.onProgressUpdate(values);
	}

	public void Stop(){
		mRun = false;
		super.cancel(true);
	}

	public static final String URLEnCode(String tmp){
		return URLEncoder.encode(tmp);
	}

	public static final String UTF8EnCode(String tmp){
		String Result;
		StringBuffer result = new StringBuffer();

		byte[] bytes = null;
		try {
			bytes = tmp.getBytes("UTF-8");
			// This uses the same encoding as AsyncHttpRequest2.UTF8EnCode: unsigned byte values,
			// each followed by a comma.
			for (int i = 0; i < bytes.length; i++)
				result.append((bytes[i] > 0 ? (int) bytes[i] : bytes[i] + 256) + ",");
		}
		catch (Exception e)
		{

		}

		Result = result.toString();
		return Result;
	}
}
