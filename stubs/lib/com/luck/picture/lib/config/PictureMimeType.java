/* Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureMimeType, which is not served: the members this app calls. */
package com.luck.picture.lib.config;

/** The kinds of media openGallery can list. */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofAll() {
        return 0;
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }

    public static int ofAudio() {
        return 3;
    }
}
