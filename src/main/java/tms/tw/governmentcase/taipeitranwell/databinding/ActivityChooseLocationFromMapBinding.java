/*
 * Binds the activity_choose_location_from_map layout: a ConstraintLayout root holding a
 * LinearLayout, two TextViews, an ImageView and an included title area. bind looks up each id in
 * turn and throws a NullPointerException naming the first one that is absent. After it finds
 * title_area, it passes that view to TitleLayoutBinding.bind before it builds this object. inflate
 * creates the layout with LayoutInflater and delegates to bind.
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

public final class ActivityChooseLocationFromMapBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout btView;

  @NonNull
  public final TextView cancelBtn;

  @NonNull
  public final TextView okBtn;

  @NonNull
  public final ImageView target;

  /**
   * Holds the binding that TitleLayoutBinding.bind returns for the view found under
   * R.id.title_area, not that view itself.
   */
  @NonNull
  public final TitleLayoutBinding titleArea;

  private ActivityChooseLocationFromMapBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout btView, @NonNull TextView cancelBtn, @NonNull TextView okBtn,
      @NonNull ImageView target, @NonNull TitleLayoutBinding titleArea) {
    this.rootView = rootView;
    this.btView = btView;
    this.cancelBtn = cancelBtn;
    this.okBtn = okBtn;
    this.target = target;
    this.titleArea = titleArea;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChooseLocationFromMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent only supplies layout params during inflation; the root is added to parent
   * afterwards only if attachToParent is true, which needs a non-null parent.
   */
  @NonNull
  public static ActivityChooseLocationFromMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_choose_location_from_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChooseLocationFromMapBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.btView;
      LinearLayout btView = ViewBindings.findChildViewById(rootView, id);
      if (btView == null) {
        break missingId;
      }

      id = R.id.cancelBtn;
      TextView cancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (cancelBtn == null) {
        break missingId;
      }

      id = R.id.okBtn;
      TextView okBtn = ViewBindings.findChildViewById(rootView, id);
      if (okBtn == null) {
        break missingId;
      }

      id = R.id.target;
      ImageView target = ViewBindings.findChildViewById(rootView, id);
      if (target == null) {
        break missingId;
      }

      id = R.id.title_area;
      View titleArea = ViewBindings.findChildViewById(rootView, id);
      if (titleArea == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it never receives null. Anything it
      // throws leaves this bind unchanged, without becoming the missing-view exception below.
      TitleLayoutBinding binding_titleArea = TitleLayoutBinding.bind(titleArea);

      return new ActivityChooseLocationFromMapBinding((ConstraintLayout) rootView, btView,
          cancelBtn, okBtn, target, binding_titleArea);
    }
    // Reached only by a break, so id names the first of the five lookups that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
