/*
 * Shows one category of map points, chosen by the "type" argument, as clustered markers on a Baidu
 * map and refetches them when the user pans or zooms far enough. Map gestures go to
 * StatusChangeLogic, which updates the search model and calls RequestNewDataLogic.
 * RequestNewDataLogic debounces through a Handler, so only the last call within 1.3 seconds
 * reaches requestData. Each request gets a fresh UUID, and replies arrive as EventBus events. Only
 * a RequestDataEvent carrying the current UUID is drawn, through showMapData, which also queues
 * marker icon downloads whose IconEvent replies swap icons in place.
 */
package com.shuyu.lbsmap;

import android.graphics.Color;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.baidu.mapapi.clusterutil.clustering.Cluster;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.blankj.utilcode.util.LogUtils;
import com.telnelia.baseapp.DemoApplication;
import com.telnelia.event.IconEvent;
import com.telnelia.event.RequestDataEvent;
import com.telnelia.event.RequestMapListEvent;
import com.telnelia.model.ClusterBaiduItem;
import com.telnelia.model.IconModel;
import com.telnelia.model.LBSModel;
import com.telnelia.model.MapListInfoModel;
import com.telnelia.utils.CommonUtil;
import com.telnelia.utils.RoundUtitls;
import com.shuyu.lbsmap.job.IConJob;
import com.shuyu.lbsmap.job.RequestLogicJob;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.Subscribe;

/**
 *
 * Map
 */
public class MapDetatilFragment extends MapBaseFragment {

    /**
     * Only ever cleared in this class. While true, a small pan whose whole-degree latitude and
     * longitude both differ from mChangeStatus still triggers a request.
     */
    boolean mIsChangeCity;
    /**
     * Set true when a request is scheduled and back to false when that request runs and clears the
     * map.
     */
    boolean mIsMove;

    /**
     * Stays false until the first debounced request has run, so map-status callbacks fired during
     * the initial layout do not move latLng or trigger requests.
     */
    boolean mHadRequest = false;

    Handler mHandler = new Handler();
    NetRunnable mNetRunnable;

    List<ClusterBaiduItem> mClusterBaiduItems = new ArrayList<>();
    List<LBSModel> mDataList = new ArrayList<>();
    List<LBSModel> lbsModelList = new ArrayList<>();
    int mTotalCount;
    /**
     * One of "1" to "8". It selects the endpoint in requestData, the bubble text in infoWindow and
     * the route opened when the bubble is tapped. It must be non-null, because a switch on a null
     * String throws.
     */
    String type;



    @Override
    public void initParams(Bundle data) {
        super.initParams(data);
        // Reads the key that newInstance writes, so the two literals must stay equal.
        type = data.getString("type");
    }

