/*
 * Shows one tab of job-intention listings as a paged list that can be sorted and filtered from a
 * header bar. getInstance packs a tab position, an optional job type and an optional search key
 * into arguments, and initView turns them into a JobIntentionMoudle query for the presenter.
 * Results return through callBack, which fills mList, the list the adapter draws, and advances
 * page. Header taps and EventBus messages whose info matches this tab's type rewrite the query,
 * clear the rows and refresh. The fragment is registered with EventBus from onCreate until
 * onDestroy.
 */
package com.obrotia.personnel.ui.fragment.job;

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
import com.telnelia.bean.JobIntentionListBean;
import com.telnelia.model.JobIntentionMoudle;
import com.telnelia.model.LBSModel;
import com.telnelia.view.PersonnelHeadView;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.obrotia.personnel.R;
import com.obrotia.personnel.adapter.JobIntentionAdapter;
import com.obrotia.personnel.bean.JobTypeBean;
import com.obrotia.personnel.event.ChangInfoMessageEvent;
import com.obrotia.personnel.event.JobTypeMessageEvent;
import com.obrotia.personnel.ui.activity.company.JobDetatilActivity;
import com.obrotia.personnel.ui.activity.company.RecruitJobActivity;
import com.obrotia.personnel.ui.pop.SelectPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class JobListFragment extends BaseListFragment<JobListSearchConsolePresenter, JobListSearchConsoleModel> implements JobListSearchConsoleContract.View, PersonnelHeadView.OnHeadItemClickListener {
    /**
     * setNewAdapter hands this same list instance to JobIntentionAdapter, so clearing or filling
     * it changes the rows the adapter works from.
     */
    private List<JobIntentionListBean.DataBean> mList;
    /**
     * Query object sent with every request and shared with SelectPop; it is created in initView,
     * so the handlers that use it rely on initView having run first.
     */
    private JobIntentionMoudle jobsListModel;
    private PersonnelHeadView productsHeadView;
    /**
     * orderBy and order mirror the last header selection, taken from the head view in initData and
     * from onHeadItemClick.
     */
    private int orderBy;
    private int order = -1;
    /**
     * Tab position kept as a string; event handlers compare it with the event's info, and
     * getHeaderView compares it with "0".
     */
    private String type;
    private String jobTypeId;
    private String searchContent;
    View headerViiew;
    LinearLayout llNoInfo;
    List<LBSModel> lbsModelList;
    /**
     * Only the first job type's id is stored, and an empty list leaves jobTypeId unset. For
     * example, position 1, no types and an empty search give type "1" with no jobTypeId, so
     * initView shows the no-info panel instead of loading.
     */
    public static JobListFragment getInstance(int position, List<JobTypeBean.DataBean> type, String search) {
        JobListFragment sf = new JobListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", String.valueOf(position));
        if (type.size() > 0) {
            bundle.putString("jobTypeId", type.get(0).getJobTypeId());
        }
        bundle.putString("searchContent", search);
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_job_selecter_list;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        type = params.getString("type");
        jobTypeId = params.getString("jobTypeId");
        searchContent = params.getString("searchContent");
    }

    @Subscribe
    public void onMessage(JobTypeMessageEvent messageEvent) {
        // Several tabs can be registered at once, so only the tab whose type equals the event's
        // info takes the new job type and reloads.
        if (messageEvent.info.equals(type)) {
            jobsListModel.setJobTypeId(messageEvent.message);
            httpJsonInfo();
        }
    }

    /**
     * Starts the query over: clears the rows, sets page index 1, page size 12 and the current
     * location from MapApplication, then calls the base class refresh.
     */
    void httpJsonInfo() {
        mList.clear();
        jobsListModel.setJobNature(type);
        jobsListModel.setPageIndex(1);
        // Page size 12 matches the threshold that callBack uses to detect the last page.
        jobsListModel.setPageSize("12");
        jobsListModel.setLatitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLatitude()));
        jobsListModel.setLongitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLongitude()));
        refresh();
    }

    @Subscribe
    public void onMessage(ChangInfoMessageEvent messageEvent) {
        if (messageEvent.info.equals(type)) {
            mList.clear();
            refresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; both @Subscribe handlers get events only while
        // the fragment is registered.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initData() {
        mSwipeRefreshLayout.setRefreshing(false);
        // Resets the head view's selection first, so orderBy and order read back its reset values.
        productsHeadView.initOrderBy();
        orderBy = productsHeadView.getOrderBy();
        order = productsHeadView.getOrder();
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        lbsModelList = new ArrayList<>();
        productsHeadView = (PersonnelHeadView) findView(R.id.header_mo_comsole);
        productsHeadView.setOnHeadItemClickListener(this);
        llNoInfo = (LinearLayout) findView(R.id.ll_no_info);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (MapApplication.getInstance().getLoginInfo() != null) {
                    Intent intent = new Intent();
                    intent.putExtra("JobIntentionId", mList.get(i).getJobIntentionId());
                    intent.setClass(getActivity(), JobDetatilActivity.class);
                    startActivity(intent);
                } else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }
            }
        });
        TextView tv = (TextView) findView(R.id.btn_retry);
        tv.setText("发布职位");
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), RecruitJobActivity.class);
                startActivity(intent);
                // The host activity is finished after the recruit screen is opened, so back does
                // not return to this list.
                mActivity.finish();
            }
        });
        jobsListModel = new JobIntentionMoudle();
        jobsListModel.setJobNature(type);
        jobsListModel.setSortType(-1);
        // The presenter needs its view and model before any of the requests below are sent.
        presenter.setVM(this, model);
        // A search key takes priority and clears the job type before starting from page 1.
        // Otherwise a job type id loads the current page. With neither, the list is hidden and the
        // no-info panel is shown.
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
    }

    @Override
    protected void initHttp() {
        setJsonInfo();
        presenter.callHomeType(getActivity(), jobsListModel);
    }

    /**
     * Like httpJsonInfo, but it uses the current page field and leaves the rows and job type
     * alone, so it serves both the first load and later pages.
     */
    void setJsonInfo() {
        jobsListModel.setJobNature(type);
        jobsListModel.setPageIndex(page);
        jobsListModel.setPageSize("12");
        jobsListModel.setLatitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLatitude()));
        jobsListModel.setLongitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLongitude()));
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new JobIntentionAdapter(R.layout.item_personnel_list, mList);
    }

    @Override
    public void initRecType() {
        // mList must exist before setNewAdapter passes it to the adapter; the list is set to one
        // column.
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
    }

    @Override
    public void onClick(View view, int position) {

    }

    SelectPop moSelectPop;

    /**
     * When logged in, tapping the header opens map details with "2" for type "0" and "3" for any
     * other type; otherwise it opens login. Only the small title differs between the two types.
     */
    private View getHeaderView() {
        View view = getActivity().getLayoutInflater().inflate(R.layout.head_map_view,
                (ViewGroup) mRecyclerView.getParent(), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MapApplication.getInstance().getLoginInfo() != null) {
                    ARouter.getInstance().build("/map/MapDatilsActivity").withString("type",type.equals("0")?"2":"3").navigation();
                } else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }
            }
        });
        TextView tvTitleBig = (TextView) view.findViewById(R.id.tv_title_big);
        TextView tvTitleSmall = (TextView) view.findViewById(R.id.tv_title_small);
        if (type.equals("0")) {
            tvTitleBig.setText("附近的牛人");
            tvTitleSmall.setText("精选附近全职牛人");
        } else {
            tvTitleBig.setText("附近的牛人");
            tvTitleSmall.setText("精选附近兼职牛人");
        }
        return view;
    }

    protected void setOnePage() {
        setLoadMoreComplete();
        // On page 1 the header is added once (the null check stops a second copy on later
        // refreshes), the spinner stops and the old rows are cleared so the new page replaces
        // them.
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
    public void onHeadItemClick(int type_id, int order_by) {
        orderBy = type_id;
        order = order_by;
        LogUtils.e("===============" + type_id + "===============" + order_by);
        if (type_id == 12 && order_by == -1) {
            jobsListModel.setSortType(0);
            mList.clear();
            refresh();
        }
        if (order_by == -1 && type_id == -1) {
            jobsListModel.setSortType(2);
            mList.clear();
            refresh();
        }
        if (type_id == 11 && order_by == 1) {
            jobsListModel.setSortType(0);
            mList.clear();
            refresh();
        }
        if (type_id == 11 && order_by == 0) {
            jobsListModel.setSortType(1);
            mList.clear();
            refresh();
        }
        // (10,1) opens the filter popup, built on first use with the shared query and the tab type
        // and reshown after that; (10,0) dismisses it.
        if (type_id == 10 && order_by == 1) {
            if (moSelectPop == null) {
                if (jobsListModel != null) {
                    moSelectPop = new SelectPop(getActivity(), jobsListModel, type);
                    moSelectPop.dimEnabled(false)//设置阴影是否有效
                            .anchorView(productsHeadView) //设置以哪个控件为基准，来定位PopupView
                            .widthScale(1f)
                            .show();//开启显示PopupView
                }
            } else {
                moSelectPop.show();
            }
        }
        if (type_id == 10 && order_by == 0) {
            if (moSelectPop != null) {
                moSelectPop.dismiss();
            }
        }
    }

    @Override
    public void callBack(List<JobIntentionListBean.DataBean> orderListBeanList) {
        //计算是否为最后一页
        if (orderListBeanList.size() < 12) {
            isNoLis = true;
        } else {
            isNoLis = false;
        }
        // setOnePage runs before addAll so a page-1 result replaces the old rows instead of being
        // added to them; page++ afterwards makes the next request ask for the following page.
        setOnePage();
        mList.addAll(orderListBeanList);
        // Again now that the rows are in: the adapter ignores it on an empty list.
        setLoadMoreComplete();
        mAdapter.notifyDataSetChanged();
        page++;
    }

    /**
     * Builds one LBSModel per row from its avatar, province and city with type "0"; the location
     * array holds longitude first, then latitude.
     */
    private void setMapListInfo() {
        lbsModelList.clear();
        for (int i = 0; i < mList.size(); i++) {
            LBSModel lbsModel = new LBSModel();
            lbsModel.setIcons(mList.get(i).getUserAvatar());
            lbsModel.setProvince(mList.get(i).getProvince());
            lbsModel.setCity(mList.get(i).getCity());
            lbsModel.setType("0");
            double doubles[] = new double[]{mList.get(i).getLongitude(), mList.get(i).getLatitude()};
            lbsModel.setLocation(doubles);
            lbsModelList.add(lbsModel);
        }
    }
}
