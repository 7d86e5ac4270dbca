/*
 * Inflates the bus_info_keyboard_layout resource, or wraps a view that is already inflated, and
 * exposes each required child view as a typed public final field. Both inflate overloads pass the
 * root to bind. bind looks up all thirty-five children by ID in a fixed order and only then calls
 * the private constructor, so a finished instance never holds a null reference. If a lookup fails,
 * bind stops at the first missing ID and throws an exception that names it. The instance holds no
 * mutable state, and callers read the fields and getRoot after construction.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

/**
 * Holds references only and does not change the views it points at, so state such as text or
 * visibility lives in the views themselves.
 */
public final class BusInfoKeyboardLayoutBinding implements ViewBinding {
  /**
   * The inflated or passed-in root, kept private and returned by getRoot with its concrete
   * ConstraintLayout type.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * btnBus0 through btnBus9 are plain TextView children. Like every field below, each is non-null
   * because bind throws before construction if one is absent.
   */
  @NonNull
  public final TextView btnBus0;

  @NonNull
  public final TextView btnBus1;

  @NonNull
  public final TextView btnBus2;

  @NonNull
  public final TextView btnBus3;

  @NonNull
  public final TextView btnBus4;

  @NonNull
  public final TextView btnBus5;

  @NonNull
  public final TextView btnBus6;

  @NonNull
  public final TextView btnBus7;

  @NonNull
  public final TextView btnBus8;

  @NonNull
  public final TextView btnBus9;

  @NonNull
  public final TextView btnBusBlue;

  @NonNull
  public final TextView btnBusBrown;

  /**
   * The only ImageView among the button fields, since the others are TextView or CustomTextView.
   */
  @NonNull
  public final ImageView btnBusClear;

  @NonNull
  public final TextView btnBusF;

  @NonNull
  public final TextView btnBusGreen;

  @NonNull
  public final TextView btnBusHN;

  @NonNull
  public final TextView btnBusMore;

  @NonNull
  public final TextView btnBusOrg;

  /**
   * The twelve btnBusOther fields are CustomTextView and are declared in lexical name order, so
   * 10, 11 and 12 come right after 1 and before 2. bind checks them in the same order.
   */
  @NonNull
  public final CustomTextView btnBusOther1;

  @NonNull
  public final CustomTextView btnBusOther10;

  @NonNull
  public final CustomTextView btnBusOther11;

  @NonNull
  public final CustomTextView btnBusOther12;

  @NonNull
  public final CustomTextView btnBusOther2;

  @NonNull
  public final CustomTextView btnBusOther3;

  @NonNull
  public final CustomTextView btnBusOther4;

  @NonNull
  public final CustomTextView btnBusOther5;

  @NonNull
  public final CustomTextView btnBusOther6;

  @NonNull
  public final CustomTextView btnBusOther7;

  @NonNull
  public final CustomTextView btnBusOther8;

  @NonNull
  public final CustomTextView btnBusOther9;

  @NonNull
  public final TextView btnBusOtherBack;

  @NonNull
  public final TextView btnBusRed;

  @NonNull
  public final TextView btnBusSmall;

  /**
   * oneLayout and twoLayout are ConstraintLayout children found beneath the root, and are separate
   * objects from rootView itself.
   */
  @NonNull
  public final ConstraintLayout oneLayout;

  @NonNull
  public final ConstraintLayout twoLayout;

