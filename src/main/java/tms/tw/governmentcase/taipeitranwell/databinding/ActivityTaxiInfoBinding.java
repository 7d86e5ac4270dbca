/*
 * Binds the activity_taxi_info layout, exposing its view pager, tab strip and included title bar
 * as typed fields. inflate inflates the layout without attaching and passes the root to bind. bind
 * finds pager, tabs and title in that order and fails with a NullPointerException naming the first
 * missing id. bind also requires the root itself to be a ConstraintLayout, since it casts it.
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

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityTaxiInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TitleLayoutBinding title;

  private ActivityTaxiInfoBinding(@NonNull ConstraintLayout rootView, @NonNull ViewPager pager,
      @NonNull TabLayout tabs, @NonNull TitleLayoutBinding title) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTaxiInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTaxiInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflating, so passing true for attachToParent with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.activity_taxi_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTaxiInfoBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.pager;
      // findChildViewById returns the match cast to the requested type, so a view with this id but
      // another class fails with ClassCastException here rather than as a missing id.
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The title view is an included layout, so it is wrapped in its own binding rather than
      // stored as a plain View.
      TitleLayoutBinding binding_title = TitleLayoutBinding.bind(title);

      return new ActivityTaxiInfoBinding((ConstraintLayout) rootView, pager, tabs, binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
