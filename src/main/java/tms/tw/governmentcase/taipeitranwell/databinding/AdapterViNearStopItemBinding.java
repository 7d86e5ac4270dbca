/*
 * Connects layout adapter_vi_near_stop_item to typed fields: the ConstraintLayout root, a WebView
 * under id routeName and a text view under id stopName. Callers obtain an instance only from
 * inflate or bind. bind checks both children before the private constructor stores them.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterViNearStopItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The root once more under a second name; the cast in bind supplies it.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final WebView routeName;

  @NonNull
  public final CustomTextView stopName;

  private AdapterViNearStopItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull WebView routeName,
      @NonNull CustomTextView stopName) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.routeName = routeName;
    this.stopName = stopName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViNearStopItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViNearStopItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The false here is fixed. attachToParent is honoured by the addView below, so bind is always
    // handed the item's own root.
    View root = inflater.inflate(R.layout.adapter_vi_near_stop_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViNearStopItemBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // A root that is not a ConstraintLayout throws ClassCastException here, ahead of any id
      // lookup.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.routeName;
      // The result is assigned to a WebView, so a view with this id of another class fails with
      // ClassCastException instead of yielding null.
      WebView routeName = ViewBindings.findChildViewById(rootView, id);
      if (routeName == null) {
        break missingId;
      }

      id = R.id.stopName;
      CustomTextView stopName = ViewBindings.findChildViewById(rootView, id);
      if (stopName == null) {
        break missingId;
      }

      return new AdapterViNearStopItemBinding((ConstraintLayout) rootView, itemLayout, routeName,
          stopName);
    }
    // For a missing stopName, the message ends with id/stopName, taken from the resource name of
    // the id being sought.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
