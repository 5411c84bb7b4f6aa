/*
 * Shows a paged list of chat records for the category passed in the "type" extra, and opens a
 * detail screen when a row is tapped. postInfo requests the current page, parses the JSON into
 * ResourceChatBean rows off the main thread, then on the main thread merges them into mList and
 * advances page. mList is the same list object the adapter renders, so it must be created before
 * setNewAdapter runs and only changed in place afterwards. setOnePage clears the list when the
 * response is for page 1, so a refresh replaces rows instead of appending to them.
 */
package com.obrotia.moju.ui.chat;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.http.api.AppCommonApi;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseListActivity;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.RecommendChatAdapter;
import com.obrotia.moju.bean.ResourceChatBean;
import com.obrotia.moju.ui.resource.SupplierDetatilActivity;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

@Route(path = "/mo/CustomChatActivity")
public class CustomChatActivity extends BaseListActivity {

    /**
     * Backing list shared with RecommendChatAdapter; rows are added or cleared in place so the
     * adapter keeps seeing the same instance.
     */
    private List<ResourceChatBean.DataBean> mList;

    String type;

    @Override
    public void initBundle() {
        super.initBundle();
        // May be null if the launching intent has no "type" extra; it is passed unchanged to
        // getResourceChat.
        type=getIntent().getStringExtra("type");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_chat_list;
    }

    @Override
    public void initData() {
        initBackTitleBar("沟通过");
        mSwipeRefreshLayout.setRefreshing(false);

    }

    @Override
    public void initView() {
        super.initView();
        postInfo();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // Chat type 3 opens the detail screen with ResourceType "0"; any other type, for
                // example 1 or 2, sends "1".
                if (mList.get(position).getChatType() == 3) {
                    intent.putExtra("ResourceType", "0");
                } else {
                    intent.putExtra("ResourceType", "1");
                }
                // The row's foreign id goes to the detail screen as DemandId.
                intent.putExtra("DemandId", mList.get(position).getForeignId());
                intent.setClass(CustomChatActivity.this, SupplierDetatilActivity.class);
                startActivity(intent);
            }
        });


    }

    /**
     * 替换适配器
     */
    @Override
    public BaseRecyAdapter setNewAdapter() {
        // The adapter holds a reference to mList, so reassigning mList after this call would leave
        // the adapter showing the old list.
        return new RecommendChatAdapter(R.layout.adapter_customer_list,mList);
    }

    /**
     * 设置列表类型
     */
    @Override
    public void initRecType() {
        mList=new ArrayList<ResourceChatBean.DataBean>();
        setListType(1, true);
        setSpanCount(1);
        setList();
    }

    @Override
    public void onClick(View view, int position) {
    }

    /**
     * 在这里初始化mList
     */
    private void setList() {
        // Replaces the list created just before in initRecType, before any adapter has been built
        // from it.
        mList=new ArrayList<ResourceChatBean.DataBean>();
    }




    //获取数据
    @Override
    protected void initHttp() {
        postInfo();
    }

    private void postInfo() {
        // The page value goes out with the request and is advanced only when a response arrives.
        AppCommonApi.getResourceChat(page,type)
                .map(new Func1<String, List<ResourceChatBean.DataBean>>() {
                    @Override
                    public List<ResourceChatBean.DataBean> call(String msg) {
                        return Convert.fromJson(msg, ResourceChatBean.class).getData();
                    }
                })
                .compose(RxSchedulers.<List<ResourceChatBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<ResourceChatBean.DataBean>>(this, false) {
                    @Override
                    protected void _onNext(List<ResourceChatBean.DataBean> mouldsListBeans) {
                        LogUtils.e("=======mouldsListBeans.size().msg========" + mouldsListBeans.size() );
                        // A page with fewer than 12 rows sets isNoLis; for example, 12 rows set it
                        // false and 5 rows set it true.
                        if (mouldsListBeans.size() < 12) {
                            isNoLis = true;
                        } else {
                            isNoLis = false;
                        }
                        setOnePage();
                        // Runs after setOnePage, so for page 1 the new rows replace the old ones
                        // rather than being appended.
                        mList.addAll(mouldsListBeans);
                        mAdapter.notifyDataSetChanged();
                        // For example, page 1 with 12 rows leaves 12 rows and moves page to 2;
                        // page 2 with 5 rows makes 17 rows and moves page to 3.
                        page = page+1;
                    }
                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                    }
                });
    }

    protected void setOnePage() {
        setLoadMoreComplete();
        {
            // Only the first page clears the list and stops the refresh spinner; later pages keep
            // the rows already loaded.
            if (page == 1) {
                mSwipeRefreshLayout.setRefreshing(false);
                mList.clear();
            }
        }
    }
}
