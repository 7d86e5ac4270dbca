/*
 * Shows the road-information screen. In portrait it stacks a grid of nine image buttons over a
 * hidden list panel: three buttons replace the grid with a list of road names, and the others
 * start other screens. The road-name arrays come from inherited cached fields, and a missing cache
 * is filled either by a background download or by direct http.getRoadName calls, depending on
 * DB.lang. mRunnable reloads them while the screen is resumed. RoadAdapter splits "name,flag"
 * entries into two direction groups with header rows, RoadAdapter2 shows a flat list, and item
 * clicks pass the current title, road, type and freeway id in an Intent bundle to the next screen.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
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

import java.util.ArrayList;

import tms.tw.governmentcase.taipeitranwell.transfer.util.JsonParserUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.model.DB;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;

public class Info_Road2 extends MainActivity2{
	private 		String				TAG						= getClass().getSimpleName();
	private 		String				RoadName, TitleName;
	/**
	 * Holds the two header labels read by RoadAdapter.getView: index 0 for the group-1 header and
	 * index 1 for the other header.
	 */
	private 		String[]				DirectionArray;
	private 		String[]				FreewayArray;
	/**
	 * Indexed directly by the clicked list position in RoadAdapter2 when isClickFreeway is set, so
	 * its order must match the list rows.
	 */
	private 		String[]				FreewayIdArray;
	/**
	 * Null until SetEvent copies a cache into them or a download thread assigns them; a list
	 * button whose array is still null does nothing.
	 */
	private 		String[]				ViaductArray, MajorRoadArray, OutsideRoadArray;
	private 		String				FreewayId;
	private 		RoadAdapter			roadAdapter;
	private 		RoadAdapter2			roadAdapter2;
	private 		ListView				ListLv;
	private 		Http					http;
	/**
	 * Decides whether a RoadAdapter2 click opens the freeway screen with an id from
	 * FreewayIdArray; each list button clears it.
	 */
	private 		boolean				isClickFreeway			= false;
	/**
	 * Set from isDirection() in CreateWidget. The grid and list are built only when it is true,
	 * and only then does the back key go through back().
	 */
	private 		boolean				isPortrait				= true;
	/**
	 * Filled in SetPortLayout; null entries are skipped when listeners are attached.
	 */
	private 		ImageView[]			RoadBtns				= new ImageView[9];
	private 		RelativeLayout		loadingLayout;
	private 		RelativeLayout		ListLayout;
	private 		LinearLayout			RoadInfoLayout;
	private 		ProgressBar			mProgressBar;
	private 		TextView				mProgressPercent;
	private 		ProgressBarUtil 		pbUtil;
	private 		Bitmap				BgBitmap;
	/**
	 * Sent to the next screen. The overpass button sets "1"; the main-road and corridor buttons
	 * set "0".
	 */
	private 		String				RoadType				= "0";
	private 		Handler				mHandler				= new Handler();
	/**
	 * Lets SetEvent hide the loading overlay once, after its first run.
	 */
	private 		boolean				isFirstUpdate			= true;
	
	ArrayList<String> list1 = new ArrayList<String>();
	ArrayList<String> list2 = new ArrayList<String>();
	ArrayList<String> list3 = new ArrayList<String>();
	/**
	 * Per-kind download buffers indexed by kind-1 (kind 1..3), written by getRoadName threads.
	 */
	private ArrayList[] list = {list1,list2,list3};

	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(this, Info_Road2.class);
		setContentView(R.layout.mlayout02);
		WriteActivityLog(this, "TrafficInformation");
		DirectionArray = getResources().getStringArray(R.array.DirectionArray);
		FreewayArray = getResources().getStringArray(R.array.FreewayArray);
		FreewayIdArray = getResources().getStringArray(R.array.FreewayIdArray);
		// Sends the screen label to analytics; back() sends the same label when it returns to the
		// grid.
		sendGoogleAnalytics("\u9053\u8def\u8cc7\u8a0a");
		http = new Http();
		initMenu(1);
		setMenuEvent();
		// Runs after menu setup because it uses the inherited pageTitle and btnSlideBack views.
		CreateWidget();
	}
	

	
	/**
	 * Reloads the road arrays and reposts itself 10 * 60 * 1000 = 600000 ms later, so it runs
	 * every ten minutes while the chain is alive.
	 */
	Runnable	mRunnable	= new Runnable(){
		@Override
		public void run(){
			SetEvent();
			mHandler.postDelayed(this, 10 * 60 * 1000);
		}
	};

	@Override
	protected void onResume(){
		super.onResume();
		// A zero delay runs the first load on the main thread right after each resume, starting a
		// new chain.
		mHandler.postDelayed(mRunnable, 0);
	}

	@Override
	protected void onPause(){
		super.onPause();
		// Stops the chain so nothing reloads while paused; onResume starts it again.
		mHandler.removeCallbacks(mRunnable);
	}

	@Override
	protected void onDestroy(){
		super.onDestroy();
		// Frees the background bitmap decoded in CreateWidget.
		BgBitmap.recycle();
	}

	private void CreateWidget(){
		// In landscape, neither the button grid nor the list panel is built.
		if(isDirection()){
			isPortrait = true;
			SetPortLayout();
		} else{
			isPortrait = false;
		}
		BgBitmap = GetBitmap(R.drawable.appbg);
		((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
		pageTitle.setText(getString(R.string.Title_Road));
		btnSlideBack.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v){
				back();
			}
		});

		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar2);
		mProgressPercent = (TextView) findViewById(R.id.mProgressPercent2);
		loadingLayout = (RelativeLayout) findViewById(R.id.LoadingLayout);
		// Wraps the loading views; SetEvent hides them after the first load.
		pbUtil = new ProgressBarUtil(mProgressBar, mProgressPercent, loadingLayout);
		AddMenuBtns(0);
	}

	private void SetPortLayout(){
		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		// The grid is added to ContentLayout before the findViewById calls below, so the RoadBtn
		// ids resolve inside it.
		RoadInfoLayout = (LinearLayout) View.inflate(this, R.layout.ctl_info_road4, null);
		ContentLayout.addView(RoadInfoLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		RoadBtns[0] = (ImageView) findViewById(R.id.RoadBtn01);
		RoadBtns[1] = (ImageView) findViewById(R.id.RoadBtn02);
		RoadBtns[2] = (ImageView) findViewById(R.id.RoadBtn03);
		RoadBtns[3] = (ImageView) findViewById(R.id.RoadBtn04);
		RoadBtns[4] = (ImageView) findViewById(R.id.RoadBtn05);
		RoadBtns[5] = (ImageView) findViewById(R.id.RoadBtn06);
		RoadBtns[6] = (ImageView) findViewById(R.id.RoadBtn07);
		RoadBtns[7] = (ImageView) findViewById(R.id.RoadBtn08);
		RoadBtns[8] = (ImageView) findViewById(R.id.RoadBtn09);
		for(ImageView oneIv:RoadBtns){
			if(oneIv != null){
				oneIv.setOnClickListener(RoadBtnsClick);
			}
		}
		// The list panel sits over the grid and starts GONE. RoadBtnsClick and back() swap
		// visibility between the two.
		ListLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_listview, null);
		ContentLayout.addView(ListLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ListLv = (ListView) findViewById(R.id.ListLv);
		ListLv.setDividerHeight(0);
		// A zero divider height plus a transparent divider removes the row separators.
		ListLv.setDivider(new ColorDrawable(getResources().getColor(R.color.transparent)));
		ListLayout.setVisibility(View.GONE);
	}
	
	

	View.OnClickListener RoadBtnsClick = new View.OnClickListener(){
		// This flag lives in the listener and is reset to true at the start of each click. List buttons set it
		// to false so the list panel replaces the button grid; the others open another screen and
		// keep the grid.
		boolean	isRoadEventClick	= false;

		@Override
		public void onClick(View v){
			String Url;
			isRoadEventClick = true;
			switch(v.getId()){
				case R.id.RoadBtn01:
					// A null array means the data has not loaded yet. The break leaves
					// isRoadEventClick true, so the grid stays.
					if(ViaductArray == null){
						break;
					}
					WriteActivityLog(Info_Road2.this, "Overpass");
					RoadType = "1";
					isRoadEventClick = false;
					isClickFreeway = false;
					TitleName = getString(R.string.Title_Overpass);
					pageTitle.setText(TitleName);
					// The adapter also serves as the click listener, so a row click goes to its
					// onItemClick.
					roadAdapter = new RoadAdapter(ViaductArray);
					ListLv.setAdapter(roadAdapter);
					ListLv.setOnItemClickListener(roadAdapter);
					// While the list is shown, the slide button is hidden and the back buttons are
					// shown.
					btnSlide.setVisibility(View.INVISIBLE);
					btnSlideBack.setVisibility(View.VISIBLE);
					btnSlideBackBtn.setVisibility(View.VISIBLE);
					sendGoogleAnalytics("\u9053\u8def\u8cc7\u8a0a_"+TitleName);					
					break;
				case R.id.RoadBtn02:
					if(MajorRoadArray == null){
						break;
					}
					WriteActivityLog(Info_Road2.this, "Main Street");
					RoadType = "0";
					isRoadEventClick = false;
					isClickFreeway = false;
					TitleName = getString(R.string.Title_MajorRoad);
					pageTitle.setText(TitleName);
					roadAdapter = new RoadAdapter(MajorRoadArray);
					ListLv.setAdapter(roadAdapter);
					ListLv.setOnItemClickListener(roadAdapter);
					btnSlide.setVisibility(View.INVISIBLE);
					btnSlideBack.setVisibility(View.VISIBLE);
					btnSlideBackBtn.setVisibility(View.VISIBLE);
					sendGoogleAnalytics("\u9053\u8def\u8cc7\u8a0a_"+TitleName);				
					break;
				case R.id.RoadBtn03:
					if(OutsideRoadArray == null){
						break;
					}
					WriteActivityLog(Info_Road2.this, "Corridor");
					RoadType = "0";
					isRoadEventClick = false;
					isClickFreeway = false;
					TitleName = getString(R.string.Title_OutsideRoad);
					pageTitle.setText(TitleName);
					// The corridor list uses the flat RoadAdapter2 because kind-3 entries are
					// stored without a direction flag.
					roadAdapter2 = new RoadAdapter2(OutsideRoadArray);
					ListLv.setAdapter(roadAdapter2);
					ListLv.setOnItemClickListener(roadAdapter2);
					btnSlide.setVisibility(View.INVISIBLE);
					btnSlideBack.setVisibility(View.VISIBLE);
					btnSlideBackBtn.setVisibility(View.VISIBLE);
					sendGoogleAnalytics("\u9053\u8def\u8cc7\u8a0a_"+TitleName);
					break;
				case R.id.RoadBtn04:
					WriteActivityLog(Info_Road2.this, "National Freeway");
					isRoadEventClick = true;
					TitleName = getString(R.string.Title_Freeway);
					// Opens a web view with the freeway speed-map URL under the freeway title.
					Url = HttpGetURL.GetUrl_FreewayRoadMapSpeed();
					SendToWebView(ShowWebView_TopImg.class, TitleName, Url);					
					sendGoogleAnalytics("\u9053\u8def\u8cc7\u8a0a_"+TitleName);
					break;
				case R.id.RoadBtn05:
					WriteActivityLog(Info_Road2.this, "Road Event Map");
					isRoadEventClick = true;
					// Passing false starts the next screen without the slide-in animation.
					SendInformatToNext(RoadInfo_RoadEvent.class, false);
					break;
				case R.id.RoadBtn06:
					isRoadEventClick = true;
					SendInformatToNext(Info_ExpressRouteSpeed.class, false);
					break;
				case R.id.RoadBtn07:
					isRoadEventClick = true;
					SendInformatToNext(Info_CCTV.class, false);
					break;
				case R.id.RoadBtn08:
					isRoadEventClick = true;
					SendInformatToNext(Info_CMS.class, false);
					break;
				case R.id.RoadBtn09:
					isRoadEventClick = true;
					SendInformatToNext(Info_RouteSpeed2.class, false);
					break;
				default:
					break;
			}
			// Only the three list buttons reach this point with the flag false, and then only when
			// their array is loaded.
			if(isRoadEventClick == false){
				RoadInfoLayout.setVisibility(View.GONE);
				ListLayout.setVisibility(View.VISIBLE);
			}
		}
	};


	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event){
		boolean result;
		if((keyCode == KeyEvent.KEYCODE_BACK) && (isPortrait == true)){
			back();
			result = true;
		} else{
			result = super.onKeyDown(keyCode, event);
		}
		return result;
	}

	@Override
	protected void back()
	{
		// From the list, restores the title and grid; from the grid, closes the screen.
		if(ListLayout.getVisibility() == View.VISIBLE){
			pageTitle.setText(getString(R.string.Title_Road));
			ListLayout.setVisibility(View.GONE);
			RoadInfoLayout.setVisibility(View.VISIBLE);
			sendGoogleAnalytics("\u9053\u8def\u8cc7\u8a0a");
		} else{
			finish();
		}
	}

	/**
	 * Flat adapter that copies the given names in order and shows each one as a row.
	 */
	private class RoadAdapter2 extends BaseAdapter implements AdapterView.OnItemClickListener
	{
		ArrayList<String> ShowGroup1 = new ArrayList<String>();;

		public RoadAdapter2(String[] arr)
		{
			for(String oneRoad:arr){
				ShowGroup1.add(oneRoad);
			}
		}

		@Override
		public int getCount(){
			return ShowGroup1.size();
		}

		@Override
		public Object getItem(int position){
			return ShowGroup1.get(position);
		}

		@Override
		public long getItemId(int position){
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			RelativeLayout baselayout;
			// Reuses the recycled row when present, since every row uses the same layout.
			if(convertView == null){
				baselayout = (RelativeLayout) View.inflate(Info_Road2.this, R.layout.item_road_name, null);
			} else{
				baselayout = (RelativeLayout) convertView;
			}
			TextView RoadNameTv = (TextView) baselayout.findViewById(R.id.RoadNameTv);
			String RoadName = (String) getItem(position);
			RoadNameTv.setText(RoadName);
			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3){
			String Url;
			RoadName = getItem(arg2).toString();
			// This is checked before isClickFreeway. Any name containing the RouteEvent_Traffic
			// string opens the freeway road-map web view.
			if(RoadName.indexOf(getString(R.string.RouteEvent_Traffic)) > -1){
				Url = HttpGetURL.GetUrl_FreewayRoadMap();
				SendToWebView(ShowWebView_TopImg.class, RoadName, Url);
			} else if(isClickFreeway){
				int id = arg2;
				FreewayId = FreewayIdArray[id];
				SendInformatToNext(RoadInfo_Freeway.class, true);
			} else{
				// RoadName, set above, travels to the speed screen in the bundle.
				SendInformatToNext(RoadInfo_Speed.class, true);
			}
		}
	}

	/**
	 * Two-group adapter. Each group that has roads gets a direction header row, then its names.
	 */
	private class RoadAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
		ArrayList<String>	RoadGroup1	= new ArrayList<String>();
		ArrayList<String>	RoadGroup2	= new ArrayList<String>();

		public RoadAdapter(String[] arr){
			RoadGroup1 = new ArrayList<String>();
			RoadGroup2 = new ArrayList<String>();
			String[] Roads = arr;
			String[] Values;
			for(String road:Roads){
				// Each entry must contain a comma, because Values[1] is read unconditionally.
				Values = road.split(",");
				// Flag "0" goes to group 1 and any other flag to group 2. getRoadName writes 0 or
				// 1.
				if(Values[1].compareTo("0") == 0){
					RoadGroup1.add(Values[0]);
				} else{
					RoadGroup2.add(Values[0]);
				}
			}
		}
	
		@Override
		public int getCount(){
			// Each non-empty group adds its size plus one header. Example: 3 and 2 roads give 4 +
			// 3 = 7 rows.
			int x = 0;
			if(RoadGroup1.size() > 0){
				x = x + RoadGroup1.size() + 1;
			}
			if(RoadGroup2.size() > 0){
				x = x + RoadGroup2.size() + 1;
			}
			return x;
		}
		
		@Override
		public Object getItem(int arg0){
			// Ids below RoadGroup1.size() index group 1; larger ids are offset into group 2.
			int id = (int) getItemId(arg0);
			return id == -1?RoadGroup1.get(0):id < RoadGroup1.size()?RoadGroup1.get(id):RoadGroup2.get(id - RoadGroup1.size());
		}
	
		// -1 marks a direction header row
		@Override
		public long getItemId(int arg0){
			int id;
			// Trace with 3 and 2 roads: position 0 gives -1, positions 1..3 give 0..2, position 4
			// gives -1, and positions 5..6 give 3..4, which are group-2 indexes 0..1. With group 1
			// empty and 2 roads: 0 gives -1, and 1..2 give 0..1.
			if(RoadGroup1.size() == 0 || arg0 < RoadGroup1.size() + 1){
				id = arg0 - 1;

			} else if(arg0 == RoadGroup1.size() + 1){
				id = -1;
			} else{
				id = arg0 - 2;
			}
			return id;
		}
	
		@Override
		public boolean isEnabled(int position){
			// Header rows are disabled so they cannot be clicked.
			return getItemId(position)==-1?false:true;
		}
	
		@Override
		public View getView(int position, View convertView, ViewGroup parent){
			RelativeLayout baselayout;
			int id = (int) getItemId(position);
			if(id == -1){
				// A fresh view is inflated on every call, since header and road rows use different
				// layouts.
				baselayout = (RelativeLayout) View.inflate(Info_Road2.this, R.layout.item_direction, null);
				TextView DirectionTv = (TextView) baselayout.findViewById(R.id.DirectionTv);
				// When group 1 has roads, the header at position 0 is the group-1 header and takes the first direction
				// label; the other header takes the second.
				if(position == 0 && RoadGroup1.size() > 0){
					DirectionTv.setText(DirectionArray[0]);
				} else{
					DirectionTv.setText(DirectionArray[1]);
				}
			} else{
				baselayout = (RelativeLayout) View.inflate(Info_Road2.this, R.layout.item_road_name, null);
				TextView RoadNameTv = (TextView) baselayout.findViewById(R.id.RoadNameTv);
				String RoadName = (String) getItem(position);
				RoadNameTv.setText(RoadName);
			}
			return baselayout;
		}
	
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3){
			// Opens the speed screen with the RoadType chosen by the button that built this list.
			RoadName = getItem(arg2).toString();
			SendInformatToNext(RoadInfo_Speed.class, true);
		}
	}

	private void SetEvent(){
		if(isFirstUpdate == false){

		} else{
		}
		// For "cht", each missing cache starts an asynchronous download. Otherwise
		// http.getRoadName runs on the calling thread, which is the main thread when SetEvent is
		// called from mRunnable.
		if(DB.lang.compareTo("cht") == 0){
			// getRoadName returns before any data arrives. The array keeps its old value until the
			// thread assigns it, and later runs reuse the filled cache.
			if(ViaductStrs == null)
				getRoadName(1);
			else{
				ViaductArray = ViaductStrs;
			}
			
			if(MajorRoadStrs == null)
				getRoadName(2);
			else{
				MajorRoadArray = MajorRoadStrs;
			}
			
			if(OutsideRoadStrs == null)
				getRoadName(3);
			else{
				OutsideRoadArray = OutsideRoadStrs;	
			}
		} else{
			if(ViaductStrs_eng == null){
				ViaductStrs_eng = http.getRoadName(1);
				ViaductArray = ViaductStrs_eng;
			} else{
				ViaductArray = ViaductStrs_eng;
			}
			if(MajorRoadStrs_eng == null){
				MajorRoadStrs_eng = http.getRoadName(2);
				MajorRoadArray = MajorRoadStrs_eng;
			} else{
				MajorRoadArray = MajorRoadStrs_eng;
			}
			if(OutsideRoadStrs_eng == null){
				OutsideRoadStrs_eng = http.getRoadName(3);
				OutsideRoadArray = OutsideRoadStrs_eng;
			} else{
				OutsideRoadArray = OutsideRoadStrs_eng;
			}
		}
		// Runs after the first call returns; on the download path the threads may still be
		// running.
		if(isFirstUpdate){
			pbUtil.invisible();
			isFirstUpdate = false;
		}
	}

	/**
	 * Always sends all four values as they currently stand, including values left over from
	 * earlier clicks.
	 */
	private void SendInformatToNext(Class<?> cls, boolean trananim){
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("TitleName", TitleName);
		b.putString("RoadName", RoadName);
		b.putString("RoadType", RoadType);
		b.putString("FreewayId", FreewayId);
		intent.putExtras(b);
		intent.setClass(this, cls);
		// If the target activity is already in the task, the activities above it are closed and it
		// is brought to the front.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		if(trananim == true){
			overridePendingTransition(R.animator.push_left_in, R.animator.push_left_out);
		}
	}

	/**
	 * Starts the given web-view screen with a fixed "2" title-image type, the title and the URL.
	 */
	private void SendToWebView(Class<?> cls, String TitleName, String Url){
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("TitleImgTyp", "2");
		b.putString("TitleName", TitleName);
		b.putString("Url", Url);
		intent.putExtras(b);
		intent.setClass(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	/**
	 * Downloads the road list for kind 1..3 on a new thread and stores it in both the shared cache
	 * and this screen's array.
	 */
	private void getRoadName(final int kind){
		// The buffer is replaced on the calling thread before the download starts.
		list[kind-1] = new ArrayList<String>();
		final String url = HttpGetURL._CityRoadName;
		String str = "kind="+kind;
			
		new Thread(){
			@Override
			public void run(){
				// Math.random() is appended as an extra query part so every request URL is
				// different.
				String result = JsonParserUtil.getHttpsJsonStringNew(url+"?kind="+kind+"&lang=cht&" + Math.random());
				// Records are separated by "_,_&" and fields by "_,". Example: "A_,X_,_&B_,Y"
				// gives records "A_,X" and "B_,Y", and then fields A,X and B,Y.
				String[] line = result.split("\\_\\,\\_\\&");
				list[kind-1].clear();
				for(int i = 0; i < line.length; i++){
				String[] tmp = line[i].split("\\_\\,");
					// Records with one field are skipped. Kind 3 keeps the name only. Other kinds
					// append ",0" when the second field equals the fixed direction literal and
					// ",1" otherwise, which matches RoadAdapter's split.
					if(tmp.length > 1){
						if(kind == 3)
							list[kind-1].add(tmp[0]);
						else
							list[kind-1].add(tmp[0] + "," + (tmp[1].equals("南北") ? 0 : 1));
					}
				}
				String[] arr = (String[]) list[kind-1].toArray(new String[list[kind-1].size()]);
				// Assigned from the background thread; the list buttons read these arrays on later
				// clicks.
				switch(kind){
				case 1:
					ViaductStrs = arr;
					ViaductArray = ViaductStrs;
					break;
						
				case 2:
					MajorRoadStrs = arr;
					MajorRoadArray = MajorRoadStrs;
					break;
							
				case 3:
					OutsideRoadStrs = arr;
					OutsideRoadArray = OutsideRoadStrs;
					break;					
					}
				}	
			}.start();
		}

	}
