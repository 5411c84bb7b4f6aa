/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the map renderer and its services are not rebuilt. Only the members this app calls. */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

/** A marker image, made by BitmapDescriptorFactory. */
public final class BitmapDescriptor {
    private final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }
}
