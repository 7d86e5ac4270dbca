/*
 * Looks up the fifteen TextViews of the activity_bus_route_info layout beneath a LinearLayout root
 * and keeps them as final fields, most in Title and Text pairs plus routeInfo. Callers either call
 * inflate, which builds the layout and passes the new root to bind, or call bind on a view tree
 * that already exists. bind checks each id in a fixed order and throws a NullPointerException for
 * the first one it cannot find. Only when all fifteen are present does it hand every reference to
 * the private constructor.
 */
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

public final class ActivityBusRouteInfoBinding implements ViewBinding {
  /**
   * Private and reached only through getRoot; it is typed LinearLayout because bind casts whatever
   * root it is given to that type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bufferText;

  @NonNull
  public final TextView bufferTitle;

  @NonNull
  public final TextView chargingText;

  @NonNull
  public final TextView chargingTitle;

  @NonNull
  public final TextView firstLastTimeText;

  @NonNull
  public final TextView firstLastTimeTitle;

  @NonNull
  public final TextView routeInfo;

  @NonNull
  public final TextView spacingText;

  @NonNull
  public final TextView spacingTitle;

  @NonNull
  public final TextView startEndStopNameText;

  @NonNull
  public final TextView startEndStopNameTitle;

  @NonNull
  public final TextView telText;

  @NonNull
  public final TextView telTitle;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView unitTitle;

  /**
   * Private, so an instance can come only from bind, which has already rejected any missing view;
   * the references are stored without further checks.
   */
  private ActivityBusRouteInfoBinding(@NonNull LinearLayout rootView, @NonNull TextView bufferText,
      @NonNull TextView bufferTitle, @NonNull TextView chargingText,
      @NonNull TextView chargingTitle, @NonNull TextView firstLastTimeText,
      @NonNull TextView firstLastTimeTitle, @NonNull TextView routeInfo,
      @NonNull TextView spacingText, @NonNull TextView spacingTitle,
      @NonNull TextView startEndStopNameText, @NonNull TextView startEndStopNameTitle,
      @NonNull TextView telText, @NonNull TextView telTitle, @NonNull TextView unitText,
      @NonNull TextView unitTitle) {
    this.rootView = rootView;
    this.bufferText = bufferText;
    this.bufferTitle = bufferTitle;
    this.chargingText = chargingText;
    this.chargingTitle = chargingTitle;
    this.firstLastTimeText = firstLastTimeText;
    this.firstLastTimeTitle = firstLastTimeTitle;
    this.routeInfo = routeInfo;
    this.spacingText = spacingText;
    this.spacingTitle = spacingTitle;
    this.startEndStopNameText = startEndStopNameText;
    this.startEndStopNameTitle = startEndStopNameTitle;
    this.telText = telText;
    this.telTitle = telTitle;
    this.unitText = unitText;
    this.unitTitle = unitTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent and no attachment, so the root gets no parent-generated layout params
   * and the caller must add getRoot to a hierarchy itself.
   */
  @NonNull
  public static ActivityBusRouteInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent goes to LayoutInflater with attachToRoot false, so it supplies layout params for
   * the root without adding it. The root is added by addView only when attachToParent is true,
   * which needs a non-null parent. Binding runs after that add, so a missing view throws while the
   * root is already inside parent.
   */
  @NonNull
  public static ActivityBusRouteInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_bus_route_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Expects rootView to be this layout's LinearLayout root, because it is cast to that type at the
   * end; each lookup searches the views beneath it.
   */
  @NonNull
  public static ActivityBusRouteInfoBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id for the error message.
    int id;
    // id is reassigned before each lookup, so a break leaves it holding the id that was not found.
    // If chargingText and telText were both absent, the break after the chargingText lookup fires
    // first and only chargingText is reported.
    missingId: {
      id = R.id.bufferText;
      TextView bufferText = ViewBindings.findChildViewById(rootView, id);
      if (bufferText == null) {
        break missingId;
      }

      id = R.id.bufferTitle;
      TextView bufferTitle = ViewBindings.findChildViewById(rootView, id);
      if (bufferTitle == null) {
        break missingId;
      }

      id = R.id.chargingText;
      TextView chargingText = ViewBindings.findChildViewById(rootView, id);
      if (chargingText == null) {
        break missingId;
      }

      id = R.id.chargingTitle;
      TextView chargingTitle = ViewBindings.findChildViewById(rootView, id);
      if (chargingTitle == null) {
        break missingId;
      }

      id = R.id.firstLastTimeText;
      TextView firstLastTimeText = ViewBindings.findChildViewById(rootView, id);
      if (firstLastTimeText == null) {
        break missingId;
      }

      id = R.id.firstLastTimeTitle;
      TextView firstLastTimeTitle = ViewBindings.findChildViewById(rootView, id);
      if (firstLastTimeTitle == null) {
        break missingId;
      }

      id = R.id.routeInfo;
      TextView routeInfo = ViewBindings.findChildViewById(rootView, id);
      if (routeInfo == null) {
        break missingId;
      }

      id = R.id.spacingText;
      TextView spacingText = ViewBindings.findChildViewById(rootView, id);
      if (spacingText == null) {
        break missingId;
      }

      id = R.id.spacingTitle;
      TextView spacingTitle = ViewBindings.findChildViewById(rootView, id);
      if (spacingTitle == null) {
        break missingId;
      }

      id = R.id.startEndStopNameText;
      TextView startEndStopNameText = ViewBindings.findChildViewById(rootView, id);
      if (startEndStopNameText == null) {
        break missingId;
      }

      id = R.id.startEndStopNameTitle;
      TextView startEndStopNameTitle = ViewBindings.findChildViewById(rootView, id);
      if (startEndStopNameTitle == null) {
        break missingId;
      }

      id = R.id.telText;
      TextView telText = ViewBindings.findChildViewById(rootView, id);
      if (telText == null) {
        break missingId;
      }

      id = R.id.telTitle;
      TextView telTitle = ViewBindings.findChildViewById(rootView, id);
      if (telTitle == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.unitTitle;
      TextView unitTitle = ViewBindings.findChildViewById(rootView, id);
      if (unitTitle == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups returned views. The arguments must follow the
      // constructor's parameter order: every one except the root is a TextView, so two swapped
      // views would still compile.
      return new ActivityBusRouteInfoBinding((LinearLayout) rootView, bufferText, bufferTitle,
          chargingText, chargingTitle, firstLastTimeText, firstLastTimeTitle, routeInfo,
          spacingText, spacingTitle, startEndStopNameText, startEndStopNameTitle, telText,
          telTitle, unitText, unitTitle);
    }
    // Runs only after a break. getResourceName turns the numeric id into a package:type/entry
    // name, so a missing unitTitle gives a message ending in id/unitTitle.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
