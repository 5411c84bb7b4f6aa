/* Stand-in for Baidu's cluster utility (com.baidu.mapapi.clusterutil, demo source outside the SDK), which is not served: only the members this app calls. */
package com.baidu.mapapi.clusterutil.clustering.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.baidu.mapapi.clusterutil.MarkerManager;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * Puts the clusters on the map: a cluster of one item as a marker with the item's image, a larger
 * one as a round marker showing its item count. Remembers which marker stands for what.
 */
public class DefaultClusterRenderer<T extends ClusterItem> {
    private final float density;
    private final MarkerManager.Collection itemMarkers;
    private final MarkerManager.Collection clusterMarkers;
    private final Map<T, Marker> markerOfItem = new HashMap<>();
    private final Map<Marker, T> itemOfMarker = new HashMap<>();
    private final Map<Marker, Cluster<T>> clusterOfMarker = new HashMap<>();

    public DefaultClusterRenderer(Context context, MarkerManager.Collection itemMarkers, MarkerManager.Collection clusterMarkers) {
        this.density = context.getResources().getDisplayMetrics().density;
        this.itemMarkers = itemMarkers;
        this.clusterMarkers = clusterMarkers;
    }

    /** An item still shown alone keeps its marker (and the icon set on it) while that is on the map. */
    public void onClustersChanged(Set<? extends Cluster<T>> clusters) {
        Map<T, Marker> previous = new HashMap<>(markerOfItem);
        clusterMarkers.clear();
        markerOfItem.clear();
        itemOfMarker.clear();
        clusterOfMarker.clear();
        for (Cluster<T> cluster : clusters) {
            if (cluster.getSize() == 1) {
                T item = cluster.getItems().iterator().next();
                Marker marker = previous.remove(item);
                if (marker == null || marker.isRemoved()) {
                    if (marker != null) {
                        itemMarkers.remove(marker);
                    }
                    marker = itemMarkers.addMarker(new MarkerOptions().position(item.getPosition()).icon(item.getBitmapDescriptor()));
                }
                markerOfItem.put(item, marker);
                itemOfMarker.put(marker, item);
            } else {
                Marker marker = clusterMarkers.addMarker(new MarkerOptions().position(cluster.getPosition())
                        .icon(BitmapDescriptorFactory.fromBitmap(countBitmap(cluster.getSize()))));
                clusterOfMarker.put(marker, cluster);
            }
        }
        for (Marker gone : previous.values()) {
            itemMarkers.remove(gone);
        }
    }

    /** The marker showing this item alone; null when the item is inside a larger cluster. */
    public Marker getMarker(T item) {
        return markerOfItem.get(item);
    }

    public T getClusterItem(Marker marker) {
        return itemOfMarker.get(marker);
    }

    public Cluster<T> getCluster(Marker marker) {
        return clusterOfMarker.get(marker);
    }

    private Bitmap countBitmap(int count) {
        int size = (int) (40 * density);
        Bitmap bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(0xFF3F87D4);
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, paint);
        paint.setColor(0xFFFFFFFF);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(String.valueOf(count), size / 2f, size / 2f - (paint.ascent() + paint.descent()) / 2, paint);
        return bitmap;
    }
}
