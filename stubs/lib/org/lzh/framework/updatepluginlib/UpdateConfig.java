/* Stand-in for UpdatePlugin's org.lzh.framework.updatepluginlib.UpdateConfig, which is not served: only the members this app calls. */
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.model.UpdateParser;

/** The shared update settings. The app never starts a check through it, so none is kept. */
public final class UpdateConfig {

    private static final UpdateConfig CONFIG = new UpdateConfig();

    private UpdateConfig() {
    }

    public static UpdateConfig getConfig() {
        return CONFIG;
    }

    public UpdateConfig setUrl(String url) {
        return this;
    }

    public UpdateConfig setUpdateParser(UpdateParser parser) {
        return this;
    }
}
