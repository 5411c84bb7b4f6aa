/*
 * Loads one order by the id passed in the launching intent and shows its state: a price line, a
 * three-step progress indicator with a status message, a detail fragment and a bottom bar of
 * action buttons. The order status and whether the logged-in user is the seller decide all four.
 * The request is sent from initData, and the response is applied in the order setInfo,
 * setFrameLayout (which builds the steps through showSetpView0 and setSetpView), then
 * setBottomInfo. Each button action asks for confirmation in the shared settingDialog and calls an
 * OrderApi endpoint. On a zero response code the action starts this activity again with the same
 * orderid and finishes the current one, so the screen reloads from the server.
 */
package com.telnelia.mine.ui.order;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.apkfuns.logutils.LogUtils;
import com.baoyachi.stepview.HorizontalStepView;
import com.baoyachi.stepview.bean.StepBean;
import com.blankj.utilcode.util.TimeUtils;
import com.telnelia.bean.OrderDetatilBean;
import com.telnelia.http.api.OrderApi;
import com.telnelia.mine.R;
import com.telnelia.mine.ui.fragment.MoDetailTransactionFragment;
import com.telnelia.mine.ui.fragment.MoDetatilServiceFragment;
import com.telnelia.ui.ConfirmDialog;
import com.telnelia.view.map.MapApplication;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.flyco.roundview.RoundTextView;

import java.util.ArrayList;
import java.util.List;

import rx.functions.Func1;

/**
 * ARouter registers this screen under this path, so other modules can open it by path; they must
 * supply the string extra "orderid" that initBundle reads.
 */
@Route(path = "/mine/MineMoOrderDetatilActivity")
public class MineMoOrderDetatilActivity extends BaseActivity {
    /**
     * Request code passed to requestPermissions in callPhone, so a permission result for the phone
     * call can be told apart from other requests.
     */
    private static final int MY_PERMISSIONS_REQUEST_CALL_PHONE = 101;

    private boolean isType;
    /**
     * findViews binds both fields to the same step_view0 view; setSetpView configures it through
     * setpview.
     */
    private HorizontalStepView setpview, stepView0;
    private LinearLayout llBottom;
    private TextView tvPrice, tvMoneyDescribe;
    private FrameLayout flDetatilComtent;
    /**
     * Both fields are assigned only in setFrameLayout, which begins a fresh transaction on every
     * call and commits it before returning.
     */
    private FragmentManager fragmentManager;
    private FragmentTransaction fragmentTransaction;
    private RoundTextView rtvOne, rtvTwo, rtvBig;
    /**
     * Steps shown left to right in the indicator. showSetpView0 appends three entries and never
     * clears the list, so it holds exactly three only because showSetpView0 runs once per response
     * and getInfoJson is called only from initData.
     */
    private List<StepBean> stepsBeanList = new ArrayList<>();
    /**
     * The three step fields are reassigned by each status case in showSetpView0. If no case
     * matches they keep their earlier values, which are null on the first pass.
     */
    StepBean stepBean0;
    StepBean stepBean1;
    StepBean stepBean2;
    /**
     * Starts as an empty bean in initData and is replaced by the server copy in _onNext; every
     * later method reads the order from here.
     */
    private OrderDetatilBean orderDetatilBean;
    /**
     * Sent to the detail request and put back into the intent whenever an action relaunches this
     * screen.
     */
    private String orderid;

    @Override
    public void initBundle() {
        super.initBundle();
        // getStringExtra returns null when the extra is absent, and that null is what getInfoJson
        // then requests.
        orderid = getIntent().getStringExtra("orderid");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_mine_mo_order_detatil;
    }

    @Override
    public void initView() {
        super.initView();
        // Looks up the views that the response handlers write to; they must be bound before the
        // detail response arrives.
        findViews();
    }

