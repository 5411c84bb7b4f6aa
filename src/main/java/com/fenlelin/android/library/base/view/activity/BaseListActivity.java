/*
 * Drives a paged RecyclerView list with pull-to-refresh on top of BaseActivity, using the layout
 * R.layout.common_base_rec. initView finds the list and the SwipeRefreshLayout, picks a layout
 * manager from mListType, mIsVertical and mSpanCount, starts the refresh spinner, and finally
 * installs the adapter returned by setNewAdapter. A swipe and a load-more request both end in
 * initHttp, the empty hook a subclass overrides to fetch the page held in page. The subclass then
 * reports back through setOnePage, setLoadMoreEnd or loadMoreFail, which update the adapter's
 * footer and the spinner.
 */
package com.fenlelin.android.library.base.view.activity;

import android.graphics.Color;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlelin.android.library.R;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.LoadMoreListenr;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.base.view.ipml.BaseViewImpl;

public abstract class BaseListActivity<P extends BasePresenter, M extends BaseModelImpl> extends BaseActivity<P, M>
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListenr, BaseQuickAdapter.RequestLoadMoreListener, BaseViewImpl {
    protected BaseRecyAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * List shape read once by initView: 0 gives a linear list, 1 a grid and 2 a staggered grid,
     * and any other value falls back to linear.
     */
    private int mListType = 0;
    private boolean mIsVertical = true;
    /**
     * Span count for the grid and staggered managers; setSpanCount keeps it at 1 or more.
     */
    private int mSpanCount = 1;
    /**
     * One-based page number; both refresh paths put it back to 1 before initHttp runs.
     */
    protected int page = 1;
    protected int totalPage = 0;
    /**
     * While true, onLoadMoreRequested ends the footer instead of loading; refresh sets it to true,
     * so a subclass must clear it to allow further pages.
     */
    protected boolean isNoLis;

    @Override
    public int bindLayout() {
        return R.layout.common_base_rec;
    }

    @Override
    public void initView() {
        super.initView();
        // The list must be found before chooseListType and setAdapter, which both call into
        // mRecyclerView.
        mRecyclerView = (RecyclerView) findView(R.id.base_list);
        initRecType();
        mSwipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.base_swipe);
        // Uses the list type fields as they are at this moment, so setListType and setSpanCount
        // only take effect if called before this step.
        chooseListType(mListType, mIsVertical);
        setRefreshLayout();
        setAdapter();
    }

    protected void setRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        // The spinner shows as soon as the screen opens; it stops through setOnePage while page is
        // 1, or through loadMoreFail.
        mSwipeRefreshLayout.setRefreshing(true);
    }

    @Override
    public void onRefresh() {
        page = 1;
        refresh();
    }

    @Override
    public void setTotalPage(int totalPage) {
        this.totalPage = totalPage;
    }

    @Override
    public void onLoadMoreRequested() {
        if (!isNoLis) {
            loadMore();
        } else {
            setLoadMoreEnd();
        }
    }

    @Override
    public void refresh() {
        page = 1;
        isNoLis = true;
        initHttp();
    }

    @Override
    public void loadMore() {
        initHttp();
    }

    /**
     * Empty by default; refresh and loadMore both land here, so the override decides from page and
     * isNoLis what to request.
     */
    protected void initHttp() {

    }

    protected void setLoadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    /**
     * 设置第一页的处理
     * The load-more footer is reset, and page 1 also stops the refresh spinner.
     */
    protected void setOnePage() {
        setLoadMoreComplete();
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
        }
    }


    @Override
    public void loadMoreFail(String msg) {
        mAdapter.loadMoreFail();
        // A failure also stops the spinner, so a failed first-page refresh does not keep spinning.
        mSwipeRefreshLayout.setRefreshing(false);
    }

    public abstract BaseRecyAdapter setNewAdapter();

    @Override
    public void setLoadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    protected void setAutoLoadMore(int size) {
        mAdapter.setAutoLoadMoreSize(size);
    }

    public void setAdapter() {
        mAdapter = setNewAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The loading layout is attached to the RecyclerView's parent and shown by the adapter
        // while it holds no items.
        mAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClick(view, position);
            }
        });
        // Passes 3 to the adapter's auto-load-more size setting once the listener is in place.
        setAutoLoadMore(3);
    }

    protected void setListType(int type, boolean isVertical) {
        mListType = type;
        mIsVertical = isVertical;
    }

    protected void setSpanCount(int spanCount) {
        // Zero or negative values are ignored and the previous count stays, so the grid managers
        // never get a span below 1.
        if (0 < spanCount) mSpanCount = spanCount;
    }


    private void chooseListType(int listType, boolean isVertical) {
        switch (listType) {
            case 0: {//列表
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                break;
            }
            case 1: {//gride矩陣
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, mSpanCount);
                gridLayoutManager.setOrientation(isVertical ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                break;
            }
            case 2: {//瀑布流集合
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(mSpanCount, isVertical ? StaggeredGridLayoutManager.VERTICAL : StaggeredGridLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                break;
            }
            default: {
                LinearLayoutManager layoutManager = new LinearLayoutManager(this);
                layoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(layoutManager);
                break;
            }
        }
    }


}
