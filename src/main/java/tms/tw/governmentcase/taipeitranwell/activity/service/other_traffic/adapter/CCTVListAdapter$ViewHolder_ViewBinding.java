/*
 * Connects a CCTVListAdapter.ViewHolder to its row view. The constructor fills mCCTVName and sends
 * clicks on cctv_list_item_view to OnListItemClick through a debouncing listener, and unbind
 * clears both.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class CCTVListAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CCTVListAdapter.ViewHolder target;

  private View cctvListItemView;

  @UiThread
  public CCTVListAdapter$ViewHolder_ViewBinding(final CCTVListAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mCCTVName = Utils.findRequiredViewAsType(source, R.id.cctv_name, "field 'mCCTVName'", TextView.class);
    // Throws if cctv_list_item_view is missing from the row layout. The debouncing wrapper below
    // drops rapid repeat taps.
    cctvListItemView = Utils.findRequiredView(source, R.id.cctv_list_item_view, "method 'OnListItemClick'");
    cctvListItemView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnListItemClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CCTVListAdapter.ViewHolder target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCCTVName = null;

    cctvListItemView.setOnClickListener(null);
    cctvListItemView = null;
  }
}
