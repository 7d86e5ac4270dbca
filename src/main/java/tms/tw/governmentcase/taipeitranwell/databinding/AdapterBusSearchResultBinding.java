/*
 * Gives typed access to a RelativeLayout root and five children: two ImageViews, a
 * ConstraintLayout, a CustomTextView and a TextView. inflate creates the tree and defers to bind,
 * which finds the children by id one after another and only then builds the instance. A returned
 * binding therefore has every field non-null. The first id that resolves to no view ends binding
 * with a NullPointerException.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterBusSearchResultBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView delete;

  /**
   * A child container typed ConstraintLayout, distinct from the root.
   */
  @NonNull
  public final ConstraintLayout leftView;

  @NonNull
  public final ImageView lightImage;

  @NonNull
  public final CustomTextView road;

  @NonNull
  public final TextView routename;

  private AdapterBusSearchResultBinding(@NonNull RelativeLayout rootView, @NonNull ImageView delete,
      @NonNull ConstraintLayout leftView, @NonNull ImageView lightImage, @NonNull CustomTextView road,
      @NonNull TextView routename) {
    this.rootView = rootView;
    this.delete = delete;
    this.leftView = leftView;
    this.lightImage = lightImage;
    this.road = road;
    this.routename = routename;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterBusSearchResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterBusSearchResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The attach flag stays false at inflation and the root is added through addView only when
    // requested; the parent is still used for layout params.
    View root = inflater.inflate(R.layout.adapter_bus_search_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterBusSearchResultBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The search order delete, left_view, light_image, road, routename decides which name is
      // reported when several are absent: if both road and routename are absent, the message names
      // road.
      id = R.id.delete;
      ImageView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) {
        break missingId;
      }

      id = R.id.left_view;
      ConstraintLayout leftView = ViewBindings.findChildViewById(rootView, id);
      if (leftView == null) {
        break missingId;
      }

      id = R.id.light_image;
      ImageView lightImage = ViewBindings.findChildViewById(rootView, id);
      if (lightImage == null) {
        break missingId;
      }

      id = R.id.road;
      CustomTextView road = ViewBindings.findChildViewById(rootView, id);
      if (road == null) {
        break missingId;
      }

      id = R.id.routename;
      TextView routename = ViewBindings.findChildViewById(rootView, id);
      if (routename == null) {
        break missingId;
      }

      // The cast to RelativeLayout fails with ClassCastException if the root has another type, and
      // it runs only after all lookups have passed.
      return new AdapterBusSearchResultBinding((RelativeLayout) rootView, delete, leftView,
          lightImage, road, routename);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
