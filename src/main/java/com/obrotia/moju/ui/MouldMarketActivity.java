/*
 * Mould market screen: a paged mould list from AppCommonApi.getMouldsList, topped by a header with
 * an image banner and two shortcut entries. initView prepares the request model with the search
 * key from the intent, and initData sends the first request. The first successful page builds the
 * adapter and header in setHeader, which also requests the banner. Each load-more call repeats
 * postInfo with the next page. A page shorter than 12 items marks the end of the list. Opening
 * mould details or the recovery form requires login; without it the user is routed to the login
 * screen.
 */
package com.obrotia.moju.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.baseapp.GlideImageLoader;
import com.telnelia.bean.BannerBean;
import com.telnelia.bean.MouldsListBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.MouldsListModel;
import com.telnelia.ui.EasyWebActivity;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.MouldMarketAdapter;
import com.obrotia.moju.ui.mould.MoDetatilActivity;
import com.obrotia.moju.ui.mould.MouldListActivity;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class MouldMarketActivity extends BaseActivity {

    private RecyclerView recMoDetatil;
    /**
     * Shared by the adapter and the request callback: cleared when page 1 arrives, appended to for
     * every later page.
     */
    private List<MouldsListBean.DataBean> mList;
    /**
     * One request object reused for every page; the key is set once, while page and location are
     * rewritten before each request.
     */
    private MouldsListModel mouldsListModel;
    /**
     * True when the last response held fewer than 12 items; load-more then ends the list instead
     * of requesting again.
     */
    private boolean isNoLis;
    /**
     * Stays null until the first successful response, and postInfo uses that null to decide
     * whether the header still has to be built.
     */
    private MouldMarketAdapter moDetatiladapter;

    private Banner banner;
    private SuperTextView stvList;
    private SuperTextView stvRecovery;
    /**
     * Next page index to request, starting at 1; it advances only after a success, so a failed
     * load retries the same page.
     */
    private int page = 1;
    /**
     * Banner image paths gathered from the banner response, in response order.
     */
    private List<String> list2;


    @Override
    public int bindLayout() {
        return R.layout.activity_mould_market;
    }

    @Override
    public void initView() {
        super.initView();
        initBackTitleBar("模具市场");
        recMoDetatil = (RecyclerView) findViewById(R.id.rec_mo_detatil);
        mList = new ArrayList<>();
        mouldsListModel = new MouldsListModel();
        list2 = new ArrayList<>();
        // getStringExtra yields null when no "searchContent" extra was passed.
        mouldsListModel.setKey(getIntent().getStringExtra("searchContent"));
    }

    @Override
    public void initData() {
        // Only the first request starts here; the list header and adapter are created when its
        // response arrives.
        postInfo();
    }


    /**
     * Creates the adapter over mList, attaches the inflated header, looks up the banner and
     * shortcut views, and wires every listener. It is meant to run once, from the first successful
     * list response; a second call would create another adapter and request the banner again.
     */
    private void setHeader() {
        View headerView = getLayoutInflater().inflate(R.layout.header_mould_market, null);
        headerView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        moDetatiladapter = new MouldMarketAdapter(R.layout.adapter_mould_market, mList);
        moDetatiladapter.addHeaderView(headerView);
        // banner is assigned before getBannerInfo runs, which matters because the banner callback
        // configures this field.
        banner = headerView.findViewById(R.id.banner);
        getBannerInfo();
        stvList = headerView.findViewById(R.id.stv_list);
        stvRecovery = headerView.findViewById(R.id.stv_recovery);
        recMoDetatil.setLayoutManager(new LinearLayoutManager(this));
        recMoDetatil.setAdapter(moDetatiladapter);
        moDetatiladapter.notifyDataSetChanged();
        stvList.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doStartActivity(MouldListActivity.class);
            }
        });

        stvRecovery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A non-null login info counts as logged in; otherwise the login route is opened
                // instead.
                if (MapApplication.getInstance().getLoginInfo() != null) {
                    doStartActivity(MouldRecoveryActivity.class);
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
                    intent.setClass(MouldMarketActivity.this, MoDetatilActivity.class);
                    // Forwards the MouldId of the tapped entry so the detail screen knows which
                    // mould to load.
                    intent.putExtra("MouldId", mList.get(position).getMouldId());
                    startActivity(intent);
                } else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }


            }
        });


        // Bound to recMoDetatil; when isNoLis is set it finishes loading with loadMoreEnd instead
        // of sending another request.
        moDetatiladapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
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

    private void loadMore() {
        postInfo();

    }

    @Override
    public void onStart() {
        super.onStart();
        // banner is null until the first page has built the header, so this check skips autoplay
        // on an early onStart.
        if (banner != null) {
            //开始轮播
            banner.startAutoPlay();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if (banner != null) {
            //停止轮播
            banner.stopAutoPlay();
        }
    }

    private void setHeaderInfo() {
    }

    private void setMouldsListModel() {
        // Page size 12 must match the threshold in _onNext; changing only one of them would break
        // end-of-list detection.
        mouldsListModel.setPageSize("12");
        mouldsListModel.setPageIndex(page);
        // Longitude and latitude are read fresh from getBDLocation for every page request.
        mouldsListModel.setLongitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLongitude()));
        mouldsListModel.setLatitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLatitude()));
    }

    private void postInfo() {
        // Parameters are refreshed before every request, both for the first page and for
        // load-more.
        setMouldsListModel();
        AppCommonApi.getMouldsList(mouldsListModel)
                .map(new Func1<String, List<MouldsListBean.DataBean>>() {
                    @Override
                    public List<MouldsListBean.DataBean> call(String models) {
                        // The raw JSON string is parsed into MouldsListBean, and only its data
                        // list is passed downstream.
                        return Convert.fromJson(models, MouldsListBean.class).getData();
                    }
                }).compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<List<MouldsListBean.DataBean>>(this, false) {

                    @Override
                    protected void _onNext(List<MouldsListBean.DataBean> mouldsListBeans) {
                        LogUtils.e("=======mouldsListBeans.size().msg========" + mouldsListBeans.size());
                        // Example: if page 2 returns 7 items, isNoLis becomes true and the next
                        // load-more only calls loadMoreEnd. If exactly 12 come back, one more
                        // request is made, and an empty result then sets the flag.
                        if (mouldsListBeans.size() < 12) {
                            isNoLis = true;
                        } else {
                            isNoLis = false;
                        }
                        // Page 1 replaces the current content instead of appending to it.
                        if (page == 1) {
                            mList.clear();
                        }
                        mList.addAll(mouldsListBeans);

                        // The first success builds the header and adapter over the already-filled
                        // mList; later successes only complete loading and refresh the list.
                        if (moDetatiladapter == null) {
                            setHeader();
                            setHeaderInfo();
                            moDetatiladapter.loadMoreComplete();
                        } else {
                            moDetatiladapter.loadMoreComplete();
                            moDetatiladapter.notifyDataSetChanged();

                        }
                        // Example: after the first response page becomes 2, so the next postInfo
                        // requests page 2.
                        page = page + 1;
                        mouldsListModel.setPageIndex(page);

                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                        // The adapter is null if the very first request failed; in that case
                        // nothing is shown, and this handler triggers no retry.
                        if (moDetatiladapter != null) {
                            moDetatiladapter.loadMoreFail();
                        }
                    }

                });


    }

    /**
     * Fetches banner entries, collects their paths into list2, starts the banner with a depth-page
     * animation and a 3000 ms delay, and opens the entry's href in EasyWebActivity on click.
     */
    void getBannerInfo() {
        AppCommonApi.getBannerList(3)
                .map(new Func1<String, List<BannerBean.DataBean>>() {
                    @Override
                    public List<BannerBean.DataBean> call(String models) {
                        return Convert.fromJson(models, BannerBean.class).getData();
                    }
                }).compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<List<BannerBean.DataBean>>(this, false) {

                    @Override
                    protected void _onNext(List<BannerBean.DataBean> mouldsListBeans) {
                        LogUtils.e("=======mouldsListBeans.size().msg========" + mouldsListBeans.size());

                        for (int i = 0; i < mouldsListBeans.size(); i++) {
                            // list2 is appended to and never cleared, so it holds correct data
                            // only while this method runs once.
                            list2.add(mouldsListBeans.get(i).getPath());
                        }
                        banner.setBannerStyle(1)  //圆形指示器，居中显示
                                .setIndicatorGravity(6)
                                .setImageLoader(new GlideImageLoader())
                                .setImages(list2)
                                .setBannerAnimation(Transformer.DepthPage)
                                .isAutoPlay(true)
                                .setDelayTime(3000)
                                .setIndicatorGravity(6)
                                .start();
                        // The listener indexes the same response list that filled list2, so a
                        // banner position maps to its own entry.
                        banner.setOnBannerListener(new OnBannerListener() {
                            @Override
                            public void OnBannerClick(int position) {
                                // Entries with an empty href do nothing when clicked; others open
                                // EasyWebActivity with the href in the "url" extra.
                                if (!TextUtils.isEmpty(mouldsListBeans.get(position).getHref())) {
                                    Intent intent = new Intent();
                                    if (TextUtils.isEmpty(mouldsListBeans.get(position).getHref())) {
                                        intent.putExtra("url", "https://www.baidu.com/");
                                    } else {
                                        intent.putExtra("url", mouldsListBeans.get(position).getHref());
                                    }

                                    intent.setClass(MouldMarketActivity.this, EasyWebActivity.class);
                                    startActivity(intent);

                                }
                            }
                        });


                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                    }

                });


    }
}
