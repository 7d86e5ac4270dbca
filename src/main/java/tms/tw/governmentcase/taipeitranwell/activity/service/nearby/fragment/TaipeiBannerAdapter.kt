/*
 * Supplies banner pages for a list of TaipeiActivity items, each loaded by Glide from its imgUrl
 * into the holder's image view with rounded corners and fit-center scaling.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment

import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder

import tms.tw.governmentcase.taipeitranwell.api.model.TaipeiActivity

internal class TaipeiBannerAdapter(list: List<TaipeiActivity>) : BannerImageAdapter<TaipeiActivity>(list) {
    override fun onBindView(holder: BannerImageHolder, data: TaipeiActivity?, position: Int, size: Int) {
        holder.imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        // Glide.with(itemView) scopes the image request to the lifecycle of the screen that shows
        // this view.
        Glide.with(holder.itemView)
            .load(data?.imgUrl)
            .apply(RequestOptions.bitmapTransform(RoundedCorners(30)))
            .into(holder.imageView)
    }
}
