/* Stand-in for AndroidUtilCode's com.blankj.utilcode.util.LogUtils (the app's build of it is not served): only the members this app calls, printing through android.util.Log. */
package com.blankj.utilcode.util;

import android.util.Log;

public final class LogUtils {

    private static final String TAG = "LogUtils";

    public static void e(Object... contents) {
        Log.e(TAG, join(contents));
    }

    /** Logs at ASSERT priority. */
    public static void a(Object... contents) {
        Log.println(Log.ASSERT, TAG, join(contents));
    }

    private static String join(Object[] contents) {
        if (contents == null) {
            return "null";
        }
        StringBuilder b = new StringBuilder();
        for (Object o : contents) {
            b.append(b.length() > 0 ? " " : "").append(o);
        }
        return b.toString();
    }
}
