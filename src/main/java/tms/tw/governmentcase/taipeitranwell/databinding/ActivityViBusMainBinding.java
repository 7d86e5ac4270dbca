/*
 * Binds the activity_vi_bus_main layout to 48 final, typed view fields plus a private root.
 * Callers get an instance from inflate, which builds the view tree and passes it to bind, or they
 * call bind directly on a tree that already exists. bind looks up every required id in a fixed
 * order. It either returns a fully populated object or throws on the first id it cannot find, so
 * none of the public fields can be null once an instance exists.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

/**
 * Every field is final and is set once in the private constructor, so the references cannot be
 * reassigned after bind returns; the views they point to can still be changed.
 */
public final class ActivityViBusMainBinding implements ViewBinding {
  /**
   * This is the layout's outermost view, kept private and exposed only through getRoot; it is
   * typed ConstraintLayout, so the root that bind receives must be one or the cast at the end of
   * bind fails.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView back;

  @NonNull
  public final LinearLayout backBtn;

  @NonNull
  public final TextView bt01;

  @NonNull
  public final TextView btKeyboardShow;

  @NonNull
  public final View divider;

  /**
   * A ConstraintLayout Guideline only positions other views, but it is still a required lookup, so
   * removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline15;

  @NonNull
  public final TextView iconClear;

  /**
   * The five TextViews iconColor01 to iconColor05 are bound from the ids icon_color_01 to
   * icon_color_05, in that order.
   */
  @NonNull
  public final TextView iconColor01;

  @NonNull
  public final TextView iconColor02;

  @NonNull
  public final TextView iconColor03;

  @NonNull
  public final TextView iconColor04;

  @NonNull
  public final TextView iconColor05;

  @NonNull
  public final TextView iconHis;

  /**
   * The ten TextViews iconNumber00 to iconNumber09 are bound from icon_number_00 to
   * icon_number_09; the two-digit suffix keeps the fields and ids in numeric order.
   */
  @NonNull
  public final TextView iconNumber00;

  @NonNull
  public final TextView iconNumber01;

  @NonNull
  public final TextView iconNumber02;

  @NonNull
  public final TextView iconNumber03;

  @NonNull
  public final TextView iconNumber04;

  @NonNull
  public final TextView iconNumber05;

  @NonNull
  public final TextView iconNumber06;

  @NonNull
  public final TextView iconNumber07;

  @NonNull
  public final TextView iconNumber08;

  @NonNull
  public final TextView iconNumber09;

  @NonNull
  public final TextView iconOther01;

  @NonNull
  public final TextView iconOther02;

  @NonNull
  public final TextView iconOther03;

  @NonNull
  public final TextView iconOther04;

  @NonNull
  public final TextView iconOther05;

  @NonNull
  public final TextView iconOther06;

  @NonNull
  public final TextView iconOther07;

  @NonNull
  public final TextView iconOther08;

  @NonNull
  public final TextView iconOther09;

  @NonNull
  public final TextView iconOther10;

  @NonNull
  public final TextView iconOther11;

  /**
   * This is the only field declared as the app's CustomTextView rather than TextView, so callers
   * get it with that type and need no cast.
   */
  @NonNull
  public final CustomTextView iconOther12;

  @NonNull
  public final TextView iconOther13;

  @NonNull
  public final TextView iconOther14;

  @NonNull
  public final TextView iconOtherHn;

  @NonNull
  public final ConstraintLayout searchContentLayout;

  @NonNull
  public final ImageView searchImg;

  /**
   * This is the only EditText field; its id is search_input_text in snake case, while its
   * neighbours such as searchImg and searchKbImg use camel-case ids, so field names do not always
   * show how the id is spelled.
   */
  @NonNull
  public final EditText searchInputText;

  @NonNull
  public final ImageView searchKbImg;

  @NonNull
  public final ConstraintLayout searchKbLayout;

  @NonNull
  public final ConstraintLayout searchLayout;

  @NonNull
  public final TextView searchTextShow;

  @NonNull
  public final ConstraintLayout simpleKeyboardLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final ConstraintLayout titleLayout;

