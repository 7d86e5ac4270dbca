/*
 * Binds the two text views of an MRT arrival time row, station and time, for adapter code. inflate
 * expands adapter_mrt_arrival_time and passes the root to bind. bind finds station, then time, and
 * throws naming the first that is absent, or returns a holder whose getRoot is the inflated root.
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

public final class AdapterMrtArrivalTimeBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView station;

  @NonNull
  public final TextView time;

  private AdapterMrtArrivalTimeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView station, @NonNull TextView time) {
    this.rootView = rootView;
    this.station = station;
    this.time = time;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMrtArrivalTimeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMrtArrivalTimeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the row itself. parent is only used for layout
    // params unless attachToParent asks for addView.
    View root = inflater.inflate(R.layout.adapter_mrt_arrival_time, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMrtArrivalTimeBinding bind(@NonNull View rootView) {
    int id;
    // Only two lookups guard the block, so a failure message can only name station or time. If
    // both are missing, station is reported.
    missingId: {
      id = R.id.station;
      TextView station = ViewBindings.findChildViewById(rootView, id);
      if (station == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout, even
      // though both children were found.
      return new AdapterMrtArrivalTimeBinding((ConstraintLayout) rootView, station, time);
    }
    // The message is built from the id left by the failed lookup, for example ":id/time" at the
    // end when only time is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
