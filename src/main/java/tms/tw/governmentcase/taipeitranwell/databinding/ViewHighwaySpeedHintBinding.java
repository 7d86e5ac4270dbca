/*
 * Holds the view_highway_speed_hint layout, whose LinearLayout root contains nine speed-hint
 * sections and a title section. Each section is wrapped in its own binding class rather than
 * exposed as a plain view. bind finds each section's root by ID and passes that root to the nested
 * binding's bind, so the whole tree is resolved in one call. Lookups run hint1 through hint9 and
 * then the title, and the first missing one ends the process with an exception.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

public final class ViewHighwaySpeedHintBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The nine hint fields all share the ViewSpeedHintBinding type, so each gives the same set of
   * child references for its own section.
   */
  @NonNull
  public final ViewSpeedHintBinding hint1;

  @NonNull
  public final ViewSpeedHintBinding hint2;

  @NonNull
  public final ViewSpeedHintBinding hint3;

  @NonNull
  public final ViewSpeedHintBinding hint4;

  @NonNull
  public final ViewSpeedHintBinding hint5;

  @NonNull
  public final ViewSpeedHintBinding hint6;

  @NonNull
  public final ViewSpeedHintBinding hint7;

  @NonNull
  public final ViewSpeedHintBinding hint8;

  @NonNull
  public final ViewSpeedHintBinding hint9;

  /**
   * Wraps the title section in a different binding type from the hints.
   */
  @NonNull
  public final ViewRoadInfoBottomsheetTitle1Binding speedHintTitle1;

  private ViewHighwaySpeedHintBinding(@NonNull LinearLayout rootView,
      @NonNull ViewSpeedHintBinding hint1, @NonNull ViewSpeedHintBinding hint2,
      @NonNull ViewSpeedHintBinding hint3, @NonNull ViewSpeedHintBinding hint4,
      @NonNull ViewSpeedHintBinding hint5, @NonNull ViewSpeedHintBinding hint6,
      @NonNull ViewSpeedHintBinding hint7, @NonNull ViewSpeedHintBinding hint8,
      @NonNull ViewSpeedHintBinding hint9,
      @NonNull ViewRoadInfoBottomsheetTitle1Binding speedHintTitle1) {
    this.rootView = rootView;
    this.hint1 = hint1;
    this.hint2 = hint2;
    this.hint3 = hint3;
    this.hint4 = hint4;
    this.hint5 = hint5;
    this.hint6 = hint6;
    this.hint7 = hint7;
    this.hint8 = hint8;
    this.hint9 = hint9;
    this.speedHintTitle1 = speedHintTitle1;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHighwaySpeedHintBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHighwaySpeedHintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent gives layout params, while false keeps the inflater from attaching; attaching
    // is done below, and a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.view_highway_speed_hint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHighwaySpeedHintBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required view that is missing.
    int id;
    // Because the hints are checked in numeric order before the title, a layout missing both hint4
    // and the title reports hint4. Sections after the first gap are never examined.
    missingId: {
      id = R.id.hint1;
      View hint1 = ViewBindings.findChildViewById(rootView, id);
      if (hint1 == null) {
        break missingId;
      }
      // The nested bind runs only after the null check, so it always receives an existing section
      // root; anything it finds wrong inside that section is reported by it, not by this method.
      ViewSpeedHintBinding binding_hint1 = ViewSpeedHintBinding.bind(hint1);

      id = R.id.hint2;
      View hint2 = ViewBindings.findChildViewById(rootView, id);
      if (hint2 == null) {
        break missingId;
      }
      ViewSpeedHintBinding binding_hint2 = ViewSpeedHintBinding.bind(hint2);

      id = R.id.hint3;
      View hint3 = ViewBindings.findChildViewById(rootView, id);
      if (hint3 == null) {
        break missingId;
      }
      ViewSpeedHintBinding binding_hint3 = ViewSpeedHintBinding.bind(hint3);

      id = R.id.hint4;
      View hint4 = ViewBindings.findChildViewById(rootView, id);
      if (hint4 == null) {
        break missingId;
      }
      ViewSpeedHintBinding binding_hint4 = ViewSpeedHintBinding.bind(hint4);

      id = R.id.hint5;
      View hint5 = ViewBindings.findChildViewById(rootView, id);
      if (hint5 == null) {
        break missingId;
      }
      ViewSpeedHintBinding binding_hint5 = ViewSpeedHintBinding.bind(hint5);

      id = R.id.hint6;
      View hint6 = ViewBindings.findChildViewById(rootView, id);
      if (hint6 == null) {
        break missingId;
      }
      ViewSpeedHintBinding binding_hint6 = ViewSpeedHintBinding.bind(hint6);

      id = R.id.hint7;
      View hint7 = ViewBindings.findChildViewById(rootView, id);
      if (hint7 == null) {
        break missingId;
      }
      ViewSpeedHintBinding binding_hint7 = ViewSpeedHintBinding.bind(hint7);

      id = R.id.hint8;
      View hint8 = ViewBindings.findChildViewById(rootView, id);
      if (hint8 == null) {
        break missingId;
      }
      ViewSpeedHintBinding binding_hint8 = ViewSpeedHintBinding.bind(hint8);

      id = R.id.hint9;
      View hint9 = ViewBindings.findChildViewById(rootView, id);
      if (hint9 == null) {
        break missingId;
      }
      ViewSpeedHintBinding binding_hint9 = ViewSpeedHintBinding.bind(hint9);

      id = R.id.speed_hint_title1;
      View speedHintTitle1 = ViewBindings.findChildViewById(rootView, id);
      if (speedHintTitle1 == null) {
        break missingId;
      }
      // The title is looked up last, so its absence surfaces only when all nine hints are present.
      ViewRoadInfoBottomsheetTitle1Binding binding_speedHintTitle1 = ViewRoadInfoBottomsheetTitle1Binding.bind(speedHintTitle1);

      // The cast requires a LinearLayout root; another type throws ClassCastException.
      return new ViewHighwaySpeedHintBinding((LinearLayout) rootView, binding_hint1, binding_hint2,
          binding_hint3, binding_hint4, binding_hint5, binding_hint6, binding_hint7, binding_hint8,
          binding_hint9, binding_speedHintTitle1);
    }
    // The message uses the full resource name of the failing outer ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
