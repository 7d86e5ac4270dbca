/*
 * Binds a LinearLayout root and two TextViews of one list item. inflate creates the view tree and
 * calls bind, which looks up txt_01 and then txt_02 by id, and builds the instance only if both
 * exist. Otherwise it throws a NullPointerException with the absent view's resource name.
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

public final class AdapterCmsListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView txt01;

  @NonNull
  public final TextView txt02;

  private AdapterCmsListBinding(@NonNull LinearLayout rootView, @NonNull TextView txt01,
      @NonNull TextView txt02) {
    this.rootView = rootView;
    this.txt01 = txt01;
    this.txt02 = txt02;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Typed LinearLayout, matching the cast in bind.
    return rootView;
  }

  @NonNull
  public static AdapterCmsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterCmsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params at inflation; the root is attached afterwards if
    // requested.
    View root = inflater.inflate(R.layout.adapter_cms_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterCmsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If txt_01 is absent, the block exits before txt_02 is searched, so only the first absent
      // id is ever reported.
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

      return new AdapterCmsListBinding((LinearLayout) rootView, txt01, txt02);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
