/* Stand-in for PictureSelector 2.x (com.luck.picture.lib.PictureSelector), which is not served: only the members this app calls. */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/** Opens the picker screen (PictureSelectorActivity) and reads its result. */
public final class PictureSelector {

    static final String EXTRA_CONFIG = "com.luck.picture.lib.config";
    static final String EXTRA_RESULT = "com.luck.picture.lib.result";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /** Starts a picker set-up; the app asks for images (PictureMimeType.ofImage()), which is all the picker lists. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /** The picked files of a picker result; empty when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        Object result = data == null ? null : data.getSerializableExtra(EXTRA_RESULT);
        return result instanceof List ? (List<LocalMedia>) result : new ArrayList<LocalMedia>();
    }
}
