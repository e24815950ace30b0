/*
 * Opens the Rank tab, waits for the org's leaderboard, then checks rows built straight from the
 * list's adapter. Tapping a colleague's like must send the like and lead to a fresh leaderboard
 * request; tapping my own row opens the screen listing who liked me.
 */
package com.belrebex.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.pedometer.rank.PraiseMeActivity;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;

import org.junit.Test;

import java.io.File;

/** The org's leaderboard on the Rank tab, liking a colleague, and who liked me. */
public class RankTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/pedometer.json")};
    }

    @Test
    public void leaderboardLikeAndWhoLikedMe() {
        PedometerMainActivity.start(top());
        Activity main = top();
        main.findViewById(R.id.tab_rank).performClick();
        // The leaderboard request must carry org 1001 and type 3.
        waitForCall("Step.getLeaderboard", "\"orgId\":1001", "\"type\":3");
        ListView list = main.findViewById(R.id.listview);
        // Four rows are expected: my own row first, then the org's ranks.
        waitFor("the leaderboard", () -> list.getAdapter() != null && list.getAdapter().getCount() == 4);
        ListAdapter rows = list.getAdapter();
        // My own row first, then the org's ranks as the server gave them.
        assertTrue(text(rows.getView(0, null, list)), text(rows.getView(0, null, list)).contains("5000"));
        View liNa = rows.getView(2, null, list);
        assertTrue(text(liNa), text(liNa).contains("Li Na") && text(liNa).contains("9000") && text(liNa).contains("|4|"));

        // Counting the leaderboard calls made so far lets the wait below detect a new request
        // instead of matching the first one.
        long asked = server.log().stream().filter(l -> l.startsWith("Step.getLeaderboard")).count();
        liNa.findViewById(R.id.ll_praise).performClick();
        waitForCall("Step.praiseOtherUser", "\"uid\":\"10002\"", "\"orgId\":1001");
        // The like refreshes the leaderboard from the server, which counts it.
        waitFor("the leaderboard asked again", () -> server.log().stream().filter(l -> l.startsWith("Step.getLeaderboard")).count() > asked);

        rows.getView(0, null, list).findViewById(R.id.ll_praise_me).performClick();
        Activity likedMe = top();
        assertTrue(likedMe instanceof PraiseMeActivity);
        waitForCall("Step.getPraiseMeList");
        waitFor("who liked me", () -> items(likedMe, R.id.rv_praised_list).contains("Liu Yang"));
        // Exactly two people are listed, in the server's order, with Li Na first.
        assertEquals(2, items(likedMe, R.id.rv_praised_list).split("\n").length);
        assertTrue(items(likedMe, R.id.rv_praised_list).startsWith("Li Na|"));
    }
}
