// Stand-in for the Alipay SDK's AuthTask (not served by a registry; a sign-in service is not
// rebuilt): every authorisation comes back cancelled, resultStatus "6001" and no auth code.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {
    public AuthTask(Activity activity) {
    }

    /** Keys of the answer: resultStatus, result ("result_code=..&auth_code=.." on success), memo. */
    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "Alipay is not available");
        return result;
    }
}
