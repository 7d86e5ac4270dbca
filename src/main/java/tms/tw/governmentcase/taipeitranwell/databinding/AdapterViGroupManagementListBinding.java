/*
 * Binds the ConstraintLayout root of layout adapter_vi_group_management_list, its two image views
 * and its title text view to final fields. inflate creates the views and hands the root to bind.
 * bind looks up each required child by id, then either constructs the binding or throws an
 * exception naming the first id it could not find.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterViGroupManagementListBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView btDelete;

  @NonNull
  public final ImageView btModify;

  /**
   * Refers to the root view itself, not a child; bind casts the root rather than searching for it.
   */
  @NonNull
  public final ConstraintLayout itemLayout01;

  @NonNull
  public final CustomTextView title01;

  private AdapterViGroupManagementListBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView btDelete, @NonNull ImageView btModify,
      @NonNull ConstraintLayout itemLayout01, @NonNull CustomTextView title01) {
    this.rootView = rootView;
    this.btDelete = btDelete;
    this.btModify = btModify;
    this.itemLayout01 = itemLayout01;
    this.title01 = title01;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViGroupManagementListBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViGroupManagementListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater derive layout params. false keeps the returned view the
    // layout root, since with true the inflater would return the parent instead.
    View root = inflater.inflate(R.layout.adapter_vi_group_management_list, parent, false);
    if (attachToParent) {
      // A true flag needs a non-null parent; otherwise addView throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViGroupManagementListBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // Lookups run in field order: bt_delete, then bt_modify, then title_01. When several children
    // are missing, only the first of these is reported.
    missingId: {
      id = R.id.bt_delete;
      ImageView btDelete = ViewBindings.findChildViewById(rootView, id);
      if (btDelete == null) {
        break missingId;
      }

      id = R.id.bt_modify;
      ImageView btModify = ViewBindings.findChildViewById(rootView, id);
      if (btModify == null) {
        break missingId;
      }

      // The cast comes after two lookups here. A root of the wrong type that also lacks bt_delete
      // therefore fails with the missing-id error, not a ClassCastException.
      ConstraintLayout itemLayout01 = (ConstraintLayout) rootView;

      id = R.id.title_01;
      CustomTextView title01 = ViewBindings.findChildViewById(rootView, id);
      if (title01 == null) {
        break missingId;
      }

      return new AdapterViGroupManagementListBinding((ConstraintLayout) rootView, btDelete, btModify,
          itemLayout01, title01);
    }
    // id still holds the value set just before the failing lookup, which is why each step assigns
    // id first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
