/* Stand-in for the Baidu location SDK (com.baidu.location): there is no location device or service here, so the fix is the one set by system properties. Only the members this app calls. */
package com.baidu.location;

/** How a LocationClient locates. Only isNeedAddress changes what a fix carries; the rest is not kept. */
public class LocationClientOption {
    boolean isNeedAddress;

    public void setCoorType(String coorType) {
    }

    public void setScanSpan(int scanSpan) {
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
    }
}
