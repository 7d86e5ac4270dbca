/*
 * Shows a menu of five traffic services and, on a tap, opens the matching screen or hands off to
 * an outside app. After the views are bound, doOnViewCreated fills each entry's title, hint and
 * image slots from resources. onItemClick branches on the tapped id: it starts activities for
 * city, road and taxi info, and for the MRT and parking entries it records usage before calling
 * AppUtils.goToAppOrDownload with a package name read from resources.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.fragment;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.draranix.base.base.BaseFragment;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.CityInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.RoadInfoActivity;
import tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.activity.TaxiInfoActivity;
import tms.tw.governmentcase.taipeitranwell.util.AnalysisUtil;
import tms.tw.governmentcase.taipeitranwell.util.AppUtils;
import tms.tw.governmentcase.taipeitranwell.util.LogUtil;

public class OtherTrafficInfoFragment extends BaseFragment {

    /**
     * doOnViewCreated expects each of these entry views to contain children with ids txtView,
     * txtView1 and img1, and the taxi, city and road entries also txtView2. If a child is missing,
     * findViewById returns null and the setText or setImageResource call on it throws.
     */
    @BindView(R.id.city_info)
    View mCityInfo;
    @BindView(R.id.road_info)
    View mRoadInfo;
    @BindView(R.id.taipei_mrt_go)
    View mTpeMrt;
    @BindView(R.id.taipei_parking)
    View mTpeParking;
    @BindView(R.id.taxi_info)
    View mTaxiInfo;

    /**
     * Both parameters are ignored; the fragment is built with no arguments.
     */
    public static OtherTrafficInfoFragment newInstance(String param1, String param2) {
        OtherTrafficInfoFragment fragment = new OtherTrafficInfoFragment();
        return fragment;
    }

    @Override
    public int getContentViewId() {
        return R.layout.fragment_other_traffic_info;
    }

    @Override
    public void doOnViewCreated() {
        // The fields above are read only after this base call returns, so the entries are filled
        // after the base class's setup.
        super.doOnViewCreated();

        //MRT GO
        ((TextView) mTpeMrt.findViewById(R.id.txtView)).setText(R.string.other_traffic_tpe_mrt_go);
        ((TextView) mTpeMrt.findViewById(R.id.txtView1)).setText(getString(R.string.mrt_hint));
        ((ImageView) mTpeMrt.findViewById(R.id.img1)).setImageResource(R.drawable.other_traffic_main_mrt);

        //TPE PARKING
        ((TextView) mTpeParking.findViewById(R.id.txtView)).setText(R.string.other_traffic_tpe_parking);
        ((TextView) mTpeParking.findViewById(R.id.txtView1)).setText(getString(R.string.park_hint));
        ((ImageView) mTpeParking.findViewById(R.id.img1)).setImageResource(R.drawable.other_traffic_mian_park);

        //TAXI INFO
        ((TextView) mTaxiInfo.findViewById(R.id.txtView)).setText(R.string.other_traffic_taxi_info);
        ((TextView) mTaxiInfo.findViewById(R.id.txtView1)).setText(getString(R.string.taxi_hint));
        ((TextView) mTaxiInfo.findViewById(R.id.txtView2)).setText(getString(R.string.watch_detail));
        ((ImageView) mTaxiInfo.findViewById(R.id.img1)).setImageResource(R.drawable.other_traffic_main_taxi);

        //CITY INFO
        ((TextView) mCityInfo.findViewById(R.id.txtView)).setText(R.string.other_traffic_city_info);
        ((TextView) mCityInfo.findViewById(R.id.txtView1)).setText(getString(R.string.city_hint));
        ((TextView) mCityInfo.findViewById(R.id.txtView2)).setText(getString(R.string.watch_detail));
        ((ImageView) mCityInfo.findViewById(R.id.img1)).setImageResource(R.drawable.other_traffic_city_info);

        //ROAD INFO
        ((TextView) mRoadInfo.findViewById(R.id.txtView)).setText(R.string.other_traffic_road_info);
        ((TextView) mRoadInfo.findViewById(R.id.txtView1)).setText(getString(R.string.road_hint));
        ((TextView) mRoadInfo.findViewById(R.id.txtView2)).setText(getString(R.string.watch_detail));
        ((ImageView) mRoadInfo.findViewById(R.id.img1)).setImageResource(R.drawable.other_traffic_road_info);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Logs each visibility change under the tag "iisi" and has no other effect.
        LogUtil.e("iisi", "OtherTraffic isVisibleToUser:" + isVisibleToUser);
    }

    @Override
    public void doOnResume() {

    }

    @Override
    public void doOnCreate() {

    }

    /**
     * The switch handles every id in the annotation, so each entry leads somewhere. Any other id
     * matches no case and does nothing.
     */
    @OnClick({R.id.taipei_mrt_go, R.id.taipei_parking, R.id.taxi_info, R.id.city_info, R.id.road_info})
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.id.city_info:
                startActivity(new Intent(getContext(), CityInfoActivity.class));
                break;
            case R.id.road_info:
                startActivity(new Intent(getContext(), RoadInfoActivity.class));
                break;
            case R.id.taipei_mrt_go:
                // Only the two outside-app entries record usage, under the keys "mrt" and "park".
                // Each passes the app's display name from resources along with its package name,
                // and null as the last argument.
                AnalysisUtil.usageFrequency(getActivity(), "mrt");
                AppUtils.goToAppOrDownload(
                        getContext(),
                        getResources().getString(R.string.pkg_name_tpe_mrt_go),
                        getResources().getString(R.string.other_traffic_tpe_mrt_go),
                        null);
                break;
            case R.id.taipei_parking:
                AnalysisUtil.usageFrequency(getActivity(), "park");
                AppUtils.goToAppOrDownload(
                        getContext(),
                        getResources().getString(R.string.pkg_name_tpe_parking),
                        getResources().getString(R.string.other_traffic_tpe_parking),
                        null);
                break;
            case R.id.taxi_info:
                startActivity(new Intent(getContext(), TaxiInfoActivity.class));
                break;
        }
    }
}
