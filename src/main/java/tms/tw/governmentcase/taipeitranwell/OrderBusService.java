/*
 * Background service that polls bus positions for one route every 30 seconds and launches
 * OrderBusAlertDialog once the chosen bus reaches the chosen stop. onStart stores the route, stop
 * and bus values from OrderBus and restarts the polling loop. Each run of mUpdateData builds a
 * query URL and starts a BusRequest. The BusRequest parses the reply and sets IsArrival and
 * IsOnRoute, which updateview reads to decide on the alert.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.HttpRequest;

public class OrderBusService extends Service {
	String pathname = "";
	String StopName;
	String BusNum;
	Integer stopindex = 0;
	Boolean IsArrival = false;
	String RouteRid;
	
	@Override
    public IBinder onBind(Intent intent) {
            return null;

    }
	public void onStart(Intent intent, int startId) {
        super.onStart(intent, startId);
        // The system can restart the service with a null intent; polling is then not resumed.
        if (intent == null) return;
        Bundle b = intent.getExtras();
		pathname = b.getString("pathname");
		RouteRid = b.getString("RouteRid");
		StopName = b.getString("StopName");
		BusNum = b.getString("BusNum");
		// Lowered by one to match the reply's sequence numbers; example: stopindex 3 from the
		// screen becomes 2.
		stopindex = b.getInt("stopindex")-1;
        // Removing any pending run before posting keeps repeated starts from stacking parallel
        // polling loops.
        mHandler.removeCallbacks(mUpdateData);
        mHandler.postDelayed(mUpdateData, 0);
        Log.d("OrderBusService",BusNum);
        Log.d("OrderBusService",stopindex.toString());
    }
	
	public void onDestroy() {
	        mHandler.removeCallbacks(mUpdateData); // 停止Timer
	        super.onDestroy();
	}
	
	private Handler mHandler = new Handler();
	private Runnable mUpdateData = new Runnable() { 
	        public void run() {
	        	String Url;
	        	if (RouteRid == null){
	        		// Without a route id, the query is by UTF-8 encoded route name; otherwise it
	        		// is by rid.
	        		Url = HttpGetURL._AddServerForRoute + "?Route=" + "%s&phone=android&lang="+DB.lang;
	        		Url = String.format(Url, HttpRequest.UTF8EnCode(pathname)); 
	        	}else{
	        		Url = HttpGetURL._ntpcBus+ "?type=route&rid=" + "%s&phone=android&lang="+DB.lang;
	        		Url = String.format(Url,RouteRid); 
	        	}
	    		BusRequest busrequest = new BusRequest(Url);
	    		busrequest.start();
	    		// Reposts itself until onDestroy removes it, so a request starts every 30 seconds.
	    		mHandler.postDelayed(this, 30000);//每30秒跑一次
	            }
	};
	
	private class BusRequest extends HttpRequest{
		boolean IsOnRoute = false;
		
		public BusRequest(String url) {
			super(url);
		}

		@Override
		public void finish(String response) {
			Log.d("OrderBusService",response);
			try{
			// Rows are separated by "|" and fields by ","; field 0 is the bus number and field 2
			// is the stop sequence.
			String[] Rows = response.split("\\|");
			for(int i = 0; i < Rows.length; i++){
				String[] values = Rows[i].split(",");
				// The sequence is parsed before the bus is compared, so a malformed row ends the
				// loop; the exception is swallowed and the flags stay as they were.
				Integer Seq = Integer.parseInt(values[2]);//第幾站
				if (values[0].compareTo(BusNum)==0){
					Log.d("OrderBusService","Seq:"+Seq);
					// Example: with stopindex 2, Seq 2 or higher counts as arrived; Seq 1 only
					// marks the bus as on route.
					if (Seq >= stopindex) IsArrival = true;
					IsOnRoute = true;
					break;
				}
			}
			}catch(Exception e){
			}
		}

		@Override
		public void updateview() {
			if (IsArrival){
	    		Bundle b = new Bundle();
	    		b.putString("StopName", StopName);
	    		// False when no row matched the bus number, so the alert screen closes without
	    		// alerting.
	    		b.putBoolean("IsOnRoute", IsOnRoute);
	    		Intent i = new Intent();
	    		i.setClass(OrderBusService.this, OrderBusAlertDialog.class);
	    		i.putExtras(b);
	    		// NEW_TASK is required to start an activity from a Service context.
	    		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK); 
	    		OrderBusService.this.startActivity(i); 
			}
		}
	}

}
