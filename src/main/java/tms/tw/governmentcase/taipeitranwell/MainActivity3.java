/*
 * Base activity for the app's screens. Subclasses call its builders to attach a title bar, an
 * announcement bar at the top, a five-button bottom menu and side lists, and they move between
 * screens through SwitchPage or SwitchRoadActivity, both of which use FLAG_ACTIVITY_CLEAR_TOP.
 * onCreate computes pixel sizes once from the screen height, and the title, marquee and
 * bottom-menu builders reuse them, so GetProportion has to run before any of those builders.
 * Announcement text goes from MarqueeRequest through splitMsgData into three index-aligned arrays,
 * which the announcement dialogs then read. The class also appends usage and device rows to a
 * local SQLite log, copies favorites into SQLite tables, and offers helpers for network checks,
 * GPS, image download, web views and dialogs.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.annotation.SuppressLint;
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
import android.graphics.Color;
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
import android.view.ViewGroup.LayoutParams;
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
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.favorite.Favorite;
import tms.tw.governmentcase.taipeitranwell.infocenter.InfoCenter;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.model.DB;
import tms.tw.model.GlobalApplication;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.LeftList1Adapter;
import tms.tw.webkit.AsyncHttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

/**
 * Subclasses call initMenu, addTitleBar, setTopBar, AddMenuBtns and the left-list builders from
 * their own setup. Each of these looks up views by id in the activity's current layout, so that
 * layout must contain the ids they use; otherwise the casts or the later setter calls throw.
 */
@SuppressWarnings("deprecation")
@SuppressLint({ "ShowToast", "InlinedApi", "ShowToast", "InlinedApi", "ShowToast", "InlinedApi" })
public class MainActivity3 extends GetLocation2 {

	/** Log Tag. */
	private final String TAG = getClass().getSimpleName();

	// These static fields are shared by every instance of every subclass for the life of the
	// process, so a value written by one screen is visible to the next one.
	protected static String ComeType = "";
	protected static String isPostPush_Bulletin = "1";
	protected static String isPostPush_MG = "1";
	protected static String Token;
	protected static ArrayList<HashMap<Integer, Object>> AllRealDatas = new ArrayList<HashMap<Integer, Object>>();
	// When this is false, AddTopMarqueeBar returns at once: it neither inflates the bar nor sends
	// the announcement request.
	protected static boolean isUseTopMarqueeBar = true;

	// Pixel sizes filled by GetProportion from the screen height. They stay zero until it runs,
	// and a zero height would collapse the bars that use them.
	protected int TopHeight, TopEditHeight, TopMenuHeight;
	protected int TitleBtnPadding, TitleBtnPadding2;
	protected int BottomHeight_PORTRAIT, BottomHeight_LANDSCAPE;
	protected int vHeight, vWidth;
	protected DrawerLayout drawerLayout;
	protected ImageView menuBack;
	protected LinearLayout menuBus, menuRoad, menuPark, menuMetro, menuBike, menuTaxi, menuBlueway, menuCityinfo, menuNews;
	protected ImageView btnSlide, btnSlide2, btnSlideBack;
	protected RelativeLayout btnSlideBackBtn;
	protected TextView pageTitle, btnSlideText;
	protected ImageView TitleBarRightBtn, TitleBarRightBtn2;
	// Set by AddMenuBtns: false when bottom button 0 is selected, true for any other button.
	// SwitchPage finishes this screen after starting the next one only while this is true and
	// isAboutClick is false.
	protected boolean isFinish;
	// Set to true only when the fifth bottom button opens About. Nothing in this class resets it,
	// so from then on SwitchPage no longer finishes this instance through isFinish.
	protected boolean isAboutClick = false;
	/**
	 * 抬頭Marquee物件，如果想停止使用只要將isUseTopMarqueeBar改為false
	 */
	private TextView marqueeTv;

	/**
	 * 目前我按下的是哪一個大的主選單顏色值
	 */
	private int TopMenuBtnId = -1;
	/**
	 * 目前我按下的是哪一個下方主選單按鈕
	 */
	private int MenuBtnId = -1;
	/** 目前左側選單選取的項目 */
	private int LeftMenuBtnId = -1;
	// Filled by AddMenuBtns in the order MenuBtn01 to MenuBtn05. An index into this array is the
	// btnId passed to AddMenuBtns.
	private RelativeLayout[] MenuBtns = new RelativeLayout[5];
	// Filled by initMenu in the order bus, road, park, metro, bike, taxi, blueway, city info,
	// news.
	private LinearLayout[] leftMenuBtn = new LinearLayout[9];

	// Caches the road names fetched by AddLeftExpandableLv through Http.getRoadName. The fields
	// without _eng hold what was fetched while DB.lang was "cht"; the _eng fields hold what was
	// fetched under any other language. Because they are static, later screens reuse them without
	// fetching again.
	public static String[] MajorRoadStrs; // 主要道路
	public static String[] MajorRoadStrs_eng; // 主要道路
	public static String[] OutsideRoadStrs; // 外環道路
	public static String[] OutsideRoadStrs_eng; // 外環道路
	public static String[] ViaductStrs; // 高架道路
	public static String[] ViaductStrs_eng; // 高架道路
	// Index-aligned with R.array.FreewayArray: onChildClick reads the id at the same child
	// position as the freeway name that was tapped.
	private String[] FreewayIdArray;

	protected final int MSG_DIALOG = 1;
	protected final int MSG_VIEW = 2;
	// setFistUseMsgView builds the first-use view only when this equals MSG_VIEW. The default is
	// MSG_DIALOG, so a subclass must change it before calling that method to get the view.
	protected int firstMsg = MSG_DIALOG;
	protected View firstMsgView;
	protected Dialog dialog;
	// Set only when a freeway child is tapped, yet SwitchRoadActivity sends it for every road
	// type. It is therefore null until the first freeway tap and keeps the last freeway id
	// afterwards.
	private String FreewayId;
	private TextView TitleBarTitle;
	private ImageView TitleBarLeftBtn;
	private HorizontalScrollView TopScrollView;
	// Holds one String array per group of the road list, in the order viaduct, major, outside,
	// freeway, other; onChildClick depends on this order to choose the road type. An entry may
	// carry extra fields after a comma, but only the text before the first comma is shown and
	// passed on.
	private ArrayList<String[]> LeftRoadListDatas = new ArrayList<String[]>();
	// Group rows. Each map holds the group title from R.array.LeftRoadArray under key 1. The group
	// count is taken from this list, so it must not have more entries than LeftRoadListDatas,
	// which supplies the children.
	private ArrayList<HashMap<Integer, Object>> LeftRoadInfos = new ArrayList<HashMap<Integer, Object>>();

