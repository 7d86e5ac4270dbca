/*
 * Lets the user pick a city bus route by typing up to four digits on an on-screen keypad,
 * filtering a locally stored route list and opening the chosen route's stop screen. Each accepted
 * digit is appended to KeyWord, and SetListLv then rebuilds ShowRouteInfos from RouteInfoArray.
 * RouteAdapter draws that list, and a row click fills the route fields that SendInformatToNext
 * packs into an intent. At startup the stored route-data version is read from Var.db and sent to
 * the server by VarRequest. If the reply flags an update, UpdateTask downloads Route.SQLite,
 * records the new version and reloads RouteInfoArray.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.regex.Pattern;

import tms.tw.model.DB;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.AsyncHttpRequest;

public class Info_City_Bus extends MainActivity {

	private RouteAdapter routeAdapter;
	private ListView ListLv;
	private Bitmap BgBitmap;

	private String RouteEnd;
	private TextView RouteNameTv;
	private TextView EmptyTv;

	/**
	 * Every route from _GetSqlite, each a map keyed by integer. Keys 1 and 2 hold the names shown
	 * for "cht" and for other languages, 4 and 5 the start and end stops, and 7 an id used only
	 * when key 6 is "1".
	 */
	private ArrayList<HashMap<Integer, Object>> RouteInfoArray = new ArrayList<HashMap<Integer, Object>>();

	/**
	 * Subset of RouteInfoArray that matches the typed digits. The adapter reads only this list, so
	 * a fresh list must be assigned before the adapter is set again.
	 */
	private ArrayList<HashMap<Integer, Object>> ShowRouteInfos = new ArrayList<HashMap<Integer, Object>>();

	private ImageView[] NumBtns = new ImageView[10];

	private ImageView ClearBtn_Key;

	private ImageView MapLocateBtn;

	/**
	 * Overwritten with the current KeyWord by SetListLv before it is used in the pattern.
	 */
	private String SearchWord = "0";

	/**
	 * Digits typed so far; NumBtnsClick keeps it at four characters or fewer.
	 */
	private StringBuilder KeyWord = new StringBuilder();

	private String RouteStart;
	private String RouteNtpcRid;
	private String RouteName;
	private _Routes _Routes;

	/**
	 * Version and update flag from the server reply, set in VarRequest.finish. newVar is written
	 * to Var.db only after a successful download.
	 */
	private String newVar;

	/**
	 * Version read from Var.db and sent in the version query.
	 */
	private String oldVar;

	private String isUpDate;

	private String DownloadUrl;
	View.OnClickListener NumBtnsClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			// Presses after the fourth digit are ignored without refiltering. For example, with
			// "1234" typed, pressing 5 leaves both the keyword and the list unchanged.
			if (KeyWord.length() < 4) {
				switch (v.getId()) {
				case R.id.NumBtn1:
					KeyWord.append("1");
					break;
				case R.id.NumBtn2:
					KeyWord.append("2");
					break;
				case R.id.NumBtn3:
					KeyWord.append("3");
					break;
				case R.id.NumBtn4:
					KeyWord.append("4");
					break;
				case R.id.NumBtn5:
					KeyWord.append("5");
					break;
				case R.id.NumBtn6:
					KeyWord.append("6");
					break;
				case R.id.NumBtn7:
					KeyWord.append("7");
					break;
				case R.id.NumBtn8:
					KeyWord.append("8");
					break;
				case R.id.NumBtn9:
					KeyWord.append("9");
					break;
				case R.id.NumBtn0:
					KeyWord.append("0");
					break;

				default:
					break;
				}

				// Refilters on each accepted digit, so the list narrows as the user types.
				SetListLv();
			}
		}
	};

	/**
	 * Last row read from the RouteVar table: key 1 holds the type and key 2 the version number.
	 */
	HashMap<Integer, Object> RouteVarInfo = new HashMap<Integer, Object>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mlayout01);

		routeAdapter = new RouteAdapter(this);
		_Routes = new _Routes(this);

		// CreateWidget must run before SetEvent, because SetEvent attaches listeners to the
		// buttons that CreateWidget looks up.
		CreateWidget();
		SetEvent();

		// The stored version has to be read before VarRequest is built, since its constructor
		// formats oldVar into the request URL.
		ReadDb_RouteVar(this);

		RouteInfoArray = new _GetSqlite(this).Get_AllRouteInfo();

		VarRequest Request = new VarRequest();
		Request.execute();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		BgBitmap.recycle();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean r = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			back();
		} else {
			r = super.onKeyDown(keyCode, event);
		}
		return r;
	}

	private void back() {
		// Back first clears a non-empty keyword, so only a press with nothing typed leaves the
		// screen.
		if (!KeyWord.toString().equals("")) {
			clear();
		} else {
			finish();
		}
	}

	private void CreateWidget() {

		setTopBar(MyMessageId.CITY);
		addTitleBar();
		setLeftBtnOnClick(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});
		// When isDirection() is true, ctl_city_bus is inflated; otherwise ctl_route_select_land is
		// inflated along with the two left-side menus.
		if (isDirection()) {
			SetPortLayout();
		} else {
			SetLandLayout();
			AddLeft1MenuBtns();
			AddLeft2Menu_SearchStop2();
		}
		
		EmptyTv = (TextView) findViewById(R.id.EmptyTv);
		RouteNameTv = (TextView) findViewById(R.id.RouteNameTv);
		RouteNameTv.setText("");

		ListLv = (ListView) findViewById(R.id.ListLv);

		NumBtns[0] = (ImageView) findViewById(R.id.NumBtn0);
		NumBtns[1] = (ImageView) findViewById(R.id.NumBtn1);
		NumBtns[2] = (ImageView) findViewById(R.id.NumBtn2);
		NumBtns[3] = (ImageView) findViewById(R.id.NumBtn3);
		NumBtns[4] = (ImageView) findViewById(R.id.NumBtn4);
		NumBtns[5] = (ImageView) findViewById(R.id.NumBtn5);
		NumBtns[6] = (ImageView) findViewById(R.id.NumBtn6);
		NumBtns[7] = (ImageView) findViewById(R.id.NumBtn7);
		NumBtns[8] = (ImageView) findViewById(R.id.NumBtn8);
		NumBtns[9] = (ImageView) findViewById(R.id.NumBtn9);
		ClearBtn_Key = (ImageView) findViewById(R.id.ClearBtn);

		// Reuses the title bar's right-hand button as the map button.
		MapLocateBtn = TitleBarRightBtn;
		MapLocateBtn.setImageResource(R.drawable.icon_map2);
		MapLocateBtn.setVisibility(View.VISIBLE);

		BgBitmap = GetBitmap(R.drawable.bag02);
		((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
		setTitleBarTitle(getString(R.string.Title_RTS_RouteSelect));
		AddMenuBtns(-1);
	}
	
	private void SetPortLayout() {
		View Content = View.inflate(this, R.layout.ctl_city_bus, null);
		((ViewGroup)findViewById(R.id.ContentLayout)).addView(Content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
	}
	
	private void SetLandLayout() {
		RelativeLayout Content = (RelativeLayout) View.inflate(this, R.layout.ctl_route_select_land, null);
		((RelativeLayout) findViewById(R.id.ContentLayout)).addView(Content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		((ListView) findViewById(R.id.LeftList2)).setVisibility(View.GONE);
		((LinearLayout) findViewById(R.id.Left_KeyboardLayout)).setVisibility(View.VISIBLE);

		RelativeLayout layout = (RelativeLayout) findViewById(R.id.KeyboardLayout);
	}

	private void SetEvent() {

		for (ImageView oneIv : NumBtns)
			oneIv.setOnClickListener(NumBtnsClick);

		MapLocateBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				SendInformatToNext(BusInfo_MapLocate.class);
			}
		});

		ClearBtn_Key.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				clear();
			}
		});

	}

	private void clear() {
		// Deleting the first four characters empties KeyWord, since it never grows past four.
		KeyWord.delete(0, 4);
		RouteNameTv.setText(KeyWord);
		// An empty list plus setting the adapter again makes the ListView show no rows.
		ShowRouteInfos = new ArrayList<HashMap<Integer, Object>>();
		ListLv.setAdapter(routeAdapter);
		ListLv.setOnItemClickListener(routeAdapter);
		EmptyTv.setVisibility(TextView.GONE);
	}

	/**
	 * Before any row is clicked the four route fields are still null, so the map screen can
	 * receive null extras. CLEAR_TOP closes any activities above an existing instance of the
	 * target in the task.
	 */
	protected void SendInformatToNext(Class<?> cls) {
		Intent intent = new Intent();
		Bundle b = new Bundle();
		b.putString("RouteName", RouteName);
		b.putString("RouteStart", RouteStart);
		b.putString("RouteEnd", RouteEnd);
		b.putString("RouteNtpcRid", RouteNtpcRid);
		intent.putExtras(b);
		intent.setClass(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	private void SetListLv() {

		String ShowRealStr = "";
		RouteNameTv.setText(KeyWord);
		SearchWord = KeyWord.toString();
		ShowRouteInfos = new ArrayList<HashMap<Integer, Object>>();

		// Keep routes whose name starts with the typed digits
		Pattern p = Pattern.compile("^" + SearchWord, Pattern.CASE_INSENSITIVE);

		// Matches by prefix on key 1, whatever the display language. For example, "30" keeps "30"
		// and "307" but not "530".
		for (HashMap<Integer, Object> oneRoute : RouteInfoArray) {
			String RouteName = oneRoute.get(1).toString();
			if (p.matcher(RouteName).find()) {
				ShowRouteInfos.add(oneRoute);
			}
		}
		// Setting the adapter again makes the list reread the new ShowRouteInfos.
		ListLv.setAdapter(routeAdapter);
		ListLv.setOnItemClickListener(routeAdapter);

		if (ShowRouteInfos.size() == 0) {
			// ShowRealStr is always empty here, so typing 99 with no match passes " 99" into the
			// message.
			EmptyTv.setText(String.format(
					getString(R.string.BusInfo_NoData_Click_Report),
					ShowRealStr + " " + KeyWord));
			EmptyTv.setVisibility(TextView.VISIBLE);
		} else {
			EmptyTv.setVisibility(TextView.GONE);
		}

	}

	/**
	 * Serves ShowRouteInfos to the ListView and handles row clicks by copying the row into the
	 * activity's route fields.
	 */
	private class RouteAdapter extends BaseAdapter implements
			AdapterView.OnItemClickListener {

		Context ctx;

		public RouteAdapter(Context ctx) {
			this.ctx = ctx;
		}

		@Override
		public int getCount() {
			return ShowRouteInfos.size();
		}

		@Override
		public Object getItem(int position) {
			return ShowRouteInfos.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			LinearLayout baselayout;
			// Inflates a row only when no recycled view is offered; otherwise the old row's views
			// are overwritten.
			if (convertView == null) {
				baselayout = (LinearLayout) View.inflate(ctx,
						R.layout.item_route, null);
			} else {
				baselayout = (LinearLayout) convertView;
			}
			ImageView ListImg = (ImageView) baselayout
					.findViewById(R.id.ListImg);
			TextView ListTv01 = (TextView) baselayout
					.findViewById(R.id.ListTv01);
			TextView ListTv02 = (TextView) baselayout
					.findViewById(R.id.ListTv02);
			HashMap<Integer, Object> oneInfo = ShowRouteInfos.get(position);

			ListImg.setVisibility(View.GONE);
			// Shows the key 1 name for "cht" and the key 2 name for every other language.
			if(DB.lang.compareTo("cht")==0){
			ListTv01.setText(oneInfo.get(1).toString());
			}else{
			ListTv01.setText(oneInfo.get(2).toString());
			}
			// The second line joins start and end, so keys 4 "A" and 5 "B" show "A-B".
			ListTv02.setText(oneInfo.get(4).toString() + "-"
					+ oneInfo.get(5).toString());
			return baselayout;
		}

		public void UpDate() {
			notifyDataSetChanged();
		}

		@Override
		public void onItemClick(AdapterView<?> parent, View view, int position,
				long id) {

			HashMap<Integer, Object> oneInfo = ShowRouteInfos.get(position);
			if(DB.lang.compareTo("cht")==0){
			RouteName = oneInfo.get(1).toString();
			}else{
			RouteName = oneInfo.get(2).toString();
			}
			RouteStart = oneInfo.get(4).toString();
			RouteEnd = oneInfo.get(5).toString();
			// Uses key 7 only when key 6 is exactly "1"; otherwise the literal "noData" is passed
			// on as the id.
			if (oneInfo.get(6).toString()
					.compareTo("1") == 0) {
				RouteNtpcRid = oneInfo.get(7)
						.toString();
			} else {
				RouteNtpcRid = "noData";
			}

			SendInformatToNext(Info_City_RouteStop.class);
		}
	}

	/**
	 * Opens or creates Var.db and its RouteVar table, seeding one Route row with version "1" on
	 * first use, then keeps the last row's version in oldVar. Any exception returns early and
	 * leaves oldVar unchanged; finally still closes the cursor and the database.
	 */
	public void ReadDb_RouteVar(Context ctx) {
		SQLiteDatabase db = null;
		Cursor c = null;

		try {
			db = ctx.openOrCreateDatabase("Var.db", ctx.MODE_PRIVATE, null);
			db.execSQL("CREATE TABLE IF NOT EXISTS RouteVar (Type Text, VarNo Text);");
			c = db.query("RouteVar", new String[] { "Type", "VarNo" }, null,
					null, null, null, null);
			if (c.getCount() == 0) {
				String sqlstr = String.format("insert into RouteVar "
						+ "(Type, VarNo) Values('%s','%s');", "Route", "1");
				db.execSQL(sqlstr);
				// Queries again so the loop sees the row just seeded.
				c = db.query("RouteVar", new String[] { "Type", "VarNo" }, null,
						null, null, null, null);
			}
			for (int i = 0; i < c.getCount(); i++) {

				c.moveToPosition(i);
				RouteVarInfo = new HashMap<Integer, Object>();
				RouteVarInfo.put(1, c.getString(0));
				RouteVarInfo.put(2, c.getString(1));
			}
			oldVar = RouteVarInfo.get(2).toString();

		} catch (Exception e) {
			return;
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}

	}

	/**
	 * The UPDATE has no WHERE clause, so every RouteVar row gets the new version. RouteVarInfo is
	 * refreshed, but oldVar is not.
	 */
	public void UpDateRouteVar(Context ctx, String VarNo) {
		SQLiteDatabase db = null;
		Cursor c = null;

		try {
			db = ctx.openOrCreateDatabase("Var.db", ctx.MODE_PRIVATE, null);

			String sqlstr = "Update RouteVar "
					+ "set Type = ?, VarNo = ?;";
			db.execSQL(sqlstr, new Object[] { "Route", VarNo });
			c = db.query("RouteVar", new String[] { "Type", "VarNo" }, null,
					null, null, null, null);

			for (int i = 0; i < c.getCount(); i++) {

				c.moveToPosition(i);
				RouteVarInfo = new HashMap<Integer, Object>();
				RouteVarInfo.put(1, c.getString(0));
				RouteVarInfo.put(2, c.getString(1));
			}

		} catch (Exception e) {
			return;
		} finally {
			if (c != null)
				c.close();
			if (db != null)
				db.close();
		}

	}

	/**
	 * Downloads the new route database in the background, then records its version and reloads the
	 * routes on the UI thread.
	 */
	public class UpdateTask extends AsyncTask<Void, Void, Void> {

		Context ctx;
		boolean downloaded = false;

		public UpdateTask(Context ctx) {
			super();
			this.ctx = ctx;
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				MyDownFileFromWeb dff = new MyDownFileFromWeb(
						Info_City_Bus.this, DownloadUrl, "Route.SQLite");
				// run() rather than start(), so that trycount tells whether the download succeeded
				dff.run();
				// A trycount below 3 counts as success; otherwise the stored version is left as it
				// was.
				downloaded = dff.trycount < 3;
			} catch (Exception e) {
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			if (downloaded)
				UpDateRouteVar(Info_City_Bus.this, newVar);
			// The route list is reloaded even when the download failed. The visible rows change
			// only after the next keypress, since ShowRouteInfos is not rebuilt here.
			RouteInfoArray = new ArrayList<HashMap<Integer, Object>>();
			RouteInfoArray = new _GetSqlite(Info_City_Bus.this)
					.Get_AllRouteInfo();
		}

	}

	private class VarRequest extends AsyncHttpRequest {

		public VarRequest() {
			// Fills the version-query URL template with the type "Route" and the stored version.
			super(String.format(HttpGetURL.GetUrl_GetSQLiteVer(), "Route",
					oldVar));
		}

		// Response fields: update flag, new version, download URL
		@Override
		public void finish(String tmp) {
			// For example, the reply "1,_5,_U" gives isUpDate "1", newVar "5" and DownloadUrl "U".
			String[] Rows = tmp.split(",_");
			isUpDate = Rows[0];
			newVar = Rows[1];
			DownloadUrl = Rows[2];

		}

		@Override
		public void updateview() {
			// The null check covers a reply where finish never set the flag; only an exact "1"
			// starts the download.
			if (isUpDate != null && isUpDate.compareTo("1") == 0) {
				UpdateTask task = new UpdateTask(Info_City_Bus.this);
				task.execute();
		}
	}
	}
}
