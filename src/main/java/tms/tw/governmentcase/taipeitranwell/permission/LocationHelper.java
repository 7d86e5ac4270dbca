/*
 * Requests fine and coarse location permissions from the given activity when fine location is not
 * yet granted. The answer reaches that activity's onRequestPermissionsResult under request code 1.
 */
package tms.tw.governmentcase.taipeitranwell.permission;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the location permissions when they are not granted yet.
 */
public class LocationHelper {

    private static final int REQUEST_LOCATION = 1;
    private final Activity activity;

    public LocationHelper(Activity activity) {
        this.activity = activity;
    }

    /**
     * Only fine location is checked, so a device holding coarse location alone is still asked
     * again.
     */
    public void checkpermission() {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_FINE_LOCATION,
                    Manifest.permission.ACCESS_COARSE_LOCATION}, REQUEST_LOCATION);
        }
    }
}
