package com.fenlelin.android.library.tools.pay.alipay;

import android.text.TextUtils;

/**
 * 支付宝支付结果
 * It parses "resultStatus={..};memo={..};result={..}" (the memo is not kept); a missing part reads
 * as null.
 */
public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Split only where a known key starts, so a result holding ';' or braces stays whole.
        for (String part : rawResult.split(";(?=(resultStatus|memo|result)=\\{)")) {
            int open = part.indexOf("={");
            int close = part.lastIndexOf('}');
            if (open < 0 || close < open) {
                continue;
            }
            String key = part.substring(0, open);
            String value = part.substring(open + 2, close);
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
