/*
 * Handles an asynchronous getPhoneNum response: __process makes a new holder and list, lets
 * OpenPhoneClient fill them, and passes the code, total and numbers to process; after a decode
 * error they may be only partly filled.
 */
package com.belrebex.protocol.openphone;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetPhoneNumCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode responseNode) {
        IntHolder total = new IntHolder();
        ArrayList<String> phoneNums = new ArrayList<String>();

        int retcode = OpenPhoneClient.__unpackGetPhoneNum(responseNode, total, phoneNums);
        process(retcode, total.getValue(), phoneNums);
    }

    protected abstract void process(int retcode, int total, ArrayList<String> phoneNums);
}
