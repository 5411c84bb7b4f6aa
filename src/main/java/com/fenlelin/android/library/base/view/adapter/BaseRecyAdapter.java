package com.fenlelin.android.library.base.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.List;

/**
 * 单布局列表适配器
 * It fixes the holder type to BaseViewHolder; subclasses bind rows in convert.
 */
public abstract class BaseRecyAdapter<T> extends BaseQuickAdapter<T, BaseViewHolder> {

    public BaseRecyAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
