/*
 * Posts one file plus a UTF-8 "title" text part as a multipart HTTP request on a background
 * thread, then hands the response body to the subclass. The constructor and setters fill in the
 * URL, file body and flags. doInBackground builds the entity, retries the post and calls finish
 * with the body, and onPostExecute then calls updateview on the UI thread. Stop clears mRun, which
 * skips both callbacks.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.os.AsyncTask;

import java.io.File;
import java.net.URLEncoder;
import java.nio.charset.Charset;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.entity.mime.MultipartEntity;
import org.apache.http.entity.mime.content.FileBody;
import org.apache.http.entity.mime.content.StringBody;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public abstract class AsyncUploadRequest extends AsyncTask<Void, Void, Void> {
	public abstract void updateview();
	/**
	 * mRun is cleared first so that finish and updateview stay silent even if the post has already
	 * returned a response.
	 */
	public void Stop() {
		this.mRun = false;
		super.cancel(true);
	}

	protected String requestStr;
	protected boolean mRun = true;
	protected boolean tryagain = false;
	private Integer _Id = -1;
	private Integer tryMaxCount = 3;

	FileBody UploadFilebody;
	String Key;
	String UploadFileName;
	// =========================================================================
	// 建構子
	// =========================================================================
	public AsyncUploadRequest(String RequestStr,File UploadFile , String Key,String NewFileName) {
		this.SetRequestStr(RequestStr);
		
		try {
			// If FileBody construction throws, the exception is swallowed and UploadFilebody keeps
			// its previous value, which is null for a new object.
			this.UploadFilebody = new FileBody(UploadFile);
	    } catch (Exception ex) {
	    }
		
		this.Key = Key;
		this.UploadFileName=NewFileName;
	}

	public void SetRequestStr(String RequestStr) {
		this.requestStr = RequestStr;
	}

	
	public void SetUploadFiles(File UploadFile) {
		this.UploadFilebody = new FileBody(UploadFile);
	}
	
	/**
	 * 設定作為區分用的Key
	 */
	public void SetKeys(String Key) {
		this.Key = Key;
	}

	/**
	 * 設定作為區分用的Id
	 */
	public void SetId(Integer Id) {
		this._Id = Id;
	}

	/**
	 * 回傳作為區分用的Id
	 */
	public Integer getId() {
		return this._Id;
	}

	/**
	 * 設定是否需要重擊
	 */
	public void SetIsTryAgain(boolean tryagain) {
		this.tryagain = tryagain;
	}
	
	public abstract void finish(String responseString);

	@Override
	protected Void doInBackground(Void... params) {
		HttpPost request = new HttpPost(requestStr);
		
		MultipartEntity entity = new MultipartEntity();
		
		try {					
				entity.addPart("title", new StringBody(this.UploadFileName, Charset.forName("UTF-8")));
		} catch (Exception ex) {
		}
		
		entity.addPart("file", this.UploadFilebody);
		request.setEntity(entity);
		boolean isFinish = false;
		// trycount reaches tryMaxCount on the third pass and returns before posting, so with
		// tryMaxCount 3 the request is sent at most twice.
		int trycount = 0;
		do {
			trycount++;
			if (trycount == tryMaxCount) {
				return null;
			}

			try {
				HttpResponse response = null;
				try {
					HttpClient httpClient = new DefaultHttpClient();
				 
					response = httpClient.execute(request);
	
					int statusCode = response.getStatusLine().getStatusCode();
					if (statusCode == HttpStatus.SC_MOVED_PERMANENTLY
							|| statusCode == HttpStatus.SC_MOVED_TEMPORARILY
							|| statusCode == HttpStatus.SC_SEE_OTHER
							|| statusCode == HttpStatus.SC_TEMPORARY_REDIRECT) {
						// In a do-while, continue jumps to the !isFinish test. isFinish is still
						// false here, so redirects and non-200 statuses lead to another attempt.
						continue;
					} else if (statusCode != HttpStatus.SC_OK) {
						continue;
					}
				} catch (Exception e) {
					
					// A thrown error ends the loop unless SetIsTryAgain(true) was called, in which
					// case it counts as a failed attempt.
					if (!tryagain)
						isFinish = true;
					continue;
				}
				try {
					if (mRun) {
						String responseString = EntityUtils.toString(response.getEntity(), "UTF-8");							
						this.finish(responseString);
					    
					}
				} catch (Exception e) {
				}
			} catch (Throwable t) {
				throw t;
			}
			// Reached after any 200 response, whether or not reading the body or finish succeeded,
			// so the loop ends.
			isFinish = true;
		} while (!isFinish);
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		if (mRun) {
			updateview();
		}
	}

	public static final String URLEnCode(String tmp) {
		return URLEncoder.encode(tmp);
	}
	
	public static final String UTF8EnCode(String tmp) {
		StringBuffer result = new StringBuffer();
		try {
		byte[] bs =tmp.getBytes("UTF-8");
		for(int i=0;i<bs.length;i++){
			// Each byte is written as an unsigned decimal followed by a comma, with negative bytes
			// shifted by 256, so "é" (bytes 0xC3 0xA9) gives "195,169,".
			result.append((bs[i]>0?bs[i]:bs[i]+256)+",");
		}
		} catch (Exception e) {
			
		}
		return result.toString();
	}
}
