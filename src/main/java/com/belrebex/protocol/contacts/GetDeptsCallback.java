/*
 * Collects DepartmentVo entries and a version from the response through
 * ContactsClient.__unpackGetDepts, then forwards its int result, the list and the version to the
 * subclass's process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetDeptsCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        ArrayList<DepartmentVo> dept = new ArrayList<DepartmentVo>();
        // The holder is seeded with 0L, so process receives 0 as the version if the unpack call
        // never sets it.
        LongHolder version = new LongHolder(0L);
        process(ContactsClient.__unpackGetDepts(response, dept, version), dept, version.getValue());
    }
    
    protected abstract void process(int code, ArrayList<DepartmentVo> dept, long version);
}
