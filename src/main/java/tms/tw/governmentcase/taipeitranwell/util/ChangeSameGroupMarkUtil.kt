/*
 * Restyles the map marker stored on a BusRouteGroupByGPS so that the item at a given list position
 * stands out. It raises the marker's draw order and swaps its icon for the lettered drawable that
 * matches that position. The single companion function reads the marker from the data object and
 * changes it in place. It then returns that same marker, so callers can keep a reference to the
 * highlighted one.
 */
package tms.tw.governmentcase.taipeitranwell.util

import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Marker
import tms.tw.governmentcase.taipeitranwell.R
import tms.tw.governmentcase.taipeitranwell.activity.service.bus.vo.BusRouteGroupByGPS

class ChangeSameGroupMarkUtil {
    companion object {

        /**
         * Returns null and changes nothing when the group has no marker yet. Otherwise it returns
         * that marker even when p falls outside 0..25; in that case only the z-index changes and
         * the previous icon stays.
         */
        fun change(d: BusRouteGroupByGPS, p: Int) : Marker? {
            val my_marker = d.my_marker ?: return null
            // A z-index of 100 draws this marker above markers left at lower values, so the
            // highlighted one stays visible where markers overlap.
            my_marker.zIndex = 100.0f
            when(p) {
                // Position 0 gets icon_marker_a and is the only case that also opens the info
                // window. The isInfoWindowShown check skips showInfoWindow when the window is
                // already open.
                0 -> {
                    my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_a))
                    if (my_marker.isInfoWindowShown == false) {
                        my_marker.showInfoWindow()
                    }
                }
                // Each later position maps to the letter at that offset in the alphabet: for
                // example, p = 2 gives icon_marker_c and p = 25 gives icon_marker_z.
                1 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_b))
                2 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_c))
                3 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_d))
                4 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_e))
                5 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_f))
                6 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_g))
                7 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_h))
                8 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_i))
                9 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_j))
                10 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_k))
                11 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_l))
                12 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_m))
                13 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_n))
                14 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_o))
                15 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_p))
                16 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_q))
                17 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_r))
                18 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_s))
                19 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_t))
                20 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_u))
                21 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_v))
                22 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_w))
                23 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_x))
                24 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_y))
                25 -> my_marker.setIcon(BitmapDescriptorFactory.fromResource(R.drawable.icon_marker_z))
            }
            return my_marker
        }
    }
}
