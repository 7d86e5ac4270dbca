/*
 * Lets the user pick a bus plate and a get-off stop on one route direction. It then either hands
 * the choice back to the calling screen or registers it through BusReminderWebApiHelper.offCreate.
 * onCreate reads the route extras, starts the route-info request, and then builds the views. The
 * request's listener fills two lists, and each list's adapter also handles its own clicks by
 * writing the selection into CarPlate, StopName and mStationID. The OK button stays hidden until
 * that listener runs, and when pressed it passes those shared selection fields on to StartArrival.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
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

import com.android.volley.Response;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tms.tw.governmentcase.taipeitranwell.VO.BusDynamicCarVo;
import tms.tw.governmentcase.taipeitranwell.VO.BusDynamicVo;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetOffRemind;
import tms.tw.governmentcase.taipeitranwell.busreminder.BusReminderWebApiHelper;
import tms.tw.model.ProgressBarUtil;

public class BusInfo_OrderBus extends MainActivity2{

	/**
	 * Row index of the highlighted plate; it starts at 0 to match CarPlate being set to the first
	 * plate when the list loads.
	 */
	private int whichCarSelect = 0;
	/**
	 * Row index of the stop the user clicked; -1 means none yet, so before any click only the row
	 * whose name equals the preset StopName is highlighted.
	 */
	private int whichStopSelect = -1;
	private ProgressBarUtil mPbUtil;
	private Bitmap BgBitmap;
	private TextView Cancel_Btn,OK_Btn,RouteNameTv;
	/**
	 * Current selection: CarPlate starts empty when no extra is given and is later tested by the
	 * OK button's length check, while StopName starts from the extras and changes on each stop
	 * click.
	 */
	String CarPlate,StopName;
	String[] BusNumArray,StopArray_Alert;
	private ListView CarPlateLV,StopNameLV;
	
	String mRouteID,GoBackId,RouteName,RouteStart,RouteEnd,RouteNtpcRid;

	/**
	 * True when the caller expects a result back; it decides between returning the reminder and
	 * calling offCreate, and whether Cancel sets RESULT_CANCELED.
	 */
	private boolean mIsFromReminderPage = false;
	/**
	 * Station ID of the chosen stop; it stays null until the preset stop is found in the route
	 * data or a stop row is clicked, and while null the OK button will not proceed.
	 */
	String mStationID;
	/**
	 * Parallel to StopArray_Alert: the stop at index i has its ID at index i.
	 */
	String[] mStationIDArray;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mlayout02);   
        Bundle bundle = this.getIntent().getExtras();
        mRouteID = bundle.getString("RouteId");
        GoBackId = bundle.getString("GoBackId");
	    RouteName = bundle.getString("RouteName");
	    CarPlate = bundle.getString("CarPlate", "");
	    StopName = bundle.getString("StopName");
	    RouteNtpcRid = bundle.getString("RouteNtpcRid");
	    RouteStart = bundle.getString("RouteStart");
	    RouteEnd = bundle.getString("RouteEnd");
	    // Without a RouteId extra, the ID is looked up from the route name.
	    if(mRouteID == null) {
	    	mRouteID = BusReminderWebApiHelper.getRouteID(this, RouteName);
	    }
		mIsFromReminderPage = bundle.getBoolean("From_Reminder_Page", false);

	    sendGoogleAnalytics("下車提醒_" + RouteName);

        initMenu(-1);
        
        // The listener uses mPbUtil, OK_Btn and both list views, which are assigned further down
        // in onCreate, so it relies on being invoked after onCreate has finished.
        BusReminderWebApiHelper.getBusRouteInfo(this, mRouteID, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    boolean result = jsonObject.getBoolean("IsSuccess");
                    if(result) {
                        String busDataResult = jsonObject.getString("busData");
                        Gson gson = new Gson();
                        List<BusDynamicVo> busDynamicVoList = gson.fromJson(busDataResult, new TypeToken<List<BusDynamicVo>>(){}.getType());
                        
                        if(busDynamicVoList != null && busDynamicVoList.size() > 0) {
                            List<String> busList = new ArrayList<String>();
                            List<String> stationList = new ArrayList<String>();
                            List<String> stationIdList = new ArrayList<String>();
                            // Only stops whose direction equals GoBackId are kept. Every car at
                            // every kept stop goes into busList, so stops with cars [A] and [B, C]
                            // give plates A, B, C in route order, while each stop's name and ID
                            // are added once to keep those two lists aligned.
                            for(BusDynamicVo busStop : busDynamicVoList) {
                                if (busStop.getGoBack().equals(GoBackId)) {
                                    // Preselects the station ID when the stop name passed in lies
                                    // on this direction, so OK can proceed without a stop click.
                                    if (busStop.getNameZh().equals(StopName)) {
                                        mStationID = busStop.getStationId();
                                    }
                                    for (BusDynamicCarVo car : busStop.getCars()) {
                                        busList.add(car.getCarID());
                                    }
                                    stationList.add(busStop.getNameZh());
                                    stationIdList.add(busStop.getStationId());
                                }
                            }
                            
                            // Bus plate numbers
                            BusNumArray = new String[busList.size()];
                            BusNumArray = busList.toArray(BusNumArray);
                            // Defaults the selection to the first plate, matching whichCarSelect's
                            // initial 0; with no cars CarPlate keeps its earlier value.
                            if(BusNumArray.length > 0) {
                                CarPlate = BusNumArray[0];
                            }
                            
                            CarAdapter carAdapter = new CarAdapter(BusNumArray, BusInfo_OrderBus.this);
                            CarPlateLV.setAdapter(carAdapter);
                            CarPlateLV.setOnItemClickListener(carAdapter);
                            
                            mStationIDArray = new String[stationIdList.size()];
                            mStationIDArray = stationIdList.toArray(mStationIDArray);
                            
                            StopArray_Alert = new String[stationList.size()];
                            StopArray_Alert = stationList.toArray(StopArray_Alert);
                            
                            StopAdapter stopAdapter = new StopAdapter(StopArray_Alert, BusInfo_OrderBus.this);
                            StopNameLV.setAdapter(stopAdapter);
                            StopNameLV.setOnItemClickListener(stopAdapter);
                        }
                    } else {
                        Log.w("BusInfo_OrderBus", "getBusRouteInfo fail!");
                    }
                    
                    // Reached both on success and when IsSuccess is false, so the button appears
                    // and loading ends either way; a parse exception skips both.
                    OK_Btn.setVisibility(View.VISIBLE);
                    mPbUtil.invisible();
                } catch (Exception e) {
                    Log.w("BusInfo_OrderBus", "[onCreate]", e);
                }
            }
        });
        
		// The loading overlay is shown here and hidden again by the route-info listener.
		mPbUtil = new ProgressBarUtil(
		        (ProgressBar)findViewById(R.id.mProgressBar2),
		        (TextView)findViewById(R.id.mProgressPercent2),
		        (RelativeLayout)findViewById(R.id.LoadingLayout));
		mPbUtil.visible();
		mPbUtil.count(2000, 0, 100);
		
		// CreateWidget must run before SetEvent, because SetEvent uses OK_Btn, Cancel_Btn and
		// btnSlideBack that CreateWidget looks up or configures.
		CreateWidget();
		
		SetEvent();		
		
    }
	
    @Override
	protected void onDestroy() {

		super.onDestroy();
		
		// Frees the background bitmap loaded in CreateWidget.
		BgBitmap.recycle();
		
	}
	
	private void CreateWidget(){
		
		// The content layout is inflated and attached first so that the findViewById calls below
		// can find its views.
		RelativeLayout Content = (RelativeLayout)View.inflate(BusInfo_OrderBus.this, R.layout.ctl_info_bus_orderbus2, null);        
        ((RelativeLayout)findViewById(R.id.ContentLayout)).addView(Content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));				
		
		RouteNameTv = (TextView)findViewById(R.id.RouteNameTv);
		OK_Btn = (TextView)findViewById(R.id.OK_Btn);
		Cancel_Btn = (TextView)findViewById(R.id.Cancel_Btn);		
		CarPlateLV = (ListView)findViewById(R.id.CarPlateLV);
		StopNameLV = (ListView)findViewById(R.id.StopNameLV);
		
		RouteNameTv.setText(RouteName + " 往 " + StopName);	
		
		BgBitmap = GetBitmap(R.drawable.bag02);
		((ImageView)findViewById(R.id.BgImg)).setImageBitmap(BgBitmap); 

		// btnSlide, btnSlideBack and pageTitle are not declared here; this page shows the back
		// button in place of the slide button.
		btnSlide.setVisibility(View.INVISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);
		pageTitle.setText("下車提醒");
	}
	
	private void SetEvent(){
		
		btnSlideBack.setOnClickListener(new View.OnClickListener(){           
            public void onClick(View v) {       
            	finish();     
            }           
        });
		
		// Shown once the route info has been loaded
		OK_Btn.setVisibility(View.GONE);
		OK_Btn.setOnClickListener(new View.OnClickListener(){           
            public void onClick(View v) {    	
            	
				// A plate longer than three characters counts as chosen. With a plate and a
				// station it proceeds, with a plate only it asks for a stop, and otherwise it asks
				// for a bus, so the initial empty CarPlate lands in the last branch.
				if(CarPlate.length() > 3 && mStationID != null){
					StartArrival();			
				}else if(CarPlate.length() > 3){
					toastShowShort("請選擇下車站牌");
				}else{
					toastShowShort("請選擇公車車號");	
				}
								
        		
            }           
        });
		
		Cancel_Btn.setOnClickListener(new View.OnClickListener(){           
            public void onClick(View v) {  
            	
				// Only a caller waiting for a result gets an explicit cancel; otherwise the page
				// just closes.
				if(mIsFromReminderPage) {
					setResult(RESULT_CANCELED);
				}
            	finish();
            }           
        });
		
		
	}
	
	/**
	 * From the reminder page, it packs route, plate, station and an open flag into a
	 * GetOffRemindDetail and returns it with RESULT_OK. Otherwise it registers the reminder
	 * through offCreate, adding the direction. The page closes in both cases.
	 */
	private void StartArrival(){
	    if(mIsFromReminderPage) {
	        ResponseGetOffRemind.GetOffRemindDetail reminder = new ResponseGetOffRemind.GetOffRemindDetail();
            Bundle bundle = this.getIntent().getExtras();
            // ID is the caller's ID extra, an empty string if that key is absent, or "(empty)"
            // when the intent has no extras at all.
            reminder.ID = bundle!=null?bundle.getString("ID", ""):"(empty)";
            reminder.Route = mRouteID;
            reminder.BusID = CarPlate;
            reminder.StationID = mStationID;
            reminder.IsOpen = "Y";
            Intent resultIntent = new Intent();
            resultIntent.putExtra("Reminder", reminder);
            setResult(RESULT_OK, resultIntent);
	    } else {
	        BusReminderWebApiHelper.offCreate(getBaseContext(), mRouteID, CarPlate, mStationID, GoBackId);
	    }
		finish();
	}

	/**
	 * Lists plate numbers; clicking a row stores its plate in CarPlate and redraws so that only
	 * that row is highlighted.
	 */
	private class CarAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

		private String[] strArray;
		private LayoutInflater myInflater;
		private Activity activity;
    	
		public CarAdapter(String[] strArray,Activity activity) {
			this.strArray = strArray;
			this.activity = activity;
		}
		
		public int getCount() {
			return strArray.length;
		}
		
		public Object getItem(int position) {
			return strArray[position];
		}
		
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			
			myInflater = LayoutInflater.from(activity);
			
			TitleViewHolder holder;
			
			if(convertView==null){
				convertView = myInflater.inflate(R.layout.ctl_info_bus_orderbus_item, null);			
				holder = new TitleViewHolder();			
				
				holder.TitleTypeTv = (TextView)convertView.findViewById(R.id.TitleTypeTv);
				
				convertView.setTag(holder);
			}
			else{
				holder=(TitleViewHolder)convertView.getTag();
			}
			
			// Colors are reset on every bind because recycled rows would otherwise keep the
			// highlight of the item they showed before.
			holder.TitleTypeTv.setBackgroundColor(getResources().getColor(R.color.transparentwhite));
			holder.TitleTypeTv.setTextColor(getResources().getColor(R.color.gray));			
			holder.TitleTypeTv.setText(strArray[position]);						
			
			if(whichCarSelect == position){
				holder.TitleTypeTv.setBackgroundColor(getResources().getColor(R.color.SelectedBG));
				holder.TitleTypeTv.setTextColor(getResources().getColor(R.color.SelectedText));
			}
					
			
			return convertView;
			
		}

		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {
			
			CarPlate	= strArray[position];
			whichCarSelect 		= position;
			
			notifyDataSetChanged();
			
		}
		
	}

	/**
	 * Lists stop names from StopArray_Alert; a click copies the name and the ID from
	 * mStationIDArray at the same index.
	 */
	private class StopAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{

		private String[] strArray;
		private LayoutInflater myInflater;
		private Activity activity;
    	
		public StopAdapter(String[] strArray,Activity activity) {
			this.strArray = strArray;
			this.activity = activity;
		}
		
		public int getCount() {
			return strArray != null ? strArray.length : 0;
		}
		
		public Object getItem(int position) {
			return strArray != null ? strArray[position] : null;
		}
		
		public long getItemId(int position) {
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) {
			
			myInflater = LayoutInflater.from(activity);
			
			TitleViewHolder holder;
			
			if(convertView==null){
				convertView = myInflater.inflate(R.layout.ctl_info_bus_orderbus_item, null);			
				holder = new TitleViewHolder();			
				
				holder.TitleTypeTv = (TextView)convertView.findViewById(R.id.TitleTypeTv);
				
				convertView.setTag(holder);
			}
			else{
				holder=(TitleViewHolder)convertView.getTag();
			}
			
			holder.TitleTypeTv.setBackgroundColor(getResources().getColor(R.color.transparentwhite));
			holder.TitleTypeTv.setTextColor(getResources().getColor(R.color.gray));			
			holder.TitleTypeTv.setText(strArray[position]);						
			
			// A row is highlighted if it was clicked or if its name equals StopName. Because a
			// click also sets StopName to that row's name, both tests point at the same row after
			// any click, while before one the preset stop is shown.
			if(whichStopSelect == position || StopName.equals(strArray[position])){
				holder.TitleTypeTv.setBackgroundColor(getResources().getColor(R.color.SelectedBG));
				holder.TitleTypeTv.setTextColor(getResources().getColor(R.color.SelectedText));
			}
					
			
			return convertView;
			
		}
		
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			
			StopName	= strArray[position];
			mStationID = mStationIDArray[position];
			whichStopSelect 	= position;
			
			notifyDataSetChanged();
			
		}
		
	}
	
	/**
	 * Keeps the row's text view in the view's tag, so recycled rows skip findViewById.
	 */
	static class TitleViewHolder {
		private TextView TitleTypeTv;
	}

}
