/*
 * __process fills a LongHolder and a BooleanHolder through ContactsClient's unpack helper, then
 * hands the returned code and both holder values to the subclass's process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

/**
 * Decodes the reply of setUserFrequentOrgDepartment and passes on the new version and the end
 * flag.
 */
public abstract class SetUserFrequentOrgDepartmentCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        LongHolder version = new LongHolder();
        BooleanHolder end = new BooleanHolder();
        // process runs whatever code comes back here, so subclasses must check that code before
        // relying on version or end.
        int code = ContactsClient.__unpackSetUserFrequentOrgDepartment(response, version, end);
        process(code, version.getValue(), end.getFlag());
    }

    protected abstract void process(int code, long version, boolean end);
}
