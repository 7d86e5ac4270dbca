package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * The type Alert progressbar binding.
 */
public final class AlertProgressbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The Progress bar.
   */
  @NonNull
  public final ProgressBar progressBar;

  /**
   * The Progress message.
   */
  @NonNull
  public final TextView progressMessage;

  private AlertProgressbarBinding(@NonNull RelativeLayout rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView progressMessage) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.progressMessage = progressMessage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate alert progressbar binding.
   *
   * @param inflater the inflater
   * @return the alert progressbar binding
   */
  @NonNull
  public static AlertProgressbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate alert progressbar binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the alert progressbar binding
   */
  @NonNull
  public static AlertProgressbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed on. Inflating unattached and then calling addView keeps the
    // returned view as the RelativeLayout root, which bind casts.
    View root = inflater.inflate(R.layout.alert_progressbar, parent, false);
    if (attachToParent) {
      // NullPointerException if attachToParent is true and parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind alert progressbar binding.
   *
   * @param rootView the root view
   * @return the alert progressbar binding
   */
  @NonNull
  public static AlertProgressbarBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Lookups run in declaration order and stop at the first absent view, so only that one id
    // reaches the exception even if several are missing.
    missingId: {
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, R.id.progressBar);
      if (progressBar == null) {
        id = R.id.progressBar;
        break missingId;
      }

      TextView progressMessage = ViewBindings.findChildViewById(rootView, R.id.progress_message);
      if (progressMessage == null) {
        id = R.id.progress_message;
        break missingId;
      }

      // The root cast happens only after both children are found; a root that is not a
      // RelativeLayout then fails with ClassCastException.
      return new AlertProgressbarBinding((RelativeLayout) rootView, progressBar, progressMessage);
    }

    String missingId = rootView.getResources().getResourceName(id);
    // Thrown as NullPointerException rather than returning null, which keeps the @NonNull return.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
