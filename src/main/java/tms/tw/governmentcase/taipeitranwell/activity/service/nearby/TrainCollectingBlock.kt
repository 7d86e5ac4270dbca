/*
 * Suspends while collecting the view model's train flow, passing each value to a TrainCollector.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

internal class TrainCollectingBlock(
    private val fragment: NearbyMainFragment,
) {

    suspend fun run() {
        fragment.vModel.train.collect(TrainCollector(fragment))
    }
}
