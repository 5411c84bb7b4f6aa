/*
 * Lets the user pay an order from the wallet (0), Alipay (1) or WeChat Pay (2). When prepared for
 * showing, the sheet starts a wallet balance query and registers a local broadcast receiver. The
 * radio group sets paymentMethod, and the confirm button calls getOrderPay, which sends the order
 * id and method to the server. A wallet payment completes on the server reply, Alipay on its
 * success callback and WeChat on the success broadcast. Each success opens the detail screen for
 * this order, asks AppManager to finish MinePartTimeDetatilActivity and dismisses the sheet.
 */
package com.telnelia.mine.ui.dialog;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.apkfuns.logutils.LogUtils;
import com.telnelia.bean.WXPayResponseBean;
import com.telnelia.dialog.widget.base.BottomBaseDialog;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.http.api.OrderApi;
import com.telnelia.impl.OnPaySuccessInterface;
import com.telnelia.mine.R;
import com.telnelia.mine.ui.order.MinePartTimeDetatilActivity;
import com.telnelia.utils.AlipayManager;
import com.telnelia.utils.WXPayManager;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.fenlelin.android.library.utils.AppManager;
import com.flyco.roundview.RoundTextView;
import com.google.gson.Gson;

import rx.android.schedulers.AndroidSchedulers;

public class PayDialog extends BottomBaseDialog {
    private RadioGroup rgChox;
    /**
     * Matches the branches in getOrderPay. It starts at 0, so the wallet is used if the user never
     * changes the radio selection.
     */
    private int paymentMethod;
    private RoundTextView rtvConfim;
    private String OrderId;
    private ImageView rbFlish;
    private RadioButton rbOne;
    /**
     * Set by deleteConliction and left at 0 until that query succeeds, so a wallet payment of a
     * positive total is refused until then.
     */
    double walletMoney;
    /**
     * Order amount from the constructor, used only for the wallet balance check; the server
     * request carries the order id, not this amount.
     */
    double total;
    private IntentFilter intentFilter;  //定义广播的意图过滤器
    private LocalBroadcastManager localBroadcastManager;

