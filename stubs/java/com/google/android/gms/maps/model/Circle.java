// Stand-in for Google Maps' Circle: a circle on the map; remove() takes it off.
package com.google.android.gms.maps.model;

public final class Circle {
    private final MapItems map;
    private boolean visible;

    Circle(MapItems map, CircleOptions o) {
        this.map = map;
        visible = o.visible;
    }

    public boolean isVisible() { return visible; }
    public void setVisible(boolean v) { visible = v; }
    public void remove() { map.remove(this); }
}
