/*
 * Builds the settings screen: it reads stored preferences into seven toggle buttons, shows the app
 * version and a report link, and then listens for toggle changes. Loading runs before listeners
 * are attached, so restoring saved states does not trigger saves or network calls. The
 * bulletin-push toggle is the only one that contacts the server: it sets PushType_Bulletin, starts
 * SetTokenRequest and shows a progress dialog. The request's updateview then either persists the
 * choice or rolls the toggle back. The marquee toggle and the five category toggles are written
 * straight to local preferences.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import tms.tw.governmentcase.taipeitranwell.controller.CommonMethod;
import tms.tw.governmentcase.taipeitranwell.transfer.util.CommonUtil;
import tms.tw.governmentcase.taipeitranwell.transfer.util.LogK;
import tms.tw.governmentcase.taipeitranwell.transfer.util.SharedPreferencesApplication;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.governmentcase.taipeitranwell.utils.MyAsyncHttpRequest;
import tms.tw.model.HttpGetURL;

public class About extends MainActivity2 implements CompoundButton.OnCheckedChangeListener
{
	/**
	 * Static handle to the latest created instance, set in onCreate and used as the context for
	 * SharedPreferencesApplication lookups, including inside SetTokenRequest.
	 */
	public static Activity activity;

	private String TAG = getClass().getSimpleName();

	private TextView TitleTv;

	// 各個ToggleButton
	private ToggleButton mTgbtnPush, mTgbtnMrt, mTgbtnBus, mTgbtnTrain, mTgbtnTransfer, mTgbtnUbike, mTgbtnMarquee;
	private Button mBtnReport;
	private TextView mTvVersion, mTvReportUrl;
	/**
	 * String flags "1" or "0" that mirror the bulletin and marquee toggles; SetTokenRequest reads
	 * PushType_Bulletin both when building its URL and when handling the reply.
	 */
	private String PushType_Bulletin, PushType_MG;
	private boolean is_MRT_ON, is_BUS_ON, is_TRAIN_ON, is_TRANSFER_ON, is_UBIKE_ON;// 是否接收推播 (捷運、公車...)
	private Context mContext;
	private CommonMethod mMethod;
	private ProgressDialog mDialog;
	private Bitmap BgBitmap;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		activity = this;
		ActivityCollector.addActivity(activity, About.class);
		setContentView(R.layout.mlayout02);

		mContext = this;
		mMethod = new CommonMethod(mContext);
		// 先將「開始執行後，只要更新推播開關或個人化服務，就設為true」這個值還原為false
		LogK.d(TAG, "set KEY_SWITCH_INIT to false");
		mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_INIT, false);

		BgBitmap = GetBitmap(R.drawable.appbg);
		((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);

		setTitleBarTitle(getString(R.string.Title_About));
		AddMenuBtns(4);
		initMenu(-1);
		pageTitle.setText("系統設定");

		// The order matters: views must exist before data is loaded into them, and listeners are
		// attached last so that the setChecked calls made while loading do not fire
		// onCheckedChanged.
		findView();// 分配元件
		getDataAndSetData();// 讀取資料和顯示
		setEvent();// 事件

		// GA start
		sendGoogleAnalytics("系統說明");
		// GA end

		mDialog = new ProgressDialog(this);
		// The dialog is only built here and is shown by the push toggle; because it is cancelable,
		// the user can dismiss it before the reply arrives.
		mDialog.setMessage(getString(R.string.Data_Updating));
		mDialog.setIndeterminate(true);
		mDialog.setCancelable(true);
	}

	private void findView()
	{
		// The about content is inflated into ContentLayout first, because the findViewById calls
		// that follow rely on it being attached to this activity's view tree.
		View Content = View.inflate(this, R.layout.ctl_about2, null);
		((ViewGroup) findViewById(R.id.ContentLayout)).addView(Content, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));

		// 各個ToggleButton
		mTgbtnPush = (ToggleButton) findViewById(R.id.tgbtn_push);
		mTgbtnMarquee = (ToggleButton) findViewById(R.id.tgbtn_marquee);
		mTgbtnMrt = (ToggleButton) findViewById(R.id.tgbtn_mrt);
		mTgbtnBus = (ToggleButton) findViewById(R.id.tgbtn_bus_stop);
		mTgbtnTrain = (ToggleButton) findViewById(R.id.tgbtn_train_station);
		mTgbtnTransfer = (ToggleButton) findViewById(R.id.tgbtn_bus_station);
		mTgbtnUbike = (ToggleButton) findViewById(R.id.tgbtn_youbike);

		mBtnReport = (Button) findViewById(R.id.reportBtn);
		mTvReportUrl = (TextView) findViewById(R.id.reportUrlTV);

		mTvVersion = (TextView) findViewById(R.id.AboutTv01);
		
		btnSlideBackBtn.setVisibility(View.GONE);
	}

	private void getDataAndSetData()
	{
		SharedPreferences mShard_lang = getSharedPreferences("SharedLang", MODE_PRIVATE);
		String language = mShard_lang.getString("LANG", "");
		// 重大公告 開/關 讀取
		if (SharedPreferencesApplication.getInstance(activity).getData("DB_PUSH_BULLETIN").equals("1"))
		{
			// Any stored value other than "1" leaves the toggle off and the flag at "0".
			mTgbtnPush.setChecked(true);
			PushType_Bulletin = "1";
		}
		else
		{
			mTgbtnPush.setChecked(false);
			PushType_Bulletin = "0";
		}

		// 跑馬燈訊息 開/關 讀取
		if (SharedPreferencesApplication.getInstance(activity).getData("DB_PUSH_MG").equals("1"))
		{
			mTgbtnMarquee.setChecked(true);
			PushType_MG = "1";
		}
		else
		{
			mTgbtnMarquee.setChecked(false);
			PushType_MG = "0";
		}

		// The five category switches are stored as plain booleans through CommonMethod, unlike the
		// two push flags, which are kept as "1"/"0" strings.
		is_MRT_ON = mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_MRT);
		is_BUS_ON = mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_BUS);
		is_TRAIN_ON = mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_TRAIN);
		is_TRANSFER_ON = mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_TRANSFER);
		is_UBIKE_ON = mMethod.getBooleanFromSp(CommonUtil.KEY_SWITCH_UBIKE);

		if (is_MRT_ON)
		{
			mTgbtnMrt.setChecked(true);
		}
		else
		{
			mTgbtnMrt.setChecked(false);
		}

		if (is_BUS_ON)
		{
			mTgbtnBus.setChecked(true);
		}
		else
		{
			mTgbtnBus.setChecked(false);
		}

		if (is_TRAIN_ON)
		{
			mTgbtnTrain.setChecked(true);
		}
		else
		{
			mTgbtnTrain.setChecked(false);
		}
		// ----------------轉運站功能-----------
		if (is_TRANSFER_ON)
		{
			mTgbtnTransfer.setChecked(true);
		}
		else
		{
			mTgbtnTransfer.setChecked(false);
		}
		// ----------------微笑單車功能-----------
		if (is_UBIKE_ON)
		{
			mTgbtnUbike.setChecked(true);
		}
		else
		{
			mTgbtnUbike.setChecked(false);
		}

		// The report button logs the action before switching pages; this listener is set here
		// rather than in setEvent.
		mBtnReport.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View arg0)
			{
				WriteActivityLog(About.this, "Suggestion");
				SwitchPageToSendMessage();
			}
		});

		String url = "<a href=https://hello.gov.taipei/Front/main>https://hello.gov.taipei/Front/main<a>";
		// Html.fromHtml turns the fixed anchor into a link, and LinkMovementMethod is needed for a
		// tap on it to open it.
		mTvReportUrl.setText(Html.fromHtml(url));
		mTvReportUrl.setMovementMethod(LinkMovementMethod.getInstance());

		// 取得App版本代碼和VersionCode
		try
		{
			PackageInfo packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
			int myAppVerCode = packageInfo.versionCode;
			String myVerName = packageInfo.versionName;
			// The version name fills the About_01 format string; if the package lookup fails, the
			// text keeps its layout default.
			mTvVersion.setText(String.format(getString(R.string.About_01), myVerName));
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
	}

	private void setEvent()
	{
		// All seven toggles share this activity's onCheckedChanged, which tells them apart by view
		// id.
		mTgbtnPush.setOnCheckedChangeListener(this);
		mTgbtnMarquee.setOnCheckedChangeListener(this);
		mTgbtnMrt.setOnCheckedChangeListener(this);
		mTgbtnBus.setOnCheckedChangeListener(this);
		mTgbtnTrain.setOnCheckedChangeListener(this);
		mTgbtnTransfer.setOnCheckedChangeListener(this);
		mTgbtnUbike.setOnCheckedChangeListener(this);
	}

	/*
	 * 重大公告推送開關請求
	 */
	private class SetTokenRequest extends MyAsyncHttpRequest
	{
		/**
		 * Holds the reply pieces from finish, split on the literal "_|"; for a reply such as
		 * "Success_|x", Rows[0] is "Success".
		 */
		String[] Rows;

		public SetTokenRequest()
		{
			// The URL is built from the stored device token and the current PushType_Bulletin, so
			// the flag must be set before the request is constructed.
			super(String.format(HttpGetURL.GetUrl_SetPush(), SharedPreferencesApplication.getInstance(About.this).getData("DB_TOKEN"), PushType_Bulletin, PushType_Bulletin));
			SharedPreferencesApplication.getInstance(About.this).getData("DB_TOKEN");
		}

		@Override
		public void finish(String tmp)
		{
			Rows = tmp.split("_\\|");
		}

		@Override
		public void updateview()
		{
			// The dialog shown when the request started is dismissed whatever the outcome.
			mDialog.dismiss();

			// The request counts as a success only when the first piece equals "Success"; a null
			// Rows, which means finish never ran, falls through to the failure branch.
			if (Rows != null && Rows[0] != null && Rows[0].compareTo("Success") == 0)
			{
				if (PushType_Bulletin != null && PushType_Bulletin.equals("1"))
				{
					SharedPreferencesApplication.getInstance(activity).setData("DB_PUSH_BULLETIN", "1");
				}
				else
				{
					SharedPreferencesApplication.getInstance(activity).setData("DB_PUSH_BULLETIN", "0");
				}
				toastShowLong(getString(R.string.Data_Updating_Success));
				// Shares the confirmed setting with MainActivity2 through its static field.
				MainActivity2.isPostPush_Bulletin = PushType_Bulletin;
			}
			else
			{
				toastShowLong(getString(R.string.Data_Updating_Failure));
				// On failure the toggle and the flag are restored from the last saved value, so
				// the screen matches what is stored.
				if (SharedPreferencesApplication.getInstance(activity).getData("DB_PUSH_BULLETIN").equals("1"))
				{
					mTgbtnPush.setChecked(true);
					PushType_Bulletin = "1";
				}
				else
				{
					mTgbtnPush.setChecked(false);
					PushType_Bulletin = "0";
				}

			}
		}
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Releases the background bitmap decoded in onCreate; it must not be drawn after this
		// point.
		BgBitmap.recycle();
		// Clears the inherited isAboutClick flag when the screen closes.
		isAboutClick = false;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		switch (buttonView.getId())
		{
		// push
		case R.id.tgbtn_push:
			// 重大公告 開/關
			if (isChecked)
			{
				PushType_Bulletin = "1";
			}
			else
			{
				PushType_Bulletin = "0";
			}
			// Each change sends a new request; the dialog is shown after execute and dismissed in
			// updateview.
			SetTokenRequest Request = new SetTokenRequest();
			Request.execute();
			mDialog.show();

			break;
		// marquee
		case R.id.tgbtn_marquee:
			// The marquee setting is saved only locally, with no server call and no dialog.
			if (isChecked)
			{
				PushType_MG = "1";
				SharedPreferencesApplication.getInstance(activity).setData("DB_PUSH_MG", "1");
			}
			else
			{
				PushType_MG = "0";
				SharedPreferencesApplication.getInstance(activity).setData("DB_PUSH_MG", "0");
			}
			break;
		case R.id.tgbtn_mrt:
			if (isChecked)
			{
				LogK.d(TAG, "捷運 開啟");
				// Calling setChecked with the state the button already has does not fire the
				// listener again, so this does not recurse.
				mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_MRT, true);
				mTgbtnMrt.setChecked(true);
			}
			else
			{
				LogK.w(TAG, "捷運 關閉");
				mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_MRT, false);
				mTgbtnMrt.setChecked(false);
			}
			break;
		case R.id.tgbtn_bus_stop:
			if (isChecked)
			{
				LogK.d(TAG, "公車 開啟");
				mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_BUS, true);
				mTgbtnBus.setChecked(true);
			}
			else
			{
				LogK.w(TAG, "公車 關閉");
				mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_BUS, false);
				mTgbtnBus.setChecked(false);
			}

			break;
		case R.id.tgbtn_train_station:
			if (isChecked)
			{
				LogK.d(TAG, "火車 開啟");
				mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_TRAIN, true);
				mTgbtnTrain.setChecked(true);
			}
			else
			{
				LogK.w(TAG, "火車 關閉");
				mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_TRAIN, false);
				mTgbtnTrain.setChecked(false);
			}
			break;
		// This view id drives the transfer switch stored under KEY_SWITCH_TRANSFER.
		case R.id.tgbtn_bus_station:
			if (isChecked)
			{
				LogK.d(TAG, "轉運站 開啟");
				mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_TRANSFER, true);
				mTgbtnTransfer.setChecked(true);
			}
			else
			{
				LogK.w(TAG, "轉運站 關閉");
				mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_TRANSFER, false);
				mTgbtnTransfer.setChecked(false);
			}
			break;
		case R.id.tgbtn_youbike:
			if (isChecked)
			{
				LogK.d(TAG, "微笑單車 開啟");
				mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_UBIKE, true);
				mTgbtnUbike.setChecked(true);
			}
			else
			{
				LogK.w(TAG, "微笑單車 關閉");
				mMethod.setBooleanToSP(CommonUtil.KEY_SWITCH_UBIKE, false);
				mTgbtnUbike.setChecked(false);
			}
			break;
		}
	}

}
