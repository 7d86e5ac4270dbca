/*
 * Shows a taxi information screen. Four buttons, and a left-side list with the same four entries
 * when isDirection() is false, filter records from a local SQLite copy into ShowArray.
 * TaxiInfoAdapter draws those rows and turns a tap into a phone, web or app booking. On creation
 * the stored data version is read from Var.db, the records are loaded, and the server is asked
 * whether a newer version exists. If the reply flags one, UpdateTask downloads the database file,
 * stores the new version on success and reloads TaxiInfoArray. Records are HashMaps keyed by small
 * integers: 1 name, 2 phone, 3 web address, 4 and 5 flags, 6 area type, 8 app package and 9
 * another flag.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.util.AppUtils;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.HttpGetURL;

public class Info_Taxi extends MainActivity2 {
	private String[] TaxiItemArray;
	private ImageView TaxiImg;
	private ListView ListLv;
	private View TaxiInfoLayout,ListLayout;
	private TaxiInfoAdapter taxiInfoAdapter; 
	/**
	 * Full record list loaded from the local database; the filters copy matching entries from it
	 * into ShowArray, and SetList checks its size.
	 */
	private ArrayList<HashMap<Integer, Object>> TaxiInfoArray = new ArrayList<HashMap<Integer, Object>>();
	/**
	 * Rows that TaxiInfoAdapter reads for count, items and taps. Each selection replaces it with a
	 * fresh list before filtering, so results from earlier selections never pile up.
	 */
	private ArrayList<HashMap<Integer, Object>> ShowArray = new ArrayList<HashMap<Integer, Object>>();
	private Bitmap BgBitmap, TaxiBitmap;    
	private TextView[] TaxiInfoBtns=new TextView[4];
	/**
	 * Left-side labels, filled in AddLeft2NewsInfo in the same order as the four buttons, so
	 * positions 0 to 3 map to the same filters.
	 */
	private String[] LeftListArray=new String[4];
	private String TaxiImageUrl;
	/**
	 * Version bookkeeping: oldVar is read from Var.db before the version request is built, and
	 * isUpDate, newVar and DownloadUrl come from the server reply.
	 */
	private String isUpDate, oldVar, newVar, DownloadUrl;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(this, Info_Taxi.class);
		setContentView(R.layout.mlayout02);
		WriteActivityLog(this, "Taxi");
		//靜態文字
		this.TaxiItemArray=getResources().getStringArray(R.array.TaxiItemArray);		
		taxiInfoAdapter  = new TaxiInfoAdapter(this);
		
		//選單
		this.initMenu(5);
		this.setMenuEvent();
		
		//產生物件
		CreateWidget();
		
		//事件
		SetEvent();

        //google analytics
		sendGoogleAnalytics("計程車");
		
		//取 DB_Var裡的資料
		ReadDb_TaxiVar(this);
		// Loads whatever records the local database already holds, so the screen works before the
		// version check answers, or without it.
		TaxiInfoArray = new _GetSqlite(this).Get_AllTaxiInfo();
        // ReadDb_TaxiVar must run first, because this constructor formats oldVar into the request
        // address.
        VarRequest Request = new VarRequest();
        Request.execute();
	} 

	@Override 
	protected void onResume() {	
		super.onResume();
	}	

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Both bitmaps are created in CreateWidget and released only here.
		BgBitmap.recycle();		
	    TaxiBitmap.recycle();		
	}

