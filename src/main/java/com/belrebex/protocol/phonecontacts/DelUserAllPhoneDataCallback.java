/*
 * Adapts an asynchronous delUserAllPhoneData reply. __process decodes it with
 * PhoneContactsClient's unpacker and hands the int result to the subclass's process.
 */
package com.belrebex.protocol.phonecontacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class DelUserAllPhoneDataCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode _rsp)
    {
        process(PhoneContactsClient.__unpackDelUserAllPhoneData(_rsp));
    }

    abstract protected void process(int result);
}
