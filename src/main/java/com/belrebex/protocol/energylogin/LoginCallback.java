/*
 * Adapts an asynchronous login reply to a typed callback. __process decodes the reply with
 * EnergyLoginClient.__unpackLogin into fresh objects, then passes the resulting code and both
 * objects to process.
 */
package com.belrebex.protocol.energylogin;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.protocol.imlogin.LoginStruct;

public abstract class LoginCallback implements ResponseProcessor {
    
    protected abstract void process(int retcode, com.belrebex.protocol.imlogin.LoginStruct loginStruct, com.belrebex.protocol.energylogin.LoginResponseEnergy response);
    
    @Override
    public void __process(com.belrebex.component.aace.model.ResponseNode returns) {
        LoginStruct loginStruct = new LoginStruct();
        LoginResponseEnergy response = new LoginResponseEnergy();
        process(EnergyLoginClient.__unpackLogin(returns, loginStruct, response), loginStruct, response);
    }

}
