/*
 * Wraps the parent's HTTP transport in static one-shot helpers that build a request, can show a
 * centred progress dialog, and start a GET, form POST, JSON POST or multipart upload. Each helper
 * creates a fresh instance, fills its URL, parameters and caller callback through the setters,
 * then calls exactly one start method, which reads those stored fields. The constructor registers
 * the instance as the parent's transport callback, so each response or error comes back through
 * onRequestResult or onConnectionError here. Those close the dialog before forwarding to the
 * caller's callback.
 */
package com.draranix.base.api;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.google.gson.Gson;
import com.draranix.base.R;
import com.draranix.base.util.LogUtil;

import java.io.File;
import java.util.HashMap;
import java.util.regex.Matcher;

public class ApiRequest extends HttpRequest implements HttpRequest.Callback {
    /**
     * Decides whether a dialog can be built (only an Activity gets one) and is passed down to
     * create the Volley queue on the first request.
     */
    private Context context;
    private String requestURL;
    /**
     * Form fields for POST and multipart requests; for GET, each key is a regex placeholder in the
     * URL instead.
     */
    private HashMap<String, String> parameters;
    private HashMap<String, File> files;
    private String parametersForJson;
    /**
     * The caller's listener, separate from the transport callback: the parent holds this instance,
     * and this field holds where onRequestResult and onConnectionError forward to.
     */
    private Callback callback;
    private boolean isDialogShow;
    private ProgressDialog dialogFragment;
    /**
     * Built only by setDialogShow with an Activity context; while it stays null, showing and
     * cancelling are both skipped.
     */
    private Dialog progressDialog;

    /**
     * Shadows HttpRequest.Callback inside this class, so setCallback(Callback) here takes the
     * caller's listener while setCallback(this) resolves to the parent's overload.
     */
    public interface Callback {
        void onRequestResult(int requestCode, String result);

        void onConnectionError(int status, String message);
    }

    /**
     * A non-null showDialog map turns the dialog on; a missing or empty "title" or "msg" entry
     * falls back to a built-in default. Parameters are serialized with Gson into one JSON string,
     * so values may be any Gson-serializable objects.
     */
    public static void connectionApiForJson(Context context, String url, HashMap<String, Object> parameters, HashMap<String, String> headers, Callback callback, HashMap<String, String> showDialog) {
        ApiRequest mApiRequest = new ApiRequest(context);
        if (showDialog != null)
            mApiRequest.setDialogShow(true, TextUtils.isEmpty(showDialog.get("title")) ? "處理中" : showDialog.get("title"), TextUtils.isEmpty(showDialog.get("msg")) ? "請稍後..." : showDialog.get("msg"));
        mApiRequest.setRequestURL(url);
        mApiRequest.setParametersForJson(new Gson().toJson(parameters));
        mApiRequest.setCallback(callback);
        mApiRequest.startPostConnectionForJson(headers);
    }

    /**
     * Only HTTP_GET and HTTP_POST start a request; a null connectionType matches neither branch,
     * so nothing is sent and no callback fires.
     */
    public static void connectionApi(Context context, String url, HashMap<String, String> parameters, HashMap<String, String> headers, Callback callback, HttpConnectType connectionType, HashMap<String, String> showDialog) {
        ApiRequest mApiRequest = new ApiRequest(context);
        if (showDialog != null)
            mApiRequest.setDialogShow(true, TextUtils.isEmpty(showDialog.get("title")) ? "處理中" : showDialog.get("title"), TextUtils.isEmpty(showDialog.get("msg")) ? "請稍後..." : showDialog.get("msg"));
        mApiRequest.setRequestURL(url);
        mApiRequest.setParameters(parameters);
        mApiRequest.setCallback(callback);
        if (connectionType == HttpConnectType.HTTP_GET)
            mApiRequest.startGetConnection(headers);
        else if (connectionType == HttpConnectType.HTTP_POST)
            mApiRequest.startPostConnection(headers);
    }

    /**
     * Sends parameters and files together as one multipart POST; files must be non-null because
     * the parent iterates over them when Volley builds the body.
     */
    public static void connectionFileApi(Context context, String url, HashMap<String, String> parameters, HashMap<String, String> headers, HashMap<String, File> files, Callback callback, HashMap<String, String> showDialog) {
        ApiRequest mApiRequest = new ApiRequest(context);
        if (showDialog != null)
            mApiRequest.setDialogShow(true, TextUtils.isEmpty(showDialog.get("title")) ? "處理中" : showDialog.get("title"), TextUtils.isEmpty(showDialog.get("msg")) ? "請稍後..." : showDialog.get("msg"));
        mApiRequest.setRequestURL(url);
        mApiRequest.setParameters(parameters);
        mApiRequest.setCallback(callback);
        mApiRequest.setParametersFile(files);
        mApiRequest.startFormPostConnection(headers);
    }

