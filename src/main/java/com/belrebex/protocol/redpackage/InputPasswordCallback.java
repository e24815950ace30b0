/*
 * Decodes a password-input response: __process passes two string holders to
 * RedPacketClient.__unpackInputPassword, then forwards the returned status code and both holder
 * values to the subclass's process.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.StringHolder;
import com.belrebex.component.aace.model.ResponseNode;

public abstract class InputPasswordCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode node)
    {

        StringHolder signStr = new StringHolder();
        
        StringHolder extend = new StringHolder();
        
        int code = RedPacketClient.__unpackInputPassword(node, signStr, extend);

        // The holders are read only after the unpack call returns.
        process(code, signStr.getValue(), extend.getValue());
    }

    protected abstract void process(int code, String signStr, String extend);
}
