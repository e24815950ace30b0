/*
 * Turns an add-new-user response into a result code and error message for the subclass's process.
 */
package com.belrebex.protocol.imlogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class AddNewUserCallback implements ResponseProcessor {
    @Override
    public void __process(ResponseNode node) {
        StringHolder errorMsg = new StringHolder();
        // Arguments evaluate left to right, so the unpack fills errorMsg before getValue reads it.
        process(IMLoginClient.__unpackAddNewUser(node,errorMsg), errorMsg.getValue());
    }

    protected abstract void process(int code, String errorMag);
}
