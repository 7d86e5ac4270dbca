/*
 * Gives typed, non-null access to the views of the activity_vi_info_main layout. inflate turns the
 * layout resource into a view tree and hands its root to bind. bind looks up each required child
 * by id in a fixed order. If every lookup succeeds, it wraps the root and the thirteen children in
 * a new instance whose public final fields then never change. Otherwise it throws a
 * NullPointerException naming the first id that was absent, and no instance is made.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ActivityViInfoMainBinding implements ViewBinding {
  /**
   * Root of the inflated tree, kept private and reached only through getRoot, which returns it
   * with its LinearLayout type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout backBt;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text2;

  @NonNull
  public final TextView text3;

  @NonNull
  public final TextView text4;

  @NonNull
  public final TextView text5;

  @NonNull
  public final TextView text7;

  @NonNull
  public final TextView textAppVer;

  @NonNull
  public final TextView textContentInfo2;

  @NonNull
  public final TextView textContentInfo4;

  @NonNull
  public final TextView textGovUrl;

  @NonNull
  public final TextView textVimUrl;

  @NonNull
  public final TextView titleText;

  /**
   * Private so that instances come only from bind, after every reference has been checked for
   * null; it stores references and does no lookups of its own.
   */
  private ActivityViInfoMainBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout backBt,
      @NonNull TextView text1, @NonNull TextView text2, @NonNull TextView text3,
      @NonNull TextView text4, @NonNull TextView text5, @NonNull TextView text7,
      @NonNull TextView textAppVer, @NonNull TextView textContentInfo2,
      @NonNull TextView textContentInfo4, @NonNull TextView textGovUrl,
      @NonNull TextView textVimUrl, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.backBt = backBt;
    this.text1 = text1;
    this.text2 = text2;
    this.text3 = text3;
    this.text4 = text4;
    this.text5 = text5;
    this.text7 = text7;
    this.textAppVer = textAppVer;
    this.textContentInfo2 = textContentInfo2;
    this.textContentInfo4 = textContentInfo4;
    this.textGovUrl = textGovUrl;
    this.textVimUrl = textVimUrl;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityViInfoMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root is not attached anywhere and its layout parameters
    // are not resolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViInfoMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so the inflater can build layout parameters suited to its type.
    // Attaching is always false here and done by hand below, so bind gets the same root either
    // way.
    View root = inflater.inflate(R.layout.activity_vi_info_main, parent, false);
    // With attachToParent true, parent must not be null, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityViInfoMainBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps in id the first required view that was not found.
    int id;
    missingId: {
      // Lookups run in this order. If both back_bt and text1 are absent, the error names back_bt.
      // findChildViewById searches only below rootView, so an id on the root itself is never
      // matched.
      id = R.id.back_bt;
      RelativeLayout backBt = ViewBindings.findChildViewById(rootView, id);
      if (backBt == null) {
        break missingId;
      }

      id = R.id.text1;
      TextView text1 = ViewBindings.findChildViewById(rootView, id);
      if (text1 == null) {
        break missingId;
      }

      id = R.id.text2;
      TextView text2 = ViewBindings.findChildViewById(rootView, id);
      if (text2 == null) {
        break missingId;
      }

      id = R.id.text3;
      TextView text3 = ViewBindings.findChildViewById(rootView, id);
      if (text3 == null) {
        break missingId;
      }

      id = R.id.text4;
      TextView text4 = ViewBindings.findChildViewById(rootView, id);
      if (text4 == null) {
        break missingId;
      }

      id = R.id.text5;
      TextView text5 = ViewBindings.findChildViewById(rootView, id);
      if (text5 == null) {
        break missingId;
      }

      id = R.id.text7;
      TextView text7 = ViewBindings.findChildViewById(rootView, id);
      if (text7 == null) {
        break missingId;
      }

      id = R.id.textAppVer;
      TextView textAppVer = ViewBindings.findChildViewById(rootView, id);
      if (textAppVer == null) {
        break missingId;
      }

      id = R.id.textContentInfo2;
      TextView textContentInfo2 = ViewBindings.findChildViewById(rootView, id);
      if (textContentInfo2 == null) {
        break missingId;
      }

      id = R.id.textContentInfo4;
      TextView textContentInfo4 = ViewBindings.findChildViewById(rootView, id);
      if (textContentInfo4 == null) {
        break missingId;
      }

      id = R.id.textGovUrl;
      TextView textGovUrl = ViewBindings.findChildViewById(rootView, id);
      if (textGovUrl == null) {
        break missingId;
      }

      id = R.id.textVimUrl;
      TextView textVimUrl = ViewBindings.findChildViewById(rootView, id);
      if (textVimUrl == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups found a view. The cast throws ClassCastException if
      // the layout's top element is not a LinearLayout.
      return new ActivityViInfoMainBinding((LinearLayout) rootView, backBt, text1, text2, text3,
          text4, text5, text7, textAppVer, textContentInfo2, textContentInfo4, textGovUrl,
          textVimUrl, titleText);
    }
    // getResourceName gives the full package:type/entry form. For example, if text3 was the first
    // view not found, the message ends in ":id/text3".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
