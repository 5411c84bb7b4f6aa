/*
 * Shows the user's posted jobs as a paged list and lets the user post, edit, close or reopen, and
 * delete jobs. A tap on a row button stores the row index in operPosition and asks the presenter
 * for a server call. The presenter later calls back into this fragment, which changes that row
 * only if the reply succeeded and the index is still valid. Every resume reloads the list, and
 * each loaded page is appended after a first-page clear.
 */
package com.telnelia.mine.ui.release.Job;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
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

public class MineJobListFragment extends BaseListFragment<MineJobListPresent, MineJobListModel> implements MineJobListContract.View {
    private RoundTextView rtvOne;
    private RoundTextView rtvTwo;
    private List<JobManageBean.DataBean> mList;
    private String type;
    private int operPosition;

    /**
     * The int is stored as a string under "type", read back in initParams and passed to the
     * adapter.
     */
    public static MineJobListFragment newInstance(int param1) {
        Bundle args = new Bundle();
        args.putString("type", String.valueOf(param1));
        MineJobListFragment fragment = new MineJobListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int bindLayout() {
        return R.layout.fragment_release;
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
    public void initView(View view) {
        super.initView(view);
        rtvOne = (RoundTextView) findView(R.id.rtv_one);
        rtvTwo = (RoundTextView) findView(R.id.rtv_two);
        rtvTwo.setVisibility(View.GONE);

        rtvOne.setText("发布职位");

        // Posting a new job first runs an authentication check. Only its success callback opens
        // the job editor, here with no JobId, while the edit button below passes one.
        rtvOne.setOnClickListener(v -> {

            AuthenticationModel.getAuthenticationInfo(getActivity(), true, 2, new AuthorInterface() {
                @Override
                public void onAuthorSuccess() {
                    ARouter.getInstance()
                            .build("/job/RecruitJobActivity")
                            .navigation();
                }

                @Override
                public void onAuthorFail() {

                }
            });

        });
        // Binds the presenter to this view and model so that its replies reach the callbacks
        // below.
        presenter.setVM(this, model);
        mAdapter.setOnItemChildClickListener((adapter, view1, position) -> {
            int id = view1.getId();
            operPosition = position;
            if (id == R.id.tv_release_edit) {

                ARouter.getInstance()
                        .build("/job/RecruitJobActivity")
                        .withString("JobId",mList.get(position).getJobId()).navigation();
            } else if (id == R.id.tv_release_close) {
                // Sends the inverse of the row's current flag, so an open job is closed and a
                // closed one reopened. The local flag flips only later, in callUpdateclosedstatus.
                presenter.callUpdateclosedstatus(getActivity(), !mList.get(position).isClosed(), mList.get(position).getJobId());
            } else if (id == R.id.tv_release_delete) {
                presenter.callDeleteMoudle(getActivity(), mList.get(position).getJobId());
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the list on every resume, so changes made in the job editor appear on return.
        onRefresh();
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new JobListAdapter(R.layout.adapter_job_list, mList, type);
    }

    @Override
    public void initRecType() {
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);
        setList();

    }

    @Override
    public void onClick(View view, int position) {
        ARouter.getInstance().build("/job/CompanyJobActivity")
                .withString("JobIntentionId",mList.get(position).getJobId())
                .navigation();

    }

    /**
     * On page 1 the old rows are dropped before the new ones are appended, so a refresh replaces
     * the list instead of extending it.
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
        presenter.callReleaseList(getActivity(), page);
    }

    @Override
    public void callReleaseList(List<JobManageBean.DataBean> jobManageBeanList) {
        LogUtils.e("=====" + jobManageBeanList.size());
        // Clearing the stored row means a close or delete reply that arrives after this reload
        // changes nothing, since row indexes may have shifted.
        operPosition = -1;
        // Fewer than 12 rows marks the last page. For example, 5 rows sets isNoLis, while exactly
        // 12 leaves it false so that another page may be requested.
        if (jobManageBeanList.size() < 12) {
            isNoLis = true;
        } else {
            isNoLis = false;
        }
        setOnePage();
        mList.addAll(jobManageBeanList);
        mAdapter.notifyDataSetChanged();
        // Advances the page number that initHttp sends with the next request.
        page++;
    }

    @Override
    public void callUpdateclosedstatus(LzyResponse lzyResponse) {
        LogUtils.e("==callUpdateclosedstatus===" + lzyResponse.code);
        // Code 0 means success. Any other code, or a row index dropped by a reload, leaves the list untouched.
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
            // Removes the row locally only after the server confirms, then resets operPosition so
            // a repeated reply cannot remove another row.
            mList.remove(operPosition);
            mAdapter.notifyDataSetChanged();
            operPosition = -1;
        }
    }


}
