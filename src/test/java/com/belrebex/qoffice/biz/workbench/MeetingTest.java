/*
 * Drives the meeting-invitation screens end to end under Robolectric, using helpers inherited from
 * AgendaStandIn. Each test reaches a screen, either through the agenda or directly through
 * WorkbenchNavigator, and types or taps as a user would. It then uses waitForCall to check that
 * the matching MeetingInvite request went out carrying the meeting id or the typed text. Meeting
 * 702 is reached as the agenda's row 1, while meetings 703 and 710 are opened directly with type
 * 3. Layout checks compare measured sizes and window positions of views, so they depend on a full
 * layout pass having run.
 */
package com.belrebex.qoffice.biz.workbench;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.biz.task.taskdetail.CommentActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.CreateOrEditMeetActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMinutesDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetSignQrCodeActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetSignStatusActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** A meeting invitation opened from the agenda: its detail, refusing, signing in and commenting. */
public class MeetingTest extends AgendaStandIn {

    /**
     * Returns a detail screen whose data has already loaded. It first requires the detail request
     * for mid 702, then waits until the comment list shows the comment text. The "Room 3" check
     * runs after that wait, so it reads the same loaded list rather than an empty one.
     */
    private Activity openMeeting() {
        Activity detail = openItem(openAgenda(), 1);
        assertTrue(String.valueOf(detail), detail instanceof MeetRemindDetailActivity);
        waitForCall("MeetingInvite.getMeetingInviteDetail", "\"mid\":702");
        waitFor("the meeting and its comment", () -> items(detail, R.id.rv_comments).contains("Agenda attached"));
        assertTrue(items(detail, R.id.rv_comments).contains("Room 3"));
        return detail;
    }

    @Test
    public void meetingIsCreatedWithWhatWasTyped() {
        // As the agenda's "+" does for a chosen day: tomorrow, 10:00.
        Activity main = openAgenda();
        // Worked value: the day's start plus 34 h is the next day's start (24 h) plus 10 h, which
        // is tomorrow at 10:00. The L suffix makes the product long, 122,400,000 ms.
        WorkbenchNavigator.getInstance().createMeet(main, 10005, DateUtils.getDayStart(System.currentTimeMillis()) + 34 * 3600_000L);
        Activity create = top();
        assertTrue(String.valueOf(create), create instanceof CreateOrEditMeetActivity);
        // The toast count is read just before the tap, so that only the toast raised by saving an
        // empty form is counted.
        int toasts = ShadowToast.shownToastCount();
        tap(create.findViewById(R.id.right_tv));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());

