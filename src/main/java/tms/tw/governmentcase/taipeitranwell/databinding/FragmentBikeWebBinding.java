/*
 * Gives typed, non-null access to the two views of the fragment_bike_web layout, a plain View and
 * a WebView, under a ConstraintLayout root. Either inflate overload inflates the layout and passes
 * its root to bind. bind looks up both IDs in order and throws, naming the first one missing.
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

public final class FragmentBikeWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Typed as plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View statsBarMask;

  @NonNull
  public final WebView webView;

  private FragmentBikeWebBinding(@NonNull ConstraintLayout rootView, @NonNull View statsBarMask,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.statsBarMask = statsBarMask;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentBikeWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentBikeWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so inflate returns the layout's root, not the parent. Attaching is
    // done by addView, which needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_bike_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentBikeWebBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with its ID, which is then reported.
    int id;
    missingId: {
      id = R.id.stats_bar_mask;
      View statsBarMask = ViewBindings.findChildViewById(rootView, id);
      if (statsBarMask == null) {
        break missingId;
      }

      id = R.id.web_view;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout.
      return new FragmentBikeWebBinding((ConstraintLayout) rootView, statsBarMask, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
