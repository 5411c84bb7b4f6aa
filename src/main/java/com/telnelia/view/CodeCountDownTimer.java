/*
 * Runs a countdown on a TextView. While the timer runs, the view cannot be clicked, is greyed and
 * shows the seconds left. When the timer ends, the view gets back its register_btn_verify_code
 * label, becomes clickable again and takes one of two colors chosen by the type flag.
 */
package com.telnelia.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.widget.TextView;

public class CodeCountDownTimer<T extends TextView> extends CountDownTimer {

    private Context mContext;
    private T mView;

    boolean type;

    /**
     * Only this constructor sets the context and view that onTick and onFinish use.
     */
    public CodeCountDownTimer(Context context, T view, long millisInFuture, long countDownInterval,boolean type) {
        this(millisInFuture, countDownInterval);
        this.mContext = context;
        this.mView = view;
        this.type = type;
    }

    public CodeCountDownTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onTick(long millisUntilFinished) {

        mView.setClickable(false);//设置不能点击
        // Integer division truncates, so 59500 ms left shows as "59s".
        mView.setText(millisUntilFinished / 1000 + "s");//设置倒计时时间

        //设置按钮为灰色，这时候是不能点击的
        mView.setTextColor(mContext.getResources().getColor(R.color.color_91918f));

    }

    @Override
    public void onFinish() {
        mView.setText(mContext.getResources().getString(R.string.register_btn_verify_code));
        mView.setClickable(true);//重新获得点击
        if(type){
            mView.setTextColor(mContext.getResources().getColor(R.color.color_80807e));
        }else{
            mView.setTextColor(mContext.getResources().getColor(R.color.color_code));
        }
    }
}
