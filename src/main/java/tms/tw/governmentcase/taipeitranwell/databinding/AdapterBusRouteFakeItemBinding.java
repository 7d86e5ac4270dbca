/*
 * Binds the root of one item layout to its three child views, which are typed only as View.
 * inflate builds the view tree and passes it to bind. bind looks up the children by id and throws
 * a NullPointerException naming the first absent one, so no partial binding is ever returned.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AdapterBusRouteFakeItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Declared as plain View, so callers who need a subtype must cast.
   */
  @NonNull
  public final View direction;

  @NonNull
  public final View routeName;

  @NonNull
  public final View view2;

  private AdapterBusRouteFakeItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull View direction, @NonNull View routeName, @NonNull View view2) {
    this.rootView = rootView;
    this.direction = direction;
    this.routeName = routeName;
    this.view2 = view2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBusRouteFakeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBusRouteFakeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is deferred: the inflater gets the parent only for layout params, and addView runs
    // when attachToParent is true, which then needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_bus_route_fake_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBusRouteFakeItemBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order. The failing one leaves its value in id, and getResourceName
    // turns that into the readable name used in the message.
    missingId: {
      id = R.id.direction;
      View direction = ViewBindings.findChildViewById(rootView, id);
      if (direction == null) {
        break missingId;
      }

      id = R.id.route_name;
      View routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.view2;
      View view2 = ViewBindings.findChildViewById(rootView, id);
      if (view2 == null) {
        break missingId;
      }

      return new AdapterBusRouteFakeItemBinding((ConstraintLayout) rootView, direction, routeName,
          view2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
