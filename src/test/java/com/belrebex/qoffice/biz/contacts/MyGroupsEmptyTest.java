/*
 * With no joined groups in its data, opens My groups and expects a single row whose title shows
 * the empty message at a non-zero height.
 */
package com.belrebex.qoffice.biz.contacts;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.belrebex.qoffice.StandInTest;

import org.junit.Test;

import java.io.File;

/** With no groups joined, My groups says so. */
public class MyGroupsEmptyTest extends StandInTest {
    @Override
    protected File[] data() {
        return new File[]{resource("standin/nogroups.json")};
    }

    @Test
    public void noGroupsShowsTheEmptyMessage() {
        // Waiting for this call first means the empty answer is in before the screen opens.
        waitForCall("GroupChat.getJoinedGroups");
        MyGroupActivity.startActivity(top());
        waitFor("my groups", () -> top() instanceof MyGroupActivity);
        Activity groups = top();
        RecyclerView list = groups.findViewById(android.R.id.list);
        // One row: the empty message takes the list's only child.
        waitFor("the list's one row", () -> list.getChildCount() == 1);
        TextView title = list.getChildAt(0).findViewById(com.belrebex.base.R.id.title_tv);
        assertTrue(title.getText() + " " + title.getHeight(), title.isShown() && title.getHeight() > 0
                && groups.getString(com.belrebex.uban.R.string.mygroup_empty_title).contentEquals(title.getText()));
    }
}
