/*
 * A dialog fragment that shows one message with OK and Cancel buttons and no title. Callers set
 * the content and listener before it is shown, since onCreateView reads them when it builds the
 * view. When a listener is set, each button calls it and does not dismiss the dialog by itself.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import tms.tw.governmentcase.taipeitranwell.databinding.ViewDialogType1Binding;

/**
 * 提示對話框：內容文字與確定 / 取消按鍵 (type 0)
 */
public class CustomInfoDialogUtil extends DialogFragment {

    public interface OnItemClickListener {
        void OnPositiveClick();

        void OnNegativeClick();
    }

    private int mType;
    private OnItemClickListener mListener;
    /**
     * Starts empty, so the text view gets no null when no content was set.
     */
    private String mContent = "";

    public void setType(int type, OnItemClickListener listener) {
        mType = type;
        mListener = listener;
    }

    public void setContent(String content) {
        mContent = content;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ViewDialogType1Binding binding = ViewDialogType1Binding.inflate(inflater, container, false);
        binding.title.setVisibility(View.GONE);
        binding.content.setText(mContent);
        binding.done.setText(android.R.string.ok);
        binding.cancel.setText(android.R.string.cancel);
        // A dialog the framework has made again (after a rotation, say) has no listener: it closes.
        binding.done.setOnClickListener(v -> { if (mListener != null) mListener.OnPositiveClick(); else dismiss(); });
        binding.cancel.setOnClickListener(v -> { if (mListener != null) mListener.OnNegativeClick(); else dismiss(); });
        return binding.getRoot();
    }
}
