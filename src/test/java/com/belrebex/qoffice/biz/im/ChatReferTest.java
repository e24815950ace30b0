/*
 * Opens group chat 2005 once the group manager holds that group, then checks that the invite
 * banner becomes visible while the step-rank button stays gone; data() hands the base class the
 * department-group JSON for this run.
 */
package com.belrebex.qoffice.biz.im;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.uban.R;

import org.junit.Test;

import java.io.File;

/** The chat's invite banner, against standin/deptgroup.json. */
public class ChatReferTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/deptgroup.json")};
    }

    @Test
    public void inviteBannerShowsInADepartmentGroupWithColleaguesNotActivated() {
        // The chat is started only after group 2005 is known, so the banner check runs against a
        // synced group rather than racing the sync.
        waitFor("the joined groups", () -> ManagerRegistry.getInstance().getGroupManager().getGroup(2005) != null);
        ChatDetailActivity.startChat(top(), "2005", "Field team", 2);
        waitFor("the chat", () -> top() instanceof ChatDetailActivity);
        Activity chat = top();
        waitFor("the invite banner", () -> chat.findViewById(R.id.chat_refer).getVisibility() == View.VISIBLE);
        assertEquals("the step-rank button stays hidden", View.GONE, chat.findViewById(R.id.btn_go_rank).getVisibility());
        top();
    }
}
