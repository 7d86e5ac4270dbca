/*
 * Wraps the HttpRequest transport with static entry points that each build a new ApiRequest,
 * optionally attach a progress dialog, and start a GET, form POST, JSON POST or multipart POST.
 * The shorter overloads put an "authCode" value from ToolUtil into a map, and that map travels
 * down to become the request's header map. Each instance registers itself as the transport's
 * callback. A response or error therefore first closes the dialog and is then forwarded to the
 * caller's ApiRequest.Callback. Separate synchronous helpers block on a Volley RequestFuture,
 * using a lazily created queue that lives as long as the process and a two-minute timeout.
 */
package tms.tw.governmentcase.taipeitranwell.api;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.RequestFuture;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.gson.Gson;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class ApiRequest extends HttpRequest implements HttpRequest.Callback {
    private static final String LOG_TAG = "ApiRequest";

    public enum HttpConnectType {
        HTTP_GET,
        HTTP_POST
    }

    /**
     * Caller-facing result interface; every path in this class reports type 0, and the error value
     * is either the fixed missing-URL message or the message passed up by HttpRequest.
     */
    public interface Callback {
        void onRequestResult(int type, String value);
        void onConnectionError(int type, String value);
    }

    /**
     * Caller's callback, set by the static helpers; both forwarding methods below call it
     * directly, so it must be set before a result or error can arrive.
     */
    private Callback callback;
    private String requestURL;
    /**
     * Form fields for POST, or placeholder-to-value pairs substituted into the URL text for GET.
     */
    private HashMap<String, String> parameters;
    /**
     * Multipart file parts keyed by form field name; read only by startFormPostConnection.
     */
    private HashMap<String, File> files;
    private ProgressDialog dialogFragment;
    /**
     * Custom progress dialog built by setDialogShow; it stays null when the context is not an
     * Activity, and then nothing is shown.
     */
    private Dialog progressialog;
    /**
     * Gate checked by both show and dismiss; false unless setDialogShow(true, ...) was called.
     */
    private boolean isDialogShow;
    /**
     * Pre-serialized JSON body used only by startPostConnectionForJson.
     */
    private String parametersForJson;

    private Context context;

    /**
     * 執行Api連線
     *
     * @param context
     * @param requestURL
     * @param parameters
     * @param callback
     * @param connectType
     * @param dialogObj
     */
    public static void connectionApi(Context context, String requestURL,
                                     HashMap<String, String> parameters,
                                     Callback callback,
                                     HttpConnectType connectType,
                                     HashMap<String, String> dialogObj) {
        // The default header map holds only authCode; callers that need other headers use the
        // overload that takes paras directly.
        String authCode = ToolUtil.getAuthCode();
        HashMap<String, String> paras = new HashMap<>();
        paras.put("authCode", authCode);
        connectionApi(context, requestURL, parameters, paras, callback, connectType, dialogObj);
    }

    /**
     * 執行Api連線
     *
     * @param context
     * @param requestURL
     * @param parameters
     * @param paras
     * @param callback
     * @param connectType
     * @param dialogObj
     */
    public static void connectionApi(Context context, String requestURL,
                                     HashMap<String, String> parameters,
                                     HashMap<String, String> paras,
                                     Callback callback,
                                     HttpConnectType connectType,
                                     HashMap<String, String> dialogObj) {
        // Each call gets a fresh instance, so its URL, parameters, dialog and callback are never
        // shared with another request; only the Volley queue inside HttpRequest is shared.
        ApiRequest apiRequest = new ApiRequest(context);

        // A null dialogObj means no dialog. A missing or empty "title" or "msg" falls back to a
        // string resource. Example: {"title": ""} shows api_connect_process_title and
        // api_connect_process_msg.
        if (dialogObj != null) {
            String dialogTitle = TextUtils.isEmpty(dialogObj.get("title"))
                    ? context.getString(R.string.api_connect_process_title)
                    : dialogObj.get("title");
            String dialogMsg = TextUtils.isEmpty(dialogObj.get("msg"))
                    ? context.getString(R.string.api_connect_process_msg)
                    : dialogObj.get("msg");
            apiRequest.setDialogShow(true, dialogTitle, dialogMsg);
        }

        // These setters must run before the start call, which reads the fields; the dialog is
        // shown there and closed by the callback methods.
        apiRequest.setRequestURL(requestURL);
        apiRequest.setParameters(parameters);
        apiRequest.setCallback(callback);

        // Any other connectType, including null, matches neither branch, so no request is started
        // and the callback never fires.
        if (connectType == HttpConnectType.HTTP_GET) {
            // For GET the parameters are not sent as a query string; startGetConnection
            // substitutes them into the URL text.
            apiRequest.startGetConnection(paras);
        } else if (connectType == HttpConnectType.HTTP_POST) {
            apiRequest.startPostConnection(paras);
        }
    }

    /**
     * 執行Api連線(發送JSON資料)
     *
     * @param context
     * @param requestURL
     * @param parameters
     * @param callback
     * @param dialogObj
     */
    public static void connectionApiForJson(Context context, String requestURL,
                                            HashMap<String, Object> parameters,
                                            Callback callback,
                                            HashMap<String, String> dialogObj) {
        String authCode = ToolUtil.getAuthCode();
        HashMap<String, String> paras = new HashMap<>();
        paras.put("authCode", authCode);
        connectionApiForJson(context, requestURL, parameters, paras, callback, dialogObj);
    }

    /**
     * 執行Api連線(發送JSON資料)
     *
     * @param context
     * @param requestURL
     * @param parameters
     * @param paras
     * @param callback
     * @param dialogObj
     */
    public static void connectionApiForJson(Context context, String requestURL,
                                            HashMap<String, Object> parameters,
                                            HashMap<String, String> paras,
                                            Callback callback,
                                            HashMap<String, String> dialogObj) {
        ApiRequest apiRequest = new ApiRequest(context);

        if (dialogObj != null) {
            String dialogTitle = TextUtils.isEmpty(dialogObj.get("title"))
                    ? context.getString(R.string.api_connect_process_title)
                    : dialogObj.get("title");
            String dialogMsg = TextUtils.isEmpty(dialogObj.get("msg"))
                    ? context.getString(R.string.api_connect_process_msg)
                    : dialogObj.get("msg");
            apiRequest.setDialogShow(true, dialogTitle, dialogMsg);
        }

        apiRequest.setRequestURL(requestURL);
        // Gson serializes the Object-valued map once here, so nested maps, lists and numbers
        // become JSON values; a null map serializes as the text null.
        apiRequest.setParametersForJson(new Gson().toJson(parameters));
        apiRequest.setCallback(callback);
        // JSON requests are always POST; this path has no connectType.
        apiRequest.startPostConnectionForJson(paras);
    }

    /**
     * 執行Api連線
     *
     * @param context
     * @param requestURL
     * @param parameters
     * @param files
     * @param callback
     * @param dialogObj
     */
    public static void connectionFileApi(Context context, String requestURL,
                                         HashMap<String, String> parameters,
                                         HashMap<String, File> files,
                                         Callback callback,
                                         HashMap<String, String> dialogObj) {
        String authCode = ToolUtil.getAuthCode();
        HashMap<String, String> paras = new HashMap<>();
        paras.put("authCode", authCode);
        connectionFileApi(context, requestURL, parameters, paras, files, callback, dialogObj);
    }

    /**
     * 執行Api連線
     *
     * @param context
     * @param requestURL
     * @param parameters
     * @param paras
     * @param files
     * @param callback
     * @param dialogObj
     */
    public static void connectionFileApi(Context context, String requestURL,
                                         HashMap<String, String> parameters,
                                         HashMap<String, String> paras,
                                         HashMap<String, File> files,
                                         Callback callback,
                                         HashMap<String, String> dialogObj) {
        ApiRequest apiRequest = new ApiRequest(context);

        if (dialogObj != null) {
            String dialogTitle = TextUtils.isEmpty(dialogObj.get("title"))
                    ? context.getString(R.string.api_connect_process_title)
                    : dialogObj.get("title");
            String dialogMsg = TextUtils.isEmpty(dialogObj.get("msg"))
                    ? context.getString(R.string.api_connect_process_msg)
                    : dialogObj.get("msg");
            apiRequest.setDialogShow(true, dialogTitle, dialogMsg);
        }

        apiRequest.setRequestURL(requestURL);
        apiRequest.setParameters(parameters);
        apiRequest.setCallback(callback);
        // Files are kept apart from form fields; HttpRequest.httpFilePost iterates this map's
        // keys, so it needs a non-null map.
        apiRequest.setParametersFile(files);
        apiRequest.startFormPostConnection(paras);
    }

    /**
     * 同步 call api (by get)
     *
     * @param c context
     * @param uri uri string
     * @return response in String
     */
    public static String requestApiSync(Context c, String uri) {
        // Passing null selects the GET branch of the three-argument overload.
        return requestApiSync(c, uri, null);
    }

    /**
     * 同步 call api (postParams 不為 null 時 by post, 否則 by get)
     *
     * @param c context
     * @param uri uri string
     * @param postParams parameters in post body
     * @return response in String
     */
    public static String requestApiSync(Context c, String uri, final Map<String, String> postParams) {
        // The future serves as both success and error listener, so get() below either returns the
        // body or throws with the Volley error as its cause.
        RequestFuture<String> future = RequestFuture.newFuture();
        StringRequest req;

        if (postParams != null) {
            // The anonymous subclass overrides getParams, so Volley form-encodes postParams into
            // the POST body.
            req = new StringRequest(Request.Method.POST, uri, future, future) {
                @Override
                protected Map<String, String> getParams() {
                    return postParams;
                }
            };
        } else {
            // The two-argument StringRequest constructor issues a GET.
            req = new StringRequest(uri, future, future);
        }

        // Starts as the empty string, so any failure returns "" rather than null; callers cannot
        // tell a failed call from an empty body.
        String resp = "";
        try {
            ApiRequestSync.getInstance(c).addToRequestQueue(req);
            // Must run off the main thread. get() takes no timeout and blocks until Volley
            // delivers, and Volley posts deliveries to the main thread. The retry policy limits
            // the wait to two attempts of 120 s.
            resp = future.get();
        } catch (Exception ex) {
            // Interruption, execution and queue errors are all only logged together with the URL.
            Log.w(LOG_TAG, "[requestApiSync] uri=" + req.getUrl(), ex);
        }
        return resp;
    }

    /**
     * 同步 call api (postBody 不為 null 時以 post 送出 JSON body)
     */
    public static String requestPostBodyApiSync (Context c, String uri, String postBody) {
        RequestFuture<String> future = RequestFuture.newFuture();
        JsonObjectRequest req;

        // JsonObjectRequest resolves to the class in this package, which takes the body as a
        // String and reports a String to the future; the null branch uses that class's
        // two-argument constructor.
        if (postBody != null) {
            req = new JsonObjectRequest(Request.Method.POST, uri, postBody, future, future);
        } else {
            req = new JsonObjectRequest(uri, future, future);
        }

        String resp = "";
        try {
            ApiRequestSync.getInstance(c).addToRequestQueue(req);
            resp = future.get();
        } catch (Exception ex) {
            Log.w(LOG_TAG, "[requestApiSync] uri=" + req.getUrl(), ex);
        }
        return resp;
    }

    /**
     * 單例 RequestQueue
     *
     */
    private static class ApiRequestSync {
        /**
         * Lazily created singleton queue for the synchronous helpers, separate from HttpRequest's
         * static queue.
         */
        private static ApiRequestSync sInstance;
        private RequestQueue mRequestQueue;

        /**
         * synchronized, so concurrent first calls still create only one instance and one
         * RequestQueue.
         */
        private static synchronized ApiRequestSync getInstance(Context c) {
            if (sInstance == null) sInstance = new ApiRequestSync(c);
            return sInstance;
        }

        private ApiRequestSync(Context c) {
            // The application context is used so that the static singleton does not keep the first
            // caller's Context.
            mRequestQueue = Volley.newRequestQueue(c.getApplicationContext());
        }

        private <T> void addToRequestQueue(Request<T> req) {
            // 120 * 1000 = 120000 ms per attempt.
            final int socketTimeout = 120 * 1000;
            addToRequestQueue(req, socketTimeout);
        }

        private <T> void addToRequestQueue(Request<T> req, int socketTimeout) {
            // One retry with a backoff multiplier of 0, so both attempts keep the same 120 s
            // timeout; the worst case is about 240 s before the future fails.
            req.setRetryPolicy(new DefaultRetryPolicy(socketTimeout, 1, 0.0F));
            mRequestQueue.add(req);
        }
    }

    /**
     * Called by HttpRequest on success; closing the dialog first means the caller's code runs with
     * the dialog already gone.
     */
    @Override
    public void onRequestResult(int type, String value) {
        dismissDialog();
        callback.onRequestResult(type, value);
    }

    /**
     * The same ordering applies to errors, so a reported failure also closes the dialog.
     */
    @Override
    public void onConnectionError(int type, String value) {
        dismissDialog();
        callback.onConnectionError(type, value);
    }

    /**
     * setCallback(this) binds to HttpRequest.setCallback, because this class implements
     * HttpRequest.Callback but not its own Callback. That routes every transport result through
     * the two methods above.
     */
    public ApiRequest(Context context){
        setCallback(this);
        this.context = context;
    }

    /**
     * Sets the caller's callback, which is separate from the transport callback set in the
     * constructor; returns this for chaining.
     */
    public ApiRequest setCallback(Callback callback){
        this.callback = callback;
        return this;
    }

    public ApiRequest setRequestURL(String requestURL){
        this.requestURL = requestURL;
        return this;
    }

    public ApiRequest setParameters(HashMap<String, String> parameters){
        this.parameters = parameters;
        return this;
    }

    public ApiRequest setParametersFile(HashMap<String, File> files){
        this.files = files;
        return this;
    }

    /**
     * The Dialog is built only for an Activity context, which supplies the window it attaches to;
     * for any other context only the flag is set and nothing appears.
     */
    public ApiRequest setDialogShow(boolean dialogShow,String title,String message){
        this.isDialogShow = dialogShow;

        if(context instanceof Activity){
            String showTitle = (TextUtils.isEmpty(title)) ? "" : title;
            String showMessage = (TextUtils.isEmpty(message)) ? "" : message;

            progressialog = new Dialog(context);
            // FEATURE_NO_TITLE has to be requested before setContentView, or Android throws.
            progressialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressialog.setContentView(R.layout.dialog_progress);
            Window window = progressialog.getWindow();
            Display display = ((Activity) context).getWindowManager().getDefaultDisplay();

            // The window wraps the dialog_progress layout's content instead of taking a default
            // width.
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.width = WindowManager.LayoutParams.WRAP_CONTENT;

            // Keeps the soft keyboard hidden while the dialog is up.
            progressialog.getWindow().setSoftInputMode(
                    WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            window.setAttributes(lp);

            WindowManager.LayoutParams params = progressialog.getWindow().getAttributes();
            progressialog.getWindow().setGravity(Gravity.CENTER);
            progressialog.getWindow().setAttributes(params);
        }

        return this;
    }

    /**
     * Called right before a request is queued, after the URL check passes; it shows something only
     * when the flag is set and a dialog exists.
     */
    private void showDialog(){
        if(dialogFragment != null && isDialogShow){
            if(context instanceof Activity){
                if(!((Activity)context).isFinishing()) {
                    dialogFragment.show();
                }
            }
        }

        if(progressialog != null && isDialogShow){
            progressialog.show();
        }
    }

    /**
     * Runs on every completion path and on the missing-URL path.
     */
    private void dismissDialog(){
        if(dialogFragment != null && isDialogShow){
            if(!((Activity)context).isFinishing()) {
                dialogFragment.dismiss();
            }
        }

        if(progressialog != null && isDialogShow){
            // cancel() closes the dialog and also notifies any OnCancelListener.
            progressialog.cancel();
        }
    }

    /**
     * An empty or null URL reports error type 0 synchronously through the caller's callback and
     * sends nothing.
     */
    public void startPostConnection(HashMap<String, String> paras){
        if(TextUtils.isEmpty(this.requestURL)){
            dismissDialog();
            callback.onConnectionError(0, "You must set the request url.");
            return;
        }

        LogUtil.i(ApiRequest.class, "POST");
        LogUtil.i(ApiRequest.class, "startPostConnection = " + this.requestURL);
        LogUtil.i(ApiRequest.class, "parameters = " + this.parameters);

        showDialog();

        // parameters become the form body and paras becomes the full header map.
        httpPost(context, this.requestURL, this.parameters, paras);
    }

    public void startGetConnection(HashMap<String, String> paras){
        if(TextUtils.isEmpty(this.requestURL)){
            dismissDialog();
            callback.onConnectionError(0, "You must set the request url.");
            return;
        }

        LogUtil.i(ApiRequest.class, "GET");
        LogUtil.i(ApiRequest.class, "startPostConnection = " + this.requestURL);
        LogUtil.i(ApiRequest.class, "parameters = " + this.parameters);

        showDialog();

        // 以參數值取代 URL 中對應的參數名稱
        String url = requestURL;
        // Each key is treated as a regex and each value as a replacement string, so characters
        // such as $, backslash or . are interpreted rather than copied. Example:
        // "/bus/ROUTE_ID/stops" with {"ROUTE_ID": "307"} becomes "/bus/307/stops". HashMap order
        // is unspecified, so if one value contains another key, the result depends on iteration
        // order.
        if (parameters != null && parameters.size() > 0) {
            Iterator<String> paramKeys = parameters.keySet().iterator();

            String key = "";
            while (paramKeys.hasNext()) {
                key = paramKeys.next();
                url = url.replaceAll(key, parameters.get(key));
            }
        }

        LogUtil.i(ApiRequest.class, "replace startPostConnection = " + url);

        // A GET carries no body, so only the substituted URL and the header map reach the server.
        httpGet(context, url, paras);
    }

    public void startFormPostConnection(HashMap<String, String> paras){
        if(TextUtils.isEmpty(this.requestURL)){
            dismissDialog();
            callback.onConnectionError(0, "You must set the request url.");
            return;
        }

        LogUtil.i(ApiRequest.class, "POST");
        LogUtil.i(ApiRequest.class, "startPostConnection = " + this.requestURL);
        LogUtil.i(ApiRequest.class, "parameters = " + this.parameters);

        showDialog();

        // Files go out as multipart parts alongside the form fields.
        httpFilePost(context, this.requestURL, this.parameters, this.files, paras);
    }

    public void startPostConnectionForJson(HashMap<String, String> paras){
        if(TextUtils.isEmpty(this.requestURL)){
            dismissDialog();
            callback.onConnectionError(0, "You must set the request url.");
            return;
        }

        LogUtil.i(ApiRequest.class, "POST");
        LogUtil.i(ApiRequest.class, "startPostConnection = " + this.requestURL);
        LogUtil.i(ApiRequest.class, "parameters = " + this.parametersForJson);

        showDialog();

        // Sends the pre-built JSON string as the body; the parameters field is not used on this
        // path.
        httpPostJson(context, this.requestURL, this.parametersForJson, paras);
    }

    public void setParametersForJson(String json) {
        this.parametersForJson = json;
    }
}
