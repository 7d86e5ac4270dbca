package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * The type View webview ctrl binding.
 */
public final class ViewWebviewCtrlBinding implements ViewBinding {
  /**
   * Root and the four control icons of view_webview_ctrl; all are non-null once bind succeeds.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView refresh;

  @NonNull
  public final ImageView webBack;

  @NonNull
  public final ImageView webExpand;

  @NonNull
  public final ImageView webNext;

  private ViewWebviewCtrlBinding(@NonNull LinearLayout rootView, @NonNull ImageView refresh,
      @NonNull ImageView webBack, @NonNull ImageView webExpand, @NonNull ImageView webNext) {
    this.rootView = rootView;
    this.refresh = refresh;
    this.webBack = webBack;
    this.webExpand = webExpand;
    this.webNext = webNext;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view webview ctrl binding.
   *
   * @param inflater the inflater
   * @return the view webview ctrl binding
   */
  @NonNull
  public static ViewWebviewCtrlBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view webview ctrl binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view webview ctrl binding
   */
  @NonNull
  public static ViewWebviewCtrlBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached during inflation, so the layout root is returned and the parent only supplies
    // layout params. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_webview_ctrl, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view webview ctrl binding.
   *
   * @param rootView the root view
   * @return the view webview ctrl binding
   */
  @NonNull
  public static ViewWebviewCtrlBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Checks run refresh, webBack, webExpand, webNext. The first null breaks out with id holding
    // that view's id.
    missingId: {
      id = R.id.refresh;
      ImageView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) {
        break missingId;
      }

      id = R.id.webBack;
      ImageView webBack = ViewBindings.findChildViewById(rootView, id);
      if (webBack == null) {
        break missingId;
      }

      id = R.id.webExpand;
      ImageView webExpand = ViewBindings.findChildViewById(rootView, id);
      if (webExpand == null) {
        break missingId;
      }

      id = R.id.webNext;
      ImageView webNext = ViewBindings.findChildViewById(rootView, id);
      if (webNext == null) {
        break missingId;
      }

      // Throws ClassCastException unless the layout root is a LinearLayout.
      return new ViewWebviewCtrlBinding((LinearLayout) rootView, refresh, webBack, webExpand,
          webNext);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
