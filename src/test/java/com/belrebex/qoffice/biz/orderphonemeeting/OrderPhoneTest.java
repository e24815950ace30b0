/*
 * Walks through the scheduled phone meeting screens and checks each step by the server calls it
 * logs. Every test opens the list first. From there a meeting is scheduled through the time
 * dialog's wheels and the person picker, and the full list of upcoming meetings is opened. An
 * owner edits, cancels and deletes meetings from their detail screens, and an invitee declines one
 * meeting and joins another. Helpers find list rows by their text, tap pop-up menu entries by
 * searching every window root, and check that each form value has its label to its left.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.widget.timepicker.PickerView;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Scheduled phone meetings: the list, scheduling one, and acting on one from its detail. */
public class OrderPhoneTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/phonemeet.json")};
    }

    /**
     * Kickoff call being shown marks the server's meetings as bound, and every test waits for it.
     */
    private Activity openList() {
        OrderPhoneListActivity.start(top());
        Activity list = top();
        assertTrue(String.valueOf(list), list instanceof OrderPhoneListActivity);
        waitFor("the meetings", () -> items(list, R.id.recycler_view).contains("Kickoff call"));
        return list;
    }

    @Test
    public void aMeetingIsScheduledWithTheTimeAndPeoplePicked() {
        Activity list = openList();
        String shown = items(list, R.id.recycler_view);
        // Quarterly review and Budget sync must arrive in the same first load.
        assertTrue(shown, shown.contains("Quarterly review") && shown.contains("Budget sync"));

        tap(list.findViewById(R.id.order_phone_tv));
        Activity create = top();
        assertTrue(String.valueOf(create), create instanceof CreateOrEditOrderPhoneActivity);
        // The start time, reminder and text message switch each say on their left what they set.
        wordLeftOf(create, R.id.order_time_tv, R.string.order_phone_start_time);
        wordLeftOf(create, R.id.remind_time_tv, com.belrebex.base.R.string.schedule_new_alert_time);
        wordLeftOf(create, R.id.msg_sbtn, R.string.order_phone_msg_remind_time_2);
        ((TextView) create.findViewById(R.id.subject_et)).setText("Weekly sales call");
        // Confirming with a subject but no people must raise exactly one toast.
        int toasts = ShadowToast.shownToastCount();
        tap(create.findViewById(R.id.confirm_tv));
        assertEquals("no people yet", toasts + 1, ShadowToast.shownToastCount());

        // Tomorrow at 10:00, picked on the time dialog's wheels: the date reads back from the
        // date wheel's words (month, month mark, day, day mark).
        tap(create.findViewById(R.id.order_time_layout));
        // Day start plus 34 hours is tomorrow at 10:00 (24 + 10), which is the beginTime the
        // create call must carry.
        long begin = DateUtils.getDayStart(System.currentTimeMillis()) + 34 * 3600_000L;
        TimePickerDialog time = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The date wheel's label is built from this day as month number, month word, two-digit day
        // and day word; for the 5th of March that is 3, month word, 05, day word.
        java.util.Calendar day = java.util.Calendar.getInstance();
        day.setTimeInMillis(begin);
        ((PickerView) time.findViewById(com.belrebex.base.R.id.pvDate)).selectItem((day.get(java.util.Calendar.MONTH) + 1)
                + create.getString(com.belrebex.base.R.string.month) + String.format("%02d", day.get(java.util.Calendar.DAY_OF_MONTH))
                + create.getString(com.belrebex.base.R.string.day), true);
        ((PickerView) time.findViewById(com.belrebex.base.R.id.pvHour)).selectItem("10", true);
        ((PickerView) time.findViewById(com.belrebex.base.R.id.pvMinute)).selectItem("00", true);
        // Confirm applies the three wheel choices, and idle lets the form show the new time.
        time.findViewById(com.belrebex.base.R.id.btnConfirm).performClick();
        idle();

        // The person picker answers with Li Na and Zhang Wei.
        tap(row(create, R.id.recycler_view, 1));
        // The second form row opens the person picker for a result, and its intent is kept so the
        // answer can be delivered to it.
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        // Also takes the same start off the application's queue so it does not stay there.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<UserVo> users = new ArrayList<>();
        users.add(user(10002, "Li Na", "13800000002"));
        users.add(user(10003, "Zhang Wei", "13800000003"));
        Intent picked = new Intent();
        ExtraObjectRegistry.putToIntent(picked, "userList", users);
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, picked);

        tap(create.findViewById(R.id.confirm_tv));
        // Waits for a create call that holds the subject, the exact begin time and both mobiles.
        waitForCall("OrderPhoneMeeting.createOrderPhoneMeeting", "Weekly sales call", "\"beginTime\":" + begin,
                "13800000002", "13800000003");
        waitFor("the screen closes", create::isFinishing);
        // At least two list loads are needed: the first open plus the reload after saving.
        waitFor("the list reloads", () -> server.log().stream().filter(l -> l.startsWith("OrderPhoneMeeting.getUserOrderList")).count() >= 2);
    }

    /** The view's row is 48 px high at least and shows the word on its left, beside the view. */
    private static void wordLeftOf(Activity form, int id, int word) {
        // Searches only the value's direct parent. The label must match the string exactly, end at
        // or before the value's left edge, overlap it vertically, and sit in a row 48 px or
        // taller; for example, a label at 16-120 beside a value starting at 200 in a 56 px row
        // passes.
        View value = form.findViewById(id);
        ViewGroup row = (ViewGroup) value.getParent();
        // Each visible label's text and horizontal span are collected, so a failure shows what the
        // row held instead.
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < row.getChildCount(); i++) {
            View label = row.getChildAt(i);
            if (label != value && label.isShown() && label instanceof TextView) {
                seen.append(" \"").append(((TextView) label).getText()).append("\" ").append(label.getLeft()).append('-').append(label.getRight());
                if (form.getString(word).contentEquals(((TextView) label).getText()) && label.getRight() <= value.getLeft()
                        && label.getTop() < value.getBottom() && value.getTop() < label.getBottom() && row.getHeight() >= 48) {
                    return;
                }
            }
        }
        throw new AssertionError("\"" + form.getString(word) + "\" left of " + form.getResources().getResourceEntryName(id) + " at "
                + value.getLeft() + "-" + value.getRight() + " in a row " + row.getWidth() + "x" + row.getHeight() + " with:" + seen);
    }

    /** The list row that shows this text, bound as the list binds it. */
    private static View rowWith(Activity list, String text) {
        // Positions are checked in order, and the first row whose text contains the match is
        // returned.
        RecyclerView.Adapter<?> adapter = ((RecyclerView) list.findViewById(R.id.recycler_view)).getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            View row = row(list, R.id.recycler_view, i);
            if (text(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row " + text);
    }

    /** Taps the entry with this label in the open pop-up menu. */
    private void popupItem(String label) throws ReflectiveOperationException {
        // Pop-ups live in their own windows, so the menu is looked for among all roots held by
        // WindowManagerGlobal, read through reflection on its private mViews list.
        Class<?> global = Class.forName("android.view.WindowManagerGlobal");
        Object instance = global.getMethod("getInstance").invoke(null);
        Field views = global.getDeclaredField("mViews");
        views.setAccessible(true);
        // A copy of the list is walked from the most recently added root back, so the newest
        // window, the open menu, is searched first.
        List<?> roots = new ArrayList<>((List<?>) views.get(instance));
        for (int i = roots.size() - 1; i >= 0; i--) {
            View item = find((View) roots.get(i), label);
            if (item != null) {
                // From the matched text, climbs to the nearest ancestor whose tag is an Integer
                // and taps that ancestor as the menu entry.
                while (!(item.getTag() instanceof Integer)) {
                    item = (View) item.getParent();
                }
                tap(item);
                return;
            }
        }
        throw new AssertionError("no menu entry " + label);
    }

    /**
     * Depth-first search in child order; returns the first TextView whose text equals the label,
     * or null when none does.
     */
    private static View find(View view, String label) {
        if (view instanceof TextView && label.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void moreThanFiveUpcomingMeetingsOpenInTheFullList() {
        Activity list = openList();
        // Client call 4 is absent from the first list, which shows only part of the upcoming
        // meetings.
        assertTrue(!items(list, R.id.recycler_view).contains("Client call 4"));
        // The row holding the more text opens the full list, which loads upcoming meetings with
        // orderStatus 0.
        tap(rowWith(list, list.getString(R.string.order_phone_list_more)));
        Activity more = top();
        assertTrue(String.valueOf(more), more instanceof OrderPhoneMoreListActivity);
        waitForCall("OrderPhoneMeeting.getUserOrderListMore", "\"orderStatus\":0");
        waitFor("all seven", () -> items(more, R.id.recycler_view).contains("Client call 4"));
    }

    @Test
    public void myMeetingIsEditedThenCancelledAndAnEndedOneDeleted() throws Exception {
        Activity list = openList();
        // Quarterly review is meeting 901, as the detail request shows.
        tap(rowWith(list, "Quarterly review"));
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof OrderPhoneDetailActivity);
        waitForCall("OrderPhoneMeeting.getOrderPhoneMeetingDetail", "901");
        waitFor("the meeting", () -> describe(detail).contains("Quarterly review"));

        tap(detail.findViewById(R.id.more_fi));
        // The manage entry of the pop-up opens the edit form.
        popupItem(detail.getString(R.string.order_phone_manager));
        Activity edit = top();
        assertTrue(String.valueOf(edit), edit instanceof CreateOrEditOrderPhoneActivity);
        // The form is filled from the stored copy, then from the server's.
        waitFor("the form", () -> server.log().stream().filter(l -> l.startsWith("OrderPhoneMeeting.getOrderPhoneMeetingDetail")).count() == 2);
        // Lets pending work for up to 500 ms run, so the server's fill has landed before the
        // subject is typed.
        idleFor(500);
        ((TextView) edit.findViewById(R.id.subject_et)).setText("Annual review");
        // The reminder's wheel reopens on the meeting's 15 minutes; Confirm without a turn keeps them.
        tap(edit.findViewById(R.id.remind_time_layout));
        // Confirming the dialog without a turn must leave the 15-minute text in place.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.confirm_tv));
        assertEquals(edit.getString(R.string.remind_before_15min), ((TextView) edit.findViewById(R.id.remind_time_tv)).getText().toString());
        tap(edit.findViewById(R.id.confirm_tv));
        // The modify call must hold the id, the new subject and remindMin 15.
        waitForCall("OrderPhoneMeeting.modOrderPhoneMeetingDetail", "901", "Annual review", "\"remindMin\":15");
        waitFor("the form closes", edit::isFinishing);
        // Its result goes back to the detail, as the system hands it on.
        shadowOf(detail).receiveResult(shadowOf(detail).getNextStartedActivityForResult().intent,
                shadowOf(edit).getResultCode(), shadowOf(edit).getResultIntent());
        assertTrue(describe(detail), describe(detail).contains("Annual review"));

        tap(detail.findViewById(R.id.more_fi));
        // Cancelling goes through a confirm dialog, after which the detail offers to call again.
        popupItem(detail.getString(R.string.order_phone_cancel_order));
        confirm();
        waitForCall("OrderPhoneMeeting.cancelOrderPhoneMeeting", "901");
        waitFor("offered to call again", () -> describe(detail).contains(detail.getString(R.string.call_again)));

        tap(detail.findViewById(R.id.back));
        // Back on the list, Kickoff call opens as meeting 903, which has ended and can be deleted.
        tap(rowWith(list, "Kickoff call"));
        Activity ended = top();
        waitFor("the ended meeting", () -> describe(ended).contains("Kickoff call"));
        tap(ended.findViewById(R.id.more_fi));
        popupItem(ended.getString(R.string.delete));
        confirm();
        waitForCall("OrderPhoneMeeting.delOrderPhoneMeeting", "903");
        waitFor("the detail closes", ended::isFinishing);
    }

    @Test
    public void anInviteeDeclinesOneMeetingAndJoinsAnother() {
        Activity list = openList();
        tap(rowWith(list, "Budget sync"));
        Activity detail = top();
        // The can't-attend action appearing shows that the detail has loaded for this invitee.
        waitFor("the meeting", () -> describe(detail).contains(detail.getString(R.string.meet_cant_attend)));
        tap(detail.findViewById(R.id.member_layout));
        Activity members = top();
        assertTrue(String.valueOf(members), members instanceof MembersStatusActivity);
        waitFor("the people invited", () -> describe(members).contains("Zhang Wei"));
        tap(members.findViewById(R.id.back));
        // Waits until the detail is the top activity again.
        waitFor("back on the detail", () -> top() == detail);

        tap(detail.findViewById(R.id.refuse_layout));
        ListView reasons = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // Picks the first reason in the dialog's list; its text must be sent with the refuse call
        // for meeting 902.
        reasons.performItemClick(reasons.getChildAt(0), 0, 0);
        waitForCall("OrderPhoneMeeting.refuseOrderPhoneMeeting", "902", "时间冲突");
        waitFor("shown as declined", () -> describe(detail).contains(detail.getString(R.string.refused)));

        tap(detail.findViewById(R.id.back));
        // The join button sits on the list row itself, so meeting 905 is joined without opening
        // its detail.
        tap(rowWith(list, "Morning standup").findViewById(R.id.enter_phone_tv));
        waitForCall("OrderPhoneMeeting.joinMeeting", "905");
    }

    /**
     * Unlike the member helper in the team test, this one also sets uid.
     */
    static UserVo user(long uid, String name, String mobile) {
        UserVo vo = new UserVo();
        vo.uid = uid;
        vo.name = name;
        vo.mobile = mobile;
        return vo;
    }
}
