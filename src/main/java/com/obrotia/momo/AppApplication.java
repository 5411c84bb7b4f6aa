package com.obrotia.momo;

import com.telnelia.view.map.MapApplication;

/**
 * The application declared in the manifest: the whole chain (MapApplication, AppBaseApplication,
 * DemoApplication, MApplication) starts from here.
 */
public class AppApplication extends MapApplication {

    private static AppApplication sInstance;

    /** The running application; null before onCreate. */
    public static AppApplication getInstance() {
        return sInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
    }
}
