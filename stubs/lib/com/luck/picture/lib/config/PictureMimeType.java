/* Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureMimeType, which is not served: the members this app calls. */
package com.luck.picture.lib.config;

/** The kind of media openGallery lists: images. */
public final class PictureMimeType {

    public static int ofImage() {
        return 1;
    }
}
