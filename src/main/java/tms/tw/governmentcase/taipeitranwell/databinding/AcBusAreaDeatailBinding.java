/*
 * Binds the bus area detail layout so callers get typed references to its views. inflate creates
 * the layout, and bind looks up each required child by ID, then wraps them with the
 * ConstraintLayout root in a holder whose fields are all final. Lookups run in field order, and
 * the first ID not found ends binding with a NullPointerException naming that resource, so no
 * field of a returned binding is null.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AcBusAreaDeatailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so callers get no widget-specific methods without casting.
   */
  @NonNull
  public final View backBt;

  @NonNull
  public final ImageView backBtImg;

  @NonNull
  public final LinearLayout gotoBt;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final CustomTextView title;

  private AcBusAreaDeatailBinding(@NonNull ConstraintLayout rootView, @NonNull View backBt,
      @NonNull ImageView backBtImg, @NonNull LinearLayout gotoBt, @NonNull RecyclerView list,
      @NonNull CustomTextView title) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.backBtImg = backBtImg;
    this.gotoBt = gotoBt;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcBusAreaDeatailBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument overload with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcBusAreaDeatailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view the layout root. When attachToParent is true the
    // parent must be non-null, because the root is then added to it directly.
    View root = inflater.inflate(R.layout.ac_bus_area_deatail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcBusAreaDeatailBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of this labelled block skips the return and falls into the error path, with id
    // still set to the lookup that failed.
    missingId: {
      id = R.id.backBt;
      View backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.backBtImg;
      ImageView backBtImg = ViewBindings.findChildViewById(rootView, id);
      if (backBtImg == null) {
        break missingId;
      }

      id = R.id.gotoBt;
      LinearLayout gotoBt = ViewBindings.findChildViewById(rootView, id);
      if (gotoBt == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Casting the root fails with ClassCastException if bind is given a root that is not a
      // ConstraintLayout.
      return new AcBusAreaDeatailBinding((ConstraintLayout) rootView, backBt, backBtImg, gotoBt,
          list, title);
    }
    // Only reached on a break; the resource name of the failed ID goes into the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
