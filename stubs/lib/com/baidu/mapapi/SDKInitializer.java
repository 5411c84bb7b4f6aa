/* Stand-in for the Baidu map SDK (com.baidu.mapapi): the map renderer and its services are not rebuilt. Only the members this app calls. */
package com.baidu.mapapi;

import android.content.Context;

/** Nothing to start; keeps the application context, which BitmapDescriptorFactory reads resources through. */
public class SDKInitializer {
    private static Context context;

    public static void initialize(Context context) {
        SDKInitializer.context = context.getApplicationContext();
    }

    /** The context given to initialize (stand-in handover), null before it. */
    public static Context getContext() {
        return context;
    }
}
