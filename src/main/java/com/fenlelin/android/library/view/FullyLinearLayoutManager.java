package com.fenlelin.android.library.view;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Linear layout manager for a list nested in a scrolling parent. LinearLayoutManager measures
 * itself automatically, so a wrap_content RecyclerView takes the height of all its rows.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
