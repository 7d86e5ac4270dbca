/*
 * Shows one city bus route's stops in both directions and refreshes them every 25 seconds with
 * arrival times and live vehicle positions. Each refresh first fetches vehicle positions into
 * CarNoInfos. The updateview of that vehicle request then starts the stop-time request, whose
 * finish merges the vehicles into the stop records by stop sequence and splits the records between
 * the go and back adapters. The radio group switches which of two stacked lists is visible and
 * sets GoBackId and RouteGoWhere. The favourite, booking and through-route handlers read the
 * selected row of whichever list is visible. Taipei or New Taipei endpoints are chosen by
 * RouteNtpcRid.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.AsyncHttpRequest;

/**
 * Relies on MainActivity for the title bar, menu helpers, activity logging, the static ComeType
 * and the AllRealDatas list used during stop parsing.
 */
public class Info_City_RouteStop extends MainActivity {
	// Log tag
	private String TAG=this.getClass().getSimpleName();
	private String[] BusItemArray;
	private Bitmap BgBitmap;
	private ProgressBar mProgressBar;
	private ImageView FavoriteBtn;
	private RelativeLayout GoListLayout,BackListLayout;
	private TextView RouteDescTv;
	private RadioButton GoRadioBtn,BackRadioBtn;
	private ListView GoListLv,BackListLv;
	/**
	 * RouteNtpcRid equal to "noData" selects the Taipei endpoints, keyed by route name; any other
	 * value selects the New Taipei endpoints, keyed by this id. RouteGoWhere holds the terminal of
	 * the current direction: RouteEnd going, RouteStart coming back.
	 */
	private String RouteName,RouteStart,RouteEnd,StopName,RouteGoWhere,RouteNtpcRid/*新北市路線編號，沒有時為noData*/;
	/**
	 * Rebuilt on every refresh; each map holds 1 car number, 2 car type, 3 stop sequence, and key
	 * 3 is later matched against a stop row's index.
	 */
	private ArrayList<HashMap<Integer, Object>> CarNoInfos=new ArrayList<HashMap<Integer,Object>>();
	/**
	 * Adapters and item listeners are attached only on the first stop load; later loads just
	 * notify the adapters.
	 */
	private boolean isFirst=true;
	/**
	 * Sent to the next screens and used for the favourite's direction label; the radio listener
	 * and the transit-plan branch both rewrite it.
	 */
	private String GoBackId="1";//1=>TO,2=>BACK
	private RadioGroup mRadioGroup;
	/**
	 * Set only by GetOneCarNo and kept across refreshes; bus booking refuses to continue while it
	 * is null.
	 */
	private String CarPlate;
	private String[] StopArray_Alert;
	/**
	 * Index 0 is the go direction and index 1 is the back direction; BusRouteRequest.finish
	 * replaces both row lists on each load.
	 */
	private RouteAdapter[] routeAdapter=new RouteAdapter[2];
	private String StopStart,StopEnd;
	
