/*
 * Shows an intercity transport menu of ten image buttons in three rows and routes each choice to a
 * web page, a sub-row or a map of transfer stations. Web-page choices first report a usage key
 * through Http.getCountPhoneApi, then start ShowWebView, ShowWebView2 or InterCityInfoAir with
 * extras built by SendInformatToNext or inline. The resource array TransPorts is parsed twice in
 * the same order, into map markers and into transPortArray, so overlay item i, transPortArray
 * entry i, Info.type i and selectType i all refer to the same station. The visibility of LL1, LL2,
 * LL3 and MapRl acts as the screen's navigation state, which onBackPressed reads to step back one
 * level. In map mode or landscape, getTransPortNavigate loads one route per station, and MyLayout
 * draws only the route whose type equals selectType.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ZoomControls;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;
import com.google.android.maps.Projection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tms.tw.mapkit.ImgPOI;
import tms.tw.mapkit._GeoItemizedOverlay;
import tms.tw.model.DB;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.Node;
import tms.tw.model.tool;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class InterCityInfo extends _MainFrame
{
	
	/**
	 * The first three child rows of the ct_intercity layout; together with MapRl, which of them is
	 * visible is the only record of the current screen.
	 */
	LinearLayout LL1,LL2,LL3;
	/**
	 * Filled by position in CreateWidget and given ids 10000 to 10009, so the shared click
	 * listener recovers the index as getId()-10000.
	 */
	ImageButton[] ItemBtns=new ImageButton[10];
	ImageButton BackBtn,MapBtn,IBtn;
	RelativeLayout PopContextll;
	TextView PopTv;
	ImageButton PopBtn;
	/**
	 * Holds one MyPOI per TransPorts entry, added in array order, so getItem(i) is the station at
	 * transPortArray index i.
	 */
	_GeoItemizedOverlay oneoverlays;
	MapView Mapview;
	/**
	 * Set in onCreate after the overlay is added; the click handlers and MyLayout.onTap use it to
	 * recentre the map.
	 */
	MapController Mmc=null;
	ZoomControls Zc;
	RelativeLayout MapRl;
	TextView TitleTv,SubTitleTv,MapInfoTv;
	ImageButton PathGuidanceBtn;
	/**
	 * Screen size in pixels from onCreate; rect spans the whole screen and MyPOI uses it to skip
	 * markers whose point projects off screen.
	 */
	int phone_width,phone_height;
	Rect rect;
	/**
	 * One raw HashMap per TransPorts entry with keys state ("Station"), name, px (longitude as
	 * Double), py (latitude as Double) and mrtid; filled by getTransPorts().
	 */
	ArrayList<HashMap> transPortArray=new ArrayList<HashMap>();
	/**
	 * Becomes true whenever the intent carries any extras, even without isShowMap; back from the
	 * station row then finishes the activity instead of returning to the first row.
	 */
	boolean isBreakAir=false;
	/**
	 * When true, the station buttons open the map rather than a web page, the screen starts on the
	 * station row, and routes are loaded at startup.
	 */
	boolean isShowMap=false;
	String[] TransPorts;
	/**
	 * Index of the station whose route MyLayout draws; it is also the overlay item the map was
	 * last centred on by a station choice.
	 */
	int selectType=0;
	/**
	 * Route vertices from getTransPortNavigate, stored route after route in station order.
	 */
	private ArrayList<Info> infos=new ArrayList<Info>();
	/**
	 * One route vertex in degrees (px longitude, py latitude); type is the station index and isEnd
	 * marks the last vertex of a route, so the next drawn vertex starts a new subpath.
	 */
	private class Info
	{
		String id="",title="",context="";
		Double px=0.0,py=0.0;
		int iconid=0,iconid2=0,menuindex=-1;
		int type=0;
		boolean isEnd=false;
	}
	
    /** Called when the activity is first created. */
    @Override
    protected void onCreate(Bundle savedInstanceState) 
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adr11);
        // Any extras bundle, not only one with isShowMap, switches on isBreakAir.
        Bundle b=this.getIntent().getExtras();
        if(b!=null)
        {
        	isShowMap=b.getBoolean("isShowMap");
        	isBreakAir=true;
        }
        dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
		phone_width=dm.widthPixels;		phone_height=dm.heightPixels;
		rect=new Rect(0,0,phone_width,phone_height);
        // CreateWidget must run before setEvent, which attaches listeners to the views it looks
        // up, and before Mapview is used below.
        CreateWidget();
        setEvent();
        
        // Fills transPortArray, and possibly infos, before the overlay exists, because
        // MyLayout.onTap and draw read them.
        getTransPorts();
        oneoverlays=new MyLayout(getResources().getDrawable(R.drawable.sys_blue),this);
        TransPorts=this.getResources().getStringArray(R.array.TransPorts);
        for(String tp:TransPorts)
        {
        	// Each entry is "name,longitude,latitude,mrtid"; GeoPoint takes latitude first in
        	// microdegrees, e.g. 25.0636 becomes 25063600, and the int cast truncates any further
        	// digits.
        	String[] Values=tp.split(",");
        	double Lon=Double.parseDouble(Values[1]);
			double Lat=Double.parseDouble(Values[2]);
			GeoPoint gp=new GeoPoint((int)(1000000*Lat),(int)(1000000*Lon));
			// The station name is passed as the label that MyPOI draws beside the marker; the
			// description is null.
			MyPOI poi=new MyPOI(R.drawable.sys_blue,this,gp,Values[0],null);
			oneoverlays.addOverlay(poi);
        }

		Mapview.getOverlays().add(oneoverlays);
		
		Mmc=Mapview.getController();
		Mmc.setZoom(16);
		// The first TransPorts entry is the initial centre at zoom level 16.
		Mmc.animateTo(oneoverlays.getItem(0).getPoint());
		Mapview.invalidate();
		
		// Opened in map mode, the screen skips the first row and shows the station row with a back
		// button and no map button.
		if(isShowMap)
		{
			LL1.setVisibility(View.GONE);
			LL2.setVisibility(View.VISIBLE);
			BackBtn.setVisibility(View.VISIBLE);
			MapBtn.setVisibility(View.GONE);
			TitleTv.setText(this.getResources().getString(R.string.estation));

			RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
			lp.addRule(RelativeLayout.LEFT_OF,R.id.titleiv2);
		}

    }
    @Override
    protected boolean isRouteDisplayed() {
		return false;
	}
    /**
     * Inflates the title bar and the content layout into their holders and binds fields by child
     * position, so reordering children in those layouts changes which view each field gets.
     */
    private void CreateWidget()
    {
    	LinearLayout topll=(LinearLayout)LinearLayout.inflate(this,
				R.layout.top11, null);
		RelativeLayout toplayout = (RelativeLayout) findViewById(R.id.toplayout);
		toplayout.addView(topll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		RelativeLayout contextll=(RelativeLayout)RelativeLayout.inflate(this,
				R.layout.ct_intercity, null);
		RelativeLayout contextlayout=(RelativeLayout)this.findViewById(R.id.contextlayout);
		contextlayout.addView(contextll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		PopContextll=(RelativeLayout)RelativeLayout.inflate(this,
				R.layout.showinfo2, null);
		// The popup's first child is a RelativeLayout whose child 2 is the name text and child 0
		// is the button that opens the station page.
		PopTv=(TextView)((RelativeLayout)PopContextll.getChildAt(0)).getChildAt(2);
		PopBtn=(ImageButton)((RelativeLayout)PopContextll.getChildAt(0)).getChildAt(0);
		PopContextll.setVisibility(View.GONE);
		
		// Row 0 supplies buttons 0 to 3, row 1 buttons 4 to 7 and row 2 buttons 8 and 9.
		ItemBtns[0]=(ImageButton)((LinearLayout)contextll.getChildAt(0)).getChildAt(0);
		ItemBtns[1]=(ImageButton)((LinearLayout)contextll.getChildAt(0)).getChildAt(1);
		ItemBtns[2]=(ImageButton)((LinearLayout)contextll.getChildAt(0)).getChildAt(2);
		ItemBtns[3]=(ImageButton)((LinearLayout)contextll.getChildAt(0)).getChildAt(3);
		ItemBtns[4]=(ImageButton)((LinearLayout)contextll.getChildAt(1)).getChildAt(0);
		ItemBtns[5]=(ImageButton)((LinearLayout)contextll.getChildAt(1)).getChildAt(1);
		ItemBtns[6]=(ImageButton)((LinearLayout)contextll.getChildAt(1)).getChildAt(2);
		ItemBtns[7]=(ImageButton)((LinearLayout)contextll.getChildAt(1)).getChildAt(3);
		ItemBtns[8]=(ImageButton)((LinearLayout)contextll.getChildAt(2)).getChildAt(0);
		ItemBtns[9]=(ImageButton)((LinearLayout)contextll.getChildAt(2)).getChildAt(1);
		ItemBtns[0].setId(10000);ItemBtns[1].setId(10001);ItemBtns[2].setId(10002);ItemBtns[3].setId(10003);ItemBtns[4].setId(10004);
		ItemBtns[5].setId(10005);ItemBtns[6].setId(10006);ItemBtns[7].setId(10007);ItemBtns[8].setId(10008);ItemBtns[9].setId(10009);
		
		Mapview=(MapView)findViewById(R.id.mapview2);
    	Zc=(ZoomControls)findViewById(R.id.MapZoomControl2);
    	LL1=(LinearLayout)contextll.getChildAt(0);
		LL2=(LinearLayout)contextll.getChildAt(1);
		LL3=(LinearLayout)contextll.getChildAt(2);
		// Child 3 of the content layout is the map container, hidden until a map choice is made.
		MapRl=(RelativeLayout)contextll.getChildAt(3);
    	MapRl.setVisibility(View.GONE);
    	TitleTv=(TextView)this.findViewById(R.id.titletv);
    	SubTitleTv=(TextView)this.findViewById(R.id.subtitletv);
    	TitleTv.setText(R.string.InterCityInfo);
    	((ImageView)this.findViewById(R.id.titleiv)).setVisibility(View.GONE);
    	((ImageButton)this.findViewById(R.id.titleiv2)).setVisibility(View.GONE);
    	((ScrollView)SubTitleTv.getParent()).setVisibility(View.GONE);
    	// BackBtn is the titleiv2 view hidden a few lines above; the navigation code shows it when
    	// leaving the first row.
    	BackBtn=(ImageButton)findViewById(R.id.titleiv2);
    	IBtn=(ImageButton)topll.findViewById(R.id.titleiv3);
    	MapBtn=(ImageButton)topll.findViewById(R.id.titleiv4);
    	
    	//加入最下方的選項
        addBottomFunction();
        double adrver=Double.parseDouble("4.1");
		if(adrver<3.5&&DB.lang.equals("eng"))
		{
			MenuBtns[3].setImageResource(R.drawable.menu_btn4_2);
		}

    }
    private void setEvent()
    {
    	// One listener per button, each switching on the index recovered from the id assigned in
    	// CreateWidget.
    	for(ImageButton btn:ItemBtns)
    	{
    		btn.setOnClickListener(new View.OnClickListener() 
    		{
				public void onClick(View v) 
				{
					switch(v.getId()-10000)
					{
						// Reports the THSR key, then opens ShowWebView2 with no extras.
						case 0://高鐵
							Http _http=new Http();
							_http.getCountPhoneApi("THSR");
							
							Intent intent=new Intent();
							intent.setClass(InterCityInfo.this, ShowWebView2.class);
							startActivity(intent);
							break;
						// Reports the TRA key and opens ShowWebView on the URL from
						// getAllInfo("73") under the R.string.THSR title, with no station or
						// airport data.
						case 1://台鐵
							Http _http2=new Http();
							_http2.getCountPhoneApi("TRA");
							Log.v("",getResources().getString(R.string.THSR));
							SendInformatToNext(new HttpGetURL().getAllInfo("73"),getResources().getString(R.string.THSR),false,false);
							break;
						// Replaces the first row with the third row (airport choices) and shows
						// the back button.
						case 2://航空資訊
							LL1.setVisibility(View.GONE);
							LL2.setVisibility(View.GONE);
							LL3.setVisibility(View.VISIBLE);
							BackBtn.setVisibility(View.VISIBLE);
							break;
						// Replaces the first row with the station row; the map button appears only
						// outside map mode, since map mode reaches the map through the station
						// buttons.
						case 3://捷運站
								LL1.setVisibility(View.GONE);
								LL2.setVisibility(View.VISIBLE);
								BackBtn.setVisibility(View.VISIBLE);
								if(!isShowMap)MapBtn.setVisibility(View.VISIBLE);
								else MapBtn.setVisibility(View.GONE);
								TitleTv.setText(getResources().getString(R.string.estation));
								
								RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
						        lp.addRule(RelativeLayout.LEFT_OF,R.id.titleiv2);
						        
								break;
						// Outside map mode this looks up the station's map by its localized name
						// so the next screen also gets coordinates and mrtid; a name with no match
						// yields null and the flags are sent as false.
						case 4://轉乘站-台北
							if(!isShowMap)
							{
								Http _http3=new Http();
								_http3.getCountPhoneApi("TransferStationTaipei");
								HashMap map=getTransPorts(getResources().getString(R.string.estationTP));
								SendInformatToNext(new HttpGetURL().getAllInfo("77"),getResources().getString(R.string.estationTP),true,false,map);
							}
							else
							{
								// Map mode: shows the map, centres on overlay item 2, selects
								// route 2 for drawing and taps that marker so its popup opens as
								// if touched.
								MapRl.setVisibility(View.VISIBLE);
								Mapview.setVisibility(View.VISIBLE);
								LL3.setVisibility(View.GONE);
								LL2.setVisibility(View.GONE);
								LL1.setVisibility(View.GONE);
								BackBtn.setVisibility(View.VISIBLE);
								MapBtn.setVisibility(View.GONE);
								IBtn.setVisibility(View.GONE);
								
								// Buttons 4, 5, 6 and 7 map to overlay items 2, 3, 1 and 0, the
								// same indexes the popup switch in MyLayout.onTap uses for these
								// stations.
								Mmc.animateTo(oneoverlays.getItem(2).getPoint());
								selectType=2;
								Mapview.invalidate();
								oneoverlays.onTap(oneoverlays.getItem(2).getPoint(), Mapview);
							}
							break;
						case 5://轉乘站
							if(!isShowMap)
							{
								Http _http4=new Http();
								_http4.getCountPhoneApi("TransferStationCity");
								HashMap map=getTransPorts(getResources().getString(R.string.estationHall));
								SendInformatToNext(new HttpGetURL().getAllInfo("82"),getResources().getString(R.string.estationHall),true,false,map);
							}
							else
							{
								MapRl.setVisibility(View.VISIBLE);
								Mapview.setVisibility(View.VISIBLE);
								LL3.setVisibility(View.GONE);
								LL2.setVisibility(View.GONE);
								LL1.setVisibility(View.GONE);
								BackBtn.setVisibility(View.VISIBLE);
								MapBtn.setVisibility(View.GONE);
								IBtn.setVisibility(View.GONE);
								
								Mmc.animateTo(oneoverlays.getItem(3).getPoint());
								selectType=3;
								Mapview.invalidate();
								oneoverlays.onTap(oneoverlays.getItem(3).getPoint(), Mapview);
							}
							break;
						case 6://轉乘站-木柵
							if(!isShowMap)
							{
								Http _http5=new Http();
								_http5.getCountPhoneApi("TransferStationZoo");
								HashMap map=getTransPorts(getResources().getString(R.string.estationMucha));
								SendInformatToNext(new HttpGetURL().getAllInfo("89"),getResources().getString(R.string.estationMucha),false,false,map);
							}
							else
							{
								MapRl.setVisibility(View.VISIBLE);
								Mapview.setVisibility(View.VISIBLE);
								LL3.setVisibility(View.GONE);
								LL2.setVisibility(View.GONE);
								LL1.setVisibility(View.GONE);
								BackBtn.setVisibility(View.VISIBLE);
								MapBtn.setVisibility(View.GONE);
								IBtn.setVisibility(View.GONE);
								
								Mmc.animateTo(oneoverlays.getItem(1).getPoint());
								selectType=1;
								Mapview.invalidate();
								oneoverlays.onTap(oneoverlays.getItem(1).getPoint(), Mapview);
							}
							break;
						case 7://轉乘站
							if(!isShowMap)
							{
								Http _http6=new Http();
								_http6.getCountPhoneApi("TransferStationM");
								HashMap map=getTransPorts(getResources().getString(R.string.estationMountain));
								SendInformatToNext(new HttpGetURL().getAllInfo("90"),getResources().getString(R.string.estationMountain),false,false,map);
							}
							else
							{
								MapRl.setVisibility(View.VISIBLE);
								Mapview.setVisibility(View.VISIBLE);
								LL3.setVisibility(View.GONE);
								LL2.setVisibility(View.GONE);
								LL1.setVisibility(View.GONE);
								BackBtn.setVisibility(View.VISIBLE);
								MapBtn.setVisibility(View.GONE);
								IBtn.setVisibility(View.GONE);
								
								Mmc.animateTo(oneoverlays.getItem(0).getPoint());
								selectType=0;
								Mapview.invalidate();
								oneoverlays.onTap(oneoverlays.getItem(0).getPoint(), Mapview);
							}
							break;
						// Builds the airport data inline and starts InterCityInfoAir with isAir
						// true, the fixed coordinates (121.5515, 25.0636) and mrtid "007".
						case 8://機場資訊
							Http _http7=new Http();
							_http7.getCountPhoneApi("AirportSS");
							
							HashMap map=new HashMap();
							map.put("state","Air");
							map.put("isAir", true);//是否為航空城
							map.put("name",getResources().getString(R.string.AirPort));
							map.put("px",121.5515);
							map.put("py",25.0636);
							map.put("mrtid","007");
							Intent i=new Intent();
							Bundle b=new Bundle();
							b.putInt("IconId", -1);
							b.putInt("menuindex",R.id.menubtn4);
							b.putString("Name",getResources().getString(R.string.AirPort));
							b.putBoolean("showi",false);
							b.putBoolean("fillscreen",false);
							
							b.putBoolean("isAir", true);
							b.putString("AirName",map.get("name").toString());
							b.putDouble("px", (Double)map.get("px"));
							b.putDouble("py", (Double)map.get("py"));
							b.putString("mrtid", map.get("mrtid").toString());
							
							
							i.setClass(InterCityInfo.this,InterCityInfoAir.class);
							i.putExtras(b);
							startActivity(i);
							break;
						// Reports the AirportTY key and opens the page from getAllInfo("75") with
						// no station or airport data.
						case 9://航空-桃園
							Http _http8=new Http();
							_http8.getCountPhoneApi("AirportTY");
							SendInformatToNext(new HttpGetURL().getAllInfo("75"),getResources().getString(R.string.TaoyuanAirPort),false,false);
							break;
					}
				}
			});
    	}
    	
    	// Routes the on-screen back button through onBackPressed so both share the same step-back
    	// logic.
    	BackBtn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				onBackPressed();
			}
		});
    	// Shows the map without changing selectType, so the route drawn is the one selected last,
    	// route 0 on first entry.
    	MapBtn.setOnClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				MapRl.setVisibility(View.VISIBLE);
				Mapview.setVisibility(View.VISIBLE);
				LL3.setVisibility(View.GONE);
				LL2.setVisibility(View.GONE);
				LL1.setVisibility(View.GONE);
				BackBtn.setVisibility(View.VISIBLE);
				MapBtn.setVisibility(View.GONE);
				IBtn.setVisibility(View.GONE);
				
			}
		});
    	// Zoom buttons step the map zoom level by one each press.
    	Zc.setOnZoomInClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				Mapview.getController().zoomIn();
			}
		});
		Zc.setOnZoomOutClickListener(new View.OnClickListener() 
		{
			public void onClick(View arg0) 
			{
				Mapview.getController().zoomOut();
			}
		});

    }
    /**
     * Steps back one level based on which panel is visible, checked from the deepest level
     * outward.
     */
    @Override
    public void onBackPressed() 
    {
    	// The map is checked first because it is the deepest level; leaving it returns to the
    	// station row.
    	if(MapRl.getVisibility()==View.VISIBLE)
    	{
    		MapRl.setVisibility(View.GONE);
    		Mapview.setVisibility(View.GONE);
    		LL3.setVisibility(View.GONE);
			LL2.setVisibility(View.VISIBLE);
			LL1.setVisibility(View.GONE);
			BackBtn.setVisibility(View.VISIBLE);
			MapBtn.setVisibility(View.VISIBLE);
			IBtn.setVisibility(View.GONE);
			// Map mode hides the map button again, since the station buttons already open the map.
			if(!isShowMap)MapBtn.setVisibility(View.VISIBLE);
			else MapBtn.setVisibility(View.GONE);
    	}
    	else if(LL2.getVisibility()==View.VISIBLE)
    	{
    		// When the activity was started with extras, the station row is the entry screen, so
    		// back closes the activity.
    		if(isBreakAir)
    		{
    			this.finish();
    		}
    		else
    		{
    			MapRl.setVisibility(View.GONE);
    			LL3.setVisibility(View.GONE);
    			LL2.setVisibility(View.GONE);
    			LL1.setVisibility(View.VISIBLE);
    			BackBtn.setVisibility(View.GONE);
    			MapBtn.setVisibility(View.GONE);
    			IBtn.setVisibility(View.GONE);
    			TitleTv.setText(getResources().getString(R.string.InterCityInfo));
    		}
    	}
    	else if(LL3.getVisibility()==View.VISIBLE)
    	{
    		MapRl.setVisibility(View.GONE);
    		LL3.setVisibility(View.GONE);
    		LL2.setVisibility(View.GONE);
    		LL1.setVisibility(View.VISIBLE);
    		BackBtn.setVisibility(View.GONE);
    		MapBtn.setVisibility(View.GONE);
    		IBtn.setVisibility(View.GONE);
    		TitleTv.setText(getResources().getString(R.string.InterCityInfo));

    	}
    	else
    	{
    		// Only on the first row does back reach the default handling.
    		super.onBackPressed();
    	}
    }
    /**
     * Opens ShowWebView on url with title name and the two display flags, and sets both isStation
     * and isAir to false.
     */
    private void SendInformatToNext(String url,String name,boolean showi,boolean fillscreen)
    {
		Log.d("url",url+"");
		Intent i=new Intent();
		Bundle b=new Bundle();
		i.setClass(InterCityInfo.this,ShowWebView.class);
		b.putInt("IconId", -1);
		b.putInt("menuindex",R.id.menubtn4);
		
		b.putString("url",url);
		b.putString("Name",name);
		
		b.putBoolean("showi",showi);
		b.putBoolean("fillscreen",fillscreen);
		b.putBoolean("isStation",false);
		
		b.putBoolean("isAir", false);
		
		i.putExtras(b);
		InterCityInfo.this.startActivity(i);
    }
    /**
     * Like the four-argument form, but copies station or airport data from map; a null map sends
     * both flags as false.
     */
    private void SendInformatToNext(String url,String name,boolean showi,boolean fillscreen,HashMap map)
    {
		Log.d("url",url+"");
		Intent i=new Intent();
		Bundle b=new Bundle();
		i.setClass(InterCityInfo.this,ShowWebView.class);
		b.putInt("IconId", -1);
		b.putInt("menuindex",R.id.menubtn4);
		
		b.putString("url",url);
		b.putString("Name",name);
		
		b.putBoolean("showi",showi);
		b.putBoolean("fillscreen",fillscreen);
		if(map!=null)
		{
			// map must contain a non-null "state"; "Station" adds isStation and StationName, "Air"
			// adds isAir and AirName.
			if(map.get("state").equals("Station"))
			{
				Log.v("",map.get("name")+" "+map.get("px")+","+map.get("py"));
				b.putBoolean("isStation",true);
				b.putString("StationName", map.get("name").toString());
			}
			
			if(map.get("state").equals("Air"))
			{
				Log.v("",map.get("name")+" "+map.get("px")+","+map.get("py"));
				b.putBoolean("isAir", true);
				b.putString("AirName", map.get("name").toString());
			}
			
			// The casts need px and py stored as Double, which holds for getTransPorts and the
			// airport maps, where double values are autoboxed.
			b.putDouble("px", (Double)map.get("px"));
			b.putDouble("py", (Double)map.get("py"));
			b.putString("mrtid", map.get("mrtid").toString());
		}
		else
		{
			b.putBoolean("isStation",false);
			b.putBoolean("isAir", false);
		}
		
		
		i.putExtras(b);
		InterCityInfo.this.startActivity(i);
    }
	/**
	 * Overlay that draws the selected station's route beneath the markers and opens a popup for a
	 * tapped marker.
	 */
	private class MyLayout extends _GeoItemizedOverlay
	{
		public MyLayout(Drawable defaultMarker, Activity context) 
		{
			super(defaultMarker,context);
		}

		@Override
		public void draw(Canvas canvas, MapView mapView,  boolean shadow) 
		{
			//加入線條
			Paint   mPaint   =   new   Paint(); 
    		mPaint.setColor(Color.CYAN); 
    		mPaint.setDither(true); 
    		mPaint.setStyle(Paint.Style.STROKE); 
    		mPaint.setStrokeJoin(Paint.Join.ROUND); 
    		mPaint.setStrokeCap(Paint.Cap.ROUND); 
    		mPaint.setAlpha(100);
    		mPaint.setStrokeWidth(10); 
    		  
    		boolean isStartPoint=true;
    		Projection projection = mapView.getProjection();
    		Path path=new Path();
    		
    		// Builds one Path from the infos whose type equals selectType; after an isEnd vertex
    		// the next kept vertex starts with moveTo. E.g. types [0,0(end),1,1(end)] with
    		// selectType 1 give moveTo(v2) then lineTo(v3).
    		for(int i=0;i<infos.size();i++){
    			
    			Info info=infos.get(i);

    			if(info.type!=selectType)continue;
    			//畫出路線
    			GeoPoint point=new GeoPoint(
    					Integer.parseInt(String.valueOf(Math.round(info.py*1000000))),
    					Integer.parseInt(String.valueOf(Math.round(info.px*1000000)))
    			);
    			Point p=new Point();
    			// Projected again on every draw, so the path follows panning and zooming.
    			projection.toPixels(point, p);
    			if(isStartPoint){
    				path.moveTo(p.x, p.y);
    				isStartPoint=false;
    			}
    			else path.lineTo(p.x, p.y);
    			if(info.isEnd)isStartPoint=true;
    		}
    		canvas.drawPath(path, mPaint);
			
			
			// Markers are drawn after the path so they sit on top of it.
			super.draw(canvas, mapView, shadow);
		}
		/**
		 * index is the overlay item index and selects the matching transPortArray entry because
		 * both come from TransPorts in the same order.
		 */
		@Override
		protected boolean onTap(final int index) 
		{
			boolean isT=false;
			final HashMap map=transPortArray.get(index);
			if(map!=null)
			{
				double px=Double.parseDouble(map.get("px").toString());
				double py=Double.parseDouble(map.get("py").toString());
				GeoPoint point=new GeoPoint(
						Integer.parseInt(String.valueOf(Math.round((py)*1000000))),
						Integer.parseInt(String.valueOf(Math.round((px)*1000000))));
				Mmc.animateTo(point);
				// Clears earlier popups so only one is attached; it is added without a point, then
				// relaid out at the station point with BOTTOM_CENTER so the bubble sits above the
				// marker.
				Mapview.removeAllViews();
				Mapview.addView(PopContextll,new MapView.LayoutParams(
						MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, 
						null,
						MapView.LayoutParams.BOTTOM_CENTER));
				Mapview.updateViewLayout(PopContextll, new MapView.LayoutParams(
						MapView.LayoutParams.WRAP_CONTENT,
						MapView.LayoutParams.WRAP_CONTENT, 
						point,
						MapView.LayoutParams.BOTTOM_CENTER));
				PopContextll.setVisibility(View.VISIBLE);
				PopTv.setText(map.get("name").toString());
				// A new listener is set on each tap and captures index and map; indexes 0 to 3
				// pick a fixed page, and any other index does nothing.
				PopBtn.setOnClickListener(new View.OnClickListener() 
				{
					public void onClick(View v) 
					{
						// pad is always 0 here and goes into the two query strings below.
						int pad=0;
						switch(index)
						{
							case 0:
								SendInformatToNext(ApiList.getDomain() + "/transferstation/"+DB.lang+"/m.html",getResources().getString(R.string.estationMountain),false,false,map);
								break;
							case 1:
								SendInformatToNext(ApiList.getDomain() + "/transferstation/"+DB.lang+"/zoo.html",getResources().getString(R.string.estationMucha),false,false,map);
								break;
							case 2:
								SendInformatToNext(ApiList.getDomain() + "/TransferStation/TaipeiTransferStation/TransferStation.aspx?lang="+DB.lang+"&pad="+pad,getResources().getString(R.string.estationTP),true,false,map);
								break;
							case 3:
								SendInformatToNext(ApiList.getDomain() + "/TransferStation/CityTransferStation/TransferStation.aspx?lang="+DB.lang+"&pad="+pad,getResources().getString(R.string.estationHall),true,false,map);
								break;
						}
					}
				});
				// Returns true only when an entry was found, which marks the tap as handled.
				isT=true;
			}
			return isT;
		}
	}
	/**
	 * Parses every TransPorts entry into a station map; each entry needs four comma-separated
	 * fields, e.g. "A,121.5,25.0,001" gives px 121.5, py 25.0 and mrtid "001".
	 */
	private void getTransPorts()
	{
		String[] TransPorts = this.getResources().getStringArray(R.array.TransPorts);
		for(String TransPort:TransPorts)
		{
			HashMap map=new HashMap();
			String[] v=TransPort.split(",");
			String name=v[0];
			double lon=Double.parseDouble(v[1]);
			double lat=Double.parseDouble(v[2]);
			String mrtid=v[3];
			
			map.put("state","Station");
			map.put("name",name);
			map.put("px",lon);
			map.put("py",lat);
			map.put("mrtid",mrtid);
			
			transPortArray.add(map);
		}
		// Routes are loaded only in map mode or landscape orientation; otherwise infos stays empty
		// and MyLayout draws no line.
		if(isShowMap||this.getResources().getConfiguration().orientation==Configuration.ORIENTATION_LANDSCAPE)getTransPortNavigate();
		Log.v("", "infos.size() "+infos.size());
	}
	/**
	 * For each station, calls tool.GetDirection from the fixed point (121.5515, 25.0636) to the
	 * station and stores every returned point as an Info tagged with the station index.
	 */
	private void getTransPortNavigate()
	{
		Log.v("", "getTransPortNavigate()");
		double px=121.551500;
		double py=25.0636;
		// route from the fixed start point to each transfer station
		for(int i=0;i<transPortArray.size();i++)
		{
			HashMap map=this.transPortArray.get(i);
			// Origin and destination are both passed as "latitude,longitude" strings, with mode
			// "h".
			List<GeoPoint> list=tool.GetDirection(py+","+px, map.get("py")+","+map.get("px"), "h");
			for(int j=0;j<list.size();j++)
			{
				Info info=new Info();
				// GeoPoint stores microdegrees, so dividing by 1000000.0 gives degrees, e.g.
				// 25063600 becomes 25.0636.
				info.px=list.get(j).getLongitudeE6()/1000000.0;
				info.py=list.get(j).getLatitudeE6()/1000000.0;
				
				info.iconid2=R.drawable.sym;
				info.type=i;
				// Marking the last point lets MyLayout start the next route as a separate subpath;
				// an empty list adds nothing for that station.
				if(j==list.size()-1)info.isEnd=true;
				this.infos.add(info);
			}
		}
	}
	/**
	 * Finds a station map by exact display name, loading transPortArray first if it is empty;
	 * returns null when no entry matches, so the resource names must equal the first field of a
	 * TransPorts entry.
	 */
	private HashMap getTransPorts(String name)
	{
		HashMap map=null;
		if(transPortArray==null||transPortArray.size()==0)getTransPorts();
		for(int i=0;i<transPortArray.size();i++)
		{
			map=transPortArray.get(i);
			if(map!=null&&map.get("name")!=null&&map.get("name").equals(name))return map;
		}
		return null;
	}
	public void addLift2CityFunction()
	{
		// Builds nineteen Node entries; the first four go into nodeCount and all nineteen into
		// nodeList, and both lists are passed to addLift2NodeFunction.
		ArrayList<Node> nodeCount=new ArrayList<Node>();
		ArrayList<Node> nodeList=new ArrayList<Node>();
		Node[] node=new Node[]
				{	
				new Node("00",getResources().getString(R.string.Train),false,false,"00",0,false,R.drawable.city_01,new Node.NodeEvent(){public void rum(){
						// Each NodeEvent's rum() performs an action like the matching button:
						// report a usage key, then open a page or switch panels.
						new Http().getCountPhoneApi("THSR");
				       	SendInformatToNext(ApiList.getDomain() + "/trapda/trapda.aspx?lang="+DB.lang+"&pad=0",getResources().getString(R.string.Train),false,false);
				}}),
				new Node("01",getResources().getString(R.string.THSR),false,false,"00",0,false,R.drawable.city_02,new Node.NodeEvent(){public void rum(){
						new Http().getCountPhoneApi("TRA");
						Log.v("",getResources().getString(R.string.THSR));
						// The THSR page address depends on DB.lang, with "eng" selecting the
						// English page.
						if(DB.lang.equals("eng"))SendInformatToNext("http://www.thsrc.com.tw/thsrcPDA/e_index.asp",getResources().getString(R.string.THSR),false,false);
						else SendInformatToNext("http://www.thsrc.com.tw/thsrcPDA/",getResources().getString(R.string.THSR),false,false);
				}}),
				new Node("02",getResources().getString(R.string.Air),false,true,"00",0,false,R.drawable.city_03,null),
				new Node("03",getResources().getString(R.string.estation),false,true,"00",0,false,R.drawable.city_04,null),
				new Node("04",getResources().getString(R.string.AirPort),true,true,"02",1,false,-1,null),
				new Node("05",getResources().getString(R.string.TaoyuanAirPort),true,false,"02",1,false,-1,
					new Node.NodeEvent(){public void rum(){
							new Http().getCountPhoneApi("AirportTY");
							SendInformatToNext(new HttpGetURL().getAllInfo("75"),getResources().getString(R.string.AirPort),false,false);
					}}
				),
				new Node("06",getResources().getString(R.string.AirSchedule),true,false,"04",2,false,-1,
					new Node.NodeEvent(){public void rum(){
							// Same airport data as button 8, but sent to ShowWebView through the
							// five-argument SendInformatToNext, so isAir and AirName are set.
							HashMap map=new HashMap();
							map.put("state","Air");
							map.put("isAir", true);//是否為航空城
							map.put("name",getResources().getString(R.string.AirPort));
							map.put("px",121.5515);
							map.put("py",25.0636);
							map.put("mrtid","007");
							SendInformatToNext(new HttpGetURL().getAllInfo("74"),getResources().getString(R.string.AirPort),false,false,map);
					}}
				),
				new Node("07",getResources().getString(R.string.RealInfoBus_tobus),true,false,"04",2,false,-1,
					new Node.NodeEvent(){public void rum(){
							// Opens RealInfoBus centred on the fixed point (121.5515, 25.0636),
							// with a separate target point and the airport name.
							Intent i=new Intent();
							Bundle b=new Bundle();
							i.setClass(InterCityInfo.this,RealInfoBus.class);
							b.putDouble("px", 121.5515);
							b.putDouble("py", 25.0636);
							if(DB.lang.equals("cht"))b.putString("assign_name", getResources().getString(R.string.AirPort));
							else b.putString("assign_name", getResources().getString(R.string.AirPort));
							b.putDouble("assign_gpsx", 121.552525);
							b.putDouble("assign_gpsy", 25.062833);
							i.putExtras(b);
							startActivity(i);

					}}
				),
				new Node("08",getResources().getString(R.string.estation),false,true,"04",2,false,-1,null),
				new Node("09",getResources().getString(R.string.MRTTitle2),true,false,"04",2,false,-1,
					new Node.NodeEvent(){public void rum(){
							// Station information URL for mrtid "007", the same id the airport
							// maps carry.
							String url=HttpGetURL._mrtstationinformation+"?button=2&phone=android&id="+"007"+"&lang="+DB.lang;
							Intent i=new Intent();
							Bundle b=new Bundle();
							i.setClass(InterCityInfo.this,ShowWebView.class);
							b.putInt("IconId", -1);
							b.putInt("menuindex",R.id.menubtn4);
							b.putString("url",url);
							b.putString("Name",getResources().getString(R.string.AirPort));
							b.putBoolean("showi",false);
							b.putBoolean("fillscreen",false);
							b.putBoolean("isStation",false);
							b.putBoolean("isAir", false);
							i.putExtras(b);
							InterCityInfo.this.startActivity(i);
					}}
				),
				new Node("10",getResources().getString(R.string.Youbike),true,false,"04",2,false,-1,
					new Node.NodeEvent(){public void rum(){
							Intent i=new Intent();
							Bundle b=new Bundle();
							i.setClass(InterCityInfo.this,RealInfoYoubike.class);

							b.putDouble("px", 121.5515);
							b.putDouble("py", 25.0636);
							i.putExtras(b);
							startActivity(i);

					}}
				),
				new Node("11",getResources().getString(R.string.estationTP),true,false,"03",2,false,-1,
					new Node.NodeEvent(){public void rum(){
						// Same as buttons 4 to 7, except the map branch only centres and selects
						// the route and does not open the popup.
						if(!isShowMap)
						{
							Http _http3=new Http();
							_http3.getCountPhoneApi("TransferStationTaipei");
							HashMap map=getTransPorts(getResources().getString(R.string.estationTP));
							SendInformatToNext(new HttpGetURL().getAllInfo("77"),getResources().getString(R.string.estationTP),true,false,map);
						}
						else
						{
							MapRl.setVisibility(View.VISIBLE);
							Mapview.setVisibility(View.VISIBLE);
							LL3.setVisibility(View.GONE);
							LL2.setVisibility(View.GONE);
							LL1.setVisibility(View.GONE);
							BackBtn.setVisibility(View.VISIBLE);
							MapBtn.setVisibility(View.GONE);
							IBtn.setVisibility(View.GONE);

							Mmc.animateTo(oneoverlays.getItem(2).getPoint());
							selectType=2;
						}
					}}
				),
				new Node("12",getResources().getString(R.string.estationHall),true,false,"03",2,false,-1,
					new Node.NodeEvent(){public void rum(){
						if(!isShowMap)
						{
							Http _http4=new Http();
							_http4.getCountPhoneApi("TransferStationCity");
							HashMap map=getTransPorts(getResources().getString(R.string.estationHall));
							SendInformatToNext(new HttpGetURL().getAllInfo("82"),getResources().getString(R.string.estationHall),true,false,map);
						}
						else
						{
							MapRl.setVisibility(View.VISIBLE);
							Mapview.setVisibility(View.VISIBLE);
							LL3.setVisibility(View.GONE);
							LL2.setVisibility(View.GONE);
							LL1.setVisibility(View.GONE);
							BackBtn.setVisibility(View.VISIBLE);
							MapBtn.setVisibility(View.GONE);
							IBtn.setVisibility(View.GONE);

							Mmc.animateTo(oneoverlays.getItem(3).getPoint());
							selectType=3;
						}
					}}
				),
				new Node("13",getResources().getString(R.string.estationMucha),true,false,"03",2,false,-1,
					new Node.NodeEvent(){public void rum(){
						if(!isShowMap)
						{
							Http _http5=new Http();
							_http5.getCountPhoneApi("TransferStationZoo");
							HashMap map=getTransPorts(getResources().getString(R.string.estationMucha));
							SendInformatToNext(new HttpGetURL().getAllInfo("89"),getResources().getString(R.string.estationMucha),false,false,map);
						}
						else
						{
							MapRl.setVisibility(View.VISIBLE);
							Mapview.setVisibility(View.VISIBLE);
							LL3.setVisibility(View.GONE);
							LL2.setVisibility(View.GONE);
							LL1.setVisibility(View.GONE);
							BackBtn.setVisibility(View.VISIBLE);
							MapBtn.setVisibility(View.GONE);
							IBtn.setVisibility(View.GONE);

							Mmc.animateTo(oneoverlays.getItem(1).getPoint());
							selectType=1;
						}
					}}
				),
				new Node("14",getResources().getString(R.string.estationMountain),true,false,"03",2,false,-1,
							new Node.NodeEvent(){public void rum(){
						if(!isShowMap)
						{
							Http _http6=new Http();
							_http6.getCountPhoneApi("TransferStationM");
							HashMap map=getTransPorts(getResources().getString(R.string.estationMountain));
							SendInformatToNext(new HttpGetURL().getAllInfo("90"),getResources().getString(R.string.estationMountain),false,false,map);
						}
						else
						{
							MapRl.setVisibility(View.VISIBLE);
							Mapview.setVisibility(View.VISIBLE);
							LL3.setVisibility(View.GONE);
							LL2.setVisibility(View.GONE);
							LL1.setVisibility(View.GONE);
							BackBtn.setVisibility(View.VISIBLE);
							MapBtn.setVisibility(View.GONE);
							IBtn.setVisibility(View.GONE);

							Mmc.animateTo(oneoverlays.getItem(0).getPoint());
							selectType=0;
						}
					}}
				),
				new Node("15",getResources().getString(R.string.estationTP),true,false,"08",3,false,-1,
						new Node.NodeEvent(){public void rum(){
							// Nodes 15 to 18 always switch to the map regardless of isShowMap,
							// selecting the same overlay index as the matching station button.
							MapRl.setVisibility(View.VISIBLE);
							Mapview.setVisibility(View.VISIBLE);
							LL3.setVisibility(View.GONE);
							LL2.setVisibility(View.GONE);
							LL1.setVisibility(View.GONE);
							BackBtn.setVisibility(View.VISIBLE);
							MapBtn.setVisibility(View.GONE);
							IBtn.setVisibility(View.GONE);
							
							Mmc.animateTo(oneoverlays.getItem(2).getPoint());
							selectType=2;
					}}
				),

				new Node("16",getResources().getString(R.string.estationHall),true,false,"08",3,false,-1,
							new Node.NodeEvent(){public void rum(){
							MapRl.setVisibility(View.VISIBLE);
							Mapview.setVisibility(View.VISIBLE);
							LL3.setVisibility(View.GONE);
							LL2.setVisibility(View.GONE);
							LL1.setVisibility(View.GONE);
							BackBtn.setVisibility(View.VISIBLE);
							MapBtn.setVisibility(View.GONE);
							IBtn.setVisibility(View.GONE);
							
							Mmc.animateTo(oneoverlays.getItem(3).getPoint());
							selectType=3;
					}}
				),
				
				
				new Node("17",getResources().getString(R.string.estationMucha),true,false,"08",3,false,-1,
				new Node.NodeEvent(){public void rum(){
					MapRl.setVisibility(View.VISIBLE);
					Mapview.setVisibility(View.VISIBLE);
					LL3.setVisibility(View.GONE);
					LL2.setVisibility(View.GONE);
					LL1.setVisibility(View.GONE);
					BackBtn.setVisibility(View.VISIBLE);
					MapBtn.setVisibility(View.GONE);
					IBtn.setVisibility(View.GONE);
							
					Mmc.animateTo(oneoverlays.getItem(1).getPoint());
					selectType=1;
				}}
				),

				new Node("18",getResources().getString(R.string.estationMountain),true,false,"08",3,false,-1,
				new Node.NodeEvent(){public void rum(){
							MapRl.setVisibility(View.VISIBLE);
							Mapview.setVisibility(View.VISIBLE);
							LL3.setVisibility(View.GONE);
							LL2.setVisibility(View.GONE);
							LL1.setVisibility(View.GONE);
							BackBtn.setVisibility(View.VISIBLE);
							MapBtn.setVisibility(View.GONE);
							IBtn.setVisibility(View.GONE);
							
							Mmc.animateTo(oneoverlays.getItem(0).getPoint());
							selectType=0;
				}}
				),

		
		};
		nodeCount.add(node[0]);
		nodeCount.add(node[1]);
		nodeCount.add(node[2]);
		nodeCount.add(node[3]);
		for(int i=0;i<node.length;i++)nodeList.add(node[i]);
		this.addLift2NodeFunction(nodeCount, nodeList);
	}
	/**
	 * Marker that draws its own label beside the icon and draws nothing when its point projects
	 * outside the screen rectangle.
	 */
	private class MyPOI extends ImgPOI
	{
		String title="";
		Paint paint=new Paint();
		GeoPoint point;
		int res=0;
		int w=0,h=0;
		Bitmap bitmap;
		
		public MyPOI(int resid, Context ctx,GeoPoint gp,String Title, String Desc) 
		{
			// The base class gets an empty title; the real label is kept in title and drawn in
			// draw below.
			super(resid, ctx, gp, "", Desc);
			res=resid;
			if(res!=0)
			{
				// The bitmap is decoded only to measure the icon and is recycled at once; w is
				// later used to offset the label.
				bitmap=BitmapFactory.decodeResource(InterCityInfo.this.getResources(), resid);
				w=bitmap.getWidth();h=bitmap.getHeight();
				bitmap.recycle();
			}
			title=Title;
			point=gp;
			paint.setTextSize(InterCityInfo.this.getResources().getDimension(R.dimen.SmallTextSize));

		}
		@Override
		public void draw(Canvas canvas, MapView mapView, boolean shadow,Integer ScreenHeight,Integer ScreenWidth) 
		{
			// Nothing is drawn in the shadow pass.
			if(!shadow)
			{
				Projection pro=mapView.getProjection();
				Point p=pro.toPixels(point, null);
				// rect is the full screen from onCreate, so an off-screen marker skips both its
				// label and its icon.
				if(rect.contains(p.x, p.y))
				{
					
					// The label's baseline is at the point's y, and it starts half the icon width
					// to the right, e.g. 16 px for a 32 px icon.
					canvas.drawText(title,p.x+(w/2),p.y,paint);	
					super.draw(canvas, mapView, shadow, ScreenHeight, ScreenWidth);
				}
			}
		}
		@Override
		protected void finalize() throws Throwable 
		{
			super.finalize();
		}
	}

}
