/*
 * Background service that, once a minute, checks each stored favorite of type "orderstop" and
 * opens an alert activity when a bus is due at that stop within the user's lead time. onCreate
 * starts a worker thread running httpRun, which keeps calling GetFavorData2 until onDestroy clears
 * the shared static isRun flag. For each entry, GetFavorData2 parses the schedule packed into the
 * favorite's Id and queries the next-bus endpoint for the route and stop. It then picks the
 * arrival value for the stored direction and calls ShowDialog when the current time of day lies in
 * the scheduled window. Per-entry values are held in instance fields, so entries are handled one
 * after another on the single worker thread.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

import tms.tw.model.DB;
import tms.tw.model.Http;
import tms.tw.webkit.HttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class OrderStopService extends Service {
	/**
	 * Static, so it is shared by every instance; it stops a second polling loop from starting
	 * while one runs, and clearing it ends the loop.
	 */
	static boolean isRun = false;
	int ShowTimes = 0;
	boolean on = true;
	boolean today = true;
	long date = 0;
	private String[] ArrivalStrs = null;
	BusRequest2 MyRequest; // 创建bus资料申请的job

	String Arrivaltime; // 接收申请回来的到站时间
	String StopName; // 要搜寻站牌的名称
	String RouteName;
	String RouteDesc;
	String GoBack;
	Long beforemillitime;
	int beforetime; // 提醒的前时间
	Long unixordertime; // 预约时间
	Long maxordertime; // 预约时间区域
	String fstring;
	Date ordertime = null;
	Date btime = null;
	Handler myhandler = null;
	private Thread thread;

	int orderh; // 用户设定预约时
	int ordermin; // 用户设定预约分

	@Override
	public void onCreate() {
		super.onCreate();
		ArrivalStrs  = getResources().getStringArray(R.array.ArrivalStrings);
		Log.v("", "OrderStopService.onCreate");
		// A freshly built Thread is neither alive nor terminated, so the first branch starts it.
		thread = new Thread(httpRun);
		if (thread.isAlive() != true
				&& thread.getState() != Thread.State.TERMINATED) {
			thread.start();
		} else if (thread.isAlive() != true)
		{
			thread = new Thread(httpRun);
			thread.start();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The flag must be cleared before the interrupt: the interrupt cuts the sleep short and
		// the exception is swallowed, so the loop exits only because isRun is now false.
		isRun = false;
		if (thread != null) {
			thread.interrupt();
		}
		if (MyRequest != null && MyRequest.isAlive()) {
			MyRequest.Stop();
		}
	}

	public void onRebind(Intent intent) {
		super.onRebind(intent);
	}

	public void onStart(Intent intent, int startId) {
		super.onStart(intent, startId);
	}

	public boolean onUnbind(Intent intent) {
		return super.onUnbind(intent);
	}

	/**
	 * The service is start-only; returning null refuses binding.
	 */
	public IBinder onBind(Intent intent) {
		return null;
	}

	private Handler handler = new Handler();

	// Polls the favorite stops once a minute while the service runs
	private Runnable httpRun = new Runnable() {
		public void run() {
			if (isRun == false) {
				isRun = true;
				// Each pass makes its network calls on this worker thread and then waits 60
				// seconds, so a slow request delays the next pass by its own duration.
				while (isRun) {
					GetFavorData2();
					try {
						Thread.sleep(60000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}
		};
	};

	private void GetFavorData2() {
		Log.v("", "OrderStopService.GetFavorData2()");
		ArrayList<HashMap<String, Object>> FavoriteData = new ArrayList<HashMap<String, Object>>();
		FavoriteData = _StoreFavorite.getFavorsitDatas(OrderStopService.this);
		ArrayList<HashMap<String, Object>> datar = new ArrayList<HashMap<String, Object>>();
		int i = 0;
		SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd");
		Date now = new Date();
		// Today's date as a yyyyMMdd number, so a later day compares as larger and the same day
		// compares as equal.
		long nowdate = Long.parseLong(formatter.format(now));
		while (i < FavoriteData.size()) {
			HashMap<String, Object> temp = FavoriteData.get(i);
			if (temp.get("DataType").toString().compareTo("orderstop") == 0) {
				// Id is comma-separated: the start time, then either the lead time alone, or the
				// end time, lead time and enabled flag, optionally followed by a stored date and a
				// today flag.
				String tmp[] = temp.get("Id").toString().split(",");
				unixordertime = Long.parseLong(tmp[0]);
				on = true;
				today = true;
				date = 0;
				// With four or more fields all three values parse. With fewer, an index error
				// falls to the catch, which rereads the second field as the lead time and drops
				// the end of the window.
				try {
					maxordertime = Long.parseLong(tmp[1]);
					beforetime = Integer.parseInt(tmp[2]);
					on = Boolean.parseBoolean(tmp[3]);
				} catch (ArrayIndexOutOfBoundsException ex) {
					beforetime = Integer.parseInt(tmp[1]);
					maxordertime = null;
				}
				// When a sixth field is present and it is false, the entry stays silent through
				// the stored date and is enabled again once today's date is later.
				try {
					today = Boolean.parseBoolean(tmp[5]);
					if(on)
					{
						date = Long.parseLong(tmp[4]);
						Log.v("",nowdate+" "+date+" today="+today);
						if(!today && nowdate<=date)
						{
							on = false;
						}
						else
							on = true;
					}
				} catch (ArrayIndexOutOfBoundsException ex) {
					// A windowed entry without the date fields gets today's date and false
					// appended to its stored Id, so from the next pass on it is muted for the rest
					// of today.
					Log.v("",nowdate+" "+date);
					if (maxordertime != null)
					_StoreFavorite.updata(OrderStopService.this, temp.get(
							"DataType").toString(), temp.get("Id").toString(),
							temp.get("Id").toString() + "," + nowdate
									+ ",false", temp.get("Name").toString(),
							temp.get("Path").toString());
				}
				unixordertime = Long.parseLong(temp.get("Id").toString().split(
						",")[0]);
				StopName = temp.get("Name").toString();
				RouteName = temp.get("Path").toString().split(",")[0];
				GoBack = temp.get("Path").toString().split(",")[1];
				// Key passed to the alert activity: DataType, Id, Name and Path joined by "|".
				fstring = String.format("%s|%s|%s|%s", temp.get("DataType")
						.toString(), temp.get("Id").toString(), temp.get("Name")
						.toString(), temp.get("Path").toString());
				Http ht = new Http();
				String url = ApiList.getDomain() + "//TPBusAPI/GetTimeNextTime1.aspx";
				String method = "GET";
				// Both names are UTF-8 encoded and suffixed with "-" in the query.
				String Code = String.format(
						"PathName=%s-&StopName=%s-",
						HttpRequest.UTF8EnCode(RouteName),
						HttpRequest.UTF8EnCode(StopName));
				String tmp2 = ht.getData(url, Code, method);
						Log.v("",tmp2);
				// Rows are separated by "_|" and fields by "_,"; every row overwrites Arrivaltime,
				// so the last row's value is the one used.
				String Rows[] = tmp2.split("_\\|");
				try {
					for (int j = 0; j < Rows.length; j++) {
						String Data[] = Rows[j].split("_,");
						Arrivaltime = "-1";
						// Direction "1" reads field 0, falling back to field 1 when field 0 is
						// "-1"; any other direction reads fields 2 and 3 the same way.
						if (GoBack.compareTo("1") == 0) {
							if (Data[0].equals("-1")) {
								Arrivaltime = Data[1];
							} else {
								Arrivaltime = Data[0];
							}
							;
						} else {
							if (Data[2].equals("-1")) {
								Arrivaltime = Data[3];
							} else {
								Arrivaltime = Data[2];
							}
							;
						}
					}
					Log.v("", "Arrivaltime = " + Arrivaltime);
					// The result is discarded; the call only checks that the value is an integer,
					// and any failure, including a row that is too short, resets it to "-1".
					Integer.parseInt(Arrivaltime);
				} catch (Exception ex) {
					Arrivaltime = "-1";
					Log.d("", ex.getMessage());

				}
				Date now2 = new Date();
				String h = String.valueOf(now2.getHours());
				String m = String.valueOf(now2.getMinutes());
				// Milliseconds since local midnight: 07:30 gives (7*60+30)*60*1000 = 27,000,000,
				// the same unit as the stored start and end times.
				Long NowTime = (Long.parseLong(h) * 60 + Long.parseLong(m)) * 60 * 1000;
				Log.v("", "beforetime " + beforetime);
				Log.v("", "Arrivaltime " + Arrivaltime);
				// Without an end time the alert may fire at any time after the start. With a lead
				// time of 5, an arrival of "3" shows the dialog, while "-1" or "0" never does.
				if (maxordertime == null) {
					if (NowTime >= unixordertime && on==true) {
						if (Integer.parseInt(Arrivaltime) > 0
								&& Integer.parseInt(Arrivaltime) <= beforetime)
						{	
							ShowDialog(RouteName, Arrivaltime, fstring);
						}
					}
				} else {
					if (on==true && NowTime >= unixordertime
							&& NowTime <= maxordertime) {
						if (Integer.parseInt(Arrivaltime) > 0
								&& Integer.parseInt(Arrivaltime) <= beforetime)
							ShowDialog(RouteName, Arrivaltime, fstring);
					}
				}
			}
			i++;
		}
		
	}

	/**
	 * Handles only the first "orderstop" favorite, copying its values into the fields and then
	 * starting a BusRequest2. That request's constructor reads RouteName and StopName, so both
	 * must be set before it is created.
	 */
	private void GetFavorData() {
		Log.v("", "OrderStopService.GetFavorData()");
		ArrayList<HashMap<String, Object>> FavoriteData = new ArrayList<HashMap<String, Object>>();
		FavoriteData = _StoreFavorite.getFavorsitDatas(OrderStopService.this);
		ArrayList<HashMap<String, Object>> datar = new ArrayList<HashMap<String, Object>>();
		int i = 0;
		while (i < FavoriteData.size()) {
			HashMap<String, Object> temp = FavoriteData.get(i);
			if (temp.get("DataType").toString().compareTo("orderstop") == 0) {
				String tmp[] = temp.get("Id").toString().split(",");
				unixordertime = Long.parseLong(tmp[0]);

				try {
					maxordertime = Long.parseLong(tmp[1]);
					beforetime = Integer.parseInt(tmp[2]);
					on = Boolean.parseBoolean(tmp[3]);
				} catch (ArrayIndexOutOfBoundsException ex) {
					beforetime = Integer.parseInt(tmp[1]);
					maxordertime = null;
				}
				unixordertime = Long.parseLong(temp.get("Id").toString().split(
						",")[0]);
				beforetime = Integer.parseInt(temp.get("Id").toString().split(
						",")[1]);
				StopName = temp.get("Name").toString();
				RouteName = temp.get("Path").toString().split(",")[0];
				GoBack = temp.get("Path").toString().split(",")[1];
				fstring = String.format("%s|%s|%s|%s", temp.get("DataType")
						.toString(), temp.get("Id").toString(), temp.get("Name")
						.toString(), temp.get("Path").toString());
				MyRequest = new BusRequest2();
				MyRequest.SetExecSec(60);
				MyRequest.start();
				break;
			}
			i++;
		}
	}

	private void ShowDialog() {
		Log.v("", "OrderStopService.ShowDialog()");
		StringBuilder builder = new StringBuilder();
		builder.append(String.format(
				getResources().getString(R.string.OrderStopService_msg1),
				RouteName));
		// Values of -1 or less use the first arrival string, 1 to 3 use the second, and larger
		// values are formatted into the minutes message.
		if (Integer.parseInt(Arrivaltime) <= -1) {
			builder.append(ArrivalStrs[0]);
		} else if (Integer.parseInt(Arrivaltime) <= 3) {
			builder.append(ArrivalStrs[1]);
		} else {
			builder.append(String.format(
					getResources().getString(R.string.OrderStopService_msg2),
					Arrivaltime + ""));
		}

		Intent i = new Intent();
		Bundle b = new Bundle();
		b.putString("title", StopName);
		b.putString("desc", builder.toString());
		b.putString("fstring", fstring);
		i.setClass(OrderStopService.this, OrderStopAlertDialog.class);
		i.putExtras(b);
		// Starting an activity from a service context requires a new task.
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	/**
	 * Builds the same message and launch as the no-argument version, but route, arrival and key
	 * come from the arguments; the title still reads the StopName field.
	 */
	private void ShowDialog(String RouteName, String Arrivaltime, String fstring) {
		Log.v("", "OrderStopService.ShowDialog()");
		StringBuilder builder = new StringBuilder();
		builder.append(String.format(
				getResources().getString(R.string.OrderStopService_msg1),
				RouteName));
		if (Integer.parseInt(Arrivaltime) <= -1) {
			builder.append(ArrivalStrs[0]);
		} else if (Integer.parseInt(Arrivaltime) <= 3) {
			builder.append(ArrivalStrs[1]);
		} else {
			builder.append(String.format(
					getResources().getString(R.string.OrderStopService_msg2),
					Arrivaltime + ""));
		}

		Intent i = new Intent();
		Bundle b = new Bundle();
		b.putString("title", StopName);
		b.putString("desc", builder.toString());
		b.putString("fstring", fstring);
		i.setClass(this, OrderStopAlertDialog.class);
		i.putExtras(b);
		i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(i);
	}

	class BusRequest2 extends HttpRequest {
		public BusRequest2() {
			// http://itsapi.taipei.gov.tw//TPBusAPI/GetTimeNextTime1.aspx?PathName=1%2D&StopName=%E9%87%8D%E6%85%B6%E6%96%B0%E5%BA%8A%2D&Lang=en
			super(
					String.format(
							ApiList.getDomain() + "//TPBusAPI/GetTimeNextTime1.aspx?PathName=%s-&StopName=%s-&Lang="
									+ DB.lang,
							HttpRequest.UTF8EnCode(RouteName),
							HttpRequest.UTF8EnCode(StopName)));
		}

		@Override
		public void finish(String tmp) {
			// Only the first row is read here, unlike the polling loop, which keeps the last row.
			String Rows[] = tmp.split("_\\|");
			try {
				// Only the first row is used
				if (Rows.length > 0) {
					String Data[] = Rows[0].split("_,");
					if (GoBack.compareTo("1") == 0) {
						Arrivaltime = Data[0].equals("-1") ? Data[1] : Data[0];
					} else {
						Arrivaltime = Data[2].equals("-1") ? Data[3] : Data[2];
					}
				}
			} catch (Exception ex) {
				Log.d("", ex.getMessage());
			}
		}

		@Override
		public void updateview() {
			Date now = new Date();
			String h = String.valueOf(now.getHours());
			String m = String.valueOf(now.getMinutes());
			// Same milliseconds-since-midnight value as in GetFavorData2.
			Long NowTime = (Long.parseLong(h) * 60 + Long.parseLong(m)) * 60 * 1000;
			if (maxordertime == null) {
				if (NowTime >= unixordertime && on==true) {
					if (Integer.parseInt(Arrivaltime) > 0
							&& Integer.parseInt(Arrivaltime) <= beforetime)
						ShowDialog();
				}
			} else {
				if (NowTime >= unixordertime
						&& NowTime <= maxordertime) {
					if (Integer.parseInt(Arrivaltime) > 0
							&& Integer.parseInt(Arrivaltime) <= beforetime)
						ShowDialog();
				}
			}
		}
	}

}
