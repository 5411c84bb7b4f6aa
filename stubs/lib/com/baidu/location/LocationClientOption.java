/* Stand-in for the Baidu location SDK (com.baidu.location): there is no location device or service here, so the fix is the one set by system properties. Only the members this app calls. */
package com.baidu.location;

/** How a LocationClient locates; kept as set. Only isNeedAddress changes what a fix carries. */
public class LocationClientOption {
    String coorType;
    int scanSpan;
    boolean isNeedAddress;
    boolean needDeviceDirect;

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeedAddress) {
        this.isNeedAddress = isNeedAddress;
    }

    public void setNeedDeviceDirect(boolean needDeviceDirect) {
        this.needDeviceDirect = needDeviceDirect;
    }
}
