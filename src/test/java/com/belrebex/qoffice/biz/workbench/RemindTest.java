/*
 * Covers the plain-reminder and team-reminder flows through AgendaStandIn helpers. The agenda's
 * add entries 1 and 2 open the reminder form and the team-reminder form. Each form must refuse an
 * incomplete save with a toast, then send its create request. Items 705 (type 5) and 706 (type 2)
 * are opened, edited, deleted or recalled, each checked by the request it sends. The team form is
 * answered with a hand-built result in place of the contact picker.
 */
package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.workbench.newremind.CreateOrEditNewRemindActivity;
import com.belrebex.qoffice.biz.workbench.newremind.NewRemindDetailActivity;
import com.belrebex.qoffice.biz.workbench.newremind.RemindHistoryListActivity;
import com.belrebex.qoffice.biz.workbench.teamremind.CreateOrEditTeamRemindActivity;
import com.belrebex.qoffice.biz.workbench.teamremind.TeamRemindDetailActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

/** Reminders ("notes") and team reminders: created from the agenda's "+", opened, deleted and recalled. */
public class RemindTest extends AgendaStandIn {

    @Test
    public void reminderIsCreatedThenOpenedAndDeleted() {
        Activity main = openAgenda();
        Activity create = add(main, 1);
        assertTrue(String.valueOf(create), create instanceof CreateOrEditNewRemindActivity);
        // The toast count is taken just before saving with no content, so only that refusal is
        // counted.
        int toasts = ShadowToast.shownToastCount();
        tap(create.findViewById(R.id.right_tv));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        ((TextView) create.findViewById(R.id.content_et)).setText("Call the bank");
        tap(create.findViewById(R.id.right_tv));
        waitForCall("TeamRemind.createNewRemind", "Call the bank");
        waitFor("the screen closes", create::isFinishing);

        // Type 5 opens reminder 705 in the reminder detail screen.
        WorkbenchNavigator.getInstance().openDetailByType(main, 705, 5, 0, null, 10002);
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof NewRemindDetailActivity);
        waitFor("the reminder", () -> describe(detail).contains("Send the contract"));
        tap(detail.findViewById(R.id.more_fi));
        menu(detail, "moreMenu", detail.getString(com.belrebex.base.R.string.delete));
        confirm();
        waitForCall("TeamRemind.delNewRemindDetail", "705");
    }

    /** An edited reminder is sent with its own id as the outer identity and its time as the remind id. */
    @Test
    public void editedReminderIsSentUnderItsOwnId() {
        Activity main = openAgenda();
        WorkbenchNavigator.getInstance().openDetailByType(main, 705, 5, 0, null, 10002);
        Activity detail = top();
        waitFor("the reminder", () -> describe(detail).contains("Send the contract"));
        tap(detail.findViewById(R.id.more_fi));
        menu(detail, "moreMenu", detail.getString(R.string.edit_meetinvite));
        Activity edit = top();
        assertTrue(String.valueOf(edit), edit instanceof CreateOrEditNewRemindActivity);
        ((TextView) edit.findViewById(R.id.content_et)).setText("Send the signed contract");
        tap(edit.findViewById(R.id.right_tv));
        // Saving an edit asks for confirmation, and the request is sent only after confirm().
        confirm();
        // The request must carry 1830000000000 as remindId and 705 as outerIdentity.
        waitForCall("TeamRemind.modNewRemindDetail", "\"remindId\":1830000000000", "\"outerIdentity\":705");
    }

    @Test
    public void teamReminderNeedsMembersThenIsCreatedOpenedAndRecalled() {
        Activity main = openAgenda();
        Activity create = add(main, 2);
        assertTrue(String.valueOf(create), create instanceof CreateOrEditTeamRemindActivity);
        ((TextView) create.findViewById(R.id.content_et)).setText("Fire drill at 3 pm");
        // The content is filled in but no members are picked, so this save must still be refused
        // with one toast.
        int toasts = ShadowToast.shownToastCount();
        tap(create.findViewById(R.id.right_tv));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        // The person picker (contacts, not opened here) answers with Li Na, as it does when she is ticked.
        tap(create.findViewById(R.id.members_layout));
        // Takes the picker's start intent so that the result can be answered against it. The next
        // line drains the same start from the application's list of started activities.
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        UserVo lina = new UserVo();
        lina.uid = 10002;
        lina.name = "Li Na";
        ArrayList<UserVo> users = new ArrayList<>();
        users.add(lina);
        Intent picked = new Intent();
        // The users are put into the result intent through ExtraObjectRegistry under the key
        // "userList".
        ExtraObjectRegistry.putToIntent(picked, "userList", users);
        // Delivers RESULT_OK with the picked list to the form, as the picker would on return.
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, picked);
        tap(create.findViewById(R.id.right_tv));
        // The create request must contain both the text and the picked user's uid, 10002.
        waitForCall("TeamRemind.createTeamRemind", "Fire drill at 3 pm", "10002");
        waitFor("the screen closes", create::isFinishing);

        WorkbenchNavigator.getInstance().openDetailByType(main, 706, 2, 0, null, 10002);
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof TeamRemindDetailActivity);
        waitFor("the team reminder", () -> describe(detail).contains("Fire drill at 3 pm"));
        tap(detail.findViewById(R.id.more_fi));
        // Recalling is reached through the menu entry with the cancel_teamremind_2 label, then
        // confirmed.
        menu(detail, "moreMenu", detail.getString(R.string.cancel_teamremind_2));
        confirm();
        waitForCall("TeamRemind.recallRemind", "706");
    }

    /** The edit screen opened without a team reminder closes, as its launcher says, instead of crashing. */
    @Test
    public void teamReminderEditWithoutReminderCloses() {
        // typeMode 2 with no team reminder in the intent; the opened activity must already be
        // finishing.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CreateOrEditTeamRemindActivity.class)
                .putExtra("typeMode", 2);
        assertTrue(open(CreateOrEditTeamRemindActivity.class, intent).isFinishing());
    }

    @Test
    public void pastRemindersAreListed() {
        // As the Remind tab's "history" row opens it.
        RemindHistoryListActivity.start(top());
        Activity history = top();
        // The history list asks for type 5 items only.
        waitForCall("WorkBench.getWorkBenchListByType", "\"types\":[5]");
        waitFor("the past reminder", () -> items(history, R.id.recycler_view).contains("Renew the parking permit"));
    }
}
