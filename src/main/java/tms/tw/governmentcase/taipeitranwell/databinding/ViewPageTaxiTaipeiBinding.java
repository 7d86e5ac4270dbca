/*
 * Wraps the taxi page layout, a ConstraintLayout holding a no-data image, no-data text, a
 * RecyclerView and a TabLayout, in one object with a typed field per child. Callers either inflate
 * the layout through one of the two inflate methods or hand an existing view to bind. Both routes
 * end in bind, which resolves every child by id and is the only place the private constructor is
 * called. If any child is missing, no binding is returned and an exception names the first absent
 * id.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.tabs.TabLayout;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ViewPageTaxiTaipeiBinding implements ViewBinding {
  /**
   * Returned by getRoot; every public field below is a child found under this view.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView noDataImg;

  @NonNull
  public final CustomTextView noDataTxt;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TabLayout taxiTab;

  private ViewPageTaxiTaipeiBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView noDataImg, @NonNull CustomTextView noDataTxt,
      @NonNull RecyclerView recyclerView, @NonNull TabLayout taxiTab) {
    this.rootView = rootView;
    this.noDataImg = noDataImg;
    this.noDataTxt = noDataTxt;
    this.recyclerView = recyclerView;
    this.taxiTab = taxiTab;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPageTaxiTaipeiBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewPageTaxiTaipeiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params; attaching is
    // left to addView below, which needs a non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_page_taxi_taipei, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewPageTaxiTaipeiBinding bind(@NonNull View rootView) {
    // Breaks out on the first missing child; its id is reported in the exception.
    int id;
    // id is set before each lookup, so after a break it still holds the failing id. For example,
    // if no_data_img exists but no_data_txt does not, the message ends in a name of the form
    // package:id/no_data_txt, and recycler_view and taxi_tab are never checked.
    missingId: {
      id = R.id.no_data_img;
      ImageView noDataImg = ViewBindings.findChildViewById(rootView, id);
      if (noDataImg == null) {
        break missingId;
      }

      id = R.id.no_data_txt;
      CustomTextView noDataTxt = ViewBindings.findChildViewById(rootView, id);
      if (noDataTxt == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.taxi_tab;
      TabLayout taxiTab = ViewBindings.findChildViewById(rootView, id);
      if (taxiTab == null) {
        break missingId;
      }

      // The cast runs only after all four children are found, so a root that is not a
      // ConstraintLayout fails here with ClassCastException.
      return new ViewPageTaxiTaipeiBinding((ConstraintLayout) rootView, noDataImg, noDataTxt,
          recyclerView, taxiTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
