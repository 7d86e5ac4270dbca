/*
 * Gives typed, non-null access to the six child views of the activity_vi_near_stop layout and its
 * ConstraintLayout root. inflate loads the layout and passes the root to bind. bind checks each
 * required id in turn. When every view is present, bind returns an instance holding them.
 * Otherwise it throws a NullPointerException naming the first id found absent.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivityViNearStopBinding implements ViewBinding {
  /**
   * The ConstraintLayout root, returned by getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final CustomTextView des;

  @NonNull
  public final RecyclerView nearRecycler;

  @NonNull
  public final CustomTextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * Private, so instances exist only after bind has resolved every view; it only stores the
   * references.
   */
  private ActivityViNearStopBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout backBtn, @NonNull CustomTextView des,
      @NonNull RecyclerView nearRecycler, @NonNull CustomTextView title,
      @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.backBtn = backBtn;
    this.des = des;
    this.nearRecycler = nearRecycler;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViNearStopBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach the result.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViNearStopBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always false in the inflater call. When attachToParent is true, the root is
    // added to parent below, which then must not be null.
    View root = inflater.inflate(R.layout.activity_vi_near_stop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViNearStopBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first required view that was not found.
    int id;
    missingId: {
      // Lookups search below rootView in this fixed order, so with back and title both missing,
      // the error names back.
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.des;
      CustomTextView des = ViewBindings.findChildViewById(rootView, id);
      if (des == null) {
        break missingId;
      }

      id = R.id.nearRecycler;
      RecyclerView nearRecycler = ViewBindings.findChildViewById(rootView, id);
      if (nearRecycler == null) {
        break missingId;
      }

      id = R.id.title;
      CustomTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // Runs only when all six lookups succeeded. The cast throws ClassCastException if the root
      // is not a ConstraintLayout.
      return new ActivityViNearStopBinding((ConstraintLayout) rootView, back, backBtn, des,
          nearRecycler, title, titleLayout);
    }
    // Turns the first missing id into its full resource name, for example one ending in
    // ":id/nearRecycler", for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
