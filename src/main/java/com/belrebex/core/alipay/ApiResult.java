/*
 * Built from the map that the SDK's auth call returns. Status and memo are copied. The "result"
 * string is split on "&", each pair at its first "=", and quotes are removed from values. Only
 * result_code and auth_code are kept: result_code="200"&auth_code="abc" gives resultCode 200 and
 * resultData abc. Fields whose key is absent stay null.
 */
package com.belrebex.core.alipay;

import java.util.Map;

/**
 * An Alipay authorisation answer. resultStatus "9000" with result_code "200" carries the auth code,
 * read from the "&"-separated key=value pairs of the result.
 */
public class ApiResult {
    private final String resultStatus;
    private final String memo;
    private String resultCode;
    private String resultData;

    public ApiResult(Map<String, String> rawResult) {
        resultStatus = rawResult.get("resultStatus");
        memo = rawResult.get("memo");
        String result = rawResult.get("result");
        if (result != null) {
            for (String pair : result.split("&")) {
                int eq = pair.indexOf('=');
                // A pair with no "=" is skipped.
                if (eq < 0) {
                    continue;
                }
                String key = pair.substring(0, eq);
                // Splitting at the first "=" lets a value itself contain "=".
                String value = pair.substring(eq + 1).replace("\"", "");
                if ("result_code".equals(key)) {
                    resultCode = value;
                } else if ("auth_code".equals(key)) {
                    resultData = value;
                }
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResultCode() {
        return resultCode;
    }

    public String getResultData() {
        return resultData;
    }

    public String getMemo() {
        return memo;
    }
}
