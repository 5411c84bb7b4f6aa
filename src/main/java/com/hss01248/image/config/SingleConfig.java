package com.hss01248.image.config;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.hss01248.image.ImageLoader;

/**
 * The options of one image load, set by chained calls and ended by into or asBitmap, which hand
 * the load to ImageLoader.
 */
public class SingleConfig {

    /** scale(int) values */
    public static final int SCALE_CENTER_CROP = 1;
    public static final int SCALE_FIT_CENTER = 2;

    private final Context context;
    private String url;
    private int scaleMode;
    private boolean asCircle;
    private int width;
    private int height;
    private int roundCornerRadius;
    private int borderWidth;
    private int borderColor;
    private int borderColorRes;

    public SingleConfig(Context context) {
        this.context = context;
    }

    public SingleConfig url(String url) {
        this.url = url;
        return this;
    }

    public SingleConfig scale(int scaleMode) {
        this.scaleMode = scaleMode;
        return this;
    }

    /**
     * Crops to a circle; a border (see border) is drawn in the colour resource borderColorRes.
     */
    public SingleConfig asCircle(int borderColorRes) {
        this.asCircle = true;
        this.borderColorRes = borderColorRes;
        return this;
    }

    /**
     * Size in dp the image is decoded at.
     */
    public SingleConfig widthHeight(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    /**
     * Rounds the corners by radius dp (center-cropped); a border (see border) is drawn in the colour
     * resource colorRes.
     */
    public SingleConfig rectRoundCorner(int radius, int colorRes) {
        this.roundCornerRadius = radius;
        this.borderColorRes = colorRes;
        return this;
    }

    /**
     * Draws a border width dp wide along the picture's edge, in the colour asCircle or
     * rectRoundCorner names, or else in color.
     */
    public SingleConfig border(int width, int color) {
        this.borderWidth = width;
        this.borderColor = color;
        return this;
    }

    public void into(View view) {
        ImageLoader.load(this, view);
    }

    public void asBitmap(BitmapListener listener) {
        ImageLoader.loadBitmap(this, listener);
    }

    public Context getContext() {
        return context;
    }

    public String getUrl() {
        return url;
    }

    public int getScaleMode() {
        return scaleMode;
    }

    public boolean isAsCircle() {
        return asCircle;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRoundCornerRadius() {
        return roundCornerRadius;
    }

    public int getBorderWidth() {
        return borderWidth;
    }

    public int getBorderColor() {
        return borderColorRes != 0 ? context.getResources().getColor(borderColorRes) : borderColor;
    }

    public interface BitmapListener {
        void onSuccess(Bitmap bitmap);

        void onFail();
    }
}
