package com.belrebex.qoffice.biz.announcement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.TextView;

import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** The org's announcements: the list, one read, and one written and published. */
public class AnnouncementTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/announcement.json")};
    }

    @Test
    public void listShowsAndAnAnnouncementIsPublished() {
        AnnouncementActivity.start(top());
        Activity list = top();
        assertTrue(String.valueOf(list), list instanceof AnnouncementActivity);
        waitForCall("orgAnnou.getAnnouList", "1001");
        waitFor("the list", () -> items(list, R.id.list).contains("Office moves to floor 12")
                && items(list, R.id.list).contains("Year-end party"));

        tap(list.findViewById(com.belrebex.base.R.id.next_step));
        Activity write = top();
        assertTrue(String.valueOf(write), write instanceof WriteAnnounceActivity);
        int toasts = ShadowToast.shownToastCount();
        tap(write.findViewById(com.belrebex.base.R.id.next_step));
        assertEquals("an empty title is refused", toasts + 1, ShadowToast.shownToastCount());
        ((TextView) write.findViewById(R.id.write_announce_title)).setText("Fire drill");
        ((TextView) write.findViewById(R.id.write_announce_content)).setText("Thursday at 10, everyone outside.");
        tap(write.findViewById(com.belrebex.base.R.id.next_step));
        Activity setting = top();
        assertTrue(String.valueOf(setting), setting instanceof AnnounceSettingActivity);
        tap(setting.findViewById(R.id.ib_submit));
        waitForCall("orgAnnou.saveAnnou", "Fire drill", "Thursday at 10, everyone outside.");
        waitFor("the setting screen closes", setting::isFinishing);
    }
}
