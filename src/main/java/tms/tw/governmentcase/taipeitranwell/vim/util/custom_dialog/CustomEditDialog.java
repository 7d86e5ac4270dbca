/*
 * Builds a two-button modal dialog around R.layout.dialog_vi_edit_base, which holds an editable
 * field, as soon as it is constructed; callers then chain setters and call showDialog. The right
 * button reads the field's current text and passes it to DialogCallBack, while the left button
 * always passes an empty string, so only the right button carries user input. Click listeners read
 * dialogCallBack when a button is clicked, so setCallBack may be called before or after the button
 * setters.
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
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tms.tw.governmentcase.taipeitranwell.R;

public class CustomEditDialog {
    /**
     * The first argument carries the field's text for the right button and an empty string for the
     * left.
     */
    public interface DialogCallBack {
        public void leftButtonClickListener(String camera_description, View view);

        public void rightButtonClickListener(String camera_description, View view);
    }

    private Activity activity;
    private Dialog dialog;
    private DialogCallBack dialogCallBack;

    /**
     * The dialog is created here but not shown; showDialog must follow configuration.
     */
    public CustomEditDialog(Activity activity) {
        this.activity = activity;
        showCloseAppDialog(null);

    }

    public CustomEditDialog setCallBack(DialogCallBack dialogCallBack) {
        this.dialogCallBack = dialogCallBack;
        return this;
    }

    /**
     * Pre-fills the field; nothing happens when the layout lacks edit_group.
     */
    public CustomEditDialog setEditText(String message) {
        if (dialog == null) {
            return this;
        }
        EditText edit_group = dialog.findViewById(R.id.edit_group);
        if (edit_group != null) {
            edit_group.setText(message);
        }
        return this;
    }

    /**
     * Hides only the left button; unlike CustomDialog, this does not touch the center divider.
     */
    public CustomEditDialog goneLeftIcon() {
        if (dialog == null) {
            return this;
        }
        RelativeLayout btnL = (RelativeLayout) dialog.findViewById(R.id.button_left);
        btnL.setVisibility(View.GONE);
        return this;
    }

    public CustomEditDialog setLeftString(String leftButtonString) {
        if (dialog == null) {
            return this;
        }
        TextView btnL_text = (TextView) dialog.findViewById(R.id.button_left_text);
        // An empty or null label keeps the layout's text and visibility, but the listener is
        // attached regardless.
        if (!TextUtils.isEmpty(leftButtonString)) {
            btnL_text.setText(leftButtonString);
            btnL_text.setVisibility(View.VISIBLE);
        }

        btnL_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallBack != null) {
                    // The left button never reads the field, so whatever was typed is not
                    // reported.
                    dialogCallBack.leftButtonClickListener("", v);
                }
            }
        });
        return this;
    }

    /**
     * Resolves the string resource through the activity and delegates to the String overload.
     */
    public CustomEditDialog setRightString(int activityResID) {
        return setRightString(activity.getString(activityResID));
    }

    public CustomEditDialog goneRightIcon() {
        if (dialog == null) {
            return this;
        }
        RelativeLayout btnR = (RelativeLayout) dialog.findViewById(R.id.button_right);
        btnR.setVisibility(View.GONE);

        return this;
    }

    public CustomEditDialog setRightString(String rightButtonString) {
        if (dialog == null) {
            return this;
        }
        TextView btnR_text = (TextView) dialog.findViewById(R.id.button_right_text);
        if (!TextUtils.isEmpty(rightButtonString)) {
            btnR_text.setText(rightButtonString);
        }
        btnR_text.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialogCallBack != null) {
                    // The text is read at click time, so edits made after setEditText are
                    // included.
                    try {
                        EditText edit_group = (EditText) dialog.findViewById(R.id.edit_group);
                        dialogCallBack.rightButtonClickListener(edit_group.getText().toString(), v);
                    }catch (Exception e){
                        dialogCallBack.rightButtonClickListener("", v);
                    }
                }
            }
        });

        return this;
    }

    /**
     * Configures the window without showing it: no title bar, a transparent background, and no
     * closing by back or outside touch until setCancelable changes that.
     */
    private void showCloseAppDialog(View anchorView) {
        dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_vi_edit_base);
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        dialog.setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);

        Window window = dialog.getWindow();
        Display display = activity.getWindowManager().getDefaultDisplay();

        WindowManager.LayoutParams params = window.getAttributes();
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Width equals the full display width in pixels, height wraps the content, and the
        // keyboard starts hidden even though the layout has an editable field.
        params.width = display.getWidth();
        dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        window.setAttributes(params);

        dialog.getWindow().setGravity(Gravity.CENTER);
        WindowManager.LayoutParams wmlp = dialog.getWindow().getAttributes();
        dialog.getWindow().setAttributes(wmlp);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
    }

    public void showDialog() {
        if (dialog != null) {
            dialog.show();
        }
    }

    /**
     * cancel also dismisses the dialog, so a listener from setOnDismissListener runs as well.
     */
    public void closeDialog() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public CustomEditDialog setOnDismissListener(DialogInterface.OnDismissListener onDismissListener) {
        if (dialog != null) {
            dialog.setOnDismissListener(onDismissListener);
        }
        return this;
    }

    public CustomEditDialog setCancelable(boolean cancelable) {
        if (dialog != null) {
            dialog.setCancelable(cancelable);
        }
        return this;
    }
}
