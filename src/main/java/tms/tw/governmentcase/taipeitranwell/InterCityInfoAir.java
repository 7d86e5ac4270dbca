/*
 * Shows a screen of five image buttons, each of which opens another activity. onCreate copies the
 * incoming intent extras into fields, sets the layout, then calls CreateWidget to inflate the
 * header and content and look up the views, and finally calls setEvent to attach the click
 * handlers. That order is required, because setEvent dereferences the buttons that CreateWidget
 * found. Extras received here (mrtid, showi, Name, px, py) are passed on into the intents that
 * buttons 2 to 4 build.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.HashMap;

import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;

public class InterCityInfoAir extends _MainFrame {

	ImageButton BackBtn;
	TextView TitleTv;
	TextView SubTitleTv;
	TextView MapInfoTv;

	int IconId;
	String Name;
	int menuindex;
	
	/**
	 * These defaults apply only when the activity starts with no extras at all; a Bundle that
	 * exists but lacks a key still overwrites them with false, 0.0 or null.
	 */
	boolean isAir = false;
	String AirName = ""; 
	double px = 0 ; 
	double py = 0 ; 
	String mrtid = "051";
	boolean showi = false;
	boolean fillScreen = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		
		
		// If a bundle is present but has no "mrtid" key, getString returns null, so button 2 would
		// then put the text "null" into its URL.
		Bundle b = this.getIntent().getExtras();
		if(b != null)
		{
			isAir = b.getBoolean("isAir");
			AirName = b.getString("AirName");
			px = b.getDouble("px");
			py = b.getDouble("py");
			mrtid = b.getString("mrtid");
			showi = b.getBoolean("showi");
			fillScreen = b.getBoolean("fillscreen");
			IconId = b.getInt("IconId");
			Name = b.getString("Name");
			menuindex = b.getInt("menuindex");
		}
		// The layout must be set before CreateWidget, since every findViewById there looks up
		// views in it.
		setContentView(R.layout.adr11);
		
		CreateWidget();
		setEvent();
	}
	
	ImageButton btn_cityinfo_air_1 ; 
	ImageButton btn_cityinfo_air_2 ; 
	ImageButton btn_cityinfo_air_3 ;
	ImageButton btn_cityinfo_air_4 ;
	ImageButton btn_cityinfo_air_5 ;
	
	/**
	 * Inflates the header into toplayout and the button panel into contextlayout, and then looks
	 * up views from both.
	 */
	private void CreateWidget() {
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this, R.layout.top11, null);
		RelativeLayout toplayout = (RelativeLayout) findViewById(R.id.toplayout); 
		toplayout.addView(topll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this, R.layout.ct_intercity_air_sub, null);
		RelativeLayout contextlayout = (RelativeLayout) findViewById(R.id.contextlayout);
		contextlayout.addView(contextll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
		
		btn_cityinfo_air_1 = (ImageButton)findViewById(R.id.btn_cityinfo_air_1);
		btn_cityinfo_air_2 = (ImageButton)findViewById(R.id.btn_cityinfo_air_2);
		btn_cityinfo_air_3 = (ImageButton)findViewById(R.id.btn_cityinfo_air_3);
		btn_cityinfo_air_4 = (ImageButton)findViewById(R.id.btn_cityinfo_air_4);
		btn_cityinfo_air_5 = (ImageButton)findViewById(R.id.btn_cityinfo_air_5);
		
		TitleTv = (TextView)findViewById(R.id.titletv);
		SubTitleTv = (TextView)findViewById(R.id.subtitletv);
		TitleTv.setText(R.string.InterCityInfo);
		
		ImageView TitleImage = (ImageView)findViewById(R.id.titleiv);
		TitleImage.setVisibility(View.GONE);
		ImageButton TitleImage2 = (ImageButton)findViewById(R.id.titleiv2);
		TitleImage2.setVisibility(View.GONE);
		
		// This assumes the subtitle's direct parent is a ScrollView; otherwise the cast throws.
		// Hiding the ScrollView hides the subtitle with it.
		ScrollView sv = (ScrollView)SubTitleTv.getParent();
		sv.setVisibility(View.GONE);
		
		// The back button is the same titleiv2 view hidden just above; setEvent makes it visible
		// again, so it must run after this method.
		BackBtn = (ImageButton)findViewById(R.id.titleiv2);
		
		addBottomFunction();
		
		if(Double.parseDouble("4.1")<3.5)
		{
			if(DB.lang.equals("eng"))
			{
				MenuBtns[3].setImageResource(R.drawable.menu_btn4_2);
			}
		}
		
	}
	
	
	private void setEvent() {
		
		
		BackBtn.setVisibility(View.VISIBLE);
		BackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				InterCityInfoAir.this.finish();
			}
		});
		
		// Sends a fixed "Air" map to SendInformatToNext, which turns it into isAir=true, AirName,
		// px=121.5515, py=25.0636 and mrtid="007". This happens regardless of the values this
		// activity itself received.
		btn_cityinfo_air_1.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.v("", "btn_cityinfo_air_1");
				HashMap map = new HashMap();
				map.put("state", "Air");
				map.put("isAir", true);
				map.put("name", getResources().getString(R.string.AirPort));
				map.put("px", 121.5515);
				map.put("py", 25.0636);
				map.put("mrtid", "007");
			
				String url = new HttpGetURL().getAllInfo("74");
				SendInformatToNext(url, getResources().getString(R.string.AirPort), false, false, map);
			}
		});
		
		btn_cityinfo_air_2.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.v("", "btn_cityinfo_air_2");
				
				
				// For example, with mrtid "051" and DB.lang "eng", the query becomes
				// "?button=2&phone=android&id=051&lang=eng".
				String url = HttpGetURL._mrtstationinformation + "?button=2&phone=android&id=" + mrtid + "&lang=" + DB.lang;
				
				// Builds the same extras as SendInformatToNext with a null map, but passes the
				// Name field instead of a resource string.
				Intent i = new Intent();
				Bundle b = new Bundle();
				i.setClass(InterCityInfoAir.this, ShowWebView.class);
				b.putInt("IconId", -1);
				b.putInt("menuindex", R.id.menubtn4);
				b.putString("url", url);
				b.putString("Name", Name);
				b.putBoolean("showi", showi);
				b.putBoolean("fillscreen", false);
				b.putBoolean("isStation", false);
				b.putBoolean("isAir", false);
				
				i.putExtras(b);
				startActivity(i);
			}
		});
		
		btn_cityinfo_air_3.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Log.v("", "btn_cityinfo_air_3");
				Intent i = new Intent();
				Bundle b = new Bundle();
				i.setClass(InterCityInfoAir.this, RealInfoBus.class);
				// Forwards the px and py this activity received (0.0 when absent), while the
				// assign_* extras are fixed values.
				b.putDouble("px", px);
				b.putDouble("py", py);
				
				if(DB.lang.equals("cht"))
					b.putString("assign_name", getResources().getString(R.string.AirPort));
				else
					b.putString("assign_name", getResources().getString(R.string.AirPort));
				
				
				b.putDouble("assign_gpsx", 121.552525);
				b.putDouble("assign_gpsy", 25.062833);
				i.putExtras(b);
				startActivity(i);
				
			}
		});
		
		btn_cityinfo_air_4.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.v("", "btn_cityinfo_air_4");
				
				Intent i = new Intent();
				Bundle b = new Bundle();
				i.setClass(InterCityInfoAir.this, RealInfoYoubike.class);
				b.putDouble("px", px);
				b.putDouble("py", py);
				i.putExtras(b);
				startActivity(i);
			}
		});
		
		btn_cityinfo_air_5.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Log.v("", "btn_cityinfo_air_5");
				
				Intent i = new Intent();
				Bundle b = new Bundle();
				i.setClass(InterCityInfoAir.this, InterCityInfo.class);
				b.putBoolean("isShowMap", true);
				i.putExtras(b);
				startActivity(i);
				
			}
		});
		
	}
	/**
	 * The showi parameter shadows the field of the same name, so only the argument is forwarded.
	 */
	private void SendInformatToNext(String url,String name,boolean showi,boolean fillscreen,HashMap map)
	{
		Intent i = new Intent();
		Bundle b = new Bundle();
		i.setClass(this, ShowWebView.class);
		b.putInt("IconId", -1);
		b.putInt("menuindex", R.id.menubtn4);
		b.putString("url", url);
		b.putString("Name", name);
		b.putBoolean("showi", showi);
		b.putBoolean("fillscreen", fillscreen);
		
		// A non-null map must contain "state", "px", "py" and "mrtid". Otherwise equals, the
		// Double casts or toString throw. px and py must be boxed Doubles, as the double literals
		// in button 1 are.
		if(map != null)
		{
			if(map.get("state").equals("Station"))
			{
				Log.v("", map.get("name") + " " + map.get("px") + "," + map.get("py"));
				b.putBoolean("isStation", true);
				b.putString("StationName",map.get("name").toString());
			}
			
			// A state that is neither "Station" nor "Air" sets neither flag but still forwards px,
			// py and mrtid.
			if(map.get("state").equals("Air"))
			{
				Log.v("", map.get("name") + " " + map.get("px") + "," + map.get("py"));
				b.putBoolean("isAir", true);
				b.putString("AirName",map.get("name").toString());
			}
			
			
			// Unboxing happens here, so a missing px or py value fails with a NullPointerException
			// rather than defaulting to zero.
			b.putDouble("px",(Double)map.get("px"));
			b.putDouble("py",(Double)map.get("py"));
			b.putString("mrtid", map.get("mrtid").toString());
		}
		else
		{
			b.putBoolean("isStation", false);
			b.putBoolean("isAir", false);
		}
		
		i.putExtras(b);
		startActivity(i);
		
	}

}
