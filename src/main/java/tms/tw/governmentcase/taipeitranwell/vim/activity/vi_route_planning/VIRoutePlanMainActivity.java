/*
 * Provides the screen where a boarding stop name, capped at 10 characters, is typed and sent to
 * the search screen, with a button that opens the history screen. Each `onResume` forces the soft
 * keyboard open after a 200 ms delay. It also sets a spoken description on the input, which a
 * 10-second timer clears. That timer is cancelled and nulled in `onPause`, `onStop` and
 * `doOnDestroy`. A `HeightProvider` listener lifts the bottom bar by the reported height. Any
 * returning activity result relaunches this screen from its own intent.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_planning;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;

import com.draranix.base.util.InputFilterUtils;

import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.vim.util.HeightProvider;
import tms.tw.governmentcase.taipeitranwell.vim.util.VITimerTool;

public class VIRoutePlanMainActivity extends VIBaseActivity {
    @BindView(R.id.title)
    TextView title;
    TextView txt_01;
    EditText search_text_show;
    LinearLayout bottom_layout;
    /**
     * `setStart` is called on it in each `onResume`.
     */
    private VITimerTool mVITimerTool;
    /**
     * Holds only the 10-second timer. The 200 ms keyboard timer is not stored, so the lifecycle
     * methods never cancel it.
     */
    private CountDownTimer countDownTimer;
    private ProgressDialog progressDialog;

    @Override
    public int setContentViewId() {
        return R.layout.activity_vi_route_plan_main;
    }

    @Override
    public void initSubOnCreate(){
        setFindView();
        mVITimerTool = new VITimerTool();
        // Heights of 15 or less are ignored. A reported height of 800 sets the bar's bottom margin
        // to 800, so it sits above the keyboard.
        new HeightProvider(this).init().setHeightListener(height -> {
            if (height > 15) {
                ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) bottom_layout.getLayoutParams();
                // Keeps the left and right margins and forces the top margin to 0.
                layoutParams.setMargins(layoutParams.leftMargin, 0, layoutParams.rightMargin, height);
                bottom_layout.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    protected void onSpeechToTxtResult(List<String> Item) { }

    private void setFindView() {
        search_text_show = findViewById(R.id.search_text_show);
        bottom_layout = findViewById(R.id.bottom_layout);
        txt_01 = findViewById(R.id.txt_01);
        title = findViewById(R.id.title);
        InputFilterUtils.setEditTextLength(this.search_text_show, 10);

        findViewById(R.id.backBtn).setOnClickListener((View v) -> backBtClick());
        findViewById(R.id.bt_01).setOnClickListener((View v) -> showHis());
        findViewById(R.id.bt_02).setOnClickListener((View v) -> showSearchResult());
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        Runnable task = () -> {
            title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED);
        };
        // Fires 1000 ms after `onPostResume` and moves accessibility focus to the title.
        title.postDelayed(task, TimeUnit.SECONDS.toMillis(1));
    }

    @Override
    public void onResume() {
        super.onResume();
        mVITimerTool.setStart();
        search_text_show.setContentDescription("設定上車站牌");
        // Duration and interval are both 200 ms with an empty `onTick`, so it works as a one-shot
        // 200 ms delay.
        new CountDownTimer(200, 200) {
            @Override
            public void onTick(long millisUntilFinished) { }
            @Override
            public void onFinish() {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                // `SHOW_FORCED` opens the keyboard, and focus is then moved to the input so typing
                // goes there.
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
                search_text_show.requestFocus();
            }
        }.start();
        // Ten seconds after resume, the description set above is cleared, so it is present only
        // briefly.
        countDownTimer = new CountDownTimer(10000, 10000) {
            @Override
            public void onTick(long millisUntilFinished) {}

            @Override
            public void onFinish() {
                try {
                    search_text_show.setContentDescription("");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }.start();
    }

    @Override
    public void doOnDestroy() {
        // Setting the field to null after cancelling makes the later cancel checks in other
        // lifecycle methods no-ops.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // `onPause` runs before `onStop`, so the timer is usually already null when `onStop` runs.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses the input's window token to hide the keyboard when leaving the screen.
        imm.hideSoftInputFromWindow(search_text_show.getWindowToken(), 0);
    }

    @Override
    protected void onTTSReady() { }

    @Override
    protected void onSpeechRecognizerBtTxt(String item) { }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // `requestCode` and `resultCode` are not checked: every result restarts this activity with
        // its original intent and finishes the current instance.
        Intent intent = getIntent();
        startActivity(intent);
        finish();
    }

    public void backBtClick() {
        finish();
    }

    void showHis() { startActivity(new Intent(this, VIRoutePlanHisActivity.class)); }

    void showSearchResult() {
        // Only an empty string is rejected, so input made of spaces alone is still sent.
        if (TextUtils.isEmpty(search_text_show.getText().toString())) {
            Toast.makeText(mActivity, "欲查詢請輸入公車站名稱！", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(this, VIRoutePlanSearchActivity.class);
        // The raw text goes to `VIRoutePlanSearchActivity` under the key `"searchText"`.
        intent.putExtra("searchText", search_text_show.getText().toString());
        startActivity(intent);
    }
}
