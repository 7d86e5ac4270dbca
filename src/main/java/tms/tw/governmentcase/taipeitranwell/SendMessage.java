/*
 * An Android screen for sending a suggestion or report to a server. On creation it fetches the
 * category and question list on a background thread (GetItem) and parses it into FunSelectItem and
 * QuestionItemType. Tapping one of nine category tiles, or an entry under the extra button, sets
 * TypeSelect and swaps the first panel for a form. The question pickers then set questionItem and
 * questionSelsct, and getQuestionEdit rebuilds the input rows for the chosen question. Up to three
 * images from camera or album gather in uriArray. Sending joins the rows into ContentText, posts
 * it with SendData off the UI thread, then finishes the screen.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.InputType;
import android.text.util.Linkify;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.model.GetFilePath;
import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ImageAdapter;

/**
 * 建議事項
 */
public class SendMessage extends MainActivity2 {
	private String TAG = getClass().getSimpleName();
	/**
	 * Path of the most recently picked or captured image; SendData's own local of the same name
	 * shadows it.
	 */
	String uri;
	/**
	 * Set by GetCamera before launching the camera, because the camera result Intent carries no
	 * image; onActivityResult reads the photo back from this file.
	 */
	Uri CameraUri;
	RelativeLayout OtherBtn;
	// Main
	LinearLayout SuggestionLayout01;
	/**
	 * Four question group pickers; button i passes i to getQuestionItem as the group filter, and 0
	 * there means no filter.
	 */
	Button[] QuestionItemBtns = new Button[4];
	/**
	 * Nine category tiles; FunBtnsClick maps FunBtn01..FunBtn09 to class indexes 0..8, and classes
	 * from 9 on are reached through OtherBtn.
	 */
	RelativeLayout[] FunBtns = new RelativeLayout[9];
	Button QuestionContentBtn;
	// 輸入內容
	RelativeLayout SuggestionLayout02;
	Button EventTypeBtn;
	LinearLayout ItemEditLayout;
	Gallery mGallery;
	CheckBox CheckBox_gps, CheckBox_mail;
	ImageButton PhotoBtn;
	Button SendBtn;
	// 動作
	AlertDialog.Builder mDialog;
	ProgressDialog mProgressDialog;
	// Var
	String[] FunSelectItem, questionItem, //
			QuestionItemType,//
			PhotoItem = new String[] { "相機", "相簿" };
	/**
	 * One row, label and edit per form field, rebuilt by SetItemData each time the question
	 * changes; all three arrays share GetSendStr's length.
	 */
	LinearLayout[] ItemSendMesgs;
	TextView[] ItemTexts;
	EditText[] ItemEdits;
	
	/**
	 * GetSendStr holds the field labels of the current question, each ending in ":", so it is both
	 * the label text and the prefix put before each answer in ContentText.
	 */
	String[] GetSendStr,//
			OtherItem;
	/**
	 * TypeSelect indexes FunSelectItem and QuestionItemType; questionSelsct indexes the current
	 * questionItem, which may be a filtered list.
	 */
	int TypeSelect = 0, questionSelsct = 0;
	Bitmap BgBitmap;
	String Mail_str;
	String ContentText = "";
	/**
	 * Images to attach, capped at three by GetCamera and GetPhoto; SendData empties it from the
	 * front as it uploads.
	 */
	ArrayList<Uri> uriArray = new ArrayList<Uri>();
	/**
	 * Created with the activity, so it posts to the UI thread; the worker threads in GetItem and
	 * SendBtn use it to touch views.
	 */
	Handler handler = new Handler();

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityCollector.addActivity(this, SendMessage.class);
		setContentView(R.layout.mlayout02);
		initMenu(-1);
		setMenuEvent();
		// Location is requested early so a fix may exist by the time the GPS checkbox is ticked;
		// that checkbox rejects ticking while location is null.
		getNowLocation();
		sendGoogleAnalytics("建議事項_列表");
		// CreateWidget must run before SetEvent, which attaches listeners to the views it finds.
		CreateWidget();
		SetEvent();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The activity itself is the location listener, so pausing stops updates to it.
		if (locationManager != null)
			locationManager.removeUpdates(SendMessage.this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Frees the background bitmap loaded in CreateWidget.
		BgBitmap.recycle();
	}

