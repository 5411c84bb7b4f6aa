package com.telnelia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * The launch screen's count-down text; LauchActivity only declares a field of this type.
 */
public class CountDownView extends TextView {

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
