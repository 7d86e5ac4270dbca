/*
 * Connects the main menu screen's layout to its activity with ButterKnife. The constructor looks
 * up each view by id, stores some of them in the activity's fields, and attaches debounced click
 * listeners that forward taps to the activity's handler methods. Every clickable view is also kept
 * in this object's own fields so that unbind can later detach its listener. Construction must
 * happen after the layout is in place. unbind may run only once, because a second call throws.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import tms.tw.governmentcase.taipeitranwell.R;

public class VIMainActivity_ViewBinding implements Unbinder {
  /**
   * This is the activity whose fields are filled. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private VIMainActivity target;

  /**
   * Each of these holds a clicked view so unbind can clear its listener. Several of them, such as
   * the bus-stop and settings buttons, have no matching field on the activity and are reachable
   * only through here.
   */
  private View btBtsrView;
  private View btFavoriteView;
  private View btDirectionReadView;
  private View btBtstopView;
  private View btSbView;
  private View btTopSettingView;
  private View btInfoView;
  private View btBusNearStopView;
  private View btAudibleSignView;
  private View btRideGuideView;
  private View btTaxiView;
  private View btRehabusView;

  /**
   * Uses the window's decor view as the search root, so every id must already exist in the
   * activity's view hierarchy. Call it only after the content view is set.
   */
  public VIMainActivity_ViewBinding(VIMainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VIMainActivity_ViewBinding(final VIMainActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a RelativeLayout. The
    // quoted description names the field in that error.
    target.content_view = Utils.findRequiredViewAsType(source, R.id.content_view, "field 'content_view'", RelativeLayout.class);
    View view;
    // The same view both fills bt_btsr and receives a click handler, so it is looked up once and
    // then cast separately. The description string names both uses so a failure message points to
    // either one.
    view = Utils.findRequiredView(source, R.id.bt_btsr, "field 'bt_btsr' and method 'btBTSRClick'");
    target.bt_btsr = Utils.castView(view, R.id.bt_btsr, "field 'bt_btsr'", LinearLayout.class);
    btBtsrView = view;
    // DebouncingOnClickListener drops clicks that arrive before it re-enables itself, so a fast
    // double tap calls btBTSRClick only once.
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.btBTSRClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.bt_favorite, "field 'bt_favorite' and method 'btFavoriteClick'");
    target.bt_favorite = Utils.castView(view, R.id.bt_favorite, "field 'bt_favorite'", LinearLayout.class);
    btFavoriteView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.btFavoriteClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.bt_direction_read, "field 'bt_direction_read' and method 'btDirectionReadClick'");
    target.bt_direction_read = Utils.castView(view, R.id.bt_direction_read, "field 'bt_direction_read'", LinearLayout.class);
    btDirectionReadView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.btDirectionReadClick();
          }
        });
    // These views only fill fields on the activity and get no listener, so unbind has nothing to
    // detach for them.
    target.main_title = Utils.findRequiredViewAsType(source, R.id.main_title, "field 'main_title'", TextView.class);
    target.setHomepageLayout = Utils.findRequiredViewAsType(source, R.id.set_homepage_layout, "field 'setHomepageLayout'", RelativeLayout.class);
    target.setHomepageText = Utils.findRequiredViewAsType(source, R.id.set_homepage_text, "field 'setHomepageText'", TextView.class);
    target.setHomepageConfirm = Utils.findRequiredViewAsType(source, R.id.set_homepage_confirm, "field 'setHomepageConfirm'", TextView.class);
    target.setHomepageCancel = Utils.findRequiredViewAsType(source, R.id.set_homepage_cancel, "field 'setHomepageCancel'", TextView.class);
    // From here on the buttons are bound only for clicks. The activity gets no field for them, and
    // only its handler method is called.
    view = Utils.findRequiredView(source, R.id.bt_btstop, "method 'btSBStopClick'");
    btBtstopView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.btSBStopClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.bt_sb, "method 'btSBClick'");
    btSbView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.btSBClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.bt_top_setting, "method 'btSettingClick'");
    btTopSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.btSettingClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.bt_info, "method 'infoOnClick'");
    btInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.infoOnClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.bt_bus_near_stop, "method 'nearStopClick'");
    btBusNearStopView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.nearStopClick();
          }
        });
    view = Utils.findRequiredView(source, R.id.bt_audible_sign, "method 'clickAudibleSign'");
    btAudibleSignView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.clickAudibleSign();
          }
        });
    view = Utils.findRequiredView(source, R.id.bt_ride_guide, "method 'clickRideGuide'");
    btRideGuideView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.clickRideGuide();
          }
        });
    view = Utils.findRequiredView(source, R.id.bt_taxi, "method 'clickTaxi'");
    btTaxiView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.clickTaxi();
          }
        });
    view = Utils.findRequiredView(source, R.id.bt_rehabus, "method 'clickReHaBus'");
    btRehabusView = view;
    view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
          public void doClick(View p0) {
            target.clickReHaBus();
          }
        });
  }

  @Override
  public void unbind() {
    // Copies target to a local before the field is cleared. A null value means the bindings were
    // already released.
    VIMainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's view fields drops its references to the views of the old layout.
    target.content_view = null;
    target.bt_btsr = null;
    target.bt_favorite = null;
    target.bt_direction_read = null;
    target.main_title = null;
    target.setHomepageLayout = null;
    target.setHomepageText = null;
    target.setHomepageConfirm = null;
    target.setHomepageCancel = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener that captured target. After that, the stored view reference itself is
    // dropped.
    btBtsrView.setOnClickListener(null);
    btBtsrView = null;
    btFavoriteView.setOnClickListener(null);
    btFavoriteView = null;
    btDirectionReadView.setOnClickListener(null);
    btDirectionReadView = null;
    btBtstopView.setOnClickListener(null);
    btBtstopView = null;
    btSbView.setOnClickListener(null);
    btSbView = null;
    btTopSettingView.setOnClickListener(null);
    btTopSettingView = null;
    btInfoView.setOnClickListener(null);
    btInfoView = null;
    btBusNearStopView.setOnClickListener(null);
    btBusNearStopView = null;
    btAudibleSignView.setOnClickListener(null);
    btAudibleSignView = null;
    btRideGuideView.setOnClickListener(null);
    btRideGuideView = null;
    btTaxiView.setOnClickListener(null);
    btTaxiView = null;
    btRehabusView.setOnClickListener(null);
    btRehabusView = null;
  }
}
