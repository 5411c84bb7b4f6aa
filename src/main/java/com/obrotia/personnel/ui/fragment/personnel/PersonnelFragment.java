/*
 * Shows a location-aware job list under a header with a banner and two buttons, fetching pages of
 * jobs over Rx and holding every subscription in one composite that is cleared on destroy.
 * initView prepares the empty row list and the query model, and the lazy hook sends the first
 * request. The first answer, success or failure, builds the adapter and header, and the header in
 * turn fetches the banner. Each success appends rows, advances page and sets isNoLis from the row
 * count, and the adapter's load-more callback either asks for the next page or ends loading.
 * Banner autoplay follows onStart and onStop once the header exists.
 */
package com.obrotia.personnel.ui.fragment.personnel;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.baseapp.GlideImageLoader;
import com.telnelia.bean.BannerBean;
import com.telnelia.bean.JobsListBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.JobsListModel;
import com.telnelia.ui.EasyWebActivity;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.fragment.BaseFragment;
import com.obrotia.personnel.R;
import com.obrotia.personnel.adapter.JobListContraAdapter;
import com.obrotia.personnel.ui.activity.CompanySearchConsoleActivity;
import com.obrotia.personnel.ui.activity.company.CompanyJobActivity;
import com.obrotia.personnel.ui.activity.person.PersonSearchConsoleActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;
import rx.subscriptions.CompositeSubscription;

/**
 * Job list whose header holds a banner and two login-gated entry buttons. Rows load lazily in
 * pages of 12, and the adapter is created only when the first page's answer arrives.
 */
public class PersonnelFragment extends BaseFragment {
    /**
     * Stays null until setHeader finds it in the header, so the lifecycle checks skip autoplay
     * before the first list response.
     */
    private Banner banner;
    private RecyclerView recMoDetatil;
    /**
     * Null until the first list response; postInfo uses that null to decide whether to build the
     * header.
     */
    private JobListContraAdapter moDetatiladapter;
    private SuperTextView stvList, stvRecovery;
    /**
     * One-based index of the next page to request; it rises by one only after a successful
     * response, so a failed page is asked for again.
     */
    private int page = 1;
    /**
     * True once a response holds fewer than 12 rows, after which scrolling requests no further
     * page.
     */
    private boolean isNoLis;
    /**
     * Backing list shared with the adapter; rows are appended in place and cleared only when page
     * 1 returns.
     */
    private List<JobsListBean.DataBean> mList;
    private JobsListModel jobsListModel;
    /**
     * Image paths for the banner, filled by getBannerInfo.
     */
    private List<String> list2;
    /**
     * Holds both the list and banner requests so onDestroy can unsubscribe them together.
     */
    private final CompositeSubscription rxManager = new CompositeSubscription();

    @Override
    public void onStart() {
        super.onStart();
        //开始轮播
        if (banner != null) {
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            banner.stopAutoPlay();
        }
    }

    /**
     * Creates the fragment with an empty arguments bundle.
     */
    public static PersonnelFragment newInstance() {
        Bundle args = new Bundle();
        PersonnelFragment fragment = new PersonnelFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_personnel;
    }

    /**
     * Creates the row list, query model and banner path list that postInfo and getBannerInfo later
     * fill; the sort type set here stays -1 for every request, since nothing else in this class
     * changes it.
     */
    @Override
    public void initView(View view) {
        super.initView(view);
        recMoDetatil = view.findViewById(R.id.base_list);
        mList = new ArrayList<>();
        jobsListModel = new JobsListModel();
        jobsListModel.setSortType(-1);
        list2 = new ArrayList<>();
    }

    @Override
    protected void initlazy() {
        super.initlazy();
        //初始化信息
        postInfo();
    }

