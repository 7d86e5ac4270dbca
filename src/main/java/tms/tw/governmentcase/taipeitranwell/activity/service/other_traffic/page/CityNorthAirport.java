/*
 * Fragment that pairs a two-tab indicator (Songshan and Taoyuan airports) with an embedded
 * WebView. doOnCreate picks ZH or EN from the device locale and builds both service page URLs from
 * ApiList.GET_SERVICE_WEB_URL. A tab click stores the chosen URL and airport id, notifies the host
 * CityInfoActivity and loads the page. doOnResume sets up the WebView again and reloads
 * mCurrentLink. The toolbar buttons go back, go forward, reload the tab's URL or open it
 * externally. getNavInfo exposes fixed coordinates only while the Songshan tab is selected.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.page;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.OnClick;

import com.draranix.base.base.BaseFragment;
import com.draranix.widget.ftit_tab.FragmentContainerHelper;
import com.draranix.widget.ftit_tab.MagicIndicator;
import com.draranix.widget.ftit_tab.buildins.UIUtil;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.CommonNavigator;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.abs.IPagerIndicator;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.abs.IPagerTitleView;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.indicators.LinePagerIndicator;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.titles.ClipPagerTitleView;
import com.draranix.widget.ftit_tab.buildins.commonnavigator.titles.badge.BadgePagerTitleView;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CityInfoActivity;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class CityNorthAirport extends BaseFragment {
    private static final String URL_SONSANG_EN = "https://www.tsa.gov.tw/tsa/en/home.aspx";
    private static final String URL_TAOYUAN_ZH = "https://www.taoyuan-airport.com/chinese";

    /**
     * Despite the suffix, this holds the Songshan service page in whatever language doOnCreate
     * chose; URL_TAOYUAN_EN is the Taoyuan page built the same way.
     */
    private String URL_SONSANG_ZH;
    private String URL_TAOYUAN_EN;
    /**
     * The start URL of the selected tab; resume, refresh and expand all use it, not the page
     * currently shown in the WebView.
     */
    private String mCurrentLink;
    /**
     * Either "ZH" or "EN"; it is appended to both service URLs as the language parameter.
     */
    private String local_language;

    @BindView(R.id.web_view)
    public WebView mWebView;
    @BindView(R.id.airport_tab)
    MagicIndicator mAirPortTabLayout;

    private List<String> mAirPortTitle = new ArrayList<>();
    /**
     * A string resource id used as a tag for the selected airport; getNavInfo compares against it.
     */
    private int mCurrentAirportId;
    private FragmentContainerHelper mFragmentContainerHelper = new FragmentContainerHelper();

    @Override
    public void doOnCreate() {
        // Only a locale language of "zh" gives ZH. For example, zh-TW yields "zh" and so ZH, while
        // ja or en give EN.
        if (getResources().getConfiguration().locale.getLanguage().equals("zh")) {
            local_language = "ZH";
        } else {
            local_language = "EN";
        }

        // Example: with base URL B in English, this becomes B +
        // "?view=taipeiTaoyuanAirport&language=EN".
        URL_TAOYUAN_EN = ApiList.GET_SERVICE_WEB_URL + "?view=taipeiTaoyuanAirport&language=" + local_language;
        URL_SONSANG_ZH = ApiList.GET_SERVICE_WEB_URL + "?view=taipeiSongshanAirport&language=" + local_language;
        // Songshan is the default, matching tab index 0.
        mCurrentLink = URL_SONSANG_ZH;
        mCurrentAirportId = R.string.airport_ss;
    }

    @Override
    public void doOnViewCreated() {
        super.doOnViewCreated();
        // The list is cleared first so that recreating the view does not double the tabs. It must
        // be filled before initView because the navigator adapter reads its size.
        mAirPortTitle.clear();
        mAirPortTitle.add(getString(R.string.airport_ss));
        mAirPortTitle.add(getString(R.string.airport_ty));
        initView();
    }

    @Override
    public void doOnResume() {
        // Runs on every resume, so coming back to the page reloads the selected tab's start page
        // and drops any in-page navigation.
        initWebView();
        mWebView.loadUrl(mCurrentLink);
    }

    @Override
    public int getContentViewId() {
        return R.layout.view_page_city_north_airport;
    }

    private void initWebView() {
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        mWebView.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        mWebView.getSettings().setDisplayZoomControls(false); // 不顯示縮放按鈕
        mWebView.getSettings().setSupportZoom(true); // 支援縮放
        mWebView.getSettings().setBuiltInZoomControls(true); // 需要縮放
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setUseWideViewPort(true);
        mWebView.setBackgroundColor(Color.parseColor("#FFFFFF"));
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.setWebViewClient(new WebViewClient() {
            boolean loadError = false;

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Defers to the base WebViewClient, which keeps link navigation inside this
                // WebView.
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                // Hides the WebView on a load error; onPageStarted shows it again when the next
                // page begins loading.
                if (mWebView != null) {
                    mWebView.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                if (mWebView != null) {
                    mWebView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view,
                                                  HttpAuthHandler handler, String host, String realm) {
                // HTTP authentication requests are left unanswered
            }
        });
    }

    @OnClick({R.id.webBack, R.id.webNext, R.id.refresh, R.id.webExpand})
    void OnWebViewCtrl(View view) {
        switch (view.getId()) {
            case R.id.webBack:
                if (mWebView != null) {
                    mWebView.goBack();
                }
                break;
            case R.id.webNext:
                if (mWebView != null) {
                    mWebView.goForward();
                }
                break;
            case R.id.webExpand:
                // Opens the tab's start URL in an external viewer, not the page currently
                // displayed.
                Uri uri = Uri.parse(mCurrentLink);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                startActivity(intent);
                break;
            case R.id.refresh:
                // Refresh reloads the tab's start URL rather than calling reload on the current
                // page.
                if (mWebView != null && mCurrentLink != null) {
                    mWebView.loadUrl(mCurrentLink);
                }
                break;
        }
    }

    void initView() {
        mAirPortTabLayout.setBackgroundResource(com.draranix.widget.R.drawable.round_indicator_bg);
        final CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return mAirPortTitle.size();
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                BadgePagerTitleView badgePagerTitleView = new BadgePagerTitleView(context);
                ClipPagerTitleView clipPagerTitleView = new ClipPagerTitleView(context);
                clipPagerTitleView.setText(mAirPortTitle.get(index));
                clipPagerTitleView.setTextColor(getResources().getColor(R.color.text_color_purple_2));
                clipPagerTitleView.setClipColor(Color.WHITE);
                clipPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Moves the indicator to the clicked tab; no ViewPager drives it, so the
                        // helper has to be told directly.
                        mFragmentContainerHelper.handlePageSelected(index);
                        switch (index) {
                            case 0:
                                mCurrentLink = URL_SONSANG_ZH;
                                mCurrentAirportId = R.string.airport_ss;
                                ((CityInfoActivity)getActivity()).updateNavInfoFromFragment();
                                break;
                            case 1:
                                mCurrentLink = URL_TAOYUAN_EN;
                                mCurrentAirportId = R.string.airport_ty;
                                ((CityInfoActivity)getActivity()).updateNavInfoFromFragment();
                                break;
                        }

                        // Loads the new tab's page after the state update.
                        mWebView.loadUrl(mCurrentLink);
                    }
                });

                badgePagerTitleView.setInnerPagerTitleView(clipPagerTitleView);
                return badgePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                float navigatorHeight = context.getResources().getDimension(com.draranix.widget.R.dimen.common_navigator_height);
                float borderWidth = UIUtil.dip2px(context, 1);
                // The pill indicator is inset by one border on the top and bottom. Example: a 90
                // px navigator with a 3 px border gives an 84 px line, a 42 px corner radius and a
                // 3 px y-offset.
                float lineHeight = navigatorHeight - 2 * borderWidth;
                indicator.setLineHeight(lineHeight);
                indicator.setRoundRadius(lineHeight / 2);
                indicator.setYOffset(borderWidth);
                indicator.setColors(getResources().getColor(R.color.text_color_purple_2));
                return indicator;
            }
        });
        mAirPortTabLayout.setNavigator(commonNavigator);
        // Attaching the indicator lets handlePageSelected calls move the selection.
        mFragmentContainerHelper.attachMagicIndicator(mAirPortTabLayout);
    }

    /*-----------------------------------------------
    |               Public Function                 |
    |----------------------------------------------*/
    public class NavInfo {
        /**
         * Display name of the navigation target; it is empty when there is no target.
         */
        public String name;
        public double lat;
        public double lng;

        public NavInfo(String name, double lat, double lng) {
            this.name = name;
            this.lat = lat;
            this.lng = lng;
        }
    }

    /**
     * Songshan returns its name and fixed coordinates. Any other selection, meaning the Taoyuan
     * tab, returns an empty name with -1 for both latitude and longitude.
     */
    public NavInfo getNavInfo() {
        if (mCurrentAirportId == R.string.airport_ss) {
            return new NavInfo(getString(R.string.airport_ss), 25.063453, 121.551788);
        } else {
            return new NavInfo("", -1, -1);
        }
    }
}
