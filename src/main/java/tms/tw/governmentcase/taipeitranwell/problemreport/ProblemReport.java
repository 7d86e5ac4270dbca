/*
 * Runs a suggestion-report form screen. onCreate fills labelled rows from resource arrays and
 * loads the selectable suggestion items on a background thread. Each row tap opens
 * ProblemReportInput with an option list, and the result is written back into that row through
 * onActivityResult, because the request code of the round trip is the row's view id. Submitting
 * checks the network and the required fields, optionally adds a location from GetLocationUtil,
 * then posts the form and any picked photo from SendReportTask before closing. Row values live in
 * mTextValues and are read by position from the menu, submission and background code.
 */
package tms.tw.governmentcase.taipeitranwell.problemreport;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import tms.tw.governmentcase.taipeitranwell.AnalyticsUtil;
import tms.tw.governmentcase.taipeitranwell.MainActivity2;
import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.VO.ResponseGetReportItem;
import tms.tw.governmentcase.taipeitranwell.transfer.util.ToastUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;

/**
 * Builds on MainActivity2, which supplies pageTitle, btnSlideBackBtn, AddMenuBtns, isOnline,
 * WriteActivityLog and the base back() used here.
 */
public class ProblemReport extends MainActivity2 {

	/**
	 * Maps a function name to its (problem, comma-joined questions) pairs. Only getReportItemsOld
	 * fills it, and the menus consult it only while mReportItems is null.
	 */
	private Map<String, List<Pair<String, String>>> mAllItems = new HashMap<>();
	/**
	 * Parsed item list from getReportItems, sorted by Sort. It is null until the background load
	 * finishes, and the menus fall back to mAllItems meanwhile.
	 */
	private ResponseGetReportItem mReportItems;
	/**
	 * Value views of the form rows in resource order. Positions 0 to 5 are sent as phone, class,
	 * kind, content, location choice and mail, which lines up only if every row id is found in the
	 * layout.
	 */
	private List<TextView> mTextValues = new ArrayList<>();
	/**
	 * Query suffix with coordinates, set by sendData before the task starts and appended only when
	 * the location row reads 是.
	 */
	private String mLocCode = "";

	private ImageView mImageView;
	private ProgressDialog mProgressDialog;

	@Override
	protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(this,ProblemReport.class);

		AnalyticsUtil.sendGoogleAnalytics(this, "建議事項_列表");
		 
		setContentView(R.layout.mlayout02);
		
		pageTitle = (TextView) findViewById(R.id.pageTitle);
		pageTitle.setText(getString(R.string.Title_Suggestion));
		AddMenuBtns(4);
		
		mProgressDialog = new ProgressDialog(this);
		mProgressDialog.setMessage(getString(R.string.Loading));
		mProgressDialog.setCancelable(false);

		//上方返回Button
		btnSlideBackBtn = (RelativeLayout) findViewById(R.id.btnSlideBackBtn); //返回按鈕
		btnSlideBackBtn.setOnClickListener(new ImageView.OnClickListener() {
			@Override
			public void onClick(View v) {
				back();
			}
		});

		View content = View.inflate(this, R.layout.problem_report_form, null);
		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		ContentLayout.addView(content, layoutParams);

		// The id, name and default-value arrays are parallel: entry i of each describes one row.
		int[] itemIds;
		TypedArray ar = getResources().obtainTypedArray(R.array.problem_report_itemids);
		int len = ar.length();
		itemIds = new int[len];
		int i;
		for (i = 0; i < len; i++) {
			itemIds[i] = ar.getResourceId(i, 0);
		}
		ar.recycle();
		String[] itemNames = getResources().getStringArray(R.array.problem_report_items);
		String[] itemDefValues = getResources().getStringArray(R.array.problem_report_defvalues);
		View v;
		TextView curTextValue;
		for (i = 0; i < itemIds.length; i++) {
			v = findViewById(itemIds[i]);
			// A row id missing from the layout is skipped without adding a value view, which
			// shifts every later position in mTextValues.
			if (v != null) {
				((TextView) v.findViewById(R.id.left_text)).setText(itemNames[i]);
				curTextValue = (TextView) v.findViewById(R.id.right_text);
				mTextValues.add(curTextValue);
				// The system-info row shows the OS release, for example "android,13", and hides
				// its arrow. Every other row starts from its default value.
				if (itemIds[i] == R.id.p1_sys_info) {
					curTextValue.setText("android," + Build.VERSION.RELEASE);
					v.findViewById(R.id.right_arrow).setVisibility(View.INVISIBLE);
				} else {
					curTextValue.setText(itemDefValues[i]);
				}
			}
		}

