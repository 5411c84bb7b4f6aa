/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the map renderer and its services are not rebuilt. Only the members this app calls. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

/**
 * The map of a MapView: keeps its overlays in a list and its status (centre, zoom, visible box
 * worked out from the view size). Status changes are told to the status listener at once, as
 * start (old status), change and finish (new status). Nothing is drawn; an info window's view is
 * put in the middle of the map view. The map starts on the location fix of the location stand-in
 * (system properties stub.location.lat / .lng) at zoom 12. A tap on the map view reaches the marker
 * click listener for the topmost marker whose icon (anchored at its bottom centre) holds the point.
 */
public class BaiduMap {
    public static final int MAP_TYPE_NORMAL = 1;
    static final float MIN_ZOOM = 4;
    static final float MAX_ZOOM = 21;

    final MapView view;
    private final List<Overlay> overlays = new ArrayList<>();
    private MapStatus status;
    private OnMarkerClickListener markerClickListener;
    private OnMapStatusChangeListener statusChangeListener;
    private View infoWindowView;

    BaiduMap(MapView view) {
        this.view = view;
        status = withBound(new LatLng(Double.parseDouble(System.getProperty("stub.location.lat", "22.5431")),
                Double.parseDouble(System.getProperty("stub.location.lng", "114.0579"))), 12);
    }

    /** Nothing is drawn, so the map type, the location layer and traffic are not kept. */
    public void setMapType(int mapType) {
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setTrafficEnabled(boolean enabled) {
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        return overlay;
    }

    void removeOverlay(Overlay overlay) {
        overlays.remove(overlay);
        overlay.map = null;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        hideInfoWindow();
    }

    /** The markers whose position lies in the box. */
    public List<Marker> getMarkersInRect(LatLngBounds bounds) {
        List<Marker> found = new ArrayList<>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                LatLng p = ((Marker) overlay).getPosition();
                if (p.latitude <= bounds.northeast.latitude && p.latitude >= bounds.southwest.latitude
                        && p.longitude <= bounds.northeast.longitude && p.longitude >= bounds.southwest.longitude) {
                    found.add((Marker) overlay);
                }
            }
        }
        return found;
    }

    /** A tap at (x, y) in the map view's coordinates; whether a marker listener took it. */
    boolean tap(float x, float y) {
        int[] origin = new int[2];
        view.getLocationOnScreen(origin);
        for (int i = overlays.size() - 1; i >= 0; i--) {
            if (overlays.get(i) instanceof Marker && markerClickListener != null) {
                Marker marker = (Marker) overlays.get(i);
                Point p = getProjection().toScreenLocation(marker.getPosition());
                Bitmap icon = marker.getIcon().getBitmap();
                float left = p.x - origin[0] - icon.getWidth() / 2f;
                float bottom = p.y - origin[1];
                if (x >= left && x <= left + icon.getWidth() && y <= bottom && y >= bottom - icon.getHeight()) {
                    return markerClickListener.onMarkerClick(marker);
                }
            }
        }
        return false;
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public void setMapStatus(MapStatusUpdate update) {
        MapStatus old = status;
        MapStatus next = update.apply(status, width(), height());
        status = withBound(next.target, next.zoom);
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(old);
            statusChangeListener.onMapStatusChange(status);
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    /** No animation: the same as setMapStatus. */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public Projection getProjection() {
        return new Projection(this);
    }

    public void showInfoWindow(InfoWindow infoWindow) {
        hideInfoWindow();
        infoWindowView = infoWindow.view;
        if (infoWindowView.getParent() != null) {
            ((ViewGroup) infoWindowView.getParent()).removeView(infoWindowView);
        }
        view.addView(infoWindowView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void hideInfoWindow() {
        if (infoWindowView != null) {
            view.removeView(infoWindowView);
            infoWindowView = null;
        }
    }

    /** The view size in pixels, the screen size while the view is not laid out. */
    int width() {
        return view.getWidth() > 0 ? view.getWidth() : view.getResources().getDisplayMetrics().widthPixels;
    }

    int height() {
        return view.getHeight() > 0 ? view.getHeight() : view.getResources().getDisplayMetrics().heightPixels;
    }

    private MapStatus withBound(LatLng target, float zoom) {
        double scale = Projection.worldSize(zoom);
        double x = Projection.x(target);
        double y = Projection.y(target);
        double halfWidth = width() / 2.0 / scale;
        double halfHeight = height() / 2.0 / scale;
        LatLngBounds bound = new LatLngBounds.Builder()
                .include(Projection.toLatLng(x + halfWidth, y - halfHeight))
                .include(Projection.toLatLng(x - halfWidth, y + halfHeight))
                .build();
        return new MapStatus(target, zoom, bound);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }
}
