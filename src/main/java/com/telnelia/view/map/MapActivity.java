/*
 * Shows a Baidu map centred on one address passed in through the launching intent's Latitude and
 * Longitude extras. initBundle stores that pair, and initView sets up the map and calls
 * setMyAddress, which places a marker there and moves the camera to it. The two image buttons
 * later recentre the camera or redraw that marker. Every marker goes through markerAddress and
 * every camera move through updateLocationPosition. Lifecycle callbacks are passed on to the
 * MapView, and routePlan sends driving searches whose results arrive asynchronously in the
 * listener field.
 */
package com.telnelia.view.map;

import android.app.AlertDialog;
import android.view.View;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.telnelia.baseapp.R;
import com.fenlelin.android.library.base.view.activity.BaseActivity;

public class MapActivity extends BaseActivity {

    private MapView mMapView = null;
    private BaiduMap mBaiduMap = null;
    private PopupWindow mPopupWindow;

    // 纬度
    private Double mLatitude;
    // 经度
    private Double mLongitude;

    private Double mRunLatitude = 0d;
    private Double mRunLongitude;
    private boolean mTMapAddress;
    private AlertDialog diag;

    @Override
    public int bindLayout() {
        return R.layout.activity_map;
    }

    @Override
    public void initBundle() {
        super.initBundle();
        // getDoubleExtra returns its 0.0 default when an extra is absent, so a launch without
        // coordinates centres the map at latitude 0, longitude 0 instead of failing.
        mLatitude = getIntent().getDoubleExtra("Latitude",0.0);
        mLongitude = getIntent().getDoubleExtra("Longitude",0.0);
    }

    @Override
    public void initView() {
        super.initView();
        initBackTitleBar("位置");
        ImageButton IvMapAddress = findViewById(R.id.iv_map_my_address);
        ImageButton mIvRefresh = findViewById(R.id.iv_refresh);

        mMapView = findViewById(R.id.mv_home_map);
        mBaiduMap = mMapView.getMap();
        mBaiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 开启定位图层
        mBaiduMap.setMyLocationEnabled(true);
        // 开启实时路况
        mBaiduMap.setTrafficEnabled(true);

        IvMapAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Recentres at zoom 18, one step closer than the initial 17, without adding a
                // marker, so it relies on the marker from setMyAddress or the refresh button.
                Toast.makeText(MapActivity.this,"你已经重新定位了",Toast.LENGTH_SHORT).show();
                // 定位收货地址
                LatLng point = new LatLng(mLatitude, mLongitude);
                updateLocationPosition(point, 18.0f);
            }
        });

        mIvRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removes every overlay, then adds the address marker back.
                mBaiduMap.clear();
                // The camera is not moved here; only the overlays are rebuilt.
                markerAddress(new LatLng(mLatitude, mLongitude), R.mipmap.ico_map_address);
            }
        });

        mBaiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                marker.getPosition();
                return false;
            }
        });

        if(String.valueOf(mRunLatitude).equals("0.0")){
        }
        // 定位收货地址
        setMyAddress();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The MapView is driven by these passed-on lifecycle calls: resume here, pause and destroy
        // in the two methods below.
        mMapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Null until something assigns it, so the check keeps pausing from throwing.
        if (mPopupWindow != null) {
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Same null guard as the popup in onPause: an unset dialog is simply skipped.
        if (diag != null) {
            diag.dismiss();
        }
    }

    /**
     * 标记一个位置
     * @param point
     * @param mipmapId
     */
    private void markerAddress(LatLng point, int mipmapId){
        // Each call adds a new overlay, so two calls for the same point stack two markers; only
        // mBaiduMap.clear() removes them, as the refresh button does.
        BitmapDescriptor bitmap = BitmapDescriptorFactory
                .fromResource(mipmapId);
        //构建MarkerOption，用于在地图上添加Marker
        OverlayOptions option = new MarkerOptions()
                .position(point)
                .icon(bitmap);
        //在地图上添加Marker，并显示
        mBaiduMap.addOverlay(option);
    }

    /**
     * 修改位置
     * @param cenpt
     * @param zoom
     */
    private void updateLocationPosition(LatLng cenpt, float zoom){
        // Centre and zoom go into one MapStatus so the camera changes both together; a higher zoom
        // is closer, e.g. 18 on the address button versus 12 in forAddress.
        MapStatus mMapStatus = new MapStatus.Builder()
                .target(cenpt)
                .zoom(zoom)
                .build();
        MapStatusUpdate mMapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mMapStatus);
        mBaiduMap.setMapStatus(mMapStatusUpdate);
    }

    /**
     * 设置收货地址
     */
    private void setMyAddress() {
        // 定位收货地址
        LatLng point = new LatLng(mLatitude, mLongitude);

        // 标记收货地址
        markerAddress(point,R.mipmap.ico_map_address);

        // Zoom 17 is the first view the user sees; setMyAddress unboxes mLatitude and mLongitude,
        // so both must already be set by initBundle or a NullPointerException is thrown.
        updateLocationPosition(point, 17.0f);
    }

    /**
     * 外送地址
     */
    private void forAddress() {
        // A fixed coordinate pair, independent of the intent extras, shown at zoom 12 with no
        // marker.
        LatLng point = new LatLng(22.57738, 113.866902);

        updateLocationPosition(point, 12.0f);
    }

    /**
     * 路线规划
     */
    private void routePlan(Double lat,Double lng) {
        // Removes every overlay, including the address marker, before the search starts.
        mBaiduMap.clear();
        // 驾车路线规划
        RoutePlanSearch mSearch = RoutePlanSearch.newInstance();
        // The route comes back later through listener, not as a return value; each call creates
        // its own RoutePlanSearch.
        mSearch.setOnGetRoutePlanResultListener(listener);
        // The start is always the intent's address and the end is the lat/lng argument; both
        // Doubles are unboxed, so a null argument throws NullPointerException.
        LatLng point = new LatLng(mLatitude, mLongitude);
        LatLng plan  = new LatLng(lat, lng);

        //开始地址
        PlanNode stNode = PlanNode.withLocation(point);
        // 结束地址
        PlanNode enNode = PlanNode.withLocation(plan);
        mSearch.drivingSearch(new DrivingRoutePlanOption()
                .from(stNode)
                .to(enNode));
    }

    /**
     * Only the driving callback acts, and only on the ambiguous-address error, by showing a toast;
     * other driving results, success included, and all walking, transit and biking results are
     * ignored.
     */
    private final OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
        @Override
        public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

        }

        @Override
        public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

        }

        @Override
        public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
            if (drivingRouteResult.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR){
                Toast.makeText(MapActivity.this,
                        " 起终点或途经点地址有岐义，通过以下接口获取建议查询信息",Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

        }
    };

}
