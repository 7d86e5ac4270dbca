/*
 * Screen where the user confirms a bus route and picks a stop to be alerted about. onCreate reads
 * the route name, route id, stop name, bus number, stop list, direction offset and starting stop
 * index from the intent extras. It then builds the layout and wires the buttons. Picking a stop
 * from the list dialog updates both chosestop and the stop text. Confirming sends these values to
 * OrderBusService, which does the polling, and closes this screen.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.DialogInterface;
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

public class OrderBus extends _MainFrame {
	ImageButton OKBtn;//確定鈕
	ImageButton BackBtn;//回上頁鈕
	ImageButton ChoseStopBtn;
	TextView TitleTv;
	TextView SubTitleTv;
	TextView stopTv;
	
	String RouteName;
	String StopName;
	String BusNum;
	String RouteRid;
	/**
	 * Offset added to the dialog's list position to form chosestop, read from the "turn" extra.
	 */
	Integer turn = 0 ;//判斷去程或返程
	/**
	 * Stop index handed to the service as "stopindex"; it starts from the "StopIndex" extra and is
	 * replaced only when a stop is picked in the dialog.
	 */
	Integer chosestop = 0;
	String[] stops;
	AlertDialog.Builder stoplist;
	
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.adr11);
		
		// The extras are required here; without them getExtras returns null and the first
		// getString throws.
		Bundle b = this.getIntent().getExtras();
		RouteName = b.getString("RouteName");
		RouteRid = b.getString("RouteRid");
		StopName = b.getString("StopName");
		BusNum = b.getString("BusNum");
		stops = b.getStringArray("Stops");
		turn = b.getInt("turn");
		chosestop = b.getInt("StopIndex");
		
		// CreateWidget must run before setEvent, because setEvent attaches listeners to the
		// buttons that CreateWidget looks up.
		CreateWidget();
		setEvent();

		// The builder is kept and shown again on each stop-button click, listing the stops array
		// from the extras.
		stoplist = new AlertDialog.Builder(this).setTitle(R.string.OrderBus3).
		        setItems(stops, new RegionAlertDialogOnClickEvent());
	}

	private void CreateWidget() {
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(OrderBus.this,
				R.layout.top11, null);
		RelativeLayout topRelativeLayout = (RelativeLayout) this
				.findViewById(R.id.toplayout);
		// The title bar views (titletv, subtitletv, titleiv, titleiv2) come from this inflated
		// top11 layout, so it must be attached before they are looked up below.
		topRelativeLayout.addView(topll, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout) findViewById(R.id.toplayout).getParent())
				.setBackgroundResource(R.drawable.bg2);
		
		LinearLayout contextll = (LinearLayout) RelativeLayout.inflate(
				OrderBus.this, R.layout.orderbus, null);
		contextll.setPadding(5, 0, 5, 0);// 左,上,右,下
		
		RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.FILL_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
		rl.addRule(RelativeLayout.CENTER_VERTICAL);
		RelativeLayout layout =  (RelativeLayout) this.findViewById(R.id.contextlayout);
		// The order views looked up next live in the inflated orderbus layout, so it must be added
		// to the window first.
		layout.addView(contextll, rl);
		
		OKBtn = (ImageButton) this.findViewById(R.id.order_ok_btn);
		ChoseStopBtn = (ImageButton) this.findViewById(R.id.order_stop);
		TextView RouteTv = (TextView)this.findViewById(R.id.order_route_tv);
		RouteTv.setText(RouteName);
		stopTv = (TextView)this.findViewById(R.id.order_stop_tv);
		stopTv.setText(StopName);
		
		TitleTv = (TextView) this.findViewById(R.id.titletv);
		SubTitleTv = (TextView) this.findViewById(R.id.subtitletv);
		TitleTv.setText(R.string.OrderBus);
		ImageView image = (ImageView) this.findViewById(R.id.titleiv);
		image.setImageDrawable(getResources().getDrawable(R.drawable.icon_b22));
				((ScrollView) SubTitleTv.getParent()).setVisibility(View.GONE);

		// The back button is the second image in the title bar.
		BackBtn = (ImageButton) this.findViewById(R.id.titleiv2);
		
		this.addBottomFunction();
	}
	
	
	private void setEvent() {
		OKBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				Bundle b = new Bundle();
				b.putString("pathname", RouteName);
				// The stop name comes from the text view, so it reflects a pick made in the
				// dialog; the route name is sent under the key "pathname".
				b.putString("StopName", stopTv.getText().toString());
				b.putInt("stopindex", chosestop);
				b.putString("BusNum", BusNum);
				b.putString("RouteRid", RouteRid);
				
				Intent intent = new Intent(OrderBus.this, OrderBusService.class);
				intent.putExtras(b);
				// The service keeps polling after this screen finishes.
				OrderBus.this.startService(intent);
				OrderBus.this.finish();
			}
		});

		BackBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				OrderBus.this.finish();
			}

		});
		//停靠站區間
		ChoseStopBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
					stoplist.show();
			}
		});
	}
	
	public class RegionAlertDialogOnClickEvent implements DialogInterface.OnClickListener{

		public void onClick(DialogInterface dialog, int which) {
	        
		      // Example: turn 5 and the third item (which 2) give chosestop 7; the service later
		      // subtracts one before comparing.
		      chosestop = turn + which;//去程返程
		      // The displayed name uses the list position without the offset.
		      stopTv.setText(stops[which]);
		      Log.d("orderbus",chosestop.toString());
		}                 
	}
	
}
