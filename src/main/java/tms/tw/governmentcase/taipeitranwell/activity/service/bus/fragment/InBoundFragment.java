/*
 * Shows one travel direction of a bus route as a list of stops, and turns a tapped stop into a
 * dialog whose four buttons open favorite, nearby-bus, get-on-reminder and get-off-reminder
 * screens. Route id, city, departure, destination and route name come from the fragment arguments
 * in onCreateView; onDataReceived can later replace the id and city. initView runs in
 * onViewCreated and builds the adapter, so updateData and getAdapter only work once the view
 * exists. updateData passes this direction's rows to the adapter and copies the opposite
 * direction's rows into mOutBoundInfo, because the get-off action sends license plates from both
 * directions.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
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
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.DetailBusInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FavoriteCategoryActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.GetOffReminderActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.GetOnReminderActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.NearBusListActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.InoutBoundAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.InOutboundInfo;

public class InBoundFragment extends BaseFragment implements DetailBusInfoActivity.OnAboutDataReceivedListener, InoutBoundAdapter.RecyclerViewClickListener {


    /**
     * Filled by InBoundFragment_ViewBinding from R.id.inbound_info and set back to null by its
     * unbind, which is why scrollToPostion checks for null.
     */
    @BindView(R.id.inbound_info)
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
     * The list handed to the adapter in initView; the get-off action reads it for plates, the
     * stops from the tapped one onward, and the name-to-id map.
     */
    List<InOutboundInfo> mInboundInfo = new ArrayList<>();
    /**
     * Rows of the opposite direction, replaced as a whole by updateData and read only to collect
     * plates for the get-off reminder.
     */
    List<InOutboundInfo> mOutBoundInfo = new ArrayList<>();
    /**
     * These four fields are rebuilt on every get-off click just before they are put into the
     * intent.
     */
    ArrayList<String> mInLicensePlate = new ArrayList<>();
    ArrayList<String> mOutLicensePlate = new ArrayList<>();
    ArrayList<String> mStation = new ArrayList<>();
    HashMap<String, String> mStopStationMapping = new HashMap<>();
    /**
     * One dialog per fragment, created on the first tap and shown again on later taps with a
     * freshly inflated content view.
     */
    private AlertDialog dialog = null;

    /**
     * Throws if called before initView, since the adapter is still null. addAll copies the entries
     * into the field's own list, so later changes to the caller's list do not reach mOutBoundInfo.
     */
    public void updateData(List<InOutboundInfo> inData, List<InOutboundInfo> outData) {
        mInoutBoundAdapter.updateInBoundData(inData);
        mOutBoundInfo.clear();
        mOutBoundInfo.addAll(outData);
    }

    /**
     * Scrolls only while the view is bound; before binding or after unbind the call does nothing.
     */
    public void scrollToPostion(int p) {
        if (mRecycleView != null) {
            mRecycleView.scrollToPosition(p);
        }
    }

    public InoutBoundAdapter getAdapter() {
        return mInoutBoundAdapter;
    }

    @Override
    public void doOnCreate() {

    }

    @Override
    public void doOnResume() {

    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_inbound;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // getArguments() is null when no bundle was set, so this fragment has to be created with
        // one; a missing key leaves its field null.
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
        // Needs mRecycleView bound, so it runs after super.onViewCreated.
        initView();
    }

    /**
     * Stores the tapped stop before showing the dialog; the button handlers read mStopId and
     * mStopName when they are clicked, so they always act on the latest tapped stop.
     */
    @Override
    public void onViewClicked(View v, int position, String direction, String stopName, String stopId) {
        mStopId = stopId;
        mStopName = stopName;
        showDiaLog();
    }

    void initView() {
        mRecycleView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter gets this fragment as its click listener and mInboundInfo as its backing
        // list.
        mInoutBoundAdapter = new InoutBoundAdapter(getActivity(), this, mInboundInfo, "DES");
        mRecycleView.setAdapter(mInoutBoundAdapter);
    }


    /**
     * Replaces the route id and city taken from the arguments; later dialog actions send these
     * newer values.
     */
    @Override
    public void onDataReceived(String routeid, String city) {

        mRouteId = routeid;
        mCity = city;
        Log.d("devtag", "InBoundFragment mRouteId =====" + mRouteId);
        Log.d("devtag", "InBoundFragment mCity ===== " + mCity);
    }

    /**
     * Walks mInboundInfo and keeps the rows whose status equals "0", in their original order.
     */
    private ArrayList<InOutboundInfo> removeOutBoundRoute(List<InOutboundInfo> list) {

        ArrayList<InOutboundInfo> newList = new ArrayList<>();
        for (int i = 0; i < mInboundInfo.size(); i++) {

            if (mInboundInfo.get(i).getStatus().equals("0"))
                newList.add(mInboundInfo.get(i));
        }

        return newList;
    }

    /**
     * Flattens the car numbers of every row in row order and skips rows whose car info is null;
     * duplicates are kept. Rows [A:[p1,p2], B:null, C:[p3]] give [p1,p2,p3].
     */
    private ArrayList<String> getAllLicensePlate(List<InOutboundInfo> list) {

        ArrayList<String> licensePlateList = new ArrayList();

        for (int i = 0; i < list.size(); i++) {

            list.get(i).getCarInfo();
            if (list.get(i).getCarInfo() != null) {
                for (int j = 0; j < list.get(i).getCarInfo().size(); j++) {
                    licensePlateList.add(list.get(i).getCarInfo().get(j).getCarNumber());
                }
            }
        }
        return licensePlateList;
    }

    /**
     * Returns the stop names in list order, one per row.
     */
    private ArrayList<String> getAllStation(List<InOutboundInfo> list) {

        ArrayList<String> stationList = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {

            stationList.add(list.get(i).getStopName());
        }
        return stationList;
    }

    /**
     * Returns the tapped stop and every stop after it: once the name matches, the flag stays true.
     * For stops [S1,S2,S3,S4] and mStopName S2 the result is [S2,S3,S4]. If the name repeats, the
     * list starts at its first match; if it never matches, the list is empty.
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
     * Maps stop name to stop id; when two rows share a name, the later row's id wins.
     */
    private HashMap<String, String> getStopStationInfo(List<InOutboundInfo> list) {

        HashMap<String, String> StopStationInfo = new HashMap();

        for (int i = 0; i < list.size(); i++) {
            StopStationInfo.put(list.get(i).getStopName(), list.get(i).getStopID());
        }

        return StopStationInfo;
    }

    /**
     * Inflates a new content view on each call so that the title and the four click handlers match
     * the stop just tapped.
     */
    private void showDiaLog() {

        LayoutInflater li = LayoutInflater.from(getActivity());
        View promptsView = li.inflate(R.layout.alertdialog_bus_detail_favorite_reminder, null);

        ((TextView) promptsView.findViewById(R.id.title)).setText(mStopName);

        ((TextView) promptsView.findViewById(R.id.alerdialog_detail_add_favorite)).setOnClickListener(v -> {

            if (!getActivity().isFinishing() || !getActivity().isDestroyed()) {
                dialog.dismiss();
            }
            // Opens the favorite screen with the fixed direction "DEP" and edit set to false.
            Intent intent = new Intent(getActivity(), FavoriteCategoryActivity.class);
            intent.putExtra("routeId", mRouteId);
            intent.putExtra("direction", "DEP");
            intent.putExtra("edit", false);
            intent.putExtra("stopName", mStopName);
            intent.putExtra("stopId", mStopId);
            startActivity(intent);
        });

        ((TextView) promptsView.findViewById(R.id.alerdialog_detail_bus_near_bus)).setOnClickListener(v -> {
            if (!getActivity().isFinishing() || !getActivity().isDestroyed()) {
                dialog.dismiss();
            }
            Intent intent = new Intent(getActivity(), NearBusListActivity.class);
            intent.putExtra("stopId", mStopId);
            intent.putExtra("stopName", mStopName);
            startActivity(intent);
        });

        ((TextView) promptsView.findViewById(R.id.alerdialog_bus_getOn_reminder)).setOnClickListener(v -> {
            if (!getActivity().isFinishing() || !getActivity().isDestroyed()) {
                dialog.dismiss();
            }
            // The get-on reminder receives mDestination as its direction.
            Intent intent = new Intent(getActivity(), GetOnReminderActivity.class);
            intent.putExtra("routeId", mRouteId);
            intent.putExtra("city", mCity);
            intent.putExtra("stopId", mStopId);
            intent.putExtra("direction", mDestination);
            intent.putExtra("routeName", mRouteName);
            intent.putExtra("stopName", mStopName);
            intent.putExtra("editMode", false);
            startActivity(intent);
        });

        ((TextView) promptsView.findViewById(R.id.alerdialog_bus_getOff_reminder)).setOnClickListener(v -> {

            // 車牌號碼
            // 站名
            mInLicensePlate = getAllLicensePlate(mInboundInfo);
            // Plates, stations and the map are computed at click time, so they reflect the last
            // updateData rather than the state when the dialog opened.
            mOutLicensePlate = getAllLicensePlate(mOutBoundInfo);
            mStation = getOffStation(mInboundInfo);
            mStopStationMapping = getStopStationInfo(mInboundInfo);
            if (!getActivity().isFinishing() || !getActivity().isDestroyed()) {
                dialog.dismiss();
            }
            Intent intent = new Intent(getActivity(), GetOffReminderActivity.class);
            intent.putExtra("routeId", mRouteId);
            intent.putExtra("city", mCity);
            // This direction sends status "0", and mDestination as both direction and destination.
            intent.putExtra("status", "0");
            intent.putExtra("direction", mDestination);
            intent.putExtra("departure", mDeparture);
            intent.putExtra("destination", mDestination);
            intent.putExtra("stopId", mStopId);
            intent.putExtra("routeName", mRouteName);
            intent.putExtra("stopName", mStopName);
            intent.putStringArrayListExtra("inLicensePlate", mInLicensePlate);
            intent.putStringArrayListExtra("outLicensePlate", mOutLicensePlate);
            intent.putStringArrayListExtra("station", mStation);
            // HashMap is Serializable, so it travels through the putExtra(String, Serializable)
            // overload.
            intent.putExtra("stopStationMapping", mStopStationMapping);
            startActivity(intent);
        });


        if (dialog == null) { // First time: build the dialog
            dialog = new AlertDialog.Builder(getActivity()).create();
            // show() comes before window.setContentView because showing an AlertDialog installs
            // its own default content, which would replace a view set earlier.
            dialog.show();
            dialog.setCancelable(true);

            Window window = dialog.getWindow();
            window.setContentView(promptsView);
            // A null background removes the default dialog frame, so only the inflated layout's
            // own appearance shows.
            window.setBackgroundDrawable(null);
        } else {
            // Reuses the dialog but swaps in the newly inflated view so it shows the new stop.
            dialog.show();
            dialog.getWindow().setContentView(promptsView);
        }
    }
}