	private ExpandableListView ExpandableLv;
	private String[] LeftBusArray;
	/** 開啟GPS設定Dialog */
	private AlertDialog GPSSettingDialog;
	/** 公告資訊 */
	private String[] Msg_Title;
	// Filled together with Msg_Title by splitMsgData and always the same length. The text and link
	// arrays use "" for a missing part, so the dialogs can compare them without checking for null.
	private String[] Msg_Txt;
	private String[] Msg_Link;
	private Handler mHandler = new Handler();
	// Joined announcement titles built by splitMsgData. AddTopMarqueeBar reuses this text instead
	// of sending a new request when it is longer than six characters, the length of "@error". It
	// starts empty, so the first call on each instance always sends a request.
	private String title = "";
	private RelativeLayout hintLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to be called before the subclass sets its content view, which
		// is why it sits right after super.onCreate.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		GetProportion();
		// The language preference is overwritten with R.string.lang on every create, and only then
		// does GetLang apply it. As a result, GetLang's fallback branch runs only if that resource
		// string is empty.
		SharedPreferences settings = getSharedPreferences("SharedLang", MODE_PRIVATE);
		SharedPreferences.Editor edit = settings.edit();
		edit.putString("LANG", getString(R.string.lang));
		edit.commit();
		GetLang();
	}
	
	protected void GetLang() {
		SharedPreferences settings = getSharedPreferences("SharedLang", MODE_PRIVATE);
		String s = settings.getString("LANG", "");
		Resources res = getResources(); // Change locale settings in the app.
		DisplayMetrics dm = res.getDisplayMetrics(); // 取得手機設定
		android.content.res.Configuration conf = res.getConfiguration(); // 取得手機設定
		// "cht" maps to Locale.TAIWAN and "eng" to Locale.ENGLISH. Any other non-empty value
		// leaves conf.locale unchanged but still calls updateConfiguration.
		if (s != null && !s.equals("")) {
			if (s.equals("cht")) {

				conf.locale = Locale.TAIWAN; // 這行可以換成手機的語言

			} else if (s.equals("eng")) {

				conf.locale = Locale.ENGLISH;

			}
			res.updateConfiguration(conf, dm);
		} else {
			// When nothing is stored, DB.lang is written to the preference without touching the
			// locale, so the language only takes effect on the next call to GetLang.
			SharedPreferences.Editor edit = settings.edit();
			edit.putString("LANG", DB.lang);
			edit.commit();
		}
		s = settings.getString("LANG", "");
	}
	

	protected void initMenu(int leftBtnId) {
		pageTitle = (TextView) findViewById(R.id.pageTitle);
		btnSlide = (ImageView) findViewById(R.id.btnSlide);
		btnSlide2 = (ImageView) findViewById(R.id.btnSlide2);
		btnSlideBackBtn = (RelativeLayout) findViewById(R.id.btnSlideBackBtn);
		btnSlideBack = (ImageView) findViewById(R.id.btnSlideBack);
		btnSlideText = (TextView) findViewById(R.id.btnSlideText);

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
		hintLayout = (RelativeLayout)findViewById(R.id.hintLayout);
		
		leftMenuBtn[0] = menuBus;
		leftMenuBtn[1] = menuRoad;
		leftMenuBtn[2] = menuPark;
		leftMenuBtn[3] = menuMetro;
		leftMenuBtn[4] = menuBike;
		leftMenuBtn[5] = menuTaxi;
		leftMenuBtn[6] = menuBlueway;
		leftMenuBtn[7] = menuCityinfo;
		leftMenuBtn[8] = menuNews;

		LeftMenuBtnId = leftBtnId;
		
		// getPreferences is private to this activity class, so each subclass keeps its own
		// first_time_hint value.
		final SharedPreferences settingsActivity = getPreferences(Context.MODE_PRIVATE);
		// The hint overlay is hidden when any value is stored under first_time_hint or when the
		// static flag is already set in this process. Only the value "done" sets the flag, which
		// lets later screens skip the overlay without their own preference entry.
		String is_done = settingsActivity.getString("first_time_hint", "");
		// 已看過提示則隱藏提示畫面
		if(!is_done.equals("") || CommonUtil.not_show_hint)
		{
			hintLayout.setVisibility(View.GONE);
		}
		if (is_done.equals("done"))
		{
			CommonUtil.not_show_hint = true;
		}
		// A tap saves "done" with commit, which writes synchronously, then sets the static flag
		// and hides the overlay, so screens built later in this process skip it.
		hintLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				//set first_time_hint done
				SharedPreferences.Editor editor = settingsActivity.edit();
				editor.putString("first_time_hint", "done");
				editor.commit();
				CommonUtil.not_show_hint = true;
				hintLayout.setVisibility(View.GONE);
			}
		});
	}

	protected void setMenuEvent() {

	}

	/* 下一頁 */
	private void SendInformatToNext(Class<?> cls) {
		// Starts cls with FLAG_ACTIVITY_CLEAR_TOP, which reuses an existing instance of cls in the
		// task and closes the activities above it. Unlike SwitchPage, it never finishes this
		// screen.
		Intent intent = new Intent();
		intent.setClass(MainActivity3.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * 手機與平板的上下位置
	 */
	protected boolean isDirection() {
		// true means the portrait layout. A tablet returns true in portrait, false in landscape,
		// and true for any other orientation value. A phone is locked to portrait on every call
		// and returns true.
		boolean direction = true;
		if (isTabletDevice()) {
			// 平板部分
			if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
				direction = true;
			else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
				direction = false;
		} else {
			// 手機部分，固定為PORTRAIT
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		return direction;
	}

	/**
	 * 依據裝置解析比例來計算高度與寬度比例
	 */
	protected void GetProportion() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		vHeight = dm.heightPixels;
		vWidth = dm.widthPixels;
		// Example with a 1920-pixel-high screen: TopHeight = 149, TopEditHeight = 111,
		// TopMenuHeight = 168 and TitleBtnPadding = 19. The casts truncate, so 149.76 becomes 149.
		TopHeight = (int) (vHeight * 0.078);
		TopEditHeight = (int) (vHeight * 0.058);
		// marquee 的高度
		TopMenuHeight = (int) (vHeight * 0.088);
		TitleBtnPadding = (int) (vHeight * 0.01);
		// Integer division: a padding of 19 gives 9.
		TitleBtnPadding2 = TitleBtnPadding / 2;
		// Screens up to 800 pixels high get slightly larger bottom bars. At 800 the result is 88
		// portrait and 124 landscape; at 1920 it is 192 and 278.
		if (vHeight > 800) {
			BottomHeight_PORTRAIT = (int) (vHeight * 0.1);
			BottomHeight_LANDSCAPE = (int) (vHeight * 0.145);
		} else {
			BottomHeight_PORTRAIT = (int) (vHeight * 0.11);
			BottomHeight_LANDSCAPE = (int) (vHeight * 0.155);
		}
	}

	/**
	 * 判斷是否為平版裝置
	 */
	protected boolean isTabletDevice() {
		boolean isTabletDevice = false;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int screenX = dm.widthPixels;
		int screenY = dm.heightPixels;
		int dpi = dm.densityDpi;
		// Sizes in inches are pixels divided by the density. Example: 1080×1920 at 480 dpi gives
		// 2.25 × 4.0, a diagonal of about 4.59, so a phone; 1600×2560 at 320 dpi gives 5 × 8,
		// about 9.43, so a tablet.
		float widthInches = (float) screenX / dpi;
		float heightInches = (float) screenY / dpi;
		double diagnalInches = Math.sqrt((widthInches * widthInches) + (heightInches * heightInches));

		if (diagnalInches >= 5.5) {
			isTabletDevice = true;
		}

		return isTabletDevice;
	}

	protected void checkOnline() {

	}

	protected boolean networkIsAccess(String ipAddress) {
		boolean reachable = false;
		try {
			Runtime runtime = Runtime.getRuntime();

			// -c 1 sends one echo and -w 1 caps the wait at about one second. waitFor blocks the
			// calling thread until ping exits, and exit code 0 means a reply arrived. If the
			// process cannot start, the method returns false.
			Process mIpAddrProcess = runtime.exec("/system/bin/ping -c 1 -w 1 " + ipAddress);
			int mExitValue = mIpAddrProcess.waitFor();
			if (mExitValue == 0) {
				reachable = true;
			} else {
				reachable = false;
			}
		} catch (Exception e) {
			return reachable;
		}
		return reachable;
	}

	/**
	 * 檢查網路是否連連線正常
	 */
	protected boolean isOnline() {
		boolean isonline = true;
		isonline = isOnline_new();
		return isonline;
	}

	private boolean isOnline_new() {
		LogK.d(TAG, "isOnline_new()|判斷是否連線");
		ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		boolean isOnline = false;

		// A null active network, as with no connection at all, counts as offline.
		// isConnectedOrConnecting is also true while a link is still being set up, so true does
		// not prove that data can flow yet.
		if (netInfo != null && (netInfo.isConnectedOrConnecting())) {
			LogK.d(TAG, "isOnline_new()|網路連線正常");
			isOnline = true;
		} else {
			LogK.w(TAG, "isOnline_new()|網路異常");
			isOnline = false;
		}
		return isOnline;
	}

	protected void networkSet() {
		LogK.d(TAG, "networkSet()|網路設定 引導至系統設定頁面");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.Network_Error));
		builder.setMessage(getString(R.string.Open_Network));
		builder.setPositiveButton(getString(R.string.Network_Set), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Newer systems open the general settings screen, and the oldest ones open the
				// wireless settings screen.
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					startActivity(new Intent(android.provider.Settings.ACTION_SETTINGS));
				} else {
					startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
				}
			}
		});
		builder.setNegativeButton(getString(R.string.Back), null);
		builder.show();
	}

	protected void networkWebSet() {
		LogK.d(TAG, "網路設定 引導至網頁頁面");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.Network_Error));
		builder.setMessage(getString(R.string.Open_NetworkWeb));
		builder.setPositiveButton(getString(R.string.Network_Set), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				// Opens a fixed login page in whatever app handles ACTION_VIEW for web URLs.
				String url = "https://www.tpe-free.tw/tpe/tpe_login.aspx";
				Intent ie = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
				startActivity(ie);
			}
		});
		builder.setNegativeButton(getString(R.string.Back), null);
		builder.show();
	}

	/**
	 * GPS是否有開啟
	 */
	protected boolean OpenGPSSettings() {
		LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		// Either satellite GPS or network location counts as enabled; the method returns true and
		// shows nothing.
		if (alm.isProviderEnabled(android.location.LocationManager.GPS_PROVIDER)
				|| alm.isProviderEnabled(android.location.LocationManager.NETWORK_PROVIDER)) {
			return true;
		} else {
			// The dialog is built once and cached in GPSSettingDialog. Later calls reuse it and
			// only show it if it is not already on screen, so repeated checks do not stack
			// dialogs. Whenever no provider is on, the method returns false.
			if (GPSSettingDialog == null) {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setTitle(getString(R.string.OpenGPS)).setMessage(getString(R.string.GoToOpenGPS))
						.setPositiveButton(getString(R.string.Check), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
								// Request code 0. Any result arrives in this activity's
								// onActivityResult, where a subclass can check the location
								// providers again.
								startActivityForResult(intent, 0);
							}
						}).setNegativeButton(getString(R.string.Back), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {

							}
						});
				GPSSettingDialog = builder.create();
			}
			if (!GPSSettingDialog.isShowing())
				GPSSettingDialog.show();
		}
		return false;
	}
	
	/** 切換至iBus */
	protected void changeTo_iBus() {
		// When the package is installed, the user confirms and the app launches that package's
		// default launch intent. Otherwise a dialog offers its store page. In that dialog Close is
		// the positive button and download the negative one, so the download choice appears in the
		// negative slot.
		if (isAppInstalled("tms.tw.governmentcase.longway")) {
			new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage("即將離開臺北好行,進入iBus?")
					.setPositiveButton("確定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// 開啟iBus Intent
							Intent intent = getPackageManager().getLaunchIntentForPackage("tms.tw.governmentcase.longway");
							startActivity(intent);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {

						}
					}).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.Install_iBus));
			builder.setPositiveButton(getString(R.string.Close), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			builder.setNegativeButton(getString(R.string.Go_Download), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Intent intent = new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/details?id=tms.tw.governmentcase.longway"));
					startActivity(intent);
				}
			});
			builder.show();
		}
	}

	/** 切換至北市好停車 */
	protected void changeTo_iTaipeiParking() {

		if (isAppInstalled("tw.pma.parkinfo")) {
			int versionCode = 48;
			String versionName = "";
			PackageManager pm = getPackageManager();
			PackageInfo info = null;
			try {
				info = pm.getPackageInfo("tw.pma.parkinfo", PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// If the package lookup fails, versionCode becomes 49, which passes the check below,
			// so the normal launch dialog is shown. Only a found package whose versionCode is
			// under 48 gets the update prompt.
			if (info != null) {
				versionName = info.versionName;
				versionCode = info.versionCode;
			} else
				versionCode = 49;

			if (versionCode >= 48)
				new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage("即將離開臺北好行,進入北市好停車?").setPositiveButton("確定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {
								Intent intent = new Intent(Intent.ACTION_MAIN);
								// Starts an explicit component of the other app by class name
								// instead of its launch intent, so this call depends on that class
								// existing and being exported there.
								intent.setClassName("tw.pma.parkinfo", "tw.pma.parkinfo.ParkingSpaces");
								startActivity(intent);
							}
						}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {

					}
				}).show();
			else {
				AlertDialog.Builder builder = new AlertDialog.Builder(this);
				builder.setMessage(getString(R.string.ITaipeiParkingIsOld));
				// Skip still opens the installed version through its launch intent, and Update
				// opens its store page.
				builder.setNegativeButton(getString(R.string.Skip), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						// 開啟北市好停車 Intent
						Intent intent = getPackageManager().getLaunchIntentForPackage("tw.pma.parkinfo");
						startActivity(intent);
					}
				});
				builder.setPositiveButton(getString(R.string.Update), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						Intent intent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id=tw.pma.parkinfo"));
						startActivity(intent);
					}
				});
				builder.show();
			}
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.Install_iTaipeiParking));
			builder.setPositiveButton(getString(R.string.Close), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			builder.setNegativeButton(getString(R.string.Go_Download), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=tw.pma.parkinfo"));
					startActivity(intent);
				}
			});
			builder.show();
		}
	}

	/** 切換至台北捷運 */
	protected void changeTo_TRTC() {
		if (isAppInstalled("tw.com.trtc.is.android05")) {
			PackageManager packageManager = getPackageManager();
			try {
				packageManager.getPackageInfo("tw.com.trtc.is.android05", PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			// After confirmation, the installed app is opened through its default launch intent.
			new AlertDialog.Builder(this).setTitle(R.string.app_name).setMessage("即將離開臺北好行,進入台北捷運Go?")
					.setPositiveButton("確定", new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = getPackageManager().getLaunchIntentForPackage("tw.com.trtc.is.android05");
							startActivity(intent);
						}
					}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {

				}
			}).show();
		} else {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.Install_TRTC));
			builder.setPositiveButton(getString(R.string.Close), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
				}
			});
			builder.setNegativeButton(getString(R.string.Go_Download), new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int whichButton) {
					Intent intent = new Intent(Intent.ACTION_VIEW,
							Uri.parse("https://play.google.com/store/apps/details?id=tw.com.trtc.is.android05"));
					startActivity(intent);
				}
			});
			builder.show();
		}
	}

	protected boolean isAppInstalled(String packageName) {
		// Linear scan of the installed-package list, comparing exact package names. Entries with a
		// null name are skipped, and a null list returns false.
		List<PackageInfo> mPackageInfo = getPackageManager().getInstalledPackages(0);
		if (mPackageInfo != null) {
			for (int i = 0; i < mPackageInfo.size(); i++) {
				String tempName = mPackageInfo.get(i).packageName;
				if (tempName != null) {
					if (tempName.equals(packageName))
						return true;
				}
			}
		}
		return false;
	}

	public static final String GetUTF8EnCode(String tmp) {
		StringBuffer result = new StringBuffer();
		try {
			// Each UTF-8 byte is written as an unsigned decimal followed by a comma. Example: "é"
			// has the bytes 0xC3 0xA9, read as -61 and -87, and gives "195,169,". If encoding
			// fails, whatever was built so far is returned.
			byte[] bytes = tmp.getBytes("UTF-8");
			for (int i = 0; i < bytes.length; i++) {
				result.append((bytes[i] > 0 ? ((int) bytes[i]) : (bytes[i] + 256)) + ",");
			}
		} catch (Exception ex) {
		}
		return result.toString();
	}

	public Bitmap GetBitmap(int ImageId) {
		Bitmap bitmap = null;
		BitmapFactory.Options opt = new BitmapFactory.Options();
		// inPurgeable marks the decoded pixels as memory the system may reclaim under pressure.
		opt.inPurgeable = true;
		InputStream stream = this.getResources().openRawResource(ImageId);
		try {
			bitmap = BitmapFactory.decodeStream(stream, null, opt);
		} catch (OutOfMemoryError e) {
			e.getStackTrace();
		}
		// A failed decode, including one caught as OutOfMemoryError, yields a 1×1 ARGB_8888 bitmap
		// instead of null, so callers can draw the result without a null check.
		if (bitmap == null) {
			bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}
		return bitmap;
	}

	public Bitmap GetBitmapURL(String imgurl) {
		Bitmap myBitmap = null;
		try {
			URL url = new URL(imgurl);
			// A blocking HTTP read: call it off the main thread, as downloadRouteMap does from
			// doInBackground. It returns null on a bad URL, an I/O error, an image that cannot be
			// decoded, or running out of memory.
			HttpURLConnection connection = (HttpURLConnection) url.openConnection();
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();
			try {
				myBitmap = BitmapFactory.decodeStream(input);
			} catch (OutOfMemoryError e) {
				e.getStackTrace();
			}
			input.close();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return myBitmap;
	}

	public String ImageSave(Bitmap bit, String uri, String filename) {
		Bitmap bitmap = bit;
		File f = new File(uri);
		// uri is a directory path and must end with a separator, because the file name is appended
		// directly. Example: "/sdcard/Download/" plus "307.jpg" gives "/sdcard/Download/307.jpg".
		String s = uri + filename;
		if (f != null && !f.exists()) {
			f.mkdirs();
		}
		File f1 = new File(s);
		try {
			FileOutputStream bos = new FileOutputStream(f1);
			// Written as JPEG at quality 80. The bitmap is recycled afterwards, so the caller must
			// not draw it again once this returns.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
			bos.flush();
			bos.close();
			bitmap.recycle();

			return s;
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NullPointerException e) {
			e.printStackTrace();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Any failure returns null, including a null bitmap, which throws NullPointerException at
		// compress and is caught. Callers treat null as "not saved".
		return null;
	}

	// 秀一個dialog
	public void AddAlertDialog(String Title, String Message, String Positive) {
		// AlertDialog closes itself when a button is tapped, so the empty listener only serves to
		// show a button with the given label.
		new AlertDialog.Builder(this).setTitle(Title).setMessage(Message).setPositiveButton(Positive, new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}

	// 秀一個說明dialog
	public void AddHelpDialog(String Title, String Message, String Positive) {
		new AlertDialog.Builder(this).setTitle(Title).setMessage(Message).setPositiveButton(Positive, new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}

	/** 將跑馬燈資訊加到最上方 */
	private void AddTopMarqueeBar(int id) {
		if (isUseTopMarqueeBar) {
			try {
				// The bar is added to TopLayout01 at TopMenuHeight pixels high, which is why
				// GetProportion must have run first. Any exception here is caught and printed, and
				// the screen then has no announcement bar.
				View TopMarqueeBar = View.inflate(this, R.layout.top_marquee2, null);
				((ViewGroup) findViewById(R.id.TopLayout01)).addView(TopMarqueeBar, new LayoutParams(LayoutParams.MATCH_PARENT, TopMenuHeight));
				marqueeTv = (TextView) findViewById(R.id.MarqueeTv);
				marqueeTv.setText("");
				
				// Text cached on this instance is shown again without a network call. Otherwise
				// MarqueeRequest fetches the announcements for this menu id; its callback reaches
				// splitMsgData, which expects marqueeTv to be set already.
				if(title!=null&&title.length()>"@error".length())
					setMarqueeTv();
				else{
					MarqueeRequest Request = new MarqueeRequest(id);
					Request.execute();
				}
				
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 公告存檔
	 */
	private void splitMsgData(String Marquee) {
		String[] Msg = Marquee.split("◎"); // 將關鍵字取出

		if (Msg != null && Msg.length > 0) {
			// 將無意義字串剔除
			ArrayList<String> arr = new ArrayList<String>();
			for (String str : Msg) {
				if (!str.equals(""))
					arr.add(str);
			}
			Msg = new String[arr.size()];
			for (int i = 0; i < Msg.length; i++) {
				Msg[i] = arr.get(i).toString();
			}

			Msg_Title = new String[Msg.length];
			Msg_Txt = new String[Msg.length];
			Msg_Link = new String[Msg.length];

			for (int i = 0; i < Msg.length; i++) {

				String[] s = Msg[i].split(",_"); // 將內容取出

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

			// Titles are joined as "◎A\n◎B". If the input contains no announcement, for example an
			// empty string, the arrays become empty and title keeps its previous value.
			if (Msg_Title.length > 0) {
				title = "◎" + Msg_Title[0];
			}
			for (int i = 1; i < Msg_Title.length; i++) {
				title = title + "\n" + "◎" + Msg_Title[i];
			}
		}
		setMarqueeTv();
	}

	private void setMarqueeTv() {
		// requestFocus lets a TextView with marquee ellipsizing start scrolling, because marquee
		// only runs while the view is focused or selected. The click listener opens the list of
		// all announcement titles.
		marqueeTv.setText(title);
		marqueeTv.requestFocus();
		marqueeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMessageDialog();
			}
		});
	}

	private void showMessageDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setTitle(getString(R.string.MarqueeTitle));
		// The tapped row index selects the same position in all three arrays, which relies on
		// splitMsgData having built them with equal lengths.
		dialog.setItems(Msg_Title, new android.content.DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showMessageDialog(Msg_Title[which], Msg_Txt[which], Msg_Link[which]);
			}
		});
		dialog.show();
	}

	private void showMessageDialog(String Title, String Txt, String Link) {

		try {
			RelativeLayout AlertMarquee = (RelativeLayout) View.inflate(this, R.layout.ctl_alert_marquee, null);
			TextView MarqueeContentTv = (TextView) AlertMarquee.findViewById(R.id.MarqueeContentTv);
			TextView MarqueeLinkTv = (TextView) AlertMarquee.findViewById(R.id.MarqueeLinkTv);
			// When an announcement has no body text, its title is shown as the body instead of an
			// empty dialog.
			if (Txt.compareTo("") == 0) {
				MarqueeContentTv.setText(Title);
			} else {
				MarqueeContentTv.setText(Txt);
			}

			// An empty link hides the link row. Otherwise the link is wrapped in an anchor with
			// the localized label, and LinkMovementMethod makes the anchor tappable so it opens
			// the URL. Any exception while building the dialog means nothing is shown.
			if (Link.compareTo("") == 0) {
				MarqueeLinkTv.setVisibility(View.GONE);
			} else {
				String Url = "<a href=" + Link + ">" + getString(R.string.Link) + "</a>";
				MarqueeLinkTv.setText(Html.fromHtml(Url));
				MarqueeLinkTv.setMovementMethod(LinkMovementMethod.getInstance());
			}

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);

			dialog.setTitle(Title);
			dialog.setView(AlertMarquee);
			dialog.setPositiveButton(getString(R.string.Close), new Dialog.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			dialog.show();			
		} catch (Exception e) {
		}		
	}

	/** 新增抬頭Title Bar */
	public void addTitleBar() {
		View Top = View.inflate(this, R.layout.top_title2, null);
		((ViewGroup) findViewById(R.id.TopLayout02)).addView(Top, new LayoutParams(LayoutParams.MATCH_PARENT, TopHeight));
		TitleBarTitle = (TextView) findViewById(R.id.TitleTv);
		TitleBarLeftBtn = (ImageView) findViewById(R.id.TitleLeftBtn);
		TitleBarLeftBtn.setImageResource(R.drawable.icon_back_small);
		TitleBarLeftBtn.setPadding(TitleBtnPadding, TitleBtnPadding, TitleBtnPadding, TitleBtnPadding);
		TitleBarRightBtn = (ImageView) findViewById(R.id.TitleRightBtn);
		TitleBarRightBtn.setPadding(TitleBtnPadding, TitleBtnPadding, TitleBtnPadding, TitleBtnPadding);
		TitleBarRightBtn.setVisibility(View.GONE);
		TitleBarRightBtn2 = (ImageView) findViewById(R.id.TitleRightBtn2);
		TitleBarRightBtn2.setPadding(0, TitleBtnPadding, TitleBtnPadding, TitleBtnPadding);
		TitleBarRightBtn2.setVisibility(View.GONE);
	}

	protected void setTitleBarTitle(String text) {
		// The title-bar setters do nothing until addTitleBar has run, because the view fields are
		// still null before then.
		if (TitleBarTitle != null) {
			TitleBarTitle.setText(text);
		}
	}

	protected void setLeftBtnIcon(int resId) {
		if (TitleBarLeftBtn != null) {
			TitleBarLeftBtn.setImageResource(resId);
		}
	}

	protected void setLeftBtnOnClick(View.OnClickListener l) {
		if (TitleBarLeftBtn != null) {
			// A null listener hides the back button instead of leaving it visible with no action.
			if (l == null) {
				TitleBarLeftBtn.setVisibility(View.GONE);
			} else {
				TitleBarLeftBtn.setVisibility(View.VISIBLE);
				TitleBarLeftBtn.setOnClickListener(l);
			}
		}
	}

	protected void setRightBtnIcon(int resId) {
		if (TitleBarRightBtn != null) {
			TitleBarRightBtn.setImageResource(resId);
		}
	}

	protected void setRightBtnOnClick(View.OnClickListener l) {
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
	 * 主要下方連結
	 * 
	 * @param btnId
	 *            [0 ~ 4] : 選取的按鈕，-1 為不選取
	 */
	public void AddMenuBtns(int btnId) {
		RelativeLayout Menu = (RelativeLayout) View.inflate(this, R.layout.menu02, null);
		// The bar height follows isDirection: portrait height on phones and portrait tablets,
		// landscape height on landscape tablets.
		if (isDirection())
			((RelativeLayout) findViewById(R.id.BottomLayout)).addView(Menu, new LayoutParams(LayoutParams.MATCH_PARENT, BottomHeight_PORTRAIT));
		else
			((RelativeLayout) findViewById(R.id.BottomLayout)).addView(Menu, new LayoutParams(LayoutParams.MATCH_PARENT, BottomHeight_LANDSCAPE));

		MenuBtnId = btnId;
		MenuBtns[0] = (RelativeLayout) findViewById(R.id.MenuBtn01);
		MenuBtns[1] = (RelativeLayout) findViewById(R.id.MenuBtn02);
		MenuBtns[2] = (RelativeLayout) findViewById(R.id.MenuBtn03);
		MenuBtns[3] = (RelativeLayout) findViewById(R.id.MenuBtn04);
		MenuBtns[4] = (RelativeLayout) findViewById(R.id.MenuBtn05);
		// btnId must be -1 for no highlight or from 0 to 4; any other value indexes outside
		// MenuBtns and throws.
		if (btnId != -1)
			MenuBtns[btnId].setBackgroundColor(getResources().getColor(R.color.mainMenuSelected));

		for (RelativeLayout oneIv : MenuBtns) {
			oneIv.setOnClickListener(MenuBtnsOnClickEvent);
		}

		if (btnId == 0)
			isFinish = false;
		else
			isFinish = true;
	}

	private View.OnClickListener MenuBtnsOnClickEvent = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.MenuBtn01:
				// The collected activities are removed first. The target is then started only if
				// ActivityCollector still reports no instance of it, which avoids opening a second
				// copy. The home button skips the isOnline check, while the other buttons need a
				// connection.
				ActivityCollector.removeAllActivity();
				if(!ActivityCollector.isActivityExist(InitPage.class)){
					WriteActivityLog(MainActivity3.this, "InitPage");
					SwitchPage(InitPage.class);					
				}
				break;
			case R.id.MenuBtn02:
				if (isOnline()) {
					ActivityCollector.removeAllActivity();
					if(!ActivityCollector.isActivityExist(InfoCenter.class)){
						WriteActivityLog(MainActivity3.this, "Bus Transfer");
						SwitchPage(InfoCenter.class);						
					}
				}
				break;
			case R.id.MenuBtn03:
				// The suggestion page neither clears the collected activities nor checks for an
				// existing instance, so the current stack stays behind it.
				if (isOnline()) {
					WriteActivityLog(MainActivity3.this, "Suggestion");
					SwitchPage(SendMessage.class);
				}
				break;
			case R.id.MenuBtn04:
				if (isOnline()){
					ActivityCollector.removeAllActivity();
					if(!ActivityCollector.isActivityExist(Favorite.class)){
						WriteActivityLog(MainActivity3.this, "MyFavorite");
						SwitchPage(Favorite.class);
					}
				}
				break;
			case R.id.MenuBtn05:
				if (isOnline()){
					ActivityCollector.removeAllActivity();
					if(!ActivityCollector.isActivityExist(About.class)){
						// This flag is set before SwitchPage runs so that SwitchPage leaves this
						// screen unfinished when About opens.
						isAboutClick = true;
						WriteActivityLog(MainActivity3.this, "Information");
						SwitchPage(About.class);
					}
				}
				break;

			}
		}

	};

	/**
	 * 新增左側Menu列表
	 */
	public void AddLeft1MenuBtns() {

		ListView LeftList1 = (ListView) findViewById(R.id.LeftList1);
		LeftList1Adapter leftList1Adapter = new LeftList1Adapter(this);
		LeftList1.setAdapter(leftList1Adapter);
		LeftList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
				// Taps do nothing while offline. Positions 2 and 3 hand off to other apps through
				// the changeTo_ dialogs, and positions from 8 upward are ignored.
				if (isOnline()) {
					switch (arg2) {
					case 0: // 路線查詢
						SwitchPage(BusInfo_RouteSelect.class);
						break;
					case 1: // 路況資訊
						SwitchPage(Info_Road2.class);
						break;
					case 2: // 北市好停車
						changeTo_iTaipeiParking();
						break;
					case 3: // 北捷查詢
						changeTo_TRTC();
						break;
					case 4: // YouBike即時查詢
						SwitchPage(Info_Youbike4.class);
						break;
					case 5: // 計程車
						SwitchPage(Info_Taxi.class);
						break;
					case 6: // 藍色公路
						SwitchPage(Info_Blueway.class);
						break;
					case 7: // 城市資訊
						SwitchPage(Info_City.class);
						break;
					}

				}
			}
		});

	}

	protected void setFistUseMsgView() {
		// The first-use view is added hidden, with WRAP_CONTENT size. Setting a null click
		// listener lets taps fall through, and the close button only hides the view without
		// removing it. The subclass decides when to make it visible.
		if (firstMsg == MSG_VIEW) {
			firstMsgView = LayoutInflater.from(this).inflate(R.layout.first_msg, null);
			((RelativeLayout) findViewById(R.id.ContentLayout)).addView(firstMsgView, new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
			firstMsgView.setVisibility(View.GONE);
			firstMsgView.setOnClickListener(null);
			ImageView iv = (ImageView) findViewById(R.id.close);
			iv.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					firstMsgView.setVisibility(View.GONE);
				}
			});
		} else if (firstMsg == MSG_DIALOG) {
		}
	}

	public void ChangeToastShow(int Type) {
		int drawable = 0;
		// Type 0, 1 or 2 picks the matching speed-limit image. Any other value leaves drawable at
		// 0, so the dialog shows no image.
		if (Type == 2)
			drawable = R.drawable.road_speed_limit_2;
		else if (Type == 1)
			drawable = R.drawable.road_speed_limit_1;
		else if (Type == 0)
			drawable = R.drawable.road_speed_limit_0;
		ImageView img = new ImageView(this);
		img.setImageResource(drawable);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setView(img);
		dialog.show();
	}

	public void AddAlertMessage(String msg) {
		// The dialog has no buttons, so touching outside it (or the back key) is the way to close
		// it.
		AlertDialog dialog = new AlertDialog.Builder(this).create();

		dialog.setCanceledOnTouchOutside(true);
		dialog.setMessage(msg);

		dialog.show();
	}

	public void AddAlertImgLayout(String msg, int resource, int width, int height) {
		ImageView Img = new ImageView(this);
		Img.setImageResource(resource);
		RelativeLayout ImgLayout = new RelativeLayout(this);
		// width and height are in pixels and apply to the image inside a centered layout.
		ImgLayout.addView(Img, new ViewGroup.LayoutParams(width, height));
		ImgLayout.setGravity(Gravity.CENTER);
		Dialog dialog = new Dialog(this);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(msg);
		dialog.setContentView(ImgLayout);
		dialog.show();
	}

	public void AddAlertWebView(String Url) {
		WebView webview = new WebView(this);
		// Returning false keeps link navigation inside this WebView instead of handing it to a
		// browser.
		webview.setWebViewClient(new WebViewClient() {

			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				return false;
			}
		});
		// 允許執行Js使用
		webview.getSettings().setJavaScriptEnabled(true);
		// multi touch
		webview.getSettings().setBuiltInZoomControls(true);
		// 支援縮放
		webview.getSettings().setSupportZoom(true);
		webview.setBackgroundColor(Color.TRANSPARENT);// 透明背景
		// Remove password
		webview.getSettings().setSavePassword(false);

		webview.getSettings().setUseWideViewPort(true);

		webview.loadUrl(Url);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(webview);
		dialog.show();
	}

	// Same as AddAlertWebView, but with no WebViewClient: a tapped link is handed to the system,
	// which opens another app instead of staying in the dialog. A Close button is added.
	public void AddAlertWebView2(String Url) {
		WebView webview = new WebView(this);		
		// 允許執行Js使用
		webview.getSettings().setJavaScriptEnabled(true);
		// multi touch
		webview.getSettings().setBuiltInZoomControls(true);
		// 支援縮放
		webview.getSettings().setSupportZoom(true);
		webview.setBackgroundColor(Color.TRANSPARENT);// 透明背景
		// Remove password
		webview.getSettings().setSavePassword(false);

		webview.getSettings().setUseWideViewPort(true);

		webview.loadUrl(Url);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(webview);
		dialog.setPositiveButton(getString(R.string.Close), new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		dialog.show();
	}

	public void ImgToastShow() {
		Toast toast = Toast.makeText(this, "帶圖片的Toast", Toast.LENGTH_LONG);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.icon_alert_roadevent); // 图片ID
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		// The custom view replaces the toast's text, and the image is shown at a fixed 428×410
		// pixels whatever the screen size.
		linearLayout.addView(imageView, new LayoutParams(428, 410));
		toast.setView(linearLayout);
		toast.show();
	}

	public void ImgToastShow2() {
		int drawable = R.drawable.speedch;
		ImageView img = new ImageView(this);
		img.setImageResource(drawable);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);

		dialog.setView(img);
		dialog.show();
	}

	public void ShowRouteMap(final String RouteName, final ProgressBar mProgressBar) {
		final ProgressBar WebProgressBar = mProgressBar;
		// The route name goes into the query as it is, and the language is always cht. Example:
		// "307" gives the path "/busstation/BusStationSelect.aspx?BusLine=307&lang=cht" on the
		// ApiList domain.
		String Url = String.format(ApiList.getDomain() + "/busstation/BusStationSelect.aspx?BusLine=%s&lang=cht", RouteName);
		WebView webview = new WebView(this);
		// 允許執行Js使用
		webview.getSettings().setJavaScriptEnabled(true);
		// multi touch
		webview.getSettings().setBuiltInZoomControls(true);
		// 支援縮放
		webview.getSettings().setSupportZoom(true);
		webview.setBackgroundColor(Color.TRANSPARENT);// 透明背景
		webview.getSettings().setUseWideViewPort(true);

		webview.loadUrl(Url);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(webview);
		dialog.setPositiveButton(getResources().getString(R.string.Close), new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});

		// The negative button starts the download of the route image for the same route name.
		dialog.setNegativeButton(getString(R.string.DownloadMap), new Dialog.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				downloadRouteMap(RouteName);
			}
		});
		dialog.show();
		// The client is attached after the dialog is shown. It makes the caller's progress bar
		// visible while a page loads and hides it when the page finishes.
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

	private void downloadRouteMap(final String RouteName) {

		new AsyncTask<Void, Void, Bitmap>() {
			// Files go to the public "download" directory of external storage, so the saved image
			// can be seen outside the app.
			File uri = Environment.getExternalStoragePublicDirectory("download");
			String url;
			String path;
			String newfilename;
			ProgressDialog progressDialog;

			@Override
			protected void onPreExecute() {
				String filename = "";
				try {
					// The route name is URL-encoded both for the request path and for the file
					// name. For example, "Red 1" becomes "Red+1.jpg". If encoding fails, the name
					// is just ".jpg".
					filename = URLEncoder.encode(RouteName, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				filename += ".jpg";
				newfilename = filename;
				url = ApiList.getDomain() + "/busstation/pic/" + filename;
				path = new File(uri, filename).getPath();
				progressDialog = new ProgressDialog(MainActivity3.this);
				progressDialog.setMessage(getString(R.string.Downloading_Waiting));
				progressDialog.show();
			}

			@Override
			protected Bitmap doInBackground(Void... params) {
				// Network fetch and save both run on the background thread. A null bitmap from the
				// fetch makes ImageSave return null, and that leads to the error toast.
				Bitmap bit = GetBitmapURL(url);
				String saved = ImageSave(bit, uri.getAbsolutePath() + File.separator, newfilename);
				// 下載失敗時 bit 為 null
				if (bit != null)
					bit.recycle();
				if (saved == null)
					return null;
				return bit;
			}

			@Override
			protected void onPostExecute(Bitmap bit) {
				progressDialog.dismiss();
				// onPostExecute only tests the result for null. On success it shows a toast and
				// asks the system to open the saved file with an image viewer.
				if (bit != null) {
					toastShowLong(getString(R.string.Downloading_RouteImg_OK));
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);
					intent.setDataAndType(Uri.fromFile(new File(path)), "image/png");
					startActivity(intent);
				} else
					toastShowLong(getString(R.string.Downloading_RouteImg_Error));
			}
		}.execute();
	}

	/**
	 * 將左側列表資訊準備好
	 */
	public void AddLeftExpandableLv(String[] ViaductItems, String[] MajorRoadItems, String[] OutsideRoadItems) {

		HashMap<Integer, Object> oneInfo;
		Http http = new Http();

		// Road names are fetched once per language: types 1, 2 and 3 give the viaduct, major and
		// outside road lists. If any one of the three cached arrays is null, all three are fetched
		// again.
		if (DB.lang.compareTo("cht") == 0) {
			if (ViaductStrs == null || MajorRoadStrs == null || OutsideRoadStrs == null) {
				ViaductStrs = http.getRoadName(1);
				MajorRoadStrs = http.getRoadName(2);
				OutsideRoadStrs = http.getRoadName(3);
			}
		} else {
			if (ViaductStrs_eng == null || MajorRoadStrs_eng == null || OutsideRoadStrs_eng == null) {
				ViaductStrs_eng = http.getRoadName(1);
				MajorRoadStrs_eng = http.getRoadName(2);
				OutsideRoadStrs_eng = http.getRoadName(3);
			}
		}

		String[] ss, ss1, ss2;
		if (DB.lang.compareTo("cht") == 0) {
			ss = ViaductStrs;
			ss1 = MajorRoadStrs;
			ss2 = OutsideRoadStrs;
		} else {
			ss = ViaductStrs_eng;
			ss1 = MajorRoadStrs_eng;
			ss2 = OutsideRoadStrs_eng;
		}

		// Freeway names and ids come from two resource arrays read together so that their
		// positions match.
		FreewayIdArray = getResources().getStringArray(R.array.FreewayIdArray);
		String[] FreewayItems = getResources().getStringArray(R.array.FreewayArray);
		String[] OtherItems = { getString(R.string.Title_RoadEvent), getString(R.string.Title_CCTV), getString(R.string.Title_CMS),
				getString(R.string.Title_RouteSpeed) };
		// The groups are appended in the fixed order that onChildClick decodes, and every call
		// appends another full set.
		LeftRoadListDatas.add(ss);
		LeftRoadListDatas.add(ss1);
		LeftRoadListDatas.add(ss2);
		LeftRoadListDatas.add(FreewayItems);
		LeftRoadListDatas.add(OtherItems);

		String[] LeftRoadArray = getResources().getStringArray(R.array.LeftRoadArray);
		for (int i = 0; i < LeftRoadArray.length; i++) {
			oneInfo = new HashMap<Integer, Object>();
			oneInfo.put(1, LeftRoadArray[i]);
			LeftRoadInfos.add(oneInfo);
		}

		((ListView) findViewById(R.id.LeftList2)).setVisibility(View.GONE);
		ExpandableLv = (ExpandableListView) findViewById(R.id.ExpandableLv);
		ExpandableLv.setVisibility(View.VISIBLE);
		Left2Adapter left2Adapter = new Left2Adapter(MainActivity3.this);
		ExpandableLv.setAdapter(left2Adapter);
		ExpandableLv.setOnChildClickListener(left2Adapter);
	}

	private class Left2Adapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {
		Context ctx;

		public Left2Adapter(Context ctx) {

			this.ctx = ctx;
		}

		@Override
		public Object getChild(int arg0, int arg1) {
			// Child positions index straight into that group's array, so getChildrenCount has to
			// report that array's length.
			String[] ss = LeftRoadListDatas.get(arg0);

			return ss[arg1];
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			RelativeLayout baselayout;
			if (convertView == null)
				baselayout = (RelativeLayout) View.inflate(ctx, R.layout.left_item3, null);
			else
				baselayout = (RelativeLayout) convertView;
			// Only the text before the first comma is shown, with a "-" prefix and a 15-pixel left
			// padding. Rows are reused through convertView.
			String[] str = LeftRoadListDatas.get(groupPosition)[childPosition].split(",");
			TextView ItemTv = (TextView) baselayout.findViewById(R.id.ItemTv);
			ItemTv.setPadding(15, 0, 0, 0);
			ItemTv.setText("-" + str[0]);
			return baselayout;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return LeftRoadListDatas.get(groupPosition).length;
		}

		@Override
		public Object getGroup(int groupPosition) {
			return LeftRoadInfos.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return LeftRoadInfos.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			RelativeLayout baselayout;
			if (convertView == null)
				baselayout = (RelativeLayout) View.inflate(ctx, R.layout.left_item3, null);
			else
				baselayout = (RelativeLayout) convertView;

			TextView ItemTv = (TextView) baselayout.findViewById(R.id.ItemTv);
			ItemTv.setText((String) LeftRoadInfos.get(groupPosition).get(1));
			return baselayout;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}

		@Override
		public boolean onChildClick(ExpandableListView arg0, View arg1, int arg2, int arg3, long arg4) {
			// The group title and the clicked road name, taken as the text before the first comma,
			// are passed on to the next screen.
			String TitleName = LeftRoadInfos.get(arg2).get(1).toString();
			String RoadName = LeftRoadListDatas.get(arg2)[arg3].split(",")[0];
			String RoadType;
			// Groups 0 to 2 open the speed screen with road type "1" for viaducts and "0" for
			// major and outside roads.
			if (arg2 == 0) // 高架
			{
				RoadType = "1";
				SwitchRoadActivity(RoadInfo_Speed.class, TitleName, RoadName, RoadType);
			} else if (arg2 == 1) // 主要
			{
				RoadType = "0";
				SwitchRoadActivity(RoadInfo_Speed.class, TitleName, RoadName, RoadType);
			} else if (arg2 == 2) // 外環
			{
				RoadType = "0";
				SwitchRoadActivity(RoadInfo_Speed.class, TitleName, RoadName, RoadType);
			} else if (arg2 == 3)// 國道
			{
				RoadType = "2";
				// Freeways use road type "2". A name that contains the RouteEvent_Traffic string
				// opens the freeway map page in a web view; any other freeway opens the freeway
				// screen.
				FreewayId = FreewayIdArray[arg3];
				if (RoadName.indexOf(getString(R.string.RouteEvent_Traffic)) > -1) {
					String Url = HttpGetURL.GetUrl_FreewayRoadMap();
					SwitchToWebView(ShowWebView_TopImg.class, RoadName, Url);
				} else
					SwitchRoadActivity(RoadInfo_Freeway.class, TitleName, RoadName, RoadType);
			} else if (arg2 == 4) // 道路事件
			{
				// In the last group, child positions 0 to 3 open road events, CCTV, CMS and route
				// speed; other positions do nothing. Every child click reports itself as handled
				// by returning true.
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

	public void SwitchPage(Class<?> cls) {
		SwitchPage(cls, false);
	}

	public void SwitchPage(Class<?> cls, boolean isClose) {
		// FLAG_ACTIVITY_CLEAR_TOP reuses an existing instance of cls and closes the activities
		// above it.
		Intent intent = new Intent();
		intent.setClass(MainActivity3.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		if(isClose){
			finish();
		}
		
		// This screen is finished after the new one starts when isClose is true, or when isFinish
		// is set and About has not been opened from here.
		if (!isAboutClick) {
			if (isFinish) {
				finish();
			}
		}
		
	}

	public void SwitchRoadActivity(Class<?> cls, String TitleName, String RoadName, String RoadType) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		// Receivers read the extras under these keys. For road types other than "2", FreewayId
		// carries whatever the last freeway tap left, or null.
		b.putString("TitleName", TitleName);
		b.putString("RoadName", RoadName);
		b.putString("RoadType", RoadType);// 道路類型(該道路目前是哪一種道路)?
		b.putString("FreewayId", FreewayId);
		intent.putExtras(b);
		intent.setClass(MainActivity3.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void SwitchToWebView(Class<?> cls, String TitleName, String Url) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		// TitleImgTyp "2" together with the title and URL are the extras the web-view screen
		// receives.
		b.putString("TitleImgTyp", "2");
		b.putString("TitleName", TitleName);
		b.putString("Url", Url);
		intent.putExtras(b);
		intent.setClass(MainActivity3.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * 公車資訊選單
	 */
	public void AddLeft2Menu_SearchStop() {
		// LeftBusArray has to be loaded before the adapter is attached, because getCount and
		// getView read it directly.
		LeftBusArray = getResources().getStringArray(R.array.LeftBusArray);
		LeftListAdapter leftListAdapter = new LeftListAdapter(MainActivity3.this);
		ListView LeftList2 = (ListView) findViewById(R.id.LeftList2);
		LeftList2.setAdapter(leftListAdapter);
		LeftList2.setOnItemClickListener(leftListAdapter);
	}

	/**
	 * 公車資訊選單
	 */
	public void AddLeft2Menu_SearchStop2() {
		// Identical to AddLeft2Menu_SearchStop except that it targets the LeftList3 view.
		LeftBusArray = getResources().getStringArray(R.array.LeftBusArray);
		LeftListAdapter leftListAdapter = new LeftListAdapter(MainActivity3.this);
		ListView LeftList2 = (ListView) findViewById(R.id.LeftList3);
		LeftList2.setAdapter(leftListAdapter);
		LeftList2.setOnItemClickListener(leftListAdapter);
	}

	/**
	 * 公車資訊子選單
	 * <p>
	 * </P>
	 * Item 主選單顯示
	 * <li>0.路線查詢
	 * <li>1.地圖定位
	 * <li>2.轉乘資訊
	 */
	public class LeftListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		Context ctx;

		public LeftListAdapter(Context ctx) {
			this.ctx = ctx;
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

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout baselayout;
			if (convertView == null)
				baselayout = (RelativeLayout) View.inflate(ctx, R.layout.left_item2, null);
			else
				baselayout = (RelativeLayout) convertView;
			TextView ItemTv = (TextView) baselayout.findViewById(R.id.ItemTv);
			ItemTv.setText(LeftBusArray[position]);
			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
			// Positions 0 to 2 open route search, map locate and transit planning; other positions
			// are ignored.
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

			}
		}
	}

	/**
	 * 判斷字串是否為五碼英數字
	 */
	public static boolean JudgmentGarbled(String str) {
		// Accepts exactly five ASCII letters or digits: "AB12C" gives true, "AB12" or "AB12CD"
		// gives false.
		return str.matches("^[0-9a-zA-Z]{5}$");
	}

	/**
	 * 以目前時間(月、分、秒)產生編號
	 */
	public String GetRandomNumber() {
		Calendar calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);
		month++;

		// The month is 0-based in Calendar, hence the increment. It is printed in hex, followed by
		// a two-digit minute and second: November at 05:07 past the hour gives "B0507". Because
		// the hour and day are left out, the same value comes back every hour.
		return String.format("%X%02d%02d", month, min, sec);
	}

	/**
	 * 
	 * @param LinePointsInfos
	 *            所有座標資訊
	 * @return 回傳中心點
	 */
	public Map<Integer, Object> GetCenterPoint(ArrayList<HashMap<Integer, Object>> LinePointsInfos) {
		// Plain arithmetic mean of the points, with key 1 as longitude and key 2 as latitude.
		// Example: (121.5, 25.0) and (121.6, 25.1) give (121.55, 25.05). An empty list divides 0.0
		// by 0 and gives NaN for both.
		Map<Integer, Object> onePoint = new HashMap<Integer, Object>(); // lng lat
		Double Long = 0.0;
		Double Lat = 0.0;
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
	 * 紀錄Activity log
	 */
	public void WriteActivityLog(Context ctx, String Activity) {
		Calendar calendar = Calendar.getInstance();
		// Timestamps are stored as text in the pattern yyyy/MM/dd HH:mm:ss, using the device's
		// current time zone.
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
		String time = simpleDateFormat.format(calendar.getTime());

		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			// Each call opens the log file in the app's files directory, creates the table if
			// needed, inserts one row with bound parameters, and closes everything in finally.
			// Errors are swallowed, so a failed write simply leaves no row.
			db = SQLiteDatabase.openOrCreateDatabase(ctx.getFilesDir() + "/Log_A.sqlite", null);
			db.execSQL("CREATE TABLE IF NOT EXISTS ActivityLog (Activity Text, Time Text);");
			c = db.query("ActivityLog", new String[] { "Activity", "Time" }, null, null, null, null, null);
			String sqlstr = "insert into ActivityLog(Activity, Time) Values(?,?);";
			db.execSQL(sqlstr, new Object[] { Activity, time });
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
	}

	public void ClearDatabase() {
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Log_A.sqlite", null);
			// Both deletes share one try block: if ActivityLog does not exist yet, the exception
			// skips the MobileInfos delete as well.
			db.execSQL("delete from ActivityLog;");
			db.execSQL("delete from MobileInfos;");
		} catch (Exception e) {
		} finally {
			if (db != null)
				db.close();
		}
	}

	/**
	 * 紀錄硬體資訊
	 */
	public void WriteMobileInfos(Context ctx, String Key, String Value) {
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(ctx.getFilesDir() + "/Log_A.sqlite", null);
			// Rows are only appended, never replaced, so several writes of the same key leave
			// several rows.
			db.execSQL("CREATE TABLE IF NOT EXISTS MobileInfos (Key Text, Value Text);");
			c = db.query("MobileInfos", new String[] { "Key", "Value" }, null, null, null, null, null);
			String sqlstr = "insert into MobileInfos(Key, Value) Values(?,?);";
			db.execSQL(sqlstr, new Object[] { Key, Value });
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
	}

	public void WriteAllMobile() {
		String pathName = getString(R.string.PathName);
		String MobileKind, MobileSN, MobileMac, Model, OS, Lang, IP;
		// Path names with "hd" in the listed forms report Android_HD; every other value, including
		// unknown ones, reports Android.
		if (pathName.equals("taipeitranwell"))
			MobileKind = "Android";
		else if (pathName.equals("taipeitranwell_eng"))
			MobileKind = "Android";
		else if (pathName.equals("taipeitranwellhd"))
			MobileKind = "Android_HD";
		else if (pathName.equals("taipeitranwellhd_eng"))
			MobileKind = "Android_HD";
		else
			MobileKind = "Android";

		// Serial number, MAC and IP are recorded as empty strings. Only model, OS release and the
		// stored language carry real values.
		MobileSN = "";
		MobileMac = "";
		Model = Build.MODEL; // 手機型號
		OS = Build.VERSION.RELEASE; // Android Version

		SharedPreferences s = getSharedPreferences("SharedLang", MODE_PRIVATE);
		Lang = s.getString("LANG", "");
		IP = "";

		// Each call appends seven rows, one per key, through separate database opens.
		WriteMobileInfos(this, "MobileKind", MobileKind); // 手機種類
		WriteMobileInfos(this, "MobileSN", MobileSN);
		WriteMobileInfos(this, "MobileMac", MobileMac);
		WriteMobileInfos(this, "Model", Model); // 手機型號
		WriteMobileInfos(this, "OS", OS); // Android Version
		WriteMobileInfos(this, "Lang", Lang);
		WriteMobileInfos(this, "IP", IP);
	}

	/**
	 * 讀取最愛清單到sqlite
	 */
	public void ReadFavoriteData() {
		ArrayList<Map<Integer, Object>> StopArray = new ArrayList<Map<Integer, Object>>();
		ArrayList<Map<Integer, Object>> ParkArray = new ArrayList<Map<Integer, Object>>();
		ArrayList<Map<Integer, Object>> BikeArray = new ArrayList<Map<Integer, Object>>();
		_Favorite_All _favorite_All = new _Favorite_All(this);
		// Copies every stop, park and bike favorite returned by _Favorite_All into
		// Favorite.sqlite. The insert methods do not check for duplicates, so
		// ClearFavoriteDatabase should run first if the tables already hold a copy.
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

	public void WriteStopSQL(Map<Integer, Object> oneInfo) {
		// Map keys 1 to 8 hold type, route name, start, end, stop name, direction id, route id and
		// language. A missing key throws NullPointerException before the database is opened.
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
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Favorite.sqlite", null);
			db.execSQL("CREATE TABLE IF NOT EXISTS StopInfo (Type Text, RouteName Text, RouteStart Text, RouteEnd Text, StopName Text, GoBackId Text, RouteNtpcRid Text, Language Text);");
			c = db.query("StopInfo", new String[] { "Type", "RouteName", "RouteStart", "RouteEnd", "StopName", "GoBackId", "RouteNtpcRid", "Language" }, null,
					null, null, null, null);
			String sqlstr = "insert into StopInfo (Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language) Values(?,?,?,?,?,?,?,?);";
			db.execSQL(sqlstr, new Object[] { Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language });
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
	}

	public void WriteParkSQL(Map<Integer, Object> oneInfo) {
		// Keys 1 to 3 hold type, name and language; the bike version uses the same layout.
		String Type = oneInfo.get(1).toString();
		String ParkName = oneInfo.get(2).toString();
		String Language = oneInfo.get(3).toString();

		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Favorite.sqlite", null);
			db.execSQL("CREATE TABLE IF NOT EXISTS ParkInfo (Type Text, ParkName Text, Language Text);");
			c = db.query("ParkInfo", new String[] { "Type", "ParkName", "Language" }, null, null, null, null, null);
			String sqlstr = "insert into ParkInfo (Type, ParkName, Language) Values(?,?,?);";
			db.execSQL(sqlstr, new Object[] { Type, ParkName, Language });
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
	}

	public void WriteBikeSQL(Map<Integer, Object> oneInfo) {
		String Type = oneInfo.get(1).toString();
		String BikeName = oneInfo.get(2).toString();
		String Language = oneInfo.get(3).toString();

		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Favorite.sqlite", null);
			db.execSQL("CREATE TABLE IF NOT EXISTS BikeInfo (Type Text, BikeName Text, Language Text);");
			c = db.query("BikeInfo", new String[] { "Type", "BikeName", "Language" }, null, null, null, null, null);
			String sqlstr = "insert into BikeInfo (Type, BikeName, Language) Values(?,?,?);";
			db.execSQL(sqlstr, new Object[] { Type, BikeName, Language });
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
	}

	public void ClearFavoriteDatabase() {
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Favorite.sqlite", null);
			// All three deletes share one try block, so a missing StopInfo table also skips
			// clearing parks and bikes.
			db.execSQL("delete from StopInfo;");
			db.execSQL("delete from ParkInfo;");
			db.execSQL("delete from BikeInfo;");
		} catch (Exception e) {
		} finally {
			if (db != null)
				db.close();
		}
	}

	/**
	 * 寫入最愛公車 Favorite.db/StopInfo
	 */
	public void WriteStopDb(HashMap<Integer, Object> oneInfo) {
		// Favorite.db/StopInfo
		String Type = oneInfo.get(1).toString(); // Type
		String RouteName = oneInfo.get(2).toString(); // RouteName
		String RouteStart = oneInfo.get(3).toString(); // RouteStart
		String RouteEnd = oneInfo.get(4).toString(); // RouteEnd
		String StopName = oneInfo.get(5).toString(); // StopName
		String GoBackId = oneInfo.get(6).toString(); // GoBackId
		String RouteNtpcRid = oneInfo.get(7).toString(); // RouteId
		String Language = oneInfo.get(8).toString(); // Language

		// A stop counts as already saved when an existing entry has the same route name, stop name
		// and direction id; start, end, route id and language are not compared.
		boolean hasved = false; //
		SQLiteDatabase db = null;
		Cursor c = null;

		// ========測試是否為重複資料
		ArrayList<Map<Integer, Object>> AllData = new ArrayList<Map<Integer, Object>>();
		_Favorite_All _favorite_All = new _Favorite_All(this);
		AllData = _favorite_All.GetStopArray();
		for (Map<Integer, Object> oneData : AllData) {
			if (RouteName.compareTo((String) oneData.get(2)) == 0) {
				if (StopName.compareTo((String) oneData.get(5)) == 0) {
					if (GoBackId.compareTo((String) oneData.get(6)) == 0) {
						hasved = true;
						break;
					}
				}
			}
		}
		if (!hasved) {
			try {
				// Context.openOrCreateDatabase puts Favorite.db in the app's databases directory,
				// a different file from the Favorite.sqlite that the ...SQL methods write in the
				// files directory.
				db = openOrCreateDatabase("Favorite.db", MODE_PRIVATE, null);
				db.execSQL("CREATE TABLE IF NOT EXISTS StopInfo (Type Text, RouteName Text, RouteStart Text, RouteEnd Text, StopName Text, GoBackId Text, RouteNtpcRid Text, Language Text);");
				String sqlstr = "insert into StopInfo (Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language) Values(?,?,?,?,?,?,?,?);";
				db.execSQL(sqlstr, new Object[] { Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language });
			} catch (Exception e) {
			} finally {
				if (c != null)
					c.close();
				if (db != null)
					db.close();
			}
		}
	}

	/**
	 * 寫入最愛停車 Favorite.db/ParkInfo
	 */
	public void WriteParkDb(HashMap<Integer, Object> oneInfo) {
		// Favorite.db/ParkInfo
		String Type = oneInfo.get(1).toString(); // Type
		String ParkName = oneInfo.get(2).toString(); // ParkName
		String Language = oneInfo.get(3).toString(); // Language

		boolean hasved = false; //
		SQLiteDatabase db = null;
		Cursor c = null;
		// ========測試是否為重複資料
		ArrayList<Map<Integer, Object>> AllData = new ArrayList<Map<Integer, Object>>();
		_Favorite_All _favorite_All = new _Favorite_All(this);
		AllData = _favorite_All.GetParkArray();
		for (Map<Integer, Object> oneData : AllData) {
			// Parks and bikes are deduplicated on the name alone, so the same name under another
			// type or language is not added again.
			if (ParkName.compareTo((String) oneData.get(2)) == 0) {
				hasved = true;
				break;
			}
		}
		if (!hasved) {
			try {
				db = openOrCreateDatabase("Favorite.db", MODE_PRIVATE, null);
				db.execSQL("CREATE TABLE IF NOT EXISTS ParkInfo (Type Text, ParkName Text, Language Text);");
				String sqlstr = "insert into ParkInfo (Type, ParkName, Language) Values(?,?,?);";

				db.execSQL(sqlstr, new Object[] { Type, ParkName, Language });
			} catch (Exception e) {
			} finally {
				if (c != null)
					c.close();
				if (db != null)
					db.close();
			}
		}
	}

	/**
	 * 寫入最愛單車 Favorite.db/BikeInfo
	 */
	public void WriteBikeDb(HashMap<Integer, Object> oneInfo) {
		// Favorite.db/BikeInfo
		String Type = oneInfo.get(1).toString(); // Type
		String BikeName = oneInfo.get(2).toString(); // BikeName
		String Language = oneInfo.get(3).toString(); // Language

		boolean hasved = false; //
		SQLiteDatabase db = null;
		Cursor c = null;
		// ========測試是否為重複資料
		ArrayList<Map<Integer, Object>> AllData = new ArrayList<Map<Integer, Object>>();
		_Favorite_All _favorite_All = new _Favorite_All(this);
		AllData = _favorite_All.GetBikeArray();
		for (Map<Integer, Object> oneData : AllData) {
			if (BikeName.compareTo((String) oneData.get(2)) == 0) {
				hasved = true;
				break;
			}
		}

		if (!hasved) {
			try {
				db = openOrCreateDatabase("Favorite.db", MODE_PRIVATE, null);
				db.execSQL("CREATE TABLE IF NOT EXISTS BikeInfo (Type Text, BikeName Text, Language Text);");
				c = db.query("BikeInfo", new String[] { "Type", "BikeName", "Language" }, null, null, null, null, null);
				String sqlstr = "insert into BikeInfo (Type, BikeName, Language) Values(?,?,?);";

				db.execSQL(sqlstr, new Object[] { Type, BikeName, Language });
			} catch (Exception e) {
			} finally {
				if (c != null)
					c.close();
				if (db != null)
					db.close();
			}
		}
	}

	public void SetMyUserAgent() {
	}

	public String getJson(String urlstr) {
		String result = "";
		try {
			URL url = new URL(urlstr);
			URLConnection conn = url.openConnection();
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			httpConn.connect();
			// Only a 200 response is read; any other status, a bad URL or an I/O error returns "".
			// Lines are joined without their line breaks, so "{\n\"a\":1\n}" comes back as
			// "{\"a\":1}".
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = httpConn.getInputStream();
				StringBuilder sb = new StringBuilder();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				String line = "";

				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				result = sb.toString();
				inputStream.close();
			}
			httpConn.disconnect();
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}

		return result;
	}
	
	public void setTopBar(MyMessageId myMessage){
		// The enum index is passed on as the id for the announcement request, so each menu can
		// fetch its own announcements.
		AddTopMarqueeBar(myMessage.getIndex());
	}
	
	/**
	 * 主項目
	 */
	public enum MyMessageId{
		/**
		 * Index 0 to 9 in declaration order. The index, not the ordinal, is what reaches the
		 * announcement request.
		 */
		FUN(0),
		/** 路線査詢 */
		BUS(1), 
		/** 路況訊息 */
		ROAD(2), 
		/** 停車資訊 */
		PARKING(3), 
		/** 捷運 */
		MRT(4), 
		/** Youbike */
		YOUBIKE(5), 
		/** 北市計程車 */
		TAXI(6), 
		/** 藍色公路 */
		BLUEWAY(7), 
		/** 城市資訊 */
		CITY(8), 
		NEWS(9);
		
		private int index;
		
		private MyMessageId(int i){
			index = i;
		}
		
		public int getIndex(){
			return index;
		}
	}
	
	public class UploadLogRequest extends AsyncUploadRequest {
		public UploadLogRequest(File UploadFile, String Key, String NewFileName) {
			// Posts the given file to the response endpoint on the ApiList domain.
			super(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/PostResponse.aspx", UploadFile, Key, NewFileName);
		}

		@Override
		public void finish(String tmp) {
		}

		@Override
		public void updateview() {
			// After the upload completes, both log tables are emptied, so rows recorded before the
			// upload are not sent a second time.
			ClearDatabase();
		}
	}
	
	/**
	 * 進GA
	 * @param activityName
	 */
	protected void sendGoogleAnalytics(String activityName) {
		// Get tracker.
		Tracker t = ((GlobalApplication) getApplication()).getTracker(GlobalApplication.TrackerName.APP_TRACKER);

		// Set screen name.
		t.setScreenName(activityName);

		// Send a screen view.
		t.send(new HitBuilders.AppViewBuilder().build());
		
		// The same screen name is also sent through AnalyticsUtil, so each call produces two
		// screen reports.
		AnalyticsUtil util = new AnalyticsUtil(this);
		util.sendGoogleAnalytics(activityName);
	}
	
	/**
	 * 公告網路非同步處理
	 */
	protected class MarqueeRequest extends AsyncHttpRequest {

		private String TAG = "MainActivity3|"+ getClass().getSimpleName();
		String Marquee = "";
		/**
		 * The no-argument form requests the announcement URL without a menu id and then calls
		 * SetMyUserAgent, which does nothing in this class.
		 */
		public MarqueeRequest() {
			super(HttpGetURL.GetUrl_Marquee());
			SetMyUserAgent();
		}
		
		public MarqueeRequest(int id){
			super(HttpGetURL.GetUrl_Marquee(id));
		}

		@Override
		public void finish(String tmp) {// 接前處理
			
			// A reply starting with "null", or with the other prefix checked here, falls back to
			// the localized announcement title. For English, the full-width "。" is stripped from
			// the reply before splitting.
			if (!tmp.startsWith("null") && !tmp.startsWith("\\|_")) {
				if (DB.lang.compareTo("eng") == 0) {
					tmp = tmp.replace("。", "");
				}
				
				// split takes a regex, so "\\|_" matches the literal separator "|_". Example:
				// "A,_x|_B|_ " becomes "◎A,_x◎B", because blank items are skipped after trimming.
				String[] Values = tmp.split("\\|_"); // 每一項切開
				for (String oneValue : Values) {
					if (oneValue.trim().length() > 0)
						Marquee += "◎" + oneValue.trim();
				}
			} else {
				Marquee = getString(R.string.MarqueeTitle);
			}
		}

		@Override
		public void updateview() {// 接後處理
			// updateview reads the Marquee text that finish filled in, so finish has to run first.
			// It logs the fetch and then hands the text to splitMsgData, which fills the
			// announcement arrays and the bar.
			WriteActivityLog(MainActivity3.this, "Marquee");
			splitMsgData(Marquee);
		}
	}

}
