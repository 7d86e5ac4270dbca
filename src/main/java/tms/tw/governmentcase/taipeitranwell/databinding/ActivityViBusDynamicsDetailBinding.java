/*
 * Binds the activity_vi_bus_dynamics_detail layout: either inflate overload builds the view tree
 * and passes its root to bind, which looks up all eleven required children by id before calling
 * the private constructor. The first missing child stops bind with a NullPointerException naming
 * its resource id, and getRoot returns the LinearLayout at the top of the tree.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

public final class ActivityViBusDynamicsDetailBinding implements ViewBinding {
  /**
   * Typed LinearLayout because bind casts the root to that class; a layout whose top element is
   * another class fails with ClassCastException at construction.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backBt;

  /**
   * busDir, toStation and txtBusName are CustomTextView, so a plain TextView carrying one of their
   * ids fails the lookup with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public final CustomTextView busDir;

  @NonNull
  public final RelativeLayout contentData;

  @NonNull
  public final RelativeLayout homeBt;

  @NonNull
  public final LinearLayout layout01;

  @NonNull
  public final LinearLayout layout02;

  @NonNull
  public final ImageView micBt;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CustomTextView toStation;

  @NonNull
  public final CustomTextView txtBusName;

  @NonNull
  public final TextView txtMin;

  /**
   * Private so only bind creates instances; parameter order must stay aligned with the call in
   * bind, since several parameters share a type and a swap would still compile.
   */
  private ActivityViBusDynamicsDetailBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout backBt, @NonNull CustomTextView busDir,
      @NonNull RelativeLayout contentData, @NonNull RelativeLayout homeBt,
      @NonNull LinearLayout layout01, @NonNull LinearLayout layout02, @NonNull ImageView micBt,
      @NonNull TextView titleText, @NonNull CustomTextView toStation,
      @NonNull CustomTextView txtBusName, @NonNull TextView txtMin) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.busDir = busDir;
    this.contentData = contentData;
    this.homeBt = homeBt;
    this.layout01 = layout01;
    this.layout02 = layout02;
    this.micBt = micBt;
    this.titleText = titleText;
    this.toStation = toStation;
    this.txtBusName = txtBusName;
    this.txtMin = txtMin;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViBusDynamicsDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViBusDynamicsDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is always declined here so the layout root, not the parent, comes back for bind; a
    // non-null parent still supplies LayoutParams.
    View root = inflater.inflate(R.layout.activity_vi_bus_dynamics_detail, parent, false);
    // attachToParent true needs a non-null parent, otherwise this line throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViBusDynamicsDetailBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by name.
    int id;
    // break leaves the labeled block with id still set to the failed lookup; for example, if
    // back_bt is found but bus_dir is not, the message names bus_dir and later ids are not tried.
    missingId: {
      id = R.id.back_bt;
      RelativeLayout backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.bus_dir;
      CustomTextView busDir = ViewBindings.findChildViewById(rootView, id);
      if (busDir == null) {
        break missingId;
      }

      id = R.id.content_data;
      RelativeLayout contentData = ViewBindings.findChildViewById(rootView, id);
      if (contentData == null) {
        break missingId;
      }

      id = R.id.home_bt;
      RelativeLayout homeBt = ViewBindings.findChildViewById(rootView, id);
      if (homeBt == null) {
        break missingId;
      }

      id = R.id.layout_01;
      LinearLayout layout01 = ViewBindings.findChildViewById(rootView, id);
      if (layout01 == null) {
        break missingId;
      }

      id = R.id.layout_02;
      LinearLayout layout02 = ViewBindings.findChildViewById(rootView, id);
      if (layout02 == null) {
        break missingId;
      }

      id = R.id.mic_bt;
      ImageView micBt = ViewBindings.findChildViewById(rootView, id);
      if (micBt == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.to_station;
      CustomTextView toStation = ViewBindings.findChildViewById(rootView, id);
      if (toStation == null) {
        break missingId;
      }

      id = R.id.txt_bus_name;
      CustomTextView txtBusName = ViewBindings.findChildViewById(rootView, id);
      if (txtBusName == null) {
        break missingId;
      }

      id = R.id.txt_min;
      TextView txtMin = ViewBindings.findChildViewById(rootView, id);
      if (txtMin == null) {
        break missingId;
      }

      // The root cast runs only after all eleven lookups succeed.
      return new ActivityViBusDynamicsDetailBinding((LinearLayout) rootView, backBt, busDir,
          contentData, homeBt, layout01, layout02, micBt, titleText, toStation, txtBusName, txtMin);
    }
    // Converts the failing integer id to its package:type/entry name so the exception names the
    // XML id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
