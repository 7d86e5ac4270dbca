/*
 * Builds loading dialogs in two ways. Instance methods create a fresh, unshown AlertDialog from
 * the constructor's context, with either a title and message or a progress layout. The static
 * methods show one shared dialog, reused while callers pass the same context and rebuilt for a
 * different one. dismiss closes it and clears both static fields, so the next show builds a new
 * one.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import tms.tw.governmentcase.taipeitranwell.R;

public class ProgressDialogUtil {
    /**
     * Shared by the static methods: built from the caller's context and reused while callers pass
     * that context, so dismiss closes whichever of them showed it.
     */
    private static AlertDialog mAlertDialog;
    /**
     * The context the shared dialog was built with, compared by reference.
     */
    private static Context mDialogCtx;
    /**
     * Used only by the instance methods.
     */
    private Context mCtx;

    public ProgressDialogUtil(Context ctx){
        mCtx = ctx;
    }
    /**
     * 產生對話框
     *
     * @param dialogType 0:設定標題與內容 1:使用進度條版面
     * @param title 標題
     * @param content 內容
     * @return 進度條對話方塊
     */
    public AlertDialog newProgressDialogType(int dialogType, String title,
                                             String content) {
        // Outside taps do not cancel the dialog by default.
        return newProgressDialogType(dialogType, false, title, content);
    }

    /**
     * 
     * 產生對話框
     *
     * @param dialogType 0:設定標題與內容 1:使用進度條版面
     * @param title 標題
     * @param content 內容
     * @param cancel true:點擊對話框外部可取消
     * @return 進度條對話方塊
     */
    public AlertDialog newProgressDialogType(int dialogType, boolean cancel,
                                             String title, String content) {

        return newProgressDialog(dialogType, cancel, title, content);
    }

    /**
     * Later calls from the same context only swap title and message.
     */
    public static void showDefaultPDialog(Context ctx){
        // A different context object builds a new dialog.
        if (mAlertDialog == null || mDialogCtx != ctx) {
            AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
            mAlertDialog = builder.create();
            mDialogCtx = ctx;
        }
        mAlertDialog.setTitle(R.string.loading_dialog_title);
        mAlertDialog.setMessage(ctx.getString(R.string.loading_dialog_content));
        try {
            Activity act = (ctx instanceof Activity ) ? (Activity)ctx : null ;
            // Skips showing on a finishing activity; for other contexts it always shows.
            if ( act == null || !act.isFinishing()){
                mAlertDialog.show();
            }
        } catch (Exception e) {
            LogUtil.e("appdev", "error: " + e.toString());
        }
    }

    private AlertDialog newProgressDialog(int dialogType, boolean cancel,
                                          String title, String content) {
        AlertDialog.Builder builder = new AlertDialog.Builder(mCtx);
        AlertDialog pDialog = builder.create();
        // Type 0 uses the title and content and ignores cancel. Type 1 uses the progress layout
        // with no padding and ignores the title and content. Any other type returns an empty
        // dialog.
        if (dialogType == 0) {
            pDialog.setTitle(title);
            pDialog.setMessage(content);
        } else if (dialogType == 1) {
            View customView = LayoutInflater.from(mCtx).inflate(R.layout.alert_progressbar, null);
            pDialog.setView(customView, 0, 0, 0, 0);
            pDialog.setCanceledOnTouchOutside(cancel);
        }
        // Returned unshown; the caller must show it.
        return pDialog;

    }

    public static void showPDialog(Context context, String message){
        // A null or empty message gets a default loading text.
        if (TextUtils.isEmpty(message))
            message = "載入中...";
        if (mAlertDialog == null || mDialogCtx != context){
            mAlertDialog = new AlertDialog.Builder(context).create();
            mDialogCtx = context;
        }
        // A new layout is inflated on each call and replaces the dialog's view.
        View view = LayoutInflater.from(context).inflate(R.layout.alert_progressbar, null);
        TextView msg = (TextView)view.findViewById(R.id.progress_message);
        msg.setText(message);
        mAlertDialog.setView(view, 0, 0, 0, 0);
        mAlertDialog.setCanceledOnTouchOutside(false);
        mAlertDialog.show();
    }

    public static void dismiss(){
        if (mAlertDialog != null && mAlertDialog.isShowing()){
            mAlertDialog.dismiss();
        }
        // Cleared even when the dialog is not showing, so the next show rebuilds it.
        mAlertDialog = null;
        mDialogCtx = null;
    }
}
