/*
 * Connects VISettingActivity's fields and click handlers to its views, and undoes that on unbind.
 * The one-argument constructor uses the activity's window decor view as the search root. Each
 * button is found by id and stored in the activity's field where one exists. A private reference
 * to each button is also kept, so that unbind can remove its click listener after nulling the
 * fields. unbind may run only once.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_setting;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VISettingActivity_ViewBinding implements Unbinder {
  private VISettingActivity target;

  private View view7f090610;

  private View view7f0902b5;

  private View view7f090335;

  private View view7f090095;

  public VISettingActivity_ViewBinding(VISettingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VISettingActivity_ViewBinding(final VISettingActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // A missing id or a view of the wrong type throws at bind time, so the bound layout must
    // contain every id looked up here.
    view = Utils.findRequiredView(source, R.id.voiceSignBtn, "field 'voiceSignBtn' and method 'voiceSignOnClick'");
    target.voiceSignBtn = Utils.castView(view, R.id.voiceSignBtn, "field 'voiceSignBtn'", ConstraintLayout.class);
    view7f090610 = view;
    // Rapid repeated taps are debounced, so a double tap does not advance the voice mode twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.voiceSignOnClick();
      }
    });
    target.voiceSignDes = Utils.findRequiredViewAsType(source, R.id.voiceSignDes, "field 'voiceSignDes'", TextView.class);
    view = Utils.findRequiredView(source, R.id.homeSettingBtn, "field 'homeSettingBtn' and method 'homeSettingClick'");
    target.homeSettingBtn = Utils.castView(view, R.id.homeSettingBtn, "field 'homeSettingBtn'", ConstraintLayout.class);
    view7f0902b5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeSettingClick();
      }
    });
    target.homeSettingDes = Utils.findRequiredViewAsType(source, R.id.homeSettingDes, "field 'homeSettingDes'", TextView.class);
    // The leave and back buttons have no fields in the activity, so only these private references
    // keep them for unbind.
    view = Utils.findRequiredView(source, R.id.leaveAccessibilityServiceBtn, "method 'leaveAccessOnClick'");
    view7f090335 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.leaveAccessOnClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
  }

  @Override
  public void unbind() {
    VISettingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.voiceSignBtn = null;
    target.voiceSignDes = null;
    target.homeSettingBtn = null;
    target.homeSettingDes = null;

    // Removing the listeners drops the anonymous classes that hold the activity, after which the
    // views no longer call into it.
    view7f090610.setOnClickListener(null);
    view7f090610 = null;
    view7f0902b5.setOnClickListener(null);
    view7f0902b5 = null;
    view7f090335.setOnClickListener(null);
    view7f090335 = null;
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
  }
}
