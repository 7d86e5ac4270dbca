/*
 * Binds a RelativeLayout root and two TextViews for one list item, with the root exposed a second
 * time as itemLayout01. bind casts the root for that field, then looks up txt_01 and txt_02 by id.
 * If either is absent, it throws a NullPointerException naming it, so every returned binding has
 * all fields set.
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

public final class AdapterDbDemoListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Refers to the same view as rootView; bind assigns it by cast, not by a child lookup.
   */
  @NonNull
  public final RelativeLayout itemLayout01;

  @NonNull
  public final TextView txt01;

  @NonNull
  public final TextView txt02;

  private AdapterDbDemoListBinding(@NonNull RelativeLayout rootView,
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
  public static AdapterDbDemoListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterDbDemoListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_db_demo_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // attachToParent true requires a non-null parent, since addView is called on it.
    return bind(root);
  }

  @NonNull
  public static AdapterDbDemoListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast throws ClassCastException for a root of another type, before any child is
      // searched.
      RelativeLayout itemLayout01 = (RelativeLayout) rootView;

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

      return new AdapterDbDemoListBinding((RelativeLayout) rootView, itemLayout01, txt01, txt02);
    }
    // At this point id can only be txt_01 or txt_02.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
