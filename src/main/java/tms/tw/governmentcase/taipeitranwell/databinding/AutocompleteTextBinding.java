package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * The type Autocomplete text binding.
 */
public final class AutocompleteTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Item layout 01.
   */
  @NonNull
  public final RelativeLayout itemLayout01;

  /**
   * The Text 1.
   */
  @NonNull
  public final TextView text1;

  /**
   * itemLayout01 and rootView receive the same RelativeLayout, so both fields refer to the root.
   */
  private AutocompleteTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout01, @NonNull TextView text1) {
    this.rootView = rootView;
    this.itemLayout01 = itemLayout01;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate autocomplete text binding.
   *
   * @param inflater the inflater
   * @return the autocomplete text binding
   */
  @NonNull
  public static AutocompleteTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate autocomplete text binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the autocomplete text binding
   */
  @NonNull
  public static AutocompleteTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating unattached keeps the RelativeLayout root as the value bind casts; parent only
    // provides layout params.
    View root = inflater.inflate(R.layout.autocomplete_text, parent, false);
    // A null parent with true here throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind autocomplete text binding.
   *
   * @param rootView the root view
   * @return the autocomplete text binding
   */
  @NonNull
  public static AutocompleteTextBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    RelativeLayout itemLayout01 = (RelativeLayout) rootView;

    // rootView is already cast to RelativeLayout above, before any lookup, so a wrong root type
    // fails with ClassCastException even when text1 is present.
    int id;
    missingId: {
      TextView text1 = ViewBindings.findChildViewById(rootView, R.id.text1);
      // text1 must exist under the root; its absence is reported by resource name instead of
      // returning null.
      if (text1 == null) {
        id = R.id.text1;
        break missingId;
      }

      return new AutocompleteTextBinding((RelativeLayout) rootView, itemLayout01, text1);
    }

    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
