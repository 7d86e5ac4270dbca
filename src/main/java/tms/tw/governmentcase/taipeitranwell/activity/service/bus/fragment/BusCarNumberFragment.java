/*
 * Lists license plates in a vertical RecyclerView and reports the chosen plate to the host
 * activity. The plates come from the "licensePlate" string-list argument; with no arguments at all
 * the list gets neither a layout manager nor an adapter.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.bus.fragment;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draranix.base.base.BaseFragment;

import java.util.ArrayList;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.GetOffReminderActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.OffRemindCarAdapter;

public class BusCarNumberFragment extends BaseFragment {
    @BindView(R.id.busRecycler)
    RecyclerView busRecycler;

    @Override
    protected void doOnViewCreated() {
        super.doOnViewCreated();
        initView();
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_bus_car_number;
    }

    private void initView() {
        ArrayList<String> licensePlateList = null;
            if (getArguments() != null) {
                // getStringArrayList returns null when the key is missing, so the adapter may
                // receive null.
                licensePlateList = getArguments().getStringArrayList("licensePlate");
                busRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
                busRecycler.setAdapter(new OffRemindCarAdapter(licensePlateList, (view, position, chooseCar) -> {
                    // The null check skips selections arriving after detach; the host must be a
                    // GetOffReminderActivity or the cast throws.
                    if (getActivity() != null){
                        ((GetOffReminderActivity) getActivity()).setChooseCar(chooseCar);
                    }
                }));
            }
    }
}
