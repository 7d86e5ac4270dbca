/*
 * Binds the activity_bus_route_picture layout, whose LinearLayout root must contain a WebView with
 * the id bus_route_picture_web_view. inflate builds the layout and passes the root to bind. bind
 * looks up that single view and either wraps it together with the root or throws a
 * NullPointerException naming the missing id.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityBusRoutePictureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final WebView busRoutePictureWebView;

  private ActivityBusRoutePictureBinding(@NonNull LinearLayout rootView,
      @NonNull WebView busRoutePictureWebView) {
    this.rootView = rootView;
    this.busRoutePictureWebView = busRoutePictureWebView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBusRoutePictureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBusRoutePictureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets it supply layout params; addView then attaches
    // the root only when asked, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_bus_route_picture, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBusRoutePictureBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // With only one lookup, id is always R.id.bus_route_picture_web_view when the throw below
    // runs.
    missingId: {
      id = R.id.bus_route_picture_web_view;
      WebView busRoutePictureWebView = ViewBindings.findChildViewById(rootView, id);
      if (busRoutePictureWebView == null) {
        break missingId;
      }

      // The cast needs the bound root to be a LinearLayout; any other root type fails here with a
      // ClassCastException even though the lookup succeeded.
      return new ActivityBusRoutePictureBinding((LinearLayout) rootView, busRoutePictureWebView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
