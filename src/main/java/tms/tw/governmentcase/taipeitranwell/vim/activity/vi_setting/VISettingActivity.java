/*
 * Settings screen for two stored preferences, the voice sign mode and the start page, plus a
 * button that leaves these screens for TrafficInfoMainActivity. initSubOnCreate reads both values
 * into fields and shows their labels. Each settings click moves its field to the next value,
 * updates the label and spoken description, and saves the value right away through
 * ProfileStorageUtil. The speech callbacks from the base activity do nothing here.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_setting;

import android.text.TextUtils;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.draranix.base.util.IntentUtil;
import com.draranix.base.util.ProfileStorageUtil;

import java.util.List;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.TrafficInfoMainActivity;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.vim.util.custom_dialog.CustomDialogUtil;

public class VISettingActivity extends VIBaseActivity {
    @Override
    protected int setContentViewId() {
        return R.layout.activity_vi_setting;
    }

    @Override
    protected void onSpeechRecognizerBtTxt(String txt) {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> txtList) {

    }

    @Override
    protected void onTTSReady() {

    }

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.voiceSignBtn)
    ConstraintLayout voiceSignBtn;
    @BindView(R.id.voiceSignDes)
    TextView voiceSignDes;

    @BindView(R.id.homeSettingBtn)
    ConstraintLayout homeSettingBtn;
    @BindView(R.id.homeSettingDes)
    TextView homeSettingDes;

    private int voiceType;
    private String homeType;

    @Override
    public void initSubOnCreate() {
        // Only the stored codes 10, 20 and 30 have labels; any other code leaves the description
        // as laid out.
        voiceType = ProfileStorageUtil.getInstance().getVoiceSignType();

        switch (voiceType){
            case 10:
                voiceSignDes.setText(getString(R.string.text_once_read));
                break;
            case 20:
                voiceSignDes.setText(getString(R.string.text_continuous_read));
                break;
            case 30:
                voiceSignDes.setText(getString(R.string.text_pure_bg_sound));
                break;
        }

        homeType = ProfileStorageUtil.getInstance().getSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE);
        // A missing or empty stored start page counts as "TrafficMain", but that default is not
        // written back until the user toggles it.
        if (TextUtils.isEmpty(homeType))
            homeType = "TrafficMain";

        switch (homeType){
            case "VIMain":
                homeSettingDes.setText(getString(R.string.text_home_visual));
                break;
            case "TrafficMain":
                homeSettingDes.setText(getString(R.string.text_home_normal));
                break;
        }
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        // Sends a focus accessibility event for the title one second after resume. The runnable
        // rechecks title because unbind may null it before the delay ends.
        Runnable runnable = () -> { if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED); };
        title.postDelayed(runnable, TimeUnit.SECONDS.toMillis(1));
    }

    @OnClick(R.id.backBtn)
    public void backBtClick() {
        finish();
    }

    @OnClick(R.id.homeSettingBtn)
    public void homeSettingClick() {
        String homeText = "";
        // Toggles between the two start pages; for example "VIMain" becomes "TrafficMain" and
        // shows the normal-home label. Any other value keeps homeType, shows an empty label and is
        // saved unchanged.
        switch (homeType){
            case "VIMain":
                homeText = getString(R.string.text_home_normal);
                homeType = "TrafficMain";
                break;
            case "TrafficMain":
                homeText = getString(R.string.text_home_visual);
                homeType = "VIMain";
                break;
            default:
                break;
        }
        homeSettingDes.setText(homeText);
        // The setting name goes before the new value, so the button is announced with both.
        String itemDes = getString(R.string.text_home_setting) + homeText;
        {
            homeSettingBtn.setContentDescription(itemDes);
        }

        ProfileStorageUtil.getInstance().setSharedPreferencesData(ProfileStorageUtil.DB_HOME_PAGE, homeType);
    }

    @OnClick(R.id.voiceSignBtn)
    public void voiceSignOnClick() {
        String txt = "";
        // Cycles 10 → 20 → 30 → 10; for example a stored 30 becomes 10 and shows the once-read
        // label. An unknown code stays as it is with an empty label, yet is still saved.
        switch (voiceType){
            case 10:
                voiceType = 20;
                txt = getString(R.string.text_continuous_read);
                break;
            case 20:
                voiceType = 30;
                txt = getString(R.string.text_pure_bg_sound);
                break;
            case 30:
                voiceType = 10;
                txt = getString(R.string.text_once_read);
                break;
            default:
                break;
        }
        voiceSignDes.setText(txt);

        String itemDes = getString(R.string.text_voice_sign_service) + txt;
        {
            voiceSignBtn.setContentDescription(itemDes);
        }

        ProfileStorageUtil.getInstance().setVoiceSignType(voiceType);
    }

    @OnClick(R.id.leaveAccessibilityServiceBtn)
    public void leaveAccessOnClick() {
        new CustomDialogUtil(1,
            null,
            getString(R.string.text_confirm_leave_visual),
            getString(R.string.text_confirm),
            getString(R.string.text_close), new CustomDialogUtil.OnItemClickListener() {
                @Override
                public void OnPositiveClick() {
                    // Confirming opens TrafficInfoMainActivity and closes this screen; closing the
                    // dialog does nothing.
                    IntentUtil.intentStartToActivity(VISettingActivity.this, TrafficInfoMainActivity.class);
                    finish();
                }

                @Override
                public void OnNegativeClick() {
                }
            }).show(getSupportFragmentManager(), "dialog");
    }
}
