/*
 * Binds a PedestrianAdapter row holder's two text views and routes clicks on its station layout to
 * the holder's onStaticItemClick. unbind clears the text view fields, removes the click listener
 * and drops the stored layout view, and throws if called a second time.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_info.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class PedestrianAdapter$ViewHolder_ViewBinding implements Unbinder {
  private PedestrianAdapter.ViewHolder target;

  /**
   * The layout view is kept so that unbind can detach the click listener set on it.
   */
  private View stationLayoutView;

  public PedestrianAdapter$ViewHolder_ViewBinding(final PedestrianAdapter.ViewHolder target,
      View source) {
    this.target = target;

    View view;
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.txtView1, "field 'mTextView'", TextView.class);
    target.mTextView2 = Utils.findRequiredViewAsType(source, R.id.txtView2, "field 'mTextView2'", TextView.class);
    view = Utils.findRequiredView(source, R.id.station_layout, "method 'onStaticItemClick'");
    stationLayoutView = view;
    // DebouncingOnClickListener filters out repeated clicks that arrive in quick succession before
    // forwarding one to the holder.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onStaticItemClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PedestrianAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mTextView2 = null;

    stationLayoutView.setOnClickListener(null);
    stationLayoutView = null;
  }
}
