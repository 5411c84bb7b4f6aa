/*
 * Shows a paged list of orders filtered by the type and orderType arguments, and lets the user
 * open an order or run the next action on it. Each request sends the current page, parses the JSON
 * reply into order rows and adds them to mList, which the adapter also displays; page 1 replaces
 * the rows and later pages append to them. Tapping a row opens one of two detail screens, chosen
 * by order type. Tapping a button inside a row shows a confirm dialog, and confirming runs the
 * action that matches the order's status. After any successful server action, the list reloads
 * from page 1.
 */
package com.telnelia.mine.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.telnelia.bean.OrdersListBean;
import com.telnelia.dialog.listener.OnBtnClickL;
import com.telnelia.dialog.widget.NormalDialog;
import com.telnelia.http.api.OrderApi;
import com.telnelia.mine.R;
import com.telnelia.mine.adapter.OrderListAdapter;
import com.telnelia.mine.ui.order.MineMoOrderDetatilActivity;
import com.telnelia.mine.ui.order.MinePartTimeDetatilActivity;
import com.telnelia.utils.OrderTypeUtils;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.adapter.BaseRecyAdapter;
import com.fenlelin.android.library.base.view.fragment.BaseListFragment;
import com.fenlelin.android.library.model.LzyResponse;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * 订单列表fragement
 */
public class OrderListFragment extends BaseListFragment {



    /**
     * Holds the int given to newInstance, stored as a string; it is sent with page and orderType
     * on every list request.
     */
    private String type;
    private String orderType;
    private List<OrdersListBean.DataBean> mList;

    /**
     * Both values go into the arguments as strings (for example, 2 becomes "2"), and initParams
     * reads them back under the same keys.
     */
    public static OrderListFragment newInstance(int type,String orderType) {
        Bundle args = new Bundle();
        OrderListFragment fragment = new OrderListFragment();
        args.putString("type", String.valueOf(type));
        args.putString("orderType", orderType);
        fragment.setArguments(args);
        return fragment;
    }

    public void initParams(Bundle params) {
        super.initParams(params);
        type = params.getString("type");
        orderType = params.getString("orderType");
    }

    @Override
    public int bindLayout() {
        return R.layout.common_base_rec;
    }

    @Override
    public void initView(View view) {
        super.initView(view);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                    // The position indexes mList directly because the adapter displays that same
                    // list object.
                    intConfirm(position,mList.get(position));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, so coming back from a detail screen reloads from page 1.
        refresh();

    }


    @Override
    public BaseRecyAdapter setNewAdapter() {
        // The adapter is given the mList reference itself, so the later clear/addAll calls
        // followed by notifyDataSetChanged update the rows without building a new adapter.
        return new OrderListAdapter(R.layout.item_adapter_order_type_one, mList);
    }

