/*
 * Holds the views of the adapter_simple_search_list_child layout: a RelativeLayout root and one
 * CustomTextView. The inflate overloads load the layout and pass its root to bind, and bind
 * resolves textVw, fails fast if it is absent and returns the holder. Callers keep the holder and
 * read textVw instead of searching the view tree again.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

@SuppressWarnings("all")
public final class AdapterSimpleSearchListChildBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot; the cast in bind requires the root to be a
   * RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView textVw;

  private AdapterSimpleSearchListChildBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView textVw) {
    this.rootView = rootView;
    this.textVw = textVw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSimpleSearchListChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSimpleSearchListChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is applied separately from inflation: the parent only supplies layout
    // parameters here, and addView below needs a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.adapter_simple_search_list_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSimpleSearchListChildBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Setting id before each lookup lets the code after the block report the id that failed.
      id = R.id.textVw;
      CustomTextView textVw = ViewBindings.findChildViewById(rootView, id);
      if (textVw == null) {
        break missingId;
      }

      return new AdapterSimpleSearchListChildBinding((RelativeLayout) rootView, textVw);
    }
    // getResourceName turns the numeric id into its resource name, for example one ending in
    // "id/textVw", so the exception message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
