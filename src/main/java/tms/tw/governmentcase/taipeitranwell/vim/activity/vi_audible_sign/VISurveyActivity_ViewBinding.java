/*
 * Connects the views of a VISurveyActivity to its fields and click methods, and later releases
 * them. The constructor assigns the title text, the suggestion input and the hide check box to the
 * activity. It then sets listeners on the back, cancel, submit and five star views, each calling
 * the matching activity method. Each clicked view is kept in a field so unbind can take its
 * listener off; unbind works only once after construction.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_audible_sign;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VISurveyActivity_ViewBinding implements Unbinder {
  private VISurveyActivity target;

  private View view7f090095;

  private View view7f090151;

  private View view7f0904f4;

  private View view7f0904ca;

  private View view7f0904cb;

  private View view7f0904cc;

  private View view7f0904cd;

  private View view7f0904ce;

  /**
   * Uses the window's decor view as the root, so every lookup searches the whole activity layout;
   * the content view must already be set.
   */
  public VISurveyActivity_ViewBinding(VISurveyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VISurveyActivity_ViewBinding(final VISurveyActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not in the layout, and castView throws if the view has
    // another type; the quoted text names the field or method in that error.
    view = Utils.findRequiredView(source, R.id.title, "field 'title'");
    target.title = Utils.castView(view, R.id.title, "field 'title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.suggestionET, "field 'suggestionET'");
    target.suggestionET = Utils.castView(view, R.id.suggestionET, "field 'suggestionET'", EditText.class);
    view = Utils.findRequiredView(source, R.id.hideCheckBox, "field 'hideCheckBox'");
    target.hideCheckBox = Utils.castView(view, R.id.hideCheckBox, "field 'hideCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    view7f090095 = view;
    // The debouncing listener ignores a click that arrives before the main thread has run again
    // after a handled one, so a rapid double tap runs one handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.cancelBtn, "method 'cancelBtClick'");
    view7f090151 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cancelBtClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.submitBtn, "method 'submitBtnClick'");
    view7f0904f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.submitBtnClick();
      }
    });
    // Star views are bound in order one to five, each to its own method, so adding a star needs
    // both a field here and a method on the activity.
    view = Utils.findRequiredView(source, R.id.star1, "method 'star1Click'");
    view7f0904ca = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star1Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.star2, "method 'star2Click'");
    view7f0904cb = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star2Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.star3, "method 'star3Click'");
    view7f0904cc = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star3Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.star4, "method 'star4Click'");
    view7f0904cd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star4Click();
      }
    });
    view = Utils.findRequiredView(source, R.id.star5, "method 'star5Click'");
    view7f0904ce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.star5Click();
      }
    });
  }

  @Override
  public void unbind() {
    VISurveyActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.suggestionET = null;
    target.hideCheckBox = null;

    // Removing each listener drops the anonymous listener, which captures the activity through
    // target.
    view7f090095.setOnClickListener(null);
    view7f090095 = null;
    view7f090151.setOnClickListener(null);
    view7f090151 = null;
    view7f0904f4.setOnClickListener(null);
    view7f0904f4 = null;
    view7f0904ca.setOnClickListener(null);
    view7f0904ca = null;
    view7f0904cb.setOnClickListener(null);
    view7f0904cb = null;
    view7f0904cc.setOnClickListener(null);
    view7f0904cc = null;
    view7f0904cd.setOnClickListener(null);
    view7f0904cd = null;
    view7f0904ce.setOnClickListener(null);
    view7f0904ce = null;
  }
}
