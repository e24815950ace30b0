/*
 * Handles a reset-dashboard response: it creates a fresh Homepage, passes it with the response to
 * HomepageServiceClient.__unpackResetDashboard, then hands the returned int and that Homepage to
 * the subclass's process().
 */
package com.belrebex.protocol.homepage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class ResetDashboardCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode __response) {
        Homepage result = new Homepage();
        process(HomepageServiceClient.__unpackResetDashboard(__response, result), result);
    }

    protected abstract void process(int __result, Homepage result);

}
