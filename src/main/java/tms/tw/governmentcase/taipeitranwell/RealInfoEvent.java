/*
 * Shows traffic events near the user on a Google map and in a switchable list, and opens a detail
 * screen for the event chosen. On create it builds the widgets and listeners and reads a location
 * from the LocationManager into px and py. It then loads named regions from a string array and
 * starts a RegionRequest for events within range 10000 of px/py. The request's finish parses the
 * reply into a new Info list and sets flags that its updateview reads to redraw markers and
 * refresh the list adapter. The infos list is shared: marker indices, list positions and
 * SelectOnTap all index into it, so they follow its order.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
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
import android.widget.ZoomControls;

import com.google.android.maps.GeoPoint;
import com.google.android.maps.MapController;
import com.google.android.maps.MapView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import tms.tw.mapkit.ImgPOI;
import tms.tw.mapkit._GeoItemizedOverlay;
import tms.tw.model.DB;
import tms.tw.webkit.HttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class RealInfoEvent extends _MainFrame implements LocationListener {
	
	/**
	 * Holds the region, activity and GPS buttons at indices 0 to 2; CreateWidget hides the
	 * activity button, so only the region and GPS buttons are reachable.
	 */
	ImageButton[] TypeBtns=new ImageButton[3];	
	ScrollView scrollview = null;
	private MapView mapview;
	private ZoomControls zc;
	private MapController mmc = null;
	
	private MyLayout stopoverlays;

	private LocationManager mgr; // GPS 管理員
	private String best = "";
	Location nowlocation = null;
	TextView TopText;	
	TextView MapInfoTv;
	ImageView BackBtn;
	ImageButton IBtn;
	ImageButton PopBtn;
	TextView TitleTv;
	ImageView TopImgView;
	TextView SubText;
	TextView PopTv;
	
	/**
	 * Filled once in onCreate from the Regions string array; a dialog item index is used directly
	 * as an index here, since the dialog items are built in the same order.
	 */
	ArrayList<RegionInfo> Regions=new ArrayList<RegionInfo>();
	
	AlertDialog.Builder regionlist;
	/**
	 * Index into Regions of the last region chosen in the dialog, -1 until one is chosen; setPOI
	 * reads it when selecttype is not 1.
	 */
	int selectregion=-1;
	/**
	 * Index into infos of the marker whose popup is open, set in onTap and read by the popup
	 * button; -1 until a marker is tapped.
	 */
	int SelectOnTap=-1;
	String[] listViaduct;
	String[] listMajorRoad;
	String[] listOutsideRoad;
	/**
	 * 1 means results are centred on px/py; 2 means the region button was used last, so setPOI
	 * centres on the selected region instead.
	 */
	int selecttype=1;
	
	/**
	 * Starts from defaults so a request can still be built when no location is known; GetPosition
	 * and onLocationChanged overwrite them, px from longitude and py from latitude.
	 */
	double px = getDefaultGPSX() ;
	double py = getDefaultGPSY() ;
	
	TextView SubTitleTv;
	
	ImageButton MapListBtn;
	RelativeLayout PopContextll;
	RelativeLayout maptypell;
	RelativeLayout listtypell;
	ListView RegionList;
	ListView ResultList;
	ListView ActivityList;
	
	LinearLayout infomenull;
	
	/**
	 * Replaced as a whole by each RegionRequest.finish rather than edited in place; ResultAdapter
	 * and the overlay tap handler read this field each time, so they see the newest list without
	 * being rebuilt.
	 */
	ArrayList<Info> infos=new ArrayList<Info>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adr11);
		CreateWidget();
		setEvent();

		// GetPosition runs before the request URL is formatted, so px and py hold the device
		// location when one is available.
		GetPosition();
		
		// Each entry is split on commas into a name, then a latitude stored in PY, then a
		// longitude stored in PX; temp is then overwritten with just the names for the dialog
		// items.
		String[] temp=getResources().getStringArray(R.array.Regions);
		for (int i=0;i<temp.length;i++)
		{
			RegionInfo newinfo=new RegionInfo();
			String[] Values = temp[i].split(",");
			newinfo.Name = Values[0];
			newinfo.PY = Double.parseDouble(Values[1]);
			newinfo.PX = Double.parseDouble(Values[2]);
			Regions.add(newinfo);
			temp[i]=Values[0];
		}
		regionlist=new AlertDialog.Builder(this)
		.setTitle(R.string.choseRegion)
		.setItems(temp, new RegionAlertDialogOnClickEvent());
		
		// The overlay must be on the map before any request finishes, because updateview adds
		// markers to it through setPOI.
		stopoverlays = new MyLayout(getResources().getDrawable(R.drawable.icon), this);
		mapview.getOverlays().add(stopoverlays);
		mapview.invalidate();
		
		if (nowlocation == null)
		{
			Toast.makeText(this, getString(R.string.location_null), Toast.LENGTH_SHORT).show();
		}		
		// Asks the server for events around px,py in the current DB.lang language; RegionRequest's
		// finish and updateview handle the reply.
		RegionRequest Rrequest=new RegionRequest(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiEvent.aspx?px=%s&py=%s&range=10000&phone=android&lang="+DB.lang,String.valueOf(px),String.valueOf(py)));
		Rrequest.start();
		Log.v("",String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiEvent.aspx?px=%s&py=%s&range=10000&phone=android&lang="+DB.lang,String.valueOf(px),String.valueOf(py)));
		// GeoPoint takes integer microdegrees, so degrees are multiplied by 1E6 and rounded; for
		// example a latitude of 25.04 becomes 25040000.
		mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round(py * 1E6))), Integer.parseInt(String.valueOf(Math.round(px * 1E6)))));	
	
	}
	
	private void CreateWidget(){
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this,R.layout.topmenu, null);
		((RelativeLayout) findViewById(R.id.toplayout)).addView(topll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout) findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
	
		final RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this,R.layout.ct_realinfo, null);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));	
		
		TypeBtns[0]=(ImageButton)findViewById(R.id.regiontypebtn);
		TypeBtns[1]=(ImageButton)findViewById(R.id.activitytypebtn);
		TypeBtns[2]=(ImageButton)findViewById(R.id.gpstypebtn);
		TypeBtns[1].setVisibility(View.GONE);
		
		ResultList=(ListView)findViewById(R.id.resultlist);
		maptypell=(RelativeLayout)findViewById(R.id.maptypell);
		listtypell=(RelativeLayout)findViewById(R.id.listtypell);
		ResultList.setDividerHeight(0);
		ResultList.setCacheColorHint(getResources().getColor(R.color.transparent));
			
		IBtn=(ImageButton)findViewById(R.id.informationimgbtn);
		IBtn.setVisibility(View.VISIBLE);
		
		// The popup layout is inflated once and reused for every tapped marker; its first child
		// holds the open-details button at child 0 and the text at child 2, so that child order
		// must stay as it is.
		PopContextll=(RelativeLayout)RelativeLayout.inflate(this,R.layout.showinfo2, null);
		PopTv=(TextView)((RelativeLayout)PopContextll.getChildAt(0)).getChildAt(2);
		PopBtn=(ImageButton)((RelativeLayout)PopContextll.getChildAt(0)).getChildAt(0);		
		PopContextll.setVisibility(View.GONE);
		
		mapview=(MapView)findViewById(R.id.mapview);
		mapview.setClickable(true);
		mapview.setEnabled(true);
		mmc = mapview.getController();
		
		zc=(ZoomControls)findViewById(R.id.MapZoomControl);
		
		SubTitleTv=(TextView)findViewById(R.id.subtitletv);
		SubTitleTv.setText(R.string.RoadInfo);
		
		this.addTopFunction(0);
		
		MapListBtn=(ImageButton)findViewById(R.id.maplistbtn);
		
		this.addBottomFunction();
	}

	private void setEvent(){
		for(ImageButton btn : TypeBtns)
		{
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					
					// Any type button first closes an open marker popup.
					PopContextll.setVisibility(View.GONE);
					switch(v.getId())
					{
					case R.id.regiontypebtn:
						// Showing the dialog fetches no data; choosing a region only moves the
						// map, and selecttype 2 makes the next setPOI centre on that region.
						regionlist.show();
						selecttype=2;//click region
						break;
					case R.id.gpstypebtn:
						// Without a location fix the GPS button shows a hint instead of sending a
						// request; otherwise a fresh request uses the latest px and py from
						// onLocationChanged.
						if(nowlocation==null)
							Toast.makeText(RealInfoEvent.this, getResources().getString(R.string.openGPS2), Toast.LENGTH_LONG).show();
						else
						{
							RegionRequest Rrequest=new RegionRequest(String.format(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/poiEvent.aspx?px=%s&py=%s&range=10000&phone=android&lang="+DB.lang,String.valueOf(px),String.valueOf(py)));
							Rrequest.start();
							selecttype=1;//click GPS
						}
						break;
					}
				}
			});	
		}
	
		ResultList.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// List positions map straight to infos because ResultAdapter reads the same list
				// in order.
				Info oneinfo =infos.get(position);
				SendInformatToNext(oneinfo);
			}
		});
		
		IBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ChangeToastShow();
			}
		});
		
		MapListBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				PopContextll.setVisibility(View.GONE);
				// Toggles between the map panel and the list panel and swaps the button icon to
				// match; onKeyDown uses the same visibility test to undo it.
				if(listtypell.getVisibility()==View.GONE)
				{
					listtypell.setVisibility(View.VISIBLE);
					maptypell.setVisibility(View.GONE);
					MapListBtn.setImageResource(R.drawable.icon_b27);
				}
				else
				{
					listtypell.setVisibility(View.GONE);
					maptypell.setVisibility(View.VISIBLE);
					MapListBtn.setImageResource(R.drawable.icon_b18);
				}
			}
		});
		
		PopBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				
				// Uses the marker index stored by onTap, since the popup only becomes visible
				// after a tap has set it.
				SendInformatToNext(infos.get(SelectOnTap));
			}
		});
		
		zc.setOnZoomInClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mapview.getController().zoomIn();
			}
		});
		zc.setOnZoomOutClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				mapview.getController().zoomOut();
			}
		});
		
		mapview.setOnTouchListener(new View.OnTouchListener() {
			
			@Override
			public boolean onTouch(View v, MotionEvent event) {				
				// Dragging the map hides the popup so it does not stay pinned while the view
				// moves; returning false lets the map still handle the gesture.
				if(event.getAction()==MotionEvent.ACTION_MOVE)
				{
					PopContextll.setVisibility(View.GONE);
				}
				return false;
			}
		});
	
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean flag=false;	
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			
			// Back while the list is shown returns to the map and consumes the key; in every other
			// case the parent class decides.
			if (listtypell.getVisibility()==View.VISIBLE) 
			{
				listtypell.setVisibility(View.GONE);
				maptypell.setVisibility(View.VISIBLE);
				MapListBtn.setImageResource(R.drawable.icon_b18);
				flag=true;
			}
			else{
				flag = super.onKeyDown(keyCode, event);
			}
				
		}
		else
			flag=super.onKeyDown(keyCode, event);
		return flag;
		
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}
	
	/**
	 * Marker overlay whose item indices follow the order in which setPOI adds markers, which is
	 * the order of infos.
	 */
	private class MyLayout extends _GeoItemizedOverlay {
		
		public MyLayout(Drawable paramDrawable, Activity paramContext) {
			super(paramDrawable, paramContext);
		}

		@Override
		protected boolean onTap(int index) {
			super.onTap(index);

			boolean result=false;
			Info oneinfo;
			// Any failure to fetch the item returns false, so the tap is not treated as handled
			// and no popup opens.
			try
			{
				oneinfo=infos.get(index);
				if(oneinfo==null)
					return false;
			}
			catch(ArrayIndexOutOfBoundsException e)
			{
				return result;
			}
			catch(Exception e)
			{
				return result;
			}
			GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(oneinfo.PY * 1E6))), Integer.parseInt(String.valueOf(Math.round(oneinfo.PX * 1E6))));
			// The popup is added with no position first and then moved to the event's point with
			// BOTTOM_CENTER, so the bubble's lower edge sits on the marker; removeAllViews keeps
			// only one popup on the map.
			mapview.removeAllViews();
			mapview.addView(PopContextll, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,MapView.LayoutParams.WRAP_CONTENT ,null, MapView.LayoutParams.BOTTOM_CENTER));
			
			mapview.updateViewLayout(PopContextll, new MapView.LayoutParams(MapView.LayoutParams.WRAP_CONTENT,MapView.LayoutParams.WRAP_CONTENT,point, MapView.LayoutParams.BOTTOM_CENTER));
			PopContextll.setVisibility(View.VISIBLE);	
			
			// The popup text is the name followed by content3, which holds the location, event and
			// time lines without the source.
			PopTv.setText(new StringBuilder(String.valueOf(oneinfo.Name)).append("\n")
					.append(oneinfo.content3).toString());				
			SelectOnTap=index;
			
			return true;
		}
	}
	
	private void ChangeToastShow()
	{
		// The text is never seen: setView swaps the toast's content for a horizontal layout
		// holding only the event-information image at 428 by 410 pixels.
		Toast toast=Toast.makeText(this, "帶圖片的Toast", Toast.LENGTH_LONG);
		ImageView imageView=new ImageView(this);
		imageView.setImageResource(R.drawable.enentinfo);
		toast.getView();
		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.addView(imageView,new ViewGroup.LayoutParams(428,410));
		toast.setView(linearLayout);
		toast.show();
	}
	
	/**
	 * One parsed event; content1 and content3 hold the location, event and time lines, content2
	 * adds the source line, and IconId2 picks the type icon shown on the map and in the list.
	 */
	private class Info{
		
		String Id="";
		String Name="";
		String content1="";
		String content2="";
		String content3="";
		Double PX=0.0;
		Double PY=0.0;
		int IconId1=0;
		int IconId2=0;
	}
	
	/**
	 * Starts OneInfoAtMap with the event's id, coordinates, name and both icons; the full text
	 * including the source goes under the key context, and DataType is event.
	 */
	private void SendInformatToNext(Info oneinfo)
	{			
		
		Intent i=new Intent();
		Bundle b=new Bundle();
		i.setClass(this, OneInfoAtMap.class);
		
		b.putString("DataType", "event");
		b.putString("Id", oneinfo.Id);
		b.putDouble("PX", oneinfo.PX);
		b.putDouble("PY", oneinfo.PY);
		b.putString("context", oneinfo.content2);
		b.putString("Name", oneinfo.Name);				
		b.putInt("IconId", oneinfo.IconId1);
		b.putInt("IconId2", oneinfo.IconId2);
		b.putInt("menuindex", R.id.menubtn2);
		i.putExtras(b);						
		startActivity(i);
	}
	
	private class RegionInfo{
		String Name="";
		Double PX=0.0;
		Double PY=0.0;
	}

	
	/**
	 * A new instance is created for each fetch, so resetadapter and nodata start false every time.
	 */
	private class RegionRequest extends HttpRequest
	{
		
		public RegionRequest(String rqst) {
			super(rqst);
		}

		boolean resetadapter = false;
		boolean nodata=false;
		@Override
		public void finish(String tmp) {
			ArrayList<Info> tempinfos=new ArrayList<Info>();
			// A reply that is empty or starts with null goes to the no-data branch.
			if (tmp.length() > 0 && !tmp.startsWith("null")) {
				try {
					// rows are separated by "&_", fields by ",_"; the first row is skipped
					String[] Rows = tmp.split("\\|_")[0].split("\\&_");
					
					for (int i = 1; i < Rows.length; i++) {
						Log.d("_event", Rows[i]);
						Info newinfo=new Info();
						// Fields as read below: 0 id, 1 name used as the event type, 2 location, 3
						// event text, 4 longitude, 5 latitude, 6 time, 7 optional source.
						String[] Values = Rows[i].split("\\,_");
						newinfo.Id = Values[0];
						newinfo.Name = Values[1];
						// An empty coordinate becomes 0 rather than failing the parse.
						newinfo.PX = (Values[4].length()>0?Double.parseDouble(Values[4]):0); 
						newinfo.PY = (Values[5].length()>0?Double.parseDouble(Values[5]):0);
						newinfo.IconId1 = R.drawable.icon_b11;
						
						String date="";
						String time="";
						// The time field is split on spaces; date drops the first five characters
						// of the first token and time keeps the first five characters of the
						// third, so 14:30:00 becomes 14:30.
						if (Values[6].length() > 0)
						{
							String[] s=Values[6].split(" ");
							if (s!=null && s.length>0)
							{
								date = s[0];
								time = s[2];
								
								date=date.substring(5);
								time=time.substring(0,5);
							}
						}
						// The event name is compared with localized type strings to pick the icon;
						// a name that matches none of them gets the same icon as a jam.
						if(Values[1].compareTo(getResources().getString(R.string.EvenBlock))==0)
							newinfo.IconId2=R.drawable.icon_9;
						else if(Values[1].compareTo(getResources().getString(R.string.EventJam))==0)
							newinfo.IconId2=R.drawable.icon_10;
						else if(Values[1].compareTo(getResources().getString(R.string.EventWork))==0)
							newinfo.IconId2=R.drawable.icon_12;
						else if(Values[1].compareTo(getResources().getString(R.string.EventBreakdown))==0)
							newinfo.IconId2=R.drawable.icon_13;
						else if(Values[1].compareTo(getResources().getString(R.string.EventTraffic))==0)
							newinfo.IconId2=R.drawable.icon_11;
						else if(Values[1].compareTo(getResources().getString(R.string.EvnetDisaster))==0)
							newinfo.IconId2=R.drawable.icon_7;
						else if(Values[1].compareTo(getResources().getString(R.string.EventAccident))==0)
							newinfo.IconId2=R.drawable.icon_8;
						else
							newinfo.IconId2=R.drawable.icon_10;
						
						
						
						String newline="\n";
						StringBuilder content = new StringBuilder();
						content
						.append(getResources().getString(R.string.RealInfoEvent_Location)).append((Values[2].length()>0)?Values[2]:"").append(newline)
						.append(getResources().getString(R.string.RealInfoEvent_Event)).append((Values[3].length()>0)?Values[3]:"").append(newline)
						.append(getResources().getString(R.string.RealInfoEvent_Time)).append(new StringBuilder(date).append(" ").append(time).toString());
						newinfo.content1=content.toString();
						
						
						// content3 is taken before the source line is appended, so it equals
						// content1.
						newinfo.content3=content.toString();
						
						content.append(newline);
						// Rows without an eighth field still get the source label, with nothing
						// after it.
						if (Values.length > 7) {
							content
							.append(getResources().getString(R.string.RealInfoEvent_Source)).append((Values[7].length()>0)?Values[7]:"");	
						} else {
							content
							.append(getResources().getString(R.string.RealInfoEvent_Source)).append("");
						}
						
						newinfo.content2=content.toString();
						tempinfos.add(newinfo);
					}
				} catch (Exception e) {
					Log.d("_HttpRequest", e.getMessage());
				}
				
				// The adapter is rebuilt only when the item count changes; with the same count the
				// existing adapter is just notified, since it reads infos directly.
				if(tempinfos.size()!=infos.size())
					resetadapter=true;
				
				infos=tempinfos;
			}
			else
			{
				// With an empty or "null" reply, infos shrinks to one new item named NoData.
				// nodata then makes updateview show a toast and clear the markers.
				// If infos was already empty, nothing changes here.
				if(infos!=null && infos.size()>0)
				{
					Info oneinfo=new Info();
					oneinfo.Name=String.valueOf(getResources().getText(R.string.NoData));
					tempinfos.add(oneinfo);
					infos=tempinfos;
					nodata=true;
				}
			}
		}

		@Override
		public void updateview() {
			
			
			// nodata is set only when the earlier list had items, so an empty reply on an empty
			// list takes this path, and setPOI simply clears the markers and recentres.
			if(!nodata)
			{
				setPOI();
				mapview.invalidate();
			}
			else
			{
				stopoverlays.removeall();
				mapview.invalidate();
				Toast.makeText(RealInfoEvent.this, R.string.NoData, Toast.LENGTH_SHORT).show();
			}
			
			// When no adapter is set yet and the count is unchanged, neither branch runs and the
			// list stays empty.
			if(resetadapter){
				ResultAdapter source = new ResultAdapter(RealInfoEvent.this);
				ResultList.setAdapter(source);			
			}
			else if(ResultList!=null && ResultList.getAdapter()!=null)
				((ResultAdapter)ResultList.getAdapter()).updateData();
					
			resetadapter=false;
		}
		
	}
	
	private class ResultAdapter extends BaseAdapter
	{
		Context ctx;
		public ResultAdapter(Context ctx)
		{
			this.ctx=ctx;
		}
		@Override
		public int getCount() {
			// Counts come from the live infos field, so after finish swaps the list a notify is
			// enough to show it.
			return infos.size();
		}
		@Override
		public Object getItem(int position) {
			return infos.get(position);
		}
		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout baseLayout=null;
			if(infos.size()>0){

				// Reuses the recycled row when one is given; all rows share the list_item layout.
				if (convertView == null) {
					baseLayout = (RelativeLayout)RelativeLayout.inflate(ctx, R.layout.list_item, null);
				}else {
					baseLayout = (RelativeLayout)convertView;
				}						
				TextView nametv=(TextView)baseLayout.findViewById(R.id.nametv);
				TextView subtv=(TextView)baseLayout.findViewById(R.id.subtv);
				ImageView titleiv=(ImageView)baseLayout.findViewById(R.id.titleiv);
				
				Info oneinfo=infos.get(position);					
				nametv.setText(oneinfo.Name);
				subtv.setText(oneinfo.content1);
				// The row icon is the type icon IconId2, not IconId1.
				titleiv.setImageResource(oneinfo.IconId2);
			}
			return baseLayout;
		}
				
		public void updateData() {
			this.notifyDataSetChanged();
		}
	}
	
	public class RegionAlertDialogOnClickEvent implements DialogInterface.OnClickListener {
	
		@Override
		public void onClick(DialogInterface dialog, int which) {
			
			selectregion=which;
			RegionInfo info=Regions.get(which);
			// Choosing a region only recentres the map on its stored coordinates and starts no
			// request.
			GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(info.PY * 1E6))), 
					Integer.parseInt(String.valueOf(Math.round(info.PX * 1E6))));
			mmc.animateTo(point);
		}
	}
	
	private void setPOI() {
		// Markers are rebuilt from scratch each time so they mirror infos in order, which keeps
		// overlay indices equal to infos indices for onTap.
		stopoverlays.removeall();
		for (int i = 0; i < infos.size(); i++) {
			Info oneinfo=infos.get(i);
			GeoPoint point = new GeoPoint(Integer.parseInt(String.valueOf(Math.round(oneinfo.PY * 1E6))), 
					Integer.parseInt(String.valueOf(Math.round(oneinfo.PX * 1E6))));
			ImgPOI stoppoi = new ImgPOI(oneinfo.IconId2, this, point, null, null);
			stopoverlays.addOverlay(stoppoi);
		} 
		
		// After drawing, the map centres on the device position for GPS fetches or on the chosen
		// region otherwise, then zooms to level 12.
		if(selecttype==1)
			mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round(py * 1E6))), Integer.parseInt(String.valueOf(Math.round(px * 1E6)))));
		else
		{
			try
			{
				mmc.animateTo(new GeoPoint(Integer.parseInt(String.valueOf(Math.round(Regions.get(selectregion).PY * 1E6))), Integer.parseInt(String.valueOf(Math.round(Regions.get(selectregion).PX * 1E6)))));
			}
			catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
			}
		}
		mmc.setZoom(12);
		mapview.invalidate();
	}
	
	
	/**
	 * Picks a fine, low-power provider and, if GPS or network is enabled, registers for updates
	 * every 60000 ms or 1 metre of movement.
	 */
	private void GetPosition()
	{
		mgr = (LocationManager) getSystemService(LOCATION_SERVICE);
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		best = mgr.getBestProvider(criteria, true);
		
		Location lastlocation = null;
		if (mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
			
			best = mgr.getBestProvider(criteria, true);

			mgr.requestLocationUpdates(best, 60000, 1, this);
			// The best provider's last fix is used only if it is at most 120000 ms (two minutes)
			// old.
			if (mgr.getLastKnownLocation(best)!=null && Calendar.getInstance().getTimeInMillis() - mgr.getLastKnownLocation(best).getTime() <= 120000)
				lastlocation = mgr.getLastKnownLocation(best);
			List<String> providers = mgr.getAllProviders();
			int pcount = providers.size();
			// Otherwise each provider in turn is registered and its last fix taken with no age
			// limit, stopping at the first non-null fix and making that provider the best one.
			for (int pint = 0; lastlocation == null && pint < pcount; pint++) {
				mgr.requestLocationUpdates(providers.get(pint), 60000, 1, this);
				if (mgr.getLastKnownLocation(providers.get(pint)) != null) {
					lastlocation = mgr.getLastKnownLocation(providers.get(pint));
					best = providers.get(pint);
				}
			}
			if (lastlocation != null) {
				nowlocation = lastlocation;

				// isGPSX gets the longitude and isGPSY the latitude; their results become the
				// query centre.
				px = isGPSX(nowlocation.getLongitude());
				py = isGPSY(nowlocation.getLatitude());									
					
			} 
			else {// no known location from any provider
					Toast.makeText(RealInfoEvent.this, getResources().getString(
											R.string.openGPS), Toast.LENGTH_LONG).show();
				}
			} else {// neither GPS nor network provider is enabled
				Toast.makeText(RealInfoEvent.this, getResources().getString(
									R.string.openGPS), Toast.LENGTH_LONG).show();
			}
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();		
		if (mgr != null)
			mgr.removeUpdates(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Updates stop while the screen is paused, and onResume calls GetPosition again to
		// re-register.
		if (mgr != null)
			mgr.removeUpdates(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		GetPosition();
	}
	
	@Override
	public void onLocationChanged(Location location) {
		if (null != location) {
			// Each new fix only updates px and py; no request is sent until the GPS button is
			// pressed.
			nowlocation = location;
			px = isGPSX(nowlocation.getLongitude());
			py = isGPSY(nowlocation.getLatitude());	
		}
	}
	

	@Override
	public void onProviderDisabled(String provider) {
		
	}

	@Override
	public void onProviderEnabled(String provider) {
		
	}

	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}
	
}
