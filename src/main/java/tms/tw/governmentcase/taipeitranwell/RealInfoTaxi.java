/*
 * Shows a list of taxi services fetched from a server, where each row can dial a phone number and,
 * if the row has a URL, open that URL. onCreate reads an optional "service" extra, then
 * CreateWidget builds the screen and starts SetTaxiListView, and setEvent attaches the row-click
 * handler. SetTaxiListView fetches and splits the response on a worker thread, fills listItem, and
 * posts back to the UI thread to attach a TaxiAdapter and close the progress dialog. The click
 * handler, RegionAlertDialogOnClickEvent and TaxiAdapter all read the same listItem by position.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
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
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;

public class RealInfoTaxi extends _MainFrame {
	/**
	 * Passed to http.getCountPhoneApi before dialing or opening a URL from a row click or the
	 * choice dialog; the icon clicks in TaxiAdapter do not pass it.
	 */
	String className = "taxi";
	TextView SubText;
	ImageView TopImgView;
	TextView TopText;
	ListView TaxiView;
	ImageButton[] ItemBtns = new ImageButton[4];
	/**
	 * Defaults to "0" and is sent to the server as the query "service=<value>"; onCreate replaces
	 * it when the launching intent carries a "service" extra.
	 */
	String service = "0";

	/**
	 * One map per row: "ItemContent" and "tel" are always set, "url"/"ItemImage03" only when the
	 * third field is non-empty, and "ItemImage04"/"ItemImage05" only when their flags equal "1".
	 */
	ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adr11);
		Bundle b=this.getIntent().getExtras();
		if (b!=null){
			if (b.containsKey("service")) service=b.getString("service");			
		}
		// CreateWidget must run first, because setEvent uses TaxiView, which is only assigned
		// inside CreateWidget.
		CreateWidget();
		setEvent();
	}
	private void CreateWidget() {
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this,
				R.layout.topmenu, null);
		((RelativeLayout) findViewById(R.id.toplayout)).addView(topll,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout) findViewById(R.id.toplayout).getParent())
				.setBackgroundResource(R.drawable.bg2);

		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this,
				R.layout.ct25, null);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
		
		SubText = (TextView) topll.findViewById(R.id.subtitletv);
		SubText.setText(R.string.TaxiInfoList);
		
		addTopFunction(4);
		InfoMenuBtns[4].setImageResource(R.drawable.icon_b14_1);
		topll.findViewById(R.id.maplistbtn).setVisibility(View.GONE);
		
		addBottomFunction();		
		MenuBtns[1].setImageResource(R.drawable.menu_btn2_2);
		
		TaxiView = (ListView) contextll.findViewById(R.id.TaxiListView);
		TaxiView.setCacheColorHint(getResources().getColor(R.color.transparent));
		// Returns at once; rows appear later, once the worker thread's posted runnable sets the
		// adapter.
		SetTaxiListView();
		
	}
	private void setEvent(){
		TaxiView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			String[] temp;
			AlertDialog.Builder regionlist;
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				// Whether the row has a "url" key picks the path: with a URL the user chooses from
				// a dialog, without one the dialer opens directly.
				Object tempURL = listItem.get(position).get("url");	
				if (tempURL!=null)
				{
					temp = getResources().getStringArray(R.array.TaxiImgButtonSelect);
			        regionlist = new AlertDialog.Builder(RealInfoTaxi.this);
			        regionlist.setTitle(R.string.TaxiInfoList);
			        regionlist.setItems(temp,new RegionAlertDialogOnClickEvent(position));
			        regionlist.show();	
				}
				else{
					Http http = new Http();
					http.getCountPhoneApi(className);
					Intent intentDial
					= new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listItem.get(position).get("tel").toString()));
					startActivity(intentDial);
				}
			}
			
		});
		
	}
	private void SetTaxiListView(){		
		// Shown on the UI thread before the worker starts, and dismissed only inside the runnable
		// posted back through handler.
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.Loading));
		progressDialog.show();
        // Created on the calling UI thread, so handler.post below runs the adapter setup on that
        // thread.
        final Handler handler=new Handler();
		new Thread(new Runnable(){        	
            @Override
            public void run(){
		HashMap<String, Object> map;
		Http http = new Http();
		String url = HttpGetURL._taxiinfo;
		String method = "GET";
		String code="service="+service;
		// Blocking network call, kept on this worker thread and off the UI thread.
		String r =  http.getData(url,code,method);
		Log.v("", r);
		// Records are separated by "_|", fields within a record by "_,"
		String[] TaxiInfo = r.split("\\_\\|");		
		for(int i=0;i<TaxiInfo.length-1;i++){
        String[] tempTaxiInfo = TaxiInfo[i].split("\\_,");			
		map = new HashMap<String, Object>();
		map.put("ItemImage01", R.drawable.icon_b14);
		map.put("ItemContent", tempTaxiInfo[0]);
		map.put("ItemImage02", R.drawable.icon_b25);
		map.put("tel", tempTaxiInfo[1]);
		// An empty third field leaves "url" unset, which later makes a row click dial directly
		// instead of showing the choice dialog.
		if (tempTaxiInfo[2].length()>0)
		{
			map.put("ItemImage03", R.drawable.icon_b26);
			map.put("url", tempTaxiInfo[2]);
		}
		if (tempTaxiInfo[3].compareTo("1")==0)
			map.put("ItemImage04", R.drawable.icon_b26);
		if (!"4.1".equals("3.4") )
		{
			// The length check keeps four-field records from reaching index 4; such records get no
			// ItemImage05.
			if (4<tempTaxiInfo.length?tempTaxiInfo[4].compareTo("1")==0:false){
				map.put("ItemImage05", R.drawable.icon_b43);
			}
		}		
		listItem.add(map);
		}		 
		// The adapter is built only after every row is in listItem, so the list is shown in one
		// step.
		handler.post(new Runnable(){
            public void run(){
            	TaxiAdapter listItemAdapter=new TaxiAdapter();
            	TaxiView.setAdapter(listItemAdapter);                        
            	progressDialog.dismiss();           
            	}
            });		
        }      
        	}).start();
	}
	
	/**
	 * Handles the choice dialog for the row at clickitem; which is the index into the
	 * R.array.TaxiImgButtonSelect entries given to setItems.
	 */
	public class RegionAlertDialogOnClickEvent implements DialogInterface.OnClickListener{
    	int clickitem;
    	
    	public RegionAlertDialogOnClickEvent(int _clickitem){
    		clickitem = _clickitem;
    	}
		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Index 0 dials the row's number.
			if(which==0){				
				Http http = new Http();
				http.getCountPhoneApi(className);
				Intent intentDial
				= new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + listItem.get(clickitem).get("tel").toString()));
				startActivity(intentDial);					
			}
			else if(which==1){									
				Http http = new Http();
				http.getCountPhoneApi(className);
				Object tempURL = listItem.get(clickitem).get("url");		
				if (tempURL!=null){
				// This path hands the URL to any app that takes ACTION_VIEW, unlike the row icon
				// in TaxiAdapter, which opens ShowWebView.
				Uri uri = Uri.parse(tempURL.toString());
				Intent it = new Intent(Intent.ACTION_VIEW, uri);
				startActivity(it);
				}
				else{
					Toast toast=Toast.makeText(RealInfoTaxi.this, getResources().getString(R.string.RealInfoTaxi_NoServiceProvided),Toast.LENGTH_SHORT);
					toast.show();
				}
			}		
		}		
    }
	
	/**
	 * Reads listItem directly instead of keeping its own copy; item ids are simply row positions.
	 */
	class TaxiAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return listItem.size();
		}

		@Override
		public Object getItem(int position) {
			return listItem.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout rl;
			ImageView iv;
			// A recycled row still holds the previous row's icons and listeners, so every optional
			// icon below is set in both branches.
			if (convertView != null) {
				rl = (RelativeLayout) convertView;
			} else {
				rl = (RelativeLayout) RelativeLayout.inflate(RealInfoTaxi.this,
						R.layout.mylistview2, null);
			}
			final HashMap<String, Object> map =	listItem.get(position);
			((ImageView) rl.findViewById(R.id.ItemImage01))
					.setImageResource(R.drawable.icon_b14);
			((ImageView) rl.findViewById(R.id.ItemImage02))
					.setImageResource(R.drawable.icon_b25);
			((TextView) rl.findViewById(R.id.ItemText)).setText((String) map
					.get("ItemContent"));
			iv = (ImageView) rl.findViewById(R.id.ItemImage03);			
			if (map.containsKey("ItemImage03")) {
				iv.setImageResource(R.drawable.icon_b26);
				iv.setVisibility(ImageView.VISIBLE);
				// A new listener is attached on each bind, so it captures this position's map and
				// not that of the row the view was recycled from.
				iv.setOnClickListener(new View.OnClickListener() {							
					@Override
					public void onClick(View v) {
						Object tempURL = map.get("url");	
						if (tempURL!=null)
						{	
							Intent i = new Intent();
							i.setClass(RealInfoTaxi.this,ShowWebView.class);
							Bundle b = new Bundle();					
							b.putInt("IconId", R.drawable.icon_b14);
							b.putInt("menuindex", R.id.menubtn2);
							b.putString("Name", getResources().getString(R.string.RealInfoTaxi_ServiceProvided));
							b.putString("url", tempURL.toString());
							i.putExtras(b);
							startActivity(i);						
						}
						else{
							Toast.makeText(RealInfoTaxi.this, getResources().getString(R.string.RealInfoTaxi_NoServiceProvided),
									Toast.LENGTH_SHORT).show();
						}				
					}
				});
			} else {
				// INVISIBLE keeps the icon's space in the row layout, while the ItemImage04/05
				// branches use GONE and free it.
				iv.setVisibility(ImageView.INVISIBLE);
			}
			iv = (ImageView) rl.findViewById(R.id.ItemImage02);			
			if (map.containsKey("ItemImage02")) {
				iv.setImageResource(R.drawable.icon_b25);
				iv.setVisibility(ImageView.VISIBLE);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {								
						// Dials straight away from the phone icon without the choice dialog.
						Intent intentDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + map.get("tel").toString()));
						startActivity(intentDial);					
					}
				});
			} else {
				iv.setVisibility(ImageView.INVISIBLE);
			}
			iv = (ImageView) rl.findViewById(R.id.ItemImage04);
			if (map.containsKey("ItemImage04")) {
				iv.setImageResource(R.drawable.icon_b41);
				iv.setVisibility(ImageView.VISIBLE);
			} else {
				iv.setVisibility(ImageView.GONE);
			}
			iv = (ImageView) rl.findViewById(R.id.ItemImage05);
			if (map.containsKey("ItemImage05")) {
				iv.setImageResource(R.drawable.icon_b43);
				iv.setVisibility(ImageView.VISIBLE);
			} else {
				iv.setVisibility(ImageView.GONE);
			}
			return rl;
		}

	}
}
