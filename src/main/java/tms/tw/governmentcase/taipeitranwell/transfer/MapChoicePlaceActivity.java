/*
 * Lets the user pick a map location by panning a Google map and returns the camera's center point
 * to the calling activity. onCreate loads the layout and map, sets up the map, centers the camera
 * on the inherited UserLat/UserLong at zoom 15 and binds the two buttons. Each camera move stores
 * the new center in targetLatLng. OK sends that point back as "lat"/"lng" extras with RESULT_OK,
 * and Cancel simply finishes.
 */
package tms.tw.governmentcase.taipeitranwell.transfer;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

import tms.tw.governmentcase.taipeitranwell.GetLocation2;
import tms.tw.governmentcase.taipeitranwell.R;

public class MapChoicePlaceActivity extends GetLocation2{
	//-----------------------------------extends component--------------------------------	
	private Activity activity;
	//-----------------------------------component ui--------------------------------
	private TextView cancelBtn;
	private TextView okBtn;
	private GoogleMap map;
	private List<Marker> markerList = new ArrayList<Marker>();
	//-----------------------------------component data----------------------------------
	private LatLng targetLatLng;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		activity = this;
		
		// findView must run first, because it sets the layout and assigns map, and initGoogleMap
		// dereferences map right away.
		findView();
		initGoogleMap();
		getNowLocation();		
		
		// UserLat and UserLong come from GetLocation2 and are read only after getNowLocation() has
		// been called.
		LatLng latlng = new LatLng(UserLat, UserLong);
		map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng,15));
		setEvent();
	}
	
	private void findView(){
		setContentView(R.layout.activity_map_choice_place);
		cancelBtn = (TextView) findViewById(R.id.cancelBtn);
		okBtn = (TextView) findViewById(R.id.okBtn);
		// getMap() returns the map at once, so the fragment with id mapChoiceFrag must be in
		// activity_map_choice_place.
		map=((SupportMapFragment)getSupportFragmentManager().findFragmentById(R.id.mapChoiceFrag)).getMap();
	}

	private void setEvent(){
		cancelBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// No setResult call here, so the caller gets Android's default RESULT_CANCELED.
				finish();
			}
		});
		
		okBtn.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				Intent i = new Intent();
				Bundle b = new Bundle();
				
				// If the camera never moved, targetLatLng is still null, and the intent goes back
				// with RESULT_OK but without "lat"/"lng", so the caller must allow for missing
				// keys.
				if (targetLatLng != null){
					b.putDouble("lng", targetLatLng.longitude);
					b.putDouble("lat", targetLatLng.latitude);
					i.putExtras(b);
				}
				
				setResult(Activity.RESULT_OK, i);				
				finish();
				
			}
		});
		
	}
	
	private void initGoogleMap(){
		// Turns off the my-location layer and the zoom buttons, so the user moves the map only by
		// gestures.
		map.setMyLocationEnabled(false);
		map.getUiSettings().setZoomControlsEnabled(false); 	
		map.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
			
			@Override
			public void onCameraChange(CameraPosition cameraPosition) {
				// The current camera target, the visual center of the map, becomes the chosen
				// point on every camera change.
				targetLatLng = map.getCameraPosition().target;			
				MarkerOptions markerOpt = new MarkerOptions();
				markerOpt.position(targetLatLng);
				markerOpt.visible(true);
				markerOpt.anchor(0.5f, 0.5f);
			}
		});
	}
}
