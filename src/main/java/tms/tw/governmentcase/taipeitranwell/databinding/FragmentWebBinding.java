/*
 * Binds the fragment_web layout: a WebView, two ConstraintLayouts, a TextView, a CustomTextView,
 * two plain Views and an included layout wrapped in ViewWebviewCtrlBinding. bind checks the eight
 * IDs in order, starting with the included bottomLayer, and builds the binding only when all of
 * them are present. Otherwise it throws a NullPointerException that names the first missing ID.
 * Both inflate overloads inflate the layout and hand the root to bind.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class FragmentWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Nested binding for the include; its bind runs first in the lookup sequence, so a problem
   * inside that include is reported before any other ID of this layout is checked.
   */
  @NonNull
  public final ViewWebviewCtrlBinding bottomLayer;

  /**
   * Typed as a plain View, as is statsBarMask, so callers get only View methods on it without a
   * cast.
   */
  @NonNull
  public final View bottomLayerLine;

  @NonNull
  public final ConstraintLayout rightLayout;

  @NonNull
  public final TextView rightTv;

  @NonNull
  public final View statsBarMask;

  @NonNull
  public final ConstraintLayout titleLayer;

  @NonNull
  public final CustomTextView titleView;

  @NonNull
  public final WebView webView;

  private FragmentWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewWebviewCtrlBinding bottomLayer, @NonNull View bottomLayerLine,
      @NonNull ConstraintLayout rightLayout, @NonNull TextView rightTv,
      @NonNull View statsBarMask, @NonNull ConstraintLayout titleLayer,
      @NonNull CustomTextView titleView, @NonNull WebView webView) {
    this.rootView = rootView;
    this.bottomLayer = bottomLayer;
    this.bottomLayerLine = bottomLayerLine;
    this.rightLayout = rightLayout;
    this.rightTv = rightTv;
    this.statsBarMask = statsBarMask;
    this.titleLayer = titleLayer;
    this.titleView = titleView;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false and attaches by hand on the next step, which requires a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.bottomLayer;
      // Fetched as a View and then passed to ViewWebviewCtrlBinding.bind, which checks the
      // included layout's own children and can throw for one of them.
      View bottomLayer = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayer == null) {
        break missingId;
      }
      ViewWebviewCtrlBinding binding_bottomLayer = ViewWebviewCtrlBinding.bind(bottomLayer);

      id = R.id.bottomLayerLine;
      View bottomLayerLine = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayerLine == null) {
        break missingId;
      }

      id = R.id.right_layout;
      ConstraintLayout rightLayout = ViewBindings.findChildViewById(rootView, id);
      if (rightLayout == null) {
        break missingId;
      }

      id = R.id.right_tv;
      TextView rightTv = ViewBindings.findChildViewById(rootView, id);
      if (rightTv == null) {
        break missingId;
      }

      id = R.id.stats_bar_mask;
      View statsBarMask = ViewBindings.findChildViewById(rootView, id);
      if (statsBarMask == null) {
        break missingId;
      }

      id = R.id.titleLayer;
      ConstraintLayout titleLayer = ViewBindings.findChildViewById(rootView, id);
      if (titleLayer == null) {
        break missingId;
      }

      id = R.id.title_view;
      CustomTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.web_view;
      // WebView is the last lookup; if every earlier ID exists but web_view does not, id holds
      // R.id.web_view when the error is thrown.
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // Argument order must match the constructor: rightLayout and titleLayer are both
      // ConstraintLayout, and bottomLayerLine and statsBarMask are both View, so a swap would
      // still compile.
      return new FragmentWebBinding((ConstraintLayout) rootView, binding_bottomLayer,
          bottomLayerLine, rightLayout, rightTv, statsBarMask, titleLayer, titleView, webView);
    }
    // Reached only through a break, with id naming the view that was not found; the resource name
    // makes the message readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
