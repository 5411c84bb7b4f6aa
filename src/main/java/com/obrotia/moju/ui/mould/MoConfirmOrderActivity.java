/*
 * Runs the order-confirmation screen for one mould, which arrives as a serialized extra. The
 * screen shows the mould, a delivery address and a wallet balance, lets the user choose pickup or
 * delivery and a payment method, and submits the order. initData registers a local receiver for
 * WeChat payment success, binds the views, and applies the mould's pickup and delivery limits. It
 * then starts two async requests, one for the address list and one for the wallet balance. State
 * shared across these steps is moPayOrderInfoModel (the order request), addressesListBean,
 * isDistance and walletMoney. getOrderPay submits the order and then completes it inline for
 * wallet or Alipay, while a WeChat payment completes only when the success broadcast reaches
 * WXPaySuccessReceiver.
 */
package com.obrotia.moju.ui.mould;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.telnelia.bean.AddressesListBean;
import com.telnelia.bean.WXPayResponseBean;
import com.telnelia.dialog.listener.OnBtnClickL;
import com.telnelia.dialog.widget.NormalDialog;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.impl.OnPaySuccessInterface;
import com.telnelia.utils.AlipayManager;
import com.telnelia.utils.WXPayManager;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.Convert;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.fenlelin.android.library.utils.AppManager;
import com.google.gson.Gson;
import com.hss01248.image.ImageLoader;
import com.obrotia.moju.R;
import com.obrotia.moju.api.MoApi;
import com.obrotia.moju.bean.MouldsDetatilBean;
import com.obrotia.moju.model.MoPayOrderInfoModel;
import com.obrotia.moju.ui.PaymentCompletedActivity;

import java.util.List;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func1;

/**
 * Describe: 确认订单
 **/
public class MoConfirmOrderActivity extends BaseActivity {

    private ImageView ivCustomer;
    private TextView tvCustomerTitle;
    private TextView tvCustomerCompany;
    private TextView tvCustomerAddress;
    private TextView tvCompanyAddress;
    private TextView tvCompanyName;
    /**
     * Row whose right-hand text shows the freight charge; getDistance and setDistanceAllPrice
     * write to it.
     */
    private SuperTextView strDistributionType;
    private LinearLayout rgDestance;
    /**
     * Shows the mould's delivery range in km, set only when the address lies outside that range.
     */
    private TextView atvDescribe;
    /**
     * Distance/freight area, shown for delivery with a known address and hidden for pickup or when
     * there is no address.
     */
    private LinearLayout llDistance;
    /**
     * Payment-method group: the position of the checked child becomes the payment method, where 0
     * is wallet, 1 is Alipay and 2 is WeChat, matching the branches in getOrderPay.
     */
    private RadioGroup rgChox;
    /**
     * Pickup option, which maps to distribution mode 0; it and rbTwo are kept mutually exclusive
     * by hand in their click listeners.
     */
    private RadioButton rbOne;
    /**
     * Delivery option, which maps to distribution mode 1.
     */
    private RadioButton rbTwo;
    /**
     * Its label is rewritten with the balance once deleteConliction's request succeeds.
     */
    private RadioButton rbWalletPay;
    private TextView tvOrderAllMoney;
    private TextView tvOrderPlace;
    /**
     * Tapping this row or tvNoAddress opens the address picker with request code 666.
     */
    private LinearLayout llAddress;
    private TextView tvNoAddress;


    /*------------------Data----------------*/
    private MouldsDetatilBean mouldsDetatilBean;

    /**
     * Order request built up across the screen: the mode, payment method, address id and amount
     * are written as the user acts, and the buyer, seller and mould ids are written on each
     * place-order tap.
     */
    private MoPayOrderInfoModel moPayOrderInfoModel;


    @Override
    public int bindLayout() {
        return R.layout.activity_mo_order;
    }

    @Override
    public void initBundle() {
        super.initBundle();
        // setInfo reads this bean without a null check, so opening the screen without the extra
        // fails with a NullPointerException.
        mouldsDetatilBean = (MouldsDetatilBean) getIntent().getSerializableExtra("MouldsDetatilBean");
    }

