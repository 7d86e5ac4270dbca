/*
 * Binds the problem-report screen's views to fields of ProblemReportActivity and sends their
 * clicks to its handler methods. The constructor finds each view by id under a root view and
 * stores it in the activity. For each clickable view it also keeps a private copy here, so unbind
 * can detach the listener later. Each listener holds the activity, so unbind should run once the
 * views are no longer needed, and only once, since a second call throws.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.settings;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * implementation : ViewBinding class (library: butterknife) for ProblemReportActivity
 */
public class ProblemReportActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and a null value is how a repeated unbind is
     * detected.
     */
    private ProblemReportActivity target;

    /**
     * Clickable views are kept here only so unbind can clear their listeners. The upload-image,
     * send and back views have no matching field in the activity.
     */
    private View suggestionView;
    private View suggestionCategoryView;
    private View locationView;
    private View dropUploadImgView;
    private View uploadImgView;
    private View sendProblemView;
    private View backView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must already
     * be set or the required lookups fail.
     */
    public ProblemReportActivity_ViewBinding(ProblemReportActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each findRequiredView call throws if the id is absent under source. A layout that lacks any
     * of these ids therefore fails here, not later as a null field.
     */
    public ProblemReportActivity_ViewBinding(final ProblemReportActivity target, View source) {
        this.target = target;

        View view;
        target.mProblemReportTitle = Utils.findRequiredView(source, R.id.problem_report_title, "field 'mProblemReportTitle'");
        target.mSystemInfo = Utils.findRequiredView(source, R.id.system_info, "field 'mSystemInfo'");
        view = Utils.findRequiredView(source, R.id.suggestion, "field 'mSuggestion' and method 'OnSuggestionClick'");
        target.mSuggestion = view;
        suggestionView = view;
        // DebouncingOnClickListener drops a repeat click that arrives before it re-enables, so a
        // double tap reaches OnSuggestionClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSuggestionClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.suggestion_category, "field 'mSuggestionCategory' and method 'OnSuggestionCategoryClick'");
        target.mSuggestionCategory = view;
        suggestionCategoryView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSuggestionCategoryClick();
            }
        });
        target.mProblemContent = Utils.findRequiredViewAsType(source, R.id.problem_content, "field 'mProblemContent'", EditText.class);
        view = Utils.findRequiredView(source, R.id.report_with_location, "field 'mLocation' and method 'OnSendLocationClick'");
        target.mLocation = view;
        locationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSendLocationClick();
            }
        });
        target.mEmail = Utils.findRequiredViewAsType(source, R.id.email_content, "field 'mEmail'", EditText.class);
        target.mUploadImg = Utils.findRequiredViewAsType(source, R.id.upload_img, "field 'mUploadImg'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.drop_upload_img, "field 'mDropUploadImageVw' and method 'OnDropImg'");
        // The view is found untyped for the listener but cast to ImageView for the field, so a
        // view of another type under this id throws here.
        target.mDropUploadImageVw = Utils.castView(view, R.id.drop_upload_img, "field 'mDropUploadImageVw'", ImageView.class);
        dropUploadImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnDropImg();
            }
        });
        // This view and the two title-bar views below are bound only for their clicks; the
        // activity keeps no field for them.
        view = Utils.findRequiredView(source, R.id.upload_img_view, "method 'OnUploadImgClick'");
        uploadImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnUploadImgClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.right_tv, "method 'OnSendProblem'");
        sendProblemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnSendProblem();
            }
        });
        view = Utils.findRequiredView(source, R.id.left_tv, "method 'OnBackClick'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnBackClick();
            }
        });
    }

    @Override
    public void unbind() {
        ProblemReportActivity target = this.target;
        // A second unbind finds target already null and throws rather than running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProblemReportTitle = null;
        target.mSystemInfo = null;
        target.mSuggestion = null;
        target.mSuggestionCategory = null;
        target.mProblemContent = null;
        target.mLocation = null;
        target.mEmail = null;
        target.mUploadImg = null;
        target.mDropUploadImageVw = null;

        // Removing each listener drops the anonymous object that captured the activity. Nulling
        // the private copies then lets the views themselves be released.
        suggestionView.setOnClickListener(null);
        suggestionView = null;
        suggestionCategoryView.setOnClickListener(null);
        suggestionCategoryView = null;
        locationView.setOnClickListener(null);
        locationView = null;
        dropUploadImgView.setOnClickListener(null);
        dropUploadImgView = null;
        uploadImgView.setOnClickListener(null);
        uploadImgView = null;
        sendProblemView.setOnClickListener(null);
        sendProblemView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
