/*
 * Abstract AsyncTask base that runs an HTTP GET with Apache's DefaultHttpClient on a background
 * thread. It hands a 200 response body, decoded as UTF-8, to the subclass's finish. doInBackground
 * loops up to tryMaxCount, retrying redirects always and retrying other statuses or exceptions
 * only when tryagain is set. Stop clears mRun and cancels the task so that finish is skipped. Two
 * static helpers encode strings either for URLs or as comma-separated byte values.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.os.AsyncTask;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public abstract class AsyncHttpRequest2 extends AsyncTask<Void, Integer, String>
{

	protected boolean mRun = true;
	protected boolean tryagain = false;

	public abstract void finish(String tmp);// 做要的事
	public abstract void updateview();// 回傳

	public int _ExecSec = -1;
	public int tryMaxCount = 3;

	private Integer _Id = -1;
	protected String requestStr;

	public AsyncHttpRequest2(String RequestStr)
	{
		requestStr = RequestStr;
	}

	public void SetRequestStr(String RequestStr)
	{
		requestStr = RequestStr;
	}

	public void SetExecSec(int Sec)
	{
		_ExecSec = Sec;
	}

	public void SetTryMaxCount(int Count)
	{
		tryMaxCount = Count;
	}

	public void SetId(Integer Id)
	{
		_Id = Id;
	}

	public Integer getId()
	{
		return _Id;
	}

	public int GetExecSec()
	{
		return _ExecSec;
	}

	public void SetIsTryAgain(boolean tryagain)
	{
		this.tryagain = tryagain;
	}

	@Override
	protected String doInBackground(Void... params)
	{
		HttpGet request = new HttpGet(requestStr);
		HttpResponse response;

		boolean isFinish = false;
		int trycount = 0;
		do
		{
			trycount++;
			// The check runs before each attempt, so the default of 3 allows only two requests,
			// and a tryMaxCount of 1 allows none.
			if (trycount == tryMaxCount)
			{
				return null;
			}

			try
			{
				response = new DefaultHttpClient().execute(request);
				int statusCode = response.getStatusLine().getStatusCode();

				switch (statusCode)
				{
				case HttpStatus.SC_OK:
					// 讀取或處理回應失敗時不重試
					try
					{
						// An exception thrown while reading the body or inside finish is swallowed
						// here and still ends the loop.
						if (mRun)
							finish(EntityUtils.toString(response.getEntity(), "UTF-8"));
					}
					catch (Exception e)
					{

					}
					isFinish = true;
					break;
				// Redirect statuses leave isFinish false, so the loop tries again until the count
				// runs out.
				case HttpStatus.SC_MOVED_PERMANENTLY:// 301
				case HttpStatus.SC_MOVED_TEMPORARILY:// 302
				case HttpStatus.SC_SEE_OTHER:// 303
				case HttpStatus.SC_TEMPORARY_REDIRECT:// 307
					break;
				default:
					if (!tryagain)
						isFinish = true;
					break;
				}
			}
			catch (Exception ex)
			{
				if (!tryagain)
					isFinish = true;
			}

		}
		while (!isFinish);
		return null;
	}

	@Override
	protected void onCancelled()
	{
		super.onCancelled();
	}

	@Override
	protected void onPostExecute(String result)
	{
		super.onPostExecute(result);
	}

	@Override
	protected void onProgressUpdate(Integer... values)
	{
		super.onProgressUpdate(values);
	}

	public void Stop()
	{
		mRun = false;
		super.cancel(true);
	}
	
	public static final String URLEnCode(String tmp)
	{
		return URLEncoder.encode(tmp);
	}

	public static final String UTF8EnCode(String tmp)
	{
		String Result;
		StringBuffer result = new StringBuffer();

		byte[] bytes = null;
		try
		{
			bytes = tmp.getBytes("UTF-8");
			// Each byte is written as an unsigned decimal followed by a comma, and the negative
			// bytes of multibyte characters get 256 added; for example, "A" gives "65,".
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
