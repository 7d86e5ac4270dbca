/*
 * Base activity that builds a shared window and layout shell for every subclass screen. onCreate
 * makes the status and navigation bars transparent, sets up inset handling, applies a locale
 * stored in ProfileStorageUtil, inflates R.layout.activity_base_layout and fills its ViewStub with
 * the subclass layout, then binds ButterKnife and calls the initBase and doOnCreate hooks in that
 * order. getResources is overridden so every resource lookup uses a font scale chosen by the
 * stored text size type. A single lazily created ProgressDialog is shown and hidden through
 * showProgress and hideProgress, and it is always cancelled in onStop.
 */
package com.draranix.base.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.graphics.Insets;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.draranix.base.R;
import com.draranix.common.ILog;
import com.draranix.base.util.ProfileStorageUtil;

import java.util.Locale;

public abstract class BaseActivity extends AppCompatActivity {
    /**
     * Static, so one tag is shared by all BaseActivity subclasses; initBase overwrites it with the
     * simple name of whichever activity was initialised most recently.
     */
    protected static String LOG_TAG = BaseActivity.class.getSimpleName();
    protected Activity mActivity;
    private ProgressDialog mPd;
    private Unbinder mUnBinder;

    protected abstract int getContentViewId();

    /**
     * Called from onCreate after binding; subclasses override it to create helpers and must call
     * super so LOG_TAG is still set.
     */
    protected void initBase() {
        LOG_TAG = getClass().getSimpleName();
    }

