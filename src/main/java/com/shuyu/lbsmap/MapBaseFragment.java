package com.shuyu.lbsmap;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.clusterutil.MarkerManager;
import com.baidu.mapapi.clusterutil.clustering.ClusterManager;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.fenlelin.android.library.view.LoadingDialog;
import com.shuyu.lbsmap.model.SearchModel;
import com.telnelia.baseapp.DemoApplication;
import com.telnelia.model.ClusterBaiduItem;
import com.telnelia.view.map.MapApplication;

/**
 * The map screen's base: a full-size MapView with a "刷新" (refresh) button over it, the cluster
 * manager of its markers, and the search state (centre, zoom, radius, page, request UUID). The map
 * opens on the user's location. The fragment is registered on the application event bus while it
 * exists, where the map list and job results arrive. A tap on the refresh button calls loading(),
 * which subclasses extend to request the data again.
 */
public abstract class MapBaseFragment extends BaseFragment {

    protected MapView mBaiduMapView;
    protected BaiduMap mBaiduMap;
    protected MarkerManager mMarkerManager;
    protected ClusterManager<ClusterBaiduItem> mClusterManager;
    protected SearchModel mSearchModel = new SearchModel();

    /** The map status to restore after the overlays are redrawn. */
    protected MapStatus mCurrentMapStatus;
    /** The status the map was moved to for the current city. */
    protected MapStatus mChangeStatus;
    /** The point the data is requested around. */
    protected LatLng latLng;
    /** The user's own location, distances are measured from it. */
    protected LatLng latLngMyAddress;
    protected int mIndex;
    protected int mMaxPageSize;
    protected String mUUID = "";

    private TextView mRefreshView;
    private LoadingDialog mLoadingDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (!DemoApplication.getApplication().getEventBus().isRegistered(this)) {
            DemoApplication.getApplication().getEventBus().register(this);
        }
    }

    /**
     * No layout is inflated: findView builds the map.
     */
    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public View findView() {
        FrameLayout root = new FrameLayout(getActivity());
        mBaiduMapView = new MapView(getActivity());
        root.addView(mBaiduMapView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));

        mRefreshView = new TextView(getActivity());
        mRefreshView.setText("刷新");
        mRefreshView.setTextColor(Color.parseColor("#333333"));
        mRefreshView.setBackgroundColor(Color.WHITE);
        int padding = dp(10);
        mRefreshView.setPadding(padding * 2, padding, padding * 2, padding);
        mRefreshView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loading();
            }
        });
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.RIGHT);
        params.setMargins(0, 0, dp(16), dp(24));
        root.addView(mRefreshView, params);

        mBaiduMap = mBaiduMapView.getMap();
        mMarkerManager = new MarkerManager(mBaiduMap);
        mClusterManager = new ClusterManager<>(getActivity(), mBaiduMap, mMarkerManager);
        // Status changes go through the cluster manager, which re-clusters on zoom and hands
        // them on to the listener the subclass gives it.
        mBaiduMap.setOnMapStatusChangeListener(mClusterManager);
        return root;
    }

    @Override
    public void initData() {
        super.initData();
        // Without a location fix yet, the map's own starting point stands in.
        BDLocation location = MapApplication.getInstance().getBDLocation();
        if (location.getLatitude() != 0 || location.getLongitude() != 0) {
            latLngMyAddress = new LatLng(location.getLatitude(), location.getLongitude());
        } else {
            latLngMyAddress = mBaiduMap.getMapStatus().target;
        }
        latLng = latLngMyAddress;
        mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(latLng));
        mCurrentMapStatus = mBaiduMap.getMapStatus();
        mChangeStatus = mCurrentMapStatus;
        mSearchModel.setGps(latLng.longitude + "," + latLng.latitude);
        mSearchModel.setLevel(mCurrentMapStatus.zoom);
        mIndex = 0;
        mMaxPageSize = 0;
    }

    /**
     * The refresh button's action: shows the loading dialog; subclasses request the data again.
     */
    protected void loading() {
        showLoadingDialog();
    }

    /** Hides the refresh button while a request is on its way. */
    public void hideLoading() {
        if (mRefreshView != null) {
            mRefreshView.setVisibility(View.GONE);
        }
    }

    /** Shows the refresh button again. */
    public void showLoading() {
        if (mRefreshView != null) {
            mRefreshView.setVisibility(View.VISIBLE);
        }
    }

    public void showLoadingDialog() {
        if (getActivity() == null) {
            return;
        }
        if (mLoadingDialog == null) {
            mLoadingDialog = new LoadingDialog(getActivity());
        }
        if (!mLoadingDialog.isShowing()) {
            mLoadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dismiss();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mBaiduMapView != null) {
            mBaiduMapView.onResume();
        }
    }

    @Override
    public void onPause() {
        if (mBaiduMapView != null) {
            mBaiduMapView.onPause();
        }
        super.onPause();
    }

    @Override
    public void onDestroy() {
        DemoApplication.getApplication().getEventBus().unregister(this);
        dismissLoadingDialog();
        if (mBaiduMapView != null) {
            mBaiduMapView.onDestroy();
        }
        super.onDestroy();
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                getResources().getDisplayMetrics());
    }
}
