/*
 * Shows a bus menu screen whose three item buttons each open a different activity: route
 * selection, real-time bus info, or transit planning in bus mode. Widget creation adds the top
 * bar, the content layout and a top menu bar with the bus entry's icon changed. It also hides the
 * top image, the back button and the map list button, then adds the bottom bar. The buttons get
 * ids 10000 to 10002 so that one shared listener can tell them apart.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**公車動態資訊介面
 * 條列點選哪一種服務動作
 */
public class BusInfo_List extends _MainFrame{
	
	TextView TopText;//Top區的文字
	TextView SubText;//Top區的Title文字
	ImageView TopImgView;//Top區的圖片
	ImageView BackBtn;//返回鍵
	/**
	 * Filled in CreateWidget by position: the first three children of the content layout's first
	 * child, which must be ImageButtons.
	 */
	ImageButton[] ItemBtns = new ImageButton[3];
	LinearLayout  infomenull;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adr11);
		CreateWidget();
		setEvent();
	}
	
	/**建構此物件的元件*/
	private void CreateWidget(){
		/**設定toplayout畫面*/
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this, R.layout.top11, null);
		((RelativeLayout)findViewById(R.id.toplayout)).addView(topll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		/**設定內容畫面*/
		RelativeLayout contextll = (RelativeLayout)RelativeLayout.inflate(this, R.layout.ct_businfolist, null);
		((RelativeLayout)findViewById(R.id.contextlayout)).addView(contextll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));

		//上方選單
		infomenull = (LinearLayout) LinearLayout.inflate(this, R.layout.topmenu, null);
		
		SubText = (TextView)topll.findViewById(R.id.subtitletv);
		SubText.setText(R.string.BusService_title);
		
		/**設定Top TextView的顯示文字*/
		TopText = (TextView) findViewById(R.id.titletv);
		TopText.setText(R.string.BusService_title );
		
		TopImgView = (ImageView) topll.findViewById(R.id.titleiv);
		TopImgView.setVisibility(ImageView.GONE);
		
		((RelativeLayout)TopText.getParent().getParent().getParent()).addView(infomenull, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		BackBtn = (ImageView) topll.findViewById(R.id.titleiv2);
		BackBtn.setVisibility(ImageView.GONE);
		
		addTopFunction(1);	
		InfoMenuBtns[1].setImageResource(R.drawable.icon_b12_1);
		
		ImageButton imgbtn = (ImageButton) findViewById(R.id.maplistbtn);
		imgbtn.setVisibility(ImageButton.GONE);
		
		this.ItemBtns[0] = ((ImageButton)((LinearLayout)contextll.getChildAt(0)).getChildAt(0));
		this.ItemBtns[1] = ((ImageButton)((LinearLayout)contextll.getChildAt(0)).getChildAt(1));
		this.ItemBtns[2] = ((ImageButton)((LinearLayout)contextll.getChildAt(0)).getChildAt(2));

		// Fixed ids let the listener turn a click into an index by subtracting 10000. For example,
		// 10001 - 10000 = 1 opens RealInfoBus.
		ItemBtns[0].setId(10000);
		ItemBtns[1].setId(10001);
		ItemBtns[2].setId(10002);
		
		addBottomFunction();
	}
	
	/**設定按鈕元件要去呼叫的頁面*/
	private void setEvent(){
		/**迴圈設定*/
		for(ImageButton btn : ItemBtns){
			// Each loop pass creates a new listener, but all of them share the same switch on the
			// clicked view's id.
			btn.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					IsFinish = false;
					/**根據使用者選取的按鈕，執行不同動作*/
					switch(v.getId()-10000){
					case 0:
						SendInformatToNext(BusInfo_RouteSelect.class);
						break;
					case 1:
						SendInformatToNext(RealInfoBus.class);
						break;
					case 2:
						// Transit planning is opened with an explicit intent so that the IsBus
						// flag can be passed as true.
						Bundle b = new Bundle();
						b.putBoolean("IsBus", true); //公車
						Intent i = new Intent();
						i.putExtras(b);
						i.setClass(BusInfo_List.this, TransitPlan.class);
						BusInfo_List.this.startActivity(i);
						break;
					}
					
				}
			});
		}
	}
	
	
	
	
}
