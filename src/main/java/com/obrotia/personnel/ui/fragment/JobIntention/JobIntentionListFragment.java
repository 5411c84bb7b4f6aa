/*
 * Lists jobs of one nature, given by the type argument, filtered by a job type id or a search key,
 * sorted by the header's choice and located at the device's current position. Filters and paging
 * go into one shared JobsListModel. JobIntentionSearchConsolePresenter then fetches through
 * JobIntentionSearchConsoleModel. The rows come back in callBack, which appends them to mList and
 * advances page. EventBus events that carry the same type change the job type or force a reload.
 * Tapping a row opens the job when a user is logged in, and otherwise opens the login route.
 */
package com.obrotia.personnel.ui.fragment.JobIntention;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.bean.JobsListBean;
import com.telnelia.model.JobsListModel;
import com.telnelia.view.PersonnelHeadView;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.obrotia.personnel.R;
import com.obrotia.personnel.adapter.JobsInfoAdapter;
import com.obrotia.personnel.bean.JobTypeBean;
import com.obrotia.personnel.event.ChangInfoMessageEvent;
import com.obrotia.personnel.event.JobTypeMessageEvent;
import com.obrotia.personnel.ui.activity.company.CompanyJobActivity;
import com.obrotia.personnel.ui.activity.person.ReleasePersonalInfoActivity;
import com.obrotia.personnel.ui.pop.SelectJobIntentionPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JobIntentionListFragment extends BaseListFragment<JobIntentionSearchConsolePresenter, JobIntentionSearchConsoleModel> implements JobIntentionSearchConsoleContract.View, PersonnelHeadView.OnHeadItemClickListener {
    /**
     * Backing list of JobsInfoAdapter; emptied before each reload and appended to in callBack.
     */
    private List<JobsListBean.DataBean> mList;
    private String type;//判断是全职还是兼职
    LinearLayout llNoInfo;
    private int orderBy;
    /**
     * Starts at -1 until initData copies the header's current order.
     */
    private int order = -1;
    private PersonnelHeadView productsHeadView;
    /**
     * Built on the first open from the header and reused on later opens.
     */
    SelectJobIntentionPop moSelectPop;
    private String jobTypeId;
    /**
     * Created in initView; every filter setter writes into this one object, and
     * SelectJobIntentionPop is given the same instance.
     */
    JobsListModel jobsListModel;
    /**
     * Added to the adapter on the first page-1 result and kept, so later refreshes see it non-null
     * and don't add a second header.
     */
    View headerViiew;
    private String searchContent;

    /**
     * Packs the values initParams reads back. Type is stored as a string, so 0 becomes "0". The
     * first job type's id is stored only when the list is non-empty; with an empty list initParams
     * reads null and initView shows the no-info panel unless a search text was given.
     */
    public static JobIntentionListFragment getInstance(int type, List<JobTypeBean.DataBean> mList, String searchContent) {
        JobIntentionListFragment sf = new JobIntentionListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", String.valueOf(type));
        if (mList.size() > 0) {
            bundle.putString("jobTypeId", mList.get(0).getJobTypeId());

        }
        bundle.putString("searchContent", searchContent);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_jobintention_selecter_list;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        type = params.getString("type");
        jobTypeId = params.getString("jobTypeId");
        searchContent = params.getString("searchContent");
    }

    //收到修改职业类型的message
    @Subscribe
    public void onMessage(JobTypeMessageEvent event) {
        // Only a fragment whose type equals the event's info reacts, so instances for different
        // natures can listen side by side; the event's message becomes the new job type id.
        if (event.info.equals(type)) {
            jobsListModel.setJobTypeId(event.message);
            httpJsonInfo();
        }
    }

    //设置要传的对象
    void httpJsonInfo() {
        // Resets to the first page: the list is emptied and the request's page index is forced to
        // 1 rather than taken from page, then the base refresh() runs.
        mList.clear();
        jobsListModel.setJobNature(type);
        jobsListModel.setPageIndex(1);
        // Page size 12 matches the under-12 check in callBack that marks the last page.
        jobsListModel.setPageSize("12");
        // Latitude and longitude are read from MapApplication's current location and sent as
        // strings.
        jobsListModel.setLatitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLatitude()));
        jobsListModel.setLongitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLongitude()));
        refresh();
    }

    //人才年龄等改变
    @Subscribe
    public void onMessage(ChangInfoMessageEvent event) {
        // Same type check as the job-type handler; the filters already in jobsListModel are kept
        // and the list is only emptied and reloaded.
        if (event.info.equals(type)) {
            mList.clear();
            refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. Without registering, neither @Subscribe handler
        // fires; without unregistering, the bus keeps a reference to the fragment.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        // Stops any refresh spinner, resets the header's sort selection, then copies the header's
        // orderBy and order into the fields.
        mSwipeRefreshLayout.setRefreshing(false);
        productsHeadView.initOrderBy();
        orderBy = productsHeadView.getOrderBy();
        order = productsHeadView.getOrder();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        productsHeadView = (PersonnelHeadView) findView(R.id.header_mo_comsole);
        productsHeadView.setOnHeadItemClickListener(this);

        llNoInfo = (LinearLayout) findView(R.id.ll_no_info);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Opening a job needs a logged-in user; otherwise the ARouter login path is opened
                // instead.
                if (MapApplication.getInstance().getLoginInfo() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("JobIntentionId", mList.get(i).getJobId());
                    intent.setClass(getActivity(), CompanyJobActivity.class);
                    startActivity(intent);
                } else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }
            }
        });
        // Created before the presenter is wired and before any branch below fills it; sort type -1
        // is the starting value until onHeadItemClick replaces it.
        jobsListModel = new JobsListModel();
        presenter.setVM(this, model);
        jobsListModel.setSortType(-1);
        // The retry button opens ReleasePersonalInfoActivity and finishes the host activity.
        TextView tv = (TextView) findView(R.id.btn_retry);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(JobIntentionListFragment.this.getActivity(), ReleasePersonalInfoActivity.class);
                startActivity(intent);
                mActivity.finish();
            }
        });
        // Picks the first load. A search text wins: it clears the job type id and reloads through
        // httpJsonInfo. Without one, a job type id from the arguments leads to a direct presenter
        // call with the current page. With neither, the list is hidden and the no-info panel
        // shown; for example, getInstance(1, emptyList, "") ends here.
        if (!TextUtils.isEmpty(searchContent)) {
            jobsListModel.setKey(searchContent);
            jobsListModel.setJobTypeId("");
            httpJsonInfo();
        } else if (jobTypeId != null) {
            jobsListModel.setJobTypeId(jobTypeId);
            setJsonInfo();
            presenter.callHomeType(getActivity(), jobsListModel);
        } else {
            mSwipeRefreshLayout.setVisibility(View.GONE);
            llNoInfo.setVisibility(View.VISIBLE);
        }

        // Runs after every branch, so nature, page, size and location are filled even when no
        // request was made.
        setJsonInfo();

    }

    @Override
    protected void initHttp() {
        // Fills paging and location from the current page, then asks the presenter; rows arrive in
        // callBack.
        setJsonInfo();
        presenter.callHomeType(getActivity(), jobsListModel);
    }

    //设置要传的对象
    void setJsonInfo() {
        // Unlike httpJsonInfo, this uses the page counter, so after callBack increments page the
        // next call asks for the following page, for example page 2 after a first full page.
        jobsListModel.setJobNature(type);
        jobsListModel.setPageIndex(page);
        jobsListModel.setPageSize("12");
        jobsListModel.setLatitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLatitude()));
        jobsListModel.setLongitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLongitude()));
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new JobsInfoAdapter(R.layout.item_personnel_list, mList);
    }

    @Override
    public void initRecType() {
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
    }

    @Override
    public void onClick(View view, int position) {
    }

    private View getHeaderView() {
        // Inflated against the recycler's parent with attachToRoot false, so layout params come
        // from that parent while the adapter does the attaching.
        View view = getActivity().getLayoutInflater().inflate(R.layout.head_map_view, (ViewGroup) mRecyclerView.getParent(), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapApplication.getInstance().getLoginInfo() != null) {
                    ARouter.getInstance()
                            .build("/map/MapDatilsActivity")
                            .withString("type", type.equals("0") ? "4" : "5")
                            .navigation();
                } else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }

            }
        });
        TextView tvTitleBig = (TextView) view.findViewById(R.id.tv_title_big);
        TextView tvTitleSmall = (TextView) view.findViewById(R.id.tv_title_small);
        if (type.equals("0")) {
            tvTitleBig.setText("附近的职位");
            tvTitleSmall.setText("精选附近优质职位");
        } else {
            tvTitleBig.setText("附近的职位");
            tvTitleSmall.setText("精选附近优质职位");
        }
        return view;
    }

    /**
     * Runs at the start of every result and ends the load-more state. On page 1 it also adds the
     * header once, stops the refresh spinner and empties mList, so the new first page replaces the
     * old rows.
     */
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            if (headerViiew == null) {
                headerViiew = getHeaderView();
                mAdapter.addHeaderView(headerViiew);
            }
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }

    @Override
    public void onHeadItemClick(int orderBy, int order) {
        this.orderBy = orderBy;
        this.order = order;
        LogUtils.e("===============" + orderBy + "===============" + order);
        if (orderBy == 12 && order == -1) {
            jobsListModel.setSortType(0);
            mList.clear();
            refresh();
        }
        if (order == -1 && orderBy == -1) {
            jobsListModel.setSortType(2);
            mList.clear();
            refresh();
        }
        if (orderBy == 11 && order == 1) {
            jobsListModel.setSortType(0);
            mList.clear();
            refresh();
        }
        if (orderBy == 11 && order == 0) {
            jobsListModel.setSortType(1);
            mList.clear();
            refresh();
        }
        if (orderBy == 10 && order == 1) {
            if (moSelectPop == null){
                moSelectPop = new SelectJobIntentionPop(getActivity(),jobsListModel,type);
                moSelectPop.dimEnabled(false).anchorView(productsHeadView).widthScale(1.0f).show();
            }else{
                moSelectPop.show();
            }
        }
        if (orderBy == 10 && order == 0){
            if (moSelectPop != null){
                moSelectPop.dismiss();
            }
        }
    }

    //获取的数据
    @Override
    public void callBack(List<JobsListBean.DataBean> orderListBeanList) {
        //网络请求到的数据小于总数，显示没有更多加载
        if (orderListBeanList.size() < 12) {
            // 12 is the page size requested, so a full page of 12 leaves isNoLis false while, say,
            // 7 rows set it true.
            isNoLis = true;
        } else {
            isNoLis = false;
        }
        // Must come before addAll: on page 1 it empties mList, so running it afterwards would drop
        // the rows just fetched.
        setOnePage();
        mList.addAll(orderListBeanList);
        // Again now that the rows are in: the adapter ignores it on an empty list.
        setLoadMoreComplete();
        mAdapter.notifyDataSetChanged();
        // Advanced only after a result arrives, so the next setJsonInfo asks for the following
        // page.
        page++;
    }
}
