/*
 * Shows live traffic speeds for one road as a two-direction list and refreshes it every 30 seconds
 * while the screen is in the foreground. onCreate reads the TitleName, RoadName and RoadType
 * extras and opens CSV lookups for cameras and message signs. onResume starts the polling
 * Runnable, and SetRequest fetches the speed text on a background thread. speedRequestFinish
 * parses the rows, pairs opposite directions, attaches camera and sign data, then swaps AllInfos
 * on the UI thread. RouteAdapter draws AllInfos, and its camera and sign icons open ShowCCTV or
 * show the sign text.
 */
package tms.tw.governmentcase.taipeitranwell;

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

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.util._CsvDbKit_Text;
import tms.tw.governmentcase.taipeitranwell.transfer.util.JsonParserUtil;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;
import tms.tw.webkit.BasicHttpRequest;

public class RoadInfo_Speed extends MainActivity2 
{
	//宣告共用變數資訊
	private Activity activity;
	private ProgressBar mProgressBar2;
	private TextView mProgressPercent;
	private ProgressBarUtil pbUtil;
	private RelativeLayout loadingLayout;
	private String RoadName;
	private String RoadType;
	private String TitleName;
	private ArrayList<HashMap<Integer, Object>> RightArray = new ArrayList<HashMap<Integer, Object>>();
	private ArrayList<HashMap<Integer, Object>> LeftArray = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Read by RouteAdapter and its click listeners, and replaced only on the UI thread at the end
	 * of speedRequestFinish, so the adapter never sees a half-built list.
	 */
	private ArrayList<Info> AllInfos = new ArrayList<Info>();
	/**
	 * Only the first load shows and advances the progress overlay; it is cleared on the UI thread
	 * once either a null or a parsed response arrives, so later refreshes update silently.
	 */
	private boolean isFirstUpdate = true;
	/**
	 * Lookup tables loaded from raw CSV resources and queried by link id: one for cameras, one for
	 * message signs.
	 */
	private _CsvDbKit_Text _CsvDbKitCCTV;
	private _CsvDbKit_Text _CsvDbKitCMS;
	
	//宣告統一各項元件共用變數資訊
	private RouteAdapter routeAdapter;
	private ListView ListLv;
	/**
	 * Held so onDestroy can recycle the background bitmap decoded in CreateWidget.
	 */
	private Bitmap BgBitmap;
	private ImageView Explanation;
	
