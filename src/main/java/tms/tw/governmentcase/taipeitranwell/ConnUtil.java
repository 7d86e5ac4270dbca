package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

public class ConnUtil {

    public static RequestQueue mQueue;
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
}
