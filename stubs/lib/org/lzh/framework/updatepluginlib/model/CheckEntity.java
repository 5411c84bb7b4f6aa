/* Stand-in for UpdatePlugin's org.lzh.framework.updatepluginlib.model.CheckEntity, which is not served: where an update check asks (the type UpdateWorker.check takes). */
package org.lzh.framework.updatepluginlib.model;

public class CheckEntity {
}
