/*
 * Starts one coroutine per nearby data stream in the given scope, so all the collectors run
 * concurrently and are cancelled together with that scope. The accessibility collector refills the
 * shared position list, tells the UI handler about it, then hides the searching hint.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NearbyInitScope(private val fragment: NearbyMainFragment) {
    fun launchAll(scope: CoroutineScope) {
        scope.launch { fragment.collectBus() }
        scope.launch { BikeCollectingBlock(fragment).run() }
        scope.launch { TrainCollectingBlock(fragment).run() }
        scope.launch { MrtCollectingBlock(fragment).run() }
        scope.launch { fragment.collectMessage() }
        scope.launch { fragment.collectTaipeiActivity() }
        scope.launch { fragment.vModel.cityBus.collect(CityBusCollector(fragment)) }
        scope.launch {
            fragment.vModel.viAccessibilityPosition.collect { res ->
                res?.let {
                    // The list is cleared and refilled in place, so code holding the same list
                    // object sees the new positions.
                    fragment.mCityViInfo.apply { clear(); addAll(it) }
                    // Let the UI handler pick up the new accessibility positions
                    fragment.mUiHandler.sendEmptyMessage(NearbyMainFragment.HANDLE_VI_POSITION)
                }
                // The hint is hidden one second after every emission, including null ones; while
                // the delay runs, this collector handles no further values.
                delay(1000)
                fragment.mBd.searchingHint.visibility = View.GONE
            }
        }
    }
}
