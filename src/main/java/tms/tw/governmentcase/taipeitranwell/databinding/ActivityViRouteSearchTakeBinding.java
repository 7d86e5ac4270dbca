/*
 * Binds the activity_vi_route_search_take layout, whose root is a LinearLayout, to 13 typed view
 * fields. inflate creates the view tree and calls bind, which looks up each required child by id
 * in a fixed order and throws on the first missing one. On success the private constructor stores
 * the root and every child in final fields, and getRoot returns the same root that bind was given.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityViRouteSearchTakeBinding implements ViewBinding {
  /**
   * bind casts the root to LinearLayout, so this binding requires the layout's top element to be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView home;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final TabLayout magicIndicator;

  @NonNull
  public final ImageView micBt;

  @NonNull
  public final EditText searchInputText;

  @NonNull
  public final ImageView searchKbImg;

  @NonNull
  public final ConstraintLayout searchKbLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView txt01;

  @NonNull
  public final ViewPager viewpager;

  private ActivityViRouteSearchTakeBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout backBtn, @NonNull ImageView home, @NonNull LinearLayout homeBtn,
      @NonNull TabLayout magicIndicator, @NonNull ImageView micBt,
      @NonNull EditText searchInputText, @NonNull ImageView searchKbImg,
      @NonNull ConstraintLayout searchKbLayout, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView txt01, @NonNull ViewPager viewpager) {
    this.rootView = rootView;
    this.back = back;
    this.backBtn = backBtn;
    this.home = home;
    this.homeBtn = homeBtn;
    this.magicIndicator = magicIndicator;
    this.micBt = micBt;
    this.searchInputText = searchInputText;
    this.searchKbImg = searchKbImg;
    this.searchKbLayout = searchKbLayout;
    this.title = title;
    this.titleLayout = titleLayout;
    this.txt01 = txt01;
    this.viewpager = viewpager;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViRouteSearchTakeBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, leaving the root detached and without parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViRouteSearchTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the returned view is the layout root itself. Attaching to parent
    // is handled on the next lines when asked for.
    View root = inflater.inflate(R.layout.activity_vi_route_search_take, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // without a check.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViRouteSearchTakeBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before each lookup, so after a break it identifies the view that was not
    // found. Lookups follow field order and stop at the first failure.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      LinearLayout homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.magic_indicator;
      // Typed as TabLayout, so the element with id magic_indicator must be a TabLayout or
      // subclass, or the assignment cast throws ClassCastException.
      TabLayout magicIndicator = ViewBindings.findChildViewById(rootView, id);
      if (magicIndicator == null) {
        break missingId;
      }

      id = R.id.mic_bt;
      ImageView micBt = ViewBindings.findChildViewById(rootView, id);
      if (micBt == null) {
        break missingId;
      }

      id = R.id.search_input_text;
      EditText searchInputText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputText == null) {
        break missingId;
      }

      id = R.id.searchKbImg;
      ImageView searchKbImg = ViewBindings.findChildViewById(rootView, id);
      if (searchKbImg == null) {
        break missingId;
      }

      id = R.id.search_kb_layout;
      ConstraintLayout searchKbLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchKbLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txt_01;
      TextView txt01 = ViewBindings.findChildViewById(rootView, id);
      if (txt01 == null) {
        break missingId;
      }

      id = R.id.viewpager;
      // viewpager is the last lookup, so a missing ViewPager is reported only after all twelve
      // earlier views were found.
      ViewPager viewpager = ViewBindings.findChildViewById(rootView, id);
      if (viewpager == null) {
        break missingId;
      }

      return new ActivityViRouteSearchTakeBinding((LinearLayout) rootView, back, backBtn, home,
          homeBtn, magicIndicator, micBt, searchInputText, searchKbImg, searchKbLayout, title,
          titleLayout, txt01, viewpager);
    }
    // Converts the failed id into its resource name and raises NullPointerException. For example,
    // a missing search_input_text yields a message ending in id/search_input_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
