/*
 * Suspends while collecting vModel.taipeiActivity and gives each list to a
 * TaipeiActivityCollector.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

internal suspend fun NearbyMainFragment.collectTaipeiActivity() {
    vModel.taipeiActivity.collect(TaipeiActivityCollector(this))
}
