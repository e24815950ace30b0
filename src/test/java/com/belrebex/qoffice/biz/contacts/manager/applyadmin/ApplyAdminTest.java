/*
 * Opens the admin application screen for org 1001 once the login sync has stored its people,
 * presses apply and works the reason dialog. Confirming with no reason gives the empty-reason
 * toast. Confirming with a reason sends an apply call that carries the org id, the reason and the
 * applicant's name.
 */
package com.belrebex.qoffice.biz.contacts.manager.applyadmin;

import static com.belrebex.qoffice.biz.contacts.ContactsUi.storedUsers;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.TextView;

import com.belrebex.qoffice.StandInTest;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Apply to be the organization's admin, with a reason. */
public class ApplyAdminTest extends StandInTest {

    @Test
    public void sendsTheReasonAndRefusesAnEmptyOne() {
        waitFor("the sync's people in the database", () -> storedUsers(1001, 1) == 1);
        ApplyAdminActivity.startActivity(top(), 1001L);
        waitFor("the apply screen", () -> top() instanceof ApplyAdminActivity);
        Activity apply = top();
        apply.findViewById(com.belrebex.base.R.id.btn_apply).performClick();
        waitFor("the reason dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Nothing is typed yet, so confirm is refused with a toast; the same dialog stays in use
        // below.
        dialog.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(com.belrebex.base.R.string.apply_admin_empty_tip),
                ShadowToast.getTextOfLatestToast());
        ((TextView) dialog.findViewById(com.belrebex.base.R.id.editText)).setText("I keep the org chart up to date");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        waitForCall("OrgAdminApplyCenter.apply");
        // The logged call must hold the org id, the typed reason and the user's name.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("OrgAdminApplyCenter.apply") && l.contains("1001")
                && l.contains("I keep the org chart up to date") && l.contains("Wang Fang")));
    }
}