	/** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mlayout02);
        initMenu(-1);
        
        activity = this;
        
        Bundle b = getIntent().getExtras();
        TitleName = b.getString("TitleName");
        RoadName = b.getString("RoadName");
        RoadType = b.getString("RoadType");
        // The analytics label joins the category title and road name, so each road is counted
        // separately.
        sendGoogleAnalytics("道路資訊_" + TitleName + "_" + RoadName);
        
        routeAdapter = new RouteAdapter(this);
        
        _CsvDbKitCCTV = new _CsvDbKit_Text(this, R.raw.linkcctv);
        _CsvDbKitCMS = new _CsvDbKit_Text(this, R.raw.linkcms);
        
        CreateWidget();
        
        SetEvent();   
        
        ConnUtil.useSslQueue(this);
    }
    
    @Override
	protected void onResume()
    {
		super.onResume();
		
		// A zero delay runs the first refresh at once, and the Runnable then schedules itself
		// again every 30 seconds.
		mHandler.postDelayed(mRunnable, 0);
	}
    
    @Override
	protected void onPause()
    {
		super.onPause();
		
		// Removing the pending Runnable stops polling while paused; a fetch thread already running
		// can still finish and update the list.
		mHandler.removeCallbacks(mRunnable);
	}
    
	@Override
	protected void onDestroy()
	{
    	super.onDestroy();
    	
    	// Frees the pixel memory of the bitmap set on BgImg in CreateWidget.
    	BgBitmap.recycle();
	} 
    
	private void CreateWidget()
    {
		pageTitle.setText(RoadName);
    	btnSlide.setVisibility(View.INVISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);
		btnSlideBackBtn.setVisibility(View.VISIBLE);
		btnSlideBackBtn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View v) 
			{
				back();
			}
		});
		btnSlide2.setVisibility(View.VISIBLE);
		btnSlide2.setImageResource(R.drawable.information);
    	
		RelativeLayout ListLayout = (RelativeLayout)View.inflate(this, R.layout.ctl_listview, null);
        ((RelativeLayout)findViewById(R.id.ContentLayout)).addView(ListLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));  
        ListLv = (ListView)findViewById(R.id.ListLv);
        ListLv.setCacheColorHint(getResources().getColor(R.color.transparent));
        ListLv.setDividerHeight(0);
        
        LinearLayout ll = new LinearLayout(this);
        // A zero-width, 50-pixel-high spacer as header (and again as footer below) keeps the first
        // and last rows clear of the list edges.
        ll.addView(new ImageView(this), 0, 50); 
        ListLv.addHeaderView(ll); 
        LinearLayout llFooter = new LinearLayout(this);
        llFooter.addView(new ImageView(this), 0, 50);
        ListLv.addFooterView(llFooter); 
        
        // Only the outside-road category shows the two city icons above and below the list.
        if(TitleName.compareTo(getString(R.string.Title_OutsideRoad)) == 0)
        {
        	ImageView ListLvTopImg = (ImageView)findViewById(R.id.ListLvTopImg);
        	ListLvTopImg.setImageResource(R.drawable.icon_city_taipei);
        	ListLvTopImg.setVisibility(View.VISIBLE);
        	ImageView ListLvBottomImg = (ImageView)findViewById(R.id.ListLvBottomImg);
        	ListLvBottomImg.setImageResource(R.drawable.icon_city_new_taipei);
    		ListLvBottomImg.setVisibility(View.VISIBLE);
        }
        
        BgBitmap = GetBitmap(R.drawable.bag02);
        ((ImageView)findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
        
        AddMenuBtns(0);
        // The left-side road menu is added only when isDirection() is false.
        if(!isDirection())
        {
	        AddLeft1MenuBtns();
			AddLeftExpandableLv(ViaductStrs, MajorRoadStrs, OutsideRoadStrs);
        }
        
        mProgressBar2 = (ProgressBar)findViewById(R.id.mProgressBar2);
		mProgressPercent = (TextView)findViewById(R.id.mProgressPercent2);
		loadingLayout= (RelativeLayout)findViewById(R.id.LoadingLayout);
		pbUtil = new ProgressBarUtil(mProgressBar2, mProgressPercent, loadingLayout);
    }
	
	private void SetEvent()
	{
		// The info button shows the legend matching RoadType; any value other than "1" or "0"
		// shows nothing.
		btnSlide2.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View view) 
			{
				if(RoadType.compareTo("1") == 0)
        		{
        			ChangeToastShow(1);
        		}
				else if(RoadType.compareTo("0") == 0)
        		{
        			ChangeToastShow(0);
        		}
			}
		});
	}
	
	protected void back()
	{
		finish();
		overridePendingTransition(R.animator.push_right_in, R.animator.push_right_out);
	}
	
	//========================================================================================================
	//更新用區塊
	private Handler mHandler = new Handler();
	Runnable mRunnable = new Runnable() 
	{
		public void run() 
		{
			SetRequest();
			// Rescheduling after each SetRequest keeps a 30-second cycle; onPause breaks it by
			// removing this Runnable.
			mHandler.postDelayed(this, 1000 * 30);
		}
	};
	
	private void SetRequest()
	{
		if(isFirstUpdate)
		{
			pbUtil.visible();
			pbUtil.count(20, 20);
		}
		RightArray = new ArrayList<HashMap<Integer, Object>>();
		LeftArray = new ArrayList<HashMap<Integer, Object>>();
		
		Thread mThread = new Thread()
   		{
   			public void run() 
   			{
   				// The road name goes into the URL as decimal UTF-8 byte values from UTF8EnCode,
   				// not as percent-encoding.
   				String url = String.format(HttpGetURL.GetUrl_RoadInfo_RoadSpeed2(), UTF8EnCode(RoadName));
   				String resultJson = JsonParserUtil.getHttpsJsonStringNew(url);
   				speedRequestFinish(resultJson);
   			}
   		};
   		mThread.start();
	}
	
	/**
	 * Turns each UTF-8 byte into its unsigned value followed by a comma; for example "中" (bytes E4
	 * B8 AD) becomes "228,184,173,". Negative signed bytes get 256 added, so -28 becomes 228. On
	 * an encoding exception the text built so far is returned.
	 */
	private String UTF8EnCode(String tmp)
	{
		StringBuffer result = new StringBuffer();
		try
		{
			byte[] bytes = tmp.getBytes("UTF-8");
			for(int i = 0; i < bytes.length; i++)
			{
				result.append((bytes[i] > 0 ? bytes[i] : ((int)bytes[i]+256))+",");
			}
		}
		catch(Exception ex)
		{}
		return result.toString();
	}
	
