/*
 * Lets the user pick a point by panning a map and returns it to the caller. An optional "LatLng"
 * extra from the launching intent is read in doOnCreate; once the map is ready, the camera opens
 * there, or on the BusFakeData TaipeiCityGovLat/TaipeiCityGovLng point when no extra is given.
 * Each time the camera comes to rest, its center becomes mTargetLatLng. OK returns that point
 * under the same "LatLng" key with RESULT_OK, and Cancel finishes without setting a result.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.draranix.base.base.BaseActivity;

import tms.tw.governmentcase.taipeitranwell.R;
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.FakeData.BusFakeData;

public class MapChooseLocationActivity extends BaseActivity implements OnMapReadyCallback {

    @BindView(R.id.title_area)
    View mTitleBar;

    private GoogleMap mGMap;
    /**
     * Seeded from the intent in doOnCreate and then overwritten on every camera idle; it stays
     * null only when there was no seed and the camera never went idle.
     */
    private LatLng mTargetLatLng;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_location_from_map;
    }

    @OnClick(R.id.okBtn)
    void clickOK() {
        Intent retIntent = new Intent();
        Bundle bundle = new Bundle();
        // With no point, RESULT_OK is still sent but with no extras, so
        // TransitChooseActivity.onActivityResult reads a null "LatLng" and does nothing.
        if (mTargetLatLng != null) {
            bundle.putParcelable("LatLng", mTargetLatLng);
            retIntent.putExtras(bundle);
        }
        setResult(RESULT_OK, retIntent);
        finish();
    }

    @OnClick(R.id.cancelBtn)
    void clickCancel() {
        // No setResult here, so the caller sees Activity.RESULT_CANCELED, the default result.
        finish();
    }

    @Override
    protected void doOnCreate() {
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
        // Without the map fragment, onMapReady never runs and OK can only return the seed from the
        // intent, if there is one.
        if (mapFragment != null) {
            mapFragment.getMapAsync(this);
        }

        mTitleBar.findViewById(R.id.title_left_img).setVisibility(View.GONE);
        ((TextView) mTitleBar.findViewById(R.id.title_view)).setText(R.string.transit_choose_location_on_map_title);
        Intent intent = getIntent();
        // A missing intent or missing extra both leave the seed null, which selects the fallback
        // camera position in onMapReady.
        mTargetLatLng = intent != null ? intent.getParcelableExtra("LatLng") : null;
    }

    @Override
    protected void onResume() {
        super.onResume();
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        firebaseAnalytics.setCurrentScreen(this, getString(R.string.main_item_travel), null);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mGMap = googleMap;
        mGMap.setMyLocationEnabled(false);

        // Camera idle also fires after programmatic moves, so the moveCamera below records the
        // starting center. Pressing OK without panning therefore returns the seed or the fallback
        // point.
        mGMap.setOnCameraIdleListener(() -> {
            CameraPosition location = mGMap.getCameraPosition();
            mTargetLatLng = location.target;
            MarkerOptions markerOptions = new MarkerOptions();
            markerOptions.position(mTargetLatLng);
            markerOptions.visible(true);
            markerOptions.anchor(0.5f, 0.5f);
        });

        // Both branches use zoom level 15; only the center differs.
        if (mTargetLatLng == null) {
            LatLng latLng;
            latLng = new LatLng(Double.parseDouble(BusFakeData.TaipeiCityGovLat), Double.parseDouble(BusFakeData.TaipeiCityGovLng));
            mGMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15));
        } else {
            mGMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mTargetLatLng, 15));
        }
    }
}
