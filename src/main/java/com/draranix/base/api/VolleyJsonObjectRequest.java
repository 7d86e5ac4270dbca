package com.draranix.base.api;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Volley request whose body is sent as a JSON string and whose response body is parsed into a
 * JSONObject.
 */
public class VolleyJsonObjectRequest extends JsonRequest<JSONObject> {

    public VolleyJsonObjectRequest(int method, String url, String requestBody, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    public VolleyJsonObjectRequest(String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, (String) null, listener, errorListener);
    }

    public VolleyJsonObjectRequest(int method, String url, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        this(method, url, (String) null, listener, errorListener);
    }

    public VolleyJsonObjectRequest(int method, String url, JSONObject jsonRequest,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null JSONObject becomes a null body, not the string "null".
        super(method, url, (jsonRequest == null) ? null : jsonRequest.toString(), listener, errorListener);
    }

    /**
     * Constructor which uses the default of METHOD_GET if {@code jsonRequest} is null or METHOD_POST if it is not.
     *
     * @param url          URL to fetch the JSON at
     * @param jsonRequest  A {@link JSONObject} to post with the request, or null for a GET request.
     * @param listener     Listener to receive the JSONObject response
     * @param errorListener Error listener
     */
    public VolleyJsonObjectRequest(String url, JSONObject jsonRequest,
                                   Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        // A null body selects GET and any non-null body selects POST, even an empty object.
        this(jsonRequest == null ? Method.GET : Method.POST, url, jsonRequest,
                listener, errorListener);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            // Bytes are decoded with the charset named in the response headers, falling back to
            // PROTOCOL_CHARSET when none is given.
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers, PROTOCOL_CHARSET));
            // The cache entry is built from the response headers so Volley can apply the server's
            // caching rules.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            // Decoding and JSON failures both reach the error listener as ParseError and are never
            // thrown.
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            return Response.error(new ParseError(je));
        }
    }
}
