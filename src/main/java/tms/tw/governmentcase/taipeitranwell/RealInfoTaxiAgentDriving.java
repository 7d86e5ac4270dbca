/*
 * Shows a taxi list like RealInfoTaxi, but sends the fixed query "Server=1", lists only rows whose
 * fifth field is "1", and also loads one image whose URL is the response's last segment.
 * CreateWidget builds the screen and calls SetTaxiListView, which on a worker thread fetches and
 * splits the response, fills listItem, downloads the bitmap, then posts to handler to attach a
 * TaxiAdapter, show the image and close the progress dialog. setEvent attaches the row-click
 * handler, which either dials or opens RegionAlertDialogOnClickEvent. Both this handler and the
 * adapter read listItem by position.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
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

public class RealInfoTaxiAgentDriving extends _MainFrame {
	/**
	 * Passed to http.getCountPhoneApi before dialing or opening a URL from a row click or the
	 * choice dialog.
	 */
	String className = "taxi";
	TextView SubText;
	ImageView TopImgView;
	TextView TopText;
	ListView TaxiView;
	ImageView TaxiImageView;
	ImageButton[] ItemBtns = new ImageButton[4];

	/**
	 * Holds only the flagged rows, so list positions count flagged records, not server records.
	 */
	ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	/**
	 * Set by the worker thread from the last "_|" segment of the response.
	 */
	String imgurl;
	/**
	 * Written by the worker thread and shown by the posted runnable; any earlier bitmap is
	 * recycled before a new one is fetched.
	 */
	Bitmap bitmap;
	/**
	 * Created lazily in SetTaxiListView on the UI thread and then reused.
	 */
	Handler handler;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// No intent extras are read here; the request query is fixed in SetTaxiListView.
		setContentView(R.layout.adr11);
		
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

		LinearLayout contextll = (LinearLayout) LinearLayout.inflate(this,
				R.layout.ct_taxi_agent_list, null);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
		
		SubText = (TextView) topll.findViewById(R.id.subtitletv);
		SubText.setText(getResources().getString(R.string.RealInfoTaxiAgentDriving_title));
				
		addTopFunction(4);
		InfoMenuBtns[4].setImageResource(R.drawable.icon_b14_1);
		topll.findViewById(R.id.maplistbtn).setVisibility(View.GONE);
		
		// Looked up from the activity's whole view tree rather than contextll; it is only filled
		// in once the posted runnable runs.
		TaxiImageView = (ImageView) findViewById(R.id.TaxiImageView);
		
		addBottomFunction();		
		MenuBtns[1].setImageResource(R.drawable.menu_btn2_2);
		
		TaxiView = (ListView) contextll.findViewById(R.id.TaxiListView);
		TaxiView.setCacheColorHint(getResources().getColor(R.color.transparent));
		SetTaxiListView();
		
	}
	private void setEvent(){
		TaxiView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			String[] temp;
			AlertDialog.Builder regionlist;
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				
				Object tempURL = listItem.get(position).get("url");	
				if (tempURL!=null)
				{
					temp = getResources().getStringArray(R.array.TaxiImgButtonSelect);
			        regionlist = new AlertDialog.Builder(RealInfoTaxiAgentDriving.this);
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
		final ProgressDialog progressDialog = new ProgressDialog(this);
		progressDialog.setMessage(getResources().getString(R.string.Loading));
		progressDialog.show();
		// The first call happens on the UI thread from CreateWidget, so posts run on that thread.
		if(handler==null)
	        handler=new Handler();		
		new Thread(new Runnable(){        	
            @Override
            public void run(){
		HashMap<String, Object> map;
		Http http = new Http();
		String url = HttpGetURL._taxiinfo;
		String method = "GET";
		// Unlike RealInfoTaxi, this query is fixed and does not depend on any extra.
		String code="Server=1";
		String r =  http.getData(url,code,method);
		Log.v("", r);
		// Records are separated by "_|"; the last one holds the image URL
		String[] TaxiInfo = r.split("\\_\\|");
		// With no "_|" in the response, split returns one element, so the whole response becomes
		// imgurl and the loop below builds no rows.
		imgurl = TaxiInfo[TaxiInfo.length-1];
		Log.v("", imgurl);
		for(int i=0;i<TaxiInfo.length-1;i++){
        String[] tempTaxiInfo = TaxiInfo[i].split("\\_,");			
		map = new HashMap<String, Object>();
		map.put("ItemImage01", R.drawable.icon_b14);
		map.put("ItemContent", tempTaxiInfo[0]);
		map.put("ItemImage02", R.drawable.icon_b25);
		map.put("tel", tempTaxiInfo[1]);
		// The trim means a third field of only spaces counts as empty and gives no url.
		if (tempTaxiInfo[2].trim().length()>0)
		{
			map.put("ItemImage03", R.drawable.icon_b26);
			map.put("url", tempTaxiInfo[2]);
		}
		if (tempTaxiInfo[3].compareTo("1")==0)
			map.put("ItemImage04", R.drawable.icon_b26);
		// Only entries flagged in the fifth field are listed
		if (4<tempTaxiInfo.length?tempTaxiInfo[4].compareTo("1")==0:false)
		{
			// A map built for an unflagged record is dropped here, so nothing else refers to it.
			map.put("ItemImage05", R.drawable.icon_b43);		
			listItem.add(map);
		}
		}		
		// Recycling the old bitmap before the download frees its pixels; the ImageView gets the
		// new one in the posted runnable.
		if (bitmap!=null && !bitmap.isRecycled()) bitmap.recycle();
		// Fetched on the worker thread, so the blocking download stays off the UI thread.
		bitmap=http.getBitmapURL(imgurl);
		// The list, the image and the dismissal of the dialog all happen together on the UI thread
		// after both downloads finish.
		handler.post(new Runnable(){
            public void run(){
            	TaxiAdapter listItemAdapter=new TaxiAdapter();
            	TaxiView.setAdapter(listItemAdapter);                        
            	TaxiImageView.setImageBitmap(bitmap);		
            	progressDialog.dismiss();   
            	}
            });		
        }      
        	}).start();
		
	}	
	
	/**
	 * Handles the choice dialog for the row at clickitem; which indexes the
	 * R.array.TaxiImgButtonSelect entries, where 0 dials and 1 opens the URL.
	 */
	public class RegionAlertDialogOnClickEvent implements DialogInterface.OnClickListener{
    	int clickitem;
    	
    	public RegionAlertDialogOnClickEvent(int _clickitem){
    		clickitem = _clickitem;
    	}
		@Override
		public void onClick(DialogInterface dialog, int which) {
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
				// Both the dialog and the row icon open the URL in ShowWebView, passing the same
				// extras "IconId", "menuindex", "Name" and "url".
				Intent i = new Intent();
				i.setClass(RealInfoTaxiAgentDriving.this,ShowWebView.class);
				Bundle b = new Bundle();					
				b.putInt("IconId", R.drawable.icon_b14);
				b.putInt("menuindex", R.id.menubtn2);
				b.putString("Name", getResources().getString(R.string.RealInfoTaxi_ServiceProvided));
				b.putString("url", tempURL.toString());
				i.putExtras(b);
				startActivity(i);						
				}
				else{
					Toast.makeText(RealInfoTaxiAgentDriving.this,
							getResources().getString(R.string.RealInfoTaxi_NoServiceProvided),
							Toast.LENGTH_SHORT).show();
				}
			}		
		}		
    }
	/**
	 * Reads listItem directly, so the list shows only flagged rows; item ids are row positions.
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
			// Recycled rows keep the old icons and listeners, so each optional icon below is reset
			// in both branches.
			if (convertView != null) {
				rl = (RelativeLayout) convertView;
			} else {
				rl = (RelativeLayout) RelativeLayout.inflate(RealInfoTaxiAgentDriving.this,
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
			// Present only when the third field was non-blank; the listener captures this
			// position's map so a recycled view does not open another row's URL.
			if (map.containsKey("ItemImage03")) {
				iv.setImageResource(R.drawable.icon_b26);
				iv.setVisibility(ImageView.VISIBLE);
				iv.setOnClickListener(new View.OnClickListener() {							
					@Override
					public void onClick(View v) {
						Object tempURL = map.get("url");	
						if (tempURL!=null)
						{	
							Intent i = new Intent();
							i.setClass(RealInfoTaxiAgentDriving.this,ShowWebView.class);
							Bundle b = new Bundle();					
							b.putInt("IconId", R.drawable.icon_b14);
							b.putInt("menuindex", R.id.menubtn2);
							b.putString("Name", getResources().getString(R.string.RealInfoTaxi_ServiceProvided));
							b.putString("url", tempURL.toString());
							i.putExtras(b);
							startActivity(i);						
						}
						else{
							Toast.makeText(
									RealInfoTaxiAgentDriving.this,
									getResources().getString(R.string.RealInfoTaxi_NoServiceProvided),								
									Toast.LENGTH_SHORT).show();
						}				
					}
				});
			} else {
				iv.setVisibility(ImageView.INVISIBLE);
			}
			iv = (ImageView) rl.findViewById(R.id.ItemImage02);			
			// Every added map holds "ItemImage02", so the phone icon is shown on each row and
			// dials without the choice dialog.
			if (map.containsKey("ItemImage02")) {
				iv.setImageResource(R.drawable.icon_b25);
				iv.setVisibility(ImageView.VISIBLE);
				iv.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View arg0) {								
						Intent intentDial = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + map.get("tel").toString()));
						startActivity(intentDial);					
					}
				});
			} else {
				iv.setVisibility(ImageView.INVISIBLE);
			}
			// ItemImage04 and ItemImage05 use GONE when absent, so the row layout frees their
			// space, unlike the INVISIBLE icons above.
			iv = (ImageView) rl.findViewById(R.id.ItemImage04);
			if (map.containsKey("ItemImage04")) {
				iv.setImageResource(R.drawable.icon_b41);
				iv.setVisibility(ImageView.VISIBLE);
			} else {
				iv.setVisibility(ImageView.GONE);
			}
			iv = (ImageView) rl.findViewById(R.id.ItemImage05);
			if (map.containsKey("ItemImage05")) {
				// Every listed row passed the fifth-field check, so this icon is shown on each row
				// of this screen.
				iv.setImageResource(R.drawable.icon_b43);
				iv.setVisibility(ImageView.VISIBLE);
			} else {
				iv.setVisibility(ImageView.GONE);
			}
			return rl;
		}
	}
}
