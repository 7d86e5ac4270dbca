package tms.tw.governmentcase.taipeitranwell.util;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.NotificationManagerCompat;

import com.draranix.base.util.ProfileStorageUtil;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * 共用工具
 */
public class ToolUtil {

    /**
     * 取得伺服器註冊後回傳的 auth code，未註冊時為空字串
     */
    public static String getAuthCode() {
        return ProfileStorageUtil.getInstance().getAuthCode();
    }

    /**
     * 是否已取得 auth code
     */
    public static boolean getAuthCode(Context context) {
        return !TextUtils.isEmpty(getAuthCode());
    }

    /**
     * 是否已取得 auth code 且系統允許通知
     */
    public static boolean getAuthCodeAndNotifyStatus(Context context) {
        return getAuthCode(context) && NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static int dp2pixel(Context context, float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
    }

    public static void showToast(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    /**
     * 讀取 assets 內的 JSON 檔，失敗時回傳 null
     */
    public static String loadJSONFile(Context context, String fileName) {
        try (InputStream is = context.getAssets().open(fileName)) {
            byte[] buffer = new byte[is.available()];
            int read = is.read(buffer);
            return new String(buffer, 0, Math.max(read, 0), StandardCharsets.UTF_8);
        } catch (Exception e) {
            LogUtil.e(ToolUtil.class, "loadJSONFile " + fileName, e);
            return null;
        }
    }

    /**
     * Tab 自訂標題，文字顏色為 color selector
     */
    public static View setTabItem(Context context, String text, int colorResId) {
        View view = LayoutInflater.from(context).inflate(R.layout.layout_bottom_tab_size_textview, null);
        TextView tv = view.findViewById(R.id.text);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColorStateList(colorResId, context.getTheme()));
        return view;
    }

    /**
     * Tab 自訂標題，固定文字大小 (sp)
     */
    public static View setTabItemFixSize(Context context, String text, int colorResId, float textSize) {
        View view = setTabItem(context, text, colorResId);
        ((TextView) view.findViewById(R.id.text)).setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return view;
    }

    /**
     * 視障模式底部 Tab，固定文字大小 (sp)
     */
    public static View setTabVimBottomTabFixSize(Context context, String text, int colorResId, float textSize) {
        View view = LayoutInflater.from(context).inflate(R.layout.tab_vi_blue_button, null);
        TextView tv = view.findViewById(R.id.tab_txt_01);
        tv.setText(text);
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(context.getResources().getColorStateList(colorResId, context.getTheme()));
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        return view;
    }

    public static void hideKeyboard(Activity activity) {
        View view = activity.getCurrentFocus();
        if (view == null) view = new View(activity);
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    public static void showKeyboard(Activity activity) {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }
}
