/* Stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia, which is not served: the members this app calls. */
package com.luck.picture.lib.entity;

import java.io.Serializable;

/** A picked file: the paths of its cropped and compressed copies (the original's when none was made). */
public class LocalMedia implements Serializable {

    private String cutPath;
    private String compressPath;

    public String getCutPath() {
        return cutPath;
    }

    public void setCutPath(String cutPath) {
        this.cutPath = cutPath;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public void setCompressPath(String compressPath) {
        this.compressPath = compressPath;
    }
}
