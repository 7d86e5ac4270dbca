/*
 * Binds the fragment_inbound layout, a ConstraintLayout root around a single RecyclerView, so
 * callers reach the list through inboundInfo instead of searching by id. inflate builds the tree
 * and hands it to bind, which throws naming inbound_info if that child is absent.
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

public final class FragmentInboundBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView inboundInfo;

  private FragmentInboundBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView inboundInfo) {
    this.rootView = rootView;
    this.inboundInfo = inboundInfo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInboundBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInboundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the returned root is this layout's top view. attachToParent true
    // requires a non-null parent, because addView is then called on it.
    View root = inflater.inflate(R.layout.fragment_inbound, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInboundBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.inbound_info;
      RecyclerView inboundInfo = ViewBindings.findChildViewById(rootView, id);
      if (inboundInfo == null) {
        break missingId;
      }

      // Reached only when inbound_info was found. The root itself must be a ConstraintLayout or
      // the cast throws.
      return new FragmentInboundBinding((ConstraintLayout) rootView, inboundInfo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
