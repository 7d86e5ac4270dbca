/*
 * Replaces the fragment's city bus list with each non-null emission and signals the UI handler
 * with HANDLE_CITY_BUS. After one second it hides the searching hint; a null value skips the list
 * and handler steps.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import android.view.View
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector
import tms.tw.governmentcase.taipeitranwell.api.model.TrafficPosition

internal class CityBusCollector(
    private val fragment: NearbyMainFragment,
) : FlowCollector<List<TrafficPosition.OutputItem>?> {

    override suspend fun emit(value: List<TrafficPosition.OutputItem>?) {
        value?.let {
            fragment.mCityBusInfo.apply { clear(); addAll(it) }
            fragment.mUiHandler.sendEmptyMessage(NearbyMainFragment.HANDLE_CITY_BUS)
        }
        // The next emission waits until this delay ends and the hint is hidden.
        delay(1000L)
        fragment.mBd.searchingHint.visibility = View.GONE
    }
}
