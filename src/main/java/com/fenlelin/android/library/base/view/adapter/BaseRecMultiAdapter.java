/*
 * Multi-type RecyclerView adapter base with the holder fixed to BaseViewHolder. Items must
 * implement MultiItemEntity, which is what lets the parent adapter pick a layout for each item.
 */
package com.fenlelin.android.library.base.view.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 适用于RecyclerView Item的MultiType布局
 * @param <T>
 */
public abstract class BaseRecMultiAdapter<T extends MultiItemEntity> extends
        BaseMultiItemQuickAdapter<T, BaseViewHolder> {

    public BaseRecMultiAdapter(List<T> data) {
        super(data);
    }
}
