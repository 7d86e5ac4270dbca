/*
 * Supplies the complete info window view for Google Maps markers, with the marker's title on top
 * and its snippet below. The type field picks the layout: 0, the default constructor's value,
 * inflates infowindow_style_02, and any other value inflates infowindow_style_01. Type 2 also
 * turns the title black. The snippet line is hidden when the snippet is null or empty. A new view
 * is inflated on every call.
 */
package tms.tw.governmentcase.taipeitranwell.activity.service.other_traffic.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import tms.tw.governmentcase.taipeitranwell.R;

public class CustomInfoWindowAdapter  implements GoogleMap.InfoWindowAdapter {
    private Activity activity;
    /**
     * 0 unless the two-argument constructor sets it; only 0 and 2 are checked for.
     */
    private int type = 0;

    public CustomInfoWindowAdapter(Activity data

    ) {
        this.activity = data;
    }

    public CustomInfoWindowAdapter(Activity data, int type) {
        this.activity = data;
        this.type = type;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View view = null;
        if(type == 0) {
            view = activity.getLayoutInflater()
                    .inflate(R.layout.infowindow_style_02, null);
        } else {
            view = activity.getLayoutInflater()
                    .inflate(R.layout.infowindow_style_01, null);
        }

        TextView txtView = view.findViewById(R.id.txtView);
        txtView.setText(marker.getTitle());
        if(type == 2){
            txtView.setTextColor(Color.BLACK);
        }

        String snippet = marker.getSnippet();
        TextView txtView2 = view.findViewById(R.id.txtView2);
        if(TextUtils.isEmpty(snippet)) {
            // Visibility is set in both branches so that the second line shows only when there is
            // snippet text.
            txtView2.setVisibility(View.GONE);
        } else {
            txtView2.setVisibility(View.VISIBLE);
            txtView2.setText(marker.getSnippet());
        }
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        // The map calls getInfoContents only when getInfoWindow returns null, and getInfoWindow
        // here always returns an inflated view.
        return null;
    }
}
