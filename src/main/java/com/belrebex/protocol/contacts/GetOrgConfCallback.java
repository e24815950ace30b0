/*
 * Lets ContactsClient.__unpackGetOrgConf fill a fresh OrgConfVo from the response, then passes its
 * int result and that object to the abstract process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetOrgConfCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        OrgConfVo orgConfVo = new OrgConfVo();
        process(ContactsClient.__unpackGetOrgConf(response, orgConfVo), orgConfVo);
    }
    
    protected abstract void process(int code, OrgConfVo orgConfVo);
}
