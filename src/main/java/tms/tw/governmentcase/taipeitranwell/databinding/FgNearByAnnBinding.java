/*
 * Gives typed access to the Banner inside a ConstraintLayout root for a nearby-announcement
 * layout. The inflate methods inflate that layout and pass the result to bind, which checks for
 * the banner and refuses to build a binding without it.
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

import com.youth.banner.Banner;

import tms.tw.governmentcase.taipeitranwell.R;

public final class FgNearByAnnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Banner banner;

  /**
   * Private, so each instance comes from bind with both views already checked.
   */
  private FgNearByAnnBinding(@NonNull ConstraintLayout rootView, @NonNull Banner banner) {
    this.rootView = rootView;
    this.banner = banner;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgNearByAnnBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Same pattern as the drawer header: inflate without attaching, then call addView only on
   * request, which needs a non-null parent when attachToParent is true.
   */
  @NonNull
  public static FgNearByAnnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fg_near_by_ann, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgNearByAnnBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.banner;
      Banner banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      // Casting the root to ConstraintLayout throws ClassCastException if the inflated or supplied
      // view has another root type.
      return new FgNearByAnnBinding((ConstraintLayout) rootView, banner);
    }
    // After the break, id is R.id.banner, the only ID checked, so this message always names that
    // view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
