/*
 * Fills the four view fields of `VIReHaBusAdapter.ViewHolder` from one inflated row and nulls them
 * again on `unbind`. No click listeners are set here, because the adapter attaches them on every
 * bind.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_reha_bus;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIReHaBusAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VIReHaBusAdapter.ViewHolder target;

  public VIReHaBusAdapter$ViewHolder_ViewBinding(VIReHaBusAdapter.ViewHolder target, View source) {
    this.target = target;

    // `findRequiredViewAsType` fails if the row layout lacks the id or the view has another type,
    // so a mismatched layout breaks at inflation time rather than during binding.
    target.itemLayout = Utils.findRequiredViewAsType(source, R.id.itemLayout, "field 'itemLayout'", ConstraintLayout.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.callBtn = Utils.findRequiredViewAsType(source, R.id.callBtn, "field 'callBtn'", LinearLayout.class);
    target.webSiteBtn = Utils.findRequiredViewAsType(source, R.id.webSiteBtn, "field 'webSiteBtn'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    VIReHaBusAdapter.ViewHolder target = this.target;
    // A second call to `unbind` throws, because `target` is nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.itemLayout = null;
    target.name = null;
    target.callBtn = null;
    target.webSiteBtn = null;
  }
}
