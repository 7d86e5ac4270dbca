package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.maps.MapActivity;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.util.AppUtils;
import tms.tw.model.Node;
import tms.tw.model.TreeViewAdapter;

/**
 * The frame of the older (Maps v1) screens: a top bar of the live-information pages
 * (addTopFunction), a bottom menu of the main pages (addBottomFunction), a left tree menu, the
 * default and checked position, and the activity log (Log_A.sqlite in the files directory) with
 * its upload.
 */
public class _MainFrame extends MapActivity {

	/** Pages of the top bar, in order, with their icons. */
	private static final String[] TOP_PAGES = {"RealInfoRoad", "BusInfo_List", "RealInfoPark", "RealInfoMRT", "RealInfoTaxi",
			"RealInfoYoubike", "RealInfoBlueway", "RealInfoCCTV", "RealInfoCMS", "RealInfoSpeed"};
	private static final int[] TOP_ICONS = {R.drawable.icon_b11, R.drawable.icon_b12, R.drawable.icon_b4, R.drawable.icon_b13,
			R.drawable.icon_b14, R.drawable.icon_b5, R.drawable.icon_b10, R.drawable.icon_b7, R.drawable.icon_b8, R.drawable.icon_b6};
	/** Pages of the bottom menu, in order, with their button ids and icons. */
	private static final String[] MENU_PAGES = {"ServiceInfo", "RealInfoRoad", "TransitPlan", "InterCityInfo", "Favorite", "SendMessage2"};
	private static final int[] MENU_IDS = {R.id.menubtn1, R.id.menubtn2, R.id.menubtn3, R.id.menubtn4, R.id.menubtn5, R.id.menubtn6};
	private static final int[] MENU_ICONS = {R.drawable.menu_btn1, R.drawable.menu_btn2, R.drawable.menu_btn3, R.drawable.menu_btn4,
			R.drawable.menu_btn5, R.drawable.menu_btn6};

