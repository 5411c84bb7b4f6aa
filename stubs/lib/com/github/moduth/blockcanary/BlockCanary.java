/* Stand-in for BlockCanary (com.github.moduth.blockcanary), which is not served: a plain one that keeps its context and watches nothing. */
package com.github.moduth.blockcanary;

import android.content.Context;

/** Holds the installed context; start() marks it started. No main-thread monitoring is done. */
public final class BlockCanary {

    private static BlockCanary instance;

    private final BlockCanaryContext context;
    private boolean started;

    private BlockCanary(BlockCanaryContext context) {
        this.context = context;
    }

    public static synchronized BlockCanary install(Context appContext, BlockCanaryContext blockCanaryContext) {
        blockCanaryContext.init(appContext.getApplicationContext());
        instance = new BlockCanary(blockCanaryContext);
        return instance;
    }

    public void start() {
        started = true;
    }
}
