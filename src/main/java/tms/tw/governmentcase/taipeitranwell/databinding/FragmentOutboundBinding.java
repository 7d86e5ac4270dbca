/*
 * Binds the fragment_outbound layout, whose single required child is the outbound_info
 * RecyclerView under a ConstraintLayout root. Both inflate methods hand the new tree to bind,
 * which throws when that child is missing.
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

/**
 * Holds only the root and the list. The root is private and reached through getRoot.
 */
public final class FragmentOutboundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView outboundInfo;

  private FragmentOutboundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView outboundInfo) {
    this.rootView = rootView;
    this.outboundInfo = outboundInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOutboundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOutboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the return value is the layout root, then attaches by hand
    // when asked. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_outbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOutboundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.outbound_info;
      RecyclerView outboundInfo = ViewBindings.findChildViewById(rootView, id);
      if (outboundInfo == null) {
        break missingId;
      }

      return new FragmentOutboundBinding((ConstraintLayout) rootView, outboundInfo);
    }
    // With a single lookup, id here is always R.id.outbound_info.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
