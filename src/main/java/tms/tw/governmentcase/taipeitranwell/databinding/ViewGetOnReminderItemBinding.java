/*
 * Gives typed access to one image and two CustomTextViews in the view_get_on_reminder_item layout,
 * rooted in a RelativeLayout. Either inflate overload builds the layout and hands its root to
 * bind. bind looks up img, textVw and textVw2 in that order, stops at the first one missing, and
 * otherwise builds the holder.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ViewGetOnReminderItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView img;

  @NonNull
  public final CustomTextView textVw;

  @NonNull
  public final CustomTextView textVw2;

  /**
   * Only reachable through bind, so every field is non-null once an instance exists.
   */
  private ViewGetOnReminderItemBinding(@NonNull RelativeLayout rootView, @NonNull ImageView img,
      @NonNull CustomTextView textVw, @NonNull CustomTextView textVw2) {
    this.rootView = rootView;
    this.img = img;
    this.textVw = textVw;
    this.textVw2 = textVw2;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGetOnReminderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGetOnReminderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root as the layout root, not the parent. parent still
    // supplies layout params. Attaching happens only on request, and then parent must be non-null.
    View root = inflater.inflate(R.layout.view_get_on_reminder_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGetOnReminderItemBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Example: if img and textVw are present but textVw2 is absent, the third break leaves id at
    // R.id.textVw2 and the exception names it.
    missingId: {
      id = R.id.img;
      ImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = R.id.textVw;
      CustomTextView textVw = ViewBindings.findChildViewById(rootView, id);
      if (textVw == null) {
        break missingId;
      }

      id = R.id.textVw2;
      CustomTextView textVw2 = ViewBindings.findChildViewById(rootView, id);
      if (textVw2 == null) {
        break missingId;
      }

      // A root of any type other than RelativeLayout fails this cast with ClassCastException.
      return new ViewGetOnReminderItemBinding((RelativeLayout) rootView, img, textVw, textVw2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
