/*
 * Binds the adapter_setting_noti_dist layout: a ConstraintLayout root holding a distance text and
 * an icon. The inflate overloads build the tree and pass it to bind. bind finds distText and then
 * icon, and throws a NullPointerException naming the first missing one, so a returned binding
 * always holds both views.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class AdapterSettingNotiDistBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView distText;

  @NonNull
  public final ImageView icon;

  private AdapterSettingNotiDistBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView distText, @NonNull ImageView icon) {
    this.rootView = rootView;
    this.distText = distText;
    this.icon = icon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the view is not attached and gets no container layout params.
   */
  @NonNull
  public static AdapterSettingNotiDistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is told not to attach. When attachToParent is true, addView is called on parent
   * afterwards, so parent must then be non-null.
   */
  @NonNull
  public static AdapterSettingNotiDistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.adapter_setting_noti_dist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * distText is checked before icon, so if both are missing only distText is named. The cast in
   * the return also requires a ConstraintLayout root.
   */
  @NonNull
  public static AdapterSettingNotiDistBinding bind(@NonNull View rootView) {
    // On a missing view, break out with its id left in 'id'.
    int id;
    missingId: {
      id = R.id.distText;
      TextView distText = ViewBindings.findChildViewById(rootView, id);
      if (distText == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      return new AdapterSettingNotiDistBinding((ConstraintLayout) rootView, distText, icon);
    }
    // The numeric id left in id is converted to its package:type/name string for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
