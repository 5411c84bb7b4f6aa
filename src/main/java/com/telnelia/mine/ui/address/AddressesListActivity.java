package com.telnelia.mine.ui.address;

import android.content.Intent;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseListActivity;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.tools.ToastUtil;
import com.telnelia.bean.AddressesListBean;
import com.telnelia.http.api.AppCommonApi;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * The user's delivery addresses, 12 a page (AppCommonApi.getAddressesList). Opened with int extra
 * "type" = 1 it is a picker: a tap returns the row as the "AddressesListBean" extra (RESULT_OK)
 * and closes; otherwise it only lists them.
 */
@Route(path = "/mine/AddressesListActivity")
public class AddressesListActivity extends BaseListActivity {

    private final List<AddressesListBean.DataBean> mList = new ArrayList<>();
    private int type;

    @Override
    public void initBundle() {
        super.initBundle();
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initData() {
        initBackTitleBar(type == 1 ? "选择收货地址" : "收货地址");
        initHttp();
    }

    @Override
    public BaseRecyAdapter setNewAdapter() {
        return new AddressAdapter(mList);
    }

    @Override
    public void initRecType() {
        setListType(0, true);
    }

    @Override
    public void onClick(View view, int position) {
        if (type == 1 && position < mList.size()) {
            Intent data = new Intent();
            data.putExtra("AddressesListBean", mList.get(position));
            setResult(RESULT_OK, data);
            finish();
        }
    }

    @Override
    protected void initHttp() {
        AppCommonApi.getAddressesList(page)
                .map(new Func1<String, List<AddressesListBean.DataBean>>() {
                    @Override
                    public List<AddressesListBean.DataBean> call(String s) {
                        List<AddressesListBean.DataBean> data = Convert.fromJson(s, AddressesListBean.class).getData();
                        return data == null ? new ArrayList<AddressesListBean.DataBean>() : data;
                    }
                })
                .compose(RxSchedulers.<List<AddressesListBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<AddressesListBean.DataBean>>(this, false) {
                    @Override
                    protected void _onNext(List<AddressesListBean.DataBean> list) {
                        isNoLis = list.size() < 12;
                        if (page == 1) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mList.clear();
                        }
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        setLoadMoreComplete();
                        page = page + 1;
                    }

                    @Override
                    protected void _onError(String message) {
                        mSwipeRefreshLayout.setRefreshing(false);
                        ToastUtil.error(message);
                        loadMoreFail(message);
                    }
                });
    }

    private static class AddressAdapter extends BaseRecyAdapter<AddressesListBean.DataBean> {

        AddressAdapter(List<AddressesListBean.DataBean> data) {
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressesListBean.DataBean item) {
            helper.setText(android.R.id.text1, item.getAddresser())
                    .setText(android.R.id.text2, join(item.getCity(), item.getArea(), item.getAddress()));
        }

        private static String join(String... parts) {
            StringBuilder sb = new StringBuilder();
            for (String part : parts) {
                if (part != null) {
                    sb.append(part);
                }
            }
            return sb.toString();
        }
    }
}
