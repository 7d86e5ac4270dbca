/*
 * Holds typed references to the views of the fg_passenger_transport layout: a route number input,
 * its title, a type image and a ListLayout with its empty view and RecyclerView. inflate builds
 * the layout and hands the root to bind, which checks each required child. bind throws a
 * NullPointerException naming the first child it cannot find, and otherwise calls the private
 * constructor. The root must be a ConstraintLayout.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.lite.ui.ListLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public final class FgPassengerTransportBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout3;

  @NonNull
  public final EditText etRouteNo;

  @NonNull
  public final TextView etRouteTitle;

  @NonNull
  public final ListLayout listLayout;

  @NonNull
  public final TextView listLayoutEmptyView;

  @NonNull
  public final RecyclerView listLayoutRecyclerView;

  /**
   * Same object as the root, not a child: bind assigns it from rootView directly, so main and
   * getRoot() return one view.
   */
  @NonNull
  public final ConstraintLayout main;

  @NonNull
  public final ImageView typeImg;

  private FgPassengerTransportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout3,
      @NonNull EditText etRouteNo, @NonNull TextView etRouteTitle, @NonNull ListLayout listLayout,
      @NonNull TextView listLayoutEmptyView, @NonNull RecyclerView listLayoutRecyclerView,
      @NonNull ConstraintLayout main, @NonNull ImageView typeImg) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.constraintLayout3 = constraintLayout3;
    this.etRouteNo = etRouteNo;
    this.etRouteTitle = etRouteTitle;
    this.listLayout = listLayout;
    this.listLayoutEmptyView = listLayoutEmptyView;
    this.listLayoutRecyclerView = listLayoutRecyclerView;
    this.main = main;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgPassengerTransportBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgPassengerTransportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // As in the other inflate methods, attachToRoot is false so that the inflated root comes back;
    // when attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.fg_passenger_transport, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgPassengerTransportBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout3;
      ConstraintLayout constraintLayout3 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout3 == null) {
        break missingId;
      }

      id = R.id.etRouteNo;
      EditText etRouteNo = ViewBindings.findChildViewById(rootView, id);
      if (etRouteNo == null) {
        break missingId;
      }

      id = R.id.etRouteTitle;
      TextView etRouteTitle = ViewBindings.findChildViewById(rootView, id);
      if (etRouteTitle == null) {
        break missingId;
      }

      id = R.id.listLayout;
      ListLayout listLayout = ViewBindings.findChildViewById(rootView, id);
      if (listLayout == null) {
        break missingId;
      }

      // The empty view is looked up by its R.id name, like the other views.
      id = R.id.list_layout_empty_view;
      TextView listLayoutEmptyView = ViewBindings.findChildViewById(rootView, id);
      if (listLayoutEmptyView == null) {
        break missingId;
      }

      // Looked up from the root like the empty view, not from listLayout, so bind does not check
      // that either of them lies inside listLayout.
      id = R.id.list_layout_recycler_view;
      RecyclerView listLayoutRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (listLayoutRecyclerView == null) {
        break missingId;
      }

      // No lookup or break here, since the root cannot be missing; the cast, like the one in the
      // constructor call, throws ClassCastException if the root is another view type.
      ConstraintLayout main = (ConstraintLayout) rootView;

      id = R.id.typeImg;
      ImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      return new FgPassengerTransportBinding((ConstraintLayout) rootView, constraintLayout,
          constraintLayout3, etRouteNo, etRouteTitle, listLayout, listLayoutEmptyView,
          listLayoutRecyclerView, main, typeImg);
    }
    // Reached only by a break, so id holds the ID whose lookup just failed; for example, it is
    // R.id.typeImg when all the earlier views were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
