/*
 * List fragment for multi-type adapters that builds the RecyclerView's layout manager and
 * pull-to-refresh in initView, and leaves data loading to subclasses. initItemLayout runs first in
 * initView and is where mAdapter has to be created. Every mAdapter call here, including the ones
 * in setAdapter, throws a NullPointerException if the adapter was never set. setAdapter, when
 * called, registers the empty view, the preload size and the load-more listener. Refresh and
 * load-more close their spinners on fixed 2-second timers, not on load results. isNoLis decides
 * whether a load-more request calls loadMore or switches load-more off.
 */
package com.fenlelin.android.library.base.view.fragment;

import android.graphics.Color;
import android.os.Handler;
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
import com.fenlelin.android.library.base.view.adapter.BaseRecMultiAdapter;
import com.fenlelin.android.library.base.view.ipml.BaseModelImpl;
import com.fenlelin.android.library.view.FullyLinearLayoutManager;

/**
 * 使用前请注意：
 * <p><br>１、子类请一定要设置mAdapter。
 * <p><br>2、如果需要预加载更多，请调用setAutoLoadMore(int size)。
 * <p>封装了RecyclerView的初始化，可选择４种不同的布局（线性，网格，瀑布流，完整线性）。
 * <p>可满足一般列表页面的需求
 */
public abstract class BaseMultiListFragment<P extends BasePresenter, M extends BaseModelImpl> extends
        BaseFragment<P,M> implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListenr,BaseQuickAdapter.RequestLoadMoreListener {

    private static final int PAGE_SIZE = 10;

    /**
     * These are the values for setListType. The value 3 selects FullyLinearLayoutManager, and any
     * other value falls back to linear.
     */
    protected static final int LINEAR_LAYOUT_MANAGER = 0;
    protected static final int GRID_LAYOUT_MANAGER = 1;
    protected static final int STAGGERED_GRID_LAYOUT_MANAGER = 2;

    private int mListType = 0;
    private boolean mIsVertical = true;
    /**
     * Span count for the grid and staggered layouts. It stays 1 unless setSpanCount gets a
     * positive value before initView runs.
     */
    private int mSpanCount = 1;

    protected int page = 1;
    /**
     * When true, load-more requests are refused and load-more is disabled. The refresh timer
     * resets it to false.
     */
    protected boolean isNoLis;

    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected BaseRecMultiAdapter mAdapter;

    @Override
    public void initView(View view) {
        initItemLayout();
        // The view parameter is the content view, so this lookup and findView below read the same
        // tree. The RecyclerView must exist before chooseListType gives it a manager.
        mRecyclerView = view.findViewById(R.id.base_list);
        chooseListType(mListType, mIsVertical);
        mSwipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.base_swipe);
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));

    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        // This only resets the page counter. Any reload must come from an override, before
        // onRefresh's timer closes the spinner.
        page = 1;
    }

    /**
     * 添加Adapter
     */
    protected abstract void initItemLayout();


    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
    }

    /**
     * 加载失败
     */
    public void loadMoreFail() {
        mAdapter.loadMoreFail();
    }


    /**
     * 刷新
     */
    @Override
    public void onRefresh() {
        refresh();
        // The spinner stops and isNoLis clears after a fixed 2000 ms, whether or not a reload
        // finished. The Handler is bound to the UI thread, which is the thread this listener runs
        // on.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.setRefreshing(false);
                isNoLis=false;
            }
        }, 2000);
    }

    /**
     * 开启或关闭加载更多
     * @param loadSize
     */
    protected void openLoadMoreSize(boolean loadSize){

        mAdapter.setEnableLoadMore(loadSize);

    }

    /**
     * 数据加载完成
     */
    protected void setLoadMoreComplete() {
        mAdapter.loadMoreComplete();
    }

    /**
     * 数据全部加载完毕
     */
    protected void setLoadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    /**
     * 预加载
     */
    protected void setAutoLoadMore(int size) {
        mAdapter.setAutoLoadMoreSize(size);
    }


    /**
     * RecyclerView加载更多监听
     */
    @Override
    public void onLoadMoreRequested() {
        // Example: if isNoLis is true, load-more is switched off and the footer closes at once. If
        // it is false, loadMore runs and the footer closes 2 seconds later, regardless of the
        // result.
        if (isNoLis) {
            mAdapter.setEnableLoadMore(false);
            mAdapter.loadMoreComplete();
        } else {
            loadMore();
            mRecyclerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAdapter.loadMoreComplete();
                }
            }, 2000);
        }
    }

    /**
     * 配置Adapter
     */
    public void setAdapter() {

        // This needs mAdapter already set by initItemLayout. The preload size here is 2, and this
        // fragment becomes the load-more listener.
        mAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        setAutoLoadMore(2);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
    }

     protected void setListType(int type, boolean isVertical) {
        mListType = type;
        mIsVertical = isVertical;
    }

    protected void setSpanCount(int spanCount) {
        // Counts of zero or below are ignored, since the grid managers need at least one span.
        if (spanCount > 0)
            mSpanCount = spanCount;
    }

    /**
     * Example: setListType(3, true) before initView gives a vertical FullyLinearLayoutManager.
     * setListType(2, false) with 2 spans gives a horizontal staggered grid.
     */
    private void chooseListType(int listType, boolean isVertical) {
        switch (listType) {
            case LINEAR_LAYOUT_MANAGER:
            default:
                // getContext() is overridden in BaseFragment to return the hosting Activity.
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
                linearLayoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                break;
            case GRID_LAYOUT_MANAGER:
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), mSpanCount);
                gridLayoutManager.setOrientation(isVertical ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                break;
            case STAGGERED_GRID_LAYOUT_MANAGER:
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(mSpanCount, isVertical ? StaggeredGridLayoutManager.VERTICAL : StaggeredGridLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                break;
            // Type 3 reuses LinearLayoutManager's orientation constants for the full linear
            // manager.
            case 3:
                FullyLinearLayoutManager fullyLinearLayoutManager = new FullyLinearLayoutManager(getContext());
                fullyLinearLayoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(fullyLinearLayoutManager);
                break;
        }
    }

}
