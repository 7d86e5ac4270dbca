/*
 * A started service that polls a bus arrival-time endpoint every 20 seconds and opens an alert
 * screen when the chosen stop's bus is close. onStart stores the route, stop, direction,
 * threshold, time window and sound/vibration flags, then starts the polling runnable. Each tick
 * builds the URL, updates the time-window flags, clears the shared result list and fires a
 * request. The request fills that list in finish, and updateview scans it for the stop. onDestroy
 * removes the pending runnable so polling stops.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;

public class BusInfo_OrderStop_Service extends Service {
	//宣告區//////////////////////////////////////////////報站用宣告
	// 設定要被使用的變數
	private String RouteNtpcRid, GoBackId, BusInStopTime, RouteName, StopName;
	private int EndTime, StartTime, SetTime, EndTime_Min, StartTime_Min,GetTime_Hour,GetTime_Min;
	private ArrayList<HashMap<Integer, Object>> AllRealDatas = new ArrayList<HashMap<Integer, Object>>();
	//確認是否在設定的起始時間內
    private boolean Check_Hour=true,Check_Min=true;
	
	//震動聲音接受值
	private boolean soundOn = false,shakeOn=false;

	/**
	 * Returning null means clients cannot bind; the service only runs through start intents.
	 */
	public IBinder onBind(Intent arg0) {
		return null;
	}// onBind

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
		// 處理服務開啟時的工作
		try {
			Bundle bundle = intent.getExtras();

			GoBackId = bundle.getString("GoBackId");// 0或1
			RouteName = bundle.getString("RouteName");// 路線名
			StopName = bundle.getString("StopName");// 站牌名
			RouteNtpcRid = bundle.getString("RouteNtpcRid");// 路線id
			SetTime = bundle.getInt("SetTime");// 設定值
			StartTime = bundle.getInt("StartTime"); // 每小時的開始
			EndTime = bundle.getInt("EndTime");// 每小時的結束時間
			StartTime_Min = bundle.getInt("StartTime_Min");// 每分鐘的開始
			EndTime_Min = bundle.getInt("EndTime_Min");// 每分鐘的結束時間

			// 震動元件設定,聲音元件設定
			soundOn = bundle.getBoolean("SoundOn");// 是否有聲音
			shakeOn = bundle.getBoolean("ShakeOn");// 是否有震動

			// Removing any pending run first keeps a repeated onStart from starting a second
			// 20-second polling chain.
			handler.removeCallbacks(UpDataRunnable);
			handler.postDelayed(UpDataRunnable, 0);
		} catch (Exception ex) {
		}

	}// onStart

	public void onDestroy() {
		//stop handler
		handler.removeCallbacks(UpDataRunnable);
		super.onDestroy();
	}// onDestroy

    Handler handler = new Handler();
	public Runnable UpDataRunnable = new Runnable() {
		public void run() { // 開始之定時執行的工作或動作
			String tagURL;
			// The value "noData" switches to the name-based endpoint with the encoded route name;
			// any other value is used as the route id.
			if (RouteNtpcRid.compareTo("noData") == 0) {
				tagURL = String
						.format(ApiList.getDomain() + "/tpBusAPI/AddServerForStop2.aspx?Route=%s&ShowS=1&phone=android&lang=cht",
								GetUTF8EnCode(RouteName));//noData是無法取得資料時用名稱搜尋
			} else {
				tagURL = String
						.format(ApiList.getDomain() + "/tpBusAPI/expoapi/getbustime.aspx?type=stop&rid=%s&lang=cht",
								RouteNtpcRid);
			}// if

			Calendar mCalendar = new GregorianCalendar();
			GetTime_Hour = mCalendar.get(Calendar.HOUR_OF_DAY);// 24小時制, 取得現在時間
			GetTime_Min = mCalendar.get(Calendar.MINUTE);

			// 設定start與end time
			if (GetTime_Hour >= StartTime && GetTime_Hour <= EndTime)
				Check_Hour = true;
			else
				Check_Hour = false;

			// With the same start and end hour, minutes also bound the window: 8:10 to 8:30 passes
			// at 8:20 but fails at 8:40. When Check_Hour is false, the alert is blocked whatever
			// Check_Min holds.
			if (StartTime == EndTime) {
				if (GetTime_Min >= StartTime_Min
						&& GetTime_Min <= EndTime_Min)
					Check_Min = true;
				else
					Check_Min = false;
			} else {
				if (Check_Hour)// 確認小時有符合
					Check_Min = true;
			}// else

			// A new list each tick keeps earlier results from piling up; finish appends to
			// whichever list this field holds when it runs.
			AllRealDatas = new ArrayList<HashMap<Integer, Object>>();// 清空資料內容

			BusRouteRequest Request = new BusRouteRequest(tagURL);
			Request.execute();

			// The runnable reschedules itself, so polling continues until onDestroy removes it.
			handler.postDelayed(this, 20000); // 每隔20秒執行一次所指定的工作或動作
		}// run
	};// UpDataRunnable

	// 連線取得到站資料
	private class BusRouteRequest extends MyAsyncHttpRequest {

		HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();

		public BusRouteRequest(String Url) {
			super(Url);
		}

		@Override
		public void finish(String JSONdata) { // 處理回傳資料的工作
			// Rows split on "_|" and fields on "_,", stored under 1-based keys: "StopX_,5_,0"
			// becomes {1:"StopX", 2:"5", 3:"0"}.
			String[] Rows = JSONdata.split("_\\|");// 分割行數row

			for (int i = 0; i < Rows.length; i++) {
				oneInfo = new HashMap<Integer, Object>();// 清空每次單項資料
				String[] values = Rows[i].split("_,");
				for (int k = 0; k < values.length; k++) {
					oneInfo.put(k + 1, values[k]);
				} // for values

				AllRealDatas.add(oneInfo);
			}// for i

		}// finish

		@Override
		public void updateview() { // 每次完成背景工作時執行的動作

			for (int i = 0; i < AllRealDatas.size(); i++) {
				HashMap<Integer, Object> oneInfo = AllRealDatas.get(i);
				// Field 1 is compared to the stop name and field 3 to the direction; only the
				// first matching row is used, because of the break.
				if (StopName.compareTo(oneInfo.get(1).toString()) == 0
						&& GoBackId.compareTo(oneInfo.get(3).toString()) == 0) {
					int Time = Integer.valueOf(oneInfo.get(2).toString());
					if (Check_Hour && Check_Min) {
						// With SetTime 5, a time of 3 opens the alert, while 0 or 7 does not.
						if (Time <= SetTime) {
							BusInStopTime = oneInfo.get(2).toString();
							if (Integer.parseInt(BusInStopTime) > 0) {
								// 開始跳出給使用者看的前景
								Intent intent = new Intent();
								Bundle b = new Bundle();
								b.putString("RouteName", RouteName);
								b.putString("StopName", StopName);
								b.putString("BusInStopTime", BusInStopTime);
								// //////震動聲音設置
								b.putBoolean("SoundOn", soundOn);
								b.putBoolean("ShakeOn", shakeOn);
								// //////震動聲音設置
								intent.putExtras(b);
								intent.setClass(BusInfo_OrderStop_Service.this,BusInfo_OrderStop_Alert.class);
								// This flag is needed to start an activity from a service context.
								intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);// 新增屬性
								startActivity(intent);

							}
						}// if<=ctime
					}

					break;
				}
			}
		}// updateView
	}// BusRouteRequest

	// 編碼
	public static final String GetUTF8EnCode(String tmp) {

		// Each UTF-8 byte is written as an unsigned number plus a comma: "A" gives "65,", and byte
		// -26 gives 230.
		StringBuffer result = new StringBuffer();
		try {
			byte[] b = tmp.getBytes("UTF-8");
			for (int i = 0; i < b.length; i++) {
				result.append((b[i] > 0 ? (int) b[i] : (int) b[i] + 256) + ",");

			}
		} catch (Exception e) {
		}
		return result.toString();
	}// GetUTF8EnCode

}// BusInfo_OrderStop_Service
