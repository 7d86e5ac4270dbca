// Stand-in for Google Maps' Marker: keeps what is set on it; remove() takes it off its map, showInfoWindow() is recorded.
package com.google.android.gms.maps.model;

/**
 * Copies position, text, icon, z-index, visibility and draggability from its options, but drops
 * anchor, rotation, alpha and flat. Info-window state is kept in MapItems, which shows one
 * marker's window at a time.
 */
public final class Marker {
    private final MapItems map;
    private LatLng position;
    private String title, snippet;
    private BitmapDescriptor icon;
    private Object tag;
    private float zIndex;
    private boolean visible, draggable, infoWindowShown;

    Marker(MapItems map, MarkerOptions o) {
        this.map = map;
        position = o.position;
        title = o.title;
        snippet = o.snippet;
        icon = o.icon;
        zIndex = o.zIndex;
        visible = o.visible;
        draggable = o.draggable;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng v) { position = v; }
    public String getTitle() { return title; }
    public void setTitle(String v) { title = v; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String v) { snippet = v; }
    /** Stand-in only: the icon set last, for tests to read. */
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor v) { icon = v; }
    public Object getTag() { return tag; }
    public void setTag(Object v) { tag = v; }
    public float getZIndex() { return zIndex; }
    public void setZIndex(float v) { zIndex = v; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; if (!v) hideInfoWindow(); }
    public boolean isDraggable() { return draggable; }

    public void showInfoWindow() { if (visible) map.showInfoWindow(this); }
    public void hideInfoWindow() { if (infoWindowShown) map.showInfoWindow(null); }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    void setInfoWindowShown(boolean v) { infoWindowShown = v; }

    public void remove() { hideInfoWindow(); map.remove(this); }
}