    public PayDialog(Context context, String OrderId, double total) {
        super(context);
        this.OrderId = OrderId;
        this.total = total;
    }

    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_pay, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        rgChox = findViewById(R.id.rg_chox);
        rtvConfim = findViewById(R.id.rtv_confim);
        rbOne = findViewById(R.id.rb_one);
        rbFlish = findViewById(R.id.iv_flish);
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        intentFilter = new IntentFilter();
        // WeChat Pay reports success through this local broadcast, not through a callback. The
        // receiver is registered before any payment can start, and released in onStop when the
        // sheet is dismissed. The action must match the sender's string exactly.
        intentFilter.addAction("com.cjwsc.intent.action.WX_PAY_SUCCESS");
        mWXPaySuccessReceiver = new WXPaySuccessReceiver();
        localBroadcastManager.registerReceiver(mWXPaySuccessReceiver, intentFilter);
        deleteConliction();
        rgChox.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // The method comes from the checked button's position among the group's children,
                // not its id, so reordering the buttons in dialog_pay changes what each one
                // selects. An index outside 0 to 2 leaves paymentMethod unchanged.
                int index = rgChox.indexOfChild(rgChox.findViewById(checkedId));
                switch (index){
                    case 0:
                        paymentMethod = 0;
                        break;
                    case 1:
                        paymentMethod = 1;
                        break;
                    case 2:
                        paymentMethod = 2;
                        break;
                }
            }
        });
        rbFlish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        rtvConfim.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The balance check runs only for the wallet and only on the client. For example,
                // a total of 50 with walletMoney 30 shows the insufficient-balance toast and sends
                // nothing, while Alipay and WeChat go straight to the server.
                if(paymentMethod==0){
                  if(walletMoney>=total){
                      getOrderPay();
                  }else {
                      ToastUtil.error("钱包余额不足以支付订单");
                  }
                }else {
                    getOrderPay();
                }
            }
        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        localBroadcastManager.unregisterReceiver(mWXPaySuccessReceiver);
    }

    /**
     * Results are observed on the main thread, so the UI and payment manager calls below run
     * there. A request error is only logged, and the sheet stays open.
     */
    void getOrderPay() {
        OrderApi.getPayPartTimeJobOrder(OrderId, paymentMethod)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RxSubscriber<LzyResponse>(mContext,false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=======lzyResponse.msg========"+lzyResponse.msg);
                        if (lzyResponse.code==0) {
                            // For Alipay or WeChat, the response data is re-serialized with Gson
                            // and parsed into WXPayResponseBean. That bean holds both the value
                            // passed to requestAliPay through getUrl and the parameters handed to
                            // WXPayManager.
                            if (paymentMethod>0) {
                                Gson gson = new Gson();
                                WXPayResponseBean wxPayResponseBean = Convert.fromJson(gson.toJson(lzyResponse.data), WXPayResponseBean.class);
                                switch (paymentMethod) {
                                    case 1:
                                        AlipayManager alipayManager = new AlipayManager(mContext);
                                        // Alipay reports its result through this callback. Only
                                        // onPaySuccess moves on; onPayFail shows a toast and keeps
                                        // the sheet open for another try.
                                        alipayManager.requestAliPay(wxPayResponseBean.getUrl(), new OnPaySuccessInterface() {
                                            @Override
                                            public void onPaySuccess() {
                                                ToastUtil.success("支付宝支付成功");
                                                Intent intent = new Intent();
                                                intent.putExtra("orderid", OrderId);
                                                intent.setClass(mContext, MinePartTimeDetatilActivity.class);
                                                mContext.startActivity(intent);
                                                AppManager.getInstance().finishActivity(MinePartTimeDetatilActivity.class);
                                                dismiss();
                                            }

                                            @Override
                                            public void onPayFail() {
                                                ToastUtil.error("支付异常");
                                            }
                                        });
                                        break;
                                    // No callback is passed here; the sheet stays open until
                                    // WXPaySuccessReceiver gets the success broadcast.
                                    case 2:
                                        WXPayManager wxPayManager = new WXPayManager(mContext);
                                        wxPayManager.requestWXPay(wxPayResponseBean);
                                        break;
                                }
                            }else {
                                // A wallet payment needs no further step on the device, so a code
                                // 0 reply leads straight to the detail screen.
                                Intent intent = new Intent();
                                intent.putExtra("orderid", OrderId);
                                intent.setClass(mContext, MinePartTimeDetatilActivity.class);
                                mContext.startActivity(intent);
                                AppManager.getInstance().finishActivity(MinePartTimeDetatilActivity.class);
                                dismiss();
                            }
                        } else {
                           // For every payment method, a non-zero code shows the server's msg.
                           ToastUtil.error(lzyResponse.msg);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                    }

                });
    }

    /**
     * 查询钱包余额并显示
     */
    void deleteConliction() {
        // io_main delivers the result on the main thread, so the radio label can be updated
        // directly. Failures are ignored, which leaves walletMoney at 0.
        AppCommonApi.getMouldsDetatil().compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(mContext,false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=================" + lzyResponse.code);
                        if (lzyResponse.code == 0) {
                            // data is cast straight to double, so the reply must carry the balance
                            // as a number.
                            walletMoney = (double) lzyResponse.data;
                            rbOne.setText("钱包(" + walletMoney + "元余额可用)");
                        }
                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }
    private WXPaySuccessReceiver mWXPaySuccessReceiver;
    /**
     * As an inner class it reads OrderId and calls dismiss on this dialog. It is registered only
     * between setUiBeforShow and onStop.
     */
    class WXPaySuccessReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("收到微信支付成功的回调广播");
            Intent intents = new Intent();
            intents.putExtra("orderid", OrderId);
            intents.setClass(mContext, MinePartTimeDetatilActivity.class);
            mContext.startActivity(intents);
            AppManager.getInstance().finishActivity(MinePartTimeDetatilActivity.class);
            dismiss();
        }
    }


}
