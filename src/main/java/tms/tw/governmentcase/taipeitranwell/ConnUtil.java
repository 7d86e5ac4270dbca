package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import tms.tw.governmentcase.taipeitranwell.utils.SslHttpClient;
import tms.tw.governmentcase.taipeitranwell.utils.SslHttpStack;

public class ConnUtil {

    public static RequestQueue mQueue;
    private static RequestQueue sslQueue;
    /**
     * The queue is built once, on the first call, from the application context so it holds no
     * Activity. Every later call reuses it.
     */
    public static void addToQueue(Context context, Request request) {
        if (mQueue == null) {
        	Context c;
        	c = context.getApplicationContext();
        	mQueue = Volley.newRequestQueue(c);
        }
        mQueue.add(request);
    }

    /**
     * Points mQueue at the queue over the SSL stack, built once from the application context, so
     * opening a screen again makes no new queue.
     */
    public static void useSslQueue(Context context) {
        if (sslQueue == null) {
            Context c = context.getApplicationContext();
            sslQueue = Volley.newRequestQueue(c, new SslHttpStack(new SslHttpClient(c, 443)));
        }
        mQueue = sslQueue;
    }
}
