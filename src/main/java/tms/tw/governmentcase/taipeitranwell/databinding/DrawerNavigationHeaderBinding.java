/*
 * Wraps the navigation drawer header layout, whose root is a LinearLayout holding one TextView, so
 * callers get that view with a type and without a lookup of their own. Both inflate methods end in
 * bind, which can also take a view that is already inflated; a binding exists only once bind has
 * found the child.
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

public final class DrawerNavigationHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView drawerTxtHeader;

  private DrawerNavigationHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView drawerTxtHeader) {
    this.rootView = rootView;
    this.drawerTxtHeader = drawerTxtHeader;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DrawerNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passes false to the inflater so parent only supplies layout parameters; the view is added by
   * hand below, so parent must be non-null whenever attachToParent is true.
   */
  @NonNull
  public static DrawerNavigationHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.drawer_navigation_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DrawerNavigationHeaderBinding bind(@NonNull View rootView) {
    // Look up each required child; the first one missing is reported by its ID.
    int id;
    missingId: {
      id = R.id.drawer_txtHeader;
      TextView drawerTxtHeader = ViewBindings.findChildViewById(rootView, id);
      if (drawerTxtHeader == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException instead of the missing-view error.
      return new DrawerNavigationHeaderBinding((LinearLayout) rootView, drawerTxtHeader);
    }
    // Reached only through the break, so id still holds R.id.drawer_txtHeader and its full
    // resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
