/*
 * Lists the user's saved trips, each a RouteGroup read from PocketSharedPreference. When nothing
 * is saved, a single placeholder row shows the no-data string, and isNoDataFlag stops taps on it
 * from opening anything. Tapping a real row opens PocketTravelDetailActivity with that RouteGroup
 * serialized under "pocketTravelDetail". The edit button flips editMode and passes it to the
 * adapter, and back finishes the page. The list is read once, in onCreate.
 */
package tms.tw.governmentcase.taipeitranwell.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.transfer.adapter.PocketTravelListAdapter;
import tms.tw.governmentcase.taipeitranwell.transfer.util.PocketSharedPreference;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.RouteGroup;
import tms.tw.governmentcase.taipeitranwell.transfer.vo.RoutePoint;

public class PocketTravelActivity extends Activity{

    private Activity activity;
    private PocketSharedPreference mPrefsPocket;
    private List<RouteGroup> pocketTravelList;
    //------------------------------------ui----------------------------
    private ImageView backBtn;
    private TextView editBtn;
    private ListView listView;
    //------------------------------------data-------------------------
    private PocketTravelListAdapter adapter;
    /**
     * Passed to the adapter on each toggle; starts false in onCreate.
     */
    private boolean editMode;
    /**
     * True while the list holds only the placeholder row.
     */
    private boolean isNoDataFlag;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = this;
        mPrefsPocket = new PocketSharedPreference();
        editMode = false;
        // findView must come first because setEvent and getPocketTravelList use the views. The
        // edit listener reads adapter only when clicked, so the adapter can be created after
        // setEvent.
        findView();
        setEvent();
        getPocketTravelList();
    }

    private void getPocketTravelList() {
        pocketTravelList = mPrefsPocket.getFavorites(activity);
        // A null or empty result both lead to the placeholder list.
        if (pocketTravelList == null || pocketTravelList.size() <= 0) {
            isNoDataFlag = true;
            pocketTravelList = new ArrayList<RouteGroup>();
            // The placeholder is a group with one RoutePoint whose start name is the no-data text,
            // so the adapter has one row to show.
            RouteGroup routeGroup = new RouteGroup();
            List<RoutePoint> routePointList = new ArrayList<RoutePoint>();
            RoutePoint routePoint = new RoutePoint();
            routePoint.setStartName(getString(R.string.no_data_string));
            routePointList.add(routePoint);
            routeGroup.setRoutePoints(routePointList);
            pocketTravelList.add(routeGroup);
        }else{
        	isNoDataFlag = false;
        }
        adapter = new PocketTravelListAdapter(activity,pocketTravelList);
        listView.setAdapter(adapter);
    }

    private void findView() {
        setContentView(R.layout.activity_pocket_travel);
        backBtn = (ImageView) findViewById(R.id.backBtn);
        editBtn = (TextView) findViewById(R.id.editBtn);
        listView = (ListView) findViewById(R.id.listView);
    }

    private void setEvent() {
    	listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// Taps on the placeholder row are ignored.
				if (pocketTravelList != null && pocketTravelList.size() > 0 && !isNoDataFlag){
					Bundle bundle = new Bundle();
					Intent intent = new Intent(); 
					// The cast needs each RouteGroup to be Serializable at runtime, or it throws
					// ClassCastException.
					bundle.putSerializable("pocketTravelDetail", (Serializable)pocketTravelList.get(i));
					intent.setClass(activity, PocketTravelDetailActivity.class);
					intent.putExtras(bundle);
					startActivity(intent);
				}
			}
		});
    	
        editBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// The label is chosen from the old mode before the flip: leaving view mode shows
            	// "完成", and leaving edit mode shows "編輯".
            	editBtn.setText(editMode ? "編輯" : "完成");
            	if (editMode){
                    editMode = false;
                }else{
                    editMode = true;
                }
            	// The adapter gets the new mode after every toggle.
            	adapter.setEditmode(editMode);
            }
        });
        backBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// Returns to the previous screen with no result.
            	finish();
            }
        });
    }
}
