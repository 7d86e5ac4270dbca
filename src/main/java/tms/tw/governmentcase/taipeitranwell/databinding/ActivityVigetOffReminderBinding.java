/*
 * Gives typed access to the 27 required child views of the activity_viget_off_reminder layout plus
 * its ConstraintLayout root. Both inflate overloads create the tree without attaching it,
 * optionally add it to a parent, and then call bind. bind checks each child in a fixed order and
 * either returns an instance whose fields are all non-null or throws, naming the first missing id.
 * The fields are final and set once in the private constructor, so a binding cannot be pointed at
 * a different tree later.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivityVigetOffReminderBinding implements ViewBinding {
  /**
   * Returned by getRoot; the same object passed to bind, already cast to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final ConstraintLayout bt01;

  @NonNull
  public final TextView bt01Content;

  @NonNull
  public final ImageView bt01Img;

  @NonNull
  public final ConstraintLayout bt02;

  @NonNull
  public final TextView bt02Content;

  @NonNull
  public final ImageView bt02Img;

  @NonNull
  public final ConstraintLayout bt03;

  @NonNull
  public final TextView bt03Content;

  @NonNull
  public final ImageView bt03Img;

  @NonNull
  public final TextView btCarNumContent;

  @NonNull
  public final ImageView btCarNumImg;

  @NonNull
  public final ConstraintLayout btChangeCarNum;

  /**
   * Declared with the project's own CustomTextView type, so bind requires the view at R.id.carNum
   * to be that class, not just any TextView.
   */
  @NonNull
  public final CustomTextView carNum;

  @NonNull
  public final ConstraintLayout contentData;

  @NonNull
  public final ImageView home;

  @NonNull
  public final LinearLayout homeBtn;

  @NonNull
  public final ConstraintLayout layout02;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  @NonNull
  public final CustomTextView toStation;

  @NonNull
  public final TextView txt01;

  @NonNull
  public final CustomTextView txtBusName;

  @NonNull
  public final CustomTextView txtMin;

  /**
   * Typed as plain View, so any view class at R.id.view satisfies the lookup; only a missing view
   * fails.
   */
  @NonNull
  public final View view;

  /**
   * Arguments follow the same order as the lookups in bind; since several share a type, swapping
   * two of them at the call site would still compile but would wire fields to the wrong views.
   */
  private ActivityVigetOffReminderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView back, @NonNull LinearLayout backBtn, @NonNull LinearLayout bottomLayout,
      @NonNull ConstraintLayout bt01, @NonNull TextView bt01Content, @NonNull ImageView bt01Img,
      @NonNull ConstraintLayout bt02, @NonNull TextView bt02Content, @NonNull ImageView bt02Img,
      @NonNull ConstraintLayout bt03, @NonNull TextView bt03Content, @NonNull ImageView bt03Img,
      @NonNull TextView btCarNumContent, @NonNull ImageView btCarNumImg,
      @NonNull ConstraintLayout btChangeCarNum, @NonNull CustomTextView carNum,
      @NonNull ConstraintLayout contentData, @NonNull ImageView home, @NonNull LinearLayout homeBtn,
      @NonNull ConstraintLayout layout02, @NonNull TextView title,
      @NonNull ConstraintLayout titleLayout, @NonNull CustomTextView toStation,
      @NonNull TextView txt01, @NonNull CustomTextView txtBusName, @NonNull CustomTextView txtMin,
      @NonNull View view) {
    this.rootView = rootView;
    this.back = back;
    this.backBtn = backBtn;
    this.bottomLayout = bottomLayout;
    this.bt01 = bt01;
    this.bt01Content = bt01Content;
    this.bt01Img = bt01Img;
    this.bt02 = bt02;
    this.bt02Content = bt02Content;
    this.bt02Img = bt02Img;
    this.bt03 = bt03;
    this.bt03Content = bt03Content;
    this.bt03Img = bt03Img;
    this.btCarNumContent = btCarNumContent;
    this.btCarNumImg = btCarNumImg;
    this.btChangeCarNum = btChangeCarNum;
    this.carNum = carNum;
    this.contentData = contentData;
    this.home = home;
    this.homeBtn = homeBtn;
    this.layout02 = layout02;
    this.title = title;
    this.titleLayout = titleLayout;
    this.toStation = toStation;
    this.txt01 = txt01;
    this.txtBusName = txtBusName;
    this.txtMin = txtMin;
    this.view = view;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Hands back the stored root without any lookup, so repeated calls always return the same
    // object.
    return rootView;
  }

  @NonNull
  public static ActivityVigetOffReminderBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root gets no layout params from
    // a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVigetOffReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attaching is wanted, so the inflater returns the
    // layout's own root and not the parent.
    View root = inflater.inflate(R.layout.activity_viget_off_reminder, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, because addView is called on it
      // without a check.
      parent.addView(root);
    }
    // If bind throws, a root added above stays in parent, since nothing removes it on failure.
    return bind(root);
  }

  @NonNull
  public static ActivityVigetOffReminderBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name.
    int id;
    // A lookup that returns null breaks out of this block, leaving id set to the failing id for
    // the message below; falling through to the return means all 27 children were found.
    missingId: {
      id = R.id.back;
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      id = R.id.bottomLayout;
      LinearLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      // Field names do not always match id names: this R.id.bt_01 lookup fills bt01, while the
      // next one uses R.id.bt01Content as written.
      id = R.id.bt_01;
      ConstraintLayout bt01 = ViewBindings.findChildViewById(rootView, id);
      if (bt01 == null) {
        break missingId;
      }

      id = R.id.bt01Content;
      TextView bt01Content = ViewBindings.findChildViewById(rootView, id);
      if (bt01Content == null) {
        break missingId;
      }

      id = R.id.bt01Img;
      ImageView bt01Img = ViewBindings.findChildViewById(rootView, id);
      if (bt01Img == null) {
        break missingId;
      }

      id = R.id.bt_02;
      ConstraintLayout bt02 = ViewBindings.findChildViewById(rootView, id);
      if (bt02 == null) {
        break missingId;
      }

      id = R.id.bt02Content;
      TextView bt02Content = ViewBindings.findChildViewById(rootView, id);
      if (bt02Content == null) {
        break missingId;
      }

      id = R.id.bt02Img;
      ImageView bt02Img = ViewBindings.findChildViewById(rootView, id);
      if (bt02Img == null) {
        break missingId;
      }

      id = R.id.bt_03;
      ConstraintLayout bt03 = ViewBindings.findChildViewById(rootView, id);
      if (bt03 == null) {
        break missingId;
      }

      id = R.id.bt03Content;
      TextView bt03Content = ViewBindings.findChildViewById(rootView, id);
      if (bt03Content == null) {
        break missingId;
      }

      id = R.id.bt03Img;
      ImageView bt03Img = ViewBindings.findChildViewById(rootView, id);
      if (bt03Img == null) {
        break missingId;
      }

      id = R.id.btCarNumContent;
      TextView btCarNumContent = ViewBindings.findChildViewById(rootView, id);
      if (btCarNumContent == null) {
        break missingId;
      }

      id = R.id.btCarNumImg;
      ImageView btCarNumImg = ViewBindings.findChildViewById(rootView, id);
      if (btCarNumImg == null) {
        break missingId;
      }

      id = R.id.btChangeCarNum;
      ConstraintLayout btChangeCarNum = ViewBindings.findChildViewById(rootView, id);
      if (btChangeCarNum == null) {
        break missingId;
      }

      id = R.id.carNum;
      // The assignment casts to CustomTextView, so a view of another class under this id throws
      // ClassCastException rather than taking the missing-id path.
      CustomTextView carNum = ViewBindings.findChildViewById(rootView, id);
      if (carNum == null) {
        break missingId;
      }

      id = R.id.content_data;
      ConstraintLayout contentData = ViewBindings.findChildViewById(rootView, id);
      if (contentData == null) {
        break missingId;
      }

      id = R.id.home;
      ImageView home = ViewBindings.findChildViewById(rootView, id);
      if (home == null) {
        break missingId;
      }

      id = R.id.homeBtn;
      LinearLayout homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.layout_02;
      ConstraintLayout layout02 = ViewBindings.findChildViewById(rootView, id);
      if (layout02 == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.to_station;
      CustomTextView toStation = ViewBindings.findChildViewById(rootView, id);
      if (toStation == null) {
        break missingId;
      }

      id = R.id.txt_01;
      TextView txt01 = ViewBindings.findChildViewById(rootView, id);
      if (txt01 == null) {
        break missingId;
      }

      id = R.id.txt_bus_name;
      CustomTextView txtBusName = ViewBindings.findChildViewById(rootView, id);
      if (txtBusName == null) {
        break missingId;
      }

      id = R.id.txt_min;
      CustomTextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }

      id = R.id.view;
      // The last lookup; since its type is View, it can fail only by returning null.
      View view = ViewBindings.findChildViewById(rootView, id);
      if (view == null) {
        break missingId;
      }

      // rootView is cast here, after all children are confirmed, so a root that is not a
      // ConstraintLayout fails with ClassCastException at this point.
      return new ActivityVigetOffReminderBinding((ConstraintLayout) rootView, back, backBtn,
          bottomLayout, bt01, bt01Content, bt01Img, bt02, bt02Content, bt02Img, bt03, bt03Content,
          bt03Img, btCarNumContent, btCarNumImg, btChangeCarNum, carNum, contentData, home, homeBtn,
          layout02, title, titleLayout, toStation, txt01, txtBusName, txtMin, view);
    }
    // Resolves the numeric id to its full resource name; for example, if every lookup up to
    // txt_bus_name succeeds and txt_min returns null, the name ends with id/txt_min.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view is reported as a NullPointerException with the resource name appended, not as
    // a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
