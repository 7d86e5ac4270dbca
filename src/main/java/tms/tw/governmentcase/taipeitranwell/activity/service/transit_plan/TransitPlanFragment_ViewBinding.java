/*
 * Binds the transit-plan fragment's views and click handlers to a root view that the caller
 * supplies, and releases them later. The constructor finds each required view by resource id under
 * that root and stores it in a target field, casting where the field's type demands. For each
 * clickable view it attaches a debouncing listener that calls a method on the target, and it keeps
 * the view here. The fragment must call unbind() once when its views go away: it nulls the target
 * fields and removes the listeners, and a second call throws IllegalStateException.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class TransitPlanFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; cleared by unbind(), which uses null to detect a repeated call.
   */
  private TransitPlanFragment target;

  /**
   * Clickable views kept only so unbind() can remove their listeners; views with only a field
   * binding are not kept.
   */
  private View view7f0905b6;

  private View view7f0905c0;

  private View view7f0905be;

  private View view7f09033a;

  private View view7f090255;

  private View view7f090424;

  private View view7f090183;

  private View view7f0905cd;

  private View view7f090184;

  private View view7f090062;

  private View view7f09005d;

  /**
   * Only this two-argument constructor exists, so source must be the fragment's inflated root;
   * each lookup throws IllegalStateException naming its field or method when an id is missing.
   */
  public TransitPlanFragment_ViewBinding(final TransitPlanFragment target, View source) {
    this.target = target;

    View view;
    target.mSearchSec = Utils.findRequiredView(source, R.id.transit_search_sec, "field 'mSearchSec'");
    view = Utils.findRequiredView(source, R.id.transit_from, "field 'mInputFrom' and method 'clickTransitFromTo'");
    // The cast checks the type and throws if the view is not a TextView.
    target.mInputFrom = Utils.castView(view, R.id.transit_from, "field 'mInputFrom'", TextView.class);
    view7f0905b6 = view;
    // The debouncing listener drops a second click that arrives within the same frame, so a double
    // tap runs the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The from and to fields share one handler and pass the clicked view so the fragment can
        // tell them apart.
        target.clickTransitFromTo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transit_to, "field 'mInputTo' and method 'clickTransitFromTo'");
    target.mInputTo = Utils.castView(view, R.id.transit_to, "field 'mInputTo'", TextView.class);
    view7f0905c0 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickTransitFromTo(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.transit_search_current_area, "field 'mSearchCurArea' and method 'clickSearchCurArea'");
    target.mSearchCurArea = view;
    view7f0905be = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSearchCurArea();
      }
    });
    target.mCircleSec = Utils.findRequiredView(source, R.id.circle_section, "field 'mCircleSec'");
    target.mPlanListDesView = Utils.findRequiredView(source, R.id.search_result_vw, "field 'mPlanListDesView'");
    target.mPlanList = Utils.findRequiredViewAsType(source, R.id.transit_result_list, "field 'mPlanList'", RecyclerView.class);
    target.mFullPlan = Utils.findRequiredView(source, R.id.transit_full_plan, "field 'mFullPlan'");
    target.mMoreInfoMenu = Utils.findRequiredView(source, R.id.transit_more_info_bs, "field 'mMoreInfoMenu'");
    // The left layout is both stored on the fragment and wired to clickLeftBack.
    view = Utils.findRequiredView(source, R.id.left_layout, "field 'mLayoutLeft' and method 'clickLeftBack'");
    target.mLayoutLeft = view;
    view7f09033a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLeftBack();
      }
    });
    view = Utils.findRequiredView(source, R.id.favBt, "field 'favBt' and method 'favBtClick'");
    // favBt must be a RelativeLayout in the layout, or castView throws while binding.
    target.favBt = Utils.castView(view, R.id.favBt, "field 'favBt'", RelativeLayout.class);
    view7f090255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.favBtClick();
      }
    });
    // These views are bound for clicks only; the fragment keeps no field for them.
    view = Utils.findRequiredView(source, R.id.pocket_tour, "method 'clickPocketTour'");
    view7f090424 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPocketTour();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_more_info, "method 'clickMoreInfo'");
    view7f090183 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMoreInfo();
      }
    });
    view = Utils.findRequiredView(source, R.id.transition_switch, "method 'clickSwitch'");
    view7f0905cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickSwitch();
      }
    });
    view = Utils.findRequiredView(source, R.id.circle_my_location, "method 'clickMyPosition'");
    view7f090184 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMyPosition();
      }
    });
    // add_pocket calls clickAddPocket, but this binding gives the fragment no field for it.
    view = Utils.findRequiredView(source, R.id.add_pocket, "method 'clickAddPocket'");
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddPocket();
      }
    });
    view = Utils.findRequiredView(source, R.id.add_calendar, "method 'clickAddCalendar'");
    view7f09005d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddCalendar();
      }
    });
  }

  /**
   * Clears what the constructor set; call it once, after which this binding holds no views.
   */
  @Override
  public void unbind() {
    TransitPlanFragment target = this.target;
    // Reached on a repeated unbind(), since the line after it nulls target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchSec = null;
    target.mInputFrom = null;
    target.mInputTo = null;
    target.mSearchCurArea = null;
    target.mCircleSec = null;
    target.mPlanListDesView = null;
    target.mPlanList = null;
    target.mFullPlan = null;
    target.mMoreInfoMenu = null;
    target.mLayoutLeft = null;
    target.favBt = null;

    // Removing each listener drops its reference to the fragment, so a view that outlives the
    // fragment does not keep it reachable.
    view7f0905b6.setOnClickListener(null);
    view7f0905b6 = null;
    view7f0905c0.setOnClickListener(null);
    view7f0905c0 = null;
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
    view7f09033a.setOnClickListener(null);
    view7f09033a = null;
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
    view7f090424.setOnClickListener(null);
    view7f090424 = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
    view7f0905cd.setOnClickListener(null);
    view7f0905cd = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f09005d.setOnClickListener(null);
    view7f09005d = null;
  }
}
