/*
 * Shows the detail screen for one blueway entry as a single-selection expanding list, and keeps
 * its water height and picture current while the screen is visible. onCreate reads the id and name
 * from the intent extras, then loads a record map and a flight message from the local database
 * through _GetSqlite. The adapter's Select field decides which row is open and which map keys fill
 * that row's panel. While the activity is resumed, a self-rescheduling runnable calls SetEvent
 * once a minute. SetEvent fetches the water height on a worker thread and starts an AsyncTask that
 * downloads the picture, and both call UpDate to redraw the list.
 */
package tms.tw.governmentcase.taipeitranwell;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.Volley;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.transfer.util.JsonParserUtil;
import tms.tw.governmentcase.taipeitranwell.utils.ActivityCollector;
import tms.tw.model.GlobalApplication;
import tms.tw.model.HttpGetURL;
import tms.tw.model.ProgressBarUtil;
import tms.tw.model.TouchView;

public class Info_Blueway_Content extends MainActivity
{
    private String BluewayName, BluewayId;
    /**
     * The initial empty map is replaced in onCreate by the database result; the adapter reads keys
     * 1 to 8 from it, and the download task reads key 6 as the picture URL.
     */
    private HashMap<Integer, Object> Blueway_oneInfo = new HashMap<Integer, Object>();
    /**
     * Row titles; their count is the list's row count, while getView only fills a panel for Select
     * values 0 through 6.
     */
    private String[] BluewayItemArray;
    private Bitmap BgBitmap, BluewayImgBitmap;

    private RelativeLayout btnSlideBackBtn, loadingLayout;
    private _GetSqlite _getSqlite;
    private ListView ListLv;
    private ImageView leftBtnIV;
    private BluewayAdapter bluewayAdapter;
    private ImageView TitleImg;
    private Bitmap TopImgBitmap;

   
    private ProgressBar mProgressBar;
 	private TextView mProgressPercent;
 	private ProgressBarUtil pbUtil;
     
    private String  Flight_Message;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        ActivityCollector.addActivity(this, Info_Blueway_Content.class);
        setContentView(R.layout.mlayout01);
        WriteActivityLog(this, "River Cruise");
        BluewayItemArray = getResources().getStringArray(R.array.BluewayItemArray);

        Bundle b = getIntent().getExtras();
        BluewayId = b.getString("BluewayId");
        BluewayName = b.getString("BluewayName");
        sendGoogleAnalytics( "藍色公路_詳細資訊_" +BluewayName);
        bluewayAdapter = new BluewayAdapter(this);


        _getSqlite = new _GetSqlite(Info_Blueway_Content.this);
        // Both lookups are keyed by the id from the extras and run before CreateWidget attaches
        // the adapter, so the first getView already has data.
        Blueway_oneInfo = _getSqlite.Get_AllBluewayData(BluewayId);
        Flight_Message=_getSqlite.Get_Blueway_Flight(BluewayId);

        CreateWidget();

