/*
 * Gives ContactsClient.__unpackGetDepartUsers a fresh User list to fill from the response, then
 * forwards its int result and the list to the abstract process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetDepartUsersCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        ArrayList<User> users = new ArrayList<User>();
        process(ContactsClient.__unpackGetDepartUsers(response, users), users);
    }
    
    protected abstract void process(int code, ArrayList<User> users);
}
