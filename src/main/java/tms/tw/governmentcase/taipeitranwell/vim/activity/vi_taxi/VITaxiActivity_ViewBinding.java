/*
 * Wires a VITaxiActivity to its views. The constructor looks up the tab layout, the pager and the
 * title by id, stores them in the activity's fields, and sends clicks on the back button to
 * backBtClick. unbind undoes each of these steps and may run only once per binding.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Binds the views and clicks that VITaxiActivity declares, with the ids its layout carries.
 */
public class VITaxiActivity_ViewBinding implements Unbinder {
  private VITaxiActivity target;

  private View backBtView;

  public VITaxiActivity_ViewBinding(VITaxiActivity target) {
    // Looks the views up from the window's decor view, so the activity's content must already be
    // set before this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  public VITaxiActivity_ViewBinding(final VITaxiActivity target, View source) {
    this.target = target;

    // findRequired* throws when the id is absent or its view has another type; the quoted text
    // only labels that error.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'tabLayout'", TabLayout.class);
    target.pager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'pager'", ViewPager2.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    backBtView = Utils.findRequiredView(source, R.id.backBt, "method 'backBtClick'");
    // The debouncing listener ignores further taps until the main thread has handled the first, so
    // a quick double tap runs backBtClick once.
    backBtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
  }

  @Override
  public void unbind() {
    VITaxiActivity target = this.target;
    // A second unbind throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.pager = null;
    target.title = null;
    backBtView.setOnClickListener(null);
    backBtView = null;
  }
}
