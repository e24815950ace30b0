/*
 * Lets ContactsClient.__unpackGetAvatarPrefix write a prefix string into a StringHolder, then
 * hands its int result and the held string to the abstract process.
 */
package com.belrebex.protocol.contacts;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetAvatarPrefixCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode response)
    {
        StringHolder prefix = new StringHolder();
        // Left-to-right evaluation means prefix.getValue() is read only after the unpack call has
        // set it.
        process(ContactsClient.__unpackGetAvatarPrefix(response, prefix), prefix.getValue());
    }
    
    protected abstract void process(int code, String prefix);
}
