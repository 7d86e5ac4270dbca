/*
 * Sends a string body through Volley and hands the raw response text to the listener instead of
 * parsing it as JSON. It shares its simple name with Volley's toolbox class, so imports must pick
 * this package.
 */
package tms.tw.governmentcase.taipeitranwell.api;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;

import java.nio.charset.StandardCharsets;

/**
 * 以 JSON 字串為 body 送出，回傳原始字串 (UTF-8) 的 Volley request
 */
public class JsonObjectRequest extends JsonRequest<String> {

    public JsonObjectRequest(int method, String url, String requestBody,
                             Response.Listener<String> listener, Response.ErrorListener errorListener) {
        super(method, url, requestBody, listener, errorListener);
    }

    public JsonObjectRequest(String url, Response.Listener<String> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, null, listener, errorListener);
    }

    @Override
    protected Response<String> parseNetworkResponse(NetworkResponse response) {
        // Decodes the bytes as UTF-8 whatever charset the headers name; the cache metadata comes
        // from the response headers.
        return Response.success(new String(response.data, StandardCharsets.UTF_8),
                HttpHeaderParser.parseCacheHeaders(response));
    }
}
