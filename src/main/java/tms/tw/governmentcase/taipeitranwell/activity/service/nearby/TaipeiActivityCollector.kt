package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import kotlinx.coroutines.flow.FlowCollector

import tms.tw.governmentcase.taipeitranwell.api.model.TaipeiActivity

internal class TaipeiActivityCollector(private val fragment: NearbyMainFragment) :
    FlowCollector<List<TaipeiActivity>?> {

    override suspend fun emit(value: List<TaipeiActivity>?) {
        // Null emissions are skipped; the list is stored before HANDLE_TAIPEI_ACTIVITY so the handler sees it.
        value?.let {
            fragment.mTaipeiActivity.apply { clear(); addAll(it) }
            fragment.mUiHandler.sendEmptyMessage(NearbyMainFragment.HANDLE_TAIPEI_ACTIVITY)
        }

    }
}
