/*
 * Binds the traffic-issue menu layout: a ConstraintLayout root holding one confirm button and six
 * included item layouts, each wrapped in its own ViewMapDetailItemBinding. Both inflate overloads
 * end in bind. bind resolves every child by id in a fixed order. It either returns a fully
 * populated holder whose fields are all final, or throws naming the first id it could not find.
 * Callers read the public fields after construction, and nothing is looked up again later.
 */
package tms.tw.governmentcase.taipeitranwell.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * The type View traffic issue menu binding.
 */
public final class ViewTrafficIssueMenuBinding implements ViewBinding {
  /**
   * Root of the layout. bind casts the passed view to ConstraintLayout, so binding a view of
   * another type fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button trafficEventMenuConfirmBtn;

  /**
   * The six item fields are nested bindings over included layouts, so their own child views are
   * reached through them rather than through this root.
   */
  @NonNull
  public final ViewMapDetailItemBinding trafficEventMenuItem1;

  @NonNull
  public final ViewMapDetailItemBinding trafficEventMenuItem2;

  @NonNull
  public final ViewMapDetailItemBinding trafficEventMenuItem3;

  @NonNull
  public final ViewMapDetailItemBinding trafficEventMenuItem4;

  @NonNull
  public final ViewMapDetailItemBinding trafficEventMenuItem5;

  @NonNull
  public final ViewMapDetailItemBinding trafficEventMenuItem6;

  private ViewTrafficIssueMenuBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button trafficEventMenuConfirmBtn,
      @NonNull ViewMapDetailItemBinding trafficEventMenuItem1,
      @NonNull ViewMapDetailItemBinding trafficEventMenuItem2,
      @NonNull ViewMapDetailItemBinding trafficEventMenuItem3,
      @NonNull ViewMapDetailItemBinding trafficEventMenuItem4,
      @NonNull ViewMapDetailItemBinding trafficEventMenuItem5,
      @NonNull ViewMapDetailItemBinding trafficEventMenuItem6) {
    this.rootView = rootView;
    this.trafficEventMenuConfirmBtn = trafficEventMenuConfirmBtn;
    this.trafficEventMenuItem1 = trafficEventMenuItem1;
    this.trafficEventMenuItem2 = trafficEventMenuItem2;
    this.trafficEventMenuItem3 = trafficEventMenuItem3;
    this.trafficEventMenuItem4 = trafficEventMenuItem4;
    this.trafficEventMenuItem5 = trafficEventMenuItem5;
    this.trafficEventMenuItem6 = trafficEventMenuItem6;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflate view traffic issue menu binding.
   *
   * @param inflater the inflater
   * @return the view traffic issue menu binding
   */
  @NonNull
  public static ViewTrafficIssueMenuBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  /**
   * Inflate view traffic issue menu binding.
   *
   * @param inflater the inflater
   * @param parent the parent
   * @param attachToParent the attach to parent
   * @return the view traffic issue menu binding
   */
  @NonNull
  public static ViewTrafficIssueMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, so parent only supplies layout params; attaching
    // is done by hand below, and parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.view_traffic_issue_menu, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Bind view traffic issue menu binding.
   *
   * @param rootView the root view
   * @return the view traffic issue menu binding
   */
  @NonNull
  public static ViewTrafficIssueMenuBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Labeled block: a missing view breaks out to the throw after it while id still holds that
    // view's id; reaching the end returns the finished binding.
    missingId: {
      id = R.id.traffic_event_menu_confirm_btn;
      Button trafficEventMenuConfirmBtn = ViewBindings.findChildViewById(rootView, id);
      if (trafficEventMenuConfirmBtn == null) {
        break missingId;
      }

      id = R.id.traffic_event_menu_item1;
      View trafficEventMenuItem1 = ViewBindings.findChildViewById(rootView, id);
      if (trafficEventMenuItem1 == null) {
        break missingId;
      }
      // The included view is handed to ViewMapDetailItemBinding.bind, so each nested binding is
      // built before the next item is searched.
      ViewMapDetailItemBinding binding_trafficEventMenuItem1 = ViewMapDetailItemBinding.bind(trafficEventMenuItem1);

      id = R.id.traffic_event_menu_item2;
      View trafficEventMenuItem2 = ViewBindings.findChildViewById(rootView, id);
      if (trafficEventMenuItem2 == null) {
        break missingId;
      }
      ViewMapDetailItemBinding binding_trafficEventMenuItem2 = ViewMapDetailItemBinding.bind(trafficEventMenuItem2);

      id = R.id.traffic_event_menu_item3;
      View trafficEventMenuItem3 = ViewBindings.findChildViewById(rootView, id);
      if (trafficEventMenuItem3 == null) {
        break missingId;
      }
      ViewMapDetailItemBinding binding_trafficEventMenuItem3 = ViewMapDetailItemBinding.bind(trafficEventMenuItem3);

      id = R.id.traffic_event_menu_item4;
      View trafficEventMenuItem4 = ViewBindings.findChildViewById(rootView, id);
      if (trafficEventMenuItem4 == null) {
        break missingId;
      }
      ViewMapDetailItemBinding binding_trafficEventMenuItem4 = ViewMapDetailItemBinding.bind(trafficEventMenuItem4);

      id = R.id.traffic_event_menu_item5;
      View trafficEventMenuItem5 = ViewBindings.findChildViewById(rootView, id);
      if (trafficEventMenuItem5 == null) {
        break missingId;
      }
      ViewMapDetailItemBinding binding_trafficEventMenuItem5 = ViewMapDetailItemBinding.bind(trafficEventMenuItem5);

      // Example: if item6 is absent, items 1 to 5 and their nested bindings are already built but
      // dropped, and id equals R.id.traffic_event_menu_item6 when the break fires.
      id = R.id.traffic_event_menu_item6;
      View trafficEventMenuItem6 = ViewBindings.findChildViewById(rootView, id);
      if (trafficEventMenuItem6 == null) {
        break missingId;
      }
      ViewMapDetailItemBinding binding_trafficEventMenuItem6 = ViewMapDetailItemBinding.bind(trafficEventMenuItem6);

      return new ViewTrafficIssueMenuBinding((ConstraintLayout) rootView, trafficEventMenuConfirmBtn,
          binding_trafficEventMenuItem1, binding_trafficEventMenuItem2, binding_trafficEventMenuItem3,
          binding_trafficEventMenuItem4, binding_trafficEventMenuItem5, binding_trafficEventMenuItem6);
    }
    // getResourceName turns the int id into its package:type/entry name so the exception message
    // names the view readably.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
