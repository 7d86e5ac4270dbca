/*
 * Wraps the pedestrian-detail layout, a RelativeLayout holding an included title and a WebView, in
 * one object with typed references. Both inflate overloads end in bind, which looks up each child
 * by id and turns the included title into its own TitleLayoutBinding. bind throws if a child is
 * absent, so any instance it returns has every field set.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityOtherInfoPedestrainDetailBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the nested binding built from the included title view, not the raw included view itself.
   */
  @NonNull
  public final TitleLayoutBinding title;

  @NonNull
  public final WebView webView;

  private ActivityOtherInfoPedestrainDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull TitleLayoutBinding title, @NonNull WebView webView) {
    this.rootView = rootView;
    this.title = title;
    this.webView = webView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityOtherInfoPedestrainDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityOtherInfoPedestrainDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated with attachToParent false even when attaching, so the parent still
    // supplies layout params for the root. It is then added by hand below, which means parent must
    // be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_other_info_pedestrain_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityOtherInfoPedestrainDetailBinding bind(@NonNull View rootView) {
    // On the first missing required view, breaks out with its id and throws.
    int id;
    missingId: {
      View title;
      id = R.id.title;
      title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }
      TitleLayoutBinding binding_title = TitleLayoutBinding.bind(title);

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the inflated root is not a RelativeLayout, and it
      // runs only after both lookups succeed.
      return new ActivityOtherInfoPedestrainDetailBinding((RelativeLayout) rootView, binding_title,
          webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
