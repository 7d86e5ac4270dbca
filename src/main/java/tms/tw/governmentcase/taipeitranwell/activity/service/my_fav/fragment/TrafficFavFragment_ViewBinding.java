/*
 * Connects TrafficFavFragment to its layout: it fills the pager and two button fields from the
 * root view and routes each button's click to busBtnClick or bike2BtnClick. unbind undoes this
 * once, clearing the fields and the listeners.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.my_fav.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class TrafficFavFragment_ViewBinding implements Unbinder {
  private TrafficFavFragment target;

  private View busBtnView;
  private View bike2BtnView;

  public TrafficFavFragment_ViewBinding(final TrafficFavFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
    // One lookup serves as both the busBtn field and the click target; a layout without this id
    // makes the lookup fail.
    view = Utils.findRequiredView(source, R.id.busBtn, "field 'busBtn' and method 'busBtnClick'");
    target.busBtn = Utils.castView(view, R.id.busBtn, "field 'busBtn'", TextView.class);
    busBtnView = view;
    // The debouncing listener drops rapid repeat taps, so busBtnClick runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.busBtnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.bike2Btn, "field 'bike2Btn' and method 'bike2BtnClick'");
    target.bike2Btn = Utils.castView(view, R.id.bike2Btn, "field 'bike2Btn'", TextView.class);
    bike2BtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.bike2BtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    TrafficFavFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of touching null views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.busBtn = null;
    target.bike2Btn = null;

    // Removing the listeners stops the views from holding the fragment through the anonymous click
    // handlers.
    busBtnView.setOnClickListener(null);
    busBtnView = null;
    bike2BtnView.setOnClickListener(null);
    bike2BtnView = null;
  }
}
