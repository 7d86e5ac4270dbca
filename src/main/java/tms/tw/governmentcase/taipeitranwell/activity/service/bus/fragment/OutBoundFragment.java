/*
 * Mirror of the inbound fragment for the opposite direction: a list of stops, and on a tap a
 * dialog whose buttons open favorite, nearby-bus, get-on-reminder and get-off-reminder screens.
 * Route values come from the fragment arguments in onCreateView, and initView builds the adapter
 * over mOutBoundInfo in onViewCreated, so updateData and getAdapter need the view created first.
 * updateData passes this direction's rows to the adapter and copies the other direction's rows
 * into mInboundInfo, which the get-off action needs for its inbound plate list.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draranix.base.base.BaseFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FavoriteCategoryActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.GetOffReminderActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.GetOnReminderActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.NearBusListActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.InoutBoundAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;

public class OutBoundFragment extends BaseFragment implements InoutBoundAdapter.RecyclerViewClickListener {

    /**
     * Bound from R.id.outbound_info; scrollToPostion checks it for null because it is unset before
     * binding.
     */
    @BindView(R.id.outbound_info)
    public RecyclerView mRecycleView;
    private InoutBoundAdapter mInoutBoundAdapter;
    private String mRouteId;
    private String mCity;
    private String mStopName;
    private String mStopId;

    private String mDeparture;
    private String mDestination;
    private String mRouteName;

    /**
     * Rows of the opposite direction, replaced as a whole by updateData and read only to collect
     * plates for the get-off reminder.
     */
    List<InOutboundInfo> mInboundInfo = new ArrayList<>();
    /**
     * The list handed to the adapter in initView; the get-off action reads it for plates, the
     * stops from the tapped one onward, and the name-to-id map.
     */
    List<InOutboundInfo> mOutBoundInfo = new ArrayList<>();
    ArrayList<String> mInLicensePlate = new ArrayList<>();
    ArrayList<String> mOutLicensePlate = new ArrayList<>();
    ArrayList<String> mStation = new ArrayList<>();
    HashMap<String, String> mStopStationMapping = new HashMap<>();
    /**
     * Created on the first tap and reused on later taps with a new content view.
     */
    private AlertDialog dialog = null;

    public InoutBoundAdapter getAdapter(){
        return mInoutBoundAdapter;
    }

    /**
     * The first argument is this direction's data, unlike the inbound fragment's order. It throws
     * before initView; addAll copies the entries, so the field does not share the caller's list.
     */
    public void updateData(List<InOutboundInfo> outData, List<InOutboundInfo> inData){
        mInoutBoundAdapter.updateInBoundData(outData);
        mInboundInfo.clear();
        mInboundInfo.addAll(inData);
    }

    public void scrollToPostion(int p){
        if(mRecycleView != null){
            mRecycleView.scrollToPosition(p);
        }
    }

    @Override
    public void doOnCreate() {

    }

    @Override
    public void doOnResume() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_outbound;
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Requires an arguments bundle; any missing key leaves its field null.
        mRouteId = getArguments().getString("routeId");
        mCity = getArguments().getString("city");
        mDeparture = getArguments().getString("departure");
        mDestination = getArguments().getString("destination");
        mRouteName = getArguments().getString("routeName");

        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
    }

    void initView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets this fragment as its click listener and mOutBoundInfo as its backing
        // list.
        mInoutBoundAdapter = new InoutBoundAdapter(getActivity(), this, mOutBoundInfo, "DES");
        mRecycleView.setAdapter(mInoutBoundAdapter);
    }

    /**
     * Walks mOutBoundInfo and keeps the rows whose status equals "1", in order.
     */
    private ArrayList<InOutboundInfo> removeOutBoundRoute(List<InOutboundInfo> list) {

        ArrayList<InOutboundInfo> newList = new ArrayList<>();
        for (int i = 0; i < mOutBoundInfo.size(); i++) {

            if (mOutBoundInfo.get(i).getStatus().equals("1"))
                newList.add(mOutBoundInfo.get(i));
        }

        return newList;
    }


    @Override
    public void onViewClicked(View v, int position, String direction, String stopName, String stopId) {

        // The dialog handlers read these fields when a button is clicked, so the latest tapped
        // stop is used.
        mStopId = stopId;
        mStopName = stopName;
        showDiaLog();
    }

    /**
     * Flattens every row's car numbers in row order, skipping rows with null car info and keeping
     * duplicates.
     */
    private ArrayList<String> getAllLicensePlate(List<InOutboundInfo> list) {

        ArrayList<String> licensePlateList = new ArrayList();

        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getCarInfo() != null) {
                for (int j = 0; j < list.get(i).getCarInfo().size(); j++) {
                    licensePlateList.add(list.get(i).getCarInfo().get(j).getCarNumber());
                }
            }
        }

        return licensePlateList;
    }

    /**
     * Returns the stop names in list order.
     */
    private ArrayList<String> getAllStation(List<InOutboundInfo> list) {

        ArrayList<String> stationList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            stationList.add(list.get(i).getStopName());
        }
        return stationList;
    }

    /**
     * Returns the tapped stop and all later stops; for [S1,S2,S3] and mStopName S2 the result is
     * [S2,S3]. If there is no match the list is empty, and a repeated name starts at its first
     * match.
     */
    private ArrayList<String> getOffStation(List<InOutboundInfo> list) {

        ArrayList<String> stationList = new ArrayList<>();
        boolean currentStop = false;
        for (int i = 0; i < list.size(); i++) {

            if (list.get(i).getStopName().equals(mStopName)) {
                currentStop = true;
            }

            if (currentStop) {
                stationList.add(list.get(i).getStopName());
            }
        }
        return stationList;
    }

    /**
     * Maps stop name to id; a later duplicate name overwrites the earlier id.
     */
    private HashMap<String, String> getStopStationInfo(List<InOutboundInfo> list) {

        HashMap<String, String> StopStationInfo = new HashMap();

        for (int i = 0; i < list.size(); i++) {
            StopStationInfo.put(list.get(i).getStopName(), list.get(i).getStopID());
        }

        return StopStationInfo;
    }

    /**
     * Inflates a fresh view each time so the title and handlers belong to the stop just tapped.
     */
    private void showDiaLog() {

        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.alertdialog_bus_detail_favorite_reminder, null);

        ((TextView) promptsView.findViewById(R.id.title)).setText(mStopName);

        ((TextView) promptsView.findViewById(R.id.alerdialog_detail_add_favorite)).setOnClickListener(v -> {
            // The favorite screen gets the fixed direction "DES" here, and the dialog is dismissed
            // after the activity starts.
            Intent intent = new Intent(getActivity(), FavoriteCategoryActivity.class);
            intent.putExtra("routeId", mRouteId);
            intent.putExtra("direction", "DES");
            intent.putExtra("edit", false);
            intent.putExtra("stopName", mStopName);
            intent.putExtra("stopId", mStopId);
            startActivity(intent);
            dialog.dismiss();
        });

        ((TextView) promptsView.findViewById(R.id.alerdialog_detail_bus_near_bus)).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), NearBusListActivity.class);
            intent.putExtra("stopId", mStopId);
            intent.putExtra("stopName", mStopName);
            startActivity(intent);
        });

        ((TextView) promptsView.findViewById(R.id.alerdialog_bus_getOn_reminder)).setOnClickListener(v -> {
            Intent intent = new Intent(getActivity(), GetOnReminderActivity.class);
            intent.putExtra("routeId", mRouteId);
            intent.putExtra("city", mCity);
            intent.putExtra("stopId", mStopId);
            // This direction sends mDeparture as the get-on reminder's direction.
            intent.putExtra("direction", mDeparture);
            intent.putExtra("routeName", mRouteName);
            intent.putExtra("stopName", mStopName);
            intent.putExtra("editMode", false);
            startActivity(intent);
            dialog.dismiss();
        });

        ((TextView) promptsView.findViewById(R.id.alerdialog_bus_getOff_reminder)).setOnClickListener(v -> {

            // 車牌號碼
            // 站名
            mOutLicensePlate = getAllLicensePlate(mOutBoundInfo);
            // Both plate lists and the stations are built at click time from the current lists.
            mInLicensePlate = getAllLicensePlate(mInboundInfo);
            mStation = getOffStation(mOutBoundInfo);
            mStopStationMapping = getStopStationInfo(mOutBoundInfo);

            Intent intent = new Intent(getActivity(), GetOffReminderActivity.class);
            intent.putExtra("routeId", mRouteId);
            intent.putExtra("city", mCity);
            // Status "1" and direction mDeparture identify this direction to the get-off screen;
            // departure and destination are both passed as well.
            intent.putExtra("status", "1");
            intent.putExtra("direction", mDeparture);
            intent.putExtra("departure", mDeparture);
            intent.putExtra("destination", mDestination);
            intent.putExtra("stopId", mStopId);
            intent.putExtra("routeName", mRouteName);
            intent.putExtra("stopName", mStopName);
            intent.putStringArrayListExtra("inLicensePlate", mInLicensePlate);
            intent.putStringArrayListExtra("outLicensePlate", mOutLicensePlate);
            intent.putStringArrayListExtra("station", mStation);
            intent.putExtra("stopStationMapping", mStopStationMapping);
            startActivity(intent);

            dialog.dismiss();
        });


        if (dialog == null) { // First time: build the dialog
            dialog = new AlertDialog.Builder(getActivity()).create();
            // The dialog is shown before its window content is set, because show() installs the
            // default AlertDialog content, which would overwrite an earlier view.
            dialog.show();
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            window.setContentView(promptsView);
            window.setBackgroundDrawable(null);
        } else {
            dialog.show();
            // Swaps in the newly inflated view so the reused dialog shows the current stop.
            dialog.getWindow().setContentView(promptsView);
        }
    }
}
