/*
 * Gives typed references to the parts of a message list row: group title, date, message text, icon
 * and separator line. inflate expands adapter_message and finishes in bind. bind resolves each
 * child by id in declaration order and either returns the filled holder or throws a
 * NullPointerException that names the first missing id. The holder never reassigns its fields, and
 * getRoot returns the inflated root.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView date;

  @NonNull
  public final TextView groupTitle;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final View line;

  @NonNull
  public final CustomTextView msg;

  private AdapterMessageBinding(@NonNull ConstraintLayout rootView, @NonNull TextView date,
      @NonNull TextView groupTitle, @NonNull ImageView imageView2, @NonNull View line,
      @NonNull CustomTextView msg) {
    this.rootView = rootView;
    this.date = date;
    this.groupTitle = groupTitle;
    this.imageView2 = imageView2;
    this.line = line;
    this.msg = msg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach; it only returns the row root sized for parent. attachToParent
    // then decides whether addView runs.
    View root = inflater.inflate(R.layout.adapter_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterMessageBinding bind(@NonNull View rootView) {
    // id always holds the id of the most recent lookup, so it names the failing view when the
    // block is left by a break. For example, if line is absent, id is R.id.line and msg is never
    // looked up.
    int id;
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      TextView groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.imageView2;
      ImageView imageView2 = ViewBindings.findChildViewById(rootView, id);
      if (imageView2 == null) {
        break missingId;
      }

      id = R.id.line;
      View line = ViewBindings.findChildViewById(rootView, id);
      if (line == null) {
        break missingId;
      }

      // msg is the only child typed as CustomTextView. Its lookup is generic, so if the view under
      // this id is some other type, the assignment throws ClassCastException.
      id = R.id.msg;
      CustomTextView msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      // Reached only after all five lookups found a view; the root is cast to ConstraintLayout
      // here.
      return new AdapterMessageBinding((ConstraintLayout) rootView, date, groupTitle, imageView2,
          line, msg);
    }
    // Resolves the recorded id to its resource name and throws, so a layout missing any required
    // view fails at bind time instead of later in adapter code.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
