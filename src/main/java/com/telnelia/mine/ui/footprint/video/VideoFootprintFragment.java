/*
 * Shows the user's video history as a paged list on top of BaseListFragment. The presenter
 * delivers each page to callReleaseList, which appends the rows to mList and advances page. A page
 * of fewer than 12 rows sets isNoLis. Tapping a row opens the video detail route when the row's
 * type is 0 and otherwise loads the row's link in EasyWebActivity. The delete button removes the
 * collect entry through AppCommonApi directly and drops the row only when the response code is 0.
 */
package com.telnelia.mine.ui.footprint.video;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.mine.adapter.VideoCollectionAdapter;
import com.telnelia.mine.bean.VideoCollectionBean;
import com.telnelia.ui.EasyWebActivity;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.ArrayList;
import java.util.List;

public class VideoFootprintFragment extends BaseListFragment<VideoPresent, VideoModel>
        implements VideoContract.View {
    /**
     * Holds the rows the adapter is constructed with. callReleaseList appends to it, setOnePage
     * clears it on page 1, and a successful delete removes from it.
     */
    private List<VideoCollectionBean.DataBean> mList;
    private String type;

    /**
     * The index is stored as a string under "type", so newInstance(0) yields the "0" that the edit
     * handler compares against.
     */
    public static VideoFootprintFragment newInstance(int mIndex) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(mIndex));
        VideoFootprintFragment fragment = new VideoFootprintFragment();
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
        // The adapter is given the list created at the top of this method, the same instance the
        // callbacks later change.
        mAdapter = new VideoCollectionAdapter(R.layout.adapter_mo_collection_list, mList, false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the edit and delete buttons are handled; taps on other child views do
                // nothing.
                int id = view.getId();
                if (id == R.id.tv_release_edit) {
                    // The release route opens only when the fragment was created with index 0.
                    // With any other index the tap is just logged.
                    if (type.equals("0")) {
                        ARouter.getInstance().build("/mo/releasemoavtivity").navigation();
                    }
                    LogUtils.e("======tv_release_edit======" + view.getId() + "===position==" + position);
                } else if (id == R.id.tv_release_delete) {
                    LogUtils.e("======tv_release_delete======" + view.getId() + "===position==" + position);
                    // The delete request takes the collect id. The row at that position is kept so
                    // it can be dropped once the server answers with code 0.
                    deleteConliction(mList.get(position).getCollectId(), position);
                }
            }
        });


    }


    /**
     * postion indexes mList directly, so it relies on the adapter showing rows in mList order.
     */
    @Override
    public void onClick(View v, int postion) {
        // A row type of 0 opens the video detail route with the row id as VideoId. Any other value
        // opens the row's link in a web activity.
        if (mList.get(postion).getType() == 0) {
            ARouter.getInstance().build("/mo/VideoDetatilActivity")
                    .withString("VideoId", mList.get(postion).getId())
                    .navigation();
        } else {
            Intent intent = new Intent();
            // The link is handed over under the "url" extra.
            intent.putExtra("url", mList.get(postion).getLink());
            intent.setClass(getActivity(), EasyWebActivity.class);
            startActivity(intent);


        }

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


    @Override
    protected void initHttp() {
        super.initHttp();
        // Requests the current page counter, which callReleaseList advances after each delivered
        // page.
        presenter.callReleaseList(getActivity(), page);
    }

    @Override
    public void callReleaseList(List<VideoCollectionBean.DataBean> releaseListBeanList) {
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
        final VideoCollectionBean.DataBean item = mList.get(position);
        AppCommonApi.getVideosDeleteCollect(contirion).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<LzyResponse>(getActivity(), false) {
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
