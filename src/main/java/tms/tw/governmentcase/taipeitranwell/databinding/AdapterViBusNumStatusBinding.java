/*
 * Holds the views of the adapter_vi_bus_num_status layout: a ConstraintLayout root with an
 * ImageView, a TextView and a LinearLayout. The root itself is also exposed as itemBtn. The
 * inflate overloads load the layout and delegate to bind. bind resolves img, item and itemLayout
 * in that order and throws on the first one absent. When all are found, it returns a holder with
 * fields that stay fixed afterwards.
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

@SuppressWarnings("all")
public final class AdapterViBusNumStatusBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; itemBtn holds the same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final TextView item;

  /**
   * Refers to the root, not a child, so a listener or state set on it applies to the whole row.
   */
  @NonNull
  public final ConstraintLayout itemBtn;

  @NonNull
  public final LinearLayout itemLayout;

  private AdapterViBusNumStatusBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView img,
      @NonNull TextView item, @NonNull ConstraintLayout itemBtn,
      @NonNull LinearLayout itemLayout) {
    this.rootView = rootView;
    this.img = img;
    this.item = item;
    this.itemBtn = itemBtn;
    this.itemLayout = itemLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViBusNumStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViBusNumStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given for layout parameters only; attaching is done below when attachToParent
    // is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.adapter_vi_bus_num_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViBusNumStatusBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup, so after any break it identifies the view that was missing.
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.item;
      TextView item = ViewBindings.findChildViewById(rootView, id);
      if (item == null) {
        break missingId;
      }

      // The root is cast instead of looked up because the child lookup does not return the root
      // itself. This step cannot break; a wrong root type throws ClassCastException here, after
      // img and item have been checked.
      ConstraintLayout itemBtn = (ConstraintLayout) rootView;

      // If img and item exist but itemLayout does not, the break leaves id equal to
      // R.id.itemLayout, and that name appears in the message.
      id = R.id.itemLayout;
      LinearLayout itemLayout = ViewBindings.findChildViewById(rootView, id);
      if (itemLayout == null) {
        break missingId;
      }

      return new AdapterViBusNumStatusBinding((ConstraintLayout) rootView, img, item, itemBtn,
          itemLayout);
    }
    // Converts the failing id into its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
