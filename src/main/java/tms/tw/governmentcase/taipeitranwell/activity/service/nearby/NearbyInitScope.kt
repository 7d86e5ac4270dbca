package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import android.view.View
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NearbyInitScope(private val fragment: NearbyMainFragment) {
    /**
     * Each block gets its own coroutine, so a suspending block or a long collect never holds back
     * the rest.
     */
    fun launchAll(scope: CoroutineScope) {
        scope.launch { NearbyInitBlock1(fragment)() }
        scope.launch { NearbyInitBlock2(fragment)() }
        scope.launch { NearbyInitBlock3(fragment)() }
        scope.launch { NearbyInitBlock4(fragment)() }
        scope.launch { NearbyInitBlock5(fragment)() }
        scope.launch { NearbyInitBlock6(fragment)() }
        scope.launch { fragment.vModel.cityBus.collect(NearbyCityBusCollector(fragment)) }
        scope.launch {
            fragment.vModel.viAccessibilityPosition.collect { res ->
                res?.let {
                    fragment.mCityViInfo = it
                    // Let the UI handler pick up the new accessibility positions
                    fragment.mUiHandler.sendEmptyMessage(7)
                }
                // This runs for null emissions too, so the searching hint still clears a second
                // later without positions.
                delay(1000)
                fragment.mBd.searchingHint.visibility = View.GONE
            }
        }
    }
}
