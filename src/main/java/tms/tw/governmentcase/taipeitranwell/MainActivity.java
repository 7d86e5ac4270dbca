/*
 * Acts as a shared activity base built on GetLocation. onCreate stores and applies the language
 * setting and derives bar sizes from the screen height; the title bar, marquee bar and bottom menu
 * read those sizes later. Menu handlers move to other activities through SwitchPage, and whether
 * the current activity then finishes depends on isFinish (set by AddMenuBtns) and isAboutClick
 * (set by the About button). Marquee text is fetched asynchronously, split into parallel title,
 * text and link arrays, and shown in dialogs. Usage logs and favourites go into local SQLite
 * files, and further helpers fetch bitmaps and JSON and check connectivity.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.Settings;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.favorite.Favorite;
import tms.tw.governmentcase.taipeitranwell.infocenter.InfoCenter;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.model.DB;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.LeftList1Adapter;
import tms.tw.webkit.AsyncHttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class MainActivity extends GetLocation 
{
	/**
	 * getClass() returns the runtime class, so an instance of a subclass logs under its own simple
	 * name, not this class's name.
	 */
	private String TAG = getClass().getSimpleName();
    //============================================================================================
    //來源分類 String
    protected static String ComeType = "";
    
    //是否推播公告訊息 String
    protected static String isPostPush_Bulletin = "1";
    /**
     * Static flags shared by every instance in the process; they hold the strings "1", not
     * booleans.
     */
    protected static String isPostPush_MG ="1";

    //Token碼
    protected static String Token;

    /**
     * Road-name caches shared by all instances. The three plain arrays hold names fetched while
     * DB.lang is "cht", and the _eng arrays hold names fetched otherwise. AddLeftExpandableLv
     * refetches a set only while any array in that set is still null, so later calls reuse what is
     * here.
     */
    public static String[] ViaductStrs;
    public static String[] MajorRoadStrs;
    public static String[] OutsideRoadStrs;
    public static String[] ViaductStrs_eng;
    public static String[] MajorRoadStrs_eng;
    public static String[] OutsideRoadStrs_eng;
    //============================================================================================
    
    protected static ArrayList<HashMap<Integer, Object>> AllRealDatas = new ArrayList<HashMap<Integer,Object>>();

  //===============================================================================================================
  	//==============================================================================================================
  	//   操作尺寸 Proportion
  	//==============================================================================================================
  	protected int TopHeight;
  	/**
  	 * Bar sizes in pixels, each a fraction of the screen height computed by GetProportion; they
  	 * stay 0 until it runs, and onCreate runs it first.
  	 */
  	protected int TopEditHeight;
  	protected int TopMenuHeight;
  	protected int BottomHeight_PORTRAIT;
  	protected int BottomHeight_LANDSCAPE;
  	protected int TitleBtnPadding;
  	protected int TitleBtnPadding2;
  	
  	/**
  	 * Raw display size captured by GetProportion; every proportion above is taken from vHeight
  	 * only, never from vWidth.
  	 */
  	protected int vHeight; 
  	protected int vWidth; 
  	/**
  	 * setFistUseMsgView stores its dialog here without showing it, so the caller decides when it
  	 * appears.
  	 */
  	protected Dialog dialog;

  	//======================================================================================================

    //檢查是否有啟動字幕列
    protected static boolean isUseTopMarqueeBar = true;
    
	/**
	 * True after AddMenuBtns runs with any button id other than 0; SwitchPage then finishes this
	 * activity after starting the next one, unless isAboutClick is set.
	 */
	protected boolean isFinish;
	
	/**
	 * Set to true when the About button is used and not reset anywhere in this class, so from then
	 * on SwitchPage finishes this instance only when asked to close explicitly.
	 */
	protected boolean isAboutClick = false;
	//提示Dialog
	private AlertDialog GPSSettingDialog;
	
	private HorizontalScrollView TopScrollView;
	private Handler mHandler = new Handler();
	
	//顯示第一次使用提示字串
	protected View firstMsgView;
	/**
	 * Modes for setFistUseMsgView: MSG_DIALOG builds an AlertDialog and MSG_VIEW inflates an
	 * overlay into the content layout. firstMsg chooses between them and starts in dialog mode.
	 */
	protected final int MSG_DIALOG = 1;
	protected final int MSG_VIEW = 2;
	protected int firstMsg = MSG_DIALOG;    //1.使用Dialog   2.使用Layout
	
	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before content is added, so this call
		// must come before any content view is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE); //去除title bar

		//=============================================	
		GetProportion();   //取得相關尺寸
		//=============================================
    
		SharedPreferences settings = getSharedPreferences("SharedLang", MODE_PRIVATE);
	    // LANG is overwritten with the build's lang string on every create, so GetLang below
	    // normally reads that value back rather than an earlier choice.
	    SharedPreferences.Editor edit = settings.edit();
	    edit.putString("LANG", getString(R.string.lang));
	    edit.commit();
	    
	    //判斷語言
	    GetLang();
	}
	//==================================================================================================

	protected void GetLang()
	{
		
	  // Applies the stored LANG to the app resources: "cht" selects Locale.TAIWAN and "eng"
	  // selects Locale.ENGLISH. Any other non-empty value keeps the current locale but still
	  // pushes the configuration. An empty value is replaced by DB.lang for the next read, and the
	  // locale is not changed on this call.
	  SharedPreferences settings = getSharedPreferences("SharedLang", MODE_PRIVATE);
	  String savedLang = settings.getString("LANG","");
	  

	  Resources res = getResources();//系统资源  
	  Configuration config = res.getConfiguration();//获得设置对象 
	  	    
	  if (savedLang == null || savedLang.equals("")) 
      {
  	  		SharedPreferences.Editor edit = settings.edit();
  	  		edit.putString("LANG", DB.lang);
  	  		edit.commit();
      }
	  else
	  {
		  if(savedLang.equals("cht"))
		    config.locale = Locale.TAIWAN;   //中文繁體
		  else if(savedLang.equals("eng"))
		    config.locale = Locale.ENGLISH;   //英文
		  DisplayMetrics dm = res.getDisplayMetrics();//屏幕参数:分辨率等  
		  
		  // updateConfiguration affects strings looked up after this point; text already placed in
		  // views keeps its earlier language.
		  res.updateConfiguration(config, dm);
	  }
      savedLang = settings.getString("LANG","");	  
	}

	/**
	 * Returns false only for a tablet in landscape. A tablet in portrait or in an undefined
	 * orientation returns true. A non-tablet is locked to portrait as a side effect and also
	 * returns true.
	 */
	protected boolean isDirection()
	{
		boolean isVertical = true;
		//平板橫放
		if (isTabletDevice() && 
				((this.getResources().getConfiguration().orientation)!=Configuration.ORIENTATION_PORTRAIT) )
		{
			if((this.getResources().getConfiguration().orientation)== Configuration.ORIENTATION_LANDSCAPE)
				isVertical = false;
		}
		else if(!isTabletDevice())
		{
			setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT); 
		}
		
		return isVertical;
	}

	/**
	 * Worked example for a screen 1920 pixels high: TopHeight 149, TopEditHeight 111,
	 * TopMenuHeight 168, TitleBtnPadding 19, TitleBtnPadding2 9, BottomHeight_PORTRAIT 192 and
	 * BottomHeight_LANDSCAPE 278, since each int cast drops the fraction. heightPixels follows the
	 * orientation at call time, so in landscape it is the short side of the screen.
	 */
	protected void GetProportion()
	{
		DisplayMetrics dm = new DisplayMetrics();
		this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		vHeight = dm.heightPixels;
		vWidth = dm.widthPixels;

		TopHeight = (int) (vHeight*0.078);
		TopEditHeight = (int) (vHeight*0.058);
		TopMenuHeight = (int) (vHeight*0.088);
		TitleBtnPadding = (int) (vHeight*0.01);
		TitleBtnPadding2 = (TitleBtnPadding/2);
		BottomHeight_PORTRAIT = (int) (vHeight*0.1);
		BottomHeight_LANDSCAPE = (int) (vHeight*0.145);
		
		// Shares the portrait menu height through a static field of CommonUtil, so that field
		// holds the value from whichever activity ran GetProportion last.
		CommonUtil.height = BottomHeight_PORTRAIT;   //設定CommonUtil的底下的menu的高度	
	}
	
	//利用尺寸判斷是否為平板
	protected boolean isTabletDevice()   
	{
	  // Width and height are divided by densityDpi as ints, so each side is cut to whole inches
	  // before the diagonal is taken. For example, 1080x1920 at 480 dpi gives 2 and 4, a diagonal
	  // of about 4.47, so not a tablet; 1600x2560 at 320 dpi gives 5 and 8, about 9.43, so a
	  // tablet.
	  DisplayMetrics dm=new DisplayMetrics();
  		dm = new DisplayMetrics(); 
  		getWindowManager().getDefaultDisplay().getMetrics(dm);
  		int screenX = dm.widthPixels; 
  		int screenY = dm.heightPixels; 
  		int dpi = dm.densityDpi; 
  		float x = screenX / dpi; 
  		float y = screenY / dpi; 
  		return (Math.sqrt(x * x + y * y) >= 5.5); 
	}

	protected void checkOnline()
	{
				
	}
	
	/**
	 * Runs the system ping binary for one packet with a one-second deadline and treats exit code 0
	 * as reachable. waitFor blocks the calling thread until ping exits. Any exception, such as a
	 * missing binary, leaves the result false.
	 */
	protected boolean networkIsAccess(String ipAddress) {
        boolean isConnect = false;
        
        try {
			Runtime runtime = Runtime.getRuntime();
			Process mIpAddrProcess = runtime.exec("/system/bin/ping -c 1 -w 1 " + ipAddress);
			int mExitValue = mIpAddrProcess.waitFor();
			if (mExitValue == 0) {
				isConnect = true;
			} else {
				isConnect = false;
			}
        } catch (Exception e) {
            
        } 
        return isConnect;
	}

	
	/**
	 * Delegates to isOnline_new, which only inspects the active network reported by
	 * ConnectivityManager and sends no traffic.
	 */
	protected boolean isOnline()
	{
		return isOnline_new();
	}
	
	private boolean isOnline_new()
	{
		boolean isOk = false;
        LogK.d(TAG, "isOnline_new()|判斷是否連線");
        ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connectivityManager.getActiveNetworkInfo();
        // A network that is still connecting counts as online; having no active network at all
        // gives false.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) 
        {
            LogK.d(TAG, "isOnline_new()|網路連線正常");
    	    isOk = true;
        }
        else
        {
            LogK.w(TAG, "isOnline_new()|網路異常");
        	isOk = false; 
        }
        return isOk;
	}
	
    /**
     * Offers a shortcut into system settings: above API 10 (GINGERBREAD_MR1) it opens the general
     * settings screen, and on older releases the wireless settings screen. The negative button has
     * a null listener, so it only dismisses the dialog.
     */
    protected void networkSet() {
        LogK.d(TAG, "networkSet()|網路設定 引導至系統設定頁面");
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.Network_Error));
        builder.setMessage(getString(R.string.Open_Network));
        builder.setPositiveButton(getString(R.string.Network_Set), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (Build.VERSION.SDK_INT>Build.VERSION_CODES.GINGERBREAD_MR1) {
                    // 3.0以上打开设置界面
                	startActivity(new Intent(Settings.ACTION_SETTINGS));
                } else {
                	startActivity(new Intent(Settings.ACTION_WIRELESS_SETTINGS));
                }       
            }
        }).setNegativeButton(getString(R.string.Back), null).show();
    }
    //網路設定
    protected void networkWebSet() {
    	// Same dialog shape as networkSet, but the positive button opens a fixed web login page in
    	// whichever app handles ACTION_VIEW for that address.
    	LogK.d(TAG, "網路設定 引導至網頁頁面");
    	AlertDialog.Builder builder = new AlertDialog.Builder(this);
    	builder.setTitle(getString(R.string.Network_Error));
    	builder.setMessage(getString(R.string.Open_NetworkWeb));
    	builder.setPositiveButton(getString(R.string.Network_Set), new DialogInterface.OnClickListener() {
    		@Override
    		public void onClick(DialogInterface dialog, int which) { 
    			String url = "https://www.tpe-free.tw/tpe/tpe_login.aspx";
    			Intent ie = new Intent(Intent.ACTION_VIEW,Uri.parse(url));
    			startActivity(ie);      
    		}
    	}).setNegativeButton(getString(R.string.Back), null).show();
    }
    
    //開啟gps
    protected boolean OpenGPSSettings() 
    {
        // If either GPS or network location is enabled, this returns true at once. Otherwise it
        // shows the prompt and returns false, so callers must check again after the user comes
        // back from settings.
        LocationManager alm = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        if (alm.isProviderEnabled(LocationManager.GPS_PROVIDER) || alm.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
            return true;
        } else {
            // The dialog is built once per instance and then reused, and the isShowing check stops
            // repeated calls from stacking copies of it.
            if (this.GPSSettingDialog == null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle(getString(R.string.OpenGPS))
                .setMessage(getString(R.string.GoToOpenGPS))
                .setPositiveButton(getString(R.string.Check), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 転到GPS設定畫面
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivityForResult(intent,0);
                    }
                })
                .setNegativeButton(getString(R.string.Back), new DialogInterface.OnClickListener(){
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // 返回，不做任何事
                    }
                });
                GPSSettingDialog = builder.create();
            }
            if (!GPSSettingDialog.isShowing()) {
                GPSSettingDialog.show();
            }
        }
        return false;
    }
    
    //---------------------------------------------------------------------------------------------------------------------
    //  專案切換
    //---------------------------------------------------------------------------------------------------------------------
    //切入 iBus
    protected void changeTo_iBus()
    {
    	// Hands over to another installed app identified by PackName. If that app is installed, a
    	// confirmation launches it through its launch intent; if not, a dialog offers the store
    	// details page for the same package id.
    	String PackName = "tms.tw.governmentcase.longway";
      
    	 boolean isInstall = isAppInstalled(PackName);

     	  	if(isInstall) 
     	  	{
     	  		new AlertDialog.Builder(this)
     	  		.setTitle(R.string.app_name)
     	  		.setMessage("即將離開台北好行,進入iBus?")
     	  		.setPositiveButton("確定", 
     	  		new DialogInterface.OnClickListener() {
     	  		    @Override
     	  		    public void onClick(DialogInterface dialog, int which)
     	  		    {  
     	  	            Intent intent = getPackageManager().getLaunchIntentForPackage(PackName);
     	  	            startActivity(intent);
     	  		    }
     	  		})
     	  		.setNegativeButton("取消", 
     	  		new DialogInterface.OnClickListener() {
     	  		    @Override
     	  		    public void onClick(DialogInterface dialog, int which)
     	  		    {
     	  		     
     	  		    }
     	  		}).show();
     	  	}
     	  	else {
     	  		AlertDialog.Builder builder = new AlertDialog.Builder(this);
     	  		builder.setMessage(getString(R.string.Install_iBus));
     	  		// In this dialog the positive slot is Close and the negative slot starts the
     	  		// download, the reverse of the confirmation dialog's button order.
     	  		builder.setPositiveButton(getString(R.string.Close),new DialogInterface.OnClickListener() {
     	  		    @Override
     	  		    public void onClick(DialogInterface dialog, int which) {

     	  		    }
     	  		});
     	  		builder.setNegativeButton(getString(R.string.Go_Download),new DialogInterface.OnClickListener() {
     	  		    @Override
     	  		    public void onClick(DialogInterface dialog, int which) {
     	  		        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+PackName));
     	  		        startActivity(intent);
     	  		    }
     	  		});
     	  		builder.show();    	  		
     	  	}
    }

    //切入 iTaipeiParking
    protected void changeTo_iTaipeiParking()
    {
    	// Has three outcomes. If the app is not installed, the user is offered the download. If it
    	// is installed with versionCode 48 or higher, a confirmation starts a named activity of
    	// that package directly. If the version is older, the user chooses between opening it
    	// anyway through its launch intent (Skip) and the store page (Update).
    	String PackName = "tw.pma.parkinfo";
    	
    	String versionName = null;
      
    	 boolean isInstall = isAppInstalled(PackName);

     	  	if(isInstall) {
     	  		PackageManager pm = this.getPackageManager();
     	  		PackageInfo pi = null;

     	  		try {
     	  			// pi stays null only when the package lookup fails after isAppInstalled found
     	  			// the package; that case falls back to the same direct-activity confirmation
     	  			// used for a current version.
     	  			pi = pm.getPackageInfo(PackName, PackageManager.GET_ACTIVITIES);
     	  		} catch (PackageManager.NameNotFoundException e) {
     	  			e.printStackTrace();
     	  		}
     	  		if(pi!=null)
     	  		{
     	  			versionName = pi.versionName;
     	  			int version=pi.versionCode;
     	  			if (version >= 48)  
     	  			{
     	  		  		new AlertDialog.Builder(this).setTitle(R.string.app_name)
     	  	  	     	  		.setMessage("即將離開台北好行,進入北市好停車?")
     	  	  	     	  		.setPositiveButton("確定", 
     	  	  	     	  		new DialogInterface.OnClickListener() {
     	  	  	     	  		    @Override
     	  	  	     	  		    public void onClick(DialogInterface dialog, int which)
     	  	  	     	  		    {        
     	  	  	     	  		        Intent in = new Intent(Intent.ACTION_MAIN);
     	  	  	     	  		        // An explicit ACTION_MAIN intent naming the target class,
     	  	  	     	  		        // so it opens that specific screen instead of whatever the
     	  	  	     	  		        // launch intent points to.
     	  	  	     	  		        in.setClassName("tw.pma.parkinfo","tw.pma.parkinfo.ParkingSpaces");
     	  	  	     	  		        startActivity(in);
     	  	  	     	  		    }
     	  	  	     	  		})
     	  	  	     	  		.setNegativeButton("取消", 
     	  	  	     	  		new DialogInterface.OnClickListener() {
     	  	  	     	  		    @Override
     	  	  	     	  		    public void onClick(DialogInterface dialog, int which)
     	  	  	     	  		    {    	  	     
     	  	  	     	  		    }
     	  	  	     	  		}).show();
     	  	  	     }
     	  			else
     	  			{
     	  				AlertDialog.Builder builder = new AlertDialog.Builder(this);
     	  	  	     	builder.setMessage(getString(R.string.ITaipeiParkingIsOld));
     	  	  	     	// In this dialog Skip sits in the negative slot and Update in the positive
     	  	  	     	// one.
     	  	  	     	builder.setNegativeButton(getString(R.string.Skip),new DialogInterface.OnClickListener() {
     	  	  	     	    @Override
     	  	  	     	    public void onClick(DialogInterface dialog, int which) {
     	  	  	     	  		    
     	  	  	     	        Intent intent = getPackageManager().getLaunchIntentForPackage(PackName);
     	  	  	     	        startActivity(intent);    	      
     	  	  	     	    }
     	  	  	     	});
     	  	  	     	builder.setPositiveButton(getString(R.string.Update),new DialogInterface.OnClickListener() {
     	  	  	     	    @Override
     	  	  	     	    public void onClick(DialogInterface dialog, int which) {
     	  	  	     	        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + PackName));
     	  	  	     	        startActivity(intent);
     	  	  	     	    }
     	  	  	     	});
     	  	  	     	builder.show();
     	  			}
     	  		}
     	  		else
     	  		{
     	  		new AlertDialog.Builder(this).setTitle(R.string.app_name)
     	  		     		  		.setMessage("即將離開台北好行,進入北市好停車?")
     	  		     		  		.setPositiveButton("確定", 
     	  		     		  		new DialogInterface.OnClickListener() {
     	  		     		  		    @Override
     	  		     		  		    public void onClick(DialogInterface dialog, int which)
     	  		     		  		    {        
     	  		     		  		        Intent in = new Intent(Intent.ACTION_MAIN);
     	  		     		  		        in.setClassName("tw.pma.parkinfo","tw.pma.parkinfo.ParkingSpaces");
     	  		     		  		        startActivity(in);
     	  		     		  		    }
     	  		     		  		})
     	  		     		  		.setNegativeButton("取消", 
     	  		     		  		new DialogInterface.OnClickListener() {
     	  		     		  		    @Override
     	  		     		  		    public void onClick(DialogInterface dialog, int which)
     	  		     		  		    {    	  	     
     	  		     		  		    }
     	  		     		  		}).show();
     	  		}
     	  	}
     	  	else
     	  	{
     	  		AlertDialog.Builder builder = new AlertDialog.Builder(this);
     	  		builder.setMessage(getString(R.string.Install_iTaipeiParking));
     	  		builder.setPositiveButton(getString(R.string.Close),new DialogInterface.OnClickListener() {
     	  		    @Override
     	  		    public void onClick(DialogInterface dialog, int which) {

     	  		    }
     	  		});
     	  		builder.setNegativeButton(getString(R.string.Go_Download),new DialogInterface.OnClickListener() {
     	  		    @Override
     	  		    public void onClick(DialogInterface dialog, int which) {
     	  		        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+PackName));
     	  		        startActivity(intent);
     	  		    }
     	  		});
     	  		builder.show();
     	  	}
    }
    
  //切入 台北捷運Go
    protected void changeTo_TRTC()
    {
    	// Uses the same install check and the same confirm-or-download flow as changeTo_iBus, for
    	// a third package name.
    	String PackName = "tw.com.trtc.is.android05";
         	  	
    	boolean isInstall = isAppInstalled(PackName);

    	if(isInstall) 
    	{
    		PackageManager pm = this.getPackageManager();

    		try {
    			pm.getPackageInfo(PackName, PackageManager.GET_ACTIVITIES);
    		} catch (PackageManager.NameNotFoundException e) {
    			e.printStackTrace();
    		}
    		    
    		new AlertDialog.Builder(this).setTitle(R.string.app_name)
    		.setMessage("即將離開台北好行,進入台北捷運Go?")
    		.setPositiveButton("確定", 
    		new DialogInterface.OnClickListener() {
    		    @Override
    		    public void onClick(DialogInterface dialog, int which)
    		    {        
    	            Intent intent = getPackageManager().getLaunchIntentForPackage(PackName);
    	            startActivity(intent);
    		    }
    		})
    		.setNegativeButton("取消", 
    		new DialogInterface.OnClickListener() {
    		    @Override
    		    public void onClick(DialogInterface dialog, int which)
    		    {    	  	     
    		    }
    		}).show();    		
    	}
    	else 
    	{
    		AlertDialog.Builder builder = new AlertDialog.Builder(this);
    		builder.setMessage(getString(R.string.Install_TRTC));
    		builder.setPositiveButton(getString(R.string.Close),new DialogInterface.OnClickListener() {
    		    @Override
    		    public void onClick(DialogInterface dialog, int which) {

    		    }
    		});
    		builder.setNegativeButton(getString(R.string.Go_Download),new DialogInterface.OnClickListener() {
    		    @Override
    		    public void onClick(DialogInterface dialog, int which) {
    		        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+PackName));
    		        startActivity(intent);
    		    }
    		});
    		builder.show();
    	}
    }


	/**
	 * Scans every installed package for an exact name match and stops at the first hit; a null
	 * list or no match gives false. On recent Android releases, package visibility rules decide
	 * which other apps getInstalledPackages reports, so the result depends on what the platform
	 * lets this app see.
	 */
	protected boolean isAppInstalled(String packageName) 
	{
 	  final PackageManager packageManager = getPackageManager();
 	  List<PackageInfo> mPackageInfo=packageManager.getInstalledPackages(0);
 	  boolean flag = false;

 	  if(mPackageInfo != null)
 	  {
 	    for(int i=0;i<mPackageInfo.size();i++)
 	    {
 	        String tempName = mPackageInfo.get(i).packageName;

 	        if(tempName!=null){
 	          if(tempName.equals(packageName))
 	          {
 	           flag =true;
 	           break;
 	          }
 	        }
 	    }
 	  }
 	  return flag;
 	}


