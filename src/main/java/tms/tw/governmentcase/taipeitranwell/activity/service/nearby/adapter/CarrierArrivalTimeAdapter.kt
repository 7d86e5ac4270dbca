/*
 * Shows the arrival times of one carrier, either MRT or city bus, as rows of a RecyclerView. A
 * caller hands in a whole CarrierItem through updateData. Its carrierType becomes the view type of
 * every row and picks the layout in onCreateViewHolder, and each row binds the arrTime entry at
 * its position. Tapping a city bus row opens PtTimeTableActivity for that row's route.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.draranix.common.ILog
import tms.tw.governmentcase.taipeitranwell.activity.service.intercity.PtTimeTableActivity
import tms.tw.governmentcase.taipeitranwell.api.model.CarrierItem
import tms.tw.governmentcase.taipeitranwell.api.model.GetMrtInfo
import tms.tw.governmentcase.taipeitranwell.api.model.PTInfo
import tms.tw.governmentcase.taipeitranwell.databinding.AdapterCityBusArrivalTimeBinding
import tms.tw.governmentcase.taipeitranwell.databinding.AdapterMrtArrivalTimeBinding
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_CITY_BUS
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_MRT

/**
 * stationCode is used here only in the log line written when a bus row is tapped.
 */
class CarrierArrivalTimeAdapter(val stationCode: String? = null) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    class MrtViewHolder(val mMrt: AdapterMrtArrivalTimeBinding) : RecyclerView.ViewHolder(mMrt.root)

    class CityBusHolder(val mCityBus: AdapterCityBusArrivalTimeBinding) : RecyclerView.ViewHolder(mCityBus.root)

    /**
     * Holds the single carrier shown; it stays null until updateData is first called, so the list
     * is empty until then.
     */
    var mData: CarrierItem? = null

    /**
     * Replaces the shown carrier and redraws every row, because the carrier type may change with
     * it, and with the type every row's layout.
     */
    fun updateData(data: CarrierItem) {
        mData = data
        notifyDataSetChanged()
    }

    // CARRIER_TYPE_MRT shows MRT arrivals, CARRIER_TYPE_CITY_BUS city bus arrivals; anything else
    // falls back to the MRT layout
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (viewType) {
            CARRIER_TYPE_MRT -> {
                val bd = AdapterMrtArrivalTimeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return MrtViewHolder(bd)
            }

            CARRIER_TYPE_CITY_BUS -> {
                val bd = AdapterCityBusArrivalTimeBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                return CityBusHolder(bd)
            }
        }
        val bd = AdapterMrtArrivalTimeBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return MrtViewHolder(bd)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        val context = holder.itemView.context
        when (holder.itemViewType) {
            CARRIER_TYPE_MRT -> {
                // getOrNull guards against a position past the list, and the safe cast gives null
                // when the entry is not an MRT arrival; either way the row shows placeholder text
                // instead of failing.
                val arrivalTime = (mData?.arrTime?.getOrNull(pos) as? GetMrtInfo.ArrivalTime)
                (holder as MrtViewHolder).mMrt.apply {
                    station.text = arrivalTime?.direction ?: "無方向資料"
                    time.text = arrivalTime?.time ?: "無到站時間"
                }
            }


            CARRIER_TYPE_CITY_BUS -> {
                // Same guard as the MRT branch, but for PTInfo arrival entries.
                val arrivalTime = (mData?.arrTime?.getOrNull(pos) as? PTInfo.ArrivalTime)
                val mCityBus = (holder as CityBusHolder).mCityBus
                mCityBus.apply {
                    routeName.text = arrivalTime?.routeName ?: "無路線資料"
                    dir.text = arrivalTime?.direction ?: "無方向資料"
                    time.text = arrivalTime?.time ?: "無方時間資料"
                    // The listener captures this bind's arrivalTime and context, so a tap opens
                    // the route of the entry last bound to this holder.
                    root.setOnClickListener {
                        val intent = Intent(context, PtTimeTableActivity::class.java)
                        val mBundle = Bundle()
                        ILog.e("iisi", "stationCode: $stationCode, routeId: ${arrivalTime?.routeId}")
                        // A missing route id is still put as an empty string, so the extra is
                        // always present.
                        mBundle.putString("ARG_ROUTE_ID", arrivalTime?.routeId ?: "")
                        intent.putExtras(mBundle)
                        context.startActivity(intent)
                    }
                }
            }

        }
    }

    override fun getItemCount(): Int {
        // One row per arrival entry, or 0 when no carrier is set.
        return mData?.arrTime?.size ?: 0
    }

    override fun getItemViewType(position: Int): Int {
        // Every position returns the same type, so all rows of one carrier share one layout; with
        // no data the type is 0.
        return mData?.carrierType ?: 0
    }
}
