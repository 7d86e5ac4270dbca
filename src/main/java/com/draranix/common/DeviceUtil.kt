package com.draranix.common

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.graphics.Point
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.view.Surface
import android.view.WindowInsets
import android.view.WindowManager
import android.widget.Toast

object DeviceUtil {

  /**
   * Sets the clip with a null label, replacing any current primary clip, and shows a short toast
   * only when toastMsg is neither null nor empty.
   */
  @JvmStatic
  @JvmOverloads
  fun copy2Clipboard(c: Context, text: CharSequence, toastMsg: CharSequence? = null) {
    val mgr = c.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    mgr.setPrimaryClip(ClipData.newPlainText(null, text))
    if (!toastMsg.isNullOrEmpty()) {
      Toast.makeText(c, toastMsg, Toast.LENGTH_SHORT).show()
    }
  }

  @JvmStatic
  fun dpToPx(c: Context, dp: Float): Float {
    // Scales by the display density; for example, 16 dp at density 2.75 gives 44.0 px, returned
    // unrounded.
    return dp * getDensity(c)
  }

  @JvmStatic
  fun getAppUsableScreenSize(c: Context): Point {
    val size = Point()
    // On API 30+ the size is the window bounds minus navigation bar and display cutout insets,
    // counted even while those bars are hidden; for example, bounds 1080x2400 with top 80 and
    // bottom 126 give 1080x2194. Older versions take Display.getSize. With no WindowManager the
    // point stays 0,0.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val windowMetrics = (c.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.currentWindowMetrics
      val windowInsets = (c.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.currentWindowMetrics
        ?.windowInsets
        ?.getInsetsIgnoringVisibility(WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout())
      val insetsWidth = (windowInsets?.right ?: 0) + (windowInsets?.left ?: 0)
      val insetsHeight = (windowInsets?.top ?: 0) + (windowInsets?.bottom ?: 0)
      val bounds = windowMetrics?.bounds
      size.x = (bounds?.width() ?: 0) - insetsWidth
      size.y = (bounds?.height() ?: 0) - insetsHeight
    } else {
      val display = (c.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay
      @Suppress("deprecation")
      display?.getSize(size)
    }
    return size
  }

  @JvmStatic
  fun getDensity(c: Context): Float {
    return c.resources.displayMetrics.density
  }

  @SuppressLint("WrongConstant")
  @JvmStatic
  @JvmOverloads
  fun getDisplayRotationDegrees(c: Context, isClockwise: Boolean = true): Int {
    @Suppress("deprecation")
    val display = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      c.display
    } else {
      (c.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
    }
    val rotation = display?.rotation ?: Surface.ROTATION_0
    // Only the 90 and 270 cases depend on isClockwise: ROTATION_90 gives 270 when clockwise and 90
    // otherwise, and ROTATION_270 the reverse.
    return when (rotation) {
      Surface.ROTATION_90 -> if (isClockwise) 270 else 90
      Surface.ROTATION_270 -> if (isClockwise) 90 else 270
      Surface.ROTATION_180 -> 180
      else -> 0
    }
  }

  @JvmStatic
  fun getNavigationBarSize(c: Context): Point {
    // Compares usable and real size to find where the bar sits: a narrower usable width means a
    // side bar, returned as width gap by usable height; otherwise a shorter height means a bottom
    // bar. If neither differs, the result is 0,0.
    val usableSize = getAppUsableScreenSize(c)
    val realSize = getRealScreenSize(c)
    return if (usableSize.x < realSize.x) {
      Point(realSize.x - usableSize.x, usableSize.y)
    } else if (usableSize.y < realSize.y) {
      Point(usableSize.x, realSize.y - usableSize.y)
    } else {
      Point()
    }
  }

  @JvmStatic
  fun getRealScreenSize(c: Context): Point {
    val size = Point()
    // On API 30+ these are the bounds of the current window metrics with no insets removed; before
    // that, Display.getRealSize gives the full display including system bars.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      val b = (c.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)
        ?.currentWindowMetrics?.bounds
      size.x = b?.width() ?: 0
      size.y = b?.height() ?: 0
    } else {
      val display = (c.getSystemService(Context.WINDOW_SERVICE) as? WindowManager)?.defaultDisplay
      @Suppress("deprecation")
      display?.getRealSize(size)
    }
    return size
  }