/*****************************************************************************************
 * 	方法:GetUTF8EnCode
 * 	功能:將字串的UTF-8位元組轉成以逗號分隔的數值字串
 ****************************************************************************************/
		
	public static final String GetUTF8EnCode(String tmp)
	{
        // Each UTF-8 byte is written as its unsigned decimal value followed by a comma, so the
        // result ends with a trailing comma. For example, "é" encodes to bytes -61 and -87, which
        // become "195,169,". A null tmp fails inside the try and returns an empty string.
        StringBuffer result = new StringBuffer();
		try 
		{
			byte[] a_btData = tmp.getBytes("UTF-8");
			for (int i=0;i<a_btData.length;i++)
			{
				result.append(((a_btData[i] > 0) ? ((int) a_btData[i]) : (a_btData[i]+256)) +",");
			}
		}
		catch (Exception ex) 
		{
						
		}
    		return result.toString();
	}
	
	

    /**
     * Decodes a raw resource and does not return null: an OutOfMemoryError or a failed decode
     * falls back to a 1x1 ARGB_8888 bitmap, so callers get a placeholder instead of an error.
     * inPurgeable has effect only on older Android releases and is ignored from API 21.
     */
    public Bitmap GetBitmap(int ImageId)
    {
    	Bitmap bit = null;
    	BitmapFactory.Options opt = new BitmapFactory.Options();  
    	opt.inPurgeable = true;  
    	InputStream stream = this.getResources().openRawResource(ImageId);
		try
		{
			bit = BitmapFactory.decodeStream(stream, null, opt);
		}
		catch(OutOfMemoryError error)
		{
			error.getStackTrace();
		}
    	if(bit==null)
    		bit = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
    	return bit; 
    }
    
    
    //取得得網址圖片
    public Bitmap GetBitmapURL(String imgurl)
    {
    	// Returns null if the URL is malformed, the connection fails, the decode runs out of
    	// memory or the body is not an image. It does blocking network I/O, so it must run off the
    	// main thread, as it does inside downloadRouteMap.
    	Bitmap myBitmap = null;
    	try {
    	    URL url = new URL(imgurl);
    	    HttpURLConnection connection = (HttpURLConnection) url.openConnection();
    	    connection.setDoInput(true);
    	    connection.connect();
    	    InputStream input = connection.getInputStream();
    		try
			{
    	    	myBitmap = BitmapFactory.decodeStream(input);
			}
			catch(OutOfMemoryError error)
			{
	            error.getStackTrace();
			}
    	    input.close();
    	} catch (MalformedURLException e) {
    	    e.printStackTrace();
    	} catch (IOException e) {
    	    e.printStackTrace();
    	}
 
    	return myBitmap; 
    }
	
  
  	//儲存Bitmap
  	public String ImageSave(Bitmap bit, String dir, String filename)
  	{
  		Bitmap bitmap = bit;
  		// The full path is built by plain string concatenation, so dir must end with a separator;
  		// downloadRouteMap passes a directory with File.separator already appended.
  		File f = new File(dir);
  		String s = dir + filename;

  		if (f != null && !f.exists()) {
  			f.mkdirs();
  		}

  		File f1 = new File(s);
  		try {
  			FileOutputStream bos = new FileOutputStream(f1);
  			// Writes JPEG at quality 80 whatever extension the file name has, then recycles the
  			// bitmap, so the caller must not draw it afterwards. On success it returns the full
  			// path; any failure, including a null bitmap, returns null.
  			bitmap.compress(Bitmap.CompressFormat.JPEG, 80, bos);
  			bos.flush();
  			bos.close();
  			bitmap.recycle();
    		return s;
  		} catch (FileNotFoundException e) {
  			e.printStackTrace();
  		} catch (IOException e) {
  			e.printStackTrace();
  		} catch (NullPointerException e) {
  			e.printStackTrace();
  		} catch (Exception e) {
  			e.printStackTrace();
  		}
        return null;
  	}
	
    
	
	/**
	 * Shows an informational dialog with one button whose listener is empty, so pressing it only
	 * dismisses the dialog.
	 */
	public void AddAlertDialog(String Title, String Message, String Positive) 
	{
		new AlertDialog.Builder(this)
		.setTitle(Title) // 設置對話方塊標題  
		.setMessage(Message) //設置對話方塊信息  
		.setPositiveButton(Positive, new DialogInterface.OnClickListener() //對話方塊增加按鈕  
		{  
			@Override  
			public void onClick(DialogInterface dialog, int which) //按鈕事件
			{  

			}  
		})
		.show();
	}
	
	/**
	 * Builds exactly the same dialog as AddAlertDialog.
	 */
	public void AddHelpDialog(String Title, String Message, String Positive) 
	{
		new AlertDialog.Builder(this)
		.setTitle(Title) // 設置對話方塊標題  
		.setMessage(Message) //設置對話方塊信息  
		.setPositiveButton(Positive, new DialogInterface.OnClickListener() //對話方塊增加按鈕  
		{  
			@Override  
			public void onClick(DialogInterface dialog, int which) //按鈕事件
			{  

			}  
		})
		.show();
	}

	//=====================================================================================
	//  字幕列  
	//=====================================================================================

	public void setTopBar(MyMessageId myMessage)
	{
		// Passes the enum's declared index to the marquee request; for MyMessageId the index
		// matches the declaration order.
		this.AddTopMarqueeBar(myMessage.getIndex());
	}

    //字幕列
    private void AddTopMarqueeBar(int id)
    {
    	// isUseTopMarqueeBar is static, so turning it off suppresses the bar in every activity of
    	// the process.
    	if(isUseTopMarqueeBar)
    	{
	    	try
	    	{
				View TopMarqueeBar = View.inflate(this, R.layout.top_marquee2, null);
		        ViewGroup TopLayout01 = (ViewGroup)this.findViewById(R.id.TopLayout01);
				// The bar is added to TopLayout01 of the current content view, so setContentView
				// must have run before setTopBar. A missing layout raises an exception that the
				// catch below only logs.
				TopLayout01.addView(TopMarqueeBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TopMenuHeight));        
				
		    	marqueeTv = (TextView)this.findViewById(R.id.MarqueeTv);
		    	marqueeTv.setText("");
		    	
				// Reuses the text this instance already parsed when it is longer than six
				// characters, the length of the marker string compared against; otherwise it
				// fetches the text again.
				if(title != null && title.length() > "@error".length())
				{
					setMarqueeTv();
				}
				else
				{
					// The id is handed to HttpGetURL.GetUrl_Marquee to build the request address.
					MarqueeRequest Request = new MarqueeRequest(id);
					Request.execute();
				}
	    	}
	    	catch(Exception ex)
	    	{
	    		ex.printStackTrace();
	    	}
    	}
    }

    /**
     * Category codes for the marquee request; each constant carries an explicit index from 0 to 9,
     * which getIndex returns.
     */
    public enum MyMessageId {
        FUN(0),
        BUS(1),
        ROAD(2),
        PARKING(3),
        MRT(4),
        YOUBIKE(5),
        TAXI(6),
        BLUEWAY(7),
        CITY(8),
        NEWS(9);

        // 定義私有變數
        private int index;

        private MyMessageId(int idx) {
            this.index = idx;
        }

        public int getIndex() {
            return this.index;
        }
    }

    //顯示公告訊息
    protected class MarqueeRequest extends AsyncHttpRequest
    {
    	private String TAG = "MainActivity|" + getClass().getSimpleName();
    	String Marquee = "";
    	public MarqueeRequest() {
			// The no-argument form builds its address without a category id.
			super(HttpGetURL.GetUrl_Marquee()); 
		}
    	public MarqueeRequest(int id) {
    		super(HttpGetURL.GetUrl_Marquee(id));
    	}
    	@Override
    	public void finish(String tmp) 
    	{
    		// Turns the raw response into one string in which each non-blank item is prefixed by
    		// ◎. Items are separated by |_ and trimmed, and in English mode full-width periods are
    		// removed first. A response starting with "null" or with the separator itself is
    		// replaced by the localized marquee title. For example, "T1,_Body,_L1|_ T2 " becomes
    		// "◎T1,_Body,_L1◎T2".
    		if(tmp.startsWith("null") || tmp.startsWith("\\|_"))
    		{
    			Marquee = getString(R.string.MarqueeTitle);
    		}
    		else
    		{
    			if(DB.lang.compareTo("eng") == 0)   //英文介面去掉全形句號
    			{
    				tmp = tmp.replace("。", "");
    			}

    			String[] Values = tmp.split("\\|_");

                for (String oneValue : Values) {
                    if (oneValue.trim().length() > 0) {
                        Marquee = Marquee + "◎" + oneValue.trim();
                    }
                }
    		}
    	}
    	@Override
    	public void updateview() 
    	{
			// Records a Marquee entry in the usage log, then passes the string built in finish to
			// splitMsgData, which fills the arrays and the bar text.
			WriteActivityLog(MainActivity.this, "Marquee");
			
			MainActivity.this.splitMsgData(this.Marquee);
    	}
    }
    /**
     * Multiline bar text built by splitMsgData; AddTopMarqueeBar also checks it as a cache before
     * fetching again.
     */
    private String title = "";
    private TextView marqueeTv;
    /**
     * Splits the ◎-joined string back into items and drops the empty leading piece. It then splits
     * each item on ,_ into parallel title, text and link arrays. Continuing the example,
     * "◎T1,_Body,_L1◎T2" gives titles T1 and T2, texts Body and empty, links L1 and empty, and
     * title "◎T1\n◎T2".
     */
    private void splitMsgData(String Marquee)
    {
		String[] Msg = Marquee.split("◎");
		if(Msg != null && Msg.length > 0)
		{ 
			ArrayList<String> arr = new ArrayList<String>();
			for(String str : Msg)
			{
				if(!str.equals("")) arr.add(str);
			}
			Msg = new String[arr.size()];
			for(int i=0; i<Msg.length; i++)
			{
				Msg[i]  = arr.get(i).toString();
			}
			
			Msg_Title = new String[Msg.length];
			Msg_Txt = new String[Msg.length];
			Msg_Link = new String[Msg.length];
			for(int i=0; i<Msg.length; i++)
			{
				String[] parts = Msg[i].split(",_");
				if(parts != null && parts.length > 0)
				{
					Msg_Title[i] = parts[0];
					// A missing third part leaves only the link empty, while a missing second part
					// empties both text and link.
					if(parts.length > 1)
					{
						Msg_Txt[i] = parts[1];
						Msg_Link[i] = (parts.length > 2) ? parts[2] : "";
					}
					else
					{
						Msg_Txt[i] = "";
						Msg_Link[i] = "";
					}
				}
				else
				{
					Msg_Title[i] = "";
					Msg_Txt[i] = "";
					Msg_Link[i] = "";
				}
			}
			
			// If every item was empty the arrays have length 0, and title keeps whatever value it
			// held before.
			if(Msg_Title.length > 0)
				title = "◎" + Msg_Title[0];
			for(int i=1; i<Msg_Title.length; i++)
			{
				title += "\n◎" + Msg_Title[i];
			}
		}
		
		setMarqueeTv();
    }
    /**
     * Parallel arrays indexed by message position; showMessageDialog relies on all three having
     * the same length.
     */
    private String[] Msg_Title;
    private String[] Msg_Txt;
    private String[] Msg_Link;
    private void setMarqueeTv()
    {
    	// Reads marqueeTv, so AddTopMarqueeBar must already have found the view; a tap then opens
    	// the list of message titles.
    	marqueeTv.setText(title);
		marqueeTv.requestFocus();
		marqueeTv.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showMessageDialog();
			}
		});
    }
    private void showMessageDialog()
    {
		AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
		dialog.setTitle(getString(R.string.MarqueeTitle));
		// The list shows Msg_Title, and the chosen index picks the matching entries of Msg_Txt and
		// Msg_Link.
		dialog.setItems(Msg_Title, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				showMessageDialog(Msg_Title[which], Msg_Txt[which], Msg_Link[which]);
			}
		});
		dialog.show();
    }
    private void showMessageDialog(String Title, String Txt, String Link)
    {
    	try
    	{
			// Shows one message in a custom layout: the text, or the title when the text is empty,
			// plus a link view that is hidden when there is no link. Any exception while building
			// the dialog is swallowed, and then no dialog appears.
			RelativeLayout AlertMarquee = (RelativeLayout)View.inflate(this, R.layout.ctl_alert_marquee, null);
			TextView MarqueeContentTv = (TextView)AlertMarquee.findViewById(R.id.MarqueeContentTv);
			
			TextView MarqueeLinkTv = (TextView)AlertMarquee.findViewById(R.id.MarqueeLinkTv);
			
			if(Txt.compareTo("") == 0)
			{
				MarqueeContentTv.setText(Title);
			}
			else
			{
				MarqueeContentTv.setText(Txt);
			}
			
			if(Link.compareTo("") == 0)
			{
				MarqueeLinkTv.setVisibility(TextView.GONE);
			}
			else
			{
				// The link is wrapped as an HTML anchor labelled with the localized Link string,
				// and LinkMovementMethod makes that anchor open its address when tapped.
				String Url = "<a href="+Link+">"+getString(R.string.Link)+"</a>";
				MarqueeLinkTv.setText(Html.fromHtml(Url));
				MarqueeLinkTv.setMovementMethod(LinkMovementMethod.getInstance());
			}
			
			AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
			dialog.setTitle(Title);
			dialog.setView(AlertMarquee);
			dialog.setPositiveButton(getString(R.string.Close),new DialogInterface.OnClickListener() {
			    @Override
			    public void onClick(DialogInterface dialog, int which) {

			    }
			});
			dialog.show();
    	}
    	catch(Exception ex)
    	{
    		
    	}
    }
    

  //======================================================================================================
    //  標頭列 TitleBar 
    //======================================================================================================
    private ImageView TitleBarLeftBtn;
    /**
     * Both right buttons start hidden after addTitleBar. TitleBarRightBtn becomes visible only
     * when setRightBtnOnClick gets a listener; TitleBarRightBtn2 is changed only through direct
     * field access.
     */
    protected ImageView TitleBarRightBtn;
    protected ImageView TitleBarRightBtn2;
    private TextView TitleBarTitle;
    
    //標頭列
    public void addTitleBar()
    {
    	// Inflates the title bar into TopLayout02 at TopHeight and pads the buttons by
    	// TitleBtnPadding, so GetProportion must have run first; the left button gets the back
    	// icon by default.
    	int padding = TitleBtnPadding;
        View Top = View.inflate(this, R.layout.top_title2, null);
        ViewGroup TopLayout02 = (ViewGroup)this.findViewById(R.id.TopLayout02);
        TopLayout02.addView(Top, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TopHeight));
        
        TitleBarTitle = (TextView)this.findViewById(R.id.TitleTv);
        
        TitleBarLeftBtn = (ImageView)this.findViewById(R.id.TitleLeftBtn);
        
        TitleBarLeftBtn.setImageResource(R.drawable.icon_back_small);
        TitleBarLeftBtn.setPadding(padding,padding,padding,padding);
        
        TitleBarRightBtn = (ImageView)this.findViewById(R.id.TitleRightBtn);
        TitleBarRightBtn.setPadding(padding,padding,padding,padding);
        TitleBarRightBtn.setVisibility(View.GONE);
        
        
        TitleBarRightBtn2 = (ImageView)this.findViewById(R.id.TitleRightBtn2);
        TitleBarRightBtn2.setPadding(0,padding,padding,padding);
        TitleBarRightBtn2.setVisibility(View.GONE); 
    }
    
    protected void setTitleBarTitle(String text)
    {
    	// Each setter below does nothing until addTitleBar has run, because the view fields are
    	// still null before then.
    	if(TitleBarTitle != null) TitleBarTitle.setText(text);
    }
    
    protected void setLeftBtnIcon(int resId)
    {
    	if(TitleBarLeftBtn != null) TitleBarLeftBtn.setImageResource(resId);
    }
    
    protected void setLeftBtnOnClick(View.OnClickListener l)
    {
    	if(TitleBarLeftBtn != null)
        {
    		// A null listener hides the button; a non-null one shows it and replaces the previous
    		// listener.
    		if(l == null)
    			TitleBarLeftBtn.setVisibility(View.GONE);
    		else
    		{
    			TitleBarLeftBtn.setVisibility(View.VISIBLE);
    			TitleBarLeftBtn.setOnClickListener(l);
    		}
        }
    }
    
    protected void setRightBtnIcon(int resId)
    {
    	if(TitleBarRightBtn != null) TitleBarRightBtn.setImageResource(resId);
    }
    
    protected void setRightBtnOnClick(View.OnClickListener l)
    {
    	if(TitleBarRightBtn != null)
        {
    		if(l == null)
    			TitleBarRightBtn.setVisibility(View.GONE);
    		else
    		{
    			TitleBarRightBtn.setVisibility(View.VISIBLE);
    			TitleBarRightBtn.setOnClickListener(l);
    		}
        }
    }
    
    //======================================================================================================
    // 主功能列
    //======================================================================================================
    private int TopMenuBtnId = -1;
    private int MenuBtnId = -1;
    private ImageView[] TopMenuBtns = new ImageView[10];
    private RelativeLayout[] MenuBtns = new RelativeLayout[5];
    
    //加入下方功能列
    public void AddMenuBtns(int btnId)
    {
    	// Inflates the five-button bottom menu into BottomLayout, using the landscape height only
    	// when isDirection reports a tablet in landscape. btnId marks the current screen: 0 to 4
    	// highlight that button, -1 highlights none, and any other value throws on the array
    	// index.
    	RelativeLayout Menu = (RelativeLayout)View.inflate(this, R.layout.menu02, null);
        RelativeLayout BottomLayout = (RelativeLayout)this.findViewById(R.id.BottomLayout);
        
        //---------------------------------------------------------------------------
        //判斷直向或橫向
        boolean isVertical = isDirection();
        //---------------------------------------------------------------------------
        if(isVertical)
        	BottomLayout.addView(Menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BottomHeight_PORTRAIT));        
        else
        	BottomLayout.addView(Menu, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, BottomHeight_LANDSCAPE));        
        
    	MenuBtnId = btnId;
        MenuBtns[0] = (RelativeLayout)this.findViewById(R.id.MenuBtn01);
        MenuBtns[1] = (RelativeLayout)this.findViewById(R.id.MenuBtn02);
        MenuBtns[2] = (RelativeLayout)this.findViewById(R.id.MenuBtn03);
        MenuBtns[3] = (RelativeLayout)this.findViewById(R.id.MenuBtn04);
        MenuBtns[4] = (RelativeLayout)this.findViewById(R.id.MenuBtn05);
        if(btnId!=-1)  //-1 表示不標示選取項目
        	MenuBtns[btnId].setBackgroundColor(getResources().getColor(R.color.mainMenuSelected));
        
        // One listener serves all five buttons and tells them apart by view id.
        for (RelativeLayout oneIv : MenuBtns) {
            oneIv.setOnClickListener(MenuBtnsOnClickEvent);
        }
        
        // Id 0 leaves isFinish false, so that screen stays on the stack; every other value, -1
        // included, makes SwitchPage finish this activity after navigating.
        if(btnId == 0 )
        {
        	isFinish = false;
        }
        else
        {
        	isFinish = true;
        }
    }

    private View.OnClickListener MenuBtnsOnClickEvent = new View.OnClickListener()
    {
		@Override
		public void onClick(View v) 
		{
	            // Home needs no connection; the other four buttons do nothing when isOnline is
	            // false. Home and the second, fourth and fifth buttons first clear the activities
	            // tracked by ActivityCollector and open the target only if it is not already
	            // tracked. The third button opens SendMessage on top without clearing anything.
	            switch(v.getId()) {
		            case R.id.MenuBtn01:
			        	ActivityCollector.removeAllActivity();  
			        	if(!ActivityCollector.isActivityExist(InitPage.class)) 
			        	{
			        		WriteActivityLog(MainActivity.this, "InitPage");
			        		SwitchPage(InitPage.class); 
			        	}
				        break;
		            case R.id.MenuBtn02:
				    	if(isOnline())
						{
				    	ActivityCollector.removeAllActivity();  
				    	if(!ActivityCollector.isActivityExist(InfoCenter.class))  
				    	{ 
				    		WriteActivityLog(MainActivity.this, "Bus Transfer");
				    		SwitchPage(InfoCenter.class); 
				    	}
						}
				        break;
		            case R.id.MenuBtn03:
				    	if(isOnline())
						{
				    		WriteActivityLog(MainActivity.this, "Suggestion");
				    		SwitchPage(SendMessage.class); 
						}
				        break;

		            case R.id.MenuBtn04:
				    	if(isOnline())
						{
				    	ActivityCollector.removeAllActivity();  
				    	if(!ActivityCollector.isActivityExist(Favorite.class))  
				    	{ 
				    		WriteActivityLog(MainActivity.this, "MyFavorite");
				    		SwitchPage(Favorite.class); 
				    	}
						}
				        break;  

		            case R.id.MenuBtn05:
				    	if(isOnline())
						{
				    	ActivityCollector.removeAllActivity();  
				    	if(!ActivityCollector.isActivityExist(About.class))  
				    	{ 
				    		// Setting isAboutClick before SwitchPage stops SwitchPage from
				    		// finishing this activity.
				    		isAboutClick = true;
				    		WriteActivityLog(MainActivity.this, "Information");
				    		SwitchPage(About.class); 
				    	}
						}
				        break;			        
	
	             }
	
		}
    };

    //左側第一層選單
    public void AddLeft1MenuBtns()
    {
        // Click positions must match the row order that LeftList1Adapter supplies. Positions 0, 1
        // and 4 to 7 open screens in this app, while 2 and 3 hand off to other installed apps. No
        // row reacts while offline.
        ListView LeftList1 = (ListView)this.findViewById(R.id.LeftList1);
        LeftList1Adapter leftList1Adapter = new LeftList1Adapter(this);
        LeftList1.setAdapter(leftList1Adapter);
        LeftList1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id)
            {
                if(isOnline())
                {
                    switch(position)
                    {
                        case 0:
                            SwitchPage(BusInfo_RouteSelect.class);
                            break;
                        case 1:
                            SwitchPage(Info_Road2.class);
                            break;
                        case 2:
                            changeTo_iTaipeiParking();
                            break;
                        case 3:
                            changeTo_TRTC();
                            break;
                        case 4:
                            SwitchPage(Info_Youbike4.class);
                            break;
                        case 5:
                            SwitchPage(Info_Taxi.class);
                            break;
                        case 6:
                            SwitchPage(Info_Blueway.class);
                            break;
                        case 7:
                            SwitchPage(Info_City.class);
                            break;
                    }
                }
            }
        });
    }

    //第一次使用顯示View
    protected void setFistUseMsgView()
    {
    	// In view mode the overlay is added hidden to ContentLayout and the close icon hides it
    	// again, so the caller must make it visible; in dialog mode the dialog is created but not
    	// shown.
    	if(firstMsg == MSG_VIEW)
    	{
    		this.firstMsgView = LayoutInflater.from(this).inflate(R.layout.first_msg, null);
    		RelativeLayout Layout = (RelativeLayout)this.findViewById(R.id.ContentLayout); 
    		Layout.addView(firstMsgView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    		this.firstMsgView.setVisibility(View.GONE);
    		firstMsgView.setOnClickListener(null);
    		ImageView iv = (ImageView)this.findViewById(R.id.close);
    		iv.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					firstMsgView.setVisibility(View.GONE);
				}
			});
    	}
    	else
    	{
    		dialog = new AlertDialog.Builder(this).setMessage(R.string.older_first_msg).setPositiveButton(R.string.Close, null).create();
    	}
    }
    
    
  	public void ChangeToastShow(int Type)
  	{
  		// Type 0, 1 or 2 picks one of three road-info images and shows it in a plain dialog; any
  		// other Type leaves ImgId at 0.
  		int ImgId = 0;
  		if(Type == 2)
  			ImgId = R.drawable.road_info3;
  	  	else if(Type == 1)
  			ImgId = R.drawable.road_info2;
  	  	else if(Type == 0)
  	  		ImgId = R.drawable.road_info1;  
		ImageView img = new ImageView(this);
		img.setImageResource(ImgId);

	    AlertDialog.Builder dialog = new AlertDialog.Builder(this);
	    dialog.setView(img);
	    dialog.show();
  	}

    public void AddAlertMessage(String msg)
    {
    	// A dialog with no buttons; it closes through back or a touch outside it.
    	AlertDialog alertDialog = new AlertDialog.Builder(this).create();
    	alertDialog.setCanceledOnTouchOutside(true);
    	alertDialog.setMessage(msg);
        alertDialog.show();
    }
    
    /**
     * width and height are raw pixel sizes for the image, which is centred in a RelativeLayout
     * inside a plain Dialog drawn on the dialog_bg background.
     */
    public void AddAlertImgLayout(String msg, int resource,int width,int height)
    {
    	ImageView Img = new ImageView(this);
    	Img.setImageResource(resource);
    	RelativeLayout ImgLayout = new RelativeLayout(this);
    	ImgLayout.addView(Img, new ViewGroup.LayoutParams(width,height));
    	ImgLayout.setGravity(Gravity.CENTER);
    	Dialog dialog = new Dialog(this);
    	dialog.getWindow().setBackgroundDrawableResource(R.drawable.dialog_bg);
    	dialog.setCanceledOnTouchOutside(true);
    	dialog.setTitle(msg);
    	dialog.setContentView(ImgLayout);
        dialog.show();
    }
    
    public void AddAlertWebView(String Url)
    {
        // Loads Url in a WebView with JavaScript and zoom enabled and password saving turned off,
        // then shows it as a dialog without buttons. AddAlertWebView2 below is the same except for
        // an added Close button.
        WebView webview = new WebView(this);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);  
        webview.getSettings().setSupportZoom(true); 
        webview.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        webview.getSettings().setSavePassword(false);
        webview.getSettings().setUseWideViewPort(true); 
        webview.loadUrl(Url);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(webview);
        dialog.show();
    }
    
    public void AddAlertWebView2(String Url)
    {
        WebView webview = new WebView(this);
        webview.getSettings().setJavaScriptEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);  
        webview.getSettings().setSupportZoom(true); 
        webview.setBackgroundColor(android.graphics.Color.TRANSPARENT);
        webview.getSettings().setSavePassword(false);
        webview.getSettings().setUseWideViewPort(true); 
        webview.loadUrl(Url);

        AlertDialog.Builder dialog = new AlertDialog.Builder(this);
        dialog.setView(webview);
        
        
        dialog.setPositiveButton(getString(R.string.Close), new DialogInterface.OnClickListener() {
      		public void onClick(DialogInterface dialog, int which) {
      		}
        });
        
        dialog.show();
    }
    
    
    
    /**
     * The toast's default view is replaced by a horizontal layout holding only the image, so the
     * toast's text is not displayed.
     */
    public void ImgToastShow()
  	{
    	// The image is sized to a fixed 428x410 pixels regardless of screen size.
    	Toast toast = Toast.makeText(MainActivity.this, "帶圖片的Toast", Toast.LENGTH_LONG);
  		
        //設置toast的圖片
        ImageView imageView = new ImageView(MainActivity.this);
        imageView.setImageResource(R.drawable.icon_alert_roadevent);
  		
        LinearLayout linearLayout = new LinearLayout(MainActivity.this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(imageView, new ViewGroup.LayoutParams(428, 410));
        
        toast.setView(linearLayout);
        toast.show();
  	}

    /**
     * Same as ImgToastShow with a different drawable.
     */
    public void ImgToastShow2()
  	{
    	Toast toast = Toast.makeText(MainActivity.this, "帶圖片的Toast", Toast.LENGTH_LONG);
  		
        //設置toast的圖片
        ImageView imageView = new ImageView(MainActivity.this);
        imageView.setImageResource(R.drawable.speedch);
  		
        LinearLayout linearLayout = new LinearLayout(MainActivity.this);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        linearLayout.addView(imageView, new ViewGroup.LayoutParams(428, 410));
        
        toast.setView(linearLayout);
        toast.show();
  	}
    
	public void ShowRouteMap(final String RouteName, final ProgressBar mProgressBar)
	{
		    // RouteName is inserted into the query string as given, through %s, and the language
		    // parameter is fixed; downloadRouteMap URL-encodes the same name.
		    String Url = String.format(ApiList.getDomain() + "/busstation/BusStationSelect.aspx?BusLine=%s&lang=cht", RouteName);
	        WebView webview = new WebView(MainActivity.this);
	        webview.getSettings().setJavaScriptEnabled(true);
	        webview.getSettings().setBuiltInZoomControls(true);  
	        webview.getSettings().setSupportZoom(true); 
	        webview.setBackgroundColor(android.graphics.Color.TRANSPARENT);
	        webview.getSettings().setUseWideViewPort(true); 
	        webview.loadUrl(Url);

	        AlertDialog.Builder dialog = new AlertDialog.Builder(MainActivity.this);
	        dialog.setView(webview);
	        
	        dialog.setPositiveButton(getResources().getString(R.string.Close), new DialogInterface.OnClickListener() {
	      		public void onClick(DialogInterface dialog, int which) {
	      		}
	        });
	        
	        dialog.setNegativeButton(getString(R.string.DownloadMap), new DialogInterface.OnClickListener() {
	      		public void onClick(DialogInterface dialog, int which) {
	      			downloadRouteMap(RouteName);
	      		}
	        });
	        
	        dialog.show();
	        
      	  	// The WebViewClient is attached after loadUrl and show. It shows the caller's
      	  	// mProgressBar whenever a page starts loading and hides it whenever a page finishes.
      	  	webview.setWebViewClient(new WebViewClient(){
				@Override
				public void onPageStarted(WebView view, String url, Bitmap favicon) {
					super.onPageStarted(view, url, favicon);
					mProgressBar.setVisibility(View.VISIBLE);
				}
				
				@Override
				public void onPageFinished(WebView view, String url) {
					super.onPageFinished(view, url);
					mProgressBar.setVisibility(View.GONE);
				}
			});
	}
	
	private void downloadRouteMap(final String RouteName)
	{
		// Runs the fetch and save on a background thread while a progress dialog covers the
		// screen. onPreExecute derives the names, doInBackground downloads and writes the file,
		// and onPostExecute reports the result and opens the file.
		new AsyncTask<Void, Void, Bitmap>() 
		{
			String url;
			File uri = Environment.getExternalStoragePublicDirectory("download");
			String path;
			String newfilename;
			ProgressDialog progressDialog;
			
			@Override
			protected void onPreExecute()
			{
				String filename = "";
				try {
					// The route name is URL-encoded and used both as the file name and as the URL
					// path segment: "A B" becomes "A+B.jpg". If encoding fails, filename stays
					// empty and the file is just ".jpg".
					filename = URLEncoder.encode(RouteName, "UTF-8");
				} catch (UnsupportedEncodingException e) {
					e.printStackTrace();
				}
				filename = filename + ".jpg";
				newfilename = filename;

				url = ApiList.getDomain() + "/busstation/pic/" + filename;
				
				path = uri + File.separator + filename;
				progressDialog = new ProgressDialog(MainActivity.this);
				progressDialog.setMessage(getString(R.string.Downloading_Waiting));
				progressDialog.show();
			}
			
			@Override
			protected Bitmap doInBackground(Void... params) {
				// ImageSave recycles the bitmap on success, and a null bitmap makes it return
				// null. The reference returned here then serves only as a success flag for
				// onPostExecute: it is non-null exactly when a path was saved.
				Bitmap bit = GetBitmapURL(url);
				String savedPath = ImageSave(bit, uri.getAbsolutePath() + File.separator, newfilename);
				if(bit != null)
					bit.recycle();
				return savedPath != null ? bit : null;
			}
			
			@Override
			protected void onPostExecute(Bitmap bit) 
			{
				progressDialog.dismiss();
				if(bit != null)
				{
					toastShowLong(getString(R.string.Downloading_RouteImg_OK));
					
					Intent intent = new Intent();
					intent.setAction(Intent.ACTION_VIEW);//啟動另一個APP動作介面
					intent.setDataAndType(Uri.fromFile(new File(path)), "image/png");
					startActivity(intent);
				}
				else
				{
					toastShowLong(getString(R.string.Downloading_RouteImg_Error));
				}
			}
		}.execute();
	}
	
	/**
	 * Builds five road groups: three road lists fetched through Http.getRoadName and cached per
	 * language, the freeway list from resources, and four fixed menu entries. Group headers come
	 * from LeftRoadArray and children from LeftRoadListDatas at the same index, so LeftRoadArray
	 * must have no more entries than the five lists added here.
	 */
	public void AddLeftExpandableLv(String[] ViaductItems, String[] MajorRoadItems, String[] OutsideRoadItems)
    {
        Http http = new Http();   
        if(DB.lang.compareTo("cht")==0)
        {
	        if(ViaductStrs == null || MajorRoadStrs == null || OutsideRoadStrs == null)
	        {
	        	// Codes 1, 2 and 3 fill the viaduct, major-road and outside-road arrays
	        	// respectively.
	        	ViaductStrs = http.getRoadName(1);
	        	MajorRoadStrs = http.getRoadName(2);
	        	OutsideRoadStrs = http.getRoadName(3);
	        }
        }
        else
        {
	        if(ViaductStrs_eng == null || MajorRoadStrs_eng == null || OutsideRoadStrs_eng == null)
	        {
	        	ViaductStrs_eng = http.getRoadName(1);
	        	MajorRoadStrs_eng = http.getRoadName(2);
	        	OutsideRoadStrs_eng = http.getRoadName(3);
	        }
        }
        
        //依語言選擇街道名稱
        String[] ViaductStrs_Locate;
        String[] MajorRoadStrs_Locate; 
        String[] OutsideRoadStrs_Locate; 
        
        if(DB.lang.compareTo("cht")==0)
        {
        	ViaductStrs_Locate = ViaductStrs;
        	MajorRoadStrs_Locate = MajorRoadStrs;
        	OutsideRoadStrs_Locate = OutsideRoadStrs;
        }
        else
        {
        	ViaductStrs_Locate = ViaductStrs_eng;
        	MajorRoadStrs_Locate = MajorRoadStrs_eng;
        	OutsideRoadStrs_Locate = OutsideRoadStrs_eng;	
        }
        // FreewayIdArray must line up with FreewayArray by index, because onChildClick picks the
        // id using the child position within the freeway group.
        FreewayIdArray = getResources().getStringArray(R.array.FreewayIdArray);
        String[] FreewayItems = getResources().getStringArray(R.array.FreewayArray);
        String[] OtherItems = { getString(R.string.Title_RoadEvent), 
        						getString(R.string.Title_CCTV), 
        						getString(R.string.Title_CMS), 
        						getString(R.string.Title_RouteSpeed) 
        };
        
        // The order of these adds fixes group numbers 0 to 4, which onChildClick branches on.
        LeftRoadListDatas.add(ViaductStrs_Locate);
        LeftRoadListDatas.add(MajorRoadStrs_Locate);
        LeftRoadListDatas.add(OutsideRoadStrs_Locate);
        LeftRoadListDatas.add(FreewayItems);
        LeftRoadListDatas.add(OtherItems);
        
        String[] LeftRoadArray = getResources().getStringArray(R.array.LeftRoadArray);
        for(int i=0; i<LeftRoadArray.length; i++)
        {
        	HashMap<Integer, Object> oneInfo = new HashMap<Integer, Object>();
        	// Each group header is a map with its label under key 1; getGroupView and onChildClick
        	// both read that key.
        	oneInfo.put(1, LeftRoadArray[i]);
        	LeftRoadInfos.add(oneInfo);
        }
        
		((ListView)this.findViewById(R.id.LeftList2)).setVisibility(ListView.GONE);
        ExpandableLv = (ExpandableListView)this.findViewById(R.id.ExpandableLv);
        ExpandableLv.setVisibility(ExpandableListView.VISIBLE);

        // One object serves both as the adapter and as the child click listener.
        Left2Adapter Left2Adapter = new Left2Adapter(this);
        ExpandableLv.setAdapter(Left2Adapter);
        ExpandableLv.setOnChildClickListener(Left2Adapter);
    }
    private ExpandableListView ExpandableLv;
    private ArrayList<String[]> LeftRoadListDatas = new ArrayList<String[]>();
    private ArrayList<HashMap<Integer,Object>> LeftRoadInfos = new ArrayList<HashMap<Integer,Object>>();
    
    public void SwitchPage(Class<?> cls)
    {
    	// Defaults isClose to false.
    	SwitchPage(cls, false);
    }
    
    public void SwitchPage(Class<?> cls, boolean isClose)
    {
    		// Starts cls with FLAG_ACTIVITY_CLEAR_TOP, so an existing instance of cls in the task
    		// is brought forward and the activities above it are closed. This activity then
    		// finishes if isClose is true, or if isFinish is set and isAboutClick is not.
    		Intent intent = new Intent();
    		intent.setClass(this, cls);
	        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	        this.startActivity(intent); 
	        
	        if(isClose)
	        {
	        	this.finish();
	        }
	        if(!isAboutClick && this.isFinish)
	        {
	        	this.finish();
	        }
    }

    public void SwitchRoadActivity(Class<?> cls, String TitleName, String RoadName, String RoadType)
    {
		// Adds the current FreewayId field to the extras, but onChildClick updates that field only
		// for the freeway group, so other groups send whatever value was stored last, or null if
		// none was ever set.
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("TitleName", TitleName);
		b.putString("RoadName", RoadName);
		b.putString("RoadType", RoadType);
		b.putString("FreewayId", FreewayId);
		intent.putExtras(b);
		
        intent.setClass(this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent); 
    }
    
    private String FreewayId;
    private String[] FreewayIdArray;
    private String[] LeftBusArray;
    //切換至WebView
    private void SwitchToWebView(Class<?> cls, String TitleName, String Url)
    {
		// Passes TitleImgTyp "2" together with the title and address under fixed extras keys.
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("TitleImgTyp", "2");
		b.putString("TitleName", TitleName);
		b.putString("Url", Url);
		intent.putExtras(b);
		
        intent.setClass(this, cls);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.startActivity(intent); 
    }

    public void AddLeft2Menu_SearchStop()
    {
        // LeftBusArray must be loaded before the adapter is created, because the adapter's count
        // and labels read that field.
        LeftBusArray = getResources().getStringArray(R.array.LeftBusArray);
        LeftListAdapter leftListAdapter = new LeftListAdapter(this);
        ListView LeftList2 = (ListView)this.findViewById(R.id.LeftList2);
        LeftList2.setAdapter(leftListAdapter);
        LeftList2.setOnItemClickListener(leftListAdapter);
    }

    public void AddLeft2Menu_SearchStop2()
    {
        // Same as AddLeft2Menu_SearchStop, but attaches the adapter to LeftList3.
        LeftBusArray = getResources().getStringArray(R.array.LeftBusArray);
        LeftListAdapter leftListAdapter = new LeftListAdapter(this);
        ListView LeftList2 = (ListView)this.findViewById(R.id.LeftList3);
        LeftList2.setAdapter(leftListAdapter);
        LeftList2.setOnItemClickListener(leftListAdapter);
    }
    
    private class Left2Adapter extends  BaseExpandableListAdapter implements ExpandableListView.OnChildClickListener 
    {
		/**
		 * Reads the enclosing activity's LeftRoadInfos and LeftRoadListDatas, so
		 * AddLeftExpandableLv must fill both lists before this adapter is attached.
		 */
		Context ctx;
		public Left2Adapter(Context ctx) {
			this.ctx = ctx;
		}
		@Override
		public Object getChild(int groupPosition, int childPosition) {
			return LeftRoadListDatas.get(groupPosition)[childPosition];
		}

		@Override
		public long getChildId(int groupPosition, int childPosition) {
			return childPosition;
		}

		@Override
		public View getChildView(int groupPosition, int childPosition,
				boolean isLastChild, View convertView, ViewGroup parent) 
		{
			RelativeLayout baselayout;
			if(convertView==null){
			    baselayout = (RelativeLayout)View.inflate(ctx, R.layout.left_item3, null);
			}else{
			    baselayout = (RelativeLayout)convertView;
			}
			
			// A road entry may hold comma-separated fields; only the first field is shown,
			// indented by 15 pixels and prefixed with a dash.
			String[] str = LeftRoadListDatas.get(groupPosition)[childPosition].split(",");
			TextView ItemTv = (TextView)baselayout.findViewById(R.id.ItemTv);
			ItemTv.setPadding(15, 0, 0, 0);
			ItemTv.setText("-"+str[0]);
	        return baselayout;
		}

		@Override
		public int getChildrenCount(int groupPosition) {
			return LeftRoadListDatas.get(groupPosition).length;
		}
		
		@Override
		public Object getGroup(int groupPosition) {
			return LeftRoadInfos.get(groupPosition);
		}

		@Override
		public int getGroupCount() {
			return LeftRoadInfos.size();
		}

		@Override
		public long getGroupId(int groupPosition) {
			return groupPosition;
		}

		@Override
		public View getGroupView(int groupPosition, boolean isExpanded,
				View convertView, ViewGroup parent) {
			RelativeLayout baselayout;
			if(convertView==null){
			    baselayout = (RelativeLayout)View.inflate(ctx, R.layout.left_item3, null);
			}else{
			    baselayout = (RelativeLayout)convertView;
			}
			TextView ItemTv = (TextView)baselayout.findViewById(R.id.ItemTv);
			ItemTv.setText((String) LeftRoadInfos.get(groupPosition).get(1));
	        return baselayout;
		}

		@Override
		public boolean hasStableIds() {
			return false;
		}

		@Override
		public boolean isChildSelectable(int groupPosition, int childPosition) {
			return true;
		}
		
		@Override
		public boolean onChildClick(ExpandableListView parent, View v,
				int groupPosition, int childPosition, long id) 
		{
			// Group 0 maps to RoadType "1", groups 1 and 2 to "0", and the freeway group 3 to "2";
			// all of these open a road screen titled with the group label. Children of group 4
			// open four fixed screens.
			String TitleName = LeftRoadInfos.get(groupPosition).get(1).toString();
			String RoadName = LeftRoadListDatas.get(groupPosition)[childPosition].split(",")[0];
			
			String RoadType;
			if(groupPosition == 0)
			{
				RoadType = "1";
				SwitchRoadActivity(RoadInfo_Speed.class, TitleName, RoadName, RoadType);
			}
			else if(groupPosition == 1)
			{
				RoadType = "0";
				SwitchRoadActivity(RoadInfo_Speed.class, TitleName, RoadName, RoadType);
			}
			else if(groupPosition == 2)
			{
				RoadType = "0";
				SwitchRoadActivity(RoadInfo_Speed.class, TitleName, RoadName, RoadType);
			}
			else if(groupPosition == 3)
			{
				RoadType = "2";
				// FreewayId must be set before SwitchRoadActivity runs, because that method copies
				// the field into the extras.
				FreewayId = FreewayIdArray[childPosition];
				
				// An entry whose name contains the localized RouteEvent_Traffic string opens the
				// freeway map in a web view instead of the freeway screen.
				if(RoadName.indexOf(getString(R.string.RouteEvent_Traffic)) > -1)  //以網頁顯示地圖
				{
					String Url = HttpGetURL.GetUrl_FreewayRoadMap();
					SwitchToWebView(ShowWebView_TopImg.class, RoadName, Url);
				}
				else
				{
					SwitchRoadActivity(RoadInfo_Freeway.class, TitleName, RoadName, RoadType);
				}
			}
			else if(groupPosition == 4)
			{
				if(childPosition == 0)
				{
					SwitchPage(RoadInfo_RoadEvent.class);
				}
				else if(childPosition == 1)
				{
					SwitchPage(Info_CCTV.class);
				}
				else if(childPosition == 2)
				{
					SwitchPage(Info_CMS.class);
				}
				else if(childPosition == 3)
				{
					SwitchPage(Info_RouteSpeed2.class);
				}
			}
			// Returning true marks the click as handled.
			return true;    
		}
    }
	
	
	/**
	 * A menu whose rows come from LeftBusArray. Positions 0 to 2 open the BusInfo_RouteSelect,
	 * BusInfo_MapLocate and TransitPlan2 screens, and any other position does nothing.
	 */
	public class LeftListAdapter extends  BaseAdapter implements AdapterView.OnItemClickListener
	{
		Context ctx;
		public LeftListAdapter(Context ctx)
		{
			this.ctx = ctx;
		}
		public int getCount()
		{
			return LeftBusArray.length;
		}
		public Object getItem(int position)
		{
			return LeftBusArray[position];
		}
		public long getItemId(int position)
		{
			return position;
		}
		public View getView(int position, View convertView, ViewGroup parent) 
		{
			RelativeLayout baselayout;
			if(convertView==null){
			    baselayout = (RelativeLayout)View.inflate(ctx, R.layout.left_item2, null);
			}else{
			    baselayout = (RelativeLayout)convertView;
			}
			TextView ItemTv = (TextView)baselayout.findViewById(R.id.ItemTv);
			ItemTv.setText(LeftBusArray[position]);
	        return baselayout;
		}
		
		public void onItemClick(AdapterView<?> arg0, View arg1, int position, long arg3) 
		{
            switch(position) 
            {
                case 0:
                        SwitchPage(BusInfo_RouteSelect.class); 
                    break;
                case 1: 
                	    SwitchPage(BusInfo_MapLocate.class); 
                    break;
                case 2: 
                	    SwitchPage(TransitPlan2.class); 
                    break;
            }
        }	
	}
	
    public static boolean JudgmentGarbled(String str)
    {
    	// True only for exactly five ASCII letters or digits; String.matches already tests the
    	// whole string, so the anchors add nothing. GetRandomNumber's output always has this
    	// shape.
    	return str.matches("^[0-9a-zA-Z]{5}$");
    }

    /**
     * Builds the month in upper-case hex (1 to C), then the minute and second as two digits each:
     * minute 5, second 7 in October gives "A0507". The same month, minute and second always
     * produce the same value.
     */
    public String GetRandomNumber()
    {
    	Calendar calendar = Calendar.getInstance();
    	int month = calendar.get(Calendar.MONTH);
    	int minute = calendar.get(Calendar.MINUTE);
    	int second = calendar.get(Calendar.SECOND);
    	month = month+1;
        return String.format("%X%02d%02d", month, minute, second);
    }
    
    /**
     * Averages the values under keys 1 and 2 into the same keys of a new map: points (121.5, 25.0)
     * and (121.6, 25.2) give (121.55, 25.1). Values are parsed from toString, so a non-numeric
     * entry throws; an empty list divides 0.0 by 0 and yields NaN for both.
     */
    public Map<Integer, Object> GetCenterPoint(ArrayList<HashMap<Integer, Object>> LinePointsInfos)
    {
    	Map<Integer, Object> onePoint = new HashMap<Integer, Object>();
    	Double Long = 0.0,Lat = 0.0;
    	for (Map<Integer, Object> data: LinePointsInfos)
	    {
    		Long += Double.valueOf(data.get(1).toString());
            Lat += Double.valueOf(data.get(2).toString());
	    }
	    	
	    Long = Long / LinePointsInfos.size();
	    Lat = Lat / LinePointsInfos.size();
    	onePoint.put(1, Long);
    	onePoint.put(2, Lat);
    	return onePoint;
    }

  
    
    /*****************************************************************************************
     * 	上傳行為紀錄
     ****************************************************************************************/
  public class UploadLogRequest extends AsyncUploadRequest{
	  
	  /**
	   * Uploads UploadFile under Key, with the given file name, to a fixed path on the ApiList
	   * domain.
	   */
	  public UploadLogRequest(File UploadFile,String Key,String NewFileName) {
			super(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/PostResponse.aspx", UploadFile,Key,NewFileName); 
			
		}
	  
    	@Override
    	public void finish(String tmp) 
    	{

    	}
    	
    	@Override
    	public void updateview() 
    	{
			// updateview empties both log tables whatever the response was, since finish ignores
			// the response text.
			ClearDatabase();
    	}
   }

    /**
     * Deletes every row from the two log tables in Log_A.sqlite but keeps the tables. If a table
     * does not exist yet the exception is swallowed, and a failure on the first delete skips the
     * second.
     */
    public void ClearDatabase()
	{
    	SQLiteDatabase db= null;
    	try
    	{
    		db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() +"/Log_A.sqlite", null); 
    		String sqlstr = "delete from ActivityLog;";
    		db.execSQL(sqlstr);
    		sqlstr = "delete from MobileInfos;";
    		db.execSQL(sqlstr);
    	}
    	catch(Exception ex)
    	{
    		
    	}
    	finally
    	{
    		if(db != null)
				db.close();
    	}	
	}
    
/*****************************************************************************************
 * 	將行為資訊寫入SQLite
 ****************************************************************************************/
	public void WriteActivityLog(Context ctx, String Activity )
	{
		// Appends one row with the activity name and the local time in yyyy/MM/dd HH:mm:ss form.
		// Each call opens the file, creates the table if needed, inserts the row with bound
		// arguments and closes the file; errors inside are swallowed.
		Calendar calendar = Calendar.getInstance();
	    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");  
		String Time = simpleDateFormat.format(calendar.getTime());
		
    	SQLiteDatabase db= null;
    	Cursor c = null;
    	try
    	{
    		db = SQLiteDatabase.openOrCreateDatabase(ctx.getFilesDir() +"/Log_A.sqlite", null);  
    		String sqlstr = "CREATE TABLE IF NOT EXISTS ActivityLog (Activity Text, Time Text);";
    		db.execSQL(sqlstr);
    		c = db.query("ActivityLog", new String[] {"Activity", "Time"}, null, null, null, null, null); 
    		sqlstr = "insert into ActivityLog(Activity, Time) Values(?,?);";
    		db.execSQL(sqlstr, new Object[] {Activity, Time});
    	}
    	catch(Exception ex)
    	{
    		
    	}
    	finally
    	{
    		if(c != null)
				c.close();
    		if(db != null)
				db.close();
    	}
	}
	
/*****************************************************************************************
 * 	將手機標頭資訊寫入SQLite
 ****************************************************************************************/
	public void WriteMobileInfos(Context ctx, String Key, String Value )
	{
    	// Appends a key/value row to MobileInfos in the same log file; repeated calls with the
    	// same key add more rows instead of replacing the earlier one.
    	SQLiteDatabase db= null;
    	Cursor c = null;
    	try
    	{
    		db = SQLiteDatabase.openOrCreateDatabase(ctx.getFilesDir() +"/Log_A.sqlite", null);  
    		String sqlstr = "CREATE TABLE IF NOT EXISTS MobileInfos (Key Text, Value Text);";
    		db.execSQL(sqlstr);
    		c = db.query("MobileInfos", new String[] {"Key", "Value"}, null, null, null, null, null); 
    		sqlstr = "insert into MobileInfos(Key, Value) Values(?,?);";
    		db.execSQL(sqlstr, new Object[] {Key, Value});
    	}
    	catch(Exception ex)
    	{
    		
    	}
    	finally
    	{
    		if(c != null)
				c.close();
    		if(db != null)
				db.close();
    	}
	}
	  
	public void WriteAllMobile()
	{
		String MobileKind = "";
		String MobileSN = "";
		String MobileMac = "";
		String Model = "";
		String OS = "";
		String Lang = "";
		String IP = "";
		
		String PathName = getString(R.string.PathName);
		// The PathName resource decides MobileKind: the two hd names give Android_HD and every
		// other value gives Android. MobileSN, MobileMac and IP are written as empty strings, Lang
		// comes from the stored LANG preference, and each call appends seven rows.
		if(PathName.equals("taipeitranwell")) 				MobileKind = "Android";
		else if(PathName.equals("taipeitranwell_eng")) 		MobileKind = "Android";
		else if(PathName.equals("taipeitranwellhd")) 		MobileKind = "Android_HD";
		else if(PathName.equals("taipeitranwellhd_eng")) 	MobileKind = "Android_HD";
		else MobileKind = "Android";
		
		Model = android.os.Build.MODEL;
		OS = android.os.Build.VERSION.RELEASE;
		SharedPreferences settings = getSharedPreferences("SharedLang", MODE_PRIVATE);
		Lang = settings.getString("LANG","");
		
		WriteMobileInfos(this, "MobileKind", MobileKind);
		WriteMobileInfos(this, "MobileSN", MobileSN);
		WriteMobileInfos(this, "MobileMac", MobileMac);
		WriteMobileInfos(this, "Model", Model);
		WriteMobileInfos(this, "OS", OS);
		WriteMobileInfos(this, "Lang", Lang);
		WriteMobileInfos(this, "IP", IP);
	}
	
/*****************************************************************************************
 * 	讀取我的最愛資料並寫入SQLite
 ****************************************************************************************/
	public void ReadFavoriteData()
	{
		// Copies every favourite stop, parking and bike entry from _Favorite_All into the matching
		// tables of Favorite.sqlite. Rows are only appended, so running this twice without
		// ClearFavoriteDatabase in between stores each entry twice.
		ArrayList<Map<Integer, Object>> StopArray = new ArrayList<Map<Integer, Object>>();
		ArrayList<Map<Integer, Object>> ParkArray = new ArrayList<Map<Integer, Object>>();
		ArrayList<Map<Integer, Object>> BikeArray = new ArrayList<Map<Integer, Object>>();
		_Favorite_All _favorite_All = new _Favorite_All(this);
		
		
		StopArray = _favorite_All.GetStopArray();
		ParkArray = _favorite_All.GetParkArray();
		BikeArray = _favorite_All.GetBikeArray();
		
    	for (Map<Integer, Object> Stop : StopArray)
    	{
			WriteStopSQL(Stop);
    	}
		
    	for (Map<Integer, Object> Park : ParkArray)
    	{
    		WriteParkSQL(Park);
    	}
    	
    	for (Map<Integer, Object> Bike : BikeArray)
    	{
    		WriteBikeSQL(Bike);
    	}
	}
	
/*****************************************************************************************
 * 	將常用站牌資訊寫入SQLite
 ****************************************************************************************/
	public void WriteStopSQL(Map<Integer, Object> oneInfo) 
	{
		// Expects keys 1 to 8 in the order of the StopInfo columns; a missing key makes toString
		// throw before the database is opened, and that exception is not caught here.
		String Type = oneInfo.get(1).toString();
		String RouteName = oneInfo.get(2).toString();
		String RouteStart = oneInfo.get(3).toString();
		String RouteEnd = oneInfo.get(4).toString();
		String StopName = oneInfo.get(5).toString();
		String GoBackId = oneInfo.get(6).toString();
		
		String RouteNtpcRid = oneInfo.get(7).toString();
		String Language = oneInfo.get(8).toString();
		
    	SQLiteDatabase db= null;
    	Cursor c = null;
    	try
    	{
    		db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Favorite.sqlite", null);  
    		String sqlstr = "CREATE TABLE IF NOT EXISTS StopInfo (Type Text, RouteName Text, RouteStart Text, RouteEnd Text, StopName Text, GoBackId Text, RouteNtpcRid Text, Language Text);";
    		db.execSQL(sqlstr);
    		c = db.query("StopInfo", new String[] {"Type", "RouteName", "RouteStart", "RouteEnd", "StopName", "GoBackId", "RouteNtpcRid", "Language"}, null, null, null, null, null); 
    		sqlstr = "insert into StopInfo (Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language) Values(?,?,?,?,?,?,?,?);";
    		db.execSQL(sqlstr, new Object[] {Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language});
    	}
    	catch(Exception ex)
    	{
    		
    	}
    	finally
    	{
    		if(c != null)
				c.close();
    		if(db != null)
				db.close();
    	}
	}
	
/*****************************************************************************************
 * 	將停車場資訊寫入SQLite
 ****************************************************************************************/
	public void WriteParkSQL(Map<Integer, Object> oneInfo) 
	{
		// Park maps carry type, name and language under keys 1 to 3, read the same way before the
		// database is opened.
		String Type = oneInfo.get(1).toString();
		String ParkName = oneInfo.get(2).toString();
		String Language = oneInfo.get(3).toString();
		
    	SQLiteDatabase db= null;
    	Cursor c = null;
    	try
    	{
    		db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Favorite.sqlite", null);  
    		String sqlstr = "CREATE TABLE IF NOT EXISTS ParkInfo (Type Text, ParkName Text, Language Text);";
    		db.execSQL(sqlstr);
    		c = db.query("ParkInfo", new String[] {"Type", "ParkName", "Language"}, null, null, null, null, null); 
    		sqlstr = "insert into ParkInfo (Type, ParkName, Language) Values(?,?,?);";
    		db.execSQL(sqlstr, new Object[] {Type, ParkName, Language});
    	}
    	catch(Exception ex)
    	{
    		
    	}
    	finally
    	{
    		if(c != null)
				c.close();
    		if(db != null)
				db.close();
    	}
	}
	
/*****************************************************************************************
 * 	將Youbike資訊寫入SQLite
 ****************************************************************************************/
	public void WriteBikeSQL(Map<Integer, Object> oneInfo) 
	{
		// Bike maps use the same three-key layout as park maps.
		String Type = oneInfo.get(1).toString();
		String BikeName = oneInfo.get(2).toString();
		String Language = oneInfo.get(3).toString();
		
    	SQLiteDatabase db= null;
    	Cursor c = null;
    	try
    	{
    		db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Favorite.sqlite", null);  
    		String sqlstr = "CREATE TABLE IF NOT EXISTS BikeInfo (Type Text, BikeName Text, Language Text);";
    		db.execSQL(sqlstr);
    		c = db.query("BikeInfo", new String[] {"Type", "BikeName", "Language"}, null, null, null, null, null); 
    		sqlstr = "insert into BikeInfo (Type, BikeName, Language) Values(?,?,?);";
    		db.execSQL(sqlstr, new Object[] {Type, BikeName, Language});
    	}
    	catch(Exception ex)
    	{
    	}
    	finally
    	{
    		if(c != null)
				c.close();
    		if(db != null)
				db.close();
    	}
	}
	
	
	public void ClearFavoriteDatabase()
	{
    	SQLiteDatabase db= null;
    	try
    	{
    		// Empties StopInfo, ParkInfo and BikeInfo in Favorite.sqlite. A missing table stops
    		// the work at that statement, and the finally block still closes the file despite the
    		// return.
    		db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Favorite.sqlite", null); 
    		
    		String sqlstr = "delete from StopInfo;";
    		db.execSQL(sqlstr);
    		sqlstr = "delete from ParkInfo;";
    		db.execSQL(sqlstr);
    		sqlstr = "delete from BikeInfo;";
    		db.execSQL(sqlstr);
    	}
    	catch(Exception ex)
    	{
    		return;
    	}
    	finally
    	{
    		if(db != null)
				db.close();
    	}	
	}
	
	
/*****************************************************************************************
 * 	將站牌資訊寫入DB
 ****************************************************************************************/
	public void WriteStopDb(HashMap<Integer, Object> oneInfo) 
	{
		// Unlike WriteStopSQL, this writes to Favorite.db, opened through the context. It skips
		// the insert when an existing stop matches on route name, stop name and GoBackId.
		String Type = oneInfo.get(1).toString();
		String RouteName = oneInfo.get(2).toString();
		String RouteStart = oneInfo.get(3).toString();
		String RouteEnd = oneInfo.get(4).toString();
		String StopName = oneInfo.get(5).toString();
		String GoBackId = oneInfo.get(6).toString();
		
		String RouteNtpcRid = oneInfo.get(7).toString();
		String Language = oneInfo.get(8).toString();
		
		boolean hasved = false;
		ArrayList<Map<Integer, Object>> StopArray = new ArrayList<Map<Integer, Object>>();
		_Favorite_All _favorite_All = new _Favorite_All(this);
		StopArray = _favorite_All.GetStopArray();
		for (Map<Integer, Object> oneData : StopArray) 
		{
			// Values under keys 2, 5 and 6 of the stored entries must be Strings: another type
			// fails the cast, and a null fails compareTo.
			if(	RouteName.compareTo((String) oneData.get(2)) == 0 && 
				StopName.compareTo((String) oneData.get(5)) == 0 && 
				GoBackId.compareTo((String) oneData.get(6)) == 0)
				{
					hasved = true;
					break;
				}
		}

		if(!hasved)
		{
			SQLiteDatabase db= null;
			Cursor c = null;
	    	try
	    	{
	    		db = this.openOrCreateDatabase("Favorite.db", Context.MODE_PRIVATE, null);  
	    		String sqlstr = "CREATE TABLE IF NOT EXISTS StopInfo (Type Text, RouteName Text, RouteStart Text, RouteEnd Text, StopName Text, GoBackId Text, RouteNtpcRid Text, Language Text);";
	    		db.execSQL(sqlstr);
	    		sqlstr = "insert into StopInfo (Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language) Values(?,?,?,?,?,?,?,?);";
	    		db.execSQL(sqlstr, new Object[] {Type, RouteName, RouteStart, RouteEnd, StopName, GoBackId, RouteNtpcRid, Language});
	    	}
	    	catch(Exception ex)
	    	{
	    		
	    	}
	    	finally
	    	{
	    		if(c != null)
					c.close();
	    		if(db != null)
					db.close();
	    	}
		}
	}
	

	
/*****************************************************************************************
 * 	將停車場資訊寫入DB
 ****************************************************************************************/
	public void WriteParkDb(HashMap<Integer, Object> oneInfo) 
	{
		// Duplicates are detected by park name alone, so two entries with the same name but a
		// different type or language count as one.
		String Type = oneInfo.get(1).toString();
		String ParkName = oneInfo.get(2).toString();
		String Language = oneInfo.get(3).toString();
		
		boolean hasved = false;
		ArrayList<Map<Integer, Object>> ParkArray = new ArrayList<Map<Integer, Object>>();
		_Favorite_All _favorite_All = new _Favorite_All(this);
		ParkArray = _favorite_All.GetParkArray();
		for (Map<Integer, Object> oneData : ParkArray) 
		{
			if(	ParkName.compareTo((String) oneData.get(2)) == 0)
				{
					hasved = true;
					break;
				}
		}

		if(!hasved)
		{
			SQLiteDatabase db= null;
			Cursor c = null;
	    	try
	    	{
	    		db = this.openOrCreateDatabase("Favorite.db", Context.MODE_PRIVATE, null);  
	    		String sqlstr = "CREATE TABLE IF NOT EXISTS ParkInfo (Type Text, ParkName Text, Language Text);";
	    		db.execSQL(sqlstr);
	    		sqlstr = "insert into ParkInfo (Type, ParkName, Language) Values(?,?,?);";
	    		db.execSQL(sqlstr, new Object[] {Type, ParkName, Language});
	    	}
	    	catch(Exception ex)
	    	{
	    		
	    	}
	    	finally
	    	{
	    		if(c != null)
					c.close();
	    		if(db != null)
					db.close();
	    	}
		}
	}

/*****************************************************************************************
 * 	將Youbike資訊寫入DB
 ****************************************************************************************/
	public void WriteBikeDb(HashMap<Integer, Object> oneInfo) 
	{
		// Same duplicate rule as WriteParkDb, keyed on the bike name.
		String Type = oneInfo.get(1).toString();
		String BikeName = oneInfo.get(2).toString();
		String Language = oneInfo.get(3).toString();

		boolean hasved = false;
		ArrayList<Map<Integer, Object>> BikeArray = new ArrayList<Map<Integer, Object>>();
		_Favorite_All _favorite_All = new _Favorite_All(this);
		BikeArray = _favorite_All.GetBikeArray();
		for (Map<Integer, Object> oneData : BikeArray) 
		{
			if(	BikeName.compareTo((String) oneData.get(2)) == 0)
				{
					hasved = true;
					break;
				}
		}

		if(!hasved)
		{
	    	SQLiteDatabase db= null;
	    	Cursor c = null;
	    	try
	    	{
	    		db = this.openOrCreateDatabase("Favorite.db", Context.MODE_PRIVATE, null);  
	    		String sqlstr = "CREATE TABLE IF NOT EXISTS BikeInfo (Type Text, BikeName Text, Language Text);";
	    		db.execSQL(sqlstr);
	    		c = db.query("BikeInfo", new String[] {"Type", "BikeName", "Language"}, null, null, null, null, null); 
	    		sqlstr = "insert into BikeInfo (Type, BikeName, Language) Values(?,?,?);";
	    		db.execSQL(sqlstr, new Object[] {Type, BikeName, Language});
	    	}
	    	catch(Exception ex)
	    	{
	    	}
	    	finally
	    	{
	    		if(c != null)
					c.close();
	    		if(db != null)
					db.close();
	    	}
		}
	}
	
	public String getJson(String urlstr) 
	{
		// Performs a blocking GET and returns the UTF-8 body with its line breaks removed, since
		// readLine drops them. Any status other than 200, or any I/O error, returns an empty
		// string.
		String result = "";
		try {
			URL url = new URL(urlstr);
            URLConnection conn = url.openConnection();
            HttpURLConnection httpConn = (HttpURLConnection) conn;
			httpConn.setRequestMethod("GET");
			httpConn.connect();
			// check server's status
			if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
				InputStream inputStream = httpConn.getInputStream();
				StringBuilder sb = new StringBuilder();
				BufferedReader reader = new BufferedReader(new InputStreamReader(inputStream, "UTF-8"));
				String line;
				while ((line = reader.readLine()) != null) {
					sb.append(line);
				}
				result = sb.toString();
				inputStream.close();
			}
			httpConn.disconnect();
		} catch (MalformedURLException e1) {
			e1.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
				
		return result;
	}
}
