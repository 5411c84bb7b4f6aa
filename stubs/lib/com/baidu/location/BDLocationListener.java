/* Stand-in for the Baidu location SDK (com.baidu.location): there is no location device or service here, so the fix is the one set by system properties. Only the members this app calls. */
package com.baidu.location;

public interface BDLocationListener {
    void onReceiveLocation(BDLocation location);
}