//產生物件	
	private void CreateWidget(){
		// Both panels go into the same container. The button panel starts visible and the list
		// panel hidden; SetList and back swap them.
		ViewGroup ContentLayout=(ViewGroup) findViewById(R.id.ContentLayout);
		
		//產生layout選單		
		TaxiInfoLayout = View.inflate(this, R.layout.ctl_info_taxi, null);
		ContentLayout.addView(TaxiInfoLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		//產生物件		
		TaxiInfoBtns[0]=(TextView) findViewById(R.id.TaxiInfoBtn01);
		TaxiInfoBtns[1]=(TextView) findViewById(R.id.TaxiInfoBtn02);
		TaxiInfoBtns[2]=(TextView) findViewById(R.id.TaxiInfoBtn03);
		TaxiInfoBtns[3]=(TextView) findViewById(R.id.TaxiInfoBtn04);		
		
		
		//產生layout選單	
		ListLayout = View.inflate(this, R.layout.ctl_info_taxi_list, null);
		ContentLayout.addView(ListLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		ListLayout.setVisibility(View.GONE);

		//產生物件		
		ListLv=(ListView) findViewById(R.id.ListLv);
		
		// The driving icon is made visible only for the field-4 filter; every other selection
		// hides TaxiImg.
		TaxiBitmap = GetBitmap(R.drawable.icon_taxi_drive);
		TaxiImg = (ImageView) findViewById(R.id.TaxiImg);
		TaxiImg.setImageBitmap(TaxiBitmap);
				
		BgBitmap = GetBitmap(R.drawable.appbg);
		ImageView BgImg = (ImageView) findViewById(R.id.BgImg);
		BgImg.setImageBitmap(BgBitmap);

		pageTitle.setText(getString(R.string.Title_Taxi));
		
	    //選單
		this.AddMenuBtns(0);

	    //手機板的話要自行產生
	    if(!isDirection())
	    {
	    	//產生NewsInfo的左邊的LIST
	    	this.AddLeft1MenuBtns();
			//產生公告資訊的內容到左邊的List裡面
			this.AddLeft2NewsInfo();
	    }
	}
	
//	自定義按下Back之後的LIST
	@Override
	protected void back(){
		// While the list panel is showing, back returns to the button panel and restores the title
		// instead of leaving; otherwise the activity finishes.
		if(ListLayout.getVisibility() == View.VISIBLE){
			TaxiImg.setVisibility(View.GONE);
			ListLayout.setVisibility(View.GONE);
			TaxiInfoLayout.setVisibility(View.VISIBLE);	
			setTitleBarTitle(getString(R.string.Title_Taxi));
			 //google analytics
	        sendGoogleAnalytics("計程車");
		}else
			finish();
	}
	
//	按鈕事件
	private void SetEvent(){
		btnSlideBackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				back();
			}
		});
		
		// CreateWidget must have run before this, or the array entries would still be null.
		for(TextView oneIv : TaxiInfoBtns)
			oneIv.setOnClickListener(TaxiInfoBtnsClick);
	}
	
	//Btn點下去的事件
	View.OnClickListener TaxiInfoBtnsClick = new View.OnClickListener() { 
		
		@Override 
		public void onClick(View v) {
			//設定ShowArray
			ShowArray = new ArrayList<HashMap<Integer, Object>>();
			
			// Each case fills the freshly emptied ShowArray with one filter, sets icon and title,
			// then SetList shows the result. LeftListAdapter.onItemClick repeats these four cases
			// by position, without the analytics calls.
			switch(v.getId()){
			case R.id.TaxiInfoBtn01:
				WriteActivityLog(Info_Taxi.this, "Taipei Taxi Information");
				//台北計程車資訊
				GetTaxiArray02("0");
				TaxiImg.setVisibility(View.GONE);
				setTitleBarTitle(getString(R.string.Title_Taxi_Information_Taipei));
				//google analytics
				sendGoogleAnalytics("計程車_計程車資訊");
				break;
			case R.id.TaxiInfoBtn02:
				WriteActivityLog(Info_Taxi.this, "Taxi Charities");
				//計程車駕駛
				GetTaxiArray01(4);
				TaxiImg.setVisibility(View.VISIBLE);
				setTitleBarTitle(getString(R.string.Title_TaxiDrive));
				//google analytics
				sendGoogleAnalytics("計程車_酒後代駕");
				break;
			case R.id.TaxiInfoBtn03:
				WriteActivityLog(Info_Taxi.this, "Taxi Designated Driver");
				//愛心車隊
				GetTaxiArray01(5);
				TaxiImg.setVisibility(View.GONE);
				setTitleBarTitle(getString(R.string.Title_TaxiLove));
				//google analytics
				sendGoogleAnalytics("計程車_愛心車隊");
				break;
			case R.id.TaxiInfoBtn04:
				WriteActivityLog(Info_Taxi.this, "New Tatipei Taxi Information");
				//新北計程車資訊
				GetTaxiArray02("1");
				TaxiImg.setVisibility(View.GONE);
				setTitleBarTitle(getString(R.string.Title_Taxi_Information_New_Taipei));
				
				//google analytics
				sendGoogleAnalytics("計程車_新北計程車資訊");
				break;
			} 
			SetList();
		}
	};
	
	/**
	 * Last Type/VarNo row read from Var.db; key 2 holds the version string.
	 */
	HashMap<Integer, Object> TaxiVarInfo = new HashMap<Integer, Object>();
	/**
	 * Asks the server whether the "Taxi" data has a version newer than oldVar.
	 */
	private class VarRequest extends MyAsyncHttpRequest{
		public VarRequest(){
			// String.format writes a null oldVar as the text "null", which happens when
			// ReadDb_TaxiVar returned early.
			super(String.format(HttpGetURL.GetUrl_GetSQLiteVer(), "Taxi", oldVar));
			Log.d("Info_Taxi", "VarRequest");
			SetMyUserAgent();
		}
		
		@Override
		public void finish(String tmp) {
			Log.d("Info_Taxi", ""+tmp);
			// The reply is split on ",_" into update flag, new version and download address. For
			// example "1,_7,_X" gives isUpDate "1", newVar "7" and DownloadUrl "X". A reply with
			// fewer than three parts throws on the array access.
			String [] Rows=tmp.split(",_");
			isUpDate=Rows[0];
			newVar=Rows[1];
			DownloadUrl=Rows[2];

		}
		
		@Override
		public void updateview() {
			// Only a flag of exactly "1" starts the download; a null or any other flag leaves the
			// cached data as it is.
			if(isUpDate!=null)
			if(isUpDate.compareTo("1")==0)
			{
				UpdateTask task = new UpdateTask(Info_Taxi.this);
		        task.execute();
			}
		}
    }
	
	/**
	 * Downloads the database file off the main thread, then on the main thread stores the new
	 * version and reloads records. It is built only from updateview, after DownloadUrl and newVar
	 * are set.
	 */
	public class UpdateTask extends AsyncTask<Void, Void, Void> {
		Context ctx;
		private boolean downloadFailed = false;
        public UpdateTask(Context ctx) {
            this.ctx=ctx;
        }

		@Override
		protected Void doInBackground(Void... params) {
			// An exception from the download is recorded, so onPostExecute keeps the old version
			// number and the update is tried again later.
			try
			{
				MyDownFileFromWeb dff =  new MyDownFileFromWeb(Info_Taxi.this, DownloadUrl, "taxi.SQLite");
				// Downloads here, so that its result is known; all three attempts failing leaves trycount at 3.
				dff.run();
				downloadFailed = dff.trycount >= 3;
			} catch (Exception e){
				downloadFailed = true;
			}
			return null;
		}
        
        @Override
        protected void onPostExecute(final Void result) {
			// The stored version moves forward only after a good download, so a failure keeps the
			// old number and the next visit asks again.
			if(!downloadFailed)
				UpDateTaxiVar(Info_Taxi.this,newVar);
			TaxiInfoArray=new ArrayList<HashMap<Integer, Object>>();
	        // Records are reloaded whether or not the download worked; after a failure this reads
	        // the previous copy.
	        TaxiInfoArray=new _GetSqlite(Info_Taxi.this).Get_AllTaxiInfo();
			
			super.onPostExecute(result);
        }

	}
	
