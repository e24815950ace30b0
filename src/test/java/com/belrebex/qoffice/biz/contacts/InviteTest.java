package com.belrebex.qoffice.biz.contacts;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.storedUsers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Job 44: invite every colleague who has not activated, by SMS. */
public class InviteTest extends StandInTest {

    @Test
    public void sendsTheActivationSmsToTheOrganization() {
        waitFor("the sync's people in the database", () -> storedUsers(1001, 3) == 2);
        InviteActivity.startActivity(top(), 1001L);
        waitFor("the invite screen", () -> top() instanceof InviteActivity);
        Activity invite = top();
        invite.findViewById(R.id.action_all).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.dialog_confirm).performClick();
        waitForCall("ClientSms.sendActiveSmsByOrgId");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("ClientSms.sendActiveSmsByOrgId") && l.contains("1001")));
        waitFor("the success message", () -> RuntimeEnvironment.getApplication().getString(com.belrebex.base.R.string.active_all_success)
                .equals(ShadowToast.getTextOfLatestToast()));
        assertFalse("sent once", invite.findViewById(R.id.action_all).isEnabled());
    }
}
