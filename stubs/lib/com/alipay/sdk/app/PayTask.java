/* Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask, which is not served: it never pays and always answers unpaid. */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay() answers in the SDK's result format, resultStatus={..};memo={..};result={..}. The answer
 * is always unpaid (6001) unless a test has set the next answer.
 */
public class PayTask {

    public static final String UNPAID = "resultStatus={6001};memo={unpaid: payment stand-in};result={}";

    private static String nextResult;

    public PayTask(Activity activity) {
    }

    /** For tests only: the answer of the next pay() call (one call), e.g. a resultStatus={9000} string. */
    public static synchronized void setNextResult(String result) {
        nextResult = result;
    }

    public String pay(String orderInfo, boolean isShowPayLoading) {
        synchronized (PayTask.class) {
            String result = nextResult != null ? nextResult : UNPAID;
            nextResult = null;
            return result;
        }
    }
}
