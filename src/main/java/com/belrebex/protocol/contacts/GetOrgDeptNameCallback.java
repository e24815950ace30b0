/*
 * Has ContactsClient.__unpackGetOrgDeptName write a name into a StringHolder, then hands its int
 * result and the held string to the subclass's process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgDeptNameCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        StringHolder deptName = new StringHolder();
        // deptName.getValue() runs after the unpack call because Java evaluates arguments left to
        // right.
        process(ContactsClient.__unpackGetOrgDeptName(response, deptName), deptName.getValue());
    }
    
    protected abstract void process(int code, String deptName);
}
