/*
 * Lets the user pick a train station from a searchable list and returns the station's code and
 * name to the caller. The "ARG_TYPE" extra chooses which cached station list to show first. A
 * fresh list is then fetched for that type and replaces the cache when it returns data. Typing in
 * the search box filters whatever list allStations currently holds. Tapping a row sets an OK
 * result and closes the screen.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.intercity

import android.content.Intent
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.draranix.lite.ui.ListHelper
import kotlinx.coroutines.launch
import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.api.TrainStationListData
import tms.tw.governmentcase.taipeitranwell.api.TtwWebApi
import tms.tw.governmentcase.taipeitranwell.base.LanguageTransferBaseActivity
import tms.tw.governmentcase.taipeitranwell.databinding.AcTrainStationBinding
import tms.tw.governmentcase.taipeitranwell.databinding.ItemPtPathRouteBinding
import tms.tw.governmentcase.taipeitranwell.util.TtwSp

class TrainStationAllListActivity : LanguageTransferBaseActivity() {

    companion object {

        const val ARG_IS_START = "ARG_IS_START"

        const val RES_SEL_STATION_CODE = "RES_SEL_STATION_CODE"
        const val RES_SEL_STATION_NAME = "RES_SEL_STATION_NAME"
    }

    /**
     * Stays null until doOnCreate reads the cache. Both the text watcher and the fetch coroutine
     * read this field, so a query typed before the fetch finishes filters the cached list.
     */
    private var allStations: List<TrainStationListData.Output>? = null

    /**
     * "1" reads the list from getTraStationList, and any other value reads it from
     * getHsrStationList. The same value is passed to the web fetch.
     */
    private var trainType = "1"

    override fun doOnCreate() {
        // Defaults to true, so a caller that leaves out the extra gets the start-station title.
        val isStart = intent.getBooleanExtra(ARG_IS_START, true)
        trainType = intent.getStringExtra("ARG_TYPE") ?: "1"

        allStations = if (trainType == "1") TtwSp.getTraStationList() else TtwSp.getHsrStationList()
        val bd = AcTrainStationBinding.inflate(layoutInflater)
        setContentView(bd.root)

        bd.backStation.setOnClickListener {
            finish()
        }
        if (isStart) {
            bd.textText.text = getString(R.string.selectStartStation)
        } else {
            bd.textText.text = getString(R.string.selectEndStation)
        }
        bd.editTextName.addTextChangedListener(object :
            TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                p1: Int,
                p2: Int,
                p3: Int
            ) {
            }

            override fun onTextChanged(s: CharSequence, p1: Int, p2: Int, p3: Int) {
            }

            // Matches the query against code or name, ignoring case. An empty query keeps every
            // station, because contains("") is true. A null allStations hands null to the adapter.
            override fun afterTextChanged(s: Editable?) {
                val newList =
                    allStations?.filter {
                        it.stationCode.contains(s.toString(), true)
                                || it.stationName.contains(s.toString(), true)
                    }
                (bd.listLayout.rvAdapter as? StationAllLA)?.setItemList(newList)
            }
        })

        // Event id 0 is a tap on the item itself
        val la = StationAllLA(object : ListHelper.ListOnItemClickListener { override fun onItemClick(item: Any?, position: Int, eventId: Int) {
            if (eventId == 0) {
                if (item is TrainStationListData.Output) {
                    // ARG_IS_START is sent back with the choice, so the caller can tell a start
                    // pick from an end pick.
                    setResult(
                        RESULT_OK, (Intent().putExtra(
                            RES_SEL_STATION_CODE, item.stationCode
                        ).putExtra(
                            RES_SEL_STATION_NAME, item.stationName
                        ).putExtra(
                            ARG_IS_START, isStart
                        ))
                    )
                    finish()
                }
            }
        }})
        bd.listLayout.rvAdapter = la
        // The list is filled only through setItemList calls in this activity, so the layout itself
        // is disabled and its bottom refresh is turned off.
        bd.listLayout.isEnabled = false
        bd.listLayout.bottomRefreshEnabled = false

        lifecycleScope.launch {
            val fetched = TtwWebApi.getTrainStationList(trainType)
            // A null or empty response keeps the cached list. Either way the full list is then
            // shown, even if a query was typed earlier.
            if (!fetched.isNullOrEmpty()) allStations = fetched
            la.setItemList(allStations)
        }
    }

    /**
     * Binds each TrainStationListData.Output to one row, passing taps to the listener given in
     * doOnCreate.
     */
    private class StationAllLA(l: ListHelper.ListOnItemClickListener) :
        ListHelper.VersatileLA<TrainStationListData.Output, StationAllLA.StationAllVH>(l) {

        class StationAllVH(val bd: ItemPtPathRouteBinding, l: ListHelper.ListViewHolderOnClickListener?) :
            ListHelper.VersatileLA.ClickListVH(bd.root, l)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StationAllVH {
            return StationAllVH(
                ItemPtPathRouteBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                ), mListener
            )
        }

        override fun onBindViewHolder(holder: StationAllVH, position: Int) {
            super.onBindViewHolder(holder, position)
            // When mItemList is null the row's views are left unchanged.
            mItemList?.get(position)?.let {
                holder.bd.stopStatus.text = it.stationCode
                holder.bd.stopName.text = it.stationName
            }
        }
    }

}
