/* Stand-in for the Baidu location SDK (com.baidu.location): there is no location device or service here, so the fix is the one set by system properties. Only the members this app calls. */
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

/**
 * start() hands one fix to the registered listeners on the main looper. The fix is read from the
 * system properties stub.location.lat / .lng / .province / .city / .district, by default
 * 22.5431, 114.0579, 广东省, 深圳市, 南山区. The address parts are filled only when the option asks
 * for an address. Starting a started client does nothing.
 */
public class LocationClient {
    private final List<BDLocationListener> listeners = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
    }

    public void registerLocationListener(BDLocationListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void setLocOption(LocationClientOption option) {
        if (option != null) {
            this.option = option;
        }
    }

    public void start() {
        if (started) {
            return;
        }
        started = true;
        handler.post(new Runnable() {
            @Override
            public void run() {
                BDLocation location = fix();
                for (BDLocationListener listener : new ArrayList<>(listeners)) {
                    listener.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation fix() {
        BDLocation location = new BDLocation();
        location.locType = BDLocation.TypeGpsLocation;
        location.latitude = Double.parseDouble(System.getProperty("stub.location.lat", "22.5431"));
        location.longitude = Double.parseDouble(System.getProperty("stub.location.lng", "114.0579"));
        if (option.isNeedAddress) {
            location.province = System.getProperty("stub.location.province", "广东省");
            location.city = System.getProperty("stub.location.city", "深圳市");
            location.district = System.getProperty("stub.location.district", "南山区");
            location.addrStr = location.province + location.city + location.district;
        }
        return location;
    }
}
