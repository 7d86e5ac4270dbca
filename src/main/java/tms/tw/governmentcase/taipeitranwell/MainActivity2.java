/*
 * Acts as a base Activity whose protected helpers subclass pages build on. It supplies shared
 * screen pieces (title bar, bottom menu, drawer lists and a scrolling notice bar), navigation
 * helpers, connectivity and location-setting checks, assorted dialogs, image download and save,
 * and SQLite writes for usage logs and saved favourites. onCreate computes pixel sizes from the
 * screen height before any subclass layout is built, and addTitleBar, AddMenuBtns and
 * AddTopMarqueeBar read those sizes, so they only give correct heights after it runs. AddMenuBtns
 * sets isFinish and the About menu click sets isAboutClick; SwitchPage reads both to decide
 * whether the current page closes after it starts the next one. Notice text moves from
 * MarqueeRequest.finish, which joins the response into one ◎-separated string, to updateview, then
 * splitMsgData, then setMarqueeTv.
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
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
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
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManagerFactory;

import tms.tw.governmentcase.taipeitranwell.favorite.Favorite;
import tms.tw.governmentcase.taipeitranwell.infocenter.InfoCenter;
import tms.tw.governmentcase.taipeitranwell.problemreport.ProblemReport;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.transfer.util.ToastUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.utils.CertificateUtil;
import tms.tw.governmentcase.taipeitranwell.utils.LoadedListener;
import tms.tw.governmentcase.taipeitranwell.utils.SslPinningWebViewClient;
import tms.tw.model.DB;
import tms.tw.model.GlobalApplication;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.LeftList1Adapter;
import tms.tw.webkit.AsyncHttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class MainActivity2 extends GetLocation {
	/**
	 * Log tag used by the connectivity checks; it resolves to the runtime subclass name, so log
	 * lines show which page made the check.
	 */
	private String TAG = this.getClass().getSimpleName();
	/**
	 * Set only by the About menu button. Once true, SwitchPage no longer finishes this page for
	 * the rest of its life, because nothing in this class sets it back to false.
	 */
	protected boolean isAboutClick = false;
	private Handler mHandler = new Handler();
	/**
	 * Time in milliseconds of the last back press on the task root. It starts at 0, so the first
	 * press is always more than 3000 ms later and shows the exit hint instead of closing.
	 */
	private long mLastPressBack = 0;
	/**
	 * These static values are shared by every page that derives from this class and live for the
	 * whole process, not per Activity instance.
	 */
	protected static String ComeType = "";
	protected static String isPostPush_Bulletin = "1";
	protected static String isPostPush_MG = "1";
	protected static String Token;
	/**
	 * Static list, so the same row data is visible from every page in the process until something
	 * replaces or clears it.
	 */
	protected static ArrayList<HashMap<Integer, Object>> AllRealDatas = new ArrayList<HashMap<Integer, Object>>();
	private ImageView TitleBarLeftBtn;
	protected ImageView TitleBarRightBtn, TitleBarRightBtn2;
	private TextView TitleBarTitle;
	private HorizontalScrollView TopScrollView;
	/**
	 * All of these pixel values are filled in by GetProportion from the screen size captured in
	 * onCreate; they stay 0 if read before that.
	 */
	protected int TopHeight, TopEditHeight,TopMenuHeight, TitleBtnPadding, TitleBtnPadding2,vWidth, vHeight, BottomHeight_PORTRAIT, BottomHeight_LANDSCAPE;
	protected TextView pageTitle; 
	protected ImageView btnSlide,btnSlide2,menuBack, btnSlideBack;
	protected DrawerLayout drawerLayout;
	protected TextView btnSlideText; 
	protected RelativeLayout btnSlideBackBtn;
	protected LinearLayout menuBus,menuRoad,menuPark,menuMetro,menuBike,menuTaxi,menuBlueway,menuNews,menuCityinfo;
	protected Dialog dialog;
	/**
	 * Written by AddMenuBtns (false only for menu index 0) and read by SwitchPage. When true,
	 * opening another page also finishes this one.
	 */
	protected boolean isFinish;
	protected View firstMsgView;
	/**
	 * Static switch checked by AddTopMarqueeBar; when false, no notice bar is inflated on any page
	 * in the process.
	 */
	protected static boolean isUseTopMarqueeBar = true;
	private TextView marqueeTv;
	private RelativeLayout hintLayout;
	/**
	 * Shared click handler for the five bottom menu buttons. Every button except the first needs a
	 * network connection and shows a toast without one. Buttons 1, 2, 4 and 5 first clear the
	 * activities tracked by ActivityCollector and open their target only if no instance of it is
	 * still recorded. Button 3 opens its page directly without clearing anything.
	 */
	private View.OnClickListener MenuBtnsOnClickEvent = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.MenuBtn01:
					// The stack is cleared before the existence check, so the check sees the
					// collector's state after removal rather than before.
					ActivityCollector.removeAllActivity();
					if (!ActivityCollector.isActivityExist(InitPage.class)) {
						WriteActivityLog(MainActivity2.this, "InitPage");
						SwitchPage(InitPage.class);
					}
					break;
				case R.id.MenuBtn02:
					if (isOnline()) {//判斷網路連線
						ActivityCollector.removeAllActivity();
						if (!ActivityCollector.isActivityExist(InfoCenter.class)) {
							WriteActivityLog(MainActivity2.this, "InfoCenter");
							SwitchPage(InfoCenter.class);
						}
					} else {
						ToastUtil.showShortToast(MainActivity2.this, getString(R.string.Network_Error));
					}
					break;
				case R.id.MenuBtn03:
					if (isOnline()) {//判斷網路連線
						WriteActivityLog(MainActivity2.this, "Suggestion");
						SwitchPage(SendMessage.class);
					} else {
						ToastUtil.showShortToast(MainActivity2.this, getString(R.string.Network_Error));
					}
					break;
				case R.id.MenuBtn04:
					if (isOnline()) {//判斷網路連線
						ActivityCollector.removeAllActivity();
						if (!ActivityCollector.isActivityExist(Favorite.class)) {
							WriteActivityLog(MainActivity2.this, "MyFavorite");
							SwitchPage(Favorite.class);
						}
					} else {
						ToastUtil.showShortToast(MainActivity2.this, getString(R.string.Network_Error));
					}
					break;
				case R.id.MenuBtn05:
					if (isOnline()) {//判斷網路連線
						ActivityCollector.removeAllActivity();
						if (!ActivityCollector.isActivityExist(About.class)) {
							// Set before SwitchPage runs, so SwitchPage skips its isFinish close
							// and this page stays open underneath About.
							isAboutClick = true;
							WriteActivityLog(MainActivity2.this, "Information");
							SwitchPage(About.class);
						}
					} else {
						ToastUtil.showShortToast(MainActivity2.this, getString(R.string.Network_Error));
					}
					break;
			}
		}
	};

	/**
	 * Message categories with fixed indexes 0 to 9. getIndex returns the number given in the
	 * declaration, which here matches declaration order.
	 */
	public enum MyMessageId {
		FUN(0), BUS(1), ROAD(2), PARKING(3), MRT(4), YOUBIKE(5), TAXI(6), BLUEWAY(7), CITY(8), NEWS(9);

		private int index;

		private MyMessageId(int idx) {
			this.index = idx;
		}

		public int getIndex() {
			return this.index;
		}
	}

	/**
	 * requestWindowFeature must run before the subclass sets its content view, and GetProportion
	 * must fill the size fields before layout helpers use them, so both happen first. The language
	 * resource is then written to the SharedLang preferences on every creation, which replaces any
	 * earlier stored value, and GetLang applies it to the locale.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		GetProportion();
		SharedPreferences settings = getSharedPreferences("SharedLang", MODE_PRIVATE);
		SharedPreferences.Editor editor = settings.edit();
		editor.putString("LANG", getString(R.string.lang));
		editor.commit();
		GetLang();
	}

	/**
	 * Reads LANG from SharedLang. An empty value stores DB.lang and leaves the locale unchanged.
	 * "cht" switches to the Taiwan locale, "eng" to English, and any other value keeps the current
	 * locale; updateConfiguration is still called in that case. Because onCreate stores the string
	 * resource first, the empty branch runs only when that resource is itself empty.
	 */
	protected void GetLang(){//取得語言
        SharedPreferences settings = getSharedPreferences("SharedLang", MODE_PRIVATE);
		String savedLang = settings.getString("LANG", "");
		Resources res = getResources();
        Configuration conf = res.getConfiguration();
        if (savedLang == null || savedLang.equals("")) {
            SharedPreferences.Editor editor = settings.edit();
			String lang = DB.lang;
			editor.putString("LANG", DB.lang);
			editor.commit();
		} else {
            if (savedLang.equals("cht")) {
                conf.locale = Locale.TAIWAN;
            } else if (savedLang.equals("eng")) {
                conf.locale = Locale.ENGLISH;
			}
			res.updateConfiguration(conf, res.getDisplayMetrics());
		}
		if (savedLang == null || savedLang.equals("")) {
			savedLang = settings.getString("LANG", "");
		}
	}

	/**
	 * Binds the drawer, slide buttons and menu rows, then decides whether to show the first-use
	 * hint overlay. The leftBtnId argument is not read here.
	 */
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
		hintLayout = (RelativeLayout) findViewById(R.id.hintLayout);
		// getPreferences uses a preference file per Activity class, so the stored "done" marker is
		// separate for each page type. The static CommonUtil.not_show_hint flag carries a
		// dismissal across page types for the life of the process.
		final SharedPreferences settingsActivity = getPreferences(MODE_PRIVATE); // 取得activity的preference
		String first_time_hint = settingsActivity.getString("first_time_hint", ""); //依key值取得對應的value
		// The overlay is hidden when this page already has any stored marker or when another page
		// dismissed it earlier in this process.
		if(!first_time_hint.equals("") || CommonUtil.not_show_hint){
			hintLayout.setVisibility(View.GONE);
		}
		if(first_time_hint.equals("done"))
			CommonUtil.not_show_hint = true;
		// Tapping the overlay records the dismissal in this page's preferences and in the static
		// flag, then hides it; apply writes to disk asynchronously.
		hintLayout.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				SharedPreferences.Editor editor = settingsActivity.edit(); // 設定要開啟Preferences的編輯模式
				editor.putString("first_time_hint", "done"); //以key與value方式將資料寫入
				editor.apply(); //與commit()方法相同，差別在於apply()沒有傳回值
				CommonUtil.not_show_hint = true;
				hintLayout.setVisibility(View.GONE);
			}
		});
	}

	protected void setMenuEvent() {
		
	}

	/**
	 * The back key is routed to back() and reported as handled, so the framework's default finish
	 * does not also run.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	
	/**
	 * On the task root, a second press within 3000 ms of the first closes the page. Example: a
	 * press at 10,000 ms shows the toast and records the time; a press at 11,500 ms (1,500 ms
	 * later) finishes; a press at 14,500 ms (4,500 ms later) shows the toast again. Pages that are
	 * not the task root finish immediately.
	 */
	protected void back() {
		if (isTaskRoot()) {
			if(System.currentTimeMillis() - mLastPressBack > 3000){
		        mLastPressBack = System.currentTimeMillis();
		        ToastUtil.showShortToast(this, getString(R.string.back_msg));
		        return;
		    }
			else
				finish();
		}
			
		else
			finish();
	}

	/**
	 * Returns false only for a tablet in landscape, which AddMenuBtns uses to pick the landscape
	 * bottom height. A tablet in any other non-portrait orientation returns true. On a phone it
	 * also locks the Activity to portrait as a side effect before returning true.
	 */
	protected boolean isDirection() {

		if (isTabletDevice() && this.getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
			if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
				return false;
			}else{
				return true;
			}
		}else if(!isTabletDevice()){
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		}
		return true;
	}

	/*
	 * 設定使用裝置的顯示寬高
	 */
	protected void GetProportion() {
		// Every size is a fraction of the current screen height, so the result depends on the
		// orientation at the time onCreate runs. Example at 1920 px: TopHeight 149, TopEditHeight
		// 111, TopMenuHeight 168, TitleBtnPadding 19, TitleBtnPadding2 9, bottom bars 192
		// (portrait) and 278 (landscape). Screens of 800 px or less use slightly larger fractions,
		// so 800 px gives bottom bars of 88 and 124.
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		vHeight = dm.heightPixels;
		vWidth = dm.widthPixels;
		TopHeight = (int) (vHeight * 0.078);
		TopEditHeight = (int) (vHeight * 0.058);
		TopMenuHeight = (int) (vHeight * 0.088);
		TitleBtnPadding = (int) (vHeight * 0.01);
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
	 * Estimates the diagonal in inches from pixels and densityDpi and treats 5.5 or more as a
	 * tablet. The divisions are integer divisions, so each side is truncated to whole inches
	 * before squaring. Example: 1080x1920 at 480 dpi gives 2 and 4, a diagonal of about 4.47, so
	 * not a tablet; 1600x2560 at 320 dpi gives 5 and 8, about 9.43, so a tablet.
	 */
	protected boolean isTabletDevice() {
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int width = dm.widthPixels;
		int height = dm.heightPixels;
		int dens = dm.densityDpi;
		float x = width / dens;
		float y = height / dens;
		double def = Math.sqrt((x * x) + (y * y));// 對角線的大小
		if (def >= 5.5){
			return true;
		}else{
			return false;
		}
	}
	
	/**
	 * Runs the system ping binary once with a one-second deadline and returns true only on exit
	 * code 0. Any exception, such as a missing binary or an interrupted wait, yields false. The
	 * call blocks the calling thread until ping exits.
	 */
	protected boolean networkIsAccess(String ipAddress) {//判斷網路連線
        boolean result = false;
		try {
			Runtime runtime = Runtime.getRuntime();
			Process mIpAddrProcess = runtime.exec("/system/bin/ping -c 1 -w 1 " + ipAddress);
			int mExitValue = mIpAddrProcess.waitFor();
			if (mExitValue == 0) {
				result = true;
			}
		} catch (Exception e) {
		}
		return result;
	}

	/**
	 * Public entry point for connectivity checks; the menu handlers and drawer list call this
	 * rather than isOnline_new.
	 */
	protected boolean isOnline() {//判斷是否連線
		return isOnline_new();
	}
	//判斷是否連線
	private boolean isOnline_new() {
		// Reports only what ConnectivityManager knows about the active network: a connecting
		// network counts as online, and no reachability test is made. A null NetworkInfo (no
		// active network) gives false.
		LogK.d(TAG, "isOnline_new()|判斷是否連線");
		boolean bResult = false;
		ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = cm.getActiveNetworkInfo();
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			LogK.d(TAG, "isOnline_new()|網路連線正常");
			bResult = true;
		} else {
			LogK.w(TAG, "isOnline_new()|網路異常");
			bResult = false;
		}

		return bResult;
	}
	/**
	 * Offers to open system settings. On API levels above 10 it opens the general settings screen,
	 * otherwise the wireless settings screen. The negative button has a null listener, so tapping
	 * it just dismisses the dialog.
	 */
	protected void networkSet() {//網路設定
		LogK.d(TAG, "networkSet()|網路設定 引導至系統設定頁面");
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.Network_Error));
		builder.setMessage(getString(R.string.Open_Network));
		builder.setPositiveButton(getString(R.string.Network_Set), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
					startActivity(new Intent(Settings.ACTION_SETTINGS));
				} else {
					startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
				}
			}
		});
		builder.setNegativeButton(getString(R.string.Back), null);
		builder.show();
	}

	/**
	 * Same dialog shape as networkSet, but the positive button opens a fixed login web page
	 * through an ACTION_VIEW intent, which is handled by whatever browser the device chooses.
	 */
	protected void networkWebSet() {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(getString(R.string.Network_Error));
		builder.setMessage(getString(R.string.Open_NetworkWeb));
		builder.setPositiveButton(getString(R.string.Network_Set), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				String url = "https://www.tpe-free.tw/tpe/tpe_login.aspx";
				Intent ie = new Intent("android.intent.action.VIEW", Uri.parse(url));
				startActivity(ie);
			}
		});
		builder.setNegativeButton(getString(R.string.Back), null);
		builder.show();
	}

	/**
	 * Built lazily on the first failed check and then reused, so repeated calls never stack
	 * several copies of the dialog.
	 */
	private AlertDialog GPSSettingDialog;

	/**
	 * Returns true right away when either the GPS or the network location provider is enabled.
	 * Otherwise it shows the settings prompt (unless it is already on screen) and returns false.
	 * The user's choice is made later in system settings, which is opened with request code 0, so
	 * callers have to check again afterwards.
	 */
	protected boolean OpenGPSSettings() {
		LocationManager alm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
		if (alm != null) {
			if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER) || alm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				return true;
			}
		}
		if (GPSSettingDialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(getString(R.string.OpenGPS)).setMessage(getString(R.string.GoToOpenGPS))
					.setPositiveButton(getString(R.string.Check), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {// 開啟定位設定頁面
							Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
							MainActivity2.this.startActivityForResult(intent, 0);
						}
					})
					.setNegativeButton(getString(R.string.Back), new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int id) {
						}
					});
			GPSSettingDialog = builder.create();
		}
		if (!GPSSettingDialog.isShowing()) {
			GPSSettingDialog.show();
		}
		return false;
	}

	/**
	 * Hands off to another installed app. Three paths: not installed shows a download prompt;
	 * installed with version code at least 48, or with no readable package info, asks for
	 * confirmation and then starts a named activity in that app; installed with an older version
	 * offers Skip (normal launch intent) or Update (store page). Example: version code 47 takes
	 * the update path and 48 takes the confirmation path.
	 */
	protected void changeTo_iTaipeiParking() {
		if(isAppInstalled("tw.pma.parkinfo")){
			PackageManager pm = getPackageManager();

			PackageInfo info = null;
			try {
				 info = pm.getPackageInfo("tw.pma.parkinfo", PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			if (info != null) {
				String versionName = info.versionName; // 版本名

				int versionCode = info.versionCode; // 版本號
				int minVersionCode = 48;
				if (versionCode >= minVersionCode) {//大於XXX版本
					new AlertDialog.Builder(MainActivity2.this)
									.setTitle(R.string.app_name)
									.setMessage("即將離開臺北好行,進入北市好停車?") //視窗內容
									.setPositiveButton("確定", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
											// The analytics hit is sent only after the user
											// confirms, so declined hand-offs are not counted.
											sendGoogleAnalytics("停車場");
											Intent intent = new Intent(Intent.ACTION_MAIN);
											intent.setClassName("tw.pma.parkinfo", "tw.pma.parkinfo.ParkingSpaces");
											startActivity(intent);
										}
									})
									.setNegativeButton("取消", new DialogInterface.OnClickListener() {
										@Override
										public void onClick(DialogInterface dialog, int which) {
										}
									}).show();
				} else {
					AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity2.this);
					builder.setMessage(getString(R.string.ITaipeiParkingIsOld));
					builder.setNegativeButton(getString(R.string.Skip), new DialogInterface.OnClickListener() {//跳過
						@Override
						public void onClick(DialogInterface dialog, int which) {
							Intent intent = getPackageManager().getLaunchIntentForPackage("tw.pma.parkinfo");
							startActivity(intent);
						}
					});
					builder.setPositiveButton(getString(R.string.Update), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							sendGoogleAnalytics("停車場");
							Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=tw.pma.parkinfo"));
							startActivity(intent);
						}
					});
					builder.show();
				}
			}else{
				// Reached when isAppInstalled found the package but getPackageInfo threw; the same
				// confirmation is shown as for a current version.
				new AlertDialog.Builder(MainActivity2.this)
								.setTitle(R.string.app_name)
								.setMessage("即將離開臺北好行,進入北市好停車?") //視窗內容
								.setPositiveButton("確定", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
										sendGoogleAnalytics("停車場");
										Intent intent = new Intent(Intent.ACTION_MAIN);
										intent.setClassName("tw.pma.parkinfo", "tw.pma.parkinfo.ParkingSpaces");
										startActivity(intent);
									}
								})
								.setNegativeButton("取消", new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface dialog, int which) {
									}
								}).show();
			}
		}else{
			// In this dialog the positive button is Close and the negative button is the download
			// action, so the button order on screen follows that assignment.
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity2.this);
			builder.setMessage(getString(R.string.Install_iTaipeiParking));
			builder.setPositiveButton(getString(R.string.Close), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.setNegativeButton(getString(R.string.Go_Download), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					sendGoogleAnalytics("停車場");
					//在程式中打開網址
					Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=tw.pma.parkinfo"));
					startActivity(intent);

				}
			});
			builder.show();
		}
	}
	/**
	 * Like changeTo_iTaipeiParking but with no version check. When the app is installed,
	 * confirming starts it through its launch intent; when it is missing, the user is offered its
	 * store page.
	 */
	protected void changeTo_TRTC() {
		if(isAppInstalled("tw.com.trtc.is.android05")){
			PackageManager packageManager = getPackageManager();
			PackageInfo info = null;
			try {
				info = packageManager.getPackageInfo("tw.com.trtc.is.android05", PackageManager.GET_ACTIVITIES);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			new AlertDialog.Builder(MainActivity2.this)
							.setTitle(R.string.app_name)
							.setMessage("即將離開臺北好行,進入台北捷運Go?") //視窗內容
							.setPositiveButton("確定", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									sendGoogleAnalytics("捷運資訊");
									Intent intent = getPackageManager().getLaunchIntentForPackage("tw.com.trtc.is.android05");
									startActivity(intent);
								}
							})
							.setNegativeButton("取消", new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							}).show();

		}else{
			AlertDialog.Builder builder = new AlertDialog.Builder(MainActivity2.this);
			builder.setMessage(getString(R.string.Install_TRTC));
			builder.setPositiveButton(getString(R.string.Close), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}
			});
			builder.setNegativeButton(getString(R.string.Go_Download), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					sendGoogleAnalytics("捷運資訊");
					//在程式中打開網址
					Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=tw.com.trtc.is.android05"));
					startActivity(intent);
				}
			});
			builder.show();
		}
	}

	/**
	 * Linear scan of getInstalledPackages(0) comparing package names exactly; a null list is
	 * treated as not installed.
	 */
	protected  boolean isAppInstalled(String packageName){
		List<PackageInfo> mPackageInfo = getPackageManager().getInstalledPackages(0);
		if (mPackageInfo == null) {
			return false;
		}

		for (int i = 0; i < mPackageInfo.size(); i++) {
			String tempName = mPackageInfo.get(i).packageName;
			if (tempName != null && tempName.equals(packageName)) {
				return true;
			}
		}
		return false;

	}

	/**
	 * Returns the UTF-8 bytes of the input as unsigned decimal numbers, each followed by a comma.
	 * Example: "A中" encodes to bytes 0x41, 0xE4, 0xB8, 0xAD and returns "65,228,184,173,". A null
	 * input throws inside the try, so the result is an empty string.
	 */
	public static final String GetUTF8EnCode(String tmp){//UTF8編碼
		byte[] bytes;
		StringBuffer result = new StringBuffer();
		try {
			bytes = tmp.getBytes("UTF-8");
			
			for(int i=0;i<bytes.length;i++){
				result.append((bytes[i]>0?bytes[i]:bytes[i]+256) + ",");
			}
		} catch (Exception e) {
		}
		return result.toString();
	}
	
	/**
	 * Decodes a raw resource and never returns null: if decoding fails or runs out of memory, a
	 * 1x1 ARGB_8888 bitmap is returned, so callers must not treat that fallback as real content.
	 */
	public Bitmap GetBitmap(int ImageId){
		Bitmap bitmap = null;
		
		BitmapFactory.Options opt = new BitmapFactory.Options();  
		opt.inPurgeable = true;  
		InputStream stream = getResources().openRawResource(ImageId); 
        try {  
            bitmap = BitmapFactory.decodeStream(stream, null, opt);  
        } catch (OutOfMemoryError e) {  
            e.getStackTrace();  
        }  
        if (bitmap == null){
        	bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
		}
		return bitmap;
	}
	/*
	 * 取得網址圖片
	 * @params imgurl	取得圖片的網址
	 * @return			回傳Bitmap
	 */
	public Bitmap GetBitmapURL(String imgurl) {
		// Downloads an image over HTTPS using an SSLContext whose only trust anchors come from the
		// key store returned by CertificateUtil.getAuthCertDecrpt. A server certificate that does
		// not chain to those anchors fails the handshake with an IOException and the method
		// returns null. The URL must be https, because the connection is cast to
		// HttpsURLConnection and a ClassCastException is not caught here. The method does network
		// I/O, so it has to run off the main thread.
		Bitmap myBitmap = null;
		try {
			KeyStore trustStore = CertificateUtil.getAuthCertDecrpt(this);
			String tmfAlgorithm = TrustManagerFactory.getDefaultAlgorithm();
			TrustManagerFactory tmf = TrustManagerFactory.getInstance(tmfAlgorithm);
			tmf.init(trustStore);
			SSLContext context = SSLContext.getInstance("TLS");
			context.init(null, tmf.getTrustManagers(), null);
			URL url = new URL(imgurl);
			HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
			connection.setSSLSocketFactory(context.getSocketFactory());
			connection.setDoInput(true);
			connection.connect();
			InputStream input = connection.getInputStream();

			try {
				// Decoding errors and out-of-memory leave myBitmap null rather than ending the
				// method, so the stream is still closed.
				myBitmap = BitmapFactory.decodeStream(input);
			} catch (OutOfMemoryError e) {
				e.getStackTrace();
			}
			input.close();
		} catch (IOException e) {
			e.printStackTrace();
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		} catch (KeyStoreException e) {
			e.printStackTrace();
		} catch (KeyManagementException e) {
			e.printStackTrace();
		}
        return myBitmap;
    }
  
    /**
	 * 存圖片至SD Card
	 * @param params
	 * 				bit:Bitmap圖片
	 * 				uri:SD資料夾路徑
	 * 				filename:儲存的檔名
	 * 
	 * @return  回傳SAVE檔案的路徑 
	 */
	public String ImageSave(Bitmap bit, String uri, String filename) {
		// uri is a directory path that must end with a separator, because the file path is plain
		// concatenation: "/sdcard/Download/" plus "a.jpg" gives "/sdcard/Download/a.jpg". The
		// directory is created if missing. The bitmap is always written as JPEG at quality 80
		// whatever the file name says. It is recycled after a successful write, so callers must
		// not draw it afterwards. Returns the written path, or null on any failure, including a
		// null bitmap.
		Bitmap bitmap = bit;
		File f = new File(uri);
		String s = uri + filename;
		if (!f.exists() && f != null) {
			f.mkdirs();
		}
		File f1 = new File(s);
		try {
			FileOutputStream bos = new FileOutputStream(f1);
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
		return null;
	}
	
	/*
	 * 開啟Alert Message
	 * @param Title		訊息視窗標題
	 * @param Message	訊息內容
	 * @param Positive	關閉按鈕名稱
	 */
	public void AddAlertDialog(String Title, String Message, String Positive) {
		// Shows a title, message and one button; the listener is empty, so the button only
		// dismisses the dialog.
		new AlertDialog.Builder(this).setTitle(Title).setMessage(Message).setPositiveButton(Positive, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
	/*
	 * 開啟Help Alert Message
	 * @param Title		訊息視窗標題
	 * @param Message	訊息內容
	 * @param Positive	關閉按鈕名稱
	 */
	public void AddHelpDialog(String Title, String Message, String Positive) {
		// Same behaviour as AddAlertDialog; it is kept as a separate entry point for help texts.
		new AlertDialog.Builder(this).setTitle(Title).setMessage(Message).setPositiveButton(Positive, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		}).show();
	}
	
	/*
	 * 增加頂端跑馬燈
	 */
	private void AddTopMarqueeBar(int id) {
		// Inflates the notice bar into TopLayout01 at TopMenuHeight. If this instance already
		// built a title longer than six characters (the length of "@error"), it is shown again
		// without a request; otherwise a MarqueeRequest for the given id is started. Example: a
		// cached "◎abc" has length 4, so a new request is made. Because title is an instance
		// field, the cache lasts only as long as this page.
		if (isUseTopMarqueeBar) {
			try {
				View TopMarqueeBar = View.inflate(MainActivity2.this, R.layout.top_marquee2, null);
				((ViewGroup) findViewById(R.id.TopLayout01)).addView(TopMarqueeBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TopMenuHeight));
				marqueeTv = (TextView) findViewById(R.id.MarqueeTv);
				marqueeTv.setText("");

				if (title!=null && title.length() > "@error".length()) {
					setMarqueeTv();
				}else{

					MarqueeRequest Request = new MarqueeRequest(id);
					Request.execute();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	/**
	 * Built by splitMsgData: each message title is prefixed with ◎, and titles after the first
	 * start on a new line.
	 */
	private String title = "";
	/*
	 * 跑馬燈內容資料整理
	 */
	private void splitMsgData(String Marquee) {

		// Splits the joined notice string on ◎, drops empty pieces, then splits each piece on ",_"
		// into title, body text and link, with missing parts set to "". Example: "◎Road
		// closed,_Detour via X◎Notice" gives titles [Road closed, Notice], texts [Detour via X,
		// ""], links ["", ""] and title "◎Road closed\n◎Notice". When every piece is empty, the
		// arrays have length 0 and title keeps its previous value.
		String[] Msg = Marquee.split("◎");
		
		if(Msg!=null && Msg.length > 0){
			ArrayList<String> arr = new ArrayList<String>();
			for(String str : Msg){
				if (!(str.equals(""))){
					arr.add(str);
				}
			}
			Msg = new String[arr.size()];
			for(int i = 0; i < Msg.length; i++){//移除空字串
				Msg[i] = arr.get(i).toString();
			}
			
			Msg_Title = new String[Msg.length];
			Msg_Txt = new String[Msg.length];
			Msg_Link = new String[Msg.length];
			for(int i = 0; i < Msg.length; i++){
				String s[] = Msg[i].split(",_");
				if(s!=null && s.length > 0){
					Msg_Title[i] = s[0];
					if (s.length > 1){
						Msg_Txt[i] = s[1];
						Msg_Link[i] = s.length > 2 ? s[2] : "";
					}else{
						Msg_Txt[i] = "";
						Msg_Link[i] = "";
					}
				}else{
					Msg_Title[i] = "";
					Msg_Txt[i] = "";
					Msg_Link[i] = "";
				}
			}
			
			if (Msg_Title.length > 0)
				title = "◎" + Msg_Title[0];
			for (int i = 1; i < Msg_Title.length; i++)
				title += "\n◎" + Msg_Title[i];
		}
		// Runs even when nothing was parsed, so marqueeTv must already be bound; AddTopMarqueeBar
		// binds it before starting the request.
		setMarqueeTv();
	}

	/**
	 * Focus is requested because a TextView marquee scrolls only while focused or selected.
	 * Tapping the bar opens InfoCenter rather than the message dialogs in this class.
	 */
	private void setMarqueeTv() {
		marqueeTv.setText(title);
		marqueeTv.requestFocus();
		marqueeTv.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Intent intent = new Intent(getBaseContext(), InfoCenter.class);
				startActivity(intent);
			}
		});
	}

	/**
	 * Parallel arrays indexed by message position; splitMsgData always sizes them to the same
	 * length.
	 */
	private String[] Msg_Title, Msg_Txt, Msg_Link;
	/**
	 * Lists message titles; picking entry i opens the detail dialog built from the same index in
	 * all three parallel arrays, so it depends on splitMsgData having filled them.
	 */
	private void showMessageDialog() {//跳出對話框
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(getString(R.string.MarqueeTitle));
		dialog.setItems(Msg_Title, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showMessageDialog(Msg_Title[which], Msg_Txt[which], Msg_Link[which]);
			}
		});
		dialog.show();
	}
	
	/**
	 * Uses the title as the body when the text is empty, hides the link row when the link is
	 * empty, and otherwise renders an HTML anchor made clickable by LinkMovementMethod. Any
	 * exception, including a null argument, is swallowed and no dialog appears.
	 */
	private void showMessageDialog(String Title, String Txt, String Link) {//跳出對話框
		try {
			RelativeLayout AlertMarquee = (RelativeLayout) View.inflate(this, R.layout.ctl_alert_marquee, null);
			TextView MarqueeContentTv = (TextView) AlertMarquee.findViewById(R.id.MarqueeContentTv);
			TextView MarqueeLinkTv = (TextView) AlertMarquee.findViewById(R.id.MarqueeLinkTv);

			if(Txt.compareTo("") == 0){
				MarqueeContentTv.setText(Title);
			}else{
				MarqueeContentTv.setText(Txt);
			}
			if(Link.compareTo("") == 0){
				MarqueeLinkTv.setVisibility(View.GONE);
			}else{
				String Url = "<a href=" + Link + ">"+ getString(R.string.Link)+"</a>";
				MarqueeLinkTv.setText(Html.fromHtml(Url));
				MarqueeLinkTv.setMovementMethod(LinkMovementMethod.getInstance());
			}

			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(Title);
			dialog.setView(AlertMarquee);
			dialog.setPositiveButton(getString(R.string.Close), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {				
				}
			});
			dialog.show();
		} catch (Exception e1) {	
		}
	}

	/*
	 * 增加資訊標題列
	 */
	public void addTitleBar() {
		// Inflates the title bar into TopLayout02 at TopHeight, gives the left button the back
		// icon, and hides both right buttons. The setters below do nothing while these views are
		// null, so this must be called before them.
		View Top = View.inflate(MainActivity2.this, R.layout.top_title2, null);
		((ViewGroup) findViewById(R.id.TopLayout02)).addView(Top, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TopHeight));

		TitleBarTitle = (TextView) findViewById(R.id.TitleTv);
		TitleBarLeftBtn = (ImageView) findViewById(R.id.TitleLeftBtn);
		TitleBarLeftBtn.setImageResource(R.drawable.icon_back_small);//返回鈕
		TitleBarLeftBtn.setPadding(TitleBtnPadding, TitleBtnPadding, TitleBtnPadding, TitleBtnPadding);

		TitleBarRightBtn = (ImageView) findViewById(R.id.TitleRightBtn);
		TitleBarRightBtn.setPadding(TitleBtnPadding, TitleBtnPadding, TitleBtnPadding, TitleBtnPadding);
		TitleBarRightBtn.setVisibility(View.GONE);
		TitleBarRightBtn2 = (ImageView) findViewById(R.id.TitleRightBtn2);
		TitleBarRightBtn2.setPadding(0, TitleBtnPadding, TitleBtnPadding, TitleBtnPadding);
		TitleBarRightBtn2.setVisibility(View.GONE);
	}

	/*
	 * 設定資訊標題列TITLE的名稱
	 * 
	 * @param text TITLE名稱
	 */
	protected void setTitleBarTitle(String text) {
		// Silently ignored until addTitleBar has bound the title view.
		if (TitleBarTitle != null) {
			TitleBarTitle.setText(text);
		}
	}

	/*
	 * 設定資訊標題列的左側按鈕ICON
	 * 
	 * @param resId 左側按鈕ICON來源
	 */
	protected void setLeftBtnIcon(int resId) {
		if (TitleBarLeftBtn != null) {
			TitleBarLeftBtn.setImageResource(resId);
		}
	}

	/*
	 * 設定資訊標題列的左側按鈕執行ONCLICK
	 * 
	 * @param l 左側按鈕執行ONCLICK
	 */
	protected void setLeftBtnOnClick(View.OnClickListener l) {
		// A null listener hides the left button; a non-null one shows it and installs the
		// listener.
		if (TitleBarLeftBtn != null) {
			if (TitleBarLeftBtn != null) {
				if (l == null)
					TitleBarLeftBtn.setVisibility(View.GONE);
				else{
					TitleBarLeftBtn.setVisibility(View.VISIBLE);
					TitleBarLeftBtn.setOnClickListener(l);
				}
			}
		}
	}

	/*
	 * 設定資訊標題列的右側按鈕ICON
	 * 
	 * @param resId 右側按鈕ICON來源
	 */
	protected void setRightBtnIcon(int resId) {
		if (TitleBarRightBtn != null) {
			TitleBarRightBtn.setImageResource(resId);
		}
	}

	/*
	 * 設定資訊標題列的右側按鈕執行ONCLICK
	 * 
	 * @param l 右側按鈕執行ONCLICK
	 */
	protected void setRightBtnOnClick(View.OnClickListener l) {
		// Same rule as the left button: null hides, non-null shows and installs. TitleBarRightBtn2
		// has no setter here and stays hidden unless a subclass shows it.
		if (TitleBarRightBtn != null) {
			if (l == null)
				TitleBarRightBtn.setVisibility(View.GONE);
			else{
				TitleBarRightBtn.setVisibility(View.VISIBLE);
				TitleBarRightBtn.setOnClickListener(l);
			}
		}
	}

	/*
	 * 增加Menu按鈕 View 並依據按下不同按鈕 PageId，切換顯示IMAGE
	 * 
	 * @param btnId PageId
	 */
	public void AddMenuBtns(int btnId) {
		// Adds the bottom menu at a height chosen by isDirection. btnId is an index from 0 to 4
		// into the five buttons and is highlighted; -1 highlights none; any other value throws
		// ArrayIndexOutOfBoundsException. It then sets isFinish: index 0 keeps this page open when
		// another page is started, and every other value, -1 included, makes SwitchPage finish it.
		RelativeLayout menu = (RelativeLayout) View.inflate(this, R.layout.menu02, null);
		((RelativeLayout) findViewById(R.id.BottomLayout)).addView(menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, isDirection() ? BottomHeight_PORTRAIT : BottomHeight_LANDSCAPE));

		RelativeLayout[] menuBtns = { (RelativeLayout) findViewById(R.id.MenuBtn01), (RelativeLayout) findViewById(R.id.MenuBtn02), (RelativeLayout) findViewById(R.id.MenuBtn03),
		(RelativeLayout) findViewById(R.id.MenuBtn04), (RelativeLayout) findViewById(R.id.MenuBtn05) };

		if (btnId != -1){
			menuBtns[btnId].setBackgroundColor(getResources().getColor(R.color.mainMenuSelected));

		}
		
		for (RelativeLayout oneIv : menuBtns) {
			oneIv.setOnClickListener(MenuBtnsOnClickEvent);
		}
		isFinish = btnId != 0;
	}
	
	/*
	 * 增加Left Menu按鈕 於LeftMenu View 
	 */
	public void AddLeft1MenuBtns() {
		// Fills the first drawer list. Positions 0, 1 and 4 to 7 open pages in this app, while 2
		// and 3 go to the external-app hand-offs. When offline, a click does nothing and shows no
		// message.
		ListView LeftList1 = (ListView) findViewById(R.id.LeftList1);
		LeftList1Adapter leftList1Adapter = new LeftList1Adapter(MainActivity2.this);
		if (LeftList1 != null) {
			LeftList1.setAdapter(leftList1Adapter);
			LeftList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					if (isOnline()) {//判斷網路連線
						switch (position) {
							case 0://動態公車 停靠站
								SwitchPage(BusInfo_RouteSelect.class);
								break;
							case 1:
								SwitchPage(Info_Road2.class);
								break;
							case 2:
								changeTo_iTaipeiParking();//北市好停車
								break;
							case 3:
								changeTo_TRTC();//台北捷運GO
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
	}
	
	/*
	 * 增加LEFT MENU 第二層 View
	 */

	public void AddLeft2Menu_SearchStop() {
		// LeftBusArray must be loaded before the adapter is created, because the adapter reads
		// that field for its item count and labels.
		LeftBusArray = getResources().getStringArray(R.array.LeftBusArray);
	
		LeftListAdapter leftListAdapter = new LeftListAdapter(MainActivity2.this);
		ListView LeftList2 = (ListView) findViewById(R.id.LeftList2);
	    if (LeftList2 != null) {
	    	LeftList2.setAdapter(leftListAdapter);
		    LeftList2.setOnItemClickListener(leftListAdapter);
		}
	}
	/*
	 * 搜尋動態公車
	 */
	public void AddLeft2Menu_SearchStop2() {
		// Same as AddLeft2Menu_SearchStop but bound to LeftList3 and without a null check, so the
		// layout must contain that list.
		LeftBusArray = getResources().getStringArray(R.array.LeftBusArray);//取得陣列
		LeftListAdapter leftListAdapter = new LeftListAdapter(MainActivity2.this);
	    ListView LeftList2 = (ListView) findViewById(R.id.LeftList3);
		LeftList2.setAdapter(leftListAdapter);
		LeftList2.setOnItemClickListener(leftListAdapter);
	}
	
	/*
	 * 設定第一次使用APP 的提示訊息
	 */
	protected final int MSG_DIALOG = 1, MSG_VIEW = 2;
	/**
	 * Selects how the first-use message is presented; only the MSG_VIEW style builds anything in
	 * setFistUseMsgView.
	 */
	protected int firstMsg = MSG_DIALOG;
	/**
	 * For MSG_VIEW, adds the message view to ContentLayout hidden; subclasses make it visible.
	 * Setting even a null click listener marks the view clickable, so while it is shown, touches
	 * on it do not reach the content underneath. The close icon hides it again.
	 */
	protected void setFistUseMsgView(){
		if(firstMsg == MSG_VIEW){
			firstMsgView = LayoutInflater.from(this).inflate(R.layout.first_msg, null);
			((RelativeLayout) findViewById(R.id.ContentLayout)).addView(firstMsgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
			
			firstMsgView.setVisibility(View.GONE);
			firstMsgView.setOnClickListener(null);
			
			ImageView iv = (ImageView) findViewById(R.id.close);
			iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					firstMsgView.setVisibility(View.GONE);
				}
			});
		}else if(firstMsg == MSG_DIALOG){
		}
	}
	
	/**
	 * Shows one of three images in a dialog for Type 0, 1 or 2. Any other Type leaves the resource
	 * id at 0, so the dialog shows no image.
	 */
	public void ChangeToastShow(int Type){
		int drawable=0;
		if (Type == 2){
			drawable = R.drawable.road_speed_limit_2;
		}
		else if (Type == 1){
			drawable = R.drawable.road_speed_limit_1;
		}
		else if (Type == 0){
			drawable = R.drawable.road_speed_limit_0;
		}
		
		ImageView img = new ImageView(this);
		img.setImageResource(drawable);//設定圖片來源
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(img); //顯示圖示
		dialog.show();
	}	
	/**
	 * Message-only dialog with no buttons; it closes on a touch outside or on the back key.
	 */
	public void AddAlertMessage(String msg){
		AlertDialog alertDialog = new AlertDialog.Builder(MainActivity2.this).create();// 實例化AlertDialog

		alertDialog.setCanceledOnTouchOutside(true);
		alertDialog.setMessage(msg);

		// 不需要綁定按鍵事件
		// 顯示出該對話框
		alertDialog.show();
	}
	/**
	 * width and height are in pixels and size the centred image; the dialog uses dialog_bg as its
	 * window background and closes on a touch outside.
	 */
	public void AddAlertImgLayout(String msg, int resource, int width, int height){
		ImageView Img = new ImageView(this);
		Img.setImageResource(resource);
		RelativeLayout ImgLayout = new RelativeLayout(MainActivity2.this);
	
		ImgLayout.addView(Img, new ViewGroup.LayoutParams(width, height));
		ImgLayout.setGravity(Gravity.CENTER);
	
		Dialog dialog = new Dialog(MainActivity2.this);
		dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
		dialog.setCanceledOnTouchOutside(true);
		dialog.setTitle(msg);
		dialog.setContentView(ImgLayout);
		dialog.show();
	}
	/**
	 * Loads the page into a WebView inside a dialog with JavaScript and zoom enabled and password
	 * saving off. No WebViewClient is set here, unlike ShowRouteMap.
	 */
	public void AddAlertWebView(String Url){
		WebView webview = new WebView(this);
		webview.getSettings().setJavaScriptEnabled(true);// 可用JS
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
		webview.setBackgroundColor(Color.TRANSPARENT); // 背景色
		webview.getSettings().setSavePassword(false);
		webview.getSettings().setUseWideViewPort(true);

		webview.loadUrl(Url);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(webview);
		dialog.show();
	}	
	/**
	 * Same WebView setup as AddAlertWebView, plus a Close button.
	 */
	public void AddAlertWebView2(String Url){
		WebView webview = new WebView(this);
		webview.getSettings().setJavaScriptEnabled(true);// 可用JS
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);
		webview.setBackgroundColor(Color.TRANSPARENT); // 背景色
		webview.getSettings().setSavePassword(false);
		webview.getSettings().setUseWideViewPort(true);

		webview.loadUrl(Url);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(webview);
		dialog.setPositiveButton(getString(R.string.Close), new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {				
			}
		});
		dialog.show();
	}	

	/**
	 * setView replaces the toast's default layout, so only the 428x410 px image is shown and the
	 * text passed to makeText never appears.
	 */
	public void ImgToastShow() {
		String str = "帶圖片的Toast";
		Toast toast = Toast.makeText(this, str, Toast.LENGTH_LONG);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.icon_alert_roadevent);
		
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		
		linearLayout.addView(imageView, new ViewGroup.LayoutParams(428, 410));
		
		toast.setView(linearLayout);
		toast.show();
	}	

	/**
	 * Despite the name, this shows the image in a dialog, not a toast.
	 */
	public void ImgToastShow2() {
		int drawable = R.drawable.speedch;
		ImageView img = new ImageView(this);
		img.setImageResource(drawable);//設定圖片來源
		
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(img); //顯示圖示
		dialog.show();
	}	

	/**
	 * Shows the bus stop selection page for RouteName in a dialog, with the language parameter
	 * fixed to "cht". RouteName goes into the query string unescaped through String.format. The
	 * SslPinningWebViewClient reports loading changes through loadMessage, which shows or hides
	 * the progress bar the caller passes in. The Download button calls downloadRouteMap with the
	 * same route name.
	 */
	public void ShowRouteMap(final String RouteName, final ProgressBar mProgressBar){
		final ProgressBar WebProgressBar = mProgressBar;
		String Url = String.format(ApiList.getDomain() + "/busstation/BusStationSelect.aspx?BusLine=%s&lang="+"cht", RouteName);

		WebView webview = new WebView(this);
		webview.getSettings().setJavaScriptEnabled(true);// 可用JS
		webview.getSettings().setBuiltInZoomControls(true);
		webview.getSettings().setSupportZoom(true);


		webview.setBackgroundColor(Color.TRANSPARENT); // 背景色
		webview.getSettings().setUseWideViewPort(true);

		webview.loadUrl(Url);
		AlertDialog.Builder dialog = new AlertDialog.Builder(this);
		dialog.setView(webview);
		dialog.setPositiveButton(getResources().getString(R.string.Close), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		});
			dialog.setNegativeButton(getString(R.string.DownloadMap), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				downloadRouteMap(RouteName);
			}
		});
		dialog.show();
		SslPinningWebViewClient webViewClient = new SslPinningWebViewClient(this, 0, new LoadedListener() {
			@Override
			public void Loaded(final String url) {
				MainActivity2.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}
			@Override
			public void PinningPreventedLoading(final String host) {
				MainActivity2.this.runOnUiThread(new Runnable() {
					@Override
					public void run() {
					}
				});
			}

			@Override
			public void loadMessage(boolean flag) {
				if (flag) {
					//show progress bar
					WebProgressBar.setVisibility(View.VISIBLE);
				} else {
					//close progress bar
					WebProgressBar.setVisibility(View.GONE);
				}
			}
		});
		webview.setWebViewClient(webViewClient);
	}
	/*
	 * 下載路線圖
	 */
	private void downloadRouteMap(final String RouteName){
		// Builds the file name from the URL-encoded route name plus ".jpg" and uses it for both
		// the remote path and the local file. Example: "Red 5" becomes "Red+5.jpg", because
		// URLEncoder turns spaces into "+". The file goes to the public Download directory.
		final String newfilename;
		String filename = "";
		try {
			filename = URLEncoder.encode(RouteName, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		filename = filename + ".jpg";
		
		newfilename = filename;
		final String url = ApiList.getDomain() + "/busstation/pic/" + filename;
		final File uri = Environment.getExternalStoragePublicDirectory("Download");
		final String path = uri + "/" + filename;
		
		// The progress dialog is shown on the UI thread before the background work starts; the
		// download and save run in doInBackground; the dialog is dismissed and the result reported
		// back on the UI thread.
		new AsyncTask<Void, Void, Bitmap>(){
			ProgressDialog progressDialog;
			@Override
			protected void onPreExecute() {
				progressDialog = new ProgressDialog(MainActivity2.this);
                progressDialog.setMessage(getString(R.string.Downloading_Waiting));
                progressDialog.show();   
			}
			
			@Override
			protected Bitmap doInBackground(Void... params) {
				Bitmap bit = GetBitmapURL(url);
				String savedPath = ImageSave(bit, uri.getAbsolutePath() + "/", newfilename);
				//通知行動裝置重新掃描
				sendBroadcast(new Intent( Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, 
                        Uri.fromFile(new File(uri.getAbsolutePath()+ "/",newfilename))));
				// ImageSave has already recycled the bitmap on success, and a second recycle has
				// no effect. A null bitmap throws here and the exception is swallowed.
				try {
					bit.recycle();
				} catch (Exception e) {
				}
				
				// The returned bitmap is already recycled and acts only as a success flag;
				// onPostExecute just tests it for null.
				return savedPath != null ? bit : null;
			}
			@Override
			protected void onPostExecute(Bitmap bit) {
				progressDialog.dismiss();
				if (bit != null){
					toastShowLong(getString(R.string.Downloading_RouteImg_OK));

					Intent intent = new Intent();
					intent.setAction(android.content.Intent.ACTION_VIEW);
					File file = new File(path);
					intent.setDataAndType(Uri.fromFile(file), "image/png");
					startActivity(intent);
				}else{
					toastShowLong(getString(R.string.Downloading_RouteImg_Error));
				}
			}
		}.execute();

	}
	
	/**
	 * Request Marquee data
	 */
	protected class MarqueeRequest extends AsyncHttpRequest {
		/**
		 * Fetches notice text. finish turns the raw response into one string with a ◎ before each
		 * message, and updateview hands that string to splitMsgData, so updateview relies on
		 * finish having run first.
		 */
		private String TAG = "MainActivity2|" + this.getClass().getSimpleName();
		String Marquee = "";

		/**
		 * The no-argument form uses the general notice URL and calls SetMyUserAgent, which does
		 * nothing in this class but can be overridden by subclasses. The id form does neither.
		 */
		public MarqueeRequest() {
			super(HttpGetURL.GetUrl_Marquee());
			SetMyUserAgent();
		}
		public MarqueeRequest(int id) {
			super(HttpGetURL.GetUrl_Marquee(id));
		}

		@Override
		public void finish(String tmp) {
			
			// Responses caught by this test are replaced by the MarqueeTitle string as a single
			// message with no ◎ prefix; splitMsgData still accepts it because splitting on ◎
			// returns the whole string.
			if (tmp.startsWith("null") || tmp.startsWith("\\|_")) {
				Marquee = getString(R.string.MarqueeTitle);
			} else {
				// 英文版移除全形句號
				String[] Values = (DB.lang.compareTo("eng") == 0 ? tmp.replace("。", "") : tmp).split("\\|_");
				for (String oneValue : Values) {
					if (oneValue.trim().length() > 0) {
						Marquee = Marquee + "◎" + oneValue.trim();
					}
				}

			}

		}

		@Override
		public void updateview() {
			// Logs the notice view to the activity log before parsing and showing the text.
			WriteActivityLog(MainActivity2.this, "Marquee");
			splitMsgData(Marquee);
		}
	}		
	/**
	 * Data for the road drawer. LeftRoadInfos holds one map per group with the label under key 1,
	 * and LeftRoadListDatas holds the child strings for the group at the same index. FreewayId is
	 * set from FreewayIdArray on a freeway click and then sent with the next road page.
	 */
	private ExpandableListView ExpandableLv;
	private ArrayList<String[]> LeftRoadListDatas = new ArrayList<String[]>();
	private ArrayList<HashMap<Integer, Object>> LeftRoadInfos = new ArrayList<HashMap<Integer, Object>>();
	private String FreewayId;
	private String[] FreewayIdArray;
	/**
	 * Expandable-list adapter and child-click handler for the road drawer. Group positions are
	 * fixed by the order AddLeftExpandableLv adds them: 0 to 2 are the three road-name lists, 3 is
	 * freeways, and 4 holds the four other pages.
	 */
	private class Left2Adapter extends BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener {
		Context ctx;
		public Left2Adapter(Context ctx) {
			this.ctx = ctx;
		}
	
	
		public Object getChild(int groupPosition, int childPosition) {
			return LeftRoadListDatas.get(groupPosition)[childPosition];
		}
	
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}
	
		public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
			RelativeLayout baselayout = null;
			if (convertView == null) {
				baselayout = (RelativeLayout) View.inflate(ctx, R.layout.left_item3, null);
			} else {
				baselayout = (RelativeLayout) convertView;
			}
			
			// Child entries are comma-separated and only the first field is shown, after a dash
			// and a 15 px indent: "Main St,123" displays as "-Main St".
			String[] str = LeftRoadListDatas.get(groupPosition)[childPosition].split(",");//分隔名稱
			
			TextView ItemTv = (TextView) baselayout.findViewById(R.id.ItemTv);
			ItemTv.setPadding(15, 0, 0, 0);
			ItemTv.setText("-"+str[0]);
	
			return baselayout;
		}
	
		public int getChildrenCount(int groupPosition) {
			return LeftRoadListDatas.get(groupPosition).length;//回傳Array長度
		}
	
		public Object getGroup(int groupPosition) {
			return LeftRoadInfos.get(groupPosition);
		}
	
		public int getGroupCount() {
			return LeftRoadInfos.size();
		}
	
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}
	
		public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
			RelativeLayout baselayout = null;
			
			if (convertView == null) {
				baselayout = (RelativeLayout) View.inflate(ctx, R.layout.left_item3, null);
			} else {
				baselayout = (RelativeLayout) convertView;
			}
			TextView ItemTv = (TextView) baselayout.findViewById(R.id.ItemTv);
			// The group label is read from key 1 of the group's map, matching what
			// AddLeftExpandableLv stores.
			ItemTv.setText((String) LeftRoadInfos.get(groupPosition).get(1));
			return baselayout;
		}
	
		public boolean hasStableIds() {
			return false;
		}
	
		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
	
		@Override
		public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
			String TitleName = LeftRoadInfos.get(groupPosition).get(1).toString();//取得群組名稱
			String RoadName = LeftRoadListDatas.get(groupPosition)[childPosition].split(",")[0];//取得子群組名稱
			String RoadType = "";
	
			// Group 0 sends road type "1", groups 1 and 2 send "0", and group 3 sends "2". For
			// groups 0 to 2, FreewayId is not updated, so whatever value is left from an earlier
			// freeway click (or null) is still sent.
			if (groupPosition == 0) {
				RoadType = "1";
				SwitchRoadActivity(RoadInfo_Speed.class, TitleName, RoadName, RoadType);
			} else if (groupPosition == 1) {
				RoadType = "0";
				SwitchRoadActivity(RoadInfo_Speed.class, TitleName, RoadName, RoadType);
			} else if (groupPosition == 2) {
				RoadType = "0";
				SwitchRoadActivity(RoadInfo_Speed.class, TitleName, RoadName, RoadType);
			} else if (groupPosition == 3) {
				RoadType = "2";
				// FreewayId is set before SwitchRoadActivity so the bundle carries the id of this
				// child. Example: group 3, child 2 sends FreewayIdArray[2].
				FreewayId = FreewayIdArray[childPosition];
				// A freeway child whose name contains the RouteEvent_Traffic string opens the
				// freeway map URL in a web page instead of the freeway detail page.
				if (RoadName.indexOf(getString(R.string.RouteEvent_Traffic)) > -1) {//如果群組的子選單是Traffic
					String Url = HttpGetURL.GetUrl_FreewayRoadMap();
					SwitchToWebView(ShowWebView_TopImg.class, RoadName, Url);
				} else {
					SwitchRoadActivity(RoadInfo_Freeway.class, TitleName, RoadName, RoadType);
				}
			} else if (groupPosition == 4) {
				// Children of group 4 follow the order of OtherItems: road events, CCTV, CMS,
				// route speed.
				if (childPosition == 0) {
					SwitchPage(RoadInfo_RoadEvent.class);
				}
				else if (childPosition == 1) {
					SwitchPage(Info_CCTV.class);
				}
				else if (childPosition == 2) {
					SwitchPage(Info_CMS.class);
				}
				else if (childPosition == 3) {
					SwitchPage(Info_RouteSpeed2.class);
				}
			}
	
			return true;
		}
	}
	
	/**
	 * Static road-name caches, one set per language, so each set is fetched at most once per
	 * process unless a fetch returns null.
	 */
	public static String[] MajorRoadStrs, OutsideRoadStrs, ViaductStrs;//取道路名稱
	public static String[] MajorRoadStrs_eng, OutsideRoadStrs_eng, ViaductStrs_eng;//取道路名稱
	/*
	 * 增加LEFT MENU 第二層 View 道路
	 */
	public void AddLeftExpandableLv(String[] ViaductItems, String[] MajorRoadItems, String[] OutsideRoadItems) {
		// Fills and shows the road drawer. If any of the three cached arrays for the current
		// language is null, all three are fetched again through Http.getRoadName on the calling
		// thread. Groups are appended to the instance lists, so a second call on the same instance
		// adds the five groups again. The three array parameters are not read.
		Http http = new Http();
		String[] ViaductItems2,MajorRoadItems2,OutsideRoadItems2;
		if(DB.lang.compareTo("cht")==0){
			if (ViaductStrs == null || MajorRoadStrs == null || OutsideRoadStrs == null) {
				ViaductStrs = http.getRoadName(1);
				MajorRoadStrs = http.getRoadName(2);
				OutsideRoadStrs = http.getRoadName(3);
			}
		}else{
			if (ViaductStrs_eng == null || MajorRoadStrs_eng == null || OutsideRoadStrs_eng == null) {
				ViaductStrs_eng = http.getRoadName(1);
				MajorRoadStrs_eng = http.getRoadName(2);
				OutsideRoadStrs_eng = http.getRoadName(3);
			}
		}

		if(DB.lang.compareTo("cht") == 0){
			ViaductItems2=ViaductStrs;
			MajorRoadItems2=MajorRoadStrs;
			OutsideRoadItems2=OutsideRoadStrs;
		}else{
			ViaductItems2=ViaductStrs_eng;
			MajorRoadItems2=MajorRoadStrs_eng;
			OutsideRoadItems2=OutsideRoadStrs_eng;
		}
		FreewayIdArray = getResources().getStringArray(R.array.FreewayIdArray);
		String[] FreewayItems = getResources().getStringArray(R.array.FreewayArray);//抓陣列
	
		String[] OtherItems = new String[] {
						getString(R.string.Title_RoadEvent), getString(R.string.Title_CCTV), getString(R.string.Title_CMS), getString(R.string.Title_RouteSpeed)};
		
		// The order of these five lists must match the group labels in LeftRoadArray and the group
		// positions tested in Left2Adapter.onChildClick.
		LeftRoadListDatas.add(ViaductItems2);
		LeftRoadListDatas.add(MajorRoadItems2);
		LeftRoadListDatas.add(OutsideRoadItems2);
		LeftRoadListDatas.add(FreewayItems);//國道
		LeftRoadListDatas.add(OtherItems);// 事件 影像 CMS 路段速率
	

		String[] LeftRoadArray = getResources().getStringArray(R.array.LeftRoadArray);//群組名稱
		for (int i = 0; i < LeftRoadArray.length; i++) {
			HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
			oneInfo.put(1, LeftRoadArray[i]);
			LeftRoadInfos.add(oneInfo);
		}
	
		((ListView) findViewById(R.id.LeftList2)).setVisibility(View.GONE);//隱藏動態公車
		ExpandableLv = (ExpandableListView) findViewById(R.id.ExpandableLv);
		ExpandableLv.setVisibility(View.VISIBLE);
	
		Left2Adapter left2Adapter = new Left2Adapter(MainActivity2.this);
		ExpandableLv.setAdapter(left2Adapter);
		ExpandableLv.setOnChildClickListener(left2Adapter);
	}
	
	
	/*
	 * 切換頁面
	 */
	public void SwitchPage(Class<?> cls) {
		// Starts the page without forcing a close; the isFinish rule in the two-argument form can
		// still finish this page.
		SwitchPage(cls, false);
	}
	
	/**
	 * FLAG_ACTIVITY_CLEAR_TOP brings an existing instance of the target to the front and closes
	 * the activities above it. This page then finishes if isClose is set, or if isFinish is true
	 * and About was not opened from the menu. Example: a page built with AddMenuBtns(2) finishes
	 * after navigating, while one built with AddMenuBtns(0) stays.
	 */
	public void SwitchPage(Class<?> cls, boolean isClose) {
		Intent intent = new Intent();
		intent.setClass(MainActivity2.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);

		if (isClose) {
			finish();
		}
		if (!isAboutClick && isFinish)
			finish();
	}
	
	/**
	 * Opens the problem report page without finishing the current page, regardless of isFinish.
	 */
	public void SwitchPageToSendMessage() {
		Intent intent = new Intent();
		intent.setClass(MainActivity2.this, ProblemReport.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
	/*
	 * LEFT MENU - 道路
	 */
	public void SwitchRoadActivity(Class<?> cls, String TitleName, String RoadName, String RoadType) {	
		// Extras read by the road pages: TitleName, RoadName, RoadType and the FreewayId field as
		// it currently stands.
		Intent intent = new Intent();
		Bundle b = new Bundle();
		
		b.putString("TitleName", TitleName);
		b.putString("RoadName", RoadName);
		b.putString("RoadType", RoadType);
		b.putString("FreewayId", FreewayId);
		intent.putExtras(b);
	
		intent.setClass(MainActivity2.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Always sends TitleImgTyp "2" along with the title and URL.
	 */
	private void SwitchToWebView(Class<?> cls, String TitleName, String Url) {
		Intent intent = new Intent();
		Bundle b = new Bundle();

		b.putString("TitleImgTyp", "2");
		b.putString("TitleName", TitleName);
		b.putString("Url", Url);
		intent.putExtras(b);

		intent.setClass(MainActivity2.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	/*
	 * 動態公車選單項目
	 */
	private String[] LeftBusArray;
	
	/*
	 * 判斷動態公車到站提示資訊是否為亂碼
	 */
	public static boolean JudgmentGarbled(String str){
		// True only when the whole string is exactly five ASCII letters or digits: "ab12C"
		// matches, while "ab12" and "ab 12" do not. A null argument throws NullPointerException.
		String strCheckString = "^[0-9a-zA-Z]{5}$";
		return str.matches(strCheckString);
	}

	/*
	 * 以月、分、秒組成的數字字串
	 */
	public String GetRandomNumber(){
		// Month (1 to 12) in hex, then minute and second as two digits each. Example: December at
		// 12:05:09 gives "C0509", and March at minute 7, second 30 gives "30730". The result is
		// always five characters from 0-9 and A-C, so it also matches the JudgmentGarbled pattern.
		Calendar calendar = Calendar.getInstance();
		int month = calendar.get(Calendar.MONTH);
		int min = calendar.get(Calendar.MINUTE);
		int sec = calendar.get(Calendar.SECOND);
		month += 1;
		return String.format("%X%02d%02d", month,min,sec);
	}
	/**
	 * 尋找座標中心點
	 */
	public Map<Integer, Object> GetCenterPoint(ArrayList<HashMap<Integer, Object>> LinePointsInfos){
		Map<Integer, Object> onePoint = new HashMap<Integer, Object>();
		Double Long = 0.0, Lat = 0.0;
		for(Map<Integer, Object> data : LinePointsInfos){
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
	 * 寫APP切換紀錄 (寫入SQL)
	 * @params Activity	切換到的頁面
	 */
	public void WriteActivityLog(Context ctx, String Activity) {
		
		// Appends one (page name, local time "yyyy/MM/dd HH:mm:ss") row to ActivityLog in
		// Log_A.sqlite under the files directory, creating the table if needed. The database is
		// opened and closed on every call on the caller's thread, and any error is swallowed, so a
		// failed write leaves no trace.
		Calendar calendar = Calendar.getInstance();
		SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");//自訂義時間格式
		String time = simpleDateFormat.format(calendar.getTime());//取得日期
		
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(ctx.getFilesDir() + "/Log_A.sqlite", null);
			
			db.execSQL("CREATE TABLE IF NOT EXISTS ActivityLog (Activity Text, Time Text);");
			c = db.query("ActivityLog", new String[] { "Activity", "Time" }, null, null, null, null, null);
			String sqlstr = "insert into ActivityLog(Activity, Time) Values(?,?);";
			db.execSQL(sqlstr, new Object[] { Activity, time });
		}catch (Exception e) {
		}finally{
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
	}
	
	/**
	 * 清除DATABASE
	 * @params 
	 */
	public void ClearDatabase(){
		// Empties both log tables. Each statement runs on its own, so if MobileInfos does not
		// exist yet, ActivityLog is still cleared and the error from the second delete is
		// swallowed.
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Log_A.sqlite", null);
			db.execSQL("delete from ActivityLog;");
			db.execSQL("delete from MobileInfos;");
		} catch (Exception e) {
		}finally{
			if (db != null)
				db.close();

		}
		
	}
	

	/**
	 * 寫MobileInfos (寫入SQL)
	 * @params Key		MobileInfos Key值 ex:MobileKind、MobileSN、MobileMac、Model、OS、Lang、IP 
	 * @params Value	MobileInfos Value值
	 */
	public void WriteMobileInfos(Context ctx, String Key, String Value) {
		// Plain insert with no key check, so writing the same Key again adds another row instead
		// of replacing the old one.
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(ctx.getFilesDir() + "/Log_A.sqlite", null);
			db.execSQL("CREATE TABLE IF NOT EXISTS MobileInfos (Key Text, Value Text);");
			c = db.query("MobileInfos", new String[] { "Key", "Value" }, null, null, null, null, null);
			String sqlstr = "insert into MobileInfos(Key, Value) Values(?,?);";
			db.execSQL(sqlstr, new Object[] { Key, Value });
		}catch (Exception e) {
		}finally{
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
	}
	/*
	 * 寫入裝置資訊
	 */
	public void WriteAllMobile() {
		// Writes seven device rows. MobileKind is "Android_HD" for the two HD path names and
		// "Android" otherwise; serial, MAC and IP are always empty; Lang comes from the SharedLang
		// preferences. Each call adds seven more rows until ClearDatabase runs.
		String PathName = getString(R.string.PathName);
		String MobileKind = "", MobileSN = "", MobileMac = "", Model = "", OS = "", Lang = "", IP = ""; 
		if(PathName.equals("taipeitranwell")){
			MobileKind = "Android";
		}else if(PathName.equals("taipeitranwell_eng")){
			MobileKind = "Android";
		}else if(PathName.equals("taipeitranwellhd")){
			MobileKind = "Android_HD";
		}else if(PathName.equals("taipeitranwellhd_eng")){
			MobileKind = "Android_HD";
		}else{
			MobileKind = "Android";
		}
		MobileSN = "";
		MobileMac = "";
		Model = Build.MODEL;//Nexus 5,SM-N9200,GTB
		OS = Build.VERSION.RELEASE;
		SharedPreferences settings = getSharedPreferences("SharedLang", MODE_PRIVATE);
		Lang = settings.getString("LANG", "");
		WriteMobileInfos(MainActivity2.this, "MobileKind", MobileKind);
		WriteMobileInfos(MainActivity2.this, "MobileSN", MobileSN);
		WriteMobileInfos(MainActivity2.this, "MobileMac", MobileMac);
		WriteMobileInfos(MainActivity2.this, "Model", Model);
		WriteMobileInfos(MainActivity2.this, "OS", OS);
		WriteMobileInfos(MainActivity2.this, "Lang", Lang);
		WriteMobileInfos(MainActivity2.this, "IP", IP);
	}
	
	/**
	 * 讀取我的最愛資料
	 */
	public void ReadFavoriteData(){
		// Copies every favourite stop, car park and bike station from _Favorite_All into the
		// Favorite.sqlite tables, one insert per item. No duplicate check is made, so running it
		// twice stores each item twice.
		ArrayList<Map<Integer, Object>> StopArray = new ArrayList<Map<Integer, Object>>();
		ArrayList<Map<Integer, Object>> ParkArray = new ArrayList<Map<Integer, Object>>();
		ArrayList<Map<Integer, Object>> BikeArray = new ArrayList<Map<Integer, Object>>();
		
		_Favorite_All _favorite_All = new _Favorite_All(this);
		StopArray = _favorite_All.GetStopArray();
		ParkArray = _favorite_All.GetParkArray();
		BikeArray = _favorite_All.GetBikeArray();
		
		for (Map<Integer, Object> Stop : StopArray) {
			/*
			 * Type,RouteName,RouteStart,RouteEnd,StopName,GoBackId,RouteNtpcRid,Language
			 */
			WriteStopSQL(Stop);
		}

		for (Map<Integer, Object> Park : ParkArray) {
			/*
			 * Type,ParkName,Language
			 */
			WriteParkSQL(Park);
		}

		for (Map<Integer, Object> Bike : BikeArray) {
			/*
			 * Type,BikeName,Language
			 */
			WriteBikeSQL(Bike);
		}
		
	}
	
	/**
	 * 寫我的最愛 站牌資訊 (寫入SQL)
	 * @params oneInfo	站牌資訊
	 */
	public void WriteStopSQL(Map<Integer, Object> oneInfo) {
		// Expects keys 1 to 8 in the order shown in ReadFavoriteData. A missing key throws
		// NullPointerException here, before the try block, so it reaches the caller instead of
		// being swallowed.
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
			c = db.query("StopInfo", new String[] { "Type", "RouteName", "RouteStart", "RouteEnd", "StopName", "GoBackId", "RouteNtpcRid", "Language" }, null, null, null, null, null);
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

	/**
	 * 寫我的最愛 停車場資訊 (寫入SQL)
	 * @params oneInfo	停車場資訊
	 */
	public void WriteParkSQL(Map<Integer, Object> oneInfo) {
		// Expects keys 1 to 3 (type, car park name, language); as with stops, a missing key throws
		// before the database is opened.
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
	
	/**
	 * 寫我的最愛 Youbike資訊 (寫入SQL)
	 * @params oneInfo	Youbike資訊
	 */
	public void WriteBikeSQL(Map<Integer, Object> oneInfo) {
		// Expects keys 1 to 3 (type, bike station name, language) and writes to BikeInfo in
		// Favorite.sqlite.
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
	
	/**
	 * 清除我的最愛所有DATABASE
	 * @params 
	 */
	public void ClearFavoriteDatabase(){
		// The deletes run in order, and the first missing table ends the sequence, so the tables
		// after it keep their rows.
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Favorite.sqlite", null);
			db.execSQL("delete from StopInfo;");
			db.execSQL("delete from ParkInfo;");
			db.execSQL("delete from BikeInfo;");
		} catch (Exception e) {
		}finally{
			if (db != null)
				db.close();

		}
		
	}
	
	
	/**
	 * 寫我的最愛 站牌資訊 (寫入SQL)
	 * @params oneInfo	站牌資訊
	 */
	public void WriteStopDb(HashMap<Integer, Object> oneInfo) {
		// Adds a stop only if _Favorite_All has no entry with the same route name, stop name and
		// direction id. Writes go through Context.openOrCreateDatabase to "Favorite.db" in the
		// app's databases directory, which is a different file from the Favorite.sqlite used by
		// WriteStopSQL.
		String Type = oneInfo.get(1).toString();
		String RouteName = oneInfo.get(2).toString();
		String RouteStart = oneInfo.get(3).toString();
		String RouteEnd = oneInfo.get(4).toString();
		String StopName = oneInfo.get(5).toString();
		String GoBackId = oneInfo.get(6).toString();
		String RouteNtpcRid = oneInfo.get(7).toString();
		String Language = oneInfo.get(8).toString();

		boolean hasved = false;
		ArrayList<Map<Integer, Object>> DatasArray = new ArrayList<Map<Integer, Object>>();
		_Favorite_All _favorite_All = new _Favorite_All(this);
		DatasArray = _favorite_All.GetStopArray();
		for (Map<Integer, Object> oneData: DatasArray) {
			if (RouteName.compareTo((String) oneData.get(2)) == 0
							&& StopName.compareTo((String) oneData.get(5)) == 0
							&& GoBackId.compareTo((String) oneData.get(6)) == 0) {
				hasved = true;
			break;
			}
		}

		if (!hasved) {
			SQLiteDatabase db = null;
			Cursor c = null;
			try {
				db = openOrCreateDatabase("Favorite.db", Context.MODE_PRIVATE, null);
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
	 * 寫我的最愛 停車場資訊 (寫入SQL)
	 * @params oneInfo	停車場資訊
	 */
	public void WriteParkDb(HashMap<Integer, Object> oneInfo) {
		// Skips the insert when a favourite car park with the same name already exists; otherwise
		// writes to ParkInfo in Favorite.db.
		String Type = oneInfo.get(1).toString();
		String ParkName = oneInfo.get(2).toString();
		String Language = oneInfo.get(3).toString();
		
		boolean hasved = false;
		ArrayList<Map<Integer, Object>> DatasArray = new ArrayList<Map<Integer, Object>>();
		_Favorite_All _favorite_All = new _Favorite_All(this);
		DatasArray = _favorite_All.GetParkArray();
		for (Map<Integer, Object> oneData : DatasArray) {
			if (ParkName.compareTo((String) oneData.get(2)) == 0) {
				hasved = true;
				break;
			}
		}
		if (!hasved) {
				SQLiteDatabase db = null;
				Cursor c = null;
				try {
					db = openOrCreateDatabase("Favorite.db", Context.MODE_PRIVATE, null);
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
	 * 寫我的最愛 Youbike資訊 (寫入SQL)
	 * @params oneInfo	Youbike資訊
	 */
	public void WriteBikeDb(HashMap<Integer, Object> oneInfo) {
		// Skips the insert when a favourite bike station with the same name already exists;
		// otherwise writes to BikeInfo in Favorite.db.
		String Type = oneInfo.get(1).toString();
		String BikeName = oneInfo.get(2).toString();
		String Language = oneInfo.get(3).toString();
		
		boolean hasved = false;
		ArrayList<Map<Integer, Object>> DatasArray = new ArrayList<Map<Integer, Object>>();
		_Favorite_All _favorite_All = new _Favorite_All(this);
		DatasArray = _favorite_All.GetBikeArray();
		for (Map<Integer, Object> oneData : DatasArray) {
			if (BikeName.compareTo((String) oneData.get(2)) == 0) {
				hasved = true;
				break;
			}
		}

		if (!hasved) {
					SQLiteDatabase db = null;
					Cursor c = null;
					try {
						db = openOrCreateDatabase("Favorite.db", Context.MODE_PRIVATE, null);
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
	
	/**
	 * Adapter and click handler for the bus drawer list; its item count and labels come from
	 * LeftBusArray, which must be loaded first. Positions 0, 1 and 2 open route search, map stop
	 * search and transit planning; any further rows do nothing when clicked.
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
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout baselayout = null;
			if (convertView == null) {
				baselayout = (RelativeLayout) View.inflate(ctx, R.layout.left_item2, null);
			} else {
				baselayout = (RelativeLayout) convertView;
			}
			TextView ItemTv = (TextView) baselayout.findViewById(R.id.ItemTv);
			ItemTv.setText(LeftBusArray[position]);
			return baselayout;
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
		public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
			switch (position) {
				case 0://搜尋停靠站
					SwitchPage(BusInfo_RouteSelect.class);
					break;
				case 1://地圖找站牌
					SwitchPage(BusInfo_MapLocate.class);
					break;
				case 2:
					SwitchPage(TransitPlan2.class);
					break;
			}
			
		}
	}
	
	/**
	 * Sends a screen view with the given name through the application's app tracker, then passes
	 * the same name to AnalyticsUtil, so each call is reported twice through two routes.
	 */
	protected void sendGoogleAnalytics(String activityName){
        Tracker t = ((GlobalApplication) getApplication()).getTracker(GlobalApplication.TrackerName.APP_TRACKER);
        t.setScreenName(activityName);

        // 取得HitBuilders.AppViewBuilder物件,
		// build並呼叫Tracker.send()方法
		t.send(new HitBuilders.AppViewBuilder().build());
		AnalyticsUtil util = new AnalyticsUtil(this);
		util.sendGoogleAnalytics(activityName);
	}
	
	/**
	 * Uploads a file to the PostResponse endpoint under the API domain. finish ignores the
	 * response body, and updateview clears both log tables.
	 */
	public class UploadLogRequest extends AsyncUploadRequest {
		
		public UploadLogRequest(File UploadFile,String Key, String NewFileName) {
			super(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/PostResponse.aspx", UploadFile,Key, NewFileName);
		}

		@Override
		public void finish(String tmp) {

		}

		@Override
		public void updateview() {
			//把SQL Clear
			ClearDatabase();
		}
	}

	/**
	 * 取得 from HttpURLConnection
	 * GET
	 * @param urlstr			要 GET 的httpURL
	 * @return	result 			回傳html
	 */
	public String getJson(String urlstr) {
	
		// Blocking GET that returns the body only for HTTP 200; any other status, or a malformed
		// URL or I/O error, returns "". Lines are joined without separators, so "{\n\"a\":1\n}"
		// comes back as {"a":1}. It has to run off the main thread.
		String result = "";
		try {
			URL url = new URL(urlstr);
			URLConnection conn = url.openConnection();
			HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			httpConn.connect();// 抓資料
			if (httpConn.getResponseCode() == 200) {// 從伺服器讀資料
				InputStream inputStream = httpConn.getInputStream();
				StringBuilder sb = new StringBuilder();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));//InputStreamReader將位元組流轉換字元流,把InputStream轉換成Reader
				String line = null;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				result = sb.toString();
				inputStream.close();
			}
			httpConn.disconnect();// 中斷連線
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return result;
	}		
		
}
