/*
 * Callbacks that a nearby-transport screen implements to handle taps on bus favourites, bus route
 * groups, buses and train items, each passing the tapped data and its list position.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS
import tms.tw.governmentcase.taipeitranwell.api.model.TrafficPosition

interface NearByClickListener {
    fun onBusFavClick()
    fun onBusGroupClick(busData: List<BusRouteGroupByGPS>, pos: Int)
    fun onBusClick(busInfo: List<List<BusRouteGroupByGPS>>, pos: Int)
    fun onTrainTransitPlanClick(trainInfo: TrafficPosition.OutputItem, pos: Int)
    fun onTrainMoveToClick(trainInfo: TrafficPosition.OutputItem, pos: Int)
}
