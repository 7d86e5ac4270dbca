/*
 * Supplies a Google Maps info window showing a marker's title and, when present, its snippet. One
 * layout, chosen by the constructor flag, is inflated once and reused for every marker, and
 * getInfoWindow overwrites its two text views on each call.
 */
package tms.tw.governmentcase.taipeitranwell.youbike2016;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import tms.tw.governmentcase.taipeitranwell.R;

public class CustInfoWindowAdapter implements GoogleMap.InfoWindowAdapter {

    private Activity activity;
    private final View view;

    public CustInfoWindowAdapter(final Activity activity, boolean isAddInfo) {
        this.activity = activity;
        if (isAddInfo) view = activity.getLayoutInflater().inflate(R.layout.popview_v2_info, null);
        else view = activity.getLayoutInflater().inflate(R.layout.popview_v2, null);
    }

    @Override
    public View getInfoContents(final Marker marker) {
        // Maps calls getInfoContents only when getInfoWindow returns null, which never happens
        // here.
        return null;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        TextView tv_title = ((TextView) view.findViewById(R.id.tv_title));
        TextView tv_msg = ((TextView) view.findViewById(R.id.tv_msg));

        tv_title.setText(marker.getTitle());
        // A null, empty or whitespace-only snippet sets the message view to GONE so it takes no
        // space.
        if (marker.getSnippet() != null && !marker.getSnippet().toString().trim().equals("")) {
            tv_msg.setVisibility( View.VISIBLE);
            tv_msg.setText(marker.getSnippet());
        }
        else {
            tv_msg.setVisibility(View.GONE);

        }

        return view;

    }

}
