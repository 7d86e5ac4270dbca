/*
 * Gives typed access to a row of the view_map_detail_item layout: a check image, an icon image and
 * a CustomTextView under a ConstraintLayout root. inflate builds the row and bind resolves the
 * three children in order, failing on the first one missing. ViewMapDetailItemsBinding reuses bind
 * on each row included in its own layout.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ViewMapDetailItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * check and icon have the same type, so they differ only by the ID each was found under.
   */
  @NonNull
  public final ImageView check;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final CustomTextView text;

  private ViewMapDetailItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView check,
      @NonNull ImageView icon, @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.check = check;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapDetailItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so root is the row itself. Attaching is done below
    // only on request, and needs a non-null parent.
    View root = inflater.inflate(R.layout.view_map_detail_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapDetailItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Order is check, icon, text; if check is present and icon missing, id stays at R.id.icon when
    // the break fires, so the message names icon.
    missingId: {
      id = R.id.check;
      ImageView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // A row root that is not a ConstraintLayout fails this cast with ClassCastException.
      return new ViewMapDetailItemBinding((ConstraintLayout) rootView, check, icon, text);
    }
    // Names the missing child by resource name; this exception also comes through to callers that
    // bind rows nested in a larger layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
