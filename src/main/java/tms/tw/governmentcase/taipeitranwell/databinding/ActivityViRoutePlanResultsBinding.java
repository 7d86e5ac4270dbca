/*
 * Binds the activity_vi_route_plan_results layout. inflate builds the view tree, bind looks up
 * fourteen child views by id in a fixed order, and the private constructor stores them in final
 * fields once all are present. The first missing id stops binding with a NullPointerException that
 * names it, so a returned instance never holds a null view. Besides the title bar with its back
 * and home buttons, the binding exposes a RecyclerView and two button groups, each a
 * ConstraintLayout with its own TextView and ImageView.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Instances come only from bind; each wraps exactly one bound tree and shares no state with the
 * others.
 */
public final class ActivityViRoutePlanResultsBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the view it receives to ConstraintLayout,
   * so a root of another type throws a ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout bt01;

  @NonNull
  public final TextView bt01Content;

  @NonNull
  public final ImageView bt01Img;

  @NonNull
  public final ConstraintLayout bt02;

  @NonNull
  public final TextView bt02Content;

  @NonNull
  public final ImageView bt02Img;

  @NonNull
  public final ImageView home;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  private ActivityViRoutePlanResultsBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout backBtn, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout bt01, @NonNull TextView bt01Content, @NonNull ImageView bt01Img,
      @NonNull ConstraintLayout bt02, @NonNull TextView bt02Content, @NonNull ImageView bt02Img,
      @NonNull ImageView home, @NonNull LinearLayout homeBtn, @NonNull RecyclerView recyclerView,
      @NonNull TextView title, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.bt01 = bt01;
    this.bt01Content = bt01Content;
    this.bt01Img = bt01Img;
    this.bt02 = bt02;
    this.bt02Content = bt02Content;
    this.bt02Img = bt02Img;
    this.home = home;
    this.homeBtn = homeBtn;
    this.recyclerView = recyclerView;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root is neither attached nor given layout params by a
   * container.
   */
  @NonNull
  public static ActivityViRoutePlanResultsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and adds the root afterwards, so bind receives the layout's own root rather
   * than the parent that an attaching inflate would return. attachToParent true with a null parent
   * throws a NullPointerException at addView.
   */
  @NonNull
  public static ActivityViRoutePlanResultsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vi_route_plan_results, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViRoutePlanResultsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // id is set before each lookup, so a break leaves it holding the first id that was not found,
    // in the order listed here.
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

      id = R.id.bottom_layout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.bt_01;
      ConstraintLayout bt01 = ViewBindings.findChildViewById(rootView, id);
      if (bt01 == null) {
        break missingId;
      }

      id = R.id.bt01Content;
      TextView bt01Content = ViewBindings.findChildViewById(rootView, id);
      if (bt01Content == null) {
        break missingId;
      }

      id = R.id.bt01Img;
      ImageView bt01Img = ViewBindings.findChildViewById(rootView, id);
      if (bt01Img == null) {
        break missingId;
      }

      id = R.id.bt_02;
      ConstraintLayout bt02 = ViewBindings.findChildViewById(rootView, id);
      if (bt02 == null) {
        break missingId;
      }

      id = R.id.bt02Content;
      TextView bt02Content = ViewBindings.findChildViewById(rootView, id);
      if (bt02Content == null) {
        break missingId;
      }

      id = R.id.bt02Img;
      ImageView bt02Img = ViewBindings.findChildViewById(rootView, id);
      if (bt02Img == null) {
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

      id = R.id.recycler_view;
      // The recycler_view id must hold a RecyclerView, or the assignment from the generic lookup
      // throws a ClassCastException.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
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

      // Reached only when all fourteen lookups have returned non-null views.
      return new ActivityViRoutePlanResultsBinding((ConstraintLayout) rootView, back, backBtn,
          bottomLayout, bt01, bt01Content, bt01Img, bt02, bt02Content, bt02Img, home, homeBtn,
          recyclerView, title, titleLayout);
    }
    // The full resource name, for example one ending in id/recycler_view, makes the message say
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
