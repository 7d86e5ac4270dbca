/*
 * Fills a row holder's txt_01 and item_layout_01 fields from the inflated row view, throwing if
 * either id is absent or the view has the wrong type. Unbind nulls both fields, and a second call
 * throws IllegalStateException.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIBTSResAdapter$ViewHolder_ViewBinding implements Unbinder {
    private VIBTSResAdapter.ViewHolder target;

    public VIBTSResAdapter$ViewHolder_ViewBinding(VIBTSResAdapter.ViewHolder target, View source) {
        this.target = target;

        target.txt_01 = Utils.findRequiredViewAsType(source, R.id.txt_01, "field 'txt_01'", TextView.class);
        target.item_layout_01 = Utils.findRequiredViewAsType(source, R.id.item_layout_01, "field 'item_layout_01'", ConstraintLayout.class);
    }

    @Override
    public void unbind() {
        VIBTSResAdapter.ViewHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.txt_01 = null;
        target.item_layout_01 = null;
    }
}
