/*
 * Plays MJPEG camera streams for a list of named locations passed in the intent, with a list for
 * switching between cameras. onCreate reads the parallel location and URL arrays, and CreateWidget
 * adds the MjpegView3 player and binds CCTVAdapter. onStart streams the first URL on a background
 * thread, and onStop and back stop playback. Tapping a row highlights it, retitles the page, stops
 * the current stream and opens the chosen URL on a new thread.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.mjpgkit.MjpegInputStream;
import tms.tw.mjpgkit.MjpegView3;

public class ShowCCTV extends MainActivity2 {
	private ListView CCTVListLv;
	private CCTVAdapter adapter;

	private String[] CCTVLocations, CCTVUrls;

	private MjpegView3 mv;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout02);
		WriteActivityLog(this,"CCTV");
		initMenu(-1);

		Bundle b = getIntent().getExtras();
		// Either the plural or the singular key is accepted for each array. One of them must be
		// present, because the arrays' lengths are read later without a null check, and both
		// arrays are indexed by the same position.
		CCTVLocations = b.containsKey("CCTVLocations") ? b.getStringArray("CCTVLocations") : b.getStringArray("CCTVLocation");
		CCTVUrls = b.containsKey("CCTVUrls") ? b.getStringArray("CCTVUrls") : b.getStringArray("CCTVUrl");

		sendGoogleAnalytics("CCTV");
		adapter = new CCTVAdapter(this);
		CreateWidget();

	}

	@Override
	protected void onStop() {
		// Playback stops whenever the screen is hidden, and onStart always reopens the first URL,
		// so coming back plays camera 0 again.
		mv.stopPlayback();
		super.onStop();
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Start streaming the first camera off the UI thread
		new Thread() {
			@Override
			public void run() {
				super.run();
				// With an empty URL array nothing is streamed, and the list shows no rows.
				if (CCTVUrls.length > 0) {
					mv.setSource(MjpegInputStream.read(CCTVUrls[0]));
				}
			}
		}.start();

	}

	private void CreateWidget() {
		LinearLayout Content = (LinearLayout) View.inflate(this,
				R.layout.ctl_cctv_video, null);
		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		ContentLayout.addView(Content, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		// The first location becomes the title, matching the stream that onStart opens.
		if (CCTVLocations.length > 0) {
			pageTitle.setText(CCTVLocations[0]);
		}
		btnSlideBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		btnSlide.setVisibility(View.INVISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);

		RelativeLayout CCTVRl = (RelativeLayout) findViewById(R.id.CCTVRl);
		mv = new MjpegView3(this);
		CCTVRl.addView(mv, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));

		CCTVListLv = (ListView) findViewById(R.id.ListLv);
		CCTVListLv.setAdapter(adapter);
		CCTVListLv.setOnItemClickListener(adapter);
		CCTVListLv.setDividerHeight(0);
		CCTVListLv.setDivider(new ColorDrawable(R.color.transparent));
		CCTVListLv.setCacheColorHint(getResources().getColor(R.color.transparent));

		if (!isDirection()) {
			AddLeft1MenuBtns();
			RelativeLayout LeftListLayout02 = (RelativeLayout) findViewById(R.id.LeftListLayout02);
			LeftListLayout02.setVisibility(View.GONE);
		}
	}

	@Override
	protected void back() {
		finish();
		// onStop also stops playback, so leaving by back stops it as well.
		mv.stopPlayback();
	}

	private class CCTVAdapter extends BaseAdapter implements
			AdapterView.OnItemClickListener {
		ArrayList<HashMap<Integer, Object>> cctvs = new ArrayList<HashMap<Integer, Object>>();
		Context ctx;
		/**
		 * Select starts at 0 to match the first camera that onStart plays; the selected row is
		 * drawn in gold.
		 */
		int Select = 0;

		public CCTVAdapter(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return CCTVLocations.length;
		}

		@Override
		public Object getItem(int position) {
			return CCTVLocations[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			RelativeLayout baselayout;
			if (convertView == null) {
				baselayout = (RelativeLayout) View.inflate(ctx,R.layout.item_cctv_text,null);
			} else {
				baselayout = (RelativeLayout) convertView;
			}

			TextView ListTv01 = (TextView) baselayout.findViewById(R.id.ListTv01);
			ListTv01.setText(CCTVLocations[position]);

			// Recycled rows are recoloured on every call, so only the selected position stays
			// gold.
			if (position != Select) {
				ListTv01.setTextColor(getResources().getColor(R.color.white));
			} else {
				ListTv01.setTextColor(getResources().getColor(R.color.gold));
			}

			return baselayout;
		}

		public void Updata() {
			notifyDataSetChanged();
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			Select = position;
			setTitleBarTitle(CCTVLocations[position]);
			// The current stream is stopped before the new source is read on a fresh thread, as
			// onStart does.
			mv.stopPlayback();
			final String url = CCTVUrls[position];
			new Thread() {
				@Override
				public void run() {
					mv.setSource(MjpegInputStream.read(url));
				}
			}.start();
			// Redrawing the rows moves the gold highlight to the tapped row.
			Updata();
		}
	}

}
