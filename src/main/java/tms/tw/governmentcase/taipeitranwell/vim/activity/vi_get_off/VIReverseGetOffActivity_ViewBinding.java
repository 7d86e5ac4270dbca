/*
 * Connects VIReverseGetOffActivity to its layout: the constructor finds the car-number recycler
 * and title views and stores them on the activity, and wires the back and home buttons to
 * backBtClick and homeBtClick; unbind undoes all of this.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_get_off;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIReverseGetOffActivity_ViewBinding implements Unbinder {
  private VIReverseGetOffActivity target;

  /**
   * The button views are kept so unbind can detach their click listeners.
   */
  private View view7f090095;

  private View view7f0902b4;

  @UiThread
  public VIReverseGetOffActivity_ViewBinding(VIReverseGetOffActivity target) {
    // With no view given, lookups start from the activity window's decor view, so the content view
    // must already be set or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VIReverseGetOffActivity_ViewBinding(final VIReverseGetOffActivity target, View source) {
    this.target = target;

    View view;
    target.carNumRecycler = Utils.findRequiredViewAsType(source, R.id.carNumRecycler, "field 'carNumRecycler'", RecyclerView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    view7f090095 = view;
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap runs
    // backBtClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBtn, "method 'homeBtClick'");
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeBtClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VIReverseGetOffActivity target = this.target;
    // Unbinding twice throws, since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.carNumRecycler = null;
    target.title = null;

    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
  }
}
