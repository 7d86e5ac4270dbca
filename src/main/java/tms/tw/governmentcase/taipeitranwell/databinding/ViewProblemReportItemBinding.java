/*
 * Binds one problem-report row: a ConstraintLayout root holding two TextViews, a RelativeLayout
 * and an arrow ImageView. inflate creates the row from view_problem_report_item and passes it to
 * bind, and bind can also be called directly on an existing row view. bind resolves matter,
 * matter_content, obj and right_arrow in that order. It builds the binding only when all four
 * exist and otherwise throws with the first missing id.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewProblemReportItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView matter;

  @NonNull
  public final TextView matterContent;

  /**
   * A container child found by id, separate from the root view.
   */
  @NonNull
  public final RelativeLayout obj;

  @NonNull
  public final ImageView rightArrow;

  private ViewProblemReportItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView matter, @NonNull TextView matterContent, @NonNull RelativeLayout obj,
      @NonNull ImageView rightArrow) {
    this.rootView = rootView;
    this.matter = matter;
    this.matterContent = matterContent;
    this.obj = obj;
    this.rightArrow = rightArrow;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProblemReportItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Leaves the row detached, with no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProblemReportItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false regardless of the flag; when attachToParent is true, addView attaches
    // the row and parent must be non-null.
    View root = inflater.inflate(R.layout.view_problem_report_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProblemReportItemBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; its id is reported in the exception.
    int id;
    // id tracks the current lookup. If matter and matter_content exist but obj does not, the break
    // leaves id at R.id.obj and right_arrow is never searched.
    missingId: {
      id = R.id.matter;
      TextView matter = ViewBindings.findChildViewById(rootView, id);
      if (matter == null) {
        break missingId;
      }

      id = R.id.matter_content;
      TextView matterContent = ViewBindings.findChildViewById(rootView, id);
      if (matterContent == null) {
        break missingId;
      }

      id = R.id.obj;
      RelativeLayout obj = ViewBindings.findChildViewById(rootView, id);
      if (obj == null) {
        break missingId;
      }

      id = R.id.right_arrow;
      ImageView rightArrow = ViewBindings.findChildViewById(rootView, id);
      if (rightArrow == null) {
        break missingId;
      }

      return new ViewProblemReportItemBinding((ConstraintLayout) rootView, matter, matterContent,
          obj, rightArrow);
    }
    // getResourceName turns the int id back into a readable name of the form package:type/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
