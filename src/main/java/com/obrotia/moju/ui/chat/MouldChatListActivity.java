/*
 * Shows a paged list of mould chat records and opens a mould detail screen when a row is tapped,
 * sending users who are not logged in to the login route instead. postInfo first copies the
 * paging, sort and location settings into mouldsListModel, then requests the current page, parses
 * the JSON off the main thread and appends the rows on the main thread. An EventBus message with a
 * mould model id sets a filter on the model, resets page to 1 and reloads. The subscription is
 * registered in onCreate and removed in onDestroy. setOnePage reads page back from the model, so
 * page and the model index must be kept in step.
 */
package com.obrotia.moju.ui.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.bean.MouldsListBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.model.MouldsListModel;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseListActivity;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.obrotia.moju.R;
import com.obrotia.moju.adapter.MouldMarketAdapter;
import com.obrotia.moju.event.SpecMessageEvent;
import com.obrotia.moju.ui.mould.MoDetatilActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import rx.functions.Func1;

@Route(path = "/mo/MouldChatListActivity")
public class MouldChatListActivity extends BaseListActivity implements View.OnClickListener {


    /**
     * Backing list wrapped by MouldMarketAdapter; it is only filled and cleared in place after the
     * adapter is built.
     */
    private List<MouldsListBean.DataBean> mList;
    /**
     * Holds the request settings and the page index that setOnePage reads back; it is created in
     * initView, so postInfo and onMessage depend on initView having run.
     */
    private MouldsListModel mouldsListModel;

    @Override
    public int bindLayout() {
        return R.layout.activity_chat_list;
    }

    @Override
    public void initData() {
        initBackTitleBar("沟通过");
        mSwipeRefreshLayout.setRefreshing(false);
        postInfo();
    }

    @Override
    public void initView() {
        super.initView();

        mouldsListModel = new MouldsListModel();

        mAdapter.notifyDataSetChanged();
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A missing login record sends the user to the login route instead of the detail
                // screen.
                if (MapApplication.getInstance().getLoginInfo() != null) {
                    Intent intent = new Intent();
                    intent.setClass(MouldChatListActivity.this, MoDetatilActivity.class);
                    intent.putExtra("MouldId", mList.get(position).getMouldId());
                    startActivity(intent);
                } else {
                    ARouter.getInstance().build("/login/LoginActivity")
                            .navigation();
                }

            }
        });
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        // Returns the adapter built in initRecType, so this call yields null unless initRecType
        // ran first.
        return mAdapter;
    }

    @Override
    public void initRecType() {
        mList = new ArrayList<MouldsListBean.DataBean>();
        setListType(1, true);
        setSpanCount(1);
        setList();
        // The adapter is built after setList, so it wraps the final list instance rather than the
        // one created a few lines earlier.
        mAdapter = new MouldMarketAdapter(R.layout.adapter_mould_market, mList);

    }

    @Override
    public void onClick(View view, int position) {
    }

    /**
     * 在这里初始化mList
     */
    private void setList() {
        mList = new ArrayList<>();
    }

    //通过EventBus接收模型ID，-1表示不筛选
    @Subscribe
    public void onMessage(SpecMessageEvent event) {
        LogUtils.e("==event.message==" + event.message);
        // Integer.valueOf throws NumberFormatException for a non-numeric message; -1 leaves any
        // previously set model id in place.
        if (Integer.valueOf(event.message) != -1) {
            mouldsListModel.setMouldModelId(event.message);
        }
        // Resetting to page 1 makes setOnePage clear the old rows, so the reloaded results replace
        // them.
        page = 1;
        postInfo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen here so the event arrives while the screen exists; onDestroy
        // removes it to stop delivery to a destroyed activity.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onClick(View view) {

    }

    private void setMouldsListModel() {
        // 12 matches the page-size threshold in _onNext that decides isNoLis.
        mouldsListModel.setPageSize("12");
        mouldsListModel.setPageIndex(page);
        mouldsListModel.setSortType(0);
        MapApplication.getInstance().getBDLocation().getLongitude();
        // getBDLocation must return a location here, otherwise these calls throw
        // NullPointerException.
        mouldsListModel.setLongitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLongitude()));
        mouldsListModel.setLatitude(String.valueOf(MapApplication.getInstance().getBDLocation().getLatitude()));
    }


    @Override
    protected void initHttp() {
        postInfo();
    }

    private void postInfo() {
        setMouldsListModel();
        // Only page is sent with the request; the model fields set just before are not passed to
        // it.
        AppCommonApi.getMouldChat(page)
                .map(new Func1<String, List<MouldsListBean.DataBean>>() {
                    @Override
                    public List<MouldsListBean.DataBean> call(String msg) {
                        return Convert.fromJson(msg, MouldsListBean.class).getData();
                    }
                })
                .compose(RxSchedulers.<List<MouldsListBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<MouldsListBean.DataBean>>(this, false) {
                    @Override
                    protected void _onNext(List<MouldsListBean.DataBean> mouldsListBeans) {
                        LogUtils.e("=======mouldsListBeans.size().msg========" + mouldsListBeans.size());
                        // A page with fewer than 12 rows sets isNoLis; a full page of 12 sets it
                        // false.
                        if (mouldsListBeans.size() < 12) {
                            isNoLis = true;
                        } else {
                            isNoLis = false;
                        }
                        setOnePage();
                        mList.addAll(mouldsListBeans);
                        mAdapter.notifyDataSetChanged();
                        page = page + 1;
                        // Keeps the model index equal to page, so the next setOnePage reads the
                        // page the next response belongs to; for example, after page 1 both become
                        // 2.
                        mouldsListModel.setPageIndex(page);
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                    }
                });
    }

    protected void setOnePage() {
        setLoadMoreComplete();
        // page is overwritten from the model before the first-page check. setMouldsListModel
        // copies the current page into the model index before every request, so only a
        // first-page response clears the list; later pages append.
        page = mouldsListModel.getPageIndex();
        {
            if (page == 1) {
                mSwipeRefreshLayout.setRefreshing(false);
                mList.clear();
            }
        }
    }

}