  /**
   * Private, so bind is the only way to create an instance. It stores the arguments as given and
   * relies on bind having already rejected missing views.
   */
  private BusInfoKeyboardLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull TextView btnBus0,
      @NonNull TextView btnBus1, @NonNull TextView btnBus2, @NonNull TextView btnBus3,
      @NonNull TextView btnBus4, @NonNull TextView btnBus5, @NonNull TextView btnBus6,
      @NonNull TextView btnBus7, @NonNull TextView btnBus8, @NonNull TextView btnBus9,
      @NonNull TextView btnBusBlue, @NonNull TextView btnBusBrown, @NonNull ImageView btnBusClear,
      @NonNull TextView btnBusF, @NonNull TextView btnBusGreen, @NonNull TextView btnBusHN,
      @NonNull TextView btnBusMore, @NonNull TextView btnBusOrg, @NonNull CustomTextView btnBusOther1,
      @NonNull CustomTextView btnBusOther10, @NonNull CustomTextView btnBusOther11,
      @NonNull CustomTextView btnBusOther12, @NonNull CustomTextView btnBusOther2,
      @NonNull CustomTextView btnBusOther3, @NonNull CustomTextView btnBusOther4,
      @NonNull CustomTextView btnBusOther5, @NonNull CustomTextView btnBusOther6,
      @NonNull CustomTextView btnBusOther7, @NonNull CustomTextView btnBusOther8,
      @NonNull CustomTextView btnBusOther9, @NonNull TextView btnBusOtherBack,
      @NonNull TextView btnBusRed, @NonNull TextView btnBusSmall, @NonNull ConstraintLayout oneLayout,
      @NonNull ConstraintLayout twoLayout) {
    this.rootView = rootView;
    this.btnBus0 = btnBus0;
    this.btnBus1 = btnBus1;
    this.btnBus2 = btnBus2;
    this.btnBus3 = btnBus3;
    this.btnBus4 = btnBus4;
    this.btnBus5 = btnBus5;
    this.btnBus6 = btnBus6;
    this.btnBus7 = btnBus7;
    this.btnBus8 = btnBus8;
    this.btnBus9 = btnBus9;
    this.btnBusBlue = btnBusBlue;
    this.btnBusBrown = btnBusBrown;
    this.btnBusClear = btnBusClear;
    this.btnBusF = btnBusF;
    this.btnBusGreen = btnBusGreen;
    this.btnBusHN = btnBusHN;
    this.btnBusMore = btnBusMore;
    this.btnBusOrg = btnBusOrg;
    this.btnBusOther1 = btnBusOther1;
    this.btnBusOther10 = btnBusOther10;
    this.btnBusOther11 = btnBusOther11;
    this.btnBusOther12 = btnBusOther12;
    this.btnBusOther2 = btnBusOther2;
    this.btnBusOther3 = btnBusOther3;
    this.btnBusOther4 = btnBusOther4;
    this.btnBusOther5 = btnBusOther5;
    this.btnBusOther6 = btnBusOther6;
    this.btnBusOther7 = btnBusOther7;
    this.btnBusOther8 = btnBusOther8;
    this.btnBusOther9 = btnBusOther9;
    this.btnBusOtherBack = btnBusOtherBack;
    this.btnBusRed = btnBusRed;
    this.btnBusSmall = btnBusSmall;
    this.oneLayout = oneLayout;
    this.twoLayout = twoLayout;
  }

  /**
   * Narrows the ViewBinding return type from View to ConstraintLayout, so callers get the concrete
   * root without a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no parent-derived layout params and is not attached
   * to anything.
   */
  @NonNull
  public static BusInfoKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A null parent works only when attachToParent is false, because with true the addView call
   * below runs on parent.
   */
  @NonNull
  public static BusInfoKeyboardLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so a parent here only supplies layout params.
    // The call then returns the layout's own root instead of the parent, and attaching happens
    // separately below, so the view is added once.
    View root = inflater.inflate(R.layout.bus_info_keyboard_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any attach, so if bind throws, the view is already added to parent.
    return bind(root);
  }

  /**
   * The root must be a ConstraintLayout or the cast at the end throws ClassCastException. Children
   * are searched among rootView's descendants, not on rootView itself.
   */
  @NonNull
  public static BusInfoKeyboardLayoutBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first view that is missing.
    int id;
    // Each break carries control out of this labelled block to the error path, with id still
    // holding the ID that just failed. A full pass returns from inside the block.
    missingId: {
      // id is assigned before each search so the error path reports the current ID. For example,
      // if btnBus0 and btnBus1 exist but btnBus2 does not, id is R.id.btnBus2 at the break.
      id = R.id.btnBus0;
      TextView btnBus0 = ViewBindings.findChildViewById(rootView, id);
      if (btnBus0 == null) {
        break missingId;
      }

      id = R.id.btnBus1;
      TextView btnBus1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBus1 == null) {
        break missingId;
      }

      id = R.id.btnBus2;
      TextView btnBus2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBus2 == null) {
        break missingId;
      }

      id = R.id.btnBus3;
      TextView btnBus3 = ViewBindings.findChildViewById(rootView, id);
      if (btnBus3 == null) {
        break missingId;
      }

      id = R.id.btnBus4;
      TextView btnBus4 = ViewBindings.findChildViewById(rootView, id);
      if (btnBus4 == null) {
        break missingId;
      }

      id = R.id.btnBus5;
      TextView btnBus5 = ViewBindings.findChildViewById(rootView, id);
      if (btnBus5 == null) {
        break missingId;
      }

      id = R.id.btnBus6;
      TextView btnBus6 = ViewBindings.findChildViewById(rootView, id);
      if (btnBus6 == null) {
        break missingId;
      }

      id = R.id.btnBus7;
      TextView btnBus7 = ViewBindings.findChildViewById(rootView, id);
      if (btnBus7 == null) {
        break missingId;
      }

      id = R.id.btnBus8;
      TextView btnBus8 = ViewBindings.findChildViewById(rootView, id);
      if (btnBus8 == null) {
        break missingId;
      }

      id = R.id.btnBus9;
      TextView btnBus9 = ViewBindings.findChildViewById(rootView, id);
      if (btnBus9 == null) {
        break missingId;
      }

      id = R.id.btnBusBlue;
      TextView btnBusBlue = ViewBindings.findChildViewById(rootView, id);
      if (btnBusBlue == null) {
        break missingId;
      }

      id = R.id.btnBusBrown;
      TextView btnBusBrown = ViewBindings.findChildViewById(rootView, id);
      if (btnBusBrown == null) {
        break missingId;
      }

      // findChildViewById is generic, so the declared type here sets the expected class. A view
      // with this ID that is not an ImageView fails with ClassCastException instead of the
      // missing-view error.
      id = R.id.btnBusClear;
      ImageView btnBusClear = ViewBindings.findChildViewById(rootView, id);
      if (btnBusClear == null) {
        break missingId;
      }

      id = R.id.btnBusF;
      TextView btnBusF = ViewBindings.findChildViewById(rootView, id);
      if (btnBusF == null) {
        break missingId;
      }

      id = R.id.btnBusGreen;
      TextView btnBusGreen = ViewBindings.findChildViewById(rootView, id);
      if (btnBusGreen == null) {
        break missingId;
      }

      id = R.id.btnBusHN;
      TextView btnBusHN = ViewBindings.findChildViewById(rootView, id);
      if (btnBusHN == null) {
        break missingId;
      }

      id = R.id.btnBusMore;
      TextView btnBusMore = ViewBindings.findChildViewById(rootView, id);
      if (btnBusMore == null) {
        break missingId;
      }

      id = R.id.btnBusOrg;
      TextView btnBusOrg = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOrg == null) {
        break missingId;
      }

      // Lookups follow lexical order. If btnBusOther2 and btnBusOther10 are both absent, the
      // message names btnBusOther10 because it is searched first.
      id = R.id.btnBusOther1;
      CustomTextView btnBusOther1 = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOther1 == null) {
        break missingId;
      }

      id = R.id.btnBusOther10;
      CustomTextView btnBusOther10 = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOther10 == null) {
        break missingId;
      }

      id = R.id.btnBusOther11;
      CustomTextView btnBusOther11 = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOther11 == null) {
        break missingId;
      }

      id = R.id.btnBusOther12;
      CustomTextView btnBusOther12 = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOther12 == null) {
        break missingId;
      }

      id = R.id.btnBusOther2;
      CustomTextView btnBusOther2 = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOther2 == null) {
        break missingId;
      }

      id = R.id.btnBusOther3;
      CustomTextView btnBusOther3 = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOther3 == null) {
        break missingId;
      }

      id = R.id.btnBusOther4;
      CustomTextView btnBusOther4 = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOther4 == null) {
        break missingId;
      }

      id = R.id.btnBusOther5;
      CustomTextView btnBusOther5 = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOther5 == null) {
        break missingId;
      }

      id = R.id.btnBusOther6;
      CustomTextView btnBusOther6 = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOther6 == null) {
        break missingId;
      }

      id = R.id.btnBusOther7;
      CustomTextView btnBusOther7 = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOther7 == null) {
        break missingId;
      }

      id = R.id.btnBusOther8;
      CustomTextView btnBusOther8 = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOther8 == null) {
        break missingId;
      }

      id = R.id.btnBusOther9;
      CustomTextView btnBusOther9 = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOther9 == null) {
        break missingId;
      }

      id = R.id.btnBusOtherBack;
      TextView btnBusOtherBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBusOtherBack == null) {
        break missingId;
      }

      id = R.id.btnBusRed;
      TextView btnBusRed = ViewBindings.findChildViewById(rootView, id);
      if (btnBusRed == null) {
        break missingId;
      }

      id = R.id.btnBusSmall;
      TextView btnBusSmall = ViewBindings.findChildViewById(rootView, id);
      if (btnBusSmall == null) {
        break missingId;
      }

      // The two ConstraintLayout children are checked last, so a layout missing only these passes
      // all thirty-three button lookups before failing.
      id = R.id.oneLayout;
      ConstraintLayout oneLayout = ViewBindings.findChildViewById(rootView, id);
      if (oneLayout == null) {
        break missingId;
      }

      id = R.id.twoLayout;
      ConstraintLayout twoLayout = ViewBindings.findChildViewById(rootView, id);
      if (twoLayout == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The cast is the only check on rootView's own
      // type.
      return new BusInfoKeyboardLayoutBinding((ConstraintLayout) rootView, btnBus0, btnBus1, btnBus2,
          btnBus3, btnBus4, btnBus5, btnBus6, btnBus7, btnBus8, btnBus9, btnBusBlue, btnBusBrown,
          btnBusClear, btnBusF, btnBusGreen, btnBusHN, btnBusMore, btnBusOrg, btnBusOther1,
          btnBusOther10, btnBusOther11, btnBusOther12, btnBusOther2, btnBusOther3, btnBusOther4,
          btnBusOther5, btnBusOther6, btnBusOther7, btnBusOther8, btnBusOther9, btnBusOtherBack,
          btnBusRed, btnBusSmall, oneLayout, twoLayout);
    }
    // Turns the numeric ID into its full resource name, in the form package:id/btnBusRed, so the
    // message names the view directly.
    String missingId = rootView.getResources().getResourceName(id);
    // Throws instead of returning null, so bind and both inflate overloads never return null.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
