/*
 * Shows the user's collected videos as a paged, single-column list. A tap either opens an in-app
 * video detail or loads the entry's link in a web activity. initRecType builds the list and
 * adapter, initView binds presenter and model and asks for page 1, and initHttp asks for the
 * current page. Each page arrives in callReleaseList, which empties the list on page 1, appends
 * the items and advances page. Deletes call the video-collect delete API directly, track the
 * subscription in this fragment's own rxManager, and drop the row on code 0.
 */
package com.telnelia.mine.ui.collection.video;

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

import rx.subscriptions.CompositeSubscription;

public class VideoFragment extends BaseListFragment<VideoPresent, VideoModel>
        implements VideoContract.View {
    private List<VideoCollectionBean.DataBean> mList;
    /**
     * Holds only this fragment's delete subscriptions. onDestroy clears it so pending deletes stop
     * delivering to a destroyed view.
     */
    private final CompositeSubscription rxManager = new CompositeSubscription();
    /**
     * Holds the newInstance argument as text, for example "0" for newInstance(0).
     */
    private String type;

    public static VideoFragment newInstance(int type) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(type));
        VideoFragment fragment = new VideoFragment();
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
        presenter.setVM(this, model);
        // The first load always asks for page 1.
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

        // The adapter is built with mList, which callReleaseList fills and deleteConliction trims.
        mAdapter = new VideoCollectionAdapter(R.layout.adapter_mo_collection_list, mList, true);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i1 = view.getId();
                if (i1 == R.id.tv_release_edit) {
                    // Edit only navigates when the fragment was created with type 0. For any other
                    // type, only the click is logged.
                    if (type.equals("0")) {
                       ARouter.getInstance().build("/mo/releasemoavtivity").navigation();
                    }
                    LogUtils.e("======tv_release_edit======" + view.getId() + "===position==" + position);

                } else if (i1 == R.id.tv_release_delete) {

                    LogUtils.e("======tv_release_delete======" + view.getId() + "===position==" + position);
                 // The row's collect id is sent for deletion. The row object is fetched again
                 // inside, before the request starts.
                 deleteConliction(mList.get(position).getCollectId(),position);

                }
            }
        });
    }

    @Override
    public void onClick(View view, int position) {

        // Entries with type 0 open the video detail by id. Any other type opens the entry's link
        // in EasyWebActivity under the "url" extra.
        if (mList.get(position).getType() == 0) {
            ARouter.getInstance().build("/mo/VideoDetatilActivity").withString("VideoId",mList.get(position).getId()).navigation();
        } else {
            Intent intent = new Intent();
            intent.putExtra("url", mList.get(position).getLink());
            intent.setClass(getActivity(), EasyWebActivity.class);
            startActivity(intent);
        }
    }

    /**
     * Page 1 clears the old rows so a refresh replaces them. Later pages append.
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
        presenter.callReleaseList(getActivity(), page);
    }


    @Override
    public void callReleaseList(List<VideoCollectionBean.DataBean> mouldCollectlistBeanList) {
        LogUtils.e("=====" + mouldCollectlistBeanList.size());
        // Fewer than 12 items marks the end of the list. For example, 5 items sets isNoLis to
        // true, and 12 items sets it to false.
        if(mouldCollectlistBeanList.size()<12){
            isNoLis=true;
        }else {
            isNoLis=false;
        }
        // Has to come before addAll, or page 1 would clear the items just received.
        setOnePage();
        mList.addAll(mouldCollectlistBeanList);
        mAdapter.notifyDataSetChanged();
        // Advances only on success, so after a failure the same page is asked for again.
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


    void deleteConliction(String collectID , final int position) {
        // Captured by reference so the success handler removes this exact entry, even if the rows
        // have shifted meanwhile.
        final VideoCollectionBean.DataBean item = mList.get(position);
        rxManager.add(AppCommonApi.getVideosDeleteCollect(collectID).compose(RxSchedulers.<LzyResponse>io_main()).subscribe(new RxSubscriber<LzyResponse>(getActivity(), false) {
            @Override
            protected void _onNext(final LzyResponse lzyResponse) {
                LogUtils.e("===MouldsDetatilBean===" + lzyResponse.code);
                // Code 0 removes the row and refreshes the adapter. Other codes and errors only
                // log.
                if (lzyResponse.code == 0) {
                    mList.remove(item);
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("===MouldsDetatilBean=message==" + message);
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Cleared before the base teardown, so no delete result touches mList or mAdapter
        // afterwards.
        rxManager.clear();
        super.onDestroy();
    }
}
