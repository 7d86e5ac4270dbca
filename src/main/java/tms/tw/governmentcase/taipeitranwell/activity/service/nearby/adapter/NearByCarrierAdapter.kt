/*
 * Shows a mixed list of nearby transit entries, picking a layout for each row from its integer
 * type field. getItemViewType returns mData[position].type. onCreateViewHolder maps that value to
 * one of six holder classes, each wrapping a view binding. onBindViewHolder switches on the same
 * value again to cast the holder, fill its views and attach click handlers. Clicks either start
 * another activity with extras read from the row or call back into the optional
 * NearByClickListener, and updateData refills the shared list in place and redraws every row.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.nearby.adapter

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.BikeDetailInfoActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.bike.fragment.SmileBikeFragment
import tms.tw.governmentcase.taipeitranwell.activity.service.intercity.IntercityActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.message_center.MessageDetailActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.BannerDetailActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.CarrierArrivalTimeActivity
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.NearByClickListener
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.vo.AllCarrierInfo
import tms.tw.governmentcase.taipeitranwell.databinding.AdapterBikeStationGpsListItemBinding
import tms.tw.governmentcase.taipeitranwell.databinding.AdapterBusRouteGpsListItemBinding
import tms.tw.governmentcase.taipeitranwell.databinding.AdapterMessageBinding
import tms.tw.governmentcase.taipeitranwell.databinding.AdapterNearbyMrtBinding
import tms.tw.governmentcase.taipeitranwell.databinding.AdapterNearbyPlayTaipeiBinding
import tms.tw.governmentcase.taipeitranwell.databinding.AdapterNearbyTrainBinding
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_ANN
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_BIKE
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_BUS
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_CITY_BUS
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_HSR
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_MARQUEE
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_MRT
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_PLAY
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_PUSH
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_TRA
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_TRAIN
import tms.tw.governmentcase.taipeitranwell.activity.service.nearby.fragment.NearCarrierFragment.Companion.CARRIER_TYPE_TRANSIT

/**
 * mData is the caller's list object itself, not a copy, so updateData's clear and addAll change
 * what the caller holds too. mClick may be null, in which case the bus and train callbacks below
 * do nothing.
 */
