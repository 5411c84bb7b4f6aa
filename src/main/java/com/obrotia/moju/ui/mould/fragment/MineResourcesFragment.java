/*
 * Shows 20 locally built PersonnelProductsBean items in one column with RecommendSupplierAdapter,
 * using the supplier row layout. No request is made; setOnePage empties the list when page is 1.
 */
package com.obrotia.moju.ui.mould.fragment;

import android.view.View;

import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.RecommendSupplierAdapter;
import com.obrotia.moju.bean.PersonnelProductsBean;

import java.util.ArrayList;
import java.util.List;

public class MineResourcesFragment extends BaseListFragment {
    private List<PersonnelProductsBean> mList;

    public static MineResourcesFragment newInstance() {
        MineResourcesFragment sf = new MineResourcesFragment();
        return sf;
    }

    @Override
    public void initData() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        // Same adapter class as the mould fragment but bound to the supplier row layout.
        return new RecommendSupplierAdapter(R.layout.adapter_supplier_list, mList);
    }

    @Override
    public void initRecType() {
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
        // Fills mList with 20 beans carrying the same picture; the adapter is created from this
        // list.
        setList();
    }

    @Override
    public void onClick(View v, int position) {

    }

    @Override
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }

    /**
     * Builds a new list, so any list assigned before this call is dropped.
     */
    private void setList() {
        String imgUrl1 = "https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg";
        mList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            PersonnelProductsBean resourcesBean=new PersonnelProductsBean();
            resourcesBean.setProductPic(imgUrl1);
            mList.add(resourcesBean);
        }
    }
}
