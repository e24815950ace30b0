/*
 * Handles the protocol layer's new-message callback. While WorkCircleActivity reports it is open,
 * the feeds are marked read at once through CircleRepository; otherwise a red-dot badge is raised
 * for the org.
 */
package com.belrebex.qoffice.biz.circle.data;

import com.belrebex.protocol.workcircle.WorkCircleInterface;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.circle.WorkCircleActivity;

public class CircleMessageNotify extends WorkCircleInterface {
    @Override
    protected void notifyMsg(long orgId, long uid, int cnt) {
        if (WorkCircleActivity.isActive) { // 如果工作圈处于打开状态，标记为已读
            CircleRepository.getInstance().markFeedsRead();
        } else {
            // The badge is keyed by the fixed id string together with the org id from the
            // callback.
            ManagerRegistry.getInstance()
                    .getAppBadgeManager()
                    .updateRedDot("2603492", orgId, 1, true);
        }
    }

}
