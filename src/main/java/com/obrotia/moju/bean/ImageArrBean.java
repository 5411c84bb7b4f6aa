/*
 * Serializable holder for one image entry, with an id, a path and a boolean type flag.
 */
package com.obrotia.moju.bean;

import java.io.Serializable;

public class ImageArrBean implements Serializable {
    /**
     * A primitive boolean, so it reads false when never set.
     */
    private boolean type;
    private String ImageId;
    private String Path;

    public boolean isType() {
        return type;
    }

    public void setType(boolean type) {
        this.type = type;
    }

    public String getImageId() {
        return ImageId;
    }

    public void setImageId(String ImageId) {
        this.ImageId = ImageId;
    }

    public String getPath() {
        return Path;
    }

    public void setPath(String Path) {
        this.Path = Path;
    }
}
