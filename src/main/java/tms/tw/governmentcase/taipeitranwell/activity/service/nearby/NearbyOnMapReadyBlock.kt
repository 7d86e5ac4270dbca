/*
 * Once the map is ready, stores the current camera position as the last one, loads carriers around
 * it, and shows the searching hint.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import android.view.View

class NearbyOnMapReadyBlock(private val fragment: NearbyMainFragment) {
    operator fun invoke() = with(fragment) {
        mLastCameraLocation = mNowCameraLocation
       getAllCarrierInfo(mNowCameraLocation?.latitude, mNowCameraLocation?.longitude)
        if (mBsbOPMode == NEAR_STATION_GP) {
            showBusGroupBsb(false)
        }
        mBd.searchingHint.visibility = View.VISIBLE
    }
}
