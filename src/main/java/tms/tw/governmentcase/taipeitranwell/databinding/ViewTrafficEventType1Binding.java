/*
 * Binds a traffic event layout of six CustomTextViews under a ConstraintLayout root. bind looks up
 * content1 through content6 in order, with no nested bindings, and throws a NullPointerException
 * naming the first absent ID. It builds the binding only when all six exist. The inflate overloads
 * create the tree and leave every check to bind.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ViewTrafficEventType1Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The six fields are independent views, each matched to the ID of the same number; for example,
   * content3 comes from R.id.content3.
   */
  @NonNull
  public final CustomTextView content1;

  @NonNull
  public final CustomTextView content2;

  @NonNull
  public final CustomTextView content3;

  @NonNull
  public final CustomTextView content4;

  @NonNull
  public final CustomTextView content5;

  @NonNull
  public final CustomTextView content6;

  private ViewTrafficEventType1Binding(@NonNull ConstraintLayout rootView,
      @NonNull CustomTextView content1, @NonNull CustomTextView content2,
      @NonNull CustomTextView content3, @NonNull CustomTextView content4,
      @NonNull CustomTextView content5, @NonNull CustomTextView content6) {
    this.rootView = rootView;
    this.content1 = content1;
    this.content2 = content2;
    this.content3 = content3;
    this.content4 = content4;
    this.content5 = content5;
    this.content6 = content6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewTrafficEventType1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewTrafficEventType1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent gives the root its layout params; attachment is done below, so attachToParent set
    // to true needs a non-null parent.
    View root = inflater.inflate(R.layout.view_traffic_event_type1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewTrafficEventType1Binding bind(@NonNull View rootView) {
    // A missing child view breaks out of the block to report its ID.
    int id;
    missingId: {
      // Lookups run in numeric order, so a layout lacking both content2 and content5 reports
      // content2.
      id = R.id.content1;
      // A view with this ID that is not a CustomTextView fails the typed assignment with
      // ClassCastException rather than the missing-ID message.
      CustomTextView content1 = ViewBindings.findChildViewById(rootView, id);
      if (content1 == null) {
        break missingId;
      }

      id = R.id.content2;
      CustomTextView content2 = ViewBindings.findChildViewById(rootView, id);
      if (content2 == null) {
        break missingId;
      }

      id = R.id.content3;
      CustomTextView content3 = ViewBindings.findChildViewById(rootView, id);
      if (content3 == null) {
        break missingId;
      }

      id = R.id.content4;
      CustomTextView content4 = ViewBindings.findChildViewById(rootView, id);
      if (content4 == null) {
        break missingId;
      }

      id = R.id.content5;
      CustomTextView content5 = ViewBindings.findChildViewById(rootView, id);
      if (content5 == null) {
        break missingId;
      }

      id = R.id.content6;
      CustomTextView content6 = ViewBindings.findChildViewById(rootView, id);
      if (content6 == null) {
        break missingId;
      }

      // Reached only after all six lookups succeed; the cast requires the layout root to be a
      // ConstraintLayout.
      return new ViewTrafficEventType1Binding((ConstraintLayout) rootView, content1, content2,
          content3, content4, content5, content6);
    }
    // id still holds the ID whose lookup failed, so the message names that view in
    // package:type/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
