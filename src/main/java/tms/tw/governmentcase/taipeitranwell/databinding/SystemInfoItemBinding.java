/*
 * Binds system_info_item, a ConstraintLayout holding a CustomTextView, a TextView, a divider View
 * and a Guideline. Both inflate paths end in bind. bind finds the four children in the order
 * desc1, desc2, divider, guideline1 and builds the object only if all are present. Otherwise the
 * first missing id is reported through a NullPointerException.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class SystemInfoItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as the app's CustomTextView, so the layout must use that class for desc1; a plain
   * TextView there would fail the cast in bind.
   */
  @NonNull
  public final CustomTextView desc1;

  @NonNull
  public final TextView desc2;

  /**
   * Typed only as View, so any view class with this id satisfies the lookup.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final Guideline guideline1;

  private SystemInfoItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView desc1, @NonNull TextView desc2, @NonNull View divider,
      @NonNull Guideline guideline1) {
    this.rootView = rootView;
    this.desc1 = desc1;
    this.desc2 = desc2;
    this.divider = divider;
    this.guideline1 = guideline1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SystemInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SystemInfoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params. The inflated ConstraintLayout, not the parent, is
    // what reaches bind.
    View root = inflater.inflate(R.layout.system_info_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SystemInfoItemBinding bind(@NonNull View rootView) {
    // Any missing required child view breaks out and is reported by its resource id.
    int id;
    missingId: {
      id = R.id.desc1;
      // A desc1 element of any other TextView class throws ClassCastException here rather than the
      // missing-view error.
      CustomTextView desc1 = ViewBindings.findChildViewById(rootView, id);
      if (desc1 == null) {
        break missingId;
      }

      id = R.id.desc2;
      TextView desc2 = ViewBindings.findChildViewById(rootView, id);
      if (desc2 == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new SystemInfoItemBinding((ConstraintLayout) rootView, desc1, desc2, divider,
          guideline1);
    }
    // Reached only through a break, with id holding the lookup that failed, e.g. the divider id
    // when desc1 and desc2 were both found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
