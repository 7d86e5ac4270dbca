/*
 * Binds CCTVListActivity's mCCTVVG field to the cctv_jpeg_view_layout view, searching the window's
 * decor view unless another root is given. unbind clears the field and throws if it is called a
 * second time.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class CCTVListActivity_ViewBinding implements Unbinder {
  private CCTVListActivity target;

  public CCTVListActivity_ViewBinding(CCTVListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CCTVListActivity_ViewBinding(CCTVListActivity target, View source) {
    this.target = target;

    // Any layout this binding runs against must contain that view, or the required lookup fails.
    target.mCCTVVG = Utils.findRequiredViewAsType(source, R.id.cctv_jpeg_view_layout, "field 'mCCTVVG'", ViewGroup.class);
  }

  @Override
  public void unbind() {
    CCTVListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCCTVVG = null;
  }
}
