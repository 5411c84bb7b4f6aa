/*
 * Lists, adds, edits and deletes the user's delivery addresses, or lets another screen pick one.
 * initHttp loads pages into mList, which AddressAdapter shows as the contact over the joined
 * address, and onClick either returns a row or opens a three-button dialog. Adding and editing
 * share one path: edit records the row in editing, startActivityForResult runs the address screen,
 * and onActivityResult builds the body. post then sends the add, update or delete. The edit flow
 * depends on editing keeping its value from edit until onActivityResult.
 */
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
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.blankj.utilcode.ACache;
import com.telnelia.bean.AddressLocationBean;
import com.telnelia.bean.AddressesListBean;
import com.telnelia.dialog.listener.OnBtnClickL;
import com.telnelia.dialog.widget.NormalDialog;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.mine.api.MineApi;
import com.telnelia.mine.model.AddressAddModel;
import com.telnelia.ui.WorkingAddressActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Func1;

/**
 * The user's delivery addresses, 12 a page (AppCommonApi.getAddressesList). Opened with int extra
 * "type" = 1 it is a picker: a tap returns the row as the "AddressesListBean" extra (RESULT_OK)
 * and closes; otherwise a tap offers to delete or edit the row. The title's "+" adds one. Adding
 * and editing go through WorkingAddressActivity (an edited row is put in its ACache entry first)
 * and post its AddressLocationBean as an AddressAddModel (收货人 = its contact).
 */
@Route(path = "/mine/AddressesListActivity")
public class AddressesListActivity extends BaseListActivity {

    /**
     * The adapter is built on this instance, so every load changes it in place and then notifies
     * the adapter.
     */
    private final List<AddressesListBean.DataBean> mList = new ArrayList<>();
    /**
     * 1 puts the screen in picker mode; a missing extra gives 0, the manage mode.
     */
    private int type;
    /** The row being edited, or null while adding. */
    private AddressesListBean.DataBean editing;

    @Override
    public void initBundle() {
        super.initBundle();
        type = getIntent().getIntExtra("type", 0);
    }

