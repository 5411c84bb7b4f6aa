/* Stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelectionModel, which is not served: the builder members this app calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import java.io.Serializable;

/**
 * The picker set-up. What the stand-in picker uses: theme, gif, selection mode,
 * min/max count, crop (aspect ratio, size, quality) and compress. The other settings are
 * accepted and have no effect (it has no camera, preview or sound).
 */
public class PictureSelectionModel {

    /** The settings handed to PictureSelectorActivity. */
    static class Config implements Serializable {
        int theme;
        int maxSelectNum = 9;
        int minSelectNum;
        int selectionMode = 2;
        boolean gif;
        boolean compress;
        boolean enableCrop;
        int aspectX;
        int aspectY;
        int cropWidth;
        int cropHeight;
        int cropQuality = 90;
    }

    private final Activity activity;
    private final Config config = new Config();

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        config.theme = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        config.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        config.minSelectNum = minSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        config.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        config.gif = isGif;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        config.compress = compress;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        config.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        config.aspectX = aspectRatioX;
        config.aspectY = aspectRatioY;
        return this;
    }

    public PictureSelectionModel cropWH(int cropWidth, int cropHeight) {
        config.cropWidth = cropWidth;
        config.cropHeight = cropHeight;
        return this;
    }

    public PictureSelectionModel cropCompressQuality(int quality) {
        config.cropQuality = quality;
        return this;
    }

    /**
     * This setter and the ones after it up to openClickSound store nothing in this stub; in
     * PictureSelector they set the grid column count, previews, the camera entry, compression
     * grade and mode, thumbnail size, the crop frame options and the click sound.
     */
    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel enablePreviewAudio(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel compressGrade(int compressGrade) {
        return this;
    }

    public PictureSelectionModel compressMode(int compressMode) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel glideOverride(int width, int height) {
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel scaleEnabled(boolean enabled) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean show) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circle) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        return this;
    }

    /** Opens the picker; its result comes to the activity's onActivityResult with requestCode. */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelector.EXTRA_CONFIG, config);
        activity.startActivityForResult(intent, requestCode);
    }
}