    @Override
    public void onClick(View view, int position) {
        // An order type of "0" opens MineMoOrderDetatilActivity and any other value opens
        // MinePartTimeDetatilActivity; both receive the order id under "orderid".
        if (mList.get(position).getOrderType().equals("0")) {
            Intent intent = new Intent();
            intent.putExtra("orderid", mList.get(position).getOrderId());
            intent.setClass(getActivity(), MineMoOrderDetatilActivity.class);
            startActivity(intent);
        }else {
            Intent intent = new Intent();
            intent.putExtra("orderid", mList.get(position).getOrderId());
            intent.setClass(getActivity(), MinePartTimeDetatilActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void initRecType() {
        // The list must exist before setNewAdapter passes it to the adapter; otherwise the adapter
        // and the network callbacks would not share one list.
        mList = new ArrayList<>();

        setListType(1, true);
        setSpanCount(1);

    }

    @Override
    protected void initHttp() {
        super.initHttp();

            getJsonList();

    }
    /**
     * Requests one page, parses it and merges it into mList; page advances only on success, so a
     * failed load retries the same page next time.
     */
    private void getJsonList() {
        /** 订单列表*/
        OrderApi.getOrderList(page, type, orderType).map(new Func1<String, List<OrdersListBean.DataBean>>() {
            @Override
            public List<OrdersListBean.DataBean> call(String s) {
                // Parsing happens inside the chain, so _onNext receives the typed list rather than
                // the raw string.
                return Convert.fromJson(s, OrdersListBean.class).getData();
            }
        }).compose(RxSchedulers.<List<OrdersListBean.DataBean>>io_main()).subscribe(new RxSubscriber<List<OrdersListBean.DataBean>>(getActivity(), false) {
            @Override
            protected void _onNext(List<OrdersListBean.DataBean> list) {
                // A page of fewer than 12 rows is treated as the last one: 7 rows sets isNoLis
                // true, while exactly 12 leaves it false so another page may be requested.
                if (list.size() < 12) {
                    isNoLis = true;
                }else {
                    isNoLis = false;
                }
                // This must run before addAll: on page 1 it clears the old rows, so a refresh
                // replaces the list rather than adding to it.
                setOnePage();
                mList.addAll(list);
                mAdapter.notifyDataSetChanged();
                // Example: after page 1 loads, page becomes 2, so the next load-more asks for page
                // 2.
                page++;
            }

            @Override
            protected void _onError(String message) {
                loadMoreFail(message);
            }
        });
    }

    /**
     * 设置第一页的处理
     */
    protected void setOnePage() {
        setLoadMoreComplete();
        // Page 1 means a first load or a refresh, so the refresh spinner is stopped and stale rows
        // are dropped.
        if (page == 1) {
            mSwipeRefreshLayout.setRefreshing(false);
            mList.clear();
        }

    }
    /**
     * Evaluating reuses the row-tap path, so it opens the order's detail screen instead of calling
     * the server.
     */
    private void initEvaluate(int i) {
        onClick(null, i);
    }

    /**
     * 完成服务
     */
    private void initCompletionService(int i) {
        // A reply code of 0 reloads the list from page 1, so the row shows the order's new status
        // and buttons.
        OrderApi.getOrdersServiceComplete(mList.get(i).getOrderId()).compose(RxSchedulers.<LzyResponse>io_main()).subscribe(new RxSubscriber<LzyResponse>(getActivity(), false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                if (lzyResponse.code == 0) {
                    refresh();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }
    /**
     * 接受
     */
    private void initAccept(int i) {
        OrderApi.getOrdersAccept(mList.get(i).getOrderId(),true).compose(RxSchedulers.<LzyResponse>io_main()).subscribe(new RxSubscriber<LzyResponse>(getActivity(), false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                if (lzyResponse.code == 0) {
                    refresh();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }


    private void initDeliverGoods(int i) {
        OrderApi.getOrdersShipped(mList.get(i).getOrderId()).compose(RxSchedulers.<LzyResponse>io_main()).subscribe(new RxSubscriber<LzyResponse>(getActivity(), false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                if (lzyResponse.code == 0) {
                    refresh();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    private void initPayment(int i) {
        onClick(null, i);
    }

    private void initConfirmationReceipt(int i) {
        OrderApi.getOrdersDelivery(mList.get(i).getOrderId()).compose(RxSchedulers.<LzyResponse>io_main()).subscribe(new RxSubscriber<LzyResponse>(getActivity(), false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                if (lzyResponse.code == 0) {
                    refresh();
                }
            }

            @Override
            protected void _onError(String message) {

            }
        });
    }

    /**
     * Set by intConfirm just before the prompt text is built; it is read only there.
     */
    private boolean isType;
    /**
     * isType is false when the logged-in user is the order's seller and true otherwise; it is
     * passed along with the status to OrderTypeUtils to build the action word shown in the prompt.
     */
    void intConfirm(final int i, OrdersListBean.DataBean dataBean){
            if (MapApplication.getInstance().getLoginInfo().getUserId().equals(dataBean.getSellerId())){
                isType = false;
            }else {
                isType = true;
            }
        NormalDialog  normalDialog = new NormalDialog(getActivity());
        normalDialog.content("请确定是否"+OrderTypeUtils.getCompanySize(dataBean.getOrderStatus(),isType)+"吗？")//
                .style(1)
                 .titleTextSize(23)//
                .show();
        // The first listener only closes the dialog, while the second runs the status action and
        // then closes it.
        normalDialog.setOnBtnClickL(
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();

                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // The returned label is not used here; the call is made for the action it
                        // triggers.
                        getBottoName(dataBean.getOrderStatus(),i);
                        normalDialog.dismiss();

                    }
                }
        );

    }

    /**
     * Maps order status to an action and label: "4" pay, "1" ship, "3" accept, "5" complete
     * service, "6" evaluate, "8" confirm receipt. Any other status runs nothing and returns "".
     */
    public String getBottoName(String str, int i) {
        String string="";
        // A switch on a String throws NullPointerException when str is null, so the status must be
        // non-null.
        switch (str) {
            case "4":
                initPayment(i);
                string = "付款";
                break;
            case "1":
                initDeliverGoods(i);
                string = "发货";
                break;
            case "3":
                initAccept(i);
                string = "接受";
                break;
            case "5":
                initCompletionService(i);
                string = "完成服务";
                break;
            case "6":
                initEvaluate(i);
                string = "评价";
                break;
            case "8":
                initConfirmationReceipt(i);
                string = "确认收货";
                break;
            default:
                break;
        }
        return string;
    }
}
