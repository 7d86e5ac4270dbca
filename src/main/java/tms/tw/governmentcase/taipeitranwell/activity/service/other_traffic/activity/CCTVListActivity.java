/*
 * Plays a traffic camera feed in a WebView and, in portrait, lists the cameras from the CCTVList
 * extra so that tapping one switches the feed. getContentViewId chooses the layout from the
 * current orientation, and onCreate uses the same value to decide which views exist and get wired
 * up. Feeds that match a fixed road type or a particular host are loaded as pages directly. Every
 * other feed goes through loadTaipeiCityUrl, which builds an HTML player for refreshing JPEG
 * frames or HLS streams. Errors in that player call back through HlsJsBridge, which swaps the
 * WebView for an error image.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity;

import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT;
import static android.content.pm.ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;

import android.content.Intent;
import android.graphics.Color;
import android.net.http.SslError;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.draranix.base.base.BaseActivity;

import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter.CCTVListAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.vo.CCTV;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;
import tms.tw.governmentcase.taipeitranwell.util.ProgressDialogUtil;

public class CCTVListActivity extends BaseActivity implements CCTVListAdapter.CCTVItemClickListener {
    private ImageView mBackImage;
    private ImageView mAddFavBtn;
    public RecyclerView mCCTVRecycleView;
    private ImageView mDefaultImg;
    private TextView mtvTitle;
    private String mImgUrl;
    private String mVideoUrl;
    private String mTitle;
    private ImageView mPreImg;
    private CCTVListAdapter mCCTVListAdapter;
    private List<CCTV> mCCTVList;
    private String mRoadType;
    private WebView mWebView;
    private MediaController vidControl;
    private String cctvId;
    /**
     * Holds either a requested-orientation constant or a Configuration orientation. Both compare
     * correctly against SCREEN_ORIENTATION_PORTRAIT, because Configuration.ORIENTATION_PORTRAIT
     * shares its value 1.
     */
    private int currentScreenOrientation = SCREEN_ORIENTATION_UNSPECIFIED;
    private AlertDialog dialog;
    @BindView(R.id.cctv_jpeg_view_layout)
    ViewGroup mCCTVVG;

    @Override
    protected int getContentViewId() {
        currentScreenOrientation = this.getRequestedOrientation();
        // E.g. with no requested orientation and the device held upright, the configuration
        // orientation is 1, which equals SCREEN_ORIENTATION_PORTRAIT, so the portrait layout is
        // returned.
        if (currentScreenOrientation == SCREEN_ORIENTATION_UNSPECIFIED) {
            currentScreenOrientation = this.getResources().getConfiguration().orientation;
        }

        if (currentScreenOrientation == SCREEN_ORIENTATION_PORTRAIT) {
            return R.layout.activity_real_time_cctv;
        } else {
            return R.layout.activity_real_time_cctv_land;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // The list is null when the extra is absent; the log line, the favourite button and the
        // adapter setup below each check for that.
        mCCTVList = (List<CCTV>) intent.getSerializableExtra("CCTVList");
        // After recreation the saved bundle takes precedence over the Intent, so a camera picked
        // from the list is kept instead of reverting to the one that opened the screen.
        if (savedInstanceState != null) {
            mVideoUrl = savedInstanceState.getString("video_url");
            mTitle = savedInstanceState.getString("title");
            mImgUrl = savedInstanceState.getString("imgUrl");
            mRoadType = savedInstanceState.getString("roadType");
            cctvId = savedInstanceState.getString("cctvId");
        } else {
            LogUtil.e("iisi", "CCTV size:" + (mCCTVList != null ? mCCTVList.size() : 0));
            mVideoUrl = intent.getStringExtra("url");
            mTitle = intent.getStringExtra("title");
            mImgUrl = intent.getStringExtra("imgUrl");
            mRoadType = intent.getStringExtra("roadType");
            cctvId = intent.getStringExtra("cctvId");
        }

        mAddFavBtn = findViewById(R.id.add_fav_btn);

        if (mCCTVList != null) {
            // Finds the camera now on screen by matching both its name and its stream url, then
            // opens CctvFavoriteCategoryActivity with it; if nothing matches, the tap does
            // nothing.
            mAddFavBtn.setOnClickListener(view -> {
                for (CCTV cctv : mCCTVList) {
                    if (cctv.getCctvName().equals(mTitle) && cctv.getVideoStreamURL().equals(mVideoUrl)) {
                        Intent intent1 = new Intent(this, CctvFavoriteCategoryActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("cctv", cctv);
                        intent1.putExtras(bundle);
                        startActivity(intent1);
                        break;
                    }
                }
            });
        }

        // Only the portrait layout has the list, the placeholder image and a left back arrow, and
        // landscape has its own back image. Views are therefore looked up per orientation, and
        // those that are not looked up stay null.
        if (currentScreenOrientation == SCREEN_ORIENTATION_PORTRAIT) {
            mCCTVRecycleView = findViewById(R.id.cctv_recycle_view);
            mDefaultImg = findViewById(R.id.default_camera_image);
            mBackImage = findViewById(R.id.left_img);

            mAddFavBtn = findViewById(R.id.add_fav_btn);

            onClick();

            if (mCCTVList != null) {
                mCCTVRecycleView.setLayoutManager(new LinearLayoutManager(this));
                mCCTVListAdapter = new CCTVListAdapter(this, mCCTVList, this);
                mCCTVRecycleView.setAdapter(mCCTVListAdapter);
                mCCTVListAdapter.notifyDataSetChanged();
            }
        } else {
            mBackImage = findViewById(R.id.cctv_back_image);

            Window window = getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            // Sticky immersive mode hides the status and navigation bars so the landscape video
            // fills the screen.
            int uiOptions = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
            params.systemUiVisibility = uiOptions;
            window.setAttributes(params);

            onClick();
        }

        mWebView = findViewById(R.id.cctv_web_view);
        mtvTitle = findViewById(R.id.title_txt);
        mPreImg = findViewById(R.id.preview_img);

        if (mtvTitle != null && mTitle != null) {
            mtvTitle.setText(mTitle);
        }

        dialog = new ProgressDialogUtil(this).newProgressDialogType(1, true, null, null);

        setWebView();
        // mVideoUrl must be non-null here, because contains is called on it whenever the road type
        // does not match.
        if (("新北市".equals(mRoadType)) || mVideoUrl.contains("atis.ntpc.gov.tw")) {
            if (currentScreenOrientation == SCREEN_ORIENTATION_PORTRAIT) {
                mPreImg.setVisibility(View.GONE);
                mDefaultImg.setVisibility(View.GONE);
            }
            mWebView.loadUrl(mVideoUrl);
        } else {
            loadTaipeiCityUrl();
        }

    }

    /**
     * Sets up the WebView once; loadTaipeiCityUrl later replaces its WebViewClient but keeps these
     * settings and the bridge.
     */
    private void setWebView() {
        // 背景透明
        mWebView.setBackgroundColor(Color.TRANSPARENT);

        // 支援JS
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setDomStorageEnabled(true);
        mWebView.getSettings().setDatabaseEnabled(true);
        mWebView.getSettings().setPluginState(WebSettings.PluginState.ON);
        // 不顯示縮放工具
        mWebView.getSettings().setDisplayZoomControls(false);
        mWebView.getSettings().setSupportZoom(false);
        mWebView.getSettings().setBuiltInZoomControls(false);

        // 使WebView獲得焦點
        mWebView.requestFocus(View.FOCUS_DOWN);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.getSettings().setAllowFileAccess(true);
        mWebView.getSettings().setAllowUniversalAccessFromFileURLs(true);

        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setScrollContainer(false);
        // Exposes HlsJsBridge to page scripts as window.AndroidBridge, which the player page
        // checks for before it reports an error.
        mWebView.addJavascriptInterface(new HlsJsBridge(), "AndroidBridge");
    }

    private class HlsJsBridge {
        @JavascriptInterface
        public void onHlsFatalError(String type) {
            runOnUiThread(CCTVListActivity.this::showCctvErrorState);
        }
    }

    private void showCctvErrorState() {
        if (mWebView != null) {
            // Loading about:blank ends the stream or the frame refresh timer before the view is
            // hidden.
            mWebView.loadUrl("about:blank");
            mWebView.setVisibility(View.GONE);
        }
        // Landscape has no placeholder image, so there an error leaves only the hidden WebView.
        if (currentScreenOrientation == SCREEN_ORIENTATION_PORTRAIT && mDefaultImg != null) {
            mDefaultImg.setImageResource(R.drawable.error_cctv);
            mDefaultImg.setVisibility(View.VISIBLE);
        }
    }

    private void loadTaipeiCityUrl() {

        if (currentScreenOrientation == SCREEN_ORIENTATION_PORTRAIT) {
            mPreImg.setVisibility(View.GONE);
            mDefaultImg.setVisibility(View.GONE);
        }

        // 轉義後才放入 JS 字串常值，避免跳出字串或 script 標籤
        String safeVideoUrl = mVideoUrl.replace("\\", "\\\\").replace("'", "\\'").replace("<", "\\x3C");

        // The page chooses a player by testing the url for mjpg or mjpeg, ignoring case. A JPEG
        // feed reloads its img every 5 seconds with a _t timestamp so that no cached frame is
        // reused, and adds it with & when the url already has a query; e.g. cam.mjpg?id=3 becomes
        // cam.mjpg?id=3&_t=<ms>. Other urls play through hls.js, loaded from a CDN. A fatal
        // network or media error, a failed image, or a browser without HLS support each call
        // onHlsFatalError.
        String data = "<!DOCTYPE html>\n" +
                "<html><head>\n" +
                "<meta charset=\"UTF-8\">\n" +
                "<style>\n" +
                "* { margin: 0; padding: 0; box-sizing: border-box; }\n" +
                "html, body { width: 100%; height: 100%; background: #000; }\n" +
                "#video { width: 100%; height: 100%; display: block; }\n" +
                "#mjpeg { width: 100%; height: 100%; display: block; object-fit: contain; }\n" +
                "</style>\n" +
                "</head><body>\n" +
                "<video id=\"video\" controls muted autoplay playsinline webkit-playsinline style=\"display:none;width:100%;height:100%;\"></video>\n" +
                "<img id=\"mjpeg\" style=\"display:none;\" />\n" +
                "<script src=\"https://cdn.jsdelivr.net/npm/hls.js@latest\"></script>\n" +
                "<script>\n" +
                "const SOURCE_URL = '" + safeVideoUrl + "';\n\n" +
                "function isMjpeg(url) {\n" +
                "  return /mjpe?g/i.test(url);\n" +
                "}\n\n" +
                "if (isMjpeg(SOURCE_URL)) {\n" +
                "  const img = document.getElementById('mjpeg');\n" +
                "  img.style.display = 'block';\n" +
                "  img.onerror = function() {\n" +
                "    img.removeAttribute('src');\n" +
                "    if (window.AndroidBridge) {\n" +
                "      window.AndroidBridge.onHlsFatalError('MJPEG_ERROR');\n" +
                "    }\n" +
                "  };\n" +
                "  function reloadMjpeg() {\n" +
                "    img.src = SOURCE_URL + (SOURCE_URL.includes('?') ? '&' : '?') + '_t=' + Date.now();\n" +
                "  }\n" +
                "  reloadMjpeg();\n" +
                "  setInterval(reloadMjpeg, 5000);\n" +
                "} else {\n" +
                "  const video = document.getElementById('video');\n" +
                "  video.style.display = 'block';\n" +
                "  if (window.Hls && Hls.isSupported()) {\n" +
                "    const hls = new Hls();\n" +
                "    hls.loadSource(SOURCE_URL);\n" +
                "    hls.attachMedia(video);\n" +
                "    hls.on(Hls.Events.ERROR, function(event, data) {\n" +
                "      if (!data || !data.fatal) return;\n" +
                "      if (data.type === Hls.ErrorTypes.NETWORK_ERROR || data.type === Hls.ErrorTypes.MEDIA_ERROR) {\n" +
                "        try { hls.destroy(); } catch(e) {}\n" +
                "        try { video.pause(); } catch(e) {}\n" +
                "        video.removeAttribute('src');\n" +
                "        video.load();\n" +
                "        if (window.AndroidBridge) {\n" +
                "          window.AndroidBridge.onHlsFatalError(data.type || 'UNKNOWN');\n" +
                "        }\n" +
                "      }\n" +
                "    });\n" +
                "  } else {\n" +
                "    if (window.AndroidBridge) {\n" +
                "      window.AndroidBridge.onHlsFatalError('HLS_NOT_SUPPORTED');\n" +
                "    }\n" +
                "  }\n" +
                "}\n" +
                "</script>\n" +
                "</body></html>\"";

        // Replaces any client set before this, and leaves SSL errors to WebViewClient's default
        // handling.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                super.onReceivedSslError(view, handler, error);
            }
        });
        // The https base URL on the camera host gives the inline page that origin for its script
        // and media requests.
        mWebView.loadDataWithBaseURL("https://jtmctrafficcctv3.gov.taipei", data, "text/html", "UTF-8", null);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Reports this screen to Firebase Analytics under the road-info title on every resume.
        FirebaseAnalytics.getInstance(this).setCurrentScreen(this, getString(R.string.other_traffic_road_info), null);


    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void doOnDestroy() {

    }

    /**
     * Copies the tapped camera into the same fields onCreate uses, then makes the WebView visible
     * and hides any placeholder that showCctvErrorState may have shown. It then makes the same
     * direct-or-player choice as onCreate. mtvTitle and mVideoUrl must be non-null here, since
     * neither is checked.
     */
    @Override
    public void OnItemClick(int position) {

        mImgUrl = mCCTVList.get(position).getVideoPreviewImgUrl();
        mVideoUrl = mCCTVList.get(position).getVideoStreamURL();
        mTitle = mCCTVList.get(position).getCctvName();
        mtvTitle.setText(mTitle);
        mRoadType = mCCTVList.get(position).getRoadType();

        if (mWebView != null) {
            mWebView.setVisibility(View.VISIBLE);
        }

        if (currentScreenOrientation == SCREEN_ORIENTATION_PORTRAIT && mDefaultImg != null) {
            mDefaultImg.setVisibility(View.GONE);
        }

        LogUtil.i("cctv", mVideoUrl);
        if (("新北市".equals(mRoadType)) || mVideoUrl.contains("atis.ntpc.gov.tw")) {
            mWebView.loadUrl(mVideoUrl);
        } else {
            loadTaipeiCityUrl();
        }

    }

    private void onClick() {

        // Both layouts' back images simply finish the activity.
        mBackImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Saves the current camera so that onCreate restores the last one picked from the list rather
     * than the one in the Intent.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        outState.putString("video_url", mVideoUrl);
        outState.putString("title", mTitle);
        outState.putString("imgUrl", mImgUrl);
        outState.putString("roadType", mRoadType);

    }

    /**
     * Loads the preview into mPreImg with centre cropping, and does nothing when either the url or
     * the view is missing.
     */
    void setPreviewImg(String url) {
        if (url == null || mPreImg == null) {
            return;
        }

        Glide.with(this)
                .load(url)
                .centerCrop()
                .into(mPreImg);

    }
}
