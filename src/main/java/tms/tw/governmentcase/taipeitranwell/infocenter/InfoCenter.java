/*
 * Runs a message-center screen with two stacked panes in ContentLayout: a tabbed ViewPager list
 * filled from a JSON list endpoint, and a detail pane filled from a detail endpoint chosen by type
 * and key. Each network call runs on a plain background thread, and its result comes back through
 * runOnUiThread, where Gson parses it and the shared ProgressBarUtil is shown or hidden. Moving
 * between panes only toggles visibility, and back_infoCenter and back decide which pane to show
 * next. Other paths split delimited text responses (news, push messages, marquee) into Info
 * records in NewsInfoArray, sharing TypeNews and isFirstUpdate with NewsInfoAdapter. A launch with
 * type "Msg" and a key opens a detail directly from onCreate.
 */
package tms.tw.governmentcase.taipeitranwell.infocenter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.InitPage;
import tms.tw.governmentcase.taipeitranwell.MainActivity4;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.ShowWebView;
import tms.tw.governmentcase.taipeitranwell.VO.GetMessageDetailResult;
import tms.tw.governmentcase.taipeitranwell.VO.GetMessageResult;
import tms.tw.governmentcase.taipeitranwell.transfer.util.JsonParserUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.ToastUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;
import tms.tw.webkit.AsyncHttpRequest;

@SuppressLint("NewApi")
public class InfoCenter extends MainActivity4 {
	private static final String LOG_TAG = InfoCenter.class.getSimpleName();
	private static final boolean DEBUG = false;
	/**
	 * Set in CreateWidget from isDirection(). back and SetNewsInfo read it to decide whether
	 * NewsInfoLayout is brought back or the list pane stays in place.
	 */
	private boolean isPortrait = true; // isPortrait
	private View ListLayout;
	private RelativeLayout ContentLayout;
	
	// New ListLayout
	private ArrayList<Info> NewsInfoArray = new ArrayList<Info>();
	/**
	 * Renders NewsInfoArray. Every caller checks it for null before calling UpDate.
	 */
	private NewsInfoAdapter newsInfoAdapter;
	/**
	 * Gates the progress bar for the news paths. Click handlers set it true before a load, and the
	 * first completion hides the bar and clears it, so later refreshes run without showing the
	 * bar.
	 */
	private boolean isFirstUpdate = true;
	/**
	 * Shown when a parser yields no rows and hidden when it yields at least one.
	 */
	private TextView EmptyTv;
	
	/**
	 * Holds the parsed list response. CreateWidget starts the list fetch only while this is null.
	 */
	private GetMessageResult mInfoContent;
	/**
	 * Holds the last parsed detail response. It is overwritten on every getInfoDetail success.
	 */
	private GetMessageDetailResult mInfoDetailContent;
	/**
	 * Besides choosing the exit path in back_infoCenter, sendPushMessageAPI compares it with each
	 * push record's first field to open that record directly.
	 */
	private String message; // for Push Message
	
	// New NewsContent
	private View NewsContentLayout;
	private TextView NewsTitleTv;
	private TextView NewsContentTv;
	private WebView mNewsContent;
	private TextView NewsUrlTv;
	private ImageView NewsBgImg;

	// New NewsInfoLayout
	private LinearLayout NewsInfoLayout;
	/**
	 * The three link buttons. Button n shows Rows[2n] as its label and uses Rows[2n+1] as the page
	 * address passed to ShowWebView.
	 */
	private TextView[] NewsInfoBtns1 = new TextView[3];
	/**
	 * Filled by NewsInfoRequest1.finish as alternating title and address entries, and read by
	 * NewsInfoBtns1Click by position.
	 */
	String[] Rows;// txt split
	/**
	 * Msg_Title, Msg_Txt and Msg_Link are parallel arrays built by splitMsgData. Index i in each
	 * refers to the same marquee message, and missing parts are stored as "".
	 */
	private String[] Msg_Title; // Msg_Title array
	private String[] Msg_Txt; // Msg_Txt array
	private String[] Msg_Link; // Msg_Link array
	/**
	 * Five category buttons, all routed through NewsInfoBtnsClick.
	 */
	private TextView[] NewsInfoBtns = new TextView[5];
	/**
	 * Category code "0", "1", "2" or "3". It selects the activity-log name and how NewsInfoAdapter
	 * draws rows and builds links ("2" hides the type column and makes a single link).
	 */
	private String TypeNews;
	/**
	 * Fixed at three labels, which NewsAdapter.getCount returns as its size. The labels are filled
	 * by AddLeft2NewsInfo.
	 */
	private String[] LeftListArray = new String[3];// LeftMenu

	//widget
	private ProgressBarUtil pbUtil;

	/**
	 * When true, back hides the list on leaving the detail pane and shows NewsInfoLayout instead
	 * (portrait only).
	 */
	private boolean isTheme = false;

	private final boolean mUseOldStyle = false;