class NearByCarrierAdapter(
    private val mData: MutableList<AllCarrierInfo>,
    private val mClick: NearByClickListener? = null
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var mTabPos: Int = 0

    /**
     * viewType is the raw type value returned by getItemViewType, so a row's holder class depends
     * only on its type. RecyclerView reuses holders only between rows with equal type values.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        // Each type here must give the holder class that onBindViewHolder casts to for the same
        // type. A mismatch throws ClassCastException, which the bind catch swallows, so the row
        // stays unbound. CARRIER_TYPE_ANN, CARRIER_TYPE_TRANSIT and any unlisted type get a
        // layout but no matching bind branch.
        return when (viewType) {
            CARRIER_TYPE_ANN -> {
                BusViewHolder(AdapterBusRouteGpsListItemBinding.inflate(inflater, parent, false))
            }
            CARRIER_TYPE_BIKE -> {
                UbikeViewHolder(AdapterBikeStationGpsListItemBinding.inflate(inflater, parent, false))
            }
            CARRIER_TYPE_BUS -> {
                BusViewHolder(AdapterBusRouteGpsListItemBinding.inflate(inflater, parent, false))
            }
            CARRIER_TYPE_MRT -> {
                MrtViewHolder(AdapterNearbyMrtBinding.inflate(inflater, parent, false))
            }
            // City bus rows reuse the MRT layout and holder. Their bind branch fills only the
            // title, from cityBusInfo instead of mrtInfo.
            CARRIER_TYPE_CITY_BUS -> {
                MrtViewHolder(AdapterNearbyMrtBinding.inflate(inflater, parent, false))
            }
            CARRIER_TYPE_TRANSIT -> {
                UbikeViewHolder(AdapterBikeStationGpsListItemBinding.inflate(inflater, parent, false))
            }
            // The three rail types share one layout and one bind branch. Inside that branch,
            // trainInfo.type rather than the row type picks the marker and the intercity mode.
            CARRIER_TYPE_TRAIN,
            CARRIER_TYPE_TRA,
            CARRIER_TYPE_HSR -> {
                TrainViewHolder(AdapterNearbyTrainBinding.inflate(inflater, parent, false))
            }
            CARRIER_TYPE_PLAY -> {
                PlayTaipeiViewHolder(AdapterNearbyPlayTaipeiBinding.inflate(inflater, parent, false))
            }
            CARRIER_TYPE_MARQUEE -> {
                MarqueeViewHolder(AdapterMessageBinding.inflate(inflater, parent, false))
            }
            // Push messages reuse the marquee message layout. The bind branch chooses realTimeMsg
            // or marqueeMsg for them.
            CARRIER_TYPE_PUSH -> {
                MarqueeViewHolder(AdapterMessageBinding.inflate(inflater, parent, false))
            }

            else -> {
                BusViewHolder(AdapterBusRouteGpsListItemBinding.inflate(inflater, parent, false))
            }
        }
    }

    /**
     * Most click handlers here read mData at the pos captured when the row was bound. The bus row
     * and the train compass and navigation buttons instead look the row up again at click time
     * through absoluteAdapterPosition.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, pos: Int) {
        // Any exception while binding one row, such as a failed cast, a bad index or a null
        // assertion, ends that row's bind at that step. Later rows are still bound.
        try {
            val context = holder.itemView.context
            // The branch is chosen from the data again rather than from holder.itemViewType. It
            // matches onCreateViewHolder only because both read the same type field.
            when (mData[pos].type) {
                CARRIER_TYPE_PLAY -> {
                    holder as PlayTaipeiViewHolder
                    // Setting a listener on every bind replaces whatever listener a recycled view
                    // carried from an earlier row.
                    holder.mPlayBd.root.setOnClickListener {
                        Intent(context, BannerDetailActivity::class.java).apply {
                            // The detail screen receives the row's whole actInfo object under the
                            // "data" key.
                            putExtra("data", mData[pos].actInfo)
                            context.startActivity(this)
                        }
                    }
                    // The image is requested at a fixed 640 by 480 size. If loading fails, the
                    // launcher icon is shown instead.
                    Glide.with(context)
                        .load(mData[pos].actInfo?.imgUrl)
                        .apply(RequestOptions().override(640, 480).error(R.mipmap.ic_launcher))
                        .into(holder.mPlayBd.img)
                    // A null actInfo makes both texts null, which a TextView shows as empty.
                    holder.mPlayBd.time.text = mData[pos].actInfo?.timeRange
                    holder.mPlayBd.content.text = mData[pos].actInfo?.title
                }
                CARRIER_TYPE_MARQUEE,
                CARRIER_TYPE_PUSH -> {
                    holder as MarqueeViewHolder
                    holder.mMarqueeBd.root.setOnClickListener {
                        Intent(context, MessageDetailActivity::class.java).apply {
                            // CARRIER_TYPE_MARQUEE reads marqueeMsg and CARRIER_TYPE_PUSH reads
                            // realTimeMsg. The same split repeats for date and message text, and
                            // only the title goes to the detail screen.
                            val title = when(mData[pos].type) {
                                CARRIER_TYPE_MARQUEE -> {
                                    mData[pos].marqueeMsg?.title
                                }
                                else -> {
                                    mData[pos].realTimeMsg?.title
                                }
                            }
                            putExtra("title", title)
                            context.startActivity(this)
                        }
                    }

                    holder.mMarqueeBd.date.text = when(mData[pos].type) {
                        CARRIER_TYPE_MARQUEE -> {
                            mData[pos].marqueeMsg?.updateTime
                        }
                        else -> {
                            mData[pos].realTimeMsg?.updateTime
                        }
                    }

                    holder.mMarqueeBd.msg.text =
                        when(mData[pos].type) {
                            CARRIER_TYPE_MARQUEE -> {
                                mData[pos].marqueeMsg?.content
                            }
                            else -> {
                                mData[pos].realTimeMsg?.content
                            }
                        }
                }
                CARRIER_TYPE_BUS -> {
                    holder as BusViewHolder
                    // busInfo is indexed as a list of groups, each a list of stops. The first stop
                    // of the first group supplies the shown name and distance.
                    val info = mData[pos].busInfo
                    // If busInfo is null the name becomes "". The info!! on the next line then
                    // throws and the catch ends the bind, so the count, the distance and the click
                    // handler are not set for that row.
                    holder.mBusBd.busGpsGroupName.text =
                        info?.run { get(0)?.run { get(0)?.stopName } } ?: ""
                    // The count is the number of groups, not stops. For example, three groups give
                    // num_bus_stop formatted with 3.
                    holder.mBusBd.busGpsGroupSize.text =  String.format(context.getString(R.string.num_bus_stop), info!!.size)
                    // A first-stop distance of 120 shows "120m". A null distance leaves only "m".
                    holder.mBusBd.distance.text =
                        "${info[0][0].distance ?: ""}m"
                    holder.mBusBd.root.setOnClickListener {
                        // The holder can be detached or its row removed by the time the click
                        // arrives. In that case it has no position and the click is ignored.
                        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        // The listener gets the full group list of the row now at this position,
                        // with that position.
                        mClick?.onBusClick(mData[holder.absoluteAdapterPosition].busInfo!!, holder.absoluteAdapterPosition)
                    }
                }
                CARRIER_TYPE_BIKE -> {
                    holder as UbikeViewHolder
                    holder.mBikeBd.root.setOnClickListener {
                        // The station object is read when the row is tapped and passed serialized
                        // under "station".
                        val bikeInfo = mData[pos].bikeInfo
                        Intent(context, BikeDetailInfoActivity::class.java).apply {
                            val bundle = Bundle()
                            bundle.putSerializable("station", bikeInfo)
                            // The fixed "type" BIKE_TYPE_2 goes to BikeDetailInfoActivity along
                            // with the serialized station.
                            bundle.putInt("type", SmileBikeFragment.BIKE_TYPE_2)
                            putExtras(bundle)
                            context.startActivity(this)
                        }

                    }
                    // availBike is compared as the string "0". An empty station shows its count in
                    // red, and any other value, including null, shows in dark purple.
                    holder.mBikeBd.availableCarNum.text = mData[pos].bikeInfo?.availBike.toString()
                    holder.mBikeBd.availableCarNum.setTextColor(
                            if(mData[pos].bikeInfo?.availBike == "0")
                                ContextCompat.getColor(context, R.color.red)
                            else
                                ContextCompat.getColor(context, R.color.dark_purple)
                    )
                    // capacity follows the same rule as availBike: "0" shows in red, and anything
                    // else shows in black.
                    holder.mBikeBd.availableDockNum.text = mData[pos].bikeInfo?.capacity.toString()
                    holder.mBikeBd.availableDockNum.setTextColor(
                        if(mData[pos].bikeInfo?.capacity == "0")
                            ContextCompat.getColor(context, R.color.red)
                        else
                            ContextCompat.getColor(context, R.color.black)
                    )
                    holder.mBikeBd.bikeStationName.text =
                        mData[pos].bikeInfo?.stationName
                    // A null distance is formatted into default_distance as an empty string.
                    holder.mBikeBd.distance.text = context.getString(R.string.default_distance, mData[pos].bikeInfo?.distance ?: "")
                }
                CARRIER_TYPE_MRT -> {
                    holder as MrtViewHolder
                    holder.mMrt.root.setOnClickListener {
                        Intent(context, CarrierArrivalTimeActivity::class.java).apply {
                            val bundle = Bundle()
                            // These four extras plus "type" are the whole input
                            // CarrierArrivalTimeActivity gets from an MRT row. The city bus branch
                            // below sends the same keys.
                            bundle.putString("stationName", mData[pos].mrtInfo?.stationName)
                            bundle.putSerializable("stationCode", mData[pos].mrtInfo?.stationCode)
                            bundle.putString("lat", mData[pos].mrtInfo?.lat)
                            bundle.putString("lng", mData[pos].mrtInfo?.lng)
                            // MRT and city bus rows both open CarrierArrivalTimeActivity with the same
                            // keys. The "type" extra tells it whether the values came from mrtInfo
                            // or cityBusInfo.
                            bundle.putInt("type", CARRIER_TYPE_MRT)
                            putExtras(bundle)
                            context.startActivity(this)
                        }
                    }
                    holder.mMrt.title.text = mData[pos].mrtInfo?.stationName
                }
                CARRIER_TYPE_CITY_BUS -> {
                    holder as MrtViewHolder
                    holder.mMrt.root.setOnClickListener {
                        Intent(context, CarrierArrivalTimeActivity::class.java).apply {
                            val bundle = Bundle()
                            bundle.putString("stationName", mData[pos].cityBusInfo?.stationName)
                            bundle.putSerializable("stationCode", mData[pos].cityBusInfo?.stationCode)
                            bundle.putString("lat", mData[pos].cityBusInfo?.lat)
                            bundle.putString("lng", mData[pos].cityBusInfo?.lng)
                            bundle.putInt("type", CARRIER_TYPE_CITY_BUS)
                            putExtras(bundle)
                            context.startActivity(this)
                        }
                    }
                    holder.mMrt.title.text = mData[pos].cityBusInfo?.stationName
                }
                CARRIER_TYPE_TRAIN,
                CARRIER_TYPE_TRA,
                CARRIER_TYPE_HSR-> {
                    holder as TrainViewHolder
                    // Only a trainInfo type of exactly "1" gets the TRA marker. Any other value,
                    // including null, gets the HSR marker.
                    holder.mTrainBd.img.setImageResource(
                        if (mData[pos].trainInfo?.type == "1")
                            R.drawable.ic_marker_tra
                        else
                            R.drawable.ic_marker_hsr
                    )
                    holder.mTrainBd.title.text = mData[pos].trainInfo?.stationName
                    // The distance is formatted into the km string, with "" when it is null.
                    holder.mTrainBd.distance
                        .text = context.getString(R.string.km, mData[pos].trainInfo?.distance ?: "")

                    // The compass and navigation buttons forward this row's trainInfo to the
                    // listener. They do nothing if trainInfo or mClick is null, or if the holder
                    // has no position.
                    holder.mTrainBd.compassBt.setOnClickListener {
                        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        mData[holder.absoluteAdapterPosition].trainInfo?.let { trainInfo ->
                            mClick?.onTrainMoveToClick(trainInfo, holder.absoluteAdapterPosition)
                        }
                    }
                    holder.mTrainBd.naviBt.setOnClickListener {
                        if (holder.absoluteAdapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
                        mData[holder.absoluteAdapterPosition].trainInfo?.let { trainInfo ->
                            mClick?.onTrainTransitPlanClick(trainInfo, holder.absoluteAdapterPosition)
                        }
                    }
                    holder.mTrainBd.calBt.setOnClickListener {
                        Intent(context, IntercityActivity::class.java).apply {
                            val bundle = Bundle()
                            // ARG_TYPE mirrors the marker choice above: "1" for a trainInfo type
                            // of "1", and "2" for anything else, including null. The station code
                            // becomes the starting station.
                            bundle.putString("ARG_TYPE", if (mData[pos].trainInfo?.type == "1") "1" else "2")
                            bundle.putString("ARG_START_STATION_CODE", mData[pos].trainInfo?.stationCode)
                            putExtras(bundle)
                            context.startActivity(this)
                        }
                    }
                }
                else -> {
                }
            }
        } catch (e: Exception) {
            // Only the stack trace is printed. The holder keeps whatever the bind set before the
            // failure.
            e.printStackTrace()
        }

    }

    /**
     * The count is the size of the shared list, so it changes as soon as updateData refills mData.
     */
    override fun getItemCount(): Int {
        return mData.size
    }

    /**
     * The returned value feeds onCreateViewHolder's viewType. Every type the data can carry
     * therefore needs a holder there that matches its bind branch.
     */
    override fun getItemViewType(position: Int): Int {
        return mData[position].type
    }

    /**
     * mData is cleared before data is copied in, so passing mData itself would leave the list
     * empty. Leaving tabPos out keeps the current mTabPos.
     */
    fun updateData(data: List<AllCarrierInfo>, tabPos: Int = mTabPos) {
        mData.clear()
        mData.addAll(data)
        mTabPos = tabPos
        // A full data-set change makes RecyclerView rebind every visible row. Each bind then
        // reattaches all click handlers from the new contents.
        notifyDataSetChanged()
    }

    /**
     * Each holder only keeps its binding so onBindViewHolder can reach the row's views. The
     * binding root becomes the holder's itemView.
     */
    class TrainViewHolder(val mTrainBd: AdapterNearbyTrainBinding) : RecyclerView.ViewHolder(mTrainBd.root)
    class BusViewHolder(val mBusBd: AdapterBusRouteGpsListItemBinding) : RecyclerView.ViewHolder(mBusBd.root)
    class UbikeViewHolder(val mBikeBd: AdapterBikeStationGpsListItemBinding) : RecyclerView.ViewHolder(mBikeBd.root)
    class MrtViewHolder(val mMrt: AdapterNearbyMrtBinding) : RecyclerView.ViewHolder(mMrt.root)
    class PlayTaipeiViewHolder(val mPlayBd: AdapterNearbyPlayTaipeiBinding) : RecyclerView.ViewHolder(mPlayBd.root)
    /**
     * Marquee and push message rows share this holder and the same message layout.
     */
    class MarqueeViewHolder(val mMarqueeBd: AdapterMessageBinding) : RecyclerView.ViewHolder(mMarqueeBd.root)
}
