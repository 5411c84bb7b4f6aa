/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the map renderer and its services are not rebuilt. Only the members this app calls. */
package com.baidu.mapapi.map;

/** Something added to a BaiduMap; it stays in the map's list until removed or the map is cleared. */
public abstract class Overlay {
    BaiduMap map;

    /** Whether it is off the map (removed, or the map cleared). */
    public boolean isRemoved() {
        return map == null;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
        }
    }
}
