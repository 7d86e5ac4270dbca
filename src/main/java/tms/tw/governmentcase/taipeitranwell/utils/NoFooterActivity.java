/*
 * Base activity for screens with a custom title bar and no system title. onCreate loads a shared
 * layout and binds the title, the back arrow and the two side text buttons to overridable click
 * hooks. It also prepares a loading dialog for subclasses to show, which onDestroy dismisses if it
 * is still showing. The hardware back key goes through the same hook as the back arrow.
 */
package tms.tw.governmentcase.taipeitranwell.utils;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import tms.tw.governmentcase.taipeitranwell.R;

public abstract class NoFooterActivity extends Activity {

    protected TextView mTitle;
    protected View mBack;
    protected TextView mLeftText;
    protected TextView mRightText;
    protected ProgressDialog mProgressDialog;

    protected boolean mIsEditMode = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // requestFeature must come before setContentView, or Android throws.
        getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_no_footer);

        mTitle = (TextView)findViewById(R.id.actionbar_title);

        mBack = findViewById(R.id.actionbar_back);
        mBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickBackArrow();
            }
        });

        mLeftText = (TextView)findViewById(R.id.actionbar_left_text);
        mLeftText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickLeftText();
            }
        });

        mRightText = (TextView)findViewById(R.id.actionbar_right_text);
        mRightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickRightText();
            }
        });

        mProgressDialog = new ProgressDialog(this);
        mProgressDialog.setMessage(getString(R.string.Loading));
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps a dialog still on screen from outliving the activity's window.
        if (mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // For the back key the hook's result is returned directly: an override returning false
        // reports the key as unhandled, and super.onKeyDown is not called.
        return ((keyCode == KeyEvent.KEYCODE_BACK) ? onClickBackArrow() : super.onKeyDown(keyCode, event));
    }
    
    protected boolean onClickBackArrow() {
        finish();
        return true;
    }

    protected void onClickLeftText() {
        // do nothing by default
    }

    protected void onClickRightText() {
        // Toggles mIsEditMode and relabels the button, showing "完成" while editing and "編輯"
        // otherwise; subclasses can call this through super to keep the label in step.
        boolean editMode = !mIsEditMode;
        mRightText.setText(editMode ? "完成" : "編輯");
        mIsEditMode = editMode;
    }
}
