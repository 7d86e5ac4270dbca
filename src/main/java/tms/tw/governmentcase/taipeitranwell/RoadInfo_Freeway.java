/*
 * Shows one freeway's segments as a list with a speed for each of two directions, and refreshes
 * the data every 30 seconds while the screen is resumed. onResume posts mRunnable, which calls
 * SetRequest to queue a Volley GET. VolleyListener hands the response body to speedRequestFinish,
 * which sorts rows into RightArray (direction N or W) and LeftArray (every other direction), pairs
 * them by index into AllInfos and binds RouteAdapter. Tapping a camera icon runs
 * SendInformatToNext on a new thread, which fetches the camera list and opens ShowCCTV.
 * isFirstUpdate limits the loading overlay to the first load.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.transfer.util.ToastUtil;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class RoadInfo_Freeway extends MainActivity2 {
	private ImageView Explanation;
	private Activity activity;
	private ListView ListLv;
	private RouteAdapter routeAdapter;
	private String RoadName, FreewayId, RoadType;

	/**
	 * Rows whose direction field is N or W; the list is replaced at the start of each SetRequest,
	 * so rows from an earlier response are not kept.
	 */
	private ArrayList<HashMap<Integer, Object>> RightArray = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Rows with any other direction value, replaced together with RightArray.
	 */
	private ArrayList<HashMap<Integer, Object>> LeftArray = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Holds one Info per right-direction row plus one trailing name-only entry; RouteAdapter reads
	 * this list directly, so changes show on the next redraw.
	 */
	private ArrayList<Info> AllInfos = new ArrayList<Info>();

	private _CsvDbKit _CsvDbKitCCTV, _CsvDbKitCMS;

	private Bitmap BgBitmap;

	private RelativeLayout loadingLayout;
	private TextView mProgressPercent;
	private ProgressBar mProgressBar2;
	private ProgressBarUtil pbUtil;
	/**
	 * Stays true until the first response or error arrives, and is never set back, so only the
	 * first load shows the progress overlay.
	 */
	private boolean isFirstUpdate = true;
	private Handler mHandler = new Handler();
	// Refreshes the speed data every 30 seconds while the activity is resumed
	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
			SetRequest();
			// The next run is posted after SetRequest only queues the request, so refreshes are 30
			// s apart from send to send, not from response to response.
			mHandler.postDelayed(this, 30 * 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout02);
		initMenu(-1);
		activity = this;

		// The extras must carry RoadName, FreewayId and RoadType, and RoadType must be an integer
		// string because the info button passes it to Integer.valueOf.
		Bundle b = getIntent().getExtras();
		RoadName = b.getString("RoadName");
		FreewayId = b.getString("FreewayId");
		RoadType = b.getString("RoadType");

		routeAdapter = new RouteAdapter(this);

		_CsvDbKitCCTV = new _CsvDbKit(this, R.raw.linkcctv);
		_CsvDbKitCMS = new _CsvDbKit(this, R.raw.linkcms);
		sendGoogleAnalytics("道路資訊_" + RoadName);

		CreateWidget();
		SetEvent();
		// Android runs onCreate before onResume, so this runs before the first refresh, which adds
		// its request to ConnUtil.mQueue.
		ConnUtil.useSslQueue(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A zero delay runs the first refresh as soon as the main looper reaches it, and later
		// runs then reschedule themselves.
		mHandler.postDelayed(mRunnable, 0);
	}

	@Override
	protected void onPause() {
		super.onPause();
		mHandler.removeCallbacks(mRunnable);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// BgBitmap is created in CreateWidget, which onCreate always calls, so it is set by the
		// time this runs.
		BgBitmap.recycle();
	}

	private void CreateWidget() {
		pageTitle.setText(RoadName);
		btnSlide.setVisibility(View.INVISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);
		btnSlideBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		ListLv = new ListView(this);
		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		ContentLayout.addView(ListLv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		ListLv.setCacheColorHint(getResources().getColor(R.color.transparent));
		ListLv.setDividerHeight(0);

		btnSlide2.setVisibility(View.VISIBLE);
		btnSlide2.setImageResource(R.drawable.information);
		// The bitmap is kept in a field only so onDestroy can recycle it.
		BgBitmap = GetBitmap(R.drawable.appbg);
		ImageView BgImg = (ImageView) findViewById(R.id.BgImg);
		BgImg.setImageBitmap(BgBitmap);

		AddMenuBtns(0);

		if (!isDirection()) {
		}

		mProgressBar2 = (ProgressBar) findViewById(R.id.mProgressBar2);
		mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2);
		loadingLayout = (RelativeLayout) findViewById(R.id.LoadingLayout);
		pbUtil = new ProgressBarUtil(mProgressBar2, mProgressPercent, loadingLayout);
	}

	private void SetEvent() {
		btnSlide2.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View arg0) {
				ChangeToastShow(Integer.valueOf(RoadType));
			}
		});
	}

	@Override
	protected void back() {
		finish();
		overridePendingTransition(R.animator.push_right_in, R.animator.push_right_out);
	}

	private void SetRequest() {
		// On the first load the overlay is shown and moved forward; later refreshes update the
		// list without it.
		if (isFirstUpdate) {
			pbUtil.visible();
			pbUtil.count(20, 20);
		}
		RightArray = new ArrayList<HashMap<Integer, Object>>();
		LeftArray = new ArrayList<HashMap<Integer, Object>>();

		SetMyUserAgent();
		// FreewayId is put into the speed URL's format string.
		String url = String.format(HttpGetURL.GetUrl_RoadInfo_FreewaySpeed(), FreewayId);
		VolleyListener listener = new VolleyListener();
		StringRequest request = new StringRequest(Request.Method.GET, url, listener, listener);

		ConnUtil.mQueue.add(request);
	}

	private void speedRequestFinish(String tmp) {
		// Rows are separated by "|_", fields by ",_"; field 3 holds the direction
		String[] Rows = tmp.split("\\|_");
		try {
			for (String str : Rows) {
				HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
				// Fields are stored under keys starting at 1, so key 3 is the direction, 5 the
				// name, 9 the speed, 11 the camera ID and 12 the camera flag. For example, a row
				// whose third field is "W" goes to RightArray. A row with fewer than three fields
				// gives null for key 3, and toString then throws into the catch below.
				String[] values = str.split(",_");
				for (int i = 0; i < values.length; i++) {
					oneInfo.put(i + 1, values[i]);
				}
				if (oneInfo.get(3).toString().compareTo("N") == 0 || oneInfo.get(3).toString().compareTo("W") == 0) {
					RightArray.add(oneInfo);
				} else {
					LeftArray.add(oneInfo);
				}
			}
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					if (isFirstUpdate) {
						pbUtil.count(80, 30);
					}
				}
			});

			AllInfos.clear();
			// The loop runs RightArray.size() + 1 times. Each index below the size pairs right row
			// i with left row i by position, and the last pass makes a name-only entry from the
			// last right row, keeping speeds of -1. With 3 right and 3 left rows this gives 4
			// entries. An empty RightArray makes get(-1) throw, and a shorter LeftArray throws at
			// get(i); both go to the catch.
			for (int i = 0; i < RightArray.size() + 1; i++) {
				Info newInfo = new Info();
				if (i == RightArray.size()) {
					newInfo.FreewayName = RightArray.get(i - 1).get(5).toString();
				} else {

					// The segment name is taken from the left-direction row, while the speeds come
					// from both rows.
					newInfo.FreewayName = LeftArray.get(i).get(5).toString();

					// A speed field that is not an integer makes Integer.valueOf throw a
					// NumberFormatException, which ends parsing in the catch.
					newInfo.RightSpeed = Integer.valueOf(RightArray.get(i).get(9).toString());
					// A flag of exactly "1" marks a camera; the camera ID comes from field 11 and
					// is later sent as the routeid.
					if (RightArray.get(i).get(12).toString().compareTo("1") == 0) {
						newInfo.isRightCCTV = true;
						newInfo.RightCCTV_ID = RightArray.get(i).get(11).toString();
					}
					newInfo.LeftSpeed = Integer.valueOf(LeftArray.get(i).get(9).toString());
					if (LeftArray.get(i).get(12).toString().compareTo("1") == 0) {
						newInfo.isLeftCCTV = true;
						newInfo.LeftCCTV_ID = LeftArray.get(i).get(11).toString();
					}

				}
				AllInfos.add(newInfo);
			}
			if (AllInfos.size() < 1) {
				SetRequest();
			}
			// Rebinding on every refresh makes the list reread AllInfos, which was rebuilt in
			// place above.
			ListLv.setAdapter(routeAdapter);

		} catch (Exception e) {
			e.printStackTrace();
			// AllInfos may be cleared or partly rebuilt when the exception hits, so the list is
			// redrawn to match it before the no-data toast.
			routeAdapter.notifyDataSetChanged();
			ToastUtil.showShortToast(this, "目前無資料");
		}
		// Runs after success or a caught parse error, so the first-load overlay hides once any
		// response body arrives. A failed request hides it in onErrorResponse.
		if (isFirstUpdate) {
			pbUtil.invisible();
			isFirstUpdate = false;
		}
	}

	@SuppressLint("NewApi")
	private void SendInformatToNext(Info SelectInfo, int Position) {
		String[] CCTVLocations = new String[SelectInfo.CCTVs.size()];
		String[] CCTVUrls = new String[SelectInfo.CCTVs.size()];
		Http http = new Http();
		String url = ApiList.getDomain() + "/tpBusAPI/expoapi/GetCCTV.aspx";
		String code = "";
		String RequestMethod = "GET";
		String r = null;

		// Position 0 comes from the right-direction camera icon and 1 from the left one.
		if (Position == 0) {
			code = "routeid=" + SelectInfo.RightCCTV_ID;
		} else {
			code = "routeid=" + SelectInfo.LeftCCTV_ID;
		}

		// Makes one request on the background thread started by the tap; an empty body shows the no-data toast.
		r = http.getData(url, code, RequestMethod);
		if (r == null || r.isEmpty()) {
			runOnUiThread(new Runnable() {
				@Override
				public void run() {
					ToastUtil.showShortToast(activity, "目前無資料");
				}
			});
			return;
		}
		ArrayList<String> name = new ArrayList<String>();
		ArrayList<String> urls = new ArrayList<String>();
		// Camera rows are split by "_|" and fields by "_,", which are the reverse of the speed
		// feed's separators. Field 1 is the location name and field 2 the stream URL. For example,
		// "k_,Cam A_,u" yields name "Cam A" and URL "u". Rows with too few fields raise
		// ArrayIndexOutOfBoundsException, which is dropped.
		String[] line = r.split("\\_\\|");
		for (int i = 0; i < line.length; i++) {
			String[] tmp = line[i].split("\\_\\,");
			if (tmp != null && tmp.length != 0) {
				try {
					name.add(tmp[1]);
					urls.add(tmp[2]);
				} catch (ArrayIndexOutOfBoundsException e) {
				}
			}
		}
		CCTVLocations = new String[name.size()];
		CCTVUrls = new String[urls.size()];
		for (int i = 0; i < name.size(); i++) {
			CCTVLocations[i] = name.get(i);
		}
		for (int i = 0; i < urls.size(); i++) {
			CCTVUrls[i] = urls.get(i);
		}

		boolean isUseWebView = false;
		// Any entries in SelectInfo.CCTVs overwrite the fetched ones at the same index, and the
		// last entry that has a UseWebView key sets the flag.
		for (int x = 0; x < SelectInfo.CCTVs.size(); x++) {
			HashMap<String, String> oneCCTV = SelectInfo.CCTVs.get(x);
			CCTVLocations[x] = oneCCTV.get("Location");
			CCTVUrls[x] = oneCCTV.get("URL");

			if (oneCCTV.get("UseWebView") != null) {
				isUseWebView = oneCCTV.get("UseWebView").equals("webview");
			}
		}

		Intent intent = new Intent();
		Bundle b = new Bundle();
		intent.setClass(this, ShowCCTV.class);

		b.putStringArray("CCTVLocations", CCTVLocations);
		b.putStringArray("CCTVUrls", CCTVUrls);

		// The UseWebView extra is added only when true, so ShowCCTV sees no key otherwise.
		if (isUseWebView) {
			b.putBoolean("UseWebView", isUseWebView);
		}

		intent.putExtras(b);
		startActivity(intent);

	}

	private class RouteAdapter extends BaseAdapter {
		Context ctx;
		/**
		 * Select only carries the row position into the two click listeners made in getView.
		 */
		int Select = -1;

		public RouteAdapter(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return AllInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return AllInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout baselayout;
			if (convertView == null) {
				baselayout = (LinearLayout) View.inflate(ctx, R.layout.item_freeway, null);
			} else {
				baselayout = (LinearLayout) convertView;
			}

			LinearLayout SpeedLayout = (LinearLayout) baselayout.findViewById(R.id.SpeedLayout);
			TextView FreewayNameTv = (TextView) baselayout.findViewById(R.id.FreewayNameTv);
			TextView RightSpeedTv = (TextView) baselayout.findViewById(R.id.RightSpeedTv);
			TextView LeftSpeedTv = (TextView) baselayout.findViewById(R.id.LeftSpeedTv);
			TextView RightTv_KM = (TextView) baselayout.findViewById(R.id.RightTv_KM);
			TextView LeftTv_KM = (TextView) baselayout.findViewById(R.id.LeftTv_KM);

			ImageView RightImgCCTV = (ImageView) baselayout.findViewById(R.id.RightImgCCTV);
			ImageView LeftImgCCTV = (ImageView) baselayout.findViewById(R.id.LeftImgCCTV);
			ImageView RightSpeedImg = (ImageView) baselayout.findViewById(R.id.RightSpeedImg);
			ImageView LeftSpeedImg = (ImageView) baselayout.findViewById(R.id.LeftSpeedImg);
			ImageView RightImgCMS = (ImageView) baselayout.findViewById(R.id.RightImgCMS);
			ImageView LeftImgCMS = (ImageView) baselayout.findViewById(R.id.LeftImgCMS);

			RightImgCMS.setVisibility(View.GONE);
			LeftImgCMS.setVisibility(View.GONE);

			Info oneInfo = AllInfos.get(position);
			String FreewayName = oneInfo.FreewayName;
			int RightSpeed = oneInfo.RightSpeed;
			int LeftSpeed = oneInfo.LeftSpeed;

			// The trailing name-only entry hides its speed block and shows only its name.
			if (position == AllInfos.size() - 1) {
				SpeedLayout.setVisibility(View.GONE);
			} else {
				SpeedLayout.setVisibility(View.VISIBLE);
			}

			FreewayNameTv.setText(FreewayName);
			RightSpeedTv.setText("" + RightSpeed);
			LeftSpeedTv.setText("" + LeftSpeed);
			// Speeds of 0 or below, including the default -1, hide both the number and the km unit
			// for that direction.
			if (RightSpeed <= 0) {
				RightSpeedTv.setVisibility(View.GONE);
				RightTv_KM.setVisibility(View.GONE);
			} else {
				RightSpeedTv.setVisibility(View.VISIBLE);
				RightTv_KM.setVisibility(View.VISIBLE);
			}
			if (LeftSpeed <= 0) {
				LeftSpeedTv.setVisibility(View.GONE);
				LeftTv_KM.setVisibility(View.GONE);
			} else {
				LeftSpeedTv.setVisibility(View.VISIBLE);
				LeftTv_KM.setVisibility(View.VISIBLE);
			}
			// Colour bands: 0 or below is gray, 1–39 red, 40–59 orange, 60–79 a yellow icon with
			// orange text, and 80 or more green. For example, a speed of 55 fails the first two
			// tests and passes the check for below 60, so it shows orange.
			if (RightSpeed <= 0) {
				RightSpeedImg.setImageResource(R.drawable.icon_speed_up_ash);
				RightSpeedTv.setTextColor(getResources().getColor(R.color.gray));
			} else if (RightSpeed < 40) {
				RightSpeedImg.setImageResource(R.drawable.icon_speed_up_red);
				RightSpeedTv.setTextColor(getResources().getColor(R.color.red));
			} else if (RightSpeed < 60) {
				RightSpeedImg.setImageResource(R.drawable.icon_speed_up_orange);
				RightSpeedTv.setTextColor(getResources().getColor(R.color.orange));
			} else if (RightSpeed < 80) {
				RightSpeedImg.setImageResource(R.drawable.icon_speed_up_yellow);
				RightSpeedTv.setTextColor(getResources().getColor(R.color.orange));
			} else {
				RightSpeedImg.setImageResource(R.drawable.icon_speed_up_green);
				RightSpeedTv.setTextColor(getResources().getColor(R.color.green));
			}

			// The left direction uses the same bands with the down-arrow icons.
			if (LeftSpeed <= 0) {
				LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_ash);
				LeftSpeedTv.setTextColor(getResources().getColor(R.color.gray));
			} else if (LeftSpeed < 40) {
				LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_red);
				LeftSpeedTv.setTextColor(getResources().getColor(R.color.red));
			} else if (LeftSpeed < 60) {
				LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_orange);
				LeftSpeedTv.setTextColor(getResources().getColor(R.color.orange));
			} else if (LeftSpeed < 80) {
				LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_yellow);
				LeftSpeedTv.setTextColor(getResources().getColor(R.color.orange));
			} else {
				LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_green);
				LeftSpeedTv.setTextColor(getResources().getColor(R.color.green));
			}

			if (oneInfo.isRightCCTV) {
				RightImgCCTV.setVisibility(View.VISIBLE);
			} else {
				RightImgCCTV.setVisibility(View.GONE);
			}

			if (oneInfo.isLeftCCTV) {
				LeftImgCCTV.setVisibility(View.VISIBLE);
			} else {
				LeftImgCCTV.setVisibility(View.GONE);
			}

			Select = position;
			RightImgCCTV.setTag(position);
			RightImgCCTV.setOnClickListener(new View.OnClickListener() {
				// The position is copied when the listener is made, so a recycled row gets a new
				// listener for its current position. The Info is looked up at tap time, so after a
				// refresh it is whatever entry now sits at that index.
				int isSelect = Select;

				@Override
				public void onClick(View v) {
					final Info oneInfo = AllInfos.get(isSelect);
					// SendInformatToNext makes a blocking HTTP call, so it runs on its own thread
					// and posts toasts back to the UI thread.
					new Thread(new Runnable() {
						@Override
						public void run() {
							SendInformatToNext(oneInfo, 0);
						}
					}).start();
				}
			});

			LeftImgCCTV.setTag(position);
			LeftImgCCTV.setOnClickListener(new View.OnClickListener() {
				int isSelect = Select;

				@Override
				public void onClick(View v) {
					final Info oneInfo = AllInfos.get(isSelect);
					new Thread(new Runnable() {
						@Override
						public void run() {
							SendInformatToNext(oneInfo, 1);
						}
					}).start();
				}
			});

			return baselayout;
		}
	}

	/**
	 * One instance serves as both the success and the error callback of each speed request.
	 */
	public class VolleyListener implements Response.Listener<String>, Response.ErrorListener {

		@Override
		public void onErrorResponse(VolleyError error) {
			error.printStackTrace();
			// An error on the first load hides the overlay; later errors are only logged, and the
			// runnable keeps polling.
			if (isFirstUpdate) {
				pbUtil.invisible();
				isFirstUpdate = false;
			}
		}

		@Override
		public void onResponse(String response) {
			speedRequestFinish(response);

		}

	}

	/**
	 * One list row. Speeds of -1 mean no data and show gray and hidden; the camera IDs stay empty
	 * unless the flag field is "1".
	 */
	private class Info {
		int RightSpeed = -1;
		int LeftSpeed = -1;
		String FreewayName = "";
		String RightCCTV_ID = "";
		String LeftCCTV_ID = "";
		boolean isRightCCTV = false;
		boolean isLeftCCTV = false;
		ArrayList<HashMap<String, String>> CCTVs = new ArrayList<HashMap<String, String>>();
	}
}
