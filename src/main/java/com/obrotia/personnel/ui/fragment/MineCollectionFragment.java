/*
 * Shows a single-column list of PersonnelProductsBean entries drawn by MineCollectionAdapter. The
 * entries are 20 beans built locally, all with the same picture, and no request is made. Tapping
 * any row opens CompanyJobActivity.
 */
package com.obrotia.personnel.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.obrotia.personnel.R;
import com.obrotia.personnel.adapter.MineCollectionAdapter;
import com.obrotia.personnel.bean.PersonnelProductsBean;
import com.obrotia.personnel.ui.activity.company.CompanyJobActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 专属我的收藏
 */
public class MineCollectionFragment extends BaseListFragment {
    private List<PersonnelProductsBean> mList;

    public static MineCollectionFragment newInstance() {
        MineCollectionFragment sf = new MineCollectionFragment();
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
        return new MineCollectionAdapter(R.layout.item_company_list, mList);
    }

    @Override
    public void initRecType() {
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
        // setList assigns a new ArrayList of 20 beans to mList, so the list created two lines up
        // is replaced; the adapter gets whichever list mList holds when setNewAdapter runs.
        setList();
    }

    @Override
    public void onClick(View view, int position) {
        // No extras are added, so every row opens the activity the same way.
        Intent intent = new Intent();
        intent.setClass(getActivity(), CompanyJobActivity.class);
        startActivity(intent);
    }

    /**
     * Ends the load-more state and, for page 1, stops the refresh spinner and empties mList before
     * new rows are added.
     */
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }

    //设置虚假数据
    private void setList() {
        String imgUrl1 = "https://pic1.zhimg.com/v2-7868c606d6ddddbdd56f0872e514925c_b.jpg";
        mList = new ArrayList<>();
        for (int i = 0; i < 20; i++) {
            PersonnelProductsBean personnelProductsBean = new PersonnelProductsBean();
            personnelProductsBean.setProductPic(imgUrl1);
            mList.add(personnelProductsBean);
        }
    }
}
