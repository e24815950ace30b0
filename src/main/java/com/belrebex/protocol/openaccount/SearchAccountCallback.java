/*
 * Decodes a searchAccount reply into a new, empty list of OpenAccount, then passes the status code
 * and the list to the subclass's process.
 */
package com.belrebex.protocol.openaccount;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

/**
 * Hands the searchAccount reply to process: the result code, then accounts.
 */
public abstract class SearchAccountCallback implements ResponseProcessor {

    @Override
    public void __process(ResponseNode node) {
        // Each reply gets a list of its own, so accounts from two replies never end up in one
        // list.
        ArrayList<OpenAccount> accounts = new ArrayList<OpenAccount>();
        int __ret = IcOpenAccountClient.__unpackSearchAccount(node, accounts);
        process(__ret, accounts);
    }

    protected abstract void process(int code, ArrayList<OpenAccount> accounts);
}
