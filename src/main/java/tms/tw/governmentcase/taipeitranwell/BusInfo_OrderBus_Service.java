/*
 * Polls bus positions in the background for one chosen plate. onStart reads the route, stop, plate
 * and the stop number to remind at, then runs UpDataRunnable at once. Each run builds a URL, sends
 * a CarNoRequest and reschedules itself 20 seconds later. The request splits the reply into rows
 * of numbered fields in CarNoInfos. updateview finds the plate's row, and once the bus is within
 * one stop of the target it opens BusInfo_OrderBus_Alert and stops polling; onDestroy also removes
 * any pending run.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;

public class BusInfo_OrderBus_Service extends Service{

	ArrayList<HashMap<Integer,Object>> CarNoInfos = new ArrayList<HashMap<Integer,Object>>();
	Handler handler = new Handler();
	
	String RouteName,StopName,CarPlate,RouteNtpcRid;
	int StopNoRemind;
	
	@Override
	public IBinder onBind(Intent arg0) {
		
		// No binding; the service is only started.
		return null;
		
	}
	
	@Override
	public void onStart(Intent intent, int startId) {
		
		super.onStart(intent, startId);
		
		try{
		
			Bundle bundle 	= intent.getExtras();  
			
			RouteName		= bundle.getString( "RouteName");   
			StopName		= bundle.getString( "StopName");    
			CarPlate		= bundle.getString( "CarPlate");  
			RouteNtpcRid 	= bundle.getString( "RouteNtpcRid");   
			StopNoRemind	= bundle.getInt( "StopNoRemind");  
			
			// Removing first keeps a repeated start from running two polling chains.
			handler.removeCallbacks(UpDataRunnable);
			handler.postDelayed(UpDataRunnable, 0); 
		
		}
		catch(Exception ex){
			
		}
	
	}
	
	@Override
	public void onDestroy() {
		
		handler.removeCallbacks(UpDataRunnable);		
		
		super.onDestroy();
		
	}	

	
    public Runnable UpDataRunnable = new Runnable() {
            
        public void run() {

        	String Url ;
    		
    		// A RouteNtpcRid of "noData" switches to the route-name query, with the name passed
    		// through GetUTF8EnCode; any other value is sent as rid.
    		if(RouteNtpcRid.compareTo("noData") == 0)
    			Url = String.format(ApiList.getDomain() + "/tpBusAPI/AddServerForRoute.aspx?Route=%s&phone=android&lang=cht",GetUTF8EnCode(RouteName));
    		else
    			Url = String.format(ApiList.getDomain() + "/tpBusAPI/expoapi/getbustime.aspx?type=route&rid=%s&phone=android&lang=cht",RouteNtpcRid);
        	
        	// A fresh list per request keeps rows from earlier polls out.
        	CarNoInfos = new ArrayList<HashMap<Integer,Object>>();
            CarNoRequest Request = new CarNoRequest(Url);
            Request.execute();                 
            
            // Poll again every 20 seconds
            handler.postDelayed(this, 20000);
                                  
        }         
    }; 
	
    
    private class CarNoRequest extends MyAsyncHttpRequest{

    	public CarNoRequest(String Url) {
			
			super(Url);		
			
		}
    	private String TAG = "BusInfo_OrderBus_Service" + "|" +this.getClass().getSimpleName();
    	HashMap<Integer,Object> oneInfo = new HashMap<Integer,Object>();
		
		public void finish(String resultString) {
			// Any reply containing "Err" is only logged and adds no rows.
			if(resultString.indexOf("Err") > -1){
				LogK.d(TAG, "finish()|查無資料");
			}//if Noresult!
			else{ 
				// For example, the row "X,Y,5" becomes {1: X, 2: Y, 3: 5}.
				String[] Rows = resultString.split("\\|");
				
				for(String Row : Rows){
					
					oneInfo = new HashMap<Integer,Object>();
					String[] fields = Row.split(",");
						// Fields are stored under 1-based keys
						for (int i = 0; i < fields.length; i++) {
							oneInfo.put(i + 1, fields[i]);
						}
					CarNoInfos.add(oneInfo);
				}
				
			}//else
			
		}
		public void updateview() {
			
			for(int i = 0; i<CarNoInfos.size() ; i++){
			
				HashMap<Integer,Object> oneInfo = CarNoInfos.get(i);
				
				// Field 1 is matched against CarPlate and field 3 is parsed as an integer stop
				// number; the break means only the first matching row is checked.
				if(CarPlate.compareTo(oneInfo.get(1).toString()) == 0){//抓取該離站資訊
					
					int StopNo = Integer.valueOf(oneInfo.get(3).toString());//抓取公車離站 - 設定提醒站 = 差距
					
					// Fires when the target stop number minus the bus's is one or less: with
					// StopNoRemind 12, a StopNo of 11 or more alerts, while 10 gives 2 and waits
					// for the next poll.
					if(StopNoRemind - StopNo <= 1 ){//進站提示
		            	
		            	
		            	Intent intent 	= new Intent();
		        		Bundle bundle 	= new Bundle();
		        		bundle.putString( "StopName",StopName); 		
		        		
		        		intent.putExtras(bundle);
		        		intent.setClass(BusInfo_OrderBus_Service.this	, BusInfo_OrderBus_Alert.class);
		        		// NEW_TASK is needed to start an activity from a service.
		        		intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		        		startActivity(intent);	
		        		
		        		
		        		// Cancels the pending run, which ends the 20-second loop.
		        		handler.removeCallbacks(UpDataRunnable);	
						
					}
					
					break;
					
				}
				
			}
			
		}
    	
    }
	
	/**
	 * Turns each UTF-8 byte into its unsigned decimal value followed by a comma, adding 256 to
	 * negative bytes, so "A" gives "65,". An encoding error returns whatever was appended so far.
	 */
	public static final String GetUTF8EnCode(String InputStr){
	    
		StringBuffer Output =  new StringBuffer();		
		try{
			
			byte[] bs =InputStr.getBytes("UTF-8");
			for(int i =0;i<bs.length;i++)
			{
			    if(bs[i]>0)
			    	Output.append((int)bs[i] + ",");
			    else
			    	Output.append((bs[i]+256)+ ",");
			}
		}
		catch(Exception ex){}
		
	    return Output.toString();

	}	

}
