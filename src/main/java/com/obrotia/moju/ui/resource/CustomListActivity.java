/*
 * Shows a paged, sortable list of resources loaded through AppCommonApi.getResourcecaList. The
 * integer ResourceType extra picks the title, the header texts and the map type: 0 gives one set,
 * any other value the other. A single ResourceListModel holds every query parameter. The header
 * bar, the popups and the EventBus messages change its sort, category or deal type and then call
 * onRefresh, and initHttp sends it. Each successful response appends up to 12 items, advances page
 * and writes the new page index back into the model. Tapping an item opens SupplierDetatilActivity
 * when a user is logged in, and the login route otherwise.
 */
package com.obrotia.moju.ui.resource;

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
import com.telnelia.bean.ResourceListBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.ResourceListModel;
import com.telnelia.view.SupplierHeadView;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseListActivity;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.RecommendCustomerAdapter;
import com.obrotia.moju.event.DayMessageEvent;
import com.obrotia.moju.event.SpecMessageEvent;
import com.obrotia.moju.ui.pop.ResourcePop;
import com.obrotia.moju.ui.pop.SupplierPop;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Func1;

public class CustomListActivity extends BaseListActivity implements SupplierHeadView.OnHeadItemClickListener {
    private SupplierHeadView productsHeadView;

    /**
     * Remembers the last direction chosen for header option 12, so that repeated clicks alternate
     * between 2 and 3.
     */
    private int sortType;
    /**
     * 0 selects the first title, the first header texts and map type "7". Any other value selects
     * the second set and map type "6".
     */
    private int resourceType;
    /**
     * Last values reported by the header. The request does not read them; it takes its sort from
     * resourceListModel.
     */
    private int order = -1;

