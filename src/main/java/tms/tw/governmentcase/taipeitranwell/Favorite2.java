/*
 * Shows the user's saved bus stops, parking lots, bike stations and stop reminders in one
 * draggable list, and keeps their live figures current. onResume reloads stored favorites from
 * _favorite_All into AllInfos, fetches reminders from the server and appends them, then mRunnable
 * sends per-item requests every 20 seconds until onPause. Each request writes numbered keys into a
 * map in AllInfos and asks EditListAdapter to redraw, so a row shows loading text until its keys
 * exist. Edit mode lets rows be reordered and then rewrites the three favorite tables in the new
 * order. Import and export move the favorites file to and from the server under an authentication
 * code.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.AsyncHttpRequest;

public class Favorite2 extends MainActivity 
{
	/**
	 * Backing list of EditListAdapter. Each row is a map keyed from 1: key 1 holds the row kind
	 * (TitleType, Stop, StopRemind, Park or Bike) and key 2 the name shown. Requests add higher
	 * keys later, and getView uses the map size to tell whether they have arrived.
	 */
	private List<Map<Integer, Object>> AllInfos = new ArrayList<Map<Integer, Object>>();
	/**
	 * Stop, park and bike favorites as returned by _favorite_All on each SetRequest pass; they
	 * decide which requests are sent.
	 */
	private List<Map<Integer, Object>> StopInfos = new ArrayList<Map<Integer, Object>>();
	private List<Map<Integer, Object>> ParkInfos = new ArrayList<Map<Integer, Object>>();
	private List<Map<Integer, Object>> BikeInfos = new ArrayList<Map<Integer, Object>>();
	/**
	 * Station rows parsed from the YoubikeRequest response; used only on the non-cht path, to fill
	 * BikeInfos by name.
	 */
	private List<Map<Integer, Object>> BikeData_Infos = new ArrayList<Map<Integer, Object>>();
	/**
	 * Reminder rows from the last GetPushRemindRequest: a TitleType header followed by StopRemind
	 * entries. SetFavoriteData reuses this list, so deleting a favorite does not fetch the
	 * reminders again.
	 */
	private List<Map<Integer, Object>> StopRemindInfos = new ArrayList<Map<Integer, Object>>();

	private DragListView DragListLv;
	private EditListAdapter editListAdapter;
	private ProgressBar mProgressBar;
	private ProgressDialog mProgressDialog, mDialog;
	private Bitmap BgBitmap, ItemBusBitmap, MoveItemBitmap, ItemBitmap;
	private Bitmap[] PackImgs;
	private _Favorite_All _favorite_All;
	private String[] BusItemArray, ParkItemArray, BikeItemArray;
	private ImageView DeleteBtn, EditDataSiteBtn, HelpBtn, InputBtn, OutputBtn;
	/**
	 * isFirst makes the first reminder response attach the adapter. isMoveOpen is edit mode: it
	 * swaps the row handle image and the adapter exposes it through getMoveOpen.
	 */
	private boolean isFirst = true, isMoveOpen = false;
	private EditText AccountEdTv;

	private LinearLayout TopEditLayout;
	/**
	 * Indexed by the bike row state computed in getView: 0 gray, 1 red, 2 orange, 3 green.
	 */
	private Drawable[] bikeIcon = new Drawable[4];

	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.mlayout01);

		// Set String Resource
		BusItemArray = getResources().getStringArray(R.array.BusItemArray);
		ParkItemArray = getResources().getStringArray(R.array.ParkItemArray);
		BikeItemArray = getResources().getStringArray(R.array.BikeItemArray);

		_favorite_All = new _Favorite_All(this);
		// The string arrays above are loaded before the adapter draws, since getView and
		// onItemClick index them directly.
		editListAdapter = new EditListAdapter(this);
		CreateWidget();
		SetEvent();
		

		// mDialog covers the edit-mode save and reminder changes; mProgressDialog covers import,
		// export and the code check, with its message set at each use.
		mDialog = new ProgressDialog(this);
		mDialog.setMessage(getString(R.string.Data_Updating));
		mDialog.setIndeterminate(true);
		mDialog.setCancelable(true);

		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setIndeterminate(true);
		mProgressDialog.setCancelable(true);
		
		for(int i = 0; i < AllInfos.size(); i++)
		{
			Map<Integer, Object> map = AllInfos.get(i);
		}
	}

	/**
	 * Reloads stored favorites into AllInfos, then asks the server for stop reminders.
	 * GetPushRemindRequest appends them and starts the refresh loop, so the list is not complete
	 * until that response arrives.
	 */
	private void SetAllDataRequest()
	{
		AllInfos = new ArrayList<Map<Integer, Object>>();
		AllInfos = _favorite_All.GetAllArray();
		

		GetPushRemindRequest getPushRemindRequest = new GetPushRemindRequest();
		getPushRemindRequest.execute();

	
	}
	@Override
	protected void onResume()
	{
		super.onResume();
		
		// The progress bar stays visible until GetPushRemindRequest.updateview hides it.
		mProgressBar.setVisibility(View.VISIBLE);
		this.SetAllDataRequest();	
	}
	
	
	@Override
	protected void onPause()
	{
		super.onPause();
		// Stops the 20-second refresh loop; onResume starts it again through SetAllDataRequest.
		mHandler.removeCallbacks(mRunnable);
	}
	@Override
	protected void onDestroy() 
	{
		super.onDestroy();
		
		// Frees the bitmaps decoded in CreateWidget, including all four park markers.
		BgBitmap.recycle();
		ItemBusBitmap.recycle();
		MoveItemBitmap.recycle();
		ItemBitmap.recycle();
		
		for (Bitmap PackImg:PackImgs)
		{
			PackImg.recycle();
		}
	}
	
	/**
	 * Inflates the title bar, the hidden edit toolbar and the drag list into the base layout,
	 * wires the title buttons, and decodes the bitmaps and drawables that getView reuses for every
	 * row.
	 */
	private void CreateWidget()
	{
		LinearLayout Top = (LinearLayout) View.inflate(this,R.layout.top_title, null);
		((RelativeLayout) findViewById(R.id.TopLayout01)).addView(Top, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TopHeight));		
		
		TopEditLayout = (LinearLayout) View.inflate(this,R.layout.top_favorite_edit, null);
		((RelativeLayout) findViewById(R.id.TopLayout02)).addView(TopEditLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TopEditHeight));
		// The edit toolbar stays hidden until the edit button turns on move mode.
		TopEditLayout.setVisibility(View.GONE);
		
		RelativeLayout ListLayout = (RelativeLayout) View.inflate(this,R.layout.ctl_listview_drag, null);
		((RelativeLayout) findViewById(R.id.ContentLayout)).addView(ListLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		//右按鈕
		DeleteBtn = (ImageView) findViewById(R.id.TitleRightBtn);
		DeleteBtn.setImageResource(R.drawable.icon_delete);
		DeleteBtn.setVisibility(View.VISIBLE);
		
		//左按鈕
		EditDataSiteBtn = (ImageView) findViewById(R.id.TitleLeftBtn);
		EditDataSiteBtn.setImageResource(R.drawable.btn_edit);		
		EditDataSiteBtn.setVisibility(View.VISIBLE);
		
		//中1按鈕
		HelpBtn = (ImageView) findViewById(R.id.TitleMidBtn);
		HelpBtn.setImageResource(R.drawable.icon_about);
		HelpBtn.setVisibility(View.VISIBLE);

		//中2按鈕
		InputBtn = (ImageView) findViewById(R.id.InputBtn);
		OutputBtn = (ImageView) findViewById(R.id.OutputBtn);
		// 判斷螢幕方向是否為橫向
		if (isDirection()) 
		{
			DeleteBtn.setPadding(TitleBtnPadding, TitleBtnPadding, TitleBtnPadding, TitleBtnPadding);
			EditDataSiteBtn.setPadding(TitleBtnPadding, TitleBtnPadding, TitleBtnPadding, TitleBtnPadding);
			HelpBtn.setPadding(TitleBtnPadding, TitleBtnPadding, TitleBtnPadding, TitleBtnPadding);
		} 
		else 
		{
			// Portrait instead adds the left menu buttons, hides the second left list and uses the
			// second padding value.
			AddLeft1MenuBtns();
			((RelativeLayout) findViewById(R.id.LeftListLayout02)).setVisibility(View.GONE);
			DeleteBtn.setPadding(TitleBtnPadding2, TitleBtnPadding2, TitleBtnPadding2, TitleBtnPadding2);
			EditDataSiteBtn.setPadding(TitleBtnPadding2, TitleBtnPadding2, TitleBtnPadding2, TitleBtnPadding2);
			HelpBtn.setPadding(TitleBtnPadding2, TitleBtnPadding2, TitleBtnPadding2, TitleBtnPadding2);
		}
		
		DragListLv = (DragListView) findViewById(R.id.DragListView);

		BgBitmap = GetBitmap(R.drawable.bag02);
		((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
		((TextView) findViewById(R.id.TitleTv)).setText(getString(R.string.Title_Favorite));
		
		AddMenuBtns(3);
		mProgressBar = (ProgressBar) findViewById(R.id.mProgressBar);
		ItemBusBitmap = GetBitmap(R.drawable.icon_top01);
		MoveItemBitmap = GetBitmap(R.drawable.icon_move);

		ItemBitmap = GetBitmap(R.drawable.icon_item);
		
		// Index order matters: getView uses 0 for a full rate of 95 or more, 1 for 80 to 94, 2
		// below 80, and 3 for static lots or rows still loading.
		PackImgs = new Bitmap[4];
		PackImgs[0] = GetBitmap(R.drawable.icon_big_mark_park01);
		PackImgs[1] = GetBitmap(R.drawable.icon_big_mark_park02);
		PackImgs[2] = GetBitmap(R.drawable.icon_big_mark_park03);
		PackImgs[3] = GetBitmap(R.drawable.icon_big_mark_park04);
		
		bikeIcon[0] = getResources().getDrawable(R.drawable.icon_bike_gray);
		bikeIcon[1] = getResources().getDrawable(R.drawable.icon_bike_red);
		bikeIcon[2] = getResources().getDrawable(R.drawable.icon_bike_orange);
		bikeIcon[3] = getResources().getDrawable(R.drawable.icon_bike_green);
		
		
	}
	
	/**
	 * Attaches the delete, help, import and export handlers; the edit button gets an inline
	 * handler that toggles move mode.
	 */
	private void SetEvent()
	{
		DeleteBtn.setOnClickListener(DeleteBtnClick);
		InputBtn.setOnClickListener(inputBtnClick);
		OutputBtn.setOnClickListener(outputBtnClick);
		HelpBtn.setOnClickListener(helpBtnClick);
		
		EditDataSiteBtn.setOnClickListener(new ImageView.OnClickListener()
		{

			@Override
			public void onClick(View v) 
			{
		
				// Leaving edit mode saves the dragged order: UpDateSqlDataTask rewrites the stop,
				// park and bike tables off the main thread while mDialog covers the screen.
				if(isMoveOpen == true)
				{
					isMoveOpen = false;
					EditDataSiteBtn.setImageResource(R.drawable.btn_edit);
					mDialog.show();
	
					UpDateSqlDataTask task = new UpDateSqlDataTask();
					task.execute();
					TopEditLayout.setVisibility(View.GONE);
					
				}
				else
				{
					// Entering edit mode only changes the icon and shows the toolbar; nothing is
					// stored until the button is pressed again.
					isMoveOpen = true;
					EditDataSiteBtn.setImageResource(R.drawable.btn_done);
					TopEditLayout.setVisibility(View.VISIBLE);
				}

		
				
				// Redraws every row so each handle switches between MoveItemBitmap and ItemBitmap.
				editListAdapter.UpDate();	
			}
			
		});
	}
	
	
	/**
	 * Refresh loop: each run sends a fresh round of item requests and schedules itself again 20000
	 * ms later. GetPushRemindRequest starts it; onPause and IntputFavoriteSqlTask remove it.
	 */
	Runnable mRunnable = new Runnable() 
	{

        public void run() 
        {          
        	SetRequest();
			mHandler.postDelayed(this, 20000);
		}
    };
    
    /**
     * Rebuilds the list after a delete without asking the server for reminders again: stored
     * favorites come back from _favorite_All and the cached StopRemindInfos are appended, so
     * reminders stay after the other groups.
     */
    private void SetFavoriteData()
    {
    	AllInfos = _favorite_All.GetAllArray();
    	AllInfos.addAll(StopRemindInfos);
		editListAdapter.UpDate();
		// The rebuilt rows hold only their stored keys, so they show the loading text until these
		// requests answer.
		SetRequest();
    }

    /**
     * Sends one request per favorite stop, one per park, and either one per bike (cht) or one bulk
     * bike request. It also sends one request per reminder in AllInfos. Each response updates its
     * own row independently.
     */
    private void SetRequest()
    {
    	StopInfos = new ArrayList<Map<Integer, Object>>();
    	ParkInfos = new ArrayList<Map<Integer, Object>>();
    	BikeInfos = new ArrayList<Map<Integer, Object>>();
		StopInfos = _favorite_All.GetStopArray();
		ParkInfos = _favorite_All.GetParkArray();
		BikeInfos = _favorite_All.GetBikeArray();
		
		
		for(int i = 0; i < StopInfos.size(); i++)
		{
			Map<Integer, Object> oneInfo = StopInfos.get(i);
			// For a Stop row, key 2 is the route and key 5 the stop name.
			String RouteName = oneInfo.get(2).toString();
			String StopName = oneInfo.get(5).toString();
			StopRequest stopRequest = new StopRequest(RouteName,StopName,oneInfo);
			stopRequest.execute();	
		}
		
		for(int i = 0; i < ParkInfos.size(); i++)
		{
			Map<Integer, Object> oneInfo = ParkInfos.get(i);
			String ParkName = oneInfo.get(2).toString();
			ParkRequest parkRequest = new ParkRequest(ParkName);
			parkRequest.execute();	
		}
	
		
		
		// With the cht string resource, each bike station is queried by name. Any other language
		// fetches all stations around CenterLong and CenterLat, and YoubikeRequest matches them by
		// name.
		if(getString(R.string.lang).equals("cht"))
		{
			for(Map<Integer, Object> oneInfo: BikeInfos)
			{
				String BikeName = oneInfo.get(2).toString();
				BikeRequest bikeRequest = new BikeRequest(BikeName);
				bikeRequest.execute();	
			}
		}
		else
		{
			// Cleared here because YoubikeRequest.finish appends to this list.
			BikeData_Infos = new ArrayList<Map<Integer, Object>>();			
			YoubikeRequest Request = new YoubikeRequest();
			Request.execute();
		}
		
		// Reminders are taken from AllInfos rather than _favorite_All, so RemindRequest writes its
		// times straight into the displayed map. For StopRemind rows key 3 is the stop name.
		for(int i = 0; i < AllInfos.size(); i++)
		{
			Map<Integer, Object> oneInfo = AllInfos.get(i);
			if(oneInfo.get(1).toString().compareTo("StopRemind") == 0)
			{
				String RouteName = oneInfo.get(2).toString();
				String StopName = oneInfo.get(3).toString();
				RemindRequest remindRequest = new RemindRequest(RouteName,StopName,oneInfo);
				remindRequest.execute();	
			}
		}
	
    }
    
	/**
	 * Deletes the selected row from its store. Stop, park and bike rows are removed through
	 * _favorite_All and the list is rebuilt at once. A reminder is changed on the server, and the
	 * whole list reloads when that call returns. A selected TitleType row matches no branch, so
	 * nothing happens.
	 */
	View.OnClickListener DeleteBtnClick = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			if(AllInfos.size() != 0)
			{
				if(editListAdapter.isSelect != -1)
				{
					Map<Integer, Object> oneInfo = AllInfos.get(editListAdapter.isSelect);
					String TitleType = oneInfo.get(1).toString();
					// Selection is cleared before the delete, so the rebuilt list does not
					// highlight whatever row moves into this position.
					editListAdapter.isSelect = -1;
					
					if(TitleType.compareTo("Stop") == 0)
					{
						String Type = oneInfo.get(1).toString();
						String RouteName = oneInfo.get(2).toString();
						String RouteStart = oneInfo.get(3).toString();
						String RouteEnd = oneInfo.get(4).toString();
						String StopName = oneInfo.get(5).toString();
						String GoBackId = oneInfo.get(6).toString();
						String RouteNtpcRid = oneInfo.get(7).toString();	
						String Language = oneInfo.get(8).toString();	
						
						_favorite_All.DeleteStopInfo(Favorite2.this, Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language);
						SetFavoriteData();
					}
					else if(TitleType.compareTo("Park") == 0)
					{
			        	String Type = oneInfo.get(1).toString();
			        	String ParkName = oneInfo.get(2).toString();
			        	String Language = oneInfo.get(3).toString();

			        	_favorite_All.DeleteParkInfo(Favorite2.this,Type,ParkName,Language);
			        	SetFavoriteData();
					}
					else if(TitleType.compareTo("Bike") == 0)
					{
			        	String Type = oneInfo.get(1).toString();
			        	String BikeName = oneInfo.get(2).toString();
			        	String Language = oneInfo.get(3).toString();
			        	
			        	_favorite_All.DeleteBikeInfo(Favorite2.this,Type,BikeName,Language);
			        	SetFavoriteData();
					}
					else if(TitleType.compareTo("StopRemind") == 0)
					{ 
						String Type = oneInfo.get(1).toString();
			        	String RouteName = oneInfo.get(2).toString();
			        	String StopName = oneInfo.get(3).toString();
			        	String RouteGoWhere = oneInfo.get(4).toString();
			        	String GoBackId = oneInfo.get(5).toString();
			       
			        	// The edit-push URL carries the fixed arguments shown, the device Token,
			        	// the URL-encoded route, stop and destination text, and the stored
			        	// GoBackId as is.
			        	String Url = String.format(HttpGetURL.GetUrl_Edit_onePushData(),"3",Token,
			        			GetUTF8EnCode(RouteName),GetUTF8EnCode(StopName),GetUTF8EnCode(RouteGoWhere),
			        			GoBackId,"1","1","1","1","1","0","1");
			     
						mDialog.show();
						SetPushRequest Request = new SetPushRequest(Url);
						Request.execute();

					}
					
					
				}
				else
				{
					// Reached only when the list has rows but none is selected; an empty list
					// makes the button do nothing.
					toastShowLong(getString(R.string.Select_List));
				}
			}
			
			
		}
	};
	
	/**
	 * Import: asks for a code with the random-number button hidden, then requests the favorites
	 * file registered under that code. The code must pass JudgmentGarbled before anything is sent.
	 */
	View.OnClickListener inputBtnClick = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			ModeType = "input";
			
       	 	final LinearLayout AlertView = (LinearLayout) View.inflate(Favorite2.this, R.layout.ctl_alert_input_userid_favorite, null);
			
			Button RandomNumberBtn = (Button) AlertView.findViewById(R.id.RandomNumberBtn);
			RandomNumberBtn.setVisibility(View.GONE);	

			// A local EditText is enough here because no runnable writes into this dialog, unlike
			// the export dialog.
			final EditText AccountEdTv = (EditText) AlertView.findViewById(R.id.AccountEdTv);

			new AlertDialog.Builder(Favorite2.this)
			.setTitle(getString(R.string.EnterAuthenticationCode))
			.setMessage(getString(R.string.Enter_Five_Numbers))
			.setView(AlertView)
			.setPositiveButton(getString(R.string.Check),new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					// Account is a shared field, also read by the export path and
					// CheckAccountRunnable.
					Account = AccountEdTv.getText().toString();
						
					if(JudgmentGarbled(Account))
					{
						mProgressDialog.setMessage(getString(R.string.Importing));
				        mProgressDialog.show();
						// ModeType was set to input above, so the same URL template serves import,
						// export and the code check.
						String Url = String.format(HttpGetURL.GetUrl_Favorite_SQL(),ModeType,GetUTF8EnCode(Account));
						InputSqlRequest Request = new InputSqlRequest(Url);
						Request.execute();
					}
					else
					{
						toastShowLong(getString(R.string.Enter_Correct_Format));
					}
				}
			})
			.setNegativeButton(getString(R.string.Close),new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton) 
				{
				
				}
			})
			.show();
		}
	};
	
	/**
	 * Opens the help document in a web alert, with the resource value appended as the url
	 * parameter of a viewer address.
	 */
	View.OnClickListener helpBtnClick = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			AddAlertWebView2("https://drive.google.com/viewerng/viewer?embedded=true&url="+getString(R.string.myfabhelp));
		}
	};

	
	/**
	 * Export: the user types a code, or lets the random-number button find one the server has no
	 * file for. The local favorites are then prepared and uploaded under that code.
	 */
	View.OnClickListener outputBtnClick = new View.OnClickListener() 
	{
		public void onClick(View v) 
		{
			ModeType = "output";

       	 	final LinearLayout AlertView = (LinearLayout) View.inflate(Favorite2.this, R.layout.ctl_alert_input_userid_favorite, null);
			
       	 	// Stored in the field, not a local, because CheckAccountRunnable writes each candidate
       	 	// number into it.
       	 	AccountEdTv = (EditText) AlertView.findViewById(R.id.AccountEdTv);
			
			Button RandomNumberBtn = (Button) AlertView.findViewById(R.id.RandomNumberBtn);


			RandomNumberBtn.setOnClickListener(new Button.OnClickListener()
			{
				@Override
				public void onClick(View v) 
				{
			        mProgressDialog.setMessage(getString(R.string.Checking));
			        mProgressDialog.show();
			        // This starts the random-code check. CheckAccountRequest reposts it until the
			        // server answers exactly "NoFile" or gives no answer.
			        mHandler.postDelayed(CheckAccountRunnable, 0);
				}
				
			});

			new AlertDialog.Builder(Favorite2.this)
			.setTitle(getString(R.string.EnterAuthenticationCode))
			.setMessage(getString(R.string.Type_Five_Numbers))
			.setView(AlertView)
			.setPositiveButton(getString(R.string.Check),new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton) 
				{
					Account = AccountEdTv.getText().toString();
						
					if(JudgmentGarbled(Account))
					{
						mProgressDialog.setMessage(getString(R.string.Exporting));
				        mProgressDialog.show();	
				        
				        // OutputFavoriteSqlTask prepares the file in the background and then
				        // starts the upload; mProgressDialog stays up until OutputSqlRequest
				        // answers.
				        OutputFavoriteSqlTask task = new OutputFavoriteSqlTask();
				        task.execute();
					}
					else
					{
						toastShowLong(getString(R.string.Enter_Correct_Format));
					}
					
					
				     
				}
			})
			.setNegativeButton(getString(R.string.Close),new DialogInterface.OnClickListener() 
			{
				public void onClick(DialogInterface dialog, int whichButton) 
				{
				
				}
			})
			.show();
		}
	};
	
	/**
	 * Created with the activity on the main thread, so every runnable posted here runs on the UI
	 * thread.
	 */
	Handler mHandler = new Handler();

	/**
	 * ModeType is input or output for the dialog last opened and goes into the favorites URL.
	 * Account is the code last confirmed or generated.
	 */
	String ModeType = "", Account = "";
	
	/**
	 * Reply of InputSqlRequest, later used as the download address of the favorites file.
	 */
	String InputHttp = "";

	/**
	 * Point sent with the bulk bike request on the non-cht path.
	 */
	double CenterLong = 121.517179, CenterLat = 25.048417;

	/**
	 * One attempt of the code search: puts a new random number in the export dialog, makes it the
	 * current Account and asks the server about it. AccountEdTv must already hold the export
	 * dialog's field.
	 */
	Runnable CheckAccountRunnable = new Runnable() 
	{
        public void run() 
        {		
        	String RandomNumber = GetRandomNumber();
		
			AccountEdTv.setText(RandomNumber);
			Account = AccountEdTv.getText().toString();
			CheckAccountRequest checkAccountRequest = new CheckAccountRequest(String.format(HttpGetURL.GetUrl_Favorite_SQL(),ModeType,GetUTF8EnCode(Account)));
			checkAccountRequest.execute();	       
        }
    };

	/**
	 * Second step of an import: reads the favorites from the downloaded file through _GetSqlite,
	 * writes each stop, park and bike into the local tables, then reloads the list.
	 */
	public class UpDataFavoriteSqlTask extends AsyncTask<Void, Void, Void> 
	{
        Context ctx;
        public UpDataFavoriteSqlTask(Context _ctx)
    	{ 
    		ctx = _ctx;
    	}
        
		protected Void doInBackground(Void... params) 
		{	
			List<HashMap<Integer, Object>> StopArray = new ArrayList<HashMap<Integer, Object>>();
		    List<HashMap<Integer, Object>> ParkArray = new ArrayList<HashMap<Integer, Object>>();
		    List<HashMap<Integer, Object>> BikeArray = new ArrayList<HashMap<Integer, Object>>();
		    
			_GetSqlite _getSqlite = new _GetSqlite(ctx);
			StopArray = _getSqlite.Get_FavoriteStop();
			ParkArray = _getSqlite.Get_FavoritePark();
			BikeArray = _getSqlite.Get_FavoriteBike();
		    
			// The writes run on the background thread; only onPostExecute touches the dialogs and
			// the list.
			for(int i = 0; i < StopArray.size(); i++)
				WriteStopDb(StopArray.get(i));
			
			for(int i = 0; i < ParkArray.size(); i++)
				WriteParkDb(ParkArray.get(i));
			
			for(int i = 0; i < BikeArray.size(); i++)
				WriteBikeDb(BikeArray.get(i));
			
			return null;
		}

		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
            // Closes the dialog shown since the code was confirmed; it stayed open through the
            // download and this copy.
            mProgressDialog.dismiss();
			
			AllInfos = new ArrayList<Map<Integer, Object>>();
			// _favorite_All is refreshed before SetAllDataRequest calls GetAllArray on it.
			_favorite_All.UpData_Favorite_All();
			
			SetAllDataRequest();	
		}
	}
	
	/**
	 * First step of an import: downloads the file at InputHttp as Favorite.SQLite, then clears the
	 * list and hands over to UpDataFavoriteSqlTask. A failed download is swallowed and the copy
	 * step still runs.
	 */
	public class IntputFavoriteSqlTask extends AsyncTask<Void, Void, Void> 
	{
        Context ctx;
        public IntputFavoriteSqlTask(Context _ctx)
    	{ 
    		ctx = _ctx;
    	}
        
		protected Void doInBackground(Void... params) 
		{	
			try 
			{
		        MyDownFileFromWeb dff = new MyDownFileFromWeb(ctx, InputHttp, "Favorite.SQLite");
		        // Downloads here, so that onPostExecute reads the file once it is there.
		        dff.run();
			}
		    catch(Exception e) 
		    {

		    }	
					
			return null;
		}

		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			
			// The refresh loop is stopped so no request writes into rows that are about to be
			// replaced.
			mHandler.removeCallbacks(mRunnable);
			
			// Emptied and redrawn so the old favorites disappear while the import runs.
			AllInfos = new ArrayList<Map<Integer, Object>>();
			editListAdapter.UpDate();
			
			UpDataFavoriteSqlTask task = new UpDataFavoriteSqlTask(Favorite2.this);
			task.execute();
		}
	}
	
	/**
	 * Export: ReadFavoriteData runs off the main thread, then Favorite.sqlite in the app files
	 * directory is uploaded under the current ModeType and Account.
	 */
	public class OutputFavoriteSqlTask extends AsyncTask<Void, Void, Void> 
	{
		protected Void doInBackground(Void... arg0) 
		{		
			ReadFavoriteData();
			
			return null;
		}

		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);

			File logfile = new File(getFilesDir() + "/Favorite.sqlite");
			
			// The upload names the form part Sqlite and the file Favorite.sqlite.
			OutputSqlRequest request = new OutputSqlRequest(String.format(HttpGetURL.GetUrl_Favorite_SQL(),ModeType,GetUTF8EnCode(Account)), logfile,"Sqlite","Favorite.sqlite");
			request.execute();
			
					
		}
	}
	

	/**
	 * The reply text is ignored. Completion alone closes mDialog and reloads the whole list,
	 * reminders included, so the changed reminder appears as the server now holds it.
	 */
	private class SetPushRequest extends AsyncHttpRequest
    {
		public SetPushRequest(String Url) 
		{
			super(Url);
		}

		@Override
		public void finish(String tmp) 
		{

		}

		@Override
		public void updateview() 
		{
			mDialog.dismiss();	
			SetAllDataRequest();
		}
    }
	
    /**
     * Bulk station query for the non-cht path.
     */
    private class YoubikeRequest extends AsyncHttpRequest
    {  	
	  
	    
		public YoubikeRequest() 
		{
			super(String.format(HttpGetURL.GetUrl_Youbike(),CenterLong,CenterLat));
		}

		@Override
		public void finish(String tmp) 
		{
		
	    	// Only the text before the first |_ is read. It is split into rows by &_, row 0 is
	    	// skipped as a header, and each row's ,_ fields are stored under keys 1, 2, 3 and up.
	    	String[] Rows = tmp.split("\\|\\_")[0].split("\\&\\_");
	    	// A parse failure keeps the rows added so far.
	    	try
	    	{
	        
		    	for(int i = 1; i < Rows.length; i++)
		    	{
		    		Map<Integer, Object> oneInfo = new HashMap<Integer, Object>();   		
		    		String[] values = Rows[i].split("\\,\\_");

		    		for(int k = 0; k < values.length; k++)
		    		{
		    		
		    			oneInfo.put(k+1, values[k]);
		    		}
		    		

		    		BikeData_Infos.add(oneInfo);
					
		    	}
	    	}
	    	catch(Exception ex)
	    	{
	    		
	    	}
	    	
	    	// The last parsed row is dropped; for example, a header plus three rows leaves two
	    	// stations.
	    	if(BikeData_Infos.size() > 0)
	    		BikeData_Infos.remove(BikeData_Infos.size()-1);
		}

		@Override
		public void updateview() 
		{
			
			// Each favorite bike copies fields 3 to 7 of the first station with the same name into
			// its keys 4 to 8. These are the keys BikeRequest fills, so getView and onItemClick
			// read both paths alike. Favorites with no match keep only their stored keys and show
			// the loading text.
			for(Map<Integer, Object> oneInfo: BikeInfos)
			{
				String BikeName01 = oneInfo.get(2).toString();
			
				for(Map<Integer, Object> oneData: BikeData_Infos)
				{
					String BikeName02 = oneData.get(2).toString();
					
					if(BikeName01.compareTo(BikeName02) == 0)
					{
						oneInfo.put(4, oneData.get(3).toString());
						oneInfo.put(5, oneData.get(4).toString());
						oneInfo.put(6, oneData.get(5).toString());
						oneInfo.put(7, oneData.get(6).toString());
						oneInfo.put(8, oneData.get(7).toString());
						break;
					}
				}
			}

			editListAdapter.UpDate();
			
		}
    }
    
    /**
     * Single-station query for the cht path. The station name goes into the URL without the URL
     * encoding used for park and stop names.
     */
    private class BikeRequest extends AsyncHttpRequest
    {  	
    	  	  	  	  
		public BikeRequest(String BikeName) 
		{
			super(String.format(HttpGetURL.GetUrl_Favorite_Bike(),BikeName));

		}

		@Override
		public void finish(String tmp) 
		{
			// Row 1 of the &_ split holds the station. Its ,_ fields are read as Name, Long, Lat,
			// CanStopped, CanBorrow and Addr, in that order.
			String[] values = tmp.split("\\&\\_")[1].split("\\,\\_");
			String Name = values[0];
			String Long = values[1];
			String Lat = values[2];
			String CanStopped = values[3];
			String CanBorrow = values[4];
			String Addr = values[5];
			
			// The first AllInfos row whose key 2 equals the returned name gets keys 4 to 8; later
			// rows with that name are left alone.
			for(Map<Integer, Object> oneInfo: AllInfos)
			{		
				if(Name.compareTo(oneInfo.get(2).toString()) == 0)
				{
					oneInfo.put(4, Long);
					oneInfo.put(5, Lat);
					oneInfo.put(6, CanStopped);
					oneInfo.put(7, CanBorrow);
					oneInfo.put(8, Addr);
					break;
				}
			}
			
		}

		@Override
		public void updateview() 
		{
			editListAdapter.UpDate();
		}
    }
    

    /**
     * Looks up one parking lot by its URL-encoded name and fills the matching row.
     */
    private class ParkRequest extends AsyncHttpRequest
    {  	
    	  	  	  	  
		public ParkRequest( String ParkName) 
		{
			super(String.format(HttpGetURL.GetUrl_Favorite_Park(),GetUTF8EnCode(ParkName)));
			
		}

		@Override
		public void finish(String tmp) 
		{
			// Empty fields become --, so the fields copied into the row are never blank; a
			// CarRemain of -- skips the number check below.
			String[] values = tmp.split("\\&\\_")[1].split("\\,\\_");

			for(int i = 0; i < values.length; i++)
			{
				if(values[i].compareTo("") == 0)
					values[i] = "--";
			}
			
			
			String Type = values[0];
			
			
			// Field 0 picks the layout. 動態 rows carry live counts and a full rate; any other value
			// is read with the static field positions.
			if(Type.compareTo("動態") == 0)
			{
				String Name = values[2];
				String Addr = values[3];
				String Tel = values[4];
				String CarAll = values[5];
				String CarRemain = values[6];
				// A negative remaining car count is replaced by --.
				if(CarRemain.compareTo("--") != 0)
				{
					if(Integer.valueOf(CarRemain) < 0)
						CarRemain = "--";
				}
				
				String OpenTime = values[7];
				String Charge = values[8];
				String Long = values[9];
				String Lat = values[10];
				String FullRateStr = values[11];
				String UpDateTime = values[12];
				String MotoAll = values[13];
				// -9 stays when the response has no field 14, because the catch absorbs the index
				// error. getView then hides the motorcycle-remaining line, since the value is
				// below 0.
				String MotoRemain = "-9";
				
				try
				{
					MotoRemain = values[14];
				}
				catch(Exception ex)
				{
					
				}
				
				// Keys 4 to 16 go to the first row whose key 2 matches. Key 4 records the layout,
				// so getView and onItemClick read the right positions.
				for(Map<Integer, Object> oneInfo: AllInfos)
				{						
					if(Name.compareTo(oneInfo.get(2).toString()) == 0)
					{
						oneInfo.put(4, "動態");
						oneInfo.put(5, Addr);
						oneInfo.put(6, Tel);
						oneInfo.put(7, CarAll);
						oneInfo.put(8, CarRemain);
						oneInfo.put(9, OpenTime);
						
						oneInfo.put(10, Charge);
						oneInfo.put(11, Long);
						oneInfo.put(12, Lat);
										
						oneInfo.put(13, FullRateStr);
						oneInfo.put(14, UpDateTime);
					
						oneInfo.put(15, MotoAll);
						oneInfo.put(16, MotoRemain);
						
						break;
					}
				}
				
				
			}
			else
			{
				String Name = values[2];
				String Addr = values[3];
				String Tel = values[4];
				String CarAll = values[5];
				String MotoAll = values[6];
				String BikeAll = values[7];
				String OpenTime = values[8];
				String Charge = values[9];
				String Long = values[10];
				String Lat = values[11];

				for(Map<Integer, Object> oneInfo: AllInfos)
				{		
					if(Name.compareTo(oneInfo.get(2).toString()) == 0)
					{
						
						// Static rows fill keys 4 to 13 only; keys 14 to 16 stay absent, which is
						// why the readers branch on key 4 first.
						oneInfo.put(4, "靜態");
						oneInfo.put(5, Addr);
						oneInfo.put(6, Tel);
						oneInfo.put(7, CarAll);
						oneInfo.put(8, MotoAll);
						oneInfo.put(9, BikeAll);
						
						oneInfo.put(10, OpenTime);
						oneInfo.put(11, Charge);
						oneInfo.put(12, Long);
						oneInfo.put(13, Lat);
										
						break;
					}
						
				}
			
			}

		}

		@Override
		public void updateview() 
		{

			editListAdapter.UpDate();
		}
    }
    
    /**
     * Fetches arrival times for one reminder's stop and stores them in keys 13 and 14 of the map
     * passed in, which came from AllInfos. That raises the map's size above 12, which getView and
     * onItemClick treat as loaded.
     */
    private class RemindRequest extends AsyncHttpRequest
    {  	
	  
    	Map<Integer, Object> oneInfo = new HashMap<Integer, Object>();
    	
		public RemindRequest(String RouteName,String StopName,Map<Integer, Object> oneInfo) 
		{
			super(String.format(HttpGetURL.GetUrl_Favorite_Remind(),GetUTF8EnCode(RouteName),GetUTF8EnCode(StopName)));
			this.oneInfo = oneInfo;
		}

		@Override
		public void finish(String tmp) 
		{
			// Rows here are separated by _| and fields by _,. Only fields 0 and 2 of the first row
			// are kept; getView reads them as GoTripTime and BackTripTime.
			String[] Rows = tmp.split("_\\|");
			String[] values = Rows[0].split("_,");
			
			oneInfo.put(13, values[0]);
			oneInfo.put(14, values[2]);
		}

		@Override
		public void updateview() 
		{
			editListAdapter.UpDate();
		}
    }
    
    /**
     * Same reply format as RemindRequest, but the result goes into keys 9 and 10 of the AllInfos
     * row matching route, stop name and GoBackId. The map handed in comes from
     * _favorite_All.GetStopArray.
     */
    private class StopRequest extends AsyncHttpRequest
    {  	
	  
    	Map<Integer, Object> oneInfo = new HashMap<Integer, Object>();
    	
		public StopRequest(String RouteName,String StopName,Map<Integer, Object> oneInfo) 
		{
			super(String.format(HttpGetURL.GetUrl_Favorite_Stop(),GetUTF8EnCode(RouteName),GetUTF8EnCode(StopName)));
			this.oneInfo = oneInfo;
		}

		@Override
		public void finish(String tmp) 
		{
			String[] Rows = tmp.split("_\\|");
			String[] values = Rows[0].split("_,");

			String GetRouteName = oneInfo.get(2).toString();
			String GetStopName = oneInfo.get(5).toString();
			String GetGoBackId = oneInfo.get(6).toString();
			
			
		
			// Only the first matching row is updated.
			for(int i = 0; i < AllInfos.size(); i++)
			{
				Map<Integer, Object> oneInfo = AllInfos.get(i);	
				
				if(GetRouteName.compareTo(oneInfo.get(2).toString()) == 0)
				{	
					if(GetStopName.compareTo(oneInfo.get(5).toString()) == 0)
					{
						if(GetGoBackId.compareTo(oneInfo.get(6).toString()) == 0)
						{
						
							oneInfo.put(9, values[0]);
							oneInfo.put(10, values[2]);
							
							break;
						}
					}
				}
			}
		}

		@Override
		public void updateview() 
		{
			editListAdapter.UpDate();
		}
    }
    
    /**
     * Opens the single-point map screen with the item's title, coordinates and text. FavoriteType
     * is always noOpen from here, and ImageType is 3_1 to 3_4 for lots or 5 for bikes.
     */
    private void Send_OneInfoMap(String ImageType,
			String TitleName,String PointLong,String PointLat,
			String ContentText)
	{
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("ImageType", ImageType);
		b.putString("FavoriteType", "noOpen");
		
		b.putString("TitleName", TitleName);
		b.putString("PointLong", PointLong);
		b.putString("PointLat", PointLat);
		b.putString("ContentText", ContentText);
						
		intent.putExtras(b);
		intent.setClass(Favorite2.this,Info_OneInfo_Map.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}
    
	/**
	 * Opens the route's stop list from a Stop row using keys 2, 3, 4 and 7; the stop name and
	 * direction are not passed.
	 */
	private void Send_RouteStop(Map<Integer, Object> oneInfo)
	{
		String RouteName = oneInfo.get(2).toString();
		String RouteStart = oneInfo.get(3).toString();
		String RouteEnd = oneInfo.get(4).toString();
		String RouteNtpcRid = oneInfo.get(7).toString();
		
		
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("RouteName", RouteName);
		b.putString("RouteStart", RouteStart);
		b.putString("RouteEnd", RouteEnd);
		b.putString("RouteNtpcRid", RouteNtpcRid);
						
		intent.putExtras(b);
		intent.setClass(Favorite2.this,BusInfo_RouteStop.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}

	/**
	 * Opens the reminder editor prefilled from keys 2 to 12 of a StopRemind row, with SetType
	 * isSet. onItemClick calls it only after RemindRequest has filled keys 13 and 14.
	 */
	private void Send_OrderStop(Map<Integer, Object> oneInfo)
	{
		String RouteName = oneInfo.get(2).toString();
		String StopName = oneInfo.get(3).toString();
		String RouteGoWhere = oneInfo.get(4).toString();
		String GoBackId = oneInfo.get(5).toString();
		String GetWeekStr = oneInfo.get(6).toString();
		String GetStartTime = oneInfo.get(7).toString();
		String GetStartTime_Min = oneInfo.get(8).toString();
		String GetEndTime = oneInfo.get(9).toString();
		String GetEndTime_Min = oneInfo.get(10).toString();
		String GetSetTime = oneInfo.get(11).toString();
		String isOpen = oneInfo.get(12).toString();
		
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("RouteName", RouteName);
		b.putString("StopName", StopName);
		b.putString("RouteGoWhere", RouteGoWhere);
		b.putString("GoBackId", GoBackId);
		b.putString("SetType", "isSet");
		
		b.putString("GetWeekStr", GetWeekStr);
		b.putString("GetStartTime", GetStartTime);
		b.putString("GetStartTime_Min", GetStartTime_Min);
		b.putString("GetEndTime", GetEndTime);
		b.putString("GetEndTime_Min", GetEndTime_Min);
		b.putString("GetSetTime", GetSetTime);
		
		b.putString("isOpen", isOpen);
		
				
		intent.putExtras(b);
		intent.setClass(Favorite2.this,BusInfo_OrderStop.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
	}
	
	// 更新拖拉列表 公車站牌
 	public void UpDate_allStopData()
 	{
 		// Collects Stop rows in their current on-screen order, which dragging has set in AllInfos.
 		ArrayList<Map<Integer, Object>> KeepInfo = new ArrayList<Map<Integer, Object>>();
 		
 		for(Map<Integer, Object> oneInfo: AllInfos)
 		{
 			if(oneInfo.get(1).toString().compareTo("Stop") == 0)
 			{
 				KeepInfo.add(oneInfo);
 			}
 		}
 		
 		// 刪除DB
 		SQLiteDatabase db = null;
 		try 
 		{
 			// Every row of StopInfo in Favorite.db is deleted, so the order survives only through
 			// the reinsertion below. A failure here is swallowed and the inserts still run.
 			db = this.openOrCreateDatabase("Favorite.db",MODE_PRIVATE, null);
 			String sqlstr = "Delete from StopInfo;";
 			db.execSQL(sqlstr);
 		} 
 		catch (Exception e) 
 		{

 		} 
 		finally 
 		{
 			if(db != null)
 				db.close();	
 		}
 		
 		
 		
 		// 新增DB
 		_favorite_All.StopReadDb(Favorite2.this); 		
 		// Rows are added back one by one in list order; each gets the current DB.lang rather than
 		// its stored key 8.
 		for(int i = 0; i < KeepInfo.size(); i++)
		{
 
			String RouteName = KeepInfo.get(i).get(2).toString();
			String RouteStart = KeepInfo.get(i).get(3).toString();
			String RouteEnd = KeepInfo.get(i).get(4).toString();
			String StopName = KeepInfo.get(i).get(5).toString();
 			String GoBackId = KeepInfo.get(i).get(6).toString();
 			String RouteNtpcRid = KeepInfo.get(i).get(7).toString();
 			_favorite_All.AddStopInfo(Favorite2.this, "Stop", RouteName, RouteStart, RouteEnd,StopName,GoBackId,RouteNtpcRid,DB.lang);
		}

 	}
 	
 	// 更新拖拉列表 停車場
 	public void UpDate_allParkData()
 	{
 		// Same scheme for parks: keep Park rows in list order, empty ParkInfo, then add them back.
 		ArrayList<Map<Integer, Object>> KeepInfo = new ArrayList<Map<Integer, Object>>();
 		
 		for(Map<Integer, Object> oneInfo: AllInfos)
 		{
 			if(oneInfo.get(1).toString().compareTo("Park") == 0)
 			{
 				KeepInfo.add(oneInfo);
 			}
 		}
 		
 		// 刪除DB
 		SQLiteDatabase db = null;
 		try 
 		{
 			db = this.openOrCreateDatabase("Favorite.db",MODE_PRIVATE, null);
 			String sqlstr = "Delete from ParkInfo;";
 			db.execSQL(sqlstr);
 		} 
 		catch (Exception e) 
 		{

 		} 
 		finally 
 		{
 			if(db != null)
 				db.close();	
 		}
 		
 		
 		
 		// 新增DB
		_favorite_All.ParkReadDb(Favorite2.this); 		
 		// Each park is re-added by name alone, with the current DB.lang.
 		for(int i = 0; i < KeepInfo.size(); i++)
		{
			String ParkName = KeepInfo.get(i).get(2).toString();
			_favorite_All.AddParkInfo(Favorite2.this, "Park", ParkName,DB.lang);
		}

 	}
 	
	// 更新拖拉列表 自行車
 	public void UpDate_allBikeData()
 	{
 		// Same scheme for bikes, on the BikeInfo table.
 		ArrayList<Map<Integer, Object>> KeepInfo = new ArrayList<Map<Integer, Object>>();
 		
 		for(Map<Integer, Object> oneInfo: AllInfos)
 		{
 			if(oneInfo.get(1).toString().compareTo("Bike") == 0)
 			{
 				KeepInfo.add(oneInfo);
 			}
 		}
 		
 		// 刪除DB
 		SQLiteDatabase db = null;
 		try 
 		{
 			db = this.openOrCreateDatabase("Favorite.db",MODE_PRIVATE, null);
 			String sqlstr = "Delete from BikeInfo;";
 			db.execSQL(sqlstr);
 		} 
 		catch (Exception e) 
 		{

 		} 
 		finally 
 		{
 			if(db != null)
 				db.close();	
 		}
 		
 		
 		
 		// 新增DB
 		_favorite_All.BikeReadDb(Favorite2.this); 		
 		// Each bike is re-added by name alone, with the current DB.lang.
 		for(int i = 0; i < KeepInfo.size(); i++)
		{
			String BikeName = KeepInfo.get(i).get(2).toString();
			_favorite_All.AddBikeInfo(Favorite2.this, "Bike", BikeName,DB.lang);
		}

 	}
 	
 	/**
 	 * Adapter and click handler over AllInfos. isSelect is the highlighted row and isMoveItem the
 	 * row being dragged, each -1 for none. The row at isMoveItem is drawn blank as a gap.
 	 */
 	class EditListAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
	{
		Context ctx;
		int isMoveItem = -1;
		int isSelect = -1;
    	/**
    	 * Uses the activity's getString, which works because the adapter is created in onCreate.
    	 */
    	String Loading = getString(R.string.Loading2);
    	
		public EditListAdapter(Context context) 
	    {
	        ctx = context;
	    }
		public boolean getMoveOpen()
		{
			return isMoveOpen;
		}
		
		/**
		 * Marks which row getView blanks while it is dragged.
		 */
		public void setMoveData(int index)
		{
			isMoveItem = index;
		}
		
		public void UpDate()
		{
			notifyDataSetChanged();
		}
		
		/**
		 * remove and insert change AllInfos itself, so a move made through them is the order
		 * UpDateSqlDataTask later saves.
		 */
		public void remove(Map<Integer, Object> item) 
	    {
			AllInfos.remove(item);
	        notifyDataSetChanged();
	    }
		
		public void insert(Map<Integer, Object> item,int index)
		{
			AllInfos.add(index, item);
			notifyDataSetChanged();
		}
		
		@Override
		public int getCount() 
		{
			return AllInfos.size();
		}

		@Override
		public Map<Integer, Object> getItem(int position) 
		{
			return AllInfos.get(position);
		}

		@Override
		public long getItemId(int position) 
		{
			// Ids are positions, so they change whenever rows move.
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			// A new view is inflated on every call and convertView is not reused; the layout
			// depends on the row kind.
			Map<Integer, Object> oneInfo = AllInfos.get(position);

			String Type = oneInfo.get(1).toString();
	    
			if(Type.compareTo("TitleType") == 0)
			{
				convertView = View.inflate(ctx,R.layout.item_favorite_title,null);
		    	TextView TitleTypeTv = (TextView) convertView.findViewById(R.id.TitleTypeTv);
		    	
				TitleTypeTv.setText(oneInfo.get(2).toString());
			}
			else if(Type.compareTo("Stop") == 0)
			{
				convertView = View.inflate(ctx,R.layout.favorite_list_item_busstop,null);

				 // 圖片   
				ImageView ListImg = (ImageView) convertView.findViewById(R.id.ListImg);
				
				TextView ListTv01 = (TextView) convertView.findViewById(R.id.ListTv01);
			
				ListImg.setImageBitmap(ItemBusBitmap);
		    	
				String RouteName = oneInfo.get(2).toString();
				String RouteStart = oneInfo.get(3).toString();
				String RouteEnd = oneInfo.get(4).toString();
				String StopName = oneInfo.get(5).toString();
				String GoBackId = oneInfo.get(6).toString();
				
				// GoBackId 1 shows the route end as the destination in red; any other value shows
				// the start in blue. StopRemind rows use the same colors.
				if(GoBackId.compareTo("1") == 0)
				{		
					ListTv01.setText(String.format(getString(R.string.Favorite_ItemBus),RouteName,StopName,RouteEnd,Loading));	
					ListTv01.setTextColor(getResources().getColor(R.color.red));
				}
				else
				{
					ListTv01.setText(String.format(getString(R.string.Favorite_ItemBus),RouteName,StopName,RouteStart,Loading));
					ListTv01.setTextColor(getResources().getColor(R.color.blue));
				}
					

				if(isMoveItem == position)
				{
					ListTv01.setText("");
				}
				else if(oneInfo.size() > 8)
				{
					// Reached once StopRequest has added keys 9 and 10 to the eight stored keys.
					String Mode = "";
					int GoTripTime = Integer.valueOf(oneInfo.get(9).toString());
					int BackTripTime = Integer.valueOf(oneInfo.get(10).toString());
					
					if(GoBackId.compareTo("1") == 0)
					{		
						// Trip time maps to text: -4, -3, -2 and -1 each pick a fixed BusItemArray
						// entry, and 0 to 3 pick entry 5. Larger values print the number before
						// entry 6, so 7 gives 7 followed by entry 6. Values below -4 also fall
						// into that last branch.
						if(GoTripTime == -4)
							Mode = BusItemArray[8];
						else if(GoTripTime == -3)
							Mode = BusItemArray[3];
						else if(GoTripTime == -2)
							Mode = BusItemArray[7];
						else if(GoTripTime == -1)
							Mode = BusItemArray[4];
						else if(GoTripTime >= 0 && GoTripTime <= 3)
							Mode = BusItemArray[5];
						else
							Mode = GoTripTime + BusItemArray[6];
						
						ListTv01.setText(String.format(getString(R.string.Favorite_ItemBus),RouteName,StopName,RouteEnd,Mode));
						ListTv01.setTextColor(getResources().getColor(R.color.red));
					}
					else
					{
						if(BackTripTime == -4)
							Mode = BusItemArray[8];
						else if(BackTripTime == -3)
							Mode = BusItemArray[3];
						else if(BackTripTime == -2)
							Mode = BusItemArray[7];
						else if(BackTripTime == -1)
							Mode = BusItemArray[4];
						else if(BackTripTime >= 0 && BackTripTime <= 3)
							Mode = BusItemArray[5];
						else
							Mode = BackTripTime + BusItemArray[6];
						
						ListTv01.setText(String.format(getString(R.string.Favorite_ItemBus),RouteName,StopName,RouteStart,Mode));
						ListTv01.setTextColor(getResources().getColor(R.color.blue));
					}
				}	
				

			}
			else if(Type.compareTo("StopRemind") == 0)
			{
				convertView = View.inflate(ctx,R.layout.favorite_list_item_busstop,null);

				 // 圖片   
				ImageView ListImg = (ImageView) convertView.findViewById(R.id.ListImg);
				TextView ListTv01 = (TextView) convertView.findViewById(R.id.ListTv01);
			
				ListImg.setImageResource(R.drawable.icon_remind_02);
				
				// Reminder keys: 2 route, 3 stop, 4 destination text, 5 GoBackId, 12 open flag;
				// keys 13 and 14 arrive from RemindRequest.
				String RouteName = oneInfo.get(2).toString();			
				String StopName = oneInfo.get(3).toString();
				String RouteGoWhere = oneInfo.get(4).toString();
				String GoBackId = oneInfo.get(5).toString();
				String isOpen = oneInfo.get(12).toString();
				
				
				ListTv01.setText(String.format(getString(R.string.Favorite_ItemBus),RouteName,StopName,RouteGoWhere,Loading));
				
				
				if(GoBackId.compareTo("1") == 0)
				{		
					ListTv01.setTextColor(getResources().getColor(R.color.red));
				}
				else
				{
					ListTv01.setTextColor(getResources().getColor(R.color.blue));
				}
				
				// Open flag 1 picks the first reminder icon; any other value keeps the second, as
				// set above.
				if(isOpen.compareTo("1") == 0)
				{
					ListImg.setImageResource(R.drawable.icon_remind_01);
				}
				else
				{
					ListImg.setImageResource(R.drawable.icon_remind_02);
				}
				
				if(oneInfo.size() > 12)
				{
					String Mode = "";
					// Same trip-time mapping as Stop rows, applied to keys 13 and 14.
					int GoTripTime = Integer.valueOf(oneInfo.get(13).toString());
					int BackTripTime = Integer.valueOf(oneInfo.get(14).toString());

					if(GoBackId.compareTo("1") == 0)
					{		
						if(GoTripTime == -4)
							Mode = BusItemArray[8];
						else if(GoTripTime == -3)
							Mode = BusItemArray[3];
						else if(GoTripTime == -2)
							Mode = BusItemArray[7];
						else if(GoTripTime == -1)
							Mode = BusItemArray[4];
						else if(GoTripTime >= 0 && GoTripTime <= 3)
							Mode = BusItemArray[5];
						else
							Mode = GoTripTime + BusItemArray[6];
						
						ListTv01.setTextColor(getResources().getColor(R.color.red));
					}
					else
					{
						if(BackTripTime == -4)
							Mode = BusItemArray[8];
						else if(BackTripTime == -3)
							Mode = BusItemArray[3];
						else if(BackTripTime == -2)
							Mode = BusItemArray[7];
						else if(BackTripTime == -1)
							Mode = BusItemArray[4];
						else if(BackTripTime >= 0 && BackTripTime <= 3)
							Mode = BusItemArray[5];
						else
							Mode = BackTripTime + BusItemArray[6];
						
						ListTv01.setTextColor(getResources().getColor(R.color.blue));
					}
					
					ListTv01.setText(String.format(getString(R.string.Favorite_ItemBus),RouteName,StopName,RouteGoWhere,Mode));
				}
				
				
									

			}
			else if(Type.compareTo("Park") == 0)
			{
				convertView = View.inflate(ctx,R.layout.item_park,null);
				
				ImageView ListImg = (ImageView) convertView.findViewById(R.id.ListImg);	 

		      	TextView ListTv01 = (TextView) convertView.findViewById(R.id.ListTv01);
		    	TextView ListTv02 = (TextView) convertView.findViewById(R.id.ListTv02);
		    	TextView ListTv03 = (TextView) convertView.findViewById(R.id.ListTv03);
		      	TextView ListTv04 = (TextView) convertView.findViewById(R.id.ListTv04);
		    	TextView ListTv05 = (TextView) convertView.findViewById(R.id.ListTv05);
		    	TextView ListTv06 = (TextView) convertView.findViewById(R.id.ListTv06);
		    	
		    	// Until ParkRequest answers, the row shows the static marker and loading text in
		    	// every line.
		    	ListImg.setImageBitmap(PackImgs[3]);
		    	
		    	ListTv01.setText(oneInfo.get(2).toString());
		    	
		    	ListTv02.setText(Loading);
		    	ListTv03.setText(Loading);
		    	ListTv04.setText(Loading);
		    	
		    	ListTv05.setText(Loading);
		    	ListTv06.setText(Loading);
		    
		    	if(isMoveItem == position)
		    	{
		    		ListTv01.setText("");
		    		ListTv02.setText("");
		    		ListTv03.setText("");
		    		ListTv04.setText("");
		    		ListTv05.setText("");
		    		ListTv06.setText("");
		    	}
		    	else if(oneInfo.size() > 3)
				{
					// ParkRequest adds key 4 and up, and the layout in key 4 decides which keys
					// hold the counts.
					String ParkType = oneInfo.get(4).toString();
					
					String ParkAddr = oneInfo.get(5).toString();
					String ParkTel = oneInfo.get(6).toString();
					
					if(ParkType.compareTo("動態") == 0)
					{
						String CarAll = oneInfo.get(7).toString();
						String CarRemain = oneInfo.get(8).toString();
						
						String MotoAll = oneInfo.get(15).toString();
						// Parsed as a number so that the -9 placeholder, or any negative value,
						// hides ListTv04.
						int MotoRemain = Integer.valueOf(oneInfo.get(16).toString());
						
						ListTv02.setText(ParkItemArray[0]+CarAll+"/"+CarRemain);
						ListTv03.setText(ParkItemArray[3]+MotoAll);
						ListTv04.setText(ParkItemArray[4]+MotoRemain);
						
						ListTv05.setText(ParkItemArray[7]+ParkTel);
						ListTv06.setText(ParkItemArray[8]+ParkAddr);
						
						if(MotoRemain < 0)
			    		{
			    			ListTv04.setVisibility(View.GONE);
			    		}
			    		else
			    		{
			    			ListTv04.setVisibility(View.VISIBLE);
			    		}
						
						// A full rate such as 87% is cut at % to 87, which gives PackImgs[1]; 95
						// or more gives [0] and below 80 gives [2].
						String FullRateStr = (String) oneInfo.get(13);
						String[] FullRateStr_arr = FullRateStr.split("%");			
						int FullRate = Integer.valueOf(FullRateStr_arr[0]);
		
						if(FullRate >= 95)
						{
							ListImg.setImageBitmap(PackImgs[0]);
						}
						else if(FullRate >= 80 && FullRate < 95)
						{
							ListImg.setImageBitmap(PackImgs[1]);
						}
						else
						{
							ListImg.setImageBitmap(PackImgs[2]);
						}
					}
					else
					{
						String CarAll = (String) oneInfo.get(7);
						String MotoAll = (String) oneInfo.get(8);

						ListTv02.setText(ParkItemArray[1]+CarAll);						
						ListTv03.setText(ParkItemArray[3]+MotoAll);

						// Static rows show a fixed text in the third line instead of a count.
						ListTv04.setText(ParkItemArray[6]);
			
						ListTv05.setText(ParkItemArray[7]+ParkTel);
						ListTv06.setText(ParkItemArray[8]+ParkAddr);
						ListTv05.setVisibility(View.VISIBLE);
						ListTv06.setVisibility(View.VISIBLE);

						ListImg.setImageBitmap(PackImgs[3]);
					}
				}


			}
			else if(Type.compareTo("Bike") == 0)
			{
				convertView = View.inflate(ctx,R.layout.item_youbike,null);

		    	TextView ListTv01 = (TextView) convertView.findViewById(R.id.ListTv01);
		    	TextView ListTv02 = (TextView) convertView.findViewById(R.id.ListTv02);
		    	TextView ListTv03 = (TextView) convertView.findViewById(R.id.ListTv03);
		    	TextView ListTv04 = (TextView) convertView.findViewById(R.id.ListTv04);
		    	
		    	// Bike rows show the name first, and counts once either bike request has added key
		    	// 4 and up.
		    	ListTv01.setText(oneInfo.get(2).toString());	
		    	ListTv02.setText(Loading);
		    	ListTv03.setText(Loading);
		    	ListTv04.setVisibility(View.GONE);
		    	
		    	if(isMoveItem == position)
		    	{
		    		ListTv01.setText("");	
		    		ListTv02.setText("");
		    		ListTv03.setText("");
		    		ListTv04.setText("");
		    	
		    	}
		    	else if(oneInfo.size() > 3)
				{
		    		String CanStopped = oneInfo.get(6).toString();
					String CanBorrow = oneInfo.get(7).toString();
					
					ListTv02.setText(BikeItemArray[1] + CanBorrow);
					ListTv03.setText(BikeItemArray[2] + CanStopped);	
					
					// 依可借/可還數量選擇圖示：3 綠、2 橘(無車可借)、1 紅(無位可還)、0 灰
					int type = 3;
					// For example, CanBorrow 0 and CanStopped 4 give 3 minus 1, icon 2; both 0
					// give 3 minus 1 minus 2, icon 0.
					if( Integer.parseInt(CanBorrow) <= 0)
						type --;
					if( Integer.parseInt(CanStopped) <= 0)
						type -= 2;
					
					ImageView LstImg = (ImageView) convertView.findViewById(R.id.ListImg);	
					LstImg.setImageDrawable(bikeIcon[type]);
				}
				
			
			}
			
			// Styling shared by all kinds. Title layouts lack these image views, so findViewById
			// returns null there and the catch ends the styling for such rows.
			try
			{
				ImageView ListItemImg = (ImageView) convertView.findViewById(R.id.ListItemImg);
				ImageView ListImg = (ImageView) convertView.findViewById(R.id.ListImg);
				
				if(ListImg != null)
				{
					// Reminder rows keep ItemBitmap even in edit mode; other rows show
					// MoveItemBitmap while isMoveOpen is set.
					if(Type.compareTo("StopRemind") == 0)
						ListItemImg.setImageBitmap(ItemBitmap);
					else if(isMoveOpen)
						ListItemImg.setImageBitmap(MoveItemBitmap);
					else
						ListItemImg.setImageBitmap(ItemBitmap);
				}
				
				if(isMoveItem == position)
				{
					ListImg.setImageBitmap(null);
					ListItemImg.setImageBitmap(null);
				}
				
				if(Type.compareTo("TitleType") != 0)
				{			
					// Selection highlight; title rows keep their own background.
					if(position == isSelect)
						convertView.setBackgroundColor(getResources().getColor(R.color.bgcolor2));	
					else
						convertView.setBackgroundColor(getResources().getColor(R.color.transparent));
				}
			}
			catch(Exception ex)
			{
				
			}
			
			return convertView;
		}

		/**
		 * A first tap on a row selects it for the delete button; a second tap on the selected row
		 * opens its detail screen. Rows whose live data has not arrived show a not-loaded toast
		 * instead.
		 */
		@Override
		public void onItemClick(AdapterView<?> arg0, View arg1, int arg2,long arg3) 
		{	
			Map<Integer, Object> oneInfo =  AllInfos.get(arg2);
			String Type = oneInfo.get(1).toString();
			
			// Title rows can be selected too, but a second tap on them does nothing.
			if(isSelect != arg2)
			{
				isSelect = arg2;
				UpDate();
			}
			else
			{
				if(Type.compareTo("TitleType") != 0)
				{				
					if(Type.compareTo("Stop") == 0)
					{		
						Send_RouteStop(oneInfo);
					}
					else if(Type.compareTo("StopRemind") == 0)
					{		
						if(oneInfo.size() > 12)
							Send_OrderStop(oneInfo);
						else
							toastShowLong(getString(R.string.Data_not_loaded));
					}
					else if(Type.compareTo("Park") == 0)
					{		
						if(oneInfo.size() > 3)
						{
							String Name = oneInfo.get(2).toString();		
							String ParkType = oneInfo.get(4).toString();
							String ParkAddr = oneInfo.get(5).toString();
							String ParkTel = oneInfo.get(6).toString();
							
							String Long ;
							String Lat ;
							String ContentText ;
							String ImageType ;
							
							// Live lots send counts, hours, charge and update time; the
							// motorcycle-remaining line is left out when its value is negative.
							if(ParkType.compareTo("動態") == 0)
							{
								String CarAll = oneInfo.get(7).toString();
								String CarRemain = oneInfo.get(8).toString();
								String OpenTime = oneInfo.get(9).toString();
								String Charge = oneInfo.get(10).toString();

								String FullRateStr = oneInfo.get(13).toString();

								String UpDateTime = oneInfo.get(14).toString();
								
								String MotoAll = oneInfo.get(15).toString();
								int MotoRemain = Integer.valueOf(oneInfo.get(16).toString());

								Long = oneInfo.get(11).toString();
								Lat = oneInfo.get(12).toString();
								
								
								if(MotoRemain < 0 )
						    	{
									
									ContentText = ParkItemArray[1] + CarAll + "\n"+ 
											  ParkItemArray[2] + CarRemain + "\n"+ 
											  ParkItemArray[3] + MotoAll + "\n"+ 
											  ParkItemArray[7] + ParkTel + "\n"+ 
											  ParkItemArray[8] + ParkAddr + "\n"+ 
											  ParkItemArray[9] + OpenTime + "\n"+ 
											  ParkItemArray[10] + Charge + "\n"+ 
											  ParkItemArray[11] + UpDateTime ;	  
						    	}
								else
								{
									ContentText = ParkItemArray[1] + CarAll + "\n"+ 
											  ParkItemArray[2] + CarRemain + "\n"+ 
											  ParkItemArray[3] + MotoAll + "\n"+ 
											  ParkItemArray[4] + MotoRemain + "\n"+ 
											  ParkItemArray[7] + ParkTel + "\n"+ 
											  ParkItemArray[8] + ParkAddr + "\n"+ 
											  ParkItemArray[9] + OpenTime + "\n"+ 
											  ParkItemArray[10] + Charge + "\n"+ 
											  ParkItemArray[11] + UpDateTime ;
								}
								
								
								// Same thresholds as getView, named 3_1, 3_2 and 3_3 for the map
								// screen; static lots send 3_4 and bikes send 5.
								int FullRate = Integer.valueOf(FullRateStr.split("%")[0]);
								
								if(FullRate >= 95)
								{
									ImageType = "3_1";
								}
								else if(FullRate >= 80 && FullRate < 95)
								{
									ImageType = "3_2";
								}
								else
								{
									ImageType = "3_3";
								}
							}
							else
							{
								String CarAll = oneInfo.get(7).toString();
								String MotoAll = oneInfo.get(8).toString();
								String BikeAll = oneInfo.get(9).toString();
								String OpenTime = oneInfo.get(10).toString();
								String Charge = oneInfo.get(11).toString();

								Long = oneInfo.get(12).toString();
								Lat = oneInfo.get(13).toString();

								// Static lots have no remaining count, so -- follows
								// ParkItemArray[2].
								ContentText = ParkItemArray[1] + CarAll + "\n"+ 
										  ParkItemArray[2] + "--" + "\n"+ 
										  ParkItemArray[3] + MotoAll + "\n"+ 
										  ParkItemArray[5] + BikeAll + "\n"+ 
										  ParkItemArray[7] + ParkTel + "\n"+ 
										  ParkItemArray[8] + ParkAddr + "\n"+ 
										  ParkItemArray[9] + OpenTime + "\n"+ 
										  ParkItemArray[10] + Charge + "\n";
									 
								ImageType = "3_4";
							}
							
							Send_OneInfoMap(ImageType,Name,Long,Lat,ContentText);
						}		
						else
							toastShowLong(getString(R.string.Data_not_loaded));
					}
					else if(Type.compareTo("Bike") == 0)
					{		
						if(oneInfo.size() > 3)
						{
							String Name = oneInfo.get(2).toString();
			

							String Long = oneInfo.get(4).toString();
							String Lat = oneInfo.get(5).toString();
							
							String CanStopped = oneInfo.get(6).toString();
							String CanBorrow = oneInfo.get(7).toString();
							String Addr = oneInfo.get(8).toString();
								
							// Bike detail: bikes to borrow, free slots and address, one per line.
							String ContentText = BikeItemArray[1] + CanBorrow + "\n" + BikeItemArray[2] + CanStopped + "\n" + BikeItemArray[3] + Addr;

							Send_OneInfoMap("5",Name,Long,Lat,ContentText);
						}
						else				
							toastShowLong(getString(R.string.Data_not_loaded));
					}
					
				}
			}
		

			
		}	
    	
    }
 	
	/**
	 * Upload of the exported file. Whatever the reply, the dialog closes and ClearFavoriteDatabase
	 * runs. Only an exact Success reply shows success; any other reply, or none, shows the
	 * code-already-exists message.
	 */
	private class OutputSqlRequest extends AsyncUploadRequest
	{
		String newTmp;
		public OutputSqlRequest(String RequestStr,File UploadFile,String Key,String NewFileName)
		{	
			super(RequestStr,UploadFile,Key,NewFileName);
		}
		@Override
		public void finish(String tmp)
		{
			newTmp = tmp;
		}
		@Override
		public void updateview() 
		{
			
			mProgressDialog.dismiss();
			ClearFavoriteDatabase();
			
				
			if(newTmp != null)
			{
				if(newTmp.compareTo("Success") == 0)
				{
					toastShowLong(getString(R.string.Success));
				}
				else
				{
					toastShowLong(getString(R.string.Authentication_Already_exists));
					
				}
			}
			else
			{
				toastShowLong(getString(R.string.Authentication_Already_exists));
			}
			
		
		}
	}
	
	/**
	 * Only the exact reply False counts as a failed code. Any other reply, including none, is
	 * taken as the file address and starts the download.
	 */
	private class InputSqlRequest extends AsyncHttpRequest
	{
		public InputSqlRequest(String Url) 
		{
			super(Url);
		}

		@Override
		public void finish(String tmp) 
		{
			InputHttp = tmp;
		}

		@Override
		public void updateview() 
		{
			if(InputHttp != null && InputHttp.compareTo("False") == 0)
			{
				mProgressDialog.dismiss();
				toastShowLong(getString(R.string.Authentication_Failed));
			}
			else
			{
				IntputFavoriteSqlTask task = new IntputFavoriteSqlTask(Favorite2.this);
				task.execute();
			}
		}
	}
	
	/**
	 * NoFile ends the search and leaves the last number in the dialog for the user to confirm; no
	 * reply only closes the progress dialog.
	 */
	private class CheckAccountRequest extends AsyncHttpRequest
	{
		String newTmp;
		public CheckAccountRequest(String RequestStr)
		{	
			super(RequestStr);
		}
		@Override
		public void finish(String tmp)
		{
			newTmp = tmp;
		}
		@Override
		public void updateview() 
		{
			if(newTmp != null && newTmp.compareTo("NoFile") == 0)
			{
				mProgressDialog.dismiss();
				mHandler.removeCallbacks(CheckAccountRunnable);
			}
			else if(newTmp == null)
			{
				mProgressDialog.dismiss();
			}
			else
			{
				// Any other answer tries again at once with a new random number.
				mHandler.postDelayed(CheckAccountRunnable, 0);
			}
		}
	}
	

	/**
	 * Loads the device's stop reminders by Token and turns them into a header plus StopRemind rows
	 * in StopRemindInfos. It then appends them to AllInfos and starts the refresh loop.
	 */
	private class GetPushRemindRequest extends AsyncHttpRequest
    {	
		ArrayList<HashMap<Integer, Object>> RemindInfos = new ArrayList<HashMap<Integer, Object>>();
		HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
		
		public GetPushRemindRequest() 
		{
			super(String.format(HttpGetURL.GetUrl_Inquiry_PushData(),Token));
		}
	
		@Override
		public void finish(String tmp) 
		{		
			RemindInfos = new ArrayList<HashMap<Integer, Object>>();
			StopRemindInfos = new ArrayList<Map<Integer, Object>>();
			
			// Rows are split by &_ with row 0 skipped; fields are split by ,_ and keyed from 1.
			String[] Rows = tmp.split("\\&\\_");
			for(int i = 1; i < Rows.length; i++)
			{
				oneInfo = new HashMap<Integer, Object>();	
				String[] values = Rows[i].split("\\,\\_");
				for(int k = 0; k < values.length; k++)
				{
					
					oneInfo.put(k+1, values[k]);
				}
				RemindInfos.add(oneInfo);
			}
			
			// The header row is added only when at least one reminder exists, so no empty section
			// appears.
			if(RemindInfos.size() != 0)
			{
				Map<Integer, Object> TitleInfo = new HashMap<Integer, Object>();
		    	
				TitleInfo.put(1, "TitleType");
				TitleInfo.put(2, getString(R.string.Title_OrderStop));
				
				StopRemindInfos.add(TitleInfo);
				
				for(int i = 0; i < RemindInfos.size(); i++)
				{
					Map<Integer, Object> oneInfo = new HashMap<Integer, Object>();
					Map<Integer, Object> oneRemindInfo = RemindInfos.get(i);
					
					// Keys are rearranged. Field 12 becomes key 4, or an empty string when the row
					// is shorter, and fields 3 to 10 become keys 5 to 12. A row with 11 fields
					// therefore gets an empty key 4.
					oneInfo.put(1, "StopRemind");
					oneInfo.put(2, oneRemindInfo.get(1).toString());
					oneInfo.put(3, oneRemindInfo.get(2).toString());
					
					if(oneRemindInfo.get(12) != null)
						oneInfo.put(4, oneRemindInfo.get(12).toString());
					else
						oneInfo.put(4, "");
						
					oneInfo.put(5, oneRemindInfo.get(3).toString());
					oneInfo.put(6, oneRemindInfo.get(4).toString());
					oneInfo.put(7, oneRemindInfo.get(5).toString());
					oneInfo.put(8, oneRemindInfo.get(6).toString());
					oneInfo.put(9, oneRemindInfo.get(7).toString());
					oneInfo.put(10, oneRemindInfo.get(8).toString());
					oneInfo.put(11, oneRemindInfo.get(9).toString());
					oneInfo.put(12, oneRemindInfo.get(10).toString());
					
					StopRemindInfos.add(oneInfo);
				}
			
			}
		}

		@Override
		public void updateview() 
		{	
			// AllInfos already holds the stored favorites from SetAllDataRequest, so the reminders
			// follow them.
			AllInfos.addAll(StopRemindInfos);
			mProgressBar.setVisibility(View.GONE);
			
			// The adapter is attached only on the first response, so the list shows nothing until
			// reminders have been merged once.
			if(isFirst)
			{
				isFirst = false;
				
				DragListLv.setAdapter(editListAdapter);
				DragListLv.setOnItemClickListener(editListAdapter);
			}
			else
			{
			
				editListAdapter.UpDate();
			}
			
			if(AllInfos == null || AllInfos.size() == 0 )
			{

			}
			else
			{
				// Removing first keeps a single loop running when this runs again on resume or
				// after an import; an empty list starts no loop.
				mHandler.removeCallbacks(mRunnable);
				mHandler.postDelayed(mRunnable, 0);
			}
		}
    }
	/**
	 * Saves the dragged order of all three favorite kinds in the background, then closes mDialog;
	 * the list is not reloaded afterwards.
	 */
	private class UpDateSqlDataTask extends AsyncTask<Void, Void, Void> 
	{
		
		protected Void doInBackground(Void... arg0) 
		{	
			UpDate_allStopData();
			UpDate_allParkData();
			UpDate_allBikeData();
			
			return null;
		}

		protected void onPostExecute(Void result) 
		{
			super.onPostExecute(result);
			mDialog.dismiss();	
		}
	}
}
