/*
 * One page of the taxi screen: a vertical `RecyclerView` backed by a `VITaxiAdapter` that starts
 * empty and is refilled through `updateData`. Tapping an entry with a phone number dials it
 * directly. Tapping an entry without one has the hosting `VITaxiActivity` speak a "no phone"
 * message.
 */
package tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.draranix.base.base.BaseFragment;

import java.util.ArrayList;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi.adapter.VITaxiAdapter;
import tms.tw.governmentcase.taipeitranwell.vim.activity.vi_taxi.vo.TaxiVo;

public class VITaxiFragment extends BaseFragment {

    @BindView(R.id.taxiRecycler)
    RecyclerView taxiRecycler;
    private VITaxiAdapter adapter;

    @Override
    public int getContentViewId() {
        return R.layout.fragment_vi_taxi_content;
    }

    @Override
    protected void doOnViewCreated() {
        super.doOnViewCreated();
        LinearLayoutManager layoutManager = new LinearLayoutManager(requireActivity());
        this.taxiRecycler.setLayoutManager(layoutManager);
        // The click handler casts the host to `VITaxiActivity`, so this fragment only works inside
        // that activity. Any exception while dialing or speaking is swallowed, so a tap can
        // silently do nothing.
        adapter = new VITaxiAdapter(requireActivity(), new ArrayList<>(), (position, data) -> {
            try {
                if (!TextUtils.isEmpty(data.getTaxiTel())){
                    // Hyphens are removed before building the URI; for example "02-1234-5678"
                    // becomes "tel:0212345678".
                    Uri callUri = Uri.parse("tel:" + data.getTaxiTel().replace("-", ""));
                    Intent intent = new Intent(Intent.ACTION_CALL, callUri);
                    // `ACTION_CALL` places the call without a dialer step and needs the
                    // `CALL_PHONE` permission that the activity requests.
                    startActivity(intent);
                }else{
                    ((VITaxiActivity)requireActivity()).speak(getString(R.string.text_no_phone), true);
                }
            }catch (Exception e){

            }
        });
        this.taxiRecycler.setAdapter(adapter);
    }

    /**
     * Must only be called after `doOnViewCreated` has run, because the adapter is assigned there.
     */
    public void updateData(ArrayList<TaxiVo> taxiList){
        this.adapter.updateData(taxiList);
    }

}