    private void findViews() {
        setpview = (HorizontalStepView) findViewById(R.id.step_view0);
        stepView0 = (HorizontalStepView) findViewById(R.id.step_view0);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvMoneyDescribe = (TextView) findViewById(R.id.tv_money_describe);
        rtvOne = (RoundTextView) findViewById(R.id.rtv_one);
        rtvTwo = (RoundTextView) findViewById(R.id.rtv_two);
        rtvBig = (RoundTextView) findViewById(R.id.rtv_big);
        llBottom = (LinearLayout) findViewById(R.id.ll_bottom);
    }

    @Override
    public void initData() {
        initBackTitleBar("我的订单");
        // Gives the field a non-null placeholder until the response replaces it. No listeners are
        // set before then, so no action can read the placeholder.
        orderDetatilBean = new OrderDetatilBean();
        getInfoJson();
    }

    void getInfoJson() {
        // Unwraps the response envelope so the subscriber receives only the data part. A null data
        // field would reach _onNext as null.
        OrderApi.getMouldOrderDetatil(orderid).map(new Func1<LzyResponse<OrderDetatilBean>, OrderDetatilBean>() {
            @Override
            public OrderDetatilBean call(LzyResponse<OrderDetatilBean> mouldsDetatilBean) {
                return mouldsDetatilBean.data;
            }
        }).compose(RxSchedulers.<OrderDetatilBean>io_main()).subscribe(new RxSubscriber<OrderDetatilBean>(this, false) {
            @Override
            protected void _onNext(OrderDetatilBean jobsObj) {
                LogUtils.e("========" + jobsObj.toString());
                // Order matters: setInfo writes the price, setFrameLayout may rewrite it and sets
                // the message and steps, and setBottomInfo then decides which buttons stay
                // visible, possibly hiding the bar that showSetpView0 already hid.
                orderDetatilBean = jobsObj;
                setInfo();
                setFrameLayout();
                setBottomInfo();
            }

            @Override
            protected void _onError(String message) {
                // Failure is only logged. No steps, fragment or buttons are set up, and nothing
                // retries the request.
                LogUtils.e("===MouldsDetatilBean=message==" + message);
            }
        });
    }

    /**
     * 设置界面显示参数
     */
    void setInfo() {
        // For example, a total of 99.5 is shown as "99.5元". Statuses 12 to 16 write the same text
        // again in showSetpView0.
        tvPrice.setText(orderDetatilBean.getTotal() + "元");
    }

    void setFrameLayout() {
        fragmentManager = getSupportFragmentManager();
        fragmentTransaction = fragmentManager.beginTransaction();
        // Statuses 0 to 11 are the trade flow and get the transaction fragment; 12 and above are
        // the refund and appeal flow and get the service fragment. For example, status 12 takes
        // the else branch. Both branches build the same step indicator.
        if (orderDetatilBean.getOrderStatus() < 12) {
            showSetpView0();
            fragmentTransaction.add(R.id.fl_detatil_content, MoDetailTransactionFragment.newInstance(orderDetatilBean));
        } else {
            showSetpView0();
            fragmentTransaction.add(R.id.fl_detatil_content, MoDetatilServiceFragment.newInstance(orderDetatilBean));
        }

        // commitAllowingStateLoss commits even if the activity has already saved its state, so a
        // response that arrives after onSaveInstanceState does not throw IllegalStateException.
        fragmentTransaction.commitAllowingStateLoss();
    }

