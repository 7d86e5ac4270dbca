/*
 * Builds the taxi menu on _MainFrame: it inflates a top bar and content into the frame's layouts
 * and switches the taxi entries of the top and bottom menus to other icons. It then lists two
 * entries; a tap opens the screen at the same index in PAGES.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The taxi menu that ServiceInfo opens: the taxi call numbers (RealInfoTaxi) and the designated
 * drivers (RealInfoTaxiAgentDriving).
 */
public class RealInfoTaxiMenu extends _MainFrame {
	/**
	 * Must follow the order of the list's strings below: row 0 opens RealInfoTaxi, row 1
	 * RealInfoTaxiAgentDriving.
	 */
	private static final Class<?>[] PAGES = {RealInfoTaxi.class, RealInfoTaxiAgentDriving.class};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adr11);
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this, R.layout.topmenu, null);
		((RelativeLayout) findViewById(R.id.toplayout)).addView(topll,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout) findViewById(R.id.toplayout).getParent()).setBackgroundResource(R.drawable.bg2);
		RelativeLayout contextll = (RelativeLayout) RelativeLayout.inflate(this, R.layout.ct25, null);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		((TextView) topll.findViewById(R.id.subtitletv)).setText(R.string.Title_Taxi);
		topll.findViewById(R.id.maplistbtn).setVisibility(View.GONE);
		// Creates InfoMenuBtns, so it must run before the icon change below; 4 is RealInfoTaxi's
		// slot in the top bar, which is also scrolled into view.
		addTopFunction(4);
		InfoMenuBtns[4].setImageResource(R.drawable.icon_b14_1);
		// Creates MenuBtns before slot 1 (RealInfoRoad) gets its other icon, and sets IsFinish to
		// true, so opening a page from here closes this screen.
		addBottomFunction();
		MenuBtns[1].setImageResource(R.drawable.menu_btn2_2);

		ListView list = (ListView) contextll.findViewById(R.id.TaxiListView);
		list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
				new String[]{getString(R.string.TaxiInfoList), getString(R.string.RealInfoTaxiAgentDriving_title)}));
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				SendInformatToNext(PAGES[position]);
			}
		});
	}
}
