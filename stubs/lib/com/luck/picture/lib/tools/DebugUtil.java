/* Stand-in for PictureSelector 2.x's com.luck.picture.lib.tools.DebugUtil, which is not served: the member this app calls. */
package com.luck.picture.lib.tools;

import android.util.Log;

public final class DebugUtil {

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }
}
