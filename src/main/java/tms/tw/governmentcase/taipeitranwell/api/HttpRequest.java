/*
 * Sends GET, form POST, JSON POST and multipart POST requests through one Volley queue, held in a
 * static field and created on first use. Each method builds a request whose listeners pass the
 * body or error message to the instance's Callback with type 0. It also replaces all headers with
 * the given map when that map is non-null, turns off caching, and applies a 10000 ms timeout with
 * one retry. With the backoff multiplier of 1, the retry waits 20000 ms, about 30 s in total. The
 * callback is read only when a response arrives, so a null callback silently drops the result.
 */
package tms.tw.governmentcase.taipeitranwell.api;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.draranix.base.api.VolleyMultipartRequest;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class HttpRequest {

    /**
     * Same shape as ApiRequest.Callback but a separate type; the methods here always pass type 0,
     * and errors pass VolleyError.getMessage(), which can be null.
     */
    public interface Callback {
        void onRequestResult(int type, String value);
        void onConnectionError(int type, String value);
    }

    // 連線超時時間(Millisecond)
    private static int mRequestTimeout = 10000;

    // Http連線物件
    private static RequestQueue mQueue =  null;

    // 自定義 callback
    private Callback mCallback;

    /**
     * 取得連線物件
     *
     * @return
     */
    private static RequestQueue getClient(Context context, String urlStr) {
        // Builds a new queue and stores it in the static mQueue; callers invoke this only when
        // mQueue is null, so one queue serves every instance. The URL is parsed only as a check:
        // if urlStr does not parse, the exception is printed and mQueue keeps its previous value.
        try {
            URL url = new URL(urlStr);

            url.getHost();
            mQueue = Volley.newRequestQueue(context);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return mQueue;
    }

    /**
     * 設定 callback
     *
     * @param callback 自定義 callback
     * @return
     */
    public HttpRequest setCallback(Callback callback){
        // Per-instance, unlike the static queue; returns this for chaining.
        mCallback = callback;
        return this;
    }

    /**
     * HTTP POST (JSON) 連線
     *
     * @param context
     * @param requestURL
     * @param inputVale
     * @param paras
     */
    public void httpPostJson(Context context,
                             String requestURL,
                             String inputVale,
                             final HashMap<String, String> paras) {
        // The shared queue is created by whichever instance sends the first request, using that
        // caller's context and URL.
        if (mQueue == null) {
            getClient(context, requestURL);
        }

        // 宣告 HTTP POST request 物件,傳遞 url, 連線完成要執行的動作以及連線錯誤時要執行的動作
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.POST, requestURL, inputVale,
                new Response.Listener<String>() {
                    // Success and error both report type 0; the body string is passed through
                    // unparsed.
                    @Override
                    public void onResponse(String response) {
                        if (mCallback != null) {
                            mCallback.onRequestResult(0, response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mCallback != null) {
                    mCallback.onConnectionError(0, error.getMessage());
                }
            }
        }){
            // A non-null paras replaces every default header rather than merging with them, so it
            // must carry every header the request needs.
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if(paras != null){
                    return paras;
                }
                return super.getHeaders();
            }
        };

        // No Cache
        request.setShouldCache(false);
        // 設定連線超時
        request.setRetryPolicy(new DefaultRetryPolicy(mRequestTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // 將 request 物件加進 Volley queue中,開始與伺服器連線
        mQueue.add(request);
    }

    /**
     * HTTP POST 連線
     *
     * @param context
     * @param requestURL
     * @param inputVale
     * @param paras
     */
    public void httpPost(Context context,
                         String requestURL,
                         final Map<String, String> inputVale,
                         final HashMap<String, String> paras) {
        if (mQueue == null) {
            getClient(context, requestURL);
        }

        // 宣告 HTTP POST request 物件,傳遞 url, 連線完成要執行的動作以及連線錯誤時要執行的動作
        StringRequest request = new StringRequest(Request.Method.POST, requestURL,
                new Response.Listener<String>() {
                   @Override
                   public void onResponse(String response) {
                       if (mCallback != null) {
                           mCallback.onRequestResult(0, response);
                       }
                   }
                }, new Response.ErrorListener() {
                   @Override
                   public void onErrorResponse(VolleyError error) {
                       if (mCallback != null) {
                           mCallback.onConnectionError(0, error.getMessage());
                       }
                   }
                }) {
            // Volley form-encodes this map into the POST body; a null or empty map sends no body.
            @Override
            protected Map<String, String> getParams() {
                return inputVale;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if(paras != null){
                    return paras;
                }
                return super.getHeaders();
            }
        };

        // No Cache
        request.setShouldCache(false);
        // 設定連線超時
        request.setRetryPolicy(new DefaultRetryPolicy(mRequestTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // 將 request 物件加進 Volley queue中,開始與伺服器連線
        mQueue.add(request);
    }

    /**
     * HTTP POST (Multipart) 連線
     *
     * @param context
     * @param requestURL
     * @param inputVale
     * @param fileList
     * @param paras
     */
    public void httpFilePost(Context context,
                             String requestURL,
                             final Map<String, String> inputVale,
                             final HashMap<String, File> fileList,
                             final HashMap<String, String> paras) {
        if (mQueue == null) {
            getClient(context, requestURL);
        }

        // 宣告 HTTP POST request 物件,傳遞 url, 連線完成要執行的動作以及連線錯誤時要執行的動作
        VolleyMultipartRequest request = new VolleyMultipartRequest(Request.Method.POST, requestURL,
                new Response.Listener<NetworkResponse>() {
                    // response.data holds the raw body bytes, decoded here with the platform
                    // default charset, which is UTF-8 on Android.
                    @Override
                    public void onResponse(NetworkResponse response) {
                        String resultResponse = new String(response.data);
                        if (mCallback != null) {
                            mCallback.onRequestResult(0, resultResponse);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mCallback != null) {
                    mCallback.onConnectionError(0, error.getMessage());
                }
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return inputVale;
            }

            // Every entry in fileList becomes one part named by its key, with the file's name as
            // filename and "image/jpeg" as content type whatever the file holds. Each file is read
            // fully into memory here, and fileList must be non-null because its keys are iterated.
            @Override
            protected Map<String, DataPart> getByteData() {
                Map<String, DataPart> fileData = new HashMap<>();

                Iterator<String> iterator = fileList.keySet().iterator();
                String key = "";
                while (iterator.hasNext()) {
                    key = iterator.next();
                    fileData.put(key, new DataPart(
                                fileList.get(key).getName(),
                                readBytesFromFile(fileList.get(key)),
                                "image/jpeg"));
                }

                return fileData;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if(paras != null){
                    return paras;
                }
                return super.getHeaders();
            }
        };

        // No Cache
        request.setShouldCache(false);
        // 設定連線超時
        request.setRetryPolicy(new DefaultRetryPolicy(mRequestTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // 將 request 物件加進 Volley queue中,開始與伺服器連線
        mQueue.add(request);
    }

    /**
     * 將 File 轉換為 byte[]
     *
     * @param file
     * @return
     */
    private static byte[] readBytesFromFile(File file) {
        // Allocates one array of file.length() bytes, cast to int, and fills it from a
        // FileInputStream; the stream is closed in finally even when reading fails, and the array
        // is returned either way.
        FileInputStream fileInputStream = null;
        byte[] bytesArray = new byte[(int) file.length()];
        try {
            fileInputStream = new FileInputStream(file);
            fileInputStream.read(bytesArray);  //read file into bytes[]
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException io) {
                    io.printStackTrace();
                }
            }
        }
        return bytesArray;
    }

    /**
     * HTTP GET 連線
     *
     * @param context
     * @param requestURL
     * @param paras
     */
    public void httpGet(Context context, String requestURL, final HashMap<String, String> paras) {
        if (mQueue == null) {
            getClient(context, requestURL);
        }

        // 宣告 HTTP GET request 物件,傳遞 url, 連線完成要執行的動作以及連線錯誤時要執行的動作
        StringRequest request = new StringRequest(requestURL,
                new Response.Listener<String>() {
                    // The one-URL StringRequest constructor issues a GET, so all request data must
                    // already be inside requestURL.
                    @Override
                    public void onResponse(String response) {
                        if (mCallback != null) {
                            mCallback.onRequestResult(0, response);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mCallback != null) {
                    mCallback.onConnectionError(0, error.getMessage());
                }
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if(paras != null){
                    return paras;
                }
                return super.getHeaders();
            }
        };

        // No Cache
        request.setShouldCache(false);
        // 設定連線超時
        request.setRetryPolicy(new DefaultRetryPolicy(mRequestTimeout, 1, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

        // 將 request 物件加進 Volley queue中,開始與伺服器連線
        mQueue.add(request);
    }
}
