/*
 * Lists recommended jobs near the device in one column, fetched straight from AppCommonApi without
 * a presenter. initView creates the request object and starts the first fetch. initHttp fills the
 * request with the current page and location, parses the reply, appends the rows to mList and
 * advances page after each success. Tapping a row opens that job when a user is logged in, and
 * otherwise opens the login route.
 */
package com.obrotia.personnel.ui.fragment;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.telnelia.bean.JobsListBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.JobsListModel;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.fenlelin.android.library.tools.ToastUtil;
import com.obrotia.personnel.adapter.RecommendPositionAdapter;
import com.obrotia.personnel.ui.activity.company.CompanyJobActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 主页下的推荐人才的列表
 */

public class RecommendPersonnelFragment extends BaseListFragment {
    private List<JobsListBean.DataBean> mList;
    private JobsListModel jobsListModel;

    @Override
    public void initData() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mAdapter.notifyDataSetChanged();
        // Must exist before initHttp runs on the next line, because setJsonInfo writes into it.
        jobsListModel = new JobsListModel();
        initHttp();
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new RecommendPositionAdapter(com.obrotia.personnel.R.layout.personnel_adapter_list_test, mList);
    }

    @Override
    public void initRecType() {
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
    }

    @Override
    public void onClick(View view, int position) {
        if (MapApplication.getInstance().getLoginInfo() != null) {
            Intent intent = new Intent();
            // The row's job id goes to CompanyJobActivity under the JobIntentionId extra.
            intent.putExtra("JobIntentionId", mList.get(position).getJobId());
            intent.setClass(getActivity(), CompanyJobActivity.class);
            startActivity(intent);
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        }
    }

    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }

    //设置要传的对象
    void setJsonInfo() {
        // An empty job nature and sort type -1 are sent on every call, so only page, size and
        // location change between requests.
        jobsListModel.setJobNature("");
        jobsListModel.setSortType(-1);
        // Taken from the base page counter, for example 1 on the first load and 2 after one full
        // page.
        jobsListModel.setPageIndex(page);
        jobsListModel.setPageSize("12");
        jobsListModel.setLatitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLatitude()));
        jobsListModel.setLongitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLongitude()));
    }

    @Override
    protected void initHttp() {
        setJsonInfo();
        AppCommonApi.getJobsList(jobsListModel)
                .map(new Func1<String, List<JobsListBean.DataBean>>() {
                    @Override
                    public List<JobsListBean.DataBean> call(String s) {
                        JobsListBean releaseListBean = Convert.fromJson(s, JobsListBean.class);
                        return releaseListBean.getData();
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<List<JobsListBean.DataBean>>(getActivity(), false) {
                    @Override
                    protected void _onNext(List<JobsListBean.DataBean> dataBeans) {
                        //网络请求到的数据小于总数，显示没有更多加载
                        if (dataBeans.size() < 12) {
                            isNoLis = true;
                        } else {
                            isNoLis = false;
                        }
                        // Empties mList on page 1 before appending, so a refresh replaces rows
                        // instead of duplicating them.
                        setOnePage();
                        mList.addAll(dataBeans);
                        mAdapter.notifyDataSetChanged();
                        // Incremented only on success, so after a failure the same page index is
                        // requested again.
                        page++;
                    }

                    @Override
                    protected void _onError(String message) {
                        // Reports the failure to the load-more state and shows the message as an
                        // error toast.
                        loadMoreFail(message);
                        ToastUtil.error(message);
                    }
                });
    }

}
