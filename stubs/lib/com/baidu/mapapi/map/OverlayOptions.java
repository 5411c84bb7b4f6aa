/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the map renderer and its services are not rebuilt. Only the members this app calls. */
package com.baidu.mapapi.map;

/** Describes an overlay to add with BaiduMap.addOverlay. */
public abstract class OverlayOptions {
    abstract Overlay create();
}
