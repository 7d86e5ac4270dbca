/*
 * Binds VIBusMainActivity to its layout. The constructor looks up a title TextView and a set of
 * clickable views in a root view. It stores the title in the activity and each clickable view in a
 * private field of this binder, and gives every clickable view a debounced listener that calls
 * back into the activity. Two of them call backBtClick and onSearchClick; all the rest call
 * keyboardOnClick with the clicked view. unbind undoes this once: it nulls the activity's title,
 * detaches every listener and drops every stored view.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_bus;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

/**
 * Holds the activity and the clicked views only between construction and unbind; after unbind the
 * instance is spent and cannot be reused.
 */
public class VIBusMainActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind; a null value here is how unbind detects a
   * second call.
   */
  private VIBusMainActivity target;

  /**
   * Each of these fields keeps one clickable view so unbind can reach it again to remove its
   * listener; they are private, the activity never sees them, and nothing else in this class reads
   * them.
   */
  private View view2131296410;

  private View view2131296505;

  private View view2131296687;

  private View view2131296688;

  private View view2131296689;

  private View view2131296690;

  private View view2131296691;

  private View view2131296692;

  private View view2131296693;

  private View view2131296694;

  private View view2131296695;

  private View view2131296696;

  private View view2131296697;

  private View view2131296698;

  private View view2131296699;

  private View view2131296700;

  private View view2131296701;

  private View view2131296702;

  private View view2131296704;

  private View view2131296705;

  private View view2131296706;

  private View view2131296707;

  private View view2131296708;

  private View view2131296709;

  private View view2131296710;

  private View view2131296711;

  private View view2131296712;

  private View view2131296713;

  private View view2131296714;

  private View view2131296715;

  private View view2131298176;

  private View view2131298177;

  private View view2131296970;

  private View view2131296977;

  /**
   * Uses the window's decor view as the search root, so it must run after the activity has set its
   * content view; before that the required lookups find nothing and throw.
   */
  public VIBusMainActivity_ViewBinding(VIBusMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Lookups run in order and each uses a required lookup, which throws IllegalStateException
   * naming the quoted description when the id is absent from source; a layout missing any one of
   * these ids fails the whole bind and no binder is returned. The target parameter is final
   * because the anonymous listeners capture it.
   */
  public VIBusMainActivity_ViewBinding(final VIBusMainActivity target, View source) {
    this.target = target;

    View view;
    // The title must exist and be a TextView, otherwise the typed lookup throws instead of leaving
    // the field null.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    // The back button's handler takes no argument, so the clicked view is dropped.
    view = Utils.findRequiredView(source, R.id.backBtn, "method 'backBtClick'");
    view2131296410 = view;
    // DebouncingOnClickListener forwards the click to doClick but ignores any further debounced
    // click, on this or another view, until the main thread has moved past the current one, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.backBtClick();
      }
    });
    // bt_01 starts the search through onSearchClick, which also takes no argument.
    view = Utils.findRequiredView(source, R.id.bt_01, "method 'onSearchClick'");
    view2131296505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSearchClick();
      }
    });
    // From here on every lookup binds a view to the same keyboardOnClick; the clicked view p0 is
    // passed through, and it is the only thing that differs between these calls.
    view = Utils.findRequiredView(source, R.id.icon_other_01, "method 'keyboardOnClick'");
    view2131296687 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    // Same wiring as the view above; only the lookup id and the field that keeps the view change.
    view = Utils.findRequiredView(source, R.id.icon_other_02, "method 'keyboardOnClick'");
    view2131296688 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_other_03, "method 'keyboardOnClick'");
    view2131296689 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_other_04, "method 'keyboardOnClick'");
    view2131296690 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_other_05, "method 'keyboardOnClick'");
    view2131296691 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_other_06, "method 'keyboardOnClick'");
    view2131296692 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_other_07, "method 'keyboardOnClick'");
    view2131296693 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_other_08, "method 'keyboardOnClick'");
    view2131296694 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_other_09, "method 'keyboardOnClick'");
    view2131296695 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_other_10, "method 'keyboardOnClick'");
    view2131296696 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_other_11, "method 'keyboardOnClick'");
    view2131296697 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_other_12, "method 'keyboardOnClick'");
    view2131296698 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_other_13, "method 'keyboardOnClick'");
    view2131296699 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_other_14, "method 'keyboardOnClick'");
    view2131296700 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    // icon_other_hn breaks the numbered run of other icons but is wired exactly like them.
    view = Utils.findRequiredView(source, R.id.icon_other_hn, "method 'keyboardOnClick'");
    view2131296701 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    // Field names and lookup ids are unrelated text, so when adding or removing a view, change its
    // field, its lookup and its two lines in unbind together.
    view = Utils.findRequiredView(source, R.id.icon_color_01, "method 'keyboardOnClick'");
    view2131296702 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_color_02, "method 'keyboardOnClick'");
    view2131296704 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_color_03, "method 'keyboardOnClick'");
    view2131296705 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_color_04, "method 'keyboardOnClick'");
    view2131296706 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_color_05, "method 'keyboardOnClick'");
    view2131296707 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    // The ten icon_number views, 00 to 09, also go to keyboardOnClick; none has its own handler.
    view = Utils.findRequiredView(source, R.id.icon_number_00, "method 'keyboardOnClick'");
    view2131296708 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_number_01, "method 'keyboardOnClick'");
    view2131296709 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_number_02, "method 'keyboardOnClick'");
    view2131296710 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_number_03, "method 'keyboardOnClick'");
    view2131296711 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_number_04, "method 'keyboardOnClick'");
    view2131296712 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_number_05, "method 'keyboardOnClick'");
    view2131296713 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_number_06, "method 'keyboardOnClick'");
    view2131296714 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_number_07, "method 'keyboardOnClick'");
    view2131296715 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    // From icon_number_08 the stored field names jump, which has no effect on behaviour; only the
    // id in the lookup decides which view is bound.
    view = Utils.findRequiredView(source, R.id.icon_number_08, "method 'keyboardOnClick'");
    view2131298176 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_number_09, "method 'keyboardOnClick'");
    view2131298177 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    // The clear and history views get no separate methods either: their calls are identical to the
    // number keys, so any difference in what they do must come from the view passed in.
    view = Utils.findRequiredView(source, R.id.icon_clear, "method 'keyboardOnClick'");
    view2131296970 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.icon_his, "method 'keyboardOnClick'");
    view2131296977 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.keyboardOnClick(p0);
      }
    });
  }

  /**
   * Can run only once per binder: the activity is read into a local, the field is cleared at once,
   * and a second call finds null and throws IllegalStateException.
   */
  @Override
  public void unbind() {
    VIBusMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping the title means the activity no longer holds a view from the unbound layout; any
    // later access to title in the activity sees null.
    target.title = null;

    // Removing each listener matters because every anonymous listener captures target, so a view
    // that outlives the activity would otherwise keep it reachable and still forward clicks to it.
    view2131296410.setOnClickListener(null);
    // No null checks are needed: the constructor either set all these fields or threw before a
    // binder existed.
    view2131296410 = null;
    view2131296505.setOnClickListener(null);
    view2131296505 = null;
    view2131296687.setOnClickListener(null);
    view2131296687 = null;
    view2131296688.setOnClickListener(null);
    view2131296688 = null;
    view2131296689.setOnClickListener(null);
    view2131296689 = null;
    view2131296690.setOnClickListener(null);
    view2131296690 = null;
    view2131296691.setOnClickListener(null);
    view2131296691 = null;
    view2131296692.setOnClickListener(null);
    view2131296692 = null;
    view2131296693.setOnClickListener(null);
    view2131296693 = null;
    view2131296694.setOnClickListener(null);
    view2131296694 = null;
    view2131296695.setOnClickListener(null);
    view2131296695 = null;
    view2131296696.setOnClickListener(null);
    view2131296696 = null;
    view2131296697.setOnClickListener(null);
    view2131296697 = null;
    view2131296698.setOnClickListener(null);
    view2131296698 = null;
    view2131296699.setOnClickListener(null);
    view2131296699 = null;
    view2131296700.setOnClickListener(null);
    view2131296700 = null;
    view2131296701.setOnClickListener(null);
    view2131296701 = null;
    view2131296702.setOnClickListener(null);
    view2131296702 = null;
    view2131296704.setOnClickListener(null);
    view2131296704 = null;
    view2131296705.setOnClickListener(null);
    view2131296705 = null;
    view2131296706.setOnClickListener(null);
    view2131296706 = null;
    view2131296707.setOnClickListener(null);
    view2131296707 = null;
    view2131296708.setOnClickListener(null);
    view2131296708 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
    view2131296710.setOnClickListener(null);
    view2131296710 = null;
    view2131296711.setOnClickListener(null);
    view2131296711 = null;
    view2131296712.setOnClickListener(null);
    view2131296712 = null;
    view2131296713.setOnClickListener(null);
    view2131296713 = null;
    view2131296714.setOnClickListener(null);
    view2131296714 = null;
    view2131296715.setOnClickListener(null);
    view2131296715 = null;
    view2131298176.setOnClickListener(null);
    view2131298176 = null;
    view2131298177.setOnClickListener(null);
    view2131298177 = null;
    view2131296970.setOnClickListener(null);
    view2131296970 = null;
    view2131296977.setOnClickListener(null);
    view2131296977 = null;
  }
}
