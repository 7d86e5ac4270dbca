/*
 * Runs the home screen of service buttons. It lays out a marquee bar and a 3×3 grid of image
 * buttons, each opening another screen, and most of them only when online. On create it opens the
 * database, starts MarqueeRequest to fetch the marquee text, then wires the clicks, registers a
 * receiver and starts two services; SetEvent depends on CreateWidget having filled ItemBtns first.
 * The request's finish step builds the shared Marquee string, which updateview splits into msg,
 * msg_title and msg_txt for the ticker and its dialogs. The receiver shows or hides a progress
 * dialog for broadcasts sent under this class's name, and onDestroy unregisters it and uploads a
 * log database file.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.util.Log;
import android.util.TypedValue;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

import tms.tw.model.DB;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.webkit.HttpRequest;

public class ServiceInfo extends _MainFrame {
	/**
	 * Filled by CreateWidget in row-major order from the three rows of infolayout, so index = 3 ×
	 * row + column; SetEvent relies on every slot being non-null.
	 */
	ImageButton[] ItemBtns = new ImageButton[9];
	HttpGetURL http;
	LinearLayout ServiceInfoRl;
	ImageButton BackBtn;
	TextView TitleTv, SubTitleTv, testTv;
	String Marquee = "";
	String[] msg;
	/**
	 * msg holds the non-empty marquee entries; msg_title and msg_txt are parallel arrays of the
	 * same length built from it in updateview, and both are indexed by the row picked in the list
	 * dialog.
	 */
	String[] msg_title, msg_txt;
	int display = 0;
	int msg_index = 0;
	Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adr11);
		// Must run before SetEvent, which attaches listeners to the buttons this call finds.
		CreateWidget();
		try {
			// Opens and closes the database once; any exception is only printed, so the screen
			// still comes up.
			new DB(ServiceInfo.this).open().close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		tms.tw.governmentcase.taipeitranwell.ServiceInfo.MarqueeRequest MRequest;
		// Starts the marquee request; its updateview writes to SubTitleTv, which CreateWidget has
		// already looked up.
		MRequest = new MarqueeRequest();
		MRequest.start();
		SetEvent();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the registerReceiver call in SetEvent; unregistering a receiver that was
		// never registered throws, so that registration must stay on the onCreate path.
		unregisterReceiver(myBroadcastReceiver);
		WriteAllMobile(); // 寫入手機資訊

		// The SQLite file in the app's files directory is handed to UploadLogRequest with the type
		// tag "Sqlite" and the upload name "Log.Sqlite".
		File file = new File(ServiceInfo.this.getFilesDir() + "/Log_A.sqlite");
		UploadLogRequest m_UploadLogRequest = new UploadLogRequest(file,
				"Sqlite", "Log.Sqlite");
		m_UploadLogRequest.execute();

	}

	/**
	 * 建立主要物件
	 */
	private void CreateWidget() {
		// 跑馬燈
		LinearLayout topmarquee = (LinearLayout) LinearLayout.inflate(this,
				R.layout.mymarquee, null);
		((RelativeLayout) findViewById(R.id.toplayout)).addView(topmarquee,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		((RelativeLayout) findViewById(R.id.toplayout).getParent())
				.setBackgroundResource(R.drawable.bg1_1);

		// 內容
		LinearLayout contextll = (LinearLayout) LinearLayout.inflate(this,
				R.layout.ct_index, null);
		((RelativeLayout) findViewById(R.id.contextlayout)).addView(contextll,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		((RelativeLayout) findViewById(R.id.contextlayout))
				.setBackgroundColor(getResources().getColor(R.color.bgcolor));

		// 服務選單區域
		ServiceInfoRl = (LinearLayout) findViewById(R.id.infolayout);

		// Row 0 of the grid gives buttons 0–2, row 1 gives 3–5 and row 2 gives 6–8; a layout whose
		// rows are not LinearLayouts of ImageButtons makes these casts fail.
		ItemBtns[0] = (ImageButton) ((LinearLayout) ServiceInfoRl
				.getChildAt(0)).getChildAt(0);
		ItemBtns[1] = (ImageButton) ((LinearLayout) ServiceInfoRl
				.getChildAt(0)).getChildAt(1);
		ItemBtns[2] = (ImageButton) ((LinearLayout) ServiceInfoRl
				.getChildAt(0)).getChildAt(2);
		ItemBtns[3] = (ImageButton) ((LinearLayout) ServiceInfoRl
				.getChildAt(1)).getChildAt(0);
		ItemBtns[4] = (ImageButton) ((LinearLayout) ServiceInfoRl
				.getChildAt(1)).getChildAt(1);
		ItemBtns[5] = (ImageButton) ((LinearLayout) ServiceInfoRl
				.getChildAt(1)).getChildAt(2);
		ItemBtns[6] = (ImageButton) ((LinearLayout) ServiceInfoRl
				.getChildAt(2)).getChildAt(0);
		ItemBtns[7] = (ImageButton) ((LinearLayout) ServiceInfoRl
				.getChildAt(2)).getChildAt(1);
		ItemBtns[8] = (ImageButton) ((LinearLayout) ServiceInfoRl
				.getChildAt(2)).getChildAt(2);

		// 服務選單Id
		ItemBtns[0].setId(0x2710);
		// Like button 0 above, each button gets the base id plus its array index, so the click
		// handler gets the index back by subtracting the base; button 4 gets base + 4 and lands on
		// case 4.
		ItemBtns[1].setId(0x2710 + 1);
		ItemBtns[2].setId(0x2710 + 2);
		ItemBtns[3].setId(0x2710 + 3);
		ItemBtns[4].setId(0x2710 + 4);
		ItemBtns[5].setId(0x2710 + 5);
		ItemBtns[6].setId(0x2710 + 6);
		ItemBtns[7].setId(0x2710 + 7);
		ItemBtns[8].setId(0x2710 + 8);

		SubTitleTv = (TextView) findViewById(R.id.marqueetitle);

		addBottomFunction(false);
		MenuBtns[0].setImageResource(R.drawable.menu_btn0_2);
	}

	/**
	 * 註冊並設定事件
	 */
	private void SetEvent() {
		for (ImageButton btn : ItemBtns) {
			btn.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					// Subtracting the id base gives the grid index 0–8. Cases 1, 2, 4, 6, 7 and 8
					// check isOnline() first and do nothing when it is false, while cases 0, 3 and
					// 5 always log and navigate.
					switch (v.getId() - 0x2710) {

					case 0:
						WriteActivityLog(ServiceInfo.this, "Bus");
						SendInformatToNext(BusInfo_List.class);
						break;
					case 1:
						if (isOnline()) {
							WriteActivityLog(ServiceInfo.this,
									"TrafficInformation");
							SendInformatToNext(RealInfoRoad.class);
						}
						break;
					case 2:
						if (isOnline()) {
							WriteActivityLog(ServiceInfo.this, "ParkingLot");
							SendInformatToNext(RealInfoPark.class);
						}
						break;
					case 3:
						WriteActivityLog(ServiceInfo.this, "MRT");
						SendInformatToNext(RealInfoMRT.class);
						break;
					case 4:
						if (isOnline()) {
							WriteActivityLog(ServiceInfo.this, "YouBike");
							SendInformatToNext(RealInfoYoubike.class);
							// Only the YouBike entry also calls the phone count API, after the
							// navigation call.
							new Http().getCountPhoneApi("Youbike");
						}
						break;
					case 5:
						WriteActivityLog(ServiceInfo.this, "Taxi");
						SendInformatToNext(RealInfoTaxiMenu.class);
						break;
					case 6:
						if (isOnline()) {
							WriteActivityLog(ServiceInfo.this, "RiverCruise");
							SendInformatToNext(RealInfoBlueway.class);
						}
						break;
					case 7:
						if (isOnline()) {
							WriteActivityLog(ServiceInfo.this,
									"IntercityInfo.");
							SendInformatToNext(InterCityInfo.class);
						}
						break;
					case 8:
						if (isOnline()) {
							WriteActivityLog(ServiceInfo.this, "News");
							SendInformatToNext(NewsInfo2.class);
						}
						break;
					}
				}

			});
		}
		if (http == null) {
			http = new HttpGetURL();
		}
		// The receiver listens for the action ServiceInfo.class.toString(), the same string that
		// is passed to loadBusService below as className.
		registerReceiver(myBroadcastReceiver,
				new IntentFilter(ServiceInfo.class.toString()));

		// loadBusService gets that class name and the upload_message2 text as extras;
		// OrderStopService is started with no extras.
		Intent intent2 = new Intent(this, loadBusService.class);
		Bundle bundle = new Bundle();
		bundle.putString("className", ServiceInfo.class.toString());
		bundle.putString("message",
				this.getResources().getString(R.string.upload_message2));
		intent2.putExtras(bundle);
		startService(intent2);

		Intent intent4 = new Intent(this, OrderStopService.class);
		startService(intent4);

	}

	/**
	 * 切換英／中文功能表
	 */
	public boolean onCreateOptionsMenu(Menu menu) {
		// The single item uses the id Menu.FIRST + 0, which onMenuItemSelected matches.
		menu.add(Menu.NONE, Menu.FIRST + 0, Menu.NONE, getResources()
				.getString(R.string.serviceinfo_lang));
		return super.onCreateOptionsMenu(menu);
	}

	/**
	 * 切換英／中文功能表事件
	 */
	public boolean onMenuItemSelected(int featureId, MenuItem item) {
		Intent i;
		switch (item.getItemId()) {
		case Menu.FIRST + 0:
			SharedPreferences settings = getSharedPreferences(
					DB.SharedLangName, 0);
			SharedPreferences.Editor edit = settings.edit();
			// Toggles the saved language between "cht" and "eng". Any other stored value,
			// including the "" default when nothing is saved, is left as it is, but the screen is
			// still restarted.
			String s=settings.getString(DB.SharedKeyLang,"");
			if(s.equals("cht")){
				edit.putString(DB.SharedKeyLang,"eng");
			}else if(s.equals("eng")){
				edit.putString(DB.SharedKeyLang,"cht");
			}
			// commit writes synchronously, so the preference is stored before the new ServiceInfo
			// starts.
			edit.commit();
			// Starting a fresh ServiceInfo and finishing this one rebuilds the screen from scratch
			// with the stored setting.
			i = new Intent(this, ServiceInfo.class);
			startActivity(i);
			ServiceInfo.this.finish();
			break;
		default:
			break;
		}
		return super.onMenuItemSelected(featureId, item);
	}

	private class MarqueeRequest extends HttpRequest {
		public MarqueeRequest() {
			// The query asks for all marquee content as HTML in the current DB.lang.
			super(HttpGetURL._marquee + "?phone=android&Content=ALL&html=true&lang="
					+ DB.lang);
		}

		@Override
		public void finish(String tmp) {
			// A response that starts with "null" or with the separator itself falls back to the
			// NewsInfo string as the whole marquee.
			if (tmp.startsWith("null") || tmp.startsWith("\\|_")) {
				Marquee = getResources().getString(R.string.NewsInfo);
				return;
			}
			// Example: "A,_d,_t,_Body|_ B " becomes "◎A,_d,_t,_Body◎B"; pieces are trimmed, and
			// blank pieces are skipped.
			String[] Values = tmp.split("\\|_");
			for (String oneValue : Values) {
				if (oneValue.trim().length() > 0) {
					Marquee += "◎" + oneValue.trim();
				}
			}
		}

		@Override
		public void updateview() {
			WriteActivityLog(ServiceInfo.this, "Marquee");
			// Splitting on "◎" yields a leading "" from the first prefix. The loop drops empty
			// pieces, so msg holds only real entries, e.g. ["A,_d,_t,_Body", "B"].
			msg = Marquee.split("◎");
			String m_string = "";
			if (msg != null && msg.length > 0) {

				ArrayList<String> arr = new ArrayList<String>();
				for (int i = 0; i < msg.length; i++) {
					if (!msg[i].equals("")) {
						arr.add(msg[i]);
					}
				}
				msg = new String[arr.size()];
				for (int i = 0; i < msg.length; i++) {
					msg[i] = arr.get(i).toString();
				}

				msg_title = new String[msg.length];
				msg_txt = new String[msg.length];
				for (int i = 0; i < msg.length; i++) {
					// Each entry is split on ",_". Field 0 becomes the title and field 3, if
					// present, the body: "A,_d,_t,_Body" gives "A" and "Body", while "B" gives "B"
					// and "".
					String[] s = msg[i].split(",_");
					if (s != null && s.length > 0) {
						msg_title[i] = s[0];
						if (s.length > 3) {
							msg_txt[i] = s[3];
						} else {
							msg_txt[i] = "";
						}
					} else {
						msg_title[i] = "";
						msg_txt[i] = "";
					}
				}

				// The ticker text joins the titles, e.g. "◎A◎B".
				for (int i = 0; i < msg_title.length; i++) {
					m_string += "◎" + msg_title[i];
				}

			}
			SubTitleTv.setText(m_string);
			SubTitleTv.requestFocus();
			if ("4.1".equals("3.4") && DB.lang.equals("eng")) {

			} else {
				SubTitleTv.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						// The list dialog opens only when at least one entry exists.
						if (msg != null && msg.length > 0) {
							showMessageDialog();
						}
					}

					/**
					 * 顯示訊息
					 */
					private void showMessageDialog() {
						AlertDialog.Builder dialog = new AlertDialog.Builder(
								ServiceInfo.this);
						dialog.setTitle(getResources().getString(
								R.string.newmessage_title));
						// Picking row "which" opens a second dialog with msg_title[which] and
						// msg_txt[which]; the arrays are parallel, so the index is always in
						// range.
						dialog.setItems(msg_title,
								new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										String title = msg_title[which];
										String message = msg_txt[which];
										showMessageDialog(title, message);
									}
								});
						dialog.show();
					}

					private void showMessageDialog(String title, String message) {
						AlertDialog.Builder dialog = new AlertDialog.Builder(
								ServiceInfo.this);
						dialog.setTitle(title);
						// An empty body gives a dialog with only a title. Otherwise the body is
						// rendered as HTML in a TextView with LinkMovementMethod, so its links
						// respond to taps.
						if (!message.equals("")) {
							TextView text = new TextView(ServiceInfo.this);
							text.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources()
									.getDimensionPixelSize(
											R.dimen.SmallestTextSize));
							text.setText(Html.fromHtml(message));
							text.setMovementMethod(LinkMovementMethod
									.getInstance());
							dialog.setView(text);
						}
						dialog.setPositiveButton(
								getResources().getString(
										R.string.newmessage_close),
								new DialogInterface.OnClickListener() {

									// The close button needs no action, because the builder's
									// dialog dismisses itself when a button is pressed.
									@Override
									public void onClick(DialogInterface dialog,
											int which) {

									}
								});
						dialog.show();
					}
				});
			}
		}

	}

	/**
	 * Created by the receiver on the first "show" broadcast and reused afterwards.
	 */
	ProgressDialog progressDialog;
	private BroadcastReceiver myBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			Bundle b = intent.getExtras();
			boolean show = false;
			String message = "";
			// Missing extras leave show false and message "". That value reaches parseInt below
			// and throws, and the catch absorbs it, so such a broadcast only dismisses an open
			// dialog.
			if (b != null) {
				show = b.getBoolean("show");
				message = b.getString("message");

			}
			try {
				if (show) {
					if (progressDialog == null) {
						progressDialog = new ProgressDialog(ServiceInfo.this);
					}
					if (!progressDialog.isShowing()) {
						progressDialog.show();
					}
					// Each later "show" broadcast updates the text while the dialog stays open.
					progressDialog.setMessage(message);
				} else {
					if (progressDialog != null && progressDialog.isShowing()) {
						progressDialog.dismiss();
					}
					// When hiding, the message is read as a count: "3" shows the upload_message_ok
					// toast filled with "3", "0" shows nothing, and a non-number is caught below.
					int size = Integer.parseInt(message);
					if (size > 0) {
						Toast.makeText(
								ServiceInfo.this,
								String.format(
										context.getResources()
												.getString(
														R.string.upload_message_ok),
										size + ""), Toast.LENGTH_SHORT).show();
					}

				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			Log.v("", "show = " + show);
		}

	};
}
