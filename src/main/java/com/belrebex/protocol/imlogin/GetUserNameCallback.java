/*
 * Unpacks a user-name response into a fresh UserProfile, handed to process with the result code.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class GetUserNameCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        UserProfile user = new UserProfile();
        process(IMLoginClient.__unpackGetUserName(node,user), user);
    }
    protected abstract void process(int code, UserProfile user);
}
