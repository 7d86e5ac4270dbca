/*
 * Shows the route points of one saved route group as a vertical list. onCreate reads the
 * RouteGroup from the launching intent and loads every route info row through the SQLite helper.
 * It then inflates the layout, wires the back button, and builds a ResultListAdapter from both
 * data sets. The order matters: findView must run before setEvent and the RecyclerView setup,
 * because it sets the content view and resolves the views they use.
 */
package tms.tw.governmentcase.taipeitranwell.transfer;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell._GetSqlite;
import tms.tw.governmentcase.taipeitranwell.transfer.adapter.ResultListAdapter;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.RouteGroup;

public class PocketTravelDetailActivity extends Activity {

    private Activity activity;
    private ImageView backBtn;
    private TextView editBtn;
    private RecyclerView listView;

    private RouteGroup pocketTravelDetail;

    private ProgressDialog loadingPage;

    private ResultListAdapter adapter;

    private ArrayList<HashMap<Integer, Object>> routeInfoArray = new ArrayList<HashMap<Integer, Object>>();
    private _GetSqlite sqlUtil;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        // The launching intent must carry a Serializable RouteGroup under this key, because
        // getExtras() and the cast run without a check.
        pocketTravelDetail = (RouteGroup) getIntent().getExtras().getSerializable("pocketTravelDetail");

        sqlUtil = new _GetSqlite(this);
        // The result replaces the empty list from the field initializer and is handed to the
        // adapter together with the route points.
        routeInfoArray = sqlUtil.Get_AllRouteInfo();

        findView();
        setEvent();

        adapter = new ResultListAdapter(activity, pocketTravelDetail.getRoutePoints(), routeInfoArray, true);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setAdapter(adapter);
    }

    private void findView() {
        // setContentView is called here, so backBtn and listView can only be looked up after this
        // line.
        setContentView(R.layout.activity_pocket_travel_detail);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        listView = (RecyclerView) findViewById(R.id.listView);
    }

    private void setEvent() {
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing the activity is the back button's only action.
                finish();
            }
        });
    }
}
