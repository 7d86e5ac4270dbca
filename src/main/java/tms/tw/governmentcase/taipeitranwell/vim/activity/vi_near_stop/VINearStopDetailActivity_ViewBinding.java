/*
 * A ButterKnife binding for VINearStopDetailActivity assigns its title and detailRecycler fields
 * and attaches debounced click listeners that call backBtClick and homeBtClick. unbind undoes all
 * of this. The fields are package-private in the activity so that this class, in the same package,
 * can set them.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_near_stop;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VINearStopDetailActivity_ViewBinding implements Unbinder {
  private VINearStopDetailActivity target;

  private View view7f090095;

  private View view7f0902b4;

  public VINearStopDetailActivity_ViewBinding(VINearStopDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VINearStopDetailActivity_ViewBinding(final VINearStopDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the view is missing or of another type, so the layout must
    // contain both ids.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.detailRecycler = Utils.findRequiredViewAsType(source, R.id.detailRecycler, "field 'detailRecycler'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    view7f090095 = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted reset runs, so a
    // quick double tap calls the method once.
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
    VINearStopDetailActivity target = this.target;
    // Calling unbind twice throws. Afterwards the activity's view fields are null and both buttons
    // no longer respond.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.detailRecycler = null;

    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
  }
}
