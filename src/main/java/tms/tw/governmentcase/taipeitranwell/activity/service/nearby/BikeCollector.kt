/*
 * Replaces the fragment's bike station list with each non-null emission, sorts it with
 * BikeStationDistanceComparator, and signals the UI handler with HANDLE_BIKE. After one second it
 * hides the searching hint, even for a null emission.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import tms.tw.governmentcase.taipeitranwell.api.model.Bike2Info

internal class BikeCollector(
    private val fragment: NearbyMainFragment,
) : FlowCollector<Bike2Info.Output?> {

    override suspend fun emit(value: Bike2Info.Output?) {
        value?.stations?.let { list ->
            fragment.mBikeInfo.apply { clear(); addAll(list) }
            // With zero or one station there is nothing to reorder, so the sort is skipped.
            if (list.size > 1) {
                fragment.mBikeInfo.sortWith(BikeStationDistanceComparator())
            }
            fragment.mUiHandler.sendEmptyMessage(NearbyMainFragment.HANDLE_BIKE)
        }
        // Because emit suspends here, the next value is not handled until this second has passed.
        delay(1000L)
        fragment.mBd.searchingHint.visibility = View.GONE
    }
}
