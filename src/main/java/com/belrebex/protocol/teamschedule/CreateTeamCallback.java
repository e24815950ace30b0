/*
 * Decodes a create-team response into a return code, the new team id and a list of users, then
 * forwards them to the subclass's process method.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.component.aace.model.ResponseNode;
import com.belrebex.protocol.remindstruct.TeamScheduleUser;

import java.util.ArrayList;

public abstract class CreateTeamCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode data)
    {
        LongHolder teamId = new LongHolder();
        // The list starts empty, is filled by the unpack call, and this same list is what the
        // subclass receives.
        ArrayList<TeamScheduleUser> users = new ArrayList();
        int retCode = TeamScheduleClient.__unpackCreateTeam(data, teamId, users);
        process(retCode,  teamId.getValue(),  users);   }

    protected abstract void process(int retCode, final long teamId , final ArrayList<TeamScheduleUser> users );
}
