/*
 * Gives typed, non-null access to the single RecyclerView of the fragment_bus_car_number layout,
 * whose root is a LinearLayout. The inflate overloads inflate the layout and pass its root to
 * bind, which finds busRecycler or throws naming its ID.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class FragmentBusCarNumberBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView busRecycler;

  private FragmentBusCarNumberBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView busRecycler) {
    this.rootView = rootView;
    this.busRecycler = busRecycler;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBusCarNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBusCarNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only provides layout params. Attaching is left to addView below, so
    // the returned root is the layout's own.
    View root = inflater.inflate(R.layout.fragment_bus_car_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBusCarNumberBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.busRecycler;
      RecyclerView busRecycler = ViewBindings.findChildViewById(rootView, id);
      if (busRecycler == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, the type getRoot declares; a root of another type fails
      // with ClassCastException.
      return new FragmentBusCarNumberBinding((LinearLayout) rootView, busRecycler);
    }
    // With a single lookup, a failure here always names busRecycler's ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
