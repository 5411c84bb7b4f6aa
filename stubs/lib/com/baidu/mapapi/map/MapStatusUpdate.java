/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the map renderer and its services are not rebuilt. Only the members this app calls. */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/** A change of the map status, made by MapStatusUpdateFactory. */
public final class MapStatusUpdate {
    private final MapStatus status;
    private final LatLngBounds bounds;

    MapStatusUpdate(MapStatus status, LatLngBounds bounds) {
        this.status = status;
        this.bounds = bounds;
    }

    /** The status after this change, from the current one and the view size in pixels. */
    MapStatus apply(MapStatus current, int width, int height) {
        LatLng target = current.target;
        float zoom = current.zoom;
        if (status != null) {
            if (status.target != null) {
                target = status.target;
            }
            if (!Float.isNaN(status.zoom)) {
                zoom = status.zoom;
            }
        }
        if (bounds != null) {
            // The closest zoom at which the whole box fits the view.
            target = bounds.getCenter();
            double spanX = Math.abs(Projection.x(bounds.northeast) - Projection.x(bounds.southwest)) * 256;
            double spanY = Math.abs(Projection.y(bounds.northeast) - Projection.y(bounds.southwest)) * 256;
            double fit = Math.min(Math.log(width / spanX), Math.log(height / spanY)) / Math.log(2);
            zoom = (float) Math.min(BaiduMap.MAX_ZOOM, fit);
        }
        return new MapStatus(target, Math.max(BaiduMap.MIN_ZOOM, Math.min(BaiduMap.MAX_ZOOM, zoom)), null);
    }
}
