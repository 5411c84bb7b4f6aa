/*
 * Lets the user request a refund on a regular order, which arrives as a serialized
 * OrderDetatilBean. initBundle must run before initData, because findViews reads the bean to build
 * the amount hint. The reason comes from one of two radio choices or from the text field. Submit
 * checks the reason and then the amount, and getInfo posts the request with type "0" and, on
 * success, replaces the order detail screen.
 */
package com.telnelia.mine.ui.order;

import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;

import com.telnelia.bean.OrderDetatilBean;
import com.telnelia.http.api.OrderApi;
import com.telnelia.mine.R;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.fenlelin.android.library.model.LzyResponse;
import com.fenlelin.android.library.tools.ToastUtil;
import com.fenlelin.android.library.utils.AppManager;
import com.flyco.roundview.RoundTextView;

//订单退款申请
public class MoRefundDetatilActivity extends BaseActivity {
    private EditText etPrice;
    private RadioGroup rgChox;
    private EditText etDescite;
    private RoundTextView rtvRecruit;
    /**
     * Null until a radio choice or a focus change sets it. The focus listener resets it to null,
     * so an earlier radio reason does not carry over once the user starts typing.
     */
    private String describe;
    private OrderDetatilBean orderDetatilBean;

    @Override
    public void initBundle() {
        super.initBundle();
        orderDetatilBean=(OrderDetatilBean) getIntent().getSerializableExtra("OrderDetatilBean");
    }

    @Override
    public int bindLayout() {
        return R.layout.activity_refund_detatil;
    }

    @Override
    public void initData() {
        initBackTitleBar("选择理由");
        findViews();
    }

    private void findViews() {
        etPrice=findViewById(R.id.et_price);
        rgChox=findViewById(R.id.rg_chox);
        etDescite=findViewById(R.id.et_descite);
        rtvRecruit=findViewById(R.id.rtv_recruit);
        // The hint shows the full order total as the cap; this screen has no 20% case.
        etPrice.setHint("最多"+String.valueOf(orderDetatilBean.getTotal()));
        rgChox.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            //选中监听，i代表被选中的控件的id
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                etDescite.setText("");
                rgChox.indexOfChild(rgChox.findViewById(i));
                // Only child positions 0 and 2 set a reason; any other position leaves describe
                // unchanged.
                switch (rgChox.indexOfChild(rgChox.findViewById(i))){
                    case 0: describe="不需要服务了，取消订单";break;
                    case 2: describe="订单信息填错，撤销预约";break;
                }
            }
        });
        etDescite.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean b) {
                if (b){
                    //获取焦点
                    rgChox.clearCheck();
                    // Dropping the radio reason here makes a later submit fall back to the typed
                    // text.
                    describe=null;
                }else {
                    //失去焦点
                    describe=etDescite.getText().toString();
                }
            }
        });
        rtvRecruit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A reason already held wins. Otherwise the field is read at submit time, which
                // covers text typed without the field ever losing focus.
                if (TextUtils.isEmpty(describe)){
                    describe=etDescite.getText().toString();
                }
                // The reason is checked before the amount, the reverse of the part-time screen.
                // Any non-empty reason is accepted, with no length minimum.
                if (!TextUtils.isEmpty(describe)) {
                    if (!TextUtils.isEmpty(etPrice.getText().toString())) {
                        getInfo();
                    } else {
                        ToastUtil.error("请填写退款金额");
                    }
                }else {
                    ToastUtil.error("请填写或选择退款原因");
                }
            }
        });
    }
    void getInfo(){
        // The type argument is always "0" for requests from this screen.
        OrderApi.getRefundApplyRefund(orderDetatilBean.getOrderId(),etPrice.getText().toString(),String.valueOf(orderDetatilBean.getOrderStatus()),describe,"0")
                .compose(RxSchedulers.io_main()).subscribe(new RxSubscriber<LzyResponse>(this,false) {
            @Override
            protected void _onNext(LzyResponse lzyResponse) {
                // On code 0 a success toast is shown and any open MineMoOrderDetatilActivity is
                // closed. After a 200 ms pause a new one is started with the orderid, and then
                // this screen finishes. Any other code shows the server's message.
                if (lzyResponse.code==0){
                    ToastUtil.success("退款请求已提交，请耐心等待卖家处理");
                    AppManager.getInstance().finishActivity(MineMoOrderDetatilActivity.class);
                    SystemClock.sleep(200);
                    Intent intent=new Intent();
                    intent.putExtra("orderid", orderDetatilBean.getOrderId());
                    intent.setClass(MoRefundDetatilActivity.this, MineMoOrderDetatilActivity.class);
                    startActivity(intent);
                    finish();
                }else {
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
