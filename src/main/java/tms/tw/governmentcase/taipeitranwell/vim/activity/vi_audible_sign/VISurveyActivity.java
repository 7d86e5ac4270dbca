/*
 * Shows a satisfaction survey where the user picks one to five stars, may type a suggestion, and
 * may tick a box to opt out of being asked again. Tapping a star image sets mStarNum and redraws
 * all five stars. Submit checks that a rating was chosen and then posts the rating with the typed
 * memo. A successful response finishes the screen with RESULT_OK, while any failure keeps the
 * screen open and shows a toast. On each resume, accessibility focus moves to the title after a
 * one-second delay.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_audible_sign;

import android.view.accessibility.AccessibilityEvent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.draranix.base.util.ProfileStorageUtil;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class VISurveyActivity extends VIBaseActivity {
    /**
     * Created on the first resume and reused, so every posted focus event runs the same Runnable.
     */
    private Runnable task;
    /**
     * Holds the chosen rating. A value of 0 means nothing has been picked and blocks submission;
     * the star handlers set it to 1 through 5.
     */
    private int mStarNum = 0;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.suggestionET)
    EditText suggestionET;
    @BindView(R.id.hideCheckBox)
    CheckBox hideCheckBox;

    @OnClick(R.id.backBtn)
    public void backBtClick() {
        finish();
    }

    @OnClick(R.id.btn_cancel)
    public void cancelBtClick() {
        finish();
    }

    @OnClick(R.id.submitBtn)
    public void submitBtnClick() {
        checkInput();
    }

    @OnClick({R.id.star1})
    public void star1Click() {
        mStarNum = 1;
        setStar();
    }

    @OnClick({R.id.star2})
    public void star2Click() {
        mStarNum = 2;
        setStar();
    }

    @OnClick({R.id.star3})
    public void star3Click() {
        mStarNum = 3;
        setStar();
    }

    @OnClick({R.id.star4})
    public void star4Click() {
        mStarNum = 4;
        setStar();
    }

    @OnClick({R.id.star5})
    public void star5Click() {
        mStarNum = 5;
        setStar();
    }

    /**
     * These overrides are empty, so the survey does nothing on these base-activity callbacks.
     */
    @Override
    public void initSubOnCreate() {
    }

    @Override
    protected void onTTSReady() {
    }

    @Override
    protected void onSpeechRecognizerBtTxt(String mSelectText) {
    }

    @Override
    protected void onSpeechToTxtResult(List<String> mResult) {
    }

    @Override
    protected int setContentViewId() {
        return R.layout.activity_vi_survey;
    }

    private void checkInput() {
        // The rating is the only required input. An empty suggestion is still sent.
        if (mStarNum == 0) {
            Toast.makeText(this, "請選擇評分", Toast.LENGTH_SHORT).show();
            return;
        }

        // The opt-out is stored before the request is made, so it is saved even if the submission
        // later fails.
        if (hideCheckBox.isChecked()) {
            ProfileStorageUtil.getInstance().setSurveySatisfactionCheckVersion("10.3.12");
        }

        reqSubmit();
    }

    private void setStar() {
        // The star views are looked up again on every call rather than kept as bound fields.
        ImageView[] stars = new ImageView[5];
        stars[0] = findViewById(R.id.star1);
        stars[1] = findViewById(R.id.star2);
        stars[2] = findViewById(R.id.star3);
        stars[3] = findViewById(R.id.star4);
        stars[4]= findViewById(R.id.star5);
        int[] selected = {R.drawable.icon_survey_star1_selected, R.drawable.icon_survey_star2_selected,
                R.drawable.icon_survey_star3_selected, R.drawable.icon_survey_star4_selected, R.drawable.icon_survey_star5_selected};
        int[] unselected = {R.drawable.icon_survey_star1_unselected, R.drawable.icon_survey_star2_unselected,
                R.drawable.icon_survey_star3_unselected, R.drawable.icon_survey_star4_unselected, R.drawable.icon_survey_star5_unselected};
        // Fills stars up to the rating. With mStarNum at 3, indices 0 to 2 get their selected
        // image and indices 3 and 4 get the unselected one.
        for (int i = 0; i < 5; i++) {
            if (i < mStarNum) {
                stars[i].setImageResource(selected[i]);
            } else {
                stars[i].setImageResource(unselected[i]);
            }
        }
        // Only the star equal to the rating is described as selected, not every filled star. With
        // a rating of 3, a screen reader announces only the third star as chosen.
        stars[0].setContentDescription(mStarNum == 1 ? "非常不滿意已選取" : "非常不滿意");
        stars[1].setContentDescription(mStarNum == 2 ? "不滿意已選取" : "不滿意");
        stars[2].setContentDescription(mStarNum == 3 ? "普通已選取" : "普通");
        stars[3].setContentDescription(mStarNum == 4 ? "滿意已選取" : "滿意");
        stars[4].setContentDescription(mStarNum == 5 ? "非常滿意已選取" : "非常滿意");
    }

    private void reqSubmit() {
        HashMap<String, String> params = new HashMap<>();
        // starCount is sent as text, for example "4". memo is the raw suggestion text and may be
        // empty.
        params.put("authCode", ToolUtil.getAuthCode());
        params.put("starCount", String.valueOf(mStarNum));
        params.put("memo", suggestionET.getText().toString());

        ApiRequest.connectionApi(this, ApiList.SATISFACTION_SURVEY, params, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int statusCode, String responseJsonStr) {
                // A null body is reported as a send failure. If the status field is not the string
                // "true", the server's errorMessage is shown, or a generic message when that field
                // is absent.
                if (responseJsonStr != null) {
                    try {
                        JSONObject object = new JSONObject(responseJsonStr);
                        if (object.getString("status").equals("true")) {
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            String errorMessage = object.optString("errorMessage", "發生錯誤，請稍後再試！");
                            Toast.makeText(VISurveyActivity.this, errorMessage, Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        // getString throws for a missing key, so a body without a status field
                        // also lands here and shows the generic error.
                        Toast.makeText(VISurveyActivity.this, "發生錯誤，請稍後再試！", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(VISurveyActivity.this, "送出失敗，請稍後再試！", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onConnectionError(int statusCode, String responseJsonStr) {
                // Transport errors get their own network toast, and the form stays filled so the
                // user can retry.
                Toast.makeText(VISurveyActivity.this, "網路異常，請稍後再試！", Toast.LENGTH_SHORT).show();
            }
        }, ApiRequest.HttpConnectType.HTTP_POST, null);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Runs on every resume, so returning to this screen moves focus to the title again.
        initFocues();
    }

    // Moves accessibility focus to the title one second after the screen resumes
    private void initFocues(){
        if (task == null){
            // The lambda checks title again because it runs a second later, when the field might
            // already have been cleared.
            task = () -> { if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED); };
        }
        // TimeUnit converts one second to 1000 ms for postDelayed.
        title.postDelayed(task, TimeUnit.SECONDS.toMillis(1));
    }
}
