package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * The type Alertdialog bus detail favorite reminder binding.
 */
public final class AlertdialogBusDetailFavoriteReminderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The Alerdialog bus get off reminder.
   */
  @NonNull
  public final TextView alerdialogBusGetOffReminder;

  /**
   * The Alerdialog bus get on reminder.
   */
  @NonNull
  public final TextView alerdialogBusGetOnReminder;

  /**
   * The Alerdialog detail add favorite.
   */
  @NonNull
  public final TextView alerdialogDetailAddFavorite;

  /**
   * The Alerdialog detail bus near bus.
   */
  @NonNull
  public final TextView alerdialogDetailBusNearBus;

  /**
   * The Divider 16.
   */
  @NonNull
  public final View divider16;

  /**
   * The Divider 17.
   */
  @NonNull
  public final View divider17;

  /**
   * The Divider 18.
   */
  @NonNull
  public final View divider18;

  /**
   * The Divider 19.
   */
  @NonNull
  public final View divider19;

  /**
   * The Title.
   */
  @NonNull
  public final TextView title;

  /**
   * The constructor is private; instances come only from bind, which ensures every argument is
   * non-null.
   */
  private AlertdialogBusDetailFavoriteReminderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView alerdialogBusGetOffReminder, @NonNull TextView alerdialogBusGetOnReminder,
      @NonNull TextView alerdialogDetailAddFavorite,
      @NonNull TextView alerdialogDetailBusNearBus, @NonNull View divider16,
      @NonNull View divider17, @NonNull View divider18, @NonNull View divider19,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.alerdialogBusGetOffReminder = alerdialogBusGetOffReminder;
    this.alerdialogBusGetOnReminder = alerdialogBusGetOnReminder;
    this.alerdialogDetailAddFavorite = alerdialogDetailAddFavorite;
    this.alerdialogDetailBusNearBus = alerdialogDetailBusNearBus;
    this.divider16 = divider16;
    this.divider17 = divider17;
    this.divider18 = divider18;
    this.divider19 = divider19;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate alertdialog bus detail favorite reminder binding.
   *
   * @param inflater the inflater
   * @return the alertdialog bus detail favorite reminder binding
   */
  @NonNull
  public static AlertdialogBusDetailFavoriteReminderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflate alertdialog bus detail favorite reminder binding.
   *
   * @param inflater   the inflater
   * @param parent     the parent
   * @param attachToParent the attach to parent
   * @return the alertdialog bus detail favorite reminder binding
   */
  @NonNull
  public static AlertdialogBusDetailFavoriteReminderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the LinearLayout root is returned; parent, when given, still supplies
    // layout params.
    View root = inflater.inflate(R.layout.alertdialog_bus_detail_favorite_reminder, parent, false);
    // parent must be non-null when this is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind alertdialog bus detail favorite reminder binding.
   *
   * @param rootView the root view
   * @return the alertdialog bus detail favorite reminder binding
   */
  @NonNull
  public static AlertdialogBusDetailFavoriteReminderBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Nine required children are checked in field order. The first absent one sets id and jumps
    // past the return to the throw, so later ones are never looked up. Reordering the checks
    // changes which id an error names when several are missing.
    missingId: {
      // These children are typed TextView; a view of an incompatible type under this id fails with
      // ClassCastException at the assignment.
      TextView alerdialogBusGetOffReminder = ViewBindings.findChildViewById(rootView, R.id.alerdialog_bus_getOff_reminder);
      if (alerdialogBusGetOffReminder == null) {
        id = R.id.alerdialog_bus_getOff_reminder;
        break missingId;
      }

      TextView alerdialogBusGetOnReminder = ViewBindings.findChildViewById(rootView, R.id.alerdialog_bus_getOn_reminder);
      if (alerdialogBusGetOnReminder == null) {
        id = R.id.alerdialog_bus_getOn_reminder;
        break missingId;
      }

      TextView alerdialogDetailAddFavorite = ViewBindings.findChildViewById(rootView, R.id.alerdialog_detail_add_favorite);
      if (alerdialogDetailAddFavorite == null) {
        id = R.id.alerdialog_detail_add_favorite;
        break missingId;
      }

      TextView alerdialogDetailBusNearBus = ViewBindings.findChildViewById(rootView, R.id.alerdialog_detail_bus_near_bus);
      if (alerdialogDetailBusNearBus == null) {
        id = R.id.alerdialog_detail_bus_near_bus;
        break missingId;
      }

      // The dividers are bound as plain View, so any view type with these ids satisfies the
      // lookup.
      View divider16 = ViewBindings.findChildViewById(rootView, R.id.divider16);
      if (divider16 == null) {
        id = R.id.divider16;
        break missingId;
      }

      View divider17 = ViewBindings.findChildViewById(rootView, R.id.divider17);
      if (divider17 == null) {
        id = R.id.divider17;
        break missingId;
      }

      View divider18 = ViewBindings.findChildViewById(rootView, R.id.divider18);
      if (divider18 == null) {
        id = R.id.divider18;
        break missingId;
      }

      View divider19 = ViewBindings.findChildViewById(rootView, R.id.divider19);
      if (divider19 == null) {
        id = R.id.divider19;
        break missingId;
      }

      TextView title = ViewBindings.findChildViewById(rootView, R.id.title);
      if (title == null) {
        id = R.id.title;
        break missingId;
      }

      // The root cast runs only after all children are found; a root that is not a LinearLayout
      // throws ClassCastException here.
      return new AlertdialogBusDetailFavoriteReminderBinding((LinearLayout) rootView,
          alerdialogBusGetOffReminder, alerdialogBusGetOnReminder, alerdialogDetailAddFavorite,
          alerdialogDetailBusNearBus, divider16, divider17, divider18, divider19, title);
    }

    // Converts the recorded id to its full resource name for the message, e.g. a missing divider18
    // is reported as the package name followed by :id/divider18.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
