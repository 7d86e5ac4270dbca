/*
 * Binds the settings screen's section headers and rows to SettingsActivity fields and sends row
 * clicks to its handlers; unbind reverses both. Section-title layouts are looked up as
 * ConstraintLayout but get no listener. Each clickable row is also kept in a private field so its
 * listener can be removed later. Six rows, from bus_fav_setting through system_info, all call
 * onOtherSettingClick with the clicked view, while the language, text-size and home handlers take
 * no argument.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * implementation : ViewBinding class (library: butterknife) for SettingsActivity
 */
public class SettingsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind clears it and checks it to reject a second call.
     */
    private SettingsActivity target;
    /**
     * Each clickable row is kept here only so unbind can remove its listener. The copies stored in
     * the activity are typed ConstraintLayout, but these stay plain View.
     */
    private View msgSettingView;
    private View busFavSettingView;
    private View busNtySettingView;
    private View bike2FavSettingView;
    private View cctvFavSettingView;
    private View searchClearSettingView;
    private View systemInfoSettingView;
    private View languageSettingView;
    private View textSizeSettingView;
    private View homeSettingView;

    /**
     * Searches from the window's decor view, so the content view has to be set before this runs.
     */
    public SettingsActivity_ViewBinding(SettingsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Every lookup here is required: a missing id throws. castView and findRequiredViewAsType also
     * throw when the view is not the expected type, for example a TextView under msg_setting.
     */
    public SettingsActivity_ViewBinding(final SettingsActivity target, View source) {
        this.target = target;

        View view;
        target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitle'", TextView.class);
        target.mMsgSettingTitle = Utils.findRequiredViewAsType(source, R.id.msg_setting_title, "field 'mMsgSettingTitle'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.msg_setting, "field 'mMsgSetting' and method 'onLBSSettingClick'");
        target.mMsgSetting = Utils.castView(view, R.id.msg_setting, "field 'mMsgSetting'", ConstraintLayout.class);
        msgSettingView = view;
        // The debounced listener ignores a repeat click that arrives before it re-enables, so one
        // tap reaches onLBSSettingClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through to the handler.
                target.onLBSSettingClick(p0);
            }
        });
        target.mOtherTitle = Utils.findRequiredViewAsType(source, R.id.other_title, "field 'mOtherTitle'", ConstraintLayout.class);
        // This row and the next five share onOtherSettingClick. Each passes its own view, which is
        // the only thing the handler receives to tell which row was tapped.
        view = Utils.findRequiredView(source, R.id.bus_fav_setting, "field 'mBusFavSetting' and method 'onOtherSettingClick'");
        target.mBusFavSetting = Utils.castView(view, R.id.bus_fav_setting, "field 'mBusFavSetting'", ConstraintLayout.class);
        busFavSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherSettingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bus_nty_setting, "field 'mBusNtySetting' and method 'onOtherSettingClick'");
        target.mBusNtySetting = Utils.castView(view, R.id.bus_nty_setting, "field 'mBusNtySetting'", ConstraintLayout.class);
        busNtySettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherSettingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bike_2_fav_setting, "field 'mBike2FavSetting' and method 'onOtherSettingClick'");
        target.mBike2FavSetting = Utils.castView(view, R.id.bike_2_fav_setting, "field 'mBike2FavSetting'", ConstraintLayout.class);
        bike2FavSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherSettingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cctv_fav_setting, "field 'mCctvFavSetting' and method 'onOtherSettingClick'");
        target.mCctvFavSetting = Utils.castView(view, R.id.cctv_fav_setting, "field 'mCctvFavSetting'", ConstraintLayout.class);
        cctvFavSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherSettingClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.search_clear, "field 'mSearchClearSetting' and method 'onOtherSettingClick'");
        target.mSearchClearSetting = Utils.castView(view, R.id.search_clear, "field 'mSearchClearSetting'", ConstraintLayout.class);
        searchClearSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherSettingClick(p0);
            }
        });
        // system_info is wired exactly like the rows above and also ends in onOtherSettingClick.
        view = Utils.findRequiredView(source, R.id.system_info, "field 'mSystemInfoSetting' and method 'onOtherSettingClick'");
        target.mSystemInfoSetting = Utils.castView(view, R.id.system_info, "field 'mSystemInfoSetting'", ConstraintLayout.class);
        systemInfoSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onOtherSettingClick(p0);
            }
        });
        // Title layouts are bound without a listener, so this class gives them no click behaviour.
        target.mLanguageSettingTitle = Utils.findRequiredViewAsType(source, R.id.language_setting_title, "field 'mLanguageSettingTitle'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.language_setting, "field 'mLanguageSetting' and method 'onLanguageSettingClick'");
        target.mLanguageSetting = Utils.castView(view, R.id.language_setting, "field 'mLanguageSetting'", ConstraintLayout.class);
        languageSettingView = view;
        // Unlike the rows above, this handler and the two below take no argument, so the clicked
        // view is not passed on.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLanguageSettingClick();
            }
        });
        target.mTextSizeSettingTitle = Utils.findRequiredViewAsType(source, R.id.text_size_setting_title, "field 'mTextSizeSettingTitle'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.text_size_setting, "field 'mTextSizeSetting' and method 'onTextSizeSettingClick'");
        target.mTextSizeSetting = Utils.castView(view, R.id.text_size_setting, "field 'mTextSizeSetting'", ConstraintLayout.class);
        textSizeSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTextSizeSettingClick();
            }
        });
        target.mHomeSettingTitle = Utils.findRequiredViewAsType(source, R.id.home_setting_title, "field 'mHomeSettingTitle'", ConstraintLayout.class);
        view = Utils.findRequiredView(source, R.id.home_setting, "field 'mHomeSetting' and method 'onHomeSettingClick'");
        target.mHomeSetting = Utils.castView(view, R.id.home_setting, "field 'mHomeSetting'", ConstraintLayout.class);
        homeSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onHomeSettingClick();
            }
        });
    }

    @Override
    public void unbind() {
        SettingsActivity target = this.target;
        // A repeated unbind throws, because the first call already nulled target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the activity's fields lets the view tree be released even while the activity
        // object lives on.
        target.mTitle = null;
        target.mMsgSettingTitle = null;
        target.mMsgSetting = null;
        target.mOtherTitle = null;
        target.mBusFavSetting = null;
        target.mBusNtySetting = null;
        target.mBike2FavSetting = null;
        target.mCctvFavSetting = null;
        target.mSearchClearSetting = null;
        target.mSystemInfoSetting = null;
        target.mLanguageSettingTitle = null;
        target.mLanguageSetting = null;
        target.mTextSizeSettingTitle = null;
        target.mTextSizeSetting = null;
        target.mHomeSettingTitle = null;
        target.mHomeSetting = null;

        // Each listener captured the activity, so detaching the listeners and nulling the saved
        // views removes the last references this binding holds.
        msgSettingView.setOnClickListener(null);
        msgSettingView = null;
        busFavSettingView.setOnClickListener(null);
        busFavSettingView = null;
        busNtySettingView.setOnClickListener(null);
        busNtySettingView = null;
        bike2FavSettingView.setOnClickListener(null);
        bike2FavSettingView = null;
        cctvFavSettingView.setOnClickListener(null);
        cctvFavSettingView = null;
        searchClearSettingView.setOnClickListener(null);
        searchClearSettingView = null;
        systemInfoSettingView.setOnClickListener(null);
        systemInfoSettingView = null;
        languageSettingView.setOnClickListener(null);
        languageSettingView = null;
        textSizeSettingView.setOnClickListener(null);
        textSizeSettingView = null;
        homeSettingView.setOnClickListener(null);
        homeSettingView = null;
    }
}
