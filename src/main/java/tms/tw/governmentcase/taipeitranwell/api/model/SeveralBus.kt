/*
 * Holds plain data classes for a request made of route/stop conditions plus a language, and for a
 * response listing per-stop entries with an estimate time, coordinates and an update time. Only
 * Input and Condition are Parcelable. Input writes its list with null markers and hands each
 * element to Condition's own writer. Each CREATOR must read fields in exactly the order they were
 * written.
 */
package tms.tw.governmentcase.taipeitranwell.api.model

import android.os.Parcel
import android.os.Parcelable
import tms.tw.governmentcase.taipeitranwell.base.StartApplication

class SeveralBus {
    data class DynamicInfo(
        val city: Int? = 0,
        val direction: String? = "",
        val estimatetime: String? = "",
        val lat: Double? = 0.0,
        val lng: Double? = 0.0,
        val routeID: String? = "",
        val routeName: String? = "",
        val stopID: String? = "",
        val stopName: String? = ""
    )

    data class Output(
        val dynamicInfo : List<DynamicInfo>? = listOf(),
        val updateTime: String? = ""
    )

    data class Condition(
        val routeID: String? = "",
        val stopID: String? = ""
    ): Parcelable {
        /**
         * Writes routeID then stopID. CREATOR reads them back by position in that order, and
         * Input's writer calls this method directly for each non-null element.
         */
        override fun writeToParcel(p0: Parcel, p1: Int) {
            p0.writeString(this.routeID)
            p0.writeString(this.stopID)
        }
        override fun describeContents(): Int {
            return 0
        }

        companion object {
            @JvmField
            val CREATOR = object : Parcelable.Creator<Condition> {
                override fun createFromParcel(parcel: Parcel): Condition = parcel.run {
                    Condition(
                        readString(),
                        readString()
                    )
                }

                override fun newArray(size: Int): Array<Condition?> = arrayOfNulls(size)
            }
        }
    }

    /**
     * The language default is computed at construction: a StartApplication.local_language equal to
     * "ZH" gives "ZH", and any other value, null included, gives "EN".
     */
    data class Input(
        var conditions: List<Condition?>? = listOf(),
        val language: String? = if(StartApplication.local_language == "ZH") "ZH" else "EN"
    ) : Parcelable {

        override fun describeContents(): Int = 0

        override fun writeToParcel(p: Parcel, flags: Int) {
            p.run {
                // A 0/1 flag precedes the list and each element to mark null
                if (conditions == null) writeInt(0) else {
                    writeInt(1)
                    // For conditions [a, null] the parcel receives 1, 2, 1, a.routeID, a.stopID,
                    // 0, and then the language.
                    writeInt(conditions!!.size)
                    conditions!!.forEach { if (it == null) writeInt(0) else { writeInt(1);it.writeToParcel(this, flags) } }
                }
                writeString(language)
            }
        }

        companion object {
            @JvmField
            val CREATOR: Parcelable.Creator<Input> = object : Parcelable.Creator<Input> {

                override fun createFromParcel(source: Parcel): Input = Input(
                    source.run {
                        if (readInt() == 0) null else {
                            val count = readInt()
                            // Each element's 0/1 flag is read before Condition's CREATOR is
                            // called, as the writer does, so a null element comes back as null
                            // without shifting later reads.
                            ArrayList<Condition?>(count).apply { repeat(count) { add(if (source.readInt() == 0) null else Condition.CREATOR.createFromParcel(source)) } }
                        }
                    },
                    source.readString()
                )

                override fun newArray(size: Int): Array<Input?> = arrayOfNulls(size)
            }
        }
    }
}
