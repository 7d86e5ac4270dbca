/*
 * Binds the fragment_open_web layout's title bar, status bar mask, right-side label and download
 * button to typed fields. Inflating through either inflate method ends in bind. bind checks six
 * ids in a fixed order and throws NullPointerException naming the first one missing. Otherwise it
 * returns an instance holding the ConstraintLayout root and those six views.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

/**
 * Every field is final and set once by the private constructor, so a binding always refers to a
 * single inflated tree.
 */
public final class FragmentOpenWebBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button downloadBtn;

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

  private FragmentOpenWebBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button downloadBtn, @NonNull ConstraintLayout rightLayout, @NonNull TextView rightTv,
      @NonNull View statsBarMask, @NonNull ConstraintLayout titleLayer,
      @NonNull CustomTextView titleView) {
    this.rootView = rootView;
    this.downloadBtn = downloadBtn;
    this.rightLayout = rightLayout;
    this.rightTv = rightTv;
    this.statsBarMask = statsBarMask;
    this.titleLayer = titleLayer;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOpenWebBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOpenWebBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the return value the layout's own root even when parent is given. The
    // optional addView afterwards does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_open_web, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOpenWebBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported below.
    int id;
    missingId: {
      id = R.id.download_btn;
      Button downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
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
      // Typed as the app's CustomTextView. A plain TextView under this id would fail the
      // assignment cast rather than break out as missing.
      CustomTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new FragmentOpenWebBinding((ConstraintLayout) rootView, downloadBtn, rightLayout,
          rightTv, statsBarMask, titleLayer, titleView);
    }
    // Reached only through a break, so id names the first view that failed. For example, a layout
    // without right_tv reports that id's resource name, and the views found before it are
    // discarded.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
