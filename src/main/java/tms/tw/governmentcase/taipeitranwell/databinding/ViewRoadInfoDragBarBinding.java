/*
 * Wraps the drag-bar layout so callers reach its root ConstraintLayout and its single ImageView
 * through typed fields instead of repeated ID lookups. Both inflate overloads end in bind, which
 * finds the child once and fails fast with the absent ID's resource name if the layout lacks it.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewRoadInfoDragBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dragBar;

  private ViewRoadInfoDragBarBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dragBar) {
    this.rootView = rootView;
    this.dragBar = dragBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewRoadInfoDragBarBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container, so the caller must attach
    // it and size it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewRoadInfoDragBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false still lets the inflater build layout params for the
    // root from that parent. Attaching happens below, so a true attachToParent with a null parent
    // throws on addView.
    View root = inflater.inflate(R.layout.view_road_info_drag_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewRoadInfoDragBarBinding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      id = R.id.drag_bar;
      ImageView dragBar = ViewBindings.findChildViewById(rootView, id);
      if (dragBar == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new ViewRoadInfoDragBarBinding((ConstraintLayout) rootView, dragBar);
    }
    // getResourceName yields the full package:type/name form, so the message names the exact
    // absent ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
