/*
 * Runs one HTTP GET off the main thread via AsyncTask, retrying within an attempt limit, and hands
 * the body to subclasses. doInBackground passes a 200 response body, read as UTF-8, to the
 * abstract finish on the worker thread, and onPostExecute then calls updateview on the UI thread.
 * Both calls are skipped once Stop clears mRun, the flag the two threads share. The URL, retry
 * flag and attempt limit are read by doInBackground, so their setters must be called before
 * execute.
 */
package tms.tw.governmentcase.taipeitranwell.utils;

import android.os.AsyncTask;

import java.net.URLEncoder;

import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public abstract class MyAsyncHttpRequest extends AsyncTask<Void, Void, Void> {
    protected String requestStr;
    protected boolean mRun = true;
    protected boolean tryagain = false;
    public int _ExecSec = -1;
    public int tryMaxCount = 3;
    private Integer _Id = -1;

    public MyAsyncHttpRequest(String requestStr) {
        this.requestStr = requestStr;
    }

    protected Void doInBackground(Void... params) {
        HttpGet request = new HttpGet(requestStr);
        boolean isFinish = false;
        int trycount = 0;

        do {
            trycount++;
            // The check runs before the request, so the limit is exclusive: with tryMaxCount 3,
            // trycount reaches 3 on the third pass and only two requests are made.
            if (trycount == tryMaxCount) {
                isFinish = true;
                break;
            }

            DefaultHttpClient myHttpClient = MySSLSocketFactory.getMyHttpClient(null);

            HttpResponse response = null;
            try {
                response = myHttpClient.execute(request);
                int statusCode = response.getStatusLine().getStatusCode();
                if (statusCode == HttpStatus.SC_OK) {
                    try {
                        if (mRun) {
                            finish(EntityUtils.toString(response.getEntity(), "UTF-8"));
                        }
                    } catch (Exception e) {
                    }
                    // Exceptions thrown inside finish are swallowed and still count as success, so
                    // the loop ends.
                    isFinish = true;
                } else if (statusCode == HttpStatus.SC_MOVED_PERMANENTLY ||
                        statusCode == HttpStatus.SC_MOVED_TEMPORARILY ||
                        statusCode == HttpStatus.SC_SEE_OTHER ||
                        statusCode == HttpStatus.SC_TEMPORARY_REDIRECT) {
                    // redirect: try again
                } else {
                    // Other statuses and exceptions end the loop unless SetIsTryAgain(true) was
                    // called; then they retry like redirects until the attempt limit.
                    if (!tryagain) {
                        isFinish = true;
                    }
                }
            } catch (Exception e) {
                if (!tryagain) {
                    isFinish = true;
                }
            }
        } while (!isFinish);
        return null;
    }

    //可以捕捉當工作取消時的請求
    protected void onCancelled() {
        super.onCancelled();
    }

    //可更新Progress的狀態
    protected void onProgressUpdate(Void... values) {
        super.onProgressUpdate(values);
    }

    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        // A request stopped through Stop never reaches updateview, even if its background work had
        // already completed.
        if (mRun) {
            updateview();
        }
    }

    public void Stop() {
        mRun = false;
        // cancel(true) also interrupts the worker thread; clearing mRun first keeps finish from
        // running if Stop lands before that check.
        super.cancel(true);
    }

    public static final String URLEnCode(String tmp) {
        return URLEncoder.encode(tmp);
    }

    public static final String UTF8EnCode(String tmp) {
        byte[] tmps = null;
        StringBuffer result = new StringBuffer();
        try {
            tmps = tmp.getBytes("UTF-8");
            for (int i = 0; i < tmps.length; i++) {
                // Each byte is written as an unsigned decimal followed by a comma; for example "é"
                // encodes to bytes -61 and -87, which become "195,169,".
                result.append(tmps[i] > 0 ? (int) tmps[i] : tmps[i] + 256).append(",");
            }
        } catch (Exception e) {
        }
        return result.toString();
    }

    public void SetRequestStr(String RequestStr) {
        requestStr = RequestStr;
    }

    public void SetExecSec(int Sec) {
        _ExecSec = Sec;
    }

    public void SetTryMaxCount(int Count) {
        tryMaxCount = Count;
    }

    public void SetId(Integer Id) {
        _Id = Id;
    }

    public Integer getId() {
        return _Id;
    }

    public abstract void finish(String xml);

    public abstract void updateview();

    public int GetExecSec() {
        return _ExecSec;
    }

    public void SetIsTryAgain(boolean tryagain) {
        this.tryagain = tryagain;
    }
}
