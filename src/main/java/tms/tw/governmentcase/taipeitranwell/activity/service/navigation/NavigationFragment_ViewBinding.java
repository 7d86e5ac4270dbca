/*
 * Connects NavigationFragment's annotated fields to the views found under the given root and wires
 * the speak button to onMessageCenter through a debouncing click listener. unbind reverses this a
 * single time: it nulls each bound field and the listener, and a second call throws
 * IllegalStateException.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.navigation;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class NavigationFragment_ViewBinding implements Unbinder {
  private NavigationFragment target;

  /**
   * Keeps the speak view so unbind can detach its click listener.
   */
  private View view7f0904ba;

  public NavigationFragment_ViewBinding(final NavigationFragment target, View source) {
    this.target = target;

    // If an id is missing from source the required lookup throws, and the quoted text names the
    // field in the error; the AsType lookups also cast to the given class.
    target.autoCompleteTextView = Utils.findRequiredViewAsType(source, R.id.autoCompleteTextView, "field 'autoCompleteTextView'", AutoCompleteTextView.class);
    target.search_area = Utils.findRequiredViewAsType(source, R.id.search_area, "field 'search_area'", ConstraintLayout.class);
    target.search_bar = Utils.findRequiredViewAsType(source, R.id.search_bar, "field 'search_bar'", RelativeLayout.class);
    target.navigation_recycler = Utils.findRequiredViewAsType(source, R.id.navigation_recycler, "field 'navigation_recycler'", RecyclerView.class);
    // status_bar_mask is bound as a plain View, with no cast.
    target.status_bar_mask = Utils.findRequiredView(source, R.id.stats_bar_mask, "field 'status_bar_mask'");
    target.txt02 = Utils.findRequiredViewAsType(source, R.id.txt02, "field 'txt02'", TextView.class);
    view7f0904ba = Utils.findRequiredView(source, R.id.speak, "method 'onMessageCenter'");
    view7f0904ba.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageCenter();
      }
    });
  }

  @Override
  public void unbind() {
    NavigationFragment target = this.target;
    // Clearing target first makes any later unbind call hit this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoCompleteTextView = null;
    target.search_area = null;
    target.search_bar = null;
    target.navigation_recycler = null;
    target.status_bar_mask = null;
    target.txt02 = null;

    view7f0904ba.setOnClickListener(null);
    view7f0904ba = null;
  }
}
