/* Stand-in for UpdatePlugin's org.lzh.framework.updatepluginlib.model.Update, which is not served: only the members this app calls. */
package org.lzh.framework.updatepluginlib.model;

/** One available version, as a parser reads it; no check runs, so nothing reads it back. */
public class Update {

    public void setUpdateUrl(String updateUrl) {
    }

    public void setVersionCode(int versionCode) {
    }

    public void setVersionName(String versionName) {
    }

    public void setUpdateContent(String updateContent) {
    }

    public void setForced(boolean forced) {
    }

    public void setIgnore(boolean ignore) {
    }
}
