/*
 * Binds the three view fields of CityInfoAdapter.ViewHolder from the row view by id and clears
 * them again on unbind. findRequiredViewAsType looks each id up in source and casts it to the
 * given class, raising an error that names the field if the view is missing.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class CityInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CityInfoAdapter.ViewHolder target;

  public CityInfoAdapter$ViewHolder_ViewBinding(CityInfoAdapter.ViewHolder target, View source) {
    this.target = target;

    target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", TextView.class);
    target.txt_02 = Utils.findRequiredViewAsType(source, R.id.txt_02, "field 'txt_02'", TextView.class);
    target.item_layout_01 = Utils.findRequiredViewAsType(source, R.id.item_layout_01, "field 'item_layout_01'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    CityInfoAdapter.ViewHolder target = this.target;
    // unbind works only once; a second call finds target already cleared and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.txt_01 = null;
    target.txt_02 = null;
    target.item_layout_01 = null;
  }
}
