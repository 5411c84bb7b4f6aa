package com.telnelia.view.map;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Keeps each usable fix on the application singleton, read back through getBDLocation.
 */
public class LocationListener implements BDLocationListener {

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        // Null and server-error results are dropped so the last stored fix stays; every other
        // location type is stored.
        if (bdLocation == null || bdLocation.getLocType() == BDLocation.TypeServerError) {
            return;
        }
        // Needs MapApplication.onCreate to have run first, since getInstance returns null before
        // then.
        MapApplication.getInstance().setBDLocation(bdLocation);
    }
}
