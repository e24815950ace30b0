/*
 * Decodes a response into an integer result and two member lists, signed and unsigned, and passes
 * all three to process.
 */
package com.belrebex.protocol.meetinginvite;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetSignedUsersCallback implements ResponseProcessor {
    protected abstract void process(int result, java.util.ArrayList<MeetingSignMember> signedUsers, java.util.ArrayList<MeetingSignMember> unsignedUsers);

    @Override
    public void __process(ResponseNode node) {
        ArrayList<MeetingSignMember> signedUsers = new ArrayList<MeetingSignMember>();
        ArrayList<MeetingSignMember> unsignedUsers = new ArrayList<MeetingSignMember>();
        // Two separate empty lists are created so the unpacker can fill each one, and process
        // receives those same instances.
        process(MeetingInviteClient.__unpackGetSignedUsers(node, signedUsers, unsignedUsers), signedUsers, unsignedUsers);
    }

}
