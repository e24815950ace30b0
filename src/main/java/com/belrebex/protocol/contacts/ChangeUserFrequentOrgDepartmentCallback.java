/*
 * Adapts a response to the subclass: __process creates empty LongHolder and BooleanHolder objects
 * and lets ContactsClient.__unpackChangeUserFrequentOrgDepartment fill them from the response. It
 * then hands that call's int result, the version and the flag to the abstract process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.component.aace.holder.BooleanHolder;

public abstract class ChangeUserFrequentOrgDepartmentCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        LongHolder version = new LongHolder();
        BooleanHolder needCheck = new BooleanHolder();
        // Java evaluates arguments left to right, so getValue and getFlag run only after the
        // unpack call has written into the holders.
        process(ContactsClient.__unpackChangeUserFrequentOrgDepartment(response, version, needCheck), version.getValue(), needCheck.getFlag());
    }
    
    protected abstract void process(int code, long version, boolean needCheck);
}
