/*
 * Shows a bus route's live stop list as two swipeable pages, one per travel direction, kept
 * current by polling. onCreate reads the route from the intent extras or from a FavBusStop, and
 * looks up RouteId by route name when it is missing. While the screen is resumed, a runnable sends
 * a Volley GET every 7 seconds. Each successful response is parsed with Gson and split into go and
 * back lists. The first response builds the two list adapters and attaches the pager; later ones
 * only swap the data. Page swipes and stop taps set GoBackId, RouteGoWhere, StopName and mStopId,
 * which are then packed into intents for the favorite, reminder, nearby-route and map screens.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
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
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import tms.tw.governmentcase.taipeitranwell.VO.BusDynamicCarVo;
import tms.tw.governmentcase.taipeitranwell.VO.BusDynamicVo;
import tms.tw.governmentcase.taipeitranwell.VO.FavBusStop;
import tms.tw.governmentcase.taipeitranwell.busreminder.BusReminderWebApiHelper;
import tms.tw.governmentcase.taipeitranwell.favorite.FavoriteAdd;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;

public class BusInfo_RouteStop3 extends MainActivity2 {
	private static final String LOG_TAG = BusInfo_RouteStop3.class.getSimpleName();

	private String RouteId, RouteName, RouteStart, RouteEnd, StopName, RouteGoWhere;
	private String SearchWord;
	/**
	 * Set until the first successful refresh attaches the pager adapter and its page listener,
	 * which must happen only once.
	 */
	private boolean isFirst = true;
	/**
	 * Keeps the loading overlay on and lets a response create the adapters; cleared only after the
	 * adapters exist.
	 */
	private boolean isFirstUpdate = true;
	private ProgressBar mProgressBar;
	private ProgressBarUtil pbUtil;
	private Bitmap BgBitmap;

	/**
	 * Index order must match the selid switch in onItemClick: 0 favorite, 1 nearby routes, 2
	 * boarding reminder via orderStop, 3 alighting reminder via orderBus.
	 */
	final private String[] options = { "加到我的最愛", "周圍公車列表", "上車提醒", "下車提醒" };

	private BusDetailViewPagerAdapter adapter;

	private ViewPager myPager;
	private TextView GoStopTV, BackStopTV;
	/**
	 * "0" is the forward direction and "1" the reverse; a favorite may preset it. mStopId stays
	 * null until a stop option is chosen.
	 */
	private String GoBackId = "0", mStopId;
	/**
	 * Items of the route map dialog: index 0 opens the simple view, index 1 opens the GIS map.
	 */
	private String[] StopMapItemArray = new String[2];

	private List<BusDynamicVo> busDynamicVoGoList;
	private List<BusDynamicVo> busDynamicVoBackList;
	/**
	 * Slot 0 holds the forward adapter and slot 1 the reverse adapter, matching pager positions 0
	 * and 1.
	 */
	private RouteDynamicAdapter[] routeDynamicAdapters = new RouteDynamicAdapter[2];
	private Handler mHandler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		ActivityCollector.addActivity(this, BusInfo_RouteStop3.class);

		setContentView(R.layout.mlayout02);

        WriteActivityLog(this, "Route");

		StopMapItemArray[0] = getString(R.string.SimpleView);
		StopMapItemArray[1] = getString(R.string.GIS_Map);

		// The launching intent must carry extras, since every later field read goes through this
		// bundle.
		Bundle bundle = this.getIntent().getExtras();
		RouteId = bundle.getString("RouteId");
		RouteName = bundle.getString("RouteName");
		RouteStart = bundle.getString("RouteStart");
		RouteEnd = bundle.getString("RouteEnd");
		SearchWord = bundle.getString("SearchWord");

		// A favorite stop overrides the plain extras and is the only source of a preset GoBackId,
		// which later decides the starting page.
		Serializable busStop = bundle.getSerializable("busStop");
		if (busStop instanceof FavBusStop) {
			FavBusStop stop = (FavBusStop) busStop;
	        RouteId = stop.getRouteId();
	        RouteName = stop.getRouteName();
	        RouteStart = stop.getRouteStart();
	        RouteEnd = stop.getRouteEnd();
	        GoBackId = stop.getGoBackId();
		}
		
		// Without a RouteId the dynamic URL cannot be built, so the id is looked up from the route
		// name.
		if (TextUtils.isEmpty(RouteId)) {
			RouteId = BusReminderWebApiHelper.getRouteID(this, RouteName);
		}
        sendGoogleAnalytics("公車動態_公車路線_" + RouteName);

		initMenu(-1);
		// Matches the forward page shown first; onPageSelected rewrites it when the direction
		// changes.
		RouteGoWhere = RouteEnd;

		// Created here but attached to the pager only after the first response has built the
		// adapters that its pages read.
		adapter = new BusDetailViewPagerAdapter();
		CreateWidget();
	}

	@Override
    protected void onResume() {
        super.onResume();
        // A zero delay starts polling at once. Each run reschedules itself, so this single post
        // keeps the 7 second cycle going.
        mHandler.postDelayed(mRunnable, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending run breaks the self-rescheduling chain, so no requests are sent
        // while the screen is paused.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
	protected void onDestroy() {
		super.onDestroy();
		// BgBitmap is assigned in CreateWidget, which onCreate always calls, so it is set by the
		// time the activity is destroyed.
		BgBitmap.recycle();
		ComeType="";
	}

	/**
	 * Each tick logs a refresh and sends one request. The next tick is queued without waiting for
	 * the response.
	 */
	Runnable mRunnable = new Runnable() {
		@Override
		public void run() {
            WriteActivityLog(BusInfo_RouteStop3.this, "Refresh");
            SetBusDynamicRequest();
            mHandler.postDelayed(this, 7000);
		}
	};

	@Override
    protected void back() {
        Intent intent = new Intent();
        intent.putExtra("SearchWord", SearchWord);
        setResult(RESULT_OK, intent);
        finish();
    }

	private void CreateWidget() {
		RelativeLayout Content = (RelativeLayout) View.inflate(this, R.layout.ctl_info_bus_routestop, null);
		RelativeLayout mContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		mContentLayout.addView(Content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

		LinearLayout RouteMenu = (LinearLayout) View.inflate(this, R.layout.menu_routestop3, null);
		RelativeLayout Route_MenuLayout = (RelativeLayout) findViewById(R.id.Route_MenuLayout);
		// The menu bar is 6.5% of vHeight, truncated to an int; for a vHeight of 1920 that is 124
		// pixels.
		Route_MenuLayout.addView(RouteMenu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) (vHeight * 0.065)));

		myPager = (ViewPager) findViewById(R.id.bus_viewpager);
		GoStopTV = (TextView) findViewById(R.id.GoStopTV);
		BackStopTV = (TextView) findViewById(R.id.BackStopTV);
		android.widget.LinearLayout change = (android.widget.LinearLayout) findViewById(R.id.change);

		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
		pbUtil = new ProgressBarUtil((ProgressBar) findViewById(R.id.mProgressBar2), (TextView) findViewById(R.id.mProgressPercent2),
				(RelativeLayout) findViewById(R.id.LoadingLayout));

		BgBitmap = GetBitmap(R.drawable.appbg);
		((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);

		pageTitle.setText(RouteName);
		GoStopTV.setText(RouteStart);
		BackStopTV.setText(RouteEnd);

		AddMenuBtns(0);
		btnSlide.setVisibility(View.INVISIBLE);
		btnSlide2.setVisibility(View.VISIBLE);
		btnSlide2.setImageResource(R.drawable.older_route_map_button);
		
		btnSlideBackBtn.setVisibility(View.VISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);
		btnSlideBackBtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		// Toggles between the two direction pages. The page listener added on the first refresh
		// then updates GoBackId and the labels.
		change.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (myPager.getCurrentItem() == 0)
					myPager.setCurrentItem(1);
				else
					myPager.setCurrentItem(0);
			}
		});

		btnSlide2.setOnClickListener(RouteMapBtnClick2);
	}

	/**
	 * Opens the alighting reminder only if at least one stop in the currently shown direction has
	 * a car. For example, stops with cars [A, B] and none give a size of 2, so BusInfo_OrderBus is
	 * opened; no cars at all shows a toast instead.
	 */
	private void orderBus(int position) {
		List<BusDynamicVo> busDynamicList;
		// Reachable only from a list row, so the lists have already been filled by a successful
		// response.
		if ("0".equals(GoBackId)) {
			busDynamicList = busDynamicVoGoList;
        } else {
            busDynamicList = busDynamicVoBackList;
        }
		List<FavBusStop> curBusList = new ArrayList<FavBusStop>();
		for (BusDynamicVo stop : busDynamicList) {
			// stops without any approaching bus may carry no car list
			if (stop.getCars() == null) {
				continue;
			}
			for (BusDynamicCarVo bus : stop.getCars()) {
				FavBusStop curBus = new FavBusStop();
				curBus.setRouteName(bus.getCarID());
				curBusList.add(curBus);
			}
		}
		int size = curBusList.size();
		if (size > 0) {
			SendInformatToNext(BusInfo_OrderBus.class, false, true);
		} else {
			toastShowLong("此站牌無可提醒之公車，請選擇其他站牌");
		}
	}

	/**
	 * The boarding reminder needs only the route and stop data that SendInformatToNext sends.
	 */
	private void orderStop(int position) {
		SendInformatToNext(BusInfo_OrderStop.class, false, true);
	}

	/**
	 * Saves the stop chosen in onItemClick, which sets StopName and mStopId just before calling
	 * this, together with the current direction.
	 */
	private void AddFavorite() {
		Intent intent = new Intent(this, FavoriteAdd.class);
		Bundle yBundle = new Bundle();
		FavBusStop bus = new FavBusStop();
		bus.setRouteId(RouteId);
		bus.setRouteName(RouteName);
		bus.setRouteStart(RouteStart);
		bus.setRouteEnd(RouteEnd);
		bus.setStopId(mStopId);
		bus.setStopName(StopName);
		bus.setGoBackId(GoBackId);
		yBundle.putSerializable("busStop", bus);
		intent.putExtras(yBundle);
		startActivity(intent);
	}

	/**
	 * One object serves as both callbacks. An error is only logged and the view is left as it is,
	 * so the next scheduled poll retries.
	 */
	private class VolleyListener implements Response.Listener<String>, Response.ErrorListener {
		@Override
		public void onErrorResponse(VolleyError error) {
			Log.w(LOG_TAG, "Get error=" + error);
		}

		@Override
		public void onResponse(String response) {
			busDynamicRequestFinish(response);
		}
	}

	/**
	 * The progress overlay appears only until the first successful refresh, so later polls update
	 * silently.
	 */
	private void SetBusDynamicRequest() {
		if (isFirstUpdate) {
			pbUtil.visible();
			pbUtil.count(20, 20);
		}

		String Url = HttpGetURL.GetUrl_BusDynamic(RouteId);
		VolleyListener listener = new VolleyListener();
		StringRequest request = new StringRequest(Request.Method.GET, Url, listener, listener);
		ConnUtil.addToQueue(this, request);
	}

	/**
	 * Runs for every response. When IsSuccess is false or parsing throws, the earlier lists are
	 * kept and the view step below still runs.
	 */
	private void busDynamicRequestFinish(String json) {
		try {
			JSONObject jsonObject = new JSONObject(json);
			boolean result = jsonObject.getBoolean("IsSuccess");
			if (result) {
				String busDataResult = jsonObject.getString("busData");
				List<BusDynamicVo> busDynamicVoList = new Gson().fromJson(busDataResult, new TypeToken<List<BusDynamicVo>>() {}.getType());
				// Fresh lists are built on every success, so old stops never linger. The adapters
				// get these new references through UpDate.
				busDynamicVoGoList = new ArrayList<BusDynamicVo>();
				busDynamicVoBackList = new ArrayList<BusDynamicVo>();
				if (busDynamicVoList != null && busDynamicVoList.size() > 0) {
					for (BusDynamicVo busDynamicVo : busDynamicVoList) {
						// Any GoBack value other than "0" goes to the reverse list. For example,
						// values "0", "1", "0" give two forward stops and one reverse stop.
						if (busDynamicVo.getGoBack().equals("0")) {
							busDynamicVoGoList.add(busDynamicVo);
						} else {
							busDynamicVoBackList.add(busDynamicVo);
						}
					}
				}
				// Adapters are created only once. Later responses reach them through UpDate in
				// busDynamicRequestUpdateview.
				if (isFirstUpdate) {
					routeDynamicAdapters[0] = new RouteDynamicAdapter(this, busDynamicVoGoList);
					routeDynamicAdapters[1] = new RouteDynamicAdapter(this, busDynamicVoBackList);
				}
			} 
		} catch (Exception e) {
			Log.w(LOG_TAG, "[busDynamicRequestFinish]", e);
		}
		
		// The view work runs through runOnUiThread because it touches the progress overlay, the
		// pager and the adapters.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (isFirstUpdate) {
					pbUtil.count(90, 20);
				}
				busDynamicRequestUpdateview();
			}
		});
	}

	/**
	 * Called after each response. It attaches the pager the first time and pushes new lists into
	 * the adapters after that.
	 */
	private void busDynamicRequestUpdateview() {
		// Until a response has built the adapters, the flag stays set so the next poll builds them.
		if (routeDynamicAdapters[0] == null) {
			return;
		}
		if (isFirstUpdate) {
			pbUtil.invisible();
			isFirstUpdate = false;
		}
		// The pager adapter must be set only after both adapters exist, because instantiateItem
		// binds routeDynamicAdapters to each page's ListView.
		if (isFirst) {
			isFirst = false;
			myPager.setAdapter(adapter);
			myPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
				@Override
				public void onPageScrollStateChanged(int state) {
				}

				@Override
				public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
				}

				@Override
				public void onPageSelected(int position) {
					switch (position) {
					// 正向
					case 0:
						GoBackId = "0";
						GoStopTV.setText(RouteStart);
						BackStopTV.setText(RouteEnd);
						RouteGoWhere = RouteEnd;
						break;

					// 反向
					case 1:
						GoBackId = "1";
						GoStopTV.setText(RouteEnd);
						BackStopTV.setText(RouteStart);
						RouteGoWhere = RouteStart;
						break;
					}
				}
			});
			// Opens on the favorite's direction. Moving from page 0 to 1 fires onPageSelected,
			// which syncs GoBackId, the labels and RouteGoWhere.
			myPager.setCurrentItem("1".equals(GoBackId) ? 1 : 0);
		} else {
			// Later polls keep the existing pages and only replace each adapter's data.
			routeDynamicAdapters[0].UpDate(busDynamicVoGoList);
			routeDynamicAdapters[1].UpDate(busDynamicVoBackList);
		}
	};

	/**
	 * Lets the user pick between the simple route view and the GIS map using StopMapItemArray.
	 */
	View.OnClickListener RouteMapBtnClick2 = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			android.app.AlertDialog.Builder mBuilder = new android.app.AlertDialog.Builder(BusInfo_RouteStop3.this);
			mBuilder.setItems(StopMapItemArray, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					if (which == 0) {
						ShowRouteMap(RouteName, mProgressBar);
					} else if (which == 1) {
						SendInformatToNext(BusInfo_MapGIS_Taipei.class);
					}
				}
			});
			mBuilder.show();
		}
	};
	
    private void SendInformatToNext(Class<?> cls) {
		SendInformatToNext(cls, false, false);
	}

	/**
	 * Sends the shared route, direction and stop state to the next screen. CLEAR_TOP reuses an
	 * existing instance of the target if one is on the back stack. Each caller here sets at most
	 * one of the two animation flags.
	 */
	private void SendInformatToNext(Class<?> cls, boolean backAnimat, boolean alertAnim) {
        Intent intent = new Intent(BusInfo_RouteStop3.this, cls);
        Bundle bundle = new Bundle();
        bundle.putString("RouteId", RouteId);
        bundle.putString("GoBackId", GoBackId);
        bundle.putString("RouteName", RouteName);
        bundle.putString("RouteStart", RouteStart);
        bundle.putString("RouteEnd", RouteEnd);
        bundle.putString("RouteGoWhere", RouteGoWhere);

        bundle.putString("StopId", mStopId);
        bundle.putString("StopName", StopName);//this bus stop's name
        bundle.putString("SetType", "noSet");
        bundle.putBoolean("BackAnimat", backAnimat);
        bundle.putString("GoBackfg","");
        intent.putExtras(bundle);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        if (alertAnim) {
        	 overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_bottom);
        }
        if (backAnimat) {
        	overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        }
	}

	/**
	 * Always has exactly two pages: forward at position 0 and reverse at position 1.
	 */
	private class BusDetailViewPagerAdapter extends PagerAdapter {
		private ListView busListForWardDetail;
		private ListView busListBackWardDetail;

		@Override
		public int getCount() {
			return 2;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == (View) object;
		}

		@Override
		public void destroyItem(View container, int position,
				Object object) {
			((ViewPager) container).removeView((View) object);
		}
		
		@Override
		public Object instantiateItem(View container, int position) {
			LayoutInflater inflater = (LayoutInflater) container.getContext().getSystemService(LAYOUT_INFLATER_SERVICE);
			View view = null;
			switch (position) {
			case 0: 
				view = inflater.inflate(R.layout.bus_detail_go_list, null);
				busListForWardDetail = (ListView) view.findViewById(R.id.bus_list_detail_go);
				busListForWardDetail.setAdapter(routeDynamicAdapters[0]);
				busListForWardDetail.setOnItemClickListener(routeDynamicAdapters[0]);
				break;
			case 1: 
				view = inflater.inflate(R.layout.bus_detail_back_list, null);
				busListBackWardDetail = (ListView) view.findViewById(R.id.bus_list_detail_back);
				busListBackWardDetail.setAdapter(routeDynamicAdapters[1]);
				busListBackWardDetail.setOnItemClickListener(routeDynamicAdapters[1]);
				break;
			}
			((ViewPager) container).addView(view, 0);  
			return view;  
		}

		@Override
		public Parcelable saveState() {
			return null;
		}
	}

	/**
	 * Shows one row per stop and handles taps on those rows. UpDate replaces dataList, so it
	 * always reflects the latest poll.
	 */
	public class RouteDynamicAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		Context ctx;
		List<BusDynamicVo> dataList;
		int isSelect = -1;

		public RouteDynamicAdapter(Context ctx, List<BusDynamicVo> dataList) {
			this.ctx = ctx;
			this.dataList = dataList;
		}

		@Override
		public int getCount() {
			return dataList.size();
		}

		@Override
		public Object getItem(int position) {
			return dataList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		class ViewHolder {
			public ImageView busStopIcon;
			public ImageView busStopTopLine;
			public ImageView busStopBotLine;
			public TextView busStatusTV;
			public TextView busNumTV;
			public TextView busStopNameTV;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder vh;
			// Rows are recycled, so the child views are looked up once and cached in a ViewHolder
			// stored as the row's tag.
			if (convertView == null) {
				convertView = View.inflate(ctx, R.layout.item_stop3, null);
				vh = new ViewHolder();
				vh.busStopIcon = (ImageView) convertView.findViewById(R.id.busStopIcon);
				vh.busStopTopLine = (ImageView) convertView.findViewById(R.id.busStopTopLine);
				vh.busStopBotLine = (ImageView) convertView.findViewById(R.id.busStopBotLine);
				vh.busStatusTV = (TextView) convertView.findViewById(R.id.busStatusTV);
				vh.busStopNameTV = (TextView) convertView.findViewById(R.id.busStopNameTV);
				vh.busNumTV = (TextView) convertView.findViewById(R.id.busNumTV);
				convertView.setTag(vh);
			} else {
				vh = (ViewHolder) convertView.getTag();
			}
			try {
				BusDynamicVo oneInfo = dataList.get(position);
				String Name = oneInfo.getNameZh();
				vh.busStopNameTV.setText(Name);
				// Every field is reset first because a recycled row may still show the cars and
				// colors of another stop.
				vh.busNumTV.setText("");
				vh.busStatusTV.setText("");
				vh.busStatusTV.setVisibility(View.VISIBLE);
				vh.busStopIcon.setImageResource(R.drawable.gray_line);
				vh.busStatusTV.setTextColor(getResources().getColor(R.color.deep_brown));
				vh.busStopNameTV.setTextColor(getResources().getColor(R.color.black));
				vh.busStopTopLine.setImageResource(R.drawable.gray_line);
				vh.busStopBotLine.setImageResource(R.drawable.gray_line);
				vh.busNumTV.setTextColor(getResources().getColor(R.color.mainMenuTextColor));
				
				vh.busStatusTV.setText(oneInfo.getEstimateTime());
				// If getEstimateColor is not a color string that Color.parseColor accepts, it
				// throws. The catch logs it and the row keeps the reset colors.
				vh.busStatusTV.setTextColor(Color.parseColor(oneInfo.getEstimateColor()));

				String wheelchair_symbol, pet_symbol;
				// On API level 17 and higher the symbol characters are used; below that short text
				// labels stand in for them.
				if (CommonUtil.getApiLevel() >= 17) {
					wheelchair_symbol =  "\u267F";
				    pet_symbol = "\uD83D\uDC3E";
				} else {
					wheelchair_symbol =  "(低)";
					pet_symbol = "(寵)";
				}
				// Each car goes on its own line, with a prefix by CarType. For example, type "3"
				// AB1 gives pet_symbol, wheelchair_symbol and AB1; type "1" CD2 gives
				// wheelchair_symbol and CD2; any other type gives only the id.
				if (oneInfo.getCars() != null && oneInfo.getCars().size() > 0) {
					String carNoStr = "";
					for (BusDynamicCarVo busDynamicCarVo : oneInfo.getCars() ) {
						if (!carNoStr.equals("")) {
							carNoStr = carNoStr + "\n";
						}
						if (busDynamicCarVo.getCarType().equals("3")) {
							carNoStr = carNoStr + pet_symbol + wheelchair_symbol + busDynamicCarVo.getCarID();
					    } else if (busDynamicCarVo.getCarType().equals("1")) {
							carNoStr = carNoStr + wheelchair_symbol + busDynamicCarVo.getCarID();
						} else {
							carNoStr =  carNoStr + busDynamicCarVo.getCarID();
						}
					}
					vh.busNumTV.setText(carNoStr);
					
				} else {
					vh.busNumTV.setText("");
				}
				
				isSelect = position;

			} catch (Exception e) {
				Log.w(LOG_TAG, "Error in getView():", e);
			}
			return convertView;
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
			// The stop is read when an option is chosen, not when the row was tapped. It therefore
			// comes from whatever list the last UpDate set.
			new AlertDialog.Builder(BusInfo_RouteStop3.this).setTitle("請選擇").setItems(options, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int selid) {
					StopName = dataList.get(position).getNameZh();
					mStopId = dataList.get(position).getStationId();
					switch (selid) {
					// 加到我的最愛
					case 0:
						AddFavorite();
						break;

					// 周圍公車列表
					case 1:
						WriteActivityLog(BusInfo_RouteStop3.this, "Stop");
						SendInformatToNext(BusInfo_ThroughRoute.class, true, false);
						break;

					// 上車提醒
					case 2:
						orderStop(position);
						break;

					// 下車提醒
					case 3:
						orderBus(position);
						break;

					default:
						break;
					}
				}
			}).show();
		}

		/**
		 * Only replaces the reference and redraws; the caller owns the list it passes in.
		 */
		public void UpDate(List<BusDynamicVo> dataList) {
			this.dataList = dataList;
			notifyDataSetChanged();
		}

	}

}
