/*
 * Shows live bus data for one nearby area, refreshes it every 30 seconds, and offers two jumps: a
 * route's detail page, or a transit plan from the current position to the area's first GPS point.
 * onCreate inflates the binding and calls init, which wires the list adapter to the view model's
 * severalBus flow, fires the first fetch and starts location permission handling.
 * getSeveralBusInfo and CountDownTimer feed each other: a fetch starts the timer, and the timer's
 * finish fetches again and restarts it. The timer is cancelled in onPause and restarted in
 * onResume. Location fixes are only stored, and are read when the plan button is tapped.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.os.CountDownTimer
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draranix.base.util.LocationUtil
import com.draranix.common.ILog
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.DetailBusInfoActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.adapter.AreaDetalAdapter
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.AllBusRoutesInfo
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusDyanamicInfo
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitPlanActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.PocketPlan
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.SearchLocationResult
import tms.tw.governmentcase.taipeitranwell.api.model.SeveralBus
import tms.tw.governmentcase.taipeitranwell.base.LanguageTransferBaseActivity
import tms.tw.governmentcase.taipeitranwell.databinding.AcBusAreaDeatailBinding
import tms.tw.governmentcase.taipeitranwell.util.FuseLocationUtil
import tms.tw.governmentcase.taipeitranwell.util.LogUtil

class BusAreaDetailActivity : LanguageTransferBaseActivity() {

    /**
     * Assigned in onCreate before init runs, and every view access goes through it.
     */
    private lateinit var mBd: AcBusAreaDeatailBinding
    /**
     * Null until the first CountDownTimer call. Each restart cancels the previous timer before
     * replacing it, so one running timer is kept.
     */
    private var mCountDownTimer: CountDownTimer? = null
    private lateinit var vModel: NearByViewModel
    private var reqLocationPermissionLauncher: ActivityResultLauncher<String>? = null
    private var mFuseLocUtil: FuseLocationUtil? = null
    /**
     * Latest fix from the FuseLocationUtil callback. It stays null without permission or before
     * the first update, and the plan button then shows a toast instead of building a plan.
     */
    private var mNowLocation: android.location.Location? = null
    /**
     * Holds the latest non-null severalBus emission. It is written only by the collector in init.
     */
    var mAreaDetailData: BusDyanamicInfo? = null

    /**
     * Intent extra keys: INPUT is a parcelable SeveralBus.Input, TITLE is the header text, and
     * GPS_DATA is a serializable list of BusRouteGroupByGPS.
     */
    companion object {
        const val INPUT: String = "input"
        const val TITLE: String = "title"
        const val GPS_DATA: String = "gpsData"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBd = AcBusAreaDeatailBinding.inflate(layoutInflater)
        setContentView(mBd.root)
        setStatusBarColor(android.graphics.Color.WHITE, true)
        init()
    }

    override fun onPause() {
        super.onPause()
        mCountDownTimer?.cancel()
    }

    /**
     * CountDownTimer cancels any existing timer first, so this call after the fetch already
     * started in onCreate still leaves a single timer.
     */
    override fun onResume() {
        super.onResume()
        CountDownTimer()
    }

    private fun init() {
        setStatusBarColor(android.graphics.Color.WHITE, true)

        // The safe cast yields null when the extra is missing or is not a list. The element type
        // is unchecked, so it is taken on trust.
        @Suppress("UNCHECKED_CAST", "DEPRECATION")
        val gpsData: MutableList<BusRouteGroupByGPS>? =
            intent.getSerializableExtra(GPS_DATA) as? MutableList<BusRouteGroupByGPS>
        vModel = ViewModelProvider(this)[NearByViewModel::class.java]
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = RecyclerView.VERTICAL
        mBd.list.layoutManager = layoutManager
        // Starts with an empty list. On a tap, routeName, departure and destination are each
        // passed twice into AllBusRoutesInfo, and the last field is null.
        val adapter = AreaDetalAdapter(this, ArrayList()) { detail ->
            // 將路線資訊包成 AllBusRoutesInfo 後開啟路線詳細頁
            val intent = Intent(this, DetailBusInfoActivity::class.java).apply {
                val busInfo = AllBusRoutesInfo(
                    detail.routeID,
                    detail.routeName,
                    detail.routeName,
                    detail.departure,
                    detail.departure,
                    detail.destination,
                    detail.destination,
                    detail.city,
                    detail.status,
                    null
                )
                putExtra("busInfo", busInfo)
            }
            startActivity(intent)
        }
        mBd.list.adapter = adapter
        // Null emissions are skipped. Each non-null one replaces the adapter contents with its
        // dynamicInfo together with the same gpsData from the intent.
        lifecycleScope.launch {
            vModel.severalBus.collectLatest {
                it?.let {
                    mAreaDetailData = it
                    adapter.updateData(it.dynamicInfo, gpsData)
                }
            }
        }
        mBd.title.text = intent.getStringExtra(TITLE)
        mBd.backBt.setOnClickListener {
            finish()
        }

        mBd.gotoBt.setOnClickListener {
            val intent = Intent(this, TransitPlanActivity::class.java)
            val currentLoc = mNowLocation

            // 1. 確保當前位置有效
            if (currentLoc != null && currentLoc.latitude != 0.0 && currentLoc.longitude != 0.0) {

                // 2. 取得起點 (NowLocation) Address
                val origAddress = LocationUtil.getAddress(
                    this,
                    currentLoc.latitude,
                    currentLoc.longitude
                ) // ✅ 實作地址反查

                // 3. 建立起點 Location 物件
                val origLoc = SearchLocationResult.SearchLocation(
                    origAddress,
                    currentLoc.latitude,
                    currentLoc.longitude
                )

                // 4. 提取終點 (目的地) 座標
                var destinationLoc: SearchLocationResult.SearchLocation? = null
                // The destination comes from the first GPS entry only. When gpsData is null, both
                // coordinates fall back to 0.0.
                val destLat = gpsData?.get(0)?.lat?.toDouble() ?: 0.0
                val destLng = gpsData?.get(0)?.lng?.toDouble() ?: 0.0

                val destAddress = LocationUtil.getAddress(
                    this,
                    destLat, destLng
                )
                destinationLoc = SearchLocationResult.SearchLocation(destAddress, destLat, destLng)

                // 6. 組合並傳遞起點和終點
                val pocketPlan = PocketPlan(origLoc, destinationLoc!!)

                intent.putExtra("EXTRA_POCKET_PLAN", pocketPlan)

            } else {
                // The toast does not stop navigation, because TransitPlanActivity is still started
                // below without a plan extra.
                Toast.makeText(this, "定位資訊未取得，無法導航", Toast.LENGTH_SHORT).show()

            }

            startActivity(intent)
        }

        // Setting a listener again replaces the one set earlier. Both call finish.
        mBd.backBt.setOnClickListener {
            finish()
        }
        // getSeveralBusInfo is not a suspend function, so this runs it on the main thread like a
        // direct call.
        lifecycleScope.launch {
            getSeveralBusInfo()
        }
        // The launcher must be registered before requestPermission runs, or the null-safe launch
        // does nothing. Registering here in onCreate also meets the rule that it happens before
        // the activity starts.
        initPermLaunch()
        if (checkLocPermission()) {
            initLocationListener()
        } else {
            requestPermission()
        }
    }

    private fun getSeveralBusInfo() {
        // The input is re-read from the intent on every refresh. Without it there is no fetch and
        // no timer, so no refresh loop starts.
        val param = intent.getParcelableExtra<SeveralBus.Input>(INPUT)
        param?.let {
            vModel.getSeveralBus(it)
            CountDownTimer()
        }
    }

    private fun CountDownTimer() {
        mCountDownTimer?.cancel()
        // Both the total and the interval are 30 000 ms, so onTick does no useful work. Refreshing
        // happens only in onFinish, once per 30 s cycle.
        mCountDownTimer = object : CountDownTimer(
            //總共倒數時間
            30 * 1000, //每隔30s 觸發一次
            30 * 1000
        ) {
            override fun onTick(millisUntilFinished: Long) {

            }

            // getSeveralBusInfo already restarts the timer when input exists, and the next line
            // cancels that one and starts another. Either way the next refresh comes 30 s later.
            override fun onFinish() {
                getSeveralBusInfo()
                CountDownTimer()
            }
        }
        (mCountDownTimer as CountDownTimer).start()
    }

    /**
     * 公開函數：允許外部暫停倒數計時器。
     */
    fun cancelUpdateTimer() {
        // Refreshing stays stopped until resumeUpdateTimer or the next onResume creates a new
        // timer.
        mCountDownTimer?.cancel()
    }

    /**
     * 公開函數：允許外部恢復倒數計時器。
     */
    fun resumeUpdateTimer() {
        try {
            CountDownTimer()
        } catch (e: Exception) {
            LogUtil.e("resumeUpdateTimer:", e.toString())
        }
    }

    /**
     * 檢查是否有所需要的權限
     *
     * @return true: 已取得
     */
    private fun checkLocPermission(): Boolean {
        // Only fine location is checked. Coarse-only permission counts as not granted.
        return (ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
                == PackageManager.PERMISSION_GRANTED)
    }

    private fun initPermLaunch() {
        reqLocationPermissionLauncher =
            registerForActivityResult<String, Boolean>(ActivityResultContracts.RequestPermission()) { isGranted: Boolean ->
                if (ILog.isLoggable(Log.DEBUG))
                    ILog.e("iisi", "req loc permission : $isGranted")
                // When denied, only a toast is shown. mNowLocation stays null, so the plan button
                // cannot build a route.
                if (isGranted) {
                    initLocationListener()
                } else {
                    Toast.makeText(
                        this@BusAreaDetailActivity,
                        "定位權限未開啟，無法取得即時位置資訊",
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
    }

    /**
     * 請求定位權限
     */
    protected fun requestPermission() {
        reqLocationPermissionLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
    }

    /**
     * 初始化定位資訊取得
     */
    private fun initLocationListener() {
        // The callback only stores the fix and does not refresh any view.
        mFuseLocUtil = FuseLocationUtil(this, object : FuseLocationUtil.LocCallback {
            override fun onLocationUpdated(location: android.location.Location) {
                mNowLocation = location
            }
        })
        mFuseLocUtil!!.requestUpdate()
    }
}
