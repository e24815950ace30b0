/*
 * Copies three entries of the payment map the SDK returns, with no parsing; a key missing from the
 * map leaves its field null.
 */
package com.belrebex.core.alipay;

import java.util.Map;

/** An Alipay payment answer: resultStatus ("9000" paid, "6001" cancelled), result and memo. */
public class PayResult {
    private final String resultStatus;
    private final String result;
    private final String memo;

    public PayResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }
}
