/*
 * Binds the route-stations screen: a ConstraintLayout holding a TabLayout, two TabItem children
 * and a header section wrapped by TitleLayoutBinding. inflate creates the tree from
 * activity_specific_routeid_stations and then calls bind. bind checks tabItem5, tabItem6, tabs and
 * titleVw in that order. It wraps the header only after finding it, then builds the immutable
 * instance.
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

import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivitySpecificRouteidStationsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * tabItem5 and tabItem6 are looked up by id like any other child view and stored as TabItem.
   */
  @NonNull
  public final TabItem tabItem5;

  @NonNull
  public final TabItem tabItem6;

  @NonNull
  public final TabLayout tabs;

  /**
   * titleVw is a TitleLayoutBinding rather than a raw view, so the header's children are reached
   * through that binding's fields.
   */
  @NonNull
  public final TitleLayoutBinding titleVw;

  private ActivitySpecificRouteidStationsBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabItem tabItem5, @NonNull TabItem tabItem6, @NonNull TabLayout tabs,
      @NonNull TitleLayoutBinding titleVw) {
    this.rootView = rootView;
    this.tabItem5 = tabItem5;
    this.tabItem6 = tabItem6;
    this.tabs = tabs;
    this.titleVw = titleVw;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySpecificRouteidStationsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySpecificRouteidStationsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_specific_routeid_stations, parent, false);
    // parent must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySpecificRouteidStationsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tabItem5;
      TabItem tabItem5 = ViewBindings.findChildViewById(rootView, id);
      if (tabItem5 == null) {
        break missingId;
      }

      id = R.id.tabItem6;
      TabItem tabItem6 = ViewBindings.findChildViewById(rootView, id);
      if (tabItem6 == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.titleVw;
      // The header is found as a plain View and passed to TitleLayoutBinding.bind, which can throw
      // its own missing-view exception for a view inside the header.
      View titleVw = ViewBindings.findChildViewById(rootView, id);
      if (titleVw == null) {
        break missingId;
      }
      TitleLayoutBinding binding_titleVw = TitleLayoutBinding.bind(titleVw);

      // All four lookups have succeeded by this point; the root is cast to ConstraintLayout as in
      // the other bindings.
      return new ActivitySpecificRouteidStationsBinding((ConstraintLayout) rootView, tabItem5,
          tabItem6, tabs, binding_titleVw);
    }
    // Example: if tabs is absent, id holds R.id.tabs when the break occurs, so the message names
    // tabs and titleVw is never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
