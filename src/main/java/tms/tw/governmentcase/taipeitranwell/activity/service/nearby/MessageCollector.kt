package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import kotlinx.coroutines.flow.FlowCollector

import tms.tw.governmentcase.taipeitranwell.api.model.Message

internal class MessageCollector(private val fragment: NearbyMainFragment) :
    FlowCollector<Message.Output?> {
    override suspend fun emit(value: Message.Output?) {
        // Null messages are ignored; mMessage is set before HANDLE_MESSAGE is posted.
        value?.let {
            fragment.mMessage = it
            fragment.mUiHandler.sendEmptyMessage(NearbyMainFragment.HANDLE_MESSAGE)
        }
    }
}
