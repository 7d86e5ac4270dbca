/*
 * Binds the dialog_vi_edit_base layout to public fields. The layout has a LinearLayout root with a
 * title bar, one EditText, left and right buttons with separate labels, and a plain view. Both
 * inflate overloads end in bind, which checks seven children in order and throws naming the first
 * missing ID, so a returned holder never has a null field. Compared with DialogViBaseBinding, it
 * has editGroup in place of the content text and has no center line.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class DialogViEditBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container for the left button; its label is the separate buttonLeftText TextView, so clicks
   * and text go through different fields.
   */
  @NonNull
  public final RelativeLayout buttonLeft;

  @NonNull
  public final TextView buttonLeftText;

  @NonNull
  public final RelativeLayout buttonRight;

  @NonNull
  public final TextView buttonRightText;

  /**
   * The only input view in this binding; getText() returns an Editable, so toString() is needed to
   * get a String value.
   */
  @NonNull
  public final EditText editGroup;

  @NonNull
  public final LinearLayout titleBarLayout;

  /**
   * Typed as plain View, so only View methods apply without a cast.
   */
  @NonNull
  public final View view01;

  /**
   * Parameter order mirrors bind's call; neighbouring parameters of the same type could be swapped
   * without a compile error.
   */
  private DialogViEditBaseBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout buttonLeft, @NonNull TextView buttonLeftText,
      @NonNull RelativeLayout buttonRight, @NonNull TextView buttonRightText,
      @NonNull EditText editGroup, @NonNull LinearLayout titleBarLayout, @NonNull View view01) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonLeftText = buttonLeftText;
    this.buttonRight = buttonRight;
    this.buttonRightText = buttonRightText;
    this.editGroup = editGroup;
    this.titleBarLayout = titleBarLayout;
    this.view01 = view01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViEditBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViEditBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned view is the layout root; the parent only supplies
    // layout params, and attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.dialog_vi_edit_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViEditBaseBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup, so a break leaves it naming the first missing view; a
    // layout lacking both edit_group and view_01 reports edit_group, because edit_group is checked
    // earlier.
    int id;
    missingId: {
      id = R.id.button_left;
      RelativeLayout buttonLeft = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeft == null) {
        break missingId;
      }

      id = R.id.button_left_text;
      TextView buttonLeftText = ViewBindings.findChildViewById(rootView, id);
      if (buttonLeftText == null) {
        break missingId;
      }

      id = R.id.button_right;
      RelativeLayout buttonRight = ViewBindings.findChildViewById(rootView, id);
      if (buttonRight == null) {
        break missingId;
      }

      id = R.id.button_right_text;
      TextView buttonRightText = ViewBindings.findChildViewById(rootView, id);
      if (buttonRightText == null) {
        break missingId;
      }

      id = R.id.edit_group;
      EditText editGroup = ViewBindings.findChildViewById(rootView, id);
      if (editGroup == null) {
        break missingId;
      }

      id = R.id.title_bar_layout;
      LinearLayout titleBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleBarLayout == null) {
        break missingId;
      }

      id = R.id.view_01;
      View view01 = ViewBindings.findChildViewById(rootView, id);
      if (view01 == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeeded; the cast requires a LinearLayout root.
      return new DialogViEditBaseBinding((LinearLayout) rootView, buttonLeft, buttonLeftText,
          buttonRight, buttonRightText, editGroup, titleBarLayout, view01);
    }
    // getResourceName gives the readable package:type/entry form of the failing ID for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
