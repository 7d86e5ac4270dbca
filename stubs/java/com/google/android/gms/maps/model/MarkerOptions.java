// Stand-in for Google Maps' MarkerOptions: the settings of a marker to add, with their getters.
package com.google.android.gms.maps.model;

/**
 * Each setter stores its value and returns this for chaining. By default the anchor sits at bottom
 * centre (0.5, 1) and the info window at top centre (0.5, 0), with alpha 1 and visible on.
 */
public final class MarkerOptions {
    LatLng position;
    String title, snippet;
    BitmapDescriptor icon;
    float anchorU = 0.5f, anchorV = 1f, infoWindowAnchorU = 0.5f, infoWindowAnchorV = 0, rotation, zIndex, alpha = 1;
    boolean draggable, flat, visible = true;

    public MarkerOptions position(LatLng v) { position = v; return this; }
    public MarkerOptions title(String v) { title = v; return this; }
    public MarkerOptions snippet(String v) { snippet = v; return this; }
    public MarkerOptions icon(BitmapDescriptor v) { icon = v; return this; }
    public MarkerOptions anchor(float u, float v) { anchorU = u; anchorV = v; return this; }
    public MarkerOptions infoWindowAnchor(float u, float v) { infoWindowAnchorU = u; infoWindowAnchorV = v; return this; }
    public MarkerOptions rotation(float v) { rotation = v; return this; }
    public MarkerOptions zIndex(float v) { zIndex = v; return this; }
    public MarkerOptions alpha(float v) { alpha = v; return this; }
    public MarkerOptions draggable(boolean v) { draggable = v; return this; }
    public MarkerOptions flat(boolean v) { flat = v; return this; }
    public MarkerOptions visible(boolean v) { visible = v; return this; }

    public LatLng getPosition() { return position; }
    public String getTitle() { return title; }
    public String getSnippet() { return snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public float getAnchorU() { return anchorU; }
    public float getAnchorV() { return anchorV; }
    public float getInfoWindowAnchorU() { return infoWindowAnchorU; }
    public float getInfoWindowAnchorV() { return infoWindowAnchorV; }
    public float getRotation() { return rotation; }
    public float getZIndex() { return zIndex; }
    public float getAlpha() { return alpha; }
    public boolean isDraggable() { return draggable; }
    public boolean isFlat() { return flat; }
    public boolean isVisible() { return visible; }
}
