/*
 * RecyclerView that measures its height without the parent's limit, so every row is laid out at
 * full height when it sits inside a scrolling parent.
 */
package com.telnelia.ui;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 *
 * 完全显示rv---解决rv和scrollview 的冲突
 */

public class MaxRecycleView extends RecyclerView {
    public MaxRecycleView(Context context) {
        super(context);
    }

    public MaxRecycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // Integer.MAX_VALUE >> 2 is used because MeasureSpec keeps its mode in the top two bits. A
        // size larger than 30 bits would spill into the mode.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);

        super.onMeasure(widthSpec, expandSpec);
    }

}