	/**
	 * Runs on the fetch thread, so all view and AllInfos changes are posted with runOnUiThread.
	 * Rows are split on "|_" and fields on ",_", with field numbers starting at 1: field 1 is the
	 * link id, fields 3 and 4 are names, field 5 the direction and field 13 the speed.
	 */
	private void speedRequestFinish(String tmp)
	{
		// A failed fetch leaves the current list unchanged and only hides the first-load overlay.
		if(tmp == null)
		{
			runOnUiThread(new Runnable() 
			{
				public void run() 
				{
					if(isFirstUpdate)
					{
						pbUtil.invisible();
						isFirstUpdate = false;
					}
				}
			});
			return;
		}
		final ArrayList<Info> temp = new ArrayList<Info>();
		ArrayList<HashMap<Integer, Object>> RightArray = new ArrayList<HashMap<Integer, Object>>();
		ArrayList<HashMap<Integer, Object>> LeftArray = new ArrayList<HashMap<Integer, Object>>();
		String[] Rows = tmp.split("\\|_");
		for(String row:Rows)
		{
			HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
			String[] values = row.split(",_");
			for(int i=0;i<values.length;i++)
			{
				oneInfo.put(i+1, values[i]);
			}
			// Field 5 holds the direction. Rows marked "北" or "西" fill the right column and all
			// others fill the left. Rows with fewer than five fields are skipped.
			if(oneInfo.get(5) == null)
			{
				continue;
			}
			if(oneInfo.get(5).toString().compareTo("北") == 0 || oneInfo.get(5).toString().compareTo("西") == 0)
			{
				RightArray.add(oneInfo);
			}
			else
			{
				LeftArray.add(oneInfo);
			}
		}
		
		runOnUiThread(new Runnable()
		{
			public void run()
			{
				if(isFirstUpdate)
				{
					pbUtil.count(80, 30);
				}
			}
		});
		
		// Builds one Info per right-direction row; field 13 must parse as an integer or
		// Integer.valueOf throws.
		for(int i = 0; i<RightArray.size(); i++)
		{
			ArrayList<HashMap<String,String>> CCTVs =  new ArrayList<HashMap<String,String>>();
			Info newInfo = new Info();
			String RightId = RightArray.get(i).get(1).toString();
			String RightName = RightArray.get(i).get(4).toString();
			newInfo.RightLinkId = RightId;
			newInfo.FreewayName = RightName;
			newInfo.RightSpeed = Integer.valueOf(RightArray.get(i).get(13).toString());
			
			// Position 0 files the sign under the right side of the Info, 1 under the left.
			GetCMS(newInfo, RightId, 0);
			
			CCTVs.addAll(GetCCTV_link_id(RightId));
			
			for(int j = 0; j < CCTVs.size(); j ++)
			{
				HashMap<String,String> oneCCTV = CCTVs.get(j);
				// Only camera rows whose link_id matches the right link id, ignoring case, are
				// copied. They are renamed to the Id, Location, URL and UseWebView keys that
				// SendInformatToNext reads.
				if(oneCCTV.get("link_id").compareToIgnoreCase(newInfo.RightLinkId) == 0)
				{
					HashMap<String,String> newCCTV = new HashMap<String,String>();
					newCCTV.put("Id", oneCCTV.get("cctv_id"));
					newCCTV.put("Location", oneCCTV.get("roadsection"));
					newCCTV.put("URL", oneCCTV.get("url"));
					newCCTV.put("UseWebView", oneCCTV.get("usewebview"));
					newInfo.RightCCTVs.add(newCCTV);
					newInfo.isRightCCTV = true;
				}
			}
			
			// Pairs left rows with this right row when the left row's field 3 equals the right
			// row's field 4. If several match, the last one sets the speed and link id, while
			// camera and sign entries from every match build up.
			for(int x = 0; x<LeftArray.size(); x++)
			{
				ArrayList<HashMap<String,String>> CCTVs1 =  new ArrayList<HashMap<String,String>>();
				String LeftName = LeftArray.get(x).get(3).toString();
				if(RightName.compareTo(LeftName) == 0)
				{
					newInfo.LeftSpeed = Integer.valueOf(LeftArray.get(x).get(13).toString());
					String LeftId = LeftArray.get(x).get(1).toString();
					newInfo.LeftLinkId = LeftId;
					
					GetCMS(newInfo, LeftId, 1);
					
					CCTVs1.addAll(GetCCTV_link_id(LeftId));
					
					for(int y=0;y<CCTVs1.size();y++)
					{
						HashMap<String,String> oneCCTV = CCTVs1.get(y);
						if(oneCCTV.get("link_id").compareToIgnoreCase(newInfo.LeftLinkId) == 0)
						{
							HashMap<String,String> newCCTV = new HashMap<String,String>();
							newCCTV.put("Id", oneCCTV.get("cctv_id"));
							newCCTV.put("Location", oneCCTV.get("roadsection"));
							newCCTV.put("URL", oneCCTV.get("url"));
							newCCTV.put("UseWebView", oneCCTV.get("usewebview"));
							newInfo.LeftCCTVs.add(newCCTV);
							newInfo.isLeftCCTV = true;
						}
					}
				}
			}
			temp.add(newInfo);
		}
		// An extra name-only Info taken from the first left row's field 4 goes last. Its speeds
		// stay at -1, and the adapter hides the speed area for the last position.
		if(LeftArray.size() != 0)
		{
			Info LastInfo = new Info();
			LastInfo.FreewayName = LeftArray.get(0).get(4).toString();
			temp.add(LastInfo);
		}
		
		runOnUiThread(new Runnable() 
		{
			public void run() 
			{
				if(isFirstUpdate)
				{
					pbUtil.invisible();
					isFirstUpdate = false;
				}
				AllInfos.clear();
				AllInfos.addAll(temp);
				// Setting the adapter again after replacing AllInfos makes the ListView rebuild
				// every row from the new list.
				ListLv.setAdapter(routeAdapter);
			}
		});
	}
	
