/*
 * Decodes an activated-user response: __process hands an empty list to
 * RedPacketClient.__unpackGetActivatedUser, which returns a status code, then passes the code and
 * that list to process.
 */
package com.belrebex.protocol.redpackage;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetActivatedUserCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode node)
    {

        // A new list on each call, so each process call gets its own list.
        ArrayList<String> users = new ArrayList<String>(); 
        
        int code = RedPacketClient.__unpackGetActivatedUser(node, users);

        process(code, users);
    }

    protected abstract void process(int code, ArrayList<String> users);
}
