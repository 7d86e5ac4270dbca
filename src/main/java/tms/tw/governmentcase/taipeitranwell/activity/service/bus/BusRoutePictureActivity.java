/*
 * Shows a bus route map in a WebView. doOnCreate reads the route id, route name and city from the
 * intent extras, puts the name in the title and calls setWebView, which configures the WebView and
 * loads a map URL built from ApiList.GET_TAIPEI_CITY_BUS_ROUTE_MAP. Each resume reports the screen
 * to Firebase Analytics.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus;

import android.util.Log;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.draranix.base.base.BaseActivity;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class BusRoutePictureActivity extends BaseActivity {
    String mRouteId;
    String mRouteName;
    String mCity;
    @BindView(R.id.title_view)
    TextView mTitleRouteName;
    @BindView(R.id.bus_route_picture_web_view)
    WebView mBusRoutePictureWebView;

    final static String mNewTaipeiCityPicPath = "http://routes.5284.com.tw/ntpcebus/Tw/ManualRouteMap?rid=";
    final static String mTaipeicCityPath = "http://www.e-bus.taipei.gov.tw/newmap/Tw/ManualRouteMap?rid=";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_bus_route_picture;
    }

    @OnClick(R.id.title_left_img)
    public void onBackClick() {
        finish();
    }

    @Override
    public void doOnCreate() {
        // All three extras must be present; a missing extras bundle or key makes this line throw a
        // NullPointerException when it calls get or toString on null.
        mRouteId = getIntent().getExtras().get("routeId").toString();
        mRouteName = getIntent().getExtras().get("routeName").toString();
        mCity = getIntent().getExtras().get("city").toString();
        mTitleRouteName.setText(mRouteName);
        setWebView();
    }

    @Override
    public void onResume() {
        super.onResume();
        FirebaseAnalytics mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);
        mFirebaseAnalytics.setCurrentScreen(this, getString(R.string.main_item_bus), null);
    }

    void setWebView() {
        WebSettings settings = mBusRoutePictureWebView.getSettings();
        // JavaScript, overview mode and a wide viewport let the page lay out at its full width and
        // scale down to fit the screen, with pinch zoom enabled.
        settings.setJavaScriptEnabled(true);
        settings.setLoadWithOverviewMode(true);
        settings.setBuiltInZoomControls(true); //support zoom function
        settings.setSupportZoom(true);
        settings.setUseWideViewPort(true);
        Log.d("BusRoutePicture", "city: " + mCity);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        mBusRoutePictureWebView.setWebViewClient(new WebViewClient());
        // City code 63 is passed through to the URL; every other value is sent as 65.
        if (mCity.equals("63")) {
            Log.d("BusRoutePicture", "path: " + String.format(ApiList.GET_TAIPEI_CITY_BUS_ROUTE_MAP, mRouteId, "63"));
            mBusRoutePictureWebView.loadUrl(String.format(ApiList.GET_TAIPEI_CITY_BUS_ROUTE_MAP, mRouteId, "63"));
        } else {
            mBusRoutePictureWebView.loadUrl(String.format(ApiList.GET_TAIPEI_CITY_BUS_ROUTE_MAP, mRouteId, "65"));
            Log.d("BusRoutePicture", "path: " + String.format(ApiList.GET_TAIPEI_CITY_BUS_ROUTE_MAP, mRouteId, "65"));

        }
    }
}
