/*
 * Binds layout_marquee_textview: its FrameLayout root and the CustomTextView with id text. inflate
 * creates the tree and calls bind, which stores both views or throws a NullPointerException naming
 * text when that view is absent.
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

public final class LayoutMarqueeTextviewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * The single required child, looked up by id text beneath the root.
   */
  @NonNull
  public final CustomTextView text;

  private LayoutMarqueeTextviewBinding(@NonNull FrameLayout rootView, @NonNull CustomTextView text) {
    this.rootView = rootView;
    this.text = text;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutMarqueeTextviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent, so the root gets no LayoutParams from its layout attributes and is not
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutMarqueeTextviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so that root is this layout's own FrameLayout; attaching is left to
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_marquee_textview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutMarqueeTextviewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the throw, so a binding is never built without its text view.
    missingId: {
      id = R.id.text;
      CustomTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // The root must be a FrameLayout for this cast to succeed.
      return new LayoutMarqueeTextviewBinding((FrameLayout) rootView, text);
    }
    // Only R.id.text can be in id here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
