/*
 * Shows job-intention posts as a paged list on BaseListFragment, with edit, close and delete
 * buttons on each row and a button to publish a new post. Each resume triggers a refresh, and
 * initHttp asks the presenter for the page held in page. callReleaseList appends the returned
 * rows, clearing the list first when page is 1, then advances page. A child click records the row
 * in operPosition before sending a close or delete request, and the matching reply callback uses
 * that index to change the row locally.
 */
package com.telnelia.mine.ui.release.JobIntention;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.impl.AuthorInterface;
import com.telnelia.mine.R;
import com.telnelia.mine.adapter.JobListAdapter;
import com.telnelia.mine.bean.JobManageBean;
import com.telnelia.model.AuthenticationModel;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.fenlelin.android.library.model.LzyResponse;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

public class MineJobIntentionListFragment extends BaseListFragment<MineJobIntentionListPresent, MineJobIntentionListModel> implements MineJobIntentionListContract.View {

    private String type;
    private RoundTextView rtvOne;
    private RoundTextView rtvTwo;

    /**
     * The int is stored as a String under "type", read back in initParams and handed to
     * JobListAdapter; for example newInstance(1) gives type "1".
     */
    public static MineJobIntentionListFragment newInstance(int isSuccess) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(isSuccess));
        MineJobIntentionListFragment fragment = new MineJobIntentionListFragment();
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
        // Only stops the refresh indicator; no request is sent from here.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // onRefresh runs on every resume, including the return from the release, edit and detail
        // screens opened below.
        onRefresh();
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_release;
    }

    @Override
    public void initView(View rootView) {
        super.initView(rootView);
        rtvOne = findView(R.id.rtv_one);
        rtvTwo = findView(R.id.rtv_two);
        rtvTwo.setVisibility(View.GONE);
        rtvOne.setText("发布求职");
        rtvOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The release screen opens only from onAuthorSuccess; onAuthorFail does nothing
                // here.
                AuthenticationModel.getAuthenticationInfo(getActivity(), false, 3, new AuthorInterface() {
                    @Override
                    public void onAuthorSuccess() {
                        ARouter.getInstance().build("/job/ReleasePersonalInfoActivity").navigation();
                    }
                    @Override
                    public void onAuthorFail() {

                    }
                });



            }
        });

        // Gives the presenter this fragment as view, along with the model; its three call methods
        // read both fields.
        presenter.setVM(this, model);
        mAdapter.notifyDataSetChanged();

    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        // Returns the adapter built in initRecType.
        return mAdapter;

    }

    @Override
    public void initRecType() {
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
        setList();
        // setList runs first, so the adapter is given the same list object that the reply
        // callbacks later fill, clear and shrink.
        mAdapter = new JobListAdapter(R.layout.adapter_job_list, mList, type);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, android.view.View view, int position) {
                int id = view.getId();
                // The tapped index is kept for the reply callbacks, which act on it only while it
                // still lies within mList.
                operPosition = position;
                if (id == R.id.tv_release_edit) {
                    ARouter.getInstance().build("/job/ReleasePersonalInfoActivity").withString("JobId", mList.get(position).getJobId()).navigation();

                } else if (id == R.id.tv_release_close) {
                    // Sends the inverse of the row's closed flag together with its job id; for
                    // example, an open row asks for Close=true.
                    presenter.callUpdateclosedstatus(getActivity(), !mList.get(position).isClosed(), mList.get(position).getJobId());
                } else if (id == R.id.tv_release_delete) {
                    presenter.callDeleteMoudle(getActivity(), mList.get(position).getJobId());
                }
            }
        });

    }

    @Override
    public void onClick(android.view.View v, int position) {
        // Opens the detail screen with the row's job id under the JobIntentionId key.
        ARouter.getInstance().build("/job/JobDetatilActivity").withString("JobIntentionId", mList.get(position).getJobId()).navigation();
    }

    /**
     * With page 1 the reply replaces the list instead of extending it; on later pages the new rows
     * are appended after the existing ones.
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
    protected void initHttp() {
        super.initHttp();
        // Requests the page number held in page, which callReleaseList raises by one after each
        // successful load.
        presenter.callReleaseList(getActivity(), page);
    }

    @Override
    public void callReleaseList(List<JobManageBean.DataBean> JobManageBeanList) {
        LogUtils.e("=====" + JobManageBeanList.size());
        // Drops any pending row index, so a close or delete reply that arrives after a reload
        // changes no row.
        operPosition = -1;
        // Fewer than 12 rows sets isNoLis; for example 7 rows gives true and 12 gives false.
        if (JobManageBeanList.size() < 12) {
            isNoLis = true;
        } else {
            isNoLis = false;
        }
        setOnePage();
        mList.addAll(JobManageBeanList);
        mAdapter.notifyDataSetChanged();
        page++;

    }

    @Override
    public void callUpdateclosedstatus(LzyResponse lzyResponse) {
        LogUtils.e("==callUpdateclosedstatus===" + lzyResponse.code);
        // Code 0 flips the row's flag locally and redraws only that row; any other code, or a
        // cleared index, leaves the list as it is. Example: row 3 is open, close is tapped, the
        // reply has code 0, and row 3 now shows closed.
        if (lzyResponse.code == 0 && operPosition >= 0 && operPosition < mList.size()) {
            mList.get(operPosition).setClosed(!mList.get(operPosition).isClosed());
            mAdapter.notifyItemChanged(operPosition);
            operPosition = -1;
        }
    }

    @Override
    public void callDeleteMoudle(LzyResponse lzyResponse) {
        LogUtils.e("===callDeleteMoudle==" + lzyResponse.code);
        if (lzyResponse.code == 0 && operPosition >= 0 && operPosition < mList.size()) {

            // Removing a row shifts the later rows up, so the whole list is redrawn; clearing the
            // index makes a repeated reply remove nothing.
            mList.remove(operPosition);
            mAdapter.notifyDataSetChanged();
            operPosition = -1;
        }
    }


    /**
     * Rows of all pages loaded since the last page-1 reply, in load order.
     */
    private List<JobManageBean.DataBean> mList;
    /**
     * Row of the last child click, or -1 once a page loads or a reply has been applied.
     */
    private int operPosition;

}
