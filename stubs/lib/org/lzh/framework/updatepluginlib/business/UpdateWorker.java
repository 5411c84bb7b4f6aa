/* Stand-in for UpdatePlugin's org.lzh.framework.updatepluginlib.business.UpdateWorker, which is not served: the method the app overrides. */
package org.lzh.framework.updatepluginlib.business;

import org.lzh.framework.updatepluginlib.model.CheckEntity;

/** Fetches the update-check answer for an entity; subclasses do the request in check(). */
public abstract class UpdateWorker {

    /** Returns the raw answer text for the entity's url; runs off the main thread. */
    protected abstract String check(CheckEntity entity) throws Exception;
}
