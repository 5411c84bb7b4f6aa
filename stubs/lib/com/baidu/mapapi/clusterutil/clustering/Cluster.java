/* Stand-in for Baidu's cluster utility (com.baidu.mapapi.clusterutil, demo source outside the SDK), which is not served: only the members this app calls. */
package com.baidu.mapapi.clusterutil.clustering;

import com.baidu.mapapi.model.LatLng;

import java.util.Collection;

/** Items close together at the current zoom, shown as one marker at getPosition. */
public interface Cluster<T extends ClusterItem> {
    LatLng getPosition();

    Collection<T> getItems();

    int getSize();
}
