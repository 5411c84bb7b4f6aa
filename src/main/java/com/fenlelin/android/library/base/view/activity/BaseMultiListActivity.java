/*
 * Sets up a pull-to-refresh RecyclerView for a multi-type adapter and leaves data loading to
 * subclass hooks. initView first calls initItemLayout, then finds the list, applies the chosen
 * layout manager and wires the SwipeRefreshLayout. It neither calls super.initView nor creates the
 * adapter, so a subclass must assign mAdapter before setAdapter or any refresh or load-more
 * callback runs. Refresh and load-more do not wait for results: each closes its spinner or footer
 * on a fixed 2000 ms timer.
 */
package com.fenlelin.android.library.base.view.activity;

import android.graphics.Color;
import android.os.Handler;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenlelin.android.library.R;
import com.fenlelin.android.library.base.view.BasePresenter;
import com.fenlelin.android.library.base.view.LoadMoreListenr;
import com.fenlelin.android.library.base.view.adapter.BaseRecMultiAdapter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;

public abstract class BaseMultiListActivity<P extends BasePresenter, M extends BaseModelImpl> extends BaseActivity<P, M>
        implements SwipeRefreshLayout.OnRefreshListener, LoadMoreListenr, BaseQuickAdapter.RequestLoadMoreListener {
    private SwipeRefreshLayout mSwipeRefreshLayout;
    protected BaseRecMultiAdapter mAdapter;
    protected RecyclerView mRecyclerView;
    private int mListType = 0;
    private boolean mIsVertical = true;
    private int mSpanCount = 1;
    /**
     * When true, the next load-more request closes the footer and switches load-more off;
     * onRefresh resets it to false.
     */
    protected boolean isNoLis;


    @Override
    public void initView() {
        // Runs before any view lookup, so at this point mRecyclerView and the swipe layout are not
        // yet assigned.
        initItemLayout();
        mRecyclerView = (RecyclerView) findView(R.id.base_list);
        // Reads mListType, mIsVertical and mSpanCount now; values set later through setListType or
        // setSpanCount are not applied.
        chooseListType(mListType, mIsVertical);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.base_swipe);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
    }

    protected abstract void initItemLayout();

    /**
     * Empty hook called from onRefresh; a subclass overrides it to reload its data.
     */
    @Override
    public void refresh() {

    }

    @Override
    public void loadMore() {

    }

    public void loadMoreFail() {
        mAdapter.loadMoreFail();
    }

    @Override
    public void onRefresh() {
        refresh();
        // The Handler is bound to the calling thread's looper, the main thread for this refresh
        // callback, so the Runnable may touch views.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
                // Re-arms load-more after a refresh, undoing the switch-off done in
                // onLoadMoreRequested.
                isNoLis = false;
                mAdapter.setEnableLoadMore(true);

            }
        }, 2000);
    }


    protected void openLoadMoreSize(boolean loadSize) {
        mAdapter.setEnableLoadMore(loadSize);
    }

    protected void setLoadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    protected void setLoadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    protected void setAutoLoadMore(int size) {
        mAdapter.setAutoLoadMoreSize(size);
    }


    @Override
    public void onLoadMoreRequested() {

        if (isNoLis) {
            // Completes the current footer first, then disables load-more so no further requests
            // arrive until onRefresh turns it back on.
            mAdapter.loadMoreComplete();
            mAdapter.setEnableLoadMore(false);
        } else {
            loadMore();
            // The footer is completed after 2000 ms whether or not loadMore has delivered data by
            // then.
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreComplete();
                }
            }, 2000);

        }
    }


    /**
     * Requires mAdapter to be non-null; initView does not call this, so the subclass calls it
     * after creating the adapter.
     */
    public void setAdapter() {
        mAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        setAutoLoadMore(3);
    }

    protected void setListType(int type, boolean isVertical) {
        mListType = type;
        mIsVertical = isVertical;
    }

    protected void setSpanCount(int spanCount) {
        // Zero or negative values are ignored, so the grid managers are always built with a span
        // of at least 1.
        if (0 < spanCount) mSpanCount = spanCount;
    }


    //LinearLayoutManager列表类型
    protected final static int LINEAR_LAYOUT_MANAGER = 0;

    //GridLayoutManager列表类型
    protected final static int GRID_LAYOUT_MANAGER = 1;

    //StaggeredGridLayoutManager列表类型
    protected final static int STAGGERED_GRID_LAYOUT_MANAGER = 2;
    private static final int PAGE_SIZE = 10;
    /**
     * Maps the type constants above to a layout manager; an unknown value falls back to a linear
     * list.
     */
    private void chooseListType(int listType, boolean isVertical) {
        switch (listType) {
            case LINEAR_LAYOUT_MANAGER: {//列表
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
                linearLayoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                break;
            }
            case GRID_LAYOUT_MANAGER: {//gride矩陣
                GridLayoutManager gridLayoutManager = new GridLayoutManager(this, mSpanCount);
                gridLayoutManager.setOrientation(isVertical ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                break;
            }
            case STAGGERED_GRID_LAYOUT_MANAGER: {//瀑布流集合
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
