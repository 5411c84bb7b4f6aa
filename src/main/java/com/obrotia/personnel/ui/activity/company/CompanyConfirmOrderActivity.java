/*
 * Confirms an order to hire a temporary worker, using the job intention passed in the launching
 * intent, then pays for it by wallet, Alipay or WeChat Pay. initBundle reads the intention bean.
 * initData then creates the order model, registers a local receiver for WeChat success, binds the
 * views and starts an asynchronous wallet-balance request. The stepper and time picker write the
 * count and start time into the shared model, and the place-order button fills in the remaining
 * ids and posts it. Every success path closes JobDetatilActivity, opens
 * PaymentJobCompletedActivity with an "OrderId" extra, and finishes this screen.
 */
package com.obrotia.personnel.ui.activity.company;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.allen.library.SuperTextView;
import com.apkfuns.logutils.LogUtils;
import com.bigkoo.pickerview.TimePickerView;
import com.bigkoo.pickerview.listener.CustomListener;
import com.blankj.utilcode.util.TimeUtils;
import com.telnelia.bean.WXPayResponseBean;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.http.api.OrderApi;
import com.telnelia.impl.OnPaySuccessInterface;
import com.telnelia.model.AddpartTimeJobOrderModel;
import com.telnelia.utils.AlipayManager;
import com.telnelia.utils.WXPayManager;
import com.telnelia.view.MLImageView;
import com.telnelia.view.SnappingStepper;
import com.telnelia.view.listener.SnappingStepperValueChangeListener;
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
import com.obrotia.personnel.R;
import com.obrotia.personnel.bean.JobIntentionObjBean;
import com.obrotia.personnel.ui.activity.PaymentJobCompletedActivity;
import com.obrotia.personnel.ui.model.CompanyConfirmOrderModel;
import com.obrotia.personnel.ui.present.CompanyConfirmOrderPresenter;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Registers itself as the stepper's listener in findViews, so each stepper change updates the
 * count and the price labels.
 */
public class CompanyConfirmOrderActivity extends BaseActivity<CompanyConfirmOrderPresenter, CompanyConfirmOrderModel> implements SnappingStepperValueChangeListener {
    @Override
    public void onValueChange(View view, int value) {
        // The total is hourly wage times count, and the intention deposit is 0.2 of that total.
        // With a wage of 30 and a value of 3, the total is 90 and the deposit is 18 as a double.
        numTime = value;
        addpartTimeJobOrderModel.setCount(value);
        tvOrderAllMoney.setText("￥" + jobsObjBean.getHourlyWage()*value);
        tvIntentionPrice.setText("意向金:￥" + jobsObjBean.getHourlyWage()*value*0.2);
    }

    /**
     * The request body shared by the stepper, radio group, time picker and order button. It is
     * created in initData before findViews, which already writes to it.
     */
    private AddpartTimeJobOrderModel addpartTimeJobOrderModel;
    private SuperTextView stvWorkerInfo;
    private SuperTextView stvStartTime;
    private SuperTextView stvServiceCharge;
    private TextView tvOrderAllMoney;
    private TextView tvOrderPlace;
    private TextView tvInfoTop;
    private TextView tvInfoBotttom;
    private MLImageView ivInfoHeader;
    private TextView tvIntentionPrice;
    private TimePickerView pvCustomTime;
    private SnappingStepper stepper;
    /**
     * Starts at 1 to match the single-hour prices initData shows first. Only onValueChange changes
     * it, and setPostModel reads it for the deposit amount.
     */
    private int numTime =1;
    /**
     * Must be present in the intent, because initData dereferences it right away.
     */
    private JobIntentionObjBean jobsObjBean;
    private TextView tvCompanyName;
    private TextView tvCompanyAddress;
    private RadioGroup rgChox;
    private RadioButton rbOne;

    @Override
    public void initBundle() {
        super.initBundle();
        // Reads the extra stored under the key "JobIntentionObjBean". Any other key leaves the
        // field null.
        jobsObjBean = (JobIntentionObjBean) getIntent().getSerializableExtra("JobIntentionObjBean");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_compay_order;
    }

