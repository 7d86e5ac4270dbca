/*
 * Exposes the item_travel_pocket layout's LinearLayout root, with two ImageViews and two TextViews
 * as final fields. Both inflate overloads flow into bind. bind looks up data_left_img,
 * data_right_img, text_from and text_to in order and stops at the first one that is absent. The
 * private constructor sets the fields once, and after that they are only read.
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

public final class ItemTravelPocketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView dataLeftImg;

  @NonNull
  public final ImageView dataRightImg;

  @NonNull
  public final TextView textFrom;

  @NonNull
  public final TextView textTo;

  private ItemTravelPocketBinding(@NonNull LinearLayout rootView, @NonNull ImageView dataLeftImg,
      @NonNull ImageView dataRightImg, @NonNull TextView textFrom, @NonNull TextView textTo) {
    this.rootView = rootView;
    this.dataLeftImg = dataLeftImg;
    this.dataRightImg = dataRightImg;
    this.textFrom = textFrom;
    this.textTo = textTo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemTravelPocketBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is not attached and gets no LayoutParams from its
    // layout attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemTravelPocketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches directly, so root is this layout's own top view; with a parent, it
    // still receives LayoutParams built for that parent.
    View root = inflater.inflate(R.layout.item_travel_pocket, parent, false);
    // Requires a non-null parent whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemTravelPocketBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // All four lookups must succeed to reach the return; each null result leaves the block through
    // break.
    missingId: {
      id = R.id.data_left_img;
      ImageView dataLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (dataLeftImg == null) {
        break missingId;
      }

      id = R.id.data_right_img;
      ImageView dataRightImg = ViewBindings.findChildViewById(rootView, id);
      if (dataRightImg == null) {
        break missingId;
      }

      id = R.id.text_from;
      TextView textFrom = ViewBindings.findChildViewById(rootView, id);
      if (textFrom == null) {
        break missingId;
      }

      id = R.id.text_to;
      TextView textTo = ViewBindings.findChildViewById(rootView, id);
      if (textTo == null) {
        break missingId;
      }

      // rootView must be a LinearLayout for this cast to succeed.
      return new ItemTravelPocketBinding((LinearLayout) rootView, dataLeftImg, dataRightImg,
          textFrom, textTo);
    }
    // Example: with data_left_img and data_right_img found but text_from missing, id is
    // R.id.text_from here, and the exception message ends with id/text_from.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
