/*
 * Shows one live MJPEG camera stream, whose address, title, icon, data type and menu index come
 * from the launching intent's extras into an Info holder. onCreate fills Info, then builds the
 * screen (top bar, content layout, an MjpegView3 placed in CCTVRl) and only then starts the
 * stream. onPause stops playback and sets the paused flag, and onResume reopens the stream from
 * the stored url only when that flag is set.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import tms.tw.mjpgkit.MjpegInputStream;
import tms.tw.mjpgkit.MjpegView3;

public class CCTVVedio extends _MainFrame{
		
	TextView MapInfoTv,TitleTv,SubTitleTv;
	ImageButton AddFaverBtn,BackBtn;
	private Info oneinfo;
	private MjpegView3 mv;
	private boolean paused=false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adr11);

		// Extras must include "Name" and "DataType", because CreateWidget calls length() and
		// compareTo on them. A missing int key such as "IconId" reads as 0.
		Bundle b=getIntent().getExtras();
		oneinfo=new Info();
		
		oneinfo.id=b.getString("Id");
		oneinfo.datatype=b.getString("DataType");
		oneinfo.title=b.getString("Name");
		oneinfo.url=b.getString("url");
		oneinfo.iconid=b.getInt("IconId");
		oneinfo.menuindex=b.getInt("menuindex");
		
		// CreateWidget must run before setSource, since it is what creates mv.
		CreateWidget();
		setEvent();
		
        String URL="";
        URL=oneinfo.url;
        
        //for mjpegview
        mv.setSource(MjpegInputStream.read(URL));
	}

	private void CreateWidget(){
		//toplayout
		LinearLayout topll=(LinearLayout)LinearLayout.inflate(this, R.layout.top11, null);
		((RelativeLayout)findViewById(R.id.toplayout)).addView(topll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.WRAP_CONTENT));
		
		
		((RelativeLayout)findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
				
		//contextlayout
		RelativeLayout contextll=(RelativeLayout)RelativeLayout.inflate(this, R.layout.cctvvideo, null);
		((RelativeLayout)findViewById(R.id.contextlayout)).addView(contextll,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.FILL_PARENT));
		
		mv=new MjpegView3(this);
		RelativeLayout CCTVRl=(RelativeLayout)findViewById(R.id.CCTVRl);
		CCTVRl.addView(mv,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.FILL_PARENT));
		
		//title & subtitle
		AddFaverBtn=(ImageButton)findViewById(R.id.addfaverbtn);
		TitleTv=(TextView)findViewById(R.id.titletv);
		SubTitleTv=(TextView)findViewById(R.id.subtitletv);
		TitleTv.setText(oneinfo.title);
		// A title of 11 or more characters switches to the NormalTextSize dimension, given in
		// pixels.
		if(oneinfo.title.length()>10){//字串過長時字變小
			TitleTv.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.NormalTextSize));
		}
		((ScrollView)SubTitleTv.getParent()).setVisibility(View.GONE);
		BackBtn=(ImageButton)findViewById(R.id.titleiv2);
		ImageView titleiv=(ImageView)findViewById(R.id.titleiv);
		titleiv.setImageDrawable(getResources().getDrawable(oneinfo.iconid));
		AddFaverBtn=(ImageButton)findViewById(R.id.addfaverbtn);
		// Favorite entries hide the add button, so an already saved camera cannot be added again.
		if(oneinfo.datatype.compareTo("favorite")==0)
			AddFaverBtn.setVisibility(View.GONE);
		// addBottomFunction must run before the switch below, which indexes MenuBtns.
		addBottomFunction();
		//set meun btn selected
		switch(oneinfo.menuindex){
			case R.id.menubtn1:
				MenuBtns[0].setImageResource(R.drawable.menu_btn1_2);
				break;
			case R.id.menubtn3:
				MenuBtns[2].setImageResource(R.drawable.menu_btn3_2);
				break;
			case R.id.menubtn4:
				MenuBtns[3].setImageResource(R.drawable.menu_btn4_2);
				break;
			case R.id.menubtn5:
				MenuBtns[4].setImageResource(R.drawable.menu_btn5_2);
				break;
			case R.id.menubtn6:
				MenuBtns[5].setImageResource(R.drawable.menu_btn6_2);
				break;
			case R.id.menubtn2:
				MenuBtns[1].setImageResource(R.drawable.menu_btn2_2);
				break;
		}
	}
	private void setEvent(){
		BackBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				CCTVVedio.this.finish();
			}
			
		});
		
	}
	@Override
	protected void onPause() {
		super.onPause();
		// Playback is stopped on every pause, and the stream source is set again in onResume.
		mv.stopPlayback();
		paused=true;
	}
	@Override
	protected void onResume() {
		super.onResume();
		// onResume also runs right after onCreate. The flag is false then, so the stream already
		// opened in onCreate is not opened a second time.
		if(paused){
			paused=false;
			mv.setSource(MjpegInputStream.read(oneinfo.url));
		}
	}
	private class Info{//基本地圖資訊
		String datatype="";
		String id="";
		String title="";
		String context="";
		String url="";
		int iconid=0;
		int menuindex=-1;
	}
}
