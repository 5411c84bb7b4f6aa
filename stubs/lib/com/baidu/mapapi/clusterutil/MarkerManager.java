/* Stand-in for Baidu's cluster utility (com.baidu.mapapi.clusterutil, demo source outside the SDK), which is not served: only the members this app calls. */
package com.baidu.mapapi.clusterutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Keeps the markers of a map in named-less collections, each with its own click listener. Set it
 * (or the ClusterManager using it) as the map's marker click listener so onMarkerClick reaches the
 * collection that owns the marker.
 */
public class MarkerManager implements BaiduMap.OnMarkerClickListener {
    private final BaiduMap map;
    private final Map<Marker, Collection> owners = new HashMap<>();

    public MarkerManager(BaiduMap map) {
        this.map = map;
    }

    public Collection newCollection() {
        return new Collection();
    }

    /** Hands the click to the owning collection's listener; false when no one takes it. */
    @Override
    public boolean onMarkerClick(Marker marker) {
        Collection collection = owners.get(marker);
        return collection != null && collection.listener != null && collection.listener.onMarkerClick(marker);
    }

    public class Collection {
        private final List<Marker> markers = new ArrayList<>();
        private BaiduMap.OnMarkerClickListener listener;

        public Marker addMarker(MarkerOptions options) {
            Marker marker = (Marker) map.addOverlay(options);
            markers.add(marker);
            owners.put(marker, this);
            return marker;
        }

        public boolean remove(Marker marker) {
            if (!markers.remove(marker)) {
                return false;
            }
            owners.remove(marker);
            marker.remove();
            return true;
        }

        public void clear() {
            for (Marker marker : markers) {
                owners.remove(marker);
                marker.remove();
            }
            markers.clear();
        }

        public void setOnMarkerClickListener(BaiduMap.OnMarkerClickListener listener) {
            this.listener = listener;
        }
    }
}
