/* Stand-in for AndroidUtilCode's com.blankj.utilcode.util.DeviceUtils (the app's build of it is not served): only the members this app calls. */
package com.blankj.utilcode.util;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;

public final class DeviceUtils {

    public static int getSDKVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL == null ? "" : Build.MODEL.trim();
    }

    public static TelephonyManager getTelephonyManager(Context context) {
        return (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
    }
}
