/*
 * Connects FavoriteCategoryActivity to its layout: it finds each view by id, stores it in the
 * activity's field with the expected type, and sets click listeners that call the activity's
 * handlers. The four clickable views are kept in fields so unbind can detach their listeners and
 * clear every reference, after which calling unbind again throws.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class FavoriteCategoryActivity_ViewBinding implements Unbinder {
  private FavoriteCategoryActivity target;

  private View rightView;
  private View leftView;
  private View addNewCategoryView;
  private View addBtnView;

  @UiThread
  public FavoriteCategoryActivity_ViewBinding(FavoriteCategoryActivity target) {
    // Binds against the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FavoriteCategoryActivity_ViewBinding(final FavoriteCategoryActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or of another type; the quoted text names
    // the field in that error.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitle'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'mTitle2'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mEditView' and method 'onFinishEditClick'");
    target.mEditView = Utils.castView(view, R.id.right_tv, "field 'mEditView'", TextView.class);
    rightView = view;
    // DebouncingOnClickListener drops a click that arrives right after another, so one quick
    // double tap does not run onFinishEditClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'mCancel' and method 'onCancelClick'");
    target.mCancel = Utils.castView(view, R.id.left_tv, "field 'mCancel'", TextView.class);
    leftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // onCancelClick takes no View, so the clicked view is not passed on.
        target.onCancelClick();
      }
    });
    target.mImg = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'mImg'", ImageView.class);
    // Both add_new_category and add_btn lead to onAddClick.
    view = Utils.findRequiredView(source, R.id.add_new_category, "method 'onAddClick'");
    addNewCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add_btn, "method 'onAddClick'");
    addBtnView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FavoriteCategoryActivity target = this.target;
    // A second unbind throws rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;
    target.mTitle2 = null;
    target.mEditView = null;
    target.mCancel = null;
    target.mImg = null;

    // Listeners are removed so the views no longer hold the activity through these anonymous
    // classes.
    rightView.setOnClickListener(null);
    rightView = null;
    leftView.setOnClickListener(null);
    leftView = null;
    addNewCategoryView.setOnClickListener(null);
    addNewCategoryView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
