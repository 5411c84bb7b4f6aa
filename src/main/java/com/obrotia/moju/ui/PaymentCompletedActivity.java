/*
 * Payment completion screen reached through the route "/mo/PaymentCompletedActivity". initBundle
 * reads the order id from the intent before initData wires two buttons. One button opens the order
 * list, the other opens that order's detail. Both close this screen after navigating.
 */
package com.obrotia.moju.ui;

import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fenlelin.android.library.base.view.activity.BaseActivity;
import com.flyco.roundview.RoundTextView;
import com.obrotia.moju.R;

@Route(path = "/mo/PaymentCompletedActivity")
public class PaymentCompletedActivity extends BaseActivity {


    private RoundTextView rtvOver;
    private RoundTextView rtvWatchOver;
    private String orderId;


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
        // Read as "OrderId" but forwarded as "orderid", so each key must match its own side.
        orderId = getIntent().getStringExtra("OrderId");


    }

    @Override
    public void initData() {
        rtvOver = (RoundTextView) findViewById(R.id.rtv_over);
        rtvWatchOver = (RoundTextView) findViewById(R.id.rtv_watch_order);
        rtvOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/MineOrderActivity").navigation();
                // Finishing after navigation means Back from the opened screen skips this one.
                finish();

            }
        });

        rtvWatchOver.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/mine/MineMoOrderDetatilActivity").withString("orderid", orderId).navigation();

                finish();

            }
        });


    }


}
