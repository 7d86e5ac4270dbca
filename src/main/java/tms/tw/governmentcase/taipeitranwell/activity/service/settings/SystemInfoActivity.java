/*
 * Shows the app's version name and version code on a system-information screen, and reports the
 * screen to Firebase Analytics on each resume. The version row is an included layout: its desc1
 * and desc2 text views get a label and the version name. Clicks on that row are counted, and every
 * tenth click copies a formatted string holding the device token and an auth code to the
 * clipboard.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.draranix.base.base.BaseActivity;
import com.draranix.base.util.ProfileStorageUtil;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;

public class SystemInfoActivity extends BaseActivity {

    @BindView(R.id.title_view)
    TextView mTitle;
    @BindView(R.id.version)
    View mVersion;
    /**
     * Version name read in doOnCreate; it is an empty string if the package lookup failed.
     */
    private String VersionName;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_system_info;
    }

    //連點版本編號十次，複製 token 到剪貼簿
    private int versionClick;
    /**
     * The counter lives only on this activity instance and resets to 0 only on reaching 10, so
     * taps add up with no time limit.
     */
    @OnClick(R.id.version)
    public void onVersionClick() {
        versionClick++;
        if (versionClick == 10) {
            ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            String Token = ProfileStorageUtil.getInstance().getDeviceToken();
            String codePlace = ToolUtil.getAuthCode();
            // copy_token is formatted with the token as the first argument and the auth code as
            // the second, under the clip label "copy".
            ClipData clip = ClipData.newPlainText("copy", String.format(getString(R.string.copy_token), Token, codePlace));
            clipboard.setPrimaryClip(clip);
            ToolUtil.showToast(this, "複製成功");
            versionClick = 0;
        }
    }

    @Override
    public void doOnCreate() {
        VersionName = getVersionName(this);
        mTitle.setText(R.string.setting_other_system);
        ((TextView)mVersion.findViewById(R.id.desc1)).setText(R.string.setting_msg_app_version);
        ((TextView)mVersion.findViewById(R.id.desc2)).setText(VersionName);

        // Looks up the app's own package. On failure the code label is set blank instead of
        // showing 0.
        PackageManager pm = getPackageManager();
        try {
            PackageInfo pi = pm.getPackageInfo(getPackageName(), 0);
            ((TextView)findViewById(R.id.versionCodeTxt)).setText(String.valueOf(pi.versionCode));
        } catch (PackageManager.NameNotFoundException e) {
            ((TextView)findViewById(R.id.versionCodeTxt)).setText("");
        }
    }

    @Override
    public void onResume(){
        super.onResume();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        // The screen is logged under the menu_settings string, not a system-info name.
        firebaseAnalytics.setCurrentScreen(this, getString(R.string.menu_settings), null);
    }

    //取得 App 版本
    public String getVersionName(Context context) {
        // Falls back to "" when the package lookup throws, after printing the stack trace.
        PackageManager manager = context.getPackageManager();
        String version = "";

        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            version = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return version;
    }

    /**
     * Works like getVersionName but returns 0 when the lookup fails.
     */
    public int getVersionCode(Context context) {
        PackageManager manager = context.getPackageManager();
        int code = 0;

        try {
            PackageInfo info = manager.getPackageInfo(context.getPackageName(),0);
            code = info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return code;
    }
}
