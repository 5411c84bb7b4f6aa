/*
 * Sets up a list screen that shows three hard-coded MultiPleMineItem entries through
 * EditRecruitAdapter, and each item supplies its own span size. initView must call setList before
 * setAdapters, because the adapter and the span lookup both read mList. The refresh, load-more and
 * paging callbacks have empty bodies, and item taps only print their position.
 */
package com.obrotia.personnel.ui.activity.company;

import android.support.v7.widget.GridLayoutManager;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.fenlelin.android.library.base.view.activity.BaseMultiListActivity;
import com.fenlelin.android.library.model.MultiPleMineItem;
import com.obrotia.personnel.R;
import com.obrotia.personnel.adapter.EditRecruitAdapter;
import com.obrotia.personnel.ui.contract.EditRecruitInforContract;
import com.obrotia.personnel.ui.model.EditRecruitInforModel;
import com.obrotia.personnel.ui.present.EditRecruitInforPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 编辑招工资料
 */
@Deprecated
public class EditRecruitInforActivity extends BaseMultiListActivity<EditRecruitInforPresenter, EditRecruitInforModel> implements EditRecruitInforContract.View {
    /**
     * Filled by setList in initView; the adapter and span lookup read it, so it must be set before
     * setAdapters.
     */
    private List<MultiPleMineItem> mList;

    @Override
    public int bindLayout() {

        return R.layout.activity_edit_recruit;
    }

    @Override
    public void initView() {
        // setList, setListType and setSpanCount run before super.initView; setAdapters runs after
        // it and uses the inherited mRecyclerView.
        setList();
        setListType(1, true);
        setSpanCount(1);
        super.initView();
        setAdapters();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void initItemLayout() {

    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void refresh() {
    }

    @Override
    public void onClick(View v, int position) {
    }

    @Override
    public void initRecType() {
    }


    void setList() {
        mList = getMnltipleMine();
    }

    void setAdapters() {
        mAdapter = new EditRecruitAdapter(this, mList);
        // Each position's span comes from its item, so the item list controls the grid layout.
        mAdapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int i) {
                return mList.get(i).getSpanSize();
            }
        });
        mRecyclerView.setAdapter(mAdapter);
        // Both touch listeners only print the tapped position with System.out.print, which adds no
        // newline.
        mRecyclerView.addOnItemTouchListener(new OnItemClickListener() {
            @Override
            public void onSimpleItemClick(BaseQuickAdapter adapter, View view, int position) {
                System.out.print("========我点击了1==========" + position);
            }
        });
        mRecyclerView.addOnItemTouchListener(new OnItemChildClickListener() {
            @Override
            public void onSimpleItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                System.out.print("========我点击了2==========" + position);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Returns a new list of three items on each call; the local mList hides the field, and setList
     * stores the result.
     */
    public List<MultiPleMineItem> getMnltipleMine() {
        List<MultiPleMineItem> mList = new ArrayList<>();
        MultiPleMineItem t1 = new MultiPleMineItem(1,1);
        mList.add(t1);
        MultiPleMineItem t2 = new MultiPleMineItem(1,1);
        mList.add(t2);
        MultiPleMineItem t3 = new MultiPleMineItem(2,1);
        mList.add(t3);
        return mList;
    }


    /**
     * The load-more and paging callbacks from the contract do nothing here.
     */
    @Override
    public void setLoadMoreEnd() {
    }


    @Override
    public void loadMoreFail(String message) {
    }

    @Override
    public void setTotalPage(int page) {
    }
}
