/*
 * Runs a sequence of checks before the activity is used: location permission, then whether
 * location is switched on, then network access. Which checks run is set by the bit mask from
 * getRequiredCheck. Checks start from doCheck, called after the permission callbacks or from
 * onStart when no permission is required. A disabled location provider goes through the Play
 * services settings check, whose resolution result returns in onActivityResult. A missing network
 * opens a dialog that leads to system settings, and each outcome is passed as a (check, state)
 * pair to the optional StateHandler.
 */
package com.draranix.base.base;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.OnFailureListener;
import com.draranix.base.R;
import com.draranix.common.ILog;
import com.draranix.base.util.LocationUtil;
import com.draranix.base.verify.VerifyDeviceModImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * <p>Description: Activity provides warning dialog for required permission and settings.</p>
 *
 */
public abstract class BaseWarnActivity extends BasePermissionActivity {
	/**
	 * State values passed to StateHandler: passed, permission missing, or unavailable/declined by
	 * the user.
	 */
	protected static final int STATE_OK = 0;
	protected static final int STATE_NO_PERMISSION = 1;
	protected static final int STATE_NOT_AVAILABLE = 2;
	/**
	 * Distinct bit flags combined with OR in getRequiredCheck; both set gives 3.
	 */
	protected static final int CHECK_LOCATION = 1;
	protected static final int CHECK_NETWORK = 2;

	/**
	 * Identifies the location-resolution result in onActivityResult.
	 */
	private static final int REQUEST_LOCATION_SETTING_RESULT = 1001;

	/**
	 * One dialog is shared by the network and location prompts, so at most one prompt shows at a
	 * time.
	 */
	private AlertDialog networkAd;
	/**
	 * Built lazily on the first location prompt, then reused.
	 */
	private LocationSettingsRequest mLsr;

	@Override
	protected List<String> getRequiredPermissions(){
		List<String> perms = new ArrayList<String>();

		// Only location needs a runtime permission, so a mask of CHECK_NETWORK alone yields an
		// empty list.
		if(isCheck(CHECK_LOCATION)) perms.add(Manifest.permission.ACCESS_FINE_LOCATION);

		return perms;
	}

	@Override
	public void allGranted(List<String> grantedPerms) {
		super.allGranted(grantedPerms);

		doCheck();
	}

	@Override
	public void permissionDenied(List<String> grantedPerms,
			List<String> notGrantedPerms) {
		if(ILog.isLoggable(Log.DEBUG)){
			ILog.i(LOG_TAG, "[permissionDenied] notGrantedPerms="+notGrantedPerms);
		}

		// doCheck still runs after a denial and reports whatever state it finds.
		doCheck();
	}

