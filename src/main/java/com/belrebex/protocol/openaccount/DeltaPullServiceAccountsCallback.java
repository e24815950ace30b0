/*
 * Handles an asynchronous deltaPullServiceAccounts reply by decoding it into a new
 * OpenAccountsQueryResult through IcOpenAccountClient, then passing the code and that object to
 * the subclass's process, whatever the code is.
 */
package com.belrebex.protocol.openaccount;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DeltaPullServiceAccountsCallback implements ResponseProcessor
{

    @Override
    public void __process(ResponseNode response)
    {
        // A fresh result object per response, so each callback invocation gets its own data even
        // if the same callback instance is reused.
        OpenAccountsQueryResult accounts = new OpenAccountsQueryResult();
        process(IcOpenAccountClient.__unpackDeltaPullServiceAccounts(response, accounts),accounts);
    }
    protected abstract void process(int __ret,OpenAccountsQueryResult accounts);
}
