/*
 * Connects five tappable views of an OtherTrafficInfoFragment to its fields and sends all of their
 * clicks to the fragment's onItemClick. The constructor finds each view in the given root, writes
 * it into the target and keeps its own reference. unbind later uses those references to detach the
 * listeners, and it may run only once per binding.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class OtherTrafficInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null here means the bindings were already
   * released.
   */
  private OtherTrafficInfoFragment target;

  /**
   * Each of these fields holds the same view written into the target, so unbind can still remove
   * its listener after the target's fields are nulled.
   */
  private View view2131296831;

  private View view2131296816;

  private View view2131296927;

  private View view2131296390;

  private View view2131296926;

  public OtherTrafficInfoFragment_ViewBinding(final OtherTrafficInfoFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the quoted text only names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.taipei_mrt_go, "field 'mTpeMrt' and method 'onItemClick'");
    target.mTpeMrt = view;
    view2131296831 = view;
    // The debouncing listener drops a repeat click that arrives while one is still being
    // dispatched. All five views call the same onItemClick, which has to tell them apart by the
    // view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taipei_parking, "field 'mTpeParking' and method 'onItemClick'");
    target.mTpeParking = view;
    view2131296816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.taxi_info, "field 'mTaxiInfo' and method 'onItemClick'");
    target.mTaxiInfo = view;
    view2131296927 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.city_info, "field 'mCityInfo' and method 'onItemClick'");
    target.mCityInfo = view;
    view2131296390 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.road_info, "field 'mRoadInfo' and method 'onItemClick'");
    target.mRoadInfo = view;
    view2131296926 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    OtherTrafficInfoFragment target = this.target;
    // A second unbind stops here rather than calling setOnClickListener on view fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTpeMrt = null;
    target.mTpeParking = null;
    target.mTaxiInfo = null;
    target.mCityInfo = null;
    target.mRoadInfo = null;

    // Clearing listeners lets go of the anonymous listeners, each of which holds the target
    // fragment.
    view2131296831.setOnClickListener(null);
    view2131296831 = null;
    view2131296816.setOnClickListener(null);
    view2131296816 = null;
    view2131296927.setOnClickListener(null);
    view2131296927 = null;
    view2131296390.setOnClickListener(null);
    view2131296390 = null;
    view2131296926.setOnClickListener(null);
    view2131296926 = null;
  }
}