    /**
     * Same as the header-taking overload with null headers, so Volley's default headers are used.
     */
    public static void connectionApiForJson(Context context, String url, HashMap<String, Object> parameters, Callback callback, HashMap<String, String> showDialog) {
        ApiRequest mApiRequest = new ApiRequest(context);
        if (showDialog != null)
            mApiRequest.setDialogShow(true, TextUtils.isEmpty(showDialog.get("title")) ? "處理中" : showDialog.get("title"), TextUtils.isEmpty(showDialog.get("msg")) ? "請稍後..." : showDialog.get("msg"));
        mApiRequest.setRequestURL(url);
        mApiRequest.setParametersForJson(new Gson().toJson(parameters));
        mApiRequest.setCallback(callback);
        mApiRequest.startPostConnectionForJson(null);
    }

    /**
     * Null-headers variant of the GET/POST helper; the same rule applies that an unmatched
     * connectionType sends nothing.
     */
    public static void connectionApi(Context context, String url, HashMap<String, String> parameters, Callback callback, HttpConnectType connectionType, HashMap<String, String> showDialog) {
        ApiRequest mApiRequest = new ApiRequest(context);
        if (showDialog != null)
            mApiRequest.setDialogShow(true, TextUtils.isEmpty(showDialog.get("title")) ? "處理中" : showDialog.get("title"), TextUtils.isEmpty(showDialog.get("msg")) ? "請稍後..." : showDialog.get("msg"));
        mApiRequest.setRequestURL(url);
        mApiRequest.setParameters(parameters);
        mApiRequest.setCallback(callback);
        if (connectionType == HttpConnectType.HTTP_GET)
            mApiRequest.startGetConnection(null);
        else if (connectionType == HttpConnectType.HTTP_POST)
            mApiRequest.startPostConnection(null);
    }

    /**
     * Null-headers variant of the multipart helper.
     */
    public static void connectionFileApi(Context context, String url, HashMap<String, String> parameters, HashMap<String, File> files, Callback callback, HashMap<String, String> showDialog) {
        ApiRequest mApiRequest = new ApiRequest(context);
        if (showDialog != null)
            mApiRequest.setDialogShow(true, TextUtils.isEmpty(showDialog.get("title")) ? "處理中" : showDialog.get("title"), TextUtils.isEmpty(showDialog.get("msg")) ? "請稍後..." : showDialog.get("msg"));
        mApiRequest.setRequestURL(url);
        mApiRequest.setParameters(parameters);
        mApiRequest.setCallback(callback);
        mApiRequest.setParametersFile(files);
        mApiRequest.startFormPostConnection(null);
    }

    /**
     * Success path from the parent: the dialog is closed first, so the caller never sees a result
     * while it is still on screen. requestCode is always 0 from the parent.
     */
    @Override
    public void onRequestResult(int requestCode, String result) {
        dismissDialog();
        callback.onRequestResult(requestCode, result);
    }

    /**
     * Error path in the same order; status is 0 from the parent and message is Volley's error
     * message, which can be null.
     */
    @Override
    public void onConnectionError(int status, String message) {
        dismissDialog();
        callback.onConnectionError(status, message);
    }

    public enum HttpConnectType {
        HTTP_GET, HTTP_POST
    }

    public ApiRequest(Context context) {
        super();
        // Resolves to HttpRequest.setCallback because this class implements HttpRequest.Callback,
        // not the nested Callback; without it the parent's null checks would drop every response.
        setCallback(this);
        this.context = context;
    }

    public ApiRequest setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public ApiRequest setRequestURL(String url) {
        requestURL = url;
        return this;
    }

    public ApiRequest setParameters(HashMap<String, String> parameters) {
        this.parameters = parameters;
        return this;
    }

    public ApiRequest setParametersFile(HashMap<String, File> files) {
        this.files = files;
        return this;
    }

    /**
     * isShow is stored whatever the context, but the dialog itself is only created for an Activity
     * context; with any other Context progressDialog stays null and nothing appears.
     */
    public ApiRequest setDialogShow(boolean isShow, String title, String message) {
        isDialogShow = isShow;
        if (context instanceof Activity) {
            title = TextUtils.isEmpty(title) ? "" : title;
            message = TextUtils.isEmpty(message) ? "" : message;
            progressDialog = new Dialog(context);
            // No title bar, so the dialog_progress layout supplies all visible content.
            progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            progressDialog.setContentView(R.layout.dialog_progress);
            Window progressWindow = progressDialog.getWindow();
            android.view.WindowManager.LayoutParams wlp = progressWindow.getAttributes();
            // Sizes the window to its content, keeps the soft keyboard hidden and centres it; the
            // attributes must be written back to take effect.
            wlp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            wlp.width = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            progressWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
            progressWindow.setAttributes(wlp);
            progressWindow.setGravity(Gravity.CENTER);
            progressWindow.setAttributes(progressWindow.getAttributes());
        }
        return this;
    }

