/*
 * Shown after a payment completes. It keeps the order id from the "OrderId" extra and offers two
 * buttons, each routing through ARouter and then finishing this activity.
 */
package com.obrotia.personnel.ui.activity;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.flyco.roundview.RoundTextView;
import com.obrotia.personnel.R;

/*
*
* 付款完成
* */
@Route(path = "/job/PaymentJobCompletedActivity" )
public class PaymentJobCompletedActivity extends BaseActivity {

    private String orderId;
    private RoundTextView rtvOver;
    private RoundTextView rtvWatchOver;

    @Override
    public int bindLayout() {
        return 0;
    }

    @Override
    public int bindView() {
        return R.layout.activity_payment_completed;
    }

    @Override
    public void initBundle() {
        super.initBundle();
        // Only used when opening the order detail, where it is passed under the lowercase key
        // "orderid".
        orderId = getIntent().getStringExtra("OrderId");
    }

    @Override
    public void initData() {
        rtvOver = (RoundTextView) findViewById(R.id.rtv_over);
        rtvWatchOver = (RoundTextView)findViewById(R.id.rtv_watch_order );
        rtvOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/mine/MineOrderActivity").navigation();
                // Finishing after navigating removes this screen, so going back does not return to
                // it.
                finish();
            }
        });
        rtvWatchOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ARouter.getInstance().build("/mine/MinePartTimeDetatilActivity")
                        .withString("orderid",orderId).
                        navigation();
                finish();
            }
        });
    }




}
