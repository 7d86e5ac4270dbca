/*
 * Wraps the adapter_simple_search_child_title layout, a RelativeLayout root holding one
 * CustomTextView, so callers reach that text view through a field rather than by repeated lookups.
 * Either inflate overload loads the layout and passes the root to bind, which finds the child,
 * checks that it exists and builds the holder. bind can also be called on its own for a view
 * inflated elsewhere.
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
public final class AdapterSimpleSearchChildTitleBinding implements ViewBinding {
  /**
   * The root of the layout, returned by getRoot; bind casts the given view to RelativeLayout, so a
   * layout with another root type fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView titleVw;

  private AdapterSimpleSearchChildTitleBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView titleVw) {
    this.rootView = rootView;
    this.titleVw = titleVw;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSimpleSearchChildTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSimpleSearchChildTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent with attach false lets the parent supply layout parameters,
    // while attaching is left to the flag below; when attachToParent is true, parent must not be
    // null.
    View root = inflater.inflate(R.layout.adapter_simple_search_child_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSimpleSearchChildTitleBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // id is set before the lookup, so after a break it still names the view that was missing.
      id = R.id.titleVw;
      CustomTextView titleVw = ViewBindings.findChildViewById(rootView, id);
      if (titleVw == null) {
        break missingId;
      }

      return new AdapterSimpleSearchChildTitleBinding((RelativeLayout) rootView, titleVw);
    }
    // For example, a layout without titleVw throws a message ending in "id/titleVw".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
