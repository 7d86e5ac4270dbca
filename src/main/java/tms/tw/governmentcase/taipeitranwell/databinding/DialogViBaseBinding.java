/*
 * Binds the dialog_vi_base layout to public fields. The layout has a LinearLayout root holding a
 * title bar, a content text, left and right buttons with their labels, and two plain views. Both
 * inflate overloads end in bind, which checks eight children in a fixed order and returns the
 * holder only when all are found; otherwise it throws with the name of the first missing ID. Each
 * button is a RelativeLayout container with a separate TextView label, so click handling and text
 * changes go through different fields.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class DialogViBaseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Container for the left button; its visible label is the separate buttonLeftText field, so
   * setting text here is not possible without going through that TextView.
   */
  @NonNull
  public final RelativeLayout buttonLeft;

  @NonNull
  public final TextView buttonLeftText;

  /**
   * Right-hand counterpart of buttonLeft, with its label held in buttonRightText.
   */
  @NonNull
  public final RelativeLayout buttonRight;

  @NonNull
  public final TextView buttonRightText;

  /**
   * centerLine and view01 are typed as plain View, so only View methods such as setVisibility
   * apply without a cast.
   */
  @NonNull
  public final View centerLine;

  @NonNull
  public final TextView dialogContent;

  /**
   * A LinearLayout child of the root, distinct from the LinearLayout returned by getRoot.
   */
  @NonNull
  public final LinearLayout titleBarLayout;

  @NonNull
  public final View view01;

  /**
   * Parameter order mirrors bind's call; adjacent parameters share types (two RelativeLayouts,
   * several TextViews), so a swapped argument would still compile and bind the wrong view.
   */
  private DialogViBaseBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout buttonLeft,
      @NonNull TextView buttonLeftText, @NonNull RelativeLayout buttonRight,
      @NonNull TextView buttonRightText, @NonNull View centerLine, @NonNull TextView dialogContent,
      @NonNull LinearLayout titleBarLayout, @NonNull View view01) {
    this.rootView = rootView;
    this.buttonLeft = buttonLeft;
    this.buttonLeftText = buttonLeftText;
    this.buttonRight = buttonRight;
    this.buttonRightText = buttonRightText;
    this.centerLine = centerLine;
    this.dialogContent = dialogContent;
    this.titleBarLayout = titleBarLayout;
    this.view01 = view01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogViBaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogViBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the layout root is returned; the parent only supplies layout
    // params, and attachToParent true with a null parent fails in addView.
    View root = inflater.inflate(R.layout.dialog_vi_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogViBaseBinding bind(@NonNull View rootView) {
    // id is set before each lookup, so after a break it names the first missing view in lookup
    // order; if both center_line and view_01 were absent, center_line is reported because its
    // lookup comes first.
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

      id = R.id.center_line;
      View centerLine = ViewBindings.findChildViewById(rootView, id);
      if (centerLine == null) {
        break missingId;
      }

      id = R.id.dialog_content;
      TextView dialogContent = ViewBindings.findChildViewById(rootView, id);
      if (dialogContent == null) {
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

      // Reached only after all eight lookups succeeded; the cast requires the layout root to be a
      // LinearLayout.
      return new DialogViBaseBinding((LinearLayout) rootView, buttonLeft, buttonLeftText,
          buttonRight, buttonRightText, centerLine, dialogContent, titleBarLayout, view01);
    }
    // Converts the failing numeric ID to its package:type/entry resource name for the exception
    // text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
