/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the map renderer and its services are not rebuilt. Only the members this app calls. */
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

/**
 * Turns screen points into positions and back with the Web Mercator projection: at zoom z the world is
 * 256 * 2^z pixels wide, and the centre of the map view shows the map status target.
 */
public class Projection {
    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /** point is in screen coordinates, as View.getLocationOnScreen gives them. */
    public LatLng fromScreenLocation(Point point) {
        int[] origin = new int[2];
        map.view.getLocationOnScreen(origin);
        MapStatus status = map.getMapStatus();
        double scale = worldSize(status.zoom);
        return toLatLng(x(status.target) + (point.x - origin[0] - map.width() / 2.0) / scale,
                y(status.target) + (point.y - origin[1] - map.height() / 2.0) / scale);
    }

    /** The screen point (as View.getLocationOnScreen gives them) showing the position. */
    public Point toScreenLocation(LatLng position) {
        int[] origin = new int[2];
        map.view.getLocationOnScreen(origin);
        MapStatus status = map.getMapStatus();
        double scale = worldSize(status.zoom);
        return new Point((int) Math.round(origin[0] + map.width() / 2.0 + (x(position) - x(status.target)) * scale),
                (int) Math.round(origin[1] + map.height() / 2.0 + (y(position) - y(status.target)) * scale));
    }

    static double worldSize(float zoom) {
        return 256 * Math.pow(2, zoom);
    }

    /** Position across the world, 0 at longitude -180 to 1 at 180. */
    static double x(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    /** Position down the world, 0 at the north edge to 1 at the south edge. */
    static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, point.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static LatLng toLatLng(double x, double y) {
        double latitude = 90 - Math.toDegrees(2 * Math.atan(Math.exp((y - 0.5) * 2 * Math.PI)));
        return new LatLng(latitude, x * 360 - 180);
    }
}
