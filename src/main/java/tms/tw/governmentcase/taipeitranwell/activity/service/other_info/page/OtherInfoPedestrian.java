/*
 * Builds a RecyclerView in code, gives it an adapter with no data, and sends a GET request
 * carrying the app's language. The reply is parsed with a Gson TypeToken into Pedestrain items,
 * which are kept in mData and handed to the adapter. A tap comes back through OnItemClick, which
 * looks up the item in mData by position and opens its page in MessageRelativeActivity. The tapped
 * position is used as an index into mData, so mData and the adapter must hold the same items in
 * the same order.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_info.page;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.MessageRelativeActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_info.adapter.PedestrianAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_info.vo.Pedestrain;
import tms.tw.governmentcase.taipeitranwell.api.ApiList;
import tms.tw.governmentcase.taipeitranwell.api.ApiRequest;
import tms.tw.governmentcase.taipeitranwell.base.StartApplication;
import tms.tw.governmentcase.taipeitranwell.util.JsonUtil;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

/**
 * Pedestrian areas (GET_OTHER_INFO_PEDESTRIAN); a tap opens the area's page.
 */
public class OtherInfoPedestrian extends Fragment implements PedestrianAdapter.OnClickListener {

    private PedestrianAdapter mAdapter;
    private List<Pedestrain> mData;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        RecyclerView recyclerView = new RecyclerView(requireContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Starts with null data; rows appear only once updateData is called in the reply callback.
        mAdapter = new PedestrianAdapter(requireContext(), null, this);
        recyclerView.setAdapter(mAdapter);
        HashMap<String, String> params = new HashMap<>();
        params.put("language", StartApplication.local_language);
        ApiRequest.connectionApi(requireContext(), ApiList.GET_OTHER_INFO_PEDESTRIAN, params, new ApiRequest.Callback() {
            @Override
            public void onRequestResult(int type, String value) {
                // The same parsed list is kept here and given to the adapter, so tap positions
                // index into it directly.
                mData = JsonUtil.getGsonData(value, new TypeToken<List<Pedestrain>>() {}.getType());
                mAdapter.updateData(mData);
            }

            @Override
            public void onConnectionError(int type, String value) {
                // On failure only a log line is written; the list keeps whatever it showed before.
                LogUtil.e(OtherInfoPedestrian.class, "pedestrian areas: " + value);
            }
        }, ApiRequest.HttpConnectType.HTTP_GET, null);
        return recyclerView;
    }

    @Override
    public void OnItemClick(int position) {
        // Ignores taps before data has arrived, taps with NO_POSITION (-1), and items with a null
        // or empty url. Example: position -1 from a detached row does nothing.
        if (mData == null || position < 0 || TextUtils.isEmpty(mData.get(position).getUrl())) return;
        Intent intent = new Intent(requireContext(), MessageRelativeActivity.class);
        intent.putExtra("url", mData.get(position).getUrl());
        intent.putExtra("title", mData.get(position).getTitle());
        startActivity(intent);
    }
}