    @Override
    public void initData() {
        // Both modes show the add icon on the right; only the title text changes with type.
        setHiddenLeftBackBtn(R.mipmap.ioc_add_list, type == 1 ? "选择收货地址" : "收货地址");
        titleLayout.getRightImage().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A null row means adding, not editing.
                edit(null);
            }
        });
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
        // Positions past the end of mList are ignored in both modes.
        if (type == 1 && position < mList.size()) {
            Intent data = new Intent();
            data.putExtra("AddressesListBean", mList.get(position));
            setResult(RESULT_OK, data);
            finish();
        } else if (position < mList.size()) {
            final AddressesListBean.DataBean item = mList.get(position);
            final NormalDialog dialog = new NormalDialog(this);
            // The button order Cancel, Delete, Edit matches the order of the three listeners
            // below.
            dialog.title(item.getAddresser()).content(AddressAdapter.join(item.getCity(), item.getArea(), item.getAddress()))
                    .btnNum(3).btnText("取消", "删除", "编辑").show();
            dialog.setOnBtnClickL(new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    // Deletes by the row's AddressId; the item was captured as final when the
                    // dialog opened.
                    post(MineApi.getAddressesDelete(item.getAddressId()));
                }
            }, new OnBtnClickL() {
                @Override
                public void onBtnClick() {
                    dialog.dismiss();
                    edit(item);
                }
            });
        }
    }

    private void edit(AddressesListBean.DataBean item) {
        // Recorded before leaving so onActivityResult can tell an update (non-null) from an add.
        editing = item;
        if (item != null) {
            AddressLocationBean bean = new AddressLocationBean();
            bean.setRealName(item.getAddresser());
            bean.setCity(item.getCity());
            bean.setArea(item.getArea());
            bean.setAddress(item.getAddress());
            bean.setLatitude(String.valueOf(item.getLatitude()));
            bean.setLongitude(String.valueOf(item.getLongitude()));
            // Prefills the address screen through the cache key that onActivityResult reads back;
            // an add leaves that key as it was.
            ACache.get(this).put("AddressLocationBean", bean);
        }
        // Request code 1 is the one onActivityResult acts on.
        startActivityForResult(new Intent(this, WorkingAddressActivity.class), 1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == RESULT_OK) {
            // Reads back what the address screen stored under the same key.
            AddressLocationBean bean = (AddressLocationBean) ACache.get(this).getAsObject("AddressLocationBean");
            AddressAddModel model = new AddressAddModel();
            model.setAddressId(editing == null ? null : editing.getAddressId());
            model.setAddresser(bean.getRealName());
            model.setCity(bean.getCity());
            model.setArea(bean.getArea());
            // The street and house are joined with no separator and nulls are skipped: "Road 5"
            // and "Room 2" give "Road 5Room 2".
            model.setAddress(AddressAdapter.join(bean.getAddress(), bean.getHouse()));
            model.setLatitude(bean.getLatitude());
            model.setLongitude(bean.getLongitude());
            // A recorded row picks the update endpoint; otherwise the add endpoint is used.
            post(editing == null ? MineApi.getAddressesAdd(model) : MineApi.getAddressesUpdate(model));
        }
    }

    /** Sends an add, update or delete; the list reloads when it is taken, else its message shows. */
    private void post(Observable<LzyResponse> call) {
        call.compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        if (lzyResponse.code == 0) {
                            refresh();
                        } else {
                            ToastUtil.error(lzyResponse.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        ToastUtil.error(message);
                    }
                });
    }

    @Override
    protected void initHttp() {
        AppCommonApi.getAddressesList(page)
                .map(new Func1<String, List<AddressesListBean.DataBean>>() {
                    @Override
                    public List<AddressesListBean.DataBean> call(String s) {
                        List<AddressesListBean.DataBean> data = Convert.fromJson(s, AddressesListBean.class).getData();
                        // Missing data becomes an empty list so the size check and addAll below
                        // still run; an empty page then ends paging.
                        return data == null ? new ArrayList<AddressesListBean.DataBean>() : data;
                    }
                })
                .compose(RxSchedulers.<List<AddressesListBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<AddressesListBean.DataBean>>(this, false) {
                    @Override
                    protected void _onNext(List<AddressesListBean.DataBean> list) {
                        // A short page stops further loading: 12 rows may be followed by another
                        // page, but 5 rows cannot. With exactly 24 addresses, a third request that
                        // returns 0 rows ends it.
                        isNoLis = list.size() < 12;
                        // Page 1 replaces the list and stops the pull-to-refresh spinner; later
                        // pages are appended.
                        if (page == 1) {
                            mSwipeRefreshLayout.setRefreshing(false);
                            mList.clear();
                        }
                        mList.addAll(list);
                        mAdapter.notifyDataSetChanged();
                        setLoadMoreComplete();
                        // The page number advances only after a successful load, so a failed load
                        // retries the same page.
                        page = page + 1;
                    }

                    @Override
                    protected void _onError(String message) {
                        // Stops the spinner and marks the load-more as failed, leaving page and
                        // mList as they were.
                        mSwipeRefreshLayout.setRefreshing(false);
                        ToastUtil.error(message);
                        loadMoreFail(message);
                    }
                });
    }

    private static class AddressAdapter extends BaseRecyAdapter<AddressesListBean.DataBean> {

        AddressAdapter(List<AddressesListBean.DataBean> data) {
            // Uses the platform's two-line row: text1 holds the contact and text2 the joined
            // address.
            super(android.R.layout.simple_list_item_2, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, AddressesListBean.DataBean item) {
            helper.setText(android.R.id.text1, item.getAddresser())
                    .setText(android.R.id.text2, join(item.getCity(), item.getArea(), item.getAddress()));
        }

        /**
         * Concatenates the non-null parts with no separator; join("City", null, "Street 1") gives
         * "CityStreet 1", and all nulls give an empty string.
         */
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
