/* Stand-in for AndroidUtilCode's com.blankj.utilcode.util.AppUtils (the app's build of it is not served): only the members this app calls. */
package com.blankj.utilcode.util;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Facts about this app and other installed apps, read from the package manager. */
public final class AppUtils {

    /** The running application, as the framework's activity thread holds it. */
    static Application app() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Application) app;
            }
        } catch (ReflectiveOperationException ignored) {
            // fall through
        }
        throw new IllegalStateException("no application is running yet");
    }

    public static boolean isAppDebug() {
        return (app().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static String getAppPackageName() {
        return app().getPackageName();
    }

    public static int getAppVersionCode() {
        PackageInfo info = packageInfo(0);
        return info == null ? -1 : info.versionCode;
    }

    public static String getAppVersionName() {
        PackageInfo info = packageInfo(0);
        return info == null ? null : info.versionName;
    }

    public static Signature[] getAppSignature() {
        PackageInfo info = packageInfo(PackageManager.GET_SIGNATURES);
        return info == null ? null : info.signatures;
    }

    /** SHA-1 of the first signing certificate, as colon-separated upper-case hex. */
    public static String getAppSignatureSHA1() {
        Signature[] signatures = getAppSignature();
        if (signatures == null || signatures.length == 0) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA1").digest(signatures[0].toByteArray());
            StringBuilder b = new StringBuilder();
            for (byte d : digest) {
                b.append(b.length() > 0 ? ":" : "").append(String.format("%02X", d & 0xff));
            }
            return b.toString();
        } catch (NoSuchAlgorithmException e) {
            return null;
        }
    }

    public static boolean isInstallApp(String packageName) {
        try {
            app().getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Starts the launcher activity of the package in a new task; does nothing if it has none. */
    public static void launchApp(String packageName) {
        Intent intent = app().getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent != null) {
            app().startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    private static PackageInfo packageInfo(int flags) {
        try {
            return app().getPackageManager().getPackageInfo(app().getPackageName(), flags);
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
