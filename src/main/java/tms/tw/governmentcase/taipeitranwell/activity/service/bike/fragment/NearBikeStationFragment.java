package tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.activity.service.bike.BikeDetailInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.adapter.BikeStationGPSAdapter;
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.vo.BikeStationByLBS;
import tms.tw.governmentcase.taipeitranwell.databinding.FragmentNearSmileBikeStationBinding;

/**
 * The list of nearby bike stations under SmileBikeFragment's map, in the order it hands them over.
 * setData may come before the view exists; the list then shows once the view is made. A row opens
 * that station's detail, with the parent's bike type.
 */
public class NearBikeStationFragment extends Fragment {
    private final List<BikeStationByLBS> mStations = new ArrayList<>();
    private BikeStationGPSAdapter mAdapter;

    public void setData(List<BikeStationByLBS> data) {
        List<BikeStationByLBS> copy = new ArrayList<>(data);
        mStations.clear();
        mStations.addAll(copy);
        if (mAdapter != null) {
            mAdapter.notifyDataSetChanged();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FragmentNearSmileBikeStationBinding bd = FragmentNearSmileBikeStationBinding.inflate(inflater, container, false);
        mAdapter = new BikeStationGPSAdapter(requireActivity(), mStations, (i, station) -> {
            Intent intent = new Intent(getActivity(), BikeDetailInfoActivity.class);
            intent.putExtra(BikeDetailInfoActivity.Station, station);
            intent.putExtra(BikeDetailInfoActivity.TYPE, ((SmileBikeFragment) requireParentFragment()).getBikeType());
            startActivity(intent);
        });
        bd.bikeList.setAdapter(mAdapter);
        return bd.getRoot();
    }
}