	@Override
	public void neverAskAgain(String permission) {
		super.neverAskAgain(permission);

		if(Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)){
			handleState(CHECK_LOCATION, STATE_NO_PERMISSION);
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		if(REQUEST_LOCATION_SETTING_RESULT == requestCode){
			if(Activity.RESULT_OK == resultCode){
				handleState(CHECK_LOCATION, STATE_OK);
				// Network is checked only once location succeeds, matching the order in doCheck.
				if(isCheck(CHECK_NETWORK)) checkNetworkEnabled(true);
			}else if(Activity.RESULT_CANCELED == resultCode){
				// Any other result code reports nothing.
				handleState(CHECK_LOCATION, STATE_NOT_AVAILABLE);
			}
		}else{
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();

		// When permissions are required, the permission callbacks call doCheck instead, so it does
		// not run here with the default mask.
		if(getRequiredPermissions().size()==0){
			// trigger doCheck() when there's no required permissions.
			doCheck();
		}
	}

	/**
	 * Returns whether the network is open; when hint is true, a failed check also shows the
	 * settings dialog.
	 */
	protected boolean checkNetworkEnabled(boolean hint){
		if(!new VerifyDeviceModImpl().isOpenNetwork(this)){
			if(hint) {
				showSettingsAd(CHECK_NETWORK);
			}
			return false;
		}

		return true;
	}

	/**
	 * Returns true only if CHECK_NETWORK is set and passes, with location passing first when it is
	 * checked. For example, with a mask of CHECK_LOCATION alone and everything enabled, it returns
	 * false.
	 */
	protected boolean doCheck() {
		boolean flag = false;
		if(isCheck(CHECK_LOCATION)){
			if (LocationUtil.hasLocationPermission(this)) {
				if(LocationUtil.isLocationProviderEnabled(this)){
					handleState(CHECK_LOCATION, STATE_OK);
					if(isCheck(CHECK_NETWORK)) flag = checkNetworkEnabled(true);
				}else{
					// The outcome arrives later through the settings client, and the network is
					// not checked on this path.
					showLocationSettingDialog();
				}
			}else {
				handleState(CHECK_LOCATION, STATE_NO_PERMISSION);
			}
		}else{
			// check network status.
			if(isCheck(CHECK_NETWORK)) flag = checkNetworkEnabled(true);
		}

		return flag;
	}

	protected void handleState(int check, int state){
		StateHandler handler = getStateHandler();
		// The default handler is null, so states are dropped unless a subclass supplies one.
		if(handler!=null){
			if (ILog.isLoggable(Log.DEBUG))ILog.i(LOG_TAG, "[handleState] type="+check+", state="+state);
			handler.handleState(check, state);
		}
	}

	private boolean isCheck(int check){
		// With the default mask, 3 & 2 = 2, so CHECK_NETWORK is on.
		return (getRequiredCheck() & check) != 0;
	}

	/**
	 * <p>Return required checks, must be one of constants defined in this
	 * Activity, or the combination.</p>
	 * Default: {@link #CHECK_LOCATION} | {@link #CHECK_NETWORK}
	 * @return required checks.
	 */
	protected int getRequiredCheck(){
		return CHECK_LOCATION | CHECK_NETWORK;
	}

	private void showLocationSettingDialog(){
		if(mLsr==null){
			// This request is used only to ask the settings check for high-accuracy location.
			LocationRequest lr = LocationRequest.create();
			lr.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
			lr.setInterval(10000);
			lr.setFastestInterval(2000);

			mLsr = new LocationSettingsRequest.Builder().setAlwaysShow(true).addLocationRequest(lr).build();
		}

		LocationServices.getSettingsClient(this)
		.checkLocationSettings(mLsr)
		.addOnFailureListener(this, new OnFailureListener() {
			@Override
			public void onFailure(Exception e) {
				int statusCode = ((ApiException) e).getStatusCode();
				switch (statusCode) {
				case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
					try {
						// Show the dialog by calling startResolutionForResult(), and check the result in onActivityResult().
						ResolvableApiException rae = (ResolvableApiException) e;
						// The user's answer returns to onActivityResult with
						// REQUEST_LOCATION_SETTING_RESULT.
						rae.startResolutionForResult(BaseWarnActivity.this, REQUEST_LOCATION_SETTING_RESULT);
					} catch (Exception sendEx) {
						ILog.w(LOG_TAG, "PendingIntent unable to execute request.", sendEx);
						handleState(CHECK_LOCATION, STATE_NOT_AVAILABLE);
					}
					break;
				case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
					String errorMessage = "Location settings are inadequate and cannot be fixed here.";
					ILog.w(LOG_TAG, errorMessage);
					// Falls back to a dialog that opens the system location settings; other status
					// codes do nothing.
					showSettingsAd(CHECK_LOCATION);
					break;
				}
			}
		});
	}

	private void showSettingsAd(final int check){
		// Any check other than CHECK_NETWORK gets the location message and settings screen.
		int msgid = check==CHECK_NETWORK?
				R.string.network_error:R.string.gps_not_enabled;
		final String action = check==CHECK_NETWORK?
				Settings.ACTION_WIRELESS_SETTINGS:Settings.ACTION_LOCATION_SOURCE_SETTINGS;
		// While a dialog is showing, a new request is ignored, even one for a different check.
		if(networkAd==null || !networkAd.isShowing()){
			networkAd = new AlertDialog.Builder(this)
			.setMessage(msgid)
			.setCancelable(false)
			.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Opening settings reports no state; the dialog is not cancelable, so only
					// these buttons close it.
					startActivity(new Intent(action));
				}
			})
			.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					// Cancel reports the check that opened this dialog as unavailable.
					handleState(check, STATE_NOT_AVAILABLE);
				}
			})
			.show();
		}
	}

	/**
	 * Subclasses override this to receive the check results.
	 */
	protected StateHandler getStateHandler(){
		return null;
	}

	public interface StateHandler {
		public void handleState(int check, int state);
	}
}
