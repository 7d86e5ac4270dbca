/*
 * Gives typed access to the adapter_skeleton_message layout: a ConstraintLayout root, three
 * children held as plain View, and one ImageView. The inflate overloads load the layout and
 * delegate to bind. bind checks the four ids one after another, in the order date, imageView2,
 * line, msg, and builds the holder only when all four are found. Otherwise it throws, naming the
 * first id that was missing.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

@SuppressWarnings("all")
public final class AdapterSkeletonMessageBinding implements ViewBinding {
  /**
   * Root of the layout, returned by getRoot; bind casts the given view to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed only as View, so any kind of view carrying the date id is accepted; the same holds for
   * line and msg.
   */
  @NonNull
  public final View date;

  @NonNull
  public final ImageView imageView2;

  @NonNull
  public final View line;

  @NonNull
  public final View msg;

  private AdapterSkeletonMessageBinding(@NonNull ConstraintLayout rootView, @NonNull View date,
      @NonNull ImageView imageView2, @NonNull View line, @NonNull View msg) {
    this.rootView = rootView;
    this.date = date;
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
  public static AdapterSkeletonMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSkeletonMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters but the view is not attached here; attaching follows
    // only when attachToParent is true, and that path needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_skeleton_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSkeletonMessageBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = R.id.date;
      View date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      // imageView2 is the only child assigned to a concrete widget type, so a non-ImageView with
      // this id fails with ClassCastException.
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

      // If date, imageView2 and line are present but msg is not, the break leaves id equal to
      // R.id.msg and the message names msg.
      id = R.id.msg;
      View msg = ViewBindings.findChildViewById(rootView, id);
      if (msg == null) {
        break missingId;
      }

      return new AdapterSkeletonMessageBinding((ConstraintLayout) rootView, date, imageView2, line,
          msg);
    }
    // The label shares its name with this local variable; the label marks the block only and does
    // not clash with the string.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
