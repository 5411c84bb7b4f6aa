/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the map renderer and its services are not rebuilt. Only the members this app calls. */
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

/** A view shown on the map for a position, yOffset pixels below it (negative: above). */
public class InfoWindow {
    final View view;
    final LatLng position;
    final int yOffset;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this.view = view;
        this.position = position;
        this.yOffset = yOffset;
    }
}
