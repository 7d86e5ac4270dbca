/*
 * Shows the step-by-step detail of a planned transit trip. onCreate reads the serialized
 * NavigationVo list from the "naviList" extra, and reassemble flattens the routes of its first
 * entry into myCustomNaviList: one type "2" row per stop, with a computed clock time, then a type
 * "3" end row for each route, all rows of a route sharing one colorNumber. NavigationAdapter shows
 * that flat list. Tapping an end row builds a text itinerary of that route with getNote and opens
 * CalActivity; tapping a stop whose line has one of three category codes opens BusDetailPage. A
 * bottom menu bar, reverse-geocoded start and destination addresses and an analytics screen hit
 * complete the page.
 */
package tms.tw.governmentcase.taipeitranwell.transfer;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Address;
import android.location.Geocoder;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.maps.GoogleMap;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import tms.tw.governmentcase.taipeitranwell.About;
import tms.tw.governmentcase.taipeitranwell.InitPage;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.SendMessage;
import tms.tw.governmentcase.taipeitranwell.favorite.Favorite;
import tms.tw.governmentcase.taipeitranwell.transfer.adapter.NavigationAdapter;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.GoogleMapUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.transfer.view.BusDetailPage;
import tms.tw.governmentcase.taipeitranwell.transfer.view.CalActivity;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.navigation.Line;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.navigation.NavigationVo;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.navigation.Point;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.navigation.Route;
import tms.tw.model.GlobalApplication;

public class NavigationDetailPage extends FragmentActivity{


