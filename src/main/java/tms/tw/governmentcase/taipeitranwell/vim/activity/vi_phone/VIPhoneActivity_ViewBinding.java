/*
 * Connects VIPhoneActivity's title, description and phone list fields to views under a root view
 * and routes the back button to backBtClick; unbind undoes both. The one-argument constructor uses
 * the activity window's decor view as that root. Each lookup throws if the id is absent or the
 * view has the wrong type.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_phone;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Binds the views and clicks that VIPhoneActivity declares, with the ids its layout carries.
 */
public class VIPhoneActivity_ViewBinding implements Unbinder {
  private VIPhoneActivity target;

  private View backBtnView;

  public VIPhoneActivity_ViewBinding(VIPhoneActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIPhoneActivity_ViewBinding(final VIPhoneActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.des = Utils.findRequiredViewAsType(source, R.id.des, "field 'des'", TextView.class);
    target.phoneRecycler = Utils.findRequiredViewAsType(source, R.id.phoneRecycler, "field 'phoneRecycler'", RecyclerView.class);
    backBtnView = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled, so a quick double tap runs backBtClick once.
    backBtnView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
  }

  @Override
  public void unbind() {
    VIPhoneActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.des = null;
    target.phoneRecycler = null;
    // Removing the listener also drops the anonymous listener's reference to the activity.
    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