  /**
   * The constructor is private, so bind is the only route to an instance, and bind has already
   * null-checked every argument. The parameter order must match the argument order of the new call
   * in bind; most parameters are TextView, so a swapped pair would still compile.
   */
  private ActivityViBusMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView back,
      @NonNull LinearLayout backBtn, @NonNull TextView bt01, @NonNull TextView btKeyboardShow,
      @NonNull View divider, @NonNull Guideline guideline15, @NonNull TextView iconClear,
      @NonNull TextView iconColor01, @NonNull TextView iconColor02, @NonNull TextView iconColor03,
      @NonNull TextView iconColor04, @NonNull TextView iconColor05, @NonNull TextView iconHis,
      @NonNull TextView iconNumber00, @NonNull TextView iconNumber01, @NonNull TextView iconNumber02,
      @NonNull TextView iconNumber03, @NonNull TextView iconNumber04, @NonNull TextView iconNumber05,
      @NonNull TextView iconNumber06, @NonNull TextView iconNumber07, @NonNull TextView iconNumber08,
      @NonNull TextView iconNumber09, @NonNull TextView iconOther01, @NonNull TextView iconOther02,
      @NonNull TextView iconOther03, @NonNull TextView iconOther04, @NonNull TextView iconOther05,
      @NonNull TextView iconOther06, @NonNull TextView iconOther07, @NonNull TextView iconOther08,
      @NonNull TextView iconOther09, @NonNull TextView iconOther10, @NonNull TextView iconOther11,
      @NonNull CustomTextView iconOther12, @NonNull TextView iconOther13,
      @NonNull TextView iconOther14, @NonNull TextView iconOtherHn,
      @NonNull ConstraintLayout searchContentLayout, @NonNull ImageView searchImg,
      @NonNull EditText searchInputText, @NonNull ImageView searchKbImg,
      @NonNull ConstraintLayout searchKbLayout, @NonNull ConstraintLayout searchLayout,
      @NonNull TextView searchTextShow, @NonNull ConstraintLayout simpleKeyboardLayout,
      @NonNull TextView title, @NonNull ConstraintLayout titleLayout) {
    this.rootView = rootView;
    this.back = back;
    this.backBtn = backBtn;
    this.bt01 = bt01;
    this.btKeyboardShow = btKeyboardShow;
    this.divider = divider;
    this.guideline15 = guideline15;
    this.iconClear = iconClear;
    this.iconColor01 = iconColor01;
    this.iconColor02 = iconColor02;
    this.iconColor03 = iconColor03;
    this.iconColor04 = iconColor04;
    this.iconColor05 = iconColor05;
    this.iconHis = iconHis;
    this.iconNumber00 = iconNumber00;
    this.iconNumber01 = iconNumber01;
    this.iconNumber02 = iconNumber02;
    this.iconNumber03 = iconNumber03;
    this.iconNumber04 = iconNumber04;
    this.iconNumber05 = iconNumber05;
    this.iconNumber06 = iconNumber06;
    this.iconNumber07 = iconNumber07;
    this.iconNumber08 = iconNumber08;
    this.iconNumber09 = iconNumber09;
    this.iconOther01 = iconOther01;
    this.iconOther02 = iconOther02;
    this.iconOther03 = iconOther03;
    this.iconOther04 = iconOther04;
    this.iconOther05 = iconOther05;
    this.iconOther06 = iconOther06;
    this.iconOther07 = iconOther07;
    this.iconOther08 = iconOther08;
    this.iconOther09 = iconOther09;
    this.iconOther10 = iconOther10;
    this.iconOther11 = iconOther11;
    this.iconOther12 = iconOther12;
    this.iconOther13 = iconOther13;
    this.iconOther14 = iconOther14;
    this.iconOtherHn = iconOtherHn;
    this.searchContentLayout = searchContentLayout;
    this.searchImg = searchImg;
    this.searchInputText = searchInputText;
    this.searchKbImg = searchKbImg;
    this.searchKbLayout = searchKbLayout;
    this.searchLayout = searchLayout;
    this.searchTextShow = searchTextShow;
    this.simpleKeyboardLayout = simpleKeyboardLayout;
    this.title = title;
    this.titleLayout = titleLayout;
  }

  /**
   * This satisfies ViewBinding by returning the same root view that bind received.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * This form has no parent and no attachment, so inflation gives the root no layout params from a
   * parent.
   */
  @NonNull
  public static ActivityViBusMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityViBusMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false here means the returned View is the layout root itself, not parent; a non-null
    // parent only supplies layout params for that root.
    View root = inflater.inflate(R.layout.activity_vi_bus_main, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach, so if it throws, the root has already been added to parent.
    return bind(root);
  }

  /**
   * bind resolves the 48 child ids one by one inside the labelled block missingId. A null lookup
   * breaks out of the block, skipping the return, and control falls through to the throw at the
   * end. It works on any existing view tree whose root is a ConstraintLayout, not only on one made
   * by inflate.
   */
  @NonNull
  public static ActivityViBusMainBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is declared outside the block and reassigned before each lookup, so after a break it
    // still holds the id that failed. For example, if icon_clear is absent, the break leaves id
    // equal to R.id.icon_clear and the error names that view.
    missingId: {
      id = R.id.back;
      // findChildViewById searches rootView's descendants for the id and returns null when none
      // matches; the type parameter is inferred from the target variable.
      ImageView back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.backBtn;
      LinearLayout backBtn = ViewBindings.findChildViewById(rootView, id);
      if (backBtn == null) {
        break missingId;
      }

      // The checks run in declaration order, so when several views are missing, only the first one
      // in this sequence is reported.
      id = R.id.bt_01;
      TextView bt01 = ViewBindings.findChildViewById(rootView, id);
      if (bt01 == null) {
        break missingId;
      }

      id = R.id.bt_keyboard_show;
      TextView btKeyboardShow = ViewBindings.findChildViewById(rootView, id);
      if (btKeyboardShow == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.guideline15;
      Guideline guideline15 = ViewBindings.findChildViewById(rootView, id);
      if (guideline15 == null) {
        break missingId;
      }

      id = R.id.icon_clear;
      TextView iconClear = ViewBindings.findChildViewById(rootView, id);
      if (iconClear == null) {
        break missingId;
      }

      id = R.id.icon_color_01;
      TextView iconColor01 = ViewBindings.findChildViewById(rootView, id);
      if (iconColor01 == null) {
        break missingId;
      }

      id = R.id.icon_color_02;
      TextView iconColor02 = ViewBindings.findChildViewById(rootView, id);
      if (iconColor02 == null) {
        break missingId;
      }

      id = R.id.icon_color_03;
      TextView iconColor03 = ViewBindings.findChildViewById(rootView, id);
      if (iconColor03 == null) {
        break missingId;
      }

      id = R.id.icon_color_04;
      TextView iconColor04 = ViewBindings.findChildViewById(rootView, id);
      if (iconColor04 == null) {
        break missingId;
      }

      id = R.id.icon_color_05;
      TextView iconColor05 = ViewBindings.findChildViewById(rootView, id);
      if (iconColor05 == null) {
        break missingId;
      }

      id = R.id.icon_his;
      TextView iconHis = ViewBindings.findChildViewById(rootView, id);
      if (iconHis == null) {
        break missingId;
      }

      id = R.id.icon_number_00;
      TextView iconNumber00 = ViewBindings.findChildViewById(rootView, id);
      if (iconNumber00 == null) {
        break missingId;
      }

      id = R.id.icon_number_01;
      TextView iconNumber01 = ViewBindings.findChildViewById(rootView, id);
      if (iconNumber01 == null) {
        break missingId;
      }

      id = R.id.icon_number_02;
      TextView iconNumber02 = ViewBindings.findChildViewById(rootView, id);
      if (iconNumber02 == null) {
        break missingId;
      }

      id = R.id.icon_number_03;
      TextView iconNumber03 = ViewBindings.findChildViewById(rootView, id);
      if (iconNumber03 == null) {
        break missingId;
      }

      id = R.id.icon_number_04;
      TextView iconNumber04 = ViewBindings.findChildViewById(rootView, id);
      if (iconNumber04 == null) {
        break missingId;
      }

      id = R.id.icon_number_05;
      TextView iconNumber05 = ViewBindings.findChildViewById(rootView, id);
      if (iconNumber05 == null) {
        break missingId;
      }

      id = R.id.icon_number_06;
      TextView iconNumber06 = ViewBindings.findChildViewById(rootView, id);
      if (iconNumber06 == null) {
        break missingId;
      }

      id = R.id.icon_number_07;
      TextView iconNumber07 = ViewBindings.findChildViewById(rootView, id);
      if (iconNumber07 == null) {
        break missingId;
      }

      id = R.id.icon_number_08;
      TextView iconNumber08 = ViewBindings.findChildViewById(rootView, id);
      if (iconNumber08 == null) {
        break missingId;
      }

      id = R.id.icon_number_09;
      TextView iconNumber09 = ViewBindings.findChildViewById(rootView, id);
      if (iconNumber09 == null) {
        break missingId;
      }

      id = R.id.icon_other_01;
      TextView iconOther01 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther01 == null) {
        break missingId;
      }

      id = R.id.icon_other_02;
      TextView iconOther02 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther02 == null) {
        break missingId;
      }

      id = R.id.icon_other_03;
      TextView iconOther03 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther03 == null) {
        break missingId;
      }

      id = R.id.icon_other_04;
      TextView iconOther04 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther04 == null) {
        break missingId;
      }

      id = R.id.icon_other_05;
      TextView iconOther05 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther05 == null) {
        break missingId;
      }

      id = R.id.icon_other_06;
      TextView iconOther06 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther06 == null) {
        break missingId;
      }

      id = R.id.icon_other_07;
      TextView iconOther07 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther07 == null) {
        break missingId;
      }

      id = R.id.icon_other_08;
      TextView iconOther08 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther08 == null) {
        break missingId;
      }

      id = R.id.icon_other_09;
      TextView iconOther09 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther09 == null) {
        break missingId;
      }

      id = R.id.icon_other_10;
      TextView iconOther10 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther10 == null) {
        break missingId;
      }

      id = R.id.icon_other_11;
      TextView iconOther11 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther11 == null) {
        break missingId;
      }

      id = R.id.icon_other_12;
      // Because the target variable is a CustomTextView, a plain TextView with id icon_other_12
      // fails at this assignment with a ClassCastException, not with the missing-id error.
      CustomTextView iconOther12 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther12 == null) {
        break missingId;
      }

      id = R.id.icon_other_13;
      TextView iconOther13 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther13 == null) {
        break missingId;
      }

      id = R.id.icon_other_14;
      TextView iconOther14 = ViewBindings.findChildViewById(rootView, id);
      if (iconOther14 == null) {
        break missingId;
      }

      id = R.id.icon_other_hn;
      TextView iconOtherHn = ViewBindings.findChildViewById(rootView, id);
      if (iconOtherHn == null) {
        break missingId;
      }

      // The layout containers from here on are required just like the keys; a missing container
      // stops binding even if all the keys above were found.
      id = R.id.searchContentLayout;
      ConstraintLayout searchContentLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchContentLayout == null) {
        break missingId;
      }

      id = R.id.searchImg;
      ImageView searchImg = ViewBindings.findChildViewById(rootView, id);
      if (searchImg == null) {
        break missingId;
      }

      id = R.id.search_input_text;
      // The view with id search_input_text must be an EditText or a subclass of it, or this
      // assignment fails with a ClassCastException.
      EditText searchInputText = ViewBindings.findChildViewById(rootView, id);
      if (searchInputText == null) {
        break missingId;
      }

      id = R.id.searchKbImg;
      ImageView searchKbImg = ViewBindings.findChildViewById(rootView, id);
      if (searchKbImg == null) {
        break missingId;
      }

      id = R.id.search_kb_layout;
      ConstraintLayout searchKbLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchKbLayout == null) {
        break missingId;
      }

      id = R.id.search_layout;
      ConstraintLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.search_text_show;
      TextView searchTextShow = ViewBindings.findChildViewById(rootView, id);
      if (searchTextShow == null) {
        break missingId;
      }

      id = R.id.simple_keyboard_layout;
      ConstraintLayout simpleKeyboardLayout = ViewBindings.findChildViewById(rootView, id);
      if (simpleKeyboardLayout == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // titleLayout is the last lookup. Adding another required view means adding a field, a
      // constructor parameter, a lookup step here and an argument in the new call below, all in
      // matching order.
      id = R.id.titleLayout;
      ConstraintLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // This line is reached only when all 48 lookups succeeded. The cast requires rootView to be
      // a ConstraintLayout; otherwise a ClassCastException is thrown instead of the missing-id
      // error.
      return new ActivityViBusMainBinding((ConstraintLayout) rootView, back, backBtn, bt01,
          btKeyboardShow, divider, guideline15, iconClear, iconColor01, iconColor02, iconColor03,
          iconColor04, iconColor05, iconHis, iconNumber00, iconNumber01, iconNumber02, iconNumber03,
          iconNumber04, iconNumber05, iconNumber06, iconNumber07, iconNumber08, iconNumber09,
          iconOther01, iconOther02, iconOther03, iconOther04, iconOther05, iconOther06, iconOther07,
          iconOther08, iconOther09, iconOther10, iconOther11, iconOther12, iconOther13,
          iconOther14, iconOtherHn, searchContentLayout, searchImg, searchInputText, searchKbImg,
          searchKbLayout, searchLayout, searchTextShow, simpleKeyboardLayout, title, titleLayout);
    }
    // This line is reached only through a break. getResourceName turns the numeric id into its
    // full package:id/entry name, so the message shows the layout id rather than an integer. The
    // local variable can share the label's name because Java keeps labels and variables in
    // separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here, instead of returning null, keeps the @NonNull promise on bind's result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