	// sample responses for testing
	private final String TEST_CONTENT = "{\n"
			+ "  \"IsSuccess\": true,\n"
			+ "  \"ErrorMsg\": null,\n"
			+ "  \"RealTimeGroups\": [\n"
			+ "    {\n"
			+ "      \"Sort\": 1,\n"
			+ "      \"Color\": \"#000000\",\n"
			+ "      \"FontColor\": \"#FFFFFF\",\n"
			+ "      \"Type\": \"跑馬燈\",\n"
			+ "      \"Content\": [\n"
			+ "        {\n"
			+ "          \"Sort\": 1,\n"
			+ "          \"Title\": \"定期票1280元，30天不限次數搭乘捷運、公車及享YouBike優惠\",\n"
			+ "          \"DateTime\": \"2018/03/14 14:26:00~2018/04/30 20:00:00\",\n"
			+ "          \"Key\": \"50149\"\n"
			+ "        }\n"
			+ "      ]\n"
			+ "    }\n"
			+ "  ],\n"
			+ "  \"TrafficGroups\": [\n"
			+ "    {\n"
			+ "      \"Sort\": 1,\n"
			+ "      \"Color\": \"#000000\",\n"
			+ "      \"FontColor\": \"#FFFFFF\",\n"
			+ "      \"Type\": \"交通新聞\",\n"
			+ "      \"Content\": [\n"
			+ "        {\n"
			+ "          \"Sort\": 1,\n"
			+ "          \"Title\": \"公告本市松山區敦化北路155巷100弄(健康路15巷至敦化北路155巷66弄)路邊停車格，自107年6月25日（星期一）上午9時起納入收費管理。\",\n"
			+ "          \"DateTime\": \"2018/5/28 上午 11:18:00\",\n"
			+ "          \"Key\": \"7679824\"\n"
			+ "        }\n"
			+ "      ]\n"
			+ "    },\n"
			+ "    {\n"
			+ "      \"Sort\": 2,\n"
			+ "      \"Color\": \"#000000\",\n"
			+ "      \"FontColor\": \"#FFFFFF\",\n"
			+ "      \"Type\": \"重大交通管制\",\n"
			+ "      \"Content\": [\n"
			+ "        {\n"
			+ "          \"Sort\": 1,\n"
			+ "          \"Title\": \"假日友善狗狗公車民眾認同度高\",\n"
			+ "          \"DateTime\": \"2018/5/17 上午 10:20:00\",\n"
			+ "          \"Key\": \"7675767\"\n"
			+ "        }\n"
			+ "      ]\n"
			+ "    },\n"
			+ "    {\n"
			+ "      \"Sort\": 3,\n"
			+ "      \"Color\": \"#000000\",\n"
			+ "      \"FontColor\": \"#FFFFFF\",\n"
			+ "      \"Type\": \"防災資訊\",\n"
			+ "      \"Content\": [\n"
			+ "        {\n"
			+ "          \"Sort\": 1,\n"
			+ "          \"Title\": \"台北市覺修宮及白花油國際有限公司熱心公益捐贈救護車\",\n"
			+ "          \"DateTime\": \"2018/5/28 上午 12:00:00\",\n"
			+ "          \"Key\": \"7679739\"\n"
			+ "        },\n"
			+ "        {\n"
			+ "          \"Sort\": 2,\n"
			+ "          \"Title\": \"社團法人台北市木柵弘願念佛會熱心公益捐贈救護車\",\n"
			+ "          \"DateTime\": \"2018/5/25 上午 12:00:00\",\n"
			+ "          \"Key\": \"7679560\"\n"
			+ "        }\n"
			+ "      ]\n"
			+ "    }\n"
			+ "  ]\n"
			+ "}";

	/**
	 * Same shape getInfoDetail parses into GetMessageDetailResult: Title, Content and DateTime,
	 * plus a success flag and an error message.
	 */
	private final String TEST_DETAIL_CONTENT = "{\n"
			+ "  \"IsSuccess\": true,\n"
			+ "  \"ErrorMsg\": null,\n"
			+ "  \"Title\": \"定期票1280元，30天不限次數搭乘捷運、公車及享YouBike優惠\",\n"
			+ "  \"Content\": null,\n"
			+ "  \"DateTime\": \"2018/03/14 14:26:00~2018/04/30 00:00:00\"\n"
			+ "}";
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must precede CreateWidget, whose findViewById lookups need this layout inflated.
		setContentView(R.layout.mlayout02);
		ActivityCollector.addActivity(this, InfoCenter.class);
		WriteActivityLog(this, "InfoCenter");
		initMenu(8);
		setMenuEvent();
		
		// Each screen and category reports a name built as "message center" + "_" + the view name.
		sendGoogleAnalytics(""+"訊息中心"+"_"+"列表");
		
		CreateWidget();
		