    /**
     * Runs once, from the first list response, failed or not. Later responses reuse the adapter
     * built here.
     */
    private void setHeader() {
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View headerView = inflater.inflate(R.layout.header_person_control, null);
        // The header is inflated with no parent, so its layout params are set by hand to full
        // width and content height.
        headerView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.FILL_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
        ));
        // The adapter holds mList itself, so later addAll calls plus notifyDataSetChanged show new
        // rows without handing over a new list.
        moDetatiladapter = new JobListContraAdapter(R.layout.item_company_list, mList);
        moDetatiladapter.addHeaderView(headerView);
        //headerview 赋值
        banner = headerView.findViewById(R.id.banner);
        // The banner is fetched only here, and setHeader runs once, so list2 is filled a single
        // time.
        getBannerInfo();
        stvList = headerView.findViewById(R.id.stv_list);
        stvRecovery = headerView.findViewById(R.id.stv_recovery);
        recMoDetatil.setLayoutManager(new LinearLayoutManager(getActivity()));
        recMoDetatil.setAdapter(moDetatiladapter);
        moDetatiladapter.notifyDataSetChanged();
        //设置监听
        stvList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each entry here and below (person search console, company search console, job
                // detail) opens only when login info is present; otherwise it routes to the login
                // screen path.
                if (MapApplication.getInstance().getLoginInfo() != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), PersonSearchConsoleActivity.class);
                    startActivity(intent);
                } else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }
            }
        });
        stvRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MapApplication.getInstance().getLoginInfo() != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CompanySearchConsoleActivity.class);
                    startActivity(intent);
                } else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }
            }
        });
        moDetatiladapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (MapApplication.getInstance().getLoginInfo() != null) {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), CompanyJobActivity.class);
                    // Passes the job id of the row at the clicked position under the
                    // JobIntentionId key.
                    intent.putExtra("JobIntentionId", mList.get(position).getJobId());
                    startActivity(intent);
                } else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }

            }
        });
        //处理上拉加载更多
        moDetatiladapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            // Passing the RecyclerView binds load-more to its scrolling. After a short response
            // the request is skipped and the footer is switched to its end state; for example, a
            // page of 7 rows sets isNoLis, so the next scroll only calls loadMoreEnd.
            @Override
            public void onLoadMoreRequested() {
                if (!isNoLis) {
                    loadMore();
                } else {
                    setLoadMoreEnd();
                }
            }

        }, recMoDetatil);
    }

    private void setLoadMoreEnd() {
        moDetatiladapter.loadMoreEnd();
    }

    /**
     * Requests the page held in the page field, which the previous success already advanced.
     */
    private void loadMore() {
        //请求网络
        postInfo();
    }

    private void setHeaderInfo() {

    }

    /**
     * Fills the query before every request with page size 12 as a string, the current page, and
     * the current location as string longitude and latitude. The 12 must match the short-page test
     * in postInfo.
     */
    private void setMouldsListModel() {
        jobsListModel.setPageSize("12");
        jobsListModel.setPageIndex(page);
        jobsListModel.setLongitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLongitude()));
        jobsListModel.setLatitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLatitude()));
    }

    private void postInfo() {
        setMouldsListModel();
        // Parses the raw JSON string into a JobsListBean and passes on only its data list, then
        // applies the shared scheduler transformer before subscribing.
        rxManager.add(AppCommonApi.getJobsList(jobsListModel).map(new Func1<String, List<JobsListBean.DataBean>>() {
            @Override
            public List<JobsListBean.DataBean> call(String str) {
                JobsListBean releaseListBean = Convert.fromJson(str, JobsListBean.class);
                return releaseListBean.getData();
            }
        }).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<List<JobsListBean.DataBean>>(getActivity(), false) {

            @Override
            protected void _onNext(List<JobsListBean.DataBean> dataBeans) {
                LogUtils.e("=======mouldsListBeans.size().msg========" + dataBeans.size());
                //是否最后页
                if (dataBeans.size() < 12) {
                    isNoLis = true;
                } else {
                    isNoLis = false;
                }
                //刚开始加载第一页
                if (page == 1) {
                    // Page 1 replaces earlier rows rather than adding to them.
                    mList.clear();
                }
                mList.addAll(dataBeans);
                // First answer: build the adapter and header around the rows already in mList,
                // then reset the load-more footer; later answers only reset the footer and refresh
                // the list.
                if (moDetatiladapter == null) {
                    setHeader();
                    setHeaderInfo();
                    moDetatiladapter.loadMoreComplete();
                } else {
                    moDetatiladapter.loadMoreComplete();
                    moDetatiladapter.notifyDataSetChanged();
                }
                // Advances only after success, so the next loadMore asks for the following page.
                page++;
                jobsListModel.setPageIndex(1);
            }

            @Override
            protected void _onError(String msg) {
                // Neither page nor isNoLis changes. A first-load failure still builds the header; the
                // footer (shown once rows exist) offers a tap to ask for the same page again.
                LogUtils.e("=======_onError========");
                if (moDetatiladapter == null) {
                    setHeader();
                }
                moDetatiladapter.loadMoreFail();
            }
        }));
    }

    void getBannerInfo() {
        // Banner request; the mapping step keeps only the data list of the parsed BannerBean.
        rxManager.add(AppCommonApi.getBannerList(2).map(new Func1<String, List<BannerBean.DataBean>>() {
            @Override
            public List<BannerBean.DataBean> call(String str) {
                BannerBean commentBean = Convert.fromJson(str, BannerBean.class);
                return commentBean.getData();
            }
        }).compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<List<BannerBean.DataBean>>(getActivity(), false) {

            @Override
            protected void _onNext(List<BannerBean.DataBean> dataBeans) {
                LogUtils.e("=======mouldsListBeans.size().msg========" + dataBeans.size());
                // Collects each banner's image path in response order, which is the order the
                // banner shows them.
                for (int i = 0; i < dataBeans.size(); i++) {
                    list2.add(dataBeans.get(i).getPath());
                }
                banner.setBannerStyle(1);
                //        设置圆点指示器显示位置(居中、居左、居右)
                banner.setIndicatorGravity(6)
                        //        设置图片加载器
                        .setImageLoader(new GlideImageLoader())
                        //        设置图片网址或地址的集合
                        .setImages(list2)
                        //        设置轮播的动画效果,内含多种特效,可点入方法内查找后内逐一体验
                        .setBannerAnimation(Transformer.DepthPage)
                        //        设置是否为自动轮播,默认是“是”。
                        .isAutoPlay(true)
                        //        设置轮播间隔时间
                        .setDelayTime(3000)
                        //        设置指示器的位置,小点点,左中右。
                        .setIndicatorGravity(6)
                        //        banner设置方法全部调用完毕时最后调用
                        .start();
                //轮播图片点击事件
                banner.setOnBannerListener(new OnBannerListener() {
                    @Override
                    public void OnBannerClick(int position) {
                        // A banner whose href is empty does nothing when tapped; otherwise its
                        // href opens in the web activity under the url extra.
                        if (!TextUtils.isEmpty(dataBeans.get(position).getHref())) {
                            Intent intent = new Intent();
                            if (TextUtils.isEmpty(dataBeans.get(position).getHref())) {
                                intent.putExtra("url", "https://www.baidu.com/");
                            } else {
                                intent.putExtra("url", dataBeans.get(position).getHref());
                            }
                            intent.setClass(getActivity(), EasyWebActivity.class);
                            startActivity(intent);
                        }
                    }
                });
            }

            @Override
            protected void _onError(String msg) {
                LogUtils.e("=======_onError========");
            }
        }));
    }

    @Override
    public void onDestroy() {
        // Unsubscribes pending list and banner requests so their callbacks do not touch the views
        // after the fragment is destroyed.
        rxManager.clear();
        super.onDestroy();
    }

}