    @Override
    public void initData() {
        initBackTitleBar("确认订单");

        // Must exist before findViews and setInfo run, because both write the default mode and
        // payment method into it.
        moPayOrderInfoModel = new MoPayOrderInfoModel();
        //微信广播
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // The receiver stays registered for the activity's lifetime and is unregistered in
        // onDestroy.
        intentFilter = new IntentFilter();
        intentFilter.addAction("com.cjwsc.intent.action.WX_PAY_SUCCESS");
        mWXPaySuccessReceiver = new WXPaySuccessReceiver();
        localBroadcastManager.registerReceiver(mWXPaySuccessReceiver, intentFilter);

        // Order matters: findViews sets defaults (delivery, wallet) that setInfo then narrows by
        // what the mould allows; the two network calls afterwards finish asynchronously and in
        // either order.
        findViews();
        setInfo();
        setHttpList();
        deleteConliction();
    }

    @SuppressLint("SetTextI18n")
    private void setInfo() {
        // The image is loaded only when a path exists; otherwise the view keeps whatever the
        // layout gives it.
        if (!TextUtils.isEmpty(mouldsDetatilBean.getImgPath()))
            ImageLoader.with(this)
                    .url(mouldsDetatilBean.getImgPath())
                    .into(ivCustomer);
        tvCustomerTitle.setText("型号 " +
                mouldsDetatilBean.getMouldSystemType() + "   " +
                mouldsDetatilBean.getMouldSystemModel() + "  A" + mouldsDetatilBean.getAThick() +
                "  B" + mouldsDetatilBean.getBThick()
                + "  " + mouldsDetatilBean.getCThick()
        );
        tvCustomerCompany.setText("系统：" + mouldsDetatilBean.getMouldSystemCategory());
        tvCustomerAddress.setText("￥ " + mouldsDetatilBean.getPrice());

        // Pickup not allowed: hide that option and force delivery (mode 1).
        if (!mouldsDetatilBean.isCanSince()) {
            rbOne.setVisibility(View.GONE);
            moPayOrderInfoModel.setDistributionMode(1);
            rbOne.setChecked(false);
            rbTwo.setChecked(true);
        }
        // Delivery not allowed: force pickup (mode 0) and set isDistance true, since no range
        // check applies to pickup. If both options are allowed, the else branch makes delivery the
        // default. If neither is allowed, both buttons are hidden and mode 0 remains.
        if (!mouldsDetatilBean.isCanDelivery()) {
            rbTwo.setVisibility(View.GONE);
            moPayOrderInfoModel.setDistributionMode(0);
            rbOne.setChecked(true);
            rbTwo.setChecked(false);

            isDistance = true;
            llDistance.setVisibility(View.GONE);
        } else {
            rbOne.setChecked(false);
            rbTwo.setChecked(true);
        }

    }