		// Extras are optional. type and key default to "" so the equals checks below cannot meet
		// null.
		Intent intent=getIntent();
		Bundle b=intent.getExtras();
		String type = "";
		String key = "";
		if (b != null) {
			 // message stays null unless the launch carries a "message" extra; only then does
			 // back_infoCenter leave for InitPage instead of returning to the list.
			 message=b.getString("message");
			 type=b.getString("type", "");
			 key=b.getString("key", "");
		}
		// The fixed push-notification title is passed as the type. gotoDetailPage also uses that
		// type as the page title, and the detail URI is formatted with it.
		if("Msg".equals(type) && !"".equals(key)){
			getInfoDetail("推播通知訊息", key);
		}
	}

	/**
	 * Builds the progress helper and the back button, then inflates the tab list and the detail
	 * pane into ContentLayout. The detail pane starts hidden, so the list is what shows first.
	 */
	private void CreateWidget() {
		pbUtil = new ProgressBarUtil(
				(ProgressBar) findViewById(R.id.mProgressBar2),
				(TextView) findViewById(R.id.mProgressPercent2),
				(RelativeLayout) findViewById(R.id.LoadingLayout));
		
		AddMenuBtns(1);
		// The back button stays hidden while the list shows. gotoDetailPage reveals it, and
		// back_infoCenter hides it again.
		btnSlideBackBtn.setVisibility(View.GONE);
		btnSlideBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				back_infoCenter();
			}
		});
		
		ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);

		if (isDirection()) { // Auto Rotate Screen
			isPortrait = true;
		} else {
			isPortrait = false;
		}

		int title = R.string.Title_InfoCenter;
		
		// New ListLayout
		getTheme().applyStyle(R.style.InfoPageTab, true);
		// The InfoPageTab style was forced onto the theme just before this inflate, so the tabs in
		// this layout are created with it.
		ListLayout = View.inflate(this, R.layout.tabs_pager, null);
	    ViewPager pager = (ViewPager) ListLayout.findViewById(R.id.pager);
	    // A tapped list item hands its own type and key to getInfoDetail, which loads and shows
	    // that message.
	    final InfoCenterPagerAdapter adapter = new InfoCenterPagerAdapter(InfoCenter.this, pager, new InfoCenterPagerAdapter.InfoListOnItemClickListener() {			
			@Override
			public void onClickInfoItem(String type, String key) {
				getInfoDetail(type, key);
			}
			
		});
	    pager.setAdapter(adapter);
	    TabLayout tabs = (TabLayout) ListLayout.findViewById(R.id.tabs);
	    tabs.setupWithViewPager(pager);
	    // The tabs are bound to the pager first, and the adapter then receives the TabLayout so it
	    // can work on the tabs that binding created.
	    adapter.setTabLayout(tabs);
	    
	    
		// Runs once per activity instance, because mInfoContent starts null. The pages fill later,
		// when getInfoContent calls adapter.update on the UI thread.
		if(mInfoContent==null) getInfoContent(adapter);
		
	    ContentLayout.addView(ListLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		// New NewsContent
		NewsContentLayout = View.inflate(this, R.layout.ctl_info_news_content,
				null);
		// Added after the list, so this pane stacks above it. While it is GONE, the list
		// underneath is what the user sees.
		ContentLayout.addView(NewsContentLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// Activity-level lookups find these views because NewsContentLayout is already attached to
		// ContentLayout at this point.
		NewsTitleTv = (TextView) findViewById(R.id.NewsTitleTv);
		NewsContentTv = (TextView) findViewById(R.id.NewsContentTv);
		mNewsContent = (WebView) findViewById(R.id.NewsContentWv);
		NewsUrlTv = (TextView) findViewById(R.id.NewsUrlTv);
		NewsBgImg = (ImageView) findViewById(R.id.NewsBgImg);

		NewsContentLayout.setVisibility(View.GONE);
		// Moves the date/link text below the WebView. The rule is added only when the parent
		// supplies RelativeLayout params.
		ViewGroup.LayoutParams params = NewsUrlTv.getLayoutParams();
		if (params instanceof RelativeLayout.LayoutParams) {
		    ((RelativeLayout.LayoutParams) params).addRule(RelativeLayout.BELOW, R.id.NewsContentWv);
		}
		NewsUrlTv.setLayoutParams(params);
		NewsTitleTv.setTypeface(NewsTitleTv.getTypeface(), Typeface.BOLD);
		// The detail body is rendered in the WebView, so the plain text view starts hidden.
		NewsContentTv.setVisibility(View.GONE);

		pageTitle.setText(title);
	}

	/**
	 * Offline, only a toast is shown and no request is made. Online, the list JSON is fetched on a
	 * worker thread and parsed on the UI thread into mInfoContent and the pager adapter.
	 */
	private void getInfoContent(final InfoCenterPagerAdapter adapter){
		if (isOnline() == false) {
            ToastUtil.showLongToast(InfoCenter.this, getString(R.string.Network_Error));
        } else {
        	pbUtil.visible();
        	pbUtil.count(5000,0,90);
        	new Thread() {
                @Override
                public void run() {
                	try {
                		// Blocking network call on the worker thread. A null result means no data,
                		// and that case is handled on the UI thread below.
                		final String jsonResult = JsonParserUtil.getNewsJsonStringTrustCert(HttpGetURL.InfoListUri);
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (jsonResult == null) {
                                    Log.w(LOG_TAG, "[getInfoContent] jsonResult is null");
                                    Toast.makeText(getBaseContext(), "Unable to get content data!", Toast.LENGTH_SHORT).show();
                                } else {
                                	pbUtil.count(1000,90,100);
                                	try {
                                		// Assigned before update. If parsing throws, mInfoContent
                                		// keeps its previous value and the adapter is not touched.
                                		mInfoContent = new Gson().fromJson(jsonResult, GetMessageResult.class);
                                        adapter.update(mInfoContent);
                                	} catch(Exception e) {
                                		Log.w(LOG_TAG, "[getInfoContent] Invalid content data format!", e);
                                        Toast.makeText(getBaseContext(), "Invalid content data format!", Toast.LENGTH_SHORT).show();
                                	}
                                }
                                // Runs after both the null branch and the parse branch, so the bar
                                // is hidden whether or not the data parsed.
                                pbUtil.invisible();
                            }
                        });
                	} catch (Exception e) {
        				Log.w(LOG_TAG,"[getInfoContent]", e);
        			}
                }
            }.start();
        }
	}
	
	/**
	 * Fetches one message detail and, if its title and content are non-empty, shows it through
	 * gotoDetailPage. type also becomes the detail page's title.
	 */
	private void getInfoDetail(final String type, final String key){
    	pbUtil.visible();
    	pbUtil.count(2000,0,100);
    	new Thread() {
            @Override
            public void run() {
            	try {
            		// type is the first format argument and key the second, for example a type and
            		// key "7679824" fill InfoDetailUri's two placeholders in that order.
            		final String uri = String.format(HttpGetURL.InfoDetailUri, type, key);
            		final String jsonResult = JsonParserUtil.getNewsJsonStringTrustCert(uri);
            		runOnUiThread(new Runnable() {
            			@Override
            			public void run() {
            				if (jsonResult == null) {
            					Log.w(LOG_TAG, "[getInfoDetail] jsonResult is null");
            					Toast.makeText(getBaseContext(), "Unable to get detail data!", Toast.LENGTH_SHORT).show();
            				} else {
            					try {
            						mInfoDetailContent = new Gson().fromJson(jsonResult, GetMessageDetailResult.class);
            						// Only empty strings are rejected here. A null Title or
            						// Content does not match "" and goes on to gotoDetailPage.
            						if ("".equals(mInfoDetailContent.Title) || "".equals(mInfoDetailContent.Content)) {
            							Log.w(LOG_TAG, "[getInfoDetail] No title or content! uri=" + uri);
            		                    Toast.makeText(getBaseContext(), "No title or content!", Toast.LENGTH_SHORT).show();
            						} else {
            							// DateTime is passed in the url slot, so the date text is
            							// what appears in NewsUrlTv.
            							gotoDetailPage(type, mInfoDetailContent.Title, mInfoDetailContent.Content, mInfoDetailContent.DateTime);
            						}
            					} catch(Exception e) {
            						Log.w(LOG_TAG, "[getInfoDetail] Invalid detail data format!");
        		                    Toast.makeText(getBaseContext(), "Invalid detail data format!", Toast.LENGTH_SHORT).show();
            					}        					
            				}
            				pbUtil.invisible();
            			}
                    });
            	} catch (Exception e) {
    				Log.w(LOG_TAG,"[getInfoDetail]", e);
    			}
            }
        }.start();
	}
	
	/**
	 * Swaps to the detail pane: content is loaded as HTML with no base URL, url fills the text
	 * below the WebView, and the back button appears. back_infoCenter undoes these steps.
	 */
	private void gotoDetailPage(String pTitle, String title, String content, String url) {
		pageTitle.setText(pTitle);
    	NewsTitleTv.setText(title);
		mNewsContent.loadDataWithBaseURL(null, content, "text/html", "utf-8", null);
		NewsUrlTv.setText(url);
		ListLayout.setVisibility(View.GONE);
		NewsContentLayout.setVisibility(View.VISIBLE);
		btnSlideBackBtn.setVisibility(View.VISIBLE);
	}

	/**
	 * Inflates the category layout into ContentLayout and wires its buttons. The three link
	 * buttons start hidden until NewsInfoRequest1.updateview reveals those for which Rows has a
	 * title.
	 */
	private void AddNewsInfoLayout() {
		// inflate views
		NewsInfoLayout = (LinearLayout) View.inflate(this,
				R.layout.ctl_info_news3, null);
		// Side padding is 3% of vHeight, truncated to int. For vHeight 1920, 57.6 gives 57 px on
		// each side.
		NewsInfoLayout.setPadding((int) (vHeight * 0.03), 0, (int) (vHeight * 0.03), 0);
		ContentLayout.addView(NewsInfoLayout, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		// findView
		NewsInfoBtns1[0] = (TextView) findViewById(R.id.NewsInfoBtn_1);
		NewsInfoBtns1[1] = (TextView) findViewById(R.id.NewsInfoBtn_2);
		NewsInfoBtns1[2] = (TextView) findViewById(R.id.NewsInfoBtn_3);
		for (TextView oneIv : NewsInfoBtns1) {
			oneIv.setOnClickListener(NewsInfoBtns1Click);
			oneIv.setVisibility(View.GONE);
		}

		// findView
		NewsInfoBtns[0] = (TextView) findViewById(R.id.NewsInfoBtn01);
		NewsInfoBtns[1] = (TextView) findViewById(R.id.NewsInfoBtn02);
		NewsInfoBtns[2] = (TextView) findViewById(R.id.NewsInfoBtn03);
		NewsInfoBtns[3] = (TextView) findViewById(R.id.NewsInfoBtn04);
		NewsInfoBtns[4] = (TextView) findViewById(R.id.NewsInfoBtn05);
		for (TextView oneIv : NewsInfoBtns) {
			oneIv.setOnClickListener(NewsInfoBtnsClick);
		}
	}

	/**
	 * Maps each link button to its title/address pair in Rows and opens ShowWebView with them.
	 * Nothing is opened unless both values are non-null.
	 */
	View.OnClickListener NewsInfoBtns1Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			String Url = null;// call back fnename
			String TitleName = null;// call back fnename
			switch (v.getId()) {
			case R.id.NewsInfoBtn_1:
				TitleName = Rows[0];
				Url = Rows[1];
				sendGoogleAnalytics("訊息中心"+"_"+"APPS TAIPEI專區");
				break;
			case R.id.NewsInfoBtn_2:
				TitleName = Rows[2];
				Url = Rows[3];
				break;
			case R.id.NewsInfoBtn_3:
				TitleName = Rows[4];
				Url = Rows[5];
				break;
			default:
				break;
			}

			if (Url != null && TitleName != null) {
				sendInformationToNext(ShowWebView.class, Url, TitleName);
			}
		}
	};

	/**
	 * Buttons 01, 03 and 05 load news through SetNewsInfo with codes "0", "1" and "3". 02 fetches
	 * the marquee with id 0, and 04 loads push messages, reusing code "3".
	 */
	View.OnClickListener NewsInfoBtnsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.NewsInfoBtn01:
				TypeNews = "0";
				SetNewsInfo(TypeNews, getString(R.string.NewsInfo_Traffic));
				sendGoogleAnalytics("訊息中心"+"_"+"交通新聞");
				break;
			case R.id.NewsInfoBtn02:
				TypeNews = "2";
				
				sendGoogleAnalytics("訊息中心"+"_"+"跑馬燈訊息");
				MarqueeRequest Request = new MarqueeRequest(0);
				Request.execute();
				break;
			case R.id.NewsInfoBtn03:
				TypeNews = "1";
				SetNewsInfo(TypeNews, getString(R.string.NewsInfo_DisasterNews));
				sendGoogleAnalytics("訊息中心"+"_"+"重大交通管制");
				break;
			case R.id.NewsInfoBtn05:
				TypeNews = "3";
				SetNewsInfo(TypeNews, getString(R.string.NewsInfo_DisasterPevention));
				sendGoogleAnalytics("訊息中心"+"_"+"防災資訊");
				break;
			case R.id.NewsInfoBtn04:// push messages
				TypeNews = "3";
				sendPushMessageAPI();
				break;
			default:
				break;
			}

			// Applied after every button. It makes the next load show the progress bar, hides the
			// category layout and shows the back button.
			isFirstUpdate = true;
			if (NewsInfoLayout != null) {
				NewsInfoLayout.setVisibility(View.GONE);
			}
			btnSlideBackBtn.setVisibility(View.VISIBLE);
		}
	};

	/**
	 * The back key is always consumed and routed to back_infoCenter, so the parent never receives
	 * KEYCODE_BACK from here.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean handled = false;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back_infoCenter();
			handled = true;
		} else
			handled = super.onKeyDown(keyCode, event);
		return handled;
	}

	/**
	 * Three states: from the detail pane it returns to the list, or to NewsInfoLayout when isTheme
	 * is set in portrait. From the list it hides the list, clears the rows and returns to the
	 * category view. Otherwise it defers to the parent.
	 */
	@Override
	protected void back() {
		if (NewsContentLayout.getVisibility() == View.VISIBLE) {
			// NewsContent -> NewsInfo
			NewsContentLayout.setVisibility(View.GONE);
			ListLayout.setVisibility((isTheme)?View.GONE:View.VISIBLE);
			if (isTheme && isPortrait && NewsInfoLayout != null) {
				NewsInfoLayout.setVisibility(View.VISIBLE);
			}
			btnSlideBackBtn.setVisibility(View.VISIBLE);

		} else if (ListLayout.getVisibility() == View.VISIBLE) {
			// ListLayout -> Menu , NewsInfo
			ListLayout.setVisibility(View.GONE);
			if (isPortrait && NewsInfoLayout != null) {
				NewsInfoLayout.setVisibility(View.VISIBLE);
			}
			
			pageTitle.setText(getString(R.string.Title_NewsInfo));
			// Clearing the shared list and refreshing the adapter leaves no stale rows when
			// another category is opened.
			NewsInfoArray.clear();
			if (newsInfoAdapter != null) {
				newsInfoAdapter.UpDate();
			}
			btnSlideBackBtn.setVisibility(View.GONE);

		} else {
			super.back();
		}
	}

	/**
	 * From the detail pane, returns to the tab list, unless the screen was opened with a message
	 * extra. In any other state it calls super.back() directly, so the list-to-category step in
	 * this class's back() is skipped.
	 */
	private void back_infoCenter() {
		
		if (NewsContentLayout.getVisibility() == View.VISIBLE) {
			if(message==null){
			// NewsContent -> list
				pageTitle.setText(getString(R.string.Title_InfoCenter));
				ListLayout.setVisibility(View.VISIBLE);
				NewsContentLayout.setVisibility(View.GONE);
				btnSlideBackBtn.setVisibility(View.GONE);
			}else{
				// Reached when the screen was opened with a message extra (see onCreate). All collected
				// activities are removed, and InitPage is opened only when it is not already
				// present.
				ActivityCollector.removeAllActivity();
				if (ActivityCollector.isActivityExist(InitPage.class) == false) {
					WriteActivityLog(this, "InitPage");
					SwitchPage(InitPage.class);	
				}
			}
		} else {
			super.back();
		}
	}

	/**
	 * Passes Url and TitleName as extras. FLAG_ACTIVITY_CLEAR_TOP makes the system finish any
	 * activities above an existing instance of cls in the task instead of stacking a second one.
	 */
	private void sendInformationToNext(Class<?> cls, String Url,
			String TitleName) {
		Intent intent = new Intent();
		Bundle b = new Bundle();

		b.putString("Url", Url);
		b.putString("TitleName", TitleName);

		intent.putExtras(b);
		intent.setClass(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Logs from the TypeNews field, not the Type argument. Every caller sets TypeNews to the same
	 * code just before calling.
	 */
	private void SetNewsInfo(String Type, String Title) {
		// write activity log
		if (TypeNews.compareTo("0") == 0) {
			WriteActivityLog(InfoCenter.this, "Traffic News");
		} else if (TypeNews.compareTo("2") == 0) {
			WriteActivityLog(InfoCenter.this, "City News");
		} else if (TypeNews.compareTo("1") == 0) {
			WriteActivityLog(InfoCenter.this, "Traffic Control");
		} else if (TypeNews.compareTo("3") == 0) {
			WriteActivityLog(InfoCenter.this, "Disaster Pevention");
		}

		// In portrait the list replaces the category layout. In landscape the old rows are cleared
		// first and the detail pane is hidden.
		if (isPortrait) {// Portrait : Vertical orientation
			if (NewsInfoLayout != null) {
				NewsInfoLayout.setVisibility(View.GONE);
			}
			ListLayout.setVisibility(View.VISIBLE);
		} else {// Landscape : horizontal orientation
			NewsInfoArray.clear();
			if (newsInfoAdapter != null) {
				newsInfoAdapter.UpDate();
			}
			ListLayout.setVisibility(View.VISIBLE);
			NewsContentLayout.setVisibility(View.GONE);
		}
		pageTitle.setText(Title);

		// loading new data
		if (isFirstUpdate) {
			pbUtil.visible();
			pbUtil.count(20, 20);
		}
		
		// The category code fills the only placeholder in the news URL. The response is handed to
		// newsInfoRequestFinish on the UI thread.
		final String apiUrl = String.format(HttpGetURL.GetUrl_News(), Type);
		new Thread() {
            @Override
            public void run() {
            	final String jsonResult = JsonParserUtil.getNewsJsonStringTrustCert(apiUrl);
				
            	runOnUiThread(new Runnable() {
      				@Override
      				public void run() {
      					InfoCenter.this.newsInfoRequestFinish(jsonResult);
      				}
      			});
            }
        }.start();
	}
	
	/**
	 * Parses the news text format. Sections are separated by "|_" and only the first is used. Its
	 * rows are separated by "&_", with row 0 skipped. Fields are separated by ",_": 0 Source, 1
	 * Type, 2 Title, 3 Content, 7 Image_url (trimmed), 8 Url.
	 */
	private void newsInfoRequestFinish(String tmp) {
    	ArrayList<Info> tmpInfos = new ArrayList<Info>();
    	
    	// This method is already called on the UI thread, so runOnUiThread executes this runnable
    	// at once rather than queueing it.
    	runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isFirstUpdate) {
					pbUtil.count(50, 20);
				}
			}
		});
		
		// The pipe is escaped because split takes a regex and a bare "|" means alternation. For
		// example, "hdr&_s,_T,_Head,_Body" yields one Info with Source s, Type T, Title Head and
		// Content Body, and Image_url "".
		if(tmp != null && tmp.length()>0 && !tmp.startsWith("null")){			
			String[] Dirs = tmp.split("\\|_");
			if(Dirs.length > 0 ){
				String[] Rows = Dirs[0].split("\\&_");
				if(Rows.length > 0 ){
					for(int i=1 ; i<Rows.length ; i++){
						Info newinfo = new Info();
						String[] Values = Rows[i].split("\\,_");
						if(Values.length > 0 ){
							newinfo.Source = Values[0];
							newinfo.Type = Values[1];
							newinfo.Title = Values[2];
							if(Values.length > 3){
								newinfo.Content = Values[3];
							}else{
								newinfo.Content = "";
							}
							if(Values.length > 7){
								newinfo.Image_url = Values[7].trim();
							}else{
								newinfo.Image_url = "";
							}
							if(Values.length>8){
								newinfo.Url = Values[8];								
							}
							tmpInfos.add(newinfo);
						}
					}
				}
			}
		}else{
			// A null, empty or "null"-prefixed response becomes a single placeholder row instead
			// of an empty list.
			Info newinfo = new Info();
			newinfo.Title = "無最新消息";
			tmpInfos.add(newinfo);
			NewsInfoArray = tmpInfos;
		}
		// The list is replaced rather than appended to. NewsInfoAdapter reads the field on every
		// call, so UpDate below is enough to show the new rows.
		NewsInfoArray = tmpInfos;
		if(isFirstUpdate) {
			pbUtil.invisible();
			isFirstUpdate = false;
		}
        
		// The list is empty only when a usable response holds nothing after the header row.
		if (NewsInfoArray.size() != 0) {
			EmptyTv.setVisibility(View.GONE);
			if (newsInfoAdapter != null) {
				newsInfoAdapter.UpDate();
			}
		} else {
			EmptyTv.setVisibility(View.VISIBLE);
		}
	}


	/**
	 * Fills the three left-menu labels and attaches one NewsAdapter as both the adapter and the
	 * click listener.
	 */
	private void AddLeft2NewsInfo() {
		// set NewsAdapter
		NewsAdapter newsAdapter = new NewsAdapter(InfoCenter.this);
		// set LeftList Data
		LeftListArray[0] = getString(R.string.NewsInfo_Traffic);
		LeftListArray[1] = getString(R.string.NewsInfo_GovNews);
		LeftListArray[2] = getString(R.string.NewsInfo_DisasterNews);

		ListView LeftList2 = (ListView) findViewById(R.id.LeftList2);
		LeftList2.setAdapter(newsAdapter);
		LeftList2.setOnItemClickListener(newsAdapter);
	}

	// LeftList Adapter
	public class NewsAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		/**
		 * Inflates left_item2 rows, reusing convertView when given. It maps taps at positions 0, 1
		 * and 2 to category codes "0", "2" and "1".
		 */
		Context ctx;

		public NewsAdapter(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return LeftListArray.length;
		}

		@Override
		public Object getItem(int position) {
			return LeftListArray[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout baselayout;
			if (convertView == null) {
				baselayout = (RelativeLayout) View.inflate(ctx,
						R.layout.left_item2, null);
			} else {
				baselayout = (RelativeLayout) convertView;
			}
			TextView ItemTv = (TextView) baselayout.findViewById(R.id.ItemTv);

			// set LeftList Item text
			ItemTv.setText(LeftListArray[position]);

			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// click Menu Item
			switch (position) {
			// Position order differs from code order: position 1 (government news) uses code "2",
			// and position 2 uses code "1".
			case (0):
				TypeNews = "0";
				SetNewsInfo(TypeNews, getString(R.string.NewsInfo_Traffic));
				break;
			case (1):
				TypeNews = "2";
				SetNewsInfo(TypeNews, getString(R.string.NewsInfo_GovNews));
				break;
			case (2):
				TypeNews = "1";
				SetNewsInfo(TypeNews, getString(R.string.NewsInfo_DisasterNews));
				break;

			default:
				break;
			}
		}

	}

	/**
	 * Fetches push messages and parses them on the UI thread. Records are separated by "_&" and
	 * fields by "_,", with title first and content second, which is the reverse of the news
	 * delimiters.
	 */
	private void sendPushMessageAPI() {
		final String url = String.format(HttpGetURL.GetUrl_PushMessage(), "推播訊息");
		new Thread() {
            @Override
            public void run() {
                final String response = JsonParserUtil.getNewsJsonStringTrustCert2(url);
                runOnUiThread(new Runnable() {
        			@Override
        			public void run() {
        				pageTitle.setText("推播訊息");
        				ArrayList<Info> tmpInfos = new ArrayList<Info>();

        				// loading new data
        				pbUtil.visible();
        				pbUtil.count(50,20);

        				if (response != null && response.length()>0 && !response.startsWith("null")) {
        					String[] Dirs = response.split("\\_&");
        					if (Dirs.length > 0 ) {
        						for (int i = 0; i < Dirs.length; i++) {
        							String[] Rows = Dirs[i].split("\\_,");
        							if (Rows.length > 0) {
        								// The record whose title equals the launch message is
        								// opened straight in the detail pane and is not added to
        								// the list.
        								if(message!=null && Rows[0].equals(message)){
        									ListLayout.setVisibility(View.GONE);
        	        						NewsContentLayout.setVisibility(View.VISIBLE);
        	        						NewsTitleTv.setText(Rows[0]);
        	        						NewsContentTv.setText("\n" + Rows[1]);
        								}else{
        	            					Info newinfo = new Info();
        	            					newinfo.Title = Rows[0];
        	            					newinfo.Type = "";
        	            					// A record without a second field gets empty content.
        	            					// For example, "T1_,C1_&T2" gives (T1, C1) and (T2,
        	            					// "").
        	            					if(Rows != null && Rows.length>1) {
        	            						newinfo.Content = Rows[1];
        	            					} else {
        	            						newinfo.Content = "";
        	            					}
        	            					newinfo.Image_url = "";
        	            					tmpInfos.add(newinfo);
        								}
        							}
        						}
        					}
        				}
        				// The list is replaced, then shown only when it is non-empty. Otherwise
        				// EmptyTv is shown. The progress bar is hidden at the end of the same UI
        				// task.
        				NewsInfoArray = tmpInfos;
        				if (NewsInfoArray.size() != 0) {
        					EmptyTv.setVisibility(View.GONE);
        					if (newsInfoAdapter != null) {
        						newsInfoAdapter.UpDate();
        					}
        					if (NewsInfoLayout != null) {
        						NewsInfoLayout.setVisibility(View.GONE);
        					}
        					ListLayout.setVisibility(View.VISIBLE);
        				} else {
        					EmptyTv.setVisibility(View.VISIBLE);
        				}

        				pbUtil.invisible();
        				sendGoogleAnalytics("訊息中心"+"_"+"推播訊息");

        			}
        		});
            }
        }.start();
	}

	// for MainInfo
	private class NewsInfoRequest1 extends MyAsyncHttpRequest {

		HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();

		public NewsInfoRequest1() {
			super(String.format(HttpGetURL.GetUrl_MainInfo()));// for Main Infocheck
		}

		@Override
		public void finish(String tmp) {
			if (tmp.length() > 0 && !tmp.startsWith("null")) {
				// The regex splits on either "_," or ",_". For example, "A_,u1,_B" gives ["A",
				// "u1", "B"].
				Rows = tmp.split("_,|,_");// split
			}
		}

		@Override
		public void updateview() {
			if (Rows != null) {
				// NEWS TITLE check
				for (int i = 0; i < Rows.length; i++) {
					switch (i) {
					case (0):
						NewsInfoBtns1[0].setText(Rows[0]);
						NewsInfoBtns1[0].setVisibility(View.VISIBLE);
						NewsInfoBtns1[0].setSelected(true);
						break;
					case (2):
						NewsInfoBtns1[1].setText(Rows[2]);
						NewsInfoBtns1[1].setVisibility(View.VISIBLE);
						NewsInfoBtns1[1].setSelected(true);
						break;
					case (4):
						NewsInfoBtns1[2].setText(Rows[4]);
						NewsInfoBtns1[2].setVisibility(View.VISIBLE);
						NewsInfoBtns1[2].setSelected(true);
						break;
					default:
						break;
					}
				}
			}

		}
	}

	/**
	 * Parses a "_,"-separated response into Info records from its first two fields. updateview
	 * shows the first record in the detail pane, with numbered links when its Url is set.
	 */
	private class NewsInfoRequest2 extends AsyncHttpRequest {

		HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
		ArrayList<Info> tmpInfos;

		public NewsInfoRequest2(String Type) {
			super(String.format(HttpGetURL.GetUrl_News2(), Type));
			SetMyUserAgent();
		}

		@Override
		public void finish(String tmp) {
			tmpInfos = new ArrayList<Info>();

			// Every record is built from Dirs[0] and Dirs[1], so each entry carries the same title
			// and content.
			if(tmp.length()>0 && !tmp.startsWith("null")){			
				String[] Dirs = tmp.split("_,");
				if(Dirs.length > 0 ){
					for(int i=0 ; i<Dirs.length ; i++){
						Info newinfo = new Info();
						newinfo.Title = Dirs[0];
						newinfo.Content = Dirs[1];
						tmpInfos.add(newinfo);
					}
				}
			}
		}

		@Override
		public void updateview() {
			if(isFirstUpdate) {
				pbUtil.invisible();
				isFirstUpdate = false;
			}
			
			if (tmpInfos != null && tmpInfos.size()!=0) {
				EmptyTv.setVisibility(View.GONE);
				NewsContentLayout.setVisibility(View.VISIBLE);
				Info oneInfo = tmpInfos.get(0);
				NewsTitleTv.setText(oneInfo.Title);
				NewsContentTv.setText("\n" + oneInfo.Content);
				if (oneInfo.Url != null && !oneInfo.Url.equals("")) {
					String[] tmp = oneInfo.Url.split("\"\\_");
					String url = "";
					for(int i=0,j=1; i+1<tmp.length; i+=2,j++){
						url += "<a href="+tmp[i+1]+">"+ getString(R.string.Related_Links) +" "+j+"</a><br>";
					}
					NewsUrlTv.setText(Html.fromHtml(url));
					NewsUrlTv.setMovementMethod(LinkMovementMethod.getInstance());
					NewsUrlTv.setVisibility(View.VISIBLE);
				} else {
					NewsUrlTv.setVisibility(View.GONE);
				}
			}
		}

	}

	/**
	 * Splits the marquee string on "◎" and drops empty pieces; the leading "◎" added by
	 * MarqueeRequest always produces one such piece. Each remaining piece splits on ",_" into
	 * title, text and link. For example, "◎A,_B,_C◎D" gives (A, B, C) and a title-only D.
	 */
	private void splitMsgData(String Marquee){
		ArrayList<Info> tmpInfos = new ArrayList<Info>();
		String[] Msg = Marquee.split("◎");
		if (Msg != null && Msg.length > 0) {
			// Crate and New ArrayList
			ArrayList<String> arr = new ArrayList<String>();

			// Delete Null String
			for (String str : Msg) {
				if (!str.equals(""))
					arr.add(str);
			}

			// Delete ArrayList to be String Array
			Msg = new String[arr.size()];
			for (int i = 0; i < Msg.length; i++)
				Msg[i] = arr.get(i).toString();

			// Set Msg_Title, Msg_Txt and Msg_Link ArrayList size
			Msg_Title = new String[Msg.length];
			Msg_Txt = new String[Msg.length];
			Msg_Link = new String[Msg.length];

			for (int i = 0; i < Msg.length; i++) {
				String[] s = Msg[i].split(",_");
				if (s != null && s.length > 0) {
					Msg_Title[i] = s[0];
					
					Info newinfo = new Info();
					newinfo.Title = s[0];
					newinfo.Type = "";
					newinfo.Image_url = "";
					
					// A title-only piece stores "" in the parallel arrays but leaves the Info's
					// Content and Url null.
					if (s.length > 1) {
						Msg_Txt[i] = s[1];
						Msg_Link[i] = s.length > 2 ? s[2] : "";
						
						newinfo.Content = s[1];
						newinfo.Url = s.length > 2 ? s[2] : "";
					} else {
						Msg_Txt[i] = "";
						Msg_Link[i] = "";
					}
					tmpInfos.add(newinfo);
				} else {
					Msg_Title[i] = "";
					Msg_Txt[i] = "";
					Msg_Link[i] = "";
				}
			}
			
			NewsInfoArray = tmpInfos;
			if (NewsInfoArray.size() != 0) {
				EmptyTv.setVisibility(View.GONE);
				if (newsInfoAdapter != null) {
					newsInfoAdapter.UpDate();
				}
				if (NewsInfoLayout != null) {
					NewsInfoLayout.setVisibility(View.GONE);
				}
				ListLayout.setVisibility(View.VISIBLE);
			} else {
				EmptyTv.setVisibility(View.VISIBLE);
			}
		}
	}
	
	/**
	 * finish turns the raw response into one "◎"-prefixed string and updateview passes it to
	 * splitMsgData. The id constructor uses the id-specific URL and does not set the custom user
	 * agent.
	 */
	protected class MarqueeRequest extends MyAsyncHttpRequest {
		private String TAG = "InfoCenter|MarqueeRequest";
		String Marquee = "";

		public MarqueeRequest() {
			super(HttpGetURL.GetUrl_Marquee());
			SetMyUserAgent();
		}

		public MarqueeRequest(int id) {
			super(HttpGetURL.GetUrl_Marquee(id));
		}

		@Override
		public void finish(String tmp) { // get Marquee string
			// A response containing "<head>" is treated as an HTML page and yields an empty
			// marquee. A "null" response yields the MarqueeTitle string as a single message.
			if (tmp.contains("<head>")) {
				this.Marquee = "";
			} else if (tmp.startsWith("null") || tmp.startsWith("\\|_")) {
				this.Marquee = getString(R.string.MarqueeTitle);
			} else {
				String[] Values = null;
				// In English mode the Chinese full stop is removed before splitting.
				if (DB.lang.compareTo("eng") == 0) {
					tmp = tmp.replace("。", "");// Remove Chinese full stop
				}
				// Pieces are trimmed and blank ones dropped. For example, "a|_ |_b" becomes
				// "◎a◎b".
				Values = tmp.split("\\|_");

				for (String oneValue : Values) {
					if (oneValue.trim().length() > 0) {
						this.Marquee += "◎" + oneValue.trim();
					}
				}
			}
		}

		@Override
		public void updateview() { // update News Info Data Array and UI
			// set Marquee data
			splitMsgData(Marquee);
		}
	}

	/**
	 * Plain record filled by the parsers. Fields a parser does not set stay null, which is why
	 * Image_url and Url are checked for null before use.
	 */
	private class Info {
		String Source;
		String Type;
		String Title;
		String Content;
		String Image_url;
		String Url;
	}

	/**
	 * Downloads one image and shows it in NewsBgImg. The constructor runs on the calling UI
	 * thread, so it can show the progress bar before the background work starts.
	 */
	class MyAsyncTask extends AsyncTask<String, Void, Drawable> {
		private Context mContext;

		MyAsyncTask(Context ctx) {
			mContext = ctx;
			
			if (isFirstUpdate) {
				pbUtil.visible();
				pbUtil.count(20,20);
			}
		}

		@Override
		protected Drawable doInBackground(String... params) {
			Drawable d = null;
			BitmapDrawable bd = null;

			try {
				URL url = new URL(params[0]);
				HttpURLConnection connection = (HttpURLConnection) url
						.openConnection();
				connection.setDoInput(true);
				connection.connect();
				// The stream is decoded straight into a BitmapDrawable. An OutOfMemoryError during
				// decoding leaves bd null, so the task returns null.
				InputStream input = connection.getInputStream();
				try {
					bd = new BitmapDrawable(mContext.getResources(), input);
				} catch (java.lang.OutOfMemoryError e) {
					e.getStackTrace();
				}
				d = bd;
				input.close();
			} catch (MalformedURLException e1) {
				e1.printStackTrace();
			} catch (IOException e1) {
				e1.printStackTrace();
			}

			return d;
		}

		@Override
		protected void onPostExecute(Drawable d) {
			// A null drawable clears the image but still makes the view visible.
			NewsBgImg.setImageDrawable(d);
			NewsBgImg.setVisibility(View.VISIBLE);
			
			if(isFirstUpdate) {
				pbUtil.invisible();
				isFirstUpdate = false;
			}
		}
	}

	/**
	 * Draws NewsInfoArray rows as type and title. A tap opens that row in the detail pane and also
	 * starts the image download and builds the link list.
	 */
	private class NewsInfoAdapter extends BaseAdapter implements
			AdapterView.OnItemClickListener {

		Context ctx;

		public NewsInfoAdapter(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return NewsInfoArray.size();
		}

		@Override
		public Object getItem(int arg0) {
			return NewsInfoArray.get(arg0);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout baselayout;
			if (convertView == null) {
				baselayout = (RelativeLayout) View.inflate(ctx,
						R.layout.item_newsinfo, null);
			} else {
				baselayout = (RelativeLayout) convertView;
			}
			TextView ItemTypeTv = (TextView) baselayout
					.findViewById(R.id.ItemTypeTv);
			TextView ItemTitleTv = (TextView) baselayout
					.findViewById(R.id.ItemTitleTv);

			// In category "2" the type column is hidden.
			if (TypeNews.compareTo("2") == 0) {
				ItemTypeTv.setVisibility(View.GONE);
			}

			ItemTypeTv.setText(NewsInfoArray.get(position).Type);
			ItemTitleTv.setText(NewsInfoArray.get(position).Title);

			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// write activity log
			if (TypeNews.compareTo("0") == 0) {
				WriteActivityLog(InfoCenter.this, "Traffic News List");
			} else if (TypeNews.compareTo("2") == 0) {
				WriteActivityLog(InfoCenter.this, "City News List");
			} else if (TypeNews.compareTo("1") == 0) {
				WriteActivityLog(InfoCenter.this, "Traffic Control List");
			} else if (TypeNews.compareTo("3") == 0) {
				WriteActivityLog(InfoCenter.this, "Push Message List");
			}

			// show the selected item's content
			Info oneInfo = NewsInfoArray.get(position);
			
			ListLayout.setVisibility(View.GONE);
			NewsContentLayout.setVisibility(View.VISIBLE);
			
			// The image downloads only when a non-empty address was parsed. Its result arrives
			// later through MyAsyncTask.onPostExecute.
			if(oneInfo.Image_url != null && !oneInfo.Image_url.equals("")) {
				final MyAsyncTask myAsyncTask = new MyAsyncTask(InfoCenter.this);
				myAsyncTask.execute(oneInfo.Image_url);
			}
			NewsTitleTv.setText(oneInfo.Title);
			NewsContentTv.setText("\n" + oneInfo.Content);
			if (oneInfo.Url != null && !oneInfo.Url.equals("")) {
				String url = "";
				if (TypeNews.compareTo("2") == 0) {
					url = "<a href="+oneInfo.Url+">" + getString(R.string.Link) + "</a>";
				} else {
					// Url alternates label and address around a quote-underscore separator, and
					// odd-indexed pieces become links. For example, t1"_u1"_t2"_u2 gives links to
					// u1 and u2, numbered 1 and 2.
					String[] tmp = oneInfo.Url.split("\"\\_");
					for(int i=0,j=1; i+1<tmp.length; i+=2,j++){
						url += "<a href="+tmp[i+1]+">"+ getString(R.string.Related_Links) +" "+j+"</a><br>";
					}
				}
				// Html.fromHtml turns the anchors into spans, and LinkMovementMethod lets taps on
				// them open the links.
				NewsUrlTv.setText(Html.fromHtml(url));
				NewsUrlTv.setMovementMethod(LinkMovementMethod.getInstance());
				NewsUrlTv.setVisibility(View.VISIBLE);
			} else {
				NewsUrlTv.setVisibility(View.GONE);
			}
		}

		/**
		 * Required after NewsInfoArray is replaced or cleared, because the adapter holds no copy
		 * of its own and only redraws when notified.
		 */
		public void UpDate() {
			this.notifyDataSetChanged();
		}

	}

}