//	依指定欄位的旗標("1")篩選計程車資訊
	private void GetTaxiArray01(int Type){	
		// Keeps records whose field Type is exactly "1"; callers pass 4 or 5. A record missing
		// that key throws on toString.
		for(int i = 0; i<TaxiInfoArray.size(); i++){
			HashMap<Integer, Object> oneInfo = TaxiInfoArray.get(i);
			if(oneInfo.get(Type).toString().compareTo("1")==0)
			{
				ShowArray.add(oneInfo);
			}
		}
	}
	
	private void GetTaxiArray02(String Type){	
		for(int i = 0; i<TaxiInfoArray.size(); i++){ 
			HashMap<Integer, Object> oneInfo = TaxiInfoArray.get(i);
			// Field 6 is compared with the "0" or "1" passed by callers. For example, a record
			// with 6 = "1" appears only under the fourth entry.
			String isNtpcType=oneInfo.get(6).toString();
			if(isNtpcType.compareTo(Type) == 0)
			{
				ShowArray.add(oneInfo);
			}
		}
	}
	
//	設定List
	private void SetList(){
		btnSlideBackBtn.setVisibility(View.VISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);
		// The check is on the full cached list, not ShowArray, so a filter with no matches still
		// opens an empty list. An empty cache shows a toast instead.
		if(TaxiInfoArray.size() != 0){
			TaxiInfoLayout.setVisibility(View.GONE);
			ListLayout.setVisibility(View.VISIBLE);
			
			// Setting the adapter again makes the ListView read the newly built ShowArray.
			ListLv.setAdapter(taxiInfoAdapter);
			ListLv.setOnItemClickListener(taxiInfoAdapter);
		}else{
			toastShowLong(getString(R.string.Data_not_loaded));
		}
	} 
	
	/**
	 * 叫車至指定應用程式
	 * @param packageName  例如Uber的Package Name：com.ubercab
	 */
	private void getTaxiByApp(String packageName){
		// An empty package does nothing. An installed app is started through its launch intent;
		// otherwise the store page for that package is opened with ACTION_VIEW.
		if(!TextUtils.isEmpty(packageName)){
			if(AppUtils.isAppInstalled(this, packageName)){ //有安裝app
				startActivity(this.getPackageManager().getLaunchIntentForPackage(packageName));
			}else{ //沒有安裝app，直接連結至google play的該app下載頁面
				startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id="+packageName)));
			}
		}
	}
	
	
	private void getTaxiByPhone(String phone){
		if(!TextUtils.isEmpty(phone)){
			// That literal marks a record without a phone, and it shows a prompt instead of
			// dialing. ACTION_DIAL only fills in the dialer, so the user still places the call.
			if("未提供".equals(phone))
			{
				AddAlertDialog(getString(R.string.Prompt_message),getString(R.string.Taxi_Phone_Nodata),getString(R.string.Check));
			}
			else
			{
				Intent intentDial = new Intent(Intent.ACTION_DIAL,Uri.parse("tel:"+phone));
				startActivity(intentDial);
			}
		}
	}
	
	private void getTaxiByWeb(String url){
		if(!TextUtils.isEmpty(url)){
			// One fixed address opens in an outside browser; any other address opens inside
			// ShowWebView_TopImg through SendInformatToNext.
			if("https://web55688.55688.com.tw/TII_FRONTSTAGE/mainframe.aspx".equals(url)){
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://web55688.55688.com.tw/TII_FRONTSTAGE/mainframe.aspx"));
				startActivity(browserIntent);
			}else{
				SendInformatToNext(ShowWebView_TopImg.class,url);
			}
			
		}
	}
	