    public static MapDetatilFragment newInstance(String type) {
        Bundle args = new Bundle();
        MapDetatilFragment fragment = new MapDetatilFragment();
        args.putString("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initData() {
        super.initData();
        initListeners();
        showLoadingDialog();
        // Both flags are false, so the first load keeps the page index and leaves the refresh
        // control alone.
        RequestNewDataLogic(false, false);


    }

    @Override
    protected void loading() {
        super.loading();
        RequestNewDataLogic(false, false);
    }


    protected void initListeners() {
        mClusterManager.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {

            // Holds the status from the start of a gesture until a request is triggered. Pans that
            // trigger nothing keep the old baseline, so several small moves add up and are
            // measured from where they began.
            private MapStatus mFrontMapStatus;

            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {
                if (mFrontMapStatus == null) {
                    mFrontMapStatus = mapStatus;
                }
            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {
            }

            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {

                // Projects the point at the map view's screen position plus half its width and
                // height to a coordinate. requestData sends that coordinate as the search centre.
                if(mHadRequest) {
                    int[] location = new int[2];
                    mBaiduMapView.getLocationOnScreen(location);
                    Point p = new Point(location[0] + mBaiduMapView.getWidth() / 2, location[1] + mBaiduMapView.getHeight() / 2);

                    latLng = mBaiduMap.getProjection().fromScreenLocation(p);
                    Log.i("location", latLng.toString());


                    // A true result means a request was scheduled, so the next gesture's start
                    // status becomes the new baseline.
                    if (StatusChangeLogic(mFrontMapStatus, mapStatus)) {
                        mFrontMapStatus = null;
                    }
                }

                // Always recorded; showMapData animates back to it after redrawing.
                mCurrentMapStatus = mapStatus;
            }
        });


        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                return mMarkerManager.onMarkerClick(marker);
            }
        });

        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<ClusterBaiduItem>() {
            @Override
            public boolean onClusterItemClick(ClusterBaiduItem item) {
                IconClick(item);
                // Returning true consumes the click, so the cluster library does not run its
                // default handling.
                return true;
            }
        });

        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<ClusterBaiduItem>() {
            @Override
            public boolean onClusterClick(Cluster<ClusterBaiduItem> cluster) {
                ClusterOnClick(cluster);
                return true;
            }
        });

    }



    /**
     * Always writes the centre as "longitude,latitude" and the zoom into mSearchModel, then
     * decides whether to refetch. For example, a view diagonal of 8000 m gives a radius of 2000 m.
     * At the same zoom, a pan of 2000 m or more refetches, and a 1500 m pan does not. Any zoom
     * change refetches. With no start status recorded, nothing is requested and false is returned.
     */
    private boolean StatusChangeLogic(MapStatus frontMapStatus, MapStatus mapStatus) {
        boolean result = false;
        mSearchModel.setGps(mapStatus.bound.getCenter().longitude + "," + mapStatus.bound.getCenter().latitude);
        mSearchModel.setLevel(mapStatus.zoom);

        if (frontMapStatus != null) {
            double areaLength = DistanceUtil.getDistance(mapStatus.bound.northeast, mapStatus.bound.southwest);//米

            // A quarter of the corner-to-corner distance serves both as the search radius and as
            // the pan threshold.
            int radius = (int) (areaLength / 4);
            mSearchModel.setRadius(radius);

            if (frontMapStatus.zoom == mapStatus.zoom) {
                if (frontMapStatus.bound != null) {
                    double moveLenght = DistanceUtil.getDistance(frontMapStatus.bound.getCenter(), mapStatus.bound.getCenter());
                    if (moveLenght >= radius) {
                        RequestNewDataLogic(true, true);
                        result = true;
                    } else {

                        if(mChangeStatus!=null){
                            // The casts truncate to whole degrees, and both latitude and longitude
                            // must differ; a change in only one of them does not count.
                            if ((int) mapStatus.target.latitude != (int) mChangeStatus.target.latitude
                                    && (int) mapStatus.target.longitude != (int) mChangeStatus.target.longitude
                                    && mIsChangeCity) {
                                RequestNewDataLogic(true, true);
                                mIsChangeCity = false;
                                result = true;
                            }
                        }

                    }
                }
            } else {
                RequestNewDataLogic(true, true);
                result = true;
            }
        }
        return result;
    }


    /**
     * Debounces requests: any pending NetRunnable is cancelled before the new one is posted. Calls
     * that come less than 1300 ms apart therefore collapse into one request that uses the last
     * call's clearMap flag.
     */
    private void RequestNewDataLogic(boolean hideFreshBtn, boolean clearMap) {
        if (hideFreshBtn) {
            hideLoading();
        }

        if (mHandler != null && mNetRunnable != null) {
            mHandler.removeCallbacks(mNetRunnable);
        }

        mIsMove = true;
        mNetRunnable = new NetRunnable(clearMap);
        mHandler.postDelayed(mNetRunnable, 1300);
    }

    private class NetRunnable implements Runnable {
        private boolean isClearStatus;

        /**
         * Leaves isClearStatus false.
         */
        public NetRunnable() {

        }

        public NetRunnable(boolean isClearStatus) {
            this.isClearStatus = isClearStatus;
        }

        @Override
        public void run() {
            netDataLogic(this.isClearStatus);
        }
    }

    /**
     * Runs on the Handler's thread after the delay. Setting mHadRequest here lets later gesture
     * callbacks move latLng and trigger refetches.
     */
    private void netDataLogic(boolean isClearStatus) {

        mHadRequest=true;
        clearStatus(isClearStatus);
        requestData(mIndex);

    }


    private void requestData(int pageIndex) {
        // Drops jobs still queued from earlier requests before starting a new one.
        DemoApplication.getApplication().getJobManager().clear();
        // The new UUID makes replies to any earlier request fail the equality checks in the
        // RequestDataEvent handler.
        mUUID = UUID.randomUUID().toString();
        MapListInfoModel mapListInfoModel = new MapListInfoModel(mUUID);
        // Each type maps to one endpoint and flag pair. A type outside "1" to "8" sends nothing
        // and leaves the loading state as it is.
        switch (type) {

            case "1":
                mapListInfoModel.getMoulds(latLng);
                break;
            case "4":
                mapListInfoModel.getJobList(latLng, "0");
                break;
            case "5":
                mapListInfoModel.getJobList(latLng, "1");
                break;
            case "2":
                mapListInfoModel.getJobIntentionList(latLng, "0");
                break;
            case "3":
                mapListInfoModel.getJobIntentionList(latLng, "1");
                break;
            case "6":
                mapListInfoModel.getReourceList(latLng, "1");
                break;
            case "7":
                mapListInfoModel.getReourceList(latLng, "0");
                break;
            case "8":
                mapListInfoModel.getAddressTest(latLng);
                break;
        }

    }


    @Subscribe
    public void onEventMainThread(RequestMapListEvent e) {
        LogUtils.e("=====你从何处来======" + e.getDataList().size());
        // The UUID of the request this list answers goes with the job, so the RequestDataEvent of
        // an earlier request's late reply does not match the request that is now current.
        DemoApplication.getApplication().getJobManager().addJob(new RequestLogicJob(mSearchModel, e.getDataList(), e.getUUID()));
    }


    /**
     * Keeps the lists by reference rather than copying them, so a later clearStatus empties the
     * list that came with the event. mMaxPageSize becomes the zero-based index of the last page of
     * 20. For example, 45 results give ceil(2.25) = 3, so the index is 2, and 0 results give -1,
     * which is floored to 0.
     */
    private void showMapData(List<LBSModel> dataList, List<ClusterBaiduItem> clusterList, int totalCount) {
        mTotalCount = totalCount;
        mDataList = dataList;

        mClusterBaiduItems = clusterList;
        int page = (int) Math.ceil(totalCount / 20f);
        page = page - 1;
        if (page < 0) {
            page = 0;
        }
        mMaxPageSize = page;
        // With no total and no rows, the page index goes back to the first page.
        if (mTotalCount == 0) {
            if (mDataList == null || mDataList.size() == 0) {
                mIndex = 0;
            }
        }

        // Cluster items are replaced before mBaiduMap.clear() removes the old overlays, and
        // cluster() then redraws from the new items.
        mClusterManager.clearItems();
        mClusterManager.addItems(mClusterBaiduItems);
        mBaiduMap.clear();

        if (mBaiduMap != null && mCurrentMapStatus != null) {
            mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(mCurrentMapStatus));
        }

        if (mClusterManager != null) {
            mClusterManager.cluster();
        }

        // Downloads are queued only after the markers exist, so the IconEvent handler can find a
        // marker to update.
        DownLoadIcons(mClusterBaiduItems);

        showLoading();//将网络请求数据的控件恢复出来
        dismissLoadingDialog();
    }

    /**
     * Collects only items that have a marker URL but no icon file on disk yet. Each IconModel's id
     * is the item's uid, which ChangeIconLogic later matches against. All the icons go into one
     * IConJob, and none is queued when nothing is missing.
     */
    private void DownLoadIcons(List<ClusterBaiduItem> clusterBaiduItems) {

        //如果没有数据，则不下载
        if (clusterBaiduItems == null || clusterBaiduItems.size() == 0) {
            return;
        } else {
            List<IconModel> logoUrl = new ArrayList<>();

            for (int i = 0; i < clusterBaiduItems.size(); i++) {
                ClusterBaiduItem clusterBaiduItem = clusterBaiduItems.get(i);
                if (!TextUtils.isEmpty(clusterBaiduItem.getMarkerUrl())) {
                    //如果没有下载好logo，则先去下载
                    if (new File(clusterBaiduItem.getUrlLocalMarkerIconPath()).exists() == false) {
                        IconModel iconModel = new IconModel();
                        iconModel.setUrl(clusterBaiduItem.getMarkerUrl());
                        iconModel.setId(clusterBaiduItem.getLBAModel().getUid());
                        logoUrl.add(iconModel);
                    }
                }
            }

            if (logoUrl.size() > 0) {
                IConJob iConJob = new IConJob(getActivity(), logoUrl);
                DemoApplication.getApplication().getJobManager().addJob(iConJob);
            }
        }
    }


    /**
     * Updates only the first item whose uid equals the event id, then stops. It uses the
     * downloaded unselected icon when the file exists and yields a descriptor, and otherwise the
     * item's default descriptor. An item drawn inside a cluster has no marker of its own, so only
     * the recluster applies.
     */
    private void ChangeIconLogic(IconEvent e) {
        for (ClusterBaiduItem clusterBaiduItem : mClusterBaiduItems) {
            LBSModel lbsModel = clusterBaiduItem.getLBAModel();
            if (lbsModel.getUid() == e.geteId()) {

                BitmapDescriptor bitmapDescriptor = null;
                //如果图标已经下载好，则用下载好的
                if (!TextUtils.isEmpty(clusterBaiduItem.getUrlLocalMarkerIconPath())) {
                    if (new File(clusterBaiduItem.getUrlLocalMarkerIconPath()).exists()) {
                        bitmapDescriptor = clusterBaiduItem.getUrlMarkerIconBitmapDescriptor(false);
                        if (bitmapDescriptor == null) {
                            bitmapDescriptor = clusterBaiduItem.getBitmapDescriptor();
                        }
                    } else {
                        bitmapDescriptor = clusterBaiduItem.getBitmapDescriptor();
                    }
                } else {
                    bitmapDescriptor = clusterBaiduItem.getBitmapDescriptor();
                }

                Marker marker = mClusterManager.getDefaultClusterRenderer().getMarker(clusterBaiduItem);
                if (marker != null) {
                    marker.setIcon(bitmapDescriptor);
                }

                mClusterManager.cluster();


                break;
            }
        }

    }


    /**
     * The item highlighted by the last tap. It is shrunk back on the next tap, and it can be null
     * before any tap or after IconClick(null).
     */
    ClusterBaiduItem mPreClickItem;

    /**
     * Shrinks the previous item to a 50 dp rounded icon using its unselected image, then enlarges
     * the tapped item to 70 dp using its selected image. Both icons get the same corner and colour
     * arguments. Tapping the same item twice shrinks it and then enlarges it again, leaving it
     * highlighted.
     */
    private void IconClick(final ClusterBaiduItem clusterBaiduItem) {

        if (mPreClickItem != null) {
            mPreClickItem.setBitmapId(R.mipmap.ico_no_info);
            BitmapDescriptor bitmapDescriptor = null;
            //如果图标已经下载好，则用下载好的
            if (!TextUtils.isEmpty(mPreClickItem.getUrlLocalMarkerIconPath())) {
                if (new File(mPreClickItem.getUrlLocalMarkerIconPath()).exists()) {
                    bitmapDescriptor = mPreClickItem.getUrlMarkerIconBitmapDescriptor(false);
                    if (bitmapDescriptor == null) {
                        bitmapDescriptor = mPreClickItem.getBitmapDescriptor();
                    }
                } else {
                    bitmapDescriptor = mPreClickItem.getBitmapDescriptor();
                }
            } else {
                bitmapDescriptor = mPreClickItem.getBitmapDescriptor();
            }

            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(RoundUtitls.getRoundedCornerBitmap(bitmapDescriptor.getBitmap(), CommonUtil.dip2px(getActivity(), 50), 10, Color.parseColor("#FFDA44")));
            Marker marker = mClusterManager.getDefaultClusterRenderer().getMarker(mPreClickItem);
            if (marker != null) {
                marker.setIcon(bitmapDescriptor);
            }

        }

        if (clusterBaiduItem != null) {
            clusterBaiduItem.setBitmapId(R.mipmap.ico_no_info);
            BitmapDescriptor bitmapDescriptor = null;
            //如果图标已经下载好，则用下载好的
            if (!TextUtils.isEmpty(clusterBaiduItem.getUrlLocalMarkerIconPath())) {
                if (new File(clusterBaiduItem.getUrlLocalMarkerIconPath()).exists()) {
                    bitmapDescriptor = clusterBaiduItem.getUrlMarkerIconBitmapDescriptor(true);
                    if (bitmapDescriptor == null) {
                        bitmapDescriptor = clusterBaiduItem.getBitmapDescriptor();
                    }
                } else {
                    bitmapDescriptor = clusterBaiduItem.getBitmapDescriptor();
                }
            } else {
                bitmapDescriptor = clusterBaiduItem.getBitmapDescriptor();
            }
            bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(RoundUtitls.getRoundedCornerBitmap(bitmapDescriptor.getBitmap(), CommonUtil.dip2px(getActivity(), 70), 10, Color.parseColor("#FFDA44")));

            Marker marker = mClusterManager.getDefaultClusterRenderer().getMarker(clusterBaiduItem);
            if (marker != null) {
                marker.setIcon(bitmapDescriptor);
            }

            View view = infoWindow("onClusterItemClick", "图标内容：", clusterBaiduItem);
            LatLng latLng = clusterBaiduItem.getPosition();

            // The negative offset lifts the bubble above the marker by the default icon height
            // plus 25 dp. It uses the default bitmap's height, not the 70 dp rounded one.
            int y = -clusterBaiduItem.getBitmapDescriptor().getBitmap().getHeight() - CommonUtil.dip2px(getActivity(), 25);
            mBaiduMap.showInfoWindow(new InfoWindow(view, latLng, y));
            mClusterManager.cluster();
        }
        // Set even when the argument is null, which leaves nothing to restore on the next tap.
        mPreClickItem = clusterBaiduItem;

    }


    /**
     * Types 1, 6 and 7 append the distance to latLngMyAddress below the item info. Types 2 to 5
     * show the info alone, and type 8 leaves the inflated text untouched. Tapping the bubble opens
     * a detail screen for the item's id, chosen by type. Types 6 and 7 open the same screen with
     * ResourceType "1" and "0", and type 8 does nothing.
     */
    private View infoWindow(String content, String tag, final ClusterBaiduItem clusterBaiduItem) {
        View infoWindow = getActivity().getLayoutInflater().inflate(R.layout.popup_map_bubble_image, null);
        TextView mTvBubble = infoWindow.findViewById(R.id.tv_bubble);
        switch (type) {
            case "1":
                mTvBubble.setText(clusterBaiduItem.getInfo() + "\n" + getDistance(clusterBaiduItem.getPosition(), latLngMyAddress));
                break;
            case "2":
                mTvBubble.setText(clusterBaiduItem.getInfo() );
                break;
            case "3":
                mTvBubble.setText(clusterBaiduItem.getInfo() );
                break;
            case "4":
                mTvBubble.setText(clusterBaiduItem.getInfo() );
                break;
            case "5":
                mTvBubble.setText(clusterBaiduItem.getInfo());
                break;

            case "6":
                mTvBubble.setText(clusterBaiduItem.getInfo() + "\n" + getDistance(clusterBaiduItem.getPosition(), latLngMyAddress));
                break;

            case "7":
                mTvBubble.setText(clusterBaiduItem.getInfo() + "\n" + getDistance(clusterBaiduItem.getPosition(), latLngMyAddress));
                break;

            case "8":

                break;
        }

        mTvBubble.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switch (type) {
                    case "1":
                        ARouter.getInstance().build("/mo/MoDetatilActivity")
                                .withString("MouldId", clusterBaiduItem.getId())
                                .navigation();
                        break;
                    case "2":
                        ARouter.getInstance().build("/job/JobDetatilActivity")
                                .withString("JobIntentionId", clusterBaiduItem.getId())
                                .navigation();
                        break;
                    case "3":
                        ARouter.getInstance().build("/job/JobDetatilActivity")
                                .withString("JobIntentionId", clusterBaiduItem.getId())
                                .navigation();
                        break;
                    case "4":
                        ARouter.getInstance().build("/job/CompanyJobActivity")
                                .withString("JobIntentionId", clusterBaiduItem.getId())
                                .navigation();
                        break;
                    case "5":
                        ARouter.getInstance().build("/job/CompanyJobActivity")
                                .withString("JobIntentionId", clusterBaiduItem.getId())
                                .navigation();
                        break;

                    case "6":
                        ARouter.getInstance().build("/mo/SupplierDetatilActivity")
                                .withString("ResourceType", "1")
                                .withString("DemandId", clusterBaiduItem.getId())
                                .navigation();
                        break;
                    case "7":
                        ARouter.getInstance().build("/mo/SupplierDetatilActivity")
                                .withString("ResourceType", "0")
                                .withString("DemandId", clusterBaiduItem.getId())
                                .navigation();
                        break;

                    case "8":

                        break;
                }

            }
        });


        return infoWindow;
    }


    /**
     * 根据两点的经纬度计算距离
     */
    public String getDistance(LatLng itemLatLng, LatLng mapLatLng) {
        // Spherical law of cosines on a sphere of 6371 km, giving kilometres. Math.min caps the
        // acos argument at 1, because rounding can push it slightly above 1 for nearly identical
        // points, and acos would then return NaN.
        double EARTH_RADIUS = 6371.0;//radius km
        double Lat1 = Math.PI / 180 * (itemLatLng.latitude);
        double Lat2 = Math.PI / 180 * (mapLatLng.latitude);
        double Lng1 = Math.PI / 180 * (itemLatLng.longitude);
        double Lng2 = Math.PI / 180 * (mapLatLng.longitude);
        double Distance = Math.acos(Math.min(1.0, Math.sin(Lat1) * Math.sin(Lat2) + Math.cos(Lat1)
                * Math.cos(Lat2) * Math.cos(Lng2 - Lng1))) * EARTH_RADIUS;

        LogUtils.e("==hahahah==" + Distance);

        String distanceInfo;
        // The checks run in order. For example, 0.35 km gives "350m" and 5.678 km gives the
        // distance formatted as 5.68 km. Above 100 km and above 1000 km a fixed message is used,
        // and above 10000 km the text is empty.
        if (Distance < 1)
            distanceInfo = (int) (Distance * 1000) + "m";
        else if (Distance > 10000)
            distanceInfo = "";
        else if (Distance > 1000)
            distanceInfo = "距你当前位置超过千公里";
        else if (Distance > 100)
            distanceInfo = "距你当前位置超过100km";
        else
            distanceInfo = "距你" + String.format("%.2f", Distance) + "km";

        return distanceInfo;
    }


    /**
     * Fits the camera to the bounds of every item in the tapped cluster, which usually zooms in
     * far enough to split it. An empty cluster leaves the map as it is.
     */
    private void ClusterOnClick(Cluster<ClusterBaiduItem> clusterBaiduItems) {
        if (mBaiduMap != null) {

            mDataList.size();
            mClusterBaiduItems.size();
            if (clusterBaiduItems.getItems().size() > 0) {
                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                for (ClusterBaiduItem clusterBaiduItem : clusterBaiduItems.getItems()) {
                    builder.include(clusterBaiduItem.getPosition());
                }
                mBaiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLngBounds(builder.build()));
            }
        }
    }

    /**
     * Removes every overlay and cluster item and empties the kept item list before the new
     * request's data arrives. The page index is reset only when asked.
     */
    protected void clearStatus(boolean isClearPageIndex) {
        mBaiduMap.clear();
        mClusterManager.clearItems();

        mClusterBaiduItems.clear();
        if (isClearPageIndex) {
            mIndex = 0;
        }
        mIsMove = false;
    }


    @Subscribe
    public void onEventMainThread(RequestDataEvent e) {
        // Type 1 is the only one that draws data. Type 22 is ignored entirely. Any other type with
        // the current UUID restores the loading control, and type 0 first shows a failure toast.
        // Replies to a stale UUID are dropped.
        if (e.getEventType() == 1) {
            if (mUUID.equals(e.getUUID())) {
                showMapData(e.getDataList(), e.getClusterBaiduItems(), e.getTotalSize());
            }
        } else if (e.getEventType() != 22) {
            if (mUUID.equals(e.getUUID())) {
                if (e.getEventType() == 0) {
                    Toast.makeText(getActivity(), "加载数据失败。", Toast.LENGTH_SHORT).show();
                }
                showLoading();
            }
        }
    }


    @Subscribe
    public void onEventMainThread(IconEvent e) {
        ChangeIconLogic(e);
    }


}
