/*
 * Decodes an asynchronous getUserPhoneData reply into a fresh list for each response, then passes
 * the int result and that list to process. On a failing result the list may be empty or hold only
 * the entries decoded before the error.
 */
package com.belrebex.protocol.phonecontacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetUserPhoneDataCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode _rsp)
    {
        ArrayList<UserPhoneInfo> userphoneinfo = new ArrayList<UserPhoneInfo>();
        process(PhoneContactsClient.__unpackGetUserPhoneData(_rsp, userphoneinfo),userphoneinfo);
    }

    abstract protected void process(int result, ArrayList<UserPhoneInfo> userphoneinfo);
}
