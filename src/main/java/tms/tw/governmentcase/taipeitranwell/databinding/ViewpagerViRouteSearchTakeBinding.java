package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * The type Viewpager vi route search take binding.
 */
public final class ViewpagerViRouteSearchTakeBinding implements ViewBinding {
  /**
   * Root LinearLayout of viewpager_vi_route_search_take, which holds a single required
   * RecyclerView.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private ViewpagerViRouteSearchTakeBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate viewpager vi route search take binding.
   *
   * @param inflater the inflater
   * @return the viewpager vi route search take binding
   */
  @NonNull
  public static ViewpagerViRouteSearchTakeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate viewpager vi route search take binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the viewpager vi route search take binding
   */
  @NonNull
  public static ViewpagerViRouteSearchTakeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is returned rather than the parent because attaching is deferred. The parent, when
    // given, only generates layout params and must be non-null if attachToParent is true.
    View root = inflater.inflate(R.layout.viewpager_vi_route_search_take, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind viewpager vi route search take binding.
   *
   * @param rootView the root view
   * @return the viewpager vi route search take binding
   */
  @NonNull
  public static ViewpagerViRouteSearchTakeBinding bind(@NonNull View rootView) {
    // The lookup records its id so a missing view can be reported.
    int id;
    // There is one required view; if recycler_view is absent the block breaks and the exception
    // names it.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The layout root must be a LinearLayout, or this cast throws.
      return new ViewpagerViRouteSearchTakeBinding((LinearLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
