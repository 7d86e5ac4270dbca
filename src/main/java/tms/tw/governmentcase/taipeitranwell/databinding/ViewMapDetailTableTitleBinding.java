/*
 * Gives typed access to the title section of the view_map_detail_table_title layout: a right-side
 * image, a TextView and a plain View under a RelativeLayout root. It can inflate the section
 * itself. Its bind is also called by ViewMapDetailItemsBinding on the title section included
 * there, so any child missing here fails that outer bind too.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewMapDetailTableTitleBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView rightImg;

  @NonNull
  public final TextView text;

  /**
   * Typed as plain View, so the element with this ID can be any view type without breaking the
   * lookup.
   */
  @NonNull
  public final View view;

  private ViewMapDetailTableTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView rightImg, @NonNull TextView text, @NonNull View view) {
    this.rootView = rootView;
    this.rightImg = rightImg;
    this.text = text;
    this.view = view;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewMapDetailTableTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewMapDetailTableTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Keeping attachToParent false in the inflater call makes root the section itself; the later
    // addView needs a non-null parent.
    View root = inflater.inflate(R.layout.view_map_detail_table_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewMapDetailTableTitleBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks go right_img, text, view; with right_img present and text absent, id is R.id.text at
    // the break and the message names it.
    missingId: {
      id = R.id.right_img;
      ImageView rightImg = ViewBindings.findChildViewById(rootView, id);
      if (rightImg == null) {
        break missingId;
      }

      id = R.id.text;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.view;
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root; a different type throws ClassCastException.
      return new ViewMapDetailTableTitleBinding((RelativeLayout) rootView, rightImg, text, view);
    }
    // The resource name of the failing ID gives the exception message its readable form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
