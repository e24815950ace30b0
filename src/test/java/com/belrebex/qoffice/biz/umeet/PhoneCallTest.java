/*
 * Drives the one-to-one business call and the multi-party phone meeting screens under Robolectric,
 * with the server answering from phonemeet.json. Each test starts a screen from the current top
 * activity and checks the server log for a named request carrying expected fragments. Server
 * notifications are pushed to move a screen's state along. The group test is one ordered story:
 * pick people, create, mute, make host, unmute, drop, invite, minimise to the floating window,
 * come back, close. Each step relies on the meeting id meet-601 and the member tiles that the
 * earlier steps left in place.
 */
package com.belrebex.qoffice.biz.umeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.telephony.TelephonyManager;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import com.belrebex.core.util.DataCallback;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.contacts.SelectPersonActivity;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.umeet.floating.FloatService;
import com.belrebex.qoffice.biz.umeet.floating.FloatWindowManager;
import com.belrebex.qoffice.biz.umeet.model.PhoneMemberVo;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** One-to-one business calls and multi-party phone meetings against the stand-in. */
public class PhoneCallTest extends AgendaStandIn {

    /**
     * Overrides the base class's data hook, so every test here runs on the phonemeet.json
     * resource.
     */
    @Override
    protected File[] data() {
        return new File[]{resource("standin/phonemeet.json")};
    }

