/*
 * Lists the bus routes that pass one stop, with each route's arrival status, and refreshes that
 * list from the server every 30 seconds while the screen is in the foreground. The route, stop,
 * direction filter and back animation come from the launching intent. Each poll builds a
 * ThroughRequest: its finish() parses and filters the reply into a fresh list, and its
 * updateview() swaps that list into RouteInfos. The first reply attaches ThroughAdapter, and later
 * replies only notify it. Tapping a row opens a map screen with that row's coordinates and a
 * reminder text.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;

public class BusInfo_ThroughRoute extends MainActivity2{
	private Bitmap BgBitmap;
	private ListView ListLv;
	private TextView EmptyTv;
	private TextView TitleTv;
	private boolean backAnimat;
	private String RouteName;
	private String RouteStart;
	private String RouteEnd;
	private String StopName;
	private String GoBackfg;
	private String[] BusItemArray;
	/**
	 * One map per reply row; field k of the row is stored under key k+1, and keys 1, 2, 5, 6, 7,
	 * 10 and 11 are read later.
	 */
	private ArrayList<HashMap<Integer, Object>> RouteInfos = new ArrayList<HashMap<Integer, Object>>();
	private ThroughAdapter throughAdapter;
	/**
	 * Set to false by the first updateview, so the adapter and click listener are attached only
	 * once.
	 */
	private boolean isFirst = true;
	/**
	 * Limits the loading progress bar to the first load; later polls refresh silently.
	 */
	private boolean isFirstUpdate = true;
	private Handler mHandler = new Handler();

	// 進度列相關變數
	private ProgressBar mProgressBar2;
	private TextView mProgressPercent;
	private RelativeLayout loadingLayout;
	private ProgressBarUtil pbUtil;

	// 定時器
	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			SetRequest();
			// Reposts itself, so the request repeats every 30000 ms until onPause removes the
			// callback.
			mHandler.postDelayed(this, 30000);
		}
	};

	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(this, BusInfo_ThroughRoute.class);
		setContentView(R.layout.mlayout02);
		BusItemArray = getResources().getStringArray(R.array.BusItemArray);
		// Expects the launching intent to carry these extras; GoBackfg selects which directions
		// finish() keeps.
		Bundle bundle = getIntent().getExtras();
		RouteName = bundle.getString("RouteName");
		RouteStart = bundle.getString("RouteStart");
		RouteEnd = bundle.getString("RouteEnd");
		StopName = bundle.getString("StopName");
		backAnimat = bundle.getBoolean("BackAnimat");
		GoBackfg = bundle.getString("GoBackfg");
		sendGoogleAnalytics("站牌公車列表_" + RouteName + "_"+ StopName);
		initMenu(-1);
		throughAdapter = new ThroughAdapter(BusInfo_ThroughRoute.this);
		CreateWidget();
	}

	protected void onResume() {
		super.onResume();
		// A delay of 0 sends a request at once on every resume, including a return from the map
		// screen.
		mHandler.postDelayed(mRunnable, 0);
	}

	protected void onPause() {
		super.onPause();
		// Stops polling while the screen is not in the foreground; onResume starts it again.
		mHandler.removeCallbacks(mRunnable);
	}

	protected void onDestroy() {
		super.onDestroy();
		BgBitmap.recycle();
	}

	private void CreateWidget() {
        btnSlideBackBtn.setOnClickListener(new View.OnClickListener() {
 				public void onClick(View v) {
 					back();
 				}	
 		}); 
        
        btnSlide.setVisibility(View.INVISIBLE); //關閉滑動
        btnSlideBack.setVisibility(View.VISIBLE); //打開左邊上一頁圖片按鈕
        btnSlideBackBtn.setVisibility(View.VISIBLE); //打開左邊上一頁按鈕
        
        //增加views
		View Content = View.inflate(this, R.layout.ctl_listview,null);
		((RelativeLayout) findViewById(R.id.ContentLayout)).addView(Content,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		ListLv = (ListView) findViewById(R.id.ListLv);
		// 添加提示標籤
		EmptyTv = (TextView) findViewById(R.id.EmptyTv);
		EmptyTv.setText(getString(R.string.Loading));	
		EmptyTv.setVisibility(View.VISIBLE);
		//設定進度條
		mProgressBar2 = (ProgressBar) findViewById(R.id.mProgressBar2);
		mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2);
		loadingLayout = (RelativeLayout) findViewById(R.id.LoadingLayout);

		// 進度變化相關 畫面初始化lodingLayout畫面
		pbUtil = new ProgressBarUtil(mProgressBar2, mProgressPercent, loadingLayout);

		BgBitmap = GetBitmap(R.drawable.appbg);
		((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
		
		// 上方title顯示站位名稱
		pageTitle.setText(StopName);
		
		//右上角home按鈕
		AddMenuBtns(0);
		
		// The left menus are added only when isDirection() is false.
		if(!isDirection()){
			AddLeft1MenuBtns();
			AddLeft2Menu_SearchStop();
		}
		
	}


	// 回上頁
	protected void back() {	
		this.finish();
		// The slide-right transition is applied only when the caller passed BackAnimat true; it is
		// set after finish() to replace the default exit animation.
		if (backAnimat)
					overridePendingTransition(R.animator.push_right_in,
							R.animator.push_right_out);
	}
	
	private void SetRequest() {
		// count(40, 60) starts the first-load progress, and finish() later moves it on with
		// count(80, 20).
		if (isFirstUpdate) {
			pbUtil.visible();
			pbUtil.count(40, 60);
		}
		ThroughRequest Request = new ThroughRequest();
		Request.execute();
	}

	private class ThroughRequest extends MyAsyncHttpRequest {
		HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
		/**
		 * Starts as the shown list until finish() replaces it.
		 */
		ArrayList<HashMap<Integer, Object>> newInfos = RouteInfos;

		public ThroughRequest() {
			// The URL template takes the encoded route name first and the encoded stop name
			// second.
			super(String.format(HttpGetURL.GetUrl_BusInfo_ThroughRoute(),
								GetUTF8EnCode(RouteName),GetUTF8EnCode(StopName)));
		}
		public void finish(String tmp) {
			// A new list is built here and replaces the old one in updateview, so the adapter,
			// which reads RouteInfos on every call, sees only this reply's rows.
			newInfos = new ArrayList<HashMap<Integer, Object>>();
			// Rows are separated by "_|" (the bar is escaped because split takes a regex), and the
			// loop below skips element 0. For example, "H_|a_,b_|c_,d" gives the rows "a_,b" and
			// "c_,d".
			if (!tmp.startsWith("_|查無資料")) {
				String[] Rows = tmp.split("_\\|");
				// The progress step is posted to the UI thread because it touches views.
				runOnUiThread(new Runnable() {
					public void run() {
						if (isFirstUpdate)
							pbUtil.count(80, 20);
					}
				});
				for (int i = 1; i < Rows.length; i++) {
					String[] values = Rows[i].split("_,");
					oneInfo = new HashMap<Integer, Object>();
					for (int k = 0; k < values.length; k++)oneInfo.put(k + 1, values[k]);	
					// A GoBackfg of "1" or "2" keeps only rows whose field 7 matches, an empty
					// GoBackfg keeps every row, and any other value keeps none.
					if (GoBackfg.compareTo("1") == 0
							&& oneInfo.get(7).toString().compareTo("1") == 0) {
						newInfos.add(oneInfo);
					}
					if (GoBackfg.compareTo("2") == 0
							&& oneInfo.get(7).toString().compareTo("2") == 0) {
						newInfos.add(oneInfo);
					}
					if (GoBackfg.compareTo("") == 0) {
						newInfos.add(oneInfo);
					}
						
				}
			}
		}
		public void updateview() {
			// The adapter reads RouteInfos on every call, so this assignment alone changes what
			// the list shows.
			RouteInfos = newInfos;
			EmptyTv.setVisibility(View.GONE);
			if(isFirstUpdate){
				pbUtil.invisible();
				isFirstUpdate = false;
			}			
			// The first reply attaches the adapter and click listener; later replies only notify
			// it of the change.
			if(isFirst){
				ListLv.setAdapter(throughAdapter);
				ListLv.setOnItemClickListener(throughAdapter);
				isFirst = false;
			}else{
				throughAdapter.UpDate();			
			}
		}
	}

	public class ThroughAdapter extends BaseAdapter implements
			AdapterView.OnItemClickListener {
		Context ctx;
		LayoutInflater myInflater;

		public ThroughAdapter(Context ctx) {
			this.ctx = ctx;
		}

		public int getCount() {
			return RouteInfos.size();
		}

		public Object getItem(int position) {
			return RouteInfos.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			myInflater = LayoutInflater.from(ctx);
			ViewHolder vh = null;
			// A recycled row reuses the holder stored in its tag, which skips inflating and
			// looking up views again.
			if (convertView == null) {
				convertView = myInflater.inflate(
						R.layout.item_through_route2, null);
				vh = new ViewHolder();
				vh.RouteNameTv = (TextView) convertView.findViewById(R.id.ListTv01);
				vh.StopTimeTv = (TextView) convertView.findViewById(R.id.ListTv02);
				vh.GoBackTv = (TextView) convertView.findViewById(R.id.ListTv03);
				vh.ListIv01 = (ImageView) convertView.findViewById(R.id.ListIv01);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}

			// Any failure while filling a row is caught, which leaves that row's views as they
			// were.
			try {
				HashMap<Integer, Object> oneInfo = RouteInfos
						.get(position);
				String RouteName = oneInfo.get(1).toString();
				String GoBackId = oneInfo.get(7).toString();
				// Field 2 is read as a whole number. The values -4, -3, -2 and -1 each map to
				// their own gray BusItemArray text (8, 3, 7 and 4), 0 and 1 map to the red text 5,
				// and any other value, such as 7, shows the number followed by text 6.
				int Time = Integer.valueOf(oneInfo.get(2).toString());
				vh.RouteNameTv.setText(RouteName);
				vh.GoBackTv.setText(oneInfo.get(10).toString() + " "
						+ oneInfo.get(11).toString());
				
				if (Time == -4) {
					vh.StopTimeTv.setText(BusItemArray[8]);
					vh.StopTimeTv.setTextColor(getResources().getColor(R.color.gray));
				}else if (Time == -3) {
					vh.StopTimeTv.setText(BusItemArray[3]);
					vh.StopTimeTv.setTextColor(getResources().getColor(R.color.gray));
				} else if (Time == -2) {
					vh.StopTimeTv.setText(BusItemArray[7]);
					vh.StopTimeTv.setTextColor(getResources().getColor(R.color.gray));
				} else if (Time == -1) {
					vh.StopTimeTv.setText(BusItemArray[4]);
					vh.StopTimeTv.setTextColor(getResources().getColor(R.color.gray));
				} else if (Time >= 0 && Time < 2) {
					vh.StopTimeTv.setText(BusItemArray[5]);
					vh.StopTimeTv.setTextColor(getResources().getColor(R.color.red));
				} else {
					vh.StopTimeTv.setText(Time + BusItemArray[6]);
					vh.StopTimeTv.setTextColor(getResources().getColor(R.color.blue));
				}

				// Field 7 equal to "1" gets the go icon; any other value gets the back icon.
				if (GoBackId.compareTo("1") == 0) {
					vh.ListIv01.setImageResource(R.drawable.icon_bus_go);
				} else {
					vh.ListIv01.setImageResource(R.drawable.icon_bus_back);
				}
			} catch (Exception e) {
			}
			return convertView;
		}

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			// The position indexes whichever list RouteInfos holds at the time of the tap.
			HashMap<Integer, Object> oneInfo = RouteInfos.get(position);
			SendInformatToNext(Info_OneInfo_Map.class, oneInfo);
		}

		public void UpDate() {
			this.notifyDataSetChanged();
		}
	}

	static class ViewHolder {
		public TextView RouteNameTv;
		public TextView StopTimeTv;
		public TextView GoBackTv;
		public ImageView ListIv01;
	}

	private void SendInformatToNext(Class<?> cls, HashMap<Integer, Object> oneInfo) {
		// Fields 5 and 6 supply the longitude and latitude, and fields 10 and 11 the route ends.
		// These locals shadow the activity's RouteStart and RouteEnd, while RouteName is still the
		// activity's value from the intent.
		String PointLong = oneInfo.get(5).toString();
		String PointLat = oneInfo.get(6).toString();
		String GoBackId = oneInfo.get(7).toString();
		String RouteStart = oneInfo.get(10).toString();
		String RouteEnd = oneInfo.get(11).toString();
		String ContentText;

		// Direction "1" pairs BusItemArray[0] with the route end; any other direction pairs
		// BusItemArray[1] with the route start.
		if(GoBackId.compareTo("1")==0)
			ContentText = getString(R.string.Order_Stop_Remind_Tv1) + RouteName + "\n" + String.format(getString(R.string.Order_Stop_Remind_Tv3),BusItemArray[0],RouteEnd);
		else
			ContentText = getString(R.string.Order_Stop_Remind_Tv1) + RouteName + "\n" + String.format(getString(R.string.Order_Stop_Remind_Tv3),BusItemArray[1],RouteStart);
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("ImageType","1");
		b.putString("FavoriteType","noOpen");
		b.putString("TitleName", StopName);
		b.putString("PointLong", PointLong);
		b.putString("PointLat", PointLat);
		b.putString("ContentText", ContentText);
		intent.putExtras(b);
		intent.setClass(BusInfo_ThroughRoute.this, cls);
		// CLEAR_TOP brings an existing map screen in the task to the front and closes the screens
		// above it, instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
}
