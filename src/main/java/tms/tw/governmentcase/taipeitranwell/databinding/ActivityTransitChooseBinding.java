/*
 * Binds the activity_transit_choose layout, exposing a search input with its clear button, a
 * FloatingGroupList for results, two included place rows and a title image. inflate inflates
 * detached, optionally attaches to parent, and passes the root to bind. bind searches six ids in a
 * fixed order and wraps the two included rows in ItemTravelPlaceBinding. It builds the object only
 * when every id is found; the first absent one ends in a NullPointerException naming it.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.draranix.widget.floatinggrouplist.FloatingGroupList;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityTransitChooseBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView clearSearch;

  @NonNull
  public final EditText searchInput;

  @NonNull
  public final FloatingGroupList searchResultList;

  /**
   * searchUseLocation and searchUseMap are separate ItemTravelPlaceBinding instances, each bound
   * from its own included view.
   */
  @NonNull
  public final ItemTravelPlaceBinding searchUseLocation;

  @NonNull
  public final ItemTravelPlaceBinding searchUseMap;

  @NonNull
  public final ImageView titleLeftImg;

  private ActivityTransitChooseBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView clearSearch, @NonNull EditText searchInput,
      @NonNull FloatingGroupList searchResultList, @NonNull ItemTravelPlaceBinding searchUseLocation,
      @NonNull ItemTravelPlaceBinding searchUseMap, @NonNull ImageView titleLeftImg) {
    this.rootView = rootView;
    this.clearSearch = clearSearch;
    this.searchInput = searchInput;
    this.searchResultList = searchResultList;
    this.searchUseLocation = searchUseLocation;
    this.searchUseMap = searchUseMap;
    this.titleLeftImg = titleLeftImg;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTransitChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTransitChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true requires a non-null parent, because the root is added with addView
    // rather than by the inflater.
    View root = inflater.inflate(R.layout.activity_transit_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTransitChooseBinding bind(@NonNull View rootView) {
    // A missing child view leaves the block with its id, reported below.
    int id;
    missingId: {
      id = R.id.clear_search;
      ImageView clearSearch = ViewBindings.findChildViewById(rootView, id);
      if (clearSearch == null) {
        break missingId;
      }

      id = R.id.search_input;
      EditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.search_result_list;
      // A view with this id but of another class fails with ClassCastException on assignment
      // rather than with the missing-id error.
      FloatingGroupList searchResultList = ViewBindings.findChildViewById(rootView, id);
      if (searchResultList == null) {
        break missingId;
      }

      id = R.id.search_use_location;
      // Included rows are found as plain Views and wrapped afterwards, so their inner children are
      // reached through the nested binding.
      View searchUseLocation = ViewBindings.findChildViewById(rootView, id);
      if (searchUseLocation == null) {
        break missingId;
      }
      ItemTravelPlaceBinding binding_searchUseLocation = ItemTravelPlaceBinding.bind(searchUseLocation);

      id = R.id.search_use_map;
      View searchUseMap = ViewBindings.findChildViewById(rootView, id);
      if (searchUseMap == null) {
        break missingId;
      }
      ItemTravelPlaceBinding binding_searchUseMap = ItemTravelPlaceBinding.bind(searchUseMap);

      id = R.id.title_left_img;
      ImageView titleLeftImg = ViewBindings.findChildViewById(rootView, id);
      if (titleLeftImg == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; any other root type throws ClassCastException.
      return new ActivityTransitChooseBinding((LinearLayout) rootView, clearSearch, searchInput,
          searchResultList, binding_searchUseLocation, binding_searchUseMap, titleLeftImg);
    }
    // Example: if the first three ids are found but search_use_location is not, the message ends
    // with id/search_use_location, and search_use_map and title_left_img are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
