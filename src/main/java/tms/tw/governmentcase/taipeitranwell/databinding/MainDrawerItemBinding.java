/*
 * Binds the main_drawer_item layout, a LinearLayout root with an ImageView, a SwitchCompat and a
 * TextView. Both inflate overloads end in bind. bind looks up imgView, switch_btn and txtView in
 * that order and throws a NullPointerException naming the first one absent. The fields are set
 * once by the private constructor.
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

public final class MainDrawerItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgView;

  /**
   * Typed as SwitchCompat, so the view with id switch_btn must be that class or a subclass, or the
   * assignment in bind throws ClassCastException.
   */
  @NonNull
  public final SwitchCompat switchBtn;

  @NonNull
  public final TextView txtView;

  private MainDrawerItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgView,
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
  public static MainDrawerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MainDrawerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that root is this layout's own top view; parent only shapes
    // its LayoutParams.
    View root = inflater.inflate(R.layout.main_drawer_item, parent, false);
    // A true attachToParent requires a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MainDrawerItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each lookup that returns null leaves this block through break, skipping the return.
    missingId: {
      id = R.id.imgView;
      ImageView imgView = ViewBindings.findChildViewById(rootView, id);
      if (imgView == null) {
        break missingId;
      }

      // The middle id is snake_case while imgView and txtView are camelCase; each reference has to
      // match the layout's spelling exactly.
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

      // The root must be a LinearLayout for this cast.
      return new MainDrawerItemBinding((LinearLayout) rootView, imgView, switchBtn, txtView);
    }
    // Example: if switch_btn is missing, imgView was found, id is R.id.switch_btn, and txtView is
    // never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
