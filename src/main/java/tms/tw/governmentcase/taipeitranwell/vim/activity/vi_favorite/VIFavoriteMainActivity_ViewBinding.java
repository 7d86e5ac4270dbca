/*
 * Connects VIFavoriteMainActivity's view fields and click handlers to its layout through
 * ButterKnife. The constructor looks up each required id and assigns the five fields. It gives
 * three views debounced click listeners that call the activity's methods. unbind reverses this
 * once and only once. fast_reservation is both a field and a click target.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite;

import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Binds the views and clicks that VIFavoriteMainActivity declares, with the ids its layout carries.
 */
public class VIFavoriteMainActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null on unbind, and that null marks the bindings as already cleared.
   */
  private VIFavoriteMainActivity target;

  private View backbtView;
  private View fastreservationView;
  private View groupmanagementView;

  public VIFavoriteMainActivity_ViewBinding(VIFavoriteMainActivity target) {
    // The window's decor view is the root searched for every id.
    this(target, target.getWindow().getDecorView());
  }

  public VIFavoriteMainActivity_ViewBinding(final VIFavoriteMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view has a different type, so a
    // layout change fails here and not later.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.noGroup = Utils.findRequiredViewAsType(source, R.id.noGroup, "field 'noGroup'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.fastReservationBtn = Utils.findRequiredViewAsType(source, R.id.fast_reservation, "field 'fastReservationBtn'", TextView.class);
    backbtView = Utils.findRequiredView(source, R.id.back_bt, "method 'backBtClick'");
    // DebouncingOnClickListener ignores repeat clicks until it re-enables itself, so a double tap
    // runs the handler once.
    backbtView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
    fastreservationView = Utils.findRequiredView(source, R.id.fast_reservation, "method 'fastReservationOnCilck'");
    fastreservationView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.fastReservationOnCilck();
      }
    });
    groupmanagementView = Utils.findRequiredView(source, R.id.group_management, "method 'groupManagementOnCilck'");
    groupmanagementView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.groupManagementOnCilck();
      }
    });
  }

  @Override
  public void unbind() {
    VIFavoriteMainActivity target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.noGroup = null;
    target.viewpager = null;
    target.tabs = null;
    target.fastReservationBtn = null;
    // Removing the listeners drops their references to the activity before the view fields are
    // released.
    backbtView.setOnClickListener(null);
    backbtView = null;
    fastreservationView.setOnClickListener(null);
    fastreservationView = null;
    groupmanagementView.setOnClickListener(null);
    groupmanagementView = null;
  }
}
