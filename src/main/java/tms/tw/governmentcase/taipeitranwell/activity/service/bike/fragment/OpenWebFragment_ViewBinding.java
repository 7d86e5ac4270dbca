/*
 * Connects the download button in the fragment's view to OpenWebFragment.onWebClick through a
 * debouncing click listener, and undoes that in unbind. The constructor must run before unbind,
 * and unbind works only once per binding.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class OpenWebFragment_ViewBinding implements Unbinder {
  private OpenWebFragment target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  private View downloadBtn;

  public OpenWebFragment_ViewBinding(final OpenWebFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.download_btn, "method 'onWebClick'");
    downloadBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWebClick();
      }
    });
  }

  @Override
  public void unbind() {
    OpenWebFragment target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    downloadBtn.setOnClickListener(null);
    downloadBtn = null;
  }
}
