package com.belrebex.qoffice.biz.vote;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import com.belrebex.qoffice.biz.vote.votelist.VoteListActivity;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;

import java.io.File;

/** The vote center: the votes listed, and one opened. */
public class VoteTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/vote.json")};
    }

    @Test
    public void votesListAndOneOpens() {
        VoteListActivity.start(top());
        Activity list = top();
        assertTrue(String.valueOf(list), list instanceof VoteListActivity);
        waitForCall("VoteSrv.getVoteList");
        ListView votes = list.findViewById(R.id.vote_lsit);
        waitFor("the votes", () -> text(votes.getAdapter().getView(0, null, votes)).contains("Where should the team outing go?")
                && votes.getAdapter().getCount() >= 2);
        votes.performItemClick(votes.getAdapter().getView(0, null, votes), 0, 0);
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof ActVoteDetail);
        waitForCall("VoteSrv.getVoteInfo", "901");
    }
}
