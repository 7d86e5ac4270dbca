/*
 * Finds the title, text and recycler view in a source view and stores them in the destination stop
 * screen's fields, then attaches debounced click listeners to the back and home buttons that call
 * backBtClick and homeBtnClick. The one-argument constructor uses the window's decor view as the
 * source. unbind clears the target, its three fields and both listeners, and a repeated call
 * throws IllegalStateException.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_route_search;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIRouteSearchToActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind; it is null afterwards, which is how unbind detects a repeated call.
   */
  private VIRouteSearchToActivity target;

  private View view7f090095;

  private View view7f0902b4;

  public VIRouteSearchToActivity_ViewBinding(VIRouteSearchToActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIRouteSearchToActivity_ViewBinding(final VIRouteSearchToActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup fails if the id is absent or the view has another type; the quoted text names
    // the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBtn, "method 'homeBtnClick'");
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeBtnClick();
      }
    });
  }

  @Override
  public void unbind() {
    VIRouteSearchToActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.txt_01 = null;
    target.recycler_view = null;

    // Removing the listeners drops their references to the target activity.
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
  }
}
