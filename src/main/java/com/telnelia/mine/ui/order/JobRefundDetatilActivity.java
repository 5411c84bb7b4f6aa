/*
 * Lets the user request a refund on a part-time job order, which arrives as a serialized
 * PartTimeJobOrderDetatilBean. initBundle reads the order before initData wires the views, so the
 * amount hint and listeners can use it. A reason comes either from a radio choice, which also sets
 * a type code, or from the free-text field. The submit button checks the amount and the reason,
 * then calls getInfo, which posts the refund and, on success, replaces the order detail screen
 * with a new one.
 */
package com.telnelia.mine.ui.order;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.telnelia.bean.PartTimeJobOrderDetatilBean;
import com.telnelia.http.api.OrderApi;
import com.telnelia.mine.R;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.fenlelin.android.library.utils.AppManager;
import com.flyco.roundview.RoundTextView;

//兼职订单退款申请
public class JobRefundDetatilActivity extends BaseActivity {
    private EditText etPrice;
    private RadioGroup rgChox;
    private EditText etDescite;
    private RoundTextView rtvRecruit;
    /**
     * Reason text sent to the server. It is set by a radio choice, by the text field losing focus,
     * or at submit time from non-empty typed text.
     */
    private String describe="";
    private PartTimeJobOrderDetatilBean orderDetatilBean;
    /**
     * Reason category sent with the request: "1" for the two cancel-style choices and "0" for the
     * other three. Only a radio choice sets it, so a typed reason sends whatever was last chosen,
     * or null if nothing was chosen.
     */
    private String type;
    private RadioButton rbOne;
    private RadioButton rbTwo;
    private RadioButton rbThree;
    private RadioButton rbFour;
    private RadioButton rbFive;

    @Override
    public int bindLayout() {
        return R.layout.activity_job_refund_detatil;
    }
    @Override
    public void initBundle() {
        super.initBundle();
        // The key must match the extra name used by the screen that launches this one. If it
        // yields null, no amount hint is set.
        orderDetatilBean = (PartTimeJobOrderDetatilBean) getIntent().getSerializableExtra("PartTimeJobOrderDetatilBean");
    }
    @Override
    public void initData() {
        initBackTitleBar("选择理由");
        findViews();
    }

    private void findViews() {
        etPrice = findViewById(R.id.et_price);
        rgChox = findViewById(R.id.rg_chox);
        etDescite = findViewById(R.id.et_descite);
        rtvRecruit = findViewById(R.id.rtv_recruit);
        rbOne = (RadioButton) findView(R.id.rb_one);
        rbTwo = (RadioButton) findView(R.id.rb_two);
        rbThree = (RadioButton) findView(R.id.rb_three);
        rbFour = (RadioButton) findView(R.id.rb_four);
        rbFive = (RadioButton) findView(R.id.rb_five);
        if (orderDetatilBean != null)

        {
            // The hint shows the refund cap as 20% of the total when the status is 4, or when the
            // status is not 4 but the previous status was "4"; otherwise it shows the full total.
            // For a total of 50, either 20% case reads 最多10.0. The cap is only shown as a hint and
            // nothing here enforces it.
            if (orderDetatilBean.getOrderStatus() != 4) {
                if (orderDetatilBean.getLastOrderStatus().equals("4")) {
                    etPrice.setHint("最多" + Double.valueOf(orderDetatilBean.getTotal()) * 0.2);

                } else {
                    etPrice.setHint("最多" + orderDetatilBean.getTotal());
                }

            } else {
                etPrice.setHint("最多" + Double.valueOf(orderDetatilBean.getTotal()) * 0.2);
            }


        }
            // Typing and choosing a button are mutually exclusive. Focusing the field clears the
            // choice, and typed text becomes the reason once the field loses focus or on submit.
            etDescite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean b) {
                    if (b) {
                        //获取焦点
                        rgChox.clearCheck();
                    } else {
                        //失去焦点
                        describe = etDescite.getText().toString();
                    }
                }
            });
            rgChox.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                //选中监听，i代表被选中的控件的id
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                    // Picking a button wipes the typed text, so that text cannot later override
                    // the choice on submit.
                    etDescite.setText("");
                    rgChox.indexOfChild(rgChox.findViewById(i));
                    // The switch maps the checked button's position among the group's children,
                    // not its id, to a reason. Only positions 0, 2, 5, 7 and 9 set anything; any
                    // other result leaves describe and type as they were.
                    switch (rgChox.indexOfChild(rgChox.findViewById(i))) {
                        case 0:
                            describe = "不需要服务了，取消订单";
                            type = "1";
                            break;
                        case 2:
                            describe = "订单信息填错，撤销预约";
                            type = "1";
                            break;
                        case 5:
                            describe = "无法联系对方";
                            type = "0";
                            break;
                        case 7:
                            describe = "对方不能赴约，申请退款";
                            type = "0";
                            break;
                        case 9:
                            describe = "对方只完成部分服务，申请退款";
                            type = "0";
                            break;
                    }
                }
            });

            rtvRecruit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Non-empty typed text overrides a radio reason here, while type keeps its
                    // last radio value.
                    if (!TextUtils.isEmpty(etDescite.getText().toString())) {
                        describe = etDescite.getText().toString();
                    }
                    if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                        // A reason must be longer than two characters, so a one- or two-character
                        // typed reason gets the same prompt as no reason at all.
                        if (!TextUtils.isEmpty(describe) && describe.length() > 2) {
                            getInfo();
                        } else {
                            ToastUtil.warn("请选择理由");
                        }
                    } else {
                        ToastUtil.error("请填写退款金额");
                    }
                }
            });

        }
        private void getInfo () {
            // Sends the order id, the raw amount string, the order status as a string, the reason
            // and the type.
            OrderApi.getRefundApplyRefund(orderDetatilBean.getOrderId(), etPrice.getText().toString(), String.valueOf(orderDetatilBean.getOrderStatus()), describe, type)
                    .compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<LzyResponse>(this, false) {
                @Override
                protected void _onNext(LzyResponse lzyResponse) {
                    // Code 0 means the request was accepted. Any open MinePartTimeDetatilActivity
                    // is closed through AppManager, and after a 200 ms pause a new one is started
                    // with the same orderid before this screen finishes. Any other code shows the
                    // server's message.
                    if (lzyResponse.code == 0) {
                        AppManager.getInstance().finishActivity(MinePartTimeDetatilActivity.class);
                        SystemClock.sleep(200);
                        Intent intent = new Intent();
                        intent.putExtra("orderid", orderDetatilBean.getOrderId());
                        intent.setClass(JobRefundDetatilActivity.this, MinePartTimeDetatilActivity.class);
                        startActivity(intent);
                        finish();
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
    }
