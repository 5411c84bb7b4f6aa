package com.telnelia.view.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Keeps each usable fix on the application singleton, read back through getBDLocation.
 */
public class LocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Null results and error results (server, network, criteria/permission, offline, none) are
        // dropped so the last stored fix stays; every other location type is stored.
        if (bdLocation == null) {
            return;
        }
        int locType = bdLocation.getLocType();
        if (locType == BDLocation.TypeServerError
                || locType == BDLocation.TypeNetWorkException
                || locType == BDLocation.TypeCriteriaException
                || locType == BDLocation.TypeOffLineLocationFail
                || locType == BDLocation.TypeOffLineLocationNetworkFail
                || locType == BDLocation.TypeNone) {
            return;
        }
        // Needs MapApplication.onCreate to have run first, since getInstance returns null before
        // then.
        MapApplication.getInstance().setBDLocation(bdLocation);
    }
}
