/*
 * Inflates the dialog_language_choose layout, or wraps an existing view, and exposes five
 * TextViews and one ImageView under a LinearLayout root. Both inflate overloads end in bind, which
 * searches the root's descendants for chinese, close, english, japanese, korean and title in that
 * order. The first missing ID stops the search and is reported in a NullPointerException. When all
 * six exist, the private constructor stores them as final fields.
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

public final class DialogLanguageChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView chinese;

  @NonNull
  public final ImageView close;

  @NonNull
  public final TextView english;

  @NonNull
  public final TextView japanese;

  @NonNull
  public final TextView korean;

  @NonNull
  public final TextView title;

  /**
   * Parameters follow the field order, and only bind calls this constructor.
   */
  private DialogLanguageChooseBinding(@NonNull LinearLayout rootView, @NonNull TextView chinese,
      @NonNull ImageView close, @NonNull TextView english, @NonNull TextView japanese,
      @NonNull TextView korean, @NonNull TextView title) {
    this.rootView = rootView;
    this.chinese = chinese;
    this.close = close;
    this.english = english;
    this.japanese = japanese;
    this.korean = korean;
    this.title = title;
  }

  /**
   * Returns the LinearLayout type directly, narrowing ViewBinding's View.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLanguageChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, since the view is added with parent.addView after
   * inflating with attach set to false.
   */
  @NonNull
  public static DialogLanguageChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_language_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLanguageChooseBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // For example, a layout lacking both english and korean fails at english, which is searched
    // third, while korean is searched fifth.
    missingId: {
      id = R.id.chinese;
      TextView chinese = ViewBindings.findChildViewById(rootView, id);
      if (chinese == null) {
        break missingId;
      }

      // The found view must be an ImageView, or the assignment throws ClassCastException.
      id = R.id.close;
      ImageView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) {
        break missingId;
      }

      id = R.id.english;
      TextView english = ViewBindings.findChildViewById(rootView, id);
      if (english == null) {
        break missingId;
      }

      id = R.id.japanese;
      TextView japanese = ViewBindings.findChildViewById(rootView, id);
      if (japanese == null) {
        break missingId;
      }

      id = R.id.korean;
      TextView korean = ViewBindings.findChildViewById(rootView, id);
      if (korean == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new DialogLanguageChooseBinding((LinearLayout) rootView, chinese, close, english,
          japanese, korean, title);
    }
    // getResourceName yields a name in the form package:id/title, which goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
