/* Stand-in for hongyang's FlowLayout (com.zhy.view.flowlayout), which is not served: only the members this app calls. */
package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Supplies the tag views of a TagFlowLayout from a list the caller keeps (the very list passed
 * in: change it, then call notifyDataChanged). Also holds which positions are selected.
 */
public abstract class TagAdapter<T> {

    private final List<T> mTagDatas;
    final Set<Integer> mSelected = new HashSet<>();
    private TagFlowLayout mLayout;

    public TagAdapter(List<T> datas) {
        mTagDatas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    int getCount() {
        return mTagDatas == null ? 0 : mTagDatas.size();
    }

    T getItem(int position) {
        return mTagDatas.get(position);
    }

    void attach(TagFlowLayout layout) {
        mLayout = layout;
    }

    /** Rebuilds the tag views of the layout this adapter is set on. */
    public void notifyDataChanged() {
        if (mLayout != null) {
            mLayout.rebuild();
        }
    }

    /** Makes exactly these positions the selected ones (none when called without any). */
    public void setSelectedList(int... poses) {
        mSelected.clear();
        for (int pos : poses) {
            mSelected.add(pos);
        }
        notifyDataChanged();
    }
}
