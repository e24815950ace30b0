/*
 * Turns a raw response node into a decoded loginFromPhone result for asynchronous callers.
 */
package com.belrebex.protocol.cmcc4glogin;

public abstract class LoginFromPhoneCallback implements com.belrebex.component.aace.callback.ResponseProcessor {
    @Override
    public void __process(com.belrebex.component.aace.model.ResponseNode responseNode) {
        // Creates fresh outputs every time, so subclasses always receive non-null objects, filled
        // as far as decoding got, even when ret is an error code.
        com.belrebex.protocol.imlogin.LoginStruct loginStruct = new com.belrebex.protocol.imlogin.LoginStruct();
        com.belrebex.protocol.cmcc4glogin.LoginResponseCmcc4G responseCmcc4G = new com.belrebex.protocol.cmcc4glogin.LoginResponseCmcc4G();
        int ret = com.belrebex.protocol.cmcc4glogin.Cmcc4GLoginClient.__unpackLoginFromPhone(responseNode,
                loginStruct, responseCmcc4G);

        process(ret, loginStruct, responseCmcc4G);
    }

    /**
     * Receives the same code that a blocking loginFromPhone call would return.
     */
    protected abstract void process(int ret,
            com.belrebex.protocol.imlogin.LoginStruct loginStruct,
            com.belrebex.protocol.cmcc4glogin.LoginResponseCmcc4G responseCmcc4G);
}
