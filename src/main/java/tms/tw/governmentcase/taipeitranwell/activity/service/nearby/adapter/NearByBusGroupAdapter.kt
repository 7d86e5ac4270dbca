/*
 * Lists nearby bus stop groups, one row per group of routes. Each row is labeled with a letter and
 * shows the group's route names joined into one line and the distance of its first route. setData
 * copies the groups into the adapter's own list, which binding and clicks then read.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.NearByClickListener
import tms.tw.governmentcase.taipeitranwell.databinding.AdapterStopLocIdGroupBinding

class NearByBusGroupAdapter(
    private var mData: List<List<BusRouteGroupByGPS>>,
    private val mListener: NearByClickListener
) :
    RecyclerView.Adapter<NearByBusGroupAdapter.ViewHolder>() {
    class ViewHolder(val bd: AdapterStopLocIdGroupBinding) : RecyclerView.ViewHolder(bd.root)

    /**
     * Stays empty until setData is called; each inner list is a fresh copy, so later changes to
     * the caller's lists do not show here until the next setData.
     */
    private val mStopLocationIdGroup = mutableListOf<MutableList<BusRouteGroupByGPS>>()

    fun setData(data: List<List<BusRouteGroupByGPS>>) {
        mStopLocationIdGroup.clear()
        data.forEach {
            val group = mutableListOf<BusRouteGroupByGPS>()
            group.addAll(it)
            mStopLocationIdGroup.add(group)
        }

        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val bd = AdapterStopLocIdGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(bd)
    }

    override fun onBindViewHolder(holder: ViewHolder, pos: Int) {
        holder.itemView.setOnClickListener {
            // Reads the position at click time instead of the bound pos, so a row that moved still
            // reports its own group; NO_POSITION means the row is leaving and the tap is ignored.
            val currentPosition = holder.absoluteAdapterPosition
            if (currentPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            mListener.onBusGroupClick(mStopLocationIdGroup[currentPosition], currentPosition)
        }
        // Labels follow position: pos 0 gives 1, which becomes "A".
        holder.bd.area.text = holder.itemView.context.getString(R.string.bus_area_item).format(getCharForNumber(pos + 1))

        val groupedStrings = mStopLocationIdGroup[pos]

        var data = ""
        var group = 0
        // Joins route names with 、 and adds no trailing separator, e.g. routes 307 and 604 give
        // "307、604".
        while (group < groupedStrings.size) {
            data = data + groupedStrings[group].routeName
            if (group < groupedStrings.size - 1) {
                data = data + "、"
            }
            group++
        }
        holder.bd.groupTv.text = data
        // Reads the group's first route, so each group must hold at least one route.
        holder.bd.distance.text = mStopLocationIdGroup[pos][0].distance.toString() + "m"
    }

    override fun getItemCount(): Int {
        return mStopLocationIdGroup.size
    }

    // Maps 1..26 to the letters A..Z
    private fun getCharForNumber(i: Int): String? {
        // Offset 64 maps 1 to char code 65, which is 'A'; any other number gives null.
        return if (i > 0 && i < 27) (i + 64).toChar().toString() else null
    }

    interface OnBusGroupClickListener {
        fun onAddOneKeyClick(data: List<BusRouteGroupByGPS>, position:Int)
    }
}