	public ImageButton[] InfoMenuBtns = new ImageButton[TOP_PAGES.length];
	public ImageButton[] MenuBtns = new ImageButton[MENU_PAGES.length];
	public DisplayMetrics dm;
	/** Whether this screen closes when it opens another one. */
	public boolean IsFinish = true;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
	}

	@Override
	protected boolean isRouteDisplayed() {
		return false;
	}

	private int dp(int value) {
		return (int) (value * getResources().getDisplayMetrics().density);
	}

	/** Opens the page of this package named name (as SendInformatToNext does). */
	private void openPage(String name) {
		if (getClass().getSimpleName().equals(name))
			return;
		Intent intent = new Intent().setClassName(this, _MainFrame.class.getPackage().getName() + "." + name);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		if (IsFinish)
			finish();
	}

	/** Adds a view right above the screen's content (contextlayout), or at the top when there is none. */
	private void addAboveContent(View view) {
		View content = findViewById(R.id.contextlayout);
		if (content != null && content.getParent() instanceof LinearLayout) {
			ViewGroup parent = (ViewGroup) content.getParent();
			parent.addView(view, parent.indexOfChild(content), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT));
		} else {
			((FrameLayout) findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(
					ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
		}
	}

	/** The top bar of the live-information pages (InfoMenuBtns), scrolled so that page index shows. */
	public void addTopFunction(final int index) {
		final HorizontalScrollView scroll = new HorizontalScrollView(this);
		LinearLayout bar = new LinearLayout(this);
		scroll.addView(bar);
		for (int i = 0; i < TOP_PAGES.length; i++) {
			final String page = TOP_PAGES[i];
			InfoMenuBtns[i] = new ImageButton(this);
			InfoMenuBtns[i].setImageResource(TOP_ICONS[i]);
			InfoMenuBtns[i].setScaleType(ImageView.ScaleType.FIT_CENTER);
			InfoMenuBtns[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPage(page);
				}
			});
			bar.addView(InfoMenuBtns[i], new LinearLayout.LayoutParams(dp(56), dp(56)));
		}
		addAboveContent(scroll);
		scroll.post(new Runnable() {
			@Override
			public void run() {
				scroll.scrollTo(InfoMenuBtns[Math.max(0, Math.min(index, TOP_PAGES.length - 1))].getLeft(), 0);
			}
		});
	}

	public void addBottomFunction() {
		addBottomFunction(true);
	}

	/** The bottom menu of the main pages (MenuBtns, ids menubtn1 to 6); isFinish sets IsFinish. */
	public void addBottomFunction(boolean isFinish) {
		IsFinish = isFinish;
		LinearLayout menu = new LinearLayout(this);
		menu.setBackgroundColor(0xFFEEEEEE);
		for (int i = 0; i < MENU_PAGES.length; i++) {
			final String page = MENU_PAGES[i];
			MenuBtns[i] = new ImageButton(this);
			MenuBtns[i].setId(MENU_IDS[i]);
			MenuBtns[i].setImageResource(MENU_ICONS[i]);
			MenuBtns[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					openPage(page);
				}
			});
			menu.addView(MenuBtns[i], new LinearLayout.LayoutParams(0, dp(48), 1));
		}
		((FrameLayout) findViewById(android.R.id.content)).addView(menu, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
	}

	public void show(String message) {
		Toast.makeText(this, message, Toast.LENGTH_LONG).show();
	}

	/** Opens cls (closing this screen when IsFinish). */
	public void SendInformatToNext(Class<?> cls) {
		Intent intent = new Intent(this, cls);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
		if (IsFinish)
			finish();
	}

	/** The left menu's second list (LeftList2 of the layout, or one added above the content). */
	public ListView getLeft2View() {
		ListView list = (ListView) findViewById(R.id.LeftList2);
		if (list == null) {
			list = new ListView(this);
			list.setId(R.id.LeftList2);
			addAboveContent(list);
		}
		return list;
	}

	/**
	 * A tree in the left menu: nodeCount holds the nodes shown (it changes as nodes open and
	 * close), nodeList all of them. A tap on a leaf runs its event; on a node with children it
	 * opens (its children follow it) or closes (everything deeper after it goes).
	 */
	public void addLift2NodeFunction(final ArrayList<Node> nodeCount, final ArrayList<Node> nodeList) {
		final TreeViewAdapter adapter = new TreeViewAdapter(this, R.layout.leftlist_tree_item, nodeCount);
		ListView list = getLeft2View();
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Node node = nodeCount.get(position);
				if (!node.isMhasChild()) {
					if (node.event != null)
						node.event.rum();
				} else if (node.isExpanded()) {
					node.setExpanded(false);
					ArrayList<Node> deeper = new ArrayList<Node>();
					for (int i = position + 1; i < nodeCount.size() && node.getLevel() < nodeCount.get(i).getLevel(); i++)
						deeper.add(nodeCount.get(i));
					nodeCount.removeAll(deeper);
					adapter.notifyDataSetChanged();
				} else {
					node.setExpanded(true);
					int j = 1;
					for (Node child : nodeList) {
						if (child.getParent().equals(node.getId()) && child != node) {
							child.setLevel(node.getLevel() + 1);
							child.setExpanded(false);
							nodeCount.add(position + j++, child);
						}
					}
					adapter.notifyDataSetChanged();
				}
			}
		});
	}

	/** The position (longitude, latitude) used when there is no usable fix. */
	public double getDefaultGPSX() {
		return 121.563837;
	}

	public double getDefaultGPSY() {
		return 25.037783;
	}

	/** A longitude inside the service area (121.2 to 122.1), or the default one. */
	public double isGPSX(double x) {
		return x >= 121.2 && x <= 122.1 ? x : getDefaultGPSX();
	}

	/** A latitude inside the service area (24.6 to 25.4), or the default one. */
	public double isGPSY(double y) {
		return y >= 24.6 && y <= 25.4 ? y : getDefaultGPSY();
	}

	public boolean isOnline() {
		NetworkInfo info = ((ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
		return info != null && info.isConnectedOrConnecting();
	}

	/** The legend of the road-speed colours: 0 off-peak, 1 peak, 2 freeway. */
	public void ChangeToastShow(int Type) {
		int image = Type == 2 ? R.drawable.roadinfo3 : Type == 1 ? R.drawable.roadinfo2 : R.drawable.roadinfo1;
		ImageView img = new ImageView(this);
		img.setImageResource(image);
		new AlertDialog.Builder(this).setView(img).show();
	}

	/** Opens the city's parking app, or (after asking) its store page when it is not installed. */
	public void gotoTaipeiPark() {
		String app = "tw.pma.parkinfo";
		AppUtils.goToAppOrDownload(this, app, getString(R.string.Park),
				AppUtils.isAppInstalled(this, app) ? null : getString(R.string.Install_iTaipeiParking));
	}

	/**
	 * 寫APP切換紀錄 (寫入SQL)
	 * @params Activity	切換到的頁面
	 */
	public void WriteActivityLog(Context ctx, String Activity) {
		String time = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(Calendar.getInstance().getTime());
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(ctx.getFilesDir() + "/Log_A.sqlite", null);
			db.execSQL("CREATE TABLE IF NOT EXISTS ActivityLog (Activity Text, Time Text);");
			db.execSQL("insert into ActivityLog(Activity, Time) Values(?,?);", new Object[]{Activity, time});
		} catch (Exception e) {
		} finally {
			if (db != null)
				db.close();
		}
	}

	private void WriteMobileInfos(String Key, String Value) {
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Log_A.sqlite", null);
			db.execSQL("CREATE TABLE IF NOT EXISTS MobileInfos (Key Text, Value Text);");
			db.execSQL("insert into MobileInfos(Key, Value) Values(?,?);", new Object[]{Key, Value});
		} catch (Exception e) {
		} finally {
			if (db != null)
				db.close();
		}
	}

	/** Logs the kind of device, its model, system and language (serial, MAC and IP stay empty). */
	public void WriteAllMobile() {
		String PathName = getString(R.string.PathName);
		SharedPreferences settings = getSharedPreferences("SharedLang", MODE_PRIVATE);
		WriteMobileInfos("MobileKind", PathName.startsWith("taipeitranwellhd") ? "Android_HD" : "Android");
		WriteMobileInfos("MobileSN", "");
		WriteMobileInfos("MobileMac", "");
		WriteMobileInfos("Model", Build.MODEL);
		WriteMobileInfos("OS", Build.VERSION.RELEASE);
		WriteMobileInfos("Lang", settings.getString("LANG", ""));
		WriteMobileInfos("IP", "");
	}

	/** 清除DATABASE */
	public void ClearDatabase() {
		SQLiteDatabase db = null;
		try {
			db = SQLiteDatabase.openOrCreateDatabase(getFilesDir() + "/Log_A.sqlite", null);
			db.execSQL("delete from ActivityLog;");
			db.execSQL("delete from MobileInfos;");
		} catch (Exception e) {
		} finally {
			if (db != null)
				db.close();
		}
	}

	/** Uploads the log file; once the upload is done, the log is emptied. */
	public class UploadLogRequest extends AsyncUploadRequest {

		public UploadLogRequest(File UploadFile, String Key, String NewFileName) {
			super(ApiList.getDomain() + "/TPBusAPI/ExpoAPI/PostResponse.aspx", UploadFile, Key, NewFileName);
		}

		@Override
		public void finish(String tmp) {
		}

		@Override
		public void updateview() {
			ClearDatabase();
		}
	}
}
