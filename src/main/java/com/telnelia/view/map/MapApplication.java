/*
 * Application subclass that initialises the Baidu map SDK and one LocationClient at process start,
 * and keeps the latest location fix for the rest of the app. onCreate publishes the instance in a
 * static field. LocationListener uses it to call setBDLocation from the location callback, and
 * getBDLocation hands that fix out.
 */
package com.telnelia.view.map;

import android.annotation.SuppressLint;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.SDKInitializer;
import com.telnelia.baseapp.AppBaseApplication;

@SuppressLint("Registered")
public class MapApplication extends AppBaseApplication {

    //全局静态对象，单例
    private static MapApplication mMapApplication;
    private LocationClient mLocationClient;
    private LocationListener mListener = new LocationListener();
    private LocationClientOption option;
    public String pushToken;
    private BDLocation mBDLocation;

    /**
     * 获取当前实例
     *
     */
    public static MapApplication getInstance() {
        // Null until onCreate assigns it.
        return mMapApplication;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        mMapApplication = this;
        //百度地图初始化
        SDKInitializer.initialize(getApplicationContext());

        // The SDK is initialised first, and the client is created and started afterwards in
        // setMapLocation.
        setMapLocation();
    }

    private void setMapLocation() {
        mLocationClient = new LocationClient(this);//声明LocationClient类
        mLocationClient.registerLocationListener(mListener);//注册监听函数

        option = new LocationClientOption();
        // 设置坐标类型
        option.setCoorType("bd09ll");
        // 设置发起定位请求的间隔时间为50000ms
        option.setScanSpan(50000);
        // 设置是否需要地址信息，默认为无地址
        option.setIsNeedAddress(true);
        option.setNeedDeviceDirect(true);

        mLocationClient.setLocOption(option);
        starMap();
        mLocationClient.start();

    }

    public String getPushToken() {
        return pushToken;
    }

    public void setPushToken(String pushToken) {
        this.pushToken = pushToken;
    }

    public BDLocation getBDLocation() {
        // Never returns null: before the first fix arrives callers get an empty BDLocation. Since
        // setMapLocation sets the client and option together, both null means setup never ran, and
        // it is run here.
        if (mBDLocation == null) {
            mBDLocation = new BDLocation();
        }
        if (null == mLocationClient && null == option) {
            setMapLocation();
        }
        return mBDLocation;
    }

    public void setBDLocation(BDLocation bdLocation) {
        mBDLocation = bdLocation;
    }

    private void starMap() {
        mLocationClient.start();

    }
}
