/*
 * Lists mould posts page by page on BaseListFragment, with edit, close and delete buttons on each
 * row and a button to publish a new mould. Resuming refreshes the list; initHttp requests the
 * current page, and callReleaseList appends it, clearing first on page 1, then advances page.
 * Close requests remember the target mould id and the wanted flag, and apply them by id when the
 * reply arrives. Delete requests remember the row index and remove that row on success.
 */
package com.telnelia.mine.ui.release.mo;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.impl.AuthorInterface;
import com.telnelia.mine.R;
import com.telnelia.mine.adapter.ReleaseListAdapter;
import com.telnelia.mine.bean.ReleaseListBean;
import com.telnelia.model.AuthenticationModel;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.fenlelin.android.library.model.LzyResponse;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class MineReleaseListFragment extends BaseListFragment<MineReleaseListPresent, MineReleaseListModel> implements MineReleaseListContract.View {

    private String type;
    private RoundTextView rtvOne;
    private RoundTextView rtvTwo;

    /**
     * The int becomes a String under "type"; only "0" lets the edit button open the editor, as
     * with newInstance(0).
     */
    public static MineReleaseListFragment newInstance(int isSuccess) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(isSuccess));
        MineReleaseListFragment fragment = new MineReleaseListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initParams(Bundle params) {
        super.initParams(params);
        type = params.getString("type");
    }

    @Override
    public void onResume() {
        super.onResume();
        // onRefresh runs on every resume, including the return from the publish, edit and detail
        // screens opened here.
        onRefresh();
    }

    @Override
    public void initData() {
        // Only stops the refresh indicator; no request is sent from here.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_release;
    }

    @Override
    public void initView(android.view.View rootView) {
        super.initView(rootView);
        rtvOne = findView(R.id.rtv_one);
        rtvTwo = findView(R.id.rtv_two);
        rtvTwo.setVisibility(android.view.View.GONE);
        rtvOne.setText("发布新模具");
        rtvOne.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                // The publish screen opens only from onAuthorSuccess; onAuthorFail does nothing.
                AuthenticationModel.getAuthenticationInfo(getActivity(), true, 1, new AuthorInterface() {
                    @Override
                    public void onAuthorSuccess() {
                        ARouter.getInstance().build("/mo/releasemoavtivity").navigation();
                    }
                    @Override
                    public void onAuthorFail() {

                    }
                });

            }
        });

        // The presenter's three call methods read the view and model set here.
        presenter.setVM(this, model);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        // Returns the adapter created in initRecType.
        return mAdapter;

    }

    @Override
    protected void initHttp() {
        super.initHttp();
        // Asks for the page number in page, which each successful callReleaseList raises by one.
        presenter.callReleaseList(getActivity(), page);
    }

    @Override
    public void initRecType() {
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
        setList();
        // setList runs before this, so the adapter is handed the list object that the reply
        // callbacks fill, clear and shrink.
        mAdapter = new ReleaseListAdapter(R.layout.adapter_release_list, mList);

        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                int id = view.getId();
                // The index is recorded on every child click, including an edit click that does
                // nothing; of the two reply handlers, only the delete reply reads it.
                operPosition = position;
                if (id == R.id.tv_release_edit) {
                    // With any type other than "0" the edit click opens nothing.
                    if (type.equals("0")) {
                        ARouter.getInstance().build("/mo/releasemoavtivity").withString("MouldId", mList.get(position).getMouldId()).navigation();
                    }

                } else if (id == R.id.tv_release_close) {
                    // Asks for the opposite of the current closed flag; the local flag is set
                    // only when the reply has code 0.
                    operMouldId = mList.get(position).getMouldId();
                    operClosed = !mList.get(position).isClosed();
                    presenter.callUpdateclosedstatus(getActivity(), !mList.get(position).isClosed(), mList.get(position).getMouldId());
                } else if (id == R.id.tv_release_delete) {
                    // Delete is sent by mould id, but its reply removes the row at operPosition.
                    presenter.callDeleteMoudle(getActivity(), mList.get(position).getMouldId());
                }
            }
        });

    }

    @Override
    public void onClick(android.view.View v, int position) {

        // The detail screen gets the row's mould id under the MouldId key.
        ARouter.getInstance().build("/mo/MoDetatilActivity").withString("MouldId", mList.get(position).getMouldId()).navigation();

    }

    /**
     * On page 1 the old rows are cleared before the reply is added, so a refresh replaces the
     * list; on later pages rows are appended.
     */
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }
    }

    private void setList() {
        mList = new ArrayList<>();
    }

    @Override
    public void callReleaseList(List<ReleaseListBean.DataBean> releaseListBeanList) {
        // Clears the pending delete index, so a delete reply that lands after a reload removes
        // nothing.
        operPosition = -1;
        // A page of fewer than 12 rows sets isNoLis; for example 5 rows gives true and 12 gives
        // false.
        if (releaseListBeanList.size() < 12) {
            isNoLis = true;
        } else {
            isNoLis = false;
        }
        setOnePage();
        mList.addAll(releaseListBeanList);
        mAdapter.notifyDataSetChanged();
        page++;

    }

    @Override
    public void callUpdateclosedstatus(LzyResponse lzyResponse) {
        // Any code other than 0 leaves every row untouched.
        if (lzyResponse.code == 0) {
            // Sets the requested closed flag on the row with the same mould id and redraws only
            // that row.
            for (int i = 0; i < mList.size(); i++) {
                if (operMouldId != null && operMouldId.equals(mList.get(i).getMouldId())) {
                    mList.get(i).setClosed(operClosed);
                    mAdapter.notifyItemChanged(i);
                    break;
                }
            }
            // Also clears operPosition, which the delete reply checks before removing a row.
            operPosition = -1;
        }
    }

    @Override
    public void callDeleteMoudle(LzyResponse lzyResponse) {

        LogUtils.e("===callDeleteMoudle==" + lzyResponse.code);
        if (lzyResponse.code == 0 && operPosition >= 0 && operPosition < mList.size()) {

            // Later rows shift up after the removal, so the whole list is redrawn; clearing the
            // index makes a repeated reply remove nothing.
            mList.remove(operPosition);
            mAdapter.notifyDataSetChanged();
            operPosition = -1;
        }
    }

    /**
     * All rows loaded since the last page-1 reply, in load order.
     */
    private List<ReleaseListBean.DataBean> mList;
    /**
     * Row index from the last child click, or -1 after a page load or an applied reply.
     */
    private int operPosition;
    /**
     * Mould id of the last close request, matched against each row's id when the reply comes; null
     * until the first close click.
     */
    private String operMouldId;
    /**
     * Closed flag asked for in the last close request, written to the matching row when the reply
     * has code 0.
     */
    private boolean operClosed;

}