        // ConnUtil.mQueue is reached through the class name, so it is a static field; one Volley
        // queue is created lazily and then reused.
        if(ConnUtil.mQueue == null)
        	ConnUtil.mQueue  = Volley.newRequestQueue(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // A zero delay runs SetEvent at once on every resume, and the runnable then reschedules
        // itself.
        mHandler.postDelayed(mRunnable, 0);
    }
    @Override
    protected void onPause() {
        super.onPause();
        // Removing the pending runnable stops the minute loop while the screen is not visible.
        mHandler.removeCallbacks(mRunnable);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Consuming the back key and returning true sends it through back(), so the slide-out
        // animation plays instead of the default exit.
        if (keyCode == KeyEvent.KEYCODE_BACK)
        {
            back();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void back()
    {
        finish();
        // Called after finish() so the given animations apply to this closing transition.
        overridePendingTransition(R.animator.push_right_in, R.animator.push_right_out);
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        BgBitmap.recycle();
        // The picture bitmap is null until a download succeeds or when the record has no URL,
        // hence the check.
        if (BluewayImgBitmap != null)
        {
            BluewayImgBitmap.recycle();
        }
    }

    private void CreateWidget()
    {
         LinearLayout Top = (LinearLayout) View.inflate(this, R.layout.top_title4, null);
         ((RelativeLayout) findViewById(R.id.TopLayout01)).addView(Top, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, TopHeight));
         if(!isDirection()){
        	 
         }


        RelativeLayout ListLvLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_listview, null);
        ((RelativeLayout) findViewById(R.id.ContentLayout)).addView(ListLvLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ListLv = (ListView) findViewById(R.id.ListLv);
        // The adapter is both the data source and the click listener, so the selected row is kept
        // in one place.
        ListLv.setAdapter(bluewayAdapter);
        ListLv.setOnItemClickListener(bluewayAdapter);


        BgBitmap = GetBitmap(R.drawable.appbg);
        ((ImageView) findViewById(R.id.BgImg)).setImageBitmap(BgBitmap);
        ((TextView) findViewById(R.id.TitleTv)).setText(BluewayName);

        mProgressBar = (ProgressBar)findViewById(R.id.mProgressBar2);
		mProgressPercent = (TextView)findViewById(R.id.mProgressPercent2);
		loadingLayout = (RelativeLayout)findViewById(R.id.LoadingLayout);
		// pbUtil drives the bar, the percent text and the loading layout together.
		pbUtil = new ProgressBarUtil(mProgressBar, mProgressPercent, loadingLayout);

        AddMenuBtns(0);
        
        btnSlideBackBtn = (RelativeLayout)findViewById(R.id.btnSlideBackBtn);
        btnSlideBackBtn.setVisibility(View.VISIBLE);
        btnSlideBackBtn.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// Closes without the slide animation that the back key uses.
				finish();				
			}
        	
        });
    }

    private Handler mHandler = new Handler();
    
    /**
     * Makes the loading overlay show only on the first SetEvent call after creation.
     */
    private boolean isFirstUpdate = true;
    
    // Refreshes the water height and image every minute
    Runnable mRunnable = new Runnable() {
    public void run() {
    	    SetEvent();
            // Runs again 1000 * 60 = 60000 ms after each call.
            mHandler.postDelayed(this, 1000 * 60);
        }
    };

    private void SetEvent()
    {
    	if(isFirstUpdate){
    		pbUtil.visible();
			pbUtil.count(50, 20); //每次加數, 每次sleep秒數
    	}
    	
    	// The HTTP call runs off the main thread, and its result is handed back with runOnUiThread
    	// because WaterHeightRequestFinish touches the adapter.
    	new Thread(){
			@Override
			public void run() {				
				// The URL template from HttpGetURL is formatted with BluewayId.
				final String url = String.format(HttpGetURL.GetUrl_Blueway_WaterHeight(), BluewayId);
				final String resultJson = JsonParserUtil.getHttpsJsonStringNew(url);
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
		                WaterHeightRequestFinish(resultJson);
					}				
				});				
			}			
		}.start();
        
        // A new task is started each minute, so the picture is downloaded again every cycle.
        DownloadImgTask task = new DownloadImgTask(this);
        task.execute();
   
        // The thread and task above are asynchronous, so the overlay is hidden right after they
        // start, not when they finish.
        if(isFirstUpdate)
        {
        	pbUtil.invisible();
            isFirstUpdate = false;
        }        
    }
   
    private String Water_Height = "";
    private void WaterHeightRequestFinish(String s)
    {
        // The response is split on ",_" and the second field is the height; for example "x,_3.2"
        // gives ["x", "3.2"] and Water_Height "3.2". A response without a second field clears it.
        String[] Rows = s.split(",_");
        if (Rows != null && Rows.length > 1)
        {
            Water_Height = Rows[1];
        }
        else
        {
            Water_Height = "";
        }
        // Redraws only for a non-empty height; otherwise the height row keeps showing the loading
        // text.
        if (Water_Height.compareTo("") != 0)
        {
            bluewayAdapter.UpDate();
        }
    }

    private class BluewayAdapter extends BaseAdapter implements AdapterView.OnItemClickListener
    {
        Context ctx;
        /**
         * Index of the open row; starting at 0 makes the first row open on entry.
         */
        int Select = 0;

        public BluewayAdapter(Context ctx)
        {
            this.ctx = ctx;
        }

        @Override
        public int getCount()
        {
            return BluewayItemArray.length;
        }

        @Override
        public Object getItem(int arg0)
        {
            return BluewayItemArray[arg0];
        }

        @Override
        public long getItemId(int arg0)
        {
            return arg0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent)
        {
            View baselayout;
            // Recycled rows are reused, which is why each branch below resets every content view
            // it does not fill.
            if (convertView == null)
                baselayout = View.inflate(ctx, R.layout.item_blueway_content, null);
            else
                baselayout = convertView;

            TextView ListTitleTv = (TextView) baselayout.findViewById(R.id.ListTitleTv);
            TextView ListContentTv = (TextView) baselayout.findViewById(R.id.ListContentTv);
            TextView ListHtmlTv = (TextView) baselayout.findViewById(R.id.ListHtmlTv);
            ImageView ListContentImg = (ImageView) baselayout.findViewById(R.id.ListContentImg);
            RelativeLayout ListContentLayout = (RelativeLayout) baselayout.findViewById(R.id.ListContentLayout);

            // Every row computes the panel for the selected row, but only the row whose position
            // equals Select shows it.
            ListTitleTv.setText(BluewayItemArray[position]);

            if (Select == 0)
            {
                ListHtmlTv.setText("");

                // Joins keys 1 and 2 with a comma; Java string concatenation prints "null" for a
                // missing key.
                ListContentTv.setText(Blueway_oneInfo.get(1) + "," + Blueway_oneInfo.get(2));
                ListContentImg.setImageBitmap(null);

            }
            else if (Select == 1)
            {
                ListHtmlTv.setText("");
                // Shows the loading text until the download task has a bitmap and calls UpDate.
                if (BluewayImgBitmap != null)
                {
                    ListContentTv.setText("");
                    ListContentImg.setImageBitmap(BluewayImgBitmap);
                }
                else
                {
                    ListContentTv.setText(R.string.Loading);
                    ListContentImg.setImageBitmap(null);
                }
            }
            else if (Select == 2)
            {
            	ListContentTv.setText(Flight_Message);
                ListContentImg.setImageBitmap(null);
                if(Blueway_oneInfo.get(7)!=null&&Blueway_oneInfo.get(8)!=null)
                {
	                String StrUrl=Blueway_oneInfo.get(7).toString();
	               	String HtmlUrl=Blueway_oneInfo.get(8).toString();
	               	// Key 8 becomes the link target and key 7 the visible text; LinkMovementMethod
	               	// makes the rendered link respond to taps.
	               	String Url="<a href="+HtmlUrl+">" + StrUrl + "</a>";
	                ListHtmlTv.setText(Html.fromHtml(Url));
	                ListHtmlTv.setMovementMethod(LinkMovementMethod.getInstance());
                }
                else
                    ListHtmlTv.setText("");

            }
            else if (Select == 3)
            {
                ListHtmlTv.setText("");
                ListContentTv.setText(Blueway_oneInfo.get(4).toString());
                ListContentImg.setImageBitmap(null);
            }
            else if (Select == 4)
            {
                ListHtmlTv.setText("");
                ListContentTv.setText(Blueway_oneInfo.get(3).toString());
                ListContentImg.setImageBitmap(null);
            }
            else if (Select == 5)
            {
                ListHtmlTv.setText("");
                ListContentTv.setText(Blueway_oneInfo.get(5).toString());
                ListContentImg.setImageBitmap(null);
            }
            else if (Select == 6)
            {
                ListHtmlTv.setText("");
                ListContentImg.setImageBitmap(null);
                // The unit string is appended to the fetched value, for example "3.2" plus the
                // meter text.
                if (Water_Height.compareTo("") != 0)
                    ListContentTv.setText(Water_Height + getString(R.string.Meter));
                else
                    ListContentTv.setText(R.string.Loading);
            }

            // Only the selected row gets a black title and a visible panel; all others are white
            // and collapsed.
            if (Select == position)
            {
                ListTitleTv.setTextColor(Color.BLACK);
                ListContentLayout.setVisibility(View.VISIBLE);
            }
            else
            {
                ListTitleTv.setTextColor(Color.WHITE);
                ListContentLayout.setVisibility(View.GONE);
            }
            return baselayout;
        }

        @Override
        public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3)
        {
            // Redraws only when a different row is picked; tapping an already open picture row
            // still opens the zoom dialog.
            if (Select != arg2)
            {
                Select = arg2;
                UpDate();
            }

            if (Select == 1 && BluewayImgBitmap != null)
            {
                TouchView Img = new TouchView(ctx);
                Img.setImageBitmap(BluewayImgBitmap);
                RelativeLayout ImgLayout = new RelativeLayout(ctx);
                // The zoom view spans the screen width and 70% of its height, for example 700 px
                // when vHeight is 1000.
                ImgLayout.addView(Img, new ViewGroup.LayoutParams(vWidth, (int) (vHeight * 0.7)));
                ImgLayout.setGravity(Gravity.CENTER);
                AlertDialog dialog = new AlertDialog.Builder(ctx).create();
                dialog.setCanceledOnTouchOutside(true);
                dialog.setView(ImgLayout);
                dialog.show();
            }

        }

        public void UpDate()
        {
            // Redraws every visible row, since each row reads Select and the shared data fields.
            notifyDataSetChanged();
        }

    }

    /**
     * Downloads the record's picture off the main thread and refreshes the list once it arrives.
     */
    public class DownloadImgTask extends AsyncTask<Void, Void, Void>
    {
        Context ctx;
        ProgressDialog mDialog;

        public DownloadImgTask(Context ctx)
        {
            this.ctx = ctx;
        }

        @Override
        protected Void doInBackground(Void... arg0)
        {
            if (Blueway_oneInfo != null)
            {
                // Skips the download when the record has no key 6 URL, leaving any earlier bitmap
                // in place.
                if (Blueway_oneInfo.get(6) != null)
                    BluewayImgBitmap = GetBitmapURL(Blueway_oneInfo.get(6).toString());
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result)
        {
            super.onPostExecute(result);
            // onPostExecute runs on the main thread, so redrawing here is allowed; a failed
            // download causes no redraw.
            if (BluewayImgBitmap != null)
                bluewayAdapter.UpDate();
        }
    }


    protected void sendGoogleAnalytics(String activityName)
	{
		// Sends a screen-view hit under the given name to the app tracker held by
		// GlobalApplication.
		Tracker t = ((GlobalApplication) getApplication()).getTracker(GlobalApplication.TrackerName.APP_TRACKER);
		t.setScreenName(activityName);
		t.send(new HitBuilders.AppViewBuilder().build());
	}
}
