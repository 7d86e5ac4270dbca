/*
 * Wraps the views of the activity_vi_route_plan_result layout in one object, so callers reach
 * twenty-five named children through final fields instead of separate id lookups. Either inflate
 * overload builds the view tree and hands its root to bind. bind resolves every child id in a
 * fixed order and calls the private constructor only once all of them are found. A missing id ends
 * binding with a NullPointerException naming that id, so a returned instance always holds non-null
 * views. A view whose class differs from its field's declared type, such as a plain TextView under
 * a CustomTextView id, fails with a ClassCastException when the lookup result is assigned.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

/**
 * Instances come only from bind, because the constructor is private; each one is tied to the
 * single view tree it was bound to.
 */
public final class ActivityViRoutePlanResultBinding implements ViewBinding {
  /**
   * The layout's top-level view, exposed through getRoot; bind casts the view it receives to
   * ConstraintLayout, so a root of another type fails there with a ClassCastException.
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
  public final ConstraintLayout confirmBt;

  @NonNull
  public final TextView confirmContent;

  @NonNull
  public final ConstraintLayout confirmContentView;

  @NonNull
  public final ImageView confirmImg;

  @NonNull
  public final ConstraintLayout confirmOffBt;

  @NonNull
  public final TextView confirmOffContent;

  @NonNull
  public final ImageView confirmOffImg;

  @NonNull
  public final TextView favContent;

  @NonNull
  public final ImageView favImg;

  @NonNull
  public final ConstraintLayout favoriteBt;

  @NonNull
  public final ImageView home;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final ConstraintLayout layout03;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView txt01;

  @NonNull
  public final CustomTextView txtDynamic;

  @NonNull
  public final CustomTextView txtSub01;

  @NonNull
  public final CustomTextView txtSub02;

  @NonNull
  public final CustomTextView txtSub03;

  @NonNull
  public final View view1;

  @NonNull
  public final View view2;

  private ActivityViRoutePlanResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout backBtn, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout confirmBt, @NonNull TextView confirmContent,
      @NonNull ConstraintLayout confirmContentView, @NonNull ImageView confirmImg,
      @NonNull ConstraintLayout confirmOffBt, @NonNull TextView confirmOffContent,
      @NonNull ImageView confirmOffImg, @NonNull TextView favContent, @NonNull ImageView favImg,
      @NonNull ConstraintLayout favoriteBt, @NonNull ImageView home, @NonNull LinearLayout homeBtn,
      @NonNull ConstraintLayout layout03, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout, @NonNull TextView txt01,
      @NonNull CustomTextView txtDynamic, @NonNull CustomTextView txtSub01,
      @NonNull CustomTextView txtSub02, @NonNull CustomTextView txtSub03, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.back = back;
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.confirmBt = confirmBt;
    this.confirmContent = confirmContent;
    this.confirmContentView = confirmContentView;
    this.confirmImg = confirmImg;
    this.confirmOffBt = confirmOffBt;
    this.confirmOffContent = confirmOffContent;
    this.confirmOffImg = confirmOffImg;
    this.favContent = favContent;
    this.favImg = favImg;
    this.favoriteBt = favoriteBt;
    this.home = home;
    this.homeBtn = homeBtn;
    this.layout03 = layout03;
    this.title = title;
    this.titleLayout = titleLayout;
    this.txt01 = txt01;
    this.txtDynamic = txtDynamic;
    this.txtSub01 = txtSub01;
    this.txtSub02 = txtSub02;
    this.txtSub03 = txtSub03;
    this.view1 = view1;
    this.view2 = view2;
  }

  /**
   * Returns the root of the bound tree, the view a caller places on screen, for example through
   * setContentView.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere.
   */
  @NonNull
  public static ActivityViRoutePlanResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached and attaches afterwards because LayoutInflater.inflate with attach set
   * returns the parent rather than the layout's root, and bind needs the root; passing parent
   * still lets the root take layout params from it.
   */
  @NonNull
  public static ActivityViRoutePlanResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_vi_route_plan_result, parent, false);
    // Needs a non-null parent: attachToParent true with a null parent throws a
    // NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts any view tree, not only one from inflate, as long as it contains every required id
   * under a view of the expected class.
   */
  @NonNull
  public static ActivityViRoutePlanResultBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Each step stores its id before searching, so a break leaves id holding the view that was not
    // found. The checks run in field order and stop at the first miss; with view1 and view2 both
    // absent, the error names view1.
    missingId: {
      id = R.id.back;
      // findChildViewById searches the root's descendants and returns null when the id is absent;
      // the result is cast to the declared type at this assignment.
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

      id = R.id.confirm_bt;
      ConstraintLayout confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.confirmContent;
      TextView confirmContent = ViewBindings.findChildViewById(rootView, id);
      if (confirmContent == null) {
        break missingId;
      }

      id = R.id.confirm_content_view;
      ConstraintLayout confirmContentView = ViewBindings.findChildViewById(rootView, id);
      if (confirmContentView == null) {
        break missingId;
      }

      id = R.id.confirmImg;
      ImageView confirmImg = ViewBindings.findChildViewById(rootView, id);
      if (confirmImg == null) {
        break missingId;
      }

      id = R.id.confirm_off_bt;
      ConstraintLayout confirmOffBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmOffBt == null) {
        break missingId;
      }

      id = R.id.confirmOffContent;
      TextView confirmOffContent = ViewBindings.findChildViewById(rootView, id);
      if (confirmOffContent == null) {
        break missingId;
      }

      id = R.id.confirmOffImg;
      ImageView confirmOffImg = ViewBindings.findChildViewById(rootView, id);
      if (confirmOffImg == null) {
        break missingId;
      }

      id = R.id.favContent;
      TextView favContent = ViewBindings.findChildViewById(rootView, id);
      if (favContent == null) {
        break missingId;
      }

      id = R.id.favImg;
      ImageView favImg = ViewBindings.findChildViewById(rootView, id);
      if (favImg == null) {
        break missingId;
      }

      id = R.id.favorite_bt;
      ConstraintLayout favoriteBt = ViewBindings.findChildViewById(rootView, id);
      if (favoriteBt == null) {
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

      id = R.id.layout_03;
      ConstraintLayout layout03 = ViewBindings.findChildViewById(rootView, id);
      if (layout03 == null) {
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

      id = R.id.txt01;
      TextView txt01 = ViewBindings.findChildViewById(rootView, id);
      if (txt01 == null) {
        break missingId;
      }

      id = R.id.txt_dynamic;
      // Typed as CustomTextView, so the txt_dynamic view must be that widget class; the txt_sub
      // ids below follow the same rule.
      CustomTextView txtDynamic = ViewBindings.findChildViewById(rootView, id);
      if (txtDynamic == null) {
        break missingId;
      }

      id = R.id.txt_sub_01;
      CustomTextView txtSub01 = ViewBindings.findChildViewById(rootView, id);
      if (txtSub01 == null) {
        break missingId;
      }

      id = R.id.txt_sub_02;
      CustomTextView txtSub02 = ViewBindings.findChildViewById(rootView, id);
      if (txtSub02 == null) {
        break missingId;
      }

      id = R.id.txt_sub_03;
      CustomTextView txtSub03 = ViewBindings.findChildViewById(rootView, id);
      if (txtSub03 == null) {
        break missingId;
      }

      id = R.id.view1;
      View view1 = ViewBindings.findChildViewById(rootView, id);
      if (view1 == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      // Reached only after all twenty-five lookups succeed; the cast of rootView to
      // ConstraintLayout happens here.
      return new ActivityViRoutePlanResultBinding((ConstraintLayout) rootView, back, backBtn,
          bottomLayout, confirmBt, confirmContent, confirmContentView, confirmImg, confirmOffBt,
          confirmOffContent, confirmOffImg, favContent, favImg, favoriteBt, home, homeBtn,
          layout03, title, titleLayout, txt01, txtDynamic, txtSub01, txtSub02, txtSub03, view1,
          view2);
    }
    // getResourceName gives the full resource name in package:type/entry form, for example one
    // ending in id/view2, which lets the message identify the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so callers get either a complete binding or an exception,
    // never a partial one.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
