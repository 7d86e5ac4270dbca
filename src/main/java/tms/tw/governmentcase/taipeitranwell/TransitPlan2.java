/*
 * A screen for planning a city transit trip: the user picks a start point and an end point, and
 * the plan button sends both to TransitPlanResult. A point can come from a stop keyword search, a
 * crossroad search over local SQLite data, an address geocoded through the Google Geocoding API, a
 * tap on the map, or the device's current location. Each of these input paths writes the
 * LandMarkName, Longitude and Latitude keys of StartLandMark or EndLandMark; which map it writes
 * depends on the Focus flag, which the two text fields set when touched. The screen can also fetch
 * a plan from a remote ATIS service using an account and password, save it in TransitPlan_Sqlite,
 * and list or delete saved plans. At startup it compares the stored route-stop and crossroad data
 * versions in Var.db with the server and downloads newer SQLite files.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.maps.GeoPoint;
import com.google.android.maps.ItemizedOverlay;
import com.google.android.maps.MapView;
import com.google.android.maps.MyLocationOverlay;
import com.google.android.maps.OverlayItem;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONObject;

import tms.tw.mapkit.ViewPOI;
import tms.tw.model.DB;
import tms.tw.model.GlobalApplication;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.AsyncHttpRequest;

public class TransitPlan2 extends MainActivity{		
	/**
	 * Describes a point as a map with the keys LandMarkName, Longitude, Latitude and Town;
	 * NowLandMark holds the device position under the current-location name.
	 */
	HashMap<String, Object> NowLandMark
	= new HashMap<String, Object>();
	/**
	 * onCreate replaces this initial map with the NowLandMark instance itself, so from then on
	 * both fields refer to the same map.
	 */
	HashMap<String, Object> StartLandMark
	= new HashMap<String, Object>();
	/**
	 * Until a point is chosen, Longitude and Latitude hold an empty string; the plan button tests
	 * for that empty string to decide whether to take the first search result as the end point.
	 */
	HashMap<String, Object> EndLandMark
	= new HashMap<String, Object>();	
	
	InputMethodManager imm;
	
	private Button Button_Addr;
	private EditText Edit_Addr;
	private Dialog AddrDialog;
		
	private Bitmap BgBitmap;
	
	private RelativeLayout ListLayout;
	private _GetSqlite _getSqlite;
	private ViewPOI mViewPOI;
	private ListView ListLv;
	private EditText StartEdit,EndEdit;
	private TextView MapBottomCenterTv; 
	private ImageView StartPlanBtn,EditAtisSqlBtn,UserInputBtn;
	private LinearLayout AddrLayout;
	private RelativeLayout MapLayout,AtisPlanLayout,AtisSqlListLayout;
	private ProgressBar mProgressBar;
	private ListView Listview_AtisSql;
	private ImageView AboutBtn;
	private String DistArray[],TransitPlan_Array[],TransitPlan_Array2[],AtisPlanArray[];
	/**
	 * CrossroadInfo_all is filled off the UI thread in onCreate and reloaded after a crossroad
	 * data update; CrossroadInfo_Found is the list CrossroadAdapter reads, and it is reassigned
	 * for each keyword.
	 */
	private ArrayList<HashMap<Integer,Object>> CrossroadInfo_all = new ArrayList<HashMap<Integer,Object>>();
	private ArrayList<HashMap<Integer,Object>> CrossroadInfo_Found = new ArrayList<HashMap<Integer,Object>>();
	/**
	 * AtisSqlAdapter reads this field directly, so replacing the list and then notifying the
	 * adapter is enough to refresh the saved-plan list.
	 */
	private ArrayList<HashMap<Integer,Object>> AtisSqlArray = new ArrayList<HashMap<Integer,Object>>();
		
	private double CenterLat;
	private double CenterLong;	
	private GeoPoint CenterPoint;
	
	private boolean Focus = true;//true while the start point is being edited
	/**
	 * Set when a saved plan is opened from the list, so the back key returns to that list instead
	 * of to the search list.
	 */
	private boolean isClickAtisSqlList = false;
	/**
	 * Delete mode for the saved-plan list; while it is true, each row shows a delete icon and a
	 * tap on that icon removes the plan.
	 */
	private boolean isClickAtisEdit = false;
	/**
	 * Stays true from the moment an address search starts until its updateview finishes, so the
	 * text watcher does not start a stop search when the geocoded name is written into a field.
	 */
	private boolean isClickAddrSearch = false;
	
	/**
	 * Picks which search the text watcher runs: true queries crossroads from SQLite, false runs
	 * the stop keyword task.
	 */
	private boolean isClickCrossroadSearch = false;
	
	private ProgressDialog progressDialog;
	private SearchAdapter searchAdapter;
	private CrossroadAdapter crossroadAdapter;
	private AtisSqlAdapter atisSqlAdapter;
	private TransitPlan_Sqlite transitPlan_Sqlite;	
	private AlertDialog.Builder EditDialog;
	
	private String[] RoadStrs01,RoadStrs02;
	
	/**
	 * Three parallel arrays, one slot per row (indexes 0 to 6) of the ATIS plan layout;
	 * SetAtisPlan fills the text and icons and hides rows using the same index.
	 */
	private TextView []AtisPlanTvs = new TextView[7];
	private ImageView []AtisPlanIcons = new ImageView[7];
	private LinearLayout []AtisItems = new LinearLayout[7];
	
	private String AddrKeyword = "";
	/**
	 * oldVar_RouteStop is the version read from Var.db and sent to the server; newVar_RouteStop is
	 * the version the server reports, which is written back only after a successful download.
	 */
	private String oldVar_RouteStop = "";
	private String newVar_RouteStop = "";
	/**
	 * Holds the last RouteStopVar row read: key 1 is the type and key 2 is the version string.
	 */
	HashMap<Integer, Object> RouteStopVarInfo = new HashMap<Integer, Object>();
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout01);
		
		WriteActivityLog(this,"Bus Transfer");
		
		// Used by every step that hides the soft keyboard after a point is chosen or a plan is
		// shown.
		imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		DistArray = getResources().getStringArray(R.array.DistArray);
		TransitPlan_Array = getResources().getStringArray(R.array.TransitPlan_Array);
		TransitPlan_Array2 = getResources().getStringArray(R.array.TransitPlan_Array2);
		AtisPlanArray = getResources().getStringArray(R.array.AtisPlanArray);
		
		// Runs before the start point below copies UserLong and UserLat.
		getNowLocation();
		
		sendGoogleAnalytics("市區轉乘");
		// CreateWidget must run before SetEvent, because SetEvent attaches listeners to the views
		// found there and adds items to the EditDialog builder created there.
		CreateWidget();
		SetEvent();
		
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getString(R.string.Loading));
		
		transitPlan_Sqlite = new TransitPlan_Sqlite(this);
		atisSqlAdapter = new AtisSqlAdapter(this);
		crossroadAdapter = new CrossroadAdapter(this);
		
		
		NowLandMark.put("LandMarkName",getString(R.string.NowLocation));
		NowLandMark.put("Town","");
		
		/*the start point defaults to the current location*/
		StartLandMark = NowLandMark;
		// Because of the assignment above, these puts, and every later put on StartLandMark, also
		// change NowLandMark.
		StartLandMark.put("Longitude",UserLong);
		StartLandMark.put("Latitude",UserLat);		
		
		/*the end point stays empty until the user picks one*/
		EndLandMark.put("LandMarkName","");
		EndLandMark.put("Longitude","");
		EndLandMark.put("Latitude","");
		EndLandMark.put("Town","");
		
		// Starts the start field showing the current-location name; the text watcher treats that
		// name like an empty field.
		StartEdit.setText(StartLandMark.get("LandMarkName").toString());
		
		// The data helper shared by the crossroad load, the crossroad keyword search and
		// FoundKeywordTask.
		_getSqlite   = new _GetSqlite(this);
		
		// ReadDb_CrossroadVar must finish before VarRequest_Crossroad is constructed, because that
		// constructor formats oldVar_Crossroad into the request URL.
		ReadDb_CrossroadVar(this);
		// Loads every crossroad in the background so that startup does not wait for the query.
		AsyncTask<Void, Void, Void> Task = new AsyncTask<Void, Void, Void>(){

			@Override
			protected Void doInBackground(Void... params) {
				CrossroadInfo_all = _getSqlite.Get_AllCrossroadInfo();
				return null;
			}
			
		};			
		Task.execute();		
		VarRequest_Crossroad request_Crossroad = new VarRequest_Crossroad();
		request_Crossroad.execute();
		
		// Same order rule as above: oldVar_RouteStop must be read before VarRequest_RouteStop
		// builds its URL.
		ReadDb_RouteStopVar(this);
		VarRequest_RouteStop requestRouteStop = new VarRequest_RouteStop();
		requestRouteStop.execute();
	}
	
	
	
	@Override
	protected void onPause() {
		super.onPause();
		
		if (locationManager != null)
		{
			// The activity registered itself as the location listener, so it passes itself to stop
			// the updates while paused.
			locationManager.removeUpdates(this);
		}
	}

	
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the background bitmap decoded in CreateWidget; each onCreate decodes a new one.
		BgBitmap.recycle();
	}
	private void CreateWidget(){
		LinearLayout Top = (LinearLayout) View.inflate(this, R.layout.top_title, null);
		RelativeLayout TopLayout = (RelativeLayout)findViewById(R.id.TopLayout01);
		// The title bar is added with the shared TopHeight so that it matches the other screens.
		TopLayout.addView(Top,new LayoutParams(LayoutParams.FILL_PARENT, TopHeight));	
			
		RelativeLayout ContentLayout 
		= (RelativeLayout) findViewById(R.id.ContentLayout);
		// The plan form fills the content area, and the map layout added later sits on top of it.
		RelativeLayout PlanLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_transitplan_02, null);
		ContentLayout.addView(PlanLayout,new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		StartEdit = (EditText)findViewById(R.id.StartEdit);
		EndEdit = (EditText)findViewById(R.id.EndEdit);
		StartPlanBtn = (ImageView)findViewById(R.id.StartPlanBtn);
		UserInputBtn = (ImageView)findViewById(R.id.UserInputBtn);
		ListLv = (ListView)findViewById(R.id.ListLv);
		AboutBtn = (ImageView)findViewById(R.id.AboutBtn);
		
		EditAtisSqlBtn = (ImageView)findViewById(R.id.TitleRightBtn);
		EditAtisSqlBtn.setImageResource(R.drawable.btn_edit);
		EditAtisSqlBtn.setPadding(TitleBtnPadding, TitleBtnPadding, TitleBtnPadding, TitleBtnPadding);
		
		mProgressBar = (ProgressBar)findViewById(R.id.mProgressBar);
		
		// Kept in a field so that onDestroy can recycle it.
		BgBitmap = GetBitmap(R.drawable.bag02);
		ImageView BgImg = (ImageView)findViewById(R.id.BgImg);
		BgImg.setImageBitmap(BgBitmap);
		
		TextView TitleTv = (TextView) findViewById(R.id.TitleTv);
		TitleTv.setText(getString(R.string.Title_TransitPlan));
		
		AddMenuBtns(1);
		EditDialog = new AlertDialog.Builder(this);
		
		// The map is inflated once and kept hidden; menu choices show it and the back key or a
		// confirmed bubble hides it again.
		MapLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_mapview, null);
		ContentLayout.addView(MapLayout,new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));	
		MapBottomCenterTv = (TextView)MapLayout.findViewById(R.id.MapBottomCenterTv);
		Mapview = (MapView)MapLayout.findViewById(R.id.mapview);
		Mapview.setClickable(true);
		Mapview.setEnabled(true);
	    Mapview.setBuiltInZoomControls(true);
	    nMapController = Mapview.getController();
	    // Starting zoom for choosing a point on the map.
	    nMapController.setZoom(15);
		MapLayout.setVisibility(View.GONE);
		
		// The address search dialog is built once here and shown from the edit menu; its search
		// button is wired in SetEvent.
		AddrLayout = (LinearLayout) View.inflate(this, R.layout.ctl_transit_address2, null);
	    Edit_Addr = (EditText)AddrLayout.findViewById(R.id.AddrEdit);
	    Button_Addr = (Button)AddrLayout.findViewById(R.id.AddrSearchBtn);
		AddrDialog = new Dialog(this);
		AddrDialog.setContentView(AddrLayout);
		// Uses the title at index 2 of TransitPlan_Array, the same index as the address choice in
		// the Chinese menu.
		AddrDialog.setTitle(getResources().getStringArray(R.array.TransitPlan_Array)[2]);
		
		// The left menus are added only when isDirection() returns false.
		if(isDirection()==false)
		{			
			AddLeft1MenuBtns();
			AddLeft2Menu_SearchStop();
		}		
		
		ListLayout = (RelativeLayout) findViewById(R.id.ListLayout);
		
		//ATIS plan
		RelativeLayout PlanContentLayout
		= (RelativeLayout) findViewById(R.id.PlanContentLayout);
		
		// The ATIS plan view and the saved-plan list share PlanContentLayout and start hidden;
		// visibility toggles decide which one shows.
		AtisPlanLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_atis_planlayout, null);
		PlanContentLayout.addView(AtisPlanLayout,new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		AtisPlanLayout.setVisibility(View.GONE);
		
		AtisItems[0] = (LinearLayout)findViewById(R.id.AtisItem01);
		AtisItems[1] = (LinearLayout)findViewById(R.id.AtisItem02);
		AtisItems[2] = (LinearLayout)findViewById(R.id.AtisItem03);
		AtisItems[3] = (LinearLayout)findViewById(R.id.AtisItem04);
		AtisItems[4] = (LinearLayout)findViewById(R.id.AtisItem05);
		AtisItems[5] = (LinearLayout)findViewById(R.id.AtisItem06);
		AtisItems[6] = (LinearLayout)findViewById(R.id.AtisItem07);
		
		AtisPlanTvs[0] = (TextView)findViewById(R.id.AtisPlanTv01);
		AtisPlanTvs[1] = (TextView)findViewById(R.id.AtisPlanTv02);
		AtisPlanTvs[2] = (TextView)findViewById(R.id.AtisPlanTv03);
		AtisPlanTvs[3] = (TextView)findViewById(R.id.AtisPlanTv04);
		AtisPlanTvs[4] = (TextView)findViewById(R.id.AtisPlanTv05);
		AtisPlanTvs[5] = (TextView)findViewById(R.id.AtisPlanTv06);
		AtisPlanTvs[6] = (TextView)findViewById(R.id.AtisPlanTv07);
		
		AtisPlanIcons[0] = (ImageView)findViewById(R.id.AtisPlanIcon01);
		AtisPlanIcons[1] = (ImageView)findViewById(R.id.AtisPlanIcon02);
		AtisPlanIcons[2] = (ImageView)findViewById(R.id.AtisPlanIcon03);
		AtisPlanIcons[3] = (ImageView)findViewById(R.id.AtisPlanIcon04);
		AtisPlanIcons[4] = (ImageView)findViewById(R.id.AtisPlanIcon05);
		AtisPlanIcons[5] = (ImageView)findViewById(R.id.AtisPlanIcon06);
		AtisPlanIcons[6] = (ImageView)findViewById(R.id.AtisPlanIcon07);
		
		//list of saved ATIS plans
		AtisSqlListLayout = (RelativeLayout)View.inflate(this, R.layout.ctl_listview, null);
		// Listview_AtisSql is looked up inside AtisSqlListLayout, because the main layout already
		// has a ListLv.
		PlanContentLayout.addView(AtisSqlListLayout,new LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
	    Listview_AtisSql = (ListView)AtisSqlListLayout.findViewById(R.id.ListLv);
	    AtisSqlListLayout.setVisibility(View.GONE);
		

	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean ret = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
        	if(MapLayout.getVisibility() == View.VISIBLE){
        		MapLayout.setVisibility(View.GONE);
        	}else if(isClickAtisSqlList && AtisPlanLayout.getVisibility() == View.VISIBLE){
        		isClickAtisSqlList = false;
        		mProgressBar.setVisibility(View.GONE);
        		AtisPlanLayout.setVisibility(View.GONE);
        		EditAtisSqlBtn.setVisibility(View.VISIBLE);
        		AtisSqlListLayout.setVisibility(View.VISIBLE);
        	}else if(AtisSqlListLayout.getVisibility() == View.VISIBLE){
        		AtisSqlListLayout.setVisibility(View.GONE);
        		EditAtisSqlBtn.setVisibility(View.GONE);
        		ListLayout.setVisibility(View.VISIBLE);
        	}else if(AtisPlanLayout.getVisibility() == View.VISIBLE){
        		AtisPlanLayout.setVisibility(View.GONE);
        		ListLayout.setVisibility(View.VISIBLE);
        	}else
        		finish();
        }else
        	ret =  super.onKeyDown(keyCode, event);
        
        return ret;
	}
	
	private void SetEvent(){
		AboutBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AddAlertDialog(getString(R.string.Explanation),getString(R.string.TransitPlan_About),getString(R.string.Select_OK));
			}
		});
		
		// Toggles delete mode and redraws the rows, so getView swaps each row icon between delete
		// and item.
		EditAtisSqlBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(isClickAtisEdit){
					isClickAtisEdit = false;
					EditAtisSqlBtn.setImageResource(R.drawable.btn_edit);
				}else{
					isClickAtisEdit = true;
					EditAtisSqlBtn.setImageResource(R.drawable.btn_done);
				}
				atisSqlAdapter.UpDate();
			}
		});
		
		// The Chinese language setting uses TransitPlan_Array with five actions (0 to 4); other
		// languages use TransitPlan_Array2, where index 1 opens the map, index 2 uses the current
		// location and any other index only shows the list.
		if(DB.lang.compareTo("cht") == 0)
		{
			EditDialog.setItems(TransitPlan_Array,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The 'which' argument contains the index position
							// of the selected item
							switch (which) {
							// Indexes 0 and 1 show the result list and pick the search the text
							// watcher runs: stop search for 0, crossroad search for 1.
							case 0:
								ListLayout.setVisibility(View.VISIBLE);
								isClickCrossroadSearch = false;
								break;
							case 1:
								ListLayout.setVisibility(View.VISIBLE);
								isClickCrossroadSearch = true;
								break;
							// Hides the list and opens the address dialog; AddrKeywordRequest then
							// writes the result to the point chosen by Focus.
							case 2: 
								ListLayout.setVisibility(View.GONE);
								AddrDialog.show();
								break;
							case 3: 
								// Picking on the map starts centred on the user; the bottom label
								// names the start point or end point, depending on which field
								// opened the menu.
								if(Focus == true)
									MapBottomCenterTv.setText(getString(R.string.Click_SetLocation)
											+ "(" + getString(R.string.StartPoint) + ")");
								else
									MapBottomCenterTv.setText(getString(R.string.Click_SetLocation)
											+ "(" + getString(R.string.EndPoint) + ")");
								CenterLat = UserLat;
								CenterLong = UserLong;
								SetNowLocationMark();
								SetMapMark();
								MapLayout.setVisibility(View.VISIBLE);
								imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);									
								break;
							case 4 : /*use the current location*/

								// Refuses if the other point already is the current location; for
								// example, if the end is the current location, choosing it for the
								// start shows TransitPlan_Same and leaves the start unchanged.
								if(Focus == true){
									if(EndLandMark.get("LandMarkName").equals(getResources().getString(R.string.NowLocation))){
										toastShowLong(getString(R.string.TransitPlan_Same));
									}else{
										StartLandMark.put("Longitude",UserLong);
										StartLandMark.put("Latitude",UserLat);										
										StartLandMark.put("LandMarkName",getString(R.string.NowLocation));
										StartEdit.setText(StartLandMark.get("LandMarkName").toString());
									}
								}else{
									if(StartLandMark.get("LandMarkName").equals(getResources().getString(R.string.NowLocation))){
										toastShowLong(getString(R.string.TransitPlan_Same));
									}else{
										EndLandMark.put("Longitude",UserLong);
										EndLandMark.put("Latitude",UserLat);									
										EndLandMark.put("LandMarkName",getString(R.string.NowLocation));
										EndEdit.setText(EndLandMark.get("LandMarkName").toString());
									}									
								}	
								imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
								break;								
							}	
							// Whatever was chosen, any shown ATIS plan or saved list is closed so
							// that the form is visible again.
							AtisPlanLayout.setVisibility(View.GONE);
							AtisSqlListLayout.setVisibility(View.GONE);
							EditAtisSqlBtn.setVisibility(View.GONE);
						}
					});
		}else{
			EditDialog.setItems(TransitPlan_Array2,
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog, int which) {
							// The 'which' argument contains the index position
							// of the selected item
							switch (which) {
							case 1: 
								if(Focus == true)
									MapBottomCenterTv.setText(getString(R.string.Click_SetLocation)
											+ "(" + getString(R.string.StartPoint) + ")");
								else
									MapBottomCenterTv.setText(getString(R.string.Click_SetLocation)
											+ "(" + getString(R.string.EndPoint) + ")");
								CenterLat = UserLat;
								CenterLong = UserLong;
								SetNowLocationMark();
								SetMapMark();
								MapLayout.setVisibility(View.VISIBLE);
								imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);									
								break;
							case 2 : /*use the current location*/

								if(Focus == true){
									if(EndLandMark.get("LandMarkName").equals(getResources().getString(R.string.NowLocation))){
										toastShowLong(getString(R.string.TransitPlan_Same));
									}else{
										StartLandMark.put("Longitude",UserLong);
										StartLandMark.put("Latitude",UserLat);										
										StartLandMark.put("LandMarkName",getString(R.string.NowLocation));
										StartEdit.setText(StartLandMark.get("LandMarkName").toString());
									}
								}else{
									if(StartLandMark.get("LandMarkName").equals(getResources().getString(R.string.NowLocation))){
										toastShowLong(getString(R.string.TransitPlan_Same));
									}else{
										EndLandMark.put("Longitude",UserLong);
										EndLandMark.put("Latitude",UserLat);									
										EndLandMark.put("LandMarkName",getString(R.string.NowLocation));
										EndEdit.setText(EndLandMark.get("LandMarkName").toString());
									}									
								}								
								break;
								
							}	
							// Unlike the Chinese branch, the search list is shown again for every
							// choice.
							ListLayout.setVisibility(View.VISIBLE);
							AtisPlanLayout.setVisibility(View.GONE);
							AtisSqlListLayout.setVisibility(View.GONE);
							EditAtisSqlBtn.setVisibility(View.GONE);
						}
					});
		}
		// Each field gets its own watcher instance, but both use the same Focus and search flags.
		StartEdit.addTextChangedListener(new EditTvOnEditEvent());
		EndEdit.addTextChangedListener(new EditTvOnEditEvent());
		
		StartEdit.setOnTouchListener(new OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				// Focus is set on ACTION_UP before the menu opens, so the menu choice applies to
				// the touched field; returning false lets the EditText still handle the touch
				// itself.
				if(event.getAction() == MotionEvent.ACTION_UP){
					Focus = true;
					EditDialog.show();
				}
				return false;
			}
		});
		EndEdit.setOnTouchListener(new OnTouchListener() {
						
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				if(event.getAction() == MotionEvent.ACTION_UP){
					Focus = false;
					EditDialog.show();
				}
				return false;
			}

		});
		
		// Gaining focus clears the text, which through the watcher empties the result list; losing
		// focus puts back the name of the chosen point.
		StartEdit.setOnFocusChangeListener(new View.OnFocusChangeListener(){ 
			@Override 
			public void onFocusChange ( View v, boolean hasFocus) { 
				if (!hasFocus) {
					if(StartLandMark!=null)
						StartEdit.setText(StartLandMark.get("LandMarkName").toString());
				}
				else 
					StartEdit.setText("");
			}
		});
		EndEdit.setOnFocusChangeListener(new View.OnFocusChangeListener(){ 
			@Override 
			public void onFocusChange ( View v, boolean hasFocus) { 
				if (!hasFocus) {
					if(EndLandMark!=null)
						EndEdit.setText(EndLandMark.get("LandMarkName").toString());
				}
				else
					EndEdit.setText("");
			}
		});		
		Button_Addr.setOnClickListener(new OnClickListener(){
			@Override
			public void onClick(View arg0) {
				// An empty keyword does nothing; otherwise the flag is set before the request, so
				// the later setText from the result does not trigger a stop search.
				AddrKeyword = Edit_Addr.getText().toString();
				if(AddrKeyword!=null && !AddrKeyword.equals("")){	
					isClickAddrSearch = true;
					progressDialog.show();
					AddrKeywordRequest addrKeywordRequest = 
							new AddrKeywordRequest(AddrKeyword);
					addrKeywordRequest.execute();
				}
			}
		});
		
		StartPlanBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The list is brought back and any plan view hidden before the checks, so toasts
				// show over the form.
				ListLayout.setVisibility(View.VISIBLE);
				AtisPlanLayout.setVisibility(View.GONE);
				
				// Empty field text is checked first; the null checks after it cover the point maps
				// themselves.
				if(StartEdit.getText().toString().length() == 0 || EndEdit.getText().toString().length() == 0){
					toastShowLong(getString(R.string.NoSetStart_And_End));
				}else if(StartLandMark==null){
					toastShowLong(getString(R.string.NoSetStartLocation));
				}else if(EndLandMark==null){
					toastShowLong(getString(R.string.NoSetEndLocation));
				}else{
					
					// When the start is the current location, the latest fix is copied into
					// NowLandMark, which is the same map as StartLandMark. If no location is
					// available, the code only warns and continues with the coordinates already
					// stored.
					if(getString(R.string.NowLocation).equals(StartLandMark.get("LandMarkName"))){
						
						if(location != null)
						{
							NowLandMark.put("Longitude",UserLong);
							NowLandMark.put("Latitude",UserLat);
						}else{
							toastShowLong(getString(R.string.Location_Null));	
						}								
					}
					/*no end point picked yet: take the first search result*/
					if(EndLandMark.get("Longitude").toString().compareTo("")==0 || EndLandMark.get("Latitude").toString().compareTo("")==0){
						// Stops if there is no search adapter, no rows, or a first row with an
						// empty longitude, such as the placeholder row FoundKeywordTask adds when
						// nothing matches.
						if(searchAdapter == null || searchAdapter.source.size() == 0
								|| searchAdapter.source.get(0).get(4).toString().length() == 0){
							toastShowLong(getString(R.string.NoSetEndLocation));
							return;
						}
						
						HashMap<Integer, Object> 
						FirstInfo = searchAdapter.source.get(0);						
						
						// Search rows use key 2 for the name, key 4 for the longitude and key 5
						// for the latitude, stored as strings and parsed here.
						String Name = FirstInfo.get(2).toString();
						Double Long = Double.valueOf(FirstInfo.get(4).toString());
						Double Lat = Double.valueOf(FirstInfo.get(5).toString());
						
						EndLandMark.put("Longitude", Long);
						EndLandMark.put("Latitude", Lat);
						EndLandMark.put("LandMarkName", Name);
					}
					SendInformatToNext();
				}		
			}
		});
		
		UserInputBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InputUserId();
			}
		});
	}
	
	/*pass start and end points to the result screen*/
	private void SendInformatToNext(){			
		// Packs the end point and start point into extras for TransitPlanResult and starts it with
		// CLEAR_TOP.
		Intent intent = new Intent(); 
		Bundle b = new Bundle();
		try {
			// The locals are read from the map keys, so "EndLat" receives the stored Latitude and
			// "EndLong" the stored Longitude; the casts expect the Double values the selection
			// paths store.
			Double EndLong = (Double)EndLandMark.get("Latitude");
			Double EndLat = (Double)EndLandMark.get("Longitude");
			String EndName = (String)EndLandMark.get("LandMarkName");
			b.putDouble("EndLat", EndLong);
			b.putDouble("EndLong", EndLat);
			b.putString("EndName", EndName);
			
			// If the start coordinates cannot be read as Doubles, the inner catch sends the
			// current user position instead, but keeps the start name.
			try{
				Double StartLong = (Double)StartLandMark.get("Latitude");
				Double StartLat = (Double)StartLandMark.get("Longitude");
				b.putDouble("StartLat", StartLong);
				b.putDouble("StartLong", StartLat);
			}catch(Exception e)
			{
				b.putDouble("StartLat", UserLat);
				b.putDouble("StartLong", UserLong);
			}
			String StartName = (String)StartLandMark.get("LandMarkName");
			b.putString("StartName", StartName);
			
			intent.putExtras(b); 
			intent.setClass(TransitPlan2.this, TransitPlanResult.class);
			intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			TransitPlan2.this.startActivity(intent); 
		} catch (NullPointerException e) {
			e.printStackTrace();
		}
	}
	
	
	/*
	 * marks the user's current location on the map
	 * */
	public void SetNowLocationMark()
	{
		// Clears every map overlay, then adds a MyLocationOverlay and a single marker item at
		// UserPoint; any exception here is ignored, and the map keeps whatever was added before
		// the failure.
		try{
			Mapview.getOverlays().clear();
			nMapController.animateTo(UserPoint);
			
		    locaLayer = new MyLocationOverlay(TransitPlan2.this, Mapview);
			Mapview.getOverlays().add(locaLayer);
		    		    
		    UsermapOverlays=Mapview.getOverlays();
		    Drawable UserPin=TransitPlan2.this.getResources().getDrawable(R.drawable.icon_point_transparent);
		    // Centres the pin on the point: for a 20 by 20 drawable the bounds run from -10 to 10
		    // on each axis.
		    UserPin.setBounds(-UserPin.getMinimumWidth()/2, 
							  -UserPin.getMinimumHeight()/2, 
							   UserPin.getMinimumWidth()/2, 
							   UserPin.getMinimumHeight()/2);
			
				OverlayItem overlayitem=new OverlayItem(UserPoint, "", "");  /*Point, Name, Snippet*/
				
				NowMarkOverlay nowMark=new NowMarkOverlay(UserPin);
				nowMark.addOverlay(overlayitem);
				UsermapOverlays.add(nowMark);
		}catch(Exception e){
		}
	}
	
	public void SetMapMark()
	{
		// Removes the previous bubble so that only one pick bubble is on the map at a time.
		if(mViewPOI != null)
			mViewPOI.RemoveFromMapView(Mapview);
		
		// GeoPoint uses integer microdegrees, so 25.033964 becomes 25033964; the cast truncates
		// any further digits.
		CenterPoint = new GeoPoint((int)(CenterLat * 1E6), (int)(CenterLong * 1E6));
		
		nMapController.animateTo(CenterPoint);
		
		GeoPoint BubblePoint = new GeoPoint((int)(CenterLat * 1E6), (int)(CenterLong * 1E6));		
		View PopView = View.inflate(this, R.layout.ctl_bubble_point, null);
		ImageButton NowPointBtn = (ImageButton)PopView.findViewById(R.id.NowPointBtn);
		NowPointBtn.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Rounds to 5 decimals with HALF_UP before storing; for example, 121.5654361
				// becomes 121.56544.
				BigDecimal b = new BigDecimal(CenterLat);
				CenterLat = b.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue(); //round to 5 decimals
		  		b = new BigDecimal(CenterLong);
		  		CenterLong = b.setScale(5, BigDecimal.ROUND_HALF_UP).doubleValue();//round to 5 decimals
				if(Focus == true)
				{
					// The point name is built from the TransitPlan_Specify_Point format with the
					// longitude first and the latitude second.
					String str = String.format(getString(R.string.TransitPlan_Specify_Point), CenterLong, CenterLat);
					StartLandMark.put("Longitude", CenterLong);
		    		StartLandMark.put("Latitude", CenterLat);
		    		StartLandMark.put("LandMarkName", str);						
		    		StartEdit.setText(str);
				}
				else
				{
					String str = String.format(getString(R.string.TransitPlan_Specify_Point), CenterLong, CenterLat);
					EndLandMark.put("Longitude", CenterLong);
		    		EndLandMark.put("Latitude", CenterLat);
		    		EndLandMark.put("LandMarkName", str);
		    		EndEdit.setText(str);
				}
				// Confirming the bubble closes the map and returns to the form.
				MapLayout.setVisibility(View.GONE);
			}
		});
		
		mViewPOI = new ViewPOI(PopView, BubblePoint);
		mViewPOI.AddToMapView(Mapview);	
	}
	
	private void InputUserId()
	{
		try{
			// Builds an account dialog: the positive button requests a plan, the neutral button
			// only closes it, and the negative button opens the saved plans. Any exception while
			// building it is ignored.
			LinearLayout AlertView = (LinearLayout) View.inflate(this, R.layout.ctl_alert_input_userid, null);
			final EditText AtisAccountEdTv = (EditText)AlertView.findViewById(R.id.AtisAccountEdTv);
			final EditText AtisPasswordEdTv = (EditText)AlertView.findViewById(R.id.AtisPasswordEdTv);
			
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle(getString(R.string.PleaswInformation));
			dialog.setView(AlertView);
			dialog.setPositiveButton(getString(R.string.Check), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					String Account = AtisAccountEdTv.getText().toString();
					String Password = AtisPasswordEdTv.getText().toString();
					
					// Both fields must be non-empty; the progress bar stays visible until
					// ATIS_Request.updateview hides it.
					if (Account.compareTo("") != 0 && Password.compareTo("") != 0) {
						mProgressBar.setVisibility(View.VISIBLE);
						ATIS_Request Request = new ATIS_Request(
								GetUTF8EnCode(Account), GetUTF8EnCode(Password));
						Request.execute();
					} else {
						toastShowLong(getString(R.string.PleaswInformationError));
					}
				}
			});
			
			dialog.setNeutralButton(getString(R.string.Close), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
				}           
			}); 
			
			dialog.setNegativeButton(getString(R.string.Inquiry), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					SetAtisSql();
				}
			});
			dialog.show();
			
		}catch(Exception e){}	
	}
	
	private void SetAtisSql(){
		// Replaces the shared list with the stored plans. The saved list is shown only if at least
		// one plan exists; otherwise the search list comes back. Deleting the last plan takes this
		// second path.
		AtisSqlArray = new ArrayList<HashMap<Integer,Object>>();
		AtisSqlArray = transitPlan_Sqlite.getTransitArray();
		
		if(AtisSqlArray.size() != 0){
			ListLayout.setVisibility(View.GONE);
			AtisPlanLayout.setVisibility(View.GONE);
			AtisSqlListLayout.setVisibility(View.VISIBLE);
			EditAtisSqlBtn.setVisibility(View.VISIBLE);
			
			Listview_AtisSql.setAdapter(atisSqlAdapter);
			Listview_AtisSql.setOnItemClickListener(atisSqlAdapter);
		}else{
			atisSqlAdapter.UpDate();
			ListLayout.setVisibility(View.VISIBLE);
			AtisSqlListLayout.setVisibility(View.GONE);
		}
	}
	
	private void SetAtisPlan(String PlanMessage, String PlanPoints){
		// Shows the plan view, parses each field from the PlanMessage JSON and fills the seven
		// rows; a missing key throws a JSONException, which is caught silently, leaving the
		// remaining rows as they were.
		imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		
		ListLayout.setVisibility(View.GONE);
		AtisSqlListLayout.setVisibility(View.GONE);
		EditAtisSqlBtn.setVisibility(View.GONE);
		
		AtisPlanLayout.setVisibility(View.VISIBLE);
		
		try{
			
			String Type = new JSONObject(PlanMessage).getString("Type");	
			String SDist = new JSONObject(PlanMessage).getString("SDist");
			String StopSID = new JSONObject(PlanMessage).getString("StopSID");
			String SName = new JSONObject(PlanMessage).getString("SName");
			String P1PathID = new JSONObject(PlanMessage).getString("P1PathID");
			String P1Route = new JSONObject(PlanMessage).getString("P1Route");
			String P1GoBack = new JSONObject(PlanMessage).getString("P1GoBack");
			String P1Num = new JSONObject(PlanMessage).getString("P1Num");
			String P1Time = new JSONObject(PlanMessage).getString("P1Time");
			String P1StopEID = new JSONObject(PlanMessage).getString("P1StopEID");
			String P1EName = new JSONObject(PlanMessage).getString("P1EName");
			String M1Dist = new JSONObject(PlanMessage).getString("M1Dist");
			String P2StopSID = new JSONObject(PlanMessage).getString("P2StopSID");
			String P2SName = new JSONObject(PlanMessage).getString("P2SName");
			String P2PathID = new JSONObject(PlanMessage).getString("P2PathID");
			String P2Route = new JSONObject(PlanMessage).getString("P2Route");
			String P2GoBack = new JSONObject(PlanMessage).getString("P2GoBack");
			String P2Num = new JSONObject(PlanMessage).getString("P2Num");
			String P2Time = new JSONObject(PlanMessage).getString("P2Time");
			String StopEID = new JSONObject(PlanMessage).getString("StopEID");
			String EName = new JSONObject(PlanMessage).getString("EName");
			String EDist = new JSONObject(PlanMessage).getString("EDist");
			
			
			// Each row text comes from the AtisPlanArray format at the same index, except the two
			// leg rows, which choose between formats 2 and 4.
			AtisPlanTvs[0].setText(String.format(AtisPlanArray[0], SName));
			AtisPlanTvs[1].setText(String.format(AtisPlanArray[1], SDist, SName));
			// A path ID of exactly "M" selects icon_atis_05 and format 2; any other value selects
			// icon_atis_04 and format 4. Row 4 uses the same rule for the second leg.
			if(P1PathID.compareTo("M") == 0)
			{
				AtisPlanIcons[2].setImageResource(R.drawable.icon_atis_05);
				AtisPlanTvs[2].setText(String.format(AtisPlanArray[2], P1Route, P1Num, P1EName, P1Time));
			}else{
				AtisPlanIcons[2].setImageResource(R.drawable.icon_atis_04);
				AtisPlanTvs[2].setText(String.format(AtisPlanArray[4], P1Route, P1Num, P1EName, P1Time));
			}
			AtisPlanTvs[3].setText(String.format(AtisPlanArray[3], M1Dist, P2SName));
			if(P2PathID.compareTo("M") == 0)
			{
				AtisPlanIcons[4].setImageResource(R.drawable.icon_atis_05);
				AtisPlanTvs[4].setText(String.format(AtisPlanArray[2], P2Route, P2Num, EName, P2Time));
			}else{
				AtisPlanIcons[4].setImageResource(R.drawable.icon_atis_04);
				AtisPlanTvs[4].setText(String.format(AtisPlanArray[4], P2Route, P2Num, EName, P2Time));
			}
			
			AtisPlanTvs[5].setText(String.format(AtisPlanArray[5], EDist));
			AtisPlanTvs[6].setText(String.format(AtisPlanArray[6], EName));
			
			// Each row is hidden when its key field is the empty string; for example, a plan whose
			// P2Route is "" hides only row 4, while row 3 still depends on M1Dist.
			if(SName.compareTo("") == 0)
				AtisItems[0].setVisibility(View.GONE);
			else
				AtisItems[0].setVisibility(View.VISIBLE);
			if(SDist.compareTo("") == 0)
				AtisItems[1].setVisibility(View.GONE);
			else
				AtisItems[1].setVisibility(View.VISIBLE);
			if(P1Route.compareTo("") == 0)
				AtisItems[2].setVisibility(View.GONE);
			else
				AtisItems[2].setVisibility(View.VISIBLE);
			if(M1Dist.compareTo("") == 0)
				AtisItems[3].setVisibility(View.GONE);
			else
				AtisItems[3].setVisibility(View.VISIBLE);
			if(P2Route.compareTo("") == 0)
				AtisItems[4].setVisibility(View.GONE);
			else
				AtisItems[4].setVisibility(View.VISIBLE);
			if(EDist.compareTo("") == 0)
				AtisItems[5].setVisibility(View.GONE);
			else
				AtisItems[5].setVisibility(View.VISIBLE);
			if(EName.compareTo("") == 0)
				AtisItems[6].setVisibility(View.GONE);
			else
				AtisItems[6].setVisibility(View.VISIBLE);
		}catch(Exception e){
		}
	}
	
	/**
	 * Creates the CrossroadVar table if needed, seeds it with version "1" when empty, and puts the
	 * last row's version into oldVar_Crossroad; errors are ignored, and the cursor and database
	 * are always closed in finally.
	 */
	public void ReadDb_CrossroadVar(Context ctx)
	{
		SQLiteDatabase db=null; 
		Cursor c=null;
		try
		{
			db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);
			db.execSQL("CREATE TABLE IF NOT EXISTS CrossroadVar (Type Text, VarNo Text);");
			c = db.query("CrossroadVar", new String[]{"Type", "VarNo"}, null, null, null, null, null);
			
			if(c.getCount() == 0)//no version stored yet
			{
				// The first run stores version "1", so the server check starts from that version.
				String sqlstr = String.format("insert into CrossroadVar (Type, VarNo) Values('%s','%s');", "Crossroad", "1");
				db.execSQL(sqlstr);
				// The query is run again so that the cursor includes the row just inserted.
				c = db.query("CrossroadVar", new String[]{"Type", "VarNo"}, null, null, null, null, null);
			}
			c.moveToLast();
			HashMap<Integer, Object> CrossroadVarInfo = new HashMap<Integer, Object>();
			CrossroadVarInfo.put(1, c.getString(0));
			CrossroadVarInfo.put(2, c.getString(1));
			
			
			oldVar_Crossroad = CrossroadVarInfo.get(2).toString();
		} 
		catch (Exception e) {
		} 
		finally
		{
			if (c!=null)	
				c.close();
			if (db!=null) 	
				db.close();
		}
	}
	public void UpDateTaxiVar(Context ctx, String VarNo)
	{
		SQLiteDatabase db=null; 
		Cursor c=null;
		try
		{
			db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);
			// The UPDATE has no WHERE clause, so every CrossroadVar row gets type "Crossroad" and
			// the new version.
			db.execSQL("Update CrossroadVar set Type = ?, VarNo = ?", new Object[]{"Crossroad", VarNo});
			c = db.query("CrossroadVar", new String[]{"Type", "VarNo"}, null, null, null, null, null);
			c.moveToLast();
			HashMap<Integer, Object> CrossroadVarInfo = new HashMap<Integer, Object>();
			CrossroadVarInfo.put(1, c.getString(0));
			CrossroadVarInfo.put(2, c.getString(1));
		} 
		catch (Exception e) {
		} 
		finally
		{
			if (c!=null)	
				c.close();
			if (db!=null) 	
				db.close();
		}
	}
	
	/*reads the stored version of the route/stop SQLite data
	 * */
	public void ReadDb_RouteStopVar(Context ctx)
	{
		SQLiteDatabase db=null; 
		Cursor c=null;
		try
		{
			
			// Same pattern as the crossroad version: create the table, seed "1" on first run, then
			// read the stored version.
			db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);
			db.execSQL("CREATE TABLE IF NOT EXISTS RouteStopVar (Type Text, VarNo Text);");
			c = db.query("RouteStopVar", new String[]{"Type", "VarNo"}, null, null, null, null, null);
			
			if(c.getCount() == 0)//no version stored yet
			{
				String sqlstr = String.format("insert into RouteStopVar (Type, VarNo) Values('%s','%s');", "RouteStop", "1");
				db.execSQL(sqlstr);
				c = db.query("RouteStopVar", new String[]{"Type", "VarNo"}, null, null, null, null, null);
			}
			
			// Each row replaces RouteStopVarInfo, so after the loop it holds the last row, whose
			// version becomes oldVar_RouteStop.
			for(int i=0;i<c.getCount();i++)
			{
				c.moveToPosition(i);
				RouteStopVarInfo = new HashMap<Integer, Object>();
				RouteStopVarInfo.put(1, c.getString(0));
				RouteStopVarInfo.put(2, c.getString(1));
			}	
		
			oldVar_RouteStop = RouteStopVarInfo.get(2).toString();
		} 
		catch (Exception e) {
		} 
		finally
		{
			if (c!=null)	
				c.close();
			if (db!=null) 	
				db.close();
		}
	}
	
	public void UpDateRouteVar(Context ctx, String VarNo)
	{
		SQLiteDatabase db=null; 
		Cursor c=null;
		try
		{
			db = ctx.openOrCreateDatabase("Var.db", Context.MODE_PRIVATE, null);
			// Writes the new version into every RouteStopVar row, then rereads the rows into
			// RouteStopVarInfo.
			db.execSQL("Update RouteStopVar set Type = ?, VarNo = ?", new Object[]{"RouteStop", VarNo});
			c = db.query("RouteStopVar", new String[]{"Type", "VarNo"}, null, null, null, null, null);
			for(int i=0;i<c.getCount();i++)
			{
				c.moveToPosition(i);
				RouteStopVarInfo = new HashMap<Integer, Object>();
				RouteStopVarInfo.put(1, c.getString(0));
				RouteStopVarInfo.put(2, c.getString(1));
			}
			
		} 
		catch (Exception e) {
		} 
		finally
		{
			if (c!=null)	
				c.close();
			if (db!=null) 	
				db.close();
		}
	}
	
	protected void sendGoogleAnalytics(String name){
		//取得Tracker
		Tracker t = ((GlobalApplication) this.getApplication()).getTracker(GlobalApplication.TrackerName.APP_TRACKER);
		//設定螢幕名稱
		t.setScreenName(name);
		//傳送資料
		t.send(new HitBuilders.AppViewBuilder().build());
	   }
	
	
	
	/*geocodes the typed address with the Google Geocoding API*/		
	private class AddrKeywordRequest extends AsyncHttpRequest {

		
		/**
		 * LatDb and LongDb stay null unless finish parses both numbers; updateview treats null as
		 * no result.
		 */
		String Lat,Long;
		Double LatDb,LongDb;
		public AddrKeywordRequest(String Keyword){
			
			// A fixed city prefix is put before the typed keyword in the address query.
			super(String.format("https://maps.googleapis.com/maps/api/geocode/json?address=%s&sensor=false","臺北"+ Keyword));
		}

		@Override
		public void finish(String tmp) {
			// Parses the response by string splitting rather than JSON: spaces are removed, the
			// text after the first "location": is taken, then the numbers after "lat": and "lng":
			// are read.
			if(tmp!=null)
			{
				//narrow down to location info:
				Lat = "";
				Long = "";
				tmp = tmp.replaceAll(" ", "");
				String[] StrTmp = tmp.split("\"location\":");
				// No "location": in the response means no match; the Doubles stay null.
				if(StrTmp.length < 2)
					return;
				tmp=StrTmp[1];
				
				// Trace: {"lat":25.04,"lng":121.5},... splits to 25.04 for Lat; the segment after
				// the next comma, "lng":121.5}, yields 121.5} and then 121.5 once the brace is
				// removed.
				String[] values = tmp.split("\"lat\":");
				String[] Lat_str = values[1].split(",");
				Lat = Lat_str[0];
				String[] values2 = Lat_str[1].split("\"lng\":");
				String[] Long_str = values2[1].split(",");
				Long = Long_str[0];
				Long = Long.replace("}", "");
				Lat = Lat.replaceAll("\\n", "");
				Long = Long.replaceAll("\\n", "");
				
				LongDb = Double.valueOf(Long);
				LatDb = Double.valueOf(Lat);
			}

		}

		@Override
		public void updateview() {
			// Both dialogs are closed first, so they go away on failure as well.
			progressDialog.dismiss();
			
			if(AddrDialog.isShowing())
				AddrDialog.dismiss();
			
			if(LongDb == null || LatDb == null){
				isClickAddrSearch = false;
				toastShowLong(getString(R.string.NoSearchKeyword));
				return;
			}
			
			// The stored name is the typed keyword, not a name returned by the geocoder.
			if(Focus == true)
			{
	    		StartLandMark.put("Longitude", LongDb);
	    		StartLandMark.put("Latitude", LatDb);
	    		StartLandMark.put("LandMarkName", AddrKeyword);						
	    		StartEdit.setText((String) StartLandMark.get("LandMarkName"));
			}
			else
			{
				EndLandMark.put("Longitude", LongDb);
				EndLandMark.put("Latitude", LatDb);
				EndLandMark.put("LandMarkName", AddrKeyword);
				EndEdit.setText((String) EndLandMark.get("LandMarkName"));
			}
			
			// Cleared only after setText, so the text change above did not start a stop search.
			isClickAddrSearch = false;
		}
				
	}
	/**
	 * Rows are maps with key 1 for the route, key 2 for the name, key 3 for the direction flag,
	 * and keys 4 and 5 for the longitude and latitude as strings.
	 */
	private class SearchAdapter extends BaseAdapter implements OnItemClickListener {
		
		Context ctx;
		ArrayList<HashMap<Integer, Object>> source = new ArrayList<HashMap<Integer, Object>>();
		
		public SearchAdapter(Context ctx, ArrayList<HashMap<Integer, Object>> source) {
			this.ctx = ctx;
			this.source = source;
		}

		@Override
		public int getCount() {
			return source.size();
		}
		
		@Override
		public Object getItem(int arg0) {
			return source.get(arg0);
		}
		
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LinearLayout baselayout = null;
			if(convertView == null){
				// Reuses convertView when the list supplies one, so only new rows are inflated.
				baselayout = (LinearLayout) View.inflate(ctx, R.layout.item_text2, null);
			}else{
				baselayout = (LinearLayout) convertView;
			}
			
			TextView ListTv01 = (TextView) baselayout.findViewById(R.id.ListTv01);
			TextView ListTv02 = (TextView) baselayout.findViewById(R.id.ListTv02);
			TextView ListTv03 = (TextView) baselayout.findViewById(R.id.ListTv03);
			HashMap<Integer, Object> oneInfo = 
					source.get(position);
			
			
			String Route = oneInfo.get(1).toString();
			String Name = oneInfo.get(2).toString();
			String GoBack = oneInfo.get(3).toString();
			
			ListTv01.setText(Name);
			ListTv02.setText(Route);
			// A direction flag of "0" shows GoTrip and "1" shows BackTrip; any other value leaves
			// the third text blank.
			if(GoBack.compareTo("0") == 0){
				ListTv03.setText(getString(R.string.GoTrip));
			}else if(GoBack.compareTo("1") == 0){
				ListTv03.setText(getString(R.string.BackTrip));
			}else{
				ListTv03.setText("");
			}
			
			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			
			HashMap<Integer, Object> oneInfo = 
					source.get(arg2);
			
			// Rows with an empty longitude, such as the no-result placeholder, are not selectable.
			if(oneInfo.get(4).toString().length() == 0)
				return;
			String Name = oneInfo.get(2).toString();
			Double Long = Double.valueOf(oneInfo.get(4).toString());
			Double Lat = Double.valueOf(oneInfo.get(5).toString());
			
			// Writes the tapped row into the point chosen by Focus and shows its name, which the
			// watcher then searches unless the name is empty.
			if(Focus == true)
			{
	    		StartLandMark.put("Longitude", Long);
	    		StartLandMark.put("Latitude", Lat);
	    		StartLandMark.put("LandMarkName", Name);						
	    		StartEdit.setText((String) StartLandMark.get("LandMarkName"));
			}
			else
			{
				EndLandMark.put("Longitude", Long);
				EndLandMark.put("Latitude", Lat);
				EndLandMark.put("LandMarkName", Name);
				EndEdit.setText((String) EndLandMark.get("LandMarkName"));
			}
		}
	
		public void UpDate(){
        	notifyDataSetChanged();
        }
	}
	public class NowMarkOverlay extends ItemizedOverlay<OverlayItem> {
		
        /**
         * populate() is called after each add so that ItemizedOverlay reads the new size() and
         * createItem() values.
         */
        private ArrayList<OverlayItem> userOverlays = new  ArrayList<OverlayItem>();
       
        public NowMarkOverlay(Drawable defaultMarker) {
                super(defaultMarker);
        }
        public void addOverlay(OverlayItem overlay) 
        {
                userOverlays.add(overlay);
                this.populate();
        }
        @Override
        protected OverlayItem createItem(int i) {
                return userOverlays.get(i);
        }
       
        public int size() {
          return userOverlays.size();
        }
        
        /**
         * Taps on the marker itself are consumed and do nothing.
         */
        protected boolean onTap(int index) {
            return(true);
        }
        
        /**
         * A tap anywhere on the map moves the pick bubble there; for example, 25033964
         * microdegrees becomes 25.033964 before SetMapMark redraws the bubble.
         */
        public boolean onTap(GeoPoint p,MapView mapView)
        {
        	CenterLat = p.getLatitudeE6() / 1E6;
		    CenterLong = p.getLongitudeE6() / 1E6;
		    SetMapMark();
		    return(true);
        }
        
        public void draw(Canvas canvas,MapView mapView,boolean shadow) 
        {
           // Only the non-shadow pass is drawn, so the marker has no shadow.
           if(shadow == false)
        	   super.draw(canvas, mapView, shadow);             
        }
	}
	public class EditTvOnEditEvent implements TextWatcher{

		@Override
		public void afterTextChanged(Editable str) {
			String SearchStr = str.toString().trim();			
			// An empty field, or one showing the current-location name, clears the results instead
			// of searching; choosing the current location therefore leaves an empty list.
			if(SearchStr.length() == 0 || SearchStr.compareTo((String) NowLandMark.get("LandMarkName")) == 0)
			{
				
				if(isClickCrossroadSearch)
				{
					CrossroadInfo_Found = new ArrayList<HashMap<Integer,Object>>();
					ListLv.setAdapter(crossroadAdapter);
				}else{
					// If no stop search has finished yet, searchAdapter is null and the list gets
					// no adapter.
					if(searchAdapter != null)
						searchAdapter.source = new ArrayList<HashMap<Integer,Object>>();
					ListLv.setAdapter(searchAdapter);
				}
			}
			else
			{
				// The crossroad search queries _GetSqlite synchronously on the UI thread and
				// reuses the single CrossroadAdapter, which reads the new CrossroadInfo_Found.
				if(isClickCrossroadSearch)
				{
					CrossroadInfo_Found = new ArrayList<HashMap<Integer,Object>>();
					CrossroadInfo_Found = _getSqlite.Get_CrossroadKeyword(SearchStr);
					ListLv.setAdapter(crossroadAdapter);
					ListLv.setOnItemClickListener(crossroadAdapter);
				}else{
					if(!isClickAddrSearch)//text set by an address search triggers no stop search
					{
						// The stop search runs as a new background task for each text change.
						FoundKeywordTask FoundKeywordTask1 = new FoundKeywordTask(SearchStr);
						FoundKeywordTask1.execute();
					}
				}
				
			}
		}

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {

		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
			
		}

	}
	
	public class FoundKeywordTask extends AsyncTask<Void, Void, Void>{
		/**
		 * Runs the stop keyword query in the background; on the UI thread an empty result gets one
		 * placeholder row, and a new SearchAdapter replaces the list's adapter and click listener.
		 */
		ArrayList<HashMap<Integer, Object>> ResultList;
		String Keyword;
		public FoundKeywordTask(String Keyword){
			this.Keyword = Keyword;
		}
		@Override
		protected Void doInBackground(Void... arg0) {
			ResultList = _getSqlite.Get_FoundRoutStopInfo(Keyword);
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			
			if(ResultList.size()==0)
			{
				// The placeholder has empty coordinates, which both onItemClick and the plan
				// button check for.
				HashMap<Integer,Object> oneLandMark = new HashMap<Integer, Object>();
				oneLandMark.put(1, "");
				oneLandMark.put(2, getResources().getString(R.string.NoSearchKeyword));
				oneLandMark.put(3, "");
				oneLandMark.put(4, "");
				oneLandMark.put(5, "");
				ResultList.add(oneLandMark);
			}
			
			searchAdapter = new SearchAdapter(TransitPlan2.this,ResultList);
			ListLv.setAdapter(searchAdapter);
			ListLv.setOnItemClickListener(searchAdapter);
		}
	}
	
	public class AtisSqlAdapter extends BaseAdapter implements OnItemClickListener {
		
		Context ctx;
		/**
		 * Set to each position as getView binds it; each row's click listener copies it when the
		 * listener is created.
		 */
		int isSelect = -1;
		
		public AtisSqlAdapter(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return AtisSqlArray.size();
		}

		@Override
		public Object getItem(int arg0) {
			return AtisSqlArray.get(arg0);
		}
		
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			LinearLayout baselayout = null;
			if(convertView == null){
				baselayout = (LinearLayout) View.inflate(ctx, R.layout.item_atis_sql, null);
			}else{
				baselayout = (LinearLayout) convertView;
			}
			
			TextView ListTv01 = (TextView) baselayout.findViewById(R.id.ListTv01);
			TextView ListTv02 = (TextView) baselayout.findViewById(R.id.ListTv02);
			
			ImageView ListItemImg = (ImageView)  baselayout.findViewById(R.id.ListItemImg);

			// Plan numbers shown to the user start at 1: position 0 shows Plan 1.
			ListTv01.setText(getString(R.string.Plan) + "  " + (position+1));
			isSelect = position;
			
			HashMap<Integer, Object> oneInfo = 
					AtisSqlArray.get(position);
			
			String Message = oneInfo.get(1).toString();
			try {
				// The subtitle is the start and end names read from the stored plan JSON, as
				// "start - end".
				String SName = new JSONObject(Message).getString("SName");
				String EName = new JSONObject(Message).getString("EName");
				ListTv02.setText(String.format("%s - %s", SName, EName));
			} catch (Exception e) {
				
			}
			
			if(isClickAtisEdit){
				ListItemImg.setImageResource(R.drawable.icon_delete);
			}else{
				ListItemImg.setImageResource(R.drawable.icon_item);
			}
			
			// A new listener is made on every bind and holds that row's position. In delete mode
			// it removes the plan by message and points, then SetAtisSql reloads the list; outside
			// delete mode a tap on the icon does nothing.
			ListItemImg.setOnClickListener(new OnClickListener() {
				
				int index = isSelect;
				
				@Override
				public void onClick(View v) {
					if(isClickAtisEdit){
						String PlanMessage = 
								AtisSqlArray.get(index).get(1).toString();
						String PlanPoints = 
								AtisSqlArray.get(index).get(2).toString();
							transitPlan_Sqlite.Delete_TransitInfo(PlanMessage, PlanPoints);
							SetAtisSql();
					}
				}
			});
			
			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			// The flag makes the back key return from the opened plan to this list.
			isClickAtisSqlList = true;
			HashMap<Integer, Object> oneInfo = 
					AtisSqlArray.get(arg2);
			String PlanMessage = oneInfo.get(1).toString();
			String PlanPoints = oneInfo.get(2).toString();
			SetAtisPlan(PlanMessage, PlanPoints);
		}
	
		public void UpDate(){
        	notifyDataSetChanged();
        }
	}
	
	/**
	 * Rows are maps with key 1 for the crossroad name and keys 2 and 3 for the longitude and
	 * latitude as strings; a tap writes them into the point chosen by Focus.
	 */
	private class CrossroadAdapter extends BaseAdapter implements OnItemClickListener {
		
		Context ctx;
		
		public CrossroadAdapter(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return CrossroadInfo_Found.size();
		}

		@Override
		public Object getItem(int arg0) {
			return CrossroadInfo_Found.get(arg0);
		}
		
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			
			View baselayout = null;
			if(convertView == null){
				baselayout = View.inflate(ctx, R.layout.item_text, null);
			}else{
				baselayout = convertView;
			}
			
			TextView ListTv01 = (TextView) baselayout.findViewById(R.id.ListTv01);
			
			HashMap<Integer, Object> oneInfo = 
					CrossroadInfo_Found.get(position);
			
			
			ListTv01.setText(oneInfo.get(1).toString());
			
			return baselayout;
		}

		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) {
			
			HashMap<Integer, Object> oneInfo = 
					CrossroadInfo_Found.get(arg2);
			
			String Name = oneInfo.get(1).toString();
			Double Long = Double.valueOf(oneInfo.get(2).toString());
			Double Lat = Double.valueOf(oneInfo.get(3).toString());
			
			if(Focus == true)
			{
	    		StartLandMark.put("Longitude", Long);
	    		StartLandMark.put("Latitude", Lat);
	    		StartLandMark.put("LandMarkName", Name);						
	    		StartEdit.setText((String) StartLandMark.get("LandMarkName"));
			}
			else
			{
				EndLandMark.put("Longitude", Long);
				EndLandMark.put("Latitude", Lat);
				EndLandMark.put("LandMarkName", Name);
				EndEdit.setText((String) EndLandMark.get("LandMarkName"));
			}
		}	
	}
	
	//ATIS
	private class ATIS_Request extends AsyncHttpRequest {
		
		/**
		 * Holds the raw response from finish; null means the request failed, and updateview asks
		 * the user to try again.
		 */
		String newTmp;
		public ATIS_Request(String AtisAccount, String AtisPassword){
			// The ATIS URL template takes the encoded account first and the password second.
			super(String.format(HttpGetURL.GetUrl_TransitPlanATIS(), AtisAccount, AtisPassword));
		}

		@Override
		public void finish(String tmp) {
			newTmp = tmp;
		}

		@Override
		public void updateview() {
			mProgressBar.setVisibility(View.GONE);
			if(newTmp == null){
				toastShowLong(getString(R.string.Please_try_again));
				return;
			}
			
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			
			ListLayout.setVisibility(View.GONE);
			AtisSqlListLayout.setVisibility(View.GONE);
			EditAtisSqlBtn.setVisibility(View.GONE);
			
						
			// The response is split on the literal "&_|_". For "A&_|_M&_P", tmps[1] is "M&_P",
			// which splits on "&_" into the plan message "M" and the points "P". A response with
			// no separator counts as an invalid ID.
			String[] tmps = newTmp.split("&_\\|_");

				if (tmps.length != 1) {
					
					AtisPlanLayout.setVisibility(View.VISIBLE);
					
					String[] newTmpsStrs = tmps[1].split("&_");
					String PlanMessage = newTmpsStrs[0];
					String PlanPoints = newTmpsStrs[1];
					
					// The plan is saved before it is shown, so it later appears in the saved list.
					transitPlan_Sqlite.Add_TransitInfo(PlanMessage, PlanPoints);
					SetAtisPlan(PlanMessage, PlanPoints);
				} else {				
					AtisPlanLayout.setVisibility(View.GONE);
					
					// On an invalid ID every plan row is reset to "---" and an alert is shown.
					for (int i = 0; i < AtisPlanTvs.length; i++) {
						AtisPlanTvs[i].setText("---");
					}
					AddAlertDialog(getString(R.string.ID_Invalid),getString(R.string.Please_try_again),getString(R.string.Select_OK));					
				}
		}
	}
	
	public class UpdateTask_RouteStop extends AsyncTask<Void, Void, Void> {

		String DownloadUrl_RouteStop;

		public UpdateTask_RouteStop(String DownloadUrl) {
			DownloadUrl_RouteStop = DownloadUrl;
		}
		boolean downloaded = false;

		@Override
		protected Void doInBackground(Void... arg0) {

			try {

				MyDownFileFromWeb dff = new MyDownFileFromWeb(TransitPlan2.this,
						DownloadUrl_RouteStop, "routestop.SQLite");
				// run() rather than start(), so that trycount tells whether the download succeeded
				dff.run();
				// Success is judged by trycount ending below 3 after run() returns.
				downloaded = dff.trycount < 3;

			} catch (Exception e) {
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (downloaded)
				UpDateRouteVar(TransitPlan2.this, newVar_RouteStop);
		}
	}
	
	private class VarRequest_RouteStop extends AsyncHttpRequest 
	{
		/**
		 * The response fields set by finish; updateview acts only when the flag equals "1".
		 */
		private String isUpDate_RouteStop= ""; // "1" when a newer version exists
		private String DownloadUrl_RouteStop = ""; // download URL of the new SQLite file
		
		public VarRequest_RouteStop() {
			super(String.format(HttpGetURL.GetUrl_GetSQLiteVer(), "routestop", oldVar_RouteStop));
		}

		@Override
		public void finish(String tmp) {
			// The response is split on ",_" into a flag, a version and a download URL; for
			// example, "1,_5,_U" gives flag "1", version "5" and URL "U".
			String[] Rows = tmp.split(",_");
			isUpDate_RouteStop = Rows[0];
			newVar_RouteStop = Rows[1];
			DownloadUrl_RouteStop = Rows[2];
		}
		@Override
		public void updateview() {
			if (isUpDate_RouteStop.equals("1")) {				
				
				UpdateTask_RouteStop task = new UpdateTask_RouteStop(DownloadUrl_RouteStop);
				task.execute();

			}
		}
	}
	/**
	 * Set by ReadDb_CrossroadVar before VarRequest_Crossroad is constructed.
	 */
	private String oldVar_Crossroad;
	private class VarRequest_Crossroad extends AsyncHttpRequest
	{
		private String DownloadUrl_Crossroad;
		private String newVar_Crossroad;
		private String isUpDate_Crossroad= ""; // "1" when a newer version exists
			
		public VarRequest_Crossroad() {
			super(String.format(HttpGetURL.GetUrl_GetSQLiteVer(), "crossroad", oldVar_Crossroad));
		}

		@Override
		public void finish(String tmp) {
			String[] Rows = tmp.split(",_");
			isUpDate_Crossroad = Rows[0];
			newVar_Crossroad = Rows[1];
			DownloadUrl_Crossroad = Rows[2];

		}
		@Override
		public void updateview() 
		{

			if(isUpDate_Crossroad.equals("1"))
			{
				AlertDialog.Builder builder = new AlertDialog.Builder(TransitPlan2.this);
				builder.setTitle(getString(R.string.Prompt_message));
				builder.setMessage(getString(R.string.Data_updating_will_take_more_time));
				
				builder.setPositiveButton(getString(R.string.Select_OK),new DialogInterface.OnClickListener(){
				    public void onClick(DialogInterface dialog, int which) {
				    	
				    	// The task is created inside the click handler, so its constructor can
				    	// show its progress dialog on the UI thread.
				    	UpdateTask_Crossroad task = new UpdateTask_Crossroad(TransitPlan2.this);
						task.execute();
						
				    }
				});			    			    
				builder.setNegativeButton(getString(R.string.Back), new DialogInterface.OnClickListener(){
					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});							
				builder.show();
			}
		}
		
		public class UpdateTask_Crossroad extends AsyncTask<Void, Void, Void>
		{
			ProgressDialog mDialog;
			
			public UpdateTask_Crossroad(Context ctx)
			{
				mDialog = new ProgressDialog(ctx);
				mDialog.setMessage("資料更新中");
				mDialog.setIndeterminate(true);
				mDialog.setCancelable(true);
				mDialog.show();
			}
			boolean downloaded = false;
			
			@Override
			protected Void doInBackground(Void... arg0) {
				try{
					
					MyDownFileFromWeb dff = new MyDownFileFromWeb(TransitPlan2.this, DownloadUrl_Crossroad, "crossroad.SQLite");
					// run() rather than start(), so that trycount tells whether the download succeeded
					dff.run();
					// Same success rule as the route-stop download: trycount below 3 after run().
					downloaded = dff.trycount < 3;
					
				}catch(Exception e)
				{
				}
				return null;
			}

			@Override
			protected void onPostExecute(Void result) {
				super.onPostExecute(result);
				mDialog.dismiss();
				// The version is stored only on success, but the crossroad list is always reloaded
				// from a new _GetSqlite afterwards.
				if (downloaded)
					UpDateTaxiVar(TransitPlan2.this, newVar_Crossroad);
				CrossroadInfo_all = new ArrayList<HashMap<Integer,Object>>();
				CrossroadInfo_all = new _GetSqlite(TransitPlan2.this).Get_AllCrossroadInfo();
			}
			
		}
	}
}
