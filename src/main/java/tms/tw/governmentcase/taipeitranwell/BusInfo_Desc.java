/*
 * Shows a bus service screen that stacks two panels in the same content area. The menu panel has
 * three buttons and is shown first; the detail panel starts hidden. Two of the buttons hide the
 * menu, show the detail panel with one of its two sections, and change the title. The third button
 * opens a web page activity. Going back from the detail panel returns to the menu, and going back
 * from the menu leaves the activity. The phone table in the detail panel is filled once, during
 * widget creation, from a string array resource.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

/**公車服務說明
 */
public class BusInfo_Desc extends _MainFrame{
	
	TextView TopText;//Top區的文字
	TextView SubText;//Top區的Title文字
	ImageView TopImgView;//Top區的圖片
	
	ImageButton BackBtn;//返回鍵
	
	RelativeLayout _BusSelect;
	RelativeLayout _BusTel;
	ImageButton BusSelect;
	ImageButton BusTel;
	ImageButton BusLow;
	
	/**
	 * contextll is the menu panel and contextll2 is the detail panel. Every click handler leaves
	 * exactly one of them visible, so their visibility is the screen's whole navigation state.
	 */
	LinearLayout contextll;
	LinearLayout contextll2;
	/**
	 * Raw rows of R.array.BusDescTel, each split on the literal "_,". A row without that separator
	 * has no s[1], and reading it throws ArrayIndexOutOfBoundsException.
	 */
	String[] busTel;
	