    private void findViews() {
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvCompanyAddress = (TextView) findViewById(R.id.tv_company_address);

        ivCustomer = (ImageView) findViewById(R.id.iv_customer);
        tvCustomerTitle = (TextView) findViewById(R.id.tv_customer_title);
        tvCustomerCompany = (TextView) findViewById(R.id.tv_customer_company);
        tvCustomerAddress = (TextView) findViewById(R.id.tv_customer_address);

        strDistributionType = (SuperTextView) findViewById(R.id.str_distribution_type);
        rgDestance = (LinearLayout) findViewById(R.id.rg_destance);
        atvDescribe = (TextView) findViewById(R.id.atv_describe);
        llDistance = (LinearLayout) findViewById(R.id.ll_distance);
        rgChox = (RadioGroup) findViewById(R.id.rg_chox);

        rbWalletPay = (RadioButton) findViewById(R.id.rb_wallet_pay);
        tvOrderAllMoney = (TextView) findViewById(R.id.tv_order_all_money);
        tvOrderPlace = (TextView) findViewById(R.id.tv_order_place);

        llAddress = (LinearLayout) findView(R.id.ll_address);
        tvNoAddress = (TextView) findViewById(R.id.tv_no_address);
        rbOne = (RadioButton) findViewById(R.id.rb_one);
        rbTwo = (RadioButton) findViewById(R.id.rb_two);

        rgChox.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // indexOfChild returns -1 for a view that is not a direct child, in which case no
                // case matches and the previous payment method stays.
                switch (rgChox.indexOfChild(rgChox.findViewById(checkedId))) {
                    case 0:
                        moPayOrderInfoModel.setPaymentMethod(0);
                        break;
                    case 1:
                        moPayOrderInfoModel.setPaymentMethod(1);
                        break;
                    case 2:
                        moPayOrderInfoModel.setPaymentMethod(2);
                        break;
                }
            }
        });
        // Defaults written before setInfo, which may replace the distribution mode.
        moPayOrderInfoModel.setDistributionMode(1);
        moPayOrderInfoModel.setPaymentMethod(0);
        rbOne.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing pickup marks the order as deliverable (isDistance true), so the
                // place-order tap skips the range warning; the total is the price alone.
                if (rbOne.isChecked()) {
                    rbTwo.setChecked(false);
                    moPayOrderInfoModel.setDistributionMode(0);
                    llDistance.setVisibility(View.GONE);
                    isDistance = true;

                    setAllPrice();
                }
            }
        });
        rbTwo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Choosing delivery re-checks the distance to the current address.
                // setDistanceAllPrice runs afterwards regardless of the result, so the total
                // always includes freight here. For example, out of range: getDistance first sets
                // price-only, then this call overwrites it with price plus freight.
                if (rbTwo.isChecked()) {
                    rbOne.setChecked(false);
                    //获取及更新当前配送距离
                    isDistance = getDistance();
                    moPayOrderInfoModel.setDistributionMode(1);
                    llDistance.setVisibility(View.VISIBLE);

                    setDistanceAllPrice();
                }
            }
        });

        llAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/AddressesListActivity").withInt("type", 1).navigation(MoConfirmOrderActivity.this, 666);
            }
        });

        tvNoAddress.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/AddressesListActivity").withInt("type", 1).navigation(MoConfirmOrderActivity.this, 666);
            }
        });
        tvOrderPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ids are rewritten on every tap, so the request always carries the current
                // user and mould.
                moPayOrderInfoModel.setBuyersId(MapApplication.getInstance().getLoginInfo().getUserId());
                moPayOrderInfoModel.setSellerId(mouldsDetatilBean.getSellerId());
                moPayOrderInfoModel.setMouldId(mouldsDetatilBean.getMouldId());

                // Buyers may not buy their own listing. Otherwise an in-range order (or pickup) is
                // paid directly, with the wallet balance checked against the amount first, and an
                // out-of-range delivery goes to the warning dialog.
                if (MapApplication.getInstance().getLoginInfo().getUserId().equals(mouldsDetatilBean.getSellerId())) {
                    ToastUtil.error("请不要买自己发布的东西");
                } else if (isDistance) {
                    if (moPayOrderInfoModel.getPaymentMethod() == 0) {
                        //还得判断钱包金额
                        if (walletMoney >= moPayOrderInfoModel.getPayAmount()) {
                            getOrderPay();
                        } else {
                            ToastUtil.error("钱包钱不够，请选择其他支付方式");
                        }
                    } else {
                        getOrderPay();
                    }
                } else {
                    intConfirm();
                }
            }
        });
    }

    /**
     * Warning dialog for delivery beyond the mould's range. The left button only closes it; the
     * right button proceeds and charges price plus freight.
     */
    void intConfirm() {
        NormalDialog normalDialog = new NormalDialog(this);
        normalDialog.title("警告")
                .content("已超出送货上门距离，商家可能不配送，请与商家协商，仍需支付配送费￥" + mouldsDetatilBean.getFreight() + "元。")
                .style(1)
                .titleTextSize(23)// 标题字体大小
                .show();
        normalDialog.setOnBtnClickL(
                new OnBtnClickL() {//left btn click listener
                    @Override
                    public void onBtnClick() {
                        normalDialog.dismiss();
                    }
                },
                new OnBtnClickL() {
                    @Override
                    public void onBtnClick() {
                        // For example, a price of 100 and freight of 20 give 120.0, shown as
                        // "￥120.0" and stored as the pay amount before the wallet check.
                        double alllPrice = Double.valueOf(mouldsDetatilBean.getPrice()) + Double.valueOf(mouldsDetatilBean.getFreight());

                        tvOrderAllMoney.setText("￥" + alllPrice);
                        moPayOrderInfoModel.setPayAmount(alllPrice);
                        if (moPayOrderInfoModel.getPaymentMethod() == 0 && walletMoney < alllPrice) {
                            ToastUtil.error("钱包钱不够，请选择其他支付方式");
                        } else {
                            getOrderPay();
                        }
                        normalDialog.dismiss();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 666 is the request code used for the address picker. When data is null (for example the
        // picker was left without choosing), the previous address is kept.
        switch (requestCode) {
            case 666:
                Log.e("activityResult", String.valueOf(resultCode));
                if (data != null) {
                    addressesListBean = (AddressesListBean.DataBean) data.getSerializableExtra("AddressesListBean");

                    tvCompanyName.setText("收货人： " + addressesListBean.getAddresser());
                    tvCompanyAddress.setText("工作地址： " + addressesListBean.getCity()
                            + addressesListBean.getArea() + addressesListBean.getAddress());

                    tvNoAddress.setVisibility(View.GONE);
                    tvCompanyName.setVisibility(View.VISIBLE);
                    tvCompanyAddress.setVisibility(View.VISIBLE);

                    // The address id is what getOrderPay requires before it will submit.
                    moPayOrderInfoModel.setAddressId(addressesListBean.getAddressId());
                    llDistance.setVisibility(View.VISIBLE);
                    // For delivery, getDistance sets the total itself; for pickup the total is the
                    // price alone.
                    if (rbTwo.isChecked())
                        isDistance = getDistance();
                    else setAllPrice();
                }
                break;

        }
    }

    //下单支付商品
    void getOrderPay() {
        // Without an address id nothing is sent and the user is told to set an address.
        if (!TextUtils.isEmpty(moPayOrderInfoModel.getAddressId())) {
            MoApi.getOrderPay(moPayOrderInfoModel)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                        @Override
                        protected void _onNext(LzyResponse lzyResponse) {
                            LogUtils.e("=======lzyResponse.msg========" + lzyResponse.msg);

                            // A non-zero code is a failure, and the server's message is shown as
                            // is.
                            if (lzyResponse.code != 0) {//失败
                                ToastUtil.error(lzyResponse.msg);
                            } else {//成功
                                // For Alipay or WeChat, the response data is re-serialized through
                                // Gson and parsed as a WXPayResponseBean. It is kept in a field
                                // because the WeChat receiver reads its order id later.
                                if (moPayOrderInfoModel.getPaymentMethod() > 0) {//微信或支付宝
                                    Gson gson = new Gson();
                                    wxPayResponseBean = Convert.fromJson(gson.toJson(lzyResponse.data), WXPayResponseBean.class);

                                    switch (moPayOrderInfoModel.getPaymentMethod()){
                                        // On Alipay success the mould detail screen and this
                                        // screen close, and the completion screen opens with the
                                        // order id.
                                        case 1://支付宝支付

                                            AlipayManager alipayManager = new AlipayManager(MoConfirmOrderActivity.this);
                                            alipayManager.requestAliPay(wxPayResponseBean.getUrl(),new OnPaySuccessInterface() {
                                                @Override
                                                public void onPaySuccess() {
                                                    ToastUtil.success("支付宝支付成功");

                                                    AppManager.getInstance().finishActivity(MoDetatilActivity.class);

                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("OrderId",wxPayResponseBean.getOrderId());
                                                    doStartActivity(PaymentCompletedActivity.class,bundle);

                                                    finish();
                                                }

                                                @Override
                                                public void onPayFail() {
                                                    ToastUtil.error("支付异常");
                                                }
                                            });

                                            break;

                                        // WeChat payment only starts here; completion is handled
                                        // in WXPaySuccessReceiver when the success broadcast
                                        // arrives.
                                        case 2://微信支付

                                            WXPayManager wxPayManager = new WXPayManager(MoConfirmOrderActivity.this);
                                            wxPayManager.requestWXPay(wxPayResponseBean);

                                            break;
                                    }

                                } else {//钱包
                                    ToastUtil.success("钱包支付成功");
                                    AppManager.getInstance().finishActivity(MoDetatilActivity.class);


                                    Bundle bundle = new Bundle();
                                    bundle.putString("OrderId",String.valueOf(lzyResponse.data));
                                    doStartActivity(PaymentCompletedActivity.class,bundle);

                                    finish();

                                }
                            }

                        }

                        @Override
                        protected void _onError(String message) {
                            // Failures are only logged; the user gets no message.
                            LogUtils.e("=======_onError========");
                        }
                    });

        } else {
            ToastUtil.error("请设置收货地址");
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initData so the receiver does not outlive the activity.
        localBroadcastManager.unregisterReceiver(mWXPaySuccessReceiver);
    }


    /*---------------HttpList------------------*/

    private void setHttpList() {
        // Loads the user's addresses (type 1), parses the data list off the main thread, and
        // preselects the first address.
        AppCommonApi.getAddressesList(1)
                .map(new Func1<String, List<AddressesListBean.DataBean>>() {
                    @Override
                    public List<AddressesListBean.DataBean> call(String s) {
                        return Convert.fromJson(s, AddressesListBean.class).getData();
                    }
                })
                .compose(RxSchedulers.<List<AddressesListBean.DataBean>>io_main())
                .subscribe(new RxSubscriber<List<AddressesListBean.DataBean>>(this, false) {
                    @Override
                    protected void _onNext(List<AddressesListBean.DataBean> dataBeans) {
                        // The first entry becomes the default address and its id goes into the
                        // order request.
                        if (dataBeans.size() > 0) {
                            llDistance.setVisibility(View.VISIBLE);
                            addressesListBean = dataBeans.get(0);

                            moPayOrderInfoModel.setAddressId(dataBeans.get(0).getAddressId());

                            tvCompanyName.setText("收货人： " + dataBeans.get(0).getAddresser());
                            tvCompanyAddress.setText("工作地址： " + dataBeans.get(0).getCity()
                                    + dataBeans.get(0).getArea()
                                    + dataBeans.get(0).getAddress());

                            // For a mould that allows delivery, the distance decides isDistance
                            // and the total; otherwise the total is the price alone.
                            if (mouldsDetatilBean.isCanDelivery())
                                //获取及更新当前配送距离
                                isDistance = getDistance();
                            else setAllPrice();

                        } else {
                            // No saved address: hide the address fields and show the prompt, which
                            // opens the picker.
                            llDistance.setVisibility(View.GONE);

                            tvNoAddress.setVisibility(View.VISIBLE);
                            tvCompanyName.setVisibility(View.GONE);
                            tvCompanyAddress.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        LogUtils.e("=======_onError========");
                    }
                });

    }

    /**
     * Null until the address list loads or the picker returns. While it is null, getDistance
     * computes nothing.
     */
    private AddressesListBean.DataBean addressesListBean;//用户选中的收货地址

    /**
     * True when pickup is chosen or the delivery address lies inside the mould's range; when
     * false, placing the order goes through the warning dialog.
     */
    private boolean isDistance;//配送距离是否满足条件

    /**
     * Great-circle distance in km by the spherical law of cosines with an earth radius of 6371.
     * Math.min clamps rounding above 1, which would otherwise make acos return NaN. For example,
     * two points on the equator 1° of longitude apart give acos(cos 0.01745) = 0.01745 rad × 6371
     * ≈ 111.2 km. A distance strictly below the range adds freight and returns true. A distance at
     * or beyond the range shows the range and freight, toasts the truncated km, sets a price-only
     * total and returns false.
     */
    public boolean getDistance() {
        boolean isDistance = false;
        if (addressesListBean != null) {
            double radLatMould = Math.PI / 180.0 * mouldsDetatilBean.getLatitude();
            double radLatA = Math.PI / 180.0 * addressesListBean.getLatitude();

            double radLonMould = Math.PI / 180.0 * mouldsDetatilBean.getLongitude();
            double radLonA = Math.PI / 180.0 * addressesListBean.getLongitude();
            //地球半径
            double R = 6371;
            //两点间距离 km，如果想要米的话，结果*1000就可以了
            double distance = Math.acos(Math.min(1.0,
                    Math.sin(radLatMould) * Math.sin(radLatA) +
                            Math.cos(radLatMould) * Math.cos(radLatA) * Math.cos(radLonA - radLonMould))) * R;
            //符合
            if (distance < mouldsDetatilBean.getDeliveryRange()) {
                setDistanceAllPrice();
                isDistance = true;
            } else {
                atvDescribe.setText(mouldsDetatilBean.getDeliveryRange() + "km");
                strDistributionType.setRightString("配送费￥" + mouldsDetatilBean.getFreight());
                ToastUtil.common("您的收货地址距离商家" + (int) distance + "km");

                setAllPrice();
            }
        }
        return isDistance;
    }

    /**
     * Total for delivery: for example, a price of 100 and freight of 20 give 120.0, which is both
     * displayed and stored as the pay amount.
     */
    void setDistanceAllPrice() {
        strDistributionType.setRightString("配送费￥" + mouldsDetatilBean.getFreight());

        double alllPrice = Double.valueOf(mouldsDetatilBean.getPrice()) + Double.valueOf(mouldsDetatilBean.getFreight());

        tvOrderAllMoney.setText("￥" + alllPrice);
        moPayOrderInfoModel.setPayAmount(alllPrice);
    }

    /**
     * Total without freight, used for pickup and for out-of-range delivery.
     */
    void setAllPrice() {
        moPayOrderInfoModel.setPayAmount(Double.valueOf(mouldsDetatilBean.getPrice()));
        tvOrderAllMoney.setText("￥" + mouldsDetatilBean.getPrice());
    }


    /**
     * Stays 0.0 until the balance request succeeds, so wallet checks made before then compare the
     * amount against zero.
     */
    private double walletMoney;//钱包余额

    /**
     * Fetches the wallet balance; on code 0 the data must be a Double, and the cast fails
     * otherwise.
     */
    void deleteConliction() {
        AppCommonApi.getMouldsDetatil()
                .compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        LogUtils.e("=================" + lzyResponse.code);

                        if (lzyResponse.code == 0) {

                            walletMoney = (Double) lzyResponse.data;
                            rbWalletPay.setText("钱包(" + walletMoney + "元余额可用)");

                        }

                    }

                    @Override
                    protected void _onError(String message) {

                    }
                });
    }

    /*-----------------WXPay------------------*/

    private LocalBroadcastManager localBroadcastManager;
    /**
     * Matches only the WeChat-pay-success action added in initData.
     */
    private IntentFilter intentFilter;

    private WXPaySuccessReceiver mWXPaySuccessReceiver;

    //微信支付的信息
    WXPayResponseBean wxPayResponseBean;

    /**
     * On the success broadcast, closes the mould detail screen, opens the completion screen with
     * the stored order id, and finishes this screen, mirroring the Alipay success path.
     */
    class WXPaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("收到微信支付成功的回调广播");

            ToastUtil.success("微信支付成功");

            AppManager.getInstance().finishActivity(MoDetatilActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("OrderId",wxPayResponseBean.getOrderId());
            doStartActivity(PaymentCompletedActivity.class,bundle);

            finish();
        }
    }

}
