/*
 * Shows a three-page ViewPager2 of intercity transport: regular rail, high-speed rail and
 * passenger transport. The launch intent chooses the initial page and may supply a start station
 * code. onCreate stores both values in companion fields before it attaches the adapter, because
 * IntercityPA reads them each time it creates a page. TabLayoutMediator gives each tab a white
 * centred text label. IntercityFragment is the base class for the pages and caches the host
 * activity for them.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.intercity

import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.google.android.material.tabs.TabLayoutMediator
import com.draranix.lite.base.BaseActivity

import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.api.TtwWebApi
import tms.tw.governmentcase.taipeitranwell.base.LanguageTransferBaseActivity
import tms.tw.governmentcase.taipeitranwell.databinding.AcIntercityBinding

class IntercityActivity : LanguageTransferBaseActivity() {
    companion object {
        const val ARG_TYPE = "ARG_TYPE"
        const val ARG_START_STATION_CODE = "ARG_START_STATION_CODE"

        const val TYPE_TRA = "1"
        const val TYPE_HSR = "2"
        /**
         * These live in the companion so the nested IntercityPA, which holds no activity
         * reference, can read them. onCreate sets them before the adapter is attached, and every
         * later launch overwrites them.
         */
        var type = ""
        var startStationCode = ""
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        TtwWebApi.setPageContext(mAct)

        // A missing type falls back to TYPE_TRA, so page 0 is the default.
        type = intent.getStringExtra(ARG_TYPE) ?: TYPE_TRA
        startStationCode = intent.getStringExtra(ARG_START_STATION_CODE) ?: ""

        val binding = AcIntercityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setStatusBarColor(ContextCompat.getColor(this, R.color.text_color_purple_2), false)

        setSystemUi(32)
        // Pads the header by the status bar height so its content sits below the bar. The insets
        // are returned unchanged so other views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.headerLayout) { v, insets ->
            val inset = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            v.updatePadding(top = inset.top)
            insets
        }

        binding.btnBackInterCityClickable.setOnClickListener {
            finish()
        }

        binding.vpTransportType.adapter = IntercityPA(mAct)
        // Tab position p matches the adapter position: 0 is rail, 1 is high-speed rail, and any
        // other value is passenger transport.
        TabLayoutMediator(binding.tlTransportType, binding.vpTransportType) { t, p ->
            val title = when (p) {
                0 -> {
                    getString(R.string.other_traffic_twn_rail)
                }
                1 -> {
                    getString(R.string.other_traffic_twn_hsr)
                }
                else -> {
                    getString(R.string.tabPt)

                }
            }
            t.customView = TextView(mAct).apply {
                text = title
                textSize = 18f
                gravity = Gravity.CENTER
                setTextColor(ContextCompat.getColor(this@IntercityActivity, R.color.white))
            }
        }.attach()
        // False skips the page scroll animation. For TYPE_TRA the pager already opens on page 0.
        if (type == TYPE_HSR) binding.vpTransportType.setCurrentItem(1, false)
    }

    open class IntercityFragment : Fragment() {
        protected lateinit var mAct: BaseActivity
        protected var logTag = "IntercityFragment"

        override fun onAttach(context: Context) {
            super.onAttach(context)
            // Uses the concrete subclass name, for example PassengerTransportFragment, as the log
            // tag.
            logTag = this::class.java.simpleName
            // The cast throws ClassCastException if the host activity is not a BaseActivity.
            mAct = requireActivity() as BaseActivity
        }
    }

    private class IntercityPA(fa: FragmentActivity) : FragmentStateAdapter(fa) {
        override fun createFragment(position: Int): Fragment {
            return when (position) {
                0 -> {
                    // Only the tab whose type was requested gets the start station. For example,
                    // type "2" with a code gives null here and passes the code to page 1. An empty
                    // code also becomes null.
                    TrainFragment.newInstance(TYPE_TRA, startStationCode.takeIf { type == TYPE_TRA && it.isNotEmpty() })
                }

                1 -> {
                    TrainFragment.newInstance(TYPE_HSR, startStationCode.takeIf { type == TYPE_HSR && it.isNotEmpty() })
                }

                else -> {
                    PassengerTransportFragment()
                }
            }
        }

        override fun getItemCount(): Int {
            return 3
        }
    }
}
