/*
 * Fragment that shows a fixed page with one download button. The lifecycle hooks do nothing.
 * Clicking the button hands off to AppUtils.goToAppOrDownload with the bus app's package name, its
 * display name and a prompt.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page;

import android.view.View;

import butterknife.OnClick;

import com.draranix.base.base.BaseFragment;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.util.AppUtils;

public class CityBusDynInfo extends BaseFragment {

    @Override
    public void doOnCreate() {

    }

    @Override
    public void doOnResume() {
    }

    @Override
    public int getContentViewId() {
        return R.layout.view_page_city_bus_dyn_info;
    }

    @OnClick(R.id.download_btn)
    public void onLayoutClick(View v) {

        // The prompt is built by inserting the app's display name into the ask_entering_app format
        // string, so the same name appears both as an argument and inside the message.
        AppUtils.goToAppOrDownload(getContext(),
                getResources().getString(R.string.pkg_name_ibus),
                getResources().getString(R.string.app_name_ibus),
                String.format(getResources().getString(R.string.ask_entering_app),
                        getResources().getString(R.string.app_name_ibus)));
    }
}
