/* Stand-in for Baidu's cluster utility (com.baidu.mapapi.clusterutil, demo source outside the SDK), which is not served: only the members this app calls. */
package com.baidu.mapapi.clusterutil.clustering;

import android.content.Context;

import com.baidu.mapapi.clusterutil.MarkerManager;
import com.baidu.mapapi.clusterutil.clustering.view.DefaultClusterRenderer;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Groups items that lie within 100 pixels of each other at the map's zoom and has the renderer
 * show each group as one marker. cluster() groups at once; a map status change that alters the
 * zoom groups again. Set it as the map's status change listener (it passes every change on to the
 * listener given to setOnMapStatusChangeListener) and as the map's marker click listener (clicks
 * on its markers reach the cluster and item click listeners).
 */
public class ClusterManager<T extends ClusterItem> implements BaiduMap.OnMapStatusChangeListener, BaiduMap.OnMarkerClickListener {
    private static final int MAX_DISTANCE_PX = 100;

    private final BaiduMap map;
    private final MarkerManager markerManager;
    private final MarkerManager.Collection markers;
    private final MarkerManager.Collection clusterMarkers;
    private final DefaultClusterRenderer<T> renderer;
    private final List<T> items = new ArrayList<>();
    private float clusteredZoom = Float.NaN;
    private BaiduMap.OnMapStatusChangeListener statusChangeListener;
    private OnClusterClickListener<T> clusterClickListener;
    private OnClusterItemClickListener<T> itemClickListener;

    public ClusterManager(Context context, BaiduMap map, MarkerManager markerManager) {
        this.map = map;
        this.markerManager = markerManager;
        markers = markerManager.newCollection();
        clusterMarkers = markerManager.newCollection();
        renderer = new DefaultClusterRenderer<>(context, markers, clusterMarkers);
        markers.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                T item = renderer.getClusterItem(marker);
                return item != null && itemClickListener != null && itemClickListener.onClusterItemClick(item);
            }
        });
        clusterMarkers.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                Cluster<T> cluster = renderer.getCluster(marker);
                return cluster != null && clusterClickListener != null && clusterClickListener.onClusterClick(cluster);
            }
        });
    }

    public DefaultClusterRenderer<T> getDefaultClusterRenderer() {
        return renderer;
    }

    public void setOnMapStatusChangeListener(BaiduMap.OnMapStatusChangeListener listener) {
        statusChangeListener = listener;
    }

    public void setOnClusterClickListener(OnClusterClickListener<T> listener) {
        clusterClickListener = listener;
    }

    public void setOnClusterItemClickListener(OnClusterItemClickListener<T> listener) {
        itemClickListener = listener;
    }

    public void addItems(Collection<T> newItems) {
        if (newItems != null) {
            items.addAll(newItems);
        }
    }

    public void clearItems() {
        items.clear();
    }

    /** Groups the items at the map's zoom and redraws their markers. */
    public void cluster() {
        // The grouping runs on the calling thread, and the renderer has placed the markers before
        // cluster() returns. The library's ClusterManager instead clusters in a background task
        // and draws the markers later.
        clusteredZoom = map.getMapStatus().zoom;
        double span = MAX_DISTANCE_PX / (256 * Math.pow(2, clusteredZoom));
        Set<StaticCluster<T>> clusters = new LinkedHashSet<>();
        boolean[] taken = new boolean[items.size()];
        for (int i = 0; i < items.size(); i++) {
            if (taken[i]) {
                continue;
            }
            T first = items.get(i);
            StaticCluster<T> cluster = new StaticCluster<>(first.getPosition());
            // Each untaken item within span of item i on both axes joins i's cluster for good. An
            // item therefore goes with the earliest-listed item near it, not the nearest one. The
            // library's distance-based algorithm moves an item to the cluster whose centre is
            // closer.
            for (int j = i; j < items.size(); j++) {
                T other = items.get(j);
                if (!taken[j] && Math.abs(x(other.getPosition()) - x(first.getPosition())) <= span
                        && Math.abs(y(other.getPosition()) - y(first.getPosition())) <= span) {
                    taken[j] = true;
                    cluster.items.add(other);
                }
            }
            clusters.add(cluster);
        }
        renderer.onClustersChanged(clusters);
    }

    @Override
    public void onMapStatusChangeStart(MapStatus status) {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeStart(status);
        }
    }

    @Override
    public void onMapStatusChange(MapStatus status) {
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChange(status);
        }
    }

    @Override
    public void onMapStatusChangeFinish(MapStatus status) {
        if (status.zoom != clusteredZoom) {
            cluster();
        }
        if (statusChangeListener != null) {
            statusChangeListener.onMapStatusChangeFinish(status);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return markerManager.onMarkerClick(marker);
    }

    private static double x(LatLng point) {
        return (point.longitude + 180) / 360;
    }

    private static double y(LatLng point) {
        double sin = Math.sin(Math.toRadians(Math.max(-85, Math.min(85, point.latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    public interface OnClusterClickListener<T extends ClusterItem> {
        boolean onClusterClick(Cluster<T> cluster);
    }

    public interface OnClusterItemClickListener<T extends ClusterItem> {
        boolean onClusterItemClick(T item);
    }

    private static class StaticCluster<T extends ClusterItem> implements Cluster<T> {
        private final LatLng position;
        private final List<T> items = new ArrayList<>();

        StaticCluster(LatLng position) {
            this.position = position;
        }

        @Override
        public LatLng getPosition() {
            return position;
        }

        @Override
        public Collection<T> getItems() {
            return Collections.unmodifiableList(items);
        }

        @Override
        public int getSize() {
            return items.size();
        }
    }
}
