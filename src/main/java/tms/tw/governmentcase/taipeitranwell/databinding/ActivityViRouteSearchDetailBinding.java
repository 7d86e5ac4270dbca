/*
 * Holds typed references to the views of the activity_vi_route_search_detail layout, so callers
 * can reach its controls without repeated lookups. Either inflate method builds the view tree from
 * the layout resource and hands it to bind. bind finds all 25 required child views by id, fails on
 * the first one that is absent, and passes them to the private constructor. The resulting object
 * never changes: every field is final and set once. getRoot returns the same ConstraintLayout that
 * bind received.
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

public final class ActivityViRouteSearchDetailBinding implements ViewBinding {
  /**
   * Root of the inflated tree. bind casts its argument to ConstraintLayout, so a layout whose top
   * element is another type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView arriveTime;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout confirmBt;

  @NonNull
  public final TextView confirmBtContent;

  @NonNull
  public final ImageView confirmBtImg;

  @NonNull
  public final ConstraintLayout confirmContentView;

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

  /**
   * Only bind calls this constructor, so every instance holds non-null views that were all found
   * under the same root.
   */
  private ActivityViRouteSearchDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView arriveTime, @NonNull ImageView back, @NonNull LinearLayout backBtn,
      @NonNull LinearLayout bottomLayout, @NonNull ConstraintLayout confirmBt,
      @NonNull TextView confirmBtContent, @NonNull ImageView confirmBtImg,
      @NonNull ConstraintLayout confirmContentView, @NonNull ConstraintLayout confirmOffBt,
      @NonNull TextView confirmOffContent, @NonNull ImageView confirmOffImg,
      @NonNull TextView favContent, @NonNull ImageView favImg, @NonNull ConstraintLayout favoriteBt,
      @NonNull ImageView home, @NonNull LinearLayout homeBtn, @NonNull ConstraintLayout layout03,
      @NonNull TextView title, @NonNull ConstraintLayout titleLayout,
      @NonNull CustomTextView txtDynamic, @NonNull CustomTextView txtSub01,
      @NonNull CustomTextView txtSub02, @NonNull CustomTextView txtSub03, @NonNull View view1,
      @NonNull View view2) {
    this.rootView = rootView;
    this.arriveTime = arriveTime;
    this.back = back;
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.confirmBt = confirmBt;
    this.confirmBtContent = confirmBtContent;
    this.confirmBtImg = confirmBtImg;
    this.confirmContentView = confirmContentView;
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
    this.txtDynamic = txtDynamic;
    this.txtSub01 = txtSub01;
    this.txtSub02 = txtSub02;
    this.txtSub03 = txtSub03;
    this.view1 = view1;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViRouteSearchDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is left
    // detached for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViRouteSearchDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is fixed at false, so parent only supplies layout params. Attaching is done
    // separately below, which keeps the returned view equal to the layout's own root rather than
    // to parent.
    View root = inflater.inflate(R.layout.activity_vi_route_search_detail, parent, false);
    // When attachToParent is true, parent must not be null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if a view is missing the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityViRouteSearchDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup stores its resource id in id before searching. The first null result breaks out
    // of this labeled block with id still naming that view, and the throw below reports it.
    // Lookups run in field order, so only the first missing view is reported, not all of them.
    missingId: {
      id = R.id.arriveTime;
      // findChildViewById searches the root's descendants and casts the match to the declared
      // type. A view with this id but a different class causes ClassCastException here, not the
      // missing-view error.
      TextView arriveTime = ViewBindings.findChildViewById(rootView, id);
      if (arriveTime == null) {
        break missingId;
      }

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

      id = R.id.confirm_bt;
      ConstraintLayout confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.confirmBtContent;
      TextView confirmBtContent = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtContent == null) {
        break missingId;
      }

      id = R.id.confirmBtImg;
      ImageView confirmBtImg = ViewBindings.findChildViewById(rootView, id);
      if (confirmBtImg == null) {
        break missingId;
      }

      id = R.id.confirm_content_view;
      ConstraintLayout confirmContentView = ViewBindings.findChildViewById(rootView, id);
      if (confirmContentView == null) {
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

      id = R.id.txt_dynamic;
      // txtDynamic and the three txtSub views must be CustomTextView or a subclass in the layout,
      // or the cast on assignment fails.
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

      // Reached only when all 25 lookups succeeded. The cast of the root to ConstraintLayout
      // matches the type of the rootView field.
      return new ActivityViRouteSearchDetailBinding((ConstraintLayout) rootView, arriveTime, back,
          backBtn, bottomLayout, confirmBt, confirmBtContent, confirmBtImg, confirmContentView,
          confirmOffBt, confirmOffContent, confirmOffImg, favContent, favImg, favoriteBt, home,
          homeBtn, layout03, title, titleLayout, txtDynamic, txtSub01, txtSub02, txtSub03, view1,
          view2);
    }
    // getResourceName turns the numeric id into a readable name of the form package:id/entry. For
    // example, if arriveTime through bottom_layout are found but confirm_bt is not, id holds
    // R.id.confirm_bt and the message ends with id/confirm_bt.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