  /**
   * Returns the settings action for biometric (API 30+) or fingerprint (API 28+) enrollment
   * when [biometricFirst] is set, otherwise the security settings action.
   */
  @JvmStatic
  @JvmOverloads
  fun getSecuritySettingsAction(biometricFirst: Boolean = true): String {
    // Stays the general security action when biometricFirst is false or the API level is below 28.
    var action = Settings.ACTION_SECURITY_SETTINGS
    if (biometricFirst && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      action = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        Settings.ACTION_BIOMETRIC_ENROLL
      } else {
        Settings.ACTION_FINGERPRINT_ENROLL
      }
    }
    return action
  }

  /**
   * Zero means not yet loaded, so a failed lookup leaves it at zero and the lookup runs again on
   * the next call; callers can also reset it through the public field.
   */
  @JvmField
  var cachedStatusBarHeight = 0

  @JvmStatic
  fun getStatusBarHeight(): Int {
    if (cachedStatusBarHeight == 0) {
      val resources = Resources.getSystem()
      if (resources != null) {
        // Reads the platform's own status_bar_height dimension from system resources, so no
        // context is needed; an id of 0 means the resource was not found.
        val resourceId = resources.getIdentifier("status_bar_height", "dimen", "android")
        if (resourceId > 0) {
          cachedStatusBarHeight = resources.getDimensionPixelSize(resourceId)
        }
      }
    }
    return cachedStatusBarHeight
  }

  @JvmStatic
  fun openDialer(c: Context, telIn: String) {
    try {
      // tel://0XXXXXXXXX... or tel:0XXXXXXXXX...
      val tel = telIn.replace("tel://", "").replace("tel:", "").replace("#", ",")
        .replace("@", ",").replace("轉", ",")
        .replace("-", "")
      ILog.i("DeviceUtil", "openDialer=$tel")
      // ACTION_DIAL opens the dialer with the number filled in without placing the call; any
      // failure, such as no dialer, is only logged.
      c.startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$tel")))
    } catch (e: Exception) {
      ILog.w("DeviceUtil", "[openDialer] $e", e)
    }
  }

  @JvmStatic
  @JvmOverloads
  fun openUrl(c: Context, url: String, useChrome: Boolean = false) {
    val i = Intent(Intent.ACTION_VIEW, Uri.parse(url))
    i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    // Pinning the Chrome package makes startActivity throw ActivityNotFoundException when Chrome
    // is absent. The catch below then clears the package and retries with any handler.
    if (useChrome) {
      i.setPackage("com.android.chrome")
    }
    try {
      ILog.i("DeviceUtil", "openUrl u=$url, uc=$useChrome")
      c.startActivity(i)
    } catch (e: ActivityNotFoundException) {
      i.setPackage(null)
      try {
        c.startActivity(i)
      } catch (e2: Exception) {
        ILog.w("DeviceUtil", "[openUrl] u=$url, e=$e2", e2)
      }
    } catch (e: Exception) {
      ILog.w("DeviceUtil", "[openUrl] $e", e)
    }
  }

  @JvmStatic
  fun toPlayStorePage(c: Context, pkgName: String) {
    try {
      // The market scheme needs a store app to handle it; if starting fails, the catch falls back
      // to the web page through openUrl.
      c.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$pkgName"))
        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    } catch (e: Exception) {
      ILog.w("DeviceUtil", "[toPlayStorePage] $e", e)
      openUrl(c, "https://play.google.com/store/apps/details?id=$pkgName")
    }
  }

  @JvmStatic
  @JvmOverloads
  fun toSettings(c: Context, action: String, isNewTask: Boolean = true) {
    try {
      val i = Intent(action)
      if (isNewTask) {
        i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
      }
      // The app details screen needs a package URI naming this app to know which app to show.
      if (action == Settings.ACTION_APPLICATION_DETAILS_SETTINGS) {
        i.setData(Uri.fromParts("package", c.packageName, null))
      }
      ILog.i("DeviceUtil", "[toSettings] a=$action, t=$isNewTask, i=$i")
      // If no activity resolves the action, the general settings screen opens instead and the
      // failure is logged.
      if (i.resolveActivity(c.packageManager) != null) {
        c.startActivity(i)
      } else {
        c.startActivity(Intent(Settings.ACTION_SETTINGS))
        ILog.w("DeviceUtil", "[toSettings] resolve failed")
      }
    } catch (e: Exception) {
      ILog.w("DeviceUtil", "[toSettings] $e", e)
    }
  }
}
