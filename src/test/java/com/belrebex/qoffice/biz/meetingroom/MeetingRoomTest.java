/*
 * The tests drive the meeting-room screens against recorded server replies. They cover the room
 * lists by day, booking on the quarter-hour grid, choosing a meeting's place, the bookings and
 * approval tabs with their histories, room and room-admin management, and a member's empty state.
 * data() picks the reply files from the running method's name, and tomorrow() writes a booking
 * dated from the day the test runs. bound(), roomRow() and roomList() read list rows without
 * scrolling. Each step waits with waitForCall or waitFor for the call or view change it triggered
 * before going on.
 */
package com.belrebex.qoffice.biz.meetingroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belrebex.component.util.DensityUtils;
import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.qoffice.biz.meetingroom.dialog.BookRoomDialog;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.meetingroom.index.HistoryActivity;
import com.belrebex.qoffice.biz.meetingroom.index.RoomIndexActivity;
import com.belrebex.qoffice.biz.meetingroom.index.RoomListFragment;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetRemindDetailActivity;
import com.belrebex.uban.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** Meeting rooms: the room list by day, booking a room with a meeting invite. */
public class MeetingRoomTest extends AgendaStandIn {

    @Rule
    public final TestName name = new TestName();

    @Override
    protected File[] data() {
        // Only the test whose name starts with "member" gets the member replies; every other test
        // gets the room replies plus a fresh file from tomorrow().
        if (name.getMethodName().startsWith("member")) {
            return new File[]{resource("standin/meetroom.json"), resource("standin/meetroom-member.json")};
        }
        return new File[]{resource("standin/meetroom.json"), tomorrow()};
    }

