/*
 * List fragment that sets up a RecyclerView with pull-to-refresh and paged load-more inside
 * initView. The layout manager is chosen from mListType, mIsVertical and mSpanCount, so
 * setListType and setSpanCount take effect only if called before initView runs. Both refresh and
 * load-more end in initHttp, which subclasses override to issue the request. The subclass then
 * reports back through setOnePage, loadMoreFail or setLoadMoreEnd. isNoLis, set by a refresh,
 * makes the adapter's load-more request end the list instead of fetching.
 */
package com.fenlelin.android.library.base.view.fragment;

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

/**
 * 适用于RecyclerView　的Fragment 的ListFragment封装
 * 只支持单item布局
 * @param <P>
 * @param <M>
 */
public abstract class BaseListFragment<P extends BasePresenter, M extends BaseModelImpl> extends
        BaseFragment<P,M> implements SwipeRefreshLayout.OnRefreshListener,
        LoadMoreListenr,BaseQuickAdapter.RequestLoadMoreListener,BaseViewImpl {
    /**
     * Layout kind: 0 is linear, 1 is grid and 2 is staggered grid. Any other value falls back to
     * linear.
     */
    private int mListType = 0;
    private boolean mIsVertical = true;
    /**
     * Span count for the grid and staggered layouts. The linear layout ignores it.
     */
    private int mSpanCount = 1;
    /**
     * Current page number. Refresh resets it to 1, and nothing in this class advances it.
     */
    protected int page = 1;
    protected int totalPage = 0;
    /**
     * When true, onLoadMoreRequested marks the list as ended instead of calling loadMore. Both
     * refresh and onRefresh set it to true.
     */
    protected boolean isNoLis;

    protected RecyclerView mRecyclerView;
    protected SwipeRefreshLayout mSwipeRefreshLayout;
    protected BaseRecyAdapter mAdapter;

    @Override
    public int bindLayout() {
        return R.layout.common_base_rec;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        // The RecyclerView must be found before chooseListType and setAdapter use it, and the
        // swipe layout before setRefreshLayout. findView already works here because BaseFragment
        // sets mContentView before calling initView.
        mRecyclerView = (RecyclerView) findView(R.id.base_list);
        initRecType();
        mSwipeRefreshLayout = (SwipeRefreshLayout) findView(R.id.base_swipe);
        chooseListType(mListType, mIsVertical);
        setRefreshLayout();
        setAdapter();
    }

    /**
     * 子类重写该方法完成网络请求加载
     */
    protected void initHttp(){

    }

    /**
     * 设置下拉刷新控件
     */
    protected void setRefreshLayout() {
        mSwipeRefreshLayout.setOnRefreshListener(this);
        mSwipeRefreshLayout.setColorSchemeColors(Color.rgb(47, 223, 189));
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * SwipeRefreshLayout刷新监听
     */
    @Override
    public void onRefresh() {
        // refresh() repeats these two assignments and then starts the request through initHttp.
        page = 1;
        isNoLis = true;
        refresh();

    }

    /**
     * 设置总页数
     * @param totalPage
     */
    @Override
    public void setTotalPage(int totalPage){
        this.totalPage =totalPage;
    }

    /**
     * RecyclerView加载更多监听
     */
    @Override
    public void onLoadMoreRequested() {
        // If isNoLis is true, the adapter's footer is told that no more data exists. If it is
        // false, the request goes loadMore, then initHttp.
        if (!isNoLis) {
            loadMore();
        }else{
            setLoadMoreEnd();
        }
    }

    /**
     * 刷新
     */
    @Override
    public void refresh() {
        page = 1;
        isNoLis = true;
        initHttp();
    }

    /**
     * 加载更多
     */
    @Override
    public void loadMore() {
        // This uses the same initHttp as refresh. Only the page and isNoLis values, which are left
        // untouched here, tell the two calls apart.
        initHttp();
    }

    /**
     * 数据加载完成
     */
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

    /**
     * 数据加载失败
     */
    @Override
    public void loadMoreFail(String msg) {
        // It also stops the refresh spinner, so a failed first-page load does not leave the
        // spinner running.
        mAdapter.loadMoreFail();
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * 数据全部加载完毕
     */
    @Override
    public void setLoadMoreEnd() {
        mAdapter.loadMoreEnd();
    }

    /**
     * 预加载,
     * @param size 预加载的个数
     */
    protected void setAutoLoadMore(int size) {
        // setAdapter passes 3, so the adapter asks for more once the list gets within that many
        // items of its end.
        mAdapter.setAutoLoadMoreSize(size);
    }

    /**
     * 配置Adapter
     */
    public void setAdapter() {
        // setNewAdapter is called on each initView. The returned adapter is attached, given this
        // fragment as its load-more listener, shown with loading_view as its empty view, and made
        // to route item clicks to onClick(view, position).
        mAdapter=setNewAdapter();
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnLoadMoreListener(this, mRecyclerView);
        // The empty view is placed in the RecyclerView's parent, so loading_view shows while the
        // adapter has no data.
        mAdapter.setEmptyView(R.layout.loading_view, (ViewGroup) mRecyclerView.getParent());
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                onClick(view,position);
            }
        });
        setAutoLoadMore(3);
    }

    /**
     * 由子类提供Adapter
     */
    public abstract BaseRecyAdapter setNewAdapter();


    protected void setListType(int type, boolean isVertical) {
        mListType = type;
        mIsVertical = isVertical;
    }

    protected void setSpanCount(int spanCount) {
        // Counts of zero or below are ignored and the previous value is kept (1 by default). The
        // grid managers need at least one span.
        if (spanCount > 0)
            mSpanCount = spanCount;
    }

    /**
     * Example: calling setListType(1, false) and setSpanCount(3) before initView yields a
     * horizontal GridLayoutManager with 3 spans.
     */
    private void chooseListType(int listType, boolean isVertical) {
        switch (listType) {
            case 0:
            // default shares the linear branch, so an unknown type such as 5 becomes a vertical or
            // horizontal linear list.
            default:
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
                linearLayoutManager.setOrientation(isVertical ? LinearLayoutManager.VERTICAL : LinearLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(linearLayoutManager);
                break;
            case 1:
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), mSpanCount);
                gridLayoutManager.setOrientation(isVertical ? GridLayoutManager.VERTICAL : GridLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(gridLayoutManager);
                break;
            case 2:
                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(mSpanCount, isVertical ? StaggeredGridLayoutManager.VERTICAL : StaggeredGridLayoutManager.HORIZONTAL);
                mRecyclerView.setLayoutManager(staggeredGridLayoutManager);
                break;
        }
    }

}
