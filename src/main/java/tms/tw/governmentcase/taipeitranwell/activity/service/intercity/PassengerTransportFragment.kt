/*
 * Lists passenger-transport routes fetched in one request and filters them on the device as the
 * user types. onCreateView builds the adapter and turns off the list layout's refresh. It then
 * connects the route-number field to a filter over allRoutes and starts a lifecycle-bound
 * coroutine that loads the routes. That coroutine fills both allRoutes and the adapter. allRoutes
 * holds the full unfiltered list and is shared by the text watcher and the loader. Clicks on
 * routes open PtTimeTableActivity with the route id.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.intercity

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.lifecycle.lifecycleScope

import com.draranix.common.ILog
import com.draranix.lite.ui.ListHelper

import kotlinx.coroutines.launch

import tms.tw.governmentcase.taipeitranwell.api.PTListData
import tms.tw.governmentcase.taipeitranwell.api.TtwWebApi
import tms.tw.governmentcase.taipeitranwell.databinding.FgPassengerTransportBinding
import tms.tw.governmentcase.taipeitranwell.databinding.ItemPtRouteBinding

class PassengerTransportFragment : IntercityActivity.IntercityFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = FgPassengerTransportBinding.inflate(inflater, container, false)
        /**
         * 本頁不考慮分頁機制<br>
         * 直接call api並設定搜尋功能
         */
        var allRoutes: List<PTListData.Output>? = null
        val adapter = PtRouteListLayoutLA(object : ListHelper.ListOnItemClickListener { override fun onItemClick(data: Any?, v: Int, pos: Int) {
            val output = data as? PTListData.Output
            // The timetable opens only when pos is 0 and the clicked data is a route Output. Any
            // other combination is ignored.
            if (pos == 0 && output != null) {
                mAct.startActivity(
                    Intent(mAct, PtTimeTableActivity::class.java)
                        .putExtra("ARG_ROUTE_ID", output.routeId)
                )
            }
        }})
        binding.listLayout.rvAdapter = adapter
        binding.listLayout.setViews(
            binding.listLayoutRecyclerView, binding.listLayoutEmptyView, isAdd = false
        )
        // Pull refresh and bottom refresh are both off because the whole list is loaded at once.
        binding.listLayout.setEnabled(false)
        binding.listLayout.bottomRefreshEnabled = false
        binding.etRouteNo.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    ILog.d(logTag, "kw=$it")
                    // Matches id or name case-insensitively. For example, "a1" keeps a route whose
                    // id is "A12". An empty keyword keeps every route.
                    adapter.setItemList(allRoutes?.filter { ro ->
                        ro.routeId.contains(it, true) || ro.routeName.contains(it, true)
                    })
                }
            }
        })
        lifecycleScope.launch {
            // Runs in lifecycleScope, so the request is cancelled if the fragment's lifecycle is
            // destroyed before it returns.
            allRoutes = TtwWebApi.getPTListData()
            adapter.setItemList(allRoutes)
        }
        return binding.root
    }

    private class PtRouteListLayoutLA(l: ListHelper.ListOnItemClickListener) :
        ListHelper.VersatileLA<PTListData.Output, PtRouteListLayoutLA.PtRouteListLayoutVH>(l) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PtRouteListLayoutVH {
            val bd =
                ItemPtRouteBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PtRouteListLayoutVH(bd, mListener)
        }

        override fun onBindViewHolder(holder: PtRouteListLayoutVH, position: Int) {
            // Only the route name is displayed. Nothing is bound when mItemList is null.
            super.onBindViewHolder(holder, position)
            mItemList?.get(position)?.let {
                holder.bd.tvC1.text = it.routeName
            }
        }

        /**
         * Keeps the binding so onBindViewHolder can set tvC1, and passes the listener from the
         * adapter on to ClickListVH.
         */
        class PtRouteListLayoutVH(
            val bd: ItemPtRouteBinding,
            l: ListHelper.ListViewHolderOnClickListener?,
        ) : ClickListVH(bd.root, l)
    }
}
