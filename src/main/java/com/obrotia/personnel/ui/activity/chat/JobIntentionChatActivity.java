/*
 * Shows a paged, one-column list of chat entries fetched with AppCommonApi.getJobsChat using type
 * "0". initView sets the title, fills jobsListModel and fires the first request. Each response is
 * parsed from JSON into JobChatBean rows and appended to mList, and the inherited page counter is
 * advanced so the next call fetches the following page. On page 1 the list is cleared first.
 * Tapping a row opens JobDetatilActivity when a login exists, and otherwise routes to the login
 * screen.
 */
package com.obrotia.personnel.ui.activity.chat;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.JobsListModel;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseListActivity;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.obrotia.personnel.adapter.JobIntentionChatAdapter;
import com.obrotia.personnel.bean.JobChatBean;
import com.obrotia.personnel.ui.activity.company.JobDetatilActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

@Route(path = "/job/JobIntentionChatActivity")
public class JobIntentionChatActivity extends BaseListActivity {

    private JobsListModel jobsListModel;
    /**
     * Rows shown by the adapter. They are created in initRecType, passed to the adapter in
     * setNewAdapter, and then cleared or appended by the request callback.
     */
    private List<JobChatBean.DataBean> mList;

    @Override
    public void initData() {
        // Only stops the refresh indicator; the first load is started from initView.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initView() {
        super.initView();
        initBackTitleBar("沟通过");
        mAdapter.notifyDataSetChanged();
        jobsListModel = new JobsListModel();
        // jobsListModel is created on the line above, so setJsonInfo must not run before it.
        setJsonInfo();
        initHttp();
    }


    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new JobIntentionChatAdapter(com.obrotia.personnel.R.layout.item_personnel_list, mList);
    }

    @Override
    public void initRecType() {
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
    }

    @Override
    public void onClick(View view, int position) {

        // The detail screen is reached only with a login; without one the tap goes to the login
        // route instead.
        if (MapApplication.getInstance().getLoginInfo() != null) {
            Intent intent = new Intent();
            // The row's foreign id is sent under the key JobIntentionId for the detail screen to
            // read.
            intent.putExtra("JobIntentionId", mList.get(position).getForeignId());
            intent.setClass(this, JobDetatilActivity.class);
            startActivity(intent);
        } else {
            ARouter.getInstance().build("/login/LoginActivity").navigation();
        }

    }

    protected void setOnePage() {
        setLoadMoreComplete();
        // Only the first page wipes the old rows, so a page-1 load replaces the list while later
        // pages append to it.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }

    void setJsonInfo() {
        jobsListModel.setJobNature("");
        jobsListModel.setPageIndex(1);
        jobsListModel.setPageSize("12");
        // Coordinates are taken from MapApplication's current location and stored as strings.
        jobsListModel.setLatitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLatitude()));
        jobsListModel.setLongitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLongitude()));
    }


    @Override
    protected void initHttp() {
        AppCommonApi.getJobsChat(page,"0")
                .map(new Func1<String, List<JobChatBean.DataBean>>() {
                    @Override
                    public List<JobChatBean.DataBean> call(String s) {
                        // The raw response string is parsed into JobChatBean, and only its data
                        // list is passed on.
                        JobChatBean releaseListBean = Convert.fromJson(s, JobChatBean.class);
                        return releaseListBean.getData();
                    }
                })
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<List<JobChatBean.DataBean>>(this, false) {
                    @Override
                    protected void _onNext(List<JobChatBean.DataBean> dataBeans) {
                        // The limit 12 matches the page size. For example, 7 rows sets isNoLis
                        // true, while a full 12 rows keeps it false so another page can be
                        // requested.
                        if (dataBeans.size() < 12) {//请求小于12条为 显示没有更多数据
                            isNoLis = true;
                        } else {
                            isNoLis = false;
                        }
                        // This must run before addAll, or the page-1 clear would drop the rows
                        // just received.
                        setOnePage();
                        mList.addAll(dataBeans);
                        mAdapter.notifyDataSetChanged();
                        // The page advances only on success. For example, after page 1 loads it
                        // becomes 2 for the next load; on error it stays, so a retry asks for the
                        // same page.
                        page++;
                    }

                    @Override
                    protected void _onError(String message) {
                        // Reports the failed load to the list base class and shows the message as
                        // a toast.
                        loadMoreFail(message);
                        Toast.makeText(JobIntentionChatActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

}
