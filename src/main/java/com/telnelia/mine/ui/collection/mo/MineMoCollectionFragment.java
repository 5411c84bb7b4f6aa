/*
 * Shows the user's collected moulds as a paged, refreshable one-column list whose rows open a
 * detail screen or get removed. MineMoCollectionPresent delivers pages to callReleaseList, which
 * appends them to mList, advances page and sets isNoLis from the page size. When page is 1,
 * setOnePage first empties mList, so the first page replaces the rows. Deletion calls the
 * collect-delete API directly and removes the row locally only when the response code is 0.
 */
package com.telnelia.mine.ui.collection.mo;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.mine.adapter.MineMoCollectionAdapter;
import com.telnelia.mine.bean.MouldCollectlistBean;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.ArrayList;
import java.util.List;

public class MineMoCollectionFragment extends BaseListFragment<MineMoCollectionPresent, MineMoCollectionModel> implements MineMoCollectionContract.View {

    /**
     * The adapter holds this same list, so every change here needs notifyDataSetChanged to show.
     */
    private List<MouldCollectlistBean.DataBean> mList;
    /**
     * Only the value "0" turns on navigation from the edit button.
     */
    private String type;

    /**
     * Stores the int as a string under "type", e.g. 0 becomes "0", for initParams to read.
     */
    public static MineMoCollectionFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(type));
        MineMoCollectionFragment fragment = new MineMoCollectionFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        type = params.getString("type");
    }

    @Override
    public void initData() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Binds this view and the model into the presenter before its first request uses them.
        presenter.setVM(this, model);
        // Loads page 1 by a literal value rather than from the page field.
        presenter.callReleaseList(getActivity(), 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return mAdapter;
    }

    @Override
    public void initRecType() {

        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
        // Assigns mList a new empty list again, right after the line above did the same, before
        // the adapter is built over it.
        setList();

        mAdapter = new MineMoCollectionAdapter(R.layout.adapter_mo_collection_list, mList, true);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.tv_release_edit) {
                    if (type.equals("0")) {
                        ARouter.getInstance().build("/mo/releasemoavtivity").navigation();
                    }
                    LogUtils.e("======tv_release_edit======" + view.getId() + "===position==" + position);
                } else if (i == R.id.tv_release_delete) {
                    LogUtils.e("======tv_release_delete======" + view.getId() + "===position==" + position);
                    // The position indexes mList; the mould collect id is sent for deletion, not
                    // the mould id.
                    deleteConliction(mList.get(position).getMouldCollectId(), position);
                }
            }
        });
    }

    @Override
    public void onClick(View view, int position) {

        // Opens the mould detail screen with the row's mould id as MouldId.
        ARouter.getInstance().build("/mo/MoDetatilActivity").withString("MouldId", mList.get(position).getMouldId()).navigation();
    }

    /**
     * Ends the load-more state on each result; on page 1 it also stops the refresh spinner and
     * clears mList.
     */
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }

    }

    private void setList() {
        mList = new ArrayList<>();
    }

    @Override
    protected void initHttp() {
        super.initHttp();
        // Requests the page the counter holds, already advanced past the last page received.
        presenter.callReleaseList(getActivity(), page);
    }

    @Override
    public void callReleaseList(List<MouldCollectlistBean.DataBean> releaseListBeanList) {
        LogUtils.e("=====" + releaseListBeanList.size());
        // a page shorter than 12 items means there is nothing more to load
        if (releaseListBeanList.size() < 12) {
            isNoLis = true;
        } else {
            isNoLis = false;
        }
        // Runs before addAll so that clearing on page 1 does not remove the rows just received.
        setOnePage();
        mList.addAll(releaseListBeanList);
        mAdapter.notifyDataSetChanged();
        // After a full page of 12 at page 1, page becomes 2 and isNoLis stays false, so loading
        // continues with page 2.
        page++;
    }

    @Override
    public void callUpdateclosedstatus(LzyResponse lzyResponse) {
        LogUtils.e("==callUpdateclosedstatus===" + lzyResponse.code);
    }

    @Override
    public void callDeleteMoudle(LzyResponse lzyResponse) {
        LogUtils.e("===callDeleteMoudle==" + lzyResponse.code);
    }

    void deleteConliction(String collectID, final int position) {
        // Captured by object so the removal still finds the right row if positions change before
        // the response.
        final MouldCollectlistBean.DataBean item = mList.get(position);


        AppCommonApi.getDeleteCollect(collectID).compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(getActivity(), false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                        // Only code 0 removes the row; anything else, including an error, just
                        // logs.
                        if (lzyResponse.code == 0) {
                            mList.remove(item);
                            mAdapter.notifyDataSetChanged();
                        }

                    }

                    @Override
                    protected void _onError(String message) {

                        LogUtils.e("===MouldsDetatilBean=message==" + message);
                    }
                });

    }
}
