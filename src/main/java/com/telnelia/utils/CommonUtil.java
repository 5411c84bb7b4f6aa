package com.telnelia.utils;

import android.content.Context;

public class CommonUtil {

    /** dp to px for the screen density of the context, rounded to the nearest pixel. */
    public static int dip2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }
}
