/*
 * Inflates the dialog_home_options_choose layout, or wraps an existing view, and exposes an
 * ImageView named close and the TextViews normal, title and visual under a LinearLayout root. The
 * inflate overloads pass the root to bind. bind looks up close, normal, title and visual in that
 * order and builds the instance only when all four exist. Otherwise it throws, naming the first
 * absent ID.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class DialogHomeOptionsChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView normal;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView visual;

  /**
   * Private, so every instance comes from bind with all four children present.
   */
  private DialogHomeOptionsChooseBinding(@NonNull LinearLayout rootView, @NonNull ImageView close,
      @NonNull TextView normal, @NonNull TextView title, @NonNull TextView visual) {
    this.rootView = rootView;
    this.close = close;
    this.normal = normal;
    this.title = title;
    this.visual = visual;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogHomeOptionsChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing true with a null parent makes the addView call fail. When a parent is given, it only
   * supplies layout params during inflation, and the view is then added once.
   */
  @NonNull
  public static DialogHomeOptionsChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_home_options_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogHomeOptionsChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    missingId: {
      // close must be an ImageView. A view with this ID of another class fails with
      // ClassCastException instead of the missing-view message.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.normal;
      TextView normal = ViewBindings.findChildViewById(rootView, id);
      if (normal == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.visual;
      TextView visual = ViewBindings.findChildViewById(rootView, id);
      if (visual == null) {
        break missingId;
      }

      // The root itself must be a LinearLayout for this cast to succeed.
      return new DialogHomeOptionsChooseBinding((LinearLayout) rootView, close, normal, title,
          visual);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