	private void CreateWidget() {
		RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);
		// Both panels fill the same container: the category panel shows first and the form panel
		// stays hidden until WriteSuggestion swaps them.
		SuggestionLayout01 = (LinearLayout) LinearLayout.inflate(this,
				R.layout.ctl_suggestion01, null);
		ContentLayout.addView(SuggestionLayout01, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
		SuggestionLayout02 = (RelativeLayout) RelativeLayout.inflate(this,
				R.layout.ctl_suggestion02, null);
		ContentLayout.addView(SuggestionLayout02,
				new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
						ViewGroup.LayoutParams.FILL_PARENT));
		SuggestionLayout02.setVisibility(View.GONE);
		// Padding is a share of vHeight; with vHeight 1000 the tile row gets 300 px on each side
		// and each tile 10 px all round.
		if (isDirection() == false) {
			AddLeft1MenuBtns();
			RelativeLayout LeftListLayout02 = (RelativeLayout) findViewById(R.id.LeftListLayout02);
			LeftListLayout02.setVisibility(View.GONE);
			LinearLayout FunBtnsLayout = (LinearLayout) findViewById(R.id.FunBtnsLayout);
			FunBtnsLayout.setPadding((int) (vHeight * 0.3), 0,
					(int) (vHeight * 0.3), 0);
		}
		//
		FunBtns[0] = (RelativeLayout) findViewById(R.id.FunBtn01);
		FunBtns[1] = (RelativeLayout) findViewById(R.id.FunBtn02);
		FunBtns[2] = (RelativeLayout) findViewById(R.id.FunBtn03);
		FunBtns[3] = (RelativeLayout) findViewById(R.id.FunBtn04);
		FunBtns[4] = (RelativeLayout) findViewById(R.id.FunBtn05);
		FunBtns[5] = (RelativeLayout) findViewById(R.id.FunBtn06);
		FunBtns[6] = (RelativeLayout) findViewById(R.id.FunBtn07);
		FunBtns[7] = (RelativeLayout) findViewById(R.id.FunBtn08);
		FunBtns[8] = (RelativeLayout) findViewById(R.id.FunBtn09);
		//
		int padding = (int) (vHeight * 0.01);
		for (int i = 0; i < FunBtns.length; i++) {
			FunBtns[i].setPadding(padding, padding, padding, padding);
		}
		OtherBtn = (RelativeLayout) findViewById(R.id.OtherBtn);
		// Btns
		EventTypeBtn = (Button) findViewById(R.id.EventTypeBtn);
		QuestionContentBtn = (Button) findViewById(R.id.QuestionContentBtn);
		QuestionItemBtns[0] = (Button) findViewById(R.id.QuestionItemBtn01);
		QuestionItemBtns[1] = (Button) findViewById(R.id.QuestionItemBtn02);
		QuestionItemBtns[2] = (Button) findViewById(R.id.QuestionItemBtn03);
		QuestionItemBtns[3] = (Button) findViewById(R.id.QuestionItemBtn04);
		//
		ItemEditLayout = (LinearLayout) findViewById(R.id.ItemEditLayout);
		mGallery = (Gallery) findViewById(R.id.mGallery);
		CheckBox_gps = (CheckBox) findViewById(R.id.CheckBox_gps);
		CheckBox_mail = (CheckBox) findViewById(R.id.CheckBox_mail);
		PhotoBtn = (ImageButton) findViewById(R.id.PhotoBtn);
		SendBtn = (Button) findViewById(R.id.SendBtn);
		//
		BgBitmap = GetBitmap(R.drawable.appbg);
		((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
		//
		pageTitle.setText(getString(R.string.Title_Suggestion));// 建議事項
		AddMenuBtns(4);
		btnSlideBackBtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				back();
			}
		});
	}

	@Override
	public boolean onKeyDown(final int KeyCode, final KeyEvent event) {
		boolean result = false;
		if (KeyCode == KeyEvent.KEYCODE_BACK) {
			back();
			result = true;
		} else
			result = super.onKeyDown(KeyCode, event);
		return result;
	}

	@Override
	protected void back() {
		// From the form, the selection resets to the first class and question and the tile panel
		// returns; from the tiles, the screen closes.
		if (SuggestionLayout02.getVisibility() == View.VISIBLE) {
			TypeSelect = 0;
			questionSelsct = 0;
			SuggestionLayout02.setVisibility(View.GONE);
			SuggestionLayout01.setVisibility(View.VISIBLE);
		} else
			finish();
	}

	/**
	 * Restores questionItem to the full, unfiltered list for TypeSelect and shows its entry 0 on
	 * the button; the rows are built from questionSelsct, which back() and EventTypeBtn reset to
	 * 0.
	 */
	private void WriteSuggestion() {
		SuggestionLayout01.setVisibility(View.GONE);
		SuggestionLayout02.setVisibility(View.VISIBLE);
		sendGoogleAnalytics("建議事項_內容");
		btnSlide.setVisibility(View.INVISIBLE);
		btnSlideBack.setVisibility(View.VISIBLE);
		questionItem = getQuestionItem(TypeSelect, 0);
		EventTypeBtn.setText(FunSelectItem[TypeSelect]);
		QuestionContentBtn.setText(questionItem[0]);
		getQuestionEdit();
	}

	private void getQuestionEdit() {
		// questionItem may be a group-filtered list, so the selected name is located in the full
		// list to get its index into QuestionItemType; with no match the index stays 0.
		String[] arr = getQuestionItem(TypeSelect, 0);
		int timeNum = -1;
		int index = 0;
		for (int i = 0; i < arr.length; i++) {
			if (arr[i].equals(questionItem[questionSelsct])) {
				index = i;
				break;
			}
		}
		// Each entry of a class string is "name_;group_;label1_;label2…", so the labels start at
		// part 2. For "B_;1_;時間_;地點" GetSendStr becomes {"時間:", "地點:"} and timeNum becomes 0.
		String[] tmp = QuestionItemType[TypeSelect].split("\\_,")[index]
				.split("\\_;");
		GetSendStr = new String[tmp.length - 2];
		String str = "";
		for (int i = 0; i < tmp.length - 2; i++) {
			str += tmp[i + 2] + ":\n";
			GetSendStr[i] = tmp[i + 2] + ":";
		}
		for (int i = 0; i < GetSendStr.length; i++) {
			// With no break, timeNum ends at the last label containing 時間, and stays -1 if there
			// is none.
			if (GetSendStr[i].contains("時間")) {
				timeNum = i;
			}
		}
		SetItemData(timeNum);
	}

	private void SetItemData(int timeNum) {
		// Old rows are removed first, so switching question never leaves stale fields.
		ItemEditLayout.removeAllViews();
		ItemSendMesgs = new LinearLayout[GetSendStr.length];
		ItemTexts = new TextView[GetSendStr.length];
		ItemEdits = new EditText[GetSendStr.length];
		for (int i = 0; i < GetSendStr.length; i++) {
			ItemSendMesgs[i] = (LinearLayout) LinearLayout.inflate(this,
					R.layout.item_sendmessage, null);
			ItemTexts[i] = (TextView) ItemSendMesgs[i]
					.findViewById(R.id.ItemText);
			ItemEdits[i] = (EditText) ItemSendMesgs[i]
					.findViewById(R.id.ItemEdit);
			ItemEditLayout.addView(ItemSendMesgs[i]);
			ItemTexts[i].setText(GetSendStr[i]);
			final int ii = i;
			// The time row cannot be typed in: no input type, no focus, no cursor, and a tap opens
			// the picker instead.
			if (i == timeNum) {
				ItemEdits[i].setText("請選擇時間");
				ItemEdits[ii].setInputType(InputType.TYPE_NULL);
				ItemEdits[ii].setCursorVisible(false);
				ItemEdits[ii].setFocusable(false);
				ItemEdits[ii].setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						chooseTime(ii);
					}
				});
			}
		}
	}

	@SuppressLint("NewApi")
	private void chooseTime(final int i) {
		View view = View.inflate(getApplicationContext(),
				R.layout.date_time_picker, null);
		final DatePicker datePicker = (DatePicker) view
				.findViewById(R.id.datePicker);
		final TimePicker timePicker = (TimePicker) view
				.findViewById(R.id.timePicker);
		Calendar c = Calendar.getInstance();
		int year = c.get(Calendar.YEAR);
		int month = c.get(Calendar.MONTH);
		int day = c.get(Calendar.DAY_OF_MONTH);
		int hour = c.get(Calendar.HOUR_OF_DAY);
		int minute = c.get(Calendar.MINUTE);
		datePicker.init(year, month, day, null);
		// The upper bound of now plus one second keeps future days out of the picker; the time
		// picker is not bounded.
		datePicker.setMaxDate(System.currentTimeMillis() + 1000);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(hour);
		timePicker.setCurrentMinute(minute);
		final AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setView(view);
		builder.setTitle("請選擇時間");
		builder.setPositiveButton(android.R.string.ok,
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						int arrive_year = datePicker.getYear();
						// DatePicker months are 0-based, so 1 is added.
						int arrive_month = (datePicker.getMonth() + 1);
						int arrive_day = datePicker.getDayOfMonth();
						String dateStr = arrive_year + "-" + arrive_month
								+ "-" + arrive_day;
						int arrive_hour = timePicker.getCurrentHour();
						int arrive_min = timePicker.getCurrentMinute();
						// Minutes are not padded, so 9:05 is written as "9:5".
						dateStr = dateStr + " " + arrive_hour + ":"
								+ arrive_min;
						ItemEdits[i].setText(dateStr);
					}
				});
		builder.show();
	}

	/* 設定事件 */
	private void SetEvent() {
		// The item list loads in the background, so FunSelectItem and OtherItem stay unset until
		// it returns; the progress dialog cannot be cancelled and covers that gap.
		GetItem();
		//
		for (RelativeLayout oneIv : FunBtns) {
			oneIv.setOnClickListener(FunBtnsClick);
		}
		OtherBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog = new AlertDialog.Builder(SendMessage.this);
				mDialog.setItems(OtherItem,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// The chosen entry maps to class index 9 plus its position, past
								// the nine buttons.
								TypeSelect = 9 + which;
								WriteSuggestion();
							}
						});
				mDialog.show();
			}
		});
		//
		EventTypeBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same as back() on the form, but never closes the screen.
				TypeSelect = 0;
				questionSelsct = 0;
				SuggestionLayout02.setVisibility(View.GONE);
				SuggestionLayout01.setVisibility(View.VISIBLE);
			}
		});
		//
		QuestionContentBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog = new AlertDialog.Builder(SendMessage.this);
				mDialog.setTitle(getString(R.string.Question_All));
				// Chooses among the current questionItem, filtered or not, and rebuilds the fields
				// for the choice.
				mDialog.setItems(questionItem,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								questionSelsct = which;
								QuestionContentBtn
										.setText(questionItem[questionSelsct]);
								getQuestionEdit();
							}
						});
				mDialog.show();
			}
		});
		//
		for (int i = 0; i < QuestionItemBtns.length; i++) {
			final int index = i;
			QuestionItemBtns[i].setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					mDialog = new AlertDialog.Builder(SendMessage.this);
					// The group filter is the button index: button 0 lists every question of the
					// class, and buttons 1 to 3 list those whose group part equals the index.
					final String[] items = getQuestionItem(TypeSelect, index);
					mDialog.setTitle(getResources().getStringArray(
							R.array.Send_Message_Array)[index]);
					mDialog.setItems(items,
							new DialogInterface.OnClickListener() {
								public void onClick(DialogInterface dialog,
										int which) {
									// The filtered list replaces questionItem, so the content
									// picker afterwards offers only this group.
									questionItem = items;
									questionSelsct = which;
									QuestionContentBtn
											.setText(questionItem[questionSelsct]);
									getQuestionEdit();
								}
							});
					mDialog.show();
				}
			});
		}
		//
		mGallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> arg0, View arg1,
					final int position, long arg3) {
				mDialog = new AlertDialog.Builder(SendMessage.this);
				ImageView imageview = new ImageView(SendMessage.this);
				// Shows the tapped thumbnail from the adapter's bitmap list; "Delect" drops the
				// same position from uriArray and rebuilds the adapter.
				imageview.setImageBitmap(((ImageAdapter) mGallery.getAdapter()).list
						.get(position));
				mDialog.setView(imageview);
				mDialog.setPositiveButton(getString(R.string.Back),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
							}
						});
				mDialog.setNegativeButton(getString(R.string.Delect),
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								uriArray.remove(position);
								String[] uriarr = new String[uriArray.size()];
								for (int i = 0; i < uriArray.size(); i++) {
									uriarr[i] = uriArray.get(i).toString()
											.replace("file://", "");
								}
								ImageAdapter adapter = new ImageAdapter(
										SendMessage.this);
								adapter.setHeight(200);
								adapter.setWidth(200);
								adapter.setLayoutParams(new Gallery.LayoutParams(
										adapter.getWidth(), adapter.getHeight()));
								adapter.setURI(uriarr);
								mGallery.setAdapter(adapter);
							}
						});
				mDialog.show();
			}
		});
		CheckBox_gps
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// Ticking without a location fix is refused at once; unticking with no fix
						// also lands here and leaves it unticked.
						if (location == null) {
							toastShowLong(getString(R.string.OpenGPS2));
							CheckBox_gps.setChecked(false);
						}
					}
				});
		CheckBox_mail
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						// 取消勾選時不需輸入信箱
						if (!isChecked)
							return;
						// The dialog cannot be cancelled, so the user must either back out, which
						// unticks, or confirm.
						mDialog = new AlertDialog.Builder(SendMessage.this);
						final EditText mEditText = new EditText(
								SendMessage.this);
						mEditText.setHint(getString(R.string.Send_message_mail_hint));
						mEditText.setInputType(InputType.TYPE_TEXT_VARIATION_POSTAL_ADDRESS);
						mDialog.setPositiveButton(getString(R.string.Back),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										CheckBox_mail.setChecked(false);
									}
								});
						mDialog.setNegativeButton(getString(R.string.Check),
								new DialogInterface.OnClickListener() {
									@Override
									public void onClick(DialogInterface arg0,
											int arg1) {
										// 以 Linkify 檢查信箱格式
										if (!Linkify.addLinks(
												mEditText.getText(),
												Linkify.EMAIL_ADDRESSES)) {
											toastShowLong(getString(R.string.Send_message_mail_error));
											CheckBox_mail.setChecked(false);
										} else
											Mail_str = mEditText.getText()
													.toString();
									}
								});
						mDialog.setCancelable(false);
						mDialog.setView(mEditText);
						mDialog.show();
					}
				});
		PhotoBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				mDialog = new AlertDialog.Builder(SendMessage.this);
				mDialog.setItems(PhotoItem,
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								// Entry 0 is the camera and entry 1 the album, in PhotoItem order.
								if (which == 0)
									GetCamera();
								else if (which == 1)
									GetPhoto();
							}
						});
				mDialog.show();
			}
		});
		SendBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Each answer is appended as label plus text plus "。", for example "地點:站前。".
				for (int i = 0; i < ItemEdits.length; i++) {
					ContentText += GetSendStr[i]
							+ ItemEdits[i].getText().toString() + "。";
					if (ItemEdits[i].getText().toString().compareTo("") == 0) {
					}
				}
				{
					// The upload runs on a worker thread; the progress dialog blocks the form
					// until the handler callback dismisses it.
					mProgressDialog = new ProgressDialog(SendMessage.this);
					if (handler == null)
						handler = new Handler();
					mProgressDialog
							.setMessage(getString(R.string.Send_message_sendmail));
					mProgressDialog.setCancelable(false);
					mProgressDialog.show();
					new Thread(new Runnable() {
						public void run() {
							final boolean sent = SendData();
							uri = null;
							handler.post(new Runnable() {
								@Override
								public void run() {
									mProgressDialog.dismiss();
									// The screen finishes whether or not the send succeeded; a
									// failure only shows a toast first.
									if (!sent)
										toastShowLong(getString(R.string.Send_message_fail));
									finish();
								}
							});
						}
					}).start();
				}
			}
		});
	}

	/* 送出資料 */
	private boolean SendData() {
		WriteActivityLog(this, "Suggestion");
		Http http = new Http();
		String url = HttpGetURL._ReportQuestion;
		String RequestMethod = "POST";
		// The text report is form-encoded: category, question name and content are URL-encoded,
		// and the OS release goes in the phone field.
		String code = "type=text&phone=android," + Build.VERSION.RELEASE + "&class="
				+ enc(FunSelectItem[TypeSelect]) + "&kind="
				+ enc(questionItem[questionSelsct]) + "&content=" + enc(ContentText);
		// Coordinates are sent as x = longitude and y = latitude, only when the GPS box is ticked.
		if (CheckBox_gps.isChecked())
			code += "&x=" + UserLong + "&y=" + UserLat;
		// Mail_str is set only when the address dialog confirms, and the box is unticked on every
		// other path.
		if (CheckBox_mail.isChecked())
			code += "&mail=" + enc(Mail_str.trim());
		String r = http.getData(url, code, RequestMethod);
		// No reply, or "err", means the report was not taken: no id to upload the images against.
		if (r.length() == 0 || "err".equals(r))
			return false;
		// The list is consumed from the front, so it is empty once a taken report is sent. Each
		// image is scaled, re-saved under the app folder with its original file name, and uploaded
		// against the id r returned by the text POST.
		while (uriArray.size() > 0) {
			String uri = uriArray.get(0).toString();
			// Each image is scaled to a 400 base with the screen density before saving; an image
			// that fails to load is skipped, yet it is still removed from the list.
			Bitmap bitmap = Http.getFileOfBitmap(uri, 400,
					this.getResources().getDisplayMetrics().density);
			if (bitmap != null) {
				// 切割檔名
				String[] s = uri.split("/");
				// 存檔
				uri = Http.ImageSave(bitmap, "/sdcard/TaipeiTranWell/pic/",
						s[s.length - 1]);
				// 切割檔名
				s = uri.split("/");
				// Images go to the same endpoint as the text, with type=file and the id from the
				// text reply, each under its saved file name.
				Http.uploadFile(url+"?type=file&id=" + r, uri, s[s.length - 1]);
				bitmap.recycle();
			}
			uriArray.remove(0);
		}
		return true;
	}

	/**
	 * UTF-8 is a charset every Java runtime must support, so the catch branch returning the raw
	 * text is not expected to run.
	 */
	private static String enc(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}

	/* 返回執行動作 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// The album returns a content Uri; GetFilePath turns it into a file path before it is
		// stored.
		case 1:// 相簿
			if (resultCode == RESULT_OK) {
				uri = GetFilePath.getPath(SendMessage.this, data.getData());
				uriArray.add(Uri.parse(uri));
				toastShowLong(getString(R.string.Send_message_photo));
				PhotoBtn.setImageResource(R.drawable.icon_photo_off);
			}
			break;
		case 2:// 相機
			// The camera result is read from CameraUri, because the photo was written to the file
			// named in the launch Intent.
			if (resultCode == RESULT_OK) {
				if (CameraUri != null) {
					Uri uri = CameraUri;
					this.uri = CameraUri.toString();
					uriArray.add(Uri.parse(this.uri));
					toastShowLong(getString(R.string.Send_message_camera));
					PhotoBtn.setImageResource(R.drawable.icon_photo_off);
				}
			}
			break;
		}
		// Runs for every result, cancelled ones included, so the gallery always matches uriArray.
		String[] uriarr = new String[uriArray.size()];
		for (int i = 0; i < uriArray.size(); i++) {
			uriarr[i] = uriArray.get(i).toString().replace("file://", "");
		}
		ImageAdapter adapter = new ImageAdapter(SendMessage.this);
		adapter.setHeight(200);
		adapter.setWidth(200);
		adapter.setLayoutParams(new Gallery.LayoutParams(adapter.getWidth(),
				adapter.getHeight()));
		adapter.setURI(uriarr);
		mGallery.setAdapter(adapter);
		super.onActivityResult(requestCode, resultCode, data);
	}

	/* 相機 */
	private void GetCamera() {
		// Three images at most; a fourth attempt only shows a toast.
		if (uriArray.size() >= 3)
			toastShowLong(getString(R.string.Send_message_filemax));
		else {
			// 啟動相機
			Intent intent = new Intent();
			intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
			// The file name uses year, month, day, 12-hour hour and seconds.
			SimpleDateFormat format = new SimpleDateFormat("yyyyMMddhhss");
			Date current = new Date();
			String path = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/TaipeiTranWell";
			File photo = new File(path);
			if (photo != null) {
				if (!photo.exists()) {
					photo.mkdirs();
				}
			}
			// "output" is the extra key the capture Intent reads for the target file, so the photo
			// lands in the app folder.
			intent.putExtra("output",
					Uri.fromFile(new File(path, format.format(current) + ".jpg")));
			intent.putExtra("android.intent.extra.screenOrientation", false);
			CameraUri = Uri.parse(path + "/" + format.format(current) + ".jpg");
			startActivityForResult(intent, 2);
		}
	}

	/* 相簿 */
	private void GetPhoto() {
		if (uriArray.size() >= 3)
			toastShowLong(getString(R.string.Send_message_filemax));
		else {
			// 開啟相簿
			Intent intent = new Intent();
			intent.setType("image/*");
			intent.setAction(Intent.ACTION_GET_CONTENT);
			// Request code 1 is the album and 2 the camera; onActivityResult branches on them.
			startActivityForResult(intent, 1);
		}
	}

	/* Item Adapter */
	private String[] getQuestionItem(int index, int type) {
		ArrayList<String> list = new ArrayList<String>();
		String[] arr = null;
		if (index < QuestionItemType.length) {
			if (type == 0) {
				arr = QuestionItemType[index].split("\\_,");
				for (int i = 0; i < arr.length; i++) {
					// The name is the part before the first "_;".
					list.add(arr[i].split("\\_\\;")[0]);
				}
			} else {
				arr = QuestionItemType[index].split("\\_,");
				for (int i = 0; i < arr.length; i++) {
					if (arr[i].split("\\_\\;")[1].equals(String.valueOf(type)))
						list.add(arr[i].split("\\_\\;")[0]);
				}
			}
			arr = list.toArray(new String[list.size()]);
		}
		return arr;
	}

	private void GetItem() {
		mProgressDialog = new ProgressDialog(SendMessage.this);
		mProgressDialog.setMessage(getString(R.string.Loading));
		mProgressDialog.setCancelable(false);
		mProgressDialog.show();
		new Thread(new Runnable() {
			public void run() {
				// 取得品項列表
				Http http = new Http();
				//
				String url = HttpGetURL._ReportQuestionItem;
				String RequestMethod = "GET";
				String code = "Content=all&no=1";
				// The reply is records split on "_;|". Each record is
				// "class_,question_;group_;labels…", and records of the same class are merged into
				// one string in arrQuestion.
				String r = http.getData(url, code, RequestMethod);
				String[] line = r.split("\\_\\;\\|");
				ArrayList<String> arrClass = new ArrayList<String>();
				ArrayList<String> arrQuestion = new ArrayList<String>();
				for (int i = 0; i < line.length; i++) {
					String[] tmp = line[i].split("\\_\\;");
					// With no "_;" in the record, the question name stays empty.
					String cname = tmp[0].split("\\_,")[0];
					String sname = "";
					if (tmp.length > 1)
						sname = tmp[0].split("\\_,")[1];
					int index = -1;
					// Class order follows first appearance in the reply, and that order sets the
					// indexes of FunSelectItem and QuestionItemType.
					for (int j = 0; j < arrClass.size(); j++) {
						if (arrClass.get(j).toString().equals(cname)) {
							index = j;
							break;
						}
					}
					if (index == -1) {
						arrClass.add(cname);
						index = arrClass.size() - 1;
					}
					String qString = "";
					if (index < arrQuestion.size()) {
						if (arrQuestion.get(index) != null)
							qString = arrQuestion.get(index).toString();
					}
					// Each entry is rebuilt as "question_;group_;label_;…_;" and closed with "_,",
					// so getQuestionItem and getQuestionEdit can split it again on "_," and then
					// "_;".
					qString += sname + "_;";
					for (int j = 1; j < tmp.length; j++) {
						qString += tmp[j] + "_;";
					}
					qString += "_,";
					if (index < arrQuestion.size())
						arrQuestion.set(index, qString);
					else
						arrQuestion.add(index, qString);
				}
				FunSelectItem = new String[arrClass.size()];
				QuestionItemType = new String[arrQuestion.size()];
				for (int i = 0; i < arrClass.size(); i++) {
					FunSelectItem[i] = arrClass.get(i).toString();
				}
				for (int i = 0; i < arrQuestion.size(); i++) {
					QuestionItemType[i] = arrQuestion.get(i).toString();
				}
				// Only classes past the first nine go to OtherItem, and OtherBtn adds 9 to the
				// chosen position; with twelve classes OtherItem has three, and the second maps to
				// class 10.
				if (FunSelectItem != null && FunSelectItem.length > 9) {
					OtherItem = new String[FunSelectItem.length - 9];
					for (int i = 9; i < FunSelectItem.length; i++) {
						OtherItem[i - 9] = FunSelectItem[i];
					}
				}
				handler.post(new Runnable() {
					@Override
					public void run() {
						// Set on the UI thread once parsing is done, so the first class's
						// questions are ready.
						questionItem = getQuestionItem(TypeSelect, 0);
						mProgressDialog.dismiss();
					}
				});
			}
		}).start();
	}

	OnClickListener FunBtnsClick = new OnClickListener() {
		@Override
		public void onClick(View v) {
			// Tiles map to classes 0 to 8 in id order, and the form opens with that class.
			switch (v.getId()) {
			case R.id.FunBtn01:
				TypeSelect = 0;
				break;
			case R.id.FunBtn02:
				TypeSelect = 1;
				break;
			case R.id.FunBtn03:
				TypeSelect = 2;
				break;
			case R.id.FunBtn04:
				TypeSelect = 3;
				break;
			case R.id.FunBtn05:
				TypeSelect = 4;
				break;
			case R.id.FunBtn06:
				TypeSelect = 5;
				break;
			case R.id.FunBtn07:
				TypeSelect = 6;
				break;
			case R.id.FunBtn08:
				TypeSelect = 7;
				break;
			case R.id.FunBtn09:
				TypeSelect = 8;
				break;
			}
			WriteSuggestion();
		}
	};
}