	private _Favorite_All _favorite_All;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout01);
		WriteActivityLog(this, "Route");//寫log檔file
		BusItemArray=getResources().getStringArray(R.array.BusItemArray);
		
		Bundle bundle=getIntent().getExtras();
		RouteName=bundle.getString("RouteName");//路線名稱
		RouteStart=bundle.getString("RouteStart");//路線開始
		RouteEnd=bundle.getString("RouteEnd");//路線結束
		RouteNtpcRid=bundle.getString("RouteNtpcRid");//新北市路線編號
		
		RouteGoWhere=RouteEnd;
		// StopStart and StopEnd are read only in the first updateview, under the same ComeType
		// check, so ComeType must still hold this value when the first stop load returns.
		if(ComeType.compareTo("TransitPlanResult")==0){//從轉程查詢點過來的要帶路線與站名
			StopStart=bundle.getString("StopStart");
			StopEnd=bundle.getString("StopEnd");
		}
		
		routeAdapter[0]=new RouteAdapter(this);
		routeAdapter[1]=new RouteAdapter(this);
		
		_favorite_All=new _Favorite_All(this);
		
		CreateWidget();
		SetEvent();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A zero delay starts a load at once on every resume; the runnable then reschedules
		// itself.
		mHandler.postDelayed(mRunnable, 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Removing the callbacks stops the 25-second polling while the screen is paused, and the
		// next resume restarts it with an immediate load.
		mHandler.removeCallbacks(mRunnable);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BgBitmap.recycle();
		
		// ComeType is a static shared through MainActivity; clearing it ends the TransitPlanResult
		// mode that onCreate and updateview check.
		ComeType="";
	}
	private void CreateWidget() {
		setTopBar(MyMessageId.CITY);
		addTitleBar();
		setLeftBtnOnClick(new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		View Content = View.inflate(this, R.layout.ctl_info_city_bus_routestop, null);
		((ViewGroup) findViewById(R.id.ContentLayout)).addView(Content,
				new LayoutParams(LayoutParams.MATCH_PARENT,
						LayoutParams.MATCH_PARENT));
		//CONTENT
		mRadioGroup=(RadioGroup) findViewById(R.id.mRadioGroup);
		GoRadioBtn=(RadioButton) findViewById(R.id.GoRadioBtn);
		BackRadioBtn=(RadioButton) findViewById(R.id.BackRadioBtn);
		
		// The inherited right-hand title bar button is reused as the add-to-favourites button.
		FavoriteBtn=TitleBarRightBtn;
		FavoriteBtn.setImageResource(R.drawable.icon_add);//增加icon
		FavoriteBtn.setVisibility(View.VISIBLE);
		FavoriteBtn.setOnClickListener(FavoriteBtnClick);
		
		RelativeLayout RouteContentLayout=(RelativeLayout) findViewById(R.id.RouteContentLayout);
		
		// Both lists sit in the same RelativeLayout and only one is visible at a time. Every click
		// handler picks its adapter by checking whether GoListLayout is visible.
		GoListLayout=(RelativeLayout) View.inflate(this, R.layout.ctl_listview, null);
		GoListLv = (ListView)GoListLayout.findViewById(R.id.ListLv);//ListView
		GoListLv.setCacheColorHint(0);
        GoListLv.setDivider(new ColorDrawable(0));/*將listview背景設成透明，因為選背景後會是黑色。*/
		RouteContentLayout.addView(GoListLayout, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		
		TextView GoEmptyTv=(TextView) GoListLayout.findViewById(R.id.EmptyTv);
		// The empty view shows the loading text until an adapter with rows is attached. Adapters
		// are attached only after the first stop response, so a direction with no stops keeps
		// showing it.
		GoEmptyTv.setText(getString(R.string.Loading));
		GoListLv.setEmptyView(GoEmptyTv);
		
		
		BackListLayout=(RelativeLayout) View.inflate(this,R.layout.ctl_listview,null);
		BackListLv=(ListView) BackListLayout.findViewById(R.id.ListLv);//ListView
		BackListLv.setCacheColorHint(0);
		BackListLv.setDivider(new ColorDrawable(0));/*將listview背景設成透明，因為選背景後會是黑色。*/
		RouteContentLayout.addView(BackListLayout, new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT));
		
		TextView BackEmptyTv=(TextView) BackListLayout.findViewById(R.id.EmptyTv);
		BackEmptyTv.setText(getString(R.string.Loading));
		BackListLv.setEmptyView(BackEmptyTv);
		
		// The screen starts on the go list, matching the initial GoBackId of "1".
		BackListLayout.setVisibility(View.GONE);
		
		mProgressBar = (ProgressBar)findViewById(R.id.mProgressBar);/*進度條*/
		
		// Held in a field so onDestroy can recycle it.
		BgBitmap=GetBitmap(R.drawable.bag02);
		((ImageView)findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);//底圖
		
		setTitleBarTitle(RouteName);//Title
		RouteDescTv=(TextView) findViewById(R.id.RouteDesc);
		RouteDescTv.setText(RouteStart+" -> "+RouteEnd);//路線描述
		/*為底部選單加上功能鈕*/
		AddMenuBtns(-1);
        if(!isDirection()){
        	AddLeft1MenuBtns();
        	/*將選單上層加上搜尋站牌功能*/
        	AddLeft2Menu_SearchStop();}
	}
	
	private Handler mHandler=new Handler();
	/**
	 * Each run logs a refresh and starts a new vehicle-then-stops request chain, whether or not
	 * the previous chain has finished, then re-posts itself 25000 ms later.
	 */
	Runnable mRunnable=new Runnable() {
		@Override
		public void run() {
			WriteActivityLog(Info_City_RouteStop.this, "Refresh");
			SetCarNoRequest();//進來就先取得車號資訊
			mHandler.postDelayed(this, 25000);
		}
	};
	
	OnClickListener RouteMapBtnClick=new OnClickListener(){
		public void onClick(View v){
			ShowRouteMap(RouteName, mProgressBar);
		}
	};
	
	//帶標題與網址跳到別的頁面
	private void SendInformatToNext(Class<?> cls,String TitleName,String Url){
		// This overload sends only a title, a URL and a fixed TitleImgTyp of "1".
		Intent intent=new Intent();
		Bundle b=new Bundle();
		b.putString("TitleImgTyp", "1");
		b.putString("TitleName", TitleName);
		b.putString("Url", Url);//網址
		intent.putExtras(b);
		intent.setClass(Info_City_RouteStop.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	private void SetEvent(){
		mRadioGroup.setOnCheckedChangeListener(mRadioGroupChange);
	}
	//app user選的訂位
	OnClickListener OrderBusBtnClick=new OnClickListener(){

		// Bus booking needs a plate chosen through GetOneCarNo as well as the selected stop of the
		// visible direction.
		@Override
		public void onClick(View v) {
			if(GoListLayout.getVisibility()==View.VISIBLE){
				if(CarPlate==null){
					toastShowLong(getString(R.string.Select_CarNo));
				}else{
					StopName=routeAdapter[0].RealInfos.get(routeAdapter[0].ItemSelect).get(1).toString();
					
					// Collects every stop name of the current direction, in list order, for the
					// booking screen.
					StopArray_Alert=new String[routeAdapter[0].RealInfos.size()];
					for(int i=0;i<routeAdapter[0].RealInfos.size();i++){
						HashMap<Integer, Object> oneInfo=routeAdapter[0].RealInfos.get(i);
						StopArray_Alert[i]=oneInfo.get(1).toString();
					}
					
					SendInformatToNext(BusInfo_OrderBus.class);
				}
			}else{
				if(CarPlate==null){
					toastShowLong(getString(R.string.Select_CarNo));
				}else{
					StopName=routeAdapter[1].RealInfos.get(routeAdapter[1].ItemSelect).get(1).toString();
					
					StopArray_Alert=new String[routeAdapter[1].RealInfos.size()];
					for(int i=0;i<routeAdapter[1].RealInfos.size();i++){
						HashMap<Integer, Object> oneInfo=routeAdapter[1].RealInfos.get(i);
						StopArray_Alert[i]=oneInfo.get(1).toString();
					}
					
					SendInformatToNext(BusInfo_OrderBus.class);
				}
			}
		}
	};
	
	/**
	 * Packs the direction, route, terminal, plate, stop, New Taipei id and stop-name array with
	 * SetType "noSet", and starts the target with CLEAR_TOP.
	 */
	private void SendInformatToNext(Class<?> cls){
		Intent intent=new Intent();
		Bundle b=new Bundle();
		b.putString("GoBackId", GoBackId);//1==>TO,2==>BACK
		b.putString("RouteName", RouteName);//路線名稱
		b.putString("RouteGoWhere",RouteGoWhere);//路線往哪裡
		b.putString("CarPlate", CarPlate);//車牌號碼
		
		b.putString("StopName", StopName);//站牌
		b.putString("RouteNtpcRid", RouteNtpcRid);//新北市路線編號
		
		b.putStringArray("StopArray_Alert", StopArray_Alert);//路線站名
		
		b.putString("SetType", "noSet");
		intent.putExtras(b);
		intent.setClass(Info_City_RouteStop.this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	/**
	 * Stop booking needs only a selected stop, not a plate.
	 */
	OnClickListener OrderStopBtnClick=new OnClickListener(){
		@Override
		public void onClick(View v) {
			if(GoListLayout.getVisibility()==View.VISIBLE){
				// An ItemSelect of -1 means no stop row has been tapped in this direction.
				if(routeAdapter[0].ItemSelect==-1){//沒選站牌
					toastShowLong(getString(R.string.Select_Stop));
				}else{
					StopName=routeAdapter[0].RealInfos.get(routeAdapter[0].ItemSelect).get(1).toString();
					SendInformatToNext(BusInfo_OrderStop.class);
				}
			}else{
				if(routeAdapter[1].ItemSelect==-1){//沒選站牌
					toastShowLong(getString(R.string.Select_Stop));
				}else{
					StopName=routeAdapter[1].RealInfos.get(routeAdapter[1].ItemSelect).get(1).toString();
					SendInformatToNext(BusInfo_OrderStop.class);}
			}
		}
	};
	//加入最愛站牌
	OnClickListener FavoriteBtnClick=new OnClickListener() {
		@Override
		public void onClick(View v) {
			// StopName is written before AddFavorite, because its confirmation message and the
			// stored record both read it.
			if(GoListLayout.getVisibility()==View.VISIBLE){
				if(routeAdapter[0].ItemSelect==-1){//沒選站牌
					toastShowLong(getString(R.string.Select_Stop));
				}else{
					StopName=routeAdapter[0].RealInfos.get(routeAdapter[0].ItemSelect).get(1).toString();
					AddFavorite();
				}
			}else{
				if(routeAdapter[1].ItemSelect==-1){//沒選站牌
					toastShowLong(getString(R.string.Select_Stop));
				}else{
					StopName=routeAdapter[1].RealInfos.get(routeAdapter[1].ItemSelect).get(1).toString();
					AddFavorite();
				}
			}
		}
	};
	private void AddFavorite(){
		String WhereGo;
		// The direction label comes from GoBackId: "1" gives the go-trip text and anything else
		// the back-trip text.
		if(GoBackId.compareTo("1")==0)
			WhereGo=getString(R.string.GoTrip);
		else
			WhereGo=getString(R.string.BackTrip);
		AlertDialog.Builder dialog=new AlertDialog.Builder(Info_City_RouteStop.this);
		dialog.setMessage(String.format(getString(R.string.AddBusFavorite), RouteName,StopName,WhereGo));
		dialog.setPositiveButton(getString(R.string.Check),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				WriteActivityLog(Info_City_RouteStop.this, "Add Bus Favorite");
				// The record is stored with type "Stop", the route ends, the stop, the direction
				// and DB.lang. Each of the three known return codes shows its own toast, and any
				// other code shows nothing.
				_Favorite_All.ReturnCode code = _favorite_All.AddStopInfo(Info_City_RouteStop.this,
						"Stop",RouteName, RouteStart, RouteEnd, StopName,
						GoBackId,RouteNtpcRid, DB.lang);	
				switch (code) {
				case Success:// 加入我的車站成功
					toastShowLong(getString(R.string.Join_success));
					break;
				case Failed:// 加入我的車站失敗
					toastShowLong(getString(R.string.Join_fails));
					break;
				case IsAvile:// 已經加入過我的車站
					toastShowLong(getString(R.string.Join_already));
					break;
				default:
					break;
				}
			}
		});
		dialog.setNegativeButton(getString(R.string.Back),new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {}
		});
		dialog.show();
	}
	
	RadioGroup.OnCheckedChangeListener mRadioGroupChange=new RadioGroup.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(RadioGroup group, int checkedId) {
			// Go sets GoBackId "1" with RouteGoWhere = RouteEnd. Back sets "2" with RouteGoWhere =
			// RouteStart and reverses the description text. Either way only the matching list
			// stays visible.
			switch (checkedId){
			case R.id.GoRadioBtn:
			{
				GoBackId="1";
				RouteGoWhere=RouteEnd;
				
				GoRadioBtn.setTextColor(Color.BLACK);
				BackRadioBtn.setTextColor(Color.GRAY);
				
				RouteDescTv.setText(RouteStart+" -> "+RouteEnd);
				
				GoListLayout.setVisibility(View.VISIBLE);
				BackListLayout.setVisibility(View.GONE);
				break;
			}
			case R.id.BackRadioBtn:
			{
				GoBackId="2";
				RouteGoWhere=RouteStart;
				
				GoRadioBtn.setTextColor(Color.GRAY);
				BackRadioBtn.setTextColor(Color.BLACK);
				
				RouteDescTv.setText(RouteEnd+" -> "+RouteStart);
				
				GoListLayout.setVisibility(View.GONE);
				BackListLayout.setVisibility(View.VISIBLE);
				break;
			}
			}
		}
	};
	//取得市區公車即時位置資訊
	private void SetCarNoRequest(){
		mProgressBar.setVisibility(View.VISIBLE);
		// A fresh list is made before the request, so vehicles from the previous refresh are
		// dropped even if this request returns nothing.
		CarNoInfos=new ArrayList<HashMap<Integer,Object>>();
		String Url;
		// For example, with RouteNtpcRid "noData" the UTF-8-encoded route name fills the Taipei
		// template; otherwise the id fills the New Taipei template.
		if(RouteNtpcRid.compareTo("noData")==0)
			Url=String.format(HttpGetURL.GetUrl_BusInfo_BusLocation_Taipei(), GetUTF8EnCode(RouteName));
		else
			Url=String.format(HttpGetURL.GetUrl_BusInfo_BusLocation_Ntpd(), RouteNtpcRid);
		
		CarNoRequest Request=new CarNoRequest(Url);
		Request.execute();
	}
	private class CarNoRequest extends AsyncHttpRequest{
		HashMap<Integer,Object> oneInfo=new HashMap<Integer, Object>();
		public CarNoRequest(String Url) {
			super(Url);
		}
		@Override
		public void finish(String tmp) {
			// A response containing "Err" anywhere counts as no data, so CarNoInfos stays empty
			// and no stop shows a vehicle.
			if(tmp.indexOf("Err")>-1+0){//查無資料的回應
				LogK.w(TAG,"查無資料");
			}else{
				// Rows are split on "|" and fields on ",". For example, "ABC-123,0,5|XYZ-9,1,5"
				// gives {1:ABC-123, 2:0, 3:5} and {1:XYZ-9, 2:1, 3:5}.
				String[] Rows=tmp.split("\\|");
				for(String row:Rows){
					oneInfo=new HashMap<Integer, Object>();
					String[] values=row.split(",");
					for(int i=0;i<values.length;i++){
						oneInfo.put(i+1, values[i]);//1:車號,2:車種,3:站序
					}
					CarNoInfos.add(oneInfo);
				}
			}
		}
		@Override
		public void updateview() {
			mProgressBar.setVisibility(View.GONE);
			// The stop request starts only here, so the merge in BusRouteRequest.finish always
			// sees this refresh's vehicles.
			SetBusRouteRequest();
		}
	}
	//取得市區路線站牌資訊
	private void SetBusRouteRequest(){
		mProgressBar.setVisibility(View.VISIBLE);
		// The inherited AllRealDatas is emptied per load and receives the rows of both directions
		// before they are split.
		AllRealDatas=new ArrayList<HashMap<Integer,Object>>();
		String Url;
		if(RouteNtpcRid.compareTo("noData")==0)
			Url=String.format(HttpGetURL.GetUrl_BusInfo_StopTime_Taipei(), GetUTF8EnCode(RouteName));
		else
			Url=String.format(HttpGetURL.GetUrl_BusInfo_StopTime_Ntpd(), RouteNtpcRid);
		
		BusRouteRequest Request=new BusRouteRequest(Url);
		Request.execute();
	}
	private class BusRouteRequest extends AsyncHttpRequest{
		HashMap<Integer,Object> oneInfo=new HashMap<Integer, Object>();
		public BusRouteRequest(String Url) {
			super(Url);
		}
		@Override
		public void finish(String tmp) {
			// Bus selection is cleared on every load but ItemSelect is kept. The row lists are
			// replaced, so the adapters read the new lists when notified.
			routeAdapter[0].BusSelect = -1;
			routeAdapter[1].BusSelect = -1;
			routeAdapter[0].RealInfos = new ArrayList<HashMap<Integer, Object>>();
			routeAdapter[1].RealInfos = new ArrayList<HashMap<Integer, Object>>();
			
			// Rows are split on "_|" and fields on "_,". Key 4 is the row's index across both
			// directions and is added only once a third field is read. For example,
			// "S1_,5_,1_|S2_,-1_,1" gives S2 = {1:S2, 2:-1, 3:1, 4:1}.
			String[] Rows=tmp.split("\\_\\|");
			for(int i=0;i<Rows.length;i++){
				oneInfo=new HashMap<Integer, Object>();
				String[] values=Rows[i].split("\\_,");
				for(int k=0;k<values.length;k++){
					oneInfo.put(k+1, values[k]);
					if(k==2)
						oneInfo.put(4, i);
				}
				AllRealDatas.add(oneInfo);
			}
			// Every vehicle whose stop-sequence string equals the row's index string is attached.
			// The first match sets keys 5 and 6, and later ones append with "_,". For example, two
			// vehicles at index 1 give 5:"ABC-123_,XYZ-9" and 6:"0_,1".
			for(int i=0;i<AllRealDatas.size();i++){
				String StopNo1=AllRealDatas.get(i).get(4).toString();
				for(int k=0;k<CarNoInfos.size();k++){
					String CarNo=CarNoInfos.get(k).get(1).toString();
					String CarType=CarNoInfos.get(k).get(2).toString();
					String StopNo2=CarNoInfos.get(k).get(3).toString();
					if(StopNo1.compareTo(StopNo2)==0){
						if(AllRealDatas.get(i).get(5)==null){
							AllRealDatas.get(i).put(5, CarNo);
							AllRealDatas.get(i).put(6, CarType);
						}else{
							String CarNoStr=AllRealDatas.get(i).get(5).toString();
							CarNoStr=CarNoStr+"_,"+CarNo;
							AllRealDatas.get(i).put(5, CarNoStr);
							String CarTypeStr=AllRealDatas.get(i).get(6).toString();
							CarTypeStr=CarTypeStr+"_,"+CarType;
							AllRealDatas.get(i).put(6, CarTypeStr);
						}
					}
				}
			}
			// Key 3 equal to "1" sends a row to the go adapter and any other value to the back
			// adapter, keeping response order.
			for (int i = 0; i < AllRealDatas.size(); i++) {
				HashMap<Integer, Object> oneInfo = AllRealDatas.get(i);
				if (oneInfo.get(3).toString().compareTo("1") == 0)
					routeAdapter[0].RealInfos.add(oneInfo);
				else
					routeAdapter[1].RealInfos.add(oneInfo);
			}
		}
		@Override
		public void updateview() {
			mProgressBar.setVisibility(View.GONE);
			if(isFirst){
				isFirst=false;
				GoListLv.setAdapter(routeAdapter[0]);
				GoListLv.setOnItemClickListener(routeAdapter[0]);
				
				BackListLv.setAdapter(routeAdapter[1]);
				BackListLv.setOnItemClickListener(routeAdapter[1]);
				// In transit mode the direction is chosen from the positions (key 4) of StopStart
				// and StopEnd in the go list. For example, start 7 and end 3 picks back. If
				// neither stop is found, both stay 0 and 0 >= 0 also picks back.
				if(MainActivity.ComeType.compareTo("TransitPlanResult")==0){//從轉程點進來的
					int StopStartNo=0,StopEndNo=0;
					for(int i=0;i<routeAdapter[0].RealInfos.size();i++){
						HashMap<Integer,Object> oneInfo=routeAdapter[0].RealInfos.get(i);
						if(StopStart.compareTo(oneInfo.get(1).toString())==0)
							StopStartNo=Integer.valueOf(oneInfo.get(4).toString());
						if(StopEnd.compareTo(oneInfo.get(1).toString())==0)
							StopEndNo=Integer.valueOf(oneInfo.get(4).toString());
					}
					if(StopStartNo>=StopEndNo){//起點順序如果比終點順序還要大，就是顛倒
						// Sets the same fields and views the radio listener sets for the back
						// direction.
						GoRadioBtn.setChecked(false);
						BackRadioBtn.setChecked(true);
						
						GoBackId="2";
						RouteGoWhere=RouteStart;
						
						GoRadioBtn.setTextColor(Color.GRAY);
						BackRadioBtn.setTextColor(Color.BLACK);
						
						RouteDescTv.setText(RouteEnd+" -> "+RouteStart);
						
						GoListLayout.setVisibility(View.GONE);
						BackListLayout.setVisibility(View.VISIBLE);
					}else{
						GoRadioBtn.setChecked(true);
						BackRadioBtn.setChecked(false);
						
						GoBackId="1";
						RouteGoWhere=RouteEnd;
						
						GoRadioBtn.setTextColor(Color.BLACK);
						BackRadioBtn.setTextColor(Color.GRAY);
						
						RouteDescTv.setText(RouteStart+" -> "+RouteEnd);
						
						GoListLayout.setVisibility(View.VISIBLE);
						BackListLayout.setVisibility(View.GONE);
					}
				}
			}else{
				// Later refreshes only notify, because the lists were already swapped in finish.
				routeAdapter[0].UpDate();
				routeAdapter[1].UpDate();
			}
		}
	}
	/**
	 * Takes a row's key 5 value. A single plate is stored directly. Several plates, such as
	 * "ABC-123_,XYZ-9", open a two-item chooser. Closing the chooser without a pick leaves
	 * CarPlate at its previous value.
	 */
	public void GetOneCarNo(String CarNos){
		final String[] CarNoArray=CarNos.split("\\_,");
		if(CarNoArray.length==1){
			CarPlate=CarNos;
		}else{
			AlertDialog.Builder mBuilder=new AlertDialog.Builder(Info_City_RouteStop.this);
			mBuilder.setTitle(getString(R.string.Select_CarNo));
			mBuilder.setItems(CarNoArray, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					CarPlate=CarNoArray[which];
				}
			});
			mBuilder.setPositiveButton(getString(R.string.Close),new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {}
			});
			mBuilder.show();
		}
	}
	/**
	 * One instance per direction serves both as the list's adapter and as its item-click listener,
	 * holding the rows plus the selection state that getView draws.
	 */
	public class RouteAdapter extends BaseAdapter implements OnItemClickListener{
		/**
		 * ItemSelect is the highlighted stop row and BusSelect the row whose vehicle icon was
		 * tapped, with -1 meaning none. isSelect is a scratch copy of the position taken by the
		 * click listeners.
		 */
		int ItemSelect=-1,BusSelect=-1,isSelect=-1;
		ArrayList<HashMap<Integer,Object>> RealInfos=new ArrayList
		<HashMap<Integer,Object>>();
		Context ctx;
		
		public RouteAdapter(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return RealInfos.size();
		}
		@Override
		public Object getItem(int position) {
			return RealInfos.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LinearLayout baselayout;
			if (convertView == null)
				baselayout = (LinearLayout) View.inflate(ctx,R.layout.item_stop2, null);
			else
				baselayout = (LinearLayout) convertView;

			LinearLayout IntervalLayout=(LinearLayout) baselayout.findViewById(R.id.IntervalLayout);
			ImageView Interval_ListImg=(ImageView) baselayout.findViewById(R.id.Interval_ListImg);
			ImageView Interval_ClickBusImg=(ImageView) baselayout.findViewById(R.id.Interval_ClickBusImg);
			TextView Interval_CarNoTv=(TextView) baselayout.findViewById(R.id.Interval_CarNoTv);
			
			LinearLayout StationLayout=(LinearLayout) baselayout.findViewById(R.id.StationLayout);
			ImageView ListImg=(ImageView) baselayout.findViewById(R.id.ListImg);
			ImageView ClickBusImg=(ImageView) baselayout.findViewById(R.id.ClickBusImg);
			TextView StopTimeTv=(TextView) baselayout.findViewById(R.id.ListTv01);
			TextView StopNameTv=(TextView) baselayout.findViewById(R.id.ListTv02);
			TextView CarNoTv=(TextView) baselayout.findViewById(R.id.CarNoTv);
			
			HashMap<Integer,Object> oneInfo;
			
			// Any exception while binding is ignored, and the row is returned with whatever was
			// set before the failure.
			try{
				oneInfo=RealInfos.get(position);
				String Name=oneInfo.get(1).toString();
				// Key 2 is parsed as an integer. The codes -4, -3, -2 and -1 map to BusItemArray
				// entries 8, 3, 7 and 4, 0 or 1 maps to entry 5, and larger values show the number
				// followed by entry 6, so 7 shows "7" plus that text.
				int Time=Integer.valueOf(oneInfo.get(2).toString());
				
				StopNameTv.setText(Name);
				if(Time==-4){StopTimeTv.setText(BusItemArray[8]);}
				else if(Time==-3){StopTimeTv.setText(BusItemArray[3]);}
				else if(Time==-2){StopTimeTv.setText(BusItemArray[7]);}
				else if(Time==-1){StopTimeTv.setText(BusItemArray[4]);}
				else if(Time>=0&&Time<2){StopTimeTv.setText(BusItemArray[5]);}
				else{StopTimeTv.setText(Time+BusItemArray[6]);}

				// Rows parsed from three fields carry keys 1 to 4, so a larger map means the merge
				// added vehicle keys 5 and 6.
				if(oneInfo.size()>4){
					String CarNo=oneInfo.get(5).toString();
					String CarType=oneInfo.get(6).toString();
					
					String[] CarNoArray=CarNo.split("\\_,");
					String[] CarTypeArray=CarType.split("\\_,");
					// True when any vehicle at this stop has type "1".
					boolean isChange=false;
					for(int i=0;i<CarTypeArray.length;i++){
						if(CarTypeArray[i].compareTo("1")==0){
							isChange=true;
							break;
						}
					}
					// For one vehicle, Time >= 2 draws it on the interval row with the plate there
					// and the route icon on the station row; otherwise it is drawn on the station
					// row itself.
					if(CarNoArray.length==1){//這個站只有一台車
						if(Time>=2){//時間有大於2離開這個站，才加上上下車的ICON
							IntervalLayout.setVisibility(View.VISIBLE);
							
							Interval_CarNoTv.setText(CarNo);
							CarNoTv.setText("");
							
							ListImg.setImageResource(R.drawable.icon_stop_route);
							if(CarType.compareTo("0")==0)
								Interval_ListImg.setImageResource(R.drawable.icon_stop_bus_01);
							else if(CarType.compareTo("1")==0)
								Interval_ListImg.setImageResource(R.drawable.icon_stop_bus_02);
						}else{//車輛即將到站
							IntervalLayout.setVisibility(View.GONE);
							Interval_CarNoTv.setText("");
							CarNoTv.setText(CarNo);
							
							if(CarType.compareTo("0")==0)
								ListImg.setImageResource(R.drawable.icon_stop_bus_01);
							else if(CarType.compareTo("1")==0)
								ListImg.setImageResource(R.drawable.icon_stop_bus_02);
							Interval_ListImg.setImageResource(R.drawable.icon_stop_route);
						}
					}else{//這個站有兩台車以上
						// For several vehicles the plates are joined with two spaces, such as
						// "ABC-123  XYZ-9  ". icon_stop_bus_03 is used when no vehicle has type
						// "1".
						if(Time>=2){//時間有大於2離開這個站，才加上上下車的ICON
							IntervalLayout.setVisibility(View.VISIBLE);
							
							String ShowCarNo="";//車號
							for(int i=0;i<CarNoArray.length;i++){
								ShowCarNo=ShowCarNo+CarNoArray[i]+"  ";
							}
							Interval_CarNoTv.setText(ShowCarNo);
							Interval_CarNoTv.requestFocus();
							Interval_CarNoTv.setSelected(true);
							
							CarNoTv.setText("");
							
							ListImg.setImageResource(R.drawable.icon_stop_route);
							if(isChange==false)
								Interval_ListImg.setImageResource(R.drawable.icon_stop_bus_03);
							else if(CarType.compareTo("1")==0)
								Interval_ListImg.setImageResource(R.drawable.icon_stop_bus_04);
						}else{//車輛即將到站
							IntervalLayout.setVisibility(View.GONE);
							Interval_CarNoTv.setText("");
							
							String ShowCarNo="";//車號
							for(int i=0;i<CarNoArray.length;i++){
								ShowCarNo=ShowCarNo+CarNoArray[i]+"  ";
							}
							CarNoTv.setText(ShowCarNo);
							CarNoTv.requestFocus();
							CarNoTv.setSelected(true);
							
							if(isChange==false)
								ListImg.setImageResource(R.drawable.icon_stop_bus_03);
							else if(CarType.compareTo("1")==0)
								ListImg.setImageResource(R.drawable.icon_stop_bus_04);
							Interval_ListImg.setImageResource(R.drawable.icon_stop_route);
						}
					}
				}else{
					// With no vehicles only the station row shows, carrying the plain route icon.
					IntervalLayout.setVisibility(View.GONE);
					CarNoTv.setText("");
					ListImg.setImageResource(R.drawable.icon_stop_route);
				}
				
				// The tapped-vehicle marker goes on whichever row currently holds the vehicle
				// icon.
				if(BusSelect==position){
					if(IntervalLayout.getVisibility()==View.VISIBLE){
						Interval_ClickBusImg.setVisibility(View.VISIBLE);
						ClickBusImg.setVisibility(View.GONE);
					}else{
						Interval_ClickBusImg.setVisibility(View.GONE);
						ClickBusImg.setVisibility(View.VISIBLE);
					}
				}else{
					ClickBusImg.setVisibility(View.GONE);
					Interval_ClickBusImg.setVisibility(View.GONE);
				}
				
				// Each new listener copies isSelect into its own isClick when created, so it keeps
				// this row's position even though later getView calls overwrite isSelect.
				isSelect=position;
				ListImg.setTag(position);
				ListImg.setOnClickListener(new View.OnClickListener(){
					int isClick=isSelect;
					public void onClick(View v){
						// When the interval row is hidden and the stop has vehicles, this icon is
						// the vehicle, so a tap selects the bus and asks for a plate; otherwise it
						// only selects the stop.
						if(IntervalLayout.getVisibility()==View.GONE){
							if(RealInfos.get(isClick).size()>4){//有車資訊才要訂
								BusSelect=isClick;
								ItemSelect=isClick;
								UpDate();
								GetOneCarNo(RealInfos.get(isClick).get(5).toString());
							}else{
								ItemSelect=isClick;
								UpDate();
								}
						}else{
							ItemSelect=isClick;
							UpDate();
							}
					}
				});
				
				Interval_ListImg.setTag(position);
				// The interval icon selects both the stop and the bus, then prompts for a plate
				// from key 5.
				Interval_ListImg.setOnClickListener(new View.OnClickListener(){
					int isClick=isSelect;
					public void onClick(View v){
						BusSelect=isClick;
						ItemSelect=isClick;
						UpDate();
						
						GetOneCarNo(RealInfos.get(isClick).get(5).toString());
					}
				});
				
				// The selected stop is highlighted orange and all other rows are transparent,
				// which recycled rows need so they lose an old highlight.
				if (ItemSelect == position) {
					StationLayout.setBackgroundColor(getResources().getColor(R.color.orange));
				} else {
					StationLayout.setBackgroundColor(getResources().getColor(R.color.transparent));
				}
				
			}catch(Exception e){}
			return baselayout;
		}
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,
				long arg3) {
			WriteActivityLog(Info_City_RouteStop.this, "Stop");//寫log檔file
			// StopName is set on every tap. The first tap on a row selects it, and a second tap on
			// the already selected row opens BusInfo_ThroughRoute.
			HashMap<Integer, Object> oneStop=RealInfos.get(arg2);
			//設置站牌
			StopName=oneStop.get(1).toString();
			if (ItemSelect != arg2) {
				ItemSelect = arg2;
				UpDate();
			} else 
				SendInformatToNext(BusInfo_ThroughRoute.class);
		}
		/**
		 * Redraws the visible rows from RealInfos and the current selection fields.
		 */
		public void UpDate() {
			this.notifyDataSetChanged();
		}
		
		
	}
	
}
