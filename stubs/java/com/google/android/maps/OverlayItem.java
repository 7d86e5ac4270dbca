// Stand-in for the Maps v1 add-on's OverlayItem: keeps a point, a title, a snippet and a marker.
package com.google.android.maps;

import android.graphics.drawable.Drawable;

public class OverlayItem {
    protected final GeoPoint mPoint;
    protected final String mTitle, mSnippet;
    protected Drawable mMarker;

    public OverlayItem(GeoPoint point, String title, String snippet) {
        mPoint = point;
        mTitle = title;
        mSnippet = snippet;
    }

    public GeoPoint getPoint() { return mPoint; }

    public String getTitle() { return mTitle; }

    public String getSnippet() { return mSnippet; }

    public void setMarker(Drawable marker) { mMarker = marker; }
}
