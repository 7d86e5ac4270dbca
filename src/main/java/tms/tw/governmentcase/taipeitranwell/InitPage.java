/*
 * The home screen: it opens each of nine feature tiles on tap, and a long press marks one tile as
 * the preferred home entry, stored under DB_INDEX. It shows a four-page intro pager on first
 * launch. It keeps a scrolling message bar filled from an HTTP feed. It registers for push
 * messages and sends the token. It compares the local route-table version with the server and
 * downloads a new route database when told to. A bus-route search turns custom keypad presses into
 * SQLite queries whose rows land in ShowRouteInfos, which RouteAdapter reads each time the list
 * draws. ReadDb_RouteVar must run before VarRequest is built, because that request's URL carries
 * oldVar.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Point;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Handler;
import androidx.viewpager.widget.ViewPager;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gcm.GCMRegistrar;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.controller.CommonMethod;
import tms.tw.governmentcase.taipeitranwell.infocenter.InfoCenter;
import tms.tw.governmentcase.taipeitranwell.otherinfo.OtherInfo;
import tms.tw.governmentcase.taipeitranwell.transfer.MapActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.NewMapActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.transfer.util.SharedPreferencesApplication;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.util.AppUtils;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.model.MyViewPagerAdapter;
import tms.tw.model.ProgressBarUtil;
import tms.tw.webkit.AsyncHttpRequest;

/**
 * Relies on members inherited from MainActivity4, such as Token, firstMsg, firstMsgView and
 * isUseTopMarqueeBar. This class reads and writes them but does not declare them.
 */
public class InitPage extends MainActivity4 {
	private String TAG = this.getClass().getSimpleName();
	/**
	 * Assigned in onCreate, so it points at the most recently created home screen; anonymous
	 * listeners and inner tasks use it as their Context.
	 */
	public static Activity mActivity;

	private ViewPager viewpager;
	private LinearLayout dotLinearLayout;
	/**
	 * One dot per pager page, built by setViewPagerFocus; mPageChangeListener indexes it by page
	 * position, so its length must match the adapter's page count.
	 */
	private ImageView[] dotImageArray;
	private ImageView dotImageView;
	private TextView dot;
	private TextView pageTitle2;
	private ImageView info_icon;
	private ImageView mBlueroadBg;
	private ImageView mIntercityInfoBg;
	private ImageView mMetroBg;
	private ImageView mParkingLotBg;
	private ImageView mRoadInfoBg;
	private ImageView mBusStopBg;
	private ImageView mTaxiBg;
	private ImageView mTravelPlanBg;
	private ImageView mUbikeBg;
	private RelativeLayout mRlBusStop;
	private RelativeLayout mRlRoadInfo;
	private RelativeLayout mRlMetro;
	private RelativeLayout mRlIntercityInfo;
	private RelativeLayout mRlTravelPlan;
	private RelativeLayout mRlParkingLot;
	private RelativeLayout mRlBlueroad;
	private RelativeLayout mRlTaxi;
	private RelativeLayout mRlUbike;
	private TextView indexMarquee;

	private Button mBtnClose1;
	private Button mBtnClose2;
	private Button mBtnClose3;

	private TextView finish;

	private List<View> viewList;

	/**
	 * Both toasts are built once in onCreate, so the long-press handlers can show one and cancel
	 * that same instance 1500 ms later.
	 */
	private Toast toastSuccess;
	private Toast toastCancle;
	/**
	 * Created lazily by myBroadcastReceiver the first time a broadcast asks for it to be shown,
	 * then reused for later messages.
	 */
	private ProgressDialog mDialog;

	/* 初期化 */
	private String[] RealSelectArray01;
	/**
	 * The four arrays are indexed by RouteType; the 01 pair serves the main keypad and the 02 pair
	 * the other keypad. The Real arrays give the text used in the SQL search, and the Show arrays
	 * give the text put into indexEditText.
	 */
	private String[] RealSelectArray02;
	private String[] ShowRealArray01;
	private String[] ShowRealArray02;
	private RouteAdapter routeAdapter;
	/**
	 * Filled by RouteSortRequest from a comma-separated response; it stays null until that
	 * response arrives, and SetListLv copes with the null case.
	 */
	private String[] routeSortArray;
	/**
	 * RouteInfoArray holds every route read from the database, ShowRouteInfos is what the adapter
	 * shows, KeepRouteInfos keeps the last query result for in-memory narrowing, and
	 * RouteUserRecordArray is a working copy that updatelistview consumes while reordering by
	 * history.
	 */
	private ArrayList<HashMap<Integer, Object>> RouteInfoArray = new ArrayList<HashMap<Integer, Object>>();
	private ArrayList<HashMap<Integer, Object>> ShowRouteInfos = new ArrayList<HashMap<Integer, Object>>();
	private ArrayList<HashMap<Integer, Object>> KeepRouteInfos = new ArrayList<HashMap<Integer, Object>>();
	private ArrayList<HashMap<Integer, Object>> RouteUserRecordArray = new ArrayList<HashMap<Integer, Object>>();

	private RelativeLayout keyboardMainLayout;
	private RelativeLayout keyboardOtherLayout;
	private ImageView indexKBIcon;
	private ImageView indexBotKBIcon;
	private ImageView fingerHint;
	private EditText indexEditText;
	private TextView ClearBtn_Key1;
	/**
	 * The array sizes match the button counts the listeners handle: ten digit ids in NumBtnsClick,
	 * seven colour ids in FunBtnsClick and nine ids in FunBtns_Key2Click.
	 */
	private TextView[] NumBtns = new TextView[10];
	private TextView[] FunBtns = new TextView[7];
	private TextView[] FunBtns_Key2 = new TextView[9];
	private TextView BackKeyboardBtn;
	private TextView NextKeyboardBtn;
	private RelativeLayout init_relative;
	private ListView ListLv;
	private ImageView indexPicIV;
	private ImageView blank;

	/**
	 * True while a keypad is open; back() checks it to decide whether Back closes the keypad or
	 * leaves the screen.
	 */
	private boolean listIsOpen = false;
	/**
	 * Chooses which Real/Show array pair SetListLv indexes with RouteType; openlist sets it to
	 * true.
	 */
	private boolean isMainKeyBoard = true;
	/**
	 * The accumulated search text; SetListLv either appends KeyWord to it or replaces it with a
	 * keypad preset.
	 */
	private String SearchWord = "";
	/**
	 * Holds at most the last pressed digit, because every key listener clears it with delete(0, 4)
	 * before appending.
	 */
	private StringBuilder KeyWord = new StringBuilder();
	private Handler mHandler = new Handler();

	private _GetSqlite sqlUtil;
	/**
	 * -1 means free digit entry; the preset buttons set it to an array index (0 to 8), and
	 * SetListLv sets it back to -1 after every search.
	 */
	private int RouteType = -1;
	/**
	 * Counts keypad openings, so the finger hint appears only the first time openlist runs.
	 */
	private int showHint = 0;

	/**
	 * Set while the 400 ms slide-out timer is pending, so further scroll events don't start a
	 * second animation and timer.
	 */
	private boolean onScroll = false;

	/**
	 * isUpDate, newVar and DownloadUrl come from VarRequest's response; oldVar comes from the
	 * local Var.db.
	 */
	private String isUpDate;
	private String DownloadUrl;
	private String oldVar, newVar;
	private ProgressBarUtil pbUtil;

	private long lastPress = 0;
	private String PushType_Bulletin;
	private String PushType_MG;
	private CommonMethod mMethod;
	/**
	 * Built by getCountBack and started through getCountBackListener(true); its finish triggers a
	 * message-bar refresh.
	 */
	private CountDownTimer reflashTimer;

	/**
	 * Filled in RouteAdapter.onItemClick and passed on to the route screen by SendInformatToNext.
	 */
	private String RouteName, RouteStart, RouteEnd, RouteNtpcRid;
	private String pushType;

	/**
	 * Row of the RouteVar table: key 1 holds Type and key 2 holds VarNo.
	 */
	HashMap<Integer, Object> RouteVarInfo = new HashMap<Integer, Object>();
	private String title = "";

