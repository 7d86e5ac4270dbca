/*
 * Binds the activity_bus_arrival_notice_list layout, a ConstraintLayout root holding a
 * RecyclerView and an included title layout wrapped in its own binding. inflate builds the tree
 * and passes it to bind. bind requires both ids below the root and throws, naming the first one
 * that is absent.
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

public final class ActivityBusArrivalNoticeListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recycleView;

  /**
   * Binding of the included title layout, built by that binding's own bind from the view found
   * under R.id.title.
   */
  @NonNull
  public final TitleLayoutBinding title;

  private ActivityBusArrivalNoticeListBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recycleView, @NonNull TitleLayoutBinding title) {
    this.rootView = rootView;
    this.recycleView = recycleView;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusArrivalNoticeListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusArrivalNoticeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the code below, so bind always gets this layout's root; parent must be
    // non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.activity_bus_arrival_notice_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusArrivalNoticeListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The list is looked up before the title, so if both are missing the message names
      // recycle_view.
      id = R.id.recycle_view;
      RecyclerView recycleView = ViewBindings.findChildViewById(rootView, id);
      if (recycleView == null) {
        break missingId;
      }

      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // Can throw for a view missing inside the included layout before this binding is built.
      TitleLayoutBinding binding_title = TitleLayoutBinding.bind(title);

      return new ActivityBusArrivalNoticeListBinding((ConstraintLayout) rootView, recycleView,
          binding_title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
