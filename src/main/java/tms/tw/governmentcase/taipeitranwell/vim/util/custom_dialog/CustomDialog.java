/*
 * Builds a two-button modal dialog from R.layout.dialog_vi_base as soon as it is constructed, then
 * lets callers configure it through chained setters before calling showDialog. The setters look up
 * views in that layout and return this. The click listeners installed by setLeftString and
 * setRightString read dialogCallBack only when a button is clicked, so setCallBack may come before
 * or after them. Both buttons report to the same DialogCallBack and pass this instance, so the
 * handler can close the dialog with closeDialog.
 */
package tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tms.tw.governmentcase.taipeitranwell.R;

public class CustomDialog {
    /**
     * Each handler receives the dialog itself and the clicked text view.
     */
    public interface DialogCallBack{
        public void leftButtonClickListener(CustomDialog customDialog, View view);
        public void rightButtonClickListener(CustomDialog customDialog, View view);

    }
    private Activity activity;
    private Dialog dialog;
    private DialogCallBack dialogCallBack;
    /**
     * The dialog is created here but not shown; showDialog must be called after configuration.
     */
    public CustomDialog(Activity activity) {
        this.activity= activity;
        showCloseAppDialog(null);

    }
    public CustomDialog setCallBack(DialogCallBack dialogCallBack){
        this.dialogCallBack= dialogCallBack;
        return this;
    }
    /**
     * Does nothing when the layout has no dialog_content view.
     */
    public CustomDialog setMessage(String message){
        if(dialog==null){
            return this;
        }
        TextView dialog_content = dialog.findViewById(R.id.dialog_content);
        if(dialog_content!=null){
            dialog_content.setText(message);
        }
        return this;
    }
    /**
     * Hides the left button together with the center divider, leaving a single button.
     */
    public CustomDialog goneLeftIcon(){
        if(dialog==null){
            return this;
        }
        RelativeLayout btnL = (RelativeLayout) dialog.findViewById(R.id.button_left);
        btnL.setVisibility(View.GONE);
        dialog.findViewById(R.id.center_line).setVisibility(View.GONE);
        return this;
    }
    public CustomDialog setLeftString(String leftButtonString){
        if(dialog==null){
            return this;
        }
        // An empty or null label keeps the layout's text and visibility, but the click listener
        // below is attached either way.
        TextView btnL_text = (TextView) dialog.findViewById(R.id.button_left_text);
        if(!TextUtils.isEmpty(leftButtonString)){
            btnL_text.setText(leftButtonString);
            btnL_text.setVisibility(View.VISIBLE);
        }

        btnL_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogCallBack!=null){
                    dialogCallBack.leftButtonClickListener(CustomDialog.this,v);
                }
            }
        });
        return this;
    }
    /**
     * Resolves the string resource through the activity, then behaves exactly like the String
     * overload.
     */
    public CustomDialog setRightString(int activityResID){
        return setRightString(activity.getString(activityResID));
    }
    public CustomDialog goneRightIcon(){
        if(dialog==null){
            return this;
        }
        RelativeLayout btnR = (RelativeLayout) dialog.findViewById(R.id.button_right);
        btnR.setVisibility(View.GONE);
        dialog.findViewById(R.id.center_line).setVisibility(View.GONE);
        return this;
    }
    public CustomDialog setRightString(String rightButtonString){
        if(dialog==null){
            return this;
        }
        TextView btnR_text = (TextView) dialog.findViewById(R.id.button_right_text);
        // Unlike setLeftString, this does not force the right label visible.
        if(!TextUtils.isEmpty(rightButtonString)){
            btnR_text.setText(rightButtonString);
        }
        btnR_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(dialogCallBack!=null){
                    dialogCallBack.rightButtonClickListener(CustomDialog.this,v);
                }
            }
        });

        return this;
    }
    /**
     * Configures the window without showing it: no title bar, a transparent background so the
     * layout supplies its own shape, and neither back nor an outside touch closes it until
     * setCancelable changes that.
     */
    private void showCloseAppDialog(View anchorView) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_vi_base);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        Display display = activity.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width is the full display width in pixels, for example 1080 on a 1080-pixel-wide screen,
        // while height wraps the content.
        params.width = display.getWidth();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setAttributes(params);

        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(wmlp);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }
    public void showDialog(){
        if(dialog!=null){
            dialog.show();
        }
    }
    /**
     * cancel also dismisses the dialog, so a listener set through setOnDismissListener fires here
     * too.
     */
    public void closeDialog(){
        if(dialog!=null) {
            dialog.cancel();
        }
    }
    public CustomDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener){
        if(dialog!=null){
            dialog.setOnDismissListener(onDismissListener);
        }
        return this;
    }
    /**
     * Overrides the non-cancelable default set when the dialog is built.
     */
    public CustomDialog setCancelable(boolean cancelable){
        if(dialog!=null){
            dialog.setCancelable(cancelable);
        }
        return this;
    }
}
