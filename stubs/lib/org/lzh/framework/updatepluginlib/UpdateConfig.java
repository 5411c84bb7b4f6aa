/* Stand-in for UpdatePlugin's org.lzh.framework.updatepluginlib.UpdateConfig, which is not served: only the members this app calls. */
package org.lzh.framework.updatepluginlib;

import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.UpdateParser;

/** The shared update settings: where to check and how to read the answer. */
public final class UpdateConfig {

    private static final UpdateConfig CONFIG = new UpdateConfig();

    private CheckEntity entity;
    private UpdateParser updateParser;

    private UpdateConfig() {
    }

    public static UpdateConfig getConfig() {
        return CONFIG;
    }

    public synchronized UpdateConfig setUrl(String url) {
        entity = new CheckEntity().setUrl(url);
        return this;
    }

    public synchronized UpdateConfig setUpdateParser(UpdateParser parser) {
        updateParser = parser;
        return this;
    }

    public synchronized CheckEntity getCheckEntity() {
        return entity;
    }

    public synchronized UpdateParser getUpdateParser() {
        return updateParser;
    }
}
