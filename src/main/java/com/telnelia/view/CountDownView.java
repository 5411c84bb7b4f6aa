package com.telnelia.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * TextView that counts seconds down once started: "跳过 Ns" while running, then the listener is
 * told (e.g. to leave a splash screen). A tap ends it early.
 */
public class CountDownView extends TextView {

    public interface OnFinishListener {
        void onFinish();
    }

    private CountDownTimer mTimer;
    private OnFinishListener mListener;

    public CountDownView(Context context) {
        super(context);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnFinishListener(OnFinishListener listener) {
        mListener = listener;
    }

    /** Starts (or restarts) counting down from the given number of seconds. */
    public void start(int seconds) {
        cancel();
        setText("跳过 " + seconds + "s");
        mTimer = new CountDownTimer(seconds * 1000L, 1000L) {
            @Override
            public void onTick(long millisUntilFinished) {
                setText("跳过 " + ((millisUntilFinished + 999) / 1000) + "s");
            }

            @Override
            public void onFinish() {
                finishNow();
            }
        };
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(android.view.View v) {
                finishNow();
            }
        });
        mTimer.start();
    }

    public void cancel() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    private void finishNow() {
        cancel();
        setOnClickListener(null);
        if (mListener != null) {
            mListener.onFinish();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        cancel();
        super.onDetachedFromWindow();
    }
}
