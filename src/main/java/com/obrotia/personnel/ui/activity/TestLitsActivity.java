/*
 * Lists test products in a two-column grid through the base list activity. initData asks the
 * presenter for the current page, and callBack appends the results and advances page. When the
 * loaded page is the first, callBack clears the list before appending.
 */
package com.obrotia.personnel.ui.activity;

import android.view.View;

import com.fenlelin.android.library.base.view.activity.BaseListActivity;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.obrotia.personnel.R;
import com.obrotia.personnel.adapter.PersonnelTestAdapter;
import com.obrotia.personnel.bean.PersonnelProductsBean;
import com.obrotia.personnel.ui.contract.TestContract;
import com.obrotia.personnel.ui.model.TestModel;
import com.obrotia.personnel.ui.present.TestPresenter;

import java.util.ArrayList;
import java.util.List;

public class TestLitsActivity extends BaseListActivity<TestPresenter,TestModel> implements TestContract.View {
    private List<PersonnelProductsBean> mList;
    @Override
    public void initView() {
        super.initView();
        initBackTitleCenterBar("测试Activity");
    }

    @Override
    public void initData() {
        presenter.callHomeType(this,page);
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new PersonnelTestAdapter(R.layout.personnel_adapter_list_test,mList);
    }

    @Override
    public void initRecType() {
        // The adapter built in setNewAdapter and callBack share this list object.
        mList = new ArrayList<>();
        setListType(1,true);
        setSpanCount(2);
    }

    @Override
    public void onClick(View view, int position) {

    }

    @Override
    public void callBack(List<PersonnelProductsBean> orderListBeanList) {
        setOnePage();
        mList.addAll(orderListBeanList);
        mAdapter.notifyDataSetChanged();
        // Advanced only after a reply arrives, so the next request asks for the following page.
        page++;
    }

    /**
     * On page 1 this stops the refresh spinner and drops the old items, so a refresh replaces the
     * list instead of appending to it. Later pages only end the load-more state.
     */
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }
}