	/* 上傳進度訊息 */
	private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle b = intent.getExtras();
			boolean show = false;
			String message = "";
			if (b != null) {
				show = b.getBoolean("show");
				message = b.getString("message");
			}
			try {
				if (show) {
					if (mDialog == null) {
						mDialog = new ProgressDialog(InitPage.this);
					}
					if (!mDialog.isShowing()) {
						mDialog.show();
					}
					mDialog.setMessage(message);
				} else {
					if (mDialog != null && mDialog.isShowing()) {
						mDialog.dismiss();
					}
					int size = Integer.parseInt(message);
					if (size > 0) {
						toastShowLong(String.format(getString(R.string.upload_message_ok), "" + size));
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * The views must be looked up before setEvent and setBaclgroundResource use them, and
	 * setInfoViewPager needs viewpager and dotLinearLayout already assigned.
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.init_page);

		mActivity = this;
		ActivityCollector.addActivity(mActivity, InitPage.class);

		WriteActivityLog(mActivity, "Home");

		mMethod = new CommonMethod(mActivity);
		// While this flag is set, every start resets the feature switches: bus and bike on, metro,
		// train and transfer off.
		if (mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_INIT)) {
			LogK.d(TAG, "KEY_SWITCH_INIT is TRUE");
			mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_MRT, false);
			mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_BUS, true);
			mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_TRAIN, false);
			mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_TRANSFER, false);
			mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_UBIKE, true);
		}

		pageTitle2 = (TextView) findViewById(R.id.pageTitle2);
		info_icon = (ImageView) findViewById(R.id.info_icon);

		/* mainview */
		mRlBusStop = (RelativeLayout) findViewById(R.id.bus_dynamic);
		mRlRoadInfo = (RelativeLayout) findViewById(R.id.road_information);
		mRlMetro = (RelativeLayout) findViewById(R.id.metro);
		mRlIntercityInfo = (RelativeLayout) findViewById(R.id.info_city);
		mRlTravelPlan = (RelativeLayout) findViewById(R.id.travel);
		mRlParkingLot = (RelativeLayout) findViewById(R.id.parking);
		mRlBlueroad = (RelativeLayout) findViewById(R.id.blueroad);
		mRlTaxi = (RelativeLayout) findViewById(R.id.taxi);
		mRlUbike = (RelativeLayout) findViewById(R.id.bike);

		mBusStopBg = (ImageView) findViewById(R.id.bus_dynamic_bg);
		mRoadInfoBg = (ImageView) findViewById(R.id.road_information_bg);
		mMetroBg = (ImageView) findViewById(R.id.metro_bg);
		mIntercityInfoBg = (ImageView) findViewById(R.id.info_city_bg);
		mTravelPlanBg = (ImageView) findViewById(R.id.travel_bg);
		mParkingLotBg = (ImageView) findViewById(R.id.parking_bg);
		mBlueroadBg = (ImageView) findViewById(R.id.blueroad_bg);
		mTaxiBg = (ImageView) findViewById(R.id.taxi_bg);
		mUbikeBg = (ImageView) findViewById(R.id.bike_bg);

		/* marqueeview */
		indexMarquee = (TextView) findViewById(R.id.indexMarquee);

		/* viewpageview */
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		dotLinearLayout = (LinearLayout) findViewById(R.id.dotLinearLayout);

		toastSuccess = Toast.makeText(mActivity, "首頁設定成功", Toast.LENGTH_SHORT);
		toastCancle = Toast.makeText(mActivity, "首頁設定取消", Toast.LENGTH_SHORT);

		// An empty DB_INIT marks the first launch. It is set to "Arrived" right away so the intro
		// pager shows only once, and the bus tile's highlight is shown with it.
		if (SharedPreferencesApplication.getInstance(mActivity).getData("DB_INIT").equals("")) {
			SharedPreferencesApplication.getInstance(mActivity).setData("DB_INIT", "Arrived");
			setInfoViewPager();
			viewpager.setVisibility(View.VISIBLE);
			dotLinearLayout.setVisibility(View.VISIBLE);
			mBusStopBg.setVisibility(View.VISIBLE);
		} else {
			viewpager.setVisibility(View.GONE);
			dotLinearLayout.setVisibility(View.GONE);
		}
		
		// Restores the tile chosen by an earlier long press; the stored value is a code from "1"
		// to "9".
		if (!SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("")) {
			setBaclgroundResource(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX"));
		}
		
		// On API 23 and later with external storage not mounted, this path shows a toast and skips
		// the DB open and the _GetSqlite setup, so sqlUtil stays null here. The keypad listeners
		// repeat the same storage check before calling SetListLv, which needs sqlUtil.
		if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M && !Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
			Toast.makeText(getApplicationContext(), "請開啟手機設定中臺北好行之「儲存空間」存取權限，方能使用公車動態查詢功能。", Toast.LENGTH_LONG).show();
			GetPushSettings();
			GetToken();
			// CommonUtil.token is overwritten only when a registration id exists. SetTokenRequest
			// formats CommonUtil.token into its URL in its constructor, so this assignment must
			// come before it.
			if(!Token.equals("")) {
				CommonUtil.token = Token;
			}
			SetTokenRequest setTokenRequest = new SetTokenRequest();
			setTokenRequest.execute();

			/* 第一次更新訊息 */
			setFistUseMsgView();
			/* 跑馬燈Timer方法 */
			getCountBack();
			//顯示用router  keeproute用來記錄用routeinfoarray用來記錄資料庫上所有routeinfo
			routeAdapter = new RouteAdapter(mActivity);
			RealSelectArray01 = getResources().getStringArray(R.array.RealSelectArray01);
			RealSelectArray02 = getResources().getStringArray(R.array.RealSelectArray02);
			ShowRealArray01 = getResources().getStringArray(R.array.ShowRealArray01);
			ShowRealArray02 = getResources().getStringArray(R.array.ShowRealArray02);
			initMenu(0);
			setMenuEvent();
			CreateWidget();
			setEvent();
			setTitleHight();
			sendGoogleAnalytics("首頁");
		}else {
			try {
				// Opens and at once closes DB so its open path runs before _GetSqlite checks the
				// database; a failure is only printed.
				DB db = new DB(mActivity);
				db.open().close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			GetPushSettings();
			GetToken();
			if(!Token.equals("")) {
				CommonUtil.token = Token;
			}
			SetTokenRequest setTokenRequest = new SetTokenRequest();
			setTokenRequest.execute();
			sqlUtil = new _GetSqlite(mActivity);
			sqlUtil.CheckDatabase();
			/* 第一次更新訊息 */
			setFistUseMsgView();
			/* 跑馬燈Timer方法 */
			getCountBack();
			//顯示用router  keeproute用來記錄用routeinfoarray用來記錄資料庫上所有routeinfo
			routeAdapter = new RouteAdapter(mActivity);
			RealSelectArray01 = getResources().getStringArray(R.array.RealSelectArray01);
			RealSelectArray02 = getResources().getStringArray(R.array.RealSelectArray02);
			ShowRealArray01 = getResources().getStringArray(R.array.ShowRealArray01);
			ShowRealArray02 = getResources().getStringArray(R.array.ShowRealArray02);
			initMenu(0);
			setMenuEvent();
			CreateWidget();
			setEvent();
			setTitleHight();
			sendGoogleAnalytics("首頁");
			
		}

		// A "beacon_url" extra reveals an icon that forwards that URL and its title to
		// BeaconWebViewActivity.
		if(getIntent().getStringExtra("beacon_url")!=null){
			final View beacon_webview=findViewById(R.id.beacon_webview_icon);
			beacon_webview.setVisibility(View.VISIBLE);
			beacon_webview.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent =new Intent(InitPage.this,BeaconWebViewActivity.class);
					intent.putExtra("beacon_url",getIntent().getStringExtra("beacon_url"));
					intent.putExtra("beacon_title",getIntent().getStringExtra("beacon_title"));
					startActivity(intent);

				}
			});

		}
	}

	/**
	 * Rebuilds the route list. It reads the stored table version, loads all routes twice (one full
	 * copy and one working copy), starts the route-order request, orders routes by the user's
	 * history, then asks the server whether a newer route table exists.
	 */
	private void updatelistview() {
		/* 初期化 */

		pbUtil.visible();
		ReadDb_RouteVar(mActivity);
		// keeproute用來記錄用routeinfoarray用來記錄資料庫上所有routeinfo
		RouteInfoArray = sqlUtil.Get_AllRouteInfo();
		RouteUserRecordArray = sqlUtil.Get_AllRouteInfo();

		ShowRouteInfos = new ArrayList<HashMap<Integer, Object>>();
		KeepRouteInfos = new ArrayList<HashMap<Integer, Object>>();

		RouteSortRequest routeSortRequest = new RouteSortRequest();
		routeSortRequest.execute();

		SharedPreferences settingsActivity = getPreferences(MODE_PRIVATE);
		// Comma-joined recent route names, newest first, as written by Record_10_Bus_Data.
		String BusData = settingsActivity.getString("Record_10_Bus_Data", "");

		/* 使用者首頁列表展示,刪除錯誤資料 */
		if (!BusData.equals("")) {
			String[] BusArray = BusData.split(",");

			List<String> busList = new ArrayList<String>();
			for (int i = 0; i < BusArray.length; i++)
				busList.add(BusArray[i]);
			// Pulls history names to the front in history order. For example, history "307,262"
			// over routes [262, 307, 1] gives [307, 262], and the leftover loop then appends 1. A
			// history name with no matching route is skipped.
			for (int j = 0; j < busList.size(); j++) {
				for (int x = 0; x < RouteUserRecordArray.size(); x++) {
					if (RouteUserRecordArray.get(x).get(1)
							.equals(busList.get(j))) {
						ShowRouteInfos.add(RouteUserRecordArray.get(x));
						// Removing the match before break keeps each route from being added twice,
						// once here and again by the leftover loop.
						RouteUserRecordArray.remove(x);
						break;
					}
				}

			}

			// 把原本routeinfo剩下的route塞進去
			for (int z = 0; z < RouteUserRecordArray.size(); z++)
				ShowRouteInfos.add(RouteUserRecordArray.get(z));

		} else {

			for (HashMap<Integer, Object> oneRoute : RouteInfoArray) {
				ShowRouteInfos.add(oneRoute);
			}
		}

		// The adapter reads ShowRouteInfos live, so the list must be ready before it is attached.
		ListLv.setAdapter(routeAdapter);
		ListLv.setOnItemClickListener(routeAdapter);
		/* 鍵盤向下動畫 */
		ListLv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				// Scrolling the list hides whichever keypad is showing, but only when one is
				// visible.
				if (keyboardMainLayout.getVisibility() == RelativeLayout.VISIBLE
						|| keyboardOtherLayout.getVisibility() == RelativeLayout.VISIBLE) {
					if (!onScroll) {
						onScroll = true;

						Animation slideOutBot = AnimationUtils.loadAnimation(
								InitPage.mActivity, R.anim.slide_out_bottom);
						if (keyboardMainLayout.getVisibility() == RelativeLayout.VISIBLE)
							keyboardMainLayout.startAnimation(slideOutBot);
						else
							keyboardOtherLayout.startAnimation(slideOutBot);

						// Waits 400 ms so the slide-out can play, then sets the layouts GONE;
						// otherwise they would reappear when the animation ends.
						new CountDownTimer(400, 400) {
							@Override
							public void onTick(long millisUntilFinished) {}
							@Override
							public void onFinish() {
								keyboardMainLayout.setVisibility(RelativeLayout.GONE);
								keyboardOtherLayout.setVisibility(RelativeLayout.GONE);
								indexKBIcon.setVisibility(ImageView.INVISIBLE);
								indexBotKBIcon.setVisibility(ImageView.VISIBLE);
								fingerHint.setVisibility(ImageView.GONE);

								onScroll = false;
							}
						}.start();
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
			}
		});
		/* 讀取api資料，更新公車 */
		VarRequest Request = new VarRequest();
		// VarRequest's constructor reads oldVar, which ReadDb_RouteVar set at the top of this
		// method.
		Request.execute();
		pbUtil.count(50, 50);
	}

	/**
	 * Sets the title and info icon heights to one eighth of the screen height, e.g. 1920 px high
	 * gives 240 px.
	 */
	private void setTitleHight() {
		Display display = getWindowManager().getDefaultDisplay();
		Point size = new Point();
		display.getSize(size);
		int x = size.x;
		int y = size.y;

		ViewGroup.LayoutParams params = pageTitle2.getLayoutParams();
		params.height = y/8;
		pageTitle2.setLayoutParams(params);

		ViewGroup.LayoutParams params2 = info_icon.getLayoutParams();
		params2.height = y/8;
		info_icon.setLayoutParams(params2);
	}

	private void CreateWidget() {
		AddMenuBtns(0);
	}

	/**
	 * A tap opens the tile's screen. A long press toggles that tile as the home choice, using
	 * codes 1 bus, 2 road, 3 intercity, 4 travel, 5 blue road, 6 taxi, 7 bike, 8 metro and 9
	 * parking, the same codes setBaclgroundResource switches on.
	 */
	private void setEvent() {
		info_icon.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setInfoViewPager();
				viewpager.setVisibility(View.VISIBLE);
				dotLinearLayout.setVisibility(View.VISIBLE);
			}
		});
		mRlBusStop.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SwitchPage(BusInfo_RouteSelect_new.class);
			}
		});
		mRlRoadInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SwitchPage(Info_Road2.class);
			}
		});
		mRlMetro.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				changeTo_TRTC();
			}
		});
		mRlIntercityInfo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SwitchPage(Info_City.class);
			}
		});
		mRlTravelPlan.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Route planning opens only when isOnline() is true, and
				// CommonUtil.is_transfer_use_new_map picks which map screen.
				if (isOnline()) {
					WriteActivityLog(mActivity, "Bus Transfer");
					if (CommonUtil.is_transfer_use_new_map) {
						SwitchPage(NewMapActivity.class);
					} else {
						SwitchPage(MapActivity.class);
					}
				}
			}
		});
		mRlParkingLot.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AppUtils.goToAppOrDownload(InitPage.this, "tw.pma.parkinfo", "北市好停車");
			}
		});
		mRlBlueroad.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SwitchPage(OtherInfo.class);
			}
		});
		mRlTaxi.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SwitchPage(Info_Taxi.class);
			}
		});
		mRlUbike.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SwitchPage(Info_Youbike4.class);
			}
		});
		
		// If this tile's code is already stored, the choice is cleared and its highlight hidden.
		// Otherwise the code is stored and setBaclgroundResource hides every other highlight.
		// Returning true consumes the press so the tap handler does not also fire, and each toast
		// is cut off after 1500 ms.
		mRlBusStop.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("1")) {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "");
					toastCancle.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						
						@Override
						public void run() {
							toastCancle.cancel();
						}
					}, 1500);
					mBusStopBg.setVisibility(ImageView.INVISIBLE);
				}else {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "1");
					toastSuccess.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastSuccess.cancel();
						}
					}, 1500);
					setBaclgroundResource(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX"));
				}
				return true;
			}
		});
		
		mRlRoadInfo.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				if (SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("2")) {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "");
					toastCancle.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastCancle.cancel();
						}
					}, 1500);
					mRoadInfoBg.setVisibility(ImageView.INVISIBLE);
				}else {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "2");
					toastSuccess.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastSuccess.cancel();
						}
					}, 1500);
					setBaclgroundResource(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX"));
				}
				return true;
			}
		});
		
		// Unlike the other tiles, success here shows a new long toast that is not cancelled early.
		mRlIntercityInfo.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("3")) {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "");
					toastCancle.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastCancle.cancel();
						}
					}, 1500);
					mIntercityInfoBg.setVisibility(ImageView.INVISIBLE);
				}else {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "3");
					Toast.makeText(mActivity, "首頁設定成功", Toast.LENGTH_LONG).show();
					setBaclgroundResource(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX"));
				}
				return true;
			}
		});
		
		mRlTravelPlan.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("4")) {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "");
					toastCancle.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastCancle.cancel();
						}
					}, 1500);
					mTravelPlanBg.setVisibility(ImageView.INVISIBLE);
				}else {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "4");
					toastSuccess.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastSuccess.cancel();
						}
					}, 1500);
					setBaclgroundResource(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX"));
				}
				return true;
			}
		});
		
		mRlBlueroad.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("5")) {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "");
					toastCancle.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastCancle.cancel();
						}
					}, 1500);
					mBlueroadBg.setVisibility(ImageView.INVISIBLE);
				}else {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "5");
					toastSuccess.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastSuccess.cancel();
						}
					}, 1500);
					setBaclgroundResource(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX"));
				}
				return true;
			}
		});
		mRlTaxi.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("6")) {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "");
					toastCancle.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastCancle.cancel();
						}
					}, 1500);
					mTaxiBg.setVisibility(ImageView.INVISIBLE);
				}else {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "6");
					toastSuccess.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastSuccess.cancel();
						}
					}, 1500);
					setBaclgroundResource(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX"));
				}
				return true;
			}
		});
		
		mRlUbike.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("7")) {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "");
					toastCancle.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastCancle.cancel();
						}
					}, 1500);
					mUbikeBg.setVisibility(ImageView.INVISIBLE);
				}else {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "7");
					toastSuccess.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastSuccess.cancel();
						}
					}, 1500);
					setBaclgroundResource(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX"));
				}
				return true;
			}
		});
		
		mRlMetro.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("8")) {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "");
					toastCancle.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastCancle.cancel();
						}
					}, 1500);
					mMetroBg.setVisibility(ImageView.INVISIBLE);
				}else {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "8");
					toastSuccess.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastSuccess.cancel();
						}
					}, 1500);
					setBaclgroundResource(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX"));
				}
				return true;
			}
		});
		
		mRlParkingLot.setOnLongClickListener(new View.OnLongClickListener() {
			
			@Override
			public boolean onLongClick(View v) {
				if (SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX").equals("9")) {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "");
					toastCancle.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastCancle.cancel();
						}
					}, 1500);
					mParkingLotBg.setVisibility(ImageView.INVISIBLE);
				}else {
					SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "9");
					toastSuccess.show();
					Handler handler = new Handler();
					handler.postDelayed(new Runnable() {
						@Override
						public void run() {
							toastSuccess.cancel();
						}
					}, 1500);
					setBaclgroundResource(SharedPreferencesApplication.getInstance(mActivity).getData("DB_INDEX"));
				}
				return true;
			}
		});
	}

	// 點選圖示鍵盤展開 => 展出鍵盤
	private void openlist() {
		if (showHint == 0) {
			fingerHint.setVisibility(ImageView.VISIBLE); // 使用教學手指動畫出現
		}

		showHint++;
		keyboardMainLayout.setVisibility(RelativeLayout.VISIBLE);
		isMainKeyBoard = true;

		Animation am = AnimationUtils.loadAnimation(mActivity,
				R.anim.slide_in_bottom);
		keyboardMainLayout.setAnimation(am);

		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		int vHeight = dm.heightPixels; // 螢幕分辨率_垂直

		RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indexPicIV
				.getLayoutParams();
		params.setMargins(0, -(int) ((vHeight * 0.3)), 0, 0);
		indexPicIV.setLayoutParams(params);

		indexKBIcon.setVisibility(ImageView.VISIBLE);
		indexBotKBIcon.setVisibility(ImageView.INVISIBLE);
		listIsOpen = true;
	}

	/**
	 * Back is sent to back() and reported as handled; every other key goes to the parent.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret;
		switch (keyCode) {
		case KeyEvent.KEYCODE_BACK:
			back();
			ret = true;
			break;
		default:
			ret = super.onKeyDown(keyCode, event);
			break;
		}
		return ret;
	}
	// 按下top左鍵 => 設定BACK鍵行為
	@Override
	protected void back() {
		if (listIsOpen) {
			keyboardMainLayout.setVisibility(RelativeLayout.GONE);
			keyboardOtherLayout.setVisibility(RelativeLayout.GONE);
			indexKBIcon.setVisibility(ImageView.VISIBLE);
			indexBotKBIcon.setVisibility(ImageView.INVISIBLE);

			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indexPicIV
					.getLayoutParams();
			params.setMargins(0, 0, 0, 0);
			indexPicIV.setLayoutParams(params);

			listIsOpen = false;
		} else {
			super.back();
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		firstUseMsg();
		if (Global.isconnect == 0) {
			if (isOnline()) {
				if (!networkIsAccess("www.google.com")) {
					networkWebSet();
				}
				Global.isconnect = 1;
			} else {
				networkSet();
			}
		}
	}
	@Override
	protected void onResume() {
		super.onResume();
		AddTopMarqueeBar(0);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();

		SharedPreferences settingsActivity = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = settingsActivity.edit();

		editor.putString("PushTypeBulletin", CommonUtil.isPostPush_Bulletin);
		editor.putString("PushTypeMG", CommonUtil.isPostPush_MG);
		editor.commit();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	/* 顯示所搜尋的公車資訊 */
	private void SetListLv() {

		// A preset replaces the search text; otherwise the last digit is appended. For example,
		// SearchWord "2" with KeyWord "6" becomes "26".
		if (RouteType >= 0) {
			String RealStr, ShowRealStr;

			if (isMainKeyBoard == true) {
				RealStr = RealSelectArray01[RouteType];
				ShowRealStr = ShowRealArray01[RouteType];
			} else {
				RealStr = RealSelectArray02[RouteType];
				ShowRealStr = ShowRealArray02[RouteType];
			}
			indexEditText.setText(ShowRealStr);
			SearchWord = RealStr;
		} else {
			indexEditText.setText(SearchWord + KeyWord);
			SearchWord = SearchWord + KeyWord.toString();
		}

		ShowRouteInfos = new ArrayList<HashMap<Integer, Object>>();

		// The first query lists the routes named in routeSortArray, in that order. The second adds
		// routes named with the activity word, plus routes outside the listed prefixes and name
		// groups. With routeSortArray ["A","B"] the IN list is ('A','B'), and with null it becomes
		// ('').
		if (SearchWord.contains("活動")) {
			KeepRouteInfos = new ArrayList<HashMap<Integer, Object>>();
			String tempStr = "('";
			if (routeSortArray != null) {
				for (int i = 0; i < routeSortArray.length; i++) {
					tempStr = tempStr + routeSortArray[i];
					if (i != (routeSortArray.length-1))
						tempStr = tempStr + "','";
				}
			}
			tempStr = tempStr + "') ";

			KeepRouteInfos = sqlUtil
					.Get_SearchRouteInfo("SELECT Name, Name_eng, Type, Departure,Destination,Departure_eng,Destination_eng,isNTPCBus,Rid FROM Route "
							+ "WHERE NAME !='' and isDelete = 0 and NAME in "
							+ tempStr
							+ " Union All "
							+ "SELECT Name, Name_eng, Type, Departure,Destination,Departure_eng,Destination_eng,isNTPCBus,Rid FROM Route "
							+ "WHERE NAME LIKE '%活動%' or NAME !='' and isDelete = 0 and name not like '1%' and name not like '2%' and name not like '3%' and name not like '4%' and name not like '5%' "
							+ "and name not like '6%' and name not like '7%' and name not like '8%' and name not like '9%' and name not like '0%' "
							+ "and name not like '小%' and name not like '藍%' and name not like '綠%' and name not like '橘%' and name not like '紅%' "
							+ "and name not like '棕%' and name not like 'F%' "
							+ "and name not like '%市民%' and name not like '%內科%' and name not like '%%幹線%%' "
							+ "and name not like '%貓空%' and name not like '%南軟%' and name not like '%%夜%%' "
							+ "and name not like '%環狀%' and name not like '%先導%' and name not in " + tempStr);
			ShowRouteInfos = KeepRouteInfos;

			RouteType = -1;

		} else if (SearchWord.contains("內科") || SearchWord.contains("市民") || SearchWord.contains("環狀") || SearchWord.contains("先導")) { // 這幾個比較奇怪

			String key = "%" + SearchWord.substring(0, 1) + "%"
					+ SearchWord.substring(2, SearchWord.length());

			KeepRouteInfos = new ArrayList<HashMap<Integer, Object>>();
			KeepRouteInfos = sqlUtil
					.Get_SearchRouteInfo("SELECT * FROM (SELECT Name, Name_eng, Type, Departure,Destination,Departure_eng,Destination_eng,isNTPCBus,Rid FROM Route "
							+ "WHERE Name LIKE '" + SearchWord +"%' and Name !='' and isDelete = 0 ORDER BY cast(NAME as UNSIGNED)) A "
							+ " UNION ALL SELECT * FROM (SELECT Name, Name_eng, Type, Departure,Destination,Departure_eng,Destination_eng,isNTPCBus,Rid FROM Route "
							+ "WHERE Name LIKE '" + key + "' and Name not like '" + SearchWord +"%' and Name !='' and isDelete = 0 ORDER BY NAME) B");
			ShowRouteInfos = KeepRouteInfos;

			RouteType = -1;
		} else {
			// Narrows the previous result in memory by substring instead of querying again.
			if (RouteType >= 0 && KeyWord.length() != 0) {
				for (HashMap<Integer, Object> oneRoute : KeepRouteInfos) {
					String oneRouteName = oneRoute.get(1).toString();
					if (oneRouteName.contains(SearchWord)) {
						ShowRouteInfos.add(oneRoute);
					}
				}
			} else {
				// Names that start with the text come first, ordered numerically, and names that
				// merely contain it follow. For example, "26" lists 26, 260 and 262 before 226 and
				// 626.
				KeepRouteInfos = new ArrayList<HashMap<Integer, Object>>();
				KeepRouteInfos = sqlUtil
						.Get_SearchRouteInfo("SELECT * FROM (SELECT Name, Name_eng, Type, Departure,Destination,Departure_eng,Destination_eng,isNTPCBus,Rid FROM Route "
								+ "WHERE Name LIKE '"
								+ SearchWord
								+"%' and Name !='' and isDelete = 0 ORDER BY cast(NAME as UNSIGNED)) A "
								+ " UNION ALL SELECT * FROM (SELECT Name, Name_eng, Type, Departure,Destination,Departure_eng,Destination_eng,isNTPCBus,Rid FROM Route "
								+ "WHERE Name LIKE '%"
								+ SearchWord
								+"%' and Name not like '"+SearchWord+"%' and Name !='' and isDelete = 0 ORDER BY NAME) B");

				ShowRouteInfos = KeepRouteInfos;
			}
			// Resetting here makes the next digit press append to SearchWord rather than index a
			// preset.
			RouteType = -1;
		}

		ListLv.setAdapter(routeAdapter);
		ListLv.setOnItemClickListener(routeAdapter);

		/* 鍵盤向下動畫 */
		ListLv.setOnScrollListener(new AbsListView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {
				if (keyboardMainLayout.getVisibility() == RelativeLayout.VISIBLE
						|| keyboardOtherLayout.getVisibility() == RelativeLayout.VISIBLE) {
					if (!onScroll) {
						onScroll = true;

						Animation slideOutBot = AnimationUtils.loadAnimation(
								InitPage.this, R.anim.slide_out_bottom);
						if (keyboardMainLayout.getVisibility() == RelativeLayout.VISIBLE)
							keyboardMainLayout.startAnimation(slideOutBot);
						else
							keyboardOtherLayout.startAnimation(slideOutBot);

						new CountDownTimer(400, 400) {
							@Override
							public void onTick(long millisUntilFinished) {}
							@Override
							public void onFinish() {
								keyboardMainLayout.setVisibility(RelativeLayout.GONE);
								keyboardOtherLayout.setVisibility(RelativeLayout.GONE);
								indexKBIcon.setVisibility(ImageView.INVISIBLE);
								indexBotKBIcon.setVisibility(ImageView.VISIBLE);
								fingerHint.setVisibility(ImageView.GONE);

								onScroll = false;
							}
						}.start();
					}
				}
			}
			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
					int visibleItemCount, int totalItemCount) {
			}
		});
		/* 判斷搜尋結果無資料 */
		if (ShowRouteInfos.size() == 0) {
			String NoDataText = String.format(
					getString(R.string.BusInfo_NoData_Click_Report), SearchWord);
			toastShowLong(NoDataText);
		}
	}
	/* 儲存使用者搜尋資訊 */
	private void Record_10_Bus_Data(String data) {

		boolean flag = false;
		SharedPreferences settingsActivity = getPreferences(MODE_PRIVATE);
		String BusData = settingsActivity.getString("Record_10_Bus_Data", "");

		if (!BusData.equals("")) {
			String[] BusArray = BusData.split(",");

			List<String> busList = new ArrayList<String>();
			for (int i = 0; i < BusArray.length; i++)
				busList.add(BusArray[i]);
			for (int j = 0; j < busList.size(); j++) {
				if (busList.get(j).equals(data)) {
					busList.remove(j);
					busList.add(0, data);
					flag = true;
					break;
				}
			}

			int max;
			// A known name is already in busList, so ten entries are kept. A new name will be
			// prepended, so only nine old ones are kept, and the total stays ten.
			if (flag)
				max = 10;
			else
				max = 9;

			for (int k = 0; k < busList.size(); k++) {
				if (k < max) {
					if (k != 0) {
						BusData = BusData + "," + busList.get(k);
					} else {
						BusData = busList.get(k);
					}
				}
			}
			if (!flag) {
				BusData = data + "," + BusData;
			}
		} else {
			BusData = data;
		}

		SharedPreferences.Editor editor = settingsActivity.edit();
		editor.putString("Record_10_Bus_Data", BusData);
		editor.commit();
	}
	/**
	 * Sends the chosen route and the current search text to the route screen with CLEAR_TOP, under
	 * request code 111.
	 */
	private void SendInformatToNext(Class<?> cls) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("RouteName", RouteName);
		b.putString("RouteStart", RouteStart);
		b.putString("RouteEnd", RouteEnd);
		b.putString("RouteNtpcRid", RouteNtpcRid);
		b.putString("SearchWord", SearchWord);

		intent.putExtras(b);
		intent.setClass(mActivity, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivityForResult(intent, 111);
	}



	/**
	 * Orders routes by name length only: shorter first and equal lengths tied, so "5" sorts before
	 * "262".
	 */
	public class BusLineSort implements Comparator<HashMap<Integer, Object>> {
		@Override
		public int compare(HashMap<Integer, Object> data1,
						   HashMap<Integer, Object> data2) {
			return (data1.get(1).toString().length() <= data2.get(1).toString()
					.length()) ? ((data1.get(1).toString().length() < data2
					.get(1).toString().length()) ? -1 : 0) : 1;
		}
	}

	/**
	 * Var.db holds one RouteVar row. An empty table is seeded with ('Route','1'), and oldVar
	 * becomes that row's VarNo. Any exception returns silently and leaves oldVar as it was, and
	 * finally closes the cursor and database either way.
	 */
	public void ReadDb_RouteVar(Context ctx) {
		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);
			/* 表格不存在就建立 */
			db.execSQL("CREATE TABLE IF NOT EXISTS " + "RouteVar" + " ("
					+ "Type" + " Text, " + "VarNo" + " Text);");
			cursor = db.query("RouteVar", new String[] { "Type", "VarNo" },
					null, null, null, null, null);

			if (cursor.getCount() == 0) {

				String sqlstr = String
						.format("insert into %s (%s, %s) Values(%s);",
								"RouteVar", "Type", "VarNo", "'Route','1'");
				db.execSQL(sqlstr);

				cursor = db.query("RouteVar", new String[] { "Type", "VarNo" },
						null, null, null, null, null);
			}

			// If several rows exist, the loop leaves RouteVarInfo holding the last one.
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				RouteVarInfo = new HashMap<Integer, Object>();
				RouteVarInfo.put(1, cursor.getString(0));
				RouteVarInfo.put(2, cursor.getString(1));
			}
			oldVar = RouteVarInfo.get(2).toString();

		} catch (Exception e) {
			return;
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
	}

	/**
	 * The UPDATE has no WHERE clause, so every row gets Type "Route" and the new version. The
	 * values go in as bound arguments.
	 */
	public void UpDateRouteVar(Context ctx, String VarNo) {

		SQLiteDatabase db = null;
		Cursor cursor = null;
		try {
			db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);

			String sqlstr = String.format(
					"Update %s set %s = ?, %s = ?;", "RouteVar", "Type",
					"VarNo");
			db.execSQL(sqlstr, new Object[] { "Route", VarNo });
			cursor = db.query("RouteVar", new String[] { "Type", "VarNo" },
					null, null, null, null, null);
			for (int i = 0; i < cursor.getCount(); i++) {
				cursor.moveToPosition(i);
				RouteVarInfo = new HashMap<Integer, Object>();
				RouteVarInfo.put(1, cursor.getString(0));
				RouteVarInfo.put(2, cursor.getString(1));
			}

		} catch (Exception e) {
			return;
		} finally {
			if (cursor != null)
				cursor.close();
			if (db != null)
				db.close();
		}
	}
	/**
	 * Defaults to "1" for both push flags and "0" for pushType when nothing is stored, and copies
	 * the flags into CommonUtil for other screens.
	 */
	private void GetPushSettings() {
		SharedPreferences settingsActivity = getPreferences(MODE_PRIVATE);
		PushType_Bulletin = settingsActivity.getString("PushTypeBulletin", "1");
		PushType_MG = settingsActivity.getString("PushTypeMG", "1");
		pushType = settingsActivity.getString("pushType", "0");

		CommonUtil.isPostPush_Bulletin = PushType_Bulletin;
		CommonUtil.isPostPush_MG = PushType_MG;
	}
	
	/**
	 * Called after the server answers the token request; it marks pushType as "1" and saves the
	 * current flags.
	 */
	private void setPushTypeData() {
		SharedPreferences settingsActivity = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor editor = settingsActivity.edit();
		editor.putString("pushType", "1");
		editor.putString("PushTypeBulletin", PushType_Bulletin);
		editor.putString("PushTypeMG", PushType_MG);
		editor.commit();
	}
	/* 使用GCM推播推版資訊 */
	private void GetToken() {
		GCMRegistrar.checkDevice(mActivity);
		GCMRegistrar.checkManifest(mActivity);
		Token = GCMRegistrar.getRegistrationId(mActivity);

		if (Token.equals("")) {
			GCMRegistrar.register(mActivity, "YOUR_GCM_SENDER_ID");
		}
	}
	/**
	 * Creates a 30 s timer without starting it. Once started through getCountBackListener(true),
	 * each finish fetches the message bar and restarts the timer, so it repeats every 30 s.
	 */
	private void getCountBack() {
		reflashTimer = new CountDownTimer(30000, 1000) {
			@Override
			public void onTick(long millisUntilFinished) {
			}

			@Override
			public void onFinish() {
				MarqueeRequest Request = new MarqueeRequest(0);
				Request.execute();
				getCountBackListener(true);
			}
		};
	}
	private void getCountBackListener(boolean countBackFlag) {
		if (countBackFlag) {
			reflashTimer.start();
		} else {
			reflashTimer.cancel();
		}
	}
	
	/**
	 * The stored version is overwritten with the current one on every call, so only the first call
	 * after a fresh install finds it empty. That call shows firstMsgView when firstMsg is 2 and
	 * returns true; later calls return false.
	 */
	private boolean firstUseMsg() {
		boolean flagShow = true;
		
		PackageInfo pi;
		String versionNow = "";
		int versionCodeNow = 0;
		
		// get packageInfo and versionCode
		PackageManager pm = mActivity.getPackageManager();
		try {
			pi = pm.getPackageInfo(mActivity.getPackageName(), 0);
			versionNow = pi.versionName;
			versionCodeNow = pi.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		
		/* last version */
		SharedPreferences settingsActivity = getPreferences(MODE_PRIVATE);
		String version = settingsActivity.getString("version", "");
		settingsActivity.getInt("versionCode", 0);
		SharedPreferences.Editor editor = settingsActivity.edit();
		editor.putString("version", versionNow);
		editor.putInt("versionCode", versionCodeNow);
		editor.commit();
		
		if (version.equals("")) {
			if (firstMsg == 2)
				firstMsgView.setVisibility(View.VISIBLE);
			else if (firstMsg == 1) {
			}
		} else {
			flagShow = false;
		}
		return flagShow;
	}
	
	/**
	 * Reuses a cached title longer than six characters and otherwise fetches the messages again;
	 * it does nothing when the top bar is turned off.
	 */
	private void AddTopMarqueeBar(int id) {
		if (!isUseTopMarqueeBar) {
			return ;
		}
		try {
			indexMarquee.setText("");
			if (title != null && title.length() > "@error".length()) {
				setMarqueeTv();
			} else {
				MarqueeRequest Request = new MarqueeRequest(id);
				Request.execute();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Turns the feed into one string of "◎"-prefixed entries. A response containing "<head>" gives
	 * empty text, and one starting with "null" gives the default title. Otherwise "|_" separates
	 * entries and blanks are dropped, e.g. "A,_x|_B" gives "◎A,_x◎B". English mode removes "。"
	 * first.
	 */
	protected class MarqueeRequest extends MyAsyncHttpRequest {
		private String TAG = "InitPage|"
				+ this.getClass().getSimpleName();

		String Marquee = "";

		/**
		 * Only this constructor also sets the user agent; the id form does not.
		 */
		public MarqueeRequest() {
			super(HttpGetURL.GetUrl_Marquee());
			InitPage.this.SetMyUserAgent();
		}

		public MarqueeRequest(int id) {
			super(HttpGetURL.GetUrl_Marquee(id));
		}

		@Override
		public void finish(String tmp) {
			if (tmp.contains("<head>")) {
				Marquee = "";
			} else if (tmp.startsWith("null") || tmp.startsWith("\\|_")) {
				Marquee = getString(R.string.MarqueeTitle);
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
			WriteActivityLog(mActivity, "Marquee");
			splitMsgData(Marquee);
		}
	}
	
	/**
	 * Parallel arrays: index i of each holds the title, body and link of message i.
	 */
	private String[] Msg_Title, Msg_Txt, Msg_Link;

	/**
	 * For example, "◎T1,_B1,_L1◎T2" splits into ["", "T1,_B1,_L1", "T2"]. The empty piece is
	 * dropped, giving titles T1 and T2, bodies B1 and "", links L1 and "", and a title of
	 * "◎T1\n◎T2". An empty feed leaves no entries, so title keeps its earlier value.
	 */
	private void splitMsgData(String Marquee) {
		String[] Msg = Marquee.split("◎");

		if (Msg != null && Msg.length > 0) {
			ArrayList<String> arr = new ArrayList<String>();
			for (String str : Msg)
				if (!str.equals(""))
					arr.add(str);

			Msg = new String[arr.size()];
			for (int i = 0; i < Msg.length; i++)
				Msg[i] = arr.get(i).toString();

			Msg_Title = new String[Msg.length];
			Msg_Txt = new String[Msg.length];
			Msg_Link = new String[Msg.length];

			for (int i = 0; i < Msg.length; i++) {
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

			if (Msg_Title.length > 0)
				title = "◎" + Msg_Title[0];

			for (int i = 1; i < Msg_Title.length; i++) {
				title += "\n" + "◎" + Msg_Title[i];
			}
		}

		setMarqueeTv();
	}

	/**
	 * When DB_PUSH_MG is "1", the bar scrolls the titles and a tap opens InfoCenter. Otherwise it
	 * shows fixed centred text and the click handler is removed.
	 */
	private void setMarqueeTv() {
		indexMarquee.setVisibility(View.VISIBLE);
		if (SharedPreferencesApplication.getInstance(mActivity).getData("DB_PUSH_MG").equals("1")) {
			indexMarquee.setText(title);
			indexMarquee.setSelected(true);

			indexMarquee.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent intent = new Intent(getBaseContext(),InfoCenter.class);
					startActivity(intent);
				}
			});

			fadeInAndShowImage(indexMarquee);
		}else {
			indexMarquee.setText("臺北好行.臺北好行.臺北好行");
			indexMarquee.setGravity(Gravity.CENTER);
			indexMarquee.setOnClickListener(null);
		}
	}

	/**
	 * Lists the message titles; picking one opens the detail dialog for the same index.
	 */
	private void showMessageDialog() {
		AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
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
	 * An empty body falls back to showing the title, and an empty link hides the link row.
	 * Otherwise the link becomes an HTML anchor with LinkMovementMethod so it can be tapped. Any
	 * exception is ignored and no dialog appears.
	 */
	private void showMessageDialog(String Title, String Txt, String Link) {
		try {
			RelativeLayout AlertMarquee;

			AlertMarquee = (RelativeLayout) View.inflate(mActivity,
					R.layout.ctl_alert_marquee, null);
			TextView MarqueeContentTv = (TextView) AlertMarquee
					.findViewById(R.id.MarqueeContentTv);
			TextView MarqueeLinkTv = (TextView) AlertMarquee
					.findViewById(R.id.MarqueeLinkTv);
			if (Txt.compareTo("") == 0) {
				MarqueeContentTv.setText(Title);
			} else {
				MarqueeContentTv.setText(Txt);
			}
			if (Link.compareTo("") == 0) {
				MarqueeLinkTv.setVisibility(View.GONE);
			} else {
				String Url = "<a href=" + Link + ">" + getString(R.string.Link)
						+ "</a>";
				MarqueeLinkTv.setText(Html.fromHtml(Url));
				MarqueeLinkTv.setMovementMethod(LinkMovementMethod.getInstance());
			}
			AlertDialog.Builder dialog = new AlertDialog.Builder(mActivity);
			dialog.setTitle(Title);
			dialog.setView(AlertMarquee);
			dialog.setPositiveButton(getString(R.string.Close),
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
						}
					});
			dialog.show();
		} catch (Exception e) {
		}
	}

	/**
	 * Fades the view in from transparent to opaque over 2 s.
	 */
	private void fadeInAndShowImage(TextView img) {
		Animation fadeIn = new AlphaAnimation(0, 1);
		fadeIn.setInterpolator(new AccelerateInterpolator());
		fadeIn.setDuration(2000);

		fadeIn.setAnimationListener(new Animation.AnimationListener() {
			public void onAnimationEnd(Animation animation) {

			}

			public void onAnimationRepeat(Animation animation) {
			}

			public void onAnimationStart(Animation animation) {
			}
		});
		img.startAnimation(fadeIn);
	}
	
	/**
	 * Hides all nine highlights, then shows the one for the given code from 1 to 9. Any other
	 * number leaves all hidden, and a non-numeric string makes parseInt throw.
	 */
	private void setBaclgroundResource(String id){
		mBusStopBg.setVisibility(ImageView.INVISIBLE);
		mRoadInfoBg.setVisibility(ImageView.INVISIBLE);
		mIntercityInfoBg.setVisibility(ImageView.INVISIBLE);
		mTravelPlanBg.setVisibility(ImageView.INVISIBLE);
		mBlueroadBg.setVisibility(ImageView.INVISIBLE);
		mTaxiBg.setVisibility(ImageView.INVISIBLE);
		mUbikeBg.setVisibility(ImageView.INVISIBLE);
		mMetroBg.setVisibility(ImageView.INVISIBLE);
		mParkingLotBg.setVisibility(ImageView.INVISIBLE);
		int temp = Integer.parseInt(id);
		switch (temp) {
		case 1:
			mBusStopBg.setVisibility(ImageView.VISIBLE);
			break;
		case 2:
			mRoadInfoBg.setVisibility(ImageView.VISIBLE);
			break;
		case 3:
			mIntercityInfoBg.setVisibility(ImageView.VISIBLE);
			break;
		case 4:
			mTravelPlanBg.setVisibility(ImageView.VISIBLE);
			break;
		case 5:
			mBlueroadBg.setVisibility(ImageView.VISIBLE);
			break;
		case 6:
			mTaxiBg.setVisibility(ImageView.VISIBLE);
			break;
		case 7:
			mUbikeBg.setVisibility(ImageView.VISIBLE);
			break;
		case 8:
			mMetroBg.setVisibility(ImageView.VISIBLE);
			break;
		case 9:
			mParkingLotBg.setVisibility(ImageView.VISIBLE);
			break;
		default:
			break;
		}
	}
	
	/**
	 * Clears the container and adds count dots of 10x10 px with 5 px margins, with the first one
	 * focused. The returned array is what the page listener updates; the dotImageView argument is
	 * only reused as a temporary.
	 */
	public static ImageView[] setViewPagerFocus(Activity activity,
			LinearLayout dotLinearLayout, ImageView[] dotImageArray,
			ImageView dotImageView, int count) {

		dotLinearLayout.removeAllViews();
		ImageView[] views = new ImageView[count];

		for (int i = 0; i < views.length; i++) {

			dotImageView = new ImageView(activity);
			LinearLayout.LayoutParams imageViewMargins = new LinearLayout.LayoutParams(10, 10);
			imageViewMargins.setMargins(5, 5, 5, 5);
			dotImageView.setLayoutParams(imageViewMargins);
			dotImageView.setPadding(20, 0, 20, 0);
			if (i == 0) {
				dotImageView
						.setBackgroundResource(R.drawable.page_indicator_focused);
			} else {
				dotImageView.setBackgroundResource(R.drawable.page_indicator);
			}
			views[i] = dotImageView;
			dotLinearLayout.addView(views[i]);
		}
		return views;
	}
	
	/**
	 * Builds the four intro pages. The close buttons on pages one to three and the finish text on
	 * page four all hide the pager, detach its adapter and store DB_INDEX "1", so the bus tile is
	 * highlighted on the next launch.
	 */
	private void setInfoViewPager(){
		LayoutInflater inflater;
		View v1,v2,v3,v4;
		inflater = getLayoutInflater();
		v1 = inflater.inflate(R.layout.init_1, null);
		v2 = inflater.inflate(R.layout.init_2, null);
		v3 = inflater.inflate(R.layout.init_3, null);
		v4 = inflater.inflate(R.layout.init_4, null);
		
		mBtnClose1 = (Button) v1.findViewById(R.id.btn_close);
		mBtnClose1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(0);
				viewpager.setVisibility(View.GONE);
				dotLinearLayout.setVisibility(View.GONE);
				viewpager.setAdapter(null);
				SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "1");
			}
		});
		mBtnClose2 = (Button) v2.findViewById(R.id.btn_close);
		mBtnClose2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(0);
				viewpager.setVisibility(View.GONE);
				dotLinearLayout.setVisibility(View.GONE);
				viewpager.setAdapter(null);
				SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "1");
			}
		});
		mBtnClose3 = (Button) v3.findViewById(R.id.btn_close);
		mBtnClose3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(0);
				viewpager.setVisibility(View.GONE);
				dotLinearLayout.setVisibility(View.GONE);
				viewpager.setAdapter(null);
				SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "1");
			}
		});
		
		finish = (TextView) v4.findViewById(R.id.finish);
		finish.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				viewpager.setCurrentItem(0);
				viewpager.setVisibility(View.GONE);
				dotLinearLayout.setVisibility(View.GONE);
				viewpager.setAdapter(null);
				SharedPreferencesApplication.getInstance(mActivity).setData("DB_INDEX", "1");
			}
		});
		viewList = new ArrayList<View>();
		viewList.add(v1);
		viewList.add(v2);
		viewList.add(v3);
		viewList.add(v4);

		MyViewPagerAdapter adapter = new MyViewPagerAdapter(viewList);
		viewpager.setAdapter(adapter);
		viewpager.setCurrentItem(0);
		viewpager.setOnPageChangeListener(mPageChangeListener);
		dotImageArray = setViewPagerFocus(mActivity, dotLinearLayout,
				dotImageArray, dotImageView, adapter.getCount());
	}
	
	/**
	 * The last page (position 3 of four) hides the dots, and every other page focuses the dot at
	 * its own position.
	 */
	private final ViewPager.SimpleOnPageChangeListener mPageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
		@Override
		public void onPageScrollStateChanged(int state) {
			super.onPageScrollStateChanged(state);
		}
		@Override
		public void onPageScrolled(int position, float positionOffset,
				int positionOffsetPixels) {
			super.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
		@Override
		public void onPageSelected(int position) {
			super.onPageSelected(position);
			if (position == 3) {
				dotLinearLayout.setVisibility(View.INVISIBLE);
			}else {
				dotLinearLayout.setVisibility(View.VISIBLE);
			}
			for (int i = 0; i < dotImageArray.length; i++) {
				if (i == position) {
					dotImageArray[i]
							.setBackgroundResource(R.drawable.page_indicator_focused);
				} else {
					dotImageArray[i]
							.setBackgroundResource(R.drawable.page_indicator);
				}
			}
		}
	};
	
	/* 數字鍵 => 設定數字鍵監聽事件 */
	View.OnClickListener NumBtnsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			if (KeyWord.length() < 4) {
				KeyWord.delete(0, 4);

				switch (v.getId()) {
				case R.id.NumBtn1:
					KeyWord.append("1");
					break;
				case R.id.NumBtn2:
					KeyWord.append("2");
					break;
				case R.id.NumBtn3:
					KeyWord.append("3");
					break;
				case R.id.NumBtn4:
					KeyWord.append("4");
					break;
				case R.id.NumBtn5:
					KeyWord.append("5");
					break;
				case R.id.NumBtn6:
					KeyWord.append("6");
					break;
				case R.id.NumBtn7:
					KeyWord.append("7");
					break;
				case R.id.NumBtn8:
					KeyWord.append("8");
					break;
				case R.id.NumBtn9:
					KeyWord.append("9");
					break;
				case R.id.NumBtn0:
					KeyWord.append("0");
					break;
				}
				if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
					if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
						Toast.makeText(getApplicationContext(), "請開啟手機設定中臺北好行之「儲存空間」存取權限，方能使用公車動態查詢功能。", Toast.LENGTH_LONG).show();
					}else {
						SetListLv();
					}
				}else {
					SetListLv();
				}

			}
		}
	};
	
	/* 文字鍵 => 設定文字鍵監聽事件 */
	View.OnClickListener FunBtnsClick = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			KeyWord.delete(0, 4);

			switch (v.getId()) {
			case R.id.BlueBtn:
				RouteType = 2;
				break;
			case R.id.SmallBtn:
				RouteType = 4;
				break;
			case R.id.RedBtn:
				RouteType = 0;
				break;
			case R.id.BrownBtn:
				RouteType = 3;
				break;
			case R.id.GreenBtn:
				RouteType = 1;
				break;
			case R.id.OrangeBtn:
				RouteType = 5;
				break;
			case R.id.F_Btn:
				RouteType = 6;
				break;

			}
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
				if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
					Toast.makeText(getApplicationContext(), "請開啟手機設定中臺北好行之「儲存空間」存取權限，方能使用公車動態查詢功能。", Toast.LENGTH_LONG).show();
				}else {
					SetListLv();
				}
			}else {
				SetListLv();
			}
		}
	};
	
	/**
	 * Sets an index from 0 to 8 into the 02 arrays, which SetListLv reads when isMainKeyBoard is
	 * false.
	 */
	View.OnClickListener FunBtns_Key2Click = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			KeyWord.delete(0, 4);

			switch (v.getId()) {
			case R.id.CitizenBtn:
				RouteType = 0;
				break;
			case R.id.ScienceBtn:
				RouteType = 1;
				break;
			case R.id.TrunkBtn:
				RouteType = 2;
				break;
			case R.id.MaokongBtn:
				RouteType = 3;
				break;
			case R.id.SouthportBtn:
				RouteType = 4;
				break;
			case R.id.NightBtn:
				RouteType = 5;
				break;
			case R.id.RingBtn:
				RouteType = 6;
				break;
			case R.id.ActivityBtn:
				RouteType = 7;
				break;
			case R.id.LeadBtn:
				RouteType = 8;
				break;
			}
			
			if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.M) {
				if(!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())){
					Toast.makeText(getApplicationContext(), "請開啟手機設定中臺北好行之「儲存空間」存取權限，方能使用公車動態查詢功能。", Toast.LENGTH_LONG).show();
				}else {
					SetListLv();
				}
			}else {
				SetListLv();
			}
		}
	};
	
	/**
	 * Runs every 10 s. When no routes are loaded yet, it reloads them from the database, shows all
	 * of them and asks the server for the version again. The progress bar is hidden once more than
	 * one route is loaded.
	 */
	Runnable mRunnable = new Runnable() {

		@Override
		public void run() {
			if (RouteInfoArray.size() < 1) {
				ReadDb_RouteVar(mActivity);

				/* keeproute用來記錄用routeinfoarray用來記錄資料庫上所有routeinfo */
				RouteInfoArray = new _GetSqlite(mActivity).Get_AllRouteInfo();

				ShowRouteInfos = new ArrayList<HashMap<Integer, Object>>();
				KeepRouteInfos = new ArrayList<HashMap<Integer, Object>>();

				for (HashMap<Integer, Object> oneRoute : RouteInfoArray) {
					ShowRouteInfos.add(oneRoute);
				}

				ListLv.setAdapter(routeAdapter);
				ListLv.setOnItemClickListener(routeAdapter);
				VarRequest Request = new VarRequest();
				Request.execute();
			}
			if(RouteInfoArray.size()>1)
				pbUtil.invisible();

			mHandler.postDelayed(this, 10000);
		}
	};
	
	/* Route高速下載 */
	public class UpdateTask extends AsyncTask<Void, Integer, Void> {

		private String TAG = "InitPage|"
				+ this.getClass().getSimpleName();

		Context ctx;
		boolean downloaded = false;

		public UpdateTask(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			publishProgress(50);

			try {
				MyDownFileFromWeb dff = new MyDownFileFromWeb(InitPage.this,
						DownloadUrl, "Route.SQLite");
				// run() rather than start(), so that trycount tells whether the download succeeded
				dff.run();
				// A try count below 3 is read as success.
				downloaded = dff.trycount < 3;
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (downloaded)
				UpDateRouteVar(mActivity, newVar);
			
			mHandler.postDelayed(mRunnable, 0);
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			pbUtil.count(values[0], 25);
		}
	}

	/* 獲取Route詳細資訊 */
	private class RouteSortRequest extends AsyncHttpRequest {
		public RouteSortRequest() {
			super(HttpGetURL.GetUrl_BusInfo_Route_Sort());
		}

		@Override
		public void finish(String tmp) {
			routeSortArray = tmp.split(",");
		}

		@Override
		public void updateview() {
		}
	}
	
	/* 回傳資料分析 => 設定Route資訊 */
	private class VarRequest extends AsyncHttpRequest {
		private String TAG = "InitPage|"
				+ this.getClass().getSimpleName();

		public VarRequest() {
			super(String.format(HttpGetURL.GetUrl_GetSQLiteVer(), "Route",
					oldVar));
		}

		@Override
		public void finish(String tmp) {
			String[] Rows = tmp.split(",_");
			isUpDate = Rows[0];
			newVar = Rows[1];
			DownloadUrl = Rows[2];

		}

		@Override
		public void updateview() {
			try {
				// Only an answer of "1" starts the download.
				if (isUpDate != null && isUpDate.compareTo("1") == 0) {
					UpdateTask task = new UpdateTask(mActivity);
					task.execute();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/* RouteInfo Adapter 資訊格式設定 */
	private class RouteAdapter extends BaseAdapter implements
			android.widget.AdapterView.OnItemClickListener {
		Context ctx;

		public RouteAdapter(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return ShowRouteInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return ShowRouteInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout baselayout;

			// Reuses the recycled row when one is given and inflates item_route only otherwise.
			if (convertView == null) {
				baselayout = (LinearLayout) View.inflate(ctx,
						R.layout.item_route, null);
			} else {
				baselayout = (LinearLayout) convertView;
			}

			ImageView ListImg = (ImageView) baselayout
					.findViewById(R.id.ListImg);
			TextView ListTv01 = (TextView) baselayout
					.findViewById(R.id.ListTv01);
			TextView ListTv02 = (TextView) baselayout
					.findViewById(R.id.ListTv02);

			HashMap<Integer, Object> oneInfo = ShowRouteInfos.get(position);

			ListImg.setVisibility(View.GONE);
			// Key 1 is shown in "cht" mode and key 2 otherwise; keys 4 and 5 form the "start-end"
			// line.
			if(DB.lang.compareTo("cht")==0){
				ListTv01.setText(oneInfo.get(1).toString());}
			else{
				ListTv01.setText(oneInfo.get(2).toString());}
			
			ListTv02.setText(oneInfo.get(4).toString() + "-"
					+ oneInfo.get(5).toString());
			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			// 取得bustype資訊
			HashMap<Integer, Object> oneInfo = ShowRouteInfos.get(arg2);
			if(DB.lang.compareTo("cht")==0)
				RouteName = oneInfo.get(1).toString();
			else
				RouteName = oneInfo.get(2).toString();
			Record_10_Bus_Data(RouteName);

			RouteStart = oneInfo.get(4).toString();
			RouteEnd = oneInfo.get(5).toString();
			if (oneInfo.get(6).toString().compareTo("1") == 0) {
				RouteNtpcRid = oneInfo.get(7).toString();
			} else {
				RouteNtpcRid = "noData";
			}
			SendInformatToNext(BusInfo_RouteStop3.class);
		}

		/**
		 * Tells the list to redraw from the current ShowRouteInfos.
		 */
		public void UpDate() {
			this.notifyDataSetChanged();
		}
	}
	
	/**
	 * Its URL is fixed at construction from CommonUtil.token; a finished response stores the push
	 * settings with pushType "1".
	 */
	private class SetTokenRequest extends MyAsyncHttpRequest {
		private String TAG = "InitPage|" + this.getClass().getSimpleName();

		public SetTokenRequest() {
			super(String.format(HttpGetURL.GetUrl_Add_TokenData(), CommonUtil.token));
		}

		@Override
		public void finish(String tmp) {
			setPushTypeData();
		}

		@Override
		public void updateview() {

		}
	}
	
	
	/**
	 * Public and taking a View, so it can be named as a layout onClick handler; it opens the given
	 * app or its download page.
	 */
	public void changeTo_119(View v){
		AppUtils.goToAppOrDownload(this, "taipei.gov.fdapp", "視訊119");
	}

}