	/**
	 * Sends a Volley response to the same parser used by the thread fetch; errors are only
	 * printed.
	 */
	public class VolleyListener implements Response.Listener<String>, Response.ErrorListener
	{
		public void onErrorResponse(VolleyError error)
		{
			error.printStackTrace();
		}

		public void onResponse(String response)
		{
			speedRequestFinish(response);
		}

	}
	
	/**
	 * Uses only the first sign matching the link id. When there is none, get(0) throws and the
	 * empty catch leaves the flags false, so the sign icon stays hidden.
	 */
	private void GetCMS(Info info, String Linkid, int Position)
	{
		ArrayList<HashMap<String, String>> list = _CsvDbKitCMS.SelectUseHashMap(
				new String[]{"linkid", "cmsid", "location"}, 
				"linkid='"+Linkid+"'");
		try
		{
			ArrayList<HashMap<String,String>> CMSs =  list;
			HashMap<String,String> newCMS = new HashMap<String,String>();
			newCMS.put("Id", CMSs.get(0).get("cmsid").toString());
			if(Position == 0)
			{
				info.RightCMSs.add(newCMS);
				info.isRightCMS = true;
			}
			else
			{
				info.LeftCMSs.add(newCMS);
				info.isLeftCMS = true;
			}
		}
		catch(Exception e)
		{}
	}
	
	/**
	 * Returns every camera row whose link_id equals the given id; the caller still filters the
	 * result again ignoring case.
	 */
	private ArrayList<HashMap<String, String>> GetCCTV_link_id(String CCTV_ID)
	{
		ArrayList<HashMap<String, String>> CCTVs = _CsvDbKitCCTV.SelectUseHashMap(
				new String[]{"cctv_id", "link_id", "roadsection", "url", "usewebview"}, 
				"link_id = '" + CCTV_ID + "'");
		return CCTVs;
	}
	
	private class RouteAdapter extends BaseAdapter
	{
		Context ctx;
		/**
		 * Set to the row position just before the listeners are built, so each listener's copy of
		 * it in isSelect points at its own row.
		 */
		int Select = -1;
		
		public RouteAdapter(Context ctx)
		{
			this.ctx = ctx;
		}
		
		public int getCount()
		{
			return AllInfos.size();
		}
		
		public Object getItem(int position)
		{
			return AllInfos.get(position);
		}
		
