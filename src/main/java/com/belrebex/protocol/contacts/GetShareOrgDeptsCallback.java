/*
 * Lets ContactsClient.__unpackGetShareOrgDepts fill a DepartmentVo list and a LongHolder version
 * from the response. It then passes its int result, the list and the version value to the abstract
 * process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetShareOrgDeptsCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        ArrayList<DepartmentVo> departs = new ArrayList<DepartmentVo>();
        LongHolder version = new LongHolder();
        // Arguments are evaluated left to right, so version.getValue() reflects what the unpack
        // call stored.
        process(ContactsClient.__unpackGetShareOrgDepts(response, departs, version), departs, version.getValue());
    }
    
    protected abstract void process(int code, ArrayList<DepartmentVo> departs, long version);
}
