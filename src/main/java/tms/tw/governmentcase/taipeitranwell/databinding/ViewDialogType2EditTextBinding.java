/*
 * Gives typed access to the title, input field and cancel and done controls of the
 * view_dialog_type2_edit_text layout, so callers skip repeated lookups. Each inflate overload
 * builds the layout and passes its root to bind. bind checks that every required child exists and
 * packages them with the LinearLayout root. bind can also be called on a view that was inflated
 * elsewhere.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewDialogType2EditTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final EditText contentET;

  @NonNull
  public final TextView done;

  @NonNull
  public final TextView title;

  /**
   * Private, so instances come only from bind, after all four children have been found non-null.
   */
  private ViewDialogType2EditTextBinding(@NonNull LinearLayout rootView, @NonNull TextView cancel,
      @NonNull EditText contentET, @NonNull TextView done, @NonNull TextView title) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.contentET = contentET;
    this.done = done;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewDialogType2EditTextBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewDialogType2EditTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false to the inflater and attaches by hand, so the view handed to bind is always the
    // layout's own root and never the parent. The parent still supplies layout params. If
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.view_dialog_type2_edit_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewDialogType2EditTextBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Checks run in the order cancel, contentET, done, title, and id always holds the ID being
    // checked. So if cancel is found but contentET is not, the break leaves id at R.id.contentET
    // and the message names contentET.
    missingId: {
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = R.id.contentET;
      EditText contentET = ViewBindings.findChildViewById(rootView, id);
      if (contentET == null) {
        break missingId;
      }

      id = R.id.done;
      TextView done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast requires the layout root to be a LinearLayout; any other type throws
      // ClassCastException here.
      return new ViewDialogType2EditTextBinding((LinearLayout) rootView, cancel, contentET, done,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
