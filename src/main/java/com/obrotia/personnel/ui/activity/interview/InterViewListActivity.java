/*
 * Shows a paged list of interviews and opens one interview's details on tap. The "type" extra
 * picks the title, "0" for invites sent and any other value for invites received, and is sent with
 * every page request. Each onResume refreshes the list. initHttp fetches page number page and
 * parses the JSON into items. On page 1 it clears the shared list before appending, so a refresh
 * replaces the rows while later pages add to them.
 */
package com.obrotia.personnel.ui.activity.interview;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.telnelia.bean.InterViewBean;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseListActivity;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.obrotia.personnel.R;
import com.obrotia.personnel.adapter.InterViewListAdapter;
import com.obrotia.personnel.api.PersonApi;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 功能：面试列表
 */
@Route(path = "/job/InterViewListActivity")
public class InterViewListActivity extends BaseListActivity {
    /**
     * The only list instance, created in initRecType and handed to the adapter, which then shows
     * whatever this list holds.
     */
    private List<InterViewBean.DataBean> mList;
    private String type;

    @Override
    public void initView() {
        super.initView();
        // type must already be set here, since equals on a null type would throw; initBundle is
        // where it is read from the intent.
        if (type.equals("0")){
            initBackTitleBar("邀请列表");

        }else {
            initBackTitleBar("受邀列表");
        }

    }

    @Override
    public void initBundle() {
        super.initBundle();
        type = getIntent().getStringExtra("type");//type=0为我发起的邀请 1为收到的邀请

    }

    @Override
    public void initData() {


    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads whenever the screen comes back to the front, e.g. after returning from the
        // confirm screen.
        onRefresh();
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new InterViewListAdapter(R.layout.list_adapter_interview, mList,type);
    }

    @Override
    public void initRecType() {
        mList = new ArrayList<>();
        setListType(1, true);
        setSpanCount(1);

    }

    @Override
    public void onClick(View v, int position) {

        Bundle  bundle = new Bundle();
        // position indexes mList, which matches the adapter rows since both use the same list.
        bundle.putString("InterviewId",mList.get(position).getInterviewId());
        doStartActivity(InterviewConfirmActivity.class, bundle);
    }


    protected void setOnePage() {
        setLoadMoreComplete();
        // Page 1 means a fresh load, so earlier rows are dropped and the refresh spinner stopped
        // before the new batch is added.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }

    }


    @Override
    protected void initHttp() {
        PersonApi.getInterViewList(page, type).map(new Func1<String, List<InterViewBean.DataBean>>() {
            @Override
            public List<InterViewBean.DataBean> call(String s) {

                return Convert.fromJson(s, InterViewBean.class).getData();

            }
        }).compose(RxSchedulers

                .<List<InterViewBean.DataBean>>io_main
                        ()).subscribe(new RxSubscriber<List<InterViewBean.DataBean>>(this, false) {

            @Override
            protected void _onNext(List<InterViewBean.DataBean> lzyResponse) {

                // Fewer than 12 items marks the last page: a batch of 12 leaves isNoLis false so
                // loading can go on, while a batch of 5 sets it to true.
                if (lzyResponse.size() < 12) {
                    isNoLis = true;
                } else {
                    isNoLis = false;
                }

                setOnePage();
                mList.addAll(lzyResponse);
                mAdapter.notifyDataSetChanged();
                // page advances only after a successful load; on error it stays put, so the next
                // attempt asks for the same page.
                page++;
            }

            @Override
            protected void _onError(String message) {
                loadMoreFail(message);
                Toast.makeText(InterViewListActivity.this, message, Toast.LENGTH_SHORT).show();
            }

        });

    }
}
