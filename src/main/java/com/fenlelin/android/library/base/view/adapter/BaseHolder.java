/*
 * Abstract binder that fills one item of type T into a BaseViewHolder through MyHolder.
 */
package com.fenlelin.android.library.base.view.adapter;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * 继承此抽象类，快速建立Holder
 * @param <T>
 */
public abstract class BaseHolder<T> {

    public abstract void MyHolder(BaseViewHolder helper, T t);
}
