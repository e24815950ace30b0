/*
 * Checks the invite screen of org 1001 once the synced people are stored and two of them are not
 * activated. It must list those two with the section letter above the name and a compact Invite
 * button. Invite-all, after its confirm dialog, must send sendActiveSmsByOrgId for the org, show
 * the success toast and disable itself.
 */
package com.belrebex.qoffice.biz.contacts;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.storedUsers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.ListView;

import com.belrebex.core.db.DbManager;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** Invite every colleague who has not activated, by SMS. */
public class InviteTest extends StandInTest {
    @Override
    protected File[] data() {
        return new File[]{resource("standin/invite.json")};
    }

    @Test
    public void sendsTheActivationSmsToTheOrganization() {
        waitFor("the sync's people in the database", () -> storedUsers(1001, 3) == 2);
        // queryUnActiveUser is called twice per poll; the first result only guards against null.
        waitFor("two not activated", () -> DbManager.getInstance().getContactManager().queryUnActiveUser(1001, null) != null
                && DbManager.getInstance().getContactManager().queryUnActiveUser(1001, null).size() == 2);
        InviteActivity.startActivity(top(), 1001L);
        waitFor("the invite screen", () -> top() instanceof InviteActivity);
        Activity invite = top();
        // Chen Jie and Liu Yang: each letter heads its row from above, Invite a button at the row's right.
        ListView rows = invite.findViewById(R.id.listview);
        // Also requires two laid-out children, because the positions below are read from row 0's
        // views.
        waitFor("the two not activated", () -> rows.getAdapter().getCount() == 2 && invite == top() && rows.getChildCount() == 2);
        int[] letter = new int[2];
        int[] name = new int[2];
        View row = rows.getChildAt(0);
        row.findViewById(R.id.contacts_list_item_section_tv).getLocationInWindow(letter);
        row.findViewById(R.id.tv_title).getLocationInWindow(name);
        View button = row.findViewById(R.id.invite);
        // At density 2 the button must be at least 48 px high and narrower than half the list's
        // width. The letter's top must also lie above the name's.
        assertTrue("letter at " + letter[1] + ", name at " + name[1] + ", Invite " + button.getWidth() + "x" + button.getHeight(),
                letter[1] < name[1] && button.getWidth() < rows.getWidth() / 2
                        && button.getHeight() >= 24 * invite.getResources().getDisplayMetrics().density);
        invite.findViewById(R.id.action_all).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        waitForCall("ClientSms.sendActiveSmsByOrgId");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("ClientSms.sendActiveSmsByOrgId") && l.contains("1001")));
        waitFor("the success message", () -> RuntimeEnvironment.getApplication().getString(com.belrebex.base.R.string.active_all_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        // Disabled after one send, so the action cannot be repeated.
        assertFalse("sent once", invite.findViewById(R.id.action_all).isEnabled());
    }
}
