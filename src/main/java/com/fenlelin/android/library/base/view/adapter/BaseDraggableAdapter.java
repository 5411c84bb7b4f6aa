/*
 * Fixes the view holder of the library's draggable-item adapter to BaseViewHolder. Subclasses
 * supply only the item type, the layout resource and the data list.
 */
package com.fenlelin.android.library.base.view.adapter;

import com.chad.library.adapter.base.BaseItemDraggableAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

public abstract class BaseDraggableAdapter<T> extends BaseItemDraggableAdapter<T, BaseViewHolder> {
    public BaseDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
