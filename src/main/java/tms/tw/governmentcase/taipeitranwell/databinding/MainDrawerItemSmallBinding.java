/*
 * Binds the main_drawer_item_small layout: a LinearLayout root with an ImageView, a SwitchCompat
 * and a TextView, under the same ids used by the main_drawer_item binding. Either inflate overload
 * builds the tree and passes it to bind. bind resolves imgView, switch_btn and txtView in that
 * order and throws a NullPointerException naming the first missing one.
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
import androidx.appcompat.widget.SwitchCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class MainDrawerItemSmallBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Found under the same id imgView as in the main_drawer_item binding, so both layouts must keep
   * that id for their bind to succeed.
   */
  @NonNull
  public final ImageView imgView;

  @NonNull
  public final SwitchCompat switchBtn;

  @NonNull
  public final TextView txtView;

  private MainDrawerItemSmallBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgView,
      @NonNull SwitchCompat switchBtn, @NonNull TextView txtView) {
    this.rootView = rootView;
    this.imgView = imgView;
    this.switchBtn = switchBtn;
    this.txtView = txtView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MainDrawerItemSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerItemSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so inflate returns this layout's root rather than parent; parent only
    // supplies LayoutParams.
    View root = inflater.inflate(R.layout.main_drawer_item_small, parent, false);
    // A true attachToParent requires a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerItemSmallBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Any null lookup breaks out to the throw, so all three fields are non-null in a built
    // binding.
    missingId: {
      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // The SwitchCompat local means a view of another class under switch_btn throws
      // ClassCastException on this assignment.
      id = R.id.switch_btn;
      SwitchCompat switchBtn = ViewBindings.findChildViewById(rootView, id);
      if (switchBtn == null) {
        break missingId;
      }

      id = R.id.txtView;
      TextView txtView = ViewBindings.findChildViewById(rootView, id);
      if (txtView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new MainDrawerItemSmallBinding((LinearLayout) rootView, imgView, switchBtn, txtView);
    }
    // id names the failed lookup; for example, if only txtView is absent, the message ends in
    // id/txtView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
