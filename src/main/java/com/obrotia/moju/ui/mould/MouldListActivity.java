/*
 * Shows a paged list of moulds that users can sort, filter and search, loaded from the server with
 * the user's current location. The header view's sort and filter taps and filter events from
 * EventBus change the shared MouldsListModel request object, reset page to 1 and call initHttp.
 * initHttp fills the model from page, search text and location, then fetches and parses the list.
 * Its result goes through setOnePage, which clears the list on page 1, before the items are
 * appended. Opening a mould detail or the nearby-mould map needs a logged-in user; otherwise the
 * login screen opens.
 */
package com.obrotia.moju.ui.mould;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.bean.MouldsListBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.MouldsListModel;
import com.telnelia.view.MoHeadView;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseListActivity;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.MouldMarketAdapter;
import com.obrotia.moju.event.SpecMessageEvent;
import com.obrotia.moju.ui.pop.MoSelectPop;
import com.obrotia.moju.ui.pop.SelectMoPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Func1;

public class MouldListActivity extends BaseListActivity implements View.OnClickListener, MoHeadView.OnHeadItemClickListener {
    /**
     * Last sort column and direction reported by the header view; -1 in both means the filter
     * popup was asked for.
     */
    private int orderBy;
    private int order = -1;
    private MoHeadView productsHeadView;
    private List<MouldsListBean.DataBean> mList;
    /**
     * Request object shared by all loads; sort type, filter id and key persist between pages until
     * changed.
     */
    private MouldsListModel mouldsListModel;
    private String searchContent;
    View headerViiew;

    @Override
    public void initBundle() {
        super.initBundle();
        // Search text passed by the caller, later sent as the request key only when non-empty.
        searchContent = getIntent().getStringExtra("searchContent");
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_mo_console_list;
    }