	TableLayout table;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adr11);
		CreateWidget();
		setEvent();
	}
	
	private void CreateWidget(){
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this, R.layout.top11, null);
		((RelativeLayout)findViewById(R.id.toplayout)).addView(topll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
		
		// Both panels are added to the same contextlayout with fill-parent size, so they overlap
		// and only their visibility decides which one is seen.
		contextll = (LinearLayout)LinearLayout.inflate(this, R.layout.ct_businfo_desc, null);
		((RelativeLayout)findViewById(R.id.contextlayout)).addView(contextll, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		
		contextll2 = (LinearLayout)LinearLayout.inflate(this, R.layout.ct_businfo_desccontent, null);
		((RelativeLayout)findViewById(R.id.contextlayout)).addView(contextll2, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,ViewGroup.LayoutParams.FILL_PARENT));
		contextll2.setBackgroundResource(R.drawable.bg2);
		contextll2.setVisibility(LinearLayout.GONE);
		
		
		
		TopImgView = (ImageView) topll.findViewById(R.id.titleiv);
		TopImgView.setVisibility(ImageView.GONE);
		
		TopText = (TextView) topll.findViewById(R.id.titletv);
		TopText.setText(R.string.BusService);
		
		// Child index 1 of the top layout is cast to ScrollView, so reordering top11 breaks this
		// cast.
		ScrollView sv = (ScrollView)topll.getChildAt(1);
		sv.setVisibility(ScrollView.GONE);
		
		BackBtn = (ImageButton) topll.findViewById(R.id.titleiv2);
		// The top back button is hidden, so leaving the detail panel goes through onBackPressed,
		// which repeats the same logic.
		BackBtn.setVisibility(ImageButton.GONE);
		

		BusSelect = (ImageButton)contextll.findViewById(R.id.BusSelect);
		
		BusTel = (ImageButton)contextll.findViewById(R.id.BusTel);
		
		BusLow = (ImageButton)contextll.findViewById(R.id.BusLow);
		
		// These ids match the menu buttons' ids, but the lookup is done in contextll2, so they
		// resolve to the detail-panel sections rather than the buttons.
		_BusSelect = (RelativeLayout)contextll2.findViewById(R.id.BusSelect);
		_BusTel = (RelativeLayout)contextll2.findViewById(R.id.BusTel);
		
		table = (TableLayout)contextll2.findViewById(R.id.BusTelTable);
		// Needs table assigned on the line above, since getBusDocTel2 adds its rows to it.
		getBusDocTel2();
		
		addBottomFunction();
	}
	
	private void setEvent(){
		BackBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				if(contextll2.getVisibility() == LinearLayout.VISIBLE)
				{
					contextll2.setVisibility(LinearLayout.GONE);
					contextll.setVisibility(LinearLayout.VISIBLE);
				}
				else
					finish();
			}
		});
		
		BusSelect.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				// Shows one section and hides the other before swapping panels, so the detail
				// panel never shows both sections.
				_BusSelect.setVisibility(RelativeLayout.VISIBLE);
				_BusTel.setVisibility(RelativeLayout.GONE);
				TopText.setText(R.string.BusExplanation);
				contextll2.setVisibility(LinearLayout.VISIBLE);
				contextll.setVisibility(LinearLayout.GONE);
			}
		});
		
		BusTel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				_BusSelect.setVisibility(RelativeLayout.GONE);
				_BusTel.setVisibility(RelativeLayout.VISIBLE);
				TopText.setText(R.string.BusTel);
				contextll2.setVisibility(LinearLayout.VISIBLE);
				contextll.setVisibility(LinearLayout.GONE);
				
			}
		});
		
		BusLow.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				
				Intent i = new Intent();
				Bundle b = new Bundle(); 

				// The page address, title and icon travel as extras under the keys url, Name and
				// IconId.
				i.setClass(BusInfo_Desc.this, ShowWebView.class);
				b.putString("url", "http://www.pto.taipei.gov.tw/ct.asp?xItem=49858626&CtNode=34312&mp=117041");
				b.putString("Name", getResources().getString(R.string.BusLow));
				b.putInt("IconId", R.drawable.icon_b12);
				i.putExtras(b); 
				
				BusInfo_Desc.this.startActivity(i);
			}
		});
	}
	
	/**
	 * Builds an HTML table string with a 1-based row number followed by the two parts of each
	 * entry. For example, an entry "A_,123" at index 0 becomes
	 * <tr><td>1</td><td>A</td><td>123</td></tr>.
	 */
	public String getBusDocTel()
	{
		busTel = getResources().getStringArray(R.array.BusDescTel);
		String html = "";
		html += "<table border=\"1\">";
		for(int i= 0;i<busTel.length;i++)
		{
			String[] s = busTel[i].split("\\_\\,");
			html += "<tr>";
			html += "<td>" + (i+1) +"</td>";
			html += "<td>" + s[0] +"</td>";
			html += "<td>" + s[1] +"</td>";
			html += "</tr>";
		}
		
		html += "</table>";
		return html;
	}
	
	@SuppressWarnings("deprecation")
	public void getBusDocTel2()
	{
		TableRow.LayoutParams params_row;
		params_row = new TableRow.LayoutParams();
		params_row.setMargins(5, 5, 5, 5);
		busTel = getResources().getStringArray(R.array.BusDescTel);
		table.setVisibility(TableLayout.VISIBLE);
		TextView textView;
		TableRow row1;
		TableRow row = new TableRow(this);
		row.setLayoutParams(params_row);
		
		for(int i= 0;i<busTel.length;i++)
		{
			String[] s = busTel[i].split("\\_\\,");
			row1 = new TableRow(this);
			row1.setLayoutParams(params_row);
			textView = new TextView(this);
			textView.setText(s[0]);
			// Lets any link spans in the cell text respond to taps.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			// getDimension already returns pixels, so the unit is COMPLEX_UNIT_PX to avoid scaling
			// the size a second time.
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.MoreSmallTextSize));
			textView.setTextColor(getResources().getColor(R.color.black));
			row1.addView(textView);
			textView = new TextView(this);
			textView.setText(s[1]);
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.MoreSmallTextSize));
			textView.setTextColor(getResources().getColor(R.color.black));
			row1.addView(textView);
			table.addView(row1);
			
		}
		
	
	}
	
	/**
	 * Back first closes the detail panel; only when the menu is showing does it fall through to
	 * the default, which finishes the activity.
	 */
	@Override public void onBackPressed() {
		if(contextll2.getVisibility() == LinearLayout.VISIBLE)
		{
			contextll2.setVisibility(LinearLayout.GONE);
			contextll.setVisibility(LinearLayout.VISIBLE);
		}
		else
			super.onBackPressed();
	}
	
}
