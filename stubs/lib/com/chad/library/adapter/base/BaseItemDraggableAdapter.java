/* Stand-in for BaseRecyclerViewAdapterHelper 2.x (com.chad.library), which is not served: only the members this app calls. */
package com.chad.library.adapter.base;

import java.util.List;

/**
 * The app only extends this type (BaseDraggableAdapter) and calls no drag or swipe member, so it
 * is a plain single-layout adapter.
 */
public abstract class BaseItemDraggableAdapter<T, K extends BaseViewHolder> extends BaseQuickAdapter<T, K> {

    public BaseItemDraggableAdapter(int layoutResId, List<T> data) {
        super(layoutResId, data);
    }
}
