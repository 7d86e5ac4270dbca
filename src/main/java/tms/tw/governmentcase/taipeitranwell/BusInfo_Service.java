/*
 * Shows a bus service menu with two image buttons inside the shared content area, and switches
 * between that menu and a telephone list without leaving the screen. Both layouts are added to the
 * same ContentLayout, and only their visibility decides which one shows. The first button hides
 * the menu and shows the telephone layout. The second button opens a web view screen for a URL
 * from HttpGetURL. The title-bar left button and the hardware back key both go through back(),
 * which steps back from the telephone list to the menu before finishing.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import tms.tw.model.HttpGetURL;

public class BusInfo_Service extends MainActivity{
	private Bitmap BgBitmap;
	private TextView TitleTv;
	private LinearLayout ServiceLayout;
	private RelativeLayout BusTelLayout;
	/**
	 * Filled in CreateWidget from the inflated menu layout; SetEvent loops over both slots, so
	 * they must be set first.
	 */
	private ImageView[] ServiceBtns = new ImageView[2];
	View.OnClickListener ServiceBtnsClick = new View.OnClickListener() {
		public void onClick(View v) {
			switch (v.getId()) {
			case R.id.ServiceBtn01:
				WriteActivityLog(BusInfo_Service.this,"Bus Severice Tel");
				TitleTv.setText(BusInfo_Service.this.getString(R.string.Title_Service_Tel));
				// The telephone layout stays attached and is only toggled, which is what lets
				// back() restore the menu and its title.
				ServiceLayout.setVisibility(View.GONE);
				BusTelLayout.setVisibility(View.VISIBLE);
				break;
			case R.id.ServiceBtn02:
				WriteActivityLog(BusInfo_Service.this,"Bus Accessible");
				String Url = HttpGetURL.GetUrl_BusInfo_LowFloor();
				SendInformatToNext(ShowWebView_TopImg.class,Url);
				break;
			default:
				break;
			}
		}
	};
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout01);
		WriteActivityLog(this,"Bus i");
		// CreateWidget must run before SetEvent, because SetEvent reads the buttons that
		// CreateWidget looks up.
		CreateWidget();
		SetEvent();
	}
	protected void onDestroy() {	
		super.onDestroy();
		// Releases the background bitmap that CreateWidget loaded.
		BgBitmap.recycle();
	}
	private void CreateWidget(){
		addTitleBar();
		setLeftBtnOnClick(new View.OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		ServiceLayout = (LinearLayout)View.inflate(this, R.layout.ctl_info_bus_service,null);
		ContentLayout.addView(ServiceLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		// findViewById finds these buttons because ServiceLayout was added to the content view
		// just above.
		ServiceBtns[0] = (ImageView) findViewById(R.id.ServiceBtn01);
		ServiceBtns[1] = (ImageView) findViewById(R.id.ServiceBtn02);
		int padding;
		// With vHeight 800, padding is 24 when isDirection() is true and 12 otherwise; only the
		// false branch also adds the left menus.
		if(isDirection()){
			padding = (int)(vHeight*0.03);
		}else{
			padding = (int)(vHeight*0.015);
			AddLeft1MenuBtns(); 
			AddLeft2Menu_SearchStop();
		}
		for(int i=0;i<ServiceBtns.length;i++){
			ServiceBtns[i].setPadding(padding,padding,padding,padding);
		}
		BusTelLayout = (RelativeLayout)View.inflate(this, R.layout.ctl_info_bus_tel,null);
		ContentLayout.addView(BusTelLayout,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		BusTelLayout.setVisibility(View.GONE);
		BgBitmap = GetBitmap(R.drawable.bag02);
		((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
		TitleTv = (TextView) findViewById(R.id.TitleTv);
		TitleTv.setText(getString(R.string.Title_ServiceMessage));
		AddMenuBtns(-1);
	}
	public boolean onKeyDown(int keyCode, KeyEvent event){  
	    boolean bool = false;  
	    // The back key is consumed and returns true, so the two-level back() runs instead of the
	    // default finish.
	    if (keyCode == KeyEvent.KEYCODE_BACK){
	    	back();
	        bool = true;  
	    }
	    else {  
	        bool = super.onKeyDown(keyCode, event);  
	    }  
	    return bool; 
	}	
	private void back(){    
        // When the telephone list is showing, back returns to the menu; otherwise it closes the
        // screen.
        if(BusTelLayout.getVisibility() == View.VISIBLE){
        	TitleTv.setText(getString(R.string.Title_ServiceMessage));
        	ServiceLayout.setVisibility(View.VISIBLE);
        	BusTelLayout.setVisibility(View.GONE);
        }else{
        	finish();
        }
	 
	}
	private void SetEvent(){
		for(ImageView oneIv:ServiceBtns)oneIv.setOnClickListener(ServiceBtnsClick);
	}
	private void SendInformatToNext(Class<?> cls,String Url){
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("TitleImgTyp","1");
		b.putString("TitleName",getString(R.string.Title_Service_BusLow));
		b.putString("Url",Url);
		intent.putExtras(b);
		intent.setClass(BusInfo_Service.this,cls);
		// CLEAR_TOP reuses an instance of the target already in the task and closes any screens
		// above it, instead of stacking a new one.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);	
	}
}
