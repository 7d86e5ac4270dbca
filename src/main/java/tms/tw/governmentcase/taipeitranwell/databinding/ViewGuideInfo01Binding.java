/*
 * Gives typed access to the single image of the view_guide_info_01 layout under its RelativeLayout
 * root. inflate builds the layout and bind looks up infoImg, either failing with its resource name
 * or wrapping it with the root.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewGuideInfo01Binding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView infoImg;

  private ViewGuideInfo01Binding(@NonNull RelativeLayout rootView, @NonNull ImageView infoImg) {
    this.rootView = rootView;
    this.infoImg = infoImg;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewGuideInfo01Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewGuideInfo01Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so root stays the layout root; the optional addView
    // afterwards needs a non-null parent.
    View root = inflater.inflate(R.layout.view_guide_info_01, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewGuideInfo01Binding bind(@NonNull View rootView) {
    // Breaks out with the ID of the required view if it is missing.
    int id;
    // There is only one lookup, so a failure here always reports R.id.infoImg.
    missingId: {
      id = R.id.infoImg;
      ImageView infoImg = ViewBindings.findChildViewById(rootView, id);
      if (infoImg == null) {
        break missingId;
      }

      // The cast demands a RelativeLayout root and throws ClassCastException otherwise.
      return new ViewGuideInfo01Binding((RelativeLayout) rootView, infoImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
