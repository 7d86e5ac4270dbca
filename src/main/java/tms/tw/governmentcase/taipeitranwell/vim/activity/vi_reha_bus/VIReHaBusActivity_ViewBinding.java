/*
 * Connects `VIReHaBusActivity`'s title and list fields to views in its layout and wires the back
 * button to `backBtClick`. `unbind` clears those fields and detaches the listener, and can run
 * only once per binding.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reha_bus;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIReHaBusActivity_ViewBinding implements Unbinder {
  private VIReHaBusActivity target;

  private View backBtnView;

  /**
   * Uses the window's decor view as the search root, so the activity's content view must already
   * be set.
   */
  public VIReHaBusActivity_ViewBinding(VIReHaBusActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIReHaBusActivity_ViewBinding(final VIReHaBusActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.itemRecycler = Utils.findRequiredViewAsType(source, R.id.itemRecycler, "field 'itemRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    // The back button is kept only so `unbind` can remove its listener later.
    backBtnView = view;
    // `DebouncingOnClickListener` filters out rapid repeated taps before calling `backBtClick`.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
  }

  @Override
  public void unbind() {
    VIReHaBusActivity target = this.target;
    // A second call to `unbind` throws, because `target` was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.itemRecycler = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
