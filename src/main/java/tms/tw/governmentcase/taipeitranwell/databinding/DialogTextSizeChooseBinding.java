/*
 * Binds the dialog_text_size_choose layout to public fields. The layout has a LinearLayout root
 * with a title, small, medium and large text options, and a close image. Both inflate overloads
 * end in bind, which looks the five children up in order and throws on the first missing one, so a
 * returned binding has every field set. No choice handling or listeners are attached here.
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

public final class DialogTextSizeChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * close is an ImageView, unlike the four TextView fields, so its content is set through image
   * methods rather than setText.
   */
  @NonNull
  public final ImageView close;

  /**
   * large, medium and small are separate TextViews, one per size option; this class ties no size
   * value or selection state to them.
   */
  @NonNull
  public final TextView large;

  @NonNull
  public final TextView medium;

  @NonNull
  public final TextView small;

  @NonNull
  public final TextView title;

  private DialogTextSizeChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView large, @NonNull TextView medium, @NonNull TextView small,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.close = close;
    this.large = large;
    this.medium = medium;
    this.small = small;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTextSizeChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTextSizeChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root, not the parent, is returned; the parent only
    // supplies layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_text_size_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTextSizeChooseBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress. After a break it holds the first missing ID in the order
    // close, large, medium, small, title; a layout lacking both medium and title reports medium.
    int id;
    missingId: {
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.large;
      TextView large = ViewBindings.findChildViewById(rootView, id);
      if (large == null) {
        break missingId;
      }

      id = R.id.medium;
      TextView medium = ViewBindings.findChildViewById(rootView, id);
      if (medium == null) {
        break missingId;
      }

      id = R.id.small;
      TextView small = ViewBindings.findChildViewById(rootView, id);
      if (small == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all five lookups succeeded; the cast requires the layout root to be a
      // LinearLayout, else a ClassCastException is thrown.
      return new DialogTextSizeChooseBinding((LinearLayout) rootView, close, large, medium, small,
          title);
    }
    // getResourceName gives the full package:type/entry name of the failing ID, which makes the
    // exception message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
