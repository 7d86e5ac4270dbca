/*
 * Nearby-screen ViewModel that fetches activities, messages, buses, bikes, trains, metro, city
 * buses and accessibility positions through TtwWebApi. Each fetch launches a coroutine in
 * viewModelScope and pushes either the API result or null into its own flow, so collectors read
 * null as a failed request. Most of these flows are SharedFlows without replay, so only collectors
 * already subscribed at emission time get the result. Trains use a StateFlow that keeps its latest
 * value. The LiveData fields at the bottom are never written by this class.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.draranix.common.ILog
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.vo.AllCarrierInfo
import tms.tw.governmentcase.taipeitranwell.api.TtwWebApi
import tms.tw.governmentcase.taipeitranwell.api.model.AccessibilityPositionData
import tms.tw.governmentcase.taipeitranwell.api.model.Bike2Info
import tms.tw.governmentcase.taipeitranwell.api.model.Message
import tms.tw.governmentcase.taipeitranwell.api.model.NearbyBus
import tms.tw.governmentcase.taipeitranwell.api.model.SeveralBus
import tms.tw.governmentcase.taipeitranwell.api.model.TaipeiActivity
import tms.tw.governmentcase.taipeitranwell.api.model.TrafficPosition
import tms.tw.governmentcase.taipeitranwell.util.SingleLiveData

class NearByViewModel : ViewModel(){
    /**
     * Hands the Context to TtwWebApi.setPageContext, which sets state on a shared object that
     * every fetch below calls.
     */
    fun init(c:Context){
        TtwWebApi.setPageContext(c)
    }

    private val _isSwitchOn = MutableLiveData(false)
    val isSwitchOn: LiveData<Boolean> = _isSwitchOn
    fun setIsSwitchOn(value: Boolean) {
        _isSwitchOn.value = value
    }
    /**
     * With no replay and no buffer, emit suspends until every current subscriber takes the value.
     * If nothing is collecting, the value is dropped.
     */
    private var _taipeiActivity = MutableSharedFlow<List<TaipeiActivity>?>()
    var taipeiActivity = _taipeiActivity
    /**
     * Any exception, including a network failure, becomes a null emission after logging.
     * Cancellation of viewModelScope also throws here and is caught the same way.
     */
    fun getTaipeiActivity_2() {
        viewModelScope.launch {
            try {
                val list = TtwWebApi.getTaipeiActivity()
                _taipeiActivity.emit(list)
            } catch (e: Exception) {
                _taipeiActivity.emit(null)
                ILog.e("devco","getTaipeiActivity",e)
            }
        }
    }
    private var _message = MutableSharedFlow<Message.Output?>()
    var message = _message
    fun getMessage_2() {
        viewModelScope.launch {
            try {
                val output = TtwWebApi.getMessage()
                _message.emit(output)
            } catch (e: Exception) {
                // Unlike the other fetches, a failure here is not logged; only the null emission
                // reports it.
                _message.emit(null)
            }
        }
    }

    internal var _bus = MutableSharedFlow<NearbyBus.Output?>()
    var bus = _bus
    fun getBus(input: NearbyBus.Input) {
        viewModelScope.launch {
            try {
                // Logs the request input at error level on every call.
                ILog.e("getBus", "input: $input")
                val output = TtwWebApi.getBus(input)
                _bus.emit(output)
            } catch (e: Exception) {
                _bus.emit(null)
                ILog.e("devco","getBus",e)
            }
        }
    }

    internal var _severalBus = MutableSharedFlow<BusDyanamicInfo?>()
    var severalBus = _severalBus
    fun getSeveralBus(input: SeveralBus.Input) {
        viewModelScope.launch {
            try {
                val info = TtwWebApi.getSeveralBus(input)
                _severalBus.emit(info)
            } catch (e: Exception) {
                _severalBus.emit(null)
            }
        }
    }

    internal var _bike = MutableSharedFlow<Bike2Info.Output?>()
    var bike = _bike
    fun getBike(input: Bike2Info.Input) {
        viewModelScope.launch {
            try {
                val output = TtwWebApi.getBike(input)
                _bike.emit(output)
            } catch (e: Exception) {
                _bike.emit(null)
            }
        }
    }
    /**
     * A StateFlow starts at null and replays its current value to each new collector. Because it
     * conflates equal values, a refresh that returns a list equal to the current one does not
     * notify collectors again.
     */
    internal var _train = MutableStateFlow<List<TrafficPosition.OutputItem>?>(null)
    /**
     * Typed as MutableSharedFlow, but it is the same StateFlow object, so the replay and
     * conflation above still apply.
     */
    var train: MutableSharedFlow<List<TrafficPosition.OutputItem>?> = _train
    fun getTrain(input: TrafficPosition.Input) {
        viewModelScope.launch {
            try {
                //"1" 火車
                input.type = "1"
                // The type is written into the caller's Input object and stays there after the
                // call. Passing one Input to getTrain, then to getMrt, leaves it at "3".
                val list = TtwWebApi.getTrafficPosition(input)
                _train.value = list
            } catch (e: Exception) {
                _train.value = null
                ILog.e("devco","getTrain",e)
            }
        }
    }

    internal var _mrt = MutableSharedFlow<List<TrafficPosition.OutputItem>?>()
    var mrt = _mrt
    fun getMrt(input: TrafficPosition.Input) {
        viewModelScope.launch {
            try {
                //"3" 捷運車
                input.type = "3"
                // Same TtwWebApi endpoint as getTrain; only the type value differs.
                val list = TtwWebApi.getTrafficPosition(input)
                _mrt.emit(list)
            } catch (e: Exception) {
                ILog.e("devco","getMrt: error: $e")
                _mrt.emit(null)
            }
        }
    }

    internal var _cityBus = MutableSharedFlow<List<TrafficPosition.OutputItem>?>()
    var cityBus = _cityBus
    fun getCityBus(input: TrafficPosition.Input) {
        viewModelScope.launch {
            try {
                //"4" 公共汽車
                input.type = "4"
                // Type "4" selects city buses from the same shared position endpoint.
                val list = TtwWebApi.getTrafficPosition(input)
                _cityBus.emit(list)
            } catch (e: Exception) {
                _cityBus.emit(null)
            }
        }
    }


    internal var _viAccessibilityPosition = MutableSharedFlow<List<AccessibilityPositionData.Output>?>()
    var viAccessibilityPosition = _viAccessibilityPosition

    fun getViPosition(input: AccessibilityPositionData.Input) {
        viewModelScope.launch {
            try {
                val list = TtwWebApi.getViPosition(input)
                ILog.e("devco", "getViPosition: $list")
                // The safe call keeps a null result as null. A non-null list is copied, so
                // collectors receive a separate list object.
                _viAccessibilityPosition.emit(list?.toMutableList())
            } catch (e: Exception) {
                _viAccessibilityPosition.emit(null)
            }
        }
    }


    /**
     * None of these has an initial value, so each reads null until some caller sets it.
     */
    val taipeiAct = MutableLiveData<List<AllCarrierInfo>>()
    val marqueeMsg = MutableLiveData<List<AllCarrierInfo>>()
    val realtimeMsg = MutableLiveData<List<AllCarrierInfo>>()
    val busInfo = MutableLiveData<List<AllCarrierInfo>>()
    val trainInfo = MutableLiveData<List<AllCarrierInfo>>()
    val mrtInfo = MutableLiveData<List<AllCarrierInfo>>()
    val cityBusInfo = MutableLiveData<List<AllCarrierInfo>>()
    val cityViInfo = MutableLiveData<List<AllCarrierInfo>>()
    val bikeInfo = MutableLiveData<List<AllCarrierInfo>>()
    val isBikeSelected = SingleLiveData<Boolean>()
}
