/*
 * Binds the adapter_api_demo_list row layout. The root RelativeLayout doubles as itemLayout01, and
 * two text views are found by id beneath it. Both inflate overloads end in bind, which throws with
 * the resource name of the first absent text view.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AdapterApiDemoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout itemLayout01;

  @NonNull
  public final TextView txt01;

  @NonNull
  public final TextView txt02;

  private AdapterApiDemoListBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout itemLayout01, @NonNull TextView txt01, @NonNull TextView txt02) {
    this.rootView = rootView;
    this.itemLayout01 = itemLayout01;
    this.txt01 = txt01;
    this.txt02 = txt02;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterApiDemoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterApiDemoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the inflater returns the row itself. The optional addView
    // then attaches it, which needs a non-null parent.
    View root = inflater.inflate(R.layout.adapter_api_demo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterApiDemoListBinding bind(@NonNull View rootView) {
    // The root view itself serves as the item layout.
    RelativeLayout itemLayout01 = (RelativeLayout) rootView;

    // Each lookup records its id so a missing view can be reported by name.
    int id;
    // The root cast happens before any lookup, so a root of another type fails with
    // ClassCastException before either id is checked. Otherwise txt_01 is checked before txt_02,
    // and the first one missing is reported.
    missingId: {
      id = R.id.txt_01;
      TextView txt01 = ViewBindings.findChildViewById(rootView, id);
      if (txt01 == null) {
        break missingId;
      }

      id = R.id.txt_02;
      TextView txt02 = ViewBindings.findChildViewById(rootView, id);
      if (txt02 == null) {
        break missingId;
      }

      return new AdapterApiDemoListBinding((RelativeLayout) rootView, itemLayout01, txt01, txt02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
