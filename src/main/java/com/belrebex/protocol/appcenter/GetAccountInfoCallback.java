/*
 * Turns a getAccountInfo response into an int code and an AccountInfo decoded by
 * AppcenterServiceClient, then passes both to process.
 */
package com.belrebex.protocol.appcenter;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.homepage.AccountInfo;

public abstract class GetAccountInfoCallback implements ResponseProcessor
{
    @SuppressWarnings("unused")
    @Override
    public void __process(ResponseNode response)
    {
        int ret__ = 0;
        // Created before decoding so the unpacker has a target. process receives this instance on
        // every path, whatever ret holds.
        AccountInfo account = new AccountInfo();
        ret__ = AppcenterServiceClient.__unpackGetAccountInfo(response, account);
        process(ret__, account);
        return;
    }

    /**
     * the response callback function.
     * 
     * @param ret
     *            the getAccountInfo return code.
     * @param account
     */
    protected abstract void process(int ret, AccountInfo account);
}
