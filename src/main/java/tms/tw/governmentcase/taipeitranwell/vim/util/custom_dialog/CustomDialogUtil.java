/*
 * DialogFragment that inflates one of two layouts chosen by mType and wires their buttons to an
 * OnItemClickListener. Type 1 shows an optional title, message text, and positive and negative
 * buttons. Type 2 shows an editable text field whose contents go to OnEditDone when the positive
 * button is pressed. Texts, type and listener arrive only through the constructors and are kept in
 * plain fields, not in the fragment's arguments. onStart then sizes the window to a share of the
 * screen width.
 */
package tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import tms.tw.governmentcase.taipeitranwell.R;

public class CustomDialogUtil extends DialogFragment {

    String mTitle;
    String mContent;
    String mTopButtonTxt;
    String mDownButtonTxt;
    int mType;

    /**
     * The click handlers check this for null; with no listener, pressing a button neither reports
     * nor dismisses.
     */
    OnItemClickListener mListener;

    public interface OnItemClickListener {
        public void OnPositiveClick();

        public void OnNegativeClick();
    }

    /**
     * Type 2 dialogs need a listener of this type; OnEditDone receives the text typed in the
     * field.
     */
    public interface OnEditDoneListener extends OnItemClickListener {
        public void OnEditDone(String fragmentID);
    }

    /**
     * Leaves mType at 0, for which onCreateView inflates no layout and returns null.
     */
    public CustomDialogUtil() {
    }

    /**
     * Sets no title or content, so a type 1 dialog built this way hides its title and shows empty
     * content.
     */
    public CustomDialogUtil(int type, String done_txt, String cancel_txt, OnItemClickListener mListener) {
        this.mType = type;
        this.mTopButtonTxt = done_txt;
        this.mDownButtonTxt = cancel_txt;
        this.mListener = mListener;
    }

    public CustomDialogUtil(int type, String title, String content, String done_txt, String cancel_txt, OnItemClickListener mListener) {
        this.mType = type;
        this.mTitle = title;
        this.mContent = content;
        this.mTopButtonTxt = done_txt;
        this.mDownButtonTxt = cancel_txt;
        this.mListener = mListener;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = null;
        if (mType == 1) {
            view = inflater.inflate(R.layout.view_dialog_type1, container, false);

            TextView title = (TextView) view.findViewById(R.id.title);
            TextView content = (TextView) view.findViewById(R.id.content);
            TextView done = (TextView) view.findViewById(R.id.done);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);

            // A null title hides the title view entirely, while a null content or cancel label
            // shows as empty text.
            if (mTitle == null) {
                title.setVisibility(View.GONE);
            } else {
                title.setVisibility(View.VISIBLE);
                title.setText(mTitle);
            }

            content.setText(mContent == null ? "" : mContent);

            // Without positive text, the done button is hidden and gets no listener.
            if (mTopButtonTxt == null) {
                done.setVisibility(View.GONE);
            } else {
                done.setText(mTopButtonTxt);
                // The listener is notified before the fragment is dismissed.
                done.setOnClickListener(v -> {
                    if (mListener != null) {
                        mListener.OnPositiveClick();
                        dismiss();
                    }
                });
            }

            cancel.setText(mDownButtonTxt == null ? "" : mDownButtonTxt);
            cancel.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnNegativeClick();
                    dismiss();
                }
            });

        } else if (mType == 2) {    //附有EditText
            view = inflater.inflate(R.layout.view_dialog_type2_edit_text, container, false);

            EditText contentET = (EditText) view.findViewById(R.id.contentET);
            TextView done = (TextView) view.findViewById(R.id.done);
            TextView cancel = (TextView) view.findViewById(R.id.cancel);

            contentET.setText(mContent == null ? "" : mContent);

            if (mTopButtonTxt == null) {
                done.setVisibility(View.GONE);
            } else {
                done.setText(mTopButtonTxt);
                done.setOnClickListener(v -> {
                    // The listener is cast to OnEditDoneListener on click, so a plain
                    // OnItemClickListener here throws ClassCastException; the typed text is passed
                    // instead of calling OnPositiveClick.
                    if (mListener != null) {
                        ((OnEditDoneListener) mListener).OnEditDone(contentET.getText().toString());
                        dismiss();
                    }
                });
            }

            cancel.setText(mDownButtonTxt == null ? "" : mDownButtonTxt);
            cancel.setOnClickListener(v -> {
                if (mListener != null) {
                    mListener.OnNegativeClick();
                    dismiss();
                }
            });
        }
        // Runs for both types: a color of 0 makes the window background fully transparent, so only
        // the inflated layout is visible.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        getDialog().getWindow().requestFeature(Window.FEATURE_NO_TITLE);

        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics metrics = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // The dialog takes 85% of the screen width, for example 918 pixels on a 1080-pixel
            // screen, with height wrapping its content.
            int width = (int) (metrics.widthPixels * 0.85);
            dialog.getWindow().setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

}
