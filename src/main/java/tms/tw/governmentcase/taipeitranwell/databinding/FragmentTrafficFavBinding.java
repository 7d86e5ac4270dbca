/*
 * Binds the fragment_traffic_fav layout, holding two CustomTextView buttons and a ViewPager under
 * a ConstraintLayout root. Both inflate overloads inflate without attaching, optionally add the
 * view to the parent, and pass the root to bind. bind finds the three views in a fixed order and
 * builds the binding only when all are present.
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
import androidx.viewpager.widget.ViewPager;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class FragmentTrafficFavBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView bike2Btn;

  @NonNull
  public final CustomTextView busBtn;

  @NonNull
  public final ViewPager pager;

  /**
   * Private constructor, reached only from bind once all three views are found, so none of the
   * fields is null.
   */
  private FragmentTrafficFavBinding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView bike2Btn, @NonNull CustomTextView busBtn, @NonNull ViewPager pager) {
    this.rootView = rootView;
    this.bike2Btn = bike2Btn;
    this.busBtn = busBtn;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTrafficFavBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the caller attaches the root and it gets no parent layout
    // parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentTrafficFavBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only for layout parameters; addView does the attaching, and it needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_traffic_fav, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTrafficFavBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block.
    int id;
    missingId: {
      id = R.id.bike2Btn;
      CustomTextView bike2Btn = ViewBindings.findChildViewById(rootView, id);
      if (bike2Btn == null) {
        break missingId;
      }

      id = R.id.busBtn;
      CustomTextView busBtn = ViewBindings.findChildViewById(rootView, id);
      if (busBtn == null) {
        break missingId;
      }

      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // All three lookups succeeded. The cast needs a ConstraintLayout root, or it throws
      // ClassCastException.
      return new FragmentTrafficFavBinding((ConstraintLayout) rootView, bike2Btn, busBtn, pager);
    }
    // Reached after a break, with id holding the first missing view. If only pager is absent, both
    // buttons pass and the message names the pager id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
