/*
 * Builds the screen for choosing a departure station, an arrival station and a date for a train
 * timetable query. Type "1" selects the conventional rail lists and defaults, and any other type
 * selects the high-speed ones. onCreateView seeds the station codes, inflates the binding and
 * wires the click handlers. It also starts a coroutine that refreshes the cached station list and
 * turns the codes into names. The four station fields are shared by the result callback, the swap
 * button, the query button and that coroutine.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.intercity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import com.draranix.common.ILog
import com.draranix.lite.util.DateUtil
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import kotlinx.coroutines.launch
import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.api.TtwWebApi
import tms.tw.governmentcase.taipeitranwell.databinding.FgTrainBinding
import tms.tw.governmentcase.taipeitranwell.util.TtwSp

class TrainFragment : IntercityActivity.IntercityFragment() {
    companion object {
        @JvmStatic
        fun newInstance(type: String, startStationCode: String?) = TrainFragment().apply {
            arguments = Bundle().apply {
                putString("ARG_TYPE", type)
                putString("ARG_START_STATION_CODE", startStationCode)
            }
        }
    }

    lateinit var mBd: FgTrainBinding

    var mStartStationCode = ""
    var mEndStationCode = ""
    var mStartStationName = ""
    var mEndStationName = ""
    /**
     * Holds today's date as yyyy-MM-dd and is used only for the first label text, because later
     * picks are kept in the local cal instead.
     */
    private var dateTime = DateUtil.dateToString(Calendar.getInstance().time, "yyyy-MM-dd")

    private val mArlSelectStation = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            // When the extra is missing this falls back to true, so such a result updates the
            // start station.
            val isStart = result.data?.getBooleanExtra("ARG_IS_START", true) ?: true
            // A missing code or name becomes an empty string, which is stored and shown as is.
            val sc = result.data?.getStringExtra("RES_SEL_STATION_CODE") ?: ""
            val sn = result.data?.getStringExtra("RES_SEL_STATION_NAME") ?: ""
            ILog.i(logTag, "is=${isStart}, sc=${sc}, sn=${sn}")
            if (isStart) {
                mStartStationCode = sc
                mStartStationName = sn
                mBd.startStation.text = sn
            } else {
                mEndStationCode = sc
                mEndStationName = sn
                mBd.endStation.text = sn
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        var cal = Calendar.getInstance()
        // Every type other than "1" is treated as high-speed rail below.
        val type = arguments?.getString("ARG_TYPE", "1") ?: "1"

        if (type == "1") {
            mStartStationCode = arguments?.getString("ARG_START_STATION_CODE") ?: "TRA-1000"
            mEndStationCode = "TRA-0980"
        } else {
            // Bundle.getString with a default returns that default for a missing key or a null
            // value, and the elvis covers the nullable arguments.
            mStartStationCode = arguments?.getString("ARG_START_STATION_CODE", "THSR-1000") ?: "THSR-1000"
            mEndStationCode = "THSR-0990"
        }

        SimpleDateFormat("MMM dd, yyyy(E)", Locale.US).format(cal.time)
        mBd = FgTrainBinding.inflate(inflater, container, false).apply {
            dateText.text = dateTime
            // Both names are still empty here, and the coroutine below fills them in once the
            // codes are looked up.
            startStation.text = mStartStationName
            endStation.text = mEndStationName
            datePickerLayout.setOnClickListener {
                // The picked Calendar replaces cal, which the query handler reads when clicked, so
                // the chosen date reaches the timetable request.
                DateUtil.showDateTimePicker(mAct, null, 1, false) {
                    cal = it
                    mBd.dateText.text = DateUtil.dateToString(it.time, "yyyy-MM-dd")
                }
            }
            btnQuery.setOnClickListener {
                // All station fields are read when the button is clicked, so the intent carries
                // the latest selections and swaps.
                startActivity(
                    Intent(mAct, TrainTimeTableActivity::class.java)
                        .putExtra("ARG_TYPE", type)
                        .putExtra("ARG_START_STATION_CODE", mStartStationCode)
                        .putExtra("ARG_END_STATION_CODE", mEndStationCode)
                        .putExtra("ARG_DEPARTURE_TIME", DateUtil.dateToString(cal.time, "yyyy-MM-dd"))
                        .putExtra("ARG_INFO", getString(R.string.text_train_time_table_info, SimpleDateFormat("MMM dd, yyyy(E)", Locale.US).format(cal.time), mStartStationName, mEndStationName))
                )
            }
            startStation.setOnClickListener {
                // Both station fields open the same list activity, and ARG_IS_START tells the
                // shared result callback which side to update.
                mArlSelectStation.launch(
                    Intent(mAct, TrainStationAllListActivity::class.java)
                        .putExtra("ARG_TYPE", type)
                        .putExtra("ARG_IS_START", true)
                )
            }

            endStation.setOnClickListener {
                mArlSelectStation.launch(
                    Intent(mAct, TrainStationAllListActivity::class.java)
                        .putExtra("ARG_TYPE", type)
                        .putExtra("ARG_IS_START", false)
                )
            }

            typeImg.setImageResource(if (type == "1") R.drawable.img_tr else R.drawable.img_thsrc)
        }

        mBd.transfer.setOnClickListener {
            val hideAnimation = AlphaAnimation(1.0f, 0.0f).apply {
                duration = 100
                // fillAfter keeps both labels faded out until the show animation starts.
                fillAfter = true
            }
            val showAnimation = AlphaAnimation(0.0f, 1.0f).apply {
                duration = 100
                fillAfter = true
            }

            mBd.startStation.startAnimation(hideAnimation)
            mBd.endStation.startAnimation(hideAnimation)
            hideAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationRepeat(p0: Animation?) {
                }

                override fun onAnimationEnd(p0: Animation?) {
                    // The label texts are swapped only after the fade-out ends, while they are
                    // invisible.
                    val tmpStationText = mBd.startStation.text
                    mBd.startStation.text = mBd.endStation.text
                    mBd.endStation.text = tmpStationText

                    mBd.startStation.startAnimation(showAnimation)
                    mBd.endStation.startAnimation(showAnimation)
                }

                override fun onAnimationStart(p0: Animation?) {
                }
            })


            // The codes and names are swapped at once on click, before the animation ends, so a
            // query made right away already uses the swapped pair.
            val tmpStationCode = mStartStationCode
            mStartStationCode = mEndStationCode
            mEndStationCode = tmpStationCode

            val tmpStationName = mStartStationName
            mStartStationName = mEndStationName
            mEndStationName = tmpStationName
        }

        // Refresh the cached station list, then resolve the station names from their codes
        lifecycleScope.launch {
            // A null response leaves the cached list as it was, and the name lookup below then
            // uses whatever that cache holds.
            TtwWebApi.getTrainStationList(type)?.let {
                if (type == "1") {
                    TtwSp.setTraStationList(it)
                } else {
                    TtwSp.setHsrStationList(it)
                }
            }
            if (type == "1") {
                // find takes the first station with a matching code, and when none matches, the
                // name and label keep their current values.
                val s = TtwSp.getTraStationList().find { it.stationCode == mStartStationCode }
                s?.stationName?.let {
                    mStartStationName = it
                    mBd.startStation.text = it
                }
                val e = TtwSp.getTraStationList().find { it.stationCode == mEndStationCode }
                e?.stationName?.let {
                    mEndStationName = it
                    mBd.endStation.text = it
                }
            } else {
                // The high-speed branch does the same lookup against the high-speed cache.
                val s = TtwSp.getHsrStationList().find { it.stationCode == mStartStationCode }
                s?.stationName?.let {
                    mStartStationName = it
                    mBd.startStation.text = it
                }
                val e = TtwSp.getHsrStationList().find { it.stationCode == mEndStationCode }
                e?.stationName?.let {
                    mEndStationName = it
                    mBd.endStation.text = it
                }
            }
        }

        return mBd.root
    }
}
