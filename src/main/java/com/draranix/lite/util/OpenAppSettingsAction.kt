package com.draranix.lite.util

import android.app.Activity
import android.provider.Settings
import com.draranix.common.DeviceUtil

/**
 * 呼叫 DeviceUtil.toSettings
 * 直接跳轉至應用程式詳細設定頁面
 */
 class OpenAppSettingsAction(private val activity: Activity) : () -> Unit {
    override fun invoke() {
        // Opens this app's details settings screen.
        DeviceUtil.toSettings(activity, Settings.ACTION_APPLICATION_DETAILS_SETTINGS, false)
    }
}
