/*
 * Exercises video meetings through their screens against the meeting data in
 * standin/videoroom.json. Most tests open the list through openList() and reach the create,
 * detail, member or call screens by tapping. Each step is checked by waiting for the server call
 * it should cause, with fragments of its payload. pick() and popup() stand in for the contact
 * picker's result and for taps in a popup menu. One test also runs an RtcSignalServer with an
 * OkHttp WebSocket as a second participant, so the app's join, SDP offer and end-of-meeting
 * messages can be seen from the other side. Another drives the incoming call screen through
 * VideoRoomUtils.joinRoomById.
 */
package com.belrebex.qoffice.biz.videoroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.util.ConfigLoader;
import com.belrebex.core.widget.timepicker.TimePickerDialog;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.videoroom.videoconnect.VideoConnectActivity;
import com.belrebex.qoffice.biz.videoroom.videoconnect.VideoControlActivity;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.AppUrls;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;
import server.RtcSignalServer;
import java.util.ArrayList;

/** Video meetings: the list, booking, editing, cancelling and deleting one. */
public class VideoRoomTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/videoroom.json")};
    }

    /**
     * Each test's entry point. It opens the list from whatever screen is on top and returns it
     * only after the list call (with "[1,2]" in its payload) has been seen and both meeting
     * subjects show in the recycler view.
     */
    private Activity openList() {
        VideoRoomListActivity.open(top());
        Activity list = top();
        waitForCall("OrderVideoRoom.getVideoRoomOrderList", "[1,2]");
        waitFor("the meetings", () -> items(list, R.id.recycler_view).contains("Design sync")
                && items(list, R.id.recycler_view).contains("Budget call"));
        return list;
    }

    /** Hands back people as the person picker does on "done", without opening it (another area's screen). */
    private void pick(Activity screen, UserVo... people) {
        // Takes the intent the screen started for a result, so the reply below can be matched to
        // it.
        Intent picker = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Also drops that start from the application's record of started activities, so a later
        // look at started screens does not find the picker.
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent chosen = new Intent();
        ArrayList<UserVo> users = new ArrayList<>();
        for (UserVo user : people) {
            users.add(user);
        }
        // The people go under the "userList" key through ExtraObjectRegistry rather than as a
        // plain extra. An empty varargs call hands back an empty list.
        ExtraObjectRegistry.putToIntent(chosen, "userList", users);
        // The result is delivered against the picker's own intent with RESULT_OK, and idle() lets
        // the screen process it before the caller goes on.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, chosen);
        idle();
    }

    /** Taps the entry with this label in the popup menu on top. */
    private void popup(String label) {
        // Searches the most recent popup window's content for a TextView showing the label. The
        // label must be present, because find() returns null otherwise.
        android.view.View content = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        android.view.View item = find(content, label);
        // The matching TextView need not be the clickable entry. The walk climbs to the first
        // ancestor whose tag is an Integer and clicks that instead.
        while (!(item.getTag() instanceof Integer)) {
            item = (android.view.View) item.getParent();
        }
        item.performClick();
        idle();
    }

    /**
     * Depth-first search in child order, so the first match wins when a label appears twice.
     * contentEquals compares the characters of the view's CharSequence, so styled text still
     * matches plain text.
     */
    private static android.view.View find(android.view.View view, String label) {
        if (view instanceof android.widget.TextView && label.contentEquals(((android.widget.TextView) view).getText())) {
            return view;
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                android.view.View found = find(((android.view.ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void bookingAVideoMeetingSendsItsSubjectTimeAndMembers() {
        Activity list = openList();
        tap(list.findViewById(R.id.order_meet_tv));
        Activity create = top();
        assertTrue(String.valueOf(create), create instanceof CreateVideoRoomActivity);

        ((android.widget.EditText) create.findViewById(R.id.subject_et)).setText("Roadmap review");
        // Start of today plus 34 hours: 24 hours to reach tomorrow's start, plus 10, which gives
        // 10:00 tomorrow. The same value must then appear as orderTime in the request.
        long tomorrowTen = DateUtils.getDayStart(System.currentTimeMillis()) + 34 * 3600_000L;
        tap(create.findViewById(R.id.order_time_layout));
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).onTimeConfirmed(tomorrowTen);
        // (The default time, the next full hour, is refused in an hour's last five minutes.)
        tap(create.findViewById(R.id.confirm_tv));
        // With a subject and a time but no members, confirming is refused with the members check
        // message and no order is sent.
        assertEquals(create.getString(R.string.order_phone_members_check), ShadowToast.getTextOfLatestToast());
        // The last tile of the members adds people.
        android.support.v7.widget.RecyclerView members = create.findViewById(R.id.recycler_view);
        // The add tile is always the adapter's last position, whatever number of members is
        // already shown.
        row(create, R.id.recycler_view, members.getAdapter().getItemCount() - 1).performClick();
        pick(create, new UserVo(10002, "Li Na"), new UserVo(10004, "Chen Jie"));
        tap(create.findViewById(R.id.confirm_tv));
        // A single addVideoRoomOrder call must carry the subject, the exact orderTime and both
        // picked uids.
        waitForCall("OrderVideoRoom.addVideoRoomOrder", "Roadmap review", "\"orderTime\":" + tomorrowTen, "10002", "10004");
        waitFor("the screen closes", create::isFinishing);
    }

    @Test
    public void theKeyboardsActionKeyOnTheSubjectKeepsTheForm() {
        Activity list = openList();
        tap(list.findViewById(R.id.order_meet_tv));
        Activity create = top();
        assertTrue(String.valueOf(create), create instanceof CreateVideoRoomActivity);
        android.widget.EditText subject = create.findViewById(R.id.subject_et);
        subject.setText("Roadmap review");
        // The Done action on the subject field must neither submit nor close the form, and it must
        // leave the typed text in place.
        subject.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_DONE);
        idle();
        assertTrue(top() == create && !create.isFinishing());
        assertEquals("Roadmap review", subject.getText().toString());
    }

    @Test
    public void startingAMeetingNowWithChosenPeopleOpensTheCall() {
        Activity list = openList();
        tap(list.findViewById(R.id.start_meet_tv));
        // Starting now opens the picker straight from the list. The order sent for it has
        // roomStatus 2 and the picked uid, and the call screen opens after it.
        pick(list, new UserVo(10002, "Li Na"));
        waitForCall("OrderVideoRoom.addVideoRoomOrder", "\"roomStatus\":2", "\"uid\":\"10002\"");
        waitFor("the call screen", () -> top() instanceof VideoConnectActivity);
    }

    @Test
    public void theOrganiserSeesWhoIsInEditsAndCancelsABookingAndDeletesAFinishedOne() {
        Activity list = openList();
        // Row positions follow the list built from videoroom.json. Position 1 loads order 501, and
        // position 3 (below) loads order 500.
        row(list, R.id.recycler_view, 1).performClick();
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof VideoRoomDetailActivity);
        waitForCall("OrderVideoRoom.getOrderInfo", "\"orderId\":501");
        // The more button becoming visible is taken as the sign that the order's details have
        // loaded and its menu can be used.
        waitFor("the meeting", () -> detail.findViewById(R.id.more_fi).getVisibility() == android.view.View.VISIBLE);
        tap(detail.findViewById(R.id.member_layout));
        Activity members = top();
        assertTrue(String.valueOf(members), members instanceof VideoRoomMemberStatusActivity);
        waitFor("the members", () -> text(members.getWindow().getDecorView()).contains("Li Na"));
        // Closing the members screen puts the detail back on top for the menu taps that follow.
        members.finish();

        tap(detail.findViewById(R.id.more_fi));
        // The manage entry reopens the create screen as an editor. Its update goes out with the
        // same id 501 as roomId.
        popup(detail.getString(R.string.order_phone_manager));
        Activity edit = top();
        assertTrue(String.valueOf(edit), edit instanceof CreateVideoRoomActivity);
        ((android.widget.EditText) edit.findViewById(R.id.subject_et)).setText("Design sync, moved");
        tap(edit.findViewById(R.id.confirm_tv));
        waitForCall("OrderVideoRoom.updateOrderInfo", "Design sync, moved", "\"roomId\":501");
        waitFor("back on the detail", () -> top() == detail);

        tap(detail.findViewById(R.id.more_fi));
        popup(detail.getString(R.string.order_phone_cancel_order));
        confirm();
        waitForCall("OrderVideoRoom.cancelOrderInfo", "\"orderId\":501");
        // Closing the cancelled detail returns to the list, whose row 3 is opened next.
        detail.finish();

        row(list, R.id.recycler_view, 3).performClick();
        Activity finished = top();
        waitForCall("OrderVideoRoom.getOrderInfo", "\"orderId\":500");
        waitFor("the finished meeting", () -> finished.findViewById(R.id.more_fi).getVisibility() == android.view.View.VISIBLE);
        tap(finished.findViewById(R.id.more_fi));
        // The delete label comes from the base module's resources, not the app's own.
        popup(finished.getString(com.belrebex.base.R.string.delete));
        confirm();
        waitForCall("OrderVideoRoom.delOrderInfo", "\"orderId\":500");
        waitFor("the detail closes", finished::isFinishing);
    }

    @Test
    public void editingAMeetingKeepsTheAnswerOfAMemberPickedAgain() {
        Activity list = openList();
        row(list, R.id.recycler_view, 1).performClick();
        Activity detail = top();
        waitForCall("OrderVideoRoom.getOrderInfo", "\"orderId\":501");
        waitFor("the meeting", () -> detail.findViewById(R.id.more_fi).getVisibility() == android.view.View.VISIBLE);
        tap(detail.findViewById(R.id.more_fi));
        popup(detail.getString(R.string.order_phone_manager));
        Activity edit = top();
        assertTrue(String.valueOf(edit), edit instanceof CreateVideoRoomActivity);
        android.support.v7.widget.RecyclerView members = edit.findViewById(R.id.recycler_view);
        // The last tile adds people, as on a new booking. Both picks go out in the update, and
        // only the new uid 10004 is checked here.
        row(edit, R.id.recycler_view, members.getAdapter().getItemCount() - 1).performClick();
        pick(edit, new UserVo(10002, "Li Na"), new UserVo(10004, "Chen Jie"));
        tap(edit.findViewById(R.id.confirm_tv));
        // Li Na has accepted the call already; Chen Jie is new.
        waitForCall("OrderVideoRoom.updateOrderInfo", "\"roomId\":501", "\"uid\":\"10004\"", "\"recvStatus\":2");
    }

    /** Points the app's setting for the video rooms' signalling at the stand-in, as a test install's file does. */
    private void pointSignallingAt(RtcSignalServer signal) throws IOException {
        String name = "127.0.0.1_" + server.aacePort() + "_1.properties";
        File file = new File(FileUtils.getPrivateDir(RuntimeEnvironment.getApplication()), name);
        // The file is opened for appending, so settings already written there stay. The new
        // VIDEO_ROOM_URL line follows them on a fresh line.
        try (FileWriter out = new FileWriter(file, true)) {
            // The colons are written as "\:", which java.util.Properties reads back as plain
            // colons.
            out.write("\nVIDEO_ROOM_URL=" + signal.url().replace(":", "\\:") + "\n");
        }
        ConfigLoader.loadProperties(name);
        // As a new process initialises it from the setting (this sandbox may have done so before).
        VideoRoomUtils.baseUrl = AppUrls.VIDEO_ROOM_URL;
    }

    @Test
    public void joiningAMeetingOffersTheCallToWhoIsInAndTheHostMutesEveryoneThenEndsIt() throws Exception {
        // The signalling server is stopped, and the second participant's socket cancelled, in the
        // finally block, even when a wait fails.
        RtcSignalServer signal = RtcSignalServer.start();
        // OkHttp delivers WebSocket messages on its own threads while waitFor reads on the test
        // thread, so the list must allow concurrent reads and writes.
        List<String> liNa = new CopyOnWriteArrayList<>();
        WebSocket liNaSocket = null;
        try {
            pointSignallingAt(signal);
            // The phone's front camera, as Robolectric's shadow offers it.
            android.hardware.Camera.CameraInfo front = new android.hardware.Camera.CameraInfo();
            front.facing = android.hardware.Camera.CameraInfo.CAMERA_FACING_FRONT;
            // Camera id 0 is registered facing front for the call screen's capture.
            org.robolectric.shadows.ShadowCamera.addCameraInfo(0, front);
            // Li Na is in room 501 already.
            liNaSocket = new OkHttpClient().newWebSocket(new Request.Builder().url(signal.url().replace("http", "ws")).build(),
                    new WebSocketListener() {
                        @Override
                        public void onMessage(WebSocket socket, String text) {
                            liNa.add(text);
                        }
                    });
            // The other participant joins room 501 as client 10002 before the app does. The
            // server's answer containing "joined" confirms the join.
            liNaSocket.send("{\"type\":\"join\",\"room\":\"501\",\"client\":\"10002\"}");
            waitFor("Li Na in the room", () -> liNa.stream().anyMatch(m -> m.contains("joined")));

            Activity list = openList();
            // The enter button inside row 1 joins order 501 directly, without opening the detail.
            row(list, R.id.recycler_view, 1).findViewById(R.id.enter_phone_tv).performClick();
            waitForCall("OrderVideoRoom.getOrderInfo", "\"orderId\":501");
            waitFor("the call screen", () -> top() instanceof VideoConnectActivity);
            // Mute and Camera read on their strip before the room answers.
            for (int id : new int[]{R.id.fi_mute, R.id.fi_close_camera}) {
                android.widget.TextView control = top().findViewById(id);
                // The contrast helper is given null as its second argument and must return at
                // least 3 for each of the two controls.
                assertTrue(control.getText() + " reads", contrast(control, null) >= 3);
            }
            // Granting the permissions here lets the call screen proceed, and only after that is
            // the app's join expected in the server log.
            grantPermissions(top());
            waitFor("the join", () -> signal.log().stream().anyMatch(m -> m.startsWith("join") && m.contains("\"room\":\"501\"")
                    && m.contains("\"client\":\"10001\"")));
            // The offer must come from client 10001 and contain "v=0", the version line that opens
            // an SDP session description.
            waitFor("Wang Fang's offer to Li Na", () -> liNa.stream().anyMatch(m -> m.contains("\"offer\"")
                    && m.contains("\"from\":\"10001\"") && m.contains("v=0")));

            // The host's controls: everyone muted, then every camera off.
            Activity call = top();
            // The call screen asks for the members' states of meeting 501 before the control
            // screen is used.
            waitForCall("VideoMeetingCenter.getUserStatus", "501");
            waitFor("the members' states", () -> !call.isFinishing() && top() == call);
            tap(call.findViewById(R.id.ll_meeting_control));
            Activity control = top();
            assertTrue(String.valueOf(control), control instanceof VideoControlActivity);
            tap(control.findViewById(R.id.ll_global_gag));
            // The mute-all tap sends setGlobalStatus with meetingRoomStatus 1, and the cameras-off
            // tap sends it with 3, each with 501 under the uid key.
            waitForCall("VideoMeetingCenter.setGlobalStatus", "\"uid\":501", "\"meetingRoomStatus\":1");
            tap(control.findViewById(R.id.ll_global_close_video));
            waitForCall("VideoMeetingCenter.setGlobalStatus", "\"uid\":501", "\"meetingRoomStatus\":3");
            // After turning every camera off, the button's label switches to the cancel text.
            waitFor("the buttons offer to undo", () -> control.getString(R.string.video_global_close_video_cancel).contentEquals(
                    ((android.widget.TextView) control.findViewById(R.id.tv_global_close_camera)).getText()));
            control.finish();

            // The host ends the meeting for everyone.
            waitFor("back on the call", () -> top() == call);
            tap(call.findViewById(R.id.btn_finish));
            confirm();
            waitForCall("OrderVideoRoom.finishedOrderInfo", "\"orderId\":501");
            // Ending the meeting must reach the other participant as a "room-ended" message, not
            // just close the app's screen.
            waitFor("Li Na told the meeting ended", () -> liNa.stream().anyMatch(m -> m.contains("room-ended")));
            waitFor("the call screen closes", call::isFinishing);
        } finally {
            if (liNaSocket != null) {
                liNaSocket.cancel();
            }
            signal.stop();
        }
    }

    @Test
    public void anIncomingCallIsRefusedOrAccepted() {
        // A "startMeeting" message makes the app join the room as the message handler does.
        VideoRoomUtils.joinRoomById(RuntimeEnvironment.getApplication(), "503");
        waitFor("the incoming call", () -> top() instanceof VideoCallActivity);
        Activity call = top();
        assertTrue(text(call.getWindow().getDecorView()).contains("Li Na"));
        tap(call.findViewById(R.id.refuse_layout));
        // Refusing sends setRecvStatus for order 503 with globalStatus 1 and closes the call
        // screen.
        waitForCall("OrderVideoRoom.setRecvStatus", "\"orderId\":503", "\"globalStatus\":1");
        waitFor("the call screen closes", call::isFinishing);

        VideoRoomUtils.joinRoomById(RuntimeEnvironment.getApplication(), "503");
        // The second incoming call must be a new screen instance, not the one just closed.
        waitFor("the call again", () -> top() instanceof VideoCallActivity && top() != call);
        tap(top().findViewById(R.id.accept_layout));
        // Accepting sends globalStatus 2 for the same order and opens the meeting screen.
        waitForCall("OrderVideoRoom.setRecvStatus", "\"orderId\":503", "\"globalStatus\":2");
        waitFor("the meeting opens", () -> top() instanceof VideoConnectActivity);
    }
}
