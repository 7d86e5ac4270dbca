/*
 * Suspends while collecting vModel.message, passing each value to a MessageCollector.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

internal suspend fun NearbyMainFragment.collectMessage() {
    vModel.message.collect(MessageCollector(this))
}
