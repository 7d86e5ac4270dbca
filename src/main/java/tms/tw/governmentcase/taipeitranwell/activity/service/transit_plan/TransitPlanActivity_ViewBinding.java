/*
 * Binds the transit-plan activity's views and click handlers to a root view, and releases them
 * later. The constructor looks up each required view under the source by resource id and stores it
 * in a field of the target, casting to TextView or RecyclerView where that field needs it. For
 * each clickable view it attaches a debouncing listener that calls a method on the target, and it
 * keeps that view in a private field here. unbind() undoes this: it nulls the target's fields,
 * removes each listener and drops the kept views; a second call throws IllegalStateException.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class TransitPlanActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields are bound; null means unbind() has already run, which its
   * guard relies on.
   */
  private TransitPlanActivity target;

  /**
   * Each View field below keeps one clickable view, so unbind() can remove its listener later;
   * views bound only to a target field and never clicked are not kept here.
   */
  private View view7f0905b6;

  private View view7f0905c0;

  private View view7f0905be;

  private View view7f09035e;

  private View view7f0900a8;

  private View view7f090062;

  private View view7f090093;

  private View view7f090424;

  private View view7f090183;

  private View view7f0905cd;

  private View view7f090184;

  private View view7f09005d;

  private View view7f09058d;

  /**
   * Uses the window's decor view as the root, so every id in the activity's content can be found;
   * call it only after the content view is set, or the required-view lookups fail.
   */
  public TransitPlanActivity_ViewBinding(TransitPlanActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public TransitPlanActivity_ViewBinding(final TransitPlanActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, citing the field or method named in its
    // description, when the id is not under source, so a layout missing any of these ids fails
    // here rather than later with a NullPointerException.
    target.mSearchSec = Utils.findRequiredView(source, R.id.transit_search_sec, "field 'mSearchSec'");
    view = Utils.findRequiredView(source, R.id.transit_from, "field 'mInputFrom' and method 'clickTransitFromTo'");
    // castView fails with an IllegalStateException when the found view is not a TextView, instead
    // of giving a ClassCastException at some later use.
    target.mInputFrom = Utils.castView(view, R.id.transit_from, "field 'mInputFrom'", TextView.class);
    view7f0905b6 = view;
    // DebouncingOnClickListener ignores a click that arrives while another debounced click is
    // still pending in the same frame, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The from and to views share clickTransitFromTo and pass the tapped view, so the target
        // can tell which of the two was clicked.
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
    // Stored as a plain View because no cast is asked for; the same view also gets the click
    // listener below.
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
    // findRequiredViewAsType combines the lookup and the RecyclerView type check in one call.
    target.mPlanList = Utils.findRequiredViewAsType(source, R.id.transit_result_list, "field 'mPlanList'", RecyclerView.class);
    target.mPlanDetailList = Utils.findRequiredViewAsType(source, R.id.travel_plan_detail, "field 'mPlanDetailList'", RecyclerView.class);
    target.mTravelPlanTitle = Utils.findRequiredView(source, R.id.travel_plan, "field 'mTravelPlanTitle'");
    target.mFullPlan = Utils.findRequiredView(source, R.id.transit_full_plan, "field 'mFullPlan'");
    target.mMoreInfoMenu = Utils.findRequiredView(source, R.id.transit_more_info_bs, "field 'mMoreInfoMenu'");
    view = Utils.findRequiredView(source, R.id.mainFunBt, "field 'mMainFunBt' and method 'clickMainFun'");
    target.mMainFunBt = view;
    view7f09035e = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickMainFun();
      }
    });
    view = Utils.findRequiredView(source, R.id.bikeBt, "field 'mBikeBt' and method 'clickBike'");
    target.mBikeBt = view;
    view7f0900a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickBike();
      }
    });
    target.mSearchHintView = Utils.findRequiredView(source, R.id.searchingHint, "field 'mSearchHintView'");
    target.mEmptyView = Utils.findRequiredView(source, R.id.emptyView, "field 'mEmptyView'");
    view = Utils.findRequiredView(source, R.id.add_pocket, "field 'mAddPocketBt' and method 'clickAddPocket'");
    target.mAddPocketBt = view;
    view7f090062 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddPocket();
      }
    });
    // From here on the views are bound for clicks only: the target gets no field for them, and
    // this binding holds the only kept reference.
    view = Utils.findRequiredView(source, R.id.backBt, "method 'backView'");
    view7f090093 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backView();
      }
    });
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
    view = Utils.findRequiredView(source, R.id.add_calendar, "method 'clickAddCalendar'");
    view7f09005d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddCalendar();
      }
    });
    view = Utils.findRequiredView(source, R.id.tp_arrow, "method 'clearFullPlanBt'");
    view7f09058d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clearFullPlanBt();
      }
    });
  }

  /**
   * Must be called once; it nulls every field the constructor set on the target, then detaches and
   * forgets each kept clickable view.
   */
  @Override
  public void unbind() {
    TransitPlanActivity target = this.target;
    // A second unbind() lands here, because the next line clears the target on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchSec = null;
    target.mInputFrom = null;
    target.mInputTo = null;
    target.mSearchCurArea = null;
    target.mCircleSec = null;
    target.mPlanListDesView = null;
    target.mPlanList = null;
    target.mPlanDetailList = null;
    target.mTravelPlanTitle = null;
    target.mFullPlan = null;
    target.mMoreInfoMenu = null;
    target.mMainFunBt = null;
    target.mBikeBt = null;
    target.mSearchHintView = null;
    target.mEmptyView = null;
    target.mAddPocketBt = null;

    // Each listener refers to the target, so setting it to null stops a view that outlives the
    // activity from keeping the activity reachable.
    view7f0905b6.setOnClickListener(null);
    view7f0905b6 = null;
    view7f0905c0.setOnClickListener(null);
    view7f0905c0 = null;
    view7f0905be.setOnClickListener(null);
    view7f0905be = null;
    view7f09035e.setOnClickListener(null);
    view7f09035e = null;
    view7f0900a8.setOnClickListener(null);
    view7f0900a8 = null;
    view7f090062.setOnClickListener(null);
    view7f090062 = null;
    view7f090093.setOnClickListener(null);
    view7f090093 = null;
    view7f090424.setOnClickListener(null);
    view7f090424 = null;
    view7f090183.setOnClickListener(null);
    view7f090183 = null;
    view7f0905cd.setOnClickListener(null);
    view7f0905cd = null;
    view7f090184.setOnClickListener(null);
    view7f090184 = null;
    view7f09005d.setOnClickListener(null);
    view7f09005d = null;
    view7f09058d.setOnClickListener(null);
    view7f09058d = null;
  }
}
