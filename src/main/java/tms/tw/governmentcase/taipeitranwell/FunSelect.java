/*
 * Home screen activity offering nine function buttons, each opening another screen; while offline
 * only the bike screen opens. On creation it builds the layout, opens the local database, reads
 * the push token and sends it through SetTokenRequest, whose reply sets the two push preference
 * fields. A CountDownTimer created in onCreate requests the marquee again every 30 seconds;
 * onResume starts it and onPause cancels it. onStart checks for a first run and for connectivity.
 * onDestroy recycles the background bitmap and uploads the log database.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.google.android.gcm.GCMRegistrar;

import java.io.File;

import tms.tw.governmentcase.taipeitranwell.infocenter.InfoCenter;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.AsyncHttpRequest;

public class FunSelect  extends MainActivity {
	private String TAG = this.getClass().getSimpleName(); 
	/**
	 * Holds the nine buttons in the order FunBtn01 to FunBtn09; CreateWidget fills every slot and
	 * SetEvent relies on none being null.
	 */
	private ImageView[] FunBtns=new ImageView[9];
	private CountDownTimer reflashTimer;
	private ProgressDialog mDialog;

	private Bitmap BgBitmap;

  	/**
  	 * Reads the extras "show" and "message": show true opens or updates a progress dialog, and
  	 * show false closes it and treats message as an uploaded count.
  	 */
  	private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() 
  	{
    	@Override
    	public void onReceive(Context context, Intent intent) 
    	{
	      	try{
	      		boolean show = false;
	      		String message="";
	      		Bundle bundle = intent.getExtras();
	      		
	      		if(bundle!=null){  
	      			show=bundle.getBoolean("show");
	      			message = bundle.getString("message");
	  			}
	      		
	      		if(show){
		      		// The dialog is created once with the receiving context and reused by later
		      		// broadcasts.
		      		if(mDialog==null){
		      			mDialog=new ProgressDialog(context);
		      		}
		      		 if(!mDialog.isShowing()){
		      			 mDialog.show();
		      		 }
		      		 mDialog.setMessage(message);
	      		}
	      		else{
	      			if ((mDialog!=null)&&(mDialog.isShowing())) {
			    		  mDialog.dismiss();
	      			}
	      			// Example: message "3" shows the upload toast with 3, while "0" shows nothing.
	      			// A missing or non-numeric message, including the empty default when there are
	      			// no extras, throws and is printed by the catch.
	      			int res = Integer.parseInt(message.toString());
	      			if(res>0){
	      				toastShowLong(String.format(getString(R.string.upload_message_ok), res+""));
	      			}
	      		}
     	}catch(Exception e) {e.printStackTrace();}
	}};
	
    protected void onCreate(Bundle savedInstanceState) {
	    super.onCreate(savedInstanceState);
	    
	    // The layout must be set before CreateWidget and SetEvent look up views.
	    setContentView(R.layout.mlayout01);

	    WriteActivityLog(this,"Home");
	    
	    CreateWidget();
		SetEvent();
		
		try {
			
			DB db = new DB(this);
			// Opens and closes the database at once; a failure is printed and start-up goes on.
			db.open().close();
			
		}
		catch (Exception e) {
			
			e.printStackTrace();
		}
		
	    // The token must be read before SetTokenRequest is built, since its URL is formatted with
	    // Token.
	    GetToken();
	    
	    SetTokenRequest setTokenRequest = new SetTokenRequest();
	    setTokenRequest.execute();
     
	  
	    _GetSqlite GSqlite=new _GetSqlite(this);
		GSqlite.CheckDatabase();
		
		//get first use message
	    setFistUseMsgView();
	    // Only creates the timer; it first runs when onResume starts it.
	    getCountBack();
    }
    
    
    //Get the Token
    private void GetToken(){
	    GCMRegistrar.checkDevice(this);
	    /**
	     * GCMRegistrar.checkDevice(Context context)
	     * Checks that the device supports GCM.
	     * If the device does not support GCM, this method issues an alert and calls finish(), after which it throws an UnsupportedOperationException.
	     */
	    GCMRegistrar.checkManifest(this);
	    /**
	     * GCMRegistrar.checkManifest(Context context)
	     * Checks that the application manifest is properly configured.
	     * It is highly recommended that applications call this method from their main activity.
	     */
	    Token = GCMRegistrar.getRegistrationId(this);/**get the token**/ 
	    
	    // register returns nothing, so Token keeps the empty value read above when onCreate builds
	    // SetTokenRequest.
	    if (Token.equals("")) {
	    GCMRegistrar.register(this, "YOUR_GCM_SENDER_ID");/**request a new token**/
	    } else {
	    LogK.d(TAG,"Already registered");
	    }
	     
	    LogK.d(TAG,"RegisteringC2DM onClick");
	    LogK.i(TAG,"Token: "+Token);
    }
  
    
    protected void onStart() {
    	super.onStart();
    	firstUseMsg();
    	
    	// The check runs on each start until one finds the device online; after that
    	// Global.isconnect is 1 and later starts skip it.
    	if(Global.isconnect==0){
    		if (isOnline()) {
    			// If the device is online but the host cannot be reached, networkWebSet handles
    			// it, and isconnect is still set to 1 below.
    			if(!networkIsAccess("www.google.com")){
    				LogK.d(TAG,"onStart()|\u7db2\u8def\u7570\u5e38\uff01");
    				networkWebSet();
    			}
    			
    			Global.isconnect=1;
    		}
    		else{
    			// Offline, networkSet runs and isconnect stays 0, so the next start checks again.
    			networkSet();
    		}
    	}
    	
    }
    protected void onDestroy() {
    	super.onDestroy();

	    // The bitmap loaded in CreateWidget is recycled here and must not be drawn afterwards.
	    BgBitmap.recycle();

		WriteAllMobile();
		
		//Upload the logfile.
	    File logfile=new File(getFilesDir()+"/Log_A.sqlite");

	    // Sends Log_A.sqlite from the app's files directory with the type and name arguments
	    // shown.
	    UploadLogRequest req=new UploadLogRequest(logfile,"Sqlite","Log.Sqlite");
    	req.execute();
    	
    }
    
	private void CreateWidget(){    	    
		setTopBar(MyMessageId.FUN);
	    // The inflated content is added to ContentLayout, filling it in both directions.
	    View Content = View.inflate(this, R.layout.ctl_funselect, null);
	    ((ViewGroup)findViewById(R.id.ContentLayout)).addView(Content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

	    // When isDirection is false, both left list layouts are hidden.
	    if(!isDirection()){
			((RelativeLayout)findViewById(R.id.LeftListLayout01)).setVisibility(View.GONE);
			((RelativeLayout)findViewById(R.id.LeftListLayout02)).setVisibility(View.GONE);
		}
	    
	    FunBtns[0]=((ImageView)findViewById(R.id.FunBtn01));
	    FunBtns[1]=((ImageView)findViewById(R.id.FunBtn02));
	    FunBtns[2]=((ImageView)findViewById(R.id.FunBtn03));
	    FunBtns[3]=((ImageView)findViewById(R.id.FunBtn04));
	    FunBtns[4]=((ImageView)findViewById(R.id.FunBtn05));
	    FunBtns[5]=((ImageView)findViewById(R.id.FunBtn06));	    
	    FunBtns[6]=((ImageView)findViewById(R.id.FunBtn07));
	    FunBtns[7]=((ImageView)findViewById(R.id.FunBtn08));
	    FunBtns[8]=((ImageView)findViewById(R.id.FunBtn09));
	    
	    // Padding is 1% of vHeight, truncated: vHeight 1920 gives 19 pixels on every side.
	    int padding= (int)(vHeight*0.01);
	    for(int i=0;i<FunBtns.length;i++){
	    	FunBtns[i].setPadding(padding, padding, padding, padding);
	    }
	    
	    BgBitmap=GetBitmap(R.drawable.bag02);
	    ((ImageView)findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
	    
	    AddMenuBtns(0);
    }
    
    protected void onPause() {
    	super.onPause();
    	// reflashTimer already exists from onCreate, which runs before onPause.
    	reflashTimer.cancel();
    }
    
    public void onResume() {
		super.onResume();
		getCountBackListener(true);
	}
    
    
    // refreshes the marquee every 30 seconds
    private void getCountBack(){
    	// 30 seconds in total with 1-second ticks that do nothing; only onFinish acts.
    	reflashTimer=new CountDownTimer(30000, 1000) {
    		public void onFinish() {

    			MarqueeRequest Request = new MarqueeRequest(0);
    			Request.execute();
    			// Restarting from onFinish repeats the refresh every 30 seconds until onPause
    			// cancels it; onResume begins a fresh 30-second wait.
    			getCountBackListener(true);

    		}
    		public void onTick(long millisUntilFinished) {

    		}
    	};
    }
    
    private void getCountBackListener(boolean countBackFlag){
    	if(countBackFlag){
    		reflashTimer.start();
    	}else{
    		reflashTimer.cancel();
    	}
    }
    
    private void SetEvent(){
    	// Must run after CreateWidget has filled FunBtns; every button shares FunBtnsClick, which
    	// tells them apart by view id.
    	for(ImageView oneIv : FunBtns){
    		oneIv.setOnClickListener(FunBtnsClick);
    	}
    } 
    
    
    View.OnClickListener FunBtnsClick = new View.OnClickListener(){

		public void onClick(View v) {
			if(isOnline()){
				
				switch (v.getId()){
				case R.id.FunBtn01:
					SendInformatToNext(BusInfo_RouteSelect_new.class);
					break;
				case R.id.FunBtn02:
					SendInformatToNext(Info_Road2.class);
					break;
				case R.id.FunBtn03:
					// Buttons 03 and 04 call inherited methods instead of starting a screen here.
					changeTo_iTaipeiParking();
					break;
				case R.id.FunBtn04:
					changeTo_TRTC();
					break;
				case R.id.FunBtn05:
					SendInformatToNext(Info_Youbike4.class);
					break;
				case R.id.FunBtn06:
					SendInformatToNext(Info_Taxi.class);
					break;
				case R.id.FunBtn07:
					SendInformatToNext(Info_Blueway.class);
					break;
				case R.id.FunBtn08:
					SendInformatToNext(Info_City.class);
					break;
				case R.id.FunBtn09:
					SendInformatToNext(InfoCenter.class);
					break;
				}
			}
			else{
				// offline: only the bike page is available
				switch(v.getId()){
				case R.id.FunBtn05:
					SendInformatToNext(Info_Youbike4.class);
					break;
				default:
					networkSet();
					break;
				}
			}
			
		}
    };
    
    private void SendInformatToNext(Class<?> newclass){
    	
    	Intent intent=new Intent();
    	intent.setClass(this, newclass);
    	// With FLAG_ACTIVITY_CLEAR_TOP, if the target is already in the task, the activities above
    	// it are finished instead of another copy being stacked.
    	intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
    	startActivity(intent);
    }
    
    // checks whether this is the first launch of the app
    private boolean firstUseMsg(){
    	String versionPrevious="";
     	String versionNow="";
    	int versionCodePrevious=0;
    	int versionCodeNow=0;
    	boolean showFirstUseMsg=false;
    	SharedPreferences settingsActivity;
    	 
	    	// If the package lookup fails, versionNow stays "" and versionCodeNow stays 0.
	    	PackageManager pm = this.getPackageManager();
	        try {
				PackageInfo pi = pm.getPackageInfo(this.getPackageName(), 0);
				
				//new APP version
				versionNow= pi.versionName;
				versionCodeNow = pi.versionCode;

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			
			// old APP version
			settingsActivity = getPreferences(0);
	        versionPrevious=settingsActivity.getString("version", "");
	        versionCodePrevious=settingsActivity.getInt("versionCode", 0);
	    	
	        //store the new version
	        SharedPreferences.Editor editor= settingsActivity.edit();
	        // The current version is stored before the comparison, so a later launch of the same
	        // version finds a non-empty value and shows nothing; a failed lookup stores "", so the
	        // next start counts as a first run again.
	        editor.putString("version", versionNow);
	        editor.putInt("versionCode", versionCodeNow);
	        editor.apply();

	        // No stored version means a first run: firstMsg 2 shows firstMsgView, 1 shows dialog,
	        // and true is returned.
	        if(versionPrevious.equals("")){

	        	if(firstMsg==2){
					firstMsgView.setVisibility(View.VISIBLE);
				}else if(firstMsg==1){
					dialog.show();
				}
	        	
	        	showFirstUseMsg=true;
	        }else if(!versionPrevious.equals(versionNow)){

	        	showFirstUseMsg=false;
	        }
    	
    	
    	return showFirstUseMsg;
    }

    private class SetTokenRequest extends AsyncHttpRequest{
    	private String TAG="FunSelect|"+getClass().getSimpleName();
    	
 		private SetTokenRequest(){
 			// The URL template from HttpGetURL is filled with Token by String.format.
 			super(String.format(HttpGetURL.GetUrl_Add_TokenData(), Token));
 		}
 		@Override
 		public void updateview(){

 		}
 		
  		@Override
 		public void finish(String tmp){
 			// Example reply "x&_1,_0": Rows is ["x","1,_0"] and values is ["1","0"], so the
 			// bulletin flag becomes "1" and the other "0". A reply with fewer than two rows or two
 			// values throws ArrayIndexOutOfBoundsException.
 			LogK.i(TAG,"\u50b3\u9001Token\u7684tmp: "+tmp);

 			// rows are separated by "&_"
 			String[] Rows = tmp.split("&_");
 			// values are separated by ",_"
 			String[] values = Rows[1].split(",_");
 			isPostPush_Bulletin=values[0];
 			isPostPush_MG=values[1];
 			
 			LogK.i(TAG,"\u662f\u5426\u63a8\u64ad\u516c\u544a\u8a0a\u606f: "+isPostPush_Bulletin);
 			LogK.i(TAG,"\u662f\u5426\u63a8\u64ad\u5e02\u653f\u65b0\u77e5: "+isPostPush_MG);
 		}
 	}
    
       
}
