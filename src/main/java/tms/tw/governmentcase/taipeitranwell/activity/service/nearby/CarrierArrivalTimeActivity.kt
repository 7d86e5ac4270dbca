/*
 * Shows live arrival times for one MRT or bus station and can open a route plan from the device's
 * current position to that station. init reads the intent extras and starts fused location updates
 * that keep mNowLocation current. It then wires the list adapter and the two buttons, and starts a
 * refresh loop on the main looper. getInfo picks the MRT or bus web API by type, and each call
 * runs in lifecycleScope and passes any non-null result to the adapter. onDestroy clears the
 * handler so the self-reposting refresh loop stops.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import android.content.Intent
import android.graphics.Color
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.widget.Toast

import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager

import com.draranix.base.util.LocationUtil
import com.draranix.common.ILog

import java.io.Serializable

import kotlinx.coroutines.launch

import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.adapter.CarrierArrivalTimeAdapter
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitPlanActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.PocketPlan
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.SearchLocationResult
import tms.tw.governmentcase.taipeitranwell.api.TtwWebApi
import tms.tw.governmentcase.taipeitranwell.api.model.GetMrtInfo
import tms.tw.governmentcase.taipeitranwell.api.model.PTInfo
import tms.tw.governmentcase.taipeitranwell.base.LanguageTransferBaseActivity
import tms.tw.governmentcase.taipeitranwell.databinding.AcCarrierArrivalTimeBinding
import tms.tw.governmentcase.taipeitranwell.util.FuseLocationUtil
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_CITY_BUS
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_MRT

class CarrierArrivalTimeActivity : LanguageTransferBaseActivity() {
    companion object {
        const val TYPE = "type"
        const val STATION_CODE = "stationCode"
        const val STATION_NAME = "stationName"
        const val LAT = "lat"
        const val LNG = "lng"
    }

    private lateinit var mBd: AcCarrierArrivalTimeBinding
    private lateinit var mHandler: Handler
    private lateinit var adapter: CarrierArrivalTimeAdapter
    private var mFuseLocUtil: FuseLocationUtil? = null
    private var mStationCode: String? = null
    protected var mNowLocation: Location? = null
    private var mRunnable: Runnable? = null
    /**
     * Delay between fetches in milliseconds, so 30000 means one refresh every 30 seconds.
     */
    private val refreshInterval = 30000L
    private var mType = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBd = AcCarrierArrivalTimeBinding.inflate(layoutInflater)
        setContentView(mBd.root)
        setStatusBarColor(Color.WHITE, true)
        init()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Passing null removes every pending post, including the runnable that reposts itself.
        // Without this, getInfo would keep firing after the activity is destroyed.
        mHandler.removeCallbacksAndMessages(null)
    }

    private fun init() {
        // Only CARRIER_TYPE_MRT and CARRIER_TYPE_CITY_BUS start a fetch. The default of 0 leaves the
        // list empty.
        mType = intent.getIntExtra(TYPE, 0)
        mStationCode = intent.getStringExtra(STATION_CODE)
        mBd.title.text = intent.getStringExtra(STATION_NAME)
        initLocationListener()
        val lat = intent.getStringExtra(LAT)
        val lng = intent.getStringExtra(LNG)
        adapter = CarrierArrivalTimeAdapter(mStationCode)
        mBd.list.layoutManager = LinearLayoutManager(this).apply { orientation = LinearLayoutManager.VERTICAL }
        mBd.list.adapter = adapter
        mBd.backBt.setOnClickListener {
            finish()
        }
        mBd.gotoBt.setOnClickListener {
            if (lat == null || lng == null) {
                Toast.makeText(this, "站點位置有誤。", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            // A fix whose latitude or longitude is exactly 0.0 is treated the same as having no
            // location yet.
            if (mNowLocation == null || mNowLocation?.latitude == 0.0 || mNowLocation?.longitude == 0.0) {
                Toast.makeText(this, "尚未取得位置，請稍候。", Toast.LENGTH_SHORT).show()
                return@setOnClickListener
            }
            val intent = Intent(this, TransitPlanActivity::class.java)
            // The origin is the current fix and the destination is the station, each given an
            // address through LocationUtil.getAddress.
            val pocketPlan = PocketPlan(
                SearchLocationResult.SearchLocation(LocationUtil.getAddress(this, mNowLocation?.latitude ?: 0.0, mNowLocation?.longitude ?: 0.0), mNowLocation?.latitude ?: 0.0, mNowLocation?.longitude ?: 0.0),
                SearchLocationResult.SearchLocation(LocationUtil.getAddress(this, lat.toDouble(), lng.toDouble()), lat.toDouble(), lng.toDouble()))
            intent.putExtra("EXTRA_POCKET_PLAN", pocketPlan as Serializable)
            startActivity(intent)
        }
        // The handler must exist before initRunnable and startPeriodicFetch, because the runnable
        // and the first schedule both post to it.
        mHandler = Handler(Looper.getMainLooper())
        initRunnable()
        startPeriodicFetch()
    }

    private fun initLocationListener()
    {
        mFuseLocUtil = FuseLocationUtil(this, object : FuseLocationUtil.LocCallback {
            override fun onLocationUpdated(location: Location) {
                mNowLocation=location
            }
        })
        // mNowLocation stays null until the first callback, which is why the plan button checks it
        // before building a plan.
        mFuseLocUtil?.requestUpdate()
    }

    private fun getMrtInfo(stationCode: String){
        lifecycleScope.launch {
            val input = GetMrtInfo.Input(stationCode)
            // launch returns at once, so getInfo does not wait for the network. A null response
            // leaves the adapter's current rows in place.
            TtwWebApi.getMrtInfo(this@CarrierArrivalTimeActivity,input)?.let {
                adapter.updateData(it)
            }
        }
    }

    private fun getPTinfo(stationCode: String){
        lifecycleScope.launch {
            val input = PTInfo.Input(stationCode)
            TtwWebApi.getPtInfo(this@CarrierArrivalTimeActivity,input)?.let {
                adapter.updateData(it)
            }
        }
    }

    private fun getInfo(){
        when(mType){
            CARRIER_TYPE_MRT -> {
                mStationCode?.let {
                    getMrtInfo(it)
                }
            }
            CARRIER_TYPE_CITY_BUS -> {
                mStationCode?.let {
                    getPTinfo(it)
                }
            }
        }
    }

    private fun initRunnable() {
        // The finally block reposts the runnable even when getInfo throws, so the 30-second cycle
        // keeps going after a failed call.
        mRunnable = Runnable {
            try {
                getInfo()
            } catch (e: Exception) {
                ILog.e("iisi", "Error in fetchBus/Mrt Data", e)
            } finally {
                mRunnable?.let {
                    mHandler.postDelayed(it, refreshInterval)
                }
            }
        }
    }

    private fun startPeriodicFetch() {
        // The first fetch runs immediately, and the runnable then fires at 30 s, 60 s and so on
        // until the handler is cleared.
        getInfo()
        mRunnable?.let {
            mHandler.postDelayed(it, refreshInterval)
        }
    }
}
