/*
 * Binds map search suggestions to list rows. Each row's SuperTextView shows the suggestion key on
 * its right and the district on its left. The view is registered as a clickable child, so the host
 * receives taps through the adapter's child-click callback instead of handling the whole row.
 */
package com.telnelia.ui;

import com.allen.library.SuperTextView;
import com.baidu.mapapi.search.sug.SuggestionResult;
import com.chad.library.adapter.base.BaseViewHolder;
import com.telnelia.baseapp.R;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;

import java.util.List;

/**
 *
 * 地址列表适配器
 */

public class AddressListAdapter extends BaseRecyAdapter<SuggestionResult.SuggestionInfo> {


    public AddressListAdapter(int layoutResId, List<SuggestionResult.SuggestionInfo> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, SuggestionResult.SuggestionInfo item) {
        SuperTextView tvSearch = (SuperTextView) helper.getView(R.id.tv_search);
        tvSearch.setRightString(item.key);
        tvSearch.setLeftString(item.district);
        helper.addOnClickListener(R.id.tv_search);
    }
}
