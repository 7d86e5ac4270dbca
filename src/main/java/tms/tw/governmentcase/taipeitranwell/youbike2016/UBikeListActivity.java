/*
 * Screen built on MainActivity3 that logs and reports its visit, then inflates a list layout into
 * the ContentLayout container of its own layout. It also creates the Volley queue shared through
 * ConnUtil when none exists yet.
 */
package tms.tw.governmentcase.taipeitranwell.youbike2016;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.RelativeLayout;

import com.android.volley.toolbox.Volley;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.ConnUtil;
import tms.tw.governmentcase.taipeitranwell.MainActivity3;
import tms.tw.governmentcase.taipeitranwell.R;

public class UBikeListActivity extends MainActivity3 {
    private String TAG = getClass().getSimpleName();

    private List<AsyncTask> asyncControlList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before createWidget, which looks up ContentLayout in this
        // layout and would get null otherwise.
        setContentView(R.layout.mlayout02);

        WriteActivityLog (this, "YouBike");

        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        asyncControlList = new ArrayList<>();

        sendGoogleAnalytics("微笑單車_地圖");

        getNowLocation();
        initMenu(4);
        setMenuEvent();
        createWidget();
        setEvents();

        // The queue is created only once and kept in a static field, so later screens reuse it.
        if (ConnUtil.mQueue == null) ConnUtil.mQueue = Volley.newRequestQueue(this);

    }

    private void createWidget() {
        //取得畫面元件
        RelativeLayout ContentLayout = (RelativeLayout) findViewById(R.id.ContentLayout);

        //顯示《單車列表 》的元件UI
        RelativeLayout ListLayout = (RelativeLayout) View.inflate(this, R.layout.ctl_listview_ubike, null);
        // ListLayout was inflated with no parent, so the layout params passed here are the ones it
        // gets.
        ContentLayout.addView(ListLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)); //內容區的畫面

    }


    private void setEvents() {
    }

}