    /** The device plays the meeting's hint sound: the media player's shadow knows the clip. */
    @Before
    public void playableClips() {
        // Robolectric's shadow media player rejects a data source it has no info for. An empty
        // MediaInfo returned for every source lets any clip the meeting screens play be prepared
        // and started.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /**
     * Only uid, name and mobile are set, which are the fields the picker and the invite result are
     * checked against. Other fields keep their defaults.
     */
    private static UserVo user(long uid, String name, String mobile) {
        UserVo vo = new UserVo();
        vo.uid = uid;
        vo.name = name;
        vo.mobile = mobile;
        return vo;
    }

    /**
     * Opening the select screen with one member sends newPrepareCreateMeeting for that phone. The
     * business-call row becomes clickable only after that answer, so the tap waits for it.
     */
    @Test
    public void businessCallDialsAndHangsUp() {
        PhoneMemberVo liNa = new PhoneMemberVo();
        liNa.setUserId("10002");
        liNa.setName("Li Na");
        liNa.setPhone("13800000002");
        PhoneSelectActivity.startWithMember(top(), liNa);
        Activity select = top();
        assertTrue(String.valueOf(select), select instanceof PhoneSelectActivity);
        waitForCall("PhoneMeeting.newPrepareCreateMeeting", "13800000002");
        waitFor("business call enabled", () -> select.findViewById(R.id.business_call_layout).isClickable());
        tap(select.findViewById(R.id.business_call_layout));
        Activity call = top();
        assertTrue(String.valueOf(call), call instanceof SinglePhoneCallActivity);
        assertTrue(describe(call), describe(call).contains("\"Li Na\""));
        // The request must hold the callee as one JSON object, with mobile, username and uid all
        // written as strings and in that key order.
        waitForCall("PhoneMeeting.newBusinessCall", "\"callee\":{\"mobile\":\"13800000002\",\"username\":\"Li Na\",\"uid\":\"10002\"}");
        idleFor(500);
        tap(call.findViewById(com.belrebex.base.R.id.close_iv));
        // Closing must end the call by the id the server gave for it, call-501, and finish the
        // call screen.
        waitForCall("PhoneMeeting.finishBusinessCall", "call-501");
        assertTrue(call.isFinishing());
    }

    @Test
    public void answeringTheServersCallClosesTheWaitingScreen() {
        SinglePhoneCallActivity.start(top(), "10002", "Li Na", "13800000002");
        Activity call = top();
        waitForCall("PhoneMeeting.newBusinessCall", "13800000002");
        // The server rings this phone; the user picks up.
        Application app = RuntimeEnvironment.getApplication();
        // The TelephonyManager shadow reports off-hook only once it is set. The broadcast then
        // lets the screen's phone-state receiver see that the user answered the server's call.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_OFFHOOK);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        waitFor("the waiting screen closes", call::isFinishing);
    }

    @Test
    public void closingTheCallScreenBeforeItDialsPlacesNoCall() {
        // Built through an ActivityController rather than start(), so the test can finish and
        // destroy the screen itself before the screen's own delay runs out.
        Intent intent = new Intent(top(), SinglePhoneCallActivity.class).putExtra("targetUid", "10002")
                .putExtra("targetName", "Li Na").putExtra("targetPhone", "13800000002");
        ActivityController<SinglePhoneCallActivity> call = Robolectric.buildActivity(SinglePhoneCallActivity.class, intent)
                .create().start().postCreate(null).resume();
        // Swiped away within the second the screen waits before dialling.
        call.get().finish();
        call.pause().stop().destroy();
        // Waits three seconds of wall-clock time, so any dial still scheduled by the destroyed
        // screen would have fired and been logged.
        long end = System.currentTimeMillis() + 3000;
        waitFor("three seconds", () -> System.currentTimeMillis() > end);
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("PhoneMeeting.newBusinessCall")));
    }

    @Test
    public void aBusinessCallTheServerRefusesShowsWhyAndCloses() {
        PhoneMemberVo zhangWei = new PhoneMemberVo();
        zhangWei.setUserId("10003");
        zhangWei.setName("Zhang Wei");
        zhangWei.setPhone("13800000003");
        PhoneSelectActivity.startWithMember(top(), zhangWei);
        Activity select = top();
        waitFor("business call enabled", () -> select.findViewById(R.id.business_call_layout).isClickable());
        tap(select.findViewById(R.id.business_call_layout));
        // The toast must match the MEETING_FORBIDDEN_CALL text exactly. After it shows, the call
        // screen leaves the top.
        String why = select.getString(R.string.MEETING_FORBIDDEN_CALL);
        waitFor("the reason shown", () -> why.equals(ShadowToast.getTextOfLatestToast()));
        waitFor("the call screen closes", () -> !(top() instanceof SinglePhoneCallActivity));
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("PhoneMeeting.newBusinessCall") && l.contains("13800000003")));
        // No call was placed, so no finishBusinessCall may follow the refused newBusinessCall.
        assertTrue(server.log().stream().noneMatch(l -> l.startsWith("PhoneMeeting.finishBusinessCall")));
    }

    @Test
    public void peopleTheServerRefusesToAddAreNeitherCachedNorStored() {
        PhoneMemberVo zhaoLei = new PhoneMemberVo();
        zhaoLei.setUserId("10005");
        zhaoLei.setName("Zhao Lei");
        zhaoLei.setPhone("13800000005");
        ArrayList<PhoneMemberVo> added = new ArrayList<>();
        added.add(zhaoLei);
        String[] answer = {null};
        // The callbacks write into a one-element array, because an anonymous class can only
        // capture effectively final locals. The entry stays null until either callback runs.
        ManagerRegistry.getInstance().getUmeetDataManager().addMembers(1001, "meet-602", added, new DataCallback<List<PhoneMemberVo>>() {
            @Override
            public void onDataReceived(List<PhoneMemberVo> data) {
                answer[0] = "added";
            }

            @Override
            public void onException(int errorCode, String errorMsg) {
                answer[0] = errorMsg;
            }
        });
        waitFor("the server's answer", () -> answer[0] != null);
        // The refusal reaches onException with the MEETING_NOT_FOUND_USER text as its message.
        assertEquals(top().getString(R.string.MEETING_NOT_FOUND_USER), answer[0]);
        assertFalse(ManagerRegistry.getInstance().getUmeetDataManager().getCachedMembers().contains(zhaoLei));
        List<PhoneMemberVo> stored = PhoneMeetingStore.getGroupPhoneMembers("meet-602");
        // Nothing stored may come back as either null or an empty list, and both count as no
        // members.
        assertTrue(String.valueOf(stored), stored == null || stored.isEmpty());
    }

    /** The tile of the meeting screen's grid at this position (0 is the invite tile). */
    private static View tile(Activity call, int position) {
        // Only the pager's first page is read. The adapter builds a fresh view for the position,
        // so the tile reflects the adapter's current data even before the grid lays out again.
        ViewPager pager = call.findViewById(R.id.viewpager);
        GridView grid = (GridView) pager.getChildAt(0);
        return grid.getAdapter().getView(position, null, grid);
    }

    @Test
    @SuppressWarnings("unchecked")
    public void groupMeetingInvitesMutesDropsAddsAndEnds() throws Exception {
        PhoneMeetingUtils.openSelectPerson(top());
        Activity picker = top();
        assertTrue(String.valueOf(picker), picker instanceof SelectPersonActivity);
        // Li Na and Zhang Wei ticked in the picker.
        java.lang.reflect.Field selected = SelectPersonActivity.class.getDeclaredField("selectedList");
        selected.setAccessible(true);
        List<UserVo> ticked = (List<UserVo>) selected.get(picker);
        ticked.add(user(10002, "Li Na", "13800000002"));
        ticked.add(user(10003, "Zhang Wei", "13800000003"));
        tap(picker.findViewById(R.id.btn_confirm));
        Activity select = top();
        assertTrue(String.valueOf(select), select instanceof PhoneSelectActivity);
        waitFor("group call enabled", () -> select.findViewById(R.id.group_call_layout).isClickable());
        tap(select.findViewById(R.id.group_call_layout));
        Activity call = top();
        assertTrue(String.valueOf(call), call instanceof GroupPhoneCallActivity);
        // The three idle seconds let the screen run past its wait before createMeeting. That
        // request must list both ticked phones.
        idleFor(3000);
        waitForCall("PhoneMeeting.createMeeting", "13800000002", "13800000003");
        waitFor("meeting started", () -> ((GroupPhoneCallActivity) call).callState == 2);

        // The arguments are a list of each member's mobile with connectStatus 2, then 1, then the
        // meeting id. The minimise button showing is taken as the sign that the members joined.
        server.push("PhoneMeeting", "notifyUserStatus", "[[{\"mobile\": \"13800000001\", \"connectStatus\": 2},"
                + "{\"mobile\": \"13800000002\", \"connectStatus\": 2}, {\"mobile\": \"13800000003\", \"connectStatus\": 2}], 1, \"meet-601\"]");
        waitFor("the members joined", () -> call.findViewById(R.id.minimize_iv).getVisibility() == View.VISIBLE);
        // A joining member's ring is round the avatar: square, centred on it, no smaller.
        assertTappable(call.getWindow().getDecorView());
        // Child 1 of the on-screen grid is the first member tile, after the invite tile at 0.
        View joined = ((GridView) ((ViewPager) call.findViewById(R.id.viewpager)).getChildAt(0)).getChildAt(1);
        View ring = joined.findViewById(R.id.ringProgressView);
        View avatar = joined.findViewById(R.id.member_avatar_view);
        int[] r = new int[2];
        int[] a = new int[2];
        ring.getLocationInWindow(r);
        avatar.getLocationInWindow(a);
        // Centres are compared doubled to avoid halving. A ring at x 10 with width 60 against an
        // avatar at x 15 with width 50 gives 2·10+60 = 80 and 2·15+50 = 80, a difference of 0. A
        // difference of up to 1 pixel is allowed on each axis.
        assertTrue("ring " + ring.getWidth() + "x" + ring.getHeight() + " at " + r[0] + "," + r[1] + ", avatar " + avatar.getWidth() + "x"
                + avatar.getHeight() + " at " + a[0] + "," + a[1], ring.isShown() && ring.getWidth() == ring.getHeight()
                && ring.getWidth() >= avatar.getWidth() && Math.abs(2 * r[0] + ring.getWidth() - 2 * a[0] - avatar.getWidth()) <= 1
                && Math.abs(2 * r[1] + ring.getHeight() - 2 * a[1] - avatar.getHeight()) <= 1);
        android.widget.TextView invite = tile(call, 0).findViewById(R.id.member_name_tv);
        // The invite tile's name must reach a contrast of at least 3 against the pager behind it.
        assertTrue(invite.getText() + " reads", contrast(invite, call.findViewById(R.id.viewpager)) >= 3);

        // Tapping a member tile opens that member's action dialog, which is read as the latest
        // dialog.
        tap(tile(call, 1));
        Dialog actions = ShadowDialog.getLatestDialog();
        tap(actions.findViewById(R.id.mute_tv));
        // The mute request carries the member's uid and mobile as parallel one-item arrays.
        waitForCall("PhoneMeeting.mute", "meet-601", "\"uids\":[\"10002\"],\"mobiles\":[\"13800000002\"]");
        tap(tile(call, 1));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.host_tv));
        // The host action sends setUserRole for meet-601 with role 2.
        waitForCall("PhoneMeeting.setUserRole", "meet-601", "\"role\":2");

        // The server reports Zhang Wei muted; the same button unmutes him.
        server.push("PhoneMeeting", "notifyUserStatus", "[[{\"mobile\": \"13800000003\", \"connectStatus\": 2, \"isForbidden\": true}], 1, \"meet-601\"]");
        // The role icon on tile 2 becomes visible once the server's isForbidden flag for that
        // mobile arrives.
        waitFor("Zhang Wei muted", () -> tile(call, 2).findViewById(R.id.member_role_iv).getVisibility() == View.VISIBLE);
        tap(tile(call, 2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.mute_tv));
        // With the member now muted, the same mute_tv sends cancelMute instead of mute.
        waitForCall("PhoneMeeting.cancelMute", "meet-601", "\"uids\":[\"10003\"],\"mobiles\":[\"13800000003\"]");
        tap(tile(call, 2));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.hangup_or_invite_tv));
        // For a member already in the meeting, hangup_or_invite_tv removes them with delPeople.
        waitForCall("PhoneMeeting.delPeople", "meet-601", "13800000003");

        tap(tile(call, 0));
        // The invite tile starts the picker for a result. The next line pops the same start from
        // the application's list of started activities.
        Intent pick = shadowOf(call).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<UserVo> added = new ArrayList<>();
        added.add(user(10004, "Chen Jie", "13800000004"));
        Intent picked = new Intent();
        // The picked users are attached under "userList" through ExtraObjectRegistry.
        // receiveResult then delivers them as an OK result, which must produce addPeople for the
        // new phone.
        ExtraObjectRegistry.putToIntent(picked, "userList", added);
        shadowOf(call).receiveResult(pick, Activity.RESULT_OK, picked);
        waitForCall("PhoneMeeting.addPeople", "meet-601", "13800000004");

        // The user lets the app draw over other apps; minimising hands over to the floating window.
        ShadowSettings.setCanDrawOverlays(true);
        tap(call.findViewById(R.id.minimize_iv));
        Intent window;
        // Started services are popped until the FloatService one appears. A null means the list
        // ran out without it.
        do {
            window = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        } while (window != null && !FloatService.class.getName().equals(window.getComponent().getClassName()));
        assertTrue("the floating window started", window != null);
        assertTrue(call.isFinishing());
        // Robolectric does not run a started service by itself. Building and creating it runs
        // onCreate, after which FloatWindowManager hands out the floating view.
        Robolectric.buildService(FloatService.class, window).create();
        // A tap on the floating window (it takes touches, not clicks) brings the meeting back.
        View floating = FloatWindowManager.getInstance().getFloatView();
        // A down and an up at the same point 50 ms apart, with no move between them, make up the
        // tap.
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        floating.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, 10, 10, 0));
        idle();
        Activity back = top();
        assertTrue(String.valueOf(back), back instanceof GroupPhoneCallActivity);
        // The meeting screen that comes back asks for meet-601's status.
        waitForCall("PhoneMeeting.getMeeetingStatus", "meet-601");

        tap(back.findViewById(R.id.close_iv));
        // Closing asks for confirmation first. Only after confirm does closeMeeting go out and
        // callState reach 5, leaving no phone call in progress.
        confirm();
        waitForCall("PhoneMeeting.closeMeeting", "meet-601");
        waitFor("the meeting ends", () -> ((GroupPhoneCallActivity) back).callState == 5);
        assertTrue(!PhoneMeetingStore.isPhoneInProgress());
    }
}
