/*
 * Lists PersonnelProductsBean items with RecommendSupplierAdapter in one column, filled locally
 * with 20 beans that share one picture address. It makes no server request; setOnePage clears the
 * list on page 1.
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

public class MineMoFragment extends BaseListFragment {
    private List<PersonnelProductsBean> mList;

    public static MineMoFragment newInstance() {
        MineMoFragment sf = new MineMoFragment();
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
        // Uses whatever list mList holds when the base class asks, so initRecType must have filled
        // it first.
        return new RecommendSupplierAdapter(R.layout.adapter_mould_market, mList);
    }

    @Override
    public void initRecType() {
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
        // Replaces the list made just above with 20 beans that share one product picture.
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

    private void setList() {
        String imgUrl1 = "https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg";
        mList = new ArrayList<>();
        // Each bean gets only a product picture; other fields stay at their defaults.
        for (int i = 0; i < 20; i++) {
            PersonnelProductsBean resourcesBean=new PersonnelProductsBean();
            resourcesBean.setProductPic(imgUrl1);
            mList.add(resourcesBean);
        }
    }
}