    /**
     * 交易模式
     */
    private void showSetpView0() {
        // Each case sets the three step labels and states and writes a message worded for the
        // seller or for the buyer. Cases 0 to 11 describe shipping and receipt; 12 to 16 describe
        // the refund and appeal.
        switch (orderDetatilBean.getOrderStatus()) {
            case 0://0代付款（定金）
            case 1://待发货
                // The second StepBean argument is the step state in the step-view library: 1 is
                // drawn with the complete icon and -1 with the default icon set in setSetpView.
                // Here none of the three steps is reached yet.
                stepBean0 = new StepBean("待发货", -1);
                stepBean1 = new StepBean("待收货", -1);
                stepBean2 = new StepBean("待完成", -1);
                // The user counts as the seller only when the logged-in user id equals the order's
                // seller id; anyone else gets the buyer text. getUserId() must not be null, or
                // equals throws.
                if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
                    tvMoneyDescribe.setText("对方已付款，尽快安排发货吧");
                } else {
                    tvMoneyDescribe.setText("已付款，等待对方发出");
                }
                break;
            case 3://等待退款（部分退款）
            case 4://待完成
            case 5://待完成
            case 6://待完成
                stepBean0 = new StepBean("已发货", 1);
                stepBean1 = new StepBean("已收货", 1);
                stepBean2 = new StepBean("待完成", -1);
                if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
                    // The date in this message is the order's createTime, formatted by
                    // TimeUtils.millis2StringYYMMDDHH.
                    tvMoneyDescribe.setText("已发货，等待对方收货，对方确认收货后货款将自动拨至您的账户里，" + TimeUtils.millis2StringYYMMDDHH(orderDetatilBean.getCreateTime()) + "自动结算");
                } else {
                    tvMoneyDescribe.setText("对方已发货，等待您确认收货，确认收货后货款将自动拨至对方账户里，" + TimeUtils.millis2StringYYMMDDHH(orderDetatilBean.getCreateTime()) + "自动结算");
                }
                break;
            case 2://待收货
                stepBean0 = new StepBean("已发货", 1);
                stepBean1 = new StepBean("待收货", -1);
                stepBean2 = new StepBean("待完成", -1);
                if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
                    tvMoneyDescribe.setText("已发货，等待对方收货，对方确认收货后货款将自动划拨至您的账户里，" + TimeUtils.millis2StringYYMMDDHH(orderDetatilBean.getCreateTime()) + "自动结算。");
                } else {
                    tvMoneyDescribe.setText("对方已发货，等待您确认收货，确认收货后货款将自动拨至对方账户里，" + TimeUtils.millis2StringYYMMDDHH(orderDetatilBean.getCreateTime()) + "自动结算");
                }
                break;
            case 7://交易取消
            case 8://订单关闭
            case 9://已完成
            case 10://已完成
            case 11://已完成
                stepBean0 = new StepBean("已发货", 1);
                stepBean1 = new StepBean("已收货", 1);
                stepBean2 = new StepBean("已完成", 1);
                if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
                    tvMoneyDescribe.setText("已完成，货款已自动拨款至您的钱包");
                } else {
                    tvMoneyDescribe.setText("已完成，货款已自动拨款至对方的钱包");
                }
                break;
            case 12://等待卖家处理
                // The refund cases set the price again with the same text that setInfo already
                // wrote.
                tvPrice.setText(orderDetatilBean.getTotal() + "元");
                stepBean0 = new StepBean("已提交", 1);
                stepBean1 = new StepBean("处理中", -1);
                stepBean2 = new StepBean("处理结果", -1);
                if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
                    // refundTime is in milliseconds. Adding 10L * 24 * 60 * 60 * 1000 ms gives the
                    // moment ten days after the refund request, the deadline shown to both sides.
                    // The L keeps the product in long arithmetic.
                    tvMoneyDescribe.setText("对方向您提出退款申请，在" + TimeUtils.millis2StringYYMMDDHH(orderDetatilBean.getRefundTime() + 10L * 24 * 60 * 60 * 1000) + "前不操作将默认同意退款");
                } else {
                    tvMoneyDescribe.setText("您已提交退款申请，在" + TimeUtils.millis2StringYYMMDDHH(orderDetatilBean.getRefundTime() + 10L * 24 * 60 * 60 * 1000) + "前对方不操作将默认同意退款");
                }
                break;
            case 13://卖家拒绝退款（发起申诉）
                tvPrice.setText(orderDetatilBean.getTotal() + "元");
                stepBean0 = new StepBean("已提交", 1);
                stepBean1 = new StepBean("处理中", 1);
                // Status 13 marks the first two steps reached. The 48-hour wait in the message
                // matches the two-day check in initAppealApply.
                stepBean2 = new StepBean("处理结果", -1);
                if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
                    tvMoneyDescribe.setText("您已拒绝退款 ，等待对方处理，48小时后可向平台申诉");
                } else {
                    tvMoneyDescribe.setText("对方已拒绝退款申请 ，请及时处理，48小时后可向平台申诉");
                }
                break;
            case 14://卖家同意退款（全部退款）
                tvPrice.setText(orderDetatilBean.getTotal() + "元");
                stepBean0 = new StepBean("已提交", 1);
                stepBean1 = new StepBean("处理中", 1);
                stepBean2 = new StepBean("处理结果", 1);
                if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
                    tvMoneyDescribe.setText("您已同意退款，款项已退回到对方钱包");
                } else {
                    tvMoneyDescribe.setText("对方已同意退款，款项已经退回到您的钱包");
                }
                // Hides the whole bottom bar. setBottomInfo makes the same choice for status 14 on
                // both sides.
                llBottom.setVisibility(View.GONE);
                break;
            case 15://平台提供申诉
                tvPrice.setText(orderDetatilBean.getTotal() + "元");
                stepBean0 = new StepBean("已提交", 1);
                stepBean1 = new StepBean("处理中", 1);
                stepBean2 = new StepBean("处理结果", -1);
                // In the appeal state the wording depends on who appealed: when the buyer
                // appealed, the seller reads that the other side submitted it, and the buyer reads
                // that they did; otherwise the roles swap.
                if (orderDetatilBean.isBuyerAppeal()) {
                    if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
                        tvMoneyDescribe.setText("对方已提交申诉，等待后台申述结果");
                    } else {
                        tvMoneyDescribe.setText("已提交申诉，等待后台申述结果");
                    }
                } else {
                    if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
                        tvMoneyDescribe.setText("已提交申诉，等待后台申述结果");
                    } else {
                        tvMoneyDescribe.setText("对方已提交申诉，等待后台申述结果");
                    }
                }
                llBottom.setVisibility(View.GONE);
                break;
            case 16://平台处理（部分退款）
                tvPrice.setText(orderDetatilBean.getTotal() + "元");
                stepBean0 = new StepBean("已提交", 1);
                stepBean1 = new StepBean("处理中", 1);
                stepBean2 = new StepBean("处理结果", 1);
                if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
                    // Both sides get the same text, with the refund total returned to the buyer
                    // and the rest paid to the seller.
                    tvMoneyDescribe.setText("申诉结果，退回买家" + orderDetatilBean.getRefundTotal() + "元,剩余金额支付卖家");
                } else {
                    tvMoneyDescribe.setText("申诉结果，退回买家" + orderDetatilBean.getRefundTotal() + "元,剩余金额支付卖家");
                }
                break;
        }
        // The three beans are appended in step order. For a status outside 0 to 16 they are the
        // values left by the fields.
        stepsBeanList.add(stepBean0);
        stepsBeanList.add(stepBean1);
        stepsBeanList.add(stepBean2);
        setSetpView();
    }

    /**
     * 显示模块内容
     */
    void setSetpView() {
        // Draws the steps collected in stepsBeanList with fixed text size, line colours and icons.
        // The attention icon is the same image as the complete icon.
        setpview.setStepViewTexts(stepsBeanList)//总步骤
                .setTextSize(14)//set textSize
                .setStepsViewIndicatorCompletedLineColor(ContextCompat.getColor(this, R.color.color_f1c618))//设置StepsViewIndicator完成线的颜色
                .setStepsViewIndicatorUnCompletedLineColor(ContextCompat.getColor(this, R.color.color_f1f1f1))//设置StepsViewIndicator未完成线的颜色
                .setStepViewComplectedTextColor(ContextCompat.getColor(this, R.color.color_535353))//设置StepsView text完成线的颜色
                .setStepViewUnComplectedTextColor(ContextCompat.getColor(this, R.color.color_b2b2b2))//设置StepsView text未完成线的颜色
                .setStepsViewIndicatorCompleteIcon(ContextCompat.getDrawable(this, R.mipmap.ico_choose_order))//设置StepsViewIndicator CompleteIcon
                .setStepsViewIndicatorDefaultIcon(ContextCompat.getDrawable(this, R.mipmap.ioc_no_choose_detatil))//设置StepsViewIndicator DefaultIcon
                .setStepsViewIndicatorAttentionIcon(ContextCompat.getDrawable(this, R.mipmap.ico_choose_order));//设置StepsViewIndicator AttentionIcon
    }

    /**
     * Holds whichever confirmation dialog was opened last. Each action replaces it, and onPause
     * dismisses the one still showing.
     */
    ConfirmDialog settingDialog;

    @Override
    protected void onPause() {
        super.onPause();
        // Closes an open dialog when the screen pauses. The relaunch in each success handler
        // pauses this activity before it finishes, so a confirmation still on screen is closed
        // then.
        if (settingDialog != null && settingDialog.isShowing())
            settingDialog.dismiss();
    }

    private void initDeliverGoods() {
        // Seller confirms shipment; the request is sent only from the dialog's confirm callback.
        settingDialog = new ConfirmDialog(this, "确认已经发货？");
        settingDialog.widthScale(0.8f);
        settingDialog.show();
        settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Uses the order id from the loaded bean, not the orderid extra, to mark the order
                // shipped.
                OrderApi.getOrdersShipped(orderDetatilBean.getOrderId()).compose(RxSchedulers.<LzyResponse>io_main()).subscribe(new RxSubscriber<LzyResponse>(MineMoOrderDetatilActivity.this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        // A non-zero code ends here without a message, and the screen stays as it
                        // is.
                        if (lzyResponse.code == 0) {
                            // Starting a new instance with the same orderid and finishing this one
                            // reloads the detail and rebuilds steps, fragment and buttons for the
                            // new status.
                            Intent intent = new Intent();
                            intent.putExtra("orderid", orderid);
                            intent.setClass(MineMoOrderDetatilActivity.this, MineMoOrderDetatilActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        // Request failures show the message that RxSubscriber passes to _onError.
                        Toast.makeText(MineMoOrderDetatilActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });

    }

    private void initPayment() {


    }

    /*确定是否收货*/
    private void initConfirmationReceipt() {
        // Buyer confirms receipt. On success it reloads the same way as initDeliverGoods; errors
        // show their message.
        settingDialog = new ConfirmDialog(this, "是否确认收货？");
        settingDialog.widthScale(0.8f);
        settingDialog.show();
        settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                OrderApi.getOrdersDelivery(orderDetatilBean.getOrderId()).compose(RxSchedulers.<LzyResponse>io_main()).subscribe(new RxSubscriber<LzyResponse>(MineMoOrderDetatilActivity.this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        if (lzyResponse.code == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("orderid", orderid);
                            intent.setClass(MineMoOrderDetatilActivity.this, MineMoOrderDetatilActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(MineMoOrderDetatilActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /*申诉申请*/
    private void initAppealApply() {
        // Counts whole days between the refund request time and now, using a unit of 86,400,000
        // ms. For example, a refund requested 36 hours ago gives 1, and one requested 50 hours ago
        // gives 2.
        long firstTime = orderDetatilBean.getRefundTime();
        long lastTime = TimeUtils.getNowMills();
        long noTime = TimeUtils.getTimeSpan(firstTime, lastTime, 1000 * 60 * 60 * 24);
        // Fewer than two whole days means under 48 hours, so only an information dialog is shown
        // and no request is sent.
        if (noTime < 2) {
            settingDialog = new ConfirmDialog(this, "还未到48小时，无法向平台申诉");
            settingDialog.widthScale(0.8f);
            settingDialog.show();
            settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
                @Override
                public void doConfirm() {
                    // Confirming the waiting notice just closes it.
                    settingDialog.dismiss();
                }
            });
        } else {
            settingDialog = new ConfirmDialog(this, "确认发起申诉？");
            settingDialog.widthScale(0.8f);
            settingDialog.show();
            settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
                @Override
                public void doConfirm() {
                    //未申诉
                    if (orderDetatilBean.getOrderType() != 15) {
                        // Runs only when the order's getOrderType() is not 15. The order type is
                        // checked here, not the order status.
                        OrderApi.getAppealApply(orderDetatilBean.getOrderId()).compose(RxSchedulers.<LzyResponse>io_main()).subscribe(new RxSubscriber<LzyResponse>(MineMoOrderDetatilActivity.this, false) {
                            @Override
                            protected void _onNext(LzyResponse lzyResponse) {
                                // On success the dialog is closed and the screen reloads; any
                                // other code shows the failure text through ToastUtil.success.
                                if (lzyResponse.code == 0) {
                                    ToastUtil.success("申诉成功");
                                    settingDialog.dismiss();
                                    Intent intent = new Intent();
                                    intent.putExtra("orderid", orderid);
                                    intent.setClass(MineMoOrderDetatilActivity.this, MineMoOrderDetatilActivity.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    ToastUtil.success("申诉失败");
                                }
                            }

                            @Override
                            protected void _onError(String message) {
                                Toast.makeText(MineMoOrderDetatilActivity.this, message, Toast.LENGTH_SHORT).show();
                            }
                        });

                    } else {
                        // When getOrderType() is 15 no request is sent and a toast says the appeal
                        // is already in progress.
                        ToastUtil.success("正在申述中");
                    }
                }
            });
        }
    }

    /*删除退款申请*/
    private void initDeleteRefund() {
        // Buyer withdraws the refund request; on code 0 the screen reloads with the new status.
        settingDialog = new ConfirmDialog(this, "确认撤销退款申请？");
        settingDialog.widthScale(0.8f);
        settingDialog.show();
        settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                OrderApi.getRefundDeleteRefund(orderDetatilBean.getOrderId()).compose(RxSchedulers.<LzyResponse>io_main()).subscribe(new RxSubscriber<LzyResponse>(MineMoOrderDetatilActivity.this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        if (lzyResponse.code == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("orderid", orderid);
                            intent.setClass(MineMoOrderDetatilActivity.this, MineMoOrderDetatilActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(MineMoOrderDetatilActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }


    /**
     * 退款申请同意或拒绝
     *
     * @param isAgree true 同意退款，false 拒绝退款
     */
    void initAgree(final boolean isAgree) {
        // The dialog wording depends on whether the seller is accepting or refusing the refund.
        settingDialog = new ConfirmDialog(this, isAgree ? "是否同意退款？" : "您将拒绝退款？");
        settingDialog.widthScale(0.8f);
        settingDialog.show();
        settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
            @Override
            public void doConfirm() {
                // Sends the seller's decision with the order's refund total and the fixed fourth
                // argument "0". On code 0 the screen reloads.
                OrderApi.getRefundRefundAudit(orderDetatilBean.getOrderId(), isAgree, orderDetatilBean.getRefundTotal(), "0").compose(RxSchedulers.<LzyResponse>io_main()).subscribe(new RxSubscriber<LzyResponse>(MineMoOrderDetatilActivity.this, false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        if (lzyResponse.code == 0) {
                            Intent intent = new Intent();
                            intent.putExtra("orderid", orderid);
                            intent.setClass(MineMoOrderDetatilActivity.this, MineMoOrderDetatilActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(MineMoOrderDetatilActivity.this, message, Toast.LENGTH_SHORT).show();
                    }
                });
            }
        });
    }

    /**
     * 按钮显示隐藏
     */
    private void setBottomInfo() {
        // Uses the same seller test as showSetpView0. Buttons and listeners are set only for
        // statuses 0 to 16; any other status leaves the bar as the layout defines it.
        if (MapApplication.getInstance().getLoginInfo().getUserId().equals(orderDetatilBean.getSellerId())) {
            switch (orderDetatilBean.getOrderStatus()) {
                // The seller can call the buyer's phone or confirm shipment. rtvBig is hidden, so
                // only the two side buttons remain.
                case 0://0代付款（定金）
                case 1://待发货
                    rtvBig.setVisibility(View.GONE);
                    rtvOne.setText("拨打电话");
                    rtvTwo.setText("确认发货");
                    rtvOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            callPhone(orderDetatilBean.getBuyerPhone());
                        }
                    });
                    rtvTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initDeliverGoods();//确认发货请求
                        }
                    });

                    break;
                case 6://待完成
                case 2://待收货
                case 3://等待退款（部分退款）
                case 4://待完成
                case 5:
                case 7://交易取消
                case 8://订单关闭
                case 9://已完成
                case 10://已完成
                case 11://已完成
                    // Once goods are shipped or the order has ended, the seller has no actions and
                    // the bar is hidden.
                    llBottom.setVisibility(View.GONE);
                    break;
                // The seller answers a pending refund request; both buttons lead to initAgree with
                // the opposite flag.
                case 12://等待卖家处理
                    rtvBig.setVisibility(View.GONE);
                    rtvOne.setText("同意退款");
                    rtvTwo.setText("拒绝退款");
                    rtvOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initAgree(true);//同意退款
                        }
                    });

                    rtvTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initAgree(false);//拒绝退款
                        }
                    });
                    break;
                case 13://卖家拒绝退款（发起申诉）
                case 15://平台提供申诉
                    // After a refusal or during an appeal, only the wide appeal button stays.
                    // initAppealApply still enforces the two-day wait.
                    rtvOne.setVisibility(View.GONE);
                    rtvTwo.setVisibility(View.GONE);
                    rtvBig.setText("申    诉");
                    rtvBig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initAppealApply();//申诉
                        }
                    });

                    break;
                case 14://卖家同意退款（全部退款）
                case 16://平台处理（部分退款）
                    // The refund has been settled, so the seller's bar is hidden.
                    llBottom.setVisibility(View.GONE);
                    break;
            }
        } else {
            switch (orderDetatilBean.getOrderStatus()) {
                case 0://0代付款（定金）
                    // All three buttons are hidden, but llBottom itself stays visible. The
                    // listener set on rtvBig does nothing.
                    rtvOne.setVisibility(View.GONE);
                    rtvTwo.setVisibility(View.GONE);
                    rtvBig.setVisibility(View.GONE);
                    rtvBig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    });

                    break;
                case 1://待发货
                    rtvBig.setVisibility(View.GONE);
                    rtvOne.setText("拨打电话");
                    rtvTwo.setText("我要退款");
                    // Before shipment the buyer's refund goes through a confirmation dialog and
                    // then opens the refund page with the whole order. setRofoundInto opens the
                    // same page without the dialog.
                    rtvTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            settingDialog = new ConfirmDialog(MineMoOrderDetatilActivity.this, "是否确认退款？");
                            settingDialog.widthScale(0.8f);
                            settingDialog.show();
                            settingDialog.setOnClicklistener(new ConfirmDialog.OnClickListenerInterface() {
                                @Override
                                public void doConfirm() {
                                    Bundle bundle = new Bundle();
                                    bundle.putSerializable("OrderDetatilBean", orderDetatilBean);
                                    doStartActivity(MoRefundDetatilActivity.class, bundle);
                                }
                            });

                        }
                    });
                    rtvOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The buyer calls the seller's number. Permission handling is in
                            // callPhone.
                            callPhone(orderDetatilBean.getSellerPhone());//电话申请
                        }
                    });
                    break;
                case 2://待收货
                case 3://等待退款（部分退款）
                case 4://待完成
                case 5://待完成
                case 6://待完成
                    // After shipment the buyer can open the refund page or confirm receipt.
                    rtvBig.setVisibility(View.GONE);
                    rtvOne.setText("我要退款");
                    rtvTwo.setText("确认收货");
                    rtvOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setRofoundInto();//退款申请
                        }
                    });

                    rtvTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initConfirmationReceipt();  //确认收货
                        }
                    });

                    break;
                case 7://交易取消
                case 8://订单关闭
                case 9://已完成
                case 10://已完成
                case 11://已完成
                    llBottom.setVisibility(View.GONE);
                    break;
                case 12://等待卖家处理
                    // While the seller decides, the buyer can edit the refund, which opens the
                    // same refund page, or withdraw the request.
                    rtvBig.setVisibility(View.GONE);
                    rtvOne.setText("修改退款原因");
                    rtvTwo.setText("撤销申请");
                    rtvOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setRofoundInto();//修改退款原因
                        }
                    });

                    rtvTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initDeleteRefund();//撤销申请
                        }
                    });

                    break;
                case 13://卖家拒绝退款（发起申诉）

                    // Unlike the seller side, rtvBig is not hidden here: the two refund buttons
                    // keep working, and rtvBig also gets the appeal action.
                    rtvOne.setText("修改退款原因");
                    rtvTwo.setText("撤销申请");
                    rtvOne.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            setRofoundInto();//修改退款原因
                        }
                    });

                    rtvTwo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initDeleteRefund();//撤销申请
                        }
                    });
                    //申诉申请
                    rtvBig.setText("申  诉");
                    rtvBig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initAppealApply();
                        }
                    });

                    break;
                case 14://卖家同意退款（全部退款）
                case 16://平台处理（部分退款）
                    // The buyer's bar is hidden once the refund is settled.
                    llBottom.setVisibility(View.GONE);
                    break;
                case 15://平台提供申诉
                    // During an appeal the buyer keeps only the wide appeal button, which runs the
                    // same check as the seller's.
                    rtvOne.setVisibility(View.GONE);
                    rtvTwo.setVisibility(View.GONE);
                    rtvBig.setText("申  诉");
                    rtvBig.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            initAppealApply();
                        }
                    });

                    break;
            }
        }
    }

    private void setRofoundInto() {
        // Passes the whole order to MoRefundDetatilActivity as a Serializable extra under the key
        // "OrderDetatilBean"; that page reads it under the same key.
        Bundle bundle = new Bundle();
        bundle.putSerializable("OrderDetatilBean", orderDetatilBean);
        doStartActivity(MoRefundDetatilActivity.class, bundle);
    }

    private void callPhone(String phone) {
        // ACTION_CALL needs the CALL_PHONE runtime permission, so the call is placed only when the
        // permission is already granted.
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {

            // When the system reports that a rationale should be shown, the user is sent to this
            // app's settings page to grant the permission by hand.
            if (ActivityCompat.shouldShowRequestPermissionRationale(this,
                    Manifest.permission.CALL_PHONE)) {
                Toast.makeText(this, "请授权！", Toast.LENGTH_LONG).show();
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.fromParts("package", getPackageName(), null);
                intent.setData(uri);
                startActivity(intent);
            } else {
                // Only asks for the permission; no call is placed in this pass. The user has to
                // tap the button again after granting it.
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.CALL_PHONE},
                        MY_PERMISSIONS_REQUEST_CALL_PHONE);
            }
        } else {
            CallPhone(phone);
        }
    }

    private void CallPhone(String phone) {
        Intent intent = new Intent();
        // ACTION_CALL starts the call directly without the dialer's confirmation, which is why
        // callPhone checks the permission first.
        intent.setAction(Intent.ACTION_CALL);
        // The number is appended as is, so a null phone becomes the text "tel:null".
        intent.setData(Uri.parse("tel:" + phone));
        startActivity(intent);
    }
}
