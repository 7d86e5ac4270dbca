/*
 * Suspends while collecting the view model's MRT flow, passing each value to an MrtCollector.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

internal class MrtCollectingBlock(
    private val fragment: NearbyMainFragment,
) {

    suspend fun run() {
        fragment.vModel.mrt.collect(MrtCollector(fragment))
    }
}
