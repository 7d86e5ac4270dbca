/*
 * Binds the adapter_simple_search_list_father layout: a RelativeLayout root with a CustomTextView
 * and an ImageView. Either inflate overload loads the layout and calls bind. bind looks up both
 * children in a fixed order, gives up at the first one missing, and otherwise returns a holder
 * whose public fields stay set for its lifetime. getRoot returns the root that was passed to bind.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.CustomTextView;

@SuppressWarnings("all")
public final class AdapterSimpleSearchListFatherBinding implements ViewBinding {
  /**
   * The layout's root; bind casts it to RelativeLayout, so this binding cannot wrap a root of
   * another type.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CustomTextView alarmClockFatherTv;

  @NonNull
  public final ImageView groupState;

  private AdapterSimpleSearchListFatherBinding(@NonNull RelativeLayout rootView,
      @NonNull CustomTextView alarmClockFatherTv, @NonNull ImageView groupState) {
    this.rootView = rootView;
    this.alarmClockFatherTv = alarmClockFatherTv;
    this.groupState = groupState;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AdapterSimpleSearchListFatherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdapterSimpleSearchListFatherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters during inflation; attaching happens below, and
    // only when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(R.layout.adapter_simple_search_list_father, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdapterSimpleSearchListFatherBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      // Lookups run in this order, so if both views are absent the error names
      // alarm_clock_father_tv, not group_state.
      id = R.id.alarm_clock_father_tv;
      CustomTextView alarmClockFatherTv = ViewBindings.findChildViewById(rootView, id);
      if (alarmClockFatherTv == null) {
        break missingId;
      }

      id = R.id.group_state;
      // The view found under group_state is assigned to an ImageView, so a view of another type
      // with that id fails with ClassCastException rather than the missing-view error.
      ImageView groupState = ViewBindings.findChildViewById(rootView, id);
      if (groupState == null) {
        break missingId;
      }

      return new AdapterSimpleSearchListFatherBinding((RelativeLayout) rootView,
          alarmClockFatherTv, groupState);
    }
    // id still holds the value set just before the failed lookup, so the message names that view,
    // for example one ending in "id/group_state".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
