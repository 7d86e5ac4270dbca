/*
 * Sends HTTP requests through one Volley RequestQueue shared by every instance and reports each
 * outcome to a single registered callback. Each of the four request methods builds a Volley
 * request (string GET, form POST, JSON POST or multipart POST) and sets headers, parameters or
 * body parts through anonymous subclasses. It then disables caching, applies the same retry policy
 * and enqueues the request. Success passes the body as a string with request code 0; failure
 * passes status 0 and Volley's error message. setCallback must be called before a request
 * completes, or the result is dropped.
 */
package com.draranix.base.api;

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

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequest {
    /**
     * Static, so the context of the first request creates the queue and later instances reuse it.
     */
    private static RequestQueue mQueue;
    private Callback mCallback;

    /**
     * Always builds a new queue and overwrites the field; the request methods only call it while
     * the field is null.
     */
    private static RequestQueue getClient(Context context) {
        mQueue = Volley.newRequestQueue(context);
        return mQueue;
    }

    public interface Callback {
        void onRequestResult(final int requestCode, String result);

        void onConnectionError(int status, String message);
    }

    public HttpRequest() {
        super();
    }

    public HttpRequest setCallback(Callback callback) {
        this.mCallback = callback;
        return this;
    }

    /**
     * The JSON string becomes the request body of VolleyJsonObjectRequest; the JSONObject response
     * is turned back into a string with toString before it reaches the callback.
     */
    public void httpPostJson(Context context, String requestURL, String parametersForJson, final HashMap<String, String> headers) {
        if (mQueue == null)
            getClient(context);
        VolleyJsonObjectRequest jsonObjectRequest = new VolleyJsonObjectRequest(
                Request.Method.POST,
                requestURL,
                parametersForJson,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        if (mCallback != null)
                            mCallback.onRequestResult(0, response.toString());
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (mCallback != null)
                            mCallback.onConnectionError(0, error.getMessage());
                    }
                }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // A null headers map falls back to Volley's default headers, an empty map.
                if (headers != null)
                    return headers;
                else
                    return super.getHeaders();
            }
        };
        // No caching, so repeated calls always reach the network. DefaultRetryPolicy(10000, 1, 1f)
        // gives a 10 s first timeout and one retry, and the timeout grows by itself times the
        // multiplier, so the retry waits up to 20 s.
        jsonObjectRequest.setShouldCache(false);
        jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        mQueue.add(jsonObjectRequest);
    }

    public void httpPost(Context context, String requestURL, final Map<String, String> parameters, final HashMap<String, String> headers) {
        if (mQueue == null)
            getClient(context);
        StringRequest stringRequest = new StringRequest(Request.Method.POST, requestURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (mCallback != null)
                    mCallback.onRequestResult(0, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mCallback != null)
                    mCallback.onConnectionError(0, error.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() {
                return parameters;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headers != null)
                    return headers;
                else
                    return super.getHeaders();
            }
        };
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        mQueue.add(stringRequest);
    }

    public void httpFilePost(Context context, String requestURL, final Map<String, String> parameters, final HashMap<String, File> files, final HashMap<String, String> headers) {
        if (mQueue == null)
            getClient(context);
        VolleyMultipartRequest multipartRequest = new VolleyMultipartRequest(Request.Method.POST,
                requestURL,
                new Response.Listener<NetworkResponse>() {
                    @Override
                    public void onResponse(NetworkResponse response) {
                        // Raw response bytes are decoded with the platform default charset.
                        String resultResponse = new String(response.data);
                        if (mCallback != null)
                            mCallback.onRequestResult(0, resultResponse);
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        if (mCallback != null)
                            mCallback.onConnectionError(0, error.getMessage());
                    }
                }) {

            @Override
            protected Map<String, String> getParams() {
                return parameters;
            }

            @Override
            protected Map<String, VolleyMultipartRequest.DataPart> getByteData() {
                Map<String, VolleyMultipartRequest.DataPart> params = new HashMap<>();
                // every file is sent as a JPEG part under its key
                for (String key : files.keySet()) {
                    params.put(key, new VolleyMultipartRequest.DataPart(files.get(key).getName(), readBytesFromFile(files.get(key)), "image/jpeg"));
                }
                return params;
            }

            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headers != null)
                    return headers;
                else
                    return super.getHeaders();
            }
        };
        multipartRequest.setShouldCache(false);
        multipartRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        mQueue.add(multipartRequest);
    }

    /**
     * The array length comes from file.length() cast to int. Read errors, including a missing file,
     * are rethrown unchecked, so Volley fails the request and reports it to the error listener.
     */
    private static byte[] readBytesFromFile(File file) {
        byte[] bytesArray = null;
        FileInputStream fis = null;
        try {
            bytesArray = new byte[(int) file.length()];
            fis = new FileInputStream(file);
            fis.read(bytesArray);
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        } finally {
            // Closing runs even when the read fails; a close error is only printed, so it cannot
            // replace the rethrown read error.
            if (fis != null)
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
        }
        return bytesArray;
    }

    /**
     * The URL-only StringRequest constructor issues a GET; any placeholder substitution has
     * already happened in the caller.
     */
    public void httpGet(Context context, String requestURL, final HashMap<String, String> headers) {
        if (mQueue == null)
            getClient(context);

        StringRequest stringRequest = new StringRequest(requestURL, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                if (mCallback != null)
                    mCallback.onRequestResult(0, response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if (mCallback != null)
                    mCallback.onConnectionError(0, error.getMessage());
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                if (headers != null)
                    return headers;
                else
                    return super.getHeaders();
            }
        };
        // Same no-cache and retry settings as the other three request types.
        stringRequest.setShouldCache(false);
        stringRequest.setRetryPolicy(new DefaultRetryPolicy(10000, 1, 1f));
        mQueue.add(stringRequest);
    }
}
