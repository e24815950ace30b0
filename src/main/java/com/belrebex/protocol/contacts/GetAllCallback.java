/*
 * Gives ContactsClient.__unpackGetAll an empty OrgVo to fill from the response, then passes its
 * int result and that OrgVo to the subclass's process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAllCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        OrgVo orgVo = new OrgVo();
        process(ContactsClient.__unpackGetAll(response, orgVo), orgVo);
    }
    
    protected abstract void process(int code, OrgVo orgVo);
}
