/*
 * Binds the activity_vi_route_search_to layout, rooted at a LinearLayout, to 11 typed view fields
 * that include a RecyclerView and an EditText. inflate builds the view tree and passes it to bind.
 * bind finds each required child by id and fails fast with a NullPointerException naming the first
 * missing one; otherwise it builds an instance whose final fields never change. getRoot returns
 * the root passed to bind.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityViRouteSearchToBinding implements ViewBinding {
  /**
   * Must be a LinearLayout, because bind casts its argument to that type when building the
   * instance.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final ImageView home;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final EditText searchInputText;

  @NonNull
  public final ImageView searchKbImg;

  @NonNull
  public final ConstraintLayout searchKbLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final TextView txt01;

  private ActivityViRouteSearchToBinding(@NonNull LinearLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout backBtn, @NonNull ImageView home, @NonNull LinearLayout homeBtn,
      @NonNull RecyclerView recyclerView, @NonNull EditText searchInputText,
      @NonNull ImageView searchKbImg, @NonNull ConstraintLayout searchKbLayout,
      @NonNull TextView title, @NonNull ConstraintLayout titleLayout, @NonNull TextView txt01) {
    this.rootView = rootView;
    this.back = back;
    this.backBtn = backBtn;
    this.home = home;
    this.homeBtn = homeBtn;
    this.recyclerView = recyclerView;
    this.searchInputText = searchInputText;
    this.searchKbImg = searchKbImg;
    this.searchKbLayout = searchKbLayout;
    this.title = title;
    this.titleLayout = titleLayout;
    this.txt01 = txt01;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViRouteSearchToBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and attachToParent false, so the caller gets a detached root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViRouteSearchToBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the result is the layout's own root rather than parent. parent
    // still supplies layout params.
    View root = inflater.inflate(R.layout.activity_vi_route_search_to, parent, false);
    // Requires a non-null parent when true, because addView is called on it directly. Attaching
    // happens before bind, so a later failure leaves the root inside parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViRouteSearchToBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step records the id in id and searches the root's descendants. A null result breaks
    // here with id naming that view, and no further lookups run.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      LinearLayout homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      // Typed as RecyclerView. An element with this id but of another class makes the assignment
      // cast throw ClassCastException instead of the missing-view error.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.search_input_text;
      EditText searchInputText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputText == null) {
        break missingId;
      }

      id = R.id.searchKbImg;
      ImageView searchKbImg = ViewBindings.findChildViewById(rootView, id);
      if (searchKbImg == null) {
        break missingId;
      }

      id = R.id.search_kb_layout;
      ConstraintLayout searchKbLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchKbLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.txt_01;
      TextView txt01 = ViewBindings.findChildViewById(rootView, id);
      if (txt01 == null) {
        break missingId;
      }

      // Reached only after all 11 lookups returned non-null views.
      return new ActivityViRouteSearchToBinding((LinearLayout) rootView, back, backBtn, home,
          homeBtn, recyclerView, searchInputText, searchKbImg, searchKbLayout, title, titleLayout,
          txt01);
    }
    // Builds the error from the resource name, so a missing recycler_view gives a message ending
    // in id/recycler_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
