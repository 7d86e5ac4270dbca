/*
 * Binds the item_travel_place layout, whose root is a LinearLayout holding two ImageViews and a
 * TextView. The inflate overloads build the detached root and delegate to bind. bind looks up
 * data_left_img, data_name and data_right_img in that order. It then passes them with the root to
 * the private constructor, or throws a NullPointerException naming the first missing id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ItemTravelPlaceBinding implements ViewBinding {
  /**
   * The root is a LinearLayout, unlike the ConstraintLayout roots of the neighbouring item
   * bindings.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dataLeftImg;

  @NonNull
  public final TextView dataName;

  @NonNull
  public final ImageView dataRightImg;

  private ItemTravelPlaceBinding(@NonNull LinearLayout rootView, @NonNull ImageView dataLeftImg,
      @NonNull TextView dataName, @NonNull ImageView dataRightImg) {
    this.rootView = rootView;
    this.dataLeftImg = dataLeftImg;
    this.dataName = dataName;
    this.dataRightImg = dataRightImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelPlaceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelPlaceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root; attachToParent set to true with a null
    // parent fails at addView.
    View root = inflater.inflate(R.layout.item_travel_place, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelPlaceBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.data_left_img;
      // Ids use underscores (data_left_img, data_name, data_right_img) while the fields are camel
      // case; edits to the layout must keep these lookups in step.
      ImageView dataLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (dataLeftImg == null) {
        break missingId;
      }

      id = R.id.data_name;
      TextView dataName = ViewBindings.findChildViewById(rootView, id);
      if (dataName == null) {
        break missingId;
      }

      id = R.id.data_right_img;
      ImageView dataRightImg = ViewBindings.findChildViewById(rootView, id);
      if (dataRightImg == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root; a view inflated from another layout throws
      // ClassCastException here if all three ids happen to resolve.
      return new ItemTravelPlaceBinding((LinearLayout) rootView, dataLeftImg, dataName,
          dataRightImg);
    }
    // Example: if data_name is missing, dataLeftImg is found, data_right_img is never checked, and
    // the message names data_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
