/*
 * Gives typed access to layout adapter_vi_phone: its ConstraintLayout root and the text views name
 * and phone. inflate builds the view tree and passes the root to bind. bind succeeds only when
 * both ids are found below the root.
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

public final class AdapterViPhoneBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Alias of rootView, produced by casting the root in bind.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final CustomTextView phone;

  /**
   * The constructor is private, so bind is the single place where the non-null contract of the
   * fields is checked.
   */
  private AdapterViPhoneBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout itemLayout, @NonNull CustomTextView name,
      @NonNull CustomTextView phone) {
    this.rootView = rootView;
    this.itemLayout = itemLayout;
    this.name = name;
    this.phone = phone;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViPhoneBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false).
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViPhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is left to the addView below, so the returned view is the item root, not the
    // parent.
    View root = inflater.inflate(R.layout.adapter_vi_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViPhoneBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // name is looked up before phone, so a layout missing both reports only name.
    missingId: {
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.name;
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.phone;
      CustomTextView phone = ViewBindings.findChildViewById(rootView, id);
      if (phone == null) {
        break missingId;
      }

      // The root is cast a second time here; both casts yield the same object.
      return new AdapterViPhoneBinding((ConstraintLayout) rootView, itemLayout, name, phone);
    }
    // Converts the numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
