/*
 * Hands an empty list and a LongHolder to ContactsClient.__unpackCheckUserFrequentOrgDepartment to
 * fill from the response. It then forwards that call's int result, the list and the version to the
 * abstract process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class CheckUserFrequentOrgDepartmentCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        ArrayList<UserOrgDepartment> userOrgDepartments = new ArrayList<UserOrgDepartment>();
        LongHolder version = new LongHolder();
        // Arguments are evaluated left to right, so version.getValue() is read only after the
        // unpack call has filled the holder.
        process(ContactsClient.__unpackCheckUserFrequentOrgDepartment(response, userOrgDepartments, version), userOrgDepartments, version.getValue());
    }
    
    protected abstract void process(int code, ArrayList<UserOrgDepartment> userOrgDepartments, long version);
}
