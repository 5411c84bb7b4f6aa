package com.fenlelin.android.library.base.view.ipml;

/**
 * 统一RecyclerView得分页刷新接口结构
 */
public interface BaseViewImpl {

    //设置总页数
    void setTotalPage(int totalPage);

    //上拉刷新时结束查询并未成功或者无网络获取不到数据
    void loadMoreFail(String message);
    //没有更多数据了
    void setLoadMoreEnd();
}
