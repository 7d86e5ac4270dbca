/*
 * Wraps the inflated settings screen, a ConstraintLayout, in an object whose public final fields
 * give typed access to sixteen sections. Fifteen of the sections use the
 * ActivitySettingsItem*Binding classes below, and the header uses TitleLayoutBinding. Both inflate
 * methods end in bind, so every instance is built by bind. bind looks up each section by id in a
 * fixed order and passes the view it finds to that section type's own bind. The fields are final
 * and never reassigned. A view missing at this level, or inside any section, stops construction
 * with a NullPointerException naming the first absent id.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * bike2FavSetting, busFavSetting, busNtySetting, cctvFavSetting, searchClear and systemInfo all
   * use ActivitySettingsItem2Binding, so each of them exposes desc, divider and nextIcon.
   */
  @NonNull
  public final ActivitySettingsItem2Binding bike2FavSetting;

  @NonNull
  public final ActivitySettingsItem2Binding busFavSetting;

  @NonNull
  public final ActivitySettingsItem2Binding busNtySetting;

  @NonNull
  public final ActivitySettingsItem2Binding cctvFavSetting;

  /**
   * homeSetting, languageSetting and textSizeSetting use ActivitySettingsItem3Binding, which
   * exposes only a desc text view.
   */
  @NonNull
  public final ActivitySettingsItem3Binding homeSetting;

  /**
   * homeSettingTitle, languageSettingTitle, msgSettingTitle, otherTitle and textSizeSettingTitle
   * use ActivitySettingsItemTitleBinding, which exposes a single txtView.
   */
  @NonNull
  public final ActivitySettingsItemTitleBinding homeSettingTitle;

  @NonNull
  public final ActivitySettingsItem3Binding languageSetting;

  @NonNull
  public final ActivitySettingsItemTitleBinding languageSettingTitle;

  /**
   * msgSetting is the only section built with ActivitySettingsItemBinding, so it is the only one
   * here that carries a switch and a RecyclerView.
   */
  @NonNull
  public final ActivitySettingsItemBinding msgSetting;

  @NonNull
  public final ActivitySettingsItemTitleBinding msgSettingTitle;

  @NonNull
  public final ActivitySettingsItemTitleBinding otherTitle;

  @NonNull
  public final ActivitySettingsItem2Binding searchClear;

  @NonNull
  public final ActivitySettingsItem2Binding systemInfo;

  @NonNull
  public final ActivitySettingsItem3Binding textSizeSetting;

  @NonNull
  public final ActivitySettingsItemTitleBinding textSizeSettingTitle;

  /**
   * The header's inner views are reached through TitleLayoutBinding's fields, not directly from
   * this class.
   */
  @NonNull
  public final TitleLayoutBinding title;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * argument; the constructor itself only stores references.
   */
  private ActivitySettingsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ActivitySettingsItem2Binding bike2FavSetting,
      @NonNull ActivitySettingsItem2Binding busFavSetting,
      @NonNull ActivitySettingsItem2Binding busNtySetting,
      @NonNull ActivitySettingsItem2Binding cctvFavSetting,
      @NonNull ActivitySettingsItem3Binding homeSetting,
      @NonNull ActivitySettingsItemTitleBinding homeSettingTitle,
      @NonNull ActivitySettingsItem3Binding languageSetting,
      @NonNull ActivitySettingsItemTitleBinding languageSettingTitle,
      @NonNull ActivitySettingsItemBinding msgSetting,
      @NonNull ActivitySettingsItemTitleBinding msgSettingTitle,
      @NonNull ActivitySettingsItemTitleBinding otherTitle,
      @NonNull ActivitySettingsItem2Binding searchClear,
      @NonNull ActivitySettingsItem2Binding systemInfo,
      @NonNull ActivitySettingsItem3Binding textSizeSetting,
      @NonNull ActivitySettingsItemTitleBinding textSizeSettingTitle,
      @NonNull TitleLayoutBinding title) {
    this.rootView = rootView;
    this.bike2FavSetting = bike2FavSetting;
    this.busFavSetting = busFavSetting;
    this.busNtySetting = busNtySetting;
    this.cctvFavSetting = cctvFavSetting;
    this.homeSetting = homeSetting;
    this.homeSettingTitle = homeSettingTitle;
    this.languageSetting = languageSetting;
    this.languageSettingTitle = languageSettingTitle;
    this.msgSetting = msgSetting;
    this.msgSettingTitle = msgSettingTitle;
    this.otherTitle = otherTitle;
    this.searchClear = searchClear;
    this.systemInfo = systemInfo;
    this.textSizeSetting = textSizeSetting;
    this.textSizeSettingTitle = textSizeSettingTitle;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout given to bind; for an instance made by inflate, this is the
    // root of the newly inflated tree.
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the layout is inflated with no parent to supply layout
    // params, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false lets the inflater use parent only to build layout params for root.
    // Attaching happens separately, so bind receives root itself rather than the parent that
    // inflate would return when attaching.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must be non-null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block, so after a break it still holds the id whose
    // lookup failed, and the message below reports that id.
    int id;
    // Every break leaves this block and skips the return, falling through to the throw at the end.
    missingId: {
      id = R.id.bike_2_fav_setting;
      View bike2FavSetting = ViewBindings.findChildViewById(rootView, id);
      if (bike2FavSetting == null) {
        break missingId;
      }
      // Each section is bound as soon as it is found. If a section lacks one of its own inner
      // views, the exception comes from that section's bind, before any later top-level id is
      // checked. For example, if bike_2_fav_setting exists but has no next_icon, the message names
      // next_icon.
      ActivitySettingsItem2Binding binding_bike2FavSetting = ActivitySettingsItem2Binding.bind(bike2FavSetting);

      id = R.id.bus_fav_setting;
      View busFavSetting = ViewBindings.findChildViewById(rootView, id);
      if (busFavSetting == null) {
        break missingId;
      }
      ActivitySettingsItem2Binding binding_busFavSetting = ActivitySettingsItem2Binding.bind(busFavSetting);

      id = R.id.bus_nty_setting;
      View busNtySetting = ViewBindings.findChildViewById(rootView, id);
      if (busNtySetting == null) {
        break missingId;
      }
      ActivitySettingsItem2Binding binding_busNtySetting = ActivitySettingsItem2Binding.bind(busNtySetting);

      id = R.id.cctv_fav_setting;
      View cctvFavSetting = ViewBindings.findChildViewById(rootView, id);
      if (cctvFavSetting == null) {
        break missingId;
      }
      ActivitySettingsItem2Binding binding_cctvFavSetting = ActivitySettingsItem2Binding.bind(cctvFavSetting);

      id = R.id.home_setting;
      View homeSetting = ViewBindings.findChildViewById(rootView, id);
      if (homeSetting == null) {
        break missingId;
      }
      ActivitySettingsItem3Binding binding_homeSetting = ActivitySettingsItem3Binding.bind(homeSetting);

      id = R.id.home_setting_title;
      View homeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (homeSettingTitle == null) {
        break missingId;
      }
      ActivitySettingsItemTitleBinding binding_homeSettingTitle = ActivitySettingsItemTitleBinding.bind(homeSettingTitle);

      id = R.id.language_setting;
      View languageSetting = ViewBindings.findChildViewById(rootView, id);
      if (languageSetting == null) {
        break missingId;
      }
      ActivitySettingsItem3Binding binding_languageSetting = ActivitySettingsItem3Binding.bind(languageSetting);

      id = R.id.language_setting_title;
      View languageSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageSettingTitle == null) {
        break missingId;
      }
      ActivitySettingsItemTitleBinding binding_languageSettingTitle = ActivitySettingsItemTitleBinding.bind(languageSettingTitle);

      id = R.id.msg_setting;
      View msgSetting = ViewBindings.findChildViewById(rootView, id);
      if (msgSetting == null) {
        break missingId;
      }
      ActivitySettingsItemBinding binding_msgSetting = ActivitySettingsItemBinding.bind(msgSetting);

      id = R.id.msg_setting_title;
      View msgSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (msgSettingTitle == null) {
        break missingId;
      }
      ActivitySettingsItemTitleBinding binding_msgSettingTitle = ActivitySettingsItemTitleBinding.bind(msgSettingTitle);

      id = R.id.other_title;
      View otherTitle = ViewBindings.findChildViewById(rootView, id);
      if (otherTitle == null) {
        break missingId;
      }
      ActivitySettingsItemTitleBinding binding_otherTitle = ActivitySettingsItemTitleBinding.bind(otherTitle);

      id = R.id.search_clear;
      View searchClear = ViewBindings.findChildViewById(rootView, id);
      if (searchClear == null) {
        break missingId;
      }
      ActivitySettingsItem2Binding binding_searchClear = ActivitySettingsItem2Binding.bind(searchClear);

      id = R.id.system_info;
      View systemInfo = ViewBindings.findChildViewById(rootView, id);
      if (systemInfo == null) {
        break missingId;
      }
      ActivitySettingsItem2Binding binding_systemInfo = ActivitySettingsItem2Binding.bind(systemInfo);

      id = R.id.text_size_setting;
      View textSizeSetting = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSetting == null) {
        break missingId;
      }
      ActivitySettingsItem3Binding binding_textSizeSetting = ActivitySettingsItem3Binding.bind(textSizeSetting);

      id = R.id.text_size_setting_title;
      View textSizeSettingTitle = ViewBindings.findChildViewById(rootView, id);
      if (textSizeSettingTitle == null) {
        break missingId;
      }
      ActivitySettingsItemTitleBinding binding_textSizeSettingTitle = ActivitySettingsItemTitleBinding.bind(textSizeSettingTitle);

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleLayoutBinding binding_title = TitleLayoutBinding.bind(title);

      // The root must be a ConstraintLayout; any other root type fails here with a
      // ClassCastException instead of the missing-view exception.
      return new ActivitySettingsBinding((ConstraintLayout) rootView, binding_bike2FavSetting,
          binding_busFavSetting, binding_busNtySetting, binding_cctvFavSetting, binding_homeSetting,
          binding_homeSettingTitle, binding_languageSetting, binding_languageSettingTitle,
          binding_msgSetting, binding_msgSettingTitle, binding_otherTitle, binding_searchClear,
          binding_systemInfo, binding_textSizeSetting, binding_textSizeSettingTitle, binding_title);
    }
    // Example: if every lookup through language_setting_title succeeds and msg_setting is absent,
    // id still holds R.id.msg_setting, and getResourceName gives its full package:id/msg_setting
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here instead of returning null keeps the @NonNull contract of bind for every
    // caller.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
