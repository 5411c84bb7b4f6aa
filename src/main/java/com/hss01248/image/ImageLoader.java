package com.hss01248.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hss01248.image.config.SingleConfig;

/**
 * 图片加载入口
 * ImageLoader.with(context).url(..)[options].into(view) loads through Glide.
 */
public class ImageLoader {

    public static SingleConfig with(Context context) {
        return new SingleConfig(context);
    }

    /**
     * An ImageView shows the image; any other view gets it as its background.
     */
    public static void load(SingleConfig config, final View view) {
        if (view == null) {
            return;
        }
        RequestOptions options = options(config, view.getContext());
        if (view instanceof ImageView) {
            Glide.with(view).load(config.getUrl()).apply(options).into((ImageView) view);
        } else {
            Glide.with(view).load(config.getUrl()).apply(options).into(new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    view.setBackground(resource);
                }
            });
        }
    }

    public static void loadBitmap(SingleConfig config, final SingleConfig.BitmapListener listener) {
        Context context = config.getContext();
        if (context == null) {
            listener.onFail();
            return;
        }
        Glide.with(context).asBitmap().load(config.getUrl()).apply(options(config, context))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        listener.onSuccess(resource);
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        listener.onFail();
                    }
                });
    }

    private static RequestOptions options(SingleConfig config, Context context) {
        RequestOptions options = new RequestOptions();
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            options = options.override(dp(context, config.getWidth()), dp(context, config.getHeight()));
        }
        if (config.isAsCircle()) {
            options = options.circleCrop();
        } else if (config.getRoundCornerRadius() > 0) {
            options = options.transforms(new CenterCrop(), new RoundedCorners(dp(context, config.getRoundCornerRadius())));
        } else if (config.getScaleMode() == SingleConfig.SCALE_CENTER_CROP) {
            options = options.centerCrop();
        } else if (config.getScaleMode() == SingleConfig.SCALE_FIT_CENTER) {
            options = options.fitCenter();
        }
        return options;
    }

    private static int dp(Context context, int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value,
                context.getResources().getDisplayMetrics());
    }
}
