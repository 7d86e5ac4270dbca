/*
 * Binds the nearby title layout: a LinearLayout root with an ImageView under nearby_close and a
 * CustomTextView under nearby_title. IncludeNearbyBinding binds two separate includes through this
 * class, so each call to bind yields an independent pair of close and title references.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

/**
 * <p>This class contains:
 * <ul>
 *   <li>all the Views that have an ID or are included in another layout binding
 *   <li>a <code>inflate</code> and <code>bind</code> static methods to get the binding object
 * </ul>
 */
public final class IncludeNearbyTitleBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView nearbyClose;

  /**
   * The lookup result is assigned to CustomTextView, so a view of another type under this id fails
   * with ClassCastException, not the missing-id exception.
   */
  @NonNull
  public final CustomTextView nearbyTitle;

  private IncludeNearbyTitleBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView nearbyClose, @NonNull CustomTextView nearbyTitle) {
    this.rootView = rootView;
    this.nearbyClose = nearbyClose;
    this.nearbyTitle = nearbyTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeNearbyTitleBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent leaves the view detached, and its root layout_ attributes are not applied as
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeNearbyTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps root as the title layout itself for bind. A true attachToParent with a
    // null parent fails at addView.
    View root = inflater.inflate(R.layout.include_nearby_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeNearbyTitleBinding bind(@NonNull View rootView) {
    // Updated before each lookup, so the message below names nearby_close when both children are
    // absent.
    int id;
    missingId: {
      id = R.id.nearby_close;
      ImageView nearbyClose = ViewBindings.findChildViewById(rootView, id);
      if (nearbyClose == null) {
        break missingId;
      }

      id = R.id.nearby_title;
      CustomTextView nearbyTitle = ViewBindings.findChildViewById(rootView, id);
      if (nearbyTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the bound view is not a LinearLayout.
      return new IncludeNearbyTitleBinding((LinearLayout) rootView, nearbyClose, nearbyTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
