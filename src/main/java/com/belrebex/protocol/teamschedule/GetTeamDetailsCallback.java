/*
 * Decodes a team-details response into a return code and a list of TeamDataDetail entries, then
 * forwards both to the subclass's process method.
 */
package com.belrebex.protocol.teamschedule;

import com.belrebex.component.aace.callback.ResponseProcessor;
import com.belrebex.component.aace.model.ResponseNode;

import java.util.ArrayList;

public abstract class GetTeamDetailsCallback implements ResponseProcessor
{
    @Override
    public void __process(ResponseNode data)
    {
        // The list is filled in place by TeamScheduleClient.__unpackGetTeamDetails.
        ArrayList<TeamDataDetail> teamDetails = new ArrayList();
        int retCode = TeamScheduleClient.__unpackGetTeamDetails(data, teamDetails);
        process(retCode,  teamDetails);   }

    protected abstract void process(int retCode, final ArrayList<TeamDataDetail> teamDetails);
}
