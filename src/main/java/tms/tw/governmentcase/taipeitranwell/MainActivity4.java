/*
 * Serves as a base activity that screens extend, on top of GetLocation, to get shared screen
 * chrome and helpers. At creation it measures the screen, sizes the title bar, marquee strip and
 * bottom menu from the height, and stores and applies the interface language. Subclasses then call
 * builders such as addTitleBar, AddMenuBtns, AddLeft1MenuBtns or AddLeftExpandableLv. The click
 * handlers of those builders go through SwitchPage and SwitchRoadActivity, which read the isFinish
 * and isAboutClick flags the builders set. Other helpers check connectivity and location
 * providers, hand off to other installed apps, fetch and save images and JSON, load the marquee
 * messages, and write usage logs and favorites into local SQLite files.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import androidx.drawerlayout.widget.DrawerLayout;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.favorite.Favorite;
import tms.tw.governmentcase.taipeitranwell.infocenter.InfoCenter;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.transfer.util.ToastUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.util.AppUtils;
import tms.tw.model.DB;
import tms.tw.model.GlobalApplication;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.LeftList1Adapter;
import tms.tw.webkit.AsyncHttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class MainActivity4 extends GetLocation {
	private final String TAG = getClass().getSimpleName();
	protected static String Token;

	/**
	 * Static, so one value is shared by every activity built on this class, not held per screen.
	 */
	protected static String ComeType = "";// 進出的方式類型
	protected static String isPostPush_Bulletin = "1";// 是否接收推播公告通知訊息
	protected static String isPostPush_MG = "1";// 是否接收推播MG通知訊息
	/**
	 * Static list shared across all subclasses; nothing shown here fills or clears it, so its
	 * contents last as long as the process.
	 */
	protected static ArrayList<HashMap<Integer, Object>> AllRealDatas = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Static switch read by AddTopMarqueeBar; when false the marquee strip is never inflated and
	 * no marquee request is sent.
	 */
	protected static boolean isUseTopMarqueeBar = true;// 是否啟用跑馬燈訊息

	/**
	 * Filled by GetProportion from the default display's pixel metrics; every layout height below
	 * is derived from vHeight.
	 */
	protected int vHeight, vWidth;// 高、寬像素
	protected int TopHeight, TopEditHeight, TopMenuHeight;// 上方區塊高度
	protected int TitleBtnPadding, TitleBtnPadding2;// 上方TitleBar按鈕的padding
	protected int BottomHeight_PORTRAIT, BottomHeight_LANDSCAPE;
	/**
	 * Set to true only by the About menu entry; once true it stays true for this instance and
	 * stops SwitchPage from finishing the current screen.
	 */
	protected boolean isAboutClick = false;

	protected DrawerLayout drawerLayout;
	/**
	 * These ids remember which bottom-menu or left-menu entry the current screen passed in; -1
	 * means no entry is marked.
	 */
	private int TopMenuBtnId = -1;
	private int MenuBtnId = -1;
	private int LeftMenuBtnId = -1;

	protected TextView pageTitle;
	protected ImageView btnSlide,btnSlide2;
	protected RelativeLayout btnSlideBackBtn;
	protected ImageView btnSlideBack;
	protected TextView btnSlideText;
	protected ImageView menuBack;
	protected LinearLayout menuBus, menuRoad, menuPark, menuMetro, menuBike,
			menuTaxi, menuBlueway, menuCityinfo, menuNews;
	/**
	 * Filled by AddMenuBtns in the order MenuBtn01 to MenuBtn05, so index n is the button that
	 * BtnId n highlights.
	 */
	private RelativeLayout[] MenuBtns = new RelativeLayout[5];
	/**
	 * Order here is the index scheme for LeftBtnId passed to initMenu: 0 bus, 1 road, 2 park, 3
	 * metro, 4 bike, 5 taxi, 6 blueway, 7 city info, 8 news.
	 */
	private LinearLayout[] leftMenuBtn = new LinearLayout[9];
	private Handler mHandler = new Handler();
	private RelativeLayout hintLayout;
	/**
	 * Time in milliseconds of the last back press that showed the exit toast; back() compares the
	 * next press against it.
	 */
	private long mLastPressBack = 0;
	private HorizontalScrollView TopScrollView;

	/**
	 * Holds the marquee text built by splitMsgData, one title per line, each prefixed with ◎;
	 * AddTopMarqueeBar treats a short value as "not loaded yet".
	 */
	private String title = "";
	private TextView marqueeTv;

	/**
	 * Three parallel arrays filled together by splitMsgData: index i in each holds the title, body
	 * text and link of the same message, and showMessageDialog relies on them being the same
	 * length.
	 */
	private String[] Msg_Title;
	private String[] Msg_Txt;
	private String[] Msg_Link;

	// 上方TitleBar控制項
	private TextView TitleBarTitle;
	private
	ImageView TitleBarLeftBtn;
	protected ImageView TitleBarRightBtn;
	protected ImageView TitleBarRightBtn2;

	/**
	 * Decides whether SwitchPage closes this screen after starting the next one; AddMenuBtns sets
	 * it false for the home entry and true for all others.
	 */
	protected boolean isFinish;

	protected final int MSG_DIALOG = 1;
	protected final int MSG_VIEW = 2;
	/**
	 * Selects how the first-use message is shown; only MSG_VIEW makes setFistUseMsgView add an
	 * overlay view, MSG_DIALOG adds nothing there.
	 */
	protected int firstMsg = MSG_DIALOG;
	protected View firstMsgView;
	protected Dialog dialog;

	/**
	 * Static caches of road names per language, filled on first use by AddLeftExpandableLv so
	 * later screens in the same process reuse them instead of fetching again.
	 */
	public static String[] MajorRoadStrs;
	public static String[] ViaductStrs;
	public static String[] OutsideRoadStrs;

	public static String[] MajorRoadStrs_eng;
	public static String[] ViaductStrs_eng;
	public static String[] OutsideRoadStrs_eng;

	/**
	 * Must be loaded before a LeftListAdapter is queried, because getCount and getView read it
	 * directly; AddLeft2Menu_SearchStop and its variant set it first.
	 */
	private String[] LeftBusArray;

	private ExpandableListView ExpandableLv;
	/**
	 * Parallel to LeftRoadInfos: group i of the expandable list takes its header from
	 * LeftRoadInfos[i] and its children from LeftRoadListDatas[i].
	 */
	private ArrayList<String[]> LeftRoadListDatas = new ArrayList<String[]>();
	private ArrayList<HashMap<Integer, Object>> LeftRoadInfos = new ArrayList<HashMap<Integer, Object>>();

	/**
	 * Set by onChildClick for a freeway child just before SwitchRoadActivity reads it into the
	 * intent extras; for other groups the last stored value, or null, is sent.
	 */
	private String FreewayId;
	private String[] FreewayIdArray;

	/**
	 * Built once on the first call to OpenGPSSettings and reused, so repeated calls never stack a
	 * second prompt.
	 */
	private AlertDialog GPSSettingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// Sizes must be known before any builder runs, since addTitleBar, AddTopMarqueeBar and
		// AddMenuBtns read the heights computed here.
		GetProportion();// 取得螢幕的高、寬
		// 語系
		SharedPreferences settings = getSharedPreferences("SharedLang", MODE_PRIVATE);
		// Writes the language of the current resource set into the shared preferences on every
		// creation, so GetLang below always finds a stored value after this step.
		SharedPreferences.Editor edit = settings.edit();
		edit.putString("LANG", getString(R.string.lang));
		edit.commit();
		GetLang();
	}

	/**
	 * Reads the stored language and switches the resource locale: "cht" gives Traditional Chinese
	 * for Taiwan, "eng" gives English, and any other non-empty value keeps the current locale but
	 * still reapplies the configuration. An empty value instead stores DB.lang and leaves the
	 * locale untouched.
	 */
	protected void GetLang() {
		SharedPreferences settings = getSharedPreferences("SharedLang", MODE_PRIVATE);
		String s = settings.getString("LANG", "");
		Resources res = getResources();
		Configuration conf = res.getConfiguration();
		if (s == null || s.equals("")) {// 無存過紀錄
			SharedPreferences.Editor edit = settings.edit();
			edit.putString("LANG", DB.lang);
			edit.commit();
		} else {
			if (s.equals("cht")) {
				conf.locale = Locale.TAIWAN;
			} else if (s.equals("eng")) {
				conf.locale = Locale.ENGLISH;
			}
			// updateConfiguration must run before views are inflated, otherwise strings already
			// loaded stay in the previous language.
			res.updateConfiguration(conf, res.getDisplayMetrics());
		}
		s = settings.getString("LANG", "");
	}

	/**
	 * Looks up the shared title, slide buttons and left-menu entries from the subclass layout, so
	 * it must be called after setContentView; any id missing from that layout leaves its field
	 * null.
	 */
	protected void initMenu(int LeftBtnId) {
		// title
		pageTitle = (TextView) findViewById(R.id.pageTitle);
		// slide
		btnSlide = (ImageView) findViewById(R.id.btnSlide);
		btnSlide2= (ImageView) findViewById(R.id.btnSlide2);
		btnSlideBackBtn = (RelativeLayout) findViewById(R.id.btnSlideBackBtn);
		btnSlideBack = (ImageView) findViewById(R.id.btnSlideBack);
		btnSlideText = (TextView) findViewById(R.id.btnSlideText);
		// left menu
		menuBack = (ImageView) findViewById(R.id.menu_back);

		menuBus = (LinearLayout) findViewById(R.id.menu_bus);
		menuRoad = (LinearLayout) findViewById(R.id.menu_road);
		menuPark = (LinearLayout) findViewById(R.id.menu_park);
		menuMetro = (LinearLayout) findViewById(R.id.menu_metro);
		menuBike = (LinearLayout) findViewById(R.id.menu_bike);
		menuTaxi = (LinearLayout) findViewById(R.id.menu_taxi);
		menuBlueway = (LinearLayout) findViewById(R.id.menu_blueway);
		menuCityinfo = (LinearLayout) findViewById(R.id.menu_cityinfo);
		menuNews = (LinearLayout) findViewById(R.id.menu_news);
		hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);

		leftMenuBtn[0] = menuBus;
		leftMenuBtn[1] = menuRoad;
		leftMenuBtn[2] = menuPark;
		leftMenuBtn[3] = menuMetro;
		leftMenuBtn[4] = menuBike;
		leftMenuBtn[5] = menuTaxi;
		leftMenuBtn[6] = menuBlueway;
		leftMenuBtn[7] = menuCityinfo;
		leftMenuBtn[8] = menuNews;
		// Records which left-menu entry belongs to the calling screen, using the index order of
		// leftMenuBtn.
		LeftMenuBtnId = LeftBtnId;

		final SharedPreferences settings = getPreferences(0);
		// The combined test below is true only when the stored value is exactly "done", since that
		// alone makes both halves hold; then the static hint flag is set for the rest of the
		// process.
		String firstTime = settings.getString("first_time_hint", "");
		// 提示已顯示過則不再顯示
		if ((!firstTime.equals("") || CommonUtil.not_show_hint) && firstTime.equals("done")) {
			CommonUtil.not_show_hint=true;
		}
	}

	/**
	 * 供子類別覆寫
	 */
	protected void setMenuEvent() {
	}

	/**
	 * Implements press-twice-to-exit: a press more than 3000 ms after the last one only shows a
	 * toast and resets the timer, while a second press within 3000 ms finishes the activity.
	 * Example: presses at t=0 and t=2500 finish; presses at t=0 and t=3500 show the toast twice.
	 */
	protected void back() {
		long currentTime = System.currentTimeMillis();// 連點兩次則離開程式
		if ((currentTime - mLastPressBack) > 3000) {
			mLastPressBack = currentTime;
			ToastUtil.showShortToast(this, getString(R.string.back_msg));
		} else {
			finish();
		}
	}

	/**
	 * Returns true for portrait. Phones are locked to portrait and always report true; tablets
	 * follow the current orientation and report false only when it is landscape.
	 */
	protected boolean isDirection() {
		boolean isPortrait = true;// 直向
		if (isTabletDevice()) {
			// 設定自動旋轉方向。
			if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
				// 允許旋轉
				if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {// 橫向
					isPortrait = false;
				}
			}

		} else {
			// 強制為直幕顯示
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		return isPortrait;
	}

	// 取得螢幕的高、寬
	protected
	void GetProportion() {
		// Derives every chrome height from the screen height. Example with vHeight 1920: TopHeight
		// 149, TopEditHeight 111, TopMenuHeight 168, TitleBtnPadding 19, TitleBtnPadding2 9, and
		// since 1920 > 800 the bottom bar is 192 portrait and 278 landscape. A height of 800 or
		// less uses the larger 0.11 and 0.155 factors, e.g. 800 gives 88 and 124.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		vHeight = dm.heightPixels;
		vWidth = dm.widthPixels;
		TopHeight = (int) (vHeight * 0.078);
		TopEditHeight = (int) (vHeight * 0.058);
		TopMenuHeight = (int) (vHeight * 0.088);
		TitleBtnPadding = (int) (vHeight * 0.01);// 上方TitleBar按鈕的padding
		TitleBtnPadding2 = TitleBtnPadding / 2;
		if (vHeight > 800) {
			BottomHeight_PORTRAIT = (int) (vHeight * 0.1);
			BottomHeight_LANDSCAPE = (int) (vHeight * 0.145);
		} else {
			BottomHeight_PORTRAIT = (int) (vHeight * 0.11);
			BottomHeight_LANDSCAPE = (int) (vHeight * 0.155);
		}
	}

	/**
	 * Treats a device as a tablet when the diagonal reaches 5.5 inches. Because width/dpi and
	 * height/dpi are int divisions, each side is truncated to whole inches first: 1080x1920 at 480
	 * dpi gives 2 and 4, a diagonal of about 4.47, so false; 1600x2560 at 320 dpi gives 5 and 8,
	 * about 9.43, so true.
	 */
	protected
	boolean isTabletDevice() {
		DisplayMetrics dm = new DisplayMetrics();
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);// 取螢幕尺寸

		int screenX, screenY;// 取螢幕尺寸
		double x, y, screenInches;

		screenX = dm.widthPixels;
		screenY = dm.heightPixels;
		int dpi = dm.densityDpi;
		x = screenX / dpi;
		y = screenY / dpi;
		screenInches = Math.sqrt(x * x + y * y);
		if (screenInches >= 5.5) {
			return true;
		}
		return false;
	}

	protected void checkOnline() {
	}

	/**
	 * 判斷是否連網路，此方法透過ping網站來判斷是否連網路
	 * */
	protected
	boolean networkIsAccess(String ipAddress) {
		// Runs the system ping binary with one packet and a one-second deadline and blocks until
		// it exits; exit code 0 means reachable. Any exception, such as the binary being absent,
		// leaves the result false.
		boolean reachable = false;
		try {
			Runtime runtime = Runtime.getRuntime();
			Process mIpAddrProcess = runtime.exec("/system/bin/ping -c 1 -w 1 "
					+ ipAddress);
			int mExitValue = mIpAddrProcess.waitFor();
			if (mExitValue == 0) {
				reachable = true;
			} else {
				reachable = false;
			}
		} catch (Exception e) {
		}
		return reachable;
	}

	protected
	boolean isOnline() {
		// Delegates to the ConnectivityManager check; callers use it before every networked menu
		// action.
		return isOnline_new();
	}

	/**
	 * Online means an active network exists and is connected or still connecting; no active
	 * network gives false. This reports link state only, not whether a given server answers.
	 */
	private boolean isOnline_new() {
		LogK.d(TAG, "isOnline_new()|判斷是否連線");
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		boolean connected = false;
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {// 網路連線正常
			LogK.d(TAG, "isOnline_new()|網路連線正常");
			connected = true;
		} else {
			LogK.w(TAG, "isOnline_new()|網路異常");
			connected = false;
		}

		return connected;
	}

	/**
	 * Offers a dialog whose positive button opens system settings: the general settings screen on
	 * API levels above 10, the wireless settings screen on older ones. The negative button only
	 * closes the dialog.
	 */
	protected
	void networkSet() {
		LogK.d(TAG, "networkSet()|網路設定 引導至系統設定頁面");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.Network_Error));
		builder.setMessage(getString(R.string.Open_Network));
		builder.setPositiveButton(getString(R.string.Network_Set),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
							startActivity(new Intent(
									android.provider.Settings.ACTION_SETTINGS));
						} else {
							startActivity(new Intent(
									android.provider.Settings.ACTION_WIRELESS_SETTINGS));
						}
					}
				});

		builder.setNegativeButton(getString(R.string.Back), null);
		builder.show();
	}

	// for webview
	protected
	void networkWebSet() {
		// Like networkSet, but the positive button opens a fixed web login page in the browser
		// through an ACTION_VIEW intent instead of system settings.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.Network_Error));
		builder.setMessage(getString(R.string.Open_NetworkWeb));
		builder.setPositiveButton(getString(R.string.Network_Set),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						String url = "https://www.tpe-free.tw/tpe/tpe_login.aspx";
						Intent ie = new Intent("android.intent.action.VIEW",
								Uri.parse(url));
						startActivity(ie);
					}
				});

		builder.setNegativeButton(getString(R.string.Back), null);
		builder.show();
	}

	/**
	 * Returns true when either the GPS or the network location provider is on. Otherwise it shows
	 * the cached prompt, if not already visible, and returns false at once; the user's later
	 * choice in settings is not reflected in this return value.
	 */
	protected
	boolean OpenGPSSettings() {
		LocationManager alm = (LocationManager) getSystemService(LOCATION_SERVICE);
		if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| alm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			// GPS 或網路定位已啟動
			return true;
		} else {
			// 逕行詢問用戶開啟GPS服務
			if (GPSSettingDialog == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.OpenGPS))
						.setMessage(getString(R.string.GoToOpenGPS))
						.setPositiveButton(getString(R.string.Check),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {
										Intent intent = new Intent(
												Settings.ACTION_LOCATION_SOURCE_SETTINGS);
										// Started for a result so the user comes back to this
										// screen when leaving the location settings page.
										startActivityForResult(intent, 0); // 設定完成後返回原畫面
									}
								})
						.setNegativeButton(getString(R.string.Back),
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog, int which) {

									}
								});
				GPSSettingDialog = builder.create();
			}
			if (!GPSSettingDialog.isShowing()) {
				GPSSettingDialog.show();
			}
			return false;
		}
	}

	/**
	 * If the target package is installed, confirms and then starts it through its launch intent;
	 * if not, offers a store page for it. The analytics event is sent only when the user accepts
	 * either option.
	 */
	protected
	void changeTo_iBus() {
		// 跳離臺北好行，進入iBus
		if (isAppInstalled("tms.tw.governmentcase.longway")) {
			new AlertDialog.Builder(this)
					.setTitle(R.string.app_name)
					.setMessage("即將離開臺北好行,進入iBus?")
					.setPositiveButton("確定",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									sendGoogleAnalytics("停車場");
									Intent intent = getPackageManager()
											.getLaunchIntentForPackage(
													"tms.tw.governmentcase.longway");
									startActivity(intent);
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int whichButton) {
									/* User clicked Cancel */
								}
							}).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.Install_iBus));
			builder.setPositiveButton(getString(R.string.Close),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.setNegativeButton(getString(R.string.Go_Download),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							sendGoogleAnalytics("停車場");
							Intent intent = new Intent(
									"android.intent.action.VIEW",
									Uri.parse("https://play.google.com/store/apps/details?id=tms.tw.governmentcase.longway"));
							startActivity(intent);
						}
					});
			builder.show();
		}
	}

	/**
	 * Checks the installed parking app's version before handing off. No package info leads
	 * straight to a confirm dialog; versionCode below 48 offers update or skip; 48 or above
	 * confirms and opens a named activity inside that package. If the package is not installed, a
	 * download prompt is shown instead.
	 */
	protected
	void changeTo_iTaipeiParking() {
		if (isAppInstalled("tw.pma.parkinfo")) {
			// 已下載APP，比對APP版本
			String versionName = "";
			int versionCode = 0;
			PackageManager pm = getPackageManager();
			PackageInfo info = null;
			try {
				info = pm.getPackageInfo("tw.pma.parkinfo",
						PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// versionName is read but only versionCode takes part in the decision below.
			if (info != null) {// APP版本資訊
				versionName = info.versionName; // version name
				versionCode = info.versionCode; // version code
			} else {// 取不到版本資訊時直接詢問是否離開
				new AlertDialog.Builder(this)
						.setTitle("北市好停車")
						.setMessage("即將離開臺北好行,進入北市好停車?")
						.setPositiveButton("確定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										sendGoogleAnalytics("停車場");
										Intent intent = new Intent(
												"android.intent.action.MAIN");
										intent.setClassName(
												"tw.pma.parkinfo",
												"tw.pma.parkinfo.ParkingSpaces");
										startActivity(intent);
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										/* User clicked Cancel */
									}
								}).show();
				return;
			}
			// 確認需要update的APP版本與開放意圖
			if (versionCode < 48) {// 已下載的APP版本過舊
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.ITaipeiParkingIsOld));
				builder.setNegativeButton(getString(R.string.Skip),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								Intent intent = getPackageManager()
										.getLaunchIntentForPackage(
												"tw.pma.parkinfo");
								startActivity(intent);
							}
						});
				builder.setPositiveButton(getString(R.string.Update),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								sendGoogleAnalytics("停車場");
								Intent intent = new Intent(
										"android.intent.action.VIEW",
										Uri.parse("https://play.google.com/store/apps/details?id=tw.pma.parkinfo"));
								startActivity(intent);
							}
						});
				builder.show();
			} else {
				// 已是最新版本，詢問是否離開
				new AlertDialog.Builder(this)
						.setTitle(R.string.app_name)
						.setMessage("即將離開臺北好行,進入北市好停車?")
						.setPositiveButton("確定",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										sendGoogleAnalytics("停車場");
										Intent intent = new Intent(
												"android.intent.action.MAIN");
										intent.setClassName(
												"tw.pma.parkinfo",
												"tw.pma.parkinfo.ParkingSpaces");
										startActivity(intent);
									}
								})
						.setNegativeButton("取消",
								new DialogInterface.OnClickListener() {
									public void onClick(
											DialogInterface dialog,
											int whichButton) {
										/* User clicked Cancel */
									}
								}).show();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("北市好停車");
			builder.setMessage(getString(R.string.Install_iTaipeiParking));
			builder.setPositiveButton(getString(R.string.Close),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.setNegativeButton(getString(R.string.Go_Download),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							sendGoogleAnalytics("停車場");
							Intent intent = new Intent(
									"android.intent.action.VIEW",
									Uri.parse("https://play.google.com/store/apps/details?id=tw.pma.parkinfo"));
							startActivity(intent);
						}
					});
			builder.show();
		}
	}

	/**
	 * Same install check and confirm-or-download flow as the other hand-offs, for the metro app
	 * package; the launch intent comes from the package manager.
	 */
	protected
	void changeTo_TRTC() {
		if (isAppInstalled("tw.com.trtc.is.android05")) {
			PackageManager pm = getPackageManager();
			try {
				pm.getPackageInfo("tw.com.trtc.is.android05",
						PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// 詢問是否離開
			new AlertDialog.Builder(this)
					.setTitle("台北捷運Go")
					.setMessage("即將離開臺北好行,進入台北捷運Go?")
					.setPositiveButton("確定",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									sendGoogleAnalytics("捷運資訊");
									Intent intent = getPackageManager()
											.getLaunchIntentForPackage(
													"tw.com.trtc.is.android05");
									startActivity(intent);
								}
							})
					.setNegativeButton("取消",
							new DialogInterface.OnClickListener() {
								public void onClick(
										DialogInterface dialog,
										int whichButton) {
									/* User clicked Cancel */
								}
							}).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle("台北捷運Go");
			builder.setMessage(getString(R.string.Install_TRTC));
			builder.setPositiveButton(getString(R.string.Close),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			builder.setNegativeButton(getString(R.string.Go_Download),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							sendGoogleAnalytics("捷運資訊");
							Intent intent = new Intent(
									"android.intent.action.VIEW",
									Uri.parse("https://play.google.com/store/apps/details?id=tw.com.trtc.is.android05"));
							startActivity(intent);
						}
					});
			builder.show();
		}
	}

	/**
	 * 判斷 使用packagemanager 的APP是否安裝
	 */
	protected
	boolean isAppInstalled(String packagename) {
		// Delegates the installed-package lookup to AppUtils; every hand-off method branches on
		// this result.
		return AppUtils.isAppInstalled(this, packagename);
	}

	/**
	 * Returns the UTF-8 bytes of s as unsigned decimals, each followed by a comma. Negative bytes
	 * are shifted by 256, so "A" gives "65," and "中" (E4 B8 AD) gives "228,184,173,". If encoding
	 * throws, whatever was appended so far is returned.
	 */
	public static final String GetUTF8EnCode(String s) {
		StringBuffer sb = new StringBuffer();
		try {
			byte[] tt = s.getBytes("UTF-8");
			for (int i = 0; i < tt.length; i++) {
				sb.append((tt[i] > 0 ? (int) tt[i] : (tt[i] + 256)) + ",");
			}
			return sb.toString();
		} catch (Exception ex) {

		}
		return sb.toString();
	}

	/**
	 * Decodes a raw resource and never returns null: a failed decode or an OutOfMemoryError falls
	 * back to a blank 1x1 ARGB_8888 bitmap, so callers can draw the result without checking.
	 */
	public Bitmap GetBitmap(int ImageId) {
		Bitmap bitmap = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		opt.inPurgeable = true;
		InputStream is = this.getResources().openRawResource(ImageId);
		try {
			bitmap = BitmapFactory.decodeStream(is, null, opt);
		} catch (OutOfMemoryError e) {
			e.getStackTrace();// OOM
		}
		if (bitmap == null) {// 解析失敗時回傳空圖
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}
		return bitmap;
	}

	/**
	 * Downloads and decodes an image synchronously, so it must run off the main thread;
	 * downloadRouteMap calls it from doInBackground. A bad URL, an I/O error or an
	 * OutOfMemoryError gives null.
	 */
	public Bitmap GetBitmapURL(String imgurl) {
		Bitmap myBitmap = null;
		try {
			URL url = new URL(imgurl);
			HttpURLConnection connection;
			connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			try {
				myBitmap = BitmapFactory.decodeStream(input);
			} catch (OutOfMemoryError e) {
				e.getStackTrace();// OOM
			}
			input.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return myBitmap;
	}

	/**
	 * Saves the bitmap as JPEG at quality 80 into uri + filename, creating the folder first, and
	 * returns the full path; uri must end with a separator because the two are joined directly,
	 * e.g. "/x/Download/" + "12.jpg". The bitmap is recycled after writing, so the caller must not
	 * draw it again. A null bitmap or any write failure returns null.
	 */
	public String ImageSave(Bitmap bit, String uri, String filename) {
		Bitmap bitmap = bit;
		File dir = new File(uri);
		String filePath = uri + filename;
		if ((dir != null) && !dir.exists()) {
			dir.mkdirs();
		}

		File file = new File(filePath);
		try {
			/* 產生FileOutputStream 物件 */
			FileOutputStream bos = new FileOutputStream(file);
			/* 此FileOutputStream 物件並不具有解析儲存圖片的功能， 解析與儲存的工作由Bitmap 的compress() 工作 */
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
			bos.close();
			bitmap.recycle();
			return filePath;
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return null;
	}

	/**
	 * Shows a one-button informational dialog; the button has no action beyond the dialog's own
	 * dismiss.
	 */
	public void AddAlertDialog(String Title, String Message, String Positive) {
		new AlertDialog.Builder(this).setTitle(Title).setMessage(Message)
				.setPositiveButton(Positive, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}

	/**
	 * Builds the same single-button dialog as AddAlertDialog.
	 */
	public void AddHelpDialog(String Title, String Message, String Positive) {
		new AlertDialog.Builder(this).setTitle(Title).setMessage(Message)
				.setPositiveButton(Positive, new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
					}
				}).show();
	}

	private void AddTopMarqueeBar(int id) {
		if (isUseTopMarqueeBar == true) {
			try {
				View TopMarqueeBar = View.inflate(this, R.layout.top_marquee2, null);
				((ViewGroup) findViewById(R.id.TopLayout01)).addView(
						TopMarqueeBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
								TopMenuHeight));

				marqueeTv = (TextView) findViewById(R.id.MarqueeTv);
				marqueeTv.setText("");
				// marqueeTv must be assigned before this branch, because both setMarqueeTv and the
				// later splitMsgData write into it.
				if (title == null || title.length() <= "@error".length()) {
					MarqueeRequest Request = new MarqueeRequest(id);
					Request.execute();
				} else {
					this.setMarqueeTv();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	private void splitMsgData(String Marquee) {
		String[] Msg;
		Msg = Marquee.split("◎");
		// split never returns null and always yields at least one element, so this block always
		// runs; an input with no non-empty piece leaves the arrays empty and title unchanged.
		if (Msg != null && Msg.length > 0) {
			ArrayList<String> arr = new ArrayList<String>();
			for (String str : Msg) {// 去除空值
				if (!str.equals("")) {
					arr.add(str);
				}
			}
			Msg = new String[arr.size()];
			for (int i = 0; i < Msg.length; i++) {
				Msg[i] = arr.get(i).toString();
			}

			Msg_Title = new String[Msg.length];
			Msg_Txt = new String[Msg.length];
			Msg_Link = new String[Msg.length];
			for (int i = 0; i < Msg.length; i++) {
				// A message without ",_" fills only the title, and one with two parts gets an
				// empty link, so all three arrays hold a non-null value at every index.
				String[] s = Msg[i].split(",_");
				if (s != null && s.length > 0) {
					Msg_Title[i] = s[0];
					if (s.length > 1) {
						Msg_Txt[i] = s[1];
						Msg_Link[i] = s.length > 2 ? s[2] : "";
					} else {
						Msg_Txt[i] = "";
						Msg_Link[i] = "";
					}
				} else {
					Msg_Title[i] = "";
					Msg_Txt[i] = "";
					Msg_Link[i] = "";
				}
			}

			if (Msg_Title.length > 0) {
				title = "◎" + Msg_Title[0];
			}
			for (int i = 1; i < Msg_Title.length; i++) {
				title += "\n◎" + Msg_Title[i];
			}

		}

		// Runs even if nothing was parsed, so the strip always gets the current title and a click
		// listener.
		this.setMarqueeTv();

	}

	/**
	 * Shows title in the marquee view and wires its click to the title list; requestFocus is there
	 * so a focus-driven scrolling text view can start moving.
	 */
	private void setMarqueeTv() {

		marqueeTv.setText(title);
		marqueeTv.requestFocus();

		marqueeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMessageDialog();
			}

		});

	}

	/*
	 * 訊息標題清單
	 */
	private void showMessageDialog() {
		// Lists every message title; the tapped index is used in all three parallel arrays to open
		// that message's detail dialog.
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getString(R.string.MarqueeTitle));

		dialog.setItems(Msg_Title, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {
				showMessageDialog(Msg_Title[which], Msg_Txt[which],
						Msg_Link[which]);
			}

		});
		dialog.show();
	}

	/**
	 * 單則訊息內容
	 */
	private void showMessageDialog(String Title, String Msg_Txt, String Msg_Link) {
		// Uses the body text, or the title when the text is empty, as dialog content. A non-empty
		// link becomes an HTML anchor made clickable by LinkMovementMethod; an empty link hides
		// that view. Any exception, including null arguments, is swallowed and no dialog appears.
		try {
			RelativeLayout AlertMarquee = (RelativeLayout) View.inflate(this,
					R.layout.ctl_alert_marquee, null);
			TextView MarqueeContentTv = (TextView) AlertMarquee
					.findViewById(R.id.MarqueeContentTv);
			TextView MarqueeLinkTv = (TextView) AlertMarquee
					.findViewById(R.id.MarqueeLinkTv);

			if (Msg_Txt.compareTo("") == 0) {
				MarqueeContentTv.setText(Title);
			} else {
				MarqueeContentTv.setText(Msg_Txt);
			}
			if (Msg_Link.compareTo("") == 0) {
				MarqueeLinkTv.setVisibility(View.GONE);
			} else {
				String Url = "<a href=" + Msg_Link + ">" + getString(R.string.Link)
						+ "</a>";
				MarqueeLinkTv.setText(Html.fromHtml(Url));
				MarqueeLinkTv.setMovementMethod(LinkMovementMethod.getInstance());

			}
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(Title);
			dialog.setView(AlertMarquee);
			dialog.setPositiveButton(getString(R.string.Close),
					new DialogInterface.OnClickListener() {

						public void onClick(DialogInterface dialog, int which) {
						}

					});
			dialog.show();
		} catch (Exception e1) {

		}
	}

	/**
	 * Inflates the title bar into TopLayout02 at TopHeight and binds its controls; the setters
	 * below do nothing until this has run because they check for null. Both right buttons start
	 * hidden and appear only when given a listener.
	 */
	public void addTitleBar() {
		View Top = View.inflate(this, R.layout.top_title2, null);
		((ViewGroup) findViewById(R.id.TopLayout02)).addView(Top,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						TopHeight));

		// 上方TitleBar控制項
		TitleBarTitle = (TextView) findViewById(R.id.TitleTv);
		TitleBarLeftBtn = (ImageView) findViewById(R.id.TitleLeftBtn);
		TitleBarLeftBtn.setImageResource(R.drawable.icon_back_small);
		TitleBarLeftBtn.setPadding(TitleBtnPadding, TitleBtnPadding,
				TitleBtnPadding, TitleBtnPadding);
		TitleBarRightBtn = (ImageView) findViewById(R.id.TitleRightBtn);
		TitleBarRightBtn.setPadding(TitleBtnPadding, TitleBtnPadding,
				TitleBtnPadding, TitleBtnPadding);
		TitleBarRightBtn.setVisibility(View.GONE);
		TitleBarRightBtn2 = (ImageView) findViewById(R.id.TitleRightBtn2);
		TitleBarRightBtn2.setPadding(0, TitleBtnPadding, TitleBtnPadding,
				TitleBtnPadding);
		TitleBarRightBtn2.setVisibility(View.GONE);
	}

	protected
	void setTitleBarTitle(String text) {
		if (TitleBarTitle != null) {
			TitleBarTitle.setText(text);
		}
	}

	protected
	void setLeftBtnIcon(int resId) {
		if (TitleBarLeftBtn != null) {
			TitleBarLeftBtn.setImageResource(resId);
		}
	}

	/**
	 * Passing null hides the left button; a listener shows it and attaches the listener.
	 */
	protected
	void setLeftBtnOnClick(View.OnClickListener l) {
		if (TitleBarLeftBtn != null) {
			if (l == null) {
				TitleBarLeftBtn.setVisibility(View.GONE);
			} else {
				TitleBarLeftBtn.setVisibility(View.VISIBLE);
				TitleBarLeftBtn.setOnClickListener(l);
			}
		}
	}

	protected
	void setRightBtnIcon(int resId) {
		if (TitleBarRightBtn != null) {
			TitleBarRightBtn.setImageResource(resId);
		}
	}

	/**
	 * Same rule as the left button: null hides, a listener shows and attaches.
	 */
	protected
	void setRightBtnOnClick(View.OnClickListener l) {
		if (TitleBarRightBtn != null) {
			if (l == null) {
				TitleBarRightBtn.setVisibility(View.GONE);
			} else {
				TitleBarRightBtn.setVisibility(View.VISIBLE);
				TitleBarRightBtn.setOnClickListener(l);
			}
		}
	}

	/**
	 * Adds the five-button bottom menu with a height matching the orientation from isDirection.
	 * BtnId is the index of the current screen's button, or -1 for none; it is highlighted, every
	 * button gets the shared click handler, and isFinish is set so that only index 0 keeps this
	 * screen open after SwitchPage. A BtnId outside -1..4 fails on the array access.
	 */
	public void AddMenuBtns(int BtnId) {
		RelativeLayout Menu = (RelativeLayout) View.inflate(this, R.layout.menu02,
				null);
		// isDirection also locks phones to portrait, so calling it here fixes the orientation
		// before the bar is laid out.
		if (isDirection()) {// 直向
			((RelativeLayout) findViewById(R.id.BottomLayout)).addView(Menu,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							BottomHeight_PORTRAIT));
		} else {// 橫向
			((RelativeLayout) findViewById(R.id.BottomLayout)).addView(Menu,
					new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
							BottomHeight_LANDSCAPE));
		}
		MenuBtnId = BtnId;
		MenuBtns[0] = (RelativeLayout) findViewById(R.id.MenuBtn01);
		MenuBtns[1] = (RelativeLayout) findViewById(R.id.MenuBtn02);
		MenuBtns[2] = (RelativeLayout) findViewById(R.id.MenuBtn03);
		MenuBtns[3] = (RelativeLayout) findViewById(R.id.MenuBtn04);
		MenuBtns[4] = (RelativeLayout) findViewById(R.id.MenuBtn05);

		if (BtnId != -1) {
			MenuBtns[BtnId]
					.setBackgroundColor(getResources().getColor(
							R.color.mainMenuSelected));
		}
		for (final RelativeLayout oneIv : MenuBtns) {
			oneIv.setOnClickListener(MenuBtnsOnClickEvent);
		}

		if (BtnId == 0) {// 首頁
			isFinish = false;
		} else {// 非首頁
			isFinish = true;
		}

	}

	/**
	 * Shared handler for the bottom menu. The first button needs no network; the others show a
	 * network-error toast when offline. Each entry except the third clears the collected activity
	 * stack and opens its target only if an instance is not already present; the third always
	 * opens a new message screen on top. The usage log is written before each switch.
	 */
	private View.OnClickListener MenuBtnsOnClickEvent = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.MenuBtn01:
				ActivityCollector.removeAllActivity();// remove all activity
				if (!ActivityCollector.isActivityExist(InitPage.class)) {
					WriteActivityLog(MainActivity4.this, "InitPage");
					SwitchPage(InitPage.class);
				}
				break;
			case R.id.MenuBtn02:
				if (isOnline()) {
					ActivityCollector.removeAllActivity();// remove all activity
					if (!ActivityCollector.isActivityExist(InfoCenter.class)) {
						WriteActivityLog(MainActivity4.this, "InfoCenter");
						SwitchPage(InfoCenter.class);
					}
				} else {
					ToastUtil.showShortToast(MainActivity4.this,
							getString(R.string.Network_Error));
				}
				break;
			case R.id.MenuBtn03:
				if (isOnline()) {
					WriteActivityLog(MainActivity4.this, "Suggestion");
					SwitchPage(SendMessage.class);
				} else {
					ToastUtil.showShortToast(MainActivity4.this,
							getString(R.string.Network_Error));
				}
				break;
			case R.id.MenuBtn04:
				if (isOnline()) {
					ActivityCollector.removeAllActivity();// remove all activity
					if (!ActivityCollector.isActivityExist(Favorite.class)) {
						WriteActivityLog(MainActivity4.this, "MyFavorite");
						SwitchPage(Favorite.class);
					}
				} else {
					ToastUtil.showShortToast(MainActivity4.this,
							getString(R.string.Network_Error));
				}
				break;
			case R.id.MenuBtn05:
				if (isOnline()) {
					ActivityCollector.removeAllActivity();// remove all activity
					if (!ActivityCollector.isActivityExist(About.class)) {

						// Set before SwitchPage so that this navigation does not finish the
						// current screen even when isFinish is true.
						isAboutClick = true;
						WriteActivityLog(MainActivity4.this, "Information");
						SwitchPage(About.class);
					}

				} else {
					ToastUtil.showShortToast(MainActivity4.this,
							getString(R.string.Network_Error));
				}
				break;
			}
		}
	};

	/**
	 * Fills the left list with LeftList1Adapter and maps item positions 0 to 7 to screens or app
	 * hand-offs. While offline a tap does nothing, and positions beyond 7 have no branch.
	 */
	public void AddLeft1MenuBtns() {
		ListView LeftList1 = (ListView) findViewById(R.id.LeftList1);
		LeftList1Adapter leftList1Adapter = new LeftList1Adapter(this);
		LeftList1.setAdapter(leftList1Adapter);
		LeftList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				if (isOnline()) {
					switch (arg2) {
					case 0:
						SwitchPage(BusInfo_RouteSelect.class);
						break;
					case 1:
						SwitchPage(Info_Road2.class);
						break;
					case 2:
						changeTo_iTaipeiParking();
						break;
					case 3:
						changeTo_TRTC();
						break;
					case 4:
						SwitchPage(Info_Youbike4.class);
						break;
					case 5:
						SwitchPage(Info_Taxi.class);
						break;
					case 6:
						SwitchPage(Info_Blueway.class);
						break;
					case 7:
						SwitchPage(Info_City.class);
						break;
					}
				}
			}
		});
	}

	/**
	 * Only MSG_VIEW adds anything: the first-use overlay is attached to ContentLayout hidden, and
	 * its close icon hides it again. The subclass shows it later by changing its visibility.
	 */
	protected void setFistUseMsgView() {
		if (this.firstMsg == MSG_VIEW) {
			firstMsgView = LayoutInflater.from(this).inflate(R.layout.first_msg, null);
			((RelativeLayout) findViewById(R.id.ContentLayout)).addView(
					firstMsgView, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			firstMsgView.setVisibility(View.GONE);
			// Setting even a null click listener makes the view clickable, so taps on the overlay
			// are absorbed instead of reaching views behind it.
			firstMsgView.setOnClickListener(null);
			ImageView iv = (ImageView) findViewById(R.id.close);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					firstMsgView.setVisibility(View.GONE);
				}
			});
		} else if (this.firstMsg == MSG_DIALOG) {

		}
	}

	/**
	 * Shows a speed-limit legend image in a dialog: Type 0, 1 and 2 pick their drawable; any other
	 * Type leaves resid at 0, so the image view has no picture.
	 */
	public void ChangeToastShow(int Type) {
		int resid = 0;
		if (Type == 2) {
			resid = R.drawable.road_speed_limit_2;
		} else if (Type == 1) {
			resid = R.drawable.road_speed_limit_1;
		} else if (Type == 0) {
			resid = R.drawable.road_speed_limit_0;
		}
		ImageView img = new ImageView(this);
		img.setImageResource(resid);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(img);
		dialog.show();
	}

	/**
	 * 自定義 alert dialog
	 * 
	 * @param msg
	 */
	public void AddAlertMessage(String msg) {
		// The dialog has no buttons; it is closed by touching outside it or by the back key.
		AlertDialog dialog = new AlertDialog.Builder(this).create();
		dialog.setCanceledOnTouchOutside(true);
		dialog.setMessage(msg);
		dialog.show();
	}

	/**
	 * Shows a resource image in a plain dialog, sized Width by Height pixels and centered, with
	 * msg as the title; touching outside closes it.
	 */
	public void AddAlertImgLayout(String msg, int Img, int Width, int Height) {
		ImageView Img1 = new ImageView(this);
		Img1.setImageResource(Img);

		RelativeLayout ImgLayout = new RelativeLayout(this);
		ImgLayout.addView(Img1, new ViewGroup.LayoutParams(Width, Height));
		ImgLayout.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL);// 垂水平置中
		Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(msg);
		dialog.setContentView(ImgLayout);
		dialog.show();

	}

	/**
	 * 自定義 WebView
	 * 
	 * @param Url
	 */
	public void AddAlertWebView(String Url) {
		// Loads Url with JavaScript and zoom enabled and a transparent background, shown inside a
		// dialog without buttons.
		WebView webview = new WebView(this);
		webview.getSettings().setJavaScriptEnabled(true);// 表示允許使用Javascript腳本
		webview.getSettings().setBuiltInZoomControls(true);// 顯示縮放控制項
		webview.getSettings().setSupportZoom(true);// 表示支援縮放
		webview.setBackgroundColor(0x00000000);// 設定背景透明
		webview.getSettings().setSavePassword(false);// 不开启密码保存功能
		webview.getSettings().setUseWideViewPort(true);// 網頁支援較大尺寸

		webview.loadUrl(Url);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(webview);
		dialog.show();
	}

	/**
	 * Same WebView setup as AddAlertWebView, but the dialog adds a Close button.
	 */
	public void AddAlertWebView2(String Url) {
		WebView webview = new WebView(this);
		webview.getSettings().setJavaScriptEnabled(true);// 表示允許使用Javascript腳本
		webview.getSettings().setBuiltInZoomControls(true);// 顯示縮放控制項
		webview.getSettings().setSupportZoom(true);// 表示支援縮放
		webview.setBackgroundColor(0x00000000);// 設定背景透明
		webview.getSettings().setSavePassword(false);// 不开启密码保存功能
		webview.getSettings().setUseWideViewPort(true);// 網頁支援較大尺寸

		webview.loadUrl(Url);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(webview);
		dialog.setPositiveButton(getResources().getString(R.string.Close), null);
		dialog.show();
	}

	/**
	 * 自定義 有底圖的 Toast
	 */
	public void ImgToastShow() {

		// setView replaces the toast's default layout, so the text given to makeText is not
		// displayed; only the 428x410 image is.
		Toast toast = Toast.makeText(this, "帶圖片的Toast", Toast.LENGTH_LONG);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.icon_alert_roadevent);
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.addView(imageView, new ViewGroup.LayoutParams(428, 410));
		toast.setView(linearLayout);
		toast.show();
	}

	/**
	 * 自定義 有底圖的 Dialog
	 */
	public void ImgToastShow2() {
		// Shows a fixed picture in a dialog with no buttons.
		int resid = R.drawable.speedch;
		ImageView img = new ImageView(this);
		img.setImageResource(resid);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(img);
		dialog.show();
	}

	/**
	 * 點選 路線名稱 顯示路線圖
	 */
	public void ShowRouteMap(final String RouteName, final ProgressBar progressBar) {
		// Opens the route's station page in a dialog. The Close button dismisses it, and the
		// download button saves the route image through downloadRouteMap. The supplied progress
		// bar is shown while a page loads and hidden when it finishes.
		final ProgressBar WebProgressBar = progressBar;
		// RouteName is inserted into the query unencoded and the language is fixed to cht;
		// downloadRouteMap encodes the same name separately for the file URL.
		final String Url = String.format(ApiList.getDomain() + "/busstation/BusStationSelect.aspx?BusLine=%s&lang=cht",
				RouteName);
		WebView webview = new WebView(this);
		webview.getSettings().setJavaScriptEnabled(true);// 表示允許使用Javascript腳本
		webview.getSettings().setBuiltInZoomControls(true);// 顯示縮放控制項
		webview.getSettings().setSupportZoom(true);// 表示支援縮放
		webview.setBackgroundColor(0x00000000);// 設定背景透明
		webview.getSettings().setUseWideViewPort(true);// 網頁支援較大尺寸

		webview.loadUrl(Url);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(webview);
		dialog.setPositiveButton(getResources().getString(R.string.Close), null);
		dialog.setNegativeButton(getString(R.string.DownloadMap),
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						downloadRouteMap(RouteName);
					}
				});
		dialog.show();
		webview.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				WebProgressBar.setVisibility(View.VISIBLE);
			}

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				WebProgressBar.setVisibility(View.GONE);
			}
		});

	}

	/**
	 * 依路線名下載路線圖
	 */
	private void downloadRouteMap(final String RouteName) {
		// Downloads the route picture named by the URL-encoded route name plus ".jpg" into the
		// public Downloads folder, then opens it in a viewer. Example: route "12" fetches
		// <domain>/busstation/pic/12.jpg and saves Download/12.jpg.
		new AsyncTask<Void, Void, Bitmap>() {
			String path;
			File uri;
			String newfilename;
			String url;
			ProgressDialog progressDialog;

			@Override
			protected void onPreExecute() {
				// If encoding fails the name stays empty, so the file becomes ".jpg".
				String filename = "";
				try {
					filename = URLEncoder.encode(RouteName, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				filename += ".jpg";
				newfilename = filename;
				// Computed on the main thread in onPreExecute so doInBackground only does the
				// network and file work.
				uri = Environment
						.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);// 取得外部空間路徑
				url = ApiList.getDomain() + "/busstation/pic/" + filename;

				path = uri + "/" + filename;
				progressDialog = new ProgressDialog(MainActivity4.this);
				progressDialog.setMessage(MainActivity4.this
						.getString(R.string.Downloading_Waiting));
				progressDialog.show();
			}

			@Override
			protected Bitmap doInBackground(Void... params) {
				// A failed download leaves bit null; ImageSave then returns null, and the recycle
				// below throws inside its try, so the task still reaches onPostExecute.
				Bitmap bit = GetBitmapURL(url);
				String savedPath = ImageSave(bit, uri.getAbsolutePath() + "/", newfilename);
				/* 通知Gallery 更新 */
				sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
						.fromFile(new File(uri.getAbsolutePath() + "/", newfilename))));
				// ImageSave already recycled the bitmap; the returned object only signals success
				// and is never drawn.
				try {
					bit.recycle();
				} catch (Exception ex) {
				}
				// A non-null result means the file was written. Example: a failed fetch gives
				// null, so onPostExecute shows the error toast instead of opening the file.
				return savedPath != null ? bit : null;
			}

			@Override
			protected void onPostExecute(Bitmap bit) {
				progressDialog.dismiss();
				// The progress dialog is dismissed first on both outcomes.
				if (bit != null) {
					toastShowLong(getString(R.string.Downloading_RouteImg_OK));
					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(path)),
							"image/png");
					startActivity(intent);
				} else {
					toastShowLong(getString(R.string.Downloading_RouteImg_Error));
				}
			}
		}.execute();

	}

	/**
	 * 加上 道路資訊 (高架、主要幹道、外環道路、高速公路及其他) 之列表
	 */
	public void AddLeftExpandableLv(String[] ViaductItems, String[] MajorRoadItems,
			String[] OutsideRoadItems) {
		// Builds the road menu as an expandable list with groups in a fixed order: viaducts, major
		// roads, outer roads, freeways, other items. onChildClick relies on that order for its
		// group numbers. Road names are fetched once per language and kept in the static caches,
		// while freeway names and ids come from string resources.
		Http http = new Http();

		// Only the caches of the active language are filled, so switching language later fetches
		// that language's names on first use.
		if (DB.lang.compareTo("cht") == 0) {// 中文

			if (ViaductStrs == null || MajorRoadStrs == null
					|| OutsideRoadStrs == null) {
				ViaductStrs = http.getRoadName(1);
				MajorRoadStrs = http.getRoadName(2);
				OutsideRoadStrs = http.getRoadName(3);
			}
		} else {
			if (ViaductStrs_eng == null || MajorRoadStrs_eng == null
					|| OutsideRoadStrs_eng == null) {
				ViaductStrs_eng = http.getRoadName(1);
				MajorRoadStrs_eng = http.getRoadName(2);
				OutsideRoadStrs_eng = http.getRoadName(3);
			}
		}

		// 設定 中文
		String[] ViaductStrs_ = ViaductStrs;
		// Starts from the Chinese caches and swaps in the English ones below when the language is
		// not cht.
		String[] MajorRoadStrs_ = MajorRoadStrs;
		String[] OutsideRoadStrs_ = OutsideRoadStrs;
		// 設定 英文
		if (DB.lang.compareTo("cht") != 0) {
			ViaductStrs_ = ViaductStrs_eng;
			MajorRoadStrs_ = MajorRoadStrs_eng;
			OutsideRoadStrs_ = OutsideRoadStrs_eng;
		}
		// 設定 高速公路
		FreewayIdArray = getResources().getStringArray(R.array.FreewayIdArray);
		// FreewayIdArray and FreewayArray must be parallel, because a tap on freeway child n reads
		// FreewayIdArray[n].
		String[] FreewayItems = getResources()
				.getStringArray(R.array.FreewayArray);

		// 設定 其他項目
		String[] OtherItems = { getString(R.string.Title_RoadEvent),
				getString(R.string.Title_CCTV), getString(R.string.Title_CMS),
				getString(R.string.Title_RouteSpeed) };

		// Appended, not cleared, so each call adds five more groups of data; header i must match
		// data i for the adapter.
		LeftRoadListDatas.add(ViaductStrs_);
		LeftRoadListDatas.add(MajorRoadStrs_);
		LeftRoadListDatas.add(OutsideRoadStrs_);
		LeftRoadListDatas.add(FreewayItems);
		LeftRoadListDatas.add(OtherItems);
		// 設定 大標題
		String[] LeftRoadArray = getResources().getStringArray(R.array.LeftRoadArray);
		// One header map per LeftRoadArray entry, text under key 1; the number of entries sets
		// getGroupCount.
		for (int i = 0; i < LeftRoadArray.length; i++) {
			HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
			oneInfo.put(1, LeftRoadArray[i]);
			LeftRoadInfos.add(oneInfo);
		}

		((ListView) findViewById(R.id.LeftList2)).setVisibility(View.GONE);
		// The plain second list is hidden and the expandable list shown in its place.
		ExpandableLv = (ExpandableListView) findViewById(R.id.ExpandableLv);
		ExpandableLv.setVisibility(View.VISIBLE);

		// The same adapter object serves as data source and child-click handler, so both read the
		// same lists.
		Left2Adapter left2Adapter = new Left2Adapter(this);
		ExpandableLv.setAdapter(left2Adapter);
		ExpandableLv.setOnChildClickListener(left2Adapter);

	}

	/**
	 * 轉換頁面
	 * 
	 * @param cls
	 */
	public void SwitchPage(Class<?> cls) {
		// Opens cls without closing this screen unless the isFinish rule in the two-argument form
		// applies.
		SwitchPage(cls, false);
	}

	/**
	 * Starts cls with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance in the task is brought
	 * forward and activities above it are removed. This screen is then finished if isClose is
	 * true, or if isFinish is true and About was not tapped.
	 */
	public void SwitchPage(Class<?> cls, boolean isClose) {
		Intent intent = new Intent();
		intent.setClass(MainActivity4.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

		if (isClose) {
			finish();
		}
		if (isAboutClick == false) {
			if (isFinish) {
				finish();
			}
		}
	}

	/**
	 * Sends the road title, road name, road type and the last stored FreewayId as extras, using
	 * the same CLEAR_TOP flag as SwitchPage; this screen stays open.
	 */
	public void SwitchRoadActivity(Class<?> cls, String TitleName, String RoadName,
			String RoadType) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("TitleName", TitleName);
		b.putString("RoadName", RoadName);
		b.putString("RoadType", RoadType);
		b.putString("FreewayId", FreewayId);
		intent.putExtras(b);
		intent.setClass(MainActivity4.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Opens a web view screen with a fixed title image type "2", the given title and URL.
	 */
	private void SwitchToWebView(Class<?> cls, String TitleName, String Url) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("TitleImgTyp", "2");
		b.putString("TitleName", TitleName);
		b.putString("Url", Url);
		intent.putExtras(b);
		intent.setClass(MainActivity4.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Loads LeftBusArray before creating the adapter, since the adapter reads that array on every
	 * call; the adapter also handles item taps.
	 */
	public void AddLeft2Menu_SearchStop() {
		LeftBusArray = this.getResources().getStringArray(R.array.LeftBusArray);

		LeftListAdapter leftListAdapter = new LeftListAdapter(this);
		ListView LeftList2 = (ListView) findViewById(R.id.LeftList2);
		LeftList2.setAdapter(leftListAdapter);
		LeftList2.setOnItemClickListener(leftListAdapter);
	}

	/**
	 * Same as AddLeft2Menu_SearchStop, bound to the LeftList3 view instead.
	 */
	public void AddLeft2Menu_SearchStop2() {
		LeftBusArray = this.getResources().getStringArray(R.array.LeftBusArray);

		LeftListAdapter leftListAdapter = new LeftListAdapter(this);
		ListView LeftList2 = (ListView) findViewById(R.id.LeftList3);
		LeftList2.setAdapter(leftListAdapter);
		LeftList2.setOnItemClickListener(leftListAdapter);
	}

	/**
	 * 判斷是否是亂碼
	 */
	public static boolean JudgmentGarbled(String str) {
		// True only for exactly five ASCII letters or digits; str must not be null. Every value
		// from GetRandomNumber matches this pattern.
		return str.matches("^[0-9a-zA-Z]{5}$");
	}

	/**
	 * Builds a five-character code: the month number 1 to 12 as one hex digit, then minute and
	 * second as two digits each. Example: December at 09:05:07 gives "C0507".
	 */
	public String GetRandomNumber() {
		Calendar calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH);
		int minute = calendar.get(Calendar.MINUTE);
		int second = calendar.get(Calendar.SECOND);

		return String.format("%X%02d%02d", month + 1, minute, second);
	}

	/**
	 * 算中心點
	 */
	public Map<Integer, Object> GetCenterPoint(
			ArrayList<HashMap<Integer, Object>> LinePointsInfos) {
		// Returns the arithmetic mean of the points, longitude under key 1 and latitude under key
		// 2. Example: (121.5, 25.0) and (121.6, 25.1) give (121.55, 25.05). An empty list divides
		// 0.0 by 0, so both values come out NaN.
		Map<Integer, Object> onePoint = new HashMap<Integer, Object>();
		Double Long = (double) 0, Lat = (double) 0;
		for (Map<Integer, Object> data : LinePointsInfos) {
			Long += Double.valueOf(data.get(1).toString());
			Lat += Double.valueOf(data.get(2).toString());
		}
		Long = Long / LinePointsInfos.size();
		Lat = Lat / LinePointsInfos.size();
		onePoint.put(1, Long);
		onePoint.put(2, Lat);
		return onePoint;
	}

	/**
	 * Lists LeftBusArray and maps taps at positions 0, 1 and 2 to route selection, map locating
	 * and transit planning; any other position does nothing. Rows are reused through convertView.
	 */
	public class LeftListAdapter extends BaseAdapter implements
			AdapterView.OnItemClickListener {
		Context ctx;

		public LeftListAdapter(Context context) {
			ctx = context;
		}

		@Override
		public int getCount() {
			return LeftBusArray.length;
		}

		@Override
		public Object getItem(int position) {
			return LeftBusArray[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		/**
		 * A recycled row is reused as is and only its text is replaced.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout baselayout = null;
			if (convertView == null) {
				baselayout = (RelativeLayout) View.inflate(ctx,
						R.layout.left_item2, null);
			} else {
				baselayout = (RelativeLayout) convertView;
			}
			TextView ItemTv = (TextView) baselayout.findViewById(R.id.ItemTv);
			ItemTv.setText(LeftBusArray[position]);

			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			switch (arg2) {
			case 0:
				SwitchPage(BusInfo_RouteSelect.class);
				break;
			case 1:
				SwitchPage(BusInfo_MapLocate.class);
				break;
			case 2:
				SwitchPage(TransitPlan2.class);
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Presents the road groups built by AddLeftExpandableLv and acts on child taps. Each child
	 * string is comma-separated, and only the part before the first comma is shown and passed on
	 * as the road name.
	 */
	private class Left2Adapter extends BaseExpandableListAdapter implements
			ExpandableListView.OnChildClickListener {
		Context ctx;

		public Left2Adapter(Context context) {
			ctx = context;
		}

		@Override
		public Object getChild(int arg0, int arg1) {
			return LeftRoadListDatas.get(arg0)[arg1];
		}

		@Override
		public long getChildId(int arg0, int arg1) {
			return arg1;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) {
			RelativeLayout baselayout = null;
			if (convertView == null) {
				baselayout = (RelativeLayout) View.inflate(ctx,
						R.layout.left_item3, null);
			} else {
				baselayout = (RelativeLayout) convertView;
			}
			// Example: the child "Road A,xyz" is shown as "-Road A", indented 15 px.
			String[] str = LeftRoadListDatas.get(groupPosition)[childPosition].
					split(",");
			TextView ItemTv = (TextView) baselayout.findViewById(R.id.ItemTv);
			ItemTv.setPadding(15, 0, 0, 0);
			ItemTv.setText("-" + str[0]);
			return baselayout;
		}

		@Override
		public int getChildrenCount(int arg0) {
			return LeftRoadListDatas.get(arg0).length;
		}

		@Override
		public Object getGroup(int arg0) {
			return LeftRoadInfos.get(arg0);
		}

		@Override
		public int getGroupCount() {
			return LeftRoadInfos.size();
		}

		@Override
		public long getGroupId(int arg0) {
			return arg0;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			RelativeLayout baselayout = null;
			if (convertView == null) {
				baselayout = (RelativeLayout) View.inflate(ctx,
						R.layout.left_item3, null);
			} else {
				baselayout = (RelativeLayout) convertView;
			}
			TextView ItemTv = (TextView) baselayout.findViewById(R.id.ItemTv);
			ItemTv.setText((String) LeftRoadInfos.get(groupPosition).get(1));
			return baselayout;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int arg0, int arg1) {
			return true;
		}

		/**
		 * Maps the tapped group to a target. Groups 0 to 2 open the speed screen with road type
		 * "1", "0" and "0". Group 3 stores the freeway id and opens either the freeway screen with
		 * type "2" or, when the name contains the traffic-control label, a web view. Group 4 opens
		 * one of four info screens by child index. The click is always reported as handled.
		 */
		@Override
		public boolean onChildClick(ExpandableListView arg0, View arg1,
				int arg2, int arg3, long arg4) {
			String TitleName = LeftRoadInfos.get(arg2).get(1).toString();
			String RoadName = LeftRoadListDatas.get(arg2)[arg3].split(",")[0];

			String RoadType = "";// ID

			if (arg2 == 0) {
				// 高架
				RoadType = "1";
				SwitchRoadActivity(RoadInfo_Speed.class, TitleName, RoadName,
						RoadType);
			} else if (arg2 == 1) {
				// 主要幹道
				RoadType = "0";
				SwitchRoadActivity(RoadInfo_Speed.class, TitleName, RoadName,
						RoadType);
			} else if (arg2 == 2) {
				// 外環道路
				RoadType = "0";
				SwitchRoadActivity(RoadInfo_Speed.class, TitleName, RoadName,
						RoadType);
			} else if (arg2 == 3) {
				// 高速公路路況
				RoadType = "2";
				// Must be stored before SwitchRoadActivity, which copies FreewayId into the
				// extras.
				FreewayId = FreewayIdArray[arg3];
				if (RoadName.indexOf(getString(R.string.RouteEvent_Traffic)) > -1) {
					// 路況管制表
					String Url = HttpGetURL.GetUrl_FreewayRoadMap();
					SwitchToWebView(ShowWebView_TopImg.class, RoadName, Url);
				} else {
					SwitchRoadActivity(RoadInfo_Freeway.class, TitleName,
							RoadName, RoadType);
				}
			} else if (arg2 == 4) {
				// 其他項目
				if (arg3 == 0) {
					SwitchPage(RoadInfo_RoadEvent.class);
				} else if (arg3 == 1) {
					SwitchPage(Info_CCTV.class);
				} else if (arg3 == 2) {
					SwitchPage(Info_CMS.class);
				} else if (arg3 == 3) {
					SwitchPage(Info_RouteSpeed2.class);
				}
			}
			return true;
		}
	}

	/**
	 * Loads the marquee messages. finish turns the raw response into a ◎-prefixed string, and
	 * updateview passes it to splitMsgData, so updateview depends on finish having run first. The
	 * id form fetches the messages for one id.
	 */
	protected
	class MarqueeRequest extends AsyncHttpRequest {
		private String TAG = "MainActivity4|" + getClass().getSimpleName();
		String Marquee = "";

		public MarqueeRequest() {
			super(HttpGetURL.GetUrl_Marquee());
			SetMyUserAgent();
		}

		public MarqueeRequest(int id) {
			super(HttpGetURL.GetUrl_Marquee(id));
		}

		/**
		 * Splits the response on "|_" and joins each trimmed non-empty piece with a ◎ prefix;
		 * English mode first strips the full-width full stop. Example: "A|_ B |_" gives "◎A◎B". A
		 * response starting with "null" or with the tested marker instead uses the marquee title
		 * string. tmp must not be null.
		 */
		@Override
		public void finish(String tmp) {
			if (tmp.startsWith("null") || tmp.startsWith("\\|_")) {
				Marquee = MainActivity4.this.getString(R.string.MarqueeTitle);
			} else {
				if (DB.lang.compareTo("eng") == 0) {
					tmp = tmp.replace("。", "");
				}
				String[] Values = tmp.split("\\|_");
				for (String oneValue : Values) {
					if (oneValue.trim().length() > 0) {
						Marquee += "◎" + oneValue.trim();
					}
				}
			}
		}

		@Override
		public void updateview() {
			WriteActivityLog(MainActivity4.this, "Marquee");
			splitMsgData(Marquee);
		}

	}

	// 寫入使用中的Activity
	public void WriteActivityLog(Context ctx, String Activity) {
		// Appends one row with the screen name and a local "yyyy/MM/dd HH:mm:ss" timestamp to
		// ActivityLog in Log_A.sqlite, creating the table on first use. Every call opens and
		// closes the database, and any error is silently dropped.
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String Time = sdf.format(calendar.getTime());
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(ctx.getFilesDir()
					+ "/Log_A.sqlite", null);
			db.execSQL("CREATE TABLE IF NOT EXISTS ActivityLog (Activity Text, Time Text);");
			c = db.query("ActivityLog", new String[] { "Activity", "Time" },
					null, null, null, null, null);
			// Values go in as bound arguments, so names with quotes are stored as they are.
			String sqlstr = "insert into ActivityLog(Activity, Time) Values(?,?);";

			db.execSQL(sqlstr, new Object[] { Activity, Time });
		} catch (Exception ex) {

		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}

	}

	/**
	 * Empties both log tables after an upload. If ActivityLog does not exist yet, the exception
	 * skips the MobileInfos delete as well.
	 */
	public void ClearDatabase() {
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(
					getFilesDir() + "/Log_A.sqlite", null);
			db.execSQL("delete from ActivityLog;");
			db.execSQL("delete from MobileInfos;");
		} catch (Exception ex) {

		} finally {
			if (db != null) {
				db.close();
			}
		}
	}

	/**
	 * Appends one key/value row to MobileInfos in Log_A.sqlite; repeated keys make repeated rows,
	 * since nothing here replaces them.
	 */
	public void WriteMobileInfos(Context ctx, String Key, String Value) {
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(ctx.getFilesDir()
					+ "/Log_A.sqlite", null);
			db.execSQL("CREATE TABLE IF NOT EXISTS MobileInfos (Key Text, Value Text);");
			c = db.query("MobileInfos", new String[] { "Key", "Value" }, null,
					null, null, null, null);
			String sqlstr = "insert into MobileInfos(Key, Value) Values(?,?);";

			db.execSQL(sqlstr, new Object[] { Key, Value });
		} catch (Exception ex) {

		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}

	}

	/**
	 * Records seven device facts as separate MobileInfos rows, each written in its own database
	 * open. The HD path names map to "Android_HD" and everything else to "Android"; serial, MAC
	 * and IP are written as empty strings.
	 */
	public void WriteAllMobile() {
		// MobileKind
		String MobileKind = "Android";
		String pathName = getString(R.string.PathName);
		if (pathName.equals("taipeitranwell")) {
			MobileKind = "Android";
		} else if (pathName.equals("taipeitranwell_eng")) {
			MobileKind = "Android";
		} else if (pathName.equals("taipeitranwellhd")) {
			MobileKind = "Android_HD";
		} else if (pathName.equals("taipeitranwellhd_eng")) {
			MobileKind = "Android_HD";
		}

		String MobileSN = "";
		String MobileMac = "";
		String Model = Build.MODEL;

		String OS = android.os.Build.VERSION.RELEASE;
		SharedPreferences settings = getSharedPreferences("SharedLang", MODE_PRIVATE);
		String Lang = settings.getString("LANG", "");
		String IP = "";

		WriteMobileInfos(this, "MobileKind", MobileKind);
		WriteMobileInfos(this, "MobileSN", MobileSN);
		WriteMobileInfos(this, "MobileMac", MobileMac);
		WriteMobileInfos(this, "Model", Model);
		WriteMobileInfos(this, "OS", OS);
		WriteMobileInfos(this, "Lang", Lang);
		WriteMobileInfos(this, "IP", IP);
	}

	/**
	 * Copies every stop, parking and bike favorite from _Favorite_All into the tables of
	 * Favorite.sqlite one row at a time; rows already there are not checked, so running it twice
	 * doubles them.
	 */
	public void ReadFavoriteData() {
		ArrayList<Map<Integer, Object>> StopArray = new ArrayList<Map<Integer, Object>>();
		ArrayList<Map<Integer, Object>> ParkArray = new ArrayList<Map<Integer, Object>>();
		ArrayList<Map<Integer, Object>> BikeArray = new ArrayList<Map<Integer, Object>>();
		_Favorite_All _favorite_All = new _Favorite_All(this);
		StopArray = _favorite_All.GetStopArray();
		ParkArray = _favorite_All.GetParkArray();
		BikeArray = _favorite_All.GetBikeArray();

		for (Map<Integer, Object> Stop : StopArray) {
			WriteStopSQL(Stop);
		}
		for (Map<Integer, Object> Park : ParkArray) {
			WriteParkSQL(Park);
		}
		for (Map<Integer, Object> Bike : BikeArray) {
			WriteBikeSQL(Bike);
		}

	}

	/**
	 * Keys 1 to 8 of oneInfo must all be present, since each is read with toString; a missing key
	 * throws before the database is opened. The row is appended to StopInfo in Favorite.sqlite.
	 */
	public void WriteStopSQL(Map<Integer, Object> oneInfo) {
		String Type = oneInfo.get(1).toString();
		String RouteName = oneInfo.get(2).toString();
		String RouteStart = oneInfo.get(3).toString();
		String RouteEnd = oneInfo.get(4).toString();
		String StopName = oneInfo.get(5).toString();
		String GoBackId = oneInfo.get(6).toString();
		String RouteNtpcRid = oneInfo.get(7).toString();
		String Language = oneInfo.get(8).toString();
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir()
					+ "/Favorite.sqlite", null);
			db.execSQL("CREATE TABLE IF NOT EXISTS StopInfo (Type Text, RouteName Text, RouteStart Text, RouteEnd Text, StopName Text, GoBackId Text, RouteNtpcRid Text, Language Text);");
			c = db.query(
					"StopInfo",
					new String[] { "Type", "RouteName", "RouteStart",
							"RouteEnd", "StopName", "GoBackId", "RouteNtpcRid",
							"Language" }, null, null, null, null, null);
			String sqlstr = "insert into StopInfo (Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language) Values(?,?,?,?,?,?,?,?);";

			db.execSQL(sqlstr, new Object[] { Type, RouteName, RouteStart, RouteEnd, StopName,
					GoBackId, RouteNtpcRid, Language });
		} catch (Exception ex) {

		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}

	}

	/**
	 * Keys 1 to 3 must be present; the row is appended to ParkInfo in Favorite.sqlite.
	 */
	public void WriteParkSQL(Map<Integer, Object> oneInfo) {
		String Type = oneInfo.get(1).toString();
		String ParkName = oneInfo.get(2).toString();
		String Language = oneInfo.get(3).toString();
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir()
					+ "/Favorite.sqlite", null);
			db.execSQL("CREATE TABLE IF NOT EXISTS ParkInfo (Type Text, ParkName Text, Language Text);");
			c = db.query("ParkInfo",
					new String[] { "Type", "ParkName", "Language" }, null,
					null, null, null, null);
			String sqlstr = "insert into ParkInfo (Type, ParkName, Language) Values(?,?,?);";

			db.execSQL(sqlstr, new Object[] { Type, ParkName, Language });
		} catch (Exception ex) {

		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}

	}

	/**
	 * Keys 1 to 3 must be present; the row is appended to BikeInfo in Favorite.sqlite.
	 */
	public void WriteBikeSQL(Map<Integer, Object> oneInfo) {
		String Type = oneInfo.get(1).toString();
		String BikeName = oneInfo.get(2).toString();
		String Language = oneInfo.get(3).toString();
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir()
					+ "/Favorite.sqlite", null);
			db.execSQL("CREATE TABLE IF NOT EXISTS BikeInfo (Type Text, BikeName Text, Language Text);");
			c = db.query("BikeInfo",
					new String[] { "Type", "BikeName", "Language" }, null,
					null, null, null, null);
			String sqlstr = "insert into BikeInfo (Type, BikeName, Language) Values(?,?,?);";

			db.execSQL(sqlstr, new Object[] { Type, BikeName, Language });
		} catch (Exception ex) {

		} finally {
			if (c != null) {
				c.close();
			}
			if (db != null) {
				db.close();
			}
		}

	}

	/**
	 * Deletes the rows of the three favorite tables in Favorite.sqlite in order; a missing table
	 * stops the deletes that follow it.
	 */
	public void ClearFavoriteDatabase() {
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir()
					+ "/Favorite.sqlite", null);
			db.execSQL("delete from StopInfo;");
			db.execSQL("delete from ParkInfo;");
			db.execSQL("delete from BikeInfo;");
		} catch (Exception ex) {

		} finally {
			if (db != null) {
				db.close();
			}
		}

	}

	/**
	 * Adds a stop favorite only when no stored stop has the same route name, stop name and
	 * direction id. The write goes to the app database "Favorite.db" opened through the context, a
	 * different file from the Favorite.sqlite used by WriteStopSQL.
	 */
	public void WriteStopDb(HashMap<Integer, Object> oneInfo) {
		String Type = oneInfo.get(1).toString();
		String RouteName = oneInfo.get(2).toString();
		String RouteStart = oneInfo.get(3).toString();
		String RouteEnd = oneInfo.get(4).toString();
		String StopName = oneInfo.get(5).toString();
		String GoBackId = oneInfo.get(6).toString();
		String RouteNtpcRid = oneInfo.get(7).toString();
		String Language = oneInfo.get(8).toString();
		boolean hasved = false;

		ArrayList<Map<Integer, Object>> origin = new ArrayList<Map<Integer, Object>>();

		_Favorite_All _favorite_All = new _Favorite_All(this);
		origin = _favorite_All.GetStopArray();
		// Example: an existing entry with the same RouteName and StopName but another GoBackId
		// counts as new, so both directions can be saved.
		for (Map<Integer, Object> oneData : origin) {
			if (RouteName.compareTo((String) oneData.get(2)) == 0
					&& StopName.compareTo((String) oneData.get(5)) == 0
					&& GoBackId.compareTo((String) oneData.get(6)) == 0) {
				hasved = true;
				break;
			}
		}
		if (hasved == false) {
			SQLiteDatabase db = null;
			Cursor c = null;
			try {
				db = this.openOrCreateDatabase("Favorite.db", 0, null);
				db.execSQL("CREATE TABLE IF NOT EXISTS StopInfo (Type Text, RouteName Text, RouteStart Text, RouteEnd Text, StopName Text, GoBackId Text, RouteNtpcRid Text, Language Text);");
				String sqlstr = "insert into StopInfo (Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language) Values(?,?,?,?,?,?,?,?);";
				db.execSQL(sqlstr, new Object[] { Type, RouteName, RouteStart, RouteEnd,
						StopName, GoBackId, RouteNtpcRid, Language });
			} catch (Exception ex) {

			} finally {
				if (c != null) {
					c.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}
	}

	/**
	 * Adds a parking favorite unless one with the same name already exists; the other fields are
	 * not compared.
	 */
	public void WriteParkDb(HashMap<Integer, Object> oneInfo) {
		String Type = oneInfo.get(1).toString();
		String ParkName = oneInfo.get(2).toString();
		String Language = oneInfo.get(3).toString();
		boolean hasved = false;

		ArrayList<Map<Integer, Object>> origin = new ArrayList<Map<Integer, Object>>();

		_Favorite_All _favorite_All = new _Favorite_All(this);
		origin = _favorite_All.GetParkArray();
		for (Map<Integer, Object> oneData : origin) {
			if (ParkName.compareTo((String) oneData.get(2)) == 0) {
				hasved = true;
				break;
			}
		}
		if (hasved == false) {
			SQLiteDatabase db = null;
			Cursor c = null;
			try {
				db = this.openOrCreateDatabase("Favorite.db", 0, null);
				db.execSQL("CREATE TABLE IF NOT EXISTS ParkInfo (Type Text, ParkName Text, Language Text);");
				String sqlstr = "insert into ParkInfo (Type, ParkName, Language) Values(?,?,?);";
				db.execSQL(sqlstr, new Object[] { Type, ParkName, Language });
			} catch (Exception ex) {

			} finally {
				if (c != null) {
					c.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}
	}

	/**
	 * Adds a bike favorite unless one with the same name exists, writing to "Favorite.db" like the
	 * other Db writers.
	 */
	public void WriteBikeDb(HashMap<Integer, Object> oneInfo) {
		String Type = oneInfo.get(1).toString();
		String BikeName = oneInfo.get(2).toString();
		String Language = oneInfo.get(3).toString();
		boolean hasved = false;

		ArrayList<Map<Integer, Object>> origin = new ArrayList<Map<Integer, Object>>();

		_Favorite_All _favorite_All = new _Favorite_All(this);
		origin = _favorite_All.GetBikeArray();
		for (Map<Integer, Object> oneData : origin) {
			if (BikeName.compareTo((String) oneData.get(2)) == 0) {
				hasved = true;
				break;
			}
		}
		if (hasved == false) {
			SQLiteDatabase db = null;
			Cursor c = null;
			try {
				db = this.openOrCreateDatabase("Favorite.db", 0, null);
				db.execSQL("CREATE TABLE IF NOT EXISTS BikeInfo (Type Text, BikeName Text, Language Text);");
				c = db.query("BikeInfo",
						new String[] { "Type", "BikeName", "Language" }, null,
						null, null, null, null);
				String sqlstr = "insert into BikeInfo (Type, BikeName, Language) Values(?,?,?);";

				db.execSQL(sqlstr, new Object[] { Type, BikeName, Language });
			} catch (Exception ex) {

			} finally {
				if (c != null) {
					c.close();
				}
				if (db != null) {
					db.close();
				}
			}
		}
	}

	public void SetMyUserAgent() {
	}

	/**
	 * Each index equals the constant's declaration position, from FUN 0 to NEWS 9, so getIndex and
	 * ordinal give the same number.
	 */
	public enum MyMessageId {
		FUN(0), BUS(1), ROAD(2), PARKING(3), MRT(4), YOUBIKE(5), TAXI(6), BLUEWAY(
				7), CITY(8), NEWS(9);
		private int index;

		MyMessageId(int x) {
			index = x;
		}

		public int getIndex() {
			return index;
		}
	}

	// 上傳App執行過程log紀錄
	public class UploadLogRequest extends AsyncUploadRequest {
		/**
		 * Posts the given file under Key with NewFileName to the fixed response endpoint on the
		 * API domain.
		 */
		public UploadLogRequest(File UploadFile, String Key, String NewFileName) {
			super(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/PostResponse.aspx",
					UploadFile, Key, NewFileName);
		}

		@Override
		public void finish(String tmp) {
		}

		/**
		 * Empties the local log tables once the upload task reaches updateview, so the same rows
		 * are not sent again.
		 */
		@Override
		public void updateview() {
			ClearDatabase();
		}
	}

	/**
	 * 取得json 資料
	 */
	public String getJson(String urlstr) {
		// Performs a blocking GET and returns the UTF-8 body, or "" for a non-200 status, a bad
		// URL or an I/O error. Lines are joined without their line breaks, so a body of "{" and
		// "}" on two lines returns "{}". Must run off the main thread.
		String result = "";
		try {
			URL url = new URL(urlstr);
			URLConnection conn = url.openConnection();
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			httpConn.connect();
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = httpConn.getInputStream();
				StringBuilder sb = new StringBuilder();
				BufferedReader reader = new BufferedReader(
						new InputStreamReader(inputStream, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				result = sb.toString();
				inputStream.close();
			}
			httpConn.disconnect();
		} catch (MalformedURLException ex) {
			ex.printStackTrace();
		} catch (IOException ex) {
			ex.printStackTrace();
		}
		return result;
	}

	/**
	 * 送出畫面名稱至 google analytics
	 */
	protected void sendGoogleAnalytics(String name) {
		// Reports the screen name to the app tracker from GlobalApplication and also through
		// AnalyticsUtil, so each call produces two reports.
		Tracker t = ((GlobalApplication) this.getApplication())
				.getTracker(GlobalApplication.TrackerName.APP_TRACKER);
		// The name stays set on the shared tracker and also labels later hits sent through it,
		// until another call changes it.
		t.setScreenName(name);

		t.send(new HitBuilders.AppViewBuilder().build());
		AnalyticsUtil util = new AnalyticsUtil(this);
		util.sendGoogleAnalytics(name);
	}

}
