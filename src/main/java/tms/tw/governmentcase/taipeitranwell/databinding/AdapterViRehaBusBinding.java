/*
 * Binds layout adapter_vi_reha_bus to final fields. Its ConstraintLayout root holds a name text, a
 * call row (text call, container callBtn, image callImg) and a web-site row (text webSite,
 * container webSiteBtn, image webSiteImg). inflate builds the tree and passes its root to bind,
 * which searches for seven required ids in a fixed order. The first absent id stops the search and
 * becomes the exception message. When all ids are present, the private constructor stores them
 * with the root.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class AdapterViRehaBusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomTextView call;

  @NonNull
  public final LinearLayout callBtn;

  @NonNull
  public final ImageView callImg;

  /**
   * Same object as rootView.
   */
  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final CustomTextView name;

  @NonNull
  public final CustomTextView webSite;

  @NonNull
  public final LinearLayout webSiteBtn;

  @NonNull
  public final ImageView webSiteImg;

  /**
   * Parameter order matches field order, and bind passes values by position. Reordering either
   * side would silently swap same-typed views, such as call and name, or callBtn and webSiteBtn.
   */
  private AdapterViRehaBusBinding(@NonNull ConstraintLayout rootView, @NonNull CustomTextView call,
      @NonNull LinearLayout callBtn, @NonNull ImageView callImg,
      @NonNull ConstraintLayout itemLayout, @NonNull CustomTextView name,
      @NonNull CustomTextView webSite, @NonNull LinearLayout webSiteBtn,
      @NonNull ImageView webSiteImg) {
    this.rootView = rootView;
    this.call = call;
    this.callBtn = callBtn;
    this.callImg = callImg;
    this.itemLayout = itemLayout;
    this.name = name;
    this.webSite = webSite;
    this.webSiteBtn = webSiteBtn;
    this.webSiteImg = webSiteImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterViRehaBusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterViRehaBusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; bind receives the item root whether or not it is
    // attached below.
    View root = inflater.inflate(R.layout.adapter_vi_reha_bus, parent, false);
    // A true flag with a null parent throws NullPointerException at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterViRehaBusBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is reported below.
    int id;
    // The seven lookups run in the order call, callBtn, callImg, name, webSite, webSiteBtn,
    // webSiteImg. If callImg and webSite were both absent, the message would name callImg, because
    // the break happens at the first null.
    missingId: {
      id = R.id.call;
      CustomTextView call = ViewBindings.findChildViewById(rootView, id);
      if (call == null) {
        break missingId;
      }

      id = R.id.callBtn;
      LinearLayout callBtn = ViewBindings.findChildViewById(rootView, id);
      if (callBtn == null) {
        break missingId;
      }

      id = R.id.callImg;
      ImageView callImg = ViewBindings.findChildViewById(rootView, id);
      if (callImg == null) {
        break missingId;
      }

      // The cast sits mid-sequence, so a root of the wrong type surfaces as ClassCastException
      // only after the three call-row children were found.
      ConstraintLayout itemLayout = (ConstraintLayout) rootView;

      id = R.id.name;
      CustomTextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      id = R.id.webSite;
      CustomTextView webSite = ViewBindings.findChildViewById(rootView, id);
      if (webSite == null) {
        break missingId;
      }

      id = R.id.webSiteBtn;
      LinearLayout webSiteBtn = ViewBindings.findChildViewById(rootView, id);
      if (webSiteBtn == null) {
        break missingId;
      }

      id = R.id.webSiteImg;
      ImageView webSiteImg = ViewBindings.findChildViewById(rootView, id);
      if (webSiteImg == null) {
        break missingId;
      }

      return new AdapterViRehaBusBinding((ConstraintLayout) rootView, call, callBtn, callImg,
          itemLayout, name, webSite, webSiteBtn, webSiteImg);
    }
    // The message ends with the entry name of the id held at the break, for example id/webSiteBtn.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
