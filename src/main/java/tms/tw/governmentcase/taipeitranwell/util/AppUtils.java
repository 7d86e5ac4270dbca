/*
 * Compares the server's version with the installed one, and opens another app or its store page.
 * needUpdate walks both dotted versions segment by segment, with versionName and toInt turning a
 * missing name or a non-number into empty or 0. goToAppOrDownload builds its launch as a Runnable
 * so it can run at once or from a dialog's OK.
 */
package tms.tw.governmentcase.taipeitranwell.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

/**
 * App 版本與外部 App 工具
 */
public class AppUtils {

    /**
     * 伺服器版本 (如 10.3.13) 是否比已安裝 App 的版本 (versionName) 新，逐段以數字比較
     */
    public static boolean needUpdate(Context context, String serverVersion) {
        // A null server version gives no segments, so it counts as all zeros and never asks for an
        // update.
        String[] s = serverVersion == null ? new String[0] : serverVersion.trim().split("\\.");
        String[] c = versionName(context).trim().split("\\.");
        // The shorter version is padded with zeros. For example, server 10.3.13 against installed
        // 10.3 compares 13 with 0 at the third step and returns true, while 10.3 against 10.3.0 is
        // equal and returns false.
        for (int i = 0; i < Math.max(s.length, c.length); i++) {
            int sv = i < s.length ? toInt(s[i]) : 0;
            int cv = i < c.length ? toInt(c[i]) : 0;
            if (sv != cv) return sv > cv;
        }
        return false;
    }

    private static String versionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static boolean isAppInstalled(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * 已安裝則開啟該 App，否則開啟商店頁
     */
    public static void goToAppOrDownload(Context context, String packageName, String appName) {
        goToAppOrDownload(context, packageName, appName, null);
    }

    /**
     * 已安裝則開啟該 App，否則開啟商店頁；askMsg 不為空時先詢問使用者
     */
    public static void goToAppOrDownload(Context context, String packageName, String appName, String askMsg) {
        Runnable go = () -> {
            Intent intent = isAppInstalled(context, packageName)
                    ? context.getPackageManager().getLaunchIntentForPackage(packageName)
                    : new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + packageName));
            // getLaunchIntentForPackage gives null for an installed app with no launcher entry,
            // and then nothing opens.
            if (intent != null) context.startActivity(intent);
        };
        if (TextUtils.isEmpty(askMsg)) {
            go.run();
        } else {
            new AlertDialog.Builder(context)
                    .setTitle(appName)
                    .setMessage(askMsg)
                    .setPositiveButton(android.R.string.ok, (dialog, which) -> go.run())
                    .setNegativeButton(android.R.string.cancel, null)
                    .show();
        }
    }
}
