/*
 * Wraps the map_search_btn layout, whose root is itself a Button, so binding needs no child
 * lookups.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import tms.tw.governmentcase.taipeitranwell.R;

public final class MapSearchBtnBinding implements ViewBinding {
  @NonNull
  private final Button rootView;

  /**
   * The same object as rootView, because bind passes the one Button for both arguments.
   */
  @NonNull
  public final Button transitSearchCurrentArea;

  private MapSearchBtnBinding(@NonNull Button rootView,
      @NonNull Button transitSearchCurrentArea) {
    this.rootView = rootView;
    this.transitSearchCurrentArea = transitSearchCurrentArea;
  }

  @Override
  @NonNull
  public Button getRoot() {
    return rootView;
  }

  @NonNull
  public static MapSearchBtnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MapSearchBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.map_search_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MapSearchBtnBinding bind(@NonNull View rootView) {
    // Casting null does not throw, so without this check a null root would yield a binding whose
    // fields are both null.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // Throws ClassCastException if the inflated root is not a Button.
    Button transitSearchCurrentArea = (Button) rootView;

    return new MapSearchBtnBinding((Button) rootView, transitSearchCurrentArea);
  }
}
