package com.telnelia.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class IsInstalledUtils {

    /** Whether an app with this package name is installed on the device. */
    public static boolean isInstalled(Context context, String packageName) {
        if (context == null || packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