//	傳送資料到下一頁
	private void SendInformatToNext(Class<?> cls, String Url){
		Intent intent = new Intent();
		Bundle b=new Bundle();
		// Extras for the next screen: a title image type, the web-booking label as title, and the
		// address.
		b.putString("TitleImgTyp", "6");  
		b.putString("TitleName", TaxiItemArray[1]);  //名稱 
		b.putString("Url", Url); 
		
		intent.putExtras(b);
		intent.setClass(this, cls);
		// 加入旗標
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}
	
//	產生公告資訊的內容到左邊的List裡面
	private void AddLeft2NewsInfo(){
		// Used only on layouts where isDirection() is false; the labels must be set before the
		// list first asks for rows.
		Info_Taxi.LeftListAdapter leftListAdapter = new Info_Taxi.LeftListAdapter(this);
		LeftListArray[0]=getString(R.string.Title_Taxi_Information_Taipei);
		LeftListArray[1]=getString(R.string.Title_TaxiDrive);
		LeftListArray[2]=getString(R.string.Title_TaxiLove);
		LeftListArray[3]=getString(R.string.Title_Taxi_Information_New_Taipei);

		ListView LeftList2 = (ListView) findViewById(R.id.LeftList2);
		LeftList2.setAdapter(leftListAdapter);
		LeftList2.setOnItemClickListener(leftListAdapter);
	}

	/**
	 * Reads ShowArray from the outer activity on every call, so replacing that list and setting
	 * the adapter again is enough to show a new filter.
	 */
	private class TaxiInfoAdapter extends BaseAdapter implements android.widget.AdapterView.OnItemClickListener
	{
		Context ctx;
		int Select=-1;
		
		private TaxiInfoAdapter(Context ctx) {
			super();
			this.ctx = ctx;
		}
		
		@Override
		public int getCount() {
            return ShowArray.size();
		}
	
		@Override
		public Object getItem(int position) {
            return ShowArray.get(position);
		}
	
		@Override
		public long getItemId(int position) {
			return position;
		}
	
		@Override
		public View getView(int position, View convertView, final ViewGroup parent) {
			RelativeLayout baselayout;
			
			// Rows are reused through convertView, so every text, visibility and listener below is
			// set on each call to overwrite the previous record.
			if (convertView == null) {
				baselayout = (RelativeLayout) View.inflate(ctx,	R.layout.item_taxi2, null);
			} else {
				baselayout = (RelativeLayout) convertView;
			}
			TextView TaxiNameTv = (TextView) baselayout.findViewById(R.id.TaxiNameTv);
			ImageView ImgLove = (ImageView) baselayout.findViewById(R.id.TaxiLoveIV);
			ImageView ImgDrive = (ImageView) baselayout.findViewById(R.id.TaxiDriverIV);
			ImageView ImgIE = (ImageView) baselayout.findViewById(R.id.ImgIE);
			ImageView imgExcellent= (ImageView) baselayout.findViewById(R.id.ImgExcellent);
            HashMap<Integer, Object> oneInfo = ShowArray.get(position);
            String TaxiName=oneInfo.get(1).toString();
            // Fields 3 and 8 may be missing and default to empty, while fields 1, 4, 5 and 9 are
            // converted directly and must be present.
            Object value=oneInfo.get(3);
            String TypeIE="";
            if(value!=null)
            {
            	TypeIE=value.toString();
            }
            String TypeDrive=oneInfo.get(4).toString();
            String TypeLove=oneInfo.get(5).toString();
            String packageName="";
            value=oneInfo.get(8);
            if(value!=null)
            {
            	packageName=value.toString();
            }
            String typeExcellent=oneInfo.get(9).toString();
           
            TaxiNameTv.setText(TaxiName);
            // The web icon shows whenever an address exists. The three flag icons show only for
            // "1" and use INVISIBLE, so the row keeps its spacing.
            ImgIE.setVisibility(TypeIE.equals("")?View.INVISIBLE : View.VISIBLE);
            ImgLove.setVisibility(TypeLove.equals("1")? View.VISIBLE : View.INVISIBLE);
            ImgDrive.setVisibility(TypeDrive.equals("1")? View.VISIBLE : View.INVISIBLE);
            imgExcellent.setVisibility(typeExcellent.equals("1")? View.VISIBLE : View.INVISIBLE);
            
            final String packageNameForClick = packageName; //為了onClick使用，故需加上final
            // Tapping the flag-9 icon books through the record's app package; with no package the
            // tap does nothing.
            imgExcellent.setOnClickListener(new View.OnClickListener() {
    			@Override
    			public void onClick(View v) {
    				getTaxiByApp(packageNameForClick);
    			}
    		});
            
    		ImgIE.setTag(parent);
    		final String webUrlForClick = TypeIE; //為了onClick使用，故需加上final
    		ImgIE.setOnClickListener(new View.OnClickListener() {
    					@Override
    					public void onClick(View v) {
    						getTaxiByWeb(webUrlForClick);
    					}
    				});

			return baselayout;
		}

		@Override
        public void onItemClick(AdapterView<?> parent, View view, final int position,
                long id) {
            // Builds the booking menu from the record's non-empty channels in the fixed order
            // phone, web, app.
            HashMap<Integer, Object> oneInfo = ShowArray.get(position);
            
            final String taxiPhone = oneInfo.get(2).toString();
            Object value=oneInfo.get(3);
            String url="";
            if(value!=null)
            {
                url=value.toString();
            }

            String packageName="";
            value=oneInfo.get(8);
            if(value!=null)
            {
            	packageName=value.toString();
            }
            final String webUrl = url;
            final String appPackageName = packageName;
            final List<String> functionList = new ArrayList<String>();
            // Entries 0 to 2 of TaxiItemArray label the three channels; dialog positions shift
            // when a channel is missing.
            if(!"".equals(taxiPhone)){
            	functionList.add(TaxiItemArray[0]); //撥打電話
            }
            if(!"".equals(url)){
            	functionList.add(TaxiItemArray[1]); //網頁訂車
            }
            if(!"".equals(packageName)){
	            functionList.add(TaxiItemArray[2]); //APP訂車
            }
            // With two or more channels a choice dialog appears. With one or none the phone path
            // runs, which does nothing for an empty phone.
            if(functionList.size()>1){
				(new AlertDialog.Builder(ctx)).setTitle(getString(R.string.Title_Taxi)).
				  setItems(functionList.toArray(new String[functionList.size()]), new DialogInterface.OnClickListener() {
		                    public void onClick(DialogInterface dialog, int which) {
		                       // Positions are mapped back by label. With no phone the list is
		                       // [web, app], so 0 is web and 1 is app; with phone and app only, 1
		                       // is app. Position 2 exists only when all three channels are
		                       // present.
		                       switch(which){
		                       case 0: //撥打電話或網頁訂車
		                    	   if(TaxiItemArray[0].equals(functionList.get(which))){//撥打電話
		                    		   getTaxiByPhone(taxiPhone);
		                    	   }else{ //網頁訂車
		                    		   getTaxiByWeb(webUrl);
		                    	   }
		                    	   break;
		                       case 1: //網頁訂車或APP訂車
		                    	   if(TaxiItemArray[1].equals(functionList.get(which))){//網頁訂車
		                    		   getTaxiByWeb(webUrl);
		                    	   }else{ //APP訂車
		                    		   getTaxiByApp(appPackageName);
		                    	   }
		                    	   break;
		                       case 2: //APP訂車
		                    	   getTaxiByApp(appPackageName);
		                    	   break;
		                       }
		                    }
				  }).show();
            }else{
            	getTaxiByPhone(taxiPhone);
            }
        }
		
	}

	
	
