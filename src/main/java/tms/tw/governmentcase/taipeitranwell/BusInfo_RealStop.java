/*
 * Shows live arrivals for every route that serves one stop. Route, stop and direction come from
 * intent extras. A background HttpRequest queries the server, and its finish method parses the
 * reply into StopDatas, a shared list of maps that MyAdapter renders. The list starts with a
 * single loading placeholder row; updateview either re-sets the adapter after a rebuild or only
 * notifies it after an in-place update. The request is stopped on pause, stop and destroy, and
 * restarted on resume if it is no longer alive. Tapping a row that has route data opens a map
 * activity with that row's coordinates and a description.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.HttpRequest;

public class BusInfo_RealStop extends _MainFrame{
	TextView TitleTv;//Top區的文字
	TextView SubTitleTv;//Top區的Title文字
	ImageButton BackBtn = null;
	TextView NoDataTv;

	/** 實作公車站清單的listview*/
	ListView StopList;
	/**
	 * ArrivalStrs is read at indexes 0, 1 and 2 for no bus, arriving and a minutes format.
	 * GoBackStrs is indexed by the direction value minus 1.
	 */
	private String[] ArrivalStrs = null;
	private String[] GoBackStrs = null;
	private String[] CarTypeStrs = null;
	private String goback = "";
	private String RouteName = "";
	private String StopName = "";
	/**公車站的adapter*/
	private MyAdapter adapter1 = new MyAdapter(this);

	private MyRequest myrequest = null;
	/**
	 * A row at this position gets an orange background; -1 matches no row.
	 */
	private int SelectedStop = -1;

	
	/**儲存公車資訊的集合*/
	private ArrayList<HashMap<String, Object>> StopDatas = new ArrayList<HashMap<String, Object>>();

	/**初始化的方法*/
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adr11);
		/**取得要比較的公車誌前台之方向*/
		Bundle b = this.getIntent().getExtras();
		// getExtras must not be null. GoBack is kept as a string and compared with field 6 of each
		// server row.
		goback = b.getString("GoBack");
		RouteName = b.getString("RouteName");
		StopName = b.getString("StopName");
		CreateWidget();
		setEvent();
		
		ArrivalStrs = getResources().getStringArray(R.array.ArrivalStrings);
		GoBackStrs = getResources().getStringArray(R.array.GoBacks);
		CarTypeStrs = getResources().getStringArray(R.array.CarType);

		// The placeholder is added before the adapter is set, so the list first shows one Loading
		// row.
		SetLoading();
		StopList.setAdapter(adapter1);

		myrequest = new MyRequest(RouteName, StopName);
		// SetExecSec gets 120 here and 15 when the request is restarted in onResume.
		myrequest.SetExecSec(120);
		myrequest.start();
		
		StopList.setCacheColorHint(getResources().getColor(R.color.transparent));
	}
	
	/**實體化頁面元件*/
	private void CreateWidget(){
		/**設定toplayout畫面*/
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this, R.layout.top11, null);
		((RelativeLayout)findViewById(R.id.toplayout)).addView(topll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout)findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
		
		
		/**設定內容畫面*/
		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this, R.layout.ct_businfo_realroute, null);
		contextll.setPadding(5,0,5,0);
		((RelativeLayout)findViewById(R.id.contextlayout)).addView(contextll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));

		// Found through the activity, which works only because contextll was added to
		// contextlayout above.
		StopList = (ListView) findViewById(R.id.StopListView);
		//無資料時顯示的控制項
		NoDataTv = new TextView(this);
		NoDataTv = new TextView(this);
		NoDataTv.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		NoDataTv.setGravity(Gravity.CENTER);
		NoDataTv.setTextSize(21);
		NoDataTv.setTextColor(getResources().getColor(R.color.white));
		NoDataTv.setText(R.string.NoData);
		NoDataTv.setVisibility(TextView.GONE);
	
		((RelativeLayout)findViewById(R.id.RL1)).setVisibility(View.GONE);
		
		TitleTv = (TextView)findViewById(R.id.titletv);
		TitleTv.setText(StopName);
		SubTitleTv = (TextView)findViewById(R.id.subtitletv);
		// The subtitle's parent is cast to ScrollView and hidden, which hides the subtitle with
		// it.
		ScrollView sv =(ScrollView) SubTitleTv.getParent();
		sv.setVisibility(ScrollView.GONE);
		ImageView titleiv = (ImageView) findViewById(R.id.titleiv);
		titleiv.setImageDrawable(getResources().getDrawable(R.drawable.icon_b12));
		
		BackBtn = (ImageButton)findViewById(R.id.titleiv2);
		addBottomFunction();
	}
	
	/**設定按鈕事件*/
	private void setEvent(){
		
		StopList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
					long arg3) {
				
				// arg2 is the row's position, which indexes StopDatas directly because the adapter
				// shows that list in order.
				HashMap<String, Object> oneinfo = StopDatas.get(arg2);
				/** 載入中的項目沒有站牌資料 */
				if (oneinfo.get("GoBack") == null)
					return;
				String newline = "\n";
				StringBuilder content = new StringBuilder();
				content.append(getResources().getString(R.string.Favorite_Road_Name) + oneinfo.get("RouteName"));
				content.append(newline);
				// GoBack is 1-based. A value of 1 reads GoBackStrs[0], and a value of 0 or less
				// would be out of range.
				content.append("" + GoBackStrs[((Integer)oneinfo.get("GoBack")) - 1]);

				 
				 content.append( "-"+ getResources().getString(R.string.Favorite_go) +" " + oneinfo.get("dir"));
				
				Intent i = new Intent();
				Bundle b = new Bundle(); 
				i.setClass(BusInfo_RealStop.this, OneInfoAtMap.class);
				b.putString("DataType", "favorite");
				b.putString("Id", "");
				// Longitude goes to PX and latitude to PY.
				b.putDouble("PX", (Double) oneinfo.get("lon"));
				b.putDouble("PY", (Double) oneinfo.get("lat"));
				b.putString("context",content.toString());
				b.putString("Name", StopName);
				b.putInt("IconId",R.drawable.icon_b12);
				b.putInt("IconId2",R.drawable.icon_b12_2);
				b.putInt("menuindex",R.id.menubtn1);
				i.putExtras(b); 
				startActivity(i);
				 
			}
		});
		
		BackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
				
			}
		});
		
		
	}
	
	/**設定loading參數到stopdatas中*/
	private void SetLoading(){
		HashMap<String, Object> oneStop = new HashMap<String, Object>();
		oneStop.put("RouteName", this.getResources().getString(R.string.Loading));
		
		StopDatas.add(oneStop);
	}
	
	/**回到頁面時，若請求已停止則重新開始*/
	@Override
	protected void onResume() {
		// Starts a fresh request only when the previous thread is no longer alive, because a
		// finished Thread cannot be started again.
		if(!myrequest.isAlive())
		{
			myrequest = new MyRequest(RouteName, StopName);
			myrequest.SetExecSec(15);
			myrequest.start();
		}
		super.onResume();
	}
	
	@Override protected void onDestroy() {
		super.onDestroy();
		// The request is stopped in onPause, onStop and onDestroy, so it never keeps running once
		// the screen is left.
		myrequest.Stop();
	}

	
	@Override protected void onStop() {
		super.onStop();
		myrequest.Stop();
	}
	
	@Override protected void onPause() {
		super.onPause();
		myrequest.Stop();
	}
	
	/**公車站資訊的adapter*/
	class MyAdapter extends BaseAdapter {

		Context ctx;

		public MyAdapter(Context ctx) {
			super();
			this.ctx = ctx;
		}
		
		/**取得誌前動態資料的幾行 */
		@Override
		public int getCount() {
			return StopDatas.size();
		}

		/**取得某筆資料*/
		@Override
		public Object getItem(int arg0) {
			return StopDatas.get(arg0);
		}

		/**取得某筆資料的編號*/
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}

		/**一筆資料要如何安插到畫面上*/
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout ll;
			/**產生listitem樣板*/
			if (convertView == null) {
				ll = (LinearLayout) LinearLayout.inflate(ctx,
						R.layout.listitem_realstop, null);
			} else
				/** 若有可重複利用的資源，原有listitem */
				ll = (LinearLayout) convertView;
			

			/**根據某筆資料來安插listitme上各樣區的內容*/
			HashMap<String, Object> oneStop = StopDatas.get(position);
			/**取得listitem上的個TextView以便設定顯示內容*/
			TextView RouteTv = (TextView) ll.getChildAt(1);
			// The child indexes follow listitem_realstop: 0 is the car image, 1 the route, 2 the
			// arrival and 4 the direction. Reordering that layout breaks these casts.
			TextView ArrivalTv = (TextView) ll.getChildAt(2);
			ImageView CarTypeIV = (ImageView) ll.getChildAt(0);
			TextView GoBackTv = (TextView) ll.getChildAt(4);

			/**設定RouteTv 路徑的顯示字串*/
			RouteTv.setText((String) oneStop.get("RouteName"));
			/** 設定ArrivalTv 到站時間的顯示字串*/
			CarTypeIV.setImageResource(R.drawable.icon_b12);
			// The placeholder has no Arrival, so the arrival and direction views are hidden for
			// it.
			if (oneStop.get("Arrival") == null) {
				ArrivalTv.setVisibility(TextView.GONE);
				GoBackTv.setVisibility(TextView.GONE);
			} else
			{
				// These defaults stay in place if unboxing a missing value throws
				// NullPointerException. For example, if GoBack is missing, CarType keeps the
				// default 1.
				int Arrival = 0, GoBack=0 ,CarType = 1;
				try
				{
				Arrival = (Integer) oneStop.get("Arrival");
				GoBack = (Integer) oneStop.get("GoBack");
				CarType = (Integer) oneStop.get("CarType");
				}catch(NullPointerException e)
				{
					e.printStackTrace();
				}
				// An arrival of -1 or less shows ArrivalStrs[0] in gray, and 0 shows
				// ArrivalStrs[1] in red. A positive value such as 5 shows
				// String.format(ArrivalStrs[2], 5) in blue. The car icon changes only when the
				// arrival is positive and CarType is 1.
				if (Arrival<=-1)
				{
					ArrivalTv.setText(ArrivalStrs[0]);
					ArrivalTv.setTextColor(getResources().getColor(R.color.gray));
				}
				else if(Arrival == 0)
				{
					ArrivalTv.setText(ArrivalStrs[1]);
					ArrivalTv.setTextColor(getResources().getColor(R.color.red));
				}
				else
				{
					ArrivalTv.setText(String.format(ArrivalStrs[2],Arrival));
					ArrivalTv.setTextColor(getResources().getColor(R.color.blue));	
					if(CarType==1)
					{
						CarTypeIV.setImageResource(R.drawable.icon_b12_l);
					}
						
				}
				
				// A direction of 0 or less shows an empty direction text instead of indexing
				// GoBackStrs with a negative index.
				if((GoBack-1)>-1)
					GoBackTv.setText(GoBackStrs[GoBack-1]);
				else
					GoBackTv.setText("");
				ArrivalTv.setVisibility(TextView.VISIBLE);
				GoBackTv.setVisibility(TextView.VISIBLE);
			}
			
			// Both background branches are set explicitly, so a recycled row never keeps the
			// highlight from its previous position.
			if(position ==SelectedStop)
				ll.setBackgroundColor(getResources().getColor(R.color.orange));
			else
				ll.setBackgroundColor(getResources().getColor(R.color.transparent));
			return ll;
		};

		
		/**更新此adapter該顯示之資料*/
		public void updateData()
		{
			this.notifyDataSetChanged();
		}
	}
	
	/**自訂執行緒類別*/
	private class MyRequest extends HttpRequest 
	{
		double lat = 0, lon=0;
		boolean isReSet = false;
		/**
		 * Shadows the activity's RouteName and is used to find the first row whose route and
		 * direction match, whose coordinates are then stored in lat and lon.
		 */
		String RouteName = "";
		public MyRequest(String routename, String stopname) {
			super(String.format(HttpGetURL._StopToAllPath 
					+ "?RouteName=%s&StopName=%s&phone=android&lang="+
					DB.lang, HttpRequest.UTF8EnCode(routename), HttpRequest.UTF8EnCode(stopname)));
			RouteName = routename;
		}
		
		@Override
		public void finish(String tmp) {
			// Rows are split on the literal "_|", and data starts at Rows[1]. For example, a reply
			// of H_|r1_|r2 gives 3 parts and 2 entries.
			String[] Rows = tmp.split("_\\|");

			// A reply that starts with the no-data marker clears the list and flags a reset, so
			// updateview sets a null adapter and the list shows nothing.
			if (tmp.startsWith("_|查無資料")) {
				isReSet = true;
				StopDatas.clear();
				return;
			} else {
				// If the row count matches and no loading placeholder is held, the entries are
				// updated in place in the same order. Otherwise the list is rebuilt.
				if (Rows.length - 1 != StopDatas.size()
						|| (StopDatas.size() > 0 && StopDatas.get(0).get("GoBack") == null)) {
					// The reset flag makes updateview re-set the adapter after the list has been
					// rebuilt.
					isReSet = true;
					StopDatas.clear(); //當儲存資料與所得之資料不等此須整筆更新資料所以清除
				}
				/** 塞資料到StopDatas處 */
				for (int i = 1; i < Rows.length; i++) {
					
					// Fields are split on "_,". Indexes 0 (route), 1 (arrival), 4 (lon), 5 (lat),
					// 6 (direction), 9 (direction text) and 11 (car type) are read, so a row with
					// fewer than 12 fields throws. A non-numeric value in a parsed field throws
					// NumberFormatException.
					String[] values = Rows[i].split("_,");
					HashMap<String, Object> oneStop;

					/** 若StopDatas尚無此筆資料 */
					if (StopDatas.size() < i) {
						oneStop = new HashMap<String, Object>();
						oneStop.put("RouteName", values[0]);
						int GoBack = Integer.parseInt(values[6]); 
						oneStop.put("GoBack", GoBack);
						oneStop.put("dir", (GoBack==1)?values[9]:values[9]);
						oneStop.put("lon", Double.parseDouble(values[4]));
						oneStop.put("lat", Double.parseDouble(values[5]));
						if(lat==0 && values[0].equalsIgnoreCase(RouteName) && values[6].equalsIgnoreCase(goback))
						{
							lon = (Double)oneStop.get("lon");
							lat = (Double)oneStop.get("lat");
						}
						StopDatas.add(oneStop);
					} else {
						// An in-place update matches rows only by position i-1, so it relies on
						// the server keeping the same row order between replies.
						oneStop = StopDatas.get(i-1);
					}
					
					
					/** 重新設置資料內容 */
					int arrival = Integer.parseInt(values[1]);
					if (oneStop.get("Arrival") != null) {
						oneStop.remove("Arrival");
					}
					oneStop.put("Arrival", arrival);
					
					// Arrival and CarType are rewritten on every reply, including for reused rows,
					// while the route, direction and coordinates are set only when a row is first
					// created.
					int cartype =  Integer.parseInt(values[11]);
					if (oneStop.get("CarType") != null) {
						oneStop.remove("CarType");
					}
					oneStop.put("CarType", cartype);
				}
			}
		}

		/** 更新介面資料 */
		@Override
		public void updateview() {
			// After a rebuild the adapter is set again, or null when the list is empty. Otherwise
			// a change notification is enough to redraw the updated rows.
			if (isReSet) {
				StopList.setAdapter(StopDatas.size() == 0 ? null
						: adapter1);
				isReSet = false;
			} else
				adapter1.updateData();
		}
		
	}

}
