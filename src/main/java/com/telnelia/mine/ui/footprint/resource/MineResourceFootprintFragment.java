/*
 * Shows the user's collected-resource history as a paged list on top of BaseListFragment. The
 * presenter delivers each page to callReleaseList, which appends the rows to mList, the list the
 * ResourceCollectionAdapter is built on, and then advances page. A page of fewer than 12 rows sets
 * isNoLis. Tapping a row opens the supplier detail route, and the edit button opens the release
 * route. The delete button removes the collect entry through AppCommonApi directly and drops the
 * row only when the response code is 0.
 */
package com.telnelia.mine.ui.footprint.resource;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.mine.adapter.ResourceCollectionAdapter;
import com.telnelia.mine.bean.ResourceCollectListBean;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.ArrayList;
import java.util.List;

public class MineResourceFootprintFragment extends BaseListFragment<MineResourceCollectionPresent, MineResourceCollectionModel>
        implements MineResourceCollectionContract.View {
    /**
     * Holds the rows the adapter is constructed with. callReleaseList appends to it, setOnePage
     * clears it on page 1, and a successful delete removes from it.
     */
    private List<ResourceCollectListBean.DataBean> mList;
    private String type;

    /**
     * The index is stored as a string under "type" so that initParams can read it back from the
     * same key.
     */
    public static MineResourceFootprintFragment newInstance(int mIndex) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(mIndex));
        MineResourceFootprintFragment fragment = new MineResourceFootprintFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        // Bundle.getString returns null when the key is absent, so this expects the bundle built
        // by newInstance.
        this.type = params.getString("type");

    }

    @Override
    public void initData() {
        // Only stops the refresh spinner; the first request is sent from initView.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // Binds this fragment and the model to the presenter before the first request, because
        // callReleaseList reads the presenter's model and calls back its view.
        presenter.setVM(this, model);
        // Requests with a literal 1, and the rows arrive asynchronously in callReleaseList.
        presenter.callReleaseList(getActivity(), 1);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        // Returns whatever initRecType stored in mAdapter, which is null if initRecType has not
        // run yet.
        return this.mAdapter;
    }

    @Override
    public void initRecType() {
        this.mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
        // setList swaps in a fresh ArrayList, so the adapter created on the next line gets that
        // list and not the one created two lines above.
        setList();
        mAdapter = new ResourceCollectionAdapter(R.layout.adapter_mo_collection_list, mList, false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit and delete buttons are handled; taps on other child views do
                // nothing.
                int id = view.getId();
                if (id == R.id.tv_release_edit) {
                    ARouter.getInstance().build("/mo/ReleaseResourceAvtivity").withString("ResourceType", mList.get(position).getResourceCollectType()).navigation();
                    LogUtils.e("======tv_release_edit======" + view.getId() + "===position==" + position);
                } else if (id == R.id.tv_release_delete) {
                    LogUtils.e("======tv_release_delete======" + view.getId() + "===position==" + position);
                    // The delete request takes the collect id, not the resource id. The position
                    // picks the row that is dropped once the server answers with code 0.
                    deleteConliction(mList.get(position).getCollectId(), position);
                }
            }
        });


    }


    /**
     * Row tap from the base list opens the supplier detail route with the row's collect type and
     * its resource id as DemandId. postion indexes mList directly, so it relies on the adapter
     * showing rows in mList order.
     */
    @Override
    public void onClick(View v, int postion) {
        ARouter.getInstance().build("/mo/SupplierDetatilActivity")
                .withString("ResourceType", mList.get(postion).getResourceCollectType())
                .withString("DemandId", mList.get(postion).getResourceId()).navigation();


    }

    /**
     * Runs before each page is appended. It always ends the load-more state. On page 1 it also
     * stops the refresh spinner and clears mList, so with page 1 and 5 rows returned, mList ends
     * up holding only those 5.
     */
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }

    /**
     * Replaces mList with a new empty list; initRecType calls it just before creating the adapter.
     */
    private void setList() {
        mList = new ArrayList<>();
    }


    @Override
    protected void initHttp() {
        super.initHttp();
        // Requests the current page counter, which callReleaseList advances after each delivered
        // page.
        presenter.callReleaseList(getActivity(), page);
    }

    @Override
    public void callReleaseList(List<ResourceCollectListBean.DataBean> releaseListBeanList) {
        LogUtils.e("=====" + releaseListBeanList.size());

        // A page of fewer than 12 rows is treated as the last one: 5 rows sets isNoLis to true,
        // while 12 or more clears it.
        if (releaseListBeanList.size() < 12) {
            isNoLis = true;


        } else {

            isNoLis = false;
        }
        // Must run before addAll, because on page 1 it clears mList, and running it afterwards
        // would wipe the new rows.
        setOnePage();

        mList.addAll(releaseListBeanList);
        mAdapter.notifyDataSetChanged();
        // Each delivered page adds 1, so the next initHttp request asks for the following page. An
        // error goes to loadMoreFail and leaves page unchanged.
        page++;
    }

    @Override
    public void callUpdateclosedstatus(LzyResponse releaseDelectEntity) {
        // Receives the presenter's delete response and only logs its code.
        LogUtils.e("==callUpdateclosedstatus===" + releaseDelectEntity.code);
    }

    @Override
    public void callDeleteMoudle(LzyResponse releaseDelectEntity) {
        LogUtils.e("===callDeleteMoudle==" + releaseDelectEntity.code);
    }

    /**
     * Deletes one collect entry by its collect id straight through AppCommonApi rather than
     * through the presenter.
     */
    void deleteConliction(String contirion, int position) {
        // The row object is captured instead of relying on the index. If rows 2 and 3 are deleted
        // quickly and row 2 goes first, row 3 shifts to index 2, but remove(item) still drops the
        // right row.
        final ResourceCollectListBean.DataBean item = mList.get(position);
        AppCommonApi.getResourceCollectDelete(contirion).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<LzyResponse>(getActivity(), false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                // Any nonzero code leaves the row in place.
                if (lzyResponse.code == 0) {
                    mList.remove(item);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(String message) {
                // Request or parse errors are only logged, and the row stays.
                LogUtils.e("===MouldsDetatilBean=message==" + message);

            }
        });

    }


}