		// The photo row's value view is an ImageView. Its tag later holds the picked image URI
		// string, which back() and sendData read.
		mImageView = (ImageView) findViewById(R.id.p7_upload_photo).findViewById(R.id.right_text);

		// Started last because it shows mProgressDialog, which must already exist.
		getReportItems();

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if (resultCode != RESULT_OK) {
			return;
		}
		// requestCode is the id of the tapped row, as passed by onClickView, so it locates the row
		// to update.
		View v = findViewById(requestCode);
		if (v == null) {
			return;
		}
		
		Bundle b = data.getExtras();
        if (b == null) {
			return;
		}
        String value = b.getString(KEY_VALUE, "");
        View targetView = v.findViewById(R.id.right_text);
		if (targetView instanceof TextView) {
			((TextView) targetView).setText(value);
		} else if (targetView instanceof ImageView) {
			ImageView iv = (ImageView) targetView;
			// An empty value hides the image and shows the default image instead. The tag is still
			// set, to the empty string.
			boolean isValidUri = (value != null && value.length() != 0);
			iv.setTag(value);
			iv.setImageURI(isValidUri ? Uri.parse(value) : null);
			iv.setVisibility(isValidUri ? View.VISIBLE : View.GONE);
			v.findViewById(R.id.default_image).setVisibility(!isValidUri ? View.VISIBLE : View.GONE);
		}
	}
	
	@Override
	protected void onDestroy() {
		// Dismissed here so the dialog window is not left attached once the activity is destroyed.
		if (mProgressDialog.isShowing()) {
			mProgressDialog.dismiss();
		}
		super.onDestroy();
	}
	
	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// Every launched intent carries its own request code under KEY_REQUESTCODE.
		intent.putExtra(KEY_REQUESTCODE, requestCode);
		super.startActivityForResult(intent, requestCode);
	}

	@Override
	protected void back() {
		// A photo path stored in the tag is passed to ProblemReportInput.DeleteImageTask before
		// the base back() runs.
		Object o = mImageView.getTag();
		if (o instanceof String) {
			new ProblemReportInput.DeleteImageTask().execute((String)o);
		}
		super.back();
	}

	public void onClickView(View v) {
		// Options handed to the input screen. Rows without a case below, such as the photo row,
		// send this empty list.
		String[] temp = new String[0];
		int id = v.getId();
		
		switch (id) {
		case R.id.p2_suggest_item: {
			// Server item names come in their sorted Sort order. Otherwise the keys come from a
			// HashMap, whose order is unspecified.
			if (mReportItems != null) {
				int size = mReportItems.items.size();
				temp = new String[size];
				for (int i = 0; i < size; i++) {
					temp[i] = mReportItems.items.get(i).ItemName;
				}
			} else if (mAllItems.size() > 0) {
				temp = new String[mAllItems.size()];
				int idx = 0;
				for (String key : mAllItems.keySet()) {
					temp[idx++] = key;
				}
			}
			break;
		}

		case R.id.p3_problem_category: {
			// Position 1 holds the chosen suggestion item, so a category can only be listed after
			// one is picked.
			String funcKey = mTextValues.get(1).getText().toString();
			if (funcKey.length() == 0) {
				ToastUtil.showShortToast(this, "請先選擇建議事項");
				return;			
			}

			if (mReportItems != null) {
				// Takes the kinds of the first item whose name matches. If none matches, the list
				// stays empty.
				for (ResponseGetReportItem.GetReportItems item : mReportItems.items) {
					if (funcKey.equals(item.ItemName)) {
						temp = new String[item.kinds.size()];
						item.kinds.toArray(temp);
						break;
					}
				}
			} else if (mAllItems.size() > 0) {
				List<Pair<String, String>> problemQuestionPairs = mAllItems.get(funcKey);
				if (problemQuestionPairs != null) {
					temp = new String[problemQuestionPairs.size()];
					for (int i = 0; i < problemQuestionPairs.size(); i++) {
						Pair<String, String> pair = problemQuestionPairs.get(i);
						temp[i] = pair.first;
					}
				}
			}
			break;
		}
		
		case R.id.p4_problem_description: {
			String funcKey = mTextValues.get(1).getText().toString();
			if (funcKey.length() == 0) {
				ToastUtil.showShortToast(this, "請先選擇建議事項");
				return;			
			}
			String problemKey = mTextValues.get(2).getText().toString();
			if (problemKey.length() == 0) {
				ToastUtil.showShortToast(this, "請先選擇問題類別");
				return;			
			}

			// With server items there are no preset descriptions, so one prompt entry is offered.
			// Otherwise the matching problem's questions are split on commas, and the last match
			// wins because the loop does not break.
			if (mReportItems != null) {
				temp = new String[] {"請輸入內容"};
			} else if (mAllItems.size() > 0) {
				List<Pair<String, String>> problemQuestionPairs = mAllItems.get(funcKey);
				if (problemQuestionPairs != null) {
					for (Pair<String, String> problemQuestionPair : problemQuestionPairs) {
						if (problemKey.equals(problemQuestionPair.first)) {
							temp = problemQuestionPair.second.split(",");
						}
					}
				}
			}
			break;
		}
		
		case R.id.p5_send_location: {
			temp = new String[] {"是", "否"};
			break;
		}
		
		case R.id.p6_reply_email: {
			temp = new String[] {"電子信箱"};
			break;
		}

		// Checks the network, then the category at position 2, then the description at position 3.
		// It returns before the input screen would be launched.
		case R.id.submitBtn: {
			if (!isOnline()) {
				ToastUtil.showShortToast(this, getString(R.string.Network_Error));
				return;
			}
			if (mTextValues.get(2).getText().length() == 0) {
				ToastUtil.showShortToast(this, "請先選擇問題類別");
				return;			
			}
			if (mTextValues.get(3).getText().length() == 0) {
				ToastUtil.showShortToast(this, "請先填寫問題描述");
				return;			
			}
			sendData();
			return;
		}

		}	
		
		Intent intent = new Intent(this, ProblemReportInput.class);
		String value = null;

		// The current value comes from right_text, either as text or as the image tag. The title
		// comes from left_text.
		View itemView = findViewById(id);
		if (itemView != null) {
			View tmpView = itemView.findViewById(R.id.right_text);
			if (tmpView instanceof TextView) {
				value = ((TextView) tmpView).getText().toString();
			} else if (tmpView instanceof ImageView) {
				value = (String)tmpView.getTag();
			}
			if (value != null) {
				intent.putExtra(KEY_VALUE, value);
			}
			
			value = null;
			tmpView = itemView.findViewById(R.id.left_text);
			if (tmpView instanceof TextView) {
				value = ((TextView) tmpView).getText().toString();
			}
			if (value != null) {
				intent.putExtra(KEY_TITLE, value);
			}
			
			intent.putExtra(KEY_TYPE_LIST, temp);
		}

		// The row id doubles as the request code that onActivityResult uses to find the row.
		startActivityForResult(intent, id);
	}

	private void sendData() {
		mProgressDialog.setMessage(getString(R.string.Send_message_sendmail));
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}

		//自訂事件
		WriteActivityLog(this,"Suggestion");
		
		// Location is read synchronously on the UI thread before the task starts. A fix at
		// longitude 121.5, latitude 25.0 gives mLocCode "&x=121.5&y=25.0".
		if ("是".equals(mTextValues.get(4).getText().toString())) {
			double[] loc = new double[2];
			new GetLocationUtil(this).getNowLocation(loc);
			mLocCode = "&x=" + loc[0] + "&y=" + loc[1];
		} else {
			mLocCode = "";
		}
		
		Uri uri = null;
		// With no stored photo path, uri stays null and SendReportTask skips the upload.
		Object o = mImageView.getTag();
		if (o instanceof String) {
			uri = Uri.parse((String)o);
		}

		new SendReportTask().execute(uri);
	}

	private class SendReportTask extends AsyncTask<Uri, Void, String> {
		@Override
		protected String doInBackground(Uri... uris) {
			Http http = new Http();
			
			String url = HttpGetURL._ReportQuestion;
			// Fields are URL-encoded as UTF-8 and joined into a form body. The phone parameter
			// takes whatever text sits at position 0.
			String code = "type=text&phone="+encodeParam(mTextValues.get(0).getText())
					+"&class="+encodeParam(mTextValues.get(1).getText())
					+"&kind="+encodeParam(mTextValues.get(2).getText())
					+"&content="+encodeParam(mTextValues.get(3).getText());
			if ("是".equals(mTextValues.get(4).getText().toString())) {
				code += mLocCode;
			}
			// The mail parameter is left out entirely when the row is empty.
			CharSequence mail = mTextValues.get(5).getText();
			if (mail.length() != 0) {
				code += "&mail="+encodeParam(mail);
			}
			
			String response = http.getData(url, code, "POST");
			// No reply, or "err", counts as failure. Any other reply is used as the report id for
			// the photo upload, and the file name is the last path segment of the URI.
			if (uris[0] != null && response.length() != 0 && !"err".equals(response)) {
				String path = uris[0].toString();
				String[] s = path.split("/");
				Http.uploadFile(url + "?type=file&id="+response, path, s[s.length-1]);
			}

			return response;
		}
		
		@Override
		protected void onPostExecute(String s) {
			// An empty reply or "err" shows the failure toast. The screen finishes in either case.
			if (mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			ToastUtil.showShortToast(ProblemReport.this, s.length() == 0 || "err".equals(s)? "傳送失敗":"傳送成功");
			finish();
		}
	}
	
	private void getReportItems() {
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				Http http = new Http();
				String response = http.getData(HttpGetURL.RepotItemsUri, "", "GET");
				// A reply shorter than 10 characters counts as no data and is replaced by the
				// bundled default JSON string resource.
				if (response.length() < 10) {
					Log.w("ProblemReport", "Can not get report items, use default");
					response = ProblemReport.this.getResources().getString(R.string.def_report_items_json);
				}
				// Parsing and sorting run on the worker thread. Only the dialog dismissal is
				// posted back to the UI thread.
				mReportItems = new Gson().fromJson(response, ResponseGetReportItem.class);
				Collections.sort(mReportItems.items, new ReportItemComparator());

				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
					}
				});
			}
		}).start();
	}

	private void getReportItemsOld() {
		if (!mProgressDialog.isShowing()) {
			mProgressDialog.show();
		}
		
		new Thread(new Runnable() {
			@Override
			public void run() {
				Http http = new Http();
				String response = http.getData(HttpGetURL._ReportQuestionItem, "Content=all&no=1", "GET");
				// Records are split on the literal "_;|", then each record on "_;". Tokens[0]
				// splits on "_," into function and problem, tokens[1] is skipped, and tokens from
				// 2 on are comma-joined. For example, "A_,P1_;x_;q1_;q2_;|A_,P2_;x_;q3" gives A →
				// [(P1,"q1,q2"), (P2,"q3")].
				String[] func_problemQuestionPairs = response.split("_;\\|");
				
				if (func_problemQuestionPairs.length > 1 ) {
					String[] tokens;
					String curFunc = "";
					List<Pair<String, String>> problemQuestionPairs = new ArrayList();
					for (String func_problemQuestionPair : func_problemQuestionPairs) {
						String func = "";
						String problem = "";
						String questions = "";
						tokens = func_problemQuestionPair.split("_;");
						if (tokens.length > 2) {
							String[] func_problem = tokens[0].split("_,");
							if (func_problem.length > 1) {
								func = func_problem[0];
								problem = func_problem[1];
							}
							for (int i = 2; i < tokens.length; i++) {
								questions += (questions.length() == 0 ? "" : ",") + tokens[i];
							}
						}
						
						if (func.length() != 0) {
							// Consecutive records with the same function are grouped. When the
							// function changes, the finished group is stored. A function that
							// reappears later replaces its earlier group.
							if (func.equals(curFunc)) {
								problemQuestionPairs.add(new Pair(problem, questions));
							} else {
								if (curFunc.length() != 0) {
									mAllItems.put(curFunc, problemQuestionPairs);
								}
								problemQuestionPairs = new ArrayList();
								problemQuestionPairs.add(new Pair(problem, questions));
								curFunc= func;
							}
						}
						
					}
					// Stores the last group. If no record yielded a function name, this stores an
					// empty list under the empty key.
					mAllItems.put(curFunc, problemQuestionPairs);
				}
				
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						if (mProgressDialog.isShowing()) {
							mProgressDialog.dismiss();
						}
						// The warning toast shows only when nothing at all was stored.
						if (mAllItems.size() == 0) {
							ToastUtil.showShortToast(ProblemReport.this, "無法取得項目!");
						}
					}
				});
			}
		}).start();
	}
	
	/**
	 * Turns "a b&c" into "a+b%26c". If UTF-8 is unsupported, the raw text is returned.
	 */
	private static String encodeParam(CharSequence value) {
		try {
			return URLEncoder.encode(value.toString(), "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return value.toString();
		}
	}

	/**
	 * Extra keys shared by the intents exchanged with ProblemReportInput.
	 */
	static final String KEY_REQUESTCODE = "requestCode";
	static final String KEY_TITLE = "title";
	static final String KEY_VALUE = "value";
	static final String KEY_TYPE_LIST = "typeList";

	/**
	 * Finds a location once, synchronously. Listener callbacks only update mLocation while updates
	 * are registered inside getNowLocation.
	 */
	public static class GetLocationUtil implements LocationListener {
		private Location mLocation;
		private Context mContext;

	  public GetLocationUtil(Context context) {  
		  this.mContext = context;
	  }

	  /**
	   * Writes longitude to loc[0] and latitude to loc[1]. Without the coarse-location permission
	   * (status other than PERMISSION_GRANTED, 0), it returns early and leaves loc untouched, so
	   * sendData sends the zeros of its new array.
	   */
	  public void getNowLocation(double[] loc) {
			int status = mContext.getPackageManager().checkPermission(
					"android.permission.ACCESS_COARSE_LOCATION", mContext.getPackageName());
			if (status != 0) {
				return;
			}

			LocationManager locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
			if (locationManager == null) {
				Log.w("GetLocationUtil", "locationManager null!");
				return;
			}

			// The first pass asks for fine accuracy at low power. A last-known fix is kept only if
			// it is at most 120000 ms old.
			Criteria criteria = new Criteria();
			criteria.setAccuracy(Criteria.ACCURACY_FINE);
			criteria.setAltitudeRequired(false);
			criteria.setBearingRequired(false);
			criteria.setCostAllowed(true);
			criteria.setPowerRequirement(Criteria.POWER_LOW);

			if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
					|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
				String bestP = locationManager.getBestProvider(criteria, true);
				locationManager.requestLocationUpdates(bestP, 10000, 0, this);
				if (locationManager.getLastKnownLocation(bestP) != null) {
					if (Calendar.getInstance().getTimeInMillis() - locationManager.getLastKnownLocation(bestP).getTime() <= 120000) {
						mLocation = locationManager.getLastKnownLocation(bestP);
					}				
				}
			}
			// The second pass repeats the same steps with coarse accuracy when the fine pass found
			// nothing recent.
			if (mLocation == null) {
				criteria.setAccuracy(Criteria.ACCURACY_COARSE);
				if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
						|| locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
					String bestP = locationManager.getBestProvider(criteria, true);
					locationManager.requestLocationUpdates(bestP, 10000, 0, this);
					if (locationManager.getLastKnownLocation(bestP) != null) {
						if (Calendar.getInstance().getTimeInMillis() - locationManager.getLastKnownLocation(bestP).getTime() <= 120000) {
							mLocation = locationManager.getLastKnownLocation(bestP);
						}				
					}				
				}
			}
			// Last resort: any provider's last-known fix, of any age, with the loop stopping at
			// the first one found.
			List<String> providers = locationManager.getAllProviders();
			int pcount = providers.size();
			for (int pint = 0; mLocation == null && pint < pcount; pint++) {
				// Updates are requested every 10000 ms with no minimum distance. They are removed
				// before this method returns.
				locationManager.requestLocationUpdates(providers.get(pint),10000, 0, this);
				if (locationManager.getLastKnownLocation(providers.get(pint)) != null) {
					mLocation = locationManager.getLastKnownLocation(providers.get(pint));
				}				
			}
			
			// The listener is unregistered before the coordinates are read, so later callbacks
			// cannot change mLocation.
			locationManager.removeUpdates(this);

			// When no fix was found, fixed fallback coordinates are written instead.
			loc[0] = mLocation != null ? mLocation.getLongitude() : 121.56378;
			loc[1] = mLocation != null ? mLocation.getLatitude() : 25.037559;
	  }
	  
	  @Override
	  public void onLocationChanged(Location location) {
		  // Stores the newest fix. This only takes effect while getNowLocation has updates
		  // registered.
		  mLocation = location;
	  }

		@Override
		public void onProviderDisabled(String provider) {
			
		}

		@Override
		public void onProviderEnabled(String provider) {
			
		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {
		}

	}

	private static class ReportItemComparator implements Comparator<ResponseGetReportItem.GetReportItems> {
		@Override
		public int compare(ResponseGetReportItem.GetReportItems lhs,
				ResponseGetReportItem.GetReportItems rhs) {
			// Sorts ascending by Sort parsed as an int. If parsing fails, the values parsed so far
			// stay: "3" vs "x" gives 3 vs 0 and returns 1, while "x" vs "3" leaves both at 0 and
			// returns 0.
			int left = 0, right = 0;
			try {
				left = Integer.parseInt(lhs.Sort);
				right = Integer.parseInt(rhs.Sort);
			} catch (Exception e) {
				Log.w("ReportItemComparator", "[compare]", e);
			}

			return left > right ? 1 : (left == right ? 0 : -1);
		}
	}
}
