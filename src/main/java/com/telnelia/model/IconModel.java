package com.telnelia.model;

import com.fenlelin.android.library.MApplication;

import java.io.File;

/**
 * A marker picture to download: its url and the uid of the LBSModel it belongs to. The file it
 * is saved to is getLocalPath(url), where ClusterBaiduItem looks for it.
 */
public class IconModel {

    private String url;
    private long id;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    /**
     * The cache file of the picture at this url (one file per url), in the app's cache folder.
     */
    public static String getLocalPath(String url) {
        File dir = new File(MApplication.getAppContext().getCacheDir(), "marker_icons");
        return new File(dir, Integer.toHexString(url.hashCode()) + "_" + url.length() + ".png").getPath();
    }
}
