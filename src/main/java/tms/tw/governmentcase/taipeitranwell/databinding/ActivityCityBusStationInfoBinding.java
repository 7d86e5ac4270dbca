/*
 * Binds the activity_city_bus_station_info layout, a ConstraintLayout root with an included title
 * area and a WebView. bind finds the title view first and wraps it with TitleLayoutBinding.bind,
 * then looks up web_view. The first id it cannot find ends in a NullPointerException naming it.
 * inflate creates the layout and passes the root to bind.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityCityBusStationInfoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TitleLayoutBinding title;

  @NonNull
  public final WebView webView;

  private ActivityCityBusStationInfoBinding(@NonNull ConstraintLayout rootView,
      @NonNull TitleLayoutBinding title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCityBusStationInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCityBusStationInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent only supplies layout params here; adding the root to it is left to the attachToParent
    // check, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.activity_city_bus_station_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCityBusStationInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    missingId: {
      id = R.id.title;
      View title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      // The wrapping happens before web_view is looked up, so an exception from the nested bind is
      // thrown before web_view is checked.
      TitleLayoutBinding binding_title = TitleLayoutBinding.bind(title);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast needs the view passed to bind to be a ConstraintLayout.
      return new ActivityCityBusStationInfoBinding((ConstraintLayout) rootView, binding_title,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
