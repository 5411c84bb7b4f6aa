/* Stand-in for BlockCanary's com.github.moduth.blockcanary.BlockCanaryContext, which is not served: the settings object the app subclasses. */
package com.github.moduth.blockcanary;

import android.content.Context;

/** The settings a subclass may override; install() hands it the application context. */
public class BlockCanaryContext {

    private Context context;

    void init(Context context) {
        this.context = context;
    }

    public Context provideContext() {
        return context;
    }

    /** How long, in ms, the main thread may stay busy before it counts as a block. */
    public int provideBlockThreshold() {
        return 1000;
    }
}
