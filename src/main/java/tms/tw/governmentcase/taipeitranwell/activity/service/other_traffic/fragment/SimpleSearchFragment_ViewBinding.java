/*
 * Looks up the expandable list by id in the given root and assigns it to SimpleSearchFragment's
 * field. unbind clears that field and may be called only once.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment;

import android.view.View;
import android.widget.ExpandableListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class SimpleSearchFragment_ViewBinding implements Unbinder {
  private SimpleSearchFragment target;

  public SimpleSearchFragment_ViewBinding(SimpleSearchFragment target, View source) {
    this.target = target;

    target.mExpandableListView = Utils.findRequiredViewAsType(source, R.id.expand_list, "field 'mExpandableListView'", ExpandableListView.class);
  }

  @Override
  public void unbind() {
    SimpleSearchFragment target = this.target;
    // The null target marks an earlier unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mExpandableListView = null;
  }
}
