/*
 * Shows a paged list of collected jobs and lets the user open or delete an entry. initView asks
 * JobPresent for page 1, and each answer arrives in callReleaseList. That method replaces the rows
 * when page is 1, appends them otherwise, and advances page for the next initHttp call. Deleting
 * goes straight to the API and removes the row locally when the response code is 0. The type given
 * to newInstance only decides whether the edit button navigates.
 */
package com.telnelia.mine.ui.footprint.Job;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.mine.adapter.JobCollectionAdapter;
import com.telnelia.mine.bean.JobCollectListBean;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.ArrayList;
import java.util.List;

public class JobFootprintFragment extends BaseListFragment<JobPresent,JobModel> implements JobContract.View {

    /**
     * Rows shown by the adapter; this list is created in initRecType before JobCollectionAdapter,
     * which receives it.
     */
    private List<JobCollectListBean.DataBean> mList;
    private String type;

    public static JobFootprintFragment newInstance(int  type) {
        Bundle args = new Bundle();
        args.putString("type",String.valueOf(type));
        JobFootprintFragment fragment = new JobFootprintFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    public void initParams(Bundle params){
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
        // The presenter gets this fragment and the model before the first request, since its
        // subscribers call back through view and model.
        presenter.setVM(this, model);
        presenter.callReleaseList(getActivity(),1);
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
        mAdapter = new JobCollectionAdapter(R.layout.adapter_personal_collection_list,mList,false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.tv_release_edit) {
                    // Only type "0" navigates; any other type just logs the click.
                    if(type.equals("0")){
                        ARouter.getInstance().build("/mo/releasemoavtivity").navigation();
                    }
                    LogUtils.e("======tv_release_edit======" + view.getId() +"===position=="+position);
                } else if (i == R.id.tv_release_delete) {
                    //删除收藏
                    LogUtils.e("======tv_release_delete======" + view.getId() +"===position=="+position);
                    // The collect ID comes from the row at the clicked position, and
                    // deleteConliction reads that same row to remove it later.
                    deleteConliction(mList.get(position).getCollectId(),position);
                }
            }
        });
    }

    @Override
    public void onClick(View view, int position) {
        // jobsType 0 opens the company job page and any other value opens the job detail page;
        // both pass the row's foreignId as JobIntentionId.
        if(mList.get(position).getJobsType()==0){
            ARouter.getInstance().build("/job/CompanyJobActivity").withString("JobIntentionId",mList.get(position).getForeignId()).navigation();
        }else{
            ARouter.getInstance().build("/job/JobDetatilActivity").withString("JobIntentionId",mList.get(position).getForeignId()).navigation();

        }
    }

    protected void setOnePage() {
        setLoadMoreComplete();
        // On page 1 the list is cleared before new rows are added, so a refresh replaces the rows
        // instead of appending to them.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }

    @Override
    protected void initHttp() {
        super.initHttp();
        // Requests the page the counter holds, which callReleaseList advanced after the last
        // successful load.
        presenter.callReleaseList(getActivity(),page);
    }

    @Override
    public void callReleaseList(List<JobCollectListBean.DataBean>mouldCollectlistBeanList) {
        LogUtils.e("====="+mouldCollectlistBeanList.size());
        // Fewer than 12 rows sets isNoLis and a full page clears it. For example, 12 rows on page
        // 1 leave it false and move page to 2; then 5 rows on page 2 set it true, bring the list
        // to 17 rows and move page to 3.
        if(mouldCollectlistBeanList.size()< 12){
            isNoLis = true;
        }else{
            isNoLis = false;
        }
        setOnePage();
        mList.addAll(mouldCollectlistBeanList);
        page++;
        mAdapter.notifyDataSetChanged();


    }

    @Override
    public void callUpdateclosedstatus(LzyResponse lzyResponse) {
        LogUtils.e("==callUpdateclosedstatus==="+lzyResponse.code);
    }

    @Override
    public void callDeleteMoudle(LzyResponse lzyResponse) {
        LogUtils.e("===callDeleteMoudle=="+lzyResponse.code);

    }

    void deleteConliction(String collectID,int position){
        // The row object is captured before the asynchronous call and removed by identity, so a
        // shift in positions meanwhile cannot remove a different row.
        final JobCollectListBean.DataBean item = mList.get(position);
        AppCommonApi.getJobCollectDelete(collectID)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<LzyResponse>(getActivity(),false) {
                    @Override
                    protected void _onNext(LzyResponse bean) {
                        LogUtils.e("===MouldsDetatilBean==="+bean.code);
                        if(bean.code==0){
                            mList.remove(item);
                            mAdapter.notifyDataSetChanged();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("===MouldsDetatilBean=message=="+message);

                    }
                });
    }

}
