/* Stand-in for UpdatePlugin's org.lzh.framework.updatepluginlib.model.CheckEntity, which is not served: where an update check asks. */
package org.lzh.framework.updatepluginlib.model;

public class CheckEntity {

    private String url;

    public CheckEntity setUrl(String url) {
        this.url = url;
        return this;
    }

    public String getUrl() {
        return url;
    }
}
