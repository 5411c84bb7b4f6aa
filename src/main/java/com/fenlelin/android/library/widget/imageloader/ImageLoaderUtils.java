package com.fenlelin.android.library.widget.imageloader;

import android.widget.ImageView;

/**
 * 图片加载
 * It shows local drawables in image views.
 */
public class ImageLoaderUtils {

    private static final ImageLoaderUtils LOADER = new ImageLoaderUtils();

    public static ImageLoaderUtils getLoader() {
        return LOADER;
    }

    /**
     * @param options unused; callers pass null
     */
    public void loadResource(ImageView imageView, int resId, Object options) {
        if (imageView != null) {
            imageView.setImageResource(resId);
        }
    }
}
