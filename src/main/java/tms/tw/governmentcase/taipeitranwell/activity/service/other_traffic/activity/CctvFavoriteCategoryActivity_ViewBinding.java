/*
 * ButterKnife binding for CctvFavoriteCategoryActivity. It assigns the recycler view, both titles,
 * the left image and the two title-bar text views to the activity. It wires right_tv to
 * onFinishEditClick, left_tv to onCancelClick, and both add_new_category and add_btn to
 * onAddClick. Clicks go through DebouncingOnClickListener, which drops rapid repeat clicks. The
 * clickable views are kept in fields so that unbind can detach their listeners.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class CctvFavoriteCategoryActivity_ViewBinding implements Unbinder {
  private CctvFavoriteCategoryActivity target;

  private View rightTvView;

  private View leftTvView;

  private View addNewCategoryView;

  private View addBtnView;

  /**
   * Without an explicit source view, views are looked up in the activity window's decor view.
   */
  public CctvFavoriteCategoryActivity_ViewBinding(CctvFavoriteCategoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CctvFavoriteCategoryActivity_ViewBinding(final CctvFavoriteCategoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'mTitle'", TextView.class);
    target.mTitle2 = Utils.findRequiredViewAsType(source, R.id.title_2, "field 'mTitle2'", TextView.class);
    // right_tv is needed twice, once as the mEditView field and once as the onFinishEditClick
    // target. It is therefore found once and then cast. The description string names both uses in
    // the error raised when the view is missing.
    view = Utils.findRequiredView(source, R.id.right_tv, "field 'mEditView' and method 'onFinishEditClick'");
    target.mEditView = Utils.castView(view, R.id.right_tv, "field 'mEditView'", TextView.class);
    rightTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFinishEditClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.left_tv, "field 'mCancel' and method 'onCancelClick'");
    target.mCancel = Utils.castView(view, R.id.left_tv, "field 'mCancel'", TextView.class);
    leftTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    target.mImg = Utils.findRequiredViewAsType(source, R.id.title_left_img, "field 'mImg'", ImageView.class);
    // The two add views have no field in the activity. They are looked up only to attach the
    // shared onAddClick handler.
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

  /**
   * Unbinding twice throws IllegalStateException. Otherwise it nulls the activity's view fields
   * and removes every listener set above, so the views no longer call into the activity.
   */
  @Override
  public void unbind() {
    CctvFavoriteCategoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTitle = null;
    target.mTitle2 = null;
    target.mEditView = null;
    target.mCancel = null;
    target.mImg = null;

    rightTvView.setOnClickListener(null);
    rightTvView = null;
    leftTvView.setOnClickListener(null);
    leftTvView = null;
    addNewCategoryView.setOnClickListener(null);
    addNewCategoryView = null;
    addBtnView.setOnClickListener(null);
    addBtnView = null;
  }
}
