/*
 * Binds the dialog_set_dist_channel layout to typed final fields. The layout has a
 * ConstraintLayout root holding twelve MaterialCheckBox views numbered 100 to 111, two barriers,
 * two guidelines, a hint, a title, and close and save text buttons. Callers either use one of the
 * two inflate overloads, which both end in bind, or pass an already inflated root straight to
 * bind. bind looks up every required child and either builds the holder or throws, so a returned
 * instance never has a null field. The holder keeps no state beyond these view references.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.checkbox.MaterialCheckBox;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Immutable holder that only bind creates, since the constructor is private; each public field
 * refers to a view inside rootView.
 */
public final class DialogSetDistChannelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Barriers and guidelines are ConstraintLayout positioning helpers with no content of their own;
   * moving one shifts every view constrained to it.
   */
  @NonNull
  public final Barrier barrier3;

  @NonNull
  public final Barrier barrier4;

  /**
   * The twelve checkboxes map in order to the IDs check_box_100 through check_box_111, and each
   * field number matches its ID suffix; for example, checkBox107 is the view with ID
   * check_box_107.
   */
  @NonNull
  public final MaterialCheckBox checkBox100;

  @NonNull
  public final MaterialCheckBox checkBox101;

  @NonNull
  public final MaterialCheckBox checkBox102;

  @NonNull
  public final MaterialCheckBox checkBox103;

  @NonNull
  public final MaterialCheckBox checkBox104;

  @NonNull
  public final MaterialCheckBox checkBox105;

  @NonNull
  public final MaterialCheckBox checkBox106;

  @NonNull
  public final MaterialCheckBox checkBox107;

  @NonNull
  public final MaterialCheckBox checkBox108;

  @NonNull
  public final MaterialCheckBox checkBox109;

  @NonNull
  public final MaterialCheckBox checkBox110;

  @NonNull
  public final MaterialCheckBox checkBox111;

  /**
   * closeBtn and saveBtn are plain TextViews, and this class attaches no click handling to them.
   */
  @NonNull
  public final TextView closeBtn;

  @NonNull
  public final Guideline guideline1;

  @NonNull
  public final Guideline guideline2;

  @NonNull
  public final TextView hint;

  @NonNull
  public final TextView saveBtn;

  @NonNull
  public final TextView title;

  /**
   * Stores the references exactly as bind passes them; many adjacent parameters share a type, so
   * two swapped arguments in bind's call would still compile and bind the wrong views.
   */
  private DialogSetDistChannelBinding(@NonNull ConstraintLayout rootView,
      @NonNull Barrier barrier3, @NonNull Barrier barrier4, @NonNull MaterialCheckBox checkBox100,
      @NonNull MaterialCheckBox checkBox101, @NonNull MaterialCheckBox checkBox102,
      @NonNull MaterialCheckBox checkBox103, @NonNull MaterialCheckBox checkBox104,
      @NonNull MaterialCheckBox checkBox105, @NonNull MaterialCheckBox checkBox106,
      @NonNull MaterialCheckBox checkBox107, @NonNull MaterialCheckBox checkBox108,
      @NonNull MaterialCheckBox checkBox109, @NonNull MaterialCheckBox checkBox110,
      @NonNull MaterialCheckBox checkBox111, @NonNull TextView closeBtn,
      @NonNull Guideline guideline1, @NonNull Guideline guideline2, @NonNull TextView hint,
      @NonNull TextView saveBtn, @NonNull TextView title) {
    this.rootView = rootView;
    this.barrier3 = barrier3;
    this.barrier4 = barrier4;
    this.checkBox100 = checkBox100;
    this.checkBox101 = checkBox101;
    this.checkBox102 = checkBox102;
    this.checkBox103 = checkBox103;
    this.checkBox104 = checkBox104;
    this.checkBox105 = checkBox105;
    this.checkBox106 = checkBox106;
    this.checkBox107 = checkBox107;
    this.checkBox108 = checkBox108;
    this.checkBox109 = checkBox109;
    this.checkBox110 = checkBox110;
    this.checkBox111 = checkBox111;
    this.closeBtn = closeBtn;
    this.guideline1 = guideline1;
    this.guideline2 = guideline2;
    this.hint = hint;
    this.saveBtn = saveBtn;
    this.title = title;
  }

  /**
   * Returns the same root object on every call, namely the view that inflate created or that was
   * handed to bind.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the root gets no layout params from a parent
   * until the caller adds it somewhere.
   */
  @NonNull
  public static DialogSetDistChannelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogSetDistChannelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes LayoutInflater return the inflated root rather than the parent, while a
    // non-null parent still supplies matching layout params; attaching is then done by hand with
    // addView.
    View root = inflater.inflate(R.layout.dialog_set_dist_channel, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up each required child by ID in a fixed order inside a labeled block. Any null lookup
   * breaks out of the block, and control falls through to the throw below with id still holding
   * the ID that failed.
   */
  @NonNull
  public static DialogSetDistChannelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id is assigned before each lookup, so after a break it names exactly the first missing
      // view; if check_box_105 and hint were both absent, the message names check_box_105 because
      // the lookups stop there.
      id = R.id.barrier3;
      Barrier barrier3 = ViewBindings.findChildViewById(rootView, id);
      if (barrier3 == null) {
        break missingId;
      }

      id = R.id.barrier4;
      Barrier barrier4 = ViewBindings.findChildViewById(rootView, id);
      if (barrier4 == null) {
        break missingId;
      }

      id = R.id.check_box_100;
      MaterialCheckBox checkBox100 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox100 == null) {
        break missingId;
      }

      id = R.id.check_box_101;
      MaterialCheckBox checkBox101 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox101 == null) {
        break missingId;
      }

      id = R.id.check_box_102;
      MaterialCheckBox checkBox102 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox102 == null) {
        break missingId;
      }

      id = R.id.check_box_103;
      MaterialCheckBox checkBox103 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox103 == null) {
        break missingId;
      }

      id = R.id.check_box_104;
      MaterialCheckBox checkBox104 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox104 == null) {
        break missingId;
      }

      id = R.id.check_box_105;
      MaterialCheckBox checkBox105 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox105 == null) {
        break missingId;
      }

      id = R.id.check_box_106;
      MaterialCheckBox checkBox106 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox106 == null) {
        break missingId;
      }

      id = R.id.check_box_107;
      MaterialCheckBox checkBox107 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox107 == null) {
        break missingId;
      }

      id = R.id.check_box_108;
      MaterialCheckBox checkBox108 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox108 == null) {
        break missingId;
      }

      id = R.id.check_box_109;
      MaterialCheckBox checkBox109 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox109 == null) {
        break missingId;
      }

      id = R.id.check_box_110;
      MaterialCheckBox checkBox110 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox110 == null) {
        break missingId;
      }

      id = R.id.check_box_111;
      MaterialCheckBox checkBox111 = ViewBindings.findChildViewById(rootView, id);
      if (checkBox111 == null) {
        break missingId;
      }

      id = R.id.closeBtn;
      TextView closeBtn = ViewBindings.findChildViewById(rootView, id);
      if (closeBtn == null) {
        break missingId;
      }

      id = R.id.guideline1;
      Guideline guideline1 = ViewBindings.findChildViewById(rootView, id);
      if (guideline1 == null) {
        break missingId;
      }

      id = R.id.guideline2;
      Guideline guideline2 = ViewBindings.findChildViewById(rootView, id);
      if (guideline2 == null) {
        break missingId;
      }

      id = R.id.hint;
      TextView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.saveBtn;
      TextView saveBtn = ViewBindings.findChildViewById(rootView, id);
      if (saveBtn == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded: two barriers, twelve checkboxes, two
      // guidelines and four text views.
      return new DialogSetDistChannelBinding((ConstraintLayout) rootView, barrier3, barrier4,
          checkBox100, checkBox101, checkBox102, checkBox103, checkBox104, checkBox105, checkBox106,
          checkBox107, checkBox108, checkBox109, checkBox110, checkBox111, closeBtn, guideline1,
          guideline2, hint, saveBtn, title);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name, so the exception
    // text shows which view the layout lacks instead of a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