    private List<ResourceListBean.DataBean> mList;
    ResourceListModel resourceListModel;
    private int orderBy;
    private String searchContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy, so the two @Subscribe handlers below only
        // receive filter messages while the screen exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initBundle() {
        super.initBundle();
        // A missing extra defaults to 0, which selects the first variant.
        resourceType = getIntent().getIntExtra("ResourceType", 0);
        // May be null; setMouldsListModel only uses it when it is non-empty.
        searchContent = getIntent().getStringExtra("searchContent");
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_supplier_list;
    }

    @Override
    public void initData() {
        if (resourceType == 0) {
            initBackTitleBar("找供应商");
        } else {
            initBackTitleBar("客户市场");
        }
        productsHeadView = (SupplierHeadView) findView(R.id.header_mo_comsole);
        productsHeadView.setOnHeadItemClickListener(this);
        mSwipeRefreshLayout.setRefreshing(false);
        // initOrderBy runs before the getters, so the stored fields match the header's initial
        // choice.
        productsHeadView.initOrderBy();
        orderBy = productsHeadView.getOrderBy();
        order = productsHeadView.getOrder();
    }

    @Override
    public void initView() {
        super.initView();

        // The model is created before initHttp, because initHttp fills it and sends it. Sort type
        // -1 stands until the header picks another.
        resourceListModel = new ResourceListModel();
        resourceListModel.setSortType(-1);
        initHttp();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Both the login info and its user id must be present; otherwise the tap goes to
                // the login route.
                if (MapApplication.getInstance().getLoginInfo() != null && MapApplication.getInstance().getLoginInfo().getUserId() != null) {
                    Intent mouldsModel = new Intent();
                    // Sent as a String because SupplierDetatilActivity reads it with
                    // getStringExtra. For example, type 1 arrives there as "1".
                    mouldsModel.putExtra("ResourceType", String.valueOf(resourceType));
                    // position indexes mList directly, the same list that initHttp appends to.
                    mouldsModel.putExtra("DemandId", mList.get(position).getResourceId());
                    mouldsModel.setClass(CustomListActivity.this, SupplierDetatilActivity.class);
                    startActivity(mouldsModel);
                } else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();

                }

            }
        });
    }


    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new RecommendCustomerAdapter(R.layout.adapter_customer_list, mList);
    }

    @Override
    public void initRecType() {
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
        setList();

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
        if (order == -1 && orderBy == -1) {
            // The pair -1/-1 opens SupplierPop below the screen button and hands it the shared
            // model instead of refreshing.
            SupplierPop customBubblePopup = new SupplierPop(this, resourceListModel);
            customBubblePopup
                    .widthScale(1.0f)
                    .anchorView(productsHeadView.getTv_screen())
                    .gravity(Gravity.BOTTOM)
                    .triangleWidth(20)
                    .triangleHeight(10.0f)
                    .dimEnabled(false);

            customBubblePopup.show();
        }
        // sortType starts at 0, so the first click sets 2, the second 3 and the third 2 again. A
        // refresh follows each click.
        if (order == -1 && orderBy == 12) {
            // toggle between the two sort directions on repeated clicks
            if (sortType == 2) {
                sortType = 3;
                resourceListModel.setSortType(3);
            } else {
                sortType = 2;
                resourceListModel.setSortType(2);
            }
            onRefresh();
        }
        if (order == 0 && orderBy == 10) {
            resourceListModel.setSortType(1);
            onRefresh();
        }
        if (order == 1 && orderBy == 10) {
            resourceListModel.setSortType(0);
            onRefresh();
        }
        if (orderBy == 11 && order == 1) {
            // Opens ResourcePop over the header at 0.7 height scale, with no refresh here.
            ResourcePop moModel = new ResourcePop(this, String.valueOf(resourceType));
            moModel.dimEnabled(false)
                    .gravity(Gravity.TOP)
                    .anchorView(productsHeadView)
                    .offset(2, 0).heightScale(0.7f)
                    .widthScale(1f)
                    .show();
        }
    }


    private void setMouldsListModel() {
        // The key is only set for a non-empty search, so the query is left unfiltered by key
        // otherwise.
        if (!TextUtils.isEmpty(searchContent)) {
            resourceListModel.setKey(searchContent);
        }
        resourceListModel.setResourceType(String.valueOf(resourceType));
        // The page size of 12 matches the "< 12" test in _onNext that detects the last page.
        resourceListModel.setPageSize("12");
        resourceListModel.setPageIndex(page);
        // Sends the current longitude and latitude from MapApplication's location as strings.
        resourceListModel.setLongitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLongitude()));
        resourceListModel.setLatitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLatitude()));
    }

    @Override
    protected void initHttp() {
        // Only page 1 rebuilds the parameters. Later pages reuse the model as it is, and _onNext
        // has already advanced its page index.
        if (page == 1) {
            setMouldsListModel();
        }
        AppCommonApi.getResourcecaList(resourceListModel)
                .map(new Func1<String, List<ResourceListBean.DataBean>>() {
                    @Override
                    public List<ResourceListBean.DataBean> call(String s) {
                        List<ResourceListBean.DataBean> model = Convert.fromJson(s, ResourceListBean.class).getData();
                        return model;
                    }
                })
                .compose(RxSchedulers.<List<ResourceListBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<ResourceListBean.DataBean>>(this, false) {
                    @Override
                    protected void _onNext(List<ResourceListBean.DataBean> mouldsListBeans) {
                        LogUtils.e("=======mouldsListBeans.size().msg========" + mouldsListBeans.size());
                        // A short page, for example 7 items when 12 were asked for, sets isNoLis
                        // to mark that no more pages follow. A full page of 12 leaves loading more
                        // open.
                        if (mouldsListBeans.size() < 12) {
                            isNoLis = true;
                        } else
                            isNoLis = false;

                        // Must run before addAll: on page 1 it clears the old rows, so running it
                        // afterwards would wipe the page that just arrived.
                        setOnePage();
                        mList.addAll(mouldsListBeans);
                        mAdapter.notifyDataSetChanged();
                        // Advancing both the field and the model makes the next initHttp call
                        // request the following page.
                        page++;
                        resourceListModel.setPageIndex(page);

                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                        // On failure page is not advanced, so the next attempt asks for the same
                        // page again.
                        loadMoreFail(message);
                    }
                });

    }

    View headerViiew;

    private View getHeaderView() {
        // Inflated against the list's parent to get layout params but not attached. addHeaderView
        // attaches it.
        View headView = getLayoutInflater().inflate(R.layout.head_map_view, (ViewGroup) mRecyclerView.getParent(), false);
        headView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (MapApplication.getInstance().getLoginInfo() != null) {
                    // Map type "7" for resourceType 0 and "6" otherwise. Users without login info
                    // go to the login route instead.
                    ARouter.getInstance().build("/map/MapDatilsActivity").withString("type", resourceType == 0 ? "7" : "6").navigation();
                } else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();

                }
            }
        });
        TextView tvTitleBig = (TextView) headView.findViewById(R.id.tv_title_big);
        TextView tvTitleSmall = (TextView) headView.findViewById(R.id.tv_title_small);

        if (resourceType == 0) {
            tvTitleBig.setText("附近的供应商");
            tvTitleSmall.setText("精选附近供应商");
        } else {
            tvTitleBig.setText("附近的客户");
            tvTitleSmall.setText("精选附近优质客户");

        }
        return headView;
    }

    /**
     * 处理数据
     */
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            // The header is cached in headerViiew, so repeated refreshes add it only once.
            if (headerViiew == null) {
                headerViiew = getHeaderView();
                mAdapter.addHeaderView(headerViiew);
            }
            mSwipeRefreshLayout.setRefreshing(false);
            // Clearing on page 1 makes a refresh replace the rows instead of appending to them.
            mList.clear();
        }

    }

    @Subscribe
    public void onMessage(SpecMessageEvent message) {
        LogUtils.e("==event.message==" + message.info);
        // Stores the received category in the shared model; the refresh then applies it.
        resourceListModel.setCategoryName(message.info);
        onRefresh();
    }

    @Subscribe
    public void onMessage(DayMessageEvent event) {
        LogUtils.e("==event.message==" + event.message);

        // Stores the received deal type in the shared model and reloads.
        resourceListModel.setDealType(event.message);
        onRefresh();

    }


}
