/*
 * Gives typed, non-null access to the views of the activity_vi_main layout, whose root is a
 * RelativeLayout. inflate loads the layout and passes its root to bind. bind finds each required
 * child by id, stopping at the first one missing and throwing a NullPointerException that names
 * it. When all are found, bind builds an instance holding them. contentView is the one field not
 * found by id: it is the root itself, so it and getRoot refer to the same object.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivityViMainBinding implements ViewBinding {
  /**
   * The root of the tree, returned by getRoot; it is the same object stored in contentView.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout btAudibleSign;

  @NonNull
  public final LinearLayout btBtsr;

  @NonNull
  public final LinearLayout btBtstop;

  @NonNull
  public final LinearLayout btBusNearStop;

  @NonNull
  public final LinearLayout btDirectionRead;

  @NonNull
  public final LinearLayout btFavorite;

  @NonNull
  public final RelativeLayout btInfo;

  @NonNull
  public final LinearLayout btRehabus;

  @NonNull
  public final LinearLayout btRideGuide;

  @NonNull
  public final LinearLayout btSb;

  @NonNull
  public final LinearLayout btTaxi;

  @NonNull
  public final RelativeLayout btTopSetting;

  /**
   * Filled in bind with the root view rather than by an id lookup, so it is never a separate child
   * of the root.
   */
  @NonNull
  public final RelativeLayout contentView;

  /**
   * Typed as the app's own CustomTextView. If the view under main_title has some other class, the
   * assignment in bind fails with ClassCastException instead of the null check.
   */
  @NonNull
  public final CustomTextView mainTitle;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView setHomepageCancel;

  @NonNull
  public final TextView setHomepageConfirm;

  @NonNull
  public final RelativeLayout setHomepageLayout;

  @NonNull
  public final TextView setHomepageText;

  @NonNull
  public final RelativeLayout titleLayout;

  /**
   * Private, so the only way to get an instance is through bind, after all twenty views have been
   * resolved; it only copies the references.
   */
  private ActivityViMainBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout btAudibleSign, @NonNull LinearLayout btBtsr,
      @NonNull LinearLayout btBtstop, @NonNull LinearLayout btBusNearStop,
      @NonNull LinearLayout btDirectionRead, @NonNull LinearLayout btFavorite,
      @NonNull RelativeLayout btInfo, @NonNull LinearLayout btRehabus,
      @NonNull LinearLayout btRideGuide, @NonNull LinearLayout btSb, @NonNull LinearLayout btTaxi,
      @NonNull RelativeLayout btTopSetting, @NonNull RelativeLayout contentView,
      @NonNull CustomTextView mainTitle, @NonNull NestedScrollView scrollView,
      @NonNull TextView setHomepageCancel, @NonNull TextView setHomepageConfirm,
      @NonNull RelativeLayout setHomepageLayout, @NonNull TextView setHomepageText,
      @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.btAudibleSign = btAudibleSign;
    this.btBtsr = btBtsr;
    this.btBtstop = btBtstop;
    this.btBusNearStop = btBusNearStop;
    this.btDirectionRead = btDirectionRead;
    this.btFavorite = btFavorite;
    this.btInfo = btInfo;
    this.btRehabus = btRehabus;
    this.btRideGuide = btRideGuide;
    this.btSb = btSb;
    this.btTaxi = btTaxi;
    this.btTopSetting = btTopSetting;
    this.contentView = contentView;
    this.mainTitle = mainTitle;
    this.scrollView = scrollView;
    this.setHomepageCancel = setHomepageCancel;
    this.setHomepageConfirm = setHomepageConfirm;
    this.setHomepageLayout = setHomepageLayout;
    this.setHomepageText = setHomepageText;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViMainBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root keeps the layout parameters the inflater can build without
    // one and stays unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only guides layout parameter creation here. Attaching is never done by the
    // inflater, so the root passed to bind is always the inflated view, not the parent.
    View root = inflater.inflate(R.layout.activity_vi_main, parent, false);
    // Requires a non-null parent whenever attachToParent is true; otherwise addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViMainBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first required view that was not found.
    int id;
    missingId: {
      // The check order decides which id the error reports. If both bt_btsr and bt_taxi are
      // missing, bt_btsr is named because it is checked first.
      id = R.id.bt_audible_sign;
      LinearLayout btAudibleSign = ViewBindings.findChildViewById(rootView, id);
      if (btAudibleSign == null) {
        break missingId;
      }

      id = R.id.bt_btsr;
      LinearLayout btBtsr = ViewBindings.findChildViewById(rootView, id);
      if (btBtsr == null) {
        break missingId;
      }

      id = R.id.bt_btstop;
      LinearLayout btBtstop = ViewBindings.findChildViewById(rootView, id);
      if (btBtstop == null) {
        break missingId;
      }

      id = R.id.bt_bus_near_stop;
      LinearLayout btBusNearStop = ViewBindings.findChildViewById(rootView, id);
      if (btBusNearStop == null) {
        break missingId;
      }

      id = R.id.bt_direction_read;
      LinearLayout btDirectionRead = ViewBindings.findChildViewById(rootView, id);
      if (btDirectionRead == null) {
        break missingId;
      }

      id = R.id.bt_favorite;
      LinearLayout btFavorite = ViewBindings.findChildViewById(rootView, id);
      if (btFavorite == null) {
        break missingId;
      }

      id = R.id.bt_info;
      RelativeLayout btInfo = ViewBindings.findChildViewById(rootView, id);
      if (btInfo == null) {
        break missingId;
      }

      id = R.id.bt_rehabus;
      LinearLayout btRehabus = ViewBindings.findChildViewById(rootView, id);
      if (btRehabus == null) {
        break missingId;
      }

      id = R.id.bt_ride_guide;
      LinearLayout btRideGuide = ViewBindings.findChildViewById(rootView, id);
      if (btRideGuide == null) {
        break missingId;
      }

      id = R.id.bt_sb;
      LinearLayout btSb = ViewBindings.findChildViewById(rootView, id);
      if (btSb == null) {
        break missingId;
      }

      id = R.id.bt_taxi;
      LinearLayout btTaxi = ViewBindings.findChildViewById(rootView, id);
      if (btTaxi == null) {
        break missingId;
      }

      id = R.id.bt_top_setting;
      RelativeLayout btTopSetting = ViewBindings.findChildViewById(rootView, id);
      if (btTopSetting == null) {
        break missingId;
      }

      // No lookup or null check is needed here, since findChildViewById never matches the root
      // itself. If the root is not a RelativeLayout, this cast throws ClassCastException before
      // main_title and the later views are checked.
      RelativeLayout contentView = (RelativeLayout) rootView;

      id = R.id.main_title;
      CustomTextView mainTitle = ViewBindings.findChildViewById(rootView, id);
      if (mainTitle == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.set_homepage_cancel;
      TextView setHomepageCancel = ViewBindings.findChildViewById(rootView, id);
      if (setHomepageCancel == null) {
        break missingId;
      }

      id = R.id.set_homepage_confirm;
      TextView setHomepageConfirm = ViewBindings.findChildViewById(rootView, id);
      if (setHomepageConfirm == null) {
        break missingId;
      }

      id = R.id.set_homepage_layout;
      RelativeLayout setHomepageLayout = ViewBindings.findChildViewById(rootView, id);
      if (setHomepageLayout == null) {
        break missingId;
      }

      id = R.id.set_homepage_text;
      TextView setHomepageText = ViewBindings.findChildViewById(rootView, id);
      if (setHomepageText == null) {
        break missingId;
      }

      id = R.id.title_layout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The root is cast again for the private rootView field. This gives the same object as
      // contentView, and it only runs after all nineteen lookups succeeded.
      return new ActivityViMainBinding((RelativeLayout) rootView, btAudibleSign, btBtsr, btBtstop,
          btBusNearStop, btDirectionRead, btFavorite, btInfo, btRehabus, btRideGuide, btSb, btTaxi,
          btTopSetting, contentView, mainTitle, scrollView, setHomepageCancel, setHomepageConfirm,
          setHomepageLayout, setHomepageText, titleLayout);
    }
    // id still holds the first id whose lookup returned null. getResourceName turns it into a
    // readable package:id/name string for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
