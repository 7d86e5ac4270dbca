/*
 * Gives typed access to the adapter_vi_btsres_list layout: a ConstraintLayout root with a
 * CustomTextView and a TextView. The root itself is also exposed as itemLayout01. Either inflate
 * overload loads the layout and calls bind. bind casts the root, looks up txt_01 and then txt_02,
 * and throws naming the first one missing. When both are found, it returns the holder.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

@SuppressWarnings("all")
public final class AdapterViBtsresListBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; it is the same object as itemLayout01.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view rather than a child, so any change made through this field also
   * affects getRoot().
   */
  @NonNull
  public final ConstraintLayout itemLayout01;

  @NonNull
  public final CustomTextView txt01;

  @NonNull
  public final TextView txt02;

  private AdapterViBtsresListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout01, @NonNull CustomTextView txt01,
      @NonNull TextView txt02) {
    this.rootView = rootView;
    this.itemLayout01 = itemLayout01;
    this.txt01 = txt01;
    this.txt02 = txt02;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViBtsresListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViBtsresListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; the view is attached below when attachToParent
    // is true, which requires parent to be non-null.
    View root = inflater.inflate(R.layout.adapter_vi_btsres_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViBtsresListBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    ConstraintLayout itemLayout01 = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // id is recorded before each lookup so that a break leaves the failing id in place.
      id = R.id.txt_01;
      CustomTextView txt01 = ViewBindings.findChildViewById(rootView, id);
      if (txt01 == null) {
        break missingId;
      }

      id = R.id.txt_02;
      TextView txt02 = ViewBindings.findChildViewById(rootView, id);
      if (txt02 == null) {
        break missingId;
      }

      return new AdapterViBtsresListBinding((ConstraintLayout) rootView, itemLayout01, txt01,
          txt02);
    }
    // For example, a layout lacking txt_02 produces a message ending in "id/txt_02".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
