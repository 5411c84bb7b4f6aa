/*
 * Turns a SingleConfig built through with() into a Glide request. options() maps the config's
 * size, circle, corner radius, border and scale mode onto RequestOptions, converting each size
 * from dp to pixels; load() puts the result in a view and loadBitmap() hands a decoded bitmap to a
 * listener. The Border transformation runs after the crop, so its stroke is drawn on the already
 * shaped bitmap.
 */
package com.hss01248.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.hss01248.image.config.SingleConfig;

import java.security.MessageDigest;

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
            // Glide.with(view) ties the request to the lifecycle of the view's host screen.
            Glide.with(view).load(config.getUrl()).apply(options).into((ImageView) view);
        } else {
            // SimpleTarget asks for the original size, so without width and height in the config
            // the full image is decoded.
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
        // With no context there is nothing to start Glide with, so the listener hears of failure
        // at once, on the calling thread.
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
        // The override needs both sides; a config giving only one keeps Glide's own sizing. E.g.
        // 100 by 50 at density 3 requests 300 by 150 pixels.
        if (config.getWidth() > 0 && config.getHeight() > 0) {
            options = options.override(dp(context, config.getWidth()), dp(context, config.getHeight()));
        }
        int radius = dp(context, config.getRoundCornerRadius());
        int width = dp(context, config.getBorderWidth());
        // The border is built for every request but only added below when its width is positive.
        Border border = new Border(config.isAsCircle(), radius, width, width > 0 ? config.getBorderColor() : 0);
        // Circle wins over corner radius, and either shape wins over the scale mode, which is then
        // ignored.
        if (config.isAsCircle()) {
            options = width > 0 ? options.transforms(new CircleCrop(), border) : options.circleCrop();
        } else if (config.getRoundCornerRadius() > 0) {
            // CenterCrop runs first so the corners are cut on the cropped bitmap and the border
            // follows that same edge.
            options = width > 0
                    ? options.transforms(new CenterCrop(), new RoundedCorners(radius), border)
                    : options.transforms(new CenterCrop(), new RoundedCorners(radius));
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

    /**
     * Draws the border along the edge of the circle or rounded rectangle the picture was cut to.
     */
    private static class Border extends BitmapTransformation {

        private final boolean circle;
        private final int radius;
        private final int width;
        private final int color;

        Border(boolean circle, int radius, int width, int color) {
            this.circle = circle;
            this.radius = radius;
            this.width = width;
            this.color = color;
        }

        @Override
        protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
            // The output keeps the input's size and outWidth and outHeight are not used, since the
            // crop before it has already sized the bitmap.
            Bitmap result = pool.get(toTransform.getWidth(), toTransform.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(result);
            canvas.drawBitmap(toTransform, 0, 0, null);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(width);
            paint.setColor(color);
            // A stroke is centred on its path, so the outline is inset by half the width to keep
            // all of it inside the bitmap; width 4 insets by 2.
            float half = width / 2f;
            RectF edge = new RectF(half, half, result.getWidth() - half, result.getHeight() - half);
            if (circle) {
                canvas.drawOval(edge, paint);
            } else {
                // The corner radius shrinks by the same half width so the stroke follows the cut
                // corner; it is floored at 0.
                canvas.drawRoundRect(edge, Math.max(radius - half, 0), Math.max(radius - half, 0), paint);
            }
            return result;
        }

        /**
         * Every field goes into the key, so borders differing in shape, radius, width or colour
         * are cached apart.
         */
        private String key() {
            return "com.hss01248.image.ImageLoader.Border(" + circle + "," + radius + "," + width + "," + color + ")";
        }

        /**
         * Glide compares transformations with equals and hashCode when matching cached results, so
         * both come from the key.
         */
        @Override
        public boolean equals(Object o) {
            return o instanceof Border && key().equals(((Border) o).key());
        }

        @Override
        public int hashCode() {
            return key().hashCode();
        }

        @Override
        public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
            // Adds the same key to the disk cache key, as bytes in the UTF-8 CHARSET Glide
            // supplies.
            messageDigest.update(key().getBytes(CHARSET));
        }
    }
}
