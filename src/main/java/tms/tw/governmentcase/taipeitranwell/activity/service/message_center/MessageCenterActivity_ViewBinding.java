/*
 * Finds MessageCenterActivity's title, tab layout and pager by id in a source view and stores them
 * in the activity's fields; unbind nulls them again. The one-argument constructor uses the
 * window's decor view as the source, so it only works after the content view has been set.
 * findRequiredViewAsType throws if an id is missing or the view is of another type.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.message_center;

import android.view.View;
import android.widget.TextView;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.tabs.TabLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * implementation : ViewBinding class (library: butterknife) for MessageCenterActivity
 */
public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title_view, "field 'title'", TextView.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  public void unbind() {
    MessageCenterActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.mTabLayout = null;
    target.mViewPager = null;
  }
}