		public long getItemId(int position)
		{
			return position;
		}
		
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			LinearLayout baselayout;
			if(convertView == null)
			{
				baselayout = (LinearLayout)View.inflate(ctx, R.layout.item_freeway, null);
			}
			else
			{
				baselayout = (LinearLayout)convertView;
			}
			
			LinearLayout SpeedLayout = (LinearLayout)baselayout.findViewById(R.id.SpeedLayout);
			TextView FreewayNameTv = (TextView)baselayout.findViewById(R.id.FreewayNameTv);
			TextView RightSpeedTv = (TextView)baselayout.findViewById(R.id.RightSpeedTv);
			TextView LeftSpeedTv = (TextView)baselayout.findViewById(R.id.LeftSpeedTv);
			TextView RightTv_KM = (TextView)baselayout.findViewById(R.id.RightTv_KM);
			TextView LeftTv_KM = (TextView)baselayout.findViewById(R.id.LeftTv_KM);
			ImageView RightImgCCTV = (ImageView)baselayout.findViewById(R.id.RightImgCCTV);
			ImageView LeftImgCCTV = (ImageView)baselayout.findViewById(R.id.LeftImgCCTV);
			ImageView RightSpeedImg = (ImageView)baselayout.findViewById(R.id.RightSpeedImg);
			ImageView LeftSpeedImg = (ImageView)baselayout.findViewById(R.id.LeftSpeedImg);
			ImageView RightImgCMS = (ImageView)baselayout.findViewById(R.id.RightImgCMS);
			ImageView LeftImgCMS = (ImageView)baselayout.findViewById(R.id.LeftImgCMS);
			Info oneInfo = AllInfos.get(position);
			
			String FreewayName = oneInfo.FreewayName;
			int RightSpeed = oneInfo.RightSpeed;
			int LeftSpeed = oneInfo.LeftSpeed;
			
			// The last position is the name-only trailer Info, so its speed block and camera icons
			// are hidden.
			if(position == (AllInfos.size()-1))
			{
				SpeedLayout.setVisibility(View.GONE);
				LeftImgCCTV.setVisibility(View.GONE);
				RightImgCCTV.setVisibility(View.GONE);
			}
			else
			{
				SpeedLayout.setVisibility(View.VISIBLE);
				LeftImgCCTV.setVisibility(View.VISIBLE);
				RightImgCCTV.setVisibility(View.VISIBLE);
			}
			
			FreewayNameTv.setText(FreewayName);
			RightSpeedTv.setText(RightSpeed + "");
			LeftSpeedTv.setText(LeftSpeed + "");
			
			// Speeds at or below zero, including the -1 default when no data matched, hide the
			// number and unit and get grey styling below.
			if(RightSpeed <= 0)
			{
				RightSpeedTv.setVisibility(View.GONE);
				RightTv_KM.setVisibility(View.GONE);
			}
			else
			{
				RightSpeedTv.setVisibility(View.VISIBLE);
				RightTv_KM.setVisibility(View.VISIBLE);
			}
			
			if(LeftSpeed <= 0)
			{
				LeftSpeedTv.setVisibility(View.GONE);
				LeftTv_KM.setVisibility(View.GONE);
			}
			else
			{
				LeftSpeedTv.setVisibility(View.VISIBLE);
				LeftTv_KM.setVisibility(View.VISIBLE);
			}
			
