/*
 * Connects VINearStopNotifyActivity's title, stop list and search field to their views by id. It
 * also attaches debounced click listeners that call backBtClick and homeBtClick. The one-argument
 * constructor looks views up from the window's decor view. unbind undoes all of this and may run
 * only once.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VINearStopNotifyActivity_ViewBinding implements Unbinder {
  private VINearStopNotifyActivity target;

  /**
   * Back button view, kept so unbind can remove its listener.
   */
  private View view7f090095;

  /**
   * Home button view, kept for the same reason.
   */
  private View view7f0902b4;

  public VINearStopNotifyActivity_ViewBinding(VINearStopNotifyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VINearStopNotifyActivity_ViewBinding(final VINearStopNotifyActivity target, View source) {
    this.target = target;

    View view;
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.notifyRecycler = Utils.findRequiredViewAsType(source, R.id.notifyRecycler, "field 'notifyRecycler'", RecyclerView.class);
    target.searchInputText = Utils.findRequiredViewAsType(source, R.id.search_input_text, "field 'searchInputText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    view7f090095 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.homeBtn, "method 'homeBtClick'");
    view7f0902b4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.homeBtClick();
      }
    });
  }

  @Override
  public void unbind() {
    VINearStopNotifyActivity target = this.target;
    // A second unbind throws, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.notifyRecycler = null;
    target.searchInputText = null;

    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
  }
}