    /**
     * Must run after addpartTimeJobOrderModel is assigned, because it sets the default payment
     * method below.
     */
    private void findViews() {
        tvCompanyName = (TextView) findViewById(R.id.tv_company_name);
        tvCompanyAddress = (TextView) findViewById(R.id.tv_company_address);
        stvWorkerInfo = (SuperTextView) findViewById(R.id.stv_worker_info);
        stvStartTime = (SuperTextView) findViewById(R.id.stv_start_time);
        stvServiceCharge = (SuperTextView) findViewById(R.id.stv_service_charge);
        tvOrderAllMoney = (TextView) findViewById(R.id.tv_order_all_money);
        tvOrderPlace = (TextView) findViewById(R.id.tv_order_place);

        tvInfoTop = (TextView) findViewById(R.id.tv_info_top);
        tvInfoBotttom = (TextView) findViewById(R.id.tv_info_botttom);
        ivInfoHeader = (MLImageView) findViewById(R.id.iv_info_header);
        rgChox = (RadioGroup) findViewById(R.id.rg_chox);
        rbOne = (RadioButton) findViewById(R.id.rb_one);
        tvIntentionPrice = (TextView) findViewById(R.id.tv_intention_price);
        stepper = (SnappingStepper) findViewById(R.id.stepper);
        stepper.setOnValueChangeListener(this);
        stepper.setContentTextColor(R.color.color_bold_text);
        stvStartTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                initCustomTimePicker();
            }
        });
        // Method 0 is the default. getOrderPay treats 0 as wallet, 1 as Alipay and 2 as WeChat
        // Pay.
        addpartTimeJobOrderModel.setPaymentMethod(0);
        rgChox.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Uses the checked button's position in the group rather than its id, so the
                // button order in the layout decides the payment method. An index outside 0..2
                // leaves the previous method in place.
                int chooseIndex = rgChox.indexOfChild(rgChox.findViewById(checkedId));
                switch (chooseIndex) {
                    case 0:
                        addpartTimeJobOrderModel.setPaymentMethod(0);
                        break;
                    case 1:
                        addpartTimeJobOrderModel.setPaymentMethod(1);
                        break;
                    case 2:
                        addpartTimeJobOrderModel.setPaymentMethod(2);
                        break;
                }

            }
        });

        tvOrderPlace.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the picker sets a start time, so a value that is not above zero means none
                // was chosen and the order is refused.
                if (addpartTimeJobOrderModel.getStartTime()>0){
                    // Reads the count straight from the stepper again, in case the listener was
                    // never fired.
                    addpartTimeJobOrderModel.setCount(stepper.getValue());
                    // Fills in the buyer, job, intention and seller ids and the deposit before the
                    // wallet check reads the deposit.
                    setPostModel();
                    if (addpartTimeJobOrderModel.getPaymentMethod() == 0) {
                        // The wallet balance must be at least the intention amount. walletMoney
                        // stays 0 until the balance request succeeds, so until then any positive
                        // amount is refused here.
                        if (walletMoney >= Double.valueOf(addpartTimeJobOrderModel.getPayIntentionAmount())) {
                            getOrderPay();
                        } else {
                            ToastUtil.error("钱包钱不够，请选择其他支付方式");
                        }
                    } else {
                        getOrderPay();
                    }
                }else {
                    ToastUtil.error("请选择开始时间");

                }


            }
        });


    }

    /**
     * The buyer id comes from the logged-in user and every other id from the intention bean. The
     * deposit is stored as a string. For example, a wage of 50 and a numTime of 2 give
     * String.valueOf(20.0), which is "20.0".
     */
    private void setPostModel() {
        addpartTimeJobOrderModel.setBuyersId(MapApplication.getInstance().getLoginInfo().getUserId());
        addpartTimeJobOrderModel.setJobId(jobsObjBean.getJobsId());
        addpartTimeJobOrderModel.setJobIntentionId(jobsObjBean.getJobIntentionId());
        addpartTimeJobOrderModel.setPayIntentionAmount(String.valueOf(jobsObjBean.getHourlyWage()*numTime*0.2));
        addpartTimeJobOrderModel.setSellerId(jobsObjBean.getSellerId());

    }

    /**
     * The model must exist before findViews, and the receiver must be registered before any WeChat
     * payment can finish.
     */
    @Override
    public void initData() {
        initBackTitleBar("企业确认订单");
        addpartTimeJobOrderModel = new AddpartTimeJobOrderModel();
        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        intentFilter = new IntentFilter();
        // Only broadcasts with exactly this action, sent through LocalBroadcastManager in this
        // process, reach the receiver.
        intentFilter.addAction("com.cjwsc.intent.action.WX_PAY_SUCCESS");
        mWXPaySuccessReceiver = new WXPaySuccessReceiver();
        localBroadcastManager.registerReceiver(mWXPaySuccessReceiver, intentFilter);
        findViews();
        // Starts the wallet balance request. Until it succeeds, walletMoney stays 0.
        deleteConliction();
        ImageLoader.with(this).asCircle(100).url(jobsObjBean.getUserAvatar()).into(ivInfoHeader);
        // The initial labels assume a count of 1, the same as numTime.
        tvOrderAllMoney.setText("￥"+jobsObjBean.getHourlyWage());
        tvIntentionPrice.setText("意向金:￥" + jobsObjBean.getHourlyWage()*(0.2));
        tvCompanyName.setText(MapApplication.getInstance().getCompanyBean().getName());
        MapApplication.getInstance().getCompanyBean();
        tvCompanyAddress.setText("工作地址： " + jobsObjBean.getJobsSite());
        // If the real name is empty, only the job type is shown, with a leading space.
        if (TextUtils.isEmpty(jobsObjBean.getRealName())) {
            tvInfoTop.setText(" " + jobsObjBean.getJobType() + " (临时工)");
        } else {
            tvInfoTop.setText(jobsObjBean.getRealName() + " " + jobsObjBean.getJobType() + " (临时工)");
        }
        tvInfoBotttom.setText("￥ " + jobsObjBean.getHourlyWage() + "/时");



    }
    /**
     * Set in getOrderPay for Alipay and WeChat orders. The Alipay callback and
     * WXPaySuccessReceiver later read the order id from it.
     */
    WXPayResponseBean wxPayResponseBean;

    /**
     * Posts the order. A nonzero response code shows the server message. For Alipay or WeChat, the
     * response data holds payment parameters. For the wallet, the data is the order id itself and
     * payment is already complete.
     */
    void getOrderPay() {

        // Results are observed on the main thread, because the callbacks show toasts and start
        // activities.
        OrderApi.getAddPartTimeJobOrder(addpartTimeJobOrderModel).observeOn(AndroidSchedulers.mainThread()).subscribe(new RxSubscriber<LzyResponse>(this, true) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                LogUtils.e("=======lzyResponse.msg========" + lzyResponse.msg);

                if (lzyResponse.code != 0) {
                    ToastUtil.error(lzyResponse.msg);
                } else {
                    if (addpartTimeJobOrderModel.getPaymentMethod() > 0) {
                        Gson gson = new Gson();
                        // The data arrives as an untyped object, so it is serialized back to JSON
                        // and parsed again into WXPayResponseBean.
                        wxPayResponseBean = Convert.fromJson(gson.toJson(lzyResponse.data), WXPayResponseBean.class);
                        switch (addpartTimeJobOrderModel.getPaymentMethod())
                        {
                            case 1:
                                AlipayManager alipayManager = new AlipayManager(CompanyConfirmOrderActivity.this);
                                // The Alipay request uses the url from the response. Success is
                                // reported through this callback, not through a broadcast.
                                alipayManager.requestAliPay(wxPayResponseBean.getUrl(), new OnPaySuccessInterface() {
                                    @Override
                                    public void onPaySuccess() {
                                        ToastUtil.success("支付宝支付成功");
                                        AppManager.getInstance().finishActivity(JobDetatilActivity.class);
                                        Bundle bundle = new Bundle();
                                        bundle.putString("OrderId", wxPayResponseBean.getOrderId());
                                        doStartActivity(PaymentJobCompletedActivity.class, bundle);
                                        finish();
                                    }

                                    @Override
                                    public void onPayFail() {
                                        ToastUtil.error("支付异常");
                                    }
                                });
                                break;
                            case 2:
                                WXPayManager wxPayManager = new WXPayManager(CompanyConfirmOrderActivity.this);
                                // The WeChat result does not come back here. Success arrives later
                                // as the local broadcast handled by WXPaySuccessReceiver.
                                wxPayManager.requestWXPay(wxPayResponseBean);
                                break;
                        }


                    } else {
                        ToastUtil.success("钱包支付成功");

                        AppManager.getInstance().finishActivity(JobDetatilActivity.class);
                        Bundle bundle = new Bundle();
                        // In the wallet case the order id is the response data converted with
                        // String.valueOf.
                        bundle.putString("OrderId",String.valueOf(lzyResponse.data));
                        doStartActivity(PaymentJobCompletedActivity.class, bundle);
                        finish();

                    }
                }
            }

            @Override
            protected void _onError(String message) {
                LogUtils.e("=======_onError========");

                // Any request failure shows a generic order-failed toast, and the model stays as
                // it was so the user can try again.
                ToastUtil.error("下单失败");

            }
        });
    }


    /**
     * Builds a new picker on each click. It allows dates from the fixed 2016 start date up to one
     * year from now and shows year through minute, without seconds.
     */
    private void initCustomTimePicker() {
        //时间选择
        Calendar selectedDate = Calendar.getInstance();
        Calendar startDate = Calendar.getInstance();
        startDate.set(2016, Calendar.DECEMBER, 23);
        Calendar endDate = Calendar.getInstance();
        endDate.add(Calendar.YEAR, 1);

        pvCustomTime = new TimePickerView.Builder(this, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                stvStartTime.setRightString(getTime(date) + "(开始)");
                // Stores the chosen time as epoch milliseconds, which the place-order check
                // compares against zero.
                addpartTimeJobOrderModel.setStartTime(TimeUtils.date2Millis(date));
            }
        })
                .setDate(selectedDate)
                .setRangDate(startDate, endDate)
                .setLayoutRes(com.telnelia.baseapp.R.layout.pickerview_custom_time, new CustomListener() {

                    @Override
                    public void customLayout(View v) {
                        final TextView tvSubmit = (TextView) v.findViewById(R.id.tv_finish);
                        ImageView ivCancel = (ImageView) v.findViewById(R.id.iv_cancel);
                        tvSubmit.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // returnData fires onTimeSelect with the wheel's current value,
                                // and then the picker is closed.
                                pvCustomTime.returnData();
                                pvCustomTime.dismiss();
                            }
                        });
                        ivCancel.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Cancel closes the picker without calling returnData, so the
                                // earlier start time stays.
                                pvCustomTime.dismiss();
                            }
                        });
                    }
                })
                .setType(new boolean[]{true, true, true, true, true, false})
                .setLabel("年", "月", "日", "时", "分", "秒")
                .isCenterLabel(false)
                .setDividerColor(0xFF24AD9D)
                .build();

        pvCustomTime.show();
    }

    /**
     * Returns a new formatter with the same month-day hour-minute pattern as getTime(Date).
     */
    private DateFormat getTime() {
        DateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format;
    }

    /**
     * For example, 5 March at 14:07 formats as "03-05 14:07". The year and seconds are dropped
     * from the label.
     */
    private String getTime(Date date) {
        SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm");
        return format.format(date);
    }

    @Override
    protected void onDestroy() {
        // The null checks cover a destroy that happens before initData registered anything.
        // Unregistering stops broadcasts from reaching a finished activity.
        if (localBroadcastManager != null && mWXPaySuccessReceiver != null) {
            localBroadcastManager.unregisterReceiver(mWXPaySuccessReceiver);
        }
        super.onDestroy();
    }

    private WXPaySuccessReceiver mWXPaySuccessReceiver;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;

    /**
     * Handles the WeChat success broadcast with the same completion steps as the Alipay and wallet
     * paths. It relies on wxPayResponseBean having been set by getOrderPay.
     */
    class WXPaySuccessReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtils.e("收到微信支付成功的回调广播");
            ToastUtil.success("微信支付成功");
            AppManager.getInstance().finishActivity(JobDetatilActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString("OrderId", wxPayResponseBean.getOrderId());
            doStartActivity(PaymentJobCompletedActivity.class, bundle);
            finish();


        }
    }
    /**
     * Fetches the wallet balance. When the code is 0, the data becomes walletMoney and is shown on
     * the first radio button. Errors are ignored, so the balance stays 0.
     */
    void deleteConliction() {


        AppCommonApi.getMouldsDetatil().compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<LzyResponse>(this, false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                LogUtils.e("=================" + lzyResponse.code);
                if (lzyResponse.code == 0) {
                    walletMoney = (Double) lzyResponse.data;
                    rbOne.setText("钱包(" + walletMoney + "元余额可用)");

                }

            }

            @Override
            protected void _onError(String message) {
            }
        });
    }
    /**
     * The wallet balance used by the order button's check. It is written only by deleteConliction
     * on success.
     */
    double walletMoney;

}
