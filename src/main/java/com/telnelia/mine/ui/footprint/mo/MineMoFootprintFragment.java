/*
 * Lists mould footprints one per row and lets the user open a mould or remove an entry. initView
 * asks MineMoCollectionPresent for page 1, and callReleaseList then replaces the rows on page 1 or
 * appends them on later pages, advancing page for the next initHttp. Removal calls the API itself
 * and drops the row once the response code is 0. The type given to newInstance only gates the edit
 * button's navigation.
 */
package com.telnelia.mine.ui.footprint.mo;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.mine.adapter.MineMoCollectionAdapter;
import com.telnelia.mine.bean.MouldCollectlistBean;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.ArrayList;
import java.util.List;

public class MineMoFootprintFragment extends BaseListFragment<MineMoCollectionPresent,MineMoCollectionModel>
                                            implements MineMoCollectionContract.View {

    private List<MouldCollectlistBean.DataBean> mList;
    /**
     * Holds the int from newInstance as a string, so 0 becomes "0", the value the edit handler
     * compares against.
     */
    private String type;

    public static MineMoFootprintFragment newInstance(int  type) {
        Bundle args = new Bundle();
        args.putString("type",String.valueOf(type));
        MineMoFootprintFragment fragment = new MineMoFootprintFragment();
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
        // The presenter is bound to this fragment and the model first, because its subscribers use
        // both as soon as the page-1 request answers.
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
        // setList replaces mList with a new empty list, and that list is the one the adapter
        // receives on the next line.
        setList();
        mAdapter = new MineMoCollectionAdapter(R.layout.adapter_mo_collection_list,mList,false);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                int i = view.getId();
                if (i == R.id.tv_release_edit) {
                    // Only type "0" opens the release screen; other types just log the click.
                    if(type.equals("0")){
                        ARouter.getInstance().build("/mo/releasemoavtivity").navigation();
                    }
                    LogUtils.e("======tv_release_edit======" + view.getId() +"===position=="+position);
                } else if (i == R.id.tv_release_delete) {
                    //删除收藏
                    LogUtils.e("======tv_release_delete======" + view.getId() +"===position=="+position);
                    // Removal is keyed by the mould collect ID, while opening a row uses the mould
                    // ID.
                    deleteConliction(mList.get(position).getMouldCollectId(),position);
                }
            }
        });
    }

    @Override
    public void onClick(View view, int position) {
        // Passes the row's mould ID to the detail screen under the key MouldId.
        ARouter.getInstance().build("/mo/MoDetatilActivity").withString("MouldId",mList.get(position).getMouldId()).navigation();
    }

    protected void setOnePage() {
        setLoadMoreComplete();
        // A page-1 load stops the refresh indicator and clears the rows first, so a pull to
        // refresh shows only the fresh rows.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }

    private void setList(){
            mList = new ArrayList<>();
    }
    @Override
    protected void initHttp() {
        super.initHttp();
        // Loads the page the counter holds; after pages 1 and 2 have arrived, that is page 3.
        presenter.callReleaseList(getActivity(),page);
    }

    @Override
    public void callReleaseList(List<MouldCollectlistBean.DataBean>releaseListBeanList) {
        LogUtils.e("====="+releaseListBeanList.size());
        // A page shorter than 12 rows sets isNoLis and a full one clears it. For example, 12 rows
        // on page 1 keep it false and move page to 2; then 4 rows on page 2 set it true and bring
        // the list to 16 rows.
        if(releaseListBeanList.size()< 12){
            isNoLis = true;
        }else{
            isNoLis = false;
        }
        setOnePage();
        mList.addAll(releaseListBeanList);
        mAdapter.notifyDataSetChanged();
        page++;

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
        // Calls the API directly, not through the presenter, so the clicked row is still at
        // hand for the removal.
        final MouldCollectlistBean.DataBean item = mList.get(position);
        AppCommonApi.getDeleteCollect(collectID)
                .compose(RxSchedulers.io_main())
                .subscribe(new RxSubscriber<LzyResponse>(getActivity(),false) {
                    @Override
                    protected void _onNext(LzyResponse bean) {
                        LogUtils.e("===MouldsDetatilBean==="+bean.code);
                        if(bean.code==0){
                            // Removes the captured object rather than an index, so a row that
                            // moved meanwhile is still the one removed, and nothing is removed if
                            // a reload has replaced it.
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