    /** Li Na's booking of Room Alpha tomorrow, 14:00 to 15:00, written for the day the test runs. */
    private static File tomorrow() {
        // 38 hours after today's start is 24 hours to reach tomorrow plus 14, so begin is tomorrow
        // at 14:00 and the end is 3,600,000 ms, one hour, later.
        long begin = DateUtils.getDayStart(System.currentTimeMillis()) + 38 * 3600_000L;
        // The top-level key names the call this reply answers, MeetingRoom.getRoomDetail, with one
        // booking of room 801.
        String json = "{\"MeetingRoom.getRoomDetail\": {\"bookList\": [{\"bid\": 901, \"roomId\": 801, \"roomName\": \"Room Alpha\","
                + " \"uid\": \"10002\", \"userName\": \"Li Na\", \"beginTime\": " + begin + ", \"endTime\": " + (begin + 3600_000L)
                + ", \"purpose\": \"Sales call\", \"meetingInviteId\": 0, \"approveId\": \"\", \"approveStatus\": 1,"
                + " \"disableInfo\": {\"uid\": \"\", \"name\": \"\", \"reason\": \"\"}}]}}";
        try {
            // The file is temporary and removed when the JVM exits; a write failure becomes an
            // IllegalStateException, so data() throws no checked exception.
            File file = File.createTempFile("meetroom-tomorrow", ".json");
            file.deleteOnExit();
            Files.write(file.toPath(), json.getBytes(StandardCharsets.UTF_8));
            return file;
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The room list of the day tab at this position (0 today, 1 tomorrow). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private RecyclerView roomList(Activity index, int type) {
        // Callers pass 1 for the list shown first and 2 after the second tab is selected; when no
        // attached RoomListFragment has the type, it fails with AssertionError instead of
        // returning null.
        for (Fragment fragment : ((FragmentActivity) index).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof RoomListFragment && ((RoomListFragment) fragment).getRoomType() == type) {
                return fragment.getView().findViewById(R.id.room_list);
            }
        }
        throw new AssertionError("no room list of type " + type);
    }

    private static View bound(RecyclerView list, int position) {
        // Creates and binds a fresh holder for the position outside the list's own layout, so any
        // row can be read without scrolling to it; the returned view is not attached to the list.
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The bookings that the booking screen holds for its day. */
    private static java.util.List<?> bookings(Activity order) {
        try {
            // bookRoomVos is private, so it is read by reflection; a missing field becomes an
            // IllegalStateException.
            java.lang.reflect.Field field = OrderRoomActivity.class.getDeclaredField("bookRoomVos");
            field.setAccessible(true);
            return (java.util.List<?>) field.get(order);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Taps the quarter-hour cell of the booking grid as a finger does. */
    private void tapSlot(View grid, int hour, int quarter) {
        // The cell comes from fixed offsets: 12 dp in and 60 dp per hour across, 20 dp down and 30
        // dp per quarter, plus 10 px into the cell. At density 1, hour 14 and quarter 1 give x =
        // 12 + 840 + 10 = 862 and y = 20 + 30 + 10 = 60.
        float x = DensityUtils.dp2px(grid.getContext(), 12) + hour * DensityUtils.dp2px(grid.getContext(), 60) + 10;
        float y = DensityUtils.dp2px(grid.getContext(), 20) + quarter * DensityUtils.dp2px(grid.getContext(), 30) + 10;
        // The grid learns its booked cells when it is drawn, as on a screen.
        grid.draw(new android.graphics.Canvas(android.graphics.Bitmap.createBitmap(1, 1,
                android.graphics.Bitmap.Config.ARGB_8888)));
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, reach the grid as a tap rather than a drag.
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    @Test
    public void roomsOfTheDayListAndBookingOneCreatesAMeeting() {
        RoomIndexActivity.start(top(), 1001);
        Activity index = top();
        // The room list request must carry the org id that start() was given.
        waitForCall("MeetingRoom.getRoomListNew", "\"userId\":1001");
        RecyclerView today = roomList(index, 1);
        waitFor("the rooms", () -> today.getAdapter().getItemCount() == 2);
        // The first row must be Room Beta and the second Room Alpha, so the order is checked as
        // well as the content.
        assertTrue(text(bound(today, 0)).contains("Room Beta"));
        assertTrue(text(bound(today, 1)).contains("Room Alpha"));
        // A room's words read: its location, each equipment tag on its fill, and the hours of its day.
        View beta = bound(today, 0);
        ViewGroup tags = beta.findViewById(R.id.device_list);
        java.util.List<TextView> words = new java.util.ArrayList<>();
        words.add(beta.findViewById(R.id.location_tv));
        for (int i = 0; i < tags.getChildCount(); i++) {
            words.add((TextView) tags.getChildAt(i));
        }
        for (int id : new int[]{R.id.row_layout1, R.id.row_layout2}) {
            ViewGroup hours = beta.findViewById(id);
            // Each hour row's first child is skipped; the time labels come from the remaining
            // children.
            for (int i = 1; i < hours.getChildCount(); i++) {
                words.add(hours.getChildAt(i).findViewById(R.id.time_tv));
            }
        }
        for (TextView word : words) {
            // Every word of the room card must reach a contrast ratio of at least 3 against the
            // list.
            assertTrue(word.getText() + " reads", contrast(word, today) >= 3);
        }

        ((com.belrebex.core.widget.designtablayout.TabLayout) index.findViewById(R.id.tab_layout)).getTabAt(1).select();
        idle();
        RecyclerView tomorrow = roomList(index, 2);
        waitFor("tomorrow's rooms", () -> tomorrow.getAdapter().getItemCount() == 2);
        bound(tomorrow, 1).findViewById(R.id.item_layout).performClick();
        Activity order = top();
        assertTrue(String.valueOf(order), order instanceof OrderRoomActivity);
        waitForCall("MeetingRoom.getRoomDetail", "\"roomId\":801");
        View grid = order.findViewById(R.id.select_time_view);
        // The booking from tomorrow() must be in the screen's private list before the grid is
        // tapped.
        waitFor("Li Na's booking", () -> !bookings(order).isEmpty());
        // The first-use tip goes at a tap; then Li Na's hour, which is taken, tells whose booking it is.
        waitFor("the first-use tip", () -> order.findViewById(R.id.tips_view).getVisibility() == View.VISIBLE);
        // It says in words, at a readable size, that the time is chosen on the grid above it.
        TextView tip = order.findViewById(R.id.tips_view);
        // The tip must mention the grid, reach a 4.5 contrast ratio and be at least 12 sp;
        // scaledDensity converts that to pixels because getTextSize() reports pixels.
        assertTrue("tip \"" + tip.getText() + "\" " + tip.getTextSize() + " px, contrast " + contrast(tip, null),
                tip.getText().toString().contains("grid") && contrast(tip, null) >= 4.5
                        && tip.getTextSize() >= 12 * tip.getResources().getDisplayMetrics().scaledDensity);
        order.findViewById(R.id.tips_view).performClick();
        // Hour 14, quarter 1 falls inside the 14:00 to 15:00 booking, so the tap opens
        // BookRoomDialog naming that booking's user instead of selecting the cell.
        tapSlot(grid, 14, 1);
        Dialog booked = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(booked), booked instanceof BookRoomDialog);
        assertTrue(StandInTest.describe(booked), StandInTest.describe(booked).contains("Li Na"));
        booked.dismiss();
        // Two taps in the 10 o'clock column, at its first and fourth quarters, choose the new
        // meeting's time before its subject is typed.
        tapSlot(grid, 10, 0);
        tapSlot(grid, 10, 3);
        ((EditText) order.findViewById(R.id.content_et)).setText("Quarterly review");
        tap(order.findViewById(R.id.right_tv));
        // The invite must carry the typed subject and roomAddrId 801, the room opened from
        // tomorrow's list.
        waitForCall("MeetingInvite.createNewMeetingInvite", "Quarterly review", "\"roomAddrId\":801");
        waitFor("the new meeting opens", () -> top() instanceof MeetRemindDetailActivity);
    }

    @Test
    public void aMeetingsPlaceIsAFreeRoomOrTypedWhenNoneIsFree() {
        // The agenda's "+" opens the form for tomorrow at 10:00; its place row opens the room chooser.
        long begin = DateUtils.getDayStart(System.currentTimeMillis()) + 34 * 3600_000L;
        com.belrebex.qoffice.biz.workbench.WorkbenchNavigator.getInstance().createMeet(top(), 10005, begin);
        Activity create = top();
        tap(create.findViewById(R.id.address_layout));
        Activity choose = top();
        android.widget.ListView rooms = choose.findViewById(R.id.recycler_view);
        waitFor("two free rooms and a busy one", () -> rooms.getCount() == 6);
        assertTappable(choose.getWindow().getDecorView());
        // Each room is one row, so both free rooms show at once: its name over one line of its seats
        // in words and its equipment.
        assertTrue(describe(choose), rooms.getLastVisiblePosition() >= 2);
        View beta = rooms.getChildAt(2);
        // Vertical bars in the seat text become spaces and the result is trimmed before it is
        // joined to the name and compared.
        assertEquals("Room Beta 6 seats", ((TextView) beta.findViewById(R.id.room_name_tv)).getText() + " " + text(beta.findViewById(R.id.seat_layout)).replace('|', ' ').trim());
        // Equal tops put the seat count and the equipment on one line.
        assertEquals(beta.findViewById(R.id.seat_layout).getTop(), beta.findViewById(R.id.device_layout).getTop());
        rooms.performItemClick(beta, 2, 2);
        tap(choose.findViewById(R.id.right_tv));
        // Robolectric does not pass results between activities, so the chooser's result code and
        // intent are handed to the form by hand, paired with the request the form started.
        shadowOf(create).receiveResult(shadowOf(create).getNextStartedActivityForResult().intent,
                shadowOf(choose).getResultCode(), shadowOf(choose).getResultIntent());
        ((EditText) create.findViewById(R.id.content_et)).setText("Design review");
        tap(create.findViewById(R.id.right_tv));
        // roomAddrId 802 is the room picked at row 2.
        waitForCall("MeetingInvite.createNewMeetingInvite", "Design review", "\"roomAddrId\":802");

        // With no free room (org 1002 has none), the place is typed in a field that says so.
        ChooseRoomActivity.startForAddress(top(), 1002, begin, begin + 3600_000L, "", 1);
        Activity none = top();
        waitFor("no free room", () -> none.findViewById(R.id.no_room_layout).getVisibility() == View.VISIBLE);
        assertTappable(none.getWindow().getDecorView());
    }

    @Test
    public void myBookingsListHistoryOpensAndABookingIsCancelled() {
        // Position 1 opens the index on the bookings tab.
        RoomIndexActivity.startAtPosition(top(), 1001, 1);
        Activity index = top();
        waitForCall("MeetingRoom.getBookingListInProgress", "1001");
        waitFor("my bookings", () -> index.findViewById(R.id.recycler_view) != null
                && items(index, R.id.recycler_view).contains("Interviews"));
        assertTrue(items(index, R.id.recycler_view).contains("Supplier visit"));

        index.findViewById(R.id.title_btn).performClick();
        Activity history = top();
        assertTrue(String.valueOf(history), history instanceof HistoryActivity);
        waitForCall("MeetingRoom.getBookingListInHistory", "\"roomId\":1001");
        waitFor("the history", () -> items(history, R.id.recycler_view).contains("Kick-off"));
        history.finish();

        // Row 0 is the booking whose id, 911, the detail request must send.
        row(index, R.id.recycler_view, 0).performClick();
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof RoomOrderDetailActivity);
        waitForCall("MeetingRoom.getBookingDetail", "\"bookId\":911");
        waitFor("the booking", () -> detail.findViewById(R.id.cancel_order_tv).getVisibility() == View.VISIBLE);
        tap(detail.findViewById(R.id.cancel_order_tv));
        confirm();
        waitForCall("MeetingRoom.cancelBooking", "\"bookId\":911");
        // Once the cancel is applied, the detail hides its cancel button.
        waitFor("the booking shows cancelled", () -> detail.findViewById(R.id.cancel_order_tv).getVisibility() == View.GONE);

        // The tabs' marks, their only ones, read the same whichever tab is selected; the selected one's
        // colour (0 room, 1 bookings, 2 approval) stands out from the other two's and moves with the tap, its words
        // still reading 4.5 to 1 on the page.
        detail.finish();
        android.view.ViewGroup tabs = (android.view.ViewGroup) index.findViewById(R.id.tab_room).getParent();
        TextView[] icons = {index.findViewById(R.id.tab_room_icon), index.findViewById(R.id.tab_book_icon),
                index.findViewById(R.id.tab_approval_icon)};
        // For a tab index, true when that tab's icon colour differs from the next tab's and the
        // other two share one colour. For tab 1, other is tab 2's colour: tab 1 must differ from
        // it and tab 0 must match it.
        java.util.function.IntPredicate shown = tab -> {
            int other = icons[(tab + 1) % 3].getCurrentTextColor();
            return icons[tab].getCurrentTextColor() != other && icons[(tab + 2) % 3].getCurrentTextColor() == other;
        };
        assertTrue("bookings tab colour", shown.test(1));
        // The tabs' text is captured once and must not change with later taps, so only colour
        // marks the selection.
        String marks = text(tabs);
        tap(index.findViewById(R.id.tab_room));
        assertEquals(marks, text(tabs));
        assertTrue("room tab colour", shown.test(0));
        tap(index.findViewById(R.id.tab_approval));
        assertEquals(marks, text(tabs));
        // The approval tab's icon must also reach a 4.5 contrast ratio on the page.
        assertTrue("approval tab colour, contrast " + contrast(icons[2], null), shown.test(2) && contrast(icons[2], null) >= 4.5);
    }

    @Test
    public void bookingsAwaitingApprovalListAndOneOpensItsApprovalPage() {
        // Position 2 opens the index on the approval tab.
        RoomIndexActivity.startAtPosition(top(), 1001, 2);
        Activity index = top();
        waitForCall("MeetingRoom.getApproveListInProgress", "1001");
        waitFor("the bookings to approve", () -> index.findViewById(R.id.recycler_view) != null
                && items(index, R.id.recycler_view).contains("Client demo"));
        assertTrue(items(index, R.id.recycler_view).contains("Zhang Wei"));

        index.findViewById(R.id.title_btn).performClick();
        Activity history = top();
        assertTrue(String.valueOf(history), history instanceof HistoryActivity);
        waitForCall("MeetingRoom.getApproveListInHistory", "\"roomId\":1001");
        waitFor("the approval history", () -> items(history, R.id.recycler_view).contains("Design review"));
        TextView badge = row(history, R.id.recycler_view, 0).findViewById(R.id.status_view);
        // The history draws each badge grey, on a tint of that grey.
        assertTrue(badge.getText() + " reads on its tint", contrast(badge, history.findViewById(R.id.recycler_view)) >= 3);
        history.finish();

        ((android.view.ViewGroup) row(index, R.id.recycler_view, 0).findViewById(R.id.approve_layout)).getChildAt(0).performClick();
        waitFor("the approval page", () -> top() instanceof CommonWebViewActivity);
        String url = top().getIntent().getStringExtra("url");
        // The page's url must point at the local server's HTTP port and end with the booking's
        // approveId.
        assertTrue(url, url.startsWith("http://127.0.0.1:" + server.httpPort()) && url.endsWith("approveId=AP-77"));
    }

    @Test
    public void aCardReusedForARoomWithNothingToApproveShowsNoneOfTheLastRoomsBookings() {
        RoomIndexActivity.startAtPosition(top(), 1001, 2);
        Activity index = top();
        waitForCall("MeetingRoom.getApproveListInProgress", "1001");
        waitFor("both rooms' cards", () -> index.findViewById(R.id.recycler_view) != null
                && ((RecyclerView) index.findViewById(R.id.recycler_view)).getAdapter().getItemCount() == 2);
        // Room Alpha's card, scrolled away, is bound again to Room Beta, which has no booking to approve.
        RecyclerView list = index.findViewById(R.id.recycler_view);
        RecyclerView.Adapter adapter = list.getAdapter();
        // One holder is bound to row 0 and then to row 1, as when a card scrolled away is reused;
        // the second binding must leave none of the first room's bookings behind.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(0));
        adapter.bindViewHolder(holder, 0);
        adapter.bindViewHolder(holder, 1);
        assertTrue(text(holder.itemView), text(holder.itemView).contains("Room Beta") && !text(holder.itemView).contains("Client demo"));
    }

    /** The room row of the manager's list that shows this name (row 0 is "add a room"). */
    private static View roomRow(Activity manager, String name) {
        RecyclerView list = manager.findViewById(R.id.room_list);
        // Starts at 1 to skip the add row. Each row is bound afresh, so a call made after the list
        // changes sees current data; when no row matches, the error lists every row.
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            View row = bound(list, i);
            if (text(row).contains(name)) {
                return row;
            }
        }
        throw new AssertionError("no room " + name + " in " + items(manager, R.id.room_list));
    }

    @Test
    public void adminAddsEditsSuspendsReopensAndDeletesRooms() {
        RoomIndexActivity.start(top(), 1001);
        Activity index = top();
        // The title button's text must become room_manager before it is tapped.
        waitFor("the admin's button", () -> index.getString(R.string.room_manager).contentEquals(
                ((android.widget.TextView) index.findViewById(R.id.title_btn)).getText()));
        index.findViewById(R.id.title_btn).performClick();
        Activity manager = top();
        assertTrue(String.valueOf(manager), manager instanceof RoomManagerActivity);
        // Three items: the add row plus the two rooms of the replies.
        waitFor("the rooms", () -> ((RecyclerView) manager.findViewById(R.id.room_list)).getAdapter().getItemCount() == 3);

        bound(manager.findViewById(R.id.room_list), 0).performClick();
        Activity add = top();
        assertTrue(String.valueOf(add), add instanceof AddRoomActivity);
        // Switching approval on must show a non-empty tip.
        add.findViewById(R.id.switch_btn).performClick();
        TextView tip = add.findViewById(R.id.approval_tip_tv);
        assertTrue(describe(add), tip.isShown() && tip.getText().length() > 0);
        ((com.belrebex.core.widget.edittext.EditTextLine) add.findViewById(R.id.name_et)).getEditText().setText("Room Gamma");
        ((com.belrebex.core.widget.edittext.EditTextLine) add.findViewById(R.id.seat_et)).getEditText().setText("8");
        add.findViewById(R.id.right_tv).performClick();
        // The seat count goes out as the number 8 under holdCounts.
        waitForCall("MeetingRoom.addMeetingRoom", "Room Gamma", "\"holdCounts\":8");
        waitFor("the new room listed", () -> items(manager, R.id.room_list).contains("Room Gamma"));

        roomRow(manager, "Room Beta").findViewById(R.id.btn_edit).performClick();
        Activity edit = top();
        ((com.belrebex.core.widget.edittext.EditTextLine) edit.findViewById(R.id.name_et)).getEditText().setText("Room Beta 2");
        edit.findViewById(R.id.right_tv).performClick();
        waitForCall("MeetingRoom.ModifyMeetingRoom", "\"roomId\":802", "Room Beta 2");
        waitFor("the edited room listed", () -> items(manager, R.id.room_list).contains("Room Beta 2"));

        // The first suspend tap asks for a reason in a dialog, and that reason must reach
        // disableMeetingRoom for room 801.
        roomRow(manager, "Room Alpha").findViewById(R.id.btn_suspend).performClick();
        Dialog reason = ShadowDialog.getLatestDialog();
        ((EditText) reason.findViewById(com.belrebex.base.R.id.editText)).setText("Being painted");
        reason.findViewById(R.id.dialog_confirm).performClick();
        waitForCall("MeetingRoom.disableMeetingRoom", "\"roomId\":801", "Being painted");
        waitFor("the room shows suspended", () -> roomRow(manager, "Room Alpha").findViewById(R.id.suspend_icon).getVisibility() == View.VISIBLE);

        // A second suspend tap reopens the room with enableMeetingRoom, with no reason dialog in
        // between.
        roomRow(manager, "Room Alpha").findViewById(R.id.btn_suspend).performClick();
        waitForCall("MeetingRoom.enableMeetingRoom", "\"roomId\":801");
        waitFor("the room shows open", () -> roomRow(manager, "Room Alpha").findViewById(R.id.suspend_icon).getVisibility() == View.GONE);

        roomRow(manager, "Room Gamma").findViewById(R.id.btn_del).performClick();
        confirm();
        // The room added above was given id 803, which the delete must send.
        waitForCall("MeetingRoom.deleteMeetingRoom", "\"roomId\":803");
        waitFor("the room gone", () -> !items(manager, R.id.room_list).contains("Room Gamma"));
    }

    @Test
    public void aRoomTheServerRefusesStaysUnsavedWithItsReason() {
        RoomManagerActivity.start(top(), 1001);
        Activity manager = top();
        waitFor("the rooms", () -> ((RecyclerView) manager.findViewById(R.id.room_list)).getAdapter().getItemCount() == 3);
        bound(manager.findViewById(R.id.room_list), 0).performClick();
        Activity add = top();
        // The toast count before the save lets the wait see a new toast, whatever its text.
        int toasts = ShadowToast.shownToastCount();
        ((com.belrebex.core.widget.edittext.EditTextLine) add.findViewById(R.id.name_et)).getEditText().setText("Room Alpha");
        add.findViewById(R.id.right_tv).performClick();
        waitForCall("MeetingRoom.addMeetingRoom", "Room Alpha");
        waitFor("the reason shown", () -> ShadowToast.shownToastCount() > toasts);
        assertTrue(top() == add);
        // Still three items: nothing was added to the manager's list.
        assertEquals(3, ((RecyclerView) manager.findViewById(R.id.room_list)).getAdapter().getItemCount());
    }

    @Test
    public void aSeatCountTooLargeForTheFormIsMarkedAndNotSaved() {
        RoomManagerActivity.start(top(), 1001);
        Activity manager = top();
        waitFor("the rooms", () -> ((RecyclerView) manager.findViewById(R.id.room_list)).getAdapter().getItemCount() == 3);
        bound(manager.findViewById(R.id.room_list), 0).performClick();
        Activity add = top();
        ((com.belrebex.core.widget.edittext.EditTextLine) add.findViewById(R.id.name_et)).getEditText().setText("Room Gamma");
        EditText seats = ((com.belrebex.core.widget.edittext.EditTextLine) add.findViewById(R.id.seat_et)).getEditText();
        // 30,000,000,000 exceeds Integer.MAX_VALUE (2,147,483,647). The form must set an error on
        // the field, stay open and send no addMeetingRoom call.
        seats.setText("30000000000");
        add.findViewById(R.id.right_tv).performClick();
        idle();
        assertTrue(describe(add), top() == add && seats.getError() != null);
        assertEquals(0, server.log().stream().filter(line -> line.startsWith("MeetingRoom.addMeetingRoom")).count());
    }

    @Test
    public void adminRemovesARoomAdminAndAddsOneChosenInThePicker() {
        RoomManagerActivity.start(top(), 1001);
        top().findViewById(R.id.admin_btn).performClick();
        Activity admins = top();
        assertTrue(String.valueOf(admins), admins instanceof RoomAdminManagerActivity);
        waitFor("the room admins", () -> items(admins, R.id.admin_list).contains("Li Na"));

        // Row 1 is the admin with uid 10002, and the delete must name org 1001 and that uid.
        row(admins, R.id.admin_list, 1).findViewById(R.id.delete_btn).performClick();
        confirm();
        waitForCall("ClientOrgAdmin.delOrgAdminRole", "\"orgId\":1001", "10002");
        waitFor("Li Na removed", () -> !items(admins, R.id.admin_list).contains("Li Na"));

        row(admins, R.id.admin_list, 0).findViewById(R.id.header_layout).performClick();
        // The picker is started for a result, and the same start is also taken off the
        // application's started list. A result holding one chosen user, 10004, is then delivered
        // by hand under the userList key.
        Intent picker = shadowOf(admins).getNextStartedActivityForResult().intent;
        // The person picker (another area's screen) is not opened here: it hands back the chosen
        // people as it does on "done".
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent chosen = new Intent();
        java.util.ArrayList<UserVo> users = new java.util.ArrayList<>();
        users.add(new UserVo(10004, "Chen Jie"));
        ExtraObjectRegistry.putToIntent(chosen, "userList", users);
        shadowOf(admins).receiveResult(picker, Activity.RESULT_OK, chosen);
        waitForCall("ClientOrgAdmin.addOrgAdmin", "\"orgId\":1001", "10004");
        waitFor("Chen Jie added", () -> items(admins, R.id.admin_list).contains("Chen Jie"));
    }

    @Test
    public void aPickerHandingBackNoOneAddsNoAdminAndLeavesNoLoadingShown() {
        RoomManagerActivity.start(top(), 1001);
        top().findViewById(R.id.admin_btn).performClick();
        Activity admins = top();
        waitFor("the room admins", () -> items(admins, R.id.admin_list).contains("Li Na"));
        row(admins, R.id.admin_list, 0).findViewById(R.id.header_layout).performClick();
        Intent picker = shadowOf(admins).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent chosen = new Intent();
        // An empty userList is handed back as a successful result.
        ExtraObjectRegistry.putToIntent(chosen, "userList", new java.util.ArrayList<UserVo>());
        shadowOf(admins).receiveResult(picker, Activity.RESULT_OK, chosen);
        idle();
        Dialog latest = ShadowDialog.getLatestDialog();
        // Either no dialog was shown or the latest one is closed, and no add call may appear in
        // the log.
        assertTrue(describe(admins), latest == null || !latest.isShowing());
        assertEquals(0, server.log().stream().filter(line -> line.startsWith("ClientOrgAdmin.addOrgAdmin")).count());
    }

    @Test
    public void memberWithoutRoomsRemindsTheRoomAdminOnceInThreeMinutes() {
        RoomIndexActivity.start(top(), 1001);
        Activity index = top();
        waitForCall("MeetingRoom.getRoomListNew");
        waitFor("the empty state", () -> index.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE
                && index.getString(R.string.list_empty_remind_tip).contentEquals(
                ((android.widget.TextView) index.findViewById(R.id.add_meeting_room)).getText()));
        // The first tap sends the reminder and toasts remind_dialog_send.
        tap(index.findViewById(R.id.add_meeting_room));
        waitForCall("MeetingRoom.noticeAdmin2AddRoom", "\"uid\":1001");
        waitFor("the reminder sent", () -> index.getString(R.string.remind_dialog_send).equals(ShadowToast.getTextOfLatestToast()));

        // A second tap straight after must only toast remind_dialog_send_to_short, and the log
        // must still hold exactly one reminder call.
        tap(index.findViewById(R.id.add_meeting_room));
        assertEquals(index.getString(R.string.remind_dialog_send_to_short), ShadowToast.getTextOfLatestToast());
        assertEquals(1, server.log().stream().filter(line -> line.startsWith("MeetingRoom.noticeAdmin2AddRoom")).count());

        // The room admins to contact: each footer mark is a shape over its words, not a word of its own.
        waitFor("contact the admin", () -> index.getString(R.string.connectmanager).contentEquals(
                ((TextView) index.findViewById(R.id.title_btn)).getText()));
        tap(index.findViewById(R.id.title_btn));
        waitFor("the admins to contact", () -> top() instanceof com.belrebex.qoffice.biz.contacts.manager.contactadmin.ContactAdminActivity);
        Activity admins = top();
        java.util.Set<String> marks = new java.util.HashSet<>();
        for (int icon : new int[]{R.id.icon1, R.id.icon2, R.id.icon3}) {
            String mark = ((TextView) admins.findViewById(icon)).getText().toString();
            // Each mark must be non-empty, contain no Unicode letter (\p{L}) and differ from the
            // others, since Set.add returns false on a repeat.
            assertTrue(describe(admins), mark.length() > 0 && !mark.matches(".*\\p{L}.*") && marks.add(mark));
        }
    }
}
