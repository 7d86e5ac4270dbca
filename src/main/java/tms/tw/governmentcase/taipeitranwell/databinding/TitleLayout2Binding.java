/*
 * Binds title_layout2, a ConstraintLayout title bar holding two ImageViews, addFavBtn and leftImg,
 * and a CustomTextView, titleTxt. The inflate overloads create the tree and pass it to bind. bind
 * resolves the three children in that order and returns a binding only when all are present. The
 * first absent one is reported by resource name in a NullPointerException.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class TitleLayout2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addFavBtn;

  @NonNull
  public final ImageView leftImg;

  @NonNull
  public final CustomTextView titleTxt;

  /**
   * addFavBtn and leftImg share a type, so swapping them here would compile yet wire each field to
   * the other view.
   */
  private TitleLayout2Binding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addFavBtn, @NonNull ImageView leftImg,
      @NonNull CustomTextView titleTxt) {
    this.rootView = rootView;
    this.addFavBtn = addFavBtn;
    this.leftImg = leftImg;
    this.titleTxt = titleTxt;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleLayout2Binding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached title bar; the caller is responsible for adding getRoot to a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TitleLayout2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the layout params. Attaching is left to addView, so the inflated root
    // is what bind receives.
    View root = inflater.inflate(R.layout.title_layout2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleLayout2Binding bind(@NonNull View rootView) {
    // Any missing required child view breaks out and is reported by its resource id.
    int id;
    // add_fav_btn is looked up first, so a layout lacking both images reports add_fav_btn, not
    // left_img.
    missingId: {
      id = R.id.add_fav_btn;
      ImageView addFavBtn = ViewBindings.findChildViewById(rootView, id);
      if (addFavBtn == null) {
        break missingId;
      }

      id = R.id.left_img;
      ImageView leftImg = ViewBindings.findChildViewById(rootView, id);
      if (leftImg == null) {
        break missingId;
      }

      id = R.id.title_txt;
      // titleTxt must be a CustomTextView in the layout; another class throws ClassCastException
      // here.
      CustomTextView titleTxt = ViewBindings.findChildViewById(rootView, id);
      if (titleTxt == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException.
      return new TitleLayout2Binding((ConstraintLayout) rootView, addFavBtn, leftImg, titleTxt);
    }
    // id still holds the failed lookup, e.g. title_txt when both images were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
