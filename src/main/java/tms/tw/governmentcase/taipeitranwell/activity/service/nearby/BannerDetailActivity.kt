/*
 * Shows one TaipeiActivity, passed in through the launching Intent, as a detail screen. onCreate
 * inflates the binding, styles the status bar and pads the header below it, then init fills the
 * image and text views from the extra and wires the back button.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby

import android.graphics.Color
import android.os.Bundle

import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

import com.bumptech.glide.Glide

import tms.tw.governmentcase.taipeitranwell.api.model.TaipeiActivity
import tms.tw.governmentcase.taipeitranwell.base.LanguageTransferBaseActivity
import tms.tw.governmentcase.taipeitranwell.databinding.AcBannerDetailBinding
import tms.tw.governmentcase.taipeitranwell.util.AnalysisUtil

class BannerDetailActivity : LanguageTransferBaseActivity() {

    private lateinit var mBd: AcBannerDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBd = AcBannerDetailBinding.inflate(layoutInflater)
        setContentView(mBd.root)
        setStatusBarColor(Color.WHITE, true)
        setSystemUi(128)
        // Push the header below the status bar
        ViewCompat.setOnApplyWindowInsetsListener(mBd.headerLayout){ v, insets ->
            val statusBarInsets = insets.getInsets(WindowInsetsCompat.Type.statusBars())
            // The top padding is set to the inset on each dispatch rather than added to it, so
            // repeated inset passes do not stack.
            v.updatePadding(top = statusBarInsets.top)
            insets
        }
        init()
        AnalysisUtil.usageFrequency(this, "TravelTaipei")
    }

    private fun init(){
        // If the extra is absent, item is null and each text view is given null text.
        val item = intent.getParcelableExtra<TaipeiActivity?>(Data)
        Glide.with(mBd.img).load(item?.imgUrl).into(mBd.img)
        mBd.title.text = item?.title
        mBd.time.text = item?.timeRange
        mBd.content.text = item?.content
        mBd.addr.text = item?.location

        mBd.bacKBt.setOnClickListener { finish() }
    }

    companion object {
        /**
         * Intent extra key under which callers must put the TaipeiActivity shown here.
         */
        const val Data = "data"
    }
}
