/* Stand-in for Baidu's cluster utility (com.baidu.mapapi.clusterutil, demo source outside the SDK), which is not served: only the members this app calls. */
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.model.LatLng;

/** An item a ClusterManager places on the map: where it is and the marker image it shows alone. */
public interface ClusterItem {
    LatLng getPosition();

    BitmapDescriptor getBitmapDescriptor();
}
