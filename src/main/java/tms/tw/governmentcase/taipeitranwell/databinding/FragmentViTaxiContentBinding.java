/*
 * Wraps the fragment_vi_taxi_content layout, whose only required child is the RecyclerView
 * taxiRecycler under a ConstraintLayout root. Both inflate overloads route to bind, which either
 * returns a binding holding these two views or throws a NullPointerException naming taxiRecycler
 * when it is absent.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class FragmentViTaxiContentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView taxiRecycler;

  private FragmentViTaxiContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView taxiRecycler) {
    this.rootView = rootView;
    this.taxiRecycler = taxiRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentViTaxiContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentViTaxiContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies only layout parameters; attaching happens by hand below, which needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_vi_taxi_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentViTaxiContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.taxiRecycler;
      RecyclerView taxiRecycler = ViewBindings.findChildViewById(rootView, id);
      if (taxiRecycler == null) {
        break missingId;
      }

      // With a single lookup, reaching this line means taxiRecycler was found below the root; a
      // root that is not a ConstraintLayout throws ClassCastException.
      return new FragmentViTaxiContentBinding((ConstraintLayout) rootView, taxiRecycler);
    }
    // Only the taxiRecycler lookup can lead here, so the message always names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
