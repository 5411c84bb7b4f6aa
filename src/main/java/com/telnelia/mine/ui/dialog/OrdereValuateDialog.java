/*
 * Collects two star ratings and a text description for an order, then submits them to one of two
 * evaluation endpoints, chosen by the type flag given at construction. The submit button reads the
 * current ratings and text at click time. It sends them through io_main, so the reply is handled
 * on the main thread. On code 0 it opens the order detail screen for the same order id and
 * dismisses the sheet; a request error shows a toast.
 */
package com.telnelia.mine.ui.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.Toast;

import com.telnelia.dialog.widget.base.BottomBaseDialog;
import com.telnelia.http.api.AppCommonApi;
import com.telnelia.mine.R;
import com.telnelia.mine.ui.order.MinePartTimeDetatilActivity;
import com.fenlelin.android.library.base.baserx.RxSchedulers;
import com.fenlelin.android.library.base.baserx.RxSubscriber;
import com.fenlelin.android.library.model.LzyResponse;
import com.flyco.roundview.RoundTextView;

public class OrdereValuateDialog extends BottomBaseDialog<OrdereValuateDialog> {
    String reviewerId;
    /**
     * Selects the endpoint: true sends to the user evaluation API, false to the company evaluation
     * API.
     */
    private boolean mT;
    String orderid;
    private ImageView ivFlish;
    private RatingBar rbOne;
    private RatingBar rbTwo;
    private EditText rcDescription;
    private RoundTextView rtvBottom;

    public OrdereValuateDialog(Context context, String reviewerId, boolean type, String orderid) {
        super(context);
        this.reviewerId = reviewerId;
        mT = type;
        this.orderid = orderid;
    }


    @Override
    public View onCreateView() {
        View inflate = View.inflate(mContext, R.layout.dialog_order_valuate, null);
        return inflate;
    }

    @Override
    public void setUiBeforShow() {
        // Wires the close icon and the submit button found in the layout returned by onCreateView.
        findViews();
    }

    private void findViews() {
        ivFlish = findViewById(R.id.iv_flish);
        rbOne = findViewById(R.id.rb_one);
        rbTwo = findViewById(R.id.rb_two);
        rcDescription = findViewById(R.id.rc_description);
        rtvBottom = findViewById(R.id.rtv_bottom);

        ivFlish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        rtvBottom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(mT){
                    setAddUserEvaluate();
                }else {
                    setAddCompanyEvaluate();
                }
            }
        });
    }

    private void setAddUserEvaluate() {
        // Ratings are truncated to whole numbers before sending, so a bar at 3.5 stars is sent as
        // "3". The description is sent as typed, even when empty, and the order id is the one
        // given to the constructor.
        AppCommonApi.getAddUserEvaluate(String.valueOf((int) rbOne.getRating()), String.valueOf((int) rbTwo.getRating()), rcDescription.getText().toString(), orderid).compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(mContext,false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        // Only code 0 counts as success. Any other code leaves the dialog open
                        // without telling the user; a network error shows its message.
                        if(lzyResponse.code==0){
                            // On success this path also finishes the host screen by casting the
                            // context to Activity, so the dialog must be created with an Activity
                            // context. The company path below leaves the host open.
                            Intent intent = new Intent();
                            intent.setClass(mContext, MinePartTimeDetatilActivity.class);
                            intent.putExtra("orderid", orderid);
                            mContext.startActivity(intent);
                            ((Activity) mContext).finish();
                            dismiss();
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        // The sheet stays open after the toast, so the user can press submit again
                        // with the same ratings and text.
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }

    private void setAddCompanyEvaluate() {
        AppCommonApi.getAddCompanyEvaluate(String.valueOf((int) rbOne.getRating()), String.valueOf((int) rbTwo.getRating()), rcDescription.getText().toString(), orderid).compose(RxSchedulers.<LzyResponse>io_main())
                .subscribe(new RxSubscriber<LzyResponse>(mContext,false) {
                    @Override
                    protected void _onNext(LzyResponse lzyResponse) {
                        // Non-zero codes are ignored here too, leaving the sheet open with no
                        // message.
                        if(lzyResponse.code==0){
                            Intent intent1 = new Intent();
                            intent1.setClass(mContext, MinePartTimeDetatilActivity.class);
                            intent1.putExtra("orderid", orderid);
                            mContext.startActivity(intent1);
                            dismiss();
                        }

                    }

                    @Override
                    protected void _onError(String message) {
                        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();
                    }
                });
    }
}
