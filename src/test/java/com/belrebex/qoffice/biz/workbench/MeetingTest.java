package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import com.belrebex.qoffice.biz.task.taskdetail.CommentActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** A meeting invitation opened from the agenda: its detail, refusing, signing in and commenting. */
public class MeetingTest extends AgendaStandIn {

    private Activity openMeeting() {
        Activity detail = openItem(openAgenda(), 1);
        assertTrue(String.valueOf(detail), detail instanceof MeetRemindDetailActivity);
        waitForCall("MeetingInvite.getMeetingInviteDetail", "\"mid\":702");
        waitFor("the meeting and its comment", () -> items(detail, R.id.rv_comments).contains("Agenda attached"));
        assertTrue(items(detail, R.id.rv_comments).contains("Room 3"));
        return detail;
    }

    @Test
    public void refusingSendsTheTypedReason() {
        Activity detail = openMeeting();
        detail.findViewById(R.id.refuse_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.belrebex.base.R.id.editText)).setText("On leave");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        waitForCall("MeetingInvite.refuseMeetingInvite", "\"mid\":702", "On leave");
    }

    @Test
    public void signingInAndCommenting() {
        Activity detail = openMeeting();
        detail.findViewById(R.id.big_sign_tv).performClick();
        waitForCall("MeetingInvite.signMeetingInvite", "702");

        detail.findViewById(R.id.comment_tv).performClick();
        Activity comment = top();
        assertTrue(String.valueOf(comment), comment instanceof CommentActivity);
        ((EditText) comment.findViewById(R.id.contentEdit)).setText("I'll bring the figures");
        comment.findViewById(R.id.btn_complete).performClick();
        waitForCall("MeetingInvite.addMeetingInviteComment", "702", "I'll bring the figures");
    }
}
