/*
 * Wraps the main_drawer_layout tree, whose root is a NestedScrollView, as one object whose ten
 * required children are final fields. Both inflate methods end in bind, and bind can also take a
 * tree inflated elsewhere. bind finds each child by id in field order and wraps six of them in
 * nested bindings: three MainDrawerItemSmallBinding and three MainDrawerItemBinding. The
 * constructor runs only after every lookup succeeds, so no field is null. A missing child aborts
 * with a NullPointerException instead.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class MainDrawerLayoutBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Included sub-layouts are held as their own bindings rather than raw views, so their inner
   * children are reached through these objects.
   */
  @NonNull
  public final MainDrawerItemSmallBinding contactInfoAddress;

  @NonNull
  public final MainDrawerItemSmallBinding contactInfoMail;

  @NonNull
  public final MainDrawerItemSmallBinding contactInfoTel;

  @NonNull
  public final MainDrawerItemBinding contactInfoTitle;

  /**
   * Typed only as View, so bind accepts any view class under this id.
   */
  @NonNull
  public final View drawerDivider1;

  @NonNull
  public final RelativeLayout drawerTitleLayout;

  @NonNull
  public final MainDrawerItemBinding messageCenter;

  @NonNull
  public final MainDrawerItemBinding settings;

  @NonNull
  public final View statsBarMask;

  @NonNull
  public final LinearLayout visuallyImpaired;

  /**
   * Private, so instances come only from bind, which has already checked that every argument was
   * found.
   */
  private MainDrawerLayoutBinding(@NonNull NestedScrollView rootView,
      @NonNull MainDrawerItemSmallBinding contactInfoAddress,
      @NonNull MainDrawerItemSmallBinding contactInfoMail,
      @NonNull MainDrawerItemSmallBinding contactInfoTel,
      @NonNull MainDrawerItemBinding contactInfoTitle, @NonNull View drawerDivider1,
      @NonNull RelativeLayout drawerTitleLayout, @NonNull MainDrawerItemBinding messageCenter,
      @NonNull MainDrawerItemBinding settings, @NonNull View statsBarMask,
      @NonNull LinearLayout visuallyImpaired) {
    this.rootView = rootView;
    this.contactInfoAddress = contactInfoAddress;
    this.contactInfoMail = contactInfoMail;
    this.contactInfoTel = contactInfoTel;
    this.contactInfoTitle = contactInfoTitle;
    this.drawerDivider1 = drawerDivider1;
    this.drawerTitleLayout = drawerTitleLayout;
    this.messageCenter = messageCenter;
    this.settings = settings;
    this.statsBarMask = statsBarMask;
    this.visuallyImpaired = visuallyImpaired;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  /**
   * Same as inflate(inflater, null, false): the root is created with no container, so the caller
   * must attach it.
   */
  @NonNull
  public static MainDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * If attachToParent is true, parent must not be null, because parent.addView is called on it
   * directly.
   */
  @NonNull
  public static MainDrawerLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching lets the inflater build layout params for that parent type.
    // The returned view stays the inflated root, not the parent, which is what bind must receive.
    View root = inflater.inflate(R.layout.main_drawer_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerLayoutBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out and is reported by its resource id.
    int id;
    // Lookups run in field order, so when several children are absent only the first is reported,
    // e.g. contact_info_address ahead of settings.
    missingId: {
      id = R.id.contact_info_address;
      View contactInfoAddress = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoAddress == null) {
        break missingId;
      }
      // The nested bind runs on the found view at once, so any exception from it propagates before
      // later siblings are looked up.
      MainDrawerItemSmallBinding binding_contactInfoAddress = MainDrawerItemSmallBinding.bind(contactInfoAddress);

      id = R.id.contact_info_mail;
      View contactInfoMail = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoMail == null) {
        break missingId;
      }
      MainDrawerItemSmallBinding binding_contactInfoMail = MainDrawerItemSmallBinding.bind(contactInfoMail);

      id = R.id.contact_info_tel;
      View contactInfoTel = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoTel == null) {
        break missingId;
      }
      MainDrawerItemSmallBinding binding_contactInfoTel = MainDrawerItemSmallBinding.bind(contactInfoTel);

      id = R.id.contact_info_title;
      View contactInfoTitle = ViewBindings.findChildViewById(rootView, id);
      if (contactInfoTitle == null) {
        break missingId;
      }
      MainDrawerItemBinding binding_contactInfoTitle = MainDrawerItemBinding.bind(contactInfoTitle);

      id = R.id.drawer_divider1;
      View drawerDivider1 = ViewBindings.findChildViewById(rootView, id);
      if (drawerDivider1 == null) {
        break missingId;
      }

      id = R.id.drawer_title_layout;
      // The generic lookup is cast to RelativeLayout on assignment. A child with this id of
      // another class throws ClassCastException here, rather than taking the missing-id path.
      RelativeLayout drawerTitleLayout = ViewBindings.findChildViewById(rootView, id);
      if (drawerTitleLayout == null) {
        break missingId;
      }

      id = R.id.message_center;
      View messageCenter = ViewBindings.findChildViewById(rootView, id);
      if (messageCenter == null) {
        break missingId;
      }
      MainDrawerItemBinding binding_messageCenter = MainDrawerItemBinding.bind(messageCenter);

      id = R.id.settings;
      View settings = ViewBindings.findChildViewById(rootView, id);
      if (settings == null) {
        break missingId;
      }
      MainDrawerItemBinding binding_settings = MainDrawerItemBinding.bind(settings);

      id = R.id.stats_bar_mask;
      View statsBarMask = ViewBindings.findChildViewById(rootView, id);
      if (statsBarMask == null) {
        break missingId;
      }

      id = R.id.visually_impaired;
      LinearLayout visuallyImpaired = ViewBindings.findChildViewById(rootView, id);
      if (visuallyImpaired == null) {
        break missingId;
      }

      // The root must be a NestedScrollView; otherwise this cast throws ClassCastException, even
      // though every child was found.
      return new MainDrawerLayoutBinding((NestedScrollView) rootView, binding_contactInfoAddress,
          binding_contactInfoMail, binding_contactInfoTel, binding_contactInfoTitle, drawerDivider1,
          drawerTitleLayout, binding_messageCenter, binding_settings, statsBarMask,
          visuallyImpaired);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry, e.g.
    // ending in id/settings when that child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
