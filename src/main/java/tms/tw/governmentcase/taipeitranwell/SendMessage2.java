/*
 * Runs a screen where the user files a problem report. It loads report classes and question kinds
 * from a server, and the user picks a class from a grid of nine buttons or a list of the rest,
 * then narrows the question by one of four categories. The user can also write text, attach up to
 * three photos and add a location and an e-mail before the report is posted and its images
 * uploaded. getItem fills classItem and questionItemTmp off the UI thread, and getQuestionItem and
 * getQuestionEdit decode them whenever classSelect or questionSelsct changes. Photos pass from
 * getPhoto or getCamera through onActivityResult into uriArray, which drives the gallery and is
 * drained by sendData, while GetPosition and onLocationChanged keep px and py current.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.util.Linkify;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import tms.tw.model.Http;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ImageAdapter;

public class SendMessage2 extends _MainFrame implements LocationListener {
	
	private EditText editview_text;
	private Button button_class,button_question,button_class_Other;
	private ImageButton button_photo,button_send;
	private Gallery gallery;
	private CheckBox checkBox_gps,checkBox_mail;
	private RelativeLayout relativeLayout_class;
	
	/**
	 * classSelect indexes both classItem and questionItemTmp, which getItem builds in the same
	 * order; questionSelsct indexes whatever array questionItem holds at the moment, which may be
	 * a filtered list rather than the full one.
	 */
	private int classSelect = 0, questionSelsct = 0;
	private Button[] button_question_item;
	private String[] classItem,classItemOther;
	
	
	/**
	 * questionItemTmp holds one encoded string per class, for example "Late_;1_;Route_;Stop_;_,"
	 * for a class with a single question; questionItem is the decoded list of question names
	 * currently offered.
	 */
	private String[] questionItem,questionItemTmp;
	private ImageButton[] button_class_top;
	/**
	 * Pending images in the order they were added, capped at three by getPhoto and getCamera; the
	 * gallery adapter is rebuilt from this list, and sendData empties it.
	 */
	private ArrayList<Uri> uriArray = new ArrayList<Uri>();
	private LinearLayout linearlayout_qsubitem;
	private EditText[] editText_qitem;
	/**
	 * Path of the most recently added image, set in onActivityResult and cleared after a send.
	 */
	private String uri;

	private LocationManager mgr;
	private Location nowlocation = null;
	private String best = "";
	
	/**
	 * Start from the inherited default coordinates; GetPosition and onLocationChanged replace them
	 * when a fix arrives, and sendData only sends them while the GPS box is checked.
	 */
	double px = getDefaultGPSX(), py = getDefaultGPSY();
	/**
	 * Set by getCamera before the camera is launched, so that onActivityResult can add the photo
	 * even though it knows only the request code.
	 */
	private Uri CameraUri;
	private Dialog questionDialog;
	private String mail="";
	/**
	 * Created lazily on the UI thread, before any worker thread starts, so that posts from those
	 * threads run on the main thread.
	 */
	private Handler handler;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.adr11);
		
		// Views must be looked up before setEvent attaches listeners to them; setEvent also starts
		// the background load of classes through getItem.
		CreateWidget();
		setEvent();
		
		GetPosition();
	}
	
	private void CreateWidget(){
		// The report form is inflated into the content area of the shared frame layout rather than
		// set as the whole content view.
		RelativeLayout contextll = (RelativeLayout)RelativeLayout.inflate(
				SendMessage2.this, R.layout.sendmessage2, null);

		RelativeLayout baselayout = (RelativeLayout) findViewById(R.id.contextlayout);
		baselayout.addView(contextll, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		
		relativeLayout_class=(RelativeLayout)findViewById(R.id.relativeLayout_class);
		
		if (Double.parseDouble("4.1")>4){
			relativeLayout_class.setVisibility(View.VISIBLE);
		}
		
		editview_text = (EditText) findViewById(R.id.editview_text);
		button_class = (Button) findViewById(R.id.button_class);
		button_question = (Button) findViewById(R.id.button_question);
		button_photo=(ImageButton) findViewById(R.id.button_photo);
		button_send=(ImageButton) findViewById(R.id.button_send);
		gallery=(Gallery)findViewById(R.id.gallery);
		checkBox_gps=(CheckBox)findViewById(R.id.checkBox_gps);
		checkBox_mail=(CheckBox)findViewById(R.id.checkBox_mail);
		button_class_Other=(Button)findViewById(R.id.button_class_Other);
		
		// Buttons one to nine map in order to class indices 0 to 8 of classItem.
		int[] class_id={R.id.imageButton1,R.id.imageButton2,R.id.imageButton3,
				R.id.imageButton4,R.id.imageButton5,R.id.imageButton6,
				R.id.imageButton7,R.id.imageButton8,R.id.imageButton9};
		button_class_top=new ImageButton[class_id.length];
		for (int i=0;i<class_id.length;i++){
			button_class_top[i]=(ImageButton)findViewById(class_id[i]);
		}
		
		int[] q_id={R.id.button_question_item0,R.id.button_question_item1,
		R.id.button_question_item2,R.id.button_question_item3};
		
		button_question_item=new Button[q_id.length];
		for (int i=0;i<q_id.length;i++){
			button_question_item[i]=(Button)findViewById(q_id[i]);
			// Each of the four category buttons takes its label from the same resource array used
			// as the dialog title in setEvent, so that array needs at least four entries.
			button_question_item[i].setText(getResources().getStringArray(R.array.send_message_item_class)[i]);
		}
		
		linearlayout_qsubitem=(LinearLayout)findViewById(R.id.linearlayout_qsubitem);
		
		super.addBottomFunction();
		// Marks the fourth bottom menu entry as the active one for this screen.
		super.MenuBtns[3].setImageResource(R.drawable.menu_btn_sendmessage_on);
	}
	
	private void setEvent(){
		
		getItem();
		button_class.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if (Double.parseDouble("4.1")>4){
					relativeLayout_class.setVisibility(View.VISIBLE);
				}
				else{
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						SendMessage2.this);
				dialog.setItems(classItem, new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						
						// Picking from the full class list resets the question to the first entry
						// of that class and rebuilds the hint fields.
						classSelect = which;
						button_class.setText(classItem[classSelect]);
						
						questionSelsct=0;
						button_question.setText(questionItem[0]);
						getQuestionEdit();
						
					}
				});
				dialog.show();
				}
			}
		});
		
		button_class_Other.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						SendMessage2.this);
				dialog.setItems(classItemOther, new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						
						// the first nine classes have their own buttons
						classSelect = which+9;
						// classItem holds every class, so the offset index picks the same name
						// that classItemOther showed at position which.
						button_class.setText(classItem[classSelect]);
						
						questionSelsct=0;
						
						questionItem=getQuestionItem(classSelect,0);
						button_question.setText(questionItem[0]);
						getQuestionEdit();
						
						// Hiding the grid reveals the form; onBackPressed brings the grid back.
						relativeLayout_class.setVisibility(View.GONE);
						
					}
				});
				dialog.show();
			}
		});
		
		for (int i=0;i<button_class_top.length;i++){
			final int j=i;
			button_class_top[i].setOnClickListener(new View.OnClickListener() {
				
				
				public void onClick(View v) {
					classSelect = j;
					button_class.setText(classItem[classSelect]);
					
					questionSelsct=0;
					
					// questionItem is reloaded with the full list of the new class, because a
					// category filter left from the previous class would no longer apply.
					questionItem=getQuestionItem(classSelect,0);
					button_question.setText(questionItem[questionSelsct]);
					getQuestionEdit();
					
					relativeLayout_class.setVisibility(View.GONE);
				}
			});
		}
		
		button_question.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						SendMessage2.this);
				
				// The dialog lists every question of the class, but questionItem may hold a
				// category-filtered list. The shown list is kept so that cancelling restores it,
				// and questionSelsct stays a valid index into the array that the button text came
				// from.
				final String[] shown=questionItem;
				questionItem=getQuestionItem(classSelect,0);
				dialog.setTitle("全部");
				dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
					public void onCancel(DialogInterface d) {
						questionItem=shown;
					}
				});
				
				dialog.setItems(questionItem, new DialogInterface.OnClickListener() {
					
					public void onClick(DialogInterface dialog, int which) {
						questionSelsct = which;
						button_question.setText(questionItem[questionSelsct]);
						getQuestionEdit();
					}
				});
				dialog.show();
			}
		});
		
		for (int i=0;i<button_question_item.length;i++){
			final int index=i;
			button_question_item[i].setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					AlertDialog.Builder dialog = new AlertDialog.Builder(
							SendMessage2.this);
					
					// Category index 0 lists every question of the class, while 1 to 3 keep only
					// entries whose type field equals that number. questionItem is replaced here
					// so that which, in the click handler, indexes the same array the dialog
					// showed.
					questionItem=getQuestionItem(classSelect,index);
					dialog.setTitle(getResources().getStringArray(R.array.send_message_item_class)[index]);
					
					dialog.setItems(questionItem, new DialogInterface.OnClickListener() {
						
						public void onClick(DialogInterface dialog, int which) {
							questionSelsct = which;
							button_question.setText(questionItem[questionSelsct]);
							getQuestionEdit();
						}
					});
					dialog.show();
				}
			});
		}
		
		button_photo.setOnClickListener(new View.OnClickListener() {
			
			
			public void onClick(View v) {
				String[] s={"Camera","Photo"};
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						SendMessage2.this);
				dialog.setItems(s
						, new DialogInterface.OnClickListener() {
					
					
					public void onClick(DialogInterface dialog, int which) {
						if(which==0){
							getCamera();
						}else if(which==1){
							getPhoto();
						}

					}
				});
				dialog.show();
			}
		});
		
		button_send.setOnClickListener(new View.OnClickListener() {
			
			public void onClick(View v) {
				
				final ProgressDialog progressDialog = new ProgressDialog(
						SendMessage2.this);
				
				if (handler == null) {
					handler = new Handler();
				}
				
				// The dialog cannot be cancelled, so the form stays blocked until the worker
				// thread posts back and the activity finishes.
				progressDialog.setMessage(getResources().getString(R.string.send_message_sendmail) +"...");
				progressDialog.setCancelable(false);							
				progressDialog.show();
				
				new Thread(new Runnable() {
					
					
					public void run() {
				
						// Network work runs on this worker thread; only the UI updates are posted
						// back through handler.
						final boolean sent = sendData();
						
						uri=null;
						
						handler.post(new Runnable() {
							
							@Override
							public void run() {
								button_photo.setImageResource(R.drawable.sendmseeage_photo);
								progressDialog.dismiss();
								if (!sent)
									Toast.makeText(SendMessage2.this, getResources().getString(R.string.send_message_fail), Toast.LENGTH_LONG).show();
								
								// The screen closes whether or not the report was taken; a failure
								// only adds the toast.
								finish();
							}
						});
					}
				}).start();
				
				
			}
		});
		
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			public void onItemClick(AdapterView parent, View view, final int position,
					long id) {
				AlertDialog.Builder dialog = new AlertDialog.Builder(
						SendMessage2.this);

				ImageView imageview = new ImageView(SendMessage2.this);
				// The bitmap is read from the adapter's own list, so position must match the same
				// index in uriArray, which the adapter was built from in the same order.
				imageview.setImageBitmap(((ImageAdapter) (gallery.getAdapter())).list.get(position));
				dialog.setView(imageview);
				
				dialog.setPositiveButton(getResources().getString(R.string.send_message_Back),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								
							}
						});

				dialog.setNegativeButton(getResources().getString(R.string.send_message_delect),
						new DialogInterface.OnClickListener() {

							public void onClick(DialogInterface dialog,
									int which) {
								
								// Deleting rebuilds the whole adapter from uriArray, the same way
								// onActivityResult does, so the gallery and the list stay aligned.
								uriArray.remove(position);
								
								String[] uriarr=new String[uriArray.size()];
								for (int i=0;i<uriArray.size();i++){
									uriarr[i]=uriArray.get(i).toString().replace("file://", "");
								}

								ImageAdapter imgAdapter = new ImageAdapter(
										SendMessage2.this);
								
								imgAdapter.setHeight(200);
								imgAdapter.setWidth(200);

								imgAdapter
										.setLayoutParams(new Gallery.LayoutParams(
												imgAdapter.getWidth(), imgAdapter.getHeight()));

								imgAdapter.setURI(uriarr);

								gallery.setAdapter(imgAdapter);
								
							}
						});
				
				dialog.show();
			}
		});
		
		checkBox_gps.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// Without a fix there are no real coordinates to send, so the box is forced back
				// off.
				if (nowlocation==null){
					Toast.makeText(SendMessage2.this, getResources().getString(R.string.openGPS2), Toast.LENGTH_LONG).show();
					checkBox_gps.setChecked(false);
				}
			}
		});
		
		checkBox_mail.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton button, boolean check) {
				if(check){
					// The dialog cannot be cancelled, so it ends only through one of its two
					// buttons: the Back-labelled one unchecks the box, and the OK-labelled one
					// keeps it checked only if the text passes the e-mail check.
					final AlertDialog.Builder alertDialog = new AlertDialog.Builder(SendMessage2.this);

					final EditText edittext = new EditText(SendMessage2.this);
					
					edittext.setHint(getResources().getString(R.string.send_message_mail_hint));
					edittext.setInputType(112);

					alertDialog.setPositiveButton(getResources().getString(R.string.Back),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									 checkBox_mail.setChecked(false); 
								}
							});
					
					alertDialog.setNegativeButton(getResources().getString(R.string.bus_select_ok),
							new DialogInterface.OnClickListener() {

								public void onClick(DialogInterface dialog, int which) {
									// Linkify.addLinks returns true only when it finds at least
									// one e-mail address in the text, which is used here as the
									// validity test.
									if (!Linkify.addLinks(edittext.getText(), Linkify.EMAIL_ADDRESSES)) {
										Toast.makeText(SendMessage2.this,
												getResources().getString(R.string.send_message_mail_error),
												Toast.LENGTH_SHORT).show();
										 checkBox_mail.setChecked(false); 
									}else{
										// The address is kept even if the box is later unchecked,
										// but sendData only includes it while the box is checked.
										mail=edittext.getText().toString();
									}
								}
							});
					
					alertDialog.setCancelable(false);
					
					alertDialog.setView(edittext);
					alertDialog.show();
				}
			}
		});
		
	}
	
	
	@Override
	public void onBackPressed() {
		// While the grid is hidden, back shows the grid again instead of leaving; back from the
		// grid itself leaves the screen.
		if (relativeLayout_class.getVisibility()==View.GONE){
			if (Double.parseDouble("4.1")>4){
				relativeLayout_class.setVisibility(View.VISIBLE);
			}
			else{
				super.onBackPressed();
			}
		}
		else{
			super.onBackPressed();
		}
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
	}

	@Override
	protected void onDestroy() {
		if (mgr != null) {
			// Removes every registration made in GetPosition, including those for each provider
			// tried in its fallback loop, because the activity itself is the listener.
			mgr.removeUpdates(this);
		}
		super.onDestroy();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (resultCode == RESULT_OK) {

				ContentResolver cr = this.getContentResolver();
		        // A picked gallery item comes back as a content Uri; the MediaStore DATA column
		        // gives its file path. Nothing is added when there is no cursor, no such column or
		        // no row.
		        Cursor cursor = cr.query(data.getData(), null, null, null, null);
		        int col = cursor != null ? cursor.getColumnIndex(MediaStore.Images.Media.DATA) : -1;
		        String path = (col >= 0 && cursor.moveToFirst()) ? cursor.getString(col) : null;
		        if (cursor != null) cursor.close();
		        if (path != null) {
		        uri = path;
		        uriArray.add(Uri.parse(uri));
		        Log.v("", uri);
		        
		        Toast.makeText(SendMessage2.this,
						getResources().getString(R.string.send_message_photo), Toast.LENGTH_SHORT).show();
		        button_photo.setImageResource(R.drawable.sendmseeage_photo_off);
		        }
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				if(CameraUri!=null){
					uri = CameraUri.toString();
					uriArray.add(Uri.parse(uri));
					
					Log.v("", uri);
					
					Toast.makeText(SendMessage2.this,
							getResources().getString(R.string.send_message_camera), Toast.LENGTH_SHORT).show();
					button_photo.setImageResource(R.drawable.sendmseeage_photo_off);
				}

			}
			break;
		default:
			break;
		}
		
		String[] uriarr=new String[uriArray.size()];
		for (int i=0;i<uriArray.size();i++){
			uriarr[i]=uriArray.get(i).toString().replace("file://", "");
		}
		
		ImageAdapter imgAdapter = new ImageAdapter(SendMessage2.this);
		
		imgAdapter.setHeight(200);
		imgAdapter.setWidth(200);

		imgAdapter
				.setLayoutParams(new Gallery.LayoutParams(
						imgAdapter.getWidth(), imgAdapter.getHeight()));

		imgAdapter.setURI(uriarr);

		gallery.setAdapter(imgAdapter);
		
		super.onActivityResult(requestCode, resultCode, data);
	}

	private void getPhoto()
	{
		// Three images at most; a fourth request only shows a toast.
		if(uriArray.size()>=3){
			Toast.makeText(this,
					getResources().getString(R.string.send_message_filemax), Toast.LENGTH_LONG).show();
			return;
		}
		
		Intent intent = new Intent();   
        intent.setType("image/*");   
        intent.setAction(Intent.ACTION_GET_CONTENT);   
        startActivityForResult(intent, 1); 

	}
	
	private void getCamera()
	{
		if(uriArray.size()>=3){
			Toast.makeText(this,
					getResources().getString(R.string.send_message_filemax), Toast.LENGTH_LONG).show();
			return;
		}
		
		Intent intent = new Intent();  
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);  
        SimpleDateFormat sdfDateFormat = new SimpleDateFormat("yyyyMMddhhss");
        String strFileName = "";
        Date now = new Date();
        strFileName = sdfDateFormat.format(now);
        
        // The photo goes into a TaipeiTranWell folder on external storage, which is created when
        // it does not exist yet.
        String path = Environment.getExternalStorageDirectory().getAbsolutePath();
        path = path + "/TaipeiTranWell";
        File fileDir = new File(path);
        if (fileDir != null && fileDir.exists() != true) {
                fileDir.mkdirs();
        }
        // EXTRA_OUTPUT tells the camera app where to write the full image, and the same path is
        // stored in CameraUri for onActivityResult.
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(path,
                        strFileName+".jpg")));
        intent.putExtra("android.intent.extra.screenOrientation", false);      
        CameraUri=Uri.parse(path+"/"+strFileName+".jpg");
        startActivityForResult(intent, 2);               

	}
	
	private void sendMail(){
		Toast.makeText(this, getResources().getString(R.string.send_message_sendmail), Toast.LENGTH_SHORT).show();
		
		String text,cls,question;
		
		text=editview_text.getText().toString();
		cls = classItem[classSelect];
		question = questionItem[questionSelsct];
		
		Log.v("",  cls + " , " + question);
		Log.v("", text);
		
		Intent sendIntent = new Intent(Intent.ACTION_SEND);   
				
		  
	    sendIntent.setClassName("com.google.android.gm",  
	                            "com.google.android.gm.ComposeActivityGmail");  
	    sendIntent.putExtra(Intent.EXTRA_EMAIL, new String[] { "feedback@report.example" });  
	    sendIntent.putExtra(Intent.EXTRA_SUBJECT, "臺北好行-錯誤回報");  
	    sendIntent.putExtra(Intent.EXTRA_TEXT, cls + " , " + question + "\n" + text);  
	    
	    if (uri!=null)
	    {
	    	sendIntent.setType("jpeg/image");
	    	sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("file://"+uri));
	    }
	    else{
	    	sendIntent.setType("plain/text");
	    }
	    
	  
	    startActivity(sendIntent); 
	    
	    finish();
	}

	
	private boolean sendData(){
		
		Http http=new Http();
		
		// The form fields are URL-encoded, and the phone field carries the platform and release,
		// for example android,4.1 on such a device.
		String url=HttpGetURL._ReportQuestion;
		String RequestMethod="POST";
		String Content="type=text&phone="+"android,"+Build.VERSION.RELEASE+"&class="+encode(classItem[classSelect])+"&kind="+encode(questionItem[questionSelsct])+"&content="+encode(editview_text.getText().toString());
		
		if (checkBox_gps.isChecked()){
			Content=Content+"&x="+px+"&y="+py;
		}
		
		if (checkBox_mail.isChecked()){
			Content=Content+"&mail="+encode(mail.trim());
		}
		
		// The reply body is used as the report id for each image upload below.
		String r=http.getData(url, Content, RequestMethod);
		
		Log.v("", "r = "+r);
		// No reply, or "err", means the report was not taken: no id to upload the images against.
		if (r.length()==0 || "err".equals(r))
			return false;
		
		
		// uriArray is drained from the front, so it is empty after a report that was taken. An
		// image whose bitmap comes back null is dropped without being uploaded.
		while(uriArray.size()>0){
			
			String uri=uriArray.get(0).toString();
			// Each image is decoded into a bitmap, saved as a file under the pic folder with the
			// same file name, and that file is uploaded to the report URL with type=file and the
			// id from the first reply.
			Bitmap bitmap=http.getFileOfBitmap(uri, 400, getResources().getDisplayMetrics().density);
			
			if (bitmap!=null){
			Log.v("", "upload "+uri);
			
			String[] s=uri.split("/");
			uri=http.ImageSave(bitmap, "/sdcard/TaipeiTranWell/pic/", s[s.length-1]);
			Log.v("", "upload "+uri);
			
			s=uri.split("/");
			http.uploadFile(url+"?type=file&id="+r, uri,s[s.length-1]);
			
			// The bitmap is freed right after its upload so that no more than one decoded image is
			// held at a time.
			bitmap.recycle();
			}
			
			uriArray.remove(0);
			
		}
		return true;
	}
	
	/**
	 * UTF-8 is always supported on the platform, so the fallback to the raw string does not happen
	 * in practice; a space becomes "+" and each non-ASCII character becomes a series of %XX bytes.
	 */
	private static String encode(String s) {
		try {
			return URLEncoder.encode(s, "UTF-8");
		} catch (UnsupportedEncodingException e) {
			return s;
		}
	}
	
	// Entries of a class are separated by "_,"; fields by "_;": name, type, then hints.
	private String[] getQuestionItem(int index,int type) {
		
		ArrayList<String> list=new ArrayList<String>();
		String[] arr=null,tmp=null;
		
		// When index is past the last class, arr stays null and null is returned.
		if(index<questionItemTmp.length){
			
			// Type 0 returns every question name. Otherwise only entries whose second field equals
			// the type are returned; for "Late_;1_;Route_;Stop_;_," type 0 or 1 gives [Late], and
			// type 2 gives an empty array.
			if(type==0){
			
			arr = questionItemTmp[index].split("\\_,");
			for (int i=0;i<arr.length;i++){
				tmp=arr[i].split("\\_\\;");
				
				list.add(tmp[0]);
			}
			
			}
			else{
				arr = questionItemTmp[index].split("\\_,");
				for (int i=0;i<arr.length;i++){
					tmp=arr[i].split("\\_\\;");
					
					if (tmp[1].equals(String.valueOf(type))){
						list.add(tmp[0]);
					}
				}
			}
			
			arr=list.toArray(new String[list.size()]);
		}
		
		return arr;
	}
	
	
	private void getQuestionEdit(){
		
		// The selected name is looked up in the full list, because questionSelsct may index a
		// filtered list. When the name is not found, the first entry is used.
		String[] arr=getQuestionItem(classSelect,0);
		int index=0;
		for (int i=0;i<arr.length;i++){
			if (arr[i].equals(questionItem[questionSelsct])){
				index=i;break;
			}
		}
		
		String string=questionItemTmp[classSelect].split("\\_,")[index];
		
		Log.v("", string);
		
		String[] tmp=string.split("\\_;");
		
		// Fields after the name and the type are hints, so "Late_;1_;Route_;Stop" gives two
		// EditTexts, hinted Route and Stop.
		editText_qitem=new EditText[tmp.length-2];
		
		linearlayout_qsubitem.removeAllViews();

		String s="";
		
		for (int i=0;i<editText_qitem.length;i++){
			editText_qitem[i]=new EditText(this);
			editText_qitem[i].setHint(tmp[i+2]);
			editText_qitem[i].setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.NormalTextSize));
			linearlayout_qsubitem.addView(editText_qitem[i]);
			
			s+=tmp[i+2]+":\n";
		}
		
		// The main text is prefilled with one labelled line per hint, "Route:\nStop:\n" in the
		// example above.
		editview_text.setText(s);
	}
	
	private void getItem(){
		
		final ProgressDialog progressDialog = new ProgressDialog(
				this);
		progressDialog.setMessage(getResources().getString(R.string.Loading));
		progressDialog.setCancelable(false);
		progressDialog.show();
		
		if (handler == null) {
			handler = new Handler();
		}

		new Thread(new Runnable() {
			@Override
			public void run() {
				Http http = new Http();
				String url = HttpGetURL._ReportQuestionItem;
				String RequestMethod = "GET";
				String Content = "Content=all&no=1";
				
				String r=http.getData(url, Content, RequestMethod);
				Log.v("", "r = "+r);
				
				// The reply is split into records on "_;|". In each record, the first "_;" field
				// is "class_,question" and the rest are the type and hints: the record
				// "Bus_,Late_;1_;Route" gives class Bus and entry "Late_;1_;Route_;_,".
				String[] line=r.split("\\_\\;\\|"),tmp;
				
				String cname,sname;
				ArrayList<String> arrClass=new ArrayList<String>();
				ArrayList<String> arrQuestion=new ArrayList<String>();
				String qString="";
				
				// group the question lines by class name
				for (int i=0;i<line.length;i++){
					tmp=line[i].split("\\_\\;");
					cname=tmp[0].split("\\_,")[0];
					sname=tmp[0].split("\\_,")[1];
					
					// A linear search keeps classes in first-seen order and reuses the index of a
					// known class, so arrClass and arrQuestion stay parallel.
					int index = -1;
					for (int j=0;j<arrClass.size();j++){
						if (arrClass.get(j).toString().equals(cname)){
							index=j;
							break;
						}
					}
					
					if (index==-1){
						arrClass.add(cname);
						index=arrClass.size()-1;
					}
					
					qString="";
					if (index<arrQuestion.size()){
						if (arrQuestion.get(index)!=null)
							qString=arrQuestion.get(index).toString();
					}
					
					// Fields are re-joined with "_;" and the entry is closed with "_,", the
					// separators that getQuestionItem and getQuestionEdit split on.
					qString+=sname+"_;";
					
					for (int j=1;j<tmp.length;j++){
						qString+=tmp[j]+"_;";	
					}
					
					qString+="_,";
					
					if (index<arrQuestion.size()){
						arrQuestion.set(index, qString);
					}
					else{
						arrQuestion.add(index, qString);
					}
					
				}
				
				classItem=new String[arrClass.size()];
				questionItemTmp=new String[arrQuestion.size()];
				
				for (int i=0;i<arrClass.size();i++){
					classItem[i]=arrClass.get(i).toString();
				}
				
				for (int i=0;i<arrQuestion.size();i++){
					questionItemTmp[i]=arrQuestion.get(i).toString();
				}
				
				if (classItem!=null){
					// Only classes after the first nine go into classItemOther, since the nine
					// grid buttons cover the rest; with nine or fewer classes it stays null.
					if (classItem.length>9){
						classItemOther=new String[classItem.length-9];
						for (int i=9;i<classItem.length;i++){
							classItemOther[i-9]=classItem[i];
						}
					}
				}
				
				
				handler.post(new Runnable() {
					
					@Override
					public void run() {
						// The first class and its full question list are shown by default, once
						// both arrays exist.
						questionItem=getQuestionItem(classSelect,0);
						button_class.setText(classItem[classSelect]);
						button_question.setText(questionItem[questionSelsct]);
						
						progressDialog.dismiss();
					}
				});
				
				
			}
		}).start();
				
	}
	
	private void GetPosition() {

		mgr = (LocationManager) getSystemService(LOCATION_SERVICE);
		
		Criteria criteria = new Criteria();
		criteria.setAccuracy(Criteria.ACCURACY_FINE);
		criteria.setAltitudeRequired(false);
		criteria.setBearingRequired(false);
		criteria.setCostAllowed(true);
		criteria.setPowerRequirement(Criteria.POWER_LOW);
		
		// The criteria ask for a fine, low-power provider, with altitude and bearing not required;
		// the true argument limits the choice to enabled providers.
		best = mgr.getBestProvider(criteria, true);
		
		Location lastlocation = null;
		if (mgr.isProviderEnabled(LocationManager.GPS_PROVIDER)
				|| mgr.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
		
			best = mgr.getBestProvider(criteria, true);
			// Updates are requested every 60 s or after 1 m of movement, and a last known fix from
			// this provider is used only if it is at most 120000 ms, two minutes, old.
			mgr.requestLocationUpdates(best, 60000, 1, this);
			if (mgr.getLastKnownLocation(best) != null
					&& Calendar.getInstance().getTimeInMillis() - mgr.getLastKnownLocation(best).getTime() <= 120000)
				lastlocation = mgr.getLastKnownLocation(best);
	
			List<String> providers = mgr.getAllProviders();
	
			int pcount = providers.size();
	
			// Without a recent fix, each provider is registered in turn until one reports any last
			// known location, with no age check. That provider becomes best.
			for (int pint = 0; lastlocation == null && pint < pcount; pint++) {
				mgr.requestLocationUpdates(providers.get(pint), 60000, 1, this);
	
				if (mgr.getLastKnownLocation(providers.get(pint)) != null) {
					lastlocation = mgr.getLastKnownLocation(providers.get(pint));
					best = providers.get(pint);
				}
			}
			
			// With no fix at all, nowlocation stays null, which keeps the GPS box from being
			// checked, and px and py keep their defaults.
			if (lastlocation!=null){
				nowlocation=lastlocation;
				
				px = isGPSX(nowlocation.getLongitude());
				py = isGPSY(nowlocation.getLatitude());
				
			}
	
		}
	
	}
	
	
	@Override
	public void onLocationChanged(Location location) {
		if (location!=null){
			
			// Each new fix replaces the coordinates that sendData would send, converted through
			// the inherited isGPSX and isGPSY.
			nowlocation=location;
			
			px = isGPSX(nowlocation.getLongitude());
			py = isGPSY(nowlocation.getLatitude());
		}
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