    private void showDialog() {
        // Showing is skipped once the Activity is finishing, since its window can no longer host a
        // dialog.
        if (dialogFragment != null && isDialogShow && context instanceof Activity && !((Activity) context).isFinishing()) {
            dialogFragment.show();
        }
        // progressDialog is non-null only when context was an Activity, and the null check
        // short-circuits first, so the cast runs only in that case.
        if (progressDialog != null && isDialogShow && !((Activity) context).isFinishing()) {
            progressDialog.show();
        }
    }

    private void dismissDialog() {
        if (dialogFragment != null && isDialogShow && !((Activity) context).isFinishing()) {
            dialogFragment.dismiss();
        }
        // isShowing covers paths that fail before showDialog ran, such as the empty-URL check;
        // cancel also fires any cancel listener on the dialog.
        if (progressDialog != null && isDialogShow && progressDialog.isShowing() && !((Activity) context).isFinishing()) {
            progressDialog.cancel();
        }
    }

    public void startPostConnection(HashMap<String, String> headers) {
        // A null or empty URL is reported through the caller's callback with status 0 and no
        // request starts; the dialog has not been shown yet at this point.
        if (TextUtils.isEmpty(requestURL)) {
            dismissDialog();
            callback.onConnectionError(0, "You must set the request url.");
            return;
        }
        LogUtil.i(ApiRequest.class, "POST");
        LogUtil.i(ApiRequest.class, "startPostConnection = " + requestURL);
        LogUtil.i(ApiRequest.class, "parameters = " + parameters);
        showDialog();
        // Parameters travel as form fields through Volley's getParams in the parent.
        httpPost(context, requestURL, parameters, headers);
    }

    public void startGetConnection(HashMap<String, String> headers) {
        if (TextUtils.isEmpty(requestURL)) {
            dismissDialog();
            callback.onConnectionError(0, "You must set the request url.");
            return;
        }
        LogUtil.i(ApiRequest.class, "GET");
        LogUtil.i(ApiRequest.class, "startPostConnection = " + requestURL);
        LogUtil.i(ApiRequest.class, "parameters = " + parameters);
        showDialog();
        // Example: url ".../users/USER_ID" with parameters {"USER_ID": "42"} becomes
        // ".../users/42" before the GET is sent.
        String url = requestURL;
        // Parameter keys act as placeholders (regex) in the url and are replaced by their values
        if (parameters != null && parameters.size() > 0) {
            for (String key : parameters.keySet()) {
                // Each key is a regex, so characters such as '.' match any character;
                // quoteReplacement makes '$' and '\' in values literal. Each value must be
                // non-null, since it is passed to quoteReplacement.
                url = url.replaceAll(key, Matcher.quoteReplacement(parameters.get(key)));
            }
        }
        LogUtil.i(ApiRequest.class, "replace startPostConnection = " + url);
        httpGet(context, url, headers);
    }

    public void startFormPostConnection(HashMap<String, String> headers) {
        if (TextUtils.isEmpty(requestURL)) {
            dismissDialog();
            callback.onConnectionError(0, "You must set the request url.");
            return;
        }
        LogUtil.i(ApiRequest.class, "POST");
        LogUtil.i(ApiRequest.class, "startPostConnection = " + requestURL);
        LogUtil.i(ApiRequest.class, "parameters = " + parameters);
        showDialog();
        // files must already be set through setParametersFile before this runs.
        httpFilePost(context, requestURL, parameters, files, headers);
    }

    public void startPostConnectionForJson(HashMap<String, String> headers) {
        if (TextUtils.isEmpty(requestURL)) {
            dismissDialog();
            callback.onConnectionError(0, "You must set the request url.");
            return;
        }
        LogUtil.i(ApiRequest.class, "POST");
        LogUtil.i(ApiRequest.class, "startPostConnection = " + requestURL);
        LogUtil.i(ApiRequest.class, "parameters = " + parametersForJson);
        showDialog();
        // Sends the Gson string stored by setParametersForJson; if it was never set, a null body
        // is passed on.
        httpPostJson(context, requestURL, parametersForJson, headers);
    }

    /**
     * Unlike the other setters this returns nothing, so it cannot be chained.
     */
    public void setParametersForJson(String parametersForJson) {
        this.parametersForJson = parametersForJson;
    }
}
