/*
 * Reports a screen view twice: once to Google Analytics through the application's tracker, and
 * once as a GET to the app's own /ubehavior endpoint. The server hit carries a per-install UUID
 * kept in preferences, the URL-encoded screen name, the OS release and the app version name. It
 * also carries the user's position when the activity is a GetLocation or GetLocation2. Requests go
 * through a Volley queue shared in ConnUtil that is created on first use, and replies are ignored.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.net.URLEncoder;
import java.util.UUID;

import tms.tw.model.GlobalApplication;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class AnalyticsUtil
{
	private Activity activity;

	/**
	 * These stay 0 unless the activity is one of the two location types.
	 */
	private double UserLat = 0;// 使用者緯度
	private double UserLong = 0;// 使用者經度

	/**
	 * Asks a location-aware activity to refresh its position; sendGoogleAnalytics reads the values
	 * back later.
	 */
	public AnalyticsUtil(Activity activity)
	{
		this.activity = activity;

		// 取得GPS資訊
		if (activity instanceof GetLocation)
		{
			((GetLocation) activity).getNowLocation();
		}
		if (activity instanceof GetLocation2)
		{
			((GetLocation2) activity).getNowLocation();
		}
	}

	public static void sendGoogleAnalytics(Activity activity, String activityName)
	{
		Tracker t = ((GlobalApplication) activity.getApplication()).getTracker(GlobalApplication.TrackerName.APP_TRACKER);
		t.setScreenName(activityName);
		t.send(new HitBuilders.AppViewBuilder().build());

		new AnalyticsUtil(activity).sendGoogleAnalytics(activityName);
	}

	public void sendGoogleAnalytics(String activityName)
	{
		if (activity instanceof GetLocation)
		{
			UserLat = ((GetLocation) activity).UserLat;
			UserLong = ((GetLocation) activity).UserLong;
		}

		if (activity instanceof GetLocation2)
		{
			UserLat = ((GetLocation2) activity).UserLat;
			UserLong = ((GetLocation2) activity).UserLong;
		}

		// Phone OS
		String OS = Build.VERSION.RELEASE;
		String verapp = "";
		try
		{
			// 取得App版本代碼和VersionCode
			PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
			verapp = packageInfo.versionName;
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}

		// The id is generated on first use and saved with apply, so later calls on this install
		// reuse it.
		SharedPreferences pref = activity.getSharedPreferences("UUID", Context.MODE_PRIVATE);
		String uuid = pref.getString("uuid", "");
		if (uuid.equals(""))
		{
			uuid = UUID.randomUUID().toString();
			pref.edit().putString("uuid", uuid).apply();
		}

		// %f prints six decimals, so a missing position is sent as lat=0.000000&lng=0.000000.
		String url = ApiList.getDomain() + "/ubehavior?uid=%s&name=%s&device=Android&veros=%s&verapp=%s&lat=%f&lng=%f";
		try
		{
			// Only the name is URL-encoded; any exception while building or queuing the request is
			// printed and the hit is dropped.
			SetRequest(String.format(url, uuid, URLEncoder.encode(activityName, "UTF-8"), OS, verapp, UserLat, UserLong));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	private void SetRequest(String url)
	{
		// 先初始化佇列
		if (ConnUtil.mQueue == null)
		{
			ConnUtil.mQueue = Volley.newRequestQueue(activity);
		}
		StringRequest getRequest = new StringRequest(url, new Response.Listener<String>()
		{
			@Override
			public void onResponse(String s)
			{

			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError volleyError)
			{
				volleyError.printStackTrace();
			}
		});
		ConnUtil.mQueue.add(getRequest);
	}
}
