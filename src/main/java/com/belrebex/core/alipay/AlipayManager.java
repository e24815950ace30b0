package com.belrebex.core.alipay;

import android.app.Activity;
import android.content.pm.PackageManager;

import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.ThreadUtils;
import com.belrebex.core.util.DataCallback;

import java.util.Map;

/**
 * Alipay payment and account authorisation through the Alipay SDK. The SDK calls block, so they run
 * on a worker thread; the answer (PayResult or ApiResult) reaches the callback on the main thread.
 */
public class AlipayManager {
    private static final String ALIPAY_PACKAGE = "com.eg.android.AlipayGphone";
    private static AlipayManager instance;

    public static synchronized AlipayManager getInstance() {
        if (instance == null) {
            instance = new AlipayManager();
        }
        return instance;
    }

    /** True when the Alipay client, which holds the user's Alipay login, is on this device. */
    public boolean isLoggedIn() {
        try {
            AppContext.getContext().getPackageManager().getPackageInfo(ALIPAY_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** orderInfo: the signed order string from the server. */
    public void pay(final Activity activity, final String orderInfo, final DataCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                deliver(callback, new PayResult(new PayTask(activity).payV2(orderInfo, true)));
            }
        }).start();
    }

    /** authInfo: the signed authorisation string from the server. */
    public void authWithCode(final Activity activity, final String authInfo, final DataCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                Map<String, String> result = new AuthTask(activity).authV2(authInfo, true);
                deliver(callback, new ApiResult(result));
            }
        }).start();
    }

    @SuppressWarnings("unchecked")
    private void deliver(final DataCallback callback, final Object result) {
        ThreadUtils.runOnMain(new Runnable() {
            @Override
            public void run() {
                callback.onDataReceived(result);
            }
        });
    }
}
