/*
 * Links layout adapter_vi_res_list to typed fields: a LinearLayout root, a plain TextView
 * estimatetime and three CustomTextView fields, txt01 to txt03. inflate produces the tree, and
 * bind resolves each child by id. bind stops at the first missing id and throws with its name; on
 * success, the private constructor stores every reference once.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterViResListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A plain TextView, while the txt fields are CustomTextView; the lookup in bind is assigned to
   * this declared type.
   */
  @NonNull
  public final TextView estimatetime;

  /**
   * The root itself, also returned by getRoot.
   */
  @NonNull
  public final LinearLayout itemLayout01;

  @NonNull
  public final CustomTextView txt01;

  @NonNull
  public final CustomTextView txt02;

  @NonNull
  public final CustomTextView txt03;

  /**
   * txt01, txt02 and txt03 share a type, so bind must pass them in this order. A swap would still
   * compile but bind the wrong views.
   */
  private AdapterViResListBinding(@NonNull LinearLayout rootView, @NonNull TextView estimatetime,
      @NonNull LinearLayout itemLayout01, @NonNull CustomTextView txt01,
      @NonNull CustomTextView txt02, @NonNull CustomTextView txt03) {
    this.rootView = rootView;
    this.estimatetime = estimatetime;
    this.itemLayout01 = itemLayout01;
    this.txt01 = txt01;
    this.txt02 = txt02;
    this.txt03 = txt03;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViResListBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViResListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and attaching manually keeps the return value the inflated root.
    View root = inflater.inflate(R.layout.adapter_vi_res_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViResListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    missingId: {
      // Checked first, so when estimatetime is missing no txt lookup runs and the message names
      // estimatetime.
      id = R.id.estimatetime;
      TextView estimatetime = ViewBindings.findChildViewById(rootView, id);
      if (estimatetime == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      LinearLayout itemLayout01 = (LinearLayout) rootView;

      id = R.id.txt_01;
      CustomTextView txt01 = ViewBindings.findChildViewById(rootView, id);
      if (txt01 == null) {
        break missingId;
      }

      id = R.id.txt_02;
      CustomTextView txt02 = ViewBindings.findChildViewById(rootView, id);
      if (txt02 == null) {
        break missingId;
      }

      id = R.id.txt_03;
      CustomTextView txt03 = ViewBindings.findChildViewById(rootView, id);
      if (txt03 == null) {
        break missingId;
      }

      return new AdapterViResListBinding((LinearLayout) rootView, estimatetime, itemLayout01, txt01,
          txt02, txt03);
    }
    // For example, a missing txt_02 gives a message ending in id/txt_02; the id keeps the
    // underscore that the field name txt02 drops.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