    @Override
    public void initData() {
        setHiddenLeftBackBtn(R.mipmap.ico_big_search, "模具市场");
        mSwipeRefreshLayout.setRefreshing(false);
        titleLayout.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/main/SearchActivity").navigation();
            }
        });
        // The header's default sort is read into orderBy and order before the first load starts.
        productsHeadView.initOrderBy();
        orderBy = productsHeadView.getOrderBy();
        order = productsHeadView.getOrder();
        initHttp();
    }


    @Override
    public void initView() {
        super.initView();
        mouldsListModel = new MouldsListModel();
        mouldsListModel.setSortType(-1);
        productsHeadView = (MoHeadView) findView(R.id.header_mo_comsole);
        productsHeadView.setOnHeadItemClickListener(this);
        mAdapter.notifyDataSetChanged();
        // Taps open the mould's detail only when login info has a non-null user id; the list
        // position indexes mList, which holds the same items the adapter shows.
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if(MapApplication.getInstance().getLoginInfo()!=null&&MapApplication.getInstance().getLoginInfo().getUserId()!=null) {
                    Intent intent = new Intent();
                    intent.setClass(MouldListActivity.this, MoDetatilActivity.class);
                    intent.putExtra("MouldId", mList.get(position).getMouldId());
                    startActivity(intent);
                }else{
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }
            }
        });
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        // Returns the adapter built in initRecType, so that method must have run first or this
        // returns null.
        return mAdapter;
    }

    @Override
    public void initRecType() {
        // setList below replaces this list again; the adapter is built from whichever list mList
        // holds last, and later loads change that same list.
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
        setList();
        mAdapter = new MouldMarketAdapter(R.layout.adapter_mould_market, mList);
    }

    @Override
    public void onClick(View v, int position) {

    }

    private void setList() {
        mList = new ArrayList<>();
    }

    @Override
    public void onHeadItemClick(int orderBy, int order) {
        this.orderBy = orderBy;
        this.order = order;
        LogUtils.e("===============" + orderBy + "===============" + order);
        // Branches are independent ifs, but each pair of values matches at most one of them; only
        // the sort branches reload, each starting from page 1 so setOnePage clears the old rows.
        if (order == -1 && orderBy == -1) {
            SelectMoPop popView = new SelectMoPop(MouldListActivity.this,mouldsListModel);
            popView.dimEnabled(false).heightScale(1f).widthScale(1f).show();
        }
        if (orderBy == 11) {
            MoSelectPop popView = new MoSelectPop(this);
            popView.dimEnabled(false).gravity(Gravity.TOP).anchorView(productsHeadView).offset(2f,0).heightScale(0.7f).widthScale(1f).show();
        }
        // Example: orderBy 12 with order -1 sets sort type 2; orderBy 10 gives 4 for order 1 and 5
        // for order 0.
        if (orderBy == 12 && order == -1) {
            mouldsListModel.setSortType(2);
            page = 1;
            initHttp();
        }
        if (orderBy == 10 && order == 1) {
            mouldsListModel.setSortType(4);
            page = 1;
            initHttp();
        }
        if (orderBy == 10 && order == 0) {
            mouldsListModel.setSortType(5);
            page = 1;
            initHttp();

        }
    }

    @Subscribe
    public void onMessage(SpecMessageEvent event) {
        LogUtils.e("==event.message==" + event.message);
        // A message of "-1" keeps the current mould model filter; any other value becomes the
        // filter. Both cases reload from page 1.
        if (!event.message.equals("-1"))
            mouldsListModel.setMouldModelId(event.message);
        page = 1;
        initHttp();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregistering in onDestroy so no events reach a
        // destroyed activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    public void onClick(View view) {


    }


    private void setMouldsListModel() {
        if (!TextUtils.isEmpty(searchContent))
            mouldsListModel.setKey(searchContent);
        // Page size 12 matches the size check in _onNext that decides whether more pages remain.
        mouldsListModel.setPageSize("12");
        mouldsListModel.setPageIndex(page);
        MapApplication.getInstance().getBDLocation().getLongitude();
        // Coordinates come from the application's current location and are sent as strings.
        mouldsListModel.setLongitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLongitude()));
        mouldsListModel.setLatitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLatitude()));
    }


    @Override
    protected void initHttp() {
        setMouldsListModel();
        AppCommonApi.getMouldsList(mouldsListModel).
                map(new Func1<String, List<MouldsListBean.DataBean>>() {
                    @Override
                    public List<MouldsListBean.DataBean> call(String s) {
                        return Convert.fromJson(s, MouldsListBean.class).getData();
                    }
                }).
                compose(RxSchedulers.io_main()).
                subscribe(new RxSubscriber<List<MouldsListBean.DataBean>>(MouldListActivity.this, false) {
                    @Override
                    protected void _onNext(List<MouldsListBean.DataBean> mouldsListBeans) {
                        LogUtils.e("=======mouldsListBeans.size().msg========" + mouldsListBeans.size());
                        // A page with fewer than 12 items sets isNoLis; a full page of 12 clears
                        // it.
                        if (mouldsListBeans.size() < 12) {
                            isNoLis = true;
                        } else
                            isNoLis = false;
                        // setOnePage runs before addAll so that a page-1 response replaces the old
                        // rows instead of adding to them.
                        setOnePage();
                        mList.addAll(mouldsListBeans);
                        mAdapter.notifyDataSetChanged();
                        // Page and the model's page index move on only after a successful
                        // response, so the next load asks for the following page.
                        page++;
                        mouldsListModel.setPageIndex(page);
                    }



                    @Override
                    protected void _onError(String message) {
                        // Errors are logged, the loading indicators are reset, and the list keeps what it had.
                        LogUtils.e("=======_onError========");
                        loadMoreFail(message);
                    }
                });
    }

    private View getHeaderView() {
        // Inflated against the recycler's parent for layout params but not attached; the adapter
        // adds it as a header.
        View view = getLayoutInflater().inflate(R.layout.head_map_view, (ViewGroup) mRecyclerView.getParent(), false);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The nearby-mould map also needs login info with a non-null user id.
                if(MapApplication.getInstance().getLoginInfo()!=null&&MapApplication.getInstance().getLoginInfo().getUserId()!=null) {
                    ARouter.getInstance().build("/map/MapDatilsActivity").withString("type","1").navigation();
                }else{
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }
            }
        });
        TextView tvTitleBig = (TextView) view.findViewById(R.id.tv_title_big);
        TextView tvTitleSmall = (TextView) view.findViewById(R.id.tv_title_small);
        tvTitleBig.setText("附近的模具");
        tvTitleSmall.setText("精选附近优质模具");

        return view;
    }

    @Override
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            // The header is created and added only on the first page-1 response; later refreshes
            // reuse it instead of stacking duplicates.
            if (headerViiew == null) {
                headerViiew = getHeaderView();
                mAdapter.addHeaderView(headerViiew);
            }
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }
}
