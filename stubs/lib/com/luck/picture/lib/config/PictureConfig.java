/* Stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureConfig, which is not served: the constants this app uses. */
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** selectionMode: one image, returned as soon as it is tapped. */
    public static final int SINGLE = 1;
    /** selectionMode: several images, returned with the confirm button. */
    public static final int MULTIPLE = 2;
    /** The request code the app passes to forResult. */
    public static final int CHOOSE_REQUEST = 188;
}
