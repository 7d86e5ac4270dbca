/*
 * Binds the problem-report screen, a ConstraintLayout with two EditTexts, several TextViews, two
 * ImageViews, a RelativeLayout and five included layouts, to typed public fields. inflate builds
 * the view tree from activity_problem_report and passes its root to bind. bind resolves thirteen
 * ids in a fixed order and wraps each included view in its own binding, using TitleLayoutBinding
 * once and ViewProblemReportItemBinding four times. The instance is built only after every lookup
 * succeeds; otherwise bind throws naming the first absent id, so callers never receive a partly
 * filled binding.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityProblemReportBinding implements ViewBinding {
  /**
   * Private and exposed through getRoot, which returns it typed as ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView dropUploadImg;

  @NonNull
  public final EditText emailContent;

  @NonNull
  public final EditText problemContent;

  @NonNull
  public final TextView problemContentTitle;

  @NonNull
  public final TitleLayoutBinding problemReportTitle;

  /**
   * Four fields share the ViewProblemReportItemBinding type, and each wraps the view found under a
   * different id.
   */
  @NonNull
  public final ViewProblemReportItemBinding reportWithLocation;

  @NonNull
  public final TextView responseEmail;

  @NonNull
  public final TextView sendImgTitle;

  @NonNull
  public final ViewProblemReportItemBinding suggestion;

  @NonNull
  public final ViewProblemReportItemBinding suggestionCategory;

  @NonNull
  public final ViewProblemReportItemBinding systemInfo;

  @NonNull
  public final ImageView uploadImg;

  @NonNull
  public final RelativeLayout uploadImgView;

  /**
   * The constructor is private, so instances come only from bind, after every view has been
   * checked for null.
   */
  private ActivityProblemReportBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView dropUploadImg, @NonNull EditText emailContent,
      @NonNull EditText problemContent, @NonNull TextView problemContentTitle,
      @NonNull TitleLayoutBinding problemReportTitle,
      @NonNull ViewProblemReportItemBinding reportWithLocation,
      @NonNull TextView responseEmail, @NonNull TextView sendImgTitle,
      @NonNull ViewProblemReportItemBinding suggestion,
      @NonNull ViewProblemReportItemBinding suggestionCategory,
      @NonNull ViewProblemReportItemBinding systemInfo, @NonNull ImageView uploadImg,
      @NonNull RelativeLayout uploadImgView) {
    this.rootView = rootView;
    this.dropUploadImg = dropUploadImg;
    this.emailContent = emailContent;
    this.problemContent = problemContent;
    this.problemContentTitle = problemContentTitle;
    this.problemReportTitle = problemReportTitle;
    this.reportWithLocation = reportWithLocation;
    this.responseEmail = responseEmail;
    this.sendImgTitle = sendImgTitle;
    this.suggestion = suggestion;
    this.suggestionCategory = suggestionCategory;
    this.systemInfo = systemInfo;
    this.uploadImg = uploadImg;
    this.uploadImgView = uploadImgView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProblemReportBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent gives the root's layout attributes no parent to build LayoutParams
    // from, and the view comes back unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProblemReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching, then added by hand. When attachToParent is true,
    // parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.activity_problem_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProblemReportBinding bind(@NonNull View rootView) {
    // On the first missing required view, breaks out with its id and throws.
    int id;
    missingId: {
      // Lookups run in this order, and the order decides which id is reported. For example, if
      // drop_upload_img is found but email_content is not, id still holds R.id.email_content at
      // the break. The message then names email_content, and problem_content onward are never
      // searched.
      id = R.id.drop_upload_img;
      ImageView dropUploadImg = ViewBindings.findChildViewById(rootView, id);
      if (dropUploadImg == null) {
        break missingId;
      }

      id = R.id.email_content;
      EditText emailContent = ViewBindings.findChildViewById(rootView, id);
      if (emailContent == null) {
        break missingId;
      }

      id = R.id.problem_content;
      EditText problemContent = ViewBindings.findChildViewById(rootView, id);
      if (problemContent == null) {
        break missingId;
      }

      id = R.id.problem_content_title;
      TextView problemContentTitle = ViewBindings.findChildViewById(rootView, id);
      if (problemContentTitle == null) {
        break missingId;
      }

      id = R.id.problem_report_title;
      View problemReportTitle = ViewBindings.findChildViewById(rootView, id);
      if (problemReportTitle == null) {
        break missingId;
      }
      // The included title is found as a plain View and then handed to TitleLayoutBinding.bind;
      // only the resulting binding is kept.
      TitleLayoutBinding binding_problemReportTitle = TitleLayoutBinding.bind(problemReportTitle);

      id = R.id.report_with_location;
      View reportWithLocation = ViewBindings.findChildViewById(rootView, id);
      if (reportWithLocation == null) {
        break missingId;
      }
      // Each included item view is converted as soon as it is found. If a later lookup fails,
      // these bindings are simply dropped along with the rest.
      ViewProblemReportItemBinding binding_reportWithLocation = ViewProblemReportItemBinding.bind(reportWithLocation);

      id = R.id.response_email;
      TextView responseEmail = ViewBindings.findChildViewById(rootView, id);
      if (responseEmail == null) {
        break missingId;
      }

      id = R.id.send_img_title;
      TextView sendImgTitle = ViewBindings.findChildViewById(rootView, id);
      if (sendImgTitle == null) {
        break missingId;
      }

      id = R.id.suggestion;
      View suggestion = ViewBindings.findChildViewById(rootView, id);
      if (suggestion == null) {
        break missingId;
      }
      ViewProblemReportItemBinding binding_suggestion = ViewProblemReportItemBinding.bind(suggestion);

      id = R.id.suggestion_category;
      View suggestionCategory = ViewBindings.findChildViewById(rootView, id);
      if (suggestionCategory == null) {
        break missingId;
      }
      ViewProblemReportItemBinding binding_suggestionCategory = ViewProblemReportItemBinding.bind(suggestionCategory);

      id = R.id.system_info;
      View systemInfo = ViewBindings.findChildViewById(rootView, id);
      if (systemInfo == null) {
        break missingId;
      }
      ViewProblemReportItemBinding binding_systemInfo = ViewProblemReportItemBinding.bind(systemInfo);

      id = R.id.upload_img;
      ImageView uploadImg = ViewBindings.findChildViewById(rootView, id);
      if (uploadImg == null) {
        break missingId;
      }

      id = R.id.upload_img_view;
      // findChildViewById returns a generic type, so a view of another class under this id fails
      // with ClassCastException at this assignment rather than taking the null branch.
      RelativeLayout uploadImgView = ViewBindings.findChildViewById(rootView, id);
      if (uploadImgView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout; it runs
      // only after all thirteen lookups succeed.
      return new ActivityProblemReportBinding((ConstraintLayout) rootView, dropUploadImg,
          emailContent, problemContent, problemContentTitle, binding_problemReportTitle,
          binding_reportWithLocation, responseEmail, sendImgTitle, binding_suggestion,
          binding_suggestionCategory, binding_systemInfo, uploadImg, uploadImgView);
    }
    // getResourceName turns the int id into its full package:type/entry name, which is the name
    // the exception message shows.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