    protected void showToast(String message, boolean showLonger) {
        // Posted to the UI thread so it can be called from background callbacks; any failure from
        // Toast is logged, not rethrown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    Toast.makeText(BaseActivity.this, message, showLonger ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    ILog.w(LOG_TAG, "[showToast]", e);
                }
            }
        });
    }

    protected void showProgress(boolean showTitle) {
        try {
            // The dialog is created once and then reused, so showTitle only matters on the first
            // call; later calls redisplay the dialog with whatever title it was first given.
            if (mPd == null) {
                String title = showTitle ? getString(R.string.loading_dialog_title) : null;
                mPd = ProgressDialog.show(mActivity, title, getString(R.string.loading_dialog_content), true);
            } else {
                // Skips redisplay while the activity is finishing, because showing a dialog on a
                // closing window can fail.
                if (!isFinishing())
                    mPd.show();
            }
        } catch (Exception e) {
            ILog.w(LOG_TAG, "[showProgress]", e);
        }
    }

    protected void hideProgress() {
        try {
            // cancel rather than dismiss, so any cancel listener on the dialog also fires; calling
            // this when no dialog exists does nothing.
            if (mPd != null && mPd.isShowing()) {
                mPd.cancel();
            }
        } catch (Exception e) {
            ILog.w(LOG_TAG, "[hideProgress]", e);
        }
    }

    public boolean isDarkMode() {
        // Masks only the night bits of uiMode, so other mode bits such as the UI type do not
        // affect the result.
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) ==
                Configuration.UI_MODE_NIGHT_YES;
    }

    public void hideBarsForAndroid15() {
        WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(getWindow(), getWindow().getDecorView());
        // Light bar appearance means dark icons, so icons are light in dark mode and dark
        // otherwise, keeping them readable on the transparent bars.
        if (isDarkMode()) {
            controller.setAppearanceLightStatusBars(false);
            controller.setAppearanceLightNavigationBars(false);
        } else {
            controller.setAppearanceLightStatusBars(true);
            controller.setAppearanceLightNavigationBars(true);
        }
        View views = findViewById(android.R.id.content);
        // Instead of padding, the content view gets margins equal to the system bar insets, for
        // example a 24px top inset makes topMargin 24; returning CONSUMED stops the insets from
        // reaching child views.
        ViewCompat.setOnApplyWindowInsetsListener(views, (v, windowInsets) -> {
            Insets insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars());
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)v.getLayoutParams();
                marginLayoutParams.topMargin = insets.top;
                marginLayoutParams.leftMargin = insets.left;
                marginLayoutParams.bottomMargin = insets.bottom;
                marginLayoutParams.rightMargin = insets.right;
                v.setLayoutParams(marginLayoutParams);
            } return WindowInsetsCompat.CONSUMED;
        });
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before any content is set, so this has to come before
        // setContentView further down.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            getWindow().setHideOverlayWindows(true);
        }
        transparentStatusBar();
        hideBarsForAndroid15();

        // The locale is applied before setContentView so the layout and strings inflated below
        // already use it.
        ProfileStorageUtil profileStorageUtil = ProfileStorageUtil.getInstance();
        String savedTag = profileStorageUtil.getSharedPreferencesData("HSADJKWQEBkwqjeMNhjkasdsadwqjklxzcad_20201120");
        Resources res = getResources();
        Configuration conf = res.getConfiguration();
        Locale currentLocale = Locale.forLanguageTag(savedTag);
        // With no saved tag the app falls back to Locale.TRADITIONAL_CHINESE and stores that tag,
        // so the next start reads it back from storage.
        if (TextUtils.isEmpty(savedTag)) {
            currentLocale = Locale.TRADITIONAL_CHINESE;
            profileStorageUtil.setSharedPreferencesData("HSADJKWQEBkwqjeMNhjkasdsadwqjklxzcad_20201120", currentLocale.toLanguageTag());
        }
        Locale.setDefault(currentLocale);
        conf.setLocale(currentLocale);
        conf.setLayoutDirection(conf.locale);
        res.updateConfiguration(conf, res.getDisplayMetrics());
        setContentView(R.layout.activity_base_layout);

        int contentViewId = getContentViewId();
        // A zero or negative id means the subclass gave no layout, so a platform list item is
        // inflated in its place and its text view shows a placeholder message.
        boolean shouldShowDefaultView = contentViewId <= 0;
        int layoutResource = shouldShowDefaultView ? android.R.layout.simple_list_item_1 : contentViewId;

        ViewStub baseContentView = (ViewStub) findViewById(R.id.base_content_view);
        // The stub is replaced by the subclass layout inside the shared shell; this must happen
        // before ButterKnife.bind so the subclass views exist when they are bound.
        baseContentView.setLayoutResource(layoutResource);
        baseContentView.inflate();
        if (shouldShowDefaultView) {
            TextView textView = (TextView)findViewById(android.R.id.text1);
            textView.setText("Activity layout not specified");
        }

        // mActivity is only assigned here, after the layout is set; showProgress creates its
        // dialog on mActivity, so it is meant to run after onCreate.
        mActivity = this;
        mUnBinder = ButterKnife.bind(this);
        View leftLayout = findViewById(R.id.left_layout);
        // Only layouts that contain a left_layout view get this back navigation; for others the
        // lookup returns null and it is skipped.
        if (leftLayout != null) {
            leftLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
        // initBase runs before doOnCreate, so helpers that subclasses create in initBase are ready
        // when doOnCreate runs.
        initBase();
        doOnCreate();
    }

    @Override
    protected void onStop() {
        // Hides the loading dialog whenever the activity leaves the screen, so it is not left
        // showing on return.
        hideProgress();
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // doOnDestroy runs before unbinding, so subclasses can still use their bound views there.
        doOnDestroy();
        if (mUnBinder != null) {
            mUnBinder.unbind();
        }
        super.onDestroy();
    }

    protected void doOnCreate() {

    }

    protected void doOnDestroy() {

    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        int textSizeType = ProfileStorageUtil.getInstance().getTextSizeType();
        float fontScale = 1.0f;
        // Type 0 keeps normal size, 1 scales text by 1.16 and 2 by 1.33; for example a 14sp label
        // at type 2 renders at about 18.6sp. Any other stored value throws an
        // IllegalStateException.
        switch (textSizeType) {
            case 0:
                fontScale = 1.0f;
                break;
            case 1:
                fontScale = 1.16f;
                break;
            case 2:
                fontScale = 1.33f;
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + textSizeType);
        }
        Configuration configuration = resources.getConfiguration();
        configuration.fontScale = fontScale;
        Context context = createConfigurationContext(configuration);
        return context.getResources();
    }

    /**
     * Gives the resources without the font scale override, for callers that need unscaled values.
     */
    public Resources getOriginalResources() {
        return super.getResources();
    }

    /**
     * The status bar becomes transparent and content draws under it; the given view gets extra top
     * padding equal to the bar height so it is not covered. Each call adds the height again.
     */
    protected void setTransparentStatusBar(View paddingTopView) {
        Window window = getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (paddingTopView != null) {
            paddingTopView.setPadding(paddingTopView.getPaddingLeft(),
                    paddingTopView.getPaddingTop() + getStatusBarHeight(this),
                    paddingTopView.getPaddingRight(),
                    paddingTopView.getPaddingBottom());
        }
    }

    private void transparentStatusBar() {
        // The later setSystemUiVisibility call replaces this flag set entirely, so the final flags
        // are layout fullscreen, layout stable and light status bar.
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        setWindowFlag(this, WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS, false);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        //设置状态栏颜色
        getWindow().setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Sets or clears the given bit mask in the window attributes and writes them back; for example
     * bits 0x4 with on false turns 0b0110 into 0b0010.
     */
    private void setWindowFlag(Activity activity, final int bits, boolean on) {
        Window win = activity.getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

    /**
     * Cache for the status bar height in pixels; zero means it has not been found yet.
     */
    private static int StatusBarHeight = 0;

    protected static int getStatusBarHeight(Context context) {
        // The lookup is repeated only while the cache is still zero, so when the system dimension
        // is missing the method returns 0 and tries again on the next call.
        if (StatusBarHeight == 0) {
            int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (resourceId > 0) {
                StatusBarHeight = context.getResources().getDimensionPixelSize(resourceId);
            }
        }
        return StatusBarHeight;
    }
}
