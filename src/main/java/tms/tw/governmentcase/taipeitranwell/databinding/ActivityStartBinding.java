/*
 * Binds the start screen: a ConstraintLayout holding an app-name TextView, four Guidelines, an
 * ImageView and a ProgressBar. The root itself is also exposed as contentView. inflate creates the
 * tree from activity_start and calls bind. bind checks six ids in order, and every check except
 * the contentView step can fail. A missing view stops construction with a NullPointerException
 * naming its id.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityStartBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The field is named AppName while its resource id is App_name; the two spellings must be kept
   * apart when searching the layout.
   */
  @NonNull
  public final TextView AppName;

  /**
   * contentView is the same object as the root returned by getRoot, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentView;

  /**
   * The four Guideline fields are looked up like ordinary children, so each must exist in the
   * layout even though guidelines are only layout references.
   */
  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final Guideline guideline3;

  @NonNull
  public final Guideline guideline4;

  @NonNull
  public final ImageView imageView7;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityStartBinding(@NonNull ConstraintLayout rootView, @NonNull TextView AppName,
      @NonNull ConstraintLayout contentView, @NonNull Guideline guideline1,
      @NonNull Guideline guideline2, @NonNull Guideline guideline3, @NonNull Guideline guideline4,
      @NonNull ImageView imageView7, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.AppName = AppName;
    this.contentView = contentView;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.guideline3 = guideline3;
    this.guideline4 = guideline4;
    this.imageView7 = imageView7;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityStartBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_start, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityStartBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This lookup comes first, so a layout missing App_name reports that id before any guideline
      // is checked.
      id = R.id.App_name;
      TextView AppName = ViewBindings.findChildViewById(rootView, id);
      if (AppName == null) {
        break missingId;
      }

      // No lookup is made for contentView: the root is reused, so this step cannot break out, and
      // id still holds R.id.App_name until the next assignment.
      ConstraintLayout contentView = (ConstraintLayout) rootView;

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.guideline3;
      Guideline guideline3 = ViewBindings.findChildViewById(rootView, id);
      if (guideline3 == null) {
        break missingId;
      }

      id = R.id.guideline4;
      Guideline guideline4 = ViewBindings.findChildViewById(rootView, id);
      if (guideline4 == null) {
        break missingId;
      }

      // imageView7 and progressBar are checked last, after all four guidelines.
      id = R.id.imageView7;
      ImageView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root is cast twice, once here and once for contentView above, so both fields refer to
      // the same ConstraintLayout.
      return new ActivityStartBinding((ConstraintLayout) rootView, AppName, contentView, guideline1,
          guideline2, guideline3, guideline4, imageView7, progressBar);
    }
    // Example: if guideline3 is absent, the breaks before it are skipped, id equals
    // R.id.guideline3, and the message names guideline3, leaving imageView7 and progressBar
    // unchecked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
