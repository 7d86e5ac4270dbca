/*
 * EditText that keeps input handling inside the view: every key event is consumed before the input
 * method sees it, and the Done editor action is dropped while other actions run normally.
 */
package tms.tw.governmentcase.taipeitranwell.vim.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEdit extends AppCompatEditText {
    public CustomEdit(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        return true;//所有按键（包括back按键）都在这里被消耗，不再交给输入法处理
    }
    @Override
    public void onEditorAction(int actionCode) {
        // 拦截完成(Done)动作，其他动作交给父类处理
        if (actionCode != EditorInfo.IME_ACTION_DONE) {
            super.onEditorAction(actionCode);
        }
    }
}
