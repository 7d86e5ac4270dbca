/*
 * Suspends while collecting the view model's bike flow, passing each value to a BikeCollector.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

internal class BikeCollectingBlock(
    private val fragment: NearbyMainFragment,
) {

    suspend fun run() {
        fragment.vModel.bike.collect(BikeCollector(fragment))
    }
}
