/*
 * Binds the fragment_my_fav_main layout, a LinearLayout root holding a ViewPager, a TabLayout, two
 * text views and a ConstraintLayout, to typed final fields. inflate creates the tree and passes it
 * to bind. bind finds the five children by id in a fixed order and constructs the binding only
 * when all are present; otherwise it throws with the missing id's name.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;

public final class FragmentMyFavMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ViewPager pager;

  @NonNull
  public final TabLayout tabs;

  @NonNull
  public final TextView textEdit;

  @NonNull
  public final TextView tit;

  @NonNull
  public final ConstraintLayout title;

  /**
   * Only bind calls this, after checking that every view exists.
   */
  private FragmentMyFavMainBinding(@NonNull LinearLayout rootView, @NonNull ViewPager pager,
      @NonNull TabLayout tabs, @NonNull TextView textEdit, @NonNull TextView tit,
      @NonNull ConstraintLayout title) {
    this.rootView = rootView;
    this.pager = pager;
    this.tabs = tabs;
    this.textEdit = textEdit;
    this.tit = tit;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMyFavMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent: the root LinearLayout's layout_* attributes are ignored and nothing is
    // attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMyFavMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Kept unattached so root is the LinearLayout itself. attachToParent true depends on a
    // non-null parent for addView.
    View root = inflater.inflate(R.layout.fragment_my_fav_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMyFavMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first absent child ends the search: with pager found but tabs missing, id stays
    // R.id.tabs and that name is reported.
    missingId: {
      id = R.id.pager;
      ViewPager pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      id = R.id.tabs;
      TabLayout tabs = ViewBindings.findChildViewById(rootView, id);
      if (tabs == null) {
        break missingId;
      }

      id = R.id.textEdit;
      TextView textEdit = ViewBindings.findChildViewById(rootView, id);
      if (textEdit == null) {
        break missingId;
      }

      id = R.id.tit;
      TextView tit = ViewBindings.findChildViewById(rootView, id);
      if (tit == null) {
        break missingId;
      }

      id = R.id.title;
      ConstraintLayout title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new FragmentMyFavMainBinding((LinearLayout) rootView, pager, tabs, textEdit, tit,
          title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
