/*
 * Requests carrier info around the fragment's current camera position; latitude and longitude pass
 * through even when null.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

class NearbyCameraInfoBlock(private val fragment: NearbyMainFragment) {
    operator fun invoke() = with(fragment) {
        getAllCarrierInfo(
            mNowCameraLocation?.latitude,
            mNowCameraLocation?.longitude
        )
    }
}
