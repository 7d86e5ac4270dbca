/*
 * Describes an event entry with five nullable string fields and makes it Parcelable. writeToParcel
 * and CREATOR both use the order content, imgUrl, location, timeRange, title.
 */
package tms.tw.governmentcase.taipeitranwell.api.model

import android.os.Parcel
import android.os.Parcelable

data class TaipeiActivity(
    val content: String? = "",
    val imgUrl: String? = "",
    val location: String? = "",
    val timeRange: String? = "",
    val title: String? = ""
) : Parcelable {
    override fun writeToParcel(p0: Parcel, flags: Int) { p0.run {
        writeString(content); writeString(imgUrl); writeString(location); writeString(timeRange); writeString(title)
    } }
    override fun describeContents(): Int { return 0 }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TaipeiActivity> {
            // The constructor is called by position, so it relies on the parameter order matching
            // the write order; reordering either side alone swaps values.
            override fun createFromParcel(parcel: Parcel): TaipeiActivity = parcel.run{ TaipeiActivity(readString(), readString(), readString(), readString(), readString()) }
            override fun newArray(size: Int): Array<TaipeiActivity?> = arrayOfNulls(size)
        }
    }
}