//產生公告資訊的內容到左邊的List裡面
		public class LeftListAdapter extends BaseAdapter implements android.widget.AdapterView.OnItemClickListener
		{
			Context ctx;
			public LeftListAdapter(Context ctx) {
				super();
				this.ctx = ctx;
			}
			
			@Override
			public int getCount() {
	            // Always four rows, matching the four buttons.
	            return LeftListArray.length;
			}
		
			@Override
			public Object getItem(int position) {
	            return LeftListArray[position];
			}
		
			@Override
			public long getItemId(int position) {
				return position;
			}
			
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				RelativeLayout baselayout;
				if (convertView == null) {
					baselayout = (RelativeLayout) View.inflate(ctx,	R.layout.left_item2, null);
				} else {
					baselayout = (RelativeLayout) convertView;
				}
				
				TextView ItemTv = (TextView) baselayout.findViewById(R.id.ItemTv);
				ItemTv.setText(LeftListArray[position]);
				return baselayout;
			}

			@Override
	        public void onItemClick(AdapterView<?> parent, View view, int position,
	                long id) {
				//設定ShowArray
				ShowArray = new ArrayList<HashMap<Integer, Object>>();
				// Same filters as TaxiInfoBtnsClick, picked by row position instead of view id.
				switch(position){
				case 0:
					WriteActivityLog(Info_Taxi.this, "Taipei Taxi Information");
					//台北計程車資訊
					GetTaxiArray02("0");
					TaxiImg.setVisibility(View.GONE);
					setTitleBarTitle(getString(R.string.Title_Taxi_Information_Taipei));
					break;
				case 1:
					WriteActivityLog(Info_Taxi.this, "Taxi Charities");
					//計程車駕駛
					GetTaxiArray01(4);
					TaxiImg.setVisibility(View.VISIBLE);
					setTitleBarTitle(getString(R.string.Title_TaxiDrive));
					break;
				case 2:
					WriteActivityLog(Info_Taxi.this, "Taxi Designated Driver");
					//愛心車隊
					GetTaxiArray01(5);
					TaxiImg.setVisibility(View.GONE);
					setTitleBarTitle(getString(R.string.Title_TaxiLove));
					break;
				case 3:
					WriteActivityLog(Info_Taxi.this, "New Tatipei Taxi Information");
					//新北計程車資訊
					GetTaxiArray02("1");
					TaxiImg.setVisibility(View.GONE);
					setTitleBarTitle(getString(R.string.Title_Taxi_Information_New_Taipei));
					break;
				} 
				SetList();
	        }
		}
		
		
		/**
		 * Opens or creates Var.db, makes sure table TaxiVar exists and seeds ("Taxi","1") when it
		 * is empty, then sets oldVar from the last row read. Any exception returns early and
		 * leaves oldVar unchanged; finally closes the cursor and database on every path.
		 */
		public void ReadDb_TaxiVar(Context ctx)
		{
	    	SQLiteDatabase db=null;
	    	Cursor c=null;
			try
		    {
		    	db=ctx.openOrCreateDatabase("Var.db",ctx.MODE_PRIVATE,null);
		    	String sqlstr="CREATE TABLE IF NOT EXISTS TaxiVar (Type Text, VarNo Text);";
		    
		    	db.execSQL(sqlstr);
		    	
		    	//取回DB的資料
		    	c=db.query("TaxiVar", new String[] {"Type","VarNo"},
		    			 null, null, null, null, null); 

		    	int nSize=0;
		    	nSize=c.getCount();
		    	if(nSize==0){
			    	sqlstr=String.format("insert into TaxiVar (Type, VarNo) Values('%s','%s');","Taxi","1");
			    	db.execSQL(sqlstr);
			    	
			    	//取回DB的資料
			    	c.close();
			    	c=db.query("TaxiVar", new String[] {"Type","VarNo"},
			    			 null, null, null, null, null);
		    	}
		    	
		    	// Each pass replaces TaxiVarInfo, so after the loop it holds only the last row.
		    	for(int i=0; i<c.getCount(); i++){
    				c.moveToPosition(i);
    				
    				TaxiVarInfo = new HashMap<Integer, Object>();
    				TaxiVarInfo.put(1, c.getString(0)); //Type
    				TaxiVarInfo.put(2, c.getString(1)); //VarNo
    			}
		    	
		    	oldVar=TaxiVarInfo.get(2).toString();
		    			
		    } catch (Exception e)
		    {
		    	return;
		    } finally{
		    			if(c != null)
		    				c.close();
		    			if(db != null)
		    				db.close();
		    }
		}
		
		/**
		 * Writes the new version into Var.db and reads it back into TaxiVarInfo; oldVar itself is
		 * not changed here.
		 */
		public void UpDateTaxiVar(Context ctx,String VarNo)
		{
	    	SQLiteDatabase db=null;
	    	Cursor c=null;
			try
		    {
		    	db=ctx.openOrCreateDatabase("Var.db",ctx.MODE_PRIVATE,null);		    	
		    	
		    	// 版本號來自伺服器回應，以參數綁定寫入
		    	db.execSQL("Update TaxiVar set Type = ?, VarNo = ?;", new Object[] {"Taxi", VarNo});
		    	
		    	//取回DB的資料
		    	c=db.query("TaxiVar", new String[] {"Type","VarNo"},
		    			 null, null, null, null, null); 

		    	for(int i=0; i<c.getCount(); i++){
    				c.moveToPosition(i);
    				
    				TaxiVarInfo = new HashMap<Integer, Object>();
    				TaxiVarInfo.put(1, c.getString(0)); //Type
    				TaxiVarInfo.put(2, c.getString(1)); //VarNo
    			}
		    			
		    } catch (Exception e)
		    {
		    	// Errors are dropped here, so a failed write keeps the old stored version and the
		    	// next check offers the update again.
		    	return;
		    } finally{
		    			if(c != null)
		    				c.close();
		    			if(db != null)
		    				db.close();
		    }
		}

	
	
}
