/*
 * Suspends while collecting vModel.bus and hands each emission to a BusCollector.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

internal suspend fun NearbyMainFragment.collectBus() {
    vModel.bus.collect(BusCollector(this))
}
