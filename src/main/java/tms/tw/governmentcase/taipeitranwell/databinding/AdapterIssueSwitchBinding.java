/*
 * Binds the views of one switchable traffic issue row, with a title, an issue image and a
 * checkbox-style image, plus the container view. inflate expands adapter_issue_switch and
 * delegates to bind. bind looks up the four children in order, throws on the first absent one, and
 * otherwise returns a holder whose getRoot gives back the inflated ConstraintLayout.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AdapterIssueSwitchBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout objView;

  @NonNull
  public final TextView titleTxt;

  @NonNull
  public final ImageView trafficIssueCheckbox1;

  @NonNull
  public final ImageView trafficIssueImg1;

  private AdapterIssueSwitchBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout objView, @NonNull TextView titleTxt,
      @NonNull ImageView trafficIssueCheckbox1, @NonNull ImageView trafficIssueImg1) {
    this.rootView = rootView;
    this.objView = objView;
    this.titleTxt = titleTxt;
    this.trafficIssueCheckbox1 = trafficIssueCheckbox1;
    this.trafficIssueImg1 = trafficIssueImg1;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterIssueSwitchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterIssueSwitchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the row root. Any attaching is done
    // explicitly just below, which keeps the return value the same whether or not attachToParent
    // is set.
    View root = inflater.inflate(R.layout.adapter_issue_switch, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterIssueSwitchBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error path while id still
    // holds the offending id. For example, if title_txt is missing, the message names title_txt
    // and obj_view is not reported.
    missingId: {
      id = R.id.obj_view;
      LinearLayout objView = ViewBindings.findChildViewById(rootView, id);
      if (objView == null) {
        break missingId;
      }

      id = R.id.title_txt;
      TextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The checkbox is typed as an ImageView, so code using it changes its image rather than
      // calling any checked-state method.
      id = R.id.traffic_issue_checkbox1;
      ImageView trafficIssueCheckbox1 = ViewBindings.findChildViewById(rootView, id);
      if (trafficIssueCheckbox1 == null) {
        break missingId;
      }

      id = R.id.traffic_issue_img1;
      ImageView trafficIssueImg1 = ViewBindings.findChildViewById(rootView, id);
      if (trafficIssueImg1 == null) {
        break missingId;
      }

      // The root is cast only here, after all four lookups succeeded, so a non-ConstraintLayout
      // root fails with ClassCastException only once every child was found.
      return new AdapterIssueSwitchBinding((ConstraintLayout) rootView, objView, titleTxt,
          trafficIssueCheckbox1, trafficIssueImg1);
    }
    // Converts the recorded id to its package:id/name string so the exception says which view the
    // layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
