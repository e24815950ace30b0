/*
 * Reports through a callback whether the device supports more than one SIM and whether every slot
 * holds an active subscription.
 */
package com.belrebex.core.sim;

import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionManager;

public class SimSubscriptionHelper {

    /**
     * Calls the callback synchronously, at most once; a null callback is skipped. On the platform
     * these SubscriptionManager counts need the READ_PHONE_STATE permission.
     */
    public static void queryActiveSims(Context context, SimStateCallback callback) {
        // Context.getSystemService(Class) needs API 23, so older devices skip the query.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            SubscriptionManager subscriptionManager = context.getSystemService(SubscriptionManager.class);
            int activeSubscriptionCount = subscriptionManager.getActiveSubscriptionInfoCount();
            int maxSubscriptionCount = subscriptionManager.getActiveSubscriptionInfoCountMax();
            if (callback != null) {
                // Max 2 and active 1 gives (true, false); max 1 and active 1 gives (false, true).
                callback.onSimStatus(maxSubscriptionCount > 1, activeSubscriptionCount == maxSubscriptionCount);
            }
        } else {
            // Below API 23 the result is always (false, false), even on a dual-SIM device.
            if (callback != null) {
                callback.onSimStatus(false, false);
            }
        }
    }

    public interface SimStateCallback {
        /**
         * 是否双卡，是否全插入
         */
        void onSimStatus(boolean doubleSim, boolean allInsert);
    }
}
