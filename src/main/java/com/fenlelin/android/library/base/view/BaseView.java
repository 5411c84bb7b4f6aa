package com.fenlelin.android.library.base.view;

import android.content.Context;

/**
 * 资源工具
 * It looks resources up by type and name.
 */
public class BaseView {

    /**
     * @return the id, or 0 when the app has no resource of that type and name
     */
    public static int gainResId(Context context, String type, String name) {
        return context.getResources().getIdentifier(name, type, context.getPackageName());
    }
}
