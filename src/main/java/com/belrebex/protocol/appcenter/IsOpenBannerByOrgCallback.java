package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Async response handler for IsOpenBannerByOrg. The out-values are created fresh for each response and
 * passed to process whatever ret says.
 */
public abstract class IsOpenBannerByOrgCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        BooleanHolder isOpenBanner = new BooleanHolder();
        int ret = CardServiceClient.__unpackIsOpenBannerByOrg(response, isOpenBanner);
        process(ret, isOpenBanner.getFlag());
    }

    protected abstract void process(int ret, boolean isOpenBanner);
}
