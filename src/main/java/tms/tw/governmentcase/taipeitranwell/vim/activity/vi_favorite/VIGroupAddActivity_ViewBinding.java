/*
 * Connects VIGroupAddActivity's title and recycler_view fields to its layout and sends taps on the
 * back, home and create-group buttons to backBtClick, homeBtClick and createGroupOnClick. unbind()
 * releases all of these, and it must be called only once, after construction.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_favorite;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIGroupAddActivity_ViewBinding implements Unbinder {
  private VIGroupAddActivity target;

  private View view7f090095;

  private View view7f0902b4;

  private View view7f0901c6;

  /**
   * The decor view is the lookup root, so this works only after setContentView; VIGroupAddActivity
   * reads title in onPostResume, which depends on this binding having filled it.
   */
  public VIGroupAddActivity_ViewBinding(VIGroupAddActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIGroupAddActivity_ViewBinding(final VIGroupAddActivity target,
      View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup throw right away instead of leaving
    // a null field.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recycler_view = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recycler_view'", RecyclerView.class);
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
    // create_group opens the dialog for naming a new group.
    view = Utils.findRequiredView(source, R.id.create_group, "method 'createGroupOnClick'");
    view7f0901c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createGroupOnClick();
      }
    });
  }

  /**
   * A second call throws because the target is already null. Clearing the listeners releases the
   * activity that each anonymous listener captured.
   */
  @Override
  public void unbind() {
    VIGroupAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.recycler_view = null;

    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f0902b4.setOnClickListener(null);
    view7f0902b4 = null;
    view7f0901c6.setOnClickListener(null);
    view7f0901c6 = null;
  }
}
