/*
 * Shows a road-information screen with two pages: a page of five image buttons and a page holding
 * one list. Tapping one of the first four buttons switches to the list page, installs an adapter
 * for that road group and records a category code in the shared state field. The fifth button
 * opens RealInfoEvent instead. Each adapter's item click reads state and starts a detail activity
 * with the chosen road, so state must be set before the list can be tapped. The on-screen back
 * image and the system back key both return from the list page to the button page.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

import tms.tw.model.DB;
import tms.tw.model.Http;

public class RealInfoRoad extends _MainFrame{
	
	ImageView TopImgView;
	TextView TopText;
	TextView SubText;
	
	/**
	 * The five buttons of the first page, filled in CreateWidget.
	 */
	ImageButton[] ItemBtns=new ImageButton[5];
	ListView AboutList;
	ImageView BackBtn;
	LinearLayout RoadInfoPage1;
	LinearLayout RoadInfoPage2;
	
	Http http;
	RoadAdapter source;
	
	/**
	 * Category code sent with every detail request; the click handler overwrites it right after
	 * installing an adapter, so a tap on the list sends the code of the list being shown.
	 */
	String state = "0";
	//0：重要道路。
	//1：高快速路。
	//2：國道、國道停車場。
	
	String[] Separateds;
	/**
	 * listViaduct and listMajorRoad hold "name,flag" entries that RoadAdapter splits;
	 * listOutsideRoad holds entries that RoadAdapter2 shows as given.
	 */
	String[] listViaduct,listMajorRoad,listOutsideRoad,AboutInfos;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.adr11);
        
        // Separator titles: index 0 heads RoadAdapter's flag "0" group and index 1 heads the other
        // group.
        Separateds=getResources().getStringArray(R.array.RoadDirSepTitles);
		
        http=new Http();
        // Widgets must exist before setEvent, which attaches listeners to ItemBtns and BackBtn.
        CreateWidget();
        
        setEvent();
    }
    private void CreateWidget(){
    	LinearLayout topll = (LinearLayout)  LinearLayout.inflate(this, R.layout.topmenu, null);
    	((RelativeLayout)findViewById(R.id.toplayout)).addView(topll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		RelativeLayout contextll = (RelativeLayout)  RelativeLayout.inflate(this, R.layout.ct_realroad, null);
    	((RelativeLayout)findViewById(R.id.contextlayout)).addView(contextll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
    	
    	// Relies on child order in ct_realroad: the first child is the button page, the second the
    	// list page, and the button page's first five children are the buttons.
    	RoadInfoPage1=(LinearLayout)contextll.getChildAt(0);
		RoadInfoPage2=(LinearLayout)contextll.getChildAt(1);
		
    	ItemBtns[0]=(ImageButton)RoadInfoPage1.getChildAt(0);
    	ItemBtns[1]=(ImageButton)RoadInfoPage1.getChildAt(1);
    	ItemBtns[2]=(ImageButton)RoadInfoPage1.getChildAt(2);
    	ItemBtns[3]=(ImageButton)RoadInfoPage1.getChildAt(3);
    	ItemBtns[4]=(ImageButton)RoadInfoPage1.getChildAt(4);
    	
    	// Fixed ids let the shared click routine tell the buttons apart: id minus 10000 gives the
    	// index 0 to 4.
    	ItemBtns[0].setId(10000);
    	ItemBtns[1].setId(10001);
    	ItemBtns[2].setId(10002);
    	ItemBtns[3].setId(10003);
    	ItemBtns[4].setId(10004);
    	
    	AboutList=(ListView)RoadInfoPage2.getChildAt(0);
    	AboutList.setCacheColorHint(getResources().getColor(R.color.transparent));
    	AboutList.setDividerHeight(0);
    	
    	SubText=(TextView)topll.findViewById(R.id.subtitletv);
    	SubText.setText(R.string.RoadInfo);
    	
    	addTopFunction(0);
	    InfoMenuBtns[0].setImageResource(R.drawable.icon_b11_1);
    	
    	BackBtn=(ImageView)topll.findViewById(R.id.maplistbtn);
    	BackBtn.setImageResource(R.drawable.icon_b19);
    	// Hidden while the button page shows; it is made visible only together with the list page.
    	BackBtn.setVisibility(View.GONE);
    	
    	addBottomFunction();
    }
    
    private void setEvent(){
    	// Each list is fetched only while its field is still null; the three calls pass codes 1, 2
    	// and 3.
    	if(listViaduct==null)
    	listViaduct=http.getRoadName(1);
    	
    	if(listMajorRoad==null)
    	listMajorRoad=http.getRoadName(2);
    	
    	if(listOutsideRoad==null)
    	listOutsideRoad=http.getRoadName(3);
    	
    	
    	for(ImageButton btn:ItemBtns){
    		btn.setOnClickListener(new View.OnClickListener(){
    			public void onClick(View v){
    				Intent i=new Intent();
    				i.setClass(RealInfoRoad.this, ShowWebView.class);
    		 		Bundle b=new Bundle();
    				b.putInt("IconId", R.drawable.icon_b13);
    				b.putInt("menuindex",R.id.menubtn2);
    		        // The list page is shown before the switch runs; case 4 switches straight
    		        // back.
    		        RoadInfoPage1.setVisibility(View.GONE);
    				RoadInfoPage2.setVisibility(View.VISIBLE);
    				BackBtn.setVisibility(View.VISIBLE);
    				
    				// Index 0 shows listViaduct with state "1", 1 shows listMajorRoad with "0", 2
    				// shows listOutsideRoad with "0", 3 shows the NorthFreeway resource with "2",
    				// and 4 opens RealInfoEvent.
    				switch(v.getId()-10000){
    				case 0:
        		    	source=new RoadAdapter(listViaduct);
        				AboutList.setAdapter(source);
        				AboutList.setOnItemClickListener(source);
        				SubText.setText(R.string.HighRoadTitle);
        				state= "1";
    					break;
    				case 1:
        		    	source=new RoadAdapter(listMajorRoad);
        				AboutList.setAdapter(source);
        				AboutList.setOnItemClickListener(source);
        				SubText.setText(R.string.ImportantRoadTitle);
        				state= "0";
    					break;
    				case 2:
    					// This local shadows the source field, which keeps whichever RoadAdapter
    					// was built last.
    					RoadAdapter2 source = new RoadAdapter2(listOutsideRoad);
        				AboutList.setAdapter(source);
        				AboutList.setOnItemClickListener(source);
        				SubText.setText(R.string.OutCityRoadTitle);
        				state= "0";
    					break;
    				case 3:
    					RealInfoRoad.FreewayRoadAdapter source2=new FreewayRoadAdapter(R.array.NorthFreeway);
        				AboutList.setAdapter(source2);
        				AboutList.setOnItemClickListener(source2);
        				SubText.setText(R.string.NorthFreewayTitle);
        				state= "2";
    					break;
    				case 4:
    					IsFinish=false;
    					SendInformatToNext(RealInfoEvent.class);
    					RoadInfoPage1.setVisibility(View.VISIBLE);
    					RoadInfoPage2.setVisibility(View.GONE);
    					BackBtn.setVisibility(View.GONE);
    					SubText.setText(R.string.RoadInfo);
    					break;
    				}
    			}
    		});
    		
    		// Assigned again on every loop pass with the same behaviour, so the last assignment is
    		// the one in effect.
    		BackBtn.setOnClickListener(new View.OnClickListener(){
    			public void onClick(View btn){
    				RoadInfoPage1.setVisibility(View.VISIBLE);
					RoadInfoPage2.setVisibility(View.GONE);
					BackBtn.setVisibility(View.GONE);
					SubText.setText(R.string.RoadInfo);
    			}
    		});
    	}
    }
	
    public void onBackPressed(){
    	// The system back key only leaves the activity from the button page; from the list page it
    	// returns to the buttons.
    	if(RoadInfoPage2.getVisibility()==View.VISIBLE){
    		RoadInfoPage1.setVisibility(View.VISIBLE);
			RoadInfoPage2.setVisibility(View.GONE);
			BackBtn.setVisibility(View.GONE);
			SubText.setText(R.string.RoadInfo);
    	}else
    		super.onBackPressed();
    }
    
    /**
     * Splits "name,flag" entries into two groups, flag "0" into roadgroup1 and any other flag into
     * roadgroup2, and shows each non-empty group after its own header row.
     */
    private class RoadAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
    	ArrayList<String> roadgroup1=new ArrayList<String>(),roadgroup2=new ArrayList<String>();
        public RoadAdapter(int arrayid){
        	String[] Roads=getResources().getStringArray(arrayid);
 	    	for(String s:Roads){
 	    		String[] Values=s.split(",");
 	    		// Values[1] requires a comma in every entry; compareTo equal to 0 means the flag
 	    		// is exactly "0".
 	    		if(Values[1].compareTo("0")==0)
 	    		{
 	    			roadgroup1.add(Values[0]);
 	    		}else
 	    		{
 	    			roadgroup2.add(Values[0]);
 	    		}
 	    	}
        }
        public RoadAdapter(String[] arr) {
        	String[] Roads=arr;
 	    	for(String s:Roads){
 	    		String[] Values=s.split(",");
 	    		if(Values[1].compareTo("0")==0)
 	    		{
 	    			roadgroup1.add(Values[0]);
 	    		}else
 	    		{
 	    			roadgroup2.add(Values[0]);
 	    		}
 	    	}
 	    	
		}
        /**
         * Each non-empty group adds its size plus one header; with 3 and 2 entries that is 4 plus
         * 3, so 7 rows, and two empty groups give 0.
         */
        public int getCount(){
        	int c=0;
        	if(roadgroup1.size()>0)c+=roadgroup1.size()+1;
        	if(roadgroup2.size()>0)c+=roadgroup2.size()+1;
        	return c;
        }
        public Object getItem(int position) {
        	// Indexes below roadgroup1's size come from roadgroup1, the rest from roadgroup2 after
        	// subtracting that size; with three in roadgroup1, index 3 is roadgroup2 item 0.
        	int id=(int)getItemId(position);
        	return id<roadgroup1.size()?roadgroup1.get(id):roadgroup2.get(id-roadgroup1.size());
        }
        /**
         * Maps a row to a flat index over roadgroup1 then roadgroup2, with -1 for headers; for 3
         * and 2 entries, rows 0 and 4 give -1, rows 1 to 3 give 0 to 2, rows 5 and 6 give 3 and 4.
         * With roadgroup1 empty, row 0 is roadgroup2's header and row n gives n minus 1.
         */
        public long getItemId(int position) {
        	int id;
        	if(roadgroup1.size()==0){
        		id=position-1;
        	}
        	else if(position<roadgroup1.size()+1){
        		id=position-1;
        	}
        	else if(position==roadgroup1.size()+1){
        		id=-1;
        	}
        	else{
        		id=position-2;
        	}
            return id;
        }
    	/**
    	 * Header rows, which map to -1, are disabled so they cannot be clicked.
    	 */
    	public boolean isEnabled(int position) {
    		return getItemId(position)!=-1;
    	}
        public View getView(int position, View convertView, ViewGroup parent){
        	RelativeLayout rl;
        	// Inflates a fresh row on every call; header and item rows use different layouts, so a
        	// recycled row could be the wrong kind.
        	if((int)getItemId(position)==-1){
        		rl = (RelativeLayout)  RelativeLayout.inflate(RealInfoRoad.this, R.layout.sep12, null); 
        		// Row 0 is roadgroup1's header only when roadgroup1 has entries; otherwise the
        		// header carries the second title.
        		if(position==0 && roadgroup1.size()>0){
        			((TextView)rl.getChildAt(0)).setText(Separateds[0]);
        		}else{
        			((TextView)rl.getChildAt(0)).setText(Separateds[1]);
        		}
        	}else{
        		rl = (RelativeLayout)  RelativeLayout.inflate(RealInfoRoad.this, R.layout.simple_list_item5, null); 
        		String RoadName=(String)getItem(position);
    			((TextView)rl.getChildAt(0)).setText(RoadName);
        	}
        	return rl;
        }
		/**
		 * Sends the road name without its flag, together with the current state, to
		 * RoadInformation2.
		 */
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			String RoadName=(String)getItem(position);
			Intent i=new Intent();
			Bundle b=new Bundle();
			i.setClass(RealInfoRoad.this, RoadInformation2.class);
			b.putString("RoadName", RoadName);
			b.putString("state", state);
			i.putExtras(b);
			startActivity(i);
		}
    }
    /**
     * Plain list without headers: one row per entry, shown and sent exactly as given.
     */
    private class RoadAdapter2 extends BaseAdapter implements AdapterView.OnItemClickListener{
    	ArrayList<String> Roads=new ArrayList<String>();
        public RoadAdapter2(int arrayid){
        	String[] Roads=getResources().getStringArray(arrayid);
 	    	for(String oneRoad:Roads){
 	    			this.Roads.add(oneRoad);
 	    	}
        }
        public RoadAdapter2(String[] arr) {
        	String[] Roads=arr;
 	    	for(String oneRoad:Roads){
 	    			this.Roads.add(oneRoad);
 	    	}
 	    	
		}
        public int getCount(){
        	return Roads.size();
        }
        public Object getItem(int position) {
        	return Roads.get(position);
        }
        public long getItemId(int position) {
            return position;
        }
        public View getView(int position, View convertView, ViewGroup parent){
    		RelativeLayout rl;
        	// All rows share one layout, so a recycled row can be reused and only its text
        	// replaced.
        	if(convertView==null)
        	rl = (RelativeLayout)  RelativeLayout.inflate(RealInfoRoad.this, R.layout.simple_list_item5, null); 
        	else
        	rl=(RelativeLayout)convertView;
        	
        	String RoadName=(String)getItem(position);
			((TextView)rl.getChildAt(0)).setText(RoadName);
        	return rl;
        }
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			String RoadName=(String)getItem(position);
			Intent i=new Intent();
			Bundle b=new Bundle();
			i.setClass(RealInfoRoad.this, RoadInformation2.class);
			b.putString("RoadName", RoadName);
			b.putString("state",state);
			i.putExtras(b);
			startActivity(i);
		}
    }
    /**
     * Lists the entries of a string-array resource, showing only the text before each entry's
     * first comma.
     */
    private class FreewayRoadAdapter extends BaseAdapter implements AdapterView.OnItemClickListener{
    	String[] Roads;
        public FreewayRoadAdapter(int arrayid){
        	Roads=getResources().getStringArray(arrayid);
        }
        public int getCount(){
        	return Roads.length;
        }
        public Object getItem(int position) {
        	return Roads[position];
        }
        public long getItemId(int position) {
            return position;
        }
        public View getView(int position, View convertView, ViewGroup parent){
        	RelativeLayout rl = (RelativeLayout)  RelativeLayout.inflate(RealInfoRoad.this, R.layout.simple_list_item5, null);  
        	String RoadName=((String)getItem(position)).split(",")[0];
			((TextView)rl.getChildAt(0)).setText(RoadName);
        	return rl;
        }
		public void onItemClick(AdapterView<?> parent, View view, int position,long id) {
			// The full entry, including any text after the comma, is what is compared and passed
			// on.
			String RoadName=(String)getItem(position);
			
			// the last freeway entry opens the freeway web page
			if(RoadName.equals(getResources().getStringArray(R.array.NorthFreeway)[getResources().getStringArray(R.array.NorthFreeway).length-1])){
				Intent i=new Intent();
				i.setClass(RealInfoRoad.this, ShowWebView.class);
		 		Bundle b=new Bundle();
		 		b.putString("Name", RoadName);
		 		b.putInt("IconId", R.drawable.icon_b11);
		 		b.putInt("menuindex",R.id.menubtn2);
		 		// The page's language parameter is taken from DB.lang.
		 		b.putString("url", "http://pda.freeway.gov.tw/m/?lang="+DB.lang);
		 		i.putExtras(b);
		 		
				startActivity(i);
			}else{
				Intent i=new Intent();
				Bundle b=new Bundle();
				// Every other entry goes to RoadFreeway with the full entry and the state, which
				// is "2" when this list was opened through button 3.
				i.setClass(RealInfoRoad.this, RoadFreeway.class);
				b.putString("RoadName", RoadName);
				b.putString("state", state);
				i.putExtras(b);
				startActivity(i);
			}
		}
    }
}