	private String TAG = getClass().getSimpleName();
	private Activity activity = this;
	private ListView mList;
	private List<NavigationVo> naviList = new ArrayList<NavigationVo>();
	/**
	 * Flat display list built by reassemble; the adapter and both click paths read rows from it by
	 * position.
	 */
	private List<Point> myCustomNaviList = new ArrayList<Point>();
	/**
	 * Route counter, incremented after each route, so every row of route k carries colorNumber k.
	 */
	private int colorNumber = 0;
	private GoogleMap map;
	private RelativeLayout dataColor1;
	private TextView dataType1;
	private RelativeLayout dataColor2;
	private TextView dataType2;
	private LinearLayout linearLayout;
	private LayoutInflater myInflater;
	/**
	 * Written by getAddress with the destination and then overwritten by getStartAddress with the
	 * start point.
	 */
	private Double lat, lng;
	/**
	 * Running clock of the route being flattened, as zero-padded strings; timeAdd advances it.
	 */
	String temp_hour = "";
	String temp_min = "";
	/**
	 * Reverse-geocoded first address lines; both stay "" when geocoding fails or finds nothing.
	 */
	String start_address = "";
	String address = "";
	/**
	 * colorNumber of the tapped end row; getNote keeps only rows that have this number.
	 */
	int checkNum = -1;
	private TextView title;
	private ImageView target;
	private ImageView lockBtn;
	private ImageView locationBtn;
	private TextView goBtn;
	/**
	 * Set by AddMenuBtns: false only when button index 0 is the highlighted one.
	 */
	protected boolean isFinish;
	//==============================================================
	//---------------------------首頁----------------------------
	//==============================================================
	//----------------------------元件----------------------------
	private RelativeLayout[] MenuBtns = new RelativeLayout[5];
	//----------------------------資料----------------------------
	protected boolean isAboutClick = false;
	//----------------------------變數----------------------------
	private int MenuBtnId = -1;
	//---------------------------方法----------------------------
	private View.OnClickListener MenuBtnsOnClickEvent = new View.OnClickListener(){

		@Override
		public void onClick(View v) {
			// Home always switches pages; the other four buttons do nothing while isOnline() is
			// false.
			switch(v.getId()){
			case R.id.MenuBtn01:
				SwitchPage(InitPage.class);
				break;
			case R.id.MenuBtn02:
				if(isOnline() == false) break;
				SwitchPage(MapActivity.class);
				break;
			case R.id.MenuBtn03:
				if(isOnline() == false) break;
				SwitchPage(SendMessage.class);
				break;
			case R.id.MenuBtn04:
				if(isOnline() == false) break;
				SwitchPage(Favorite.class);
				break;
			case R.id.MenuBtn05:
				if(isOnline() == false) break;
				// Set before SwitchPage, which reads it.
				isAboutClick = true;
				SwitchPage(About.class);
				break;
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.navigation_detail_page);
		
		// The intent must carry extras with a serialized List<NavigationVo> under "naviList".
		naviList = (List<NavigationVo>) activity.getIntent().getExtras().getSerializable("naviList");

		findView();

		// Must run before the adapter is created, since the adapter is given myCustomNaviList.
		reassemble();
		
		NavigationAdapter adapter = new NavigationAdapter(activity, myCustomNaviList);
		mList.setAdapter(adapter);
		// -1 highlights no menu button and makes isFinish true.
		AddMenuBtns(-1);
		// Both lookups are blocking Geocoder calls made on the calling thread.
		getAddress();
		getStartAddress();
		sendGoogleAnalytics("市區轉乘_規劃結果");
	}

	private void findView(){
		mList = (ListView)findViewById(R.id.mList);
		mList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// Type "3" rows are the route end markers added by reassemble.
				if(myCustomNaviList.get(position).getType().equals("3")){
					// Only this route's rows go into the note, because getNote filters on
					// checkNum.
					checkNum = myCustomNaviList.get(position).getColorNumber();
					String title = "Trip Planner";
					String note = getNote();
					
				    Bundle bundle = new Bundle();
	                Intent intent = new Intent();               
	                bundle.putString("title", title);
	                bundle.putString("addr", address);
	                bundle.putString("note", note);

	                intent.setClass(activity, CalActivity.class);
	                intent.putExtras(bundle);
	                startActivity(intent);
				}else if(myCustomNaviList.get(position).getLines() != null && 
						(myCustomNaviList.get(position).getLines().getCategory() == 1101 || myCustomNaviList.get(position).getLines().getCategory() == 1107 || myCustomNaviList.get(position).getLines().getCategory() == 1103)){
		        	// The null check is needed because the last stop of each route gets no line in
		        	// reassemble; only lines with category 1101, 1107 or 1103 reach this branch.
		        	Bundle bundle = new Bundle();
	                Intent intent = new Intent();               
	                bundle.putString("busName", myCustomNaviList.get(position).getLines().getName());
	                intent.setClass(activity, BusDetailPage.class);
	                intent.putExtras(bundle);
	                startActivity(intent);				
				}
			}
		});
	}
	
	private void getAddress(){
		// Bundle.getDouble gives 0.0 for a missing key, so absent extras geocode the point 0,0.
		lat = activity.getIntent().getExtras().getDouble("lat");
		lng = activity.getIntent().getExtras().getDouble("lng");
		
		List<Address> addresses=null;
		
		Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
		try {
			// Asks for at most one result; an IOException leaves addresses null and address
			// unchanged.
			addresses  = geocoder.getFromLocation(lat, lng, 1); 		
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if(addresses!=null && addresses.size() > 0){
			address = addresses.get(0).getAddressLine(0);	
		}
		
	}
	
	private void getStartAddress(){
		// Start point is the static position held by GoogleMapUtil.
		lat = GoogleMapUtil.latitude;
		lng = GoogleMapUtil.longitude;
		
		List<Address> addresses=null;
		
		Geocoder geocoder = new Geocoder(this, Locale.TAIWAN);
		try {
			addresses  = geocoder.getFromLocation(lat, lng, 1); 		
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		if(addresses!= null && addresses.size() > 0){
			start_address = addresses.get(0).getAddressLine(0);				
		}		
	}
	
	private String getNote(){
		// Builds a multi-line itinerary for the route numbered checkNum. Example: stops "起點" with
		// a category 0 line "步行" of schedule 300, then last stop B, give "起點(start)\n |  \n |
		// 步行(300 公尺)\n |  \n終點(dest)\n". B is skipped because it has no line.
		int  num = 1;		
		String note ="";
		for(int i = 0; i < myCustomNaviList.size(); i++){
			if(myCustomNaviList.get(i).getColorNumber() == checkNum){
				if(myCustomNaviList.get(i).getType().equals("2")){					
					if(myCustomNaviList.get(i).isFirst()){
					}
					if(myCustomNaviList.get(i).getLines() != null){
						// The stop named "起點" also shows the geocoded start address.
						if(myCustomNaviList.get(i).getName().equals("起點")){	
							note += myCustomNaviList.get(i).getName() + "(" + start_address + ")"
									+ "\n";
						}else{
							note += myCustomNaviList.get(i).getName() + "\n";
						}						
						note += " |  \n";
						
						// Category 0 lines show getSchedule as a distance in meters; other lines
						// show waiting and travel minutes only when they are non-zero.
						if(myCustomNaviList.get(i).getLines().getCategory() == 0){
							note += " |  " + myCustomNaviList.get(i).getLines().getName() + "("
									+ myCustomNaviList.get(i).getLines().getSchedule() + " 公尺)" + "\n";							
						}else{
							note += " |  " + myCustomNaviList.get(i).getLines().getName() +"\n";
						      if(myCustomNaviList.get(i).getLines().getWaiting_time() !=0)
					          note += " |  等待時間: " +myCustomNaviList.get(i).getLines().getWaiting_time() + " 分" + "\n";
					          if(myCustomNaviList.get(i).getLines().getPeriod() !=0)
					          note += " |  路程時間: " + myCustomNaviList.get(i).getLines().getPeriod() + " 分" + "\n";
						}	
						note += " |  \n";
					}
				}else if(myCustomNaviList.get(i).getType().equals("3")){					
					// The end row carries no name, so the text uses the geocoded destination
					// address.
					note += "終點(" + address + ")" + "\n";
					
					num++;
				}
			}
		}
		
		return note;
	}
	
	private void reassemble(){
		// Only the first NavigationVo is used; with no routes the list stays empty.
		if(naviList == null|| naviList.get(0).getRoutes() == null)return;
		for(int i = 0; i < naviList.get(0).getRoutes().size(); i++){
			for(int j = 0; j < naviList.get(0).getRoutes().get(i).getPoints().size();j++){
				// Each stop is copied into a new Point of type "2" that carries its route's
				// colorNumber and total period.
				Point pointVo = new Point();
				pointVo.setId(naviList.get(0).getRoutes().get(i).getPoints().get(j).getId());
				pointVo.setName(naviList.get(0).getRoutes().get(i).getPoints().get(j).getName());
				pointVo.setRegion(naviList.get(0).getRoutes().get(i).getPoints().get(j).getRegion());
				pointVo.setLat(naviList.get(0).getRoutes().get(i).getPoints().get(j).getLat());
				pointVo.setLon(naviList.get(0).getRoutes().get(i).getPoints().get(j).getLon());
				pointVo.setType("2");
				// Lines.get(j) is the leg leaving stop j, so lines needs at least points-1
				// entries; the last stop gets none.
				if(j+1 != naviList.get(0).getRoutes().get(i).getPoints().size()){
					pointVo.setLines(naviList.get(0).getRoutes().get(i).getLines().get(j));					
				}
				pointVo.setSum_period(naviList.get(0).getRoutes().get(i).getSum_period());
				pointVo.setColorNumber(colorNumber);		
				
				// CommonUtil.timeStr must hold a colon, or array[1] throws; it is split again for
				// every stop.
				String[] array = CommonUtil.timeStr.split(":");
                String timeStr_hour = array[0];
                String timeStr_min = array[1];				
			
				// The first stop of each route restarts the clock at timeStr. Every later stop
				// adds the previous leg's period and then its waiting time. Example: "08:50" with
				// period 15 and wait 5 gives 09:05 and then "09:10".
				if(j == 0 ){	
					temp_hour = timeStr_hour; 
					temp_min = timeStr_min;
					pointVo.setTime(timeStr_hour+":"+timeStr_min);
					pointVo.setFirst(true);
				}else{					
					timeAdd(naviList.get(0).getRoutes().get(i).getLines().get(j-1).getPeriod());
					timeAdd(naviList.get(0).getRoutes().get(i).getLines().get(j-1).getWaiting_time());
					pointVo.setTime(temp_hour+":"+temp_min);
					pointVo.setFirst(false);
				}
				myCustomNaviList.add(pointVo);
			}	
			
			// An end row with no stop data closes each route; the counter then advances so the
			// next route's rows get a new number.
			Point point_end_Vo = new Point();
			point_end_Vo.setType("3");
			point_end_Vo.setColorNumber(colorNumber);
			colorNumber++;
			myCustomNaviList.add(point_end_Vo);
		}
	}
	
	private void timeAdd(int addMin){
		// Does nothing until a first stop has set the clock.
		if(temp_hour.equals("") || temp_min.equals(""))return;
		int h = Integer.parseInt(temp_hour);
		int m = Integer.parseInt(temp_min);
		int a = addMin;
		// Carries one hour when the minutes reach 60: 50+15 becomes minute 5 of the next hour.
		if((m + a)>=60){
			h = h +1;
			m = (m + a) -60;
		}else{
			m = m + a;
		}
		// Wraps past midnight: 23:55 plus 10 gives h=24 and then 0, shown as "00:05".
		if(h>23){
			h = h-24;
		}
		temp_hour = checkStr( String.valueOf(h));
		temp_min = checkStr( String.valueOf(m));
	}

	private String checkStr(String str){
		// Left-pads single digits, so "5" becomes "05".
		if(str.length()<2)str = "0"+str;
		return str;
	}
	
	/**
	 * Inflates menu02 into BottomLayout at height CommonUtil.height, so it must be called after
	 * setContentView. Then it looks up the five buttons, highlights index btnId when it is not -1
	 * (valid 0..4) and binds the shared click listener.
	 */
	public void AddMenuBtns(int btnId){
		//--------------------底部的導引列-----------------------
		RelativeLayout Menu = (RelativeLayout)View.inflate(this, R.layout.menu02, null);
		((RelativeLayout)findViewById(R.id.BottomLayout)).addView(Menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtil.height));
		//--------------------移動到某一個按鈕-----------------------

		MenuBtnId = btnId;
		//--------------------初始化父圖片-----------------------

		MenuBtns[0] = (RelativeLayout)findViewById(R.id.MenuBtn01);
		MenuBtns[1] = (RelativeLayout)findViewById(R.id.MenuBtn02);
		MenuBtns[2] = (RelativeLayout)findViewById(R.id.MenuBtn03);
		MenuBtns[3] = (RelativeLayout)findViewById(R.id.MenuBtn04);
		MenuBtns[4] = (RelativeLayout)findViewById(R.id.MenuBtn05);
		//--------------------初始化置選單的圖片-----------------------

		if(btnId!=-1){
			//先將此圖片設定成被選編過的顏色
			MenuBtns[btnId].setBackgroundColor(getResources().getColor(R.color.mainMenuSelected));
		}
		//--------------------事件綁定-----------------------

		for(RelativeLayout oneIv : MenuBtns){
			oneIv.setOnClickListener(MenuBtnsOnClickEvent);
		}
		
		if(btnId == 0)isFinish = false;
		else isFinish = true;
	}

	public void SwitchPage(Class<?> cls){
		// CLEAR_TOP reuses an existing instance of the target from the back stack and closes the
		// activities above it; this page then finishes.
		Intent intent = new Intent();
		intent.setClass(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		finish();
		if(isAboutClick == false){
			if(isFinish == true){
				finish();
			}
		}
	}	
	protected boolean isOnline(){
		//--------------------檢查網路狀態通知-----------------------
		return isOnline_new();		
	}
	

	/**
	 * True when an active network exists and is connected or connecting; the details are only
	 * logged.
	 */
	private boolean isOnline_new(){
		LogK.d(TAG, "isOnline_new()|判斷是否連線");
		boolean status = false;
        //1.取得網路連線管理員
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        //2.取得作用中網路
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        //3.判斷目前有沒有連線
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            LogK.i(TAG, "目前連線方式: "+netInfo.getTypeName());
            LogK.i(TAG, "目前連線狀態: "+netInfo.getState());
            LogK.i(TAG, "目前網路是否可使用: "+netInfo.isAvailable());
            LogK.i(TAG, "網路是否已連接: "+netInfo.isConnected());
            LogK.i(TAG, "網路是否已連接 或 連線中: "+netInfo.isConnectedOrConnecting());
            LogK.i(TAG, "網路目前是否有問題: "+netInfo.isFailover());
            LogK.i(TAG, "網路目前是否在漫遊中: "+netInfo.isRoaming());
            status = true;
        } else {
           LogK.w(TAG, "網路異常");
           status = false;
        }    
		
		return status;
	}
	protected void sendGoogleAnalytics(String activityName){
		// The tracker comes from GlobalApplication; the screen name is set before the app view hit
		// is sent, so the hit is recorded under that name.
		Tracker t = ((GlobalApplication) getApplication()).getTracker(GlobalApplication.TrackerName.APP_TRACKER);
		t.setScreenName(activityName);
		t.send(new HitBuilders.AppViewBuilder().build());
	}
	
}
