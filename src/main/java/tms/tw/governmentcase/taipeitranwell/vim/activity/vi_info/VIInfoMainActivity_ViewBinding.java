/*
 * A ButterKnife binding connects VIInfoMainActivity's back_bt to backBtClick through a debouncing
 * listener and removes that connection on unbind.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_info;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIInfoMainActivity_ViewBinding implements Unbinder {
  private VIInfoMainActivity target;

  private View view7f09009a;

  public VIInfoMainActivity_ViewBinding(VIInfoMainActivity target) {
    // The single-argument form searches from the activity's window decor view.
    this(target, target.getWindow().getDecorView());
  }

  public VIInfoMainActivity_ViewBinding(final VIInfoMainActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if back_bt is absent; the string names the target method in that
    // error.
    view = Utils.findRequiredView(source, R.id.back_bt, "method 'backBtClick'");
    view7f09009a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
  }

  @Override
  public void unbind() {
    VIInfoMainActivity target = this.target;
    // unbind may run only once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f09009a.setOnClickListener(null);
    view7f09009a = null;
  }
}