        ((EditText) create.findViewById(R.id.content_et)).setText("Budget planning");
        // With content typed, the same save tap now sends the create request with the text, and
        // the screen finishes.
        tap(create.findViewById(R.id.right_tv));
        waitForCall("MeetingInvite.createNewMeetingInvite", "Budget planning");
        waitFor("the screen closes", create::isFinishing);
    }

    @Test
    public void editOrBookedRoomFormWithoutItsItemClosesAtOnce() {
        Activity main = top();
        // Both launchers receive a null item. The top activity staying the same object shows that
        // each form finished at once instead of remaining open.
        CreateOrEditMeetActivity.startEdit(main, null, 20000);
        assertSame(main, top());
        CreateOrEditMeetActivity.startFromBookedRoom(main, null, 1);
        assertSame(main, top());
    }

    @Test
    public void refusingSendsTheTypedReason() {
        Activity detail = openMeeting();
        detail.findViewById(R.id.refuse_tv).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(com.belrebex.base.R.id.editText)).setText("On leave");
        dialog.findViewById(R.id.dialog_confirm).performClick();
        // The refuse request must carry both the meeting id and the reason typed into the dialog.
        waitForCall("MeetingInvite.refuseMeetingInvite", "\"mid\":702", "On leave");
    }

    @Test
    public void signingInTurningOffTheReminderAndCommenting() {
        Activity detail = openMeeting();
        // The check-in card hides the comments under it: its buttons lie on opaque colours, one card.
        View big = detail.findViewById(R.id.big_sign_tv);
        View later = detail.findViewById(R.id.later_sign_tv);
        assertTrue(detail.findViewById(R.id.sign_dialog_root_layout).isShown() && later.isShown());
        // It puts checking in off for now, so it says so.
        assertEquals("Later", ((TextView) later).getText().toString());
        // An alpha of 0xFF means fully opaque. The cast fails with an exception if either
        // background is not a plain ColorDrawable.
        assertEquals(0xFF, ((ColorDrawable) big.getBackground()).getAlpha());
        assertEquals(0xFF, ((ColorDrawable) later.getBackground()).getAlpha());
        // When the first button's bottom equals the second's top and their widths match, the two
        // buttons are stacked edge to edge as one card.
        assertTrue(big.getBottom() + " " + later.getTop(), big.getBottom() == later.getTop() && big.getWidth() == later.getWidth());
        // The comment's avatar is a square of an avatar's size, not a strip across the row.
        View avatar = ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.rv_comments))
                .findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.avatar_view);
        // A square of at least 32 px on each side; a wide, flat strip would fail the equality.
        assertTrue(avatar.getWidth() + "x" + avatar.getHeight(), avatar.getWidth() == avatar.getHeight() && avatar.getWidth() >= 32);
        // The meeting's own file lies above the comments' heading, in from the edge as the heading's words are.
        View header = ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.rv_comments))
                .findViewHolderForAdapterPosition(0).itemView;
        int[] fileAt = new int[2];
        int[] headingAt = new int[2];
        header.findViewById(R.id.icon_iv).getLocationInWindow(fileAt);
        header.findViewById(R.id.attach_title_tv).getLocationInWindow(headingAt);
        // Window coordinates are compared: the file icon must sit higher (a smaller y) and at
        // exactly the heading's x, and that x must be off the window's left edge.
        assertTrue("Agenda.pdf at " + fileAt[0] + "," + fileAt[1] + ", Comments (1) at " + headingAt[0] + "," + headingAt[1],
                fileAt[1] < headingAt[1] && fileAt[0] == headingAt[0] && fileAt[0] > 0);
        big.performClick();
        // Tapping the large check-in button must send the sign request for meeting 702.
        waitForCall("MeetingInvite.signMeetingInvite", "702");

        tap(detail.findViewById(R.id.more_fi));
        // Members are reminded unless they turned it off: the entry turns it off.
        menu(detail, "operationMenu", detail.getString(R.string.no_remind_meetinvite));
        waitForCall("MeetingInvite.closeRemind", "702");

        detail.findViewById(R.id.comment_tv).performClick();
        Activity comment = top();
        assertTrue(String.valueOf(comment), comment instanceof CommentActivity);
        ((EditText) comment.findViewById(R.id.contentEdit)).setText("I'll bring the figures");
        comment.findViewById(R.id.btn_complete).performClick();
        // The comment screen must send the text typed into it together with meeting 702.
        waitForCall("MeetingInvite.addMeetingInviteComment", "702", "I'll bring the figures");
    }

    @Test
    public void organiserOpensSignInUrgesRefreshesTheCodeClosesItAndWritesMinutes() {
        Activity main = openAgenda();
        WorkbenchNavigator.getInstance().openDetailByType(main, 703, 3, 0, null, 10002);
        Activity detail = top();
        waitFor("the organiser's meeting", () -> items(detail, R.id.rv_comments).contains("Launch review"));
        // The organiser may delete a member's comment: its delete shows its word, asks first, then deletes it.
        android.support.v7.widget.RecyclerView comments = detail.findViewById(R.id.rv_comments);
        // findViewHolderForAdapterPosition returns null for a position that has no laid-out view.
        // Scrolling first makes row 1 exist before its delete view is read.
        comments.scrollToPosition(1);
        // Scrolling must not have opened another screen.
        assertTrue(detail == top());
        TextView delete = comments.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.delete_tv);
        assertEquals(detail.getString(R.string.delete), delete.getText().toString());
        delete.performClick();
        assertEquals(detail.getString(R.string.delete_meet_remind_title),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.dialog_title)).getText().toString());
        confirm();
        // The delete request carries the meeting as bookId 703 and the comment as cid 31. The row
        // then has to disappear from the list.
        waitForCall("MeetingInvite.delComment", "\"bookId\":703", "\"cid\":31");
        waitFor("the comment's row goes", () -> !items(detail, R.id.rv_comments).contains("Agenda attached"));

        row(detail, R.id.rv_comments, 0).findViewById(R.id.open_sign_tv).performClick();
        ListView types = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // The first entry of the sign-in type list, once confirmed, is sent as stype 2.
        types.performItemClick(types.getChildAt(0), 0, 0);
        confirm();
        waitForCall("MeetingInvite.openSignModel", "\"bookId\":703", "\"stype\":2");

        row(detail, R.id.rv_comments, 0).findViewById(R.id.member_status_layout).performClick();
        Activity members = top();
        // Row 0 is the header holding the organiser's controls, and each one opens its own screen.
        titleRowOnTop(members.findViewById(R.id.view_pager), members.findViewById(R.id.back), members.findViewById(R.id.title));
        assertTrue("the member pages take the rest", members.findViewById(R.id.view_pager).getHeight() > 100);
        tap(members.findViewById(R.id.prompt_tv));
        waitForCall("MeetingInvite.sendPrompt", "703");
        // Each pushed screen is finished, so the next header tap starts from the detail screen and
        // top() returns the newly opened screen.
        members.finish();

        row(detail, R.id.rv_comments, 0).findViewById(R.id.show_qr_code_layout).performClick();
        Activity code = top();
        assertTrue(String.valueOf(code), code instanceof MeetSignQrCodeActivity);
        code.findViewById(R.id.right_tv).performClick();
        confirm();
        // The code screen's right button asks for confirmation first, and only after confirm() is
        // the refresh request sent.
        waitForCall("MeetingInvite.refreshQRCode", "\"bookId\":703");
        code.finish();

        row(detail, R.id.rv_comments, 0).findViewById(R.id.sign_status_layout).performClick();
        Activity status = top();
        assertTrue(String.valueOf(status), status instanceof MeetSignStatusActivity);
        waitForCall("MeetingInvite.getSignedUsers", "\"bookId\":703");
        // The sign-status screen must show who signed in, be tappable and keep its title row on
        // top. Its right button then closes sign-in after a confirmation.
        assertTappable(status.getWindow().getDecorView());
        titleRowOnTop(status.findViewById(R.id.view_pager), status.findViewById(R.id.back), status.findViewById(R.id.title),
                status.findViewById(R.id.right_tv));
        assertTrue("the sign-in pages take the rest", status.findViewById(R.id.view_pager).getHeight() > 100);
        status.findViewById(R.id.right_tv).performClick();
        confirm();
        waitForCall("MeetingInvite.closeSignModel", "\"bookId\":703");
        status.finish();

        row(detail, R.id.rv_comments, 0).findViewById(R.id.minutes_layout).performClick();
        Activity minutes = top();
        assertTrue(String.valueOf(minutes), minutes instanceof CommentActivity);
        ((EditText) minutes.findViewById(R.id.contentEdit)).setText("Launch moves to May");
        minutes.findViewById(R.id.btn_complete).performClick();
        // The minutes editor reuses CommentActivity, but it sends setMeetingMinutes with the text
        // rather than a comment.
        waitForCall("MeetingInvite.setMeetingMinutes", "\"bookId\":703", "Launch moves to May");
    }

    @Test
    public void longMinutesScrollToTheirFilesAuthorAndTime() {
        Activity main = openAgenda();
        WorkbenchNavigator.getInstance().openDetailByType(main, 710, 3, 0, null, 10002);
        Activity detail = top();
        waitFor("the meeting with minutes", () -> items(detail, R.id.rv_comments).contains("Retrospective"));
        // The minutes row says, beside its title, that the minutes are there to read.
        View header = ((android.support.v7.widget.RecyclerView) detail.findViewById(R.id.rv_comments))
                .findViewHolderForAdapterPosition(0).itemView;
        TextView state = header.findViewById(R.id.minutes_statue_tv);
        // The minutes status text must be both visible and non-empty.
        assertTrue(state.getWidth() + " " + state.getText(), state.isShown() && state.getText().length() > 0);
        tap(header.findViewById(R.id.minutes_layout));
        Activity minutes = top();
        assertTrue(String.valueOf(minutes), minutes instanceof MeetMinutesDetailActivity);
        // Back, title and "…" share the bar's row, in that order; the avatar is a square of an avatar's size.
        View back = minutes.findViewById(R.id.back);
        View title = minutes.findViewById(R.id.title);
        View more = minutes.findViewById(R.id.more_fi);
        // The top of each of title and more must fall above the back button's bottom, so all three
        // share one row. Their left and right edges keep the order back, title, more.
        assertTrue(back.getTop() + " " + title.getTop() + " " + more.getTop(), more.isShown() && title.getTop() < back.getBottom()
                && more.getTop() < back.getBottom() && back.getRight() <= title.getLeft() && title.getRight() <= more.getLeft());
        View avatar = minutes.findViewById(R.id.avatar_view);
        assertTrue(avatar.getWidth() + "x" + avatar.getHeight(), avatar.getWidth() == avatar.getHeight() && avatar.getWidth() >= 32);
        // All 40 lines, the file, the author and the time scroll inside content_layout, down to the time.
        android.widget.ScrollView scroll = minutes.findViewById(R.id.content_layout);
        TextView content = minutes.findViewById(R.id.content_tv);
        TextView time = minutes.findViewById(R.id.time_tv);
        for (int id : new int[]{R.id.content_tv, R.id.file_layout, R.id.avatar_view, R.id.name_tv, R.id.time_tv}) {
            View in = minutes.findViewById(id);
            // Walks up the parent chain until it reaches the ScrollView or runs out of View
            // parents. Ending on scroll proves that the view lies inside it, and the failure
            // message names the resource.
            while (in != null && in != scroll) {
                in = in.getParent() instanceof View ? (View) in.getParent() : null;
            }
            assertTrue(minutes.getResources().getResourceEntryName(id), in == scroll);
        }
        assertTrue(text(minutes.findViewById(R.id.file_layout)).contains("Plan.pdf"));
        // A picture, a file and a picture: each row's thumbnail or mark is a square left of its name and size,
        // and a line in a colour that shows parts each row from the next.
        android.view.ViewGroup files = minutes.findViewById(R.id.file_layout);
        // Three attachment rows in this order: picture, file, picture.
        assertEquals(3, files.getChildCount());
        for (int i = 0; i < 3; i++) {
            // Row 1 is a file, so it shows an icon; the picture rows show a thumbnail in pic_view.
            View mark = files.getChildAt(i).findViewById(i == 1 ? R.id.icon_iv : R.id.pic_view);
            View name = files.getChildAt(i).findViewById(R.id.title_tv);
            View size = files.getChildAt(i).findViewById(R.id.size_tv);
            // The mark must be at least 24 px tall and within a quarter of square. For example, a
            // height of 48 allows widths from 36 to 60. It must also lie left of both the name and
            // the size, and overlap the name vertically.
            assertTrue(i + ": " + mark.getWidth() + "x" + mark.getHeight() + " left of " + name.getLeft() + "," + size.getLeft(),
                    mark.getHeight() >= 24 && Math.abs(mark.getWidth() - mark.getHeight()) <= mark.getHeight() / 4
                    && mark.getRight() <= name.getLeft() && mark.getRight() <= size.getLeft() && name.getTop() < mark.getBottom());
            View line = files.getChildAt(i).findViewById(R.id.bottom_line);
            // Row 2 is last and needs no divider. Every other row's divider must be visible and
            // non-zero in height, with a colour whose luminance is below 0.8, so it is not
            // near-white.
            assertTrue(i + ": " + line.getHeight() + " " + line.getBackground(), i == 2 || line.isShown() && line.getHeight() > 0
                    && line.getBackground() instanceof ColorDrawable && Color.luminance(((ColorDrawable) line.getBackground()).getColor()) < 0.8f);
        }
        assertEquals(40, content.getLineCount());
        // Scrolls by the content's full height; ScrollView clamps this to its furthest position.
        // idle() then lets the scroll and layout settle before positions are read.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        idle();
        int[] box = new int[2];
        int[] at = new int[2];
        scroll.getLocationInWindow(box);
        time.getLocationInWindow(at);
        // The time view must lie entirely inside the scroll view's visible window box.
        assertTrue(at[1] + " in " + box[1] + "+" + scroll.getHeight(), at[1] >= box[1] && at[1] + time.getHeight() <= box[1] + scroll.getHeight());
        content.getLocationInWindow(at);
        // Worked position of the 40th line's bottom: the content's window y, plus its top padding,
        // plus the layout's bottom for line index 39.
        int last = at[1] + content.getTotalPaddingTop() + content.getLayout().getLineBottom(39);
        assertTrue(last + " in " + box[1] + "+" + scroll.getHeight(), last > box[1] && last <= box[1] + scroll.getHeight());
        assertTrue(text(minutes.findViewById(R.id.name_tv)).length() > 0 && time.getText().length() > 0);
    }

    @Test
    public void meetingTabListsTheComingMeetings() {
        Activity main = openAgenda();
        android.support.v4.view.ViewPager pages = main.findViewById(R.id.vp_container);
        // Page 1 of the agenda's pager is the meetings tab. idle() lets its fragment attach before
        // it is looked up.
        pages.setCurrentItem(1);
        idle();
        // get() throws if no MeetingListFragment is attached, which fails the test.
        View page = ((android.support.v4.app.FragmentActivity) main).getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof com.belrebex.qoffice.biz.workbench.container.MeetingListFragment)
                .findFirst().get().getView();
        android.support.v7.widget.RecyclerView list = page.findViewById(R.id.recycler_view);
        // Binds every adapter position into a fresh holder rather than reading the visible
        // children, so rows that are off screen are checked too.
        waitFor("the meetings", () -> {
            StringBuilder rows = new StringBuilder();
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                android.support.v7.widget.RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(i));
                list.getAdapter().bindViewHolder(holder, i);
                rows.append(text(holder.itemView));
            }
            return rows.toString().contains("Weekly meeting");
        });
    }
}
