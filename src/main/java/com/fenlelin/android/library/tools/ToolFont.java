/*
 * Loads a Typeface from an assets path and applies it to TextViews; a creation failure is logged
 * and yields null instead of throwing.
 */
package com.fenlelin.android.library.tools;

import android.content.Context;
import android.graphics.Typeface;
import android.widget.TextView;

/**
 * @desc:字体相关类
 */
public class ToolFont {
    private static final String TAG = ToolFont.class.getSimpleName();


    /**
     * 字体类型
     *
     * @param fontFileName assets中的字体文件路径
     * @return 创建失败时返回null
     */
    public static Typeface createTypeface(Context mContext, String fontFileName) {
        // Stays null when createFromAsset throws, and that null is returned.
        Typeface type = null;
        try {
            type = Typeface.createFromAsset(mContext.getAssets(), fontFileName);
        } catch (Exception e) {
            ToolLog.e(TAG, "创建字体失败，原因：" + e.getMessage());
        }
        return type;
    }


    /**
     * 为控件设置字体
     *
     * @param views 需要设置字体的控件
     */
    public static void applyFontStyle(Context mContext, Typeface style, TextView... views) {
        // A null or empty array returns without changes, while a null element inside the array
        // would throw NullPointerException at setTypeface.
        if (views == null) {
            return;
        }
        if (null == views) {
            return;
        }
        if (views.length <= 0) {
            return;
        }

        for (TextView view : views) {
            view.setTypeface(style);
        }
    }

}
