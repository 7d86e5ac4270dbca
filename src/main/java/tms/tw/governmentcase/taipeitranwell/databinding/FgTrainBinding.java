/*
 * Gives typed, non-null access to fourteen views of the fg_train layout, so callers skip repeated
 * findViewById calls. Either inflate overload inflates the layout and passes its root to bind.
 * bind can also be called directly on a view inflated elsewhere. It looks up each child ID in a
 * fixed order and builds the instance only when every lookup succeeds; otherwise it throws, naming
 * the first missing ID. All fields are final and set once by the private constructor.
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

public final class FgTrainBinding implements ViewBinding {
  /**
   * Root of the bound layout, returned by getRoot. It is typed ConstraintLayout because bind casts
   * the view it is given, so a root of any other type fails there with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnQuery;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ConstraintLayout constraintLayout2;

  @NonNull
  public final ConstraintLayout datePickerLayout;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView endStation;

  @NonNull
  public final TextView endStationTitle;

  @NonNull
  public final ImageView imageView3;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final TextView startStation;

  @NonNull
  public final TextView startStationTitle;

  @NonNull
  public final TextView textView6;

  @NonNull
  public final ImageView transfer;

  @NonNull
  public final ImageView typeImg;

  private FgTrainBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnQuery,
      @NonNull ConstraintLayout constraintLayout, @NonNull ConstraintLayout constraintLayout2,
      @NonNull ConstraintLayout datePickerLayout, @NonNull TextView dateText,
      @NonNull TextView endStation, @NonNull TextView endStationTitle,
      @NonNull ImageView imageView3, @NonNull LinearLayout linearLayout,
      @NonNull TextView startStation, @NonNull TextView startStationTitle,
      @NonNull TextView textView6, @NonNull ImageView transfer, @NonNull ImageView typeImg) {
    // Reached only from bind, after each argument has been checked non-null, which is what lets
    // every field carry @NonNull.
    this.rootView = rootView;
    this.btnQuery = btnQuery;
    this.constraintLayout = constraintLayout;
    this.constraintLayout2 = constraintLayout2;
    this.datePickerLayout = datePickerLayout;
    this.dateText = dateText;
    this.endStation = endStation;
    this.endStationTitle = endStationTitle;
    this.imageView3 = imageView3;
    this.linearLayout = linearLayout;
    this.startStation = startStation;
    this.startStationTitle = startStationTitle;
    this.textView6 = textView6;
    this.transfer = transfer;
    this.typeImg = typeImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FgTrainBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the caller places the root in a hierarchy
    // later.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FgTrainBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false here even when a parent is given. The parent then only supplies layout
    // params for the root, inflate returns the layout's own root rather than the parent, and
    // attaching happens separately through addView.
    View root = inflater.inflate(R.layout.fg_train, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FgTrainBinding bind(@NonNull View rootView) {
    // Any lookup that fails leaves the block with its ID, which is then reported.
    int id;
    // Lookups stop at the first miss, so if both dateText and typeImg were absent only dateText
    // would be reported. The label shares its name with the String declared after the block, which
    // Java allows because labels are kept apart from variables.
    missingId: {
      // id is set before each lookup so that, after any break, it still holds the ID that was not
      // found.
      id = R.id.btnQuery;
      TextView btnQuery = ViewBindings.findChildViewById(rootView, id);
      if (btnQuery == null) {
        break missingId;
      }

      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.constraintLayout2;
      ConstraintLayout constraintLayout2 = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout2 == null) {
        break missingId;
      }

      id = R.id.date_picker_layout;
      ConstraintLayout datePickerLayout = ViewBindings.findChildViewById(rootView, id);
      if (datePickerLayout == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.endStation;
      TextView endStation = ViewBindings.findChildViewById(rootView, id);
      if (endStation == null) {
        break missingId;
      }

      id = R.id.endStationTitle;
      TextView endStationTitle = ViewBindings.findChildViewById(rootView, id);
      if (endStationTitle == null) {
        break missingId;
      }

      id = R.id.imageView3;
      ImageView imageView3 = ViewBindings.findChildViewById(rootView, id);
      if (imageView3 == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = ViewBindings.findChildViewById(rootView, id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.startStation;
      TextView startStation = ViewBindings.findChildViewById(rootView, id);
      if (startStation == null) {
        break missingId;
      }

      id = R.id.startStationTitle;
      TextView startStationTitle = ViewBindings.findChildViewById(rootView, id);
      if (startStationTitle == null) {
        break missingId;
      }

      id = R.id.textView6;
      TextView textView6 = ViewBindings.findChildViewById(rootView, id);
      if (textView6 == null) {
        break missingId;
      }

      id = R.id.transfer;
      ImageView transfer = ViewBindings.findChildViewById(rootView, id);
      if (transfer == null) {
        break missingId;
      }

      id = R.id.typeImg;
      ImageView typeImg = ViewBindings.findChildViewById(rootView, id);
      if (typeImg == null) {
        break missingId;
      }

      // Reached only when all fourteen lookups found a view; the cast assumes the layout's root is
      // a ConstraintLayout.
      return new FgTrainBinding((ConstraintLayout) rootView, btnQuery, constraintLayout,
          constraintLayout2, datePickerLayout, dateText, endStation, endStationTitle, imageView3,
          linearLayout, startStation, startStationTitle, textView6, transfer, typeImg);
    }
    // getResourceName turns the numeric ID into a readable name of the form package:id/entry for
    // the message, and throws Resources.NotFoundException if these resources don't know the ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