			// RoadType "1" uses red below 30, orange below 55, otherwise green; for example 40
			// shows orange. Other RoadType values leave the icon and colour as the reused view had
			// them.
			if(RoadType.compareTo("1") == 0)
			{
				if(RightSpeed <= 0)
				{
					RightSpeedImg.setImageResource(R.drawable.icon_speed_up_ash);
					RightSpeedTv.setTextColor(getResources().getColor(R.color.gray));
				}
				else if(RightSpeed < 30)
				{
					RightSpeedImg.setImageResource(R.drawable.icon_speed_up_red);
					RightSpeedTv.setTextColor(getResources().getColor(R.color.red));
				}
				else if(RightSpeed < 55)
				{
					RightSpeedImg.setImageResource(R.drawable.icon_speed_up_orange);
					RightSpeedTv.setTextColor(getResources().getColor(R.color.orange));
				}
				else
				{
					RightSpeedImg.setImageResource(R.drawable.icon_speed_up_green);
					RightSpeedTv.setTextColor(getResources().getColor(R.color.green));
				}
				
				if(LeftSpeed <= 0)
				{
					LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_ash);
					LeftSpeedTv.setTextColor(getResources().getColor(R.color.gray));
				}
				else if(LeftSpeed < 30)
				{
					LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_red);
					LeftSpeedTv.setTextColor(getResources().getColor(R.color.red));
				}
				else if(LeftSpeed < 55)
				{
					LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_orange);
					LeftSpeedTv.setTextColor(getResources().getColor(R.color.orange));
				}
				else
				{
					LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_green);
					LeftSpeedTv.setTextColor(getResources().getColor(R.color.green));
				}
			}
			else if(RoadType.compareTo("0") == 0)
			{
				if(RightSpeed <= 0)
				{
					RightSpeedImg.setImageResource(R.drawable.icon_speed_up_ash);
					RightSpeedTv.setTextColor(getResources().getColor(R.color.gray));
				}
				else if(RightSpeed < 15)
				{
					RightSpeedImg.setImageResource(R.drawable.icon_speed_up_red);
					RightSpeedTv.setTextColor(getResources().getColor(R.color.red));
				}
				else if(RightSpeed < 30)
				{
					RightSpeedImg.setImageResource(R.drawable.icon_speed_up_orange);
					RightSpeedTv.setTextColor(getResources().getColor(R.color.orange));
				}
				else
				{
					RightSpeedImg.setImageResource(R.drawable.icon_speed_up_green);
					RightSpeedTv.setTextColor(getResources().getColor(R.color.green));
				}
				
				if(LeftSpeed <= 0)
				{
					LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_ash);
					LeftSpeedTv.setTextColor(getResources().getColor(R.color.gray));
				}
				else if(LeftSpeed < 15)
				{
					LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_red);
					LeftSpeedTv.setTextColor(getResources().getColor(R.color.red));
				}
				else if(LeftSpeed < 30)
				{
					LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_orange);
					LeftSpeedTv.setTextColor(getResources().getColor(R.color.orange));
				}
				else
				{
					LeftSpeedImg.setImageResource(R.drawable.icon_speed_down_green);
					LeftSpeedTv.setTextColor(getResources().getColor(R.color.green));
				}
			}
			
			if(oneInfo.isRightCCTV)
			{
				RightImgCCTV.setVisibility(View.VISIBLE);
			}
			else
			{
				RightImgCCTV.setVisibility(View.GONE);
			}
			
			if(oneInfo.isLeftCCTV)
			{
				LeftImgCCTV.setVisibility(View.VISIBLE);
			}
			else
			{
				LeftImgCCTV.setVisibility(View.GONE);
			}
			
			// Sign icons show only when GetCMS stored an entry, which the click handlers below
			// need, since they read the first entry.
			if(oneInfo.isRightCMS)
			{
				RightImgCMS.setVisibility(View.VISIBLE);
			}
			else
			{
				RightImgCMS.setVisibility(View.GONE);
			}
			
			if(oneInfo.isLeftCMS)
			{
				LeftImgCMS.setVisibility(View.VISIBLE);
			}
			else
			{
				LeftImgCMS.setVisibility(View.GONE);
			}
			this.Select = position;
				
			RightImgCCTV.setTag(position);
			// Listeners are replaced on every getView call, so a reused row view always opens the
			// data for its current position.
			RightImgCCTV.setOnClickListener(new View.OnClickListener()
			{
				int isSelect = Select;
				public void onClick(View view)
				{
					Info oneInfo = AllInfos.get(isSelect);
					SendInformatToNext(oneInfo, 0);
				}
			});
			
			LeftImgCCTV.setTag(position);
			LeftImgCCTV.setOnClickListener(new View.OnClickListener()
			{
				int isSelect = Select;
				public void onClick(View view)
				{
					Info oneInfo = AllInfos.get(isSelect);
					SendInformatToNext(oneInfo, 1);
				}
			});
			
			RightImgCMS.setTag(position);
			RightImgCMS.setOnClickListener(new View.OnClickListener()
			{
				int isSelect = Select;
				public void onClick(View view)
				{
					Info oneInfo = AllInfos.get(isSelect);
					
					// Safe to index 0 here because the icon is visible only when GetCMS set
					// isRightCMS together with adding an entry.
					CMSRequest CMS = new CMSRequest(oneInfo.RightCMSs.get(0).get("Id"));
					CMS.execute();
				}
			});
			
			LeftImgCMS.setTag(position);
			LeftImgCMS.setOnClickListener(new View.OnClickListener()
			{
				int isSelect = Select;
				public void onClick(View view)
				{
					Info oneInfo = AllInfos.get(isSelect);
					
					CMSRequest CMS = new CMSRequest(oneInfo.LeftCMSs.get(0).get("Id"));
					CMS.execute();
				}
			});
			
			return baselayout;
		}
	}
	
	/**
	 * Fetches one message sign's text for the current road and shows it as a long toast.
	 */
	private class CMSRequest extends MyAsyncHttpRequest
	{
		String[] _CMS;
		
		public CMSRequest(String CMSID)
		{
			// The URL is filled with the sign id, the road name in the byte-list encoding of
			// BasicHttpRequest.UTF8EnCode, and the literal "infotxt".
			super(String.format(HttpGetURL.GetUrl_RoadInfo_CMS(), CMSID, BasicHttpRequest.UTF8EnCode(RoadName), "infotxt"));
		}
		
		public void finish(String result)
		{
			// The sign text follows the first "&_" separator; if it is missing, _CMS stays null
			// and updateview shows nothing.
			String[] parts = result.split("&_");
			if(parts.length > 1)
			{
				_CMS = parts[1].split(",_");
			}
		}
		
		public void updateview()
		{
			WriteActivityLog(RoadInfo_Speed.this, "CMS");
			// Fields 1 and 2 of the payload are shown on two lines, so at least three fields are
			// needed.
			if(_CMS != null && _CMS.length > 2)
			{
				toastShowLong(_CMS[1] + "\n" + _CMS[2]);
			}
		}
	}
	
	/**
	 * Position 0 sends the right-direction cameras to ShowCCTV, any other value sends the left
	 * ones, as parallel arrays of locations and URLs.
	 */
	private void SendInformatToNext(Info SelectInfo, int Position)
	{
		ArrayList<HashMap<String,String>> SelectCCTVs = new ArrayList<HashMap<String,String>>();
		if(Position == 0)
		{
			SelectCCTVs = SelectInfo.RightCCTVs;
		}
		else
		{
			SelectCCTVs = SelectInfo.LeftCCTVs;
		}
		
		String[] CCTVLocations = new String[SelectCCTVs.size()];
		String[] CCTVUrls = new String[SelectCCTVs.size()];
		boolean isUseWebView = false;
		for(int x = 0; x < SelectCCTVs.size(); x++)
		{
			HashMap<String,String> oneCCTV = SelectCCTVs.get(x);
			CCTVLocations[x] = oneCCTV.get("Location");
			CCTVUrls[x] = oneCCTV.get("URL");
			
			// Each entry with a UseWebView value overwrites the flag, so the last such entry
			// decides it for the whole set.
			if(oneCCTV.get("UseWebView") != null)
			{
				isUseWebView = oneCCTV.get("UseWebView").equals("webview");
			}
		}
		
	    Intent intent = new Intent(); 
		Bundle b = new Bundle(); 
		intent.setClass(this, ShowCCTV.class);
		b.putStringArray("CCTVLocations", CCTVLocations);
		b.putStringArray("CCTVUrls", CCTVUrls);
		// The extra is added only when true, so ShowCCTV sees it missing rather than false.
		if(isUseWebView)
		{
			b.putBoolean("UseWebView", isUseWebView);
		}
		intent.putExtras(b);   
		startActivity(intent);
	}
	
	/**
	 * One list row: "right" holds rows marked "北" or "西" and "left" the opposite direction. A
	 * speed of -1 means no data and is drawn grey with the number hidden.
	 */
	private class Info
	{
		int RightSpeed = -1;
		int LeftSpeed = -1;
		String FreewayName = "";
		String RightLinkId = "";
		String LeftLinkId = "";
		boolean isRightCCTV = false;
		boolean isLeftCCTV = false;
		boolean isRightCMS = false;
		boolean isLeftCMS = false;
		ArrayList<HashMap<String,String>> RightCCTVs = new ArrayList<HashMap<String,String>>();
		ArrayList<HashMap<String,String>> LeftCCTVs = new ArrayList<HashMap<String,String>>();
		ArrayList<HashMap<String,String>> RightCMSs = new ArrayList<HashMap<String,String>>();
		ArrayList<HashMap<String,String>> LeftCMSs = new ArrayList<HashMap<String,String>>();
	}
}
