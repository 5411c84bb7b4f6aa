/*
 * Shows the user's published resources as a paged list, with buttons to publish, open, edit, close
 * or delete items. Each resume refreshes the list: initHttp asks the presenter for data, and the
 * reply comes back in callReleaseList, which appends the page to mList. The adapter was built over
 * that same mList. Close and delete clicks record the row in operPosition before sending the
 * request. Their callbacks use that index to update the row once the server replies with code 0.
 */
package com.telnelia.mine.ui.release.resource;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.impl.AuthorInterface;
import com.telnelia.mine.R;
import com.telnelia.mine.adapter.ResourceManageAdapter;
import com.telnelia.mine.bean.ResourceManageBean;
import com.telnelia.model.AuthenticationModel;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.fenlelin.android.library.model.LzyResponse;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class MineResourceListFragment extends BaseListFragment<MineResourceListPresent, MineResourceListModel> implements MineResourceListContract.View {

    /**
     * Set from the arguments as the decimal text of the int given to newInstance; nothing else in
     * this class reads it.
     */
    private String type;
    private List<ResourceManageBean.DataBean> mList;
    /**
     * Holds -1 when no action is pending. The callbacks check it against the list size because a
     * reload between the click and the reply can shrink or reset the list.
     */
    private int operPosition;//编辑、关闭或删除 的位置
    private RoundTextView rtvOne;
    private RoundTextView rtvTwo;

    /**
     * Stores the int as text under "type", so newInstance(3) yields "3" in initParams.
     */
    public static MineResourceListFragment newInstance(int datas) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(datas));
        MineResourceListFragment fragment = new MineResourceListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        type = params.getString("type");
    }

    @Override
    public void initData() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_release;
    }

    @Override
    public void initView(android.view.View view) {
        super.initView(view);
        rtvOne = (RoundTextView) findView(R.id.rtv_one);
        rtvTwo = (RoundTextView) findView(R.id.rtv_two);

        rtvOne.setText("发布订单");
        rtvOne.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {

                // Navigation waits for onAuthorSuccess. onAuthorFail is empty, so a failed check
                // leaves the user on this screen.
                AuthenticationModel.getAuthenticationInfo(getActivity(), true, 4, new AuthorInterface() {
                    @Override
                    public void onAuthorSuccess() {
                        // Opens the publish screen with ResourceType "1"; the second button uses
                        // the same route with "2".
                        ARouter.getInstance()
                                .build("/mo/ReleaseResourceAvtivity")
                                .withString("ResourceType", "1")
                                .navigation();
                    }

                    @Override
                    public void onAuthorFail() {

                    }
                });
            }
        });
        rtvTwo.setText("发布服务");
        rtvTwo.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(android.view.View view) {
                AuthenticationModel.getAuthenticationInfo(getActivity(), true, 5, new AuthorInterface() {
                    @Override
                    public void onAuthorSuccess() {
                        ARouter.getInstance()
                                .build("/mo/ReleaseResourceAvtivity")
                                .withString("ResourceType", "2")
                                .navigation();
                    }

                    @Override
                    public void onAuthorFail() {

                    }
                });

            }
        });

        // Hands this fragment as the view, together with the model, to the presenter, whose
        // request methods use the model and call back into the view.
        presenter.setVM(this, model);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return mAdapter;
    }

    @Override
    public void initRecType() {
        // mList is created here and again in setList. The adapter below is built after both, so it
        // holds the same list object that callReleaseList and the close and delete callbacks
        // change. Creating a new list after this point would leave the adapter showing the old
        // one.
        mList = new ArrayList<>();

        setListType(1, true);
        setSpanCount(1);
        setList();

        mAdapter = new ResourceManageAdapter(R.layout.adapter_release_list, mList);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                int vid = view.getId();
                // Recorded before any request so the close and delete callbacks know which row to
                // update.
                operPosition = position;
                if (vid == R.id.tv_release_edit) {
                    ARouter.getInstance()
                            .build("/mo/ReleaseResourceAvtivity")
                            .withString("ResourceType", mList.get(position).getResourceType())
                            .withString("DemandId", mList.get(position).getResourceId())
                            .navigation();

                } else if (vid == R.id.tv_release_close) {
                    // Sends the opposite of the row's current flag: a row whose isClosed() is
                    // false asks to be closed with true.
                    presenter.callUpdateclosedstatus(getActivity(),!mList.get(position).isClosed(), mList.get(position).getResourceId(), mList.get(position).getResourceType());

                } else if (vid == R.id.tv_release_delete) {
                    presenter.callDeleteMoudle(getActivity(), mList.get(position).getResourceId(), mList.get(position).getResourceType());

                }
            }
        });

    }


    /**
     * A tap on a row body opens the detail screen with that row's type and id. The edit button
     * instead opens the publish screen with the same two values.
     */
    @Override
    public void onClick(android.view.View view, int position) {
        ARouter.getInstance()
                .build("/mo/SupplierDetatilActivity")
                .withString("ResourceType",mList.get(position).getResourceType())
                .withString("DemandId",mList.get(position).getResourceId())
                .navigation();

    }

    /**
     * When the reply is for page 1, the old rows are dropped so a refresh replaces the list
     * instead of appending to it; later pages keep them.
     */
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume, such as coming back from the publish or detail screen.
        onRefresh();

    }

    private void setList() {
        mList = new ArrayList<>();
    }


    @Override
    protected void initHttp() {
        super.initHttp();
        presenter.callReleaseList(getActivity(),page);
    }

    @Override
    public void callReleaseList(List<ResourceManageBean.DataBean> releaseListBeanList) {
        // Any pending close or delete index is dropped because the list is about to be cleared or
        // extended.
        operPosition = -1;
        // Pages hold up to 12 rows. A reply of 7 rows sets isNoLis true, marking the last page,
        // while a full 12 leaves it false.
        if (releaseListBeanList.size() < 12) {
            isNoLis = true;
        } else {
            isNoLis = false;
        }
        setOnePage();

        mList.addAll(releaseListBeanList);
        mAdapter.notifyDataSetChanged();
        // page moves on only after a successful reply, so a failed load leaves it unchanged.
        page++;
    }

    @Override
    public void callUpdateclosedstatus(LzyResponse data) {
        LogUtils.e("==callUpdateclosedstatus==="+data.code);
        if(data.code == 0 && operPosition >= 0 && operPosition < mList.size()){

            // Flips the local flag to match the value sent in the request, without reloading, and
            // redraws only that row.
            mList.get(operPosition).setClosed(!mList.get(operPosition).isClosed());
            mAdapter.notifyItemChanged(operPosition);

            operPosition =-1;
        }

    }

    @Override
    public void callDeleteMoudle(LzyResponse data) {
        LogUtils.e("===callDeleteMoudle=="+data.code);
        if (data.code ==0 && operPosition >= 0 && operPosition < mList.size()){
            // Removing a row shifts the later rows up, so the whole list is redrawn rather than a
            // single item.
            mList.remove(operPosition);
            mAdapter.notifyDataSetChanged();
            operPosition =-1;
        }

    }
}
