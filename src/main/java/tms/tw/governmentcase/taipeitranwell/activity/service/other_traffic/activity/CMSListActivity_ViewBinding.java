/*
 * ButterKnife view binding for CMSListActivity. It looks up the title and recycler views in a
 * source view, which is the window's decor view by default, and stores them in the activity's
 * fields.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class CMSListActivity_ViewBinding implements Unbinder {
  private CMSListActivity target;

  public CMSListActivity_ViewBinding(CMSListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CMSListActivity_ViewBinding(CMSListActivity target, View source) {
    this.target = target;

    target.mtvTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mtvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.cms_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  /**
   * Each binding can be unbound only once, because target is cleared first. A second call throws
   * instead of touching the activity again.
   */
  @Override
  public void unbind() {
    CMSListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mtvTitle = null;
    target.mRecyclerView = null;
  }
}
