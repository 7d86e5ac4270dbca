/*
 * Shows a two-page list of taxi entries in one screen, one page per tab, and lets the user go
 * back. At creation it builds two `VITaxiFragment` pages inside a `ViewPager2`, attaches custom
 * tabs, then posts an HTTP GET for the taxi list. The response is parsed into `TaxiVo` objects and
 * split by city code: entries whose city is "63" go to the first page and every other entry goes
 * to the second. The activity also asks for `CALL_PHONE`, which the pages need to dial. One second
 * after resuming, it sends an accessibility focus event to the title.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi;

import android.Manifest;
import android.view.accessibility.AccessibilityEvent;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.VIBaseActivity;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ToolUtil;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi.adapter.VITaxiPagerAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi.vo.TaxiVo;

public class VITaxiActivity extends VIBaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.pager)
    ViewPager2 pager;
    @BindView(R.id.title)
    TextView title;

    /**
     * Both pages use the same fragment class and differ only in the list handed to them; these
     * references let the response callback reach each page directly.
     */
    private VITaxiFragment taipeiTaxiFragment;
    private VITaxiFragment newTaipeiTaxiFragment;

    @Override
    protected int setContentViewId() {
        return R.layout.activity_vi_taxi;
    }

    @Override
    public void initSubOnCreate() {
        taipeiTaxiFragment = new VITaxiFragment();
        newTaipeiTaxiFragment = new VITaxiFragment();
        Fragment[] fragments =  new Fragment[]{taipeiTaxiFragment, newTaipeiTaxiFragment};
        VITaxiPagerAdapter adapter = new VITaxiPagerAdapter(this, fragments);
        pager.setAdapter(adapter);
        // A limit equal to the page count keeps both pages created. `updateData` on either
        // fragment needs that fragment's adapter, which only exists once its view has been
        // created.
        pager.setOffscreenPageLimit(fragments.length);

        // Tabs are built before the request.
        setSelect();

        //先取得 TaxiInfo, once the pager has made its pages, so the response has fragments to fill
        pager.post(this::getTaxiInfo);
    }

    @Override
    protected ArrayList<String> getRequiredPermissions() {
        // The parent list may be null, so an empty one is made before `CALL_PHONE` is added; the
        // fragments start `ACTION_CALL` intents, which need that permission.
        ArrayList<String> modifiedPermissions = super.getRequiredPermissions();
        if (modifiedPermissions == null) {
            modifiedPermissions = new ArrayList<>();
        }
        modifiedPermissions.add(Manifest.permission.CALL_PHONE);
        return modifiedPermissions;
    }

    @Override
    protected void onSpeechRecognizerBtTxt(String item) {

    }

    @Override
    protected void onSpeechToTxtResult(List<String> item) {

    }

    @Override
    protected void onTTSReady() {
    }

    /**主要Tabs**/
    private void setSelect() {
        // Index 0 labels the first fragment in the pager and index 1 the second, so this order
        // must match the fragments array in `initSubOnCreate`.
        String[] titles = new String[]{getString(R.string.text_taxi_taipei), getString(R.string.text_taxi_new_taipei)};
        /*Set Tab*/
        new TabLayoutMediator(tabLayout, pager, (tab, position) -> tab.setText(titles[position])).attach();
        // `attach()` has already made one tab per adapter page, so this loop sees both tabs and
        // swaps in the fixed-size custom views. Setting views before `attach()` would lose them
        // when the tabs are rebuilt.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            //建立客製化 TabItem
            String strMain = titles[i];
            if (tab != null) {
                tab.setCustomView(ToolUtil.setTabItemFixSize(this, strMain, R.color.tablayout_text_color_5, 24));
            }
        }
    }

    @OnClick(R.id.backBt)
    public void backBtClick() {
        finish();
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();

        // The null check guards the case where the view field is cleared before the delayed
        // runnable runs. The focus event lets a screen reader announce the title once the screen
        // has settled, 1000 ms after resume.
        Runnable onUpdateUI = () -> { if (title != null) title.sendAccessibilityEvent(AccessibilityEvent.TYPE_VIEW_FOCUSED); };
        title.postDelayed(onUpdateUI, TimeUnit.SECONDS.toMillis(1));
    }

    /**
     * The "ZH" argument fills the format placeholder in the endpoint. The request has no
     * parameters, and the result arrives through the callback below.
     */
    private void getTaxiInfo() {
        HashMap<String, String> params = new HashMap<>();
        ApiRequest.connectionApi(this, String.format(ApiList.GET_TAXI_INFO, "ZH"), params, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int status, String requestResult) {
                // Any exception in this block is caught and only printed, and then neither page is
                // updated. This includes a null list from Gson when the body is empty, or an entry
                // with no city.
                try {
                    /*String 轉 List*/
                    ArrayList<TaxiVo> taxiList = new Gson().fromJson(requestResult, new TypeToken<List<TaxiVo>>() {
                    }.getType());
                    ArrayList<TaxiVo> taipeiList = new ArrayList<>();
                    ArrayList<TaxiVo> newTaipeiList = new ArrayList<>();
                    // For example, cities "63", "65", "63" give the first page two entries and the
                    // second page one. Every code other than "63" lands on the second page.
                    for (TaxiVo vo : taxiList) {
                        //63 (台北)
                        if (vo.getCity().equals("63")) {
                            taipeiList.add(vo);
                        } else {
                            newTaipeiList.add(vo);
                        }
                    }
                    /*TaipeiData*/
                    taipeiTaxiFragment.updateData(taipeiList);
                    /*NewTaipeiData*/
                    newTaipeiTaxiFragment.updateData(newTaipeiList);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onConnectionError(int status, String requestResult) {
                // A failed request is only logged, so both pages keep whatever list they already
                // show.
                LogUtil.d("VITaxiActivity.class", "error status = " + status);
                LogUtil.d("VITaxiActivity.class", "error requestResult = " + requestResult);
            }
        }, ApiRequest.HttpConnectType.HTTP_GET, null);
    }


}
