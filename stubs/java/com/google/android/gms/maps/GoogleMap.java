// Stand-in for Google Maps' GoogleMap: keeps what the code sets and calls the code back; draws nothing.
// Camera changes apply at once; the camera listeners then run from the main looper, as after a real map's frame.
package com.google.android.gms.maps;

import android.os.Handler;
import android.os.Looper;
import android.view.View;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapItems;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;

public final class GoogleMap {
    /** Stand-in only: the markers, polylines, ... on the map, for tests to read. */
    public final MapItems items = new MapItems() {
        @Override protected void infoWindowChanged(Marker m, Marker old) {
            if (old != null && infoWindowCloseListener != null) infoWindowCloseListener.onInfoWindowClose(old);
            infoWindowView = m == null || infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(m);
            if (m != null && infoWindowAdapter != null && infoWindowView == null) infoWindowView = infoWindowAdapter.getInfoContents(m);
        }
    };
    /** Stand-in only: the view the info window adapter gave for the shown info window. */
    public View infoWindowView;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    View view;
    private boolean loaded;
    private CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
    private int padLeft, padTop, padRight, padBottom;
    private boolean myLocationEnabled, trafficEnabled, indoorEnabled = true, buildingsEnabled = true;

    private OnMarkerClickListener markerClickListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnInfoWindowLongClickListener infoWindowLongClickListener;
    private OnInfoWindowCloseListener infoWindowCloseListener;
    private InfoWindowAdapter infoWindowAdapter;
    private OnMarkerDragListener markerDragListener;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnCameraIdleListener cameraIdleListener;
    private OnCameraMoveStartedListener cameraMoveStartedListener;
    private OnMapLoadedCallback mapLoadedCallback;
    private OnCircleClickListener circleClickListener;
    private OnPolygonClickListener polygonClickListener;
    private OnPolylineClickListener polylineClickListener;
    private OnGroundOverlayClickListener groundOverlayClickListener;

    GoogleMap() {}

    public Marker addMarker(MarkerOptions o) { return items.addMarker(o); }
    public Polyline addPolyline(PolylineOptions o) { return items.addPolyline(o); }
    public Polygon addPolygon(PolygonOptions o) { return items.addPolygon(o); }
    public Circle addCircle(CircleOptions o) { return items.addCircle(o); }
    public GroundOverlay addGroundOverlay(GroundOverlayOptions o) { return items.addGroundOverlay(o); }
    public void clear() { items.clear(); }

    public CameraPosition getCameraPosition() { return camera; }

    /**
     * The real map moves the camera over a span of time, but here the move is immediate, just as
     * in moveCamera.
     */
    public void animateCamera(CameraUpdate update) { moveCamera(update); }

