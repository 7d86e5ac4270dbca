/*
 * Binds the public transport time table layout, whose LinearLayout root contains a header, a
 * TabLayout, a route name TextView, a second TextView and a ListLayout. A TextView and a
 * RecyclerView are also found by the snake_case IDs list_layout_empty_view and
 * list_layout_recycler_view. inflate creates the tree and calls bind, which checks nine IDs in
 * order. The first ID not found raises a NullPointerException carrying its resource name;
 * otherwise all views are handed to the private constructor, and no field of a returned binding is
 * null.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;
import com.draranix.lite.ui.ListLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AcPtTimeTableBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout backStation;

  @NonNull
  public final ImageView backStationIcon;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final ListLayout listLayout;

  /**
   * Bound from R.id.list_layout_empty_view, which is searched from the root rather than from
   * listLayout. If that ID occurs more than once, whichever view the root search finds first is
   * bound.
   */
  @NonNull
  public final TextView listLayoutEmptyView;

  @NonNull
  public final RecyclerView listLayoutRecyclerView;

  /**
   * pttabs and singlePttabs are both required lookups, so the layout must contain both the
   * TabLayout and the plain TextView.
   */
  @NonNull
  public final TabLayout pttabs;

  @NonNull
  public final TextView routeName;

  @NonNull
  public final TextView singlePttabs;

  private AcPtTimeTableBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout backStation, @NonNull ImageView backStationIcon,
      @NonNull ConstraintLayout headerLayout, @NonNull ListLayout listLayout,
      @NonNull TextView listLayoutEmptyView, @NonNull RecyclerView listLayoutRecyclerView,
      @NonNull TabLayout pttabs, @NonNull TextView routeName, @NonNull TextView singlePttabs) {
    this.rootView = rootView;
    this.backStation = backStation;
    this.backStationIcon = backStationIcon;
    this.headerLayout = headerLayout;
    this.listLayout = listLayout;
    this.listLayoutEmptyView = listLayoutEmptyView;
    this.listLayoutRecyclerView = listLayoutRecyclerView;
    this.pttabs = pttabs;
    this.routeName = routeName;
    this.singlePttabs = singlePttabs;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AcPtTimeTableBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument overload with a null parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AcPtTimeTableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false the inflater returns the layout root itself, and the parent only
    // supplies layout params. The parent must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.ac_pt_time_table, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AcPtTimeTableBinding bind(@NonNull View rootView) {
    int id;
    // Setting id before each lookup lets the code after this block name the exact view that
    // failed. For example, it names R.id.routeName when the first seven lookups succeed.
    missingId: {
      id = R.id.backStation;
      ConstraintLayout backStation = ViewBindings.findChildViewById(rootView, id);
      if (backStation == null) {
        break missingId;
      }

      id = R.id.backStationIcon;
      ImageView backStationIcon = ViewBindings.findChildViewById(rootView, id);
      if (backStationIcon == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.listLayout;
      ListLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // These snake_case IDs differ from the camel-case field names, so renaming the layout IDs
      // changes which R.id constants these lines need.
      id = R.id.list_layout_empty_view;
      TextView listLayoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (listLayoutEmptyView == null) {
        break missingId;
      }

      id = R.id.list_layout_recycler_view;
      RecyclerView listLayoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listLayoutRecyclerView == null) {
        break missingId;
      }

      id = R.id.pttabs;
      TabLayout pttabs = ViewBindings.findChildViewById(rootView, id);
      if (pttabs == null) {
        break missingId;
      }

      id = R.id.routeName;
      TextView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.singlePttabs;
      TextView singlePttabs = ViewBindings.findChildViewById(rootView, id);
      if (singlePttabs == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new AcPtTimeTableBinding((LinearLayout) rootView, backStation, backStationIcon,
          headerLayout, listLayout, listLayoutEmptyView, listLayoutRecyclerView, pttabs, routeName,
          singlePttabs);
    }
    // Reached only through a break; reports the resource name of the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
