/*
 * Binds the dialog_spinner_sub_text layout, whose RelativeLayout root also serves as the item
 * layout, together with the CustomTextView text1 inside it. Both inflate overloads end in bind,
 * which needs only one lookup because the root is taken as is.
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

public final class DialogSpinnerSubTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Same object as rootView, because bind casts the root itself rather than searching for a child,
   * so getRoot() and itemLayout01 can be used interchangeably.
   */
  @NonNull
  public final RelativeLayout itemLayout01;

  @NonNull
  public final CustomTextView text1;

  private DialogSpinnerSubTextBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout01, @NonNull CustomTextView text1) {
    this.rootView = rootView;
    this.itemLayout01 = itemLayout01;
    this.text1 = text1;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogSpinnerSubTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSpinnerSubTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the root, not the parent, comes back; attachToParent true
    // needs a non-null parent for addView.
    View root = inflater.inflate(R.layout.dialog_spinner_sub_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogSpinnerSubTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not searched for, so this step has no missing-view case; a root that is
      // not a RelativeLayout throws ClassCastException here instead of the missing-view exception.
      RelativeLayout itemLayout01 = (RelativeLayout) rootView;

      id = R.id.text1;
      CustomTextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      // Passes the same cast root twice, once as rootView and once as itemLayout01.
      return new DialogSpinnerSubTextBinding((RelativeLayout) rootView, itemLayout01, text1);
    }
    // text1 is the only lookup, so this message can only name text1.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