    /** The zoom is held to 2..21, as on the real map. */
    public void moveCamera(CameraUpdate update) {
        CameraPosition p = update.apply(camera, width(), height());
        camera = new CameraPosition(p.target, Math.max(2, Math.min(21, p.zoom)), p.tilt, p.bearing);
        handler.post(() -> {
            if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION);
            if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    public Projection getProjection() {
        int w = width(), h = height();
        return new Projection(camera, w, h, padLeft + (w - padLeft - padRight) / 2, padTop + (h - padTop - padBottom) / 2);
    }

    /**
     * Before the view is laid out, a map of 1080 by 1920 pixels is assumed, while the real map has
     * no size until layout.
     */
    private int width() { return view != null && view.getWidth() > 0 ? view.getWidth() : 1080; }
    private int height() { return view != null && view.getHeight() > 0 ? view.getHeight() : 1920; }

    public void setPadding(int left, int top, int right, int bottom) { padLeft = left; padTop = top; padRight = right; padBottom = bottom; }
    public UiSettings getUiSettings() { return uiSettings; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    /**
     * No permission is checked here, while the real map throws SecurityException without a
     * location permission.
     */
    public void setMyLocationEnabled(boolean v) { myLocationEnabled = v; }
    public boolean isTrafficEnabled() { return trafficEnabled; }
    public void setTrafficEnabled(boolean v) { trafficEnabled = v; }
    public boolean isIndoorEnabled() { return indoorEnabled; }
    public void setIndoorEnabled(boolean v) { indoorEnabled = v; }
    public boolean isBuildingsEnabled() { return buildingsEnabled; }
    public void setBuildingsEnabled(boolean v) { buildingsEnabled = v; }

    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClickListener = l; }
    /**
     * Long clicks on info windows and taps on circles, polygons, polylines and ground overlays
     * have no touch method here, so their listeners are kept but never called, unlike on the real
     * map.
     */
    public void setOnInfoWindowLongClickListener(OnInfoWindowLongClickListener l) { infoWindowLongClickListener = l; }
    public void setOnInfoWindowCloseListener(OnInfoWindowCloseListener l) { infoWindowCloseListener = l; }
    public void setInfoWindowAdapter(InfoWindowAdapter a) { infoWindowAdapter = a; }
    public void setOnMarkerDragListener(OnMarkerDragListener l) { markerDragListener = l; }
    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }
    public void setOnMapLongClickListener(OnMapLongClickListener l) { mapLongClickListener = l; }
    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraChangeListener = l; }
    public void setOnCameraIdleListener(OnCameraIdleListener l) { cameraIdleListener = l; }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener l) { cameraMoveStartedListener = l; }
    public void setOnCircleClickListener(OnCircleClickListener l) { circleClickListener = l; }
    public void setOnPolygonClickListener(OnPolygonClickListener l) { polygonClickListener = l; }
    public void setOnPolylineClickListener(OnPolylineClickListener l) { polylineClickListener = l; }
    public void setOnGroundOverlayClickListener(OnGroundOverlayClickListener l) { groundOverlayClickListener = l; }

    public void setOnMapLoadedCallback(OnMapLoadedCallback cb) {
        mapLoadedCallback = cb;
        if (loaded && cb != null) handler.post(cb::onMapLoaded);
    }

    /** The first frame after the map is ready: the camera comes to rest and the map has loaded. */
    void onLoaded() {
        if (loaded) return;
        loaded = true;
        handler.post(() -> {
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
            if (mapLoadedCallback != null) mapLoadedCallback.onMapLoaded();
        });
    }

    // Stand-in only: what a user's touch on the map does.

    /** A tap on the marker: its listener, else (or when it returns false) the info window opens and the camera centres on it. */
    public void clickMarker(Marker m) {
        if (markerClickListener == null || !markerClickListener.onMarkerClick(m)) {
            m.showInfoWindow();
            animateCamera(CameraUpdateFactory.newLatLng(m.getPosition()));
        }
    }

    public void clickInfoWindow(Marker m) { if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(m); }

    /** A tap on the map away from any marker: the shown info window closes. */
    public void clickMap(LatLng p) {
        if (items.infoWindowMarker != null) items.infoWindowMarker.hideInfoWindow();
        if (mapClickListener != null) mapClickListener.onMapClick(p);
    }

    public void longClickMap(LatLng p) { if (mapLongClickListener != null) mapLongClickListener.onMapLongClick(p); }

    /** A swipe that pans the map to centre on p. */
    public void panTo(LatLng p) {
        camera = new CameraPosition(p, camera.zoom, camera.tilt, camera.bearing);
        handler.post(() -> {
            if (cameraMoveStartedListener != null) cameraMoveStartedListener.onCameraMoveStarted(OnCameraMoveStartedListener.REASON_GESTURE);
            if (cameraChangeListener != null) cameraChangeListener.onCameraChange(camera);
            if (cameraIdleListener != null) cameraIdleListener.onCameraIdle();
        });
    }

    /** A long press on a draggable marker, a drag to p and a release. */
    public void dragMarker(Marker m, LatLng p) {
        if (!m.isDraggable()) return;
        if (markerDragListener != null) markerDragListener.onMarkerDragStart(m);
        m.setPosition(p);
        if (markerDragListener != null) {
            markerDragListener.onMarkerDrag(m);
            markerDragListener.onMarkerDragEnd(m);
        }
    }

    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnInfoWindowLongClickListener { void onInfoWindowLongClick(Marker marker); }
    public interface OnInfoWindowCloseListener { void onInfoWindowClose(Marker marker); }
    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }
    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng point); }
    public interface OnCameraChangeListener { void onCameraChange(CameraPosition position); }
    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1, REASON_API_ANIMATION = 2, REASON_DEVELOPER_ANIMATION = 3;
        void onCameraMoveStarted(int reason);
    }
    public interface OnMapLoadedCallback { void onMapLoaded(); }
    public interface OnCircleClickListener { void onCircleClick(Circle circle); }
    public interface OnPolygonClickListener { void onPolygonClick(Polygon polygon); }
    public interface OnPolylineClickListener { void onPolylineClick(Polyline polyline); }
    public interface OnGroundOverlayClickListener { void onGroundOverlayClick(GroundOverlay overlay); }
}
