/*
 * Shows live traffic speeds along one road as a list that alternates node names with link rows,
 * either for a city road or, when the RoadName extra holds a comma and a link name, for a freeway.
 * onCreate reads the extras and calls SendInformatToNext(String), which starts a SpeedRequest. The
 * request's finish parses the reply into ListInfos (city) or into the longer-lived infos list
 * (freeway), and its updateview binds ResultAdapter or FreewayAdapter and closes the progress
 * dialog. Link rows get CCTV and CMS entries looked up in two bundled CSV tables, held in static
 * _CsvDbKit fields opened on first use. Tapping a turnable node reloads the list for that road and
 * remembers the previous one in BeforeRoad; tapping a link row opens ShowCCTV, shows a CMS text
 * through CMSRequest, or asks which one when both exist.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.model.DB;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.HttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class RoadInformation extends _MainFrame{

	/**
	 * Opened lazily from R.raw.linkcctv by whichever camera lookup runs first, and kept in a
	 * static field so later instances of this activity reuse it.
	 */
	private static _CsvDbKit cctvdb = null;
	/**
	 * Same lazy pattern for the R.raw.linkcms table, which only getCMS reads.
	 */
	private static _CsvDbKit cmsdb = null;

	private ImageView TopImgView ;
	private TextView  TopText ;
	
	private ImageButton BackBtn ;
	private ImageButton Information;
	private  ListView infolist = null;		//頁面主要的列表
	
	FreewayAdapter freewayAdapter ;
	/**
	 * Freeway rows, one Info per pair of reply rows that share a Meter. It outlives each request:
	 * the first FreewayResponse fills it, and later ones only refresh speeds in place, matching
	 * rows by position.
	 */
	private ArrayList<Object> infos = new  ArrayList<Object>();
	
	ResultAdapter resultAdapter;
	/**
	 * Rows read by the click handler and ResultAdapter. City replies replace it with NodeInfo and
	 * Info objects in the order node, link, node, and so on. Freeway replies refill it with a copy
	 * of infos, so in that mode it holds only Info objects.
	 */
	private ArrayList<Object> ListInfos = new ArrayList<Object>();
	
	/**
	 * Road currently shown. In freeway mode it becomes freewayLinkname, or the field 10 of a reply
	 * row whose field 11 is "1".
	 */
	private String linkname = "";
	/**
	 * Name of the road shown before the last tap on a turnable node; the node with this name is
	 * highlighted and scrolled to.
	 */
	private String BeforeRoad = "";
	/**
	 * One-based position of the BeforeRoad node in the new list, taken as the list size right
	 * after that node was added; updateview scrolls to bfroadindex-1. It keeps its previous value
	 * when no node matches.
	 */
	private int bfroadindex = -1;
	/**
	 * Speed scale selector "0", "1" or "2" taken from the state extra; it picks both the legend
	 * image and FreewayAdapter's colour thresholds.
	 */
	String state = "0";
	
	String RoadName ;
	boolean isFreeway = false;					//判斷是否為高速公路
	/**
	 * Second comma part of RoadName; every freeway request is sent for this name, whatever road
	 * name was passed in later.
	 */
	String freewayLinkname = "";
	
	String[] listMajorRoad; 
	String[] listViaduct;
	String[] listOutsideRoad; 
	HashMap<String, String> _newCMS = new HashMap<String, String>();		//存放newcms
	
	/**
	 * Created once, by the first SendInformatToNext(String), and dismissed by updateview only
	 * after a reply yields rows.
	 */
	ProgressDialog progressDialog;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.adr11);				//再建整體的佈局面板
		CreateWidget();
		setEvent();

		// The extras must hold RoadName, because its value is split below without a null check.
		Bundle b = this.getIntent().getExtras();
		
		RoadName = b.getString("RoadName");
		//取得頁面的狀態
		if( b.getString("state") != null )
			state = b.getString("state");
		
		//從RoadName 中取出freewayLinkname
		String[] arr = RoadName.split(",");
		// Example: "RoadA,LinkB" gives RoadName "RoadA", linkname and freewayLinkname "LinkB", and
		// freeway mode. A name without a comma stays whole, and the page shows a city road.
		if( arr != null && arr.length > 1){
			RoadName = arr[0];
			linkname = arr[1];
			freewayLinkname = arr[1];
			isFreeway = true;
		}
		
		Log.v("","RoadName = "+RoadName +" linkname = " + linkname +" state = " + state );
		
		// Both adapters exist before the first request, so updateview can bind whichever one the
		// mode needs when the reply arrives.
		freewayAdapter = new FreewayAdapter(this);
		resultAdapter = new ResultAdapter(this);
		
		SendInformatToNext(RoadName);		
	}
	
	/**
	 * Builds the title bar and a full-size ListView in code inside the adr11 layout. It then hides
	 * the title image, the title bar's scroll area and the back button, and shows the info button.
	 * It must run before setEvent, which attaches listeners to infolist and Information.
	 */
	private void CreateWidget(){
		
		LinearLayout topll =  (LinearLayout) LinearLayout.inflate(this, R.layout.top11, null);			//創建上方的panel
		( (RelativeLayout) this.findViewById(R.id.toplayout)).addView(topll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		
		//創建主要的內容
		infolist = new ListView(this);
		((RelativeLayout)this.findViewById(R.id.contextlayout)).addView(infolist, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		// A transparent cache hint keeps the list's own background from flashing while it scrolls.
		this.infolist.setCacheColorHint(getResources().getColor(R.color.transparent));
		infolist.setDividerHeight(0); 			//hide the division !
		
		TopImgView =(ImageView) topll.findViewById(R.id.titleiv);	
		TopImgView.setVisibility(View.GONE);
		TopText = (TextView) topll.findViewById(R.id.titletv);
		
		((ScrollView) topll.getChildAt(1)).setVisibility(View.GONE);
		
		
		
		//最後再創建按鈕
		addBottomFunction();
		
		BackBtn = (ImageButton) this.findViewById(R.id.titleiv2);
		BackBtn.setVisibility(View.GONE);

		Information = (ImageButton) this.findViewById(R.id.titleiv3);
		Information.setVisibility(View.VISIBLE);
		
		
	}

	private void setEvent() {
		
		//資訊
		Information.setOnClickListener(new View.OnClickListener(){

			@Override
			public void onClick(View arg0) {
				ChangeToastShow();
			}
		});
		
		
		
		infolist.setOnItemClickListener(new  AdapterView.OnItemClickListener(){

			@Override
			public void onItemClick(AdapterView<?> arg0, View arg1,
					int arg2, long arg3) {
				//多一個Isturn 的判定 , 只有Isturn為true 才會做事， 若是false 直接return
				if( isFreeway == false){			//非高速公路
					// City mode: taps outside ListInfos or on a null entry are ignored.
					if (arg2 >  ListInfos.size()-1 || ListInfos.get(arg2) == null)	return ;
				}
				
				if( isFreeway ){
					Log.v("","arg2 = " + arg2);
					// FreewayAdapter shows node rows at even positions and link rows at odd ones,
					// each drawn from infos[position/2], and only link rows react. Example: a tap
					// at position 3 maps to index 1, the same Info the adapter drew there.
					if( arg2 % 2 == 0){
						return ;
					}
					arg2 /= 2; 
					Log.v("","*arg2 = " + arg2);
				}
				
				// Only city lists hold NodeInfo objects. A node reloads the page only if its
				// Isturn flag is set, and the current road is saved first so the new list can
				// highlight and scroll to it.
				if( ListInfos.get(arg2).getClass() == NodeInfo.class){
					if( ((NodeInfo)ListInfos.get(arg2)).Isturn ){
						BeforeRoad = linkname ;		//存起來上一個路名
						SendInformatToNext(((NodeInfo)ListInfos.get(arg2)).name );
					}
				}
				else{
					Info oneinfo = (Info)ListInfos.get(arg2);
					// When a link has both a camera and a CMS entry, the user picks one from the
					// CCTVorCMS items; RegionAlertDialogOnClickEvent receives the same ListInfos
					// index.
					if( oneinfo.Iscctv && oneinfo.Iscms ){
						final String[] selectItem =getResources().getStringArray(R.array.CCTVorCMS);
						AlertDialog.Builder regionlist =
							new AlertDialog.Builder(RoadInformation.this).setTitle("選擇項目").setItems(selectItem,
								new RegionAlertDialogOnClickEvent(arg2)
						);
						regionlist.show();
					}
					else{
						// With only one kind present, the action runs at once; CMSRequest uses the
						// first CMS id found for the link.
						if( oneinfo.Iscctv ){		
							SendInformatToNext(oneinfo);		
						}
						if( oneinfo.Iscms){
							CMSRequest CMS = new CMSRequest(linkname,oneinfo.cmss.get(0).get("Id"));
							CMS.start();
						}
					}
				}
			}
		});

	}

	
	//顯示路況說明圖
	private void ChangeToastShow(){
		// Shows the legend image for the current speed scale in a plain dialog. A state other than
		// "0", "1" or "2" leaves drawable at 0.
		int drawable = 0  ;
		if( state.equals("2")){
			drawable = R.drawable.roadinfo3 ;
		}else if( state.equals("1")){
			drawable = R.drawable.roadinfo2 ;		
		}else if( state.equals("0")){
			drawable = R.drawable.roadinfo1 ;		
		}
		ImageView img = new ImageView(RoadInformation.this);
		img.setImageResource(drawable);
		AlertDialog.Builder dialog = new AlertDialog.Builder(RoadInformation.this);
		dialog.setView(img);
		dialog.show();
	}	
	
	
	
	/**
	 * Loads the speed list for a road. It updates linkname and the title, chooses the request URL
	 * by mode, shows the progress dialog if none exists yet, and starts a SpeedRequest whose
	 * finish and updateview fill the list.
	 */
	private void SendInformatToNext(String selectlink){
		linkname = selectlink;
		TopText.setText(linkname);
		
		// The city URL carries the UTF-8 encoded road name plus ver=2 and the DB.lang language.
		String url = String.format(HttpGetURL._Roadspeedclass + "?phone=android&LinkName=%s&ver=2&lang="+ DB.lang, HttpRequest.UTF8EnCode(linkname));
		// Freeway mode overrides both the name and the URL. The request uses freewayLinkname,
		// inserted without encoding, so the title shows the passed name while the data comes from
		// the freeway link.
		if( isFreeway){
			linkname = freewayLinkname;
			Log.v("","RoadName = "+RoadName +" linkname = " + linkname );
			url = String.format(HttpGetURL._InterChangeRoadspeed + "?phone=android&LinkName=%s&lang="+ DB.lang, linkname);
		}
		
		
		// Only the first call shows a dialog. Later loads find the field already set, so once it
		// has been dismissed no dialog appears again.
		if( progressDialog == null){
			progressDialog = new ProgressDialog(RoadInformation.this);  
		       ///設定顯示的內容
		       progressDialog.setMessage(getResources().getString(R.string.Loading));  
		       //顯示ProgressDialog
		       progressDialog.show(); 
		}
		
	    SpeedRequest Srequest = new SpeedRequest(url);
	    Srequest.start();
	}
	
	
	
	/**
	 * Opens ShowCCTV with parallel arrays of camera locations and URLs for one link row. In
	 * freeway mode it first fetches a camera list over HTTP for SectionID2 with a blocking call,
	 * so when it is called on the main thread it reruns itself on a new thread and returns.
	 */
	private void SendInformatToNext(Info selectinfo){
		if( isFreeway && selectinfo.Iscctv && Looper.myLooper() == Looper.getMainLooper() ){
			final Info info = selectinfo;
			new Thread(){
				@Override
				public void run(){
					SendInformatToNext(info);
				}
			}.start();
			return ;
		}
		Intent intent = new Intent();   
		Bundle b = new Bundle();
		intent.setClass(this, ShowCCTV.class);

		// The arrays start sized to the cameras found in the CSV table; the freeway branch may
		// enlarge them.
		String[] CCTVLocations = new String[selectinfo.cctvs.size()];
		String[] CCTVUrls = new String[selectinfo.cctvs.size()];
		
		if( isFreeway ){
			if( selectinfo.Iscctv  ){
				Http http = new Http();
				String url = HttpGetURL._GetCCTV;
				String RequestMethod = "GET";
				String code = "routeid="+selectinfo.SectionID2;
				String r = http.getData(url, code, RequestMethod);
				Log.v("", r);

				ArrayList<String> name = new  ArrayList<String>();
				ArrayList<String> urls = new  ArrayList<String>();
				
				// Reply rows are separated by "_|" and fields by "_,"; field 1 is the name and
				// field 2 the URL. A row with fewer than three fields is dropped by the caught
				// exception.
				String[] line = r.split("\\_\\|");
				for( int i = 0 ; i <  line.length ; i++){
					String[] tmp = line[i].split("\\_\\,");
					if( tmp == null || tmp.length == 0 ) continue ; 
					try{
						name.add( tmp[1]);
						urls.add( tmp[2]);
						
					}catch( ArrayIndexOutOfBoundsException ex){ 
						//可能是所有的source 為空
					}
				}

				// Each array is sized to the larger of the two sources. Example: 3 cameras from
				// the reply and 1 from the table give 3 slots, and the loop below then overwrites
				// slot 0 with the table camera.
				CCTVLocations = new String[Math.max(name.size(), selectinfo.cctvs.size())];
				CCTVUrls = new String[Math.max(urls.size(), selectinfo.cctvs.size())];

				for( int i = 0 ; i <  name.size() ; i++)
					CCTVLocations[i] = name.get(i);
				for( int i =0 ; i < urls.size() ; i++)
					CCTVUrls[i] = urls.get(i);
			}	//end of if
		}	//end of if

		// Table cameras fill the first slots. isUseWebView takes the value of the last camera that
		// has a usewebview entry, and the extra is added only when that value is "webview".
		boolean isUseWebView = false;
		for(int x= 0 ; x < selectinfo.cctvs.size(); x++){
			HashMap<String, String> oneCCTV = selectinfo.cctvs.get(x); 
			
			CCTVLocations[x] = oneCCTV.get("Location"); 
			CCTVUrls[x] = oneCCTV.get("URL"); 
			if( oneCCTV.get("UseWebView") != null )
				isUseWebView = oneCCTV.get("UseWebView").equals("webview")?true:false ;
			
			Log.v("",oneCCTV.get("Id")+","+oneCCTV.get("Location")+","+oneCCTV.get("URL") +","+isUseWebView);
		}
		b.putStringArray("CCTVLocation", CCTVLocations);
		b.putStringArray("CCTVUrl", CCTVUrls);
		if( isUseWebView )
			b.putBoolean("UseWebView", isUseWebView);
			
		intent.putExtras(b);
		startActivity(intent);	
	}
	
	
	/**
	 * Fetches the text of one CMS entry by id and shows it in a long toast. finish keeps the
	 * second "&_"-separated part of the reply and splits it on ",_", and updateview shows fields 1
	 * and 2, so a reply without "&_" or with fewer than three fields there throws.
	 */
	private class CMSRequest extends HttpRequest
	{
		String[] _CMS;
		
	    public CMSRequest(String linkname,String CMSID) 
	    {
	        super(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/Favorites.aspx?mode=4&phone=android&poiid=%s",CMSID, UTF8EnCode(linkname),"infotxt"));
        }
        @Override
	    public void finish(String tmp )
	    {
	    	_CMS = tmp.split("&_")[1].split(",_");
	    }  
	
        @Override
    	public void updateview()
	    {
	    	Toast.makeText(RoadInformation.this, _CMS[1]+"\n"+_CMS[2], Toast.LENGTH_LONG).show();
	    }
	}
	
	
	
	/**
	 * One speed request: finish parses the reply into the lists by mode, then updateview binds or
	 * refreshes the adapter. sourcesize records the list's row count before parsing, so updateview
	 * can tell whether the city list changed size.
	 */
	private class SpeedRequest extends HttpRequest{
		private int sourcesize= 0;

		public SpeedRequest(String url) 
		{
	        super(url);
		}
		   
		@Override
		public void finish(String tmp) 
		{
			if( isFreeway )	FreewayResponse( tmp );
			else{	SpeedResponse( tmp );	}		//end of if
		}
		
		
		/**
		 * Parses a city reply split on "|". The first half of the rows, excluding the last row, is
		 * one direction and builds the list. The second half is the opposite direction and fills
		 * the speed2 side of the same Info objects in reverse order. Used fields are 0 link id, 2
		 * end node name, 3 start node name, 7 turn flag, 12 speed, 18 speed level and 19 one-way
		 * flag.
		 */
		private void SpeedResponse(String tmp){
			Log.d("_roadseped", tmp);
			
			String[] Rows = tmp.split("\\|");	//資料切成2段 前半部為北上 
			
			ArrayList<Object> tmpinfos = new  ArrayList<Object>();
			NodeInfo oneNode = new NodeInfo();
			
			if( infolist.getAdapter() != null )				//有列表
			{
				sourcesize = infolist.getCount();
			}
			
			String inttmp;
			int subindex = 0;
			try{
				//找cctv
				Log.v("","linkname = "+linkname);
				ArrayList<HashMap<String, String>> CCTVs = new ArrayList<HashMap<String, String>> ();
				
				// Example with 7 rows: (7-1)/2 = 3, so rows 0 to 2 go through this loop, rows 3 to
				// 5 through the next one, and row 6 is skipped. tmpinfos becomes node, Info, node,
				// Info, node, Info, node, which puts row i's Info at index 2i+1.
				for(int i =0; i < (Rows.length-1)/2 ; i++)		//最後一列不處理
				{
					// Stripping a leading "_" and turning ",_" into newlines lets one split yield
					// the row's fields.
					if( Rows[i].startsWith("_")) Rows[i] = Rows[i].substring(1);
					
					Rows[i] = Rows[i].replace(",_", "\n");
					String[] Values = Rows[i].split("\\n");
					Log.v("","北東 "+Values[0]+" , "+Values[1]+" , "+Values[2]);
					// Every CCTV found for the first-direction links is kept in CCTVs. The second
					// loop adds the CCTVs of its own link ids to the same list before matching.
					CCTVs.addAll(getCCTV_link_id(Values[0]));
	
					// Only the first row adds the starting node. Every row then adds its Info
					// followed by its end node, so nodes and links alternate.
					if( i == 0)
					{
						NodeInfo newnode = new NodeInfo();
						newnode.name = Values[3].substring(subindex);
						tmpinfos.add(newnode);
						if( newnode.name.compareTo( BeforeRoad ) == 0 )
						{
							bfroadindex = tmpinfos.size();
							Log.d("roadtest",BeforeRoad + bfroadindex);
						}
						
					}
					Info newinfo = new Info();
					// parseInt throws on an empty or non-numeric speed; the catch below then keeps
					// the previous ListInfos.
					newinfo.speed1 = Integer.parseInt(Values[12].substring(subindex));
					newinfo.linkid1 = Values[0];
					
					if( Values.length > 19 && Values[19].equals("1") )	newinfo.isOneWay = true;
					else						newinfo.isOneWay = false;
					
					// A missing or empty level becomes -1, which ResultAdapter draws grey without
					// a number.
					if( Values.length >= 19 && ( inttmp = Values[18].substring(subindex)).length() > 0)
					{
						newinfo.speedlevel1 = Integer.parseInt(inttmp);
					}else{
						newinfo.speedlevel1 =  -1 ;
					}
	
					getCMS(newinfo, Values[0]);
					//從cctv的關鍵字中抓到的來比對
					for(int j =0 ; j<CCTVs.size() ; j++)
					{
						HashMap<String, String> oneCCTV = CCTVs.get(j); 
						if( newinfo.linkid1.length() > 0  && oneCCTV.get("link_id").compareToIgnoreCase(newinfo.linkid1) == 0
								&& oneCCTV.get("link_id").compareToIgnoreCase(newinfo.linkid1) == 0) {
							HashMap<String, String> newCCTV = new HashMap<String, String>();
							newCCTV.put("Id", oneCCTV.get("cctv_id"));
							newCCTV.put("Location", oneCCTV.get("roadsection"));
							newCCTV.put("URL", oneCCTV.get("url"));
							newCCTV.put("UseWebView", oneCCTV.get("usewebview"));
							newinfo.cctvs.add(newCCTV);
							newinfo.Iscctv=true; 
						}
					}
					tmpinfos.add(newinfo);
					
					NodeInfo newnode = new NodeInfo();
					newnode.name = Values[2].substring(subindex);
					// A turn flag of "1" makes the end node tappable, and tapping it reloads the
					// page for that road.
					if( Values[7].substring(subindex).compareTo("1") == 0 ){
						newnode.Isturn = true;
					}
					tmpinfos.add(newnode);
					
					if( newnode.name.compareTo( BeforeRoad ) == 0 )
					{
						bfroadindex = tmpinfos.size();
						Log.d("roadtest",BeforeRoad + bfroadindex);
					}
				}
					
				// Row i's Info sits at (Rows.length-i-2)*2+1. With 7 rows, i=3 maps to 5, i=4 to 3
				// and i=5 to 1, so the opposite direction is read from the far end back. A row
				// whose target index is past the list is skipped.
				for(int i =(Rows.length-1)/2; i < Rows.length -1 ; i++)			//最後一列不處理
				{
					if( Rows[i].startsWith("_")) Rows[i] = Rows[i].substring(1);
					
					Rows[i] = Rows[i].replace(",_", "\n");
					String[] Values = Rows[i].split("\\n");
					Log.v("","南西 "+Values[0]+" , "+Values[1]+" , "+Values[2]);
					CCTVs.addAll(getCCTV_link_id(Values[0]));
					if( tmpinfos.size()-1 < (Rows.length- i -2)*2+1 ){
						continue ;
					}
					Info newinfo = (Info) tmpinfos.get((Rows.length- i -2)*2+1);
					newinfo.speed2 = Integer.parseInt(Values[12].substring(subindex));
					newinfo.linkid2 = Values[0];
					
					// Either direction can mark the link one-way; this side never clears a flag
					// set by the first loop.
					if( Values.length > 19 && Values[19].equals("1") )	newinfo.isOneWay = true;
					
					if( Values.length >= 19 && ( inttmp = Values[18].substring(subindex)).length() > 0)
					{
						newinfo.speedlevel2 = Integer.parseInt(inttmp);
					}else{
						newinfo.speedlevel2 =  -1 ;
					}
					
					//如果是左轉
					if( Values[7].substring(subindex).compareTo("1") == 0 ){
						((NodeInfo)tmpinfos.get(0)).Isturn = true;
					}
					getCMS(newinfo, Values[0]);	
					//從cctv的關鍵字中抓到的來比對
					for(int j = 0 ; j < CCTVs.size() ; j++)
					{
						HashMap<String, String> oneCCTV = CCTVs.get(j); 
						// Cameras are matched by link id against everything gathered so far. A
						// camera id already on this Info, compared without case, is not added
						// twice.
						if( newinfo.linkid2.length() > 0  && oneCCTV.get("link_id").compareToIgnoreCase(newinfo.linkid2) == 0) {
							boolean iscctvid = false;
							for(int k = 0 ; k < newinfo.cctvs.size() ; k++){
								if( oneCCTV.get("cctv_id").compareToIgnoreCase( newinfo.cctvs.get(k).get("Id"))==0 ){iscctvid = true ; break ;}
							}
							
							if( !iscctvid )
							{
								HashMap<String, String> newCCTV = new HashMap<String, String>();
								newCCTV.put("Id", oneCCTV.get("cctv_id"));
								newCCTV.put("Location", oneCCTV.get("roadsection"));
								newCCTV.put("URL", oneCCTV.get("url"));
								newCCTV.put("UseWebView", oneCCTV.get("usewebview"));
								newinfo.cctvs.add(newCCTV);
								newinfo.Iscctv=true; 
							}
						}
					}
					// On the last processed row, the turn flag decides the first node's Isturn
					// outright, overriding what earlier rows of this loop set.
					if( i == Rows.length-2)
					{
						if( Values[7].substring(subindex).compareTo("1") == 0 ){
							((NodeInfo)tmpinfos.get(0)).Isturn = true;
						}
						else{
							((NodeInfo)tmpinfos.get(0)).Isturn = false;
						}
					}
				}
				
				// The list is replaced only after the whole reply has parsed; on any exception the
				// old ListInfos and the adapter data stay.
				ListInfos = tmpinfos;
				Log.v("","finish end");
			}
			catch(IndexOutOfBoundsException ex){
				Log.e("SpeedContent_HttpRequest", "IndexOutOfBoundsException : " + ex.getMessage());
			}
			catch(Exception e) {
				Log.e("SpeedContent_HttpRequest", "Exception : " + e.getMessage());
			}
		}
		
		
		/**
		 * Parses a freeway reply into infos and copies it into ListInfos. When infos is empty, it
		 * builds one Info per pair of rows. When infos already holds rows from an earlier reply,
		 * it walks them with nodei and only overwrites Speed1 and Speed2, matching rows by
		 * position alone.
		 */
		private void  FreewayResponse( String tmp ){
			Log.v("",tmp);
		    // Rows split on "|_" and fields on ",_". Two consecutive rows with the same Meter
		    // (field 7) form one Info: the first row gives direction 1, the second gives direction
		    // 2. A row without the fields up to 10 is skipped.
		    String [] Rows=tmp.split("\\|_");
		    int rowi =0;
		    String LastMeter = "";
		    int nodei = 0;
		    
		    Info node = null;
		    if( infolist.getAdapter() != null )				//有列表
			{
				sourcesize = infolist.getCount();
			}
		    
		    ArrayList<Object> tmpinfos = new  ArrayList<Object>();
		    while(rowi<Rows.length)
			{
			  	String[] Values =Rows[rowi].split(",_");
			  	if( Values.length < 11 ){ rowi++; continue; }
			  	
			  	Integer Speed;
			  	// Field 8 is the speed; a blank value becomes -1, which FreewayAdapter shows grey
			  	// with no number.
			  	if( Values[8].trim().length() > 0 ){
	  				Speed=new Integer( Integer.parseInt(Values[8]) );
	  			}
			  	else
	  			{
	  				Speed=new Integer(-1);
	  			}
				
				// Example first reply with rows at Meter 10, 10, 25, 25: row 1 opens an Info for
				// direction 1, row 2 shares Meter 10, completes it with direction 2 and adds it,
				// and rows 3 and 4 do the same for 25.
				if( nodei >= infos.size() ){			//依里程比對是否建立新的Info，兩筆里程相同時才加入
					if(LastMeter.compareTo(Values[7])!=0 )
					{
					  	node=new Info();
					  	node.County=Values[0];
					  	node.Direction1=Values[2];
					  	node.SectionID1=Values[3];
					  	node.SectionName=Values[4];
					  	node.Meter=Values[7];
					  	node.Speed1=Speed;
					}
					else
					{
					  	node.Direction2=Values[2];
					  	node.SectionID2=Values[10];
					  	node.Speed2=Speed;
					  	
					  	infos.add(node);
					  	nodei++;
					}
				}
				else{
					 // Refresh path: the first row of a pair sets Speed1 on infos[nodei], and the
					 // second sets Speed2 and moves on.
					 node = ((Info)infos.get(nodei));
					if(LastMeter.compareTo(Values[7])!=0 )
					{
						node.Speed1=Speed;
					}
					else
					{
					  	node.Speed2=Speed;
					  	nodei++;
					}
				}
				
				// The next row compares against this value to decide whether it completes the
				// current pair. LastMeter starts empty, so the first row always opens one.
				LastMeter=Values[7];
				 
				if (Double.parseDouble("4.1") > 3.4) {

				 // Field 11 chooses the camera source. "0" adds none. "1" marks the link as having
				 // cameras and makes its field 10 the current linkname. Any other value looks
				 // cameras up in the CSV table.
				 if( Values.length >= 12){
					switch( Values[11] ){
					case "0":
						break;
					case "1":
						linkname = Values[10];
						node.Iscctv = true ;
						node.cctvlinkname =  Values[10]; //EX: 409A2N1
						break;
					default:	//去csv 當中去抓 
						if( cctvdb == null ){cctvdb = new _CsvDbKit(RoadInformation.this ,R.raw.linkcctv);} 
						// The table is queried by roadname equal to linkname, which is
						// freewayLinkname or the field 10 of the latest row whose field 11 was
						// "1".
						ArrayList<HashMap<String, String>> CCTVs = getCCTV(linkname);
						// The table's cameras of the node's own link: its first row's section.
						node.linkid1 = node.SectionID1;
						
						//從cctv的關鍵字中抓到的來比對
						node.cctvs.clear() ;
						for(int j =0 ; j<CCTVs.size() ; j++){
							HashMap<String, String> oneCCTV = CCTVs.get(j); 
							if( node.linkid1.length() > 0  && oneCCTV.get("link_id").compareToIgnoreCase(node.linkid1) == 0
									&& oneCCTV.get("link_id").compareToIgnoreCase(node.linkid1) == 0) {
								HashMap<String, String> newCCTV = new HashMap<String, String>();
								newCCTV.put("Id", oneCCTV.get("cctv_id"));
								newCCTV.put("Location", oneCCTV.get("roadsection"));
								newCCTV.put("URL", oneCCTV.get("url"));
								newCCTV.put("UseWebView", oneCCTV.get("usewebview"));
								node.cctvs.add(newCCTV);
								node.Iscctv=true; 
							}
						}
						getCMS(node, node.linkid1);
						break ;
						
					}	//end of switch
				 }
				}
		    	rowi++;
		    }	//end while 
			// ListInfos mirrors infos so that the click handler can index it with position/2.
			ListInfos.clear() ;
			ListInfos.addAll(infos);
		}

		/**
		 * Looks up rows of the linkcms table whose linkid equals the given id, and records the
		 * first row's cmsid as a CMS entry. With no match, get(0) throws and the catch leaves the
		 * Info unchanged.
		 */
		private void getCMS(Info info , String linkid){
			
			if( cmsdb == null ){cmsdb = new _CsvDbKit(RoadInformation.this ,R.raw.linkcms);} 
			ArrayList<HashMap<String, String>> CMSs = cmsdb.SelectUseHashMap(new String[]{"linkid","cmsid","location"}, "linkid='"+linkid+"'");
			try{
				HashMap<String, String> newCMS = new HashMap<String, String>();
				newCMS.put("Id",CMSs.get(0).get("cmsid").toString());
				info.cmss.add(newCMS);
				info.Iscms =true ;
			}catch(Exception ex){	}
		}
	     
	
		/**
		 * Returns camera rows whose roadname equals the given name; the freeway parser uses it.
		 */
		private ArrayList<HashMap<String, String>> getCCTV(String linkname){
			
			if( cctvdb == null ){cctvdb = new _CsvDbKit(RoadInformation.this ,R.raw.linkcctv);} 
			return cctvdb.SelectUseHashMap(new String[]{"cctv_id","link_id","roadsection","url","usewebview"}, "roadname='"+linkname+"'");
		}
		
		/**
		 * Returns camera rows for one link id; the city parser uses it.
		 */
		private ArrayList<HashMap<String, String>> getCCTV_link_id(String link_id){
			
			if( cctvdb == null ){cctvdb = new _CsvDbKit(RoadInformation.this ,R.raw.linkcctv);} 
			return cctvdb.SelectUseHashMap(new String[]{"cctv_id","link_id","roadsection","url","usewebview"}, "link_id='"+link_id+"'");
		}

		/**
		 * Runs after finish. Freeway: binds FreewayAdapter the first time, then only notifies it.
		 * City: rebinds ResultAdapter when the row count changed or no adapter is set, otherwise
		 * notifies it, then scrolls so the BeforeRoad node sits three text sizes below the top.
		 */
		@Override
		public void updateview() {
			
			if( isFreeway ){
				if( infolist.getAdapter() == null ){
	         		infolist.setAdapter(freewayAdapter);
				}else{
					freewayAdapter.updateData();				//重新updata
				}
			}else{
				if( sourcesize != ListInfos.size() || infolist.getAdapter() ==null)				//更新過的資料 還有大小要相同
				{
					infolist.setAdapter(resultAdapter);
					
				}
				else
				{
					resultAdapter.updateData();
				}
				infolist.setSelectionFromTop(bfroadindex-1, (int) getResources().getDimension(R.dimen.NormalTextSize)*3);
			}	//end of if
			
			// The dialog is dismissed only when some rows exist, so an empty or failed first reply
			// leaves it showing.
			if( (ListInfos != null && ListInfos.size()>0) || (infos != null && infos.size() >0) ){
				if (progressDialog != null && progressDialog.isShowing()) {   
					progressDialog.dismiss();   
			    } 
			}
		}
	}   // end of class 
	
	
	
	/**
	 * Draws ListInfos for city roads: NodeInfo entries become linknode rows, and Info entries
	 * become linkinfo rows with two direction arrows, speeds, a camera icon and a CMS icon.
	 */
	private class ResultAdapter extends BaseAdapter
	{
		Context ctx;
		public ResultAdapter(Context ctx) {
			this.ctx = ctx;
		}
		@Override
		public int getCount() {	return ListInfos.size(); }

		@Override
		public Object getItem(int arg0) {
			return ListInfos.get(arg0);
		}
		@Override
		public long getItemId(int arg0) {
			return arg0;
		}
		
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout baseLayout = null;
			LinearLayout sublayout = null;
			LinearLayout subsublayout = null;
			
			if (convertView == null) {
				baseLayout = new LinearLayout(ctx);
				baseLayout.setGravity(Gravity.CENTER);
				baseLayout.setPadding(0, 0, 0, 0);
			} else {
				baseLayout = (LinearLayout) convertView;
			}
			
			if( ListInfos.get(position).getClass() == NodeInfo.class)
			{
				NodeInfo oneinfo = (NodeInfo) ListInfos.get(position);
				// subsublayout is still null here, so every call clears baseLayout and inflates a
				// fresh row; convertView only supplies the outer container.
				if (subsublayout == null || subsublayout.getChildCount() != 1) {
					baseLayout.removeAllViews();
					sublayout = (LinearLayout) LinearLayout.inflate(ctx,
							R.layout.linknode, null); 
					baseLayout.addView(sublayout);
				}
				
				RelativeLayout nodelayout;
				nodelayout = (RelativeLayout) sublayout.getChildAt(0);
				
				TextView nametv = (TextView) nodelayout.getChildAt(0);
				nametv.setText(oneinfo.name);
				// The node the user came from is drawn in white on the content_1 background.
				if (oneinfo.name.compareTo(BeforeRoad) == 0) {
					nametv.setTextColor(getResources().getColor(R.color.white));
					nodelayout.setBackgroundDrawable(getResources().getDrawable(R.drawable.content_1));
				}
				else {
					nametv.setTextColor(getResources().getColor(R.color.black));
				}
			}
			else
			{
				Info oneinfo = (Info) ListInfos.get(position);
				if (subsublayout == null || subsublayout.getChildCount() != 8) {
					
					baseLayout.removeAllViews();
					
					sublayout = (LinearLayout) LinearLayout.inflate(ctx,
							R.layout.linkinfo, null);
					baseLayout.addView(sublayout);
				}
				
				// Child indexes follow the linkinfo layout: 0 camera, 1 and 2 direction-2 speed
				// and unit, 3 and 4 arrows, 5 and 6 direction-1 speed and unit, 7 CMS.
				ImageView speed1iv = (ImageView) sublayout.getChildAt(4);
				ImageView speed2iv = (ImageView) sublayout.getChildAt(3);
				TextView speed1tv = (TextView) sublayout.getChildAt(5);
				TextView speed2tv = (TextView) sublayout.getChildAt(1);
				TextView unit1tv =(TextView) sublayout.getChildAt(6);
				TextView unit2tv =(TextView) sublayout.getChildAt(2);
				
				ImageView cctvtv = (ImageView) sublayout.getChildAt(0);
				ImageView cmsiv = (ImageView) sublayout.getChildAt(7);

				
				speed1tv.setText(String.valueOf(oneinfo.speed1));
				speed2tv.setText(String.valueOf(oneinfo.speed2));
				speed1tv.setVisibility(View.VISIBLE);
				unit1tv.setVisibility(View.VISIBLE);
				// Level 0 is green, 1 yellow and 2 red. Any other value, including -1, shows a
				// grey arrow and hides the number and unit.
				if (oneinfo.speedlevel1 == 0) {
					speed1iv.setImageDrawable(getResources().getDrawable(R.drawable.up_green));
					speed1tv.setTextColor(getResources().getColor(R.color.green));
				} else if (oneinfo.speedlevel1 == 1) {
					speed1iv.setImageDrawable(getResources().getDrawable(R.drawable.up_yellow));
					speed1tv.setTextColor(getResources().getColor(R.color.yellow));
				} else if (oneinfo.speedlevel1 == 2) {
					speed1iv.setImageDrawable(getResources().getDrawable(R.drawable.up_red));
					speed1tv.setTextColor(getResources().getColor(R.color.red));
				} else {
					speed1iv.setImageDrawable(getResources().getDrawable(R.drawable.up_ash));
					speed1tv.setVisibility(View.INVISIBLE);
					unit1tv.setVisibility(View.INVISIBLE);
				}
				speed2tv.setVisibility(View.VISIBLE);
				unit2tv.setVisibility(View.VISIBLE);
				// A one-way link repeats the first arrow on the second side and hides the second
				// number.
				if( oneinfo.isOneWay){
					speed2iv.setImageDrawable(speed1iv.getDrawable());
					speed2tv.setVisibility(View.INVISIBLE);
					unit2tv.setVisibility(View.INVISIBLE);
				}
				else if( ! oneinfo.isOneWay ){
					if (oneinfo.speedlevel2 == 0) {
						speed2iv.setImageDrawable(getResources().getDrawable(R.drawable.down_green));
						speed2tv.setTextColor(getResources().getColor(R.color.green));
					} else if (oneinfo.speedlevel2 == 1) {
						speed2iv.setImageDrawable(getResources().getDrawable(R.drawable.down_yellow));
						speed2tv.setTextColor(getResources().getColor(R.color.yellow));
					} else if (oneinfo.speedlevel2 == 2) {
						speed2iv.setImageDrawable(getResources().getDrawable(R.drawable.down_red));
						speed2tv.setTextColor(getResources().getColor(R.color.red));
					} else {
						speed2iv.setImageDrawable(getResources().getDrawable(R.drawable.down_ash));
						speed2tv.setVisibility(View.INVISIBLE);
						unit2tv.setVisibility(View.INVISIBLE);
					}
				}
				
				// Icons are only hidden here; their visible state comes from the freshly inflated
				// layout.
				if (!oneinfo.Iscctv )	cctvtv.setVisibility(View.INVISIBLE);
				if( !oneinfo.Iscms )	cmsiv.setVisibility(View.INVISIBLE);
			}	//end of if
			
			return baseLayout;
		}
		
	
		public void updateData() {
			this.notifyDataSetChanged();
			}
	}
	
	/**
	 * Draws infos in freeway mode as infos.size()*2-1 rows. Even positions show the SectionName of
	 * infos[position/2], and odd ones show its speeds. Example: 3 Info objects give 5 rows: node
	 * 0, link 0, node 1, link 1, node 2. Each call inflates a new row.
	 */
	class FreewayAdapter extends BaseAdapter{
		Context ctx;

		public FreewayAdapter(Context ctx) {
			this.ctx = ctx;
		}
		@Override
		public int getCount() {
			return infos.size()*2-1 ;
		}

		@Override
		public Object getItem(int position) {
			int geti = position/2;
			return infos.get(geti);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			int kind = position%2 ;
			Info node = (Info) infos.get(position/2);
			LinearLayout ll ; 
			if( kind == 0 ){
				ll =  (LinearLayout) LinearLayout.inflate(ctx, R.layout.linknode, null);
				RelativeLayout root = (RelativeLayout) ll.getChildAt(0);
				TextView nodetv = (TextView) root.getChildAt(0);
				nodetv.setText(node.SectionName);
			}
			else{
				ll = (LinearLayout) LinearLayout.inflate(ctx, R.layout.linkinfo,null);
				ImageView CCTVImg = (ImageView) ll.getChildAt(0);
				ImageView SpeedIv2 = (ImageView) ll.getChildAt(3);
				ImageView SpeedIv1 = (ImageView) ll.getChildAt(4);
				ImageView CMSImg = (ImageView) ll.getChildAt(7);
				TextView SpeedTv2 = (TextView) ll.getChildAt(1);
				TextView SpeedTv1 = (TextView) ll.getChildAt(5);
				TextView KmTv2 = (TextView) ll.getChildAt(2);
				TextView KmTv1 = (TextView) ll.getChildAt(6);

				if( node.Iscctv )	CCTVImg.setVisibility(View.VISIBLE);
				else{ CCTVImg.setVisibility(View.INVISIBLE); }
				
				if( isFreeway && node.Iscctv ) CCTVImg.setVisibility(View.VISIBLE);
				
				if( node.Iscms )	CMSImg.setVisibility(View.VISIBLE);
				else{ CMSImg.setVisibility(View.INVISIBLE); }
				
				// Colour bands depend on state. Example, state "2": 35 is red (below 40), 55
				// orange (below 60), 75 yellow (below 80), and 80 or more green. State "1" uses 30
				// and 55 with no yellow, and state "0" uses 10 and 15. A speed of 0 or -1 is grey
				// on every scale.
				if( state.equals("2")){
					if( node.Speed1 <= 0  ){
						SpeedIv1.setImageResource(R.drawable.up_ash);
						SpeedTv1.setTextColor( getResources().getColor(R.color.gray));
					}else 	if( node.Speed1 < 40 ){
						SpeedIv1.setImageResource(R.drawable.up_red);
						SpeedTv1.setTextColor( getResources().getColor(R.color.red));
					}else 	if( node.Speed1 < 60 ){
						SpeedIv1.setImageResource(R.drawable.up_orange);
						SpeedTv1.setTextColor( getResources().getColor(R.color.orange));
					}else 	if( node.Speed1 < 80 ){
						SpeedIv1.setImageResource(R.drawable.up_yellow);
						SpeedTv1.setTextColor( getResources().getColor(R.color.yellow));
					}else {	
						SpeedIv1.setImageResource(R.drawable.up_green);
						SpeedTv1.setTextColor( getResources().getColor(R.color.green));						
					}

					if( node.Speed2 <= 0  ){
						SpeedIv2.setImageResource(R.drawable.down_ash);
						SpeedTv2.setTextColor( getResources().getColor(R.color.gray));
					}
					else if( node.Speed2 < 40 ){
						SpeedIv2.setImageResource(R.drawable.down_red);
						SpeedTv2.setTextColor( getResources().getColor(R.color.red));
					}else if( node.Speed2 < 60 ){
						SpeedIv2.setImageResource(R.drawable.down_orange);
						SpeedTv2.setTextColor( getResources().getColor(R.color.orange));
					}else if( node.Speed2 < 80 ){
						SpeedIv2.setImageResource(R.drawable.down_yellow);
						SpeedTv2.setTextColor( getResources().getColor(R.color.yellow));
					}else {	
						SpeedIv2.setImageResource(R.drawable.down_green);
						SpeedTv2.setTextColor( getResources().getColor(R.color.green));
					}
				}
				else if( state.equals("1") ){
					if( node.Speed1 <= 0  ){
						SpeedIv1.setImageResource(R.drawable.up_ash);
						SpeedTv1.setTextColor( getResources().getColor(R.color.gray));
					}else 	if( node.Speed1 < 30 ){
						SpeedIv1.setImageResource(R.drawable.up_red);
						SpeedTv1.setTextColor( getResources().getColor(R.color.red));
					}else 	if( node.Speed1 < 55 ){
						SpeedIv1.setImageResource(R.drawable.up_orange);
						SpeedTv1.setTextColor( getResources().getColor(R.color.orange));
					}else {	
						SpeedIv1.setImageResource(R.drawable.up_green);
						SpeedTv1.setTextColor( getResources().getColor(R.color.green));						
					}

					if( node.Speed2 <= 0  ){
						SpeedIv2.setImageResource(R.drawable.down_ash);
						SpeedTv2.setTextColor( getResources().getColor(R.color.gray));
					}
					else if( node.Speed2 < 30 ){
						SpeedIv2.setImageResource(R.drawable.down_red);
						SpeedTv2.setTextColor( getResources().getColor(R.color.red));
					}else if( node.Speed2 < 55 ){
						SpeedIv2.setImageResource(R.drawable.down_orange);
						SpeedTv2.setTextColor( getResources().getColor(R.color.orange));
					}else {	
						SpeedIv2.setImageResource(R.drawable.down_green);
						SpeedTv2.setTextColor( getResources().getColor(R.color.green));
					}
				}else if( state.equals("0") ){
					if( node.Speed1 <= 0  ){
						SpeedIv1.setImageResource(R.drawable.up_ash);
						SpeedTv1.setTextColor( getResources().getColor(R.color.gray));
					}else 	if( node.Speed1 < 10 ){
						SpeedIv1.setImageResource(R.drawable.up_red);
						SpeedTv1.setTextColor( getResources().getColor(R.color.red));
					}else 	if( node.Speed1 < 15 ){
						SpeedIv1.setImageResource(R.drawable.up_orange);
						SpeedTv1.setTextColor( getResources().getColor(R.color.orange));
					}else {	
						SpeedIv1.setImageResource(R.drawable.up_green);
						SpeedTv1.setTextColor( getResources().getColor(R.color.green));
					}

					if( node.Speed2 <= 0  ){
						SpeedIv2.setImageResource(R.drawable.down_ash);
						SpeedTv2.setTextColor( getResources().getColor(R.color.gray));
					}
					else if( node.Speed2 < 10 ){
						SpeedIv2.setImageResource(R.drawable.down_red);
						SpeedTv2.setTextColor( getResources().getColor(R.color.red));
					}else if( node.Speed2 < 15 ){
						SpeedIv2.setImageResource(R.drawable.down_orange);
						SpeedTv2.setTextColor( getResources().getColor(R.color.orange));
					}else {	
						SpeedIv2.setImageResource(R.drawable.down_green);
						SpeedTv2.setTextColor( getResources().getColor(R.color.green));
					}
				}
				
				//無法估計(-1)
				if( node.Speed1 > 0 ){	
					SpeedTv1.setText(node.Speed1.toString());
					SpeedTv1.setVisibility(View.VISIBLE);
					KmTv1.setVisibility(View.VISIBLE);
				}else{
					SpeedTv1.setVisibility(View.INVISIBLE);
					KmTv1.setVisibility(View.INVISIBLE);
				}
				
				if( node.Speed2 > 0 ){	
					SpeedTv2.setText(node.Speed2.toString());
					SpeedTv2.setVisibility(View.VISIBLE);
					KmTv2.setVisibility(View.VISIBLE);
				}else{
					SpeedTv2.setVisibility(View.INVISIBLE);
					KmTv2.setVisibility(View.INVISIBLE);
				}

			}
			
			return ll;
		}
		
	
		public void updateData() {
			this.notifyDataSetChanged();
		}   		
	}
	
	
	//同時有CCTV與CMS時 點選後的功能選擇
	public class RegionAlertDialogOnClickEvent implements DialogInterface.OnClickListener{
		int position ;
		public RegionAlertDialogOnClickEvent(int position){
			this.position = position;
		}
		@Override
		public void onClick(DialogInterface dialog, int which) {
	    	// which is the index in the CCTVorCMS array: 0 opens the cameras, and 1 requests the
	    	// first CMS text for the row. position is the ListInfos index passed from the click
	    	// handler.
	    	switch( which ){
		    	case 0 :	//CCTV
		    		SendInformatToNext((Info)ListInfos.get(position) );	
		    		break ;
		    	case 1 :	//CMS
		    		CMSRequest CMS = new CMSRequest(linkname, ((Info)ListInfos.get(position)).cmss.get(0).get("Id") );
		    		CMS.start();
		    		break;	
		    	default : break ;
			}	}	
	
	} 
	
	
	/**
	 * One link row. City fields are speed1 and speed2, speedlevel1 and speedlevel2 (-1 when
	 * unknown), and linkid1 and linkid2, one of each per direction. Freeway fields run from County
	 * to Speed2, with Speed1 and Speed2 at -1 until a speed is parsed. cctvs entries carry the
	 * keys Id, Location, URL and UseWebView; cmss entries carry Id.
	 */
	private class Info { 
	    int speed1 =0 ;
	    int speed2 =0;
	    int speedlevel1 = -1;
	    int speedlevel2 = -1;
	    boolean Iscctv = false;
	    boolean Iscms = false;
	    boolean isOneWay = false;
	    String linkid1 = "";
	    String linkid2 = "";
	    ArrayList<HashMap<String, String>>cctvs= new ArrayList<HashMap<String, String>>();
	    ArrayList<HashMap<String, String>>cmss= new ArrayList<HashMap<String, String>>();
	    
	    String County = "";
	    String Direction1 = "N";
	    String Direction2 = "S";
	    String SectionID1 = "";
	    String SectionID2 = "";
	    String SectionName = "";
	    String Meter = "";
	    String cctvlinkname = "";
	    Integer Speed1 = new Integer(-1);
	    Integer Speed2 = new Integer(-1);
	    
	}
	
	/**
	 * A node between two links; when Isturn is set, tapping it loads the road given by name.
	 */
	private class NodeInfo{
		boolean Isturn = false;
		String name = "";
	}	
}
