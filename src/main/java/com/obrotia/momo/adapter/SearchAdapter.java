/*
 * Shows each search entry as one SuperTextView row, with its info text on the left and its number
 * on the right.
 */
package com.obrotia.momo.adapter;

import com.allen.library.SuperTextView;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.obrotia.momo.R;
import com.obrotia.momo.bean.SearchListBean;

import java.util.List;

public class SearchAdapter extends BaseRecyAdapter<SearchListBean> {
    public SearchAdapter(int layoutResId, List data) {

        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SearchListBean item) {
        SuperTextView view = helper.getView(R.id.tv_search);
        view.setLeftString(item.getInfo());
        view.setRightString(item.getNum());
        // Registers the row view as a child click target, so taps on it are reported through the
        // adapter's item child click listener.
        helper.addOnClickListener(R.id.tv_search);

    }
}
