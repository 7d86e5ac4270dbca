/*
 * Shows one kind of nearby transport or announcement list, chosen by an integer carrier type that
 * newInstance stores in the arguments. The flow runs in order: onAttach finds a sibling
 * NearByClickListener, onCreateView inflates the binding, then onViewCreated reads the type and
 * calls init. init registers the two place-picker launchers and builds the adapter around the
 * listener. It then attaches LiveData observers from the activity-scoped NearByViewModel and wires
 * the tab, switch and transit buttons. Observers and tab handlers share mSelectedPos and the
 * cached lists, and only push a list into the single adapter when its tab is the one selected.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.draranix.base.util.LocationUtil
import com.youth.banner.indicator.CircleIndicator
import kotlinx.coroutines.launch
import java.io.Serializable
import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.activity.TrafficInfoMainActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.BusInfoSearchActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.BannerDetailActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.NearByClickListener
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.NearByViewModel
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.adapter.NearByCarrierAdapter
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.vo.AllCarrierInfo
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitChooseActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.TransitPlanActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.PocketPlan
import tms.tw.governmentcase.taipeitranwell.activity.service.transit_plan.vo.SearchLocationResult.SearchLocation
import tms.tw.governmentcase.taipeitranwell.api.model.TaipeiActivity
import tms.tw.governmentcase.taipeitranwell.databinding.FgNearByCarrierBinding

/**
 * One instance serves one carrier type. The same RecyclerView and adapter are refilled whenever
 * the selected tab changes or new data arrives.
 */
class NearCarrierFragment : Fragment() {
    /**
     * Assigned in onCreateView, so it must not be read before the view exists.
     */
    private lateinit var mBd: FgNearByCarrierBinding
    private lateinit var vModel: NearByViewModel
    /**
     * Replaced in onViewCreated by the argument value. The when block in init and
     * carrierTabSelector branch on it.
     */
    private var mCarrierType: Int = CARRIER_TYPE_BUS
    internal lateinit var mAdapter: NearByCarrierAdapter
    /**
     * In announcement mode this holds the activity entries. In the carrier modes it holds the main
     * carrier list (bus, train, MRT or city bus).
     */
    var mData: List<AllCarrierInfo> = listOf()
    /**
     * Keeps the last non-empty bike list. Empty emissions leave it unchanged, so switching back to
     * the bike tab still shows earlier data.
     */
    var mBikeData: List<AllCarrierInfo> = listOf()

    private var mMarqueeMsgData: List<AllCarrierInfo> = listOf()
    private var mRealtimeMsgData: List<AllCarrierInfo> = listOf()
    /**
     * Set in onAttach and passed to the adapter and the favourite button, so it must be assigned
     * before init runs.
     */
    private lateinit var mClick: NearByClickListener
    private val CALCULATE_SPEED = 0.01f
    private var mInputTo = ""
    private var mInputFrom = ""
    /**
     * The chosen start place, mirrored in transitFrom.tag. The swap button exchanges it with mTo,
     * and gotoTransitPlan needs both to be non-null.
     */
    private var mFrom: SearchLocation? = null
    private var mTo: SearchLocation? = null
    private var mTransitChooseFromLauncher: ActivityResultLauncher<Intent>? = null
    private var mTransitChooseToLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * The index of the selected tab: 0 to 2 in announcement mode and 0 to 1 in carrier modes.
     * Observers compare against it before touching the adapter or the no-data text.
     */
    private var mSelectedPos = 0

