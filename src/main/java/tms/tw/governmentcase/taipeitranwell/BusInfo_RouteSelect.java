/*
 * Lets the user pick a bus route by tapping category and digit keys on one of two on-screen
 * keyboards, filters a route list read from a local SQLite file, and opens the chosen route's next
 * page with its details passed in an Intent bundle. Each key handler updates the shared RouteType
 * and KeyWord state and then calls SetListLv, which rebuilds ShowRouteInfos for RouteAdapter to
 * read. In the background, VarRequest sends the stored route-data version to the server; when the
 * reply asks for an update, UpdateTask downloads a new database and reloads RouteInfoArray.
 * MsgRequest fetches a notice and shows it as text or as a web page. ReadDb_RouteVar must run
 * before each VarRequest is built, because its constructor reads oldVar, and both are repeated
 * every ten minutes while the page is in the foreground.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.DB;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;
import tms.tw.webkit.AsyncHttpRequest;

public class BusInfo_RouteSelect extends MainActivity {
	private DB db;
	private RouteAdapter routeAdapter;
	private _Routes _Routes;
	private TextView RouteNameTv, msgTv, EmptyTv;
	private WebView msgWv;
	private ImageView msgIv, AboutBtn;
	private ListView ListLv;
	private RelativeLayout RouteListLayout, loadingLayout;
	private ImageView[] NumBtns = new ImageView[10];	// 數字按鈕
	private ImageView[] FunBtns = new ImageView[8];	// 功能按鈕
	private ImageView ClearBtn_Key1, NextKeyboardBtn;
	private ImageView[] NumBtns_Key2 = new ImageView[10];	// 數字按鈕
	private ImageView[] FunBtns_Key2 = new ImageView[8];	// 功能按鈕
	private ImageView ClearBtn_Key2, BackKeyboardBtn;
	private Bitmap BgBitmap;
	private ImageView busStopBtn, routingBtn;
	private ProgressBar mProgressBar;
	private TextView mProgressPercent;
	private ProgressBarUtil pbUtil;
	private LinearLayout KeyBtnsLayout01, KeyBtnsLayout02;
	private String isUpDate;
	/**
	 * Each route map uses integer keys: 1 Chinese name, 2 English name, 3 category type, 4 start,
	 * 5 end, 6 flag and 7 the Ntpc id, as read by RouteAdapter and SetListLv.
	 */
	private ArrayList<HashMap<Integer, Object>> RouteInfoArray = new ArrayList<HashMap<Integer, Object>>();	// 自SQLite擷取的路線資訊陣列
	private ArrayList<HashMap<Integer, Object>> ShowRouteInfos = new ArrayList<HashMap<Integer, Object>>();	// 篩選後的路線資訊陣列
	/**
	 * Holds the result of the last category or prefix pass, so that digits typed after a category
	 * narrow this list instead of the full RouteInfoArray.
	 */
	private ArrayList<HashMap<Integer, Object>> KeepRouteInfos = new ArrayList<HashMap<Integer, Object>>();	// 篩選後的路線資訊陣列	-	保留給Route分類輔助用
	/**
	 * RouteName, RouteStart, RouteEnd and RouteNtpcRid are set only in onItemClick; until a route
	 * is tapped they are null, and SendInformatToNext puts them in the bundle as they are.
	 */
	private String  RouteName, RouteEnd, RouteStart, RouteNtpcRid, DownloadUrl;
	
	private Http http;
	/**
	 * oldVar is the version read from Var.db and sent in the version query; newVar is the server's
	 * version, written to Var.db only after a successful download.
	 */
	private String oldVar, newVar;
	HashMap<Integer, Object> RouteVarInfo = new HashMap<Integer, Object>();
	private String[] RealSelectArray01;	// SQLite搜尋路線名稱依據字首
	private String[] RealSelectArray02;	// SQLite搜尋路線名稱依據字首
	private String[] ShowRealArray01;	// 顯示路線名稱依據字首
	private String[] ShowRealArray02;	// 顯示路線名稱依據字首
	/**
	 * The string matched against route names: the category prefix plus the typed digits, or the
	 * digits alone when no category is chosen.
	 */
	private String SearchWord = "0";
	/**
	 * Digits typed so far; the number-key handlers never let it grow past 4 characters.
	 */
	private StringBuilder KeyWord = new StringBuilder();
	private Handler mHandler = new Handler();
	/**
	 * RouteType is -1 or 0 to 7, and 0 to 7 is used directly as an index into both prefix-array
	 * pairs.
	 */
	private int menu_upload = 1, RouteType = -1;	// RouteType : 記錄鍵盤選項，若為-1代表直接使用關鍵字來搜尋路線

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout01);

		// 初始化
		routeAdapter = new RouteAdapter(this);
		// The four arrays are indexed by RouteType 0 to 7, so each needs at least 8 entries; the
		// 01 pair serves the first keyboard and the 02 pair the second.
		_Routes = new _Routes(BusInfo_RouteSelect.this);
		RealSelectArray01 = getResources().getStringArray(R.array.RealSelectArray01);	// 取得SQLite搜尋路線名稱依據字首
		RealSelectArray02 = getResources().getStringArray(R.array.RealSelectArray02);	// 取得SQLite搜尋路線名稱依據字首
		ShowRealArray01 = getResources().getStringArray(R.array.ShowRealArray01);	// 取得顯示路線名稱依據字首
		ShowRealArray02 = getResources().getStringArray(R.array.ShowRealArray02);	// 取得顯示路線名稱依據字首

		// 設定
		CreateWidget();
		// SetEvent must follow CreateWidget, because it loops over the button arrays that
		// CreateWidget fills.
		SetEvent();
		// Must run before the VarRequest below is constructed, since that constructor formats
		// oldVar into its URL.
		ReadDb_RouteVar(BusInfo_RouteSelect.this);
		// The full route list is read once here; all filtering works on this in-memory copy until
		// UpdateTask reloads it.
		RouteInfoArray = new _GetSqlite(BusInfo_RouteSelect.this).Get_AllRouteInfo();

		// [AsyncHttpRequest] 取得Route最新的RouteVar
		VarRequest Request = new VarRequest();
		Request.execute();

		// [AsyncHttpRequest] 取得最新公告
		MsgRequest msgRequest = new MsgRequest();
		msgRequest.execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// BgBitmap was decoded in CreateWidget and is released when the page is destroyed.
		BgBitmap.recycle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean result = false;
		// The back key is consumed and handled by back(), the same action as the top bar's left
		// button.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
			result = true;
		} else
			result = super.onKeyDown(keyCode, event);
		return result;
	}
	
	private void back() {
		// 清單顯示時關閉清單並重置搜尋條件，否則結束頁面
		if (RouteListLayout.getVisibility() == View.VISIBLE) {
			RouteType = -1;	// 初始化RouteType
			// KeyWord never holds more than 4 characters, so delete(0, 4) empties it;
			// StringBuilder.delete clamps the end to the current length, so for example "37" also
			// becomes "".
			KeyWord.delete(0, 4);	// 初始化KeyWord
			RouteListLayout.setVisibility(RelativeLayout.INVISIBLE);

		} else
			BusInfo_RouteSelect.this.finish();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// With zero delay the runnable runs as soon as the page resumes; on first start this
		// repeats the two requests already made in onCreate.
		mHandler.postDelayed(mRunnable, 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removing the callback stops the ten-minute cycle while the page is in the background;
		// onResume starts it again.
		mHandler.removeCallbacks(mRunnable);
	}

	Runnable mRunnable = new Runnable() {
		// [AsyncHttpRequest] 每10分鐘重新取得Route最新的RouteVar與最新公告
		public void run() {
			// Re-reads the version so that the next VarRequest uses any value written by
			// UpDateRouteVar since the last check.
			BusInfo_RouteSelect.this.ReadDb_RouteVar(BusInfo_RouteSelect.this);
			VarRequest Request = new VarRequest();
			Request.execute();
			
			MsgRequest msgRequest = new MsgRequest();
			msgRequest.execute();
			
			// 10*60*1000 = 600000 ms; the runnable reposts itself, so it keeps repeating until
			// onPause removes it.
			mHandler.postDelayed(this, 10*60*1000);
		}
	};

	class MsgRequest extends AsyncHttpRequest {
		/**
		 * i is 1 for a text notice and 2 for a URL; finish sets it and updateview reads it.
		 */
		int i;
		String msg, url;

		public MsgRequest() {
			super(HttpGetURL.GetUrl_BusInfo());
		}

		@Override
		public void finish(String tmp) {
			// The reply is fields separated by ",_": a type code followed by the content, so a
			// reply such as "1,_text" shows "text" as a plain notice.
			String[] Rows = tmp.split(",_");
			if (Rows[0].equals("1")) {	// MSG
				i = 1;
				msg = Rows[1];
			} else if (Rows[0].equals("2")) {	// URL
				i = 2;
				url = Rows[1];
			} else {	// 其他狀況一律當作內容為空的MSG
				i = 1;
				msg = "";
			}
		}

		@Override
		public void updateview() {
			switch (i) {
			case 1:	// MSG
				// A null msg leaves the text view unchanged, but the web and image views are still
				// hidden.
				if (msg != null) {
					msgTv.setVisibility(TextView.VISIBLE);
					msgTv.setText(msg);
				}
				msgWv.setVisibility(WebView.GONE);
				msgIv.setVisibility(ImageView.GONE);
				break;
			case 2:	// URL
				if (url != null) {
					// The page is shown with JavaScript and zoom turned off, fitted to the view's
					// width through wide viewport and overview mode, on a transparent background.
					msgWv.getSettings().setJavaScriptEnabled(false);
					msgWv.getSettings().setBuiltInZoomControls(false);// 不要webView的控制
					msgWv.getSettings().setSupportZoom(false);
					msgWv.getSettings().setUseWideViewPort(true);
					msgWv.getSettings().setLoadWithOverviewMode(true);
					msgWv.setBackgroundColor(getResources().getColor(R.color.transparent));
					msgWv.getSettings().setSavePassword(false);
					msgWv.loadUrl(url);
					msgWv.setVisibility(WebView.VISIBLE);
				}
				msgIv.setVisibility(ImageView.GONE);
				msgTv.setVisibility(TextView.GONE);
				break;
			}
		}
	}

	private void CreateWidget() {
		// 設定TopBar
		setTopBar(MyMessageId.BUS);
		addTitleBar();	// addView標題
		setLeftBtnOnClick(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				back();
			}
		});

		// isDirection() true selects the portrait layout; the landscape branch also adds the
		// left-side menus.
		if (isDirection()) {
			// 直向布局
			SetPortLayout();
		} else {
			// 橫向布局
			SetLandLayout();
			AddLeft1MenuBtns();
			AddLeft2Menu_SearchStop2();
		}
		
		// 置入內容
		EmptyTv = (TextView) findViewById(R.id.EmptyTv);
		RouteNameTv = (TextView) findViewById(R.id.RouteNameTv);
		ListLv = (ListView) findViewById(R.id.ListLv);
		msgTv = (TextView) findViewById(R.id.msgtv);
		msgTv.setText("");
		msgIv = (ImageView) findViewById(R.id.msgiv);
		msgWv = (WebView) findViewById(R.id.msgwv);
		RouteListLayout = (RelativeLayout) findViewById(R.id.RouteListLayout);
		RouteListLayout.setVisibility(RelativeLayout.INVISIBLE);
		NumBtns[0] = (ImageView) findViewById(R.id.NumBtn0);
		NumBtns[1] = (ImageView) findViewById(R.id.NumBtn1);
		NumBtns[2] = (ImageView) findViewById(R.id.NumBtn2);
		NumBtns[3] = (ImageView) findViewById(R.id.NumBtn3);
		NumBtns[4] = (ImageView) findViewById(R.id.NumBtn4);
		NumBtns[5] = (ImageView) findViewById(R.id.NumBtn5);
		NumBtns[6] = (ImageView) findViewById(R.id.NumBtn6);
		NumBtns[7] = (ImageView) findViewById(R.id.NumBtn7);
		NumBtns[8] = (ImageView) findViewById(R.id.NumBtn8);
		NumBtns[9] = (ImageView) findViewById(R.id.NumBtn9);
		FunBtns[0] = (ImageView) findViewById(R.id.BlueBtn);
		FunBtns[1] = (ImageView) findViewById(R.id.SmallBtn);
		FunBtns[2] = (ImageView) findViewById(R.id.CitizenBtn);
		FunBtns[3] = (ImageView) findViewById(R.id.RedBtn);
		FunBtns[4] = (ImageView) findViewById(R.id.BrownBtn);
		FunBtns[5] = (ImageView) findViewById(R.id.GreenBtn);
		FunBtns[6] = (ImageView) findViewById(R.id.OrangeBtn);
		FunBtns[7] = (ImageView) findViewById(R.id.F_Btn);
		ClearBtn_Key1 = (ImageView) findViewById(R.id.ClearBtn);
		NextKeyboardBtn = (ImageView) findViewById(R.id.NextKeyboardBtn);
		NumBtns_Key2[0] = (ImageView) findViewById(R.id.NumBtn0_Key2);
		NumBtns_Key2[1] = (ImageView) findViewById(R.id.NumBtn1_Key2);
		NumBtns_Key2[2] = (ImageView) findViewById(R.id.NumBtn2_Key2);
		NumBtns_Key2[3] = (ImageView) findViewById(R.id.NumBtn3_Key2);
		NumBtns_Key2[4] = (ImageView) findViewById(R.id.NumBtn4_Key2);
		NumBtns_Key2[5] = (ImageView) findViewById(R.id.NumBtn5_Key2);
		NumBtns_Key2[6] = (ImageView) findViewById(R.id.NumBtn6_Key2);
		NumBtns_Key2[7] = (ImageView) findViewById(R.id.NumBtn7_Key2);
		NumBtns_Key2[8] = (ImageView) findViewById(R.id.NumBtn8_Key2);
		NumBtns_Key2[9] = (ImageView) findViewById(R.id.NumBtn9_Key2);
		FunBtns_Key2[0] = (ImageView) findViewById(R.id.ScienceBtn);
		FunBtns_Key2[1] = (ImageView) findViewById(R.id.TrunkBtn);
		FunBtns_Key2[2] = (ImageView) findViewById(R.id.MaokongBtn);
		FunBtns_Key2[3] = (ImageView) findViewById(R.id.SouthportBtn);
		FunBtns_Key2[4] = (ImageView) findViewById(R.id.NightBtn);
		FunBtns_Key2[5] = (ImageView) findViewById(R.id.RingBtn);
		FunBtns_Key2[6] = (ImageView) findViewById(R.id.ActivityBtn);
		FunBtns_Key2[7] = (ImageView) findViewById(R.id.FunSN_Btn);
		ClearBtn_Key2 = (ImageView) findViewById(R.id.ClearBtn_Key2);
		BackKeyboardBtn = (ImageView) findViewById(R.id.BackKeyboardBtn);
		// The title bar's right button is reused as the About button.
		AboutBtn = TitleBarRightBtn;
		AboutBtn.setImageResource(R.drawable.icon_about);
		AboutBtn.setVisibility(ImageView.VISIBLE);
		BgBitmap = GetBitmap(R.drawable.appbg);
		((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
		setTitleBarTitle(getString(R.string.Title_RouteSelect));
		busStopBtn = (ImageView) findViewById(R.id.BusStop);
		routingBtn = (ImageView) findViewById(R.id.Routing);
		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar2);
		mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2);
		loadingLayout = (RelativeLayout) findViewById(R.id.LoadingLayout);
		
		//--------------------------------------------------------------------------------------
		// 處理"更新路線資料庫"的ProgressBar事件
		pbUtil = new ProgressBarUtil(mProgressBar, mProgressPercent, loadingLayout);

		//--------------------------------------------------------------------------------------
		AddMenuBtns(-1);
	}

	private void SetPortLayout() {
		View Content = View.inflate(this, R.layout.ctl_route_select, null);	// 路線選擇內容
		((ViewGroup) findViewById(R.id.ContentLayout)).addView(Content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		RelativeLayout KeyboardLayout = (RelativeLayout) findViewById(R.id.KeyboardLayout);	// 只作為鍵盤的全局設定使用
		// Bottom padding is 0.85% of the screen height, e.g. vHeight 1920 gives (int) 16.32 = 16
		// px.
		KeyboardLayout.setPadding(0, 0, 0, (int)(vHeight*0.0085));	// 與螢幕底部的空白高度
		KeyBtnsLayout01 = (LinearLayout) View.inflate(this, R.layout.ctl_keyboard01, null);
		KeyboardLayout.addView(KeyBtnsLayout01, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		KeyBtnsLayout02 = (LinearLayout) View.inflate(this, R.layout.ctl_keyboard02, null);
		KeyboardLayout.addView(KeyBtnsLayout02, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// The second keyboard starts hidden; which keyboard is visible later decides which prefix
		// arrays SetListLv reads.
		KeyBtnsLayout02.setVisibility(ImageView.GONE);
	}
	
	private void SetLandLayout() {
		View Content = View.inflate(this, R.layout.ctl_route_select, null);	// 路線選擇內容
		((ViewGroup) findViewById(R.id.ContentLayout)).addView(Content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		((ListView) findViewById(R.id.LeftList2)).setVisibility(ListView.GONE);
		((LinearLayout) findViewById(R.id.Left_KeyboardLayout)).setVisibility(LinearLayout.VISIBLE);
		RelativeLayout KeyboardLayout = (RelativeLayout) findViewById(R.id.KeyboardLayout);	// 只作為鍵盤的全局設定使用
		KeyBtnsLayout01 = (LinearLayout) View.inflate(this, R.layout.ctl_keyboard01, null);
		KeyboardLayout.addView(KeyBtnsLayout01, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		KeyBtnsLayout02 = (LinearLayout) View.inflate(this, R.layout.ctl_keyboard02, null);
		KeyboardLayout.addView(KeyBtnsLayout02, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		KeyBtnsLayout02.setVisibility(ImageView.GONE);
	}
	
	private void SetEvent() {
		for(ImageView oneIv : NumBtns)
			oneIv.setOnClickListener(NumBtnsClick);
		for(ImageView oneIv : FunBtns)
			oneIv.setOnClickListener(FunBtnsClick);
		for(ImageView oneIv : NumBtns_Key2)
			oneIv.setOnClickListener(NumBtns_Key2Click);
		for(ImageView oneIv : FunBtns_Key2)
			oneIv.setOnClickListener(FunBtns_Key2Click);

		busStopBtn.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Passes whichever route was last tapped, or nulls if none has been tapped
					// yet.
					SendInformatToNext(BusInfo_MapLocate.class);
				}
			}
		);
		routingBtn.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SendInformatToNext(TransitPlan2.class);
				}
			}
		);
		AboutBtn.setOnClickListener(
			new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					SendInformatToNext(BusInfo_Service.class);
				}
			}
		);
		// 下一頁
		NextKeyboardBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Switching keyboards clears the search and the list, because the same RouteType
				// number names a different category on the other keyboard.
				RouteType = -1;	// 初始化RouteType
				KeyWord.delete(0, 4);	// 初始化KeyWord
				ShowRouteInfos = new ArrayList<HashMap<Integer, Object>>();
				routeAdapter.UpDate();
				KeyBtnsLayout01.setVisibility(ImageView.GONE);
				KeyBtnsLayout02.setVisibility(ImageView.VISIBLE);
				RouteListLayout.setVisibility(RelativeLayout.INVISIBLE);
			}
		});
		// 上一頁
		BackKeyboardBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RouteType = -1;	// 初始化RouteType
				KeyWord.delete(0, 4);	// 初始化KeyWord
				ShowRouteInfos = new ArrayList<HashMap<Integer, Object>>();
				routeAdapter.UpDate();
				KeyBtnsLayout01.setVisibility(ImageView.VISIBLE);
				KeyBtnsLayout02.setVisibility(ImageView.GONE);
				RouteListLayout.setVisibility(RelativeLayout.INVISIBLE);
			}
		});
		// 清除Key1MatchBtn
		ClearBtn_Key1.setOnClickListener(new View.OnClickListener() {
			// Clearing resets the search and hides the list, but ShowRouteInfos keeps its entries
			// until the next key press rebuilds it.
			@Override
			public void onClick(View v) {
				RouteType = -1;	// 初始化RouteType
				KeyWord.delete(0, 4);	// 初始化KeyWord
				RouteListLayout.setVisibility(RelativeLayout.INVISIBLE);
			}
		});
		// 清除Key2MatchBtn
		ClearBtn_Key2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				RouteType = -1;	// 初始化RouteType
				KeyWord.delete(0, 4);	// 初始化KeyWord
				RouteListLayout.setVisibility(RelativeLayout.INVISIBLE);
			}
		});
	}
	
	// :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
	/**	以Bundle KEY方式，傳遞路線資訊到下一頁面。	*/
	// ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
	private void SendInformatToNext(Class<?> cls) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("RouteName", RouteName);
		b.putString("RouteStart", RouteStart);
		b.putString("RouteEnd", RouteEnd);
		b.putString("RouteNtpcRid", RouteNtpcRid);
		intent.putExtras(b);
		intent.setClass(BusInfo_RouteSelect.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);  ///	若目標頁面已在堆疊中，則清除其上方的頁面並回到該頁面
		startActivity(intent);	///	呼叫Intent動作
	}
	
	View.OnClickListener NumBtnsClick = new View.OnClickListener() {
		public void onClick(View v) {
			// A fifth digit is ignored completely, and the list is not refreshed either.
			if (KeyWord.length() < 4) {	// 最多只能輸入4位數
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
				// Filtering runs after every accepted digit, so the list narrows as each key is
				// pressed.
				SetListLv();
			}
		}
	};
	
	View.OnClickListener FunBtnsClick = new View.OnClickListener() {
		public void onClick(View v) {
			// Choosing a category drops any digits typed so far, so the new search starts from the
			// category alone.
			KeyWord.delete(0, 4);	// 初始化KeyWord
			switch (v.getId()) {
			case R.id.BlueBtn:
				// Values 0 to 7 follow the order of the FunBtns array and index RealSelectArray01
				// and ShowRealArray01.
				RouteType = 0;
				break;
			case R.id.SmallBtn:
				RouteType = 1;
				break;
			case R.id.CitizenBtn:
				RouteType = 2;
				break;
			case R.id.RedBtn:
				RouteType = 3;
				break;
			case R.id.BrownBtn:
				RouteType = 4;
				break;
			case R.id.GreenBtn:
				RouteType = 5;
				break;
			case R.id.OrangeBtn:
				RouteType = 6;
				break;
			case R.id.F_Btn:
				RouteType = 7;
				break;
			}
			SetListLv();
		}
	};
	
	View.OnClickListener NumBtns_Key2Click = new View.OnClickListener() {
		public void onClick(View v) {
			if (KeyWord.length() < 4) {	// 最多只能輸入4位數
				switch (v.getId()) {
				case R.id.NumBtn1_Key2:
					KeyWord.append("1");
					break;
				case R.id.NumBtn2_Key2:
					KeyWord.append("2");
					break;
				case R.id.NumBtn3_Key2:
					KeyWord.append("3");
					break;
				case R.id.NumBtn4_Key2:
					KeyWord.append("4");
					break;
				case R.id.NumBtn5_Key2:
					KeyWord.append("5");
					break;
				case R.id.NumBtn6_Key2:
					KeyWord.append("6");
					break;
				case R.id.NumBtn7_Key2:
					KeyWord.append("7");
					break;
				case R.id.NumBtn8_Key2:
					KeyWord.append("8");
					break;
				case R.id.NumBtn9_Key2:
					KeyWord.append("9");
					break;
				case R.id.NumBtn0_Key2:
					KeyWord.append("0");
					break;
				}
				SetListLv();
			}
		}
	};
	
	View.OnClickListener FunBtns_Key2Click = new View.OnClickListener() {
		public void onClick(View v) {
			// The same 0 to 7 numbering is used on the second keyboard, but SetListLv reads it
			// from the 02 arrays.
			KeyWord.delete(0, 4);	// 初始化KeyWord
			switch (v.getId()) {
			case R.id.ScienceBtn:
				RouteType = 0;
				break;
			case R.id.TrunkBtn:
				RouteType = 1;
				break;
			case R.id.MaokongBtn:
				RouteType = 2;
				break;
			case R.id.SouthportBtn:
				RouteType = 3;
				break;
			case R.id.NightBtn:
				RouteType = 4;
				break;
			case R.id.RingBtn:
				RouteType = 5;
				break;
			case R.id.ActivityBtn:
				RouteType = 6;
				break;
			case R.id.FunSN_Btn:
				RouteType = 7;
				break;
			}
			SetListLv();
		}
	};
	
	private void SetListLv() {
		// 顯示清單
		if (RouteListLayout.getVisibility() == RelativeLayout.INVISIBLE) {
			// The list slides down from 300 px above over 500 ms, only when it was hidden, so
			// repeated key presses do not replay the animation.
			Animation anim = new TranslateAnimation(0f, 0f, -300f, 0f);
			anim.setDuration(500);
			RouteListLayout.setAnimation(anim);
			RouteListLayout.setVisibility(RelativeLayout.VISIBLE);
		}

		String RealStr = "";// 轉譯後的依據字首
		String ShowRealStr = "";// 轉譯後的依據字首
		if (RouteType >= 0) {
			// The visible keyboard picks the array pair; e.g. RouteType 3 while the second
			// keyboard is shown reads RealSelectArray02[3] and ShowRealArray02[3].
			if (KeyBtnsLayout01.getVisibility() == ImageView.VISIBLE) {
				RealStr = RealSelectArray01[RouteType];
				ShowRealStr = ShowRealArray01[RouteType];
			} else {
				RealStr = RealSelectArray02[RouteType];
				ShowRealStr = ShowRealArray02[RouteType];
			}
			RouteNameTv.setText(ShowRealStr + " " + KeyWord);
			SearchWord = RealStr + KeyWord;
		} else {
			RouteNameTv.setText(KeyWord);
			SearchWord = KeyWord.toString();
		}
		ShowRouteInfos = new ArrayList<HashMap<Integer, Object>>();
		// The "其它" category compares the type field under key 3 for an exact match instead of
		// searching names; any typed digits clear the result on each pass, so this category lists
		// routes only while KeyWord is empty.
		if (RealStr.compareTo("其它") == 0) { // 路線分類之"其它"
			for (HashMap<Integer, Object> oneRoute : RouteInfoArray) {
				String Type = oneRoute.get(3).toString();
				if (Type.compareTo(RealStr) == 0) {
					ShowRouteInfos.add(oneRoute);
				}
				if (KeyWord.length() != 0) {
					ShowRouteInfos.clear();
				}
			}
		} else {
			// Category plus digits: digits are matched anywhere in the names kept by the category
			// pass, e.g. KeyWord "2" keeps kept routes whose name contains "2" at any position.
			if (RouteType >= 0 && KeyWord.length() != 0) {
				// 在已篩選的路線分類中以關鍵字再篩選
				for (HashMap<Integer, Object> oneRoute : KeepRouteInfos) {
					String oneRouteName = oneRoute.get(1).toString();// 取得個別路線名稱
					if (oneRouteName.contains(KeyWord)) {
						ShowRouteInfos.add(oneRoute);
					}
				}
			} else {
				// Category without digits: names containing the category prefix are collected, and
				// the result is saved in KeepRouteInfos so later digits narrow it.
				if (RouteType >= 0) { // 路線分類keep
					KeepRouteInfos = new ArrayList<HashMap<Integer, Object>>();
					for (HashMap<Integer, Object> oneRoute : RouteInfoArray) {
						String RouteName = oneRoute.get(1).toString();
						if (RouteName.contains(SearchWord)) {
							ShowRouteInfos.add(oneRoute);
						}
					}
					// Both fields now point to one list; the next call assigns ShowRouteInfos a
					// new list before adding, so the kept list is not altered by later filtering.
					KeepRouteInfos = ShowRouteInfos;
				} else { // 路線分類keep關閉，以字首比對路線名稱
					KeepRouteInfos = new ArrayList<HashMap<Integer, Object>>();// 初始化
					// No category: a case-insensitive match at the start of the name, e.g.
					// SearchWord "30" matches "307" but not "230".
					Pattern p = Pattern.compile("^" + SearchWord,
							Pattern.CASE_INSENSITIVE);
					for (HashMap<Integer, Object> oneRoute : RouteInfoArray) {
						String RouteName = oneRoute.get(1).toString();
						if (p.matcher(RouteName).find()) {
							ShowRouteInfos.add(oneRoute);
						}
					}
					KeepRouteInfos = ShowRouteInfos;// keep
				}
			}
		}

		// Setting the adapter again makes the ListView reread ShowRouteInfos, which this method
		// has just replaced with a new list.
		ListLv.setAdapter(routeAdapter);
		ListLv.setOnItemClickListener(routeAdapter);
		// An empty result shows the report message built from the category label and digits; with
		// no category ShowRealStr is "", so the label begins with a space.
		if (ShowRouteInfos.size() == 0) {
			EmptyTv.setText(String.format(
					getString(R.string.BusInfo_NoData_Click_Report), ShowRealStr
					+ " " + KeyWord));
			EmptyTv.setVisibility(TextView.VISIBLE);
		} else
			EmptyTv.setVisibility(TextView.GONE);
	}
	
	/**
	 * The adapter reads the outer ShowRouteInfos directly, so each reassignment of that field must
	 * be followed by setAdapter or UpDate for the list to show it.
	 */
	private class RouteAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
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
			// Reuses a recycled row view when the ListView offers one, and inflates a new row only
			// otherwise.
			if (convertView == null)
				baselayout = (LinearLayout) View.inflate(ctx, R.layout.item_route, null);
			else
				baselayout = (LinearLayout) convertView;

			ImageView ListImg = (ImageView) baselayout.findViewById(R.id.ListImg);
			TextView ListTv01 = (TextView) baselayout.findViewById(R.id.ListTv01);
			TextView ListTv02 = (TextView) baselayout.findViewById(R.id.ListTv02);
			HashMap<Integer, Object> oneInfo = ShowRouteInfos.get(position);
			// The row icon is hidden on every row.
			ListImg.setVisibility(ImageView.GONE);
			//oneInfo.get(1) : RouteNameCHT
			//oneInfo.get(2) : RouteNameEN
			//oneInfo.get(4) : RouteStart
			//oneInfo.get(5) : RouteEnd
			//oneInfo.get(6) : 為"1"時才有RouteNtpcRid
			//oneInfo.get(7) : RouteNtpcRid
			if(DB.lang.compareTo("cht")==0){
				ListTv01.setText(oneInfo.get(1).toString());
			}else{
				ListTv01.setText(oneInfo.get(2).toString());
			}
			ListTv02.setText(oneInfo.get(4).toString() + "-" + oneInfo.get(5).toString());

			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			HashMap<Integer, Object> oneInfo = ShowRouteInfos.get(arg2);

			if(DB.lang.compareTo("cht")==0){
				RouteName = oneInfo.get(1).toString();
			}else{
				RouteName = oneInfo.get(2).toString();
			}
			RouteStart = oneInfo.get(4).toString();
			RouteEnd = oneInfo.get(5).toString();
			// The Ntpc id under key 7 is passed only when key 6 holds "1"; otherwise the next page
			// receives "noData".
			if(oneInfo.get(6).toString().compareTo("1") == 0){
				RouteNtpcRid = oneInfo.get(7).toString();
			}else{
				RouteNtpcRid = "noData";
			}
			// Opens the stop page with the route fields set just above.
			SendInformatToNext(BusInfo_RouteStop2.class);
		}

		//--------------------------------------------------------------------------------------
		/**	重整ListView。	*/
		public void UpDate() {
			this.notifyDataSetChanged();
		}
	}
	
	// :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
	/**	檢查Route資料庫版本是否有更新
	 * 	版本有更新時，顯示進度並下載新的資料庫。	*/
	// :::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
	private class VarRequest extends MyAsyncHttpRequest {
		public VarRequest() {
			// The URL template is filled with the table name "Route" and oldVar as read at
			// construction, so later changes to oldVar do not affect a request already built.
			super(String.format(HttpGetURL.GetUrl_GetSQLiteVer(), "Route", oldVar));
		}

		@Override
		public void finish(String tmp) {
			// Reply fields, separated by ",_", are the update flag, the new version and the
			// download URL, in that order.
			String[] Rows = tmp.split(",_");
			isUpDate = Rows[0];
			newVar = Rows[1];
			DownloadUrl = Rows[2];
		}

		@Override
		public void updateview() {
			try {
				// Only the flag "1" starts a download, and the progress bar is shown before the
				// task starts.
				if (isUpDate != null && isUpDate.compareTo("1") == 0) {
					pbUtil.visible();
					UpdateTask task = new UpdateTask(BusInfo_RouteSelect.this);
					task.execute();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	// ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
	// 下載新的Route資料庫，完成後更新版本號與路線資訊
	// ::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::::
	public class UpdateTask extends AsyncTask<Void, Integer, Void> {
		Context ctx;
		boolean downloaded = false;

		public UpdateTask(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			// A single progress value of 75 is published before the download, and onProgressUpdate
			// passes it to pbUtil.count together with the constant 75.
			publishProgress(75);
			try {
				MyDownFileFromWeb dff = new MyDownFileFromWeb(BusInfo_RouteSelect.this, DownloadUrl, "Route.SQLite");
				// run() rather than start(): the download ends here, and trycount tells whether it
				// succeeded (MyDownFileFromWeb swallows its errors and gives up after three tries).
				dff.run();
				downloaded = dff.trycount < 3;
			} catch (Exception e) {
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			// 下載成功時才更新Var
			if (downloaded)
				UpDateRouteVar(BusInfo_RouteSelect.this, newVar);
			// 更新"RouteInfoArray"
			RouteInfoArray = new ArrayList<HashMap<Integer, Object>>();
			// The reload runs even when the download failed, rereading whatever Route.SQLite
			// holds; the visible list keeps its old entries until the next key press rebuilds
			// ShowRouteInfos.
			RouteInfoArray = new _GetSqlite(BusInfo_RouteSelect.this).Get_AllRouteInfo();
			pbUtil.invisible();
		}

		@Override
		protected void onProgressUpdate(Integer... values) {
			super.onProgressUpdate(values);
			pbUtil.count(values[0], 75);
		}
	}

	/**
	 * Opens Var.db, creates the RouteVar table if needed, seeds it with ("Route", "1") when it is
	 * empty, and stores the VarNo of the last row in oldVar; any exception is caught and ignored,
	 * leaving oldVar as it was.
	 */
	public void ReadDb_RouteVar(Context ctx) {
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);
			db.execSQL("CREATE TABLE IF NOT EXISTS RouteVar (Type Text, VarNo Text);");
			c = db.query("RouteVar", new String[] { "Type", "VarNo" }, null, null, null, null, null);
			// On the first run the table is empty, so the seed row is inserted and the query is
			// run again to read it back.
			if (c.getCount() == 0) { // 第一次查詢DB，DB內無任何初始值，因此以下進入"if"來新增
				String sqlstr = String.format("insert into RouteVar (Type, VarNo) Values('%s','%s');", "Route", "1");
				db.execSQL(sqlstr);
				c = db.query("RouteVar", new String[] { "Type", "VarNo" },null, null, null, null, null);
			}
			// Each row replaces RouteVarInfo, so the last row's values win; after the seed step
			// the table holds at least one row.
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				RouteVarInfo = new HashMap<Integer, Object>();
				RouteVarInfo.put(1, c.getString(0));
				RouteVarInfo.put(2, c.getString(1));
			}
			oldVar = RouteVarInfo.get(2).toString();
		} catch (Exception e) {
		} finally {
			// Both the cursor and the database are closed in finally, whether or not the query
			// succeeded.
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
	}

	/**
	 * Writes VarNo to every row, since the update has no WHERE clause, and re-reads the table into
	 * RouteVarInfo; oldVar is not changed here, and the next ReadDb_RouteVar call picks up the new
	 * value.
	 */
	public void UpDateRouteVar(Context ctx, String VarNo) {
		SQLiteDatabase db = null;
		Cursor c = null;
		try {
			db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);
			// 版本號來自伺服器回應，以參數綁定方式寫入
			db.execSQL("Update RouteVar set Type = ?, VarNo = ?;", new Object[] { "Route", VarNo });
			c = db.query("RouteVar", new String[] { "Type", "VarNo" }, null, null, null, null,null);
			for (int i = 0; i < c.getCount(); i++) {
				c.moveToPosition(i);
				RouteVarInfo = new HashMap<Integer, Object>();
				RouteVarInfo.put(1, c.getString(0));
				RouteVarInfo.put(2, c.getString(1));
			}
		} catch (Exception e) {
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}
	}
}
