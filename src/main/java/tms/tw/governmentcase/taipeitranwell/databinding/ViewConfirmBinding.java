/*
 * Binds view_confirm: a ConstraintLayout root holding two TextView buttons, a title, horizontal
 * and vertical divider Views and a ConstraintLayout Group named oneBtGroup. bind resolves the six
 * children in declaration order and throws a NullPointerException naming the first one it cannot
 * find. inflate is a thin wrapper that creates the tree first.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewConfirmBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView cancelBt;

  @NonNull
  public final TextView confirmBt;

  @NonNull
  public final View hdivider;

  /**
   * A Group is a ConstraintLayout helper that is itself a child view, so it is looked up and
   * required like the visible widgets.
   */
  @NonNull
  public final Group oneBtGroup;

  @NonNull
  public final TextView title;

  @NonNull
  public final View vdivider;

  private ViewConfirmBinding(@NonNull ConstraintLayout rootView, @NonNull TextView cancelBt,
      @NonNull TextView confirmBt, @NonNull View hdivider, @NonNull Group oneBtGroup,
      @NonNull TextView title, @NonNull View vdivider) {
    this.rootView = rootView;
    this.cancelBt = cancelBt;
    this.confirmBt = confirmBt;
    this.hdivider = hdivider;
    this.oneBtGroup = oneBtGroup;
    this.title = title;
    this.vdivider = vdivider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true calls addView on parent, so parent must then be non-null; false returns
    // a detached root.
    View root = inflater.inflate(R.layout.view_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewConfirmBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step overwrites id before searching, so if hdivider and vdivider are both missing, the
    // break happens at hdivider and the message names hdivider alone.
    missingId: {
      id = R.id.cancel_bt;
      TextView cancelBt = ViewBindings.findChildViewById(rootView, id);
      if (cancelBt == null) {
        break missingId;
      }

      id = R.id.confirm_bt;
      TextView confirmBt = ViewBindings.findChildViewById(rootView, id);
      if (confirmBt == null) {
        break missingId;
      }

      id = R.id.hdivider;
      View hdivider = ViewBindings.findChildViewById(rootView, id);
      if (hdivider == null) {
        break missingId;
      }

      id = R.id.oneBtGroup;
      Group oneBtGroup = ViewBindings.findChildViewById(rootView, id);
      if (oneBtGroup == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.vdivider;
      View vdivider = ViewBindings.findChildViewById(rootView, id);
      if (vdivider == null) {
        break missingId;
      }

      // The arguments follow the constructor's order and all six were checked non-null above; the
      // root must be a ConstraintLayout or the cast throws ClassCastException.
      return new ViewConfirmBinding((ConstraintLayout) rootView, cancelBt, confirmBt, hdivider,
          oneBtGroup, title, vdivider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