    companion object {
        /**
         * Bundle key under which newInstance stores the type and onViewCreated reads it back.
         */
        const val CARRIER_TYPE = "CARRIER_TYPE"

        /**
         * Of this first group, only CARRIER_TYPE_ANN has its own branch in init.
         */
        const val CARRIER_TYPE_ANN = 0
        const val CARRIER_TYPE_PLAY = 1
        const val CARRIER_TYPE_MARQUEE = 2
        const val CARRIER_TYPE_PUSH = 3
        const val CARRIER_TYPE_MSG = 4

        /**
         * init has branches for BUS, TRAIN, MRT, CITY_BUS and TRANSIT. The other values in this
         * group get only the shared setup.
         */
        const val CARRIER_TYPE_BUS = 5
        const val CARRIER_TYPE_BIKE = 6
        const val CARRIER_TYPE_TRAIN = 7
        const val CARRIER_TYPE_TRA = 8
        const val CARRIER_TYPE_MRT = 10
        const val CARRIER_TYPE_HSR = 9
        const val CARRIER_TYPE_CITY_BUS = 11
        const val CARRIER_TYPE_TRANSIT = 12
        const val CARRIER_TYPE_VI_POSITION = 13

        /**
         * Puts the type into the arguments rather than a constructor, so the value survives the
         * fragment being recreated by the framework.
         */
        fun newInstance(carrierType: Int): NearCarrierFragment {
            val fragment = NearCarrierFragment()
            fragment.arguments = Bundle().apply { putInt(CARRIER_TYPE, carrierType) }
            return fragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mBd = FgNearByCarrierBinding.inflate(inflater, container, false)
        return mBd.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bundle.getInt returns 0 when the key is missing, which selects CARRIER_TYPE_ANN. The
        // fallback to 5 (CARRIER_TYPE_BUS) applies only when there are no arguments at all.
        mCarrierType = arguments?.getInt(CARRIER_TYPE) ?: 5
        init()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Scans every fragment in the same manager, and if more than one implements the listener,
        // the last one found is kept. One must be present, because init hands mClick to the
        // adapter.
        for (f in parentFragmentManager.fragments) {
            if (f is NearByClickListener) {
                mClick = f
            }
        }
    }

    private fun init() {
        // Result handler for the start picker. It reads the returned place, resolves the two
        // placeholder choices, and then shows the place's Content in transitFrom and keeps the
        // object in its tag.
        mTransitChooseFromLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        // The cast to a nullable type turns a missing extra into null, which the
                        // check below then skips.
                        mFrom = data.getSerializableExtra("EXTRA_SEARCH_PLACE") as SearchLocation?

                        if (mFrom != null) {
                            // The picker's current-location choice comes back with that label as
                            // Content. getCurSearchLocation fills in coordinates and address on
                            // this same object, and its return value is not needed.
                            if (getString(R.string.transit_use_cur_location) == mFrom!!.Content) {
                                getCurSearchLocation(mFrom!!)
                            }
                            // A place picked on the map carries coordinates, and its Content is
                            // swapped for the address looked up from them. This step is skipped if
                            // the fragment has no activity.
                            if (getString(R.string.transit_choose_location_on_map) == mFrom!!.Content) {
                                if (getActivity() != null) {
                                    mFrom!!.Content = LocationUtil.getAddress(
                                        getActivity(), mFrom!!.Lat, mFrom!!.Lon
                                    )
                                }
                            }
                        }

                        // If mFrom is null, the text is set to null, which leaves the field
                        // showing nothing.
                        mBd.transitFrom!!.text =
                            mFrom?.Content

                        mBd.transitFrom!!.tag = mFrom
                    }
                }
            }

        // Same handling as the start picker, but for the destination, filling mTo and transitTo.
        mTransitChooseToLauncher =
            registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    val data = result.data
                    if (data != null) {
                        mTo = data.getSerializableExtra("EXTRA_SEARCH_PLACE") as SearchLocation?

                        if (mTo != null) {
                            if (getString(R.string.transit_use_cur_location) == mTo!!.Content) {
                                getCurSearchLocation(mTo!!)
                            }
                            if (getString(R.string.transit_choose_location_on_map) == mTo!!.Content) {
                                if (getActivity() != null) {
                                    mTo!!.Content = LocationUtil.getAddress(
                                        getActivity(), mTo!!.Lat, mTo!!.Lon
                                    )
                                }
                            }
                        }

                        mBd.transitTo!!.text =
                            mTo?.Content

                        mBd.transitTo!!.tag = mTo
                    }
                }
            }

        // Scoped to the activity rather than this fragment, so every NearCarrierFragment in the
        // same activity observes the same LiveData and flags.
        vModel = ViewModelProvider(requireActivity()).get(NearByViewModel::class.java)

        mBd.list.layoutManager = LinearLayoutManager(context).apply { orientation = RecyclerView.VERTICAL }

        // Starts empty. Every observer and tab handler refills it through updateData.
        mAdapter = NearByCarrierAdapter(mutableListOf(), mClick)
        mBd.list.adapter = mAdapter

        vModel.isSwitchOn.observe(viewLifecycleOwner) {
            mBd.switchWheelChair.setImageResource(
                if (it) R.drawable.switch_open
                else R.drawable.switch_close
            )
        }

        mBd.switchWheelChair.setOnClickListener {
            // A null switch state counts as off, so the first tap turns it on.
            vModel.setIsSwitchOn(!(vModel.isSwitchOn.value ?: false))
        }

        // Registered for every carrier type, but it only feeds the adapter in announcement mode
        // while the marquee tab is selected.
        vModel.marqueeMsg.observe(viewLifecycleOwner) {
            mMarqueeMsgData = it!!
            if (mCarrierType == CARRIER_TYPE_ANN && mSelectedPos == 1) mAdapter.updateData(mMarqueeMsgData)
            // Only the first three messages are joined. For example, five messages give three
            // texts with two separators between them, and an empty list gives an empty string,
            // which hides the marquee.
            val txt = it.take(3).joinToString("       \u25cf  ") { info ->
                MarqueeTxt(info)
            }
            mBd.marquee.visibility = if (txt.isBlank()) View.GONE else View.VISIBLE
            mBd.marquee.text = txt
            // A TextView with marquee ellipsizing scrolls only while it is selected.
            mBd.marquee.isSelected = true
        }

        // Announcement tabs: 0 = activities, 1 = marquee messages, 2 = realtime messages
        mBd.playTaipeiBt.setOnClickListener {
            annTabSelector(0)
            // The selector runs before the data is swapped in, so mSelectedPos is already 0 when
            // later emissions check it.
            mAdapter.updateData(mData)
        }
        mBd.marqueeBt.setOnClickListener {
            annTabSelector(1)
            mAdapter.updateData(mMarqueeMsgData)
        }
        mBd.pushInformBt.setOnClickListener {
            annTabSelector(2)
            mAdapter.updateData(mRealtimeMsgData)
        }

        mBd.textvw.setHint(this@NearCarrierFragment.getString(R.string.bus_search_bar_hint))
        mBd.favBt.setOnClickListener {
            mClick.onBusFavClick()
        }

        mBd.searchBar.setOnClickListener {
            // Opens the bus search screen with no extras.
            startActivity(Intent(context, BusInfoSearchActivity::class.java))
        }

        // Carrier tabs: 0 = main carrier, 1 = bike
        mBd.mainFunBt.setOnClickListener {
            // carrierTabSelector only sets the selection and visibility. The adapter contents are
            // replaced here.
            carrierTabSelector(0)
            mAdapter.updateData(mData)
        }
        mBd.bikeBt.setOnClickListener {
            carrierTabSelector(1)
            mAdapter.updateData(mBikeData)
        }

        mBd.transitFromSec.setOnClickListener {
            // Both launchers are assigned at the start of init, before any click can reach this
            // handler.
            if (mTransitChooseFromLauncher != null) {
                val intent = Intent(requireContext(), TransitChooseActivity::class.java)
                // The hint extra is the only difference between the start and destination picker
                // launches.
                intent.putExtra(
                    "EXTRA_SEARCH_HINT",
                    this@NearCarrierFragment.getString(R.string.search_start)
                )
                mTransitChooseFromLauncher!!.launch(intent)
            }
        }

        mBd.transitToSec.setOnClickListener {
            if (mTransitChooseToLauncher != null) {
                val intent = Intent(requireContext(), TransitChooseActivity::class.java)
                intent.putExtra(
                    "EXTRA_SEARCH_HINT",
                    this@NearCarrierFragment.getString(R.string.search_stop)
                )
                mTransitChooseToLauncher!!.launch(intent)
            }
        }

        mBd.transitionSwitch.setOnClickListener {
            val cFrom = mBd.transitFrom.text.toString()
            val cTo = mBd.transitTo.text.toString()
            // Swaps only when at least one side has text. The text, the tags and mFrom/mTo are
            // exchanged together so they stay in step. For example, start "A" and an empty
            // destination become an empty start and destination "A", with mTo now holding the old
            // mFrom.
            if (cFrom.isNotEmpty() || cTo.isNotEmpty()) {
                mBd.transitFrom.text = cTo
                mBd.transitTo.text = cFrom
                val from = mBd.transitFrom.tag
                mBd.transitFrom.tag = mBd.transitTo.tag
                mBd.transitTo.tag = from
                val fromLoc = mFrom
                mFrom = mTo
                mTo = fromLoc
            }
        }

        mBd.transitionSearch.setOnClickListener {
            // Does nothing unless both a start and a destination have been chosen.
            gotoTransitPlan()
        }

        // Types without a branch here keep the default layout and get only the marquee and
        // bike-flag observers.
        when (mCarrierType) {
            CARRIER_TYPE_ANN -> {
                mBd.annFilter.visibility = View.VISIBLE

                mSelectedPos = 0
                mBd.playTaipeiBt.isSelected = true
                mBd.playTaipeiBt.setTypeface(null, Typeface.BOLD)
                // Each emission replaces mData, refreshes the list if the activities tab is
                // showing, and rebuilds the banner. The launch is tied to the fragment's
                // lifecycle, not the view's.
                vModel.taipeiAct.observe(viewLifecycleOwner) {
                    mData = it!!

                    // The `it!!` above means a null emission throws instead of clearing the list.
                    if (mSelectedPos == 0) mAdapter.updateData(mData)

                    lifecycleScope.launch {
                        useBanner(mData)
                    }
                }
                vModel.realtimeMsg.observe(viewLifecycleOwner) {
                    mRealtimeMsgData = it!!
                    // Cached on every emission, but it reaches the adapter only while the realtime
                    // tab is selected.
                    if (mSelectedPos == 2) mAdapter.updateData(mRealtimeMsgData)
                }
            }

            // The only branch that shows the bus search bar and favourite row. Its main tab is
            // labelled as bus info.
            CARRIER_TYPE_BUS -> {
                mBd.banner.visibility = View.GONE
                mBd.annFilter.visibility = View.GONE
                mBd.busSearchLayout.visibility = View.VISIBLE
                mBd.carrierFilter.visibility = View.VISIBLE

                mBd.mainFunBt.isSelected = true
                mBd.mainFunBt.text = getString(R.string.bus_info)
                vModel.busInfo.observe(viewLifecycleOwner) {
                    // Null or empty hides the list while the main tab is showing but leaves mData
                    // as it was, so the tab selector still works with the last non-empty data.
                    if (it == null || it.isEmpty()) {
                        if (mSelectedPos == 0) mBd.noDataTxt.visibility = View.VISIBLE
                        if (mSelectedPos == 0) mBd.list.visibility = View.GONE
                    } else {
                        mData = it
                        if (mSelectedPos == 0) mAdapter.updateData(mData)
                        if (mSelectedPos == 0) mBd.noDataTxt.visibility = View.GONE
                        if (mSelectedPos == 0) mBd.list.visibility = View.VISIBLE
                    }
                }
                // Mirrors the main-list observer for tab 1. An empty emission hides the list only
                // while the bike tab is selected, and keeps the old mBikeData.
                vModel.bikeInfo.observe(viewLifecycleOwner) {
                    if (it == null || it.isEmpty()) {
                        if (mSelectedPos == 1) mBd.noDataTxt.visibility = View.VISIBLE
                        if (mSelectedPos == 1) mBd.list.visibility = View.GONE
                    } else {
                        mBikeData = it
                        if (mSelectedPos == 1) mAdapter.updateData(mBikeData)
                        if (mSelectedPos == 1) mBd.noDataTxt.visibility = View.GONE
                        if (mSelectedPos == 1) mBd.list.visibility = View.VISIBLE
                    }
                }
            }

            // Same pattern as the bus branch, without the search layout, with the main tab fed
            // from trainInfo.
            CARRIER_TYPE_TRAIN -> {
                mBd.banner.visibility = View.GONE
                mBd.annFilter.visibility = View.GONE
                mBd.carrierFilter.visibility = View.VISIBLE

                mBd.mainFunBt.isSelected = true
                mBd.mainFunBt.text = getString(R.string.train_info)
                vModel.trainInfo.observe(viewLifecycleOwner) {
                    if (it == null || it.isEmpty()) {
                        if (mSelectedPos == 0) mBd.noDataTxt.visibility = View.VISIBLE
                        if (mSelectedPos == 0) mBd.list.visibility = View.GONE
                    } else {
                        mData = it
                        if (mSelectedPos == 0) mAdapter.updateData(mData)
                        if (mSelectedPos == 0) mBd.noDataTxt.visibility = View.GONE
                        if (mSelectedPos == 0) mBd.list.visibility = View.VISIBLE
                    }
                }
                vModel.bikeInfo.observe(viewLifecycleOwner) {
                    if (it == null || it.isEmpty()) {
                        if (mSelectedPos == 1) mBd.noDataTxt.visibility = View.VISIBLE
                        if (mSelectedPos == 1) mBd.list.visibility = View.GONE
                    } else {
                        mBikeData = it
                        if (mSelectedPos == 1) mAdapter.updateData(mBikeData)
                        if (mSelectedPos == 1) mBd.noDataTxt.visibility = View.GONE
                        if (mSelectedPos == 1) mBd.list.visibility = View.VISIBLE
                    }
                }
            }

            // Same pattern, with the main tab fed from mrtInfo.
            CARRIER_TYPE_MRT -> {
                mBd.banner.visibility = View.GONE
                mBd.annFilter.visibility = View.GONE
                mBd.carrierFilter.visibility = View.VISIBLE

                mBd.mainFunBt.isSelected = true
                mBd.mainFunBt.text = getString(R.string.mrt_info)
                vModel.mrtInfo.observe(viewLifecycleOwner) {
                    if (it == null || it.isEmpty()) {
                        if (mSelectedPos == 0) mBd.noDataTxt.visibility = View.VISIBLE
                        if (mSelectedPos == 0) mBd.list.visibility = View.GONE
                    } else {
                        mData = it
                        if (mSelectedPos == 0) mAdapter.updateData(mData)
                        if (mSelectedPos == 0) mBd.noDataTxt.visibility = View.GONE
                        if (mSelectedPos == 0) mBd.list.visibility = View.VISIBLE
                    }
                }
                vModel.bikeInfo.observe(viewLifecycleOwner) {
                    if (it == null || it.isEmpty()) {
                        if (mSelectedPos == 1) mBd.noDataTxt.visibility = View.VISIBLE
                        if (mSelectedPos == 1) mBd.list.visibility = View.GONE
                    } else {
                        mBikeData = it
                        if (mSelectedPos == 1) mAdapter.updateData(mBikeData)
                        if (mSelectedPos == 1) mBd.noDataTxt.visibility = View.GONE
                        if (mSelectedPos == 1) mBd.list.visibility = View.VISIBLE
                    }
                }
            }

            // Same pattern, with the main tab fed from cityBusInfo.
            CARRIER_TYPE_CITY_BUS -> {
                mBd.banner.visibility = View.GONE
                mBd.annFilter.visibility = View.GONE
                mBd.carrierFilter.visibility = View.VISIBLE

                mBd.mainFunBt.isSelected = true
                mBd.mainFunBt.text = getString(R.string.city_bus_info)

                vModel.cityBusInfo.observe(viewLifecycleOwner) {
                    if (it == null || it.isEmpty()) {
                        if (mSelectedPos == 0) mBd.noDataTxt.visibility = View.VISIBLE
                        if (mSelectedPos == 0) mBd.list.visibility = View.GONE
                    } else {
                        mData = it
                        if (mSelectedPos == 0) mAdapter.updateData(mData)
                        if (mSelectedPos == 0) mBd.noDataTxt.visibility = View.GONE
                        if (mSelectedPos == 0) mBd.list.visibility = View.VISIBLE
                    }
                }

                vModel.bikeInfo.observe(viewLifecycleOwner) {
                    if (it == null || it.isEmpty()) {
                        if (mSelectedPos == 1) mBd.noDataTxt.visibility = View.VISIBLE
                        if (mSelectedPos == 1) mBd.list.visibility = View.GONE
                    } else {
                        mBikeData = it
                        if (mSelectedPos == 1) mAdapter.updateData(mBikeData)
                        if (mSelectedPos == 1) mBd.noDataTxt.visibility = View.GONE
                        if (mSelectedPos == 1) mBd.list.visibility = View.VISIBLE
                    }
                }

            }

            // Only the bike list exists here. The main tab is hidden and the bike tab is
            // preselected, so this observer ignores mSelectedPos and always updates the adapter
            // and visibility.
            CARRIER_TYPE_TRANSIT -> {
                mBd.banner.visibility = View.GONE
                mBd.annFilter.visibility = View.GONE
                mBd.transitInput.visibility = View.VISIBLE
                mBd.carrierFilter.visibility = View.VISIBLE

                mBd.mainFunBt.visibility = View.GONE
                mBd.bikeBt.isSelected = true

                vModel.bikeInfo.observe(viewLifecycleOwner) {
                    if (it == null || it.isEmpty()) {
                        mBd.noDataTxt.visibility = View.VISIBLE
                        mBd.list.visibility = View.GONE
                    } else {
                        mBikeData = it
                        mAdapter.updateData(mBikeData)
                        mBd.noDataTxt.visibility = View.GONE
                        mBd.list.visibility = View.VISIBLE
                    }
                }
            }
        }

        // A null value means no choice has been made yet, and the tabs are left as they are.
        // Announcement and transit modes ignore the flag. Otherwise this keeps the tab highlight
        // and the adapter contents in step with the shared view-model flag.
        vModel.isBikeSelected.observe(viewLifecycleOwner) {
            if (it != null && mCarrierType != CARRIER_TYPE_ANN && mCarrierType != CARRIER_TYPE_TRANSIT) {
                lifecycleScope.launch {
                    carrierTabSelector(if (it) 1 else 0)
                    // For example, true selects tab 1 and loads mBikeData, and false selects tab 0
                    // and loads mData. A null value has already been filtered out above.
                    mAdapter.updateData(if (it) mBikeData else mData)
                }
            }
        }
    }

    /**
     * Makes exactly one of the three announcement buttons selected and bold. It does not change
     * the adapter, which the click handlers and observers refill.
     */
    private fun annTabSelector(pos: Int) {
        mSelectedPos = pos
        mBd.playTaipeiBt.isSelected = pos == 0
        mBd.marqueeBt.isSelected = pos == 1
        mBd.pushInformBt.isSelected = pos == 2

        mBd.playTaipeiBt.setTypeface(null, if (pos == 0) Typeface.BOLD else Typeface.NORMAL)
        mBd.marqueeBt.setTypeface(null, if (pos == 1) Typeface.BOLD else Typeface.NORMAL)
        mBd.pushInformBt.setTypeface(null, if (pos == 2) Typeface.BOLD else Typeface.NORMAL)

        // The no-data text is shown when the list of the selected announcement tab is empty.
        val shown = when (pos) { 0 -> mData; 1 -> mMarqueeMsgData; else -> mRealtimeMsgData }
        mBd.noDataTxt.visibility = if (shown.isEmpty()) View.VISIBLE else View.GONE
    }

    /**
     * Public, and shares mSelectedPos with the announcement tabs. Only the selection state changes
     * for types outside the four listed below, such as transit.
     */
    fun carrierTabSelector(pos: Int) {
        mSelectedPos = pos
        mBd.mainFunBt.isSelected = pos == 0
        mBd.bikeBt.isSelected = pos == 1
        val list = listOf(
            CARRIER_TYPE_BUS,
            CARRIER_TYPE_MRT,
            CARRIER_TYPE_TRAIN,
            CARRIER_TYPE_CITY_BUS
        )
        // Shows the no-data text in place of the list when the selected tab's cache is empty. For
        // example, BUS with an empty mData on tab 0 shows the text and hides the list.
        if (list.contains(mCarrierType)) {
            if (mSelectedPos == 0) {
                mBd.noDataTxt.visibility = if (mData.isEmpty()) View.VISIBLE else View.GONE
                mBd.list.visibility = if (mData.isEmpty()) View.GONE else View.VISIBLE
            } else {
                mBd.noDataTxt.visibility = if (mBikeData.isEmpty()) View.VISIBLE else View.GONE
                mBd.list.visibility = if (mBikeData.isEmpty()) View.GONE else View.VISIBLE
            }
        }
    }

    /**
     * Requires the host activity to be TrafficInfoMainActivity, since the cast fails otherwise.
     * With a known location, it fills a non-null source in place and returns that same object, or
     * creates a new SearchLocation when the source is null.
     */
    private fun getCurSearchLocation(sourceLoc: SearchLocation?): SearchLocation? {
        var searchLoc = sourceLoc

        val actMain = getActivity() as TrafficInfoMainActivity
        val loc = actMain.getLocation()
        if (loc != null) {
            val latitude = loc.latitude
            val longitude = loc.longitude
            // Reverse-geocodes the coordinates so Content holds a readable address rather than the
            // placeholder label.
            val address = LocationUtil.getAddress(getActivity(), latitude, longitude)

            if (searchLoc == null) {
                searchLoc = SearchLocation(address, latitude, longitude)
            } else {
                searchLoc.Lat = (latitude)
                searchLoc.Lon = (longitude)
                searchLoc.Content = (address)
            }
        } else {
            // No location is available, so a short toast is shown and null is returned. The source
            // object is left unchanged.
            Toast.makeText(getActivity(), "無法取得位置", Toast.LENGTH_SHORT).show()
            searchLoc = null
        }
        return searchLoc
    }

    /**
     * Builds the banner from the entries that carry actInfo, and skips the rest. For example, four
     * entries with one actInfo give a single visible page, while none hides the banner but still
     * sets an empty adapter.
     */
    fun useBanner(allbikes: List<AllCarrierInfo>) {
        val data = mutableListOf<TaipeiActivity>()
        for (i in allbikes) {
            i.actInfo?.let { data.add(it) }
        }

        mBd.banner.visibility = if (data.size == 0) View.GONE else View.VISIBLE

        // Registering this fragment as the banner's lifecycle observer links its looping to the
        // fragment's lifecycle.
        mBd.banner.setAdapter(TaipeiBannerAdapter(data.toList()))
            .addBannerLifecycleObserver(this)
            .setIndicator(CircleIndicator(requireActivity()))
            .setOnBannerListener { data, position ->
                if (data is TaipeiActivity) {
                    val intent = Intent(requireContext(), BannerDetailActivity::class.java).apply {
                        putExtra("data", data as Parcelable)
                    }
                    startActivity(intent)
                }
            }

        mBd.banner.setLoopTime(5000)
    }

    private fun gotoTransitPlan() {
        // Both ends must be set, either by the pickers or by the swap. Otherwise the click is
        // silently ignored.
        if (mFrom == null || mTo == null) return

        val intent = Intent(requireContext(), TransitPlanActivity::class.java).apply {
            // Both places travel inside one Serializable PocketPlan under a single extra key.
            putExtra("EXTRA_POCKET_PLAN", PocketPlan(mFrom, mTo) as Serializable)
        }

        startActivity(intent)
    }

    /**
     * Reads the bike button's selected state. That state is set by carrierTabSelector or by the
     * transit branch's preselection, and it needs the binding to exist.
     */
    fun isSelectedBike(): Boolean {
        return mBd.bikeBt.isSelected
    }

}
