/*
 * Reads the query from intent extras, builds the screen and sets the four column headers according
 * to the type. It then loads the timetable in a lifecycle-bound coroutine. Each train becomes an
 * array of four strings, which TrainLA binds to four text views in order. The header list and
 * every mapped array must therefore keep the same column order. A missing type extra falls back to
 * "1".
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.intercity

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.draranix.lite.ui.ListHelper
import kotlinx.coroutines.launch
import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.api.TtwWebApi
import tms.tw.governmentcase.taipeitranwell.base.LanguageTransferBaseActivity
import tms.tw.governmentcase.taipeitranwell.databinding.AcTrainTimeTableBinding
import tms.tw.governmentcase.taipeitranwell.databinding.ItemTrainTimeTableBinding

/**
 * The trains between two stations on one day, as TrainFragment's query asks: TRA (type "1") or
 * HSR (any other type), one row of four columns a train.
 */
class TrainTimeTableActivity : LanguageTransferBaseActivity() {

    /**
     * Rows are filled only through setItemList. Binding reads mItemList null-safely, so a null
     * list or a null element leaves the row's text unchanged.
     */
    private class TrainLA : ListHelper.VersatileLA<Array<String>, TrainLA.TrainVH>(null) {
        class TrainVH(val bd: ItemTrainTimeTableBinding) : RecyclerView.ViewHolder(bd.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TrainVH {
            return TrainVH(ItemTrainTimeTableBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: TrainVH, position: Int) {
            super.onBindViewHolder(holder, position)
            mItemList?.get(position)?.let {
                // Indexes 0 to 3 need at least four elements per array; both mappings below build
                // exactly four.
                holder.bd.tvC1.text = it[0]
                holder.bd.tvC2.text = it[1]
                holder.bd.tvC3.text = it[2]
                holder.bd.tvC4.text = it[3]
            }
        }
    }

    override fun doOnCreate() {
        // Set before the coroutine below starts, so the requests that follow run with this page
        // context.
        TtwWebApi.setPageContext(mAct)
        val type = intent.getStringExtra("ARG_TYPE") ?: "1"
        // Missing extras give null start, end or date, and these are passed to the API as they
        // are.
        val start = intent.getStringExtra("ARG_START_STATION_CODE")
        val end = intent.getStringExtra("ARG_END_STATION_CODE")
        val date = intent.getStringExtra("ARG_DEPARTURE_TIME")
        val bd = AcTrainTimeTableBinding.inflate(layoutInflater)
        setContentView(bd.root)
        bd.backTrainTimeTableClickable.setOnClickListener { finish() }
        bd.tvTitle.text = getString(R.string.trainTimeTable)
        bd.tvInfo.text = intent.getStringExtra("ARG_INFO")
        // Example: type "1" gives train number, train type, start–end and departure; any other
        // value, such as "2", gives train number, departure, arrival and travel time.
        val titles = if (type == "1") {
            listOf(R.string.tranNo, R.string.trainType, R.string.startAndEnd, R.string.train_departure_time)
        } else {
            listOf(R.string.tranNo, R.string.train_departure_time, R.string.train_arrival_time, R.string.travelTime)
        }
        listOf(bd.tableTitle1, bd.tableTitle2, bd.tableTitle3, bd.tableTitle4).forEachIndexed { i, tv -> tv.setText(titles[i]) }

        val la = TrainLA()
        bd.listLayout.rvAdapter = la
        // The table is loaded once, so the list layout's enabled flag and its bottom refresh are
        // both switched off.
        bd.listLayout.isEnabled = false
        bd.listLayout.bottomRefreshEnabled = false
        // lifecycleScope cancels this coroutine when the activity is destroyed, so setItemList is
        // not reached on a finished screen.
        lifecycleScope.launch {
            la.setItemList(
                if (type == "1") {
                    // The first result is mapped as is. The second is null-checked and has its
                    // null entries dropped, so a null HSR reply hands null to setItemList.
                    TtwWebApi.getTraTimeTable(start, end, date).map {
                        // Example: departureStation "A" and arrivalStation "B" make the third
                        // column "A - B".
                        arrayOf(it.tranNo, it.kindName, "${it.departureStation} - ${it.arrivalStation}", it.departureTime)
                    }
                } else {
                    TtwWebApi.getHighSpeedTimeTable(start, end, date)?.filterNotNull()?.map {
                        arrayOf(it.tranNo, it.departureTime, it.arrivalTime, it.travelTime)
                    }
                }
            )
        }
    }
}
