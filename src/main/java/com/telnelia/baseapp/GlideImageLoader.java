/*
 * Plugs the banner library into the hss01248 image loader, converting each path to a string and
 * loading it into the view with scale 2.
 */
package com.telnelia.baseapp;

import android.content.Context;
import android.widget.ImageView;

import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        com.hss01248.image.ImageLoader.with(context)
                .url(String.valueOf(path))//可以是网络图片,也可以是本地图片
                .scale(2)
                .into(imageView);
    }
}
