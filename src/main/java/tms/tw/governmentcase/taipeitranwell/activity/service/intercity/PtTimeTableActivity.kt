/*
 * Shows live stop-by-stop status for one route, chosen by a string extra, and refetches it every
 * 30 seconds. doOnCreate loads strings, drawables and colours into companion fields that the
 * nested list adapter and the tab listener both read, so these fields must be set before any row
 * is bound or tab is styled. A coroutine tied to the activity lifecycle first fills in the route
 * name from the route list, then keeps fetching dynamic info. A single direction is shown as a
 * plain label; two are shown as tabs whose selection decides which direction's stops the adapter
 * lists.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.intercity

import android.graphics.drawable.Drawable
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.draranix.lite.ui.ListHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.api.PtDynamicInfoData
import tms.tw.governmentcase.taipeitranwell.api.TtwWebApi
import tms.tw.governmentcase.taipeitranwell.base.LanguageTransferBaseActivity
import tms.tw.governmentcase.taipeitranwell.databinding.AcPtTimeTableBinding
import tms.tw.governmentcase.taipeitranwell.databinding.ItemPtPathRouteBinding

class PtTimeTableActivity : LanguageTransferBaseActivity() {
    /**
     * Each row shows a stop name and its status text, styled by comparing that text with the two
     * localized status strings.
     */
    private class PTStopLA : ListHelper.VersatileLA<PtDynamicInfoData.StopInfo, PTStopLA.PTStopVH>(null) {
        class PTStopVH(val bd: ItemPtPathRouteBinding) : RecyclerView.ViewHolder(bd.root)

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PTStopVH {
            return PTStopVH(ItemPtPathRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false))
        }

        override fun onBindViewHolder(holder: PTStopVH, position: Int) {
            super.onBindViewHolder(holder, position)
            // If no item list has been set, the row keeps whatever the inflated or recycled view
            // already showed.
            mItemList?.let { itemList ->
                val stopInfo = itemList[position]
                holder.bd.stopName.text = stopInfo.stopName
                holder.bd.stopStatus.text = stopInfo.time
                // Matching is exact string equality with strComing and strCame, so any other text,
                // such as a clock time, gets no background. Holders are recycled, so every branch
                // sets both background and text colour; otherwise a previous row's style would
                // remain.
                when (stopInfo.time) {
                    strComing -> {
                        holder.bd.stopStatus.background = statusBgClicked
                        holder.bd.stopStatus.setTextColor(textColorWhite)
                    }

                    strCame -> {
                        holder.bd.stopStatus.background = statusBgBorder
                        holder.bd.stopStatus.setTextColor(textColorPurple)
                    }

                    else -> {
                        holder.bd.stopStatus.background = null
                        holder.bd.stopStatus.setTextColor(textColorPurple)
                    }
                }
            }
        }
    }

    /**
     * Shared mutable state, written in doOnCreate and read by the adapter and the tab callbacks;
     * until then the values are empty strings, null or 0.
     */
    companion object {
        const val ARG_ROUTE_ID = "ARG_ROUTE_ID"
        var strComing = ""
        var strCame = ""
        var statusBgClicked: Drawable? = null
        var statusBgBorder: Drawable? = null
        var textColorWhite = 0
        var textColorPurple = 0
    }

    override fun doOnCreate() {
        TtwWebApi.setPageContext(mAct)
        // Index of the direction being shown. Tab selection updates it and each poll reads it, so
        // a refresh keeps the user's chosen direction.
        var currentTabPosition = 0
        val activity = this
        val bd = AcPtTimeTableBinding.inflate(layoutInflater)
        // These assignments come before the adapter is attached, because the adapter reads them
        // through the companion when it binds rows.
        strComing = this@PtTimeTableActivity.getString(R.string.coming)
        strCame = this@PtTimeTableActivity.getString(R.string.camed)
        statusBgClicked = ResourcesCompat.getDrawable(mAct.resources, R.drawable.corner_bg_dark_purple, null)
        statusBgBorder = this@PtTimeTableActivity.getDrawable(R.drawable.corners_bg_system_information_button_border)
        textColorWhite = ResourcesCompat.getColor(mAct.resources, R.color.white, null)
        textColorPurple = ResourcesCompat.getColor(mAct.resources, R.color.text_color_purple_2, null)
        setContentView(bd.root)
        setSystemUi(32)
        // The header gets the status-bar top inset as padding, and the insets are returned
        // unconsumed.
        ViewCompat.setOnApplyWindowInsetsListener(bd.headerLayout) { v, insets ->
            val systemBars = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.updatePadding(top = systemBars.top)
            insets
        }

        bd.backStation.setOnClickListener { finish() }
        // Holds the latest fetch result. Selecting a tab before the first fetch finds null and
        // passes a null list to the adapter.
        var ptInfoData: List<PtDynamicInfoData.Output>? = null
        val routeId = intent.getStringExtra(ARG_ROUTE_ID) ?: ""
        val pTStopLA = PTStopLA()
        bd.listLayout.rvAdapter = pTStopLA
        bd.listLayout.setEnabled(false)
        bd.listLayout.bottomRefreshEnabled = false
        bd.pttabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                val position = tab.position
                currentTabPosition = position
                // Switching tabs swaps the adapter's items to that direction's dynamicInfo from
                // the most recent fetch.
                pTStopLA.setItemList(ptInfoData?.get(position)?.dynamicInfo)
                val view = tab.customView
                (view as? TextView)?.let {
                    it.setTextColor(textColorWhite)
                    it.background = statusBgClicked
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                val view = tab.customView
                (view as? TextView)?.let {
                    it.setTextColor(textColorPurple)
                    it.background = null
                }
            }

            override fun onTabReselected(tab: TabLayout.Tab) = Unit
        })
        lifecycleScope.launch {
            // The route name is looked up once by matching routeId; if no entry matches, the text
            // stays unchanged.
            TtwWebApi.getPTListData()?.firstOrNull { it.routeId == routeId }?.let {
                bd.routeName.text = it.routeName
            }
            // Poll the route's dynamic stop info while the scope is active
            while (isActive) {
                TtwWebApi.getPtDynamicInfo(routeId)?.let {
                    ptInfoData = it
                    if (ptInfoData?.isNotEmpty() == true) {
                        // Example: a result with one entry shows the label holding its direction;
                        // a result with two entries shows the tab bar.
                        if (it.size == 1) {
                            bd.singlePttabs.visibility = View.VISIBLE
                            bd.singlePttabs.textSize = 18f
                            bd.singlePttabs.text = it[0].direction
                            pTStopLA.setItemList(it[0].dynamicInfo)
                        } else {
                            bd.pttabs.visibility = View.VISIBLE
                            // Tabs are created only on the first fetch that returns more than one
                            // entry, and only from entries 0 and 1. Later fetches just refresh the
                            // list for currentTabPosition.
                            if (bd.pttabs.tabCount == 0) {
                                bd.pttabs.addTab(bd.pttabs.newTab().setText(it[0].direction))
                                bd.pttabs.addTab(bd.pttabs.newTab().setText(it[1].direction))
                                (0 until bd.pttabs.tabCount).forEach { i ->
                                    bd.pttabs.getTabAt(i)?.let { tab ->
                                        val isSelected = i == 0
                                        // Each tab gets a TextView as its custom view, so the
                                        // listener can restyle it on selection; the first tab
                                        // starts with the selected style.
                                        TextView(activity).also { textView ->
                                            textView.text = tab.text
                                            textView.textSize = 18f
                                            textView.gravity = Gravity.CENTER
                                            textView.background = if (isSelected) statusBgClicked else null
                                            textView.setTextColor(if (isSelected) textColorWhite else textColorPurple)
                                            textView.layoutParams = ViewGroup.LayoutParams(
                                                ViewGroup.LayoutParams.MATCH_PARENT,
                                                ViewGroup.LayoutParams.MATCH_PARENT
                                            )
                                            tab.setCustomView(textView)
                                        }
                                    }
                                }
                                // Selecting a tab that is already selected only reaches
                                // onTabReselected, which does nothing, so the list is also set
                                // explicitly on the next line.
                                bd.pttabs.getTabAt(currentTabPosition)?.let {
                                    it.select()
                                }
                                pTStopLA.setItemList(ptInfoData?.get(currentTabPosition)?.dynamicInfo)
                            } else {
                                pTStopLA.setItemList(ptInfoData?.get(currentTabPosition)?.dynamicInfo)
                            }
                        }
                    } else {
                        // An empty result shows a toast and the empty view, and the loop keeps
                        // running.
                        Toast.makeText(activity, R.string.noData, Toast.LENGTH_SHORT).show()
                        bd.listLayoutEmptyView.visibility = View.VISIBLE
                    }
                    // The 30-second wait sits inside the let block, so it runs only after
                    // getPtDynamicInfo returns a non-null result.
                    delay(30000)
                }
            }
        }
    }
}
