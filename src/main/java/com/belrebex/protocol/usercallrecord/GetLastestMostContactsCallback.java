/*
 * Unpacks a contacts reply into a result code and a list of CallUser entries, then passes both to
 * the subclass's process method.
 */
package com.belrebex.protocol.usercallrecord;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.phonemeeting.CallUser;

import java.util.ArrayList;

public abstract class GetLastestMostContactsCallback implements ResponseProcessor {

    @Override
    public void __process (ResponseNode _responseNode) {
        // Starts empty and is filled by the unpack call; the same list object is then handed on to
        // process.
        ArrayList<CallUser> _usersHolder_ = new ArrayList<CallUser>();

        int _ret_ =  UserCallRecordClient.__unpackGetLastestMostContacts(_responseNode, _usersHolder_);
        process(_ret_, _usersHolder_);
    }


    protected abstract void process(int _ret_, ArrayList<CallUser> _usersHolder_);
}
