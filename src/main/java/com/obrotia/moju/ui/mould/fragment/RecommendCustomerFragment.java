/*
 * Loads a paged list of resources of one type from the server and shows them in one column. The
 * type comes in as an argument, is kept as a string, and goes into both each request and the
 * detail screen. The first load starts in initlazy. Each response passes through setOnePage, which
 * takes page from the request model and clears the list on page 1, then the items are appended and
 * page advances.
 */
package com.obrotia.moju.ui.mould.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.bean.ResourceListBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.ResourceListModel;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.RecommendCustomerAdapter;
import com.obrotia.moju.ui.resource.SupplierDetatilActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

public class RecommendCustomerFragment extends BaseListFragment {
    private List<ResourceListBean.DataBean> mList;
    ResourceListModel resourceListModel;
    private String resourceType;

    /**
     * Stores the int type as a string under "ResourceType"; initParams reads it back from the
     * arguments.
     */
    public static RecommendCustomerFragment getInstance(int resourceType ){
        RecommendCustomerFragment sf=new RecommendCustomerFragment();
        Bundle bundle=new Bundle();
        bundle.putString("ResourceType",String.valueOf(resourceType));
        sf.setArguments(bundle);
        return sf;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        resourceType=getArguments().getString("ResourceType");
    }

    @Override
    public void initData() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        resourceListModel=new ResourceListModel();
        // Sort type starts at -1 and this fragment never changes it.
        resourceListModel.setSortType(-1);
        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A user id that is null or empty counts as logged out and opens the login screen.
                if(MapApplication.getInstance().getLoginInfo()!=null&&!TextUtils.isEmpty(MapApplication.getInstance().getLoginInfo().getUserId())) {
                    Intent intent = new Intent();
                    intent.putExtra("ResourceType", resourceType);
                    // The resource id is sent under the "DemandId" key together with the resource
                    // type.
                    intent.putExtra("DemandId", mList.get(position).getResourceId());
                    intent.setClass(getActivity(), SupplierDetatilActivity.class);
                    startActivity(intent);
                }else {
                    ARouter.getInstance().build("/login/LoginActivity").navigation();
                }
            }
        });
    }

    @Override
    protected void initlazy() {
        super.initlazy();

        // The first request waits for the lazy-load hook instead of running in initData.
        initHttp();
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

    private void setMouldsListModel() {
        resourceListModel.setResourceType(resourceType);
        // Deal type is always sent empty and the coordinates are fixed at "0".
        resourceListModel.setDealType("");
        resourceListModel.setPageSize("12");
        // The model's page index is the value setOnePage reads back when this request returns.
        resourceListModel.setPageIndex(page);
        resourceListModel.setLongitude("0");
        resourceListModel.setLatitude("0");
    }
    @Override
    protected void initHttp() {
        setMouldsListModel();
        AppCommonApi.getResourcecaList(resourceListModel).
                map(new Func1<String, List<ResourceListBean.DataBean>>() {
                    @Override
                    public List<ResourceListBean.DataBean> call(String s) {
                        return Convert.fromJson(s, ResourceListBean.class).getData();
                    }
                }).
                compose(RxSchedulers.io_main()).
                subscribe(new RxSubscriber<List<ResourceListBean.DataBean>>(getActivity(),false) {
                    @Override
                    protected void _onNext(List<ResourceListBean.DataBean> mouldsListBeans) {
                        LogUtils.e("=======mouldsListBeans.size().msg========" + mouldsListBeans.size());
                        // Fewer than 12 items sets isNoLis, since a full page is exactly the page
                        // size of 12.
                        if (mouldsListBeans.size() < 12) {
                            isNoLis = true;
                        } else
                            isNoLis = false;
                        setOnePage();
                        mList.addAll(mouldsListBeans);
                        mAdapter.notifyDataSetChanged();
                        // Example: the request for page 1 returns, setOnePage sets page to 1 and
                        // clears the list, the items are added, and page becomes 2 for the next
                        // request.
                        page++;
                    }

                    @Override
                    protected void _onError(String message) {
                        // Errors are logged and the loading state is ended. page is not advanced,
                        // so the next load asks for the same page again.
                        LogUtils.e("=======_onError========");
                        loadMoreFail(message);
                    }
                });
    }

    protected void setOnePage() {
        setLoadMoreComplete();
        // take the page of the request that just returned
        page=resourceListModel.getPageIndex();
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }
}
