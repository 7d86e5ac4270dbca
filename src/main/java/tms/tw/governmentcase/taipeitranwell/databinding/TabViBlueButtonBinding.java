/*
 * Binds tab_vi_blue_button, whose RelativeLayout root holds a second RelativeLayout, tabButton01,
 * and a CustomTextView, tabTxt01. bind looks up tabButton01 and then tabTxt01 by id. The private
 * constructor runs only when both are found, so callers reach the tab and its label through
 * non-null fields.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class TabViBlueButtonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Found by id among the root's descendants, so this is a nested RelativeLayout, separate from
   * rootView even though both have the same type.
   */
  @NonNull
  public final RelativeLayout tabButton01;

  @NonNull
  public final CustomTextView tabTxt01;

  private TabViBlueButtonBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout tabButton01, @NonNull CustomTextView tabTxt01) {
    this.rootView = rootView;
    this.tabButton01 = tabButton01;
    this.tabTxt01 = tabTxt01;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabViBlueButtonBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabViBlueButtonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent but unattached gives the root layout params for that parent, while
    // still returning the root RelativeLayout for bind.
    View root = inflater.inflate(R.layout.tab_vi_blue_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabViBlueButtonBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out and is reported by its resource id.
    int id;
    // tab_button_01 is checked first, so if both children are missing the error names it rather
    // than tab_txt_01.
    missingId: {
      id = R.id.tab_button_01;
      RelativeLayout tabButton01 = ViewBindings.findChildViewById(rootView, id);
      if (tabButton01 == null) {
        break missingId;
      }

      id = R.id.tab_txt_01;
      // A view under this id must be a CustomTextView; any other class throws ClassCastException
      // instead of the missing-view error.
      CustomTextView tabTxt01 = ViewBindings.findChildViewById(rootView, id);
      if (tabTxt01 == null) {
        break missingId;
      }

      // The root itself must also be a RelativeLayout, or this cast throws.
      return new TabViBlueButtonBinding((RelativeLayout) rootView, tabButton01, tabTxt01);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
