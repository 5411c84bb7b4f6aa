package com.telnelia.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.baidu.mapapi.clusterutil.clustering.ClusterItem;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.model.LatLng;
import com.telnelia.baseapp.R;

/**
 * An LBSModel as a map marker. Its own marker image is the resource bitmapId (the "no picture"
 * icon until set); once the picture at the marker url has been downloaded to
 * IconModel.getLocalPath, getUrlMarkerIconBitmapDescriptor shows that instead.
 */
public class ClusterBaiduItem implements ClusterItem {

    private final LBSModel model;
    private int bitmapId = R.mipmap.ico_no_info;
    private BitmapDescriptor bitmapDescriptor;

    public ClusterBaiduItem(LBSModel model) {
        this.model = model;
    }

    public LBSModel getLBAModel() {
        return model;
    }

    public String getId() {
        return model.getId();
    }

    public String getInfo() {
        return model.getInfo();
    }

    /** location is {longitude, latitude}. */
    @Override
    public LatLng getPosition() {
        double[] location = model.getLocation();
        return new LatLng(location[1], location[0]);
    }

    public void setBitmapId(int bitmapId) {
        if (this.bitmapId != bitmapId) {
            this.bitmapId = bitmapId;
            bitmapDescriptor = null;
        }
    }

    @Override
    public BitmapDescriptor getBitmapDescriptor() {
        if (bitmapDescriptor == null) {
            bitmapDescriptor = BitmapDescriptorFactory.fromResource(bitmapId);
        }
        return bitmapDescriptor;
    }

    public String getMarkerUrl() {
        return model.getIcons();
    }

    /** Empty when the item has no picture url. */
    public String getUrlLocalMarkerIconPath() {
        String url = getMarkerUrl();
        return TextUtils.isEmpty(url) ? "" : IconModel.getLocalPath(url);
    }

    /**
     * The downloaded picture, scaled to a 50 dp square (70 dp when selected); null when it is
     * missing or can't be decoded.
     */
    public BitmapDescriptor getUrlMarkerIconBitmapDescriptor(boolean selected) {
        String path = getUrlLocalMarkerIconPath();
        Bitmap bitmap = TextUtils.isEmpty(path) ? null : BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int size = (int) ((selected ? 70 : 50) * Resources.getSystem().getDisplayMetrics().density + 0.5f);
        return BitmapDescriptorFactory.fromBitmap(Bitmap.createScaledBitmap(bitmap, size, size, true));
    }
}
