/*
 * Shows one road's sections as a list, with travel speeds in both directions, CCTV and
 * message-sign markers. onCreate reads the road and link names from the intent and builds the
 * widgets; onResume starts a FreewayRequest. That request's finish parses the response into Info
 * sections in infos, attaches CCTV and CMS entries from bundled CSV tables, and copies infos into
 * ListInfos. Its updateview then attaches or refreshes FreewayAdapter. A tap on a row opens the
 * camera screen, fetches sign text for a toast, or first asks which of the two to show.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.model.DB;
import tms.tw.webkit.HttpRequest;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;

public class FreewayInformation extends _MainFrame {

	private ImageButton BackBtn;
	private ImageButton Information;
	private ImageView TopImgView;
	private TextView TopText;
	/**
	 * Lazily loaded CSV tables, kept in static fields so every instance of this screen shares them
	 * after the first response is parsed.
	 */
	private static _CsvDbKit cctvdb = null;
	private static _CsvDbKit cmsdb = null;
	private ListView infolist = null;
	String RoadName;
	String linkname;
	/**
	 * Sections kept across requests, so a later response updates the speeds of existing entries in
	 * place rather than adding them again.
	 */
	private ArrayList<Info> infos = new ArrayList<Info>();
	/**
	 * Mirror of infos that item clicks and the dialog index into; it is refilled at the end of
	 * each FreewayRequest.finish.
	 */
	private ArrayList<Object> ListInfos = new ArrayList<Object>();
	FreewayAdapter adapter;
	FreewayRequest request;
	private int bfroadindex = -1;
	String FreewayName;
	String BeforeRoad;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adr11);

		// The extra must hold at least one comma: for "A,B" the title shows A and B becomes the
		// link name sent to the server.
		FreewayName = getIntent().getExtras().getString("RoadName");
		RoadName = FreewayName.split(",")[0];
		linkname = FreewayName.split(",")[1];
		Log.v("", "FreewayName = " + FreewayName + " RoadName = " + RoadName
				+ " LinkName = " + linkname);
		adapter = new FreewayAdapter(this);
		CreateWidget();
		SetEvent();
	}

	private void CreateWidget() {
		LinearLayout topll = (LinearLayout) LinearLayout.inflate(this,
				R.layout.top11, null);
		((RelativeLayout) findViewById(R.id.toplayout)).addView(topll,
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.WRAP_CONTENT));

		// The list is built in code and placed in contextlayout; the header is inflated into
		// toplayout above it.
		infolist = new ListView(this);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(infolist,
				new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
		infolist.setCacheColorHint(getResources().getColor(R.color.transparent));
		infolist.setDividerHeight(0);

		TopImgView = (ImageView) topll.findViewById(R.id.titleiv);
		TopImgView.setVisibility(View.GONE);
		TopText = (TextView) topll.findViewById(R.id.titletv);
		TopText.setText(RoadName);
		((ScrollView) topll.getChildAt(1)).setVisibility(View.GONE);
		addBottomFunction();
		BackBtn = (ImageButton) findViewById(R.id.titleiv2);
		BackBtn.setVisibility(View.GONE);
		Information = (ImageButton) findViewById(R.id.titleiv3);
		Information.setVisibility(View.VISIBLE);
	}

	private void SetEvent() {
		Information.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ChangeToastShow();
			}
		});

		infolist.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// FreewayAdapter shows two rows per section, so dividing by two maps the tapped
				// row back to its entry: rows 2 and 3 both give ListInfos[1].
				position = position / 2;
				if (ListInfos.get(position).getClass() == NodeInfo.class) {
					// A turn node switches the screen to another link; the current link is first
					// kept in BeforeRoad, which ResultAdapter uses to highlight it.
					if (((NodeInfo) ListInfos.get(position)).Isturn) {
						BeforeRoad = linkname;
						SendInformatToNext(((NodeInfo) ListInfos.get(position)).name);
					}

				} else {
					Info oneinfo = (Info) ListInfos.get(position);

					// With both a camera and a sign, a dialog lets the user pick;
					// RegionAlertDialogOnClickEvent maps choice 0 to the camera and 1 to the sign.
					if (oneinfo.Iscctv && oneinfo.Iscms) {
						String[] selectItem = getResources().getStringArray(
								R.array.CCTVorCMS);
						AlertDialog.Builder regionlist = new AlertDialog.Builder(
								FreewayInformation.this).setTitle("選擇項目")
								.setItems(selectItem,
										new RegionAlertDialogOnClickEvent(
												position));
						regionlist.show();
					} else if (oneinfo.Iscctv) {
						SendInformatToNext(oneinfo);
					} else if (oneinfo.Iscms) {
						// Only the first sign attached to the section is queried.
						CMSRequest CMS = new CMSRequest(linkname, oneinfo.cmss
								.get(0).get("Id"));
						CMS.start();
					}
				}
			}
		});
	}

	/**
	 * Reloads this same screen for another link: the title changes and a fresh FreewayRequest is
	 * sent with the updated linkname.
	 */
	private void SendInformatToNext(final String selectlink) {
		linkname = selectlink;
		TopText.setText(linkname);
		FreewayRequest Srequest = new FreewayRequest();
		Srequest.start();
	}

	/**
	 * Passes the section's camera locations and URLs as parallel arrays, in the order of
	 * info.cctvs, to ShowCCTV.
	 */
	private void SendInformatToNext(final Info selectinfo) {
		Intent i = new Intent();
		Bundle b = new Bundle();
		i.setClass(FreewayInformation.this, ShowCCTV.class);
		String[] CCTVLocations = new String[selectinfo.cctvs.size()];
		String[] CCTVUrls = new String[selectinfo.cctvs.size()];
		boolean isUseWebView = false;
		for (int x = 0; x < selectinfo.cctvs.size(); x++) {

			HashMap<String, String> oneCCTV = selectinfo.cctvs.get(x);
			CCTVLocations[x] = oneCCTV.get("Location");
			CCTVUrls[x] = oneCCTV.get("URL");

			// isUseWebView ends up holding the value from the last camera that has the key, and
			// the extra is added only when that value is true.
			if (oneCCTV.get("UseWebView") != null)
				isUseWebView = (oneCCTV.get("UseWebView").equals("webview")) ? true
						: false;

			Log.v("", oneCCTV.get("Id") + "," + oneCCTV.get("Location") + ","
					+ oneCCTV.get("URL") + "," + isUseWebView);
		}
		b.putStringArray("CCTVLocation", CCTVLocations);
		b.putStringArray("CCTVUrl", CCTVUrls);
		if (isUseWebView)
			b.putBoolean("UseWebView", isUseWebView);
		i.putExtras(b);
		startActivity(i);
	}

	/**
	 * One section with two directions: fields ending in 1 come from the first row of a pair and
	 * fields ending in 2 from the second row with the same meter value.
	 */
	class Info {
		int speed1 = 0;
		int speed2 = 0;
		int speedlevel1 = -1;
		int speedlevel2 = -1;
		String County = "";
		String Direction1 = "N";
		String Direction2 = "S";
		String SectionID1 = "";
		String SectionID2 = "";
		String SectionName = "";
		String Meter = "";
		/**
		 * FreewayAdapter reads these boxed speeds; -1 means no reading and shows the grey arrow.
		 */
		Integer Speed1 = new Integer(-1);
		Integer Speed2 = new Integer(-1);
		Boolean Iscctv = new Boolean(false);
		Boolean Iscms = new Boolean(false);
		String linkid1 = "";
		String linkid2 = "";
		ArrayList<HashMap<String, String>> cctvs = new ArrayList<HashMap<String, String>>();
		ArrayList<HashMap<String, String>> cmss = new ArrayList<HashMap<String, String>>();
	}

	class FreewayAdapter extends BaseAdapter {

		Context ctx;

		public FreewayAdapter(Context ctx) {
			this.ctx = ctx;
		}

		public int getCount() {
			// Each section gets a name row and a speed row, with no speed row after the last one:
			// 3 sections give 5 rows.
			return infos.size() * 2 - 1;
		}

		public Object getItem(int position) {
			int geti = position / 2;
			return infos.get(geti);
		}

		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout ll;
			// Even positions draw the section name and odd positions the speed row of the same
			// section (position 3 → infos[1]).
			int kind = position % 2;
			Info node = infos.get(position / 2);
			if (kind == 0) {
				ll = (LinearLayout) LinearLayout.inflate(ctx, R.layout.linknode,
						null);
				TextView nodetv = (TextView) ((RelativeLayout) ll.getChildAt(0))
						.getChildAt(0);
				nodetv.setText(node.SectionName);
			} else {
				ll = (LinearLayout) LinearLayout.inflate(ctx, R.layout.linkinfo,
						null);
				// Children of the linkinfo layout are taken by index, so these indices must follow
				// the order of views in that layout.
				ImageView CCTVImg = (ImageView) ll.getChildAt(0);
				ImageView SpeedIv2 = (ImageView) ll.getChildAt(3);
				ImageView SpeedIv1 = (ImageView) ll.getChildAt(4);
				ImageView CMSImg = (ImageView) ll.getChildAt(7);
				TextView SpeedTv2 = (TextView) ll.getChildAt(1);
				TextView SpeedTv1 = (TextView) ll.getChildAt(5);
				TextView KmTv2 = (TextView) ll.getChildAt(2);
				TextView KmTv1 = (TextView) ll.getChildAt(6);
				if (node.Iscctv)
					CCTVImg.setVisibility(View.VISIBLE);
				else
					CCTVImg.setVisibility(View.INVISIBLE);
				if (node.Iscms)
					CMSImg.setVisibility(View.VISIBLE);
				else
					CMSImg.setVisibility(View.INVISIBLE);

				// Colour bands in km/h: no reading or ≤0 grey, under 40 red, 40–59 orange, 60–79
				// yellow, 80 and over green; a speed of 55 gives orange.
				if (node.Speed1 <= 0) {
					SpeedIv1.setImageResource(R.drawable.up_ash);
				} else if (node.Speed1 < 40) {
					SpeedIv1.setImageResource(R.drawable.up_red);
				} else if (node.Speed1 < 60) {
					SpeedIv1.setImageResource(R.drawable.up_orange);
				} else if (node.Speed1 < 80) {
					SpeedIv1.setImageResource(R.drawable.up_yellow);
				} else {
					SpeedIv1.setImageResource(R.drawable.up_green);
				}
				// The number and its unit are hidden when there is no positive reading, so the
				// arrow colour alone shows the missing data.
				if (node.Speed1 > 0) {
					SpeedTv1.setText(node.Speed1.toString());
					SpeedTv1.setVisibility(View.VISIBLE);
					KmTv1.setVisibility(View.VISIBLE);
				} else {
					SpeedTv1.setVisibility(View.INVISIBLE);
					KmTv1.setVisibility(View.INVISIBLE);
				}
				if (node.Speed2 <= 0) {
					SpeedIv2.setImageResource(R.drawable.down_ash);
				} else if (node.Speed2 < 40) {
					SpeedIv2.setImageResource(R.drawable.down_red);
				} else if (node.Speed2 < 60) {
					SpeedIv2.setImageResource(R.drawable.down_orange);
				} else if (node.Speed2 < 80) {
					SpeedIv2.setImageResource(R.drawable.down_yellow);
				} else {
					SpeedIv2.setImageResource(R.drawable.down_green);

				}
				if (node.Speed2 > 0) {
					SpeedTv2.setText(node.Speed2.toString());
					SpeedTv2.setVisibility(View.VISIBLE);
					KmTv2.setVisibility(View.VISIBLE);
				} else {
					SpeedTv2.setVisibility(View.INVISIBLE);
					KmTv2.setVisibility(View.INVISIBLE);
				}
			}
			return ll;
		}

		public void updateData() {
			notifyDataSetChanged();
		}
	}

	class FreewayRequest extends HttpRequest {

		public FreewayRequest() {
			// The link name fills the single %s and the language code from DB.lang is appended to
			// the query.
			super(
					String.format(
							ApiList.getDomain() + "/TPBusAPI/ExpoAPI/InterChangeRoadspeed.aspx?phone=android&LinkName=%s&"
									+ "lang=" + DB.lang, linkname));
		}

		private int sourcesize = 0;

		@Override
		public void finish(final String response) {
			// Rows are separated by "|_" and fields by ",_"; the code reads index 0 as county, 2
			// as direction, 3 as section id, 4 as name, 7 as meter and 8 as speed.
			String[] Rows = response.split("\\|_");
			String LastMeter = "";

			int nodei = 0;
			Info node = null;

			if (infolist.getAdapter() != null)
				sourcesize = infolist.getCount();

			ArrayList<String> tempname = new ArrayList<String>();

			// Consecutive rows sharing a meter value form one section. With meters 1.2, 1.2, 3.4,
			// 3.4, row 0 starts a node with Speed1, row 1 fills Speed2 and adds it (nodei=1), and
			// rows 2 and 3 build the second node.
			for (int rowi = 0; rowi < Rows.length; rowi++) {
				String[] Values = Rows[rowi].split(",_");
				Integer Speed;
				// A blank speed field is stored as -1, which the adapter draws as no data.
				if (Values[8].trim().length() > 0)
					Speed = new Integer(Integer.parseInt(Values[8]));
				else
					Speed = new Integer(-1);

				// Past the known sections a new Info is built; otherwise the existing entry at
				// nodei just has its speeds replaced.
				if (nodei >= infos.size()) {
					if (LastMeter.compareTo(Values[7]) != 0) {
						node = new Info();
						node.County = Values[0];
						node.Direction1 = Values[2];
						node.SectionID1 = Values[3];
						node.SectionName = Values[4];
						node.Meter = Values[7];
						node.Speed1 = Speed;

					} else {
						node.Direction2 = Values[2];
						node.SectionID2 = Values[3];
						node.Speed2 = Speed;
						infos.add(node);
						nodei++;
					}
				} else {
					node = infos.get(nodei);
					if (LastMeter.compareTo(Values[7]) != 0) {
						node.Speed1 = Speed;
					} else {
						node.Speed2 = Speed;
						nodei++;
					}
				}
				// Remembered so the next row can tell whether it is the second direction of the
				// same section.
				LastMeter = Values[7];

				// 更新CCTV
				if (cctvdb == null)
					cctvdb = new _CsvDbKit(FreewayInformation.this,
							R.raw.linkcctv);
				// The camera table is filtered by a fixed road name, and the loop below keeps the
				// rows whose link_id equals node.linkid1 regardless of case.
				ArrayList<HashMap<String, String>> CCTVs = cctvdb
						.SelectUseHashMap(new String[] { "cctv_id", "link_id",
								"roadsection", "url", "usewebview" },
								"roadname='環河快速'");
				// Every node gets the same fixed link id here, so all sections match the same
				// cameras and signs.
				node.linkid1 = "Z5080A0";
				// Cleared before matching so repeated responses do not add the same camera twice.
				node.cctvs.clear();
				for (int j = 0; j < CCTVs.size(); j++) {
					HashMap<String, String> oneCCTV = CCTVs.get(j);
					if (node.linkid1.length() > 0
							&& oneCCTV.get("link_id").compareToIgnoreCase(
									node.linkid1) == 0
							&& oneCCTV.get("link_id").compareToIgnoreCase(
									node.linkid1) == 0) {
						HashMap<String, String> newCCTV = new HashMap<String, String>();
						newCCTV.put("Id", oneCCTV.get("cctv_id"));
						newCCTV.put("Location", oneCCTV.get("roadsection"));
						newCCTV.put("URL", oneCCTV.get("url"));
						newCCTV.put("UseWebView", oneCCTV.get("usewebview"));

						node.cctvs.add(newCCTV);
						node.Iscctv = true;
					}
				}
				// 更新CMS
				if (cmsdb == null)
					cmsdb = new _CsvDbKit(FreewayInformation.this,
							R.raw.linkcms);

				ArrayList<HashMap<String, String>> CMSs = cmsdb.SelectUseHashMap(new String[] { "linkid", "cmsid", "location" }, "linkid='" + node.linkid1 + "'");
				node.cmss.clear();
				// When the query returns no rows, CMSs.get(0) throws, the empty catch swallows it,
				// and the section keeps no sign entry.
				try {
					HashMap<String, String> newCMS = new HashMap<String, String>();
					newCMS.put("Id", CMSs.get(0).get("cmsid").toString());
					node.cmss.add(newCMS);
					node.Iscms = true;

				} catch (Exception e) {
				}
			}
			// ListInfos is rebuilt from infos so click positions line up with the adapter rows.
			ListInfos.clear();
			ListInfos.addAll(infos);
		}

		@Override
		public void updateview() {
			// The first response attaches the adapter; later ones only notify it, so the list
			// keeps its scroll position.
			if (infolist.getAdapter() == null) {
				infolist.setAdapter(adapter);
			} else {
				adapter.updateData();
			}
		}
	}

	private class CMSRequest extends HttpRequest {
		String[] _CMS;

		public CMSRequest(String linkname, String CMSID) {
			// String.format fills the single %s with CMSID; the encoded link name and the last
			// string are extra arguments that the format string does not use.
			super(
					String.format(
							ApiList.getDomain() + "/TPBusAPI/ExpoAPI/Favorites.aspx?mode=4&phone=android&poiid=%s",
							CMSID, UTF8EnCode(linkname), "infotxt"));
		}

		@Override
		public void finish(final String response) {
			// The sign data is taken from the part after the first "&_" and split on ",_";
			// updateview shows fields 1 and 2 of it.
			_CMS = response.split("&_")[1].split(",_");
		}

		@Override
		public void updateview() {
			Toast.makeText(FreewayInformation.this, _CMS[1] + "\n" + _CMS[2],
					Toast.LENGTH_LONG).show();

		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// A new request on each resume refreshes the speeds whenever the screen comes back into
		// view.
		request = new FreewayRequest();
		request.start();
	}

	/**
	 * Shows the info image as a 228x210 toast; setView replaces the default view, so the toast's
	 * text is not displayed.
	 */
	private void ChangeToastShow() {
		Toast toast = Toast.makeText(this, "帶圖片的Toast", Toast.LENGTH_LONG);
		ImageView imageView = new ImageView(this);
		imageView.setImageResource(R.drawable.freewayinfo);

		View toastView = toast.getView();// 获取默认显示的View

		LinearLayout linearLayout = new LinearLayout(this);
		linearLayout.setOrientation(LinearLayout.HORIZONTAL);
		linearLayout.addView(imageView, new ViewGroup.LayoutParams(228, 210));

		toast.setView(linearLayout);
		toast.show();
	}

	/**
	 * List entry for a junction; Isturn marks it as leading to another link, named by name.
	 */
	private class NodeInfo {
		boolean Isturn = false;
		String name = "";
	}

	public class RegionAlertDialogOnClickEvent implements
			DialogInterface.OnClickListener {

		int position = -1;

		public RegionAlertDialogOnClickEvent(int _position) {
			super();

			position = _position;
		}

		@Override
		public void onClick(DialogInterface dialog, int which) {
			// Choice indices follow the order of items in R.array.CCTVorCMS.
			switch (which) {
			case 0:
				Log.v("",
						position + "," + ListInfos.size() + ","
								+ infos.size());
				SendInformatToNext( (Info)ListInfos.get(position));
				break;
			case 1:
				CMSRequest CMS = new CMSRequest(linkname, ((Info) ListInfos
						.get(position)).cmss.get(0).get("Id"));
				CMS.start();
				break;
			}
		}
	}
	/**
	 * Alternative adapter with one row per ListInfos entry; it draws NodeInfo and Info entries
	 * with different layouts inside a reused base LinearLayout.
	 */
	private class ResultAdapter extends BaseAdapter {
		Context ctx;

		public ResultAdapter(Context ctx) {
			this.ctx = ctx;
		}

		public int getCount() {
			return ListInfos.size();
		}

		public Object getItem(int position) {
			return ListInfos.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {

				LinearLayout sublayout = null;
				LinearLayout baseLayout;
				if (convertView == null) {
					baseLayout = new LinearLayout(ctx);
					baseLayout.setGravity(Gravity.CENTER);
					baseLayout.setPadding(0, 0, 0, 0);
				} else {
					baseLayout = (LinearLayout) convertView;
				}
				
			if (ListInfos.get(position).getClass() == NodeInfo.class) {
				NodeInfo oneinfo = (NodeInfo) ListInfos.get(position);
				// The child count tells the two inflated layouts apart, and the base layout's old
				// content is removed before the new one is added.
				if (sublayout == null || sublayout.getChildCount() != 1)
				{
					baseLayout.removeAllViews();
					sublayout = (LinearLayout) LinearLayout.inflate(ctx,
							R.layout.linknode, null);
					baseLayout.addView(sublayout);
				}

				RelativeLayout nodelayout = (RelativeLayout) sublayout
						.getChildAt(0);
				TextView nametv = (TextView) nodelayout.getChildAt(0);
				nametv.setText(oneinfo.name);

				// The link the user came from, saved in BeforeRoad before a turn, is drawn in
				// white on the content_1 background.
				if (oneinfo.name.compareTo(BeforeRoad) == 0) {
					nametv.setTextColor(getResources().getColor(R.color.white));
					nodelayout.setBackgroundDrawable(getResources().getDrawable(
							R.drawable.content_1));
				} else {
					nametv.setTextColor(getResources().getColor(
							R.color.black));
				}

			} else {
				Info oneinfo = (Info) ListInfos.get(position);
				if (sublayout == null || sublayout.getChildCount() != 8) {
					baseLayout.removeAllViews();
					sublayout = (LinearLayout) LinearLayout.inflate(ctx,
							R.layout.linkinfo, null);
					baseLayout.addView(sublayout);
				}

				ImageView speed1iv = (ImageView) sublayout.getChildAt(4);
				ImageView speed2iv = (ImageView) sublayout.getChildAt(3);

				TextView speed1tv = (TextView) sublayout.getChildAt(5);
				TextView speed2tv = (TextView) sublayout.getChildAt(1);

				TextView unit1tv = (TextView) sublayout.getChildAt(6);
				TextView unit2tv = (TextView) sublayout.getChildAt(2);

				ImageView cctvtv = (ImageView) sublayout.getChildAt(0);
				ImageView cmsiv = (ImageView) sublayout.getChildAt(7);

				speed1tv.setText(String.valueOf(oneinfo.speed1));
				speed2tv.setText(String.valueOf(oneinfo.speed2));

				speed1tv.setVisibility(View.VISIBLE);
				unit1tv.setVisibility(View.VISIBLE);

				// Here colour comes from the level fields rather than the speed: 0 green, 1
				// yellow, 2 red, anything else grey with the number and unit hidden.
				if (oneinfo.speedlevel1 == 0) {
					speed1iv.setImageDrawable(getResources().getDrawable(
							R.drawable.up_green));
				} else if (oneinfo.speedlevel1 == 1) {
					speed1iv.setImageDrawable(getResources().getDrawable(
							R.drawable.up_yellow));
				} else if (oneinfo.speedlevel1 == 2) {
					speed1iv.setImageDrawable(getResources().getDrawable(
							R.drawable.up_red));
				} else {
					speed1iv.setImageDrawable(getResources().getDrawable(
							R.drawable.up_ash));
					speed1tv.setVisibility(View.INVISIBLE);
					unit1tv.setVisibility(View.INVISIBLE);
				}
				speed2tv.setVisibility(View.VISIBLE);
				unit2tv.setVisibility(View.VISIBLE);

				if (oneinfo.speedlevel2 == 0) {
					speed2iv.setImageDrawable(getResources().getDrawable(
							R.drawable.down_green));
				} else if (oneinfo.speedlevel2 == 1) {
					speed2iv.setImageDrawable(getResources().getDrawable(
							R.drawable.down_yellow));
				} else if (oneinfo.speedlevel2 == 2) {
					speed2iv.setImageDrawable(getResources().getDrawable(
							R.drawable.down_red));
				} else {
					speed2iv.setImageDrawable(getResources().getDrawable(
							R.drawable.down_ash));
					speed2tv.setVisibility(View.INVISIBLE);
					unit2tv.setVisibility(View.INVISIBLE);
				}
				// Icons are only hidden here and never made visible again, so they stay as the
				// layout defines them when the flag is set.
				if (!oneinfo.Iscctv)
					cctvtv.setVisibility(View.INVISIBLE);
				if (!oneinfo.Iscms)
					cmsiv.setVisibility(View.INVISIBLE);
			}
			return baseLayout;
		}

		public void updateData() {
			notifyDataSetChanged();
		}
	}


}
