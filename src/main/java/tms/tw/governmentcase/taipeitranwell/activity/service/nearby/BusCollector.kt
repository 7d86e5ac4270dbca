/*
 * Applies nearby-bus results to the fragment. A non-null result replaces mBusApiInfo, is
 * reclassified, and then HANDLE_BUS is posted to the UI handler. After a one-second pause, the
 * searching hint is hidden. Exceptions on this path are swallowed and are logged only when debug
 * logging is enabled.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import android.util.Log
import android.view.View

import com.draranix.common.ILog

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

import tms.tw.governmentcase.taipeitranwell.api.model.NearbyBus

internal class BusCollector(private val fragment: NearbyMainFragment) :
    FlowCollector<NearbyBus.Output?> {

    override suspend fun emit(value: NearbyBus.Output?) {
        try {
            // A null output or result keeps earlier bus data; classify before posting HANDLE_BUS.
            value?.result?.let {
                fragment.mBusApiInfo.apply { clear(); addAll(it) }
                fragment.classifyBusData()
                fragment.mUiHandler.sendEmptyMessage(NearbyMainFragment.HANDLE_BUS)
            }
            // The pause and the hiding of the hint run even when the emission carried no result.
            delay(1000)
            fragment.mBd.searchingHint.visibility = View.GONE
        } catch (e: java.lang.Exception) {
            // Otherwise the failure is dropped without any trace.
            if (ILog.isLoggable(Log.DEBUG)) {
                ILog.e("iisi", "getBus collection = $value", e)
            }
        }

    }
}
