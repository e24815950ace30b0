/*
 * Fills two fresh lists, one of DepartmentVo and one of User, through a single
 * ContactsClient.__unpackGetDepartData call. It then passes that call's int result and both lists
 * to the subclass's process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetDepartDataCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        ArrayList<DepartmentVo> departs = new ArrayList<DepartmentVo>();
        ArrayList<User> users = new ArrayList<User>();
        // Both lists are filled by the same call, so process always receives them together with
        // one shared code.
        process(ContactsClient.__unpackGetDepartData(response, departs, users), departs, users);
    }
    
    protected abstract void process(int code, ArrayList<DepartmentVo> departs, ArrayList<User> users);
}
