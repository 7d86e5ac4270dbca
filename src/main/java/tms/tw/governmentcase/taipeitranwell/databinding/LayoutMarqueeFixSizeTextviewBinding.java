/*
 * Binds layout_marquee_fix_size_textview: a FrameLayout root and the CustomTextView with id text
 * inside it. Either inflate overload builds the tree and hands it to bind. bind returns a binding
 * holding both views, or throws a NullPointerException when text is missing.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class LayoutMarqueeFixSizeTextviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The one required child, found by id text under the root.
   */
  @NonNull
  public final CustomTextView text;

  private LayoutMarqueeFixSizeTextviewBinding(@NonNull FrameLayout rootView,
      @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarqueeFixSizeTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarqueeFixSizeTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's FrameLayout and not parent; parent
    // only supplies its LayoutParams.
    View root = inflater.inflate(R.layout.layout_marquee_fix_size_textview, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarqueeFixSizeTextviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup result breaks out of this block to the throw; otherwise the return inside
    // runs.
    missingId: {
      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Assumes the layout's top element is a FrameLayout; anything else throws ClassCastException
      // here.
      return new LayoutMarqueeFixSizeTextviewBinding((FrameLayout) rootView, text);
    }
    // id can only be R.id.text here, so the message ends in id/text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
