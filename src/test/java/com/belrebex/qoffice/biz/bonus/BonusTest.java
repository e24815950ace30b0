/*
 * Covers the mobile-data bonus screens. The first test starts SendBonusActivity with 300 to share
 * at 100 each. Sending with nobody picked must show the select hint. The test then answers the
 * person picker with two people, waits for the number check, expects only Li Na kept, and expects
 * a send of 100 to her number. The second test turns the greeting wheel one step and confirms it.
 * The third builds BonusDialog from the getGiveDetail answers for 4401 and 4402, then opens
 * GetBonusActivity for 2048 MB.
 */
package com.belrebex.qoffice.biz.bonus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.protocol.traffic.GiveDetail;
import com.belrebex.qoffice.biz.bonus.model.BonusDetailVo;
import com.belrebex.qoffice.biz.bonus.presenter.SendBonusActivity;
import com.belrebex.qoffice.biz.bonus.remote.BonusServiceImpl;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

/** Mobile-data bonuses: sending one to colleagues whose numbers can take it, and receiving one. */
public class BonusTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/money.json")};
    }

    /**
     * Only the uid, name and mobile are set; the mobile number is what the number check later
     * sends.
     */
    private static UserVo user(long uid, String name, String mobile) {
        UserVo vo = new UserVo(uid, name);
        vo.mobile = mobile;
        return vo;
    }

    @Test
    public void bonusGoesToTheColleaguesWhoseNumbersCanTakeIt() {
        // 300 MB to share, 100 MB each, from the bonus 9001 of org 1001.
        SendBonusActivity.start(top(), 300, 100, 9001L, new ArrayList<>(Arrays.asList(1001L)));
        Activity send = top();
        assertTrue(String.valueOf(send), send instanceof SendBonusActivity);
        tap(send.findViewById(R.id.btn_send_bonus));
        assertEquals(RuntimeEnvironment.getApplication().getString(com.belrebex.base.R.string.bonus_select_hint),
                ShadowToast.getTextOfLatestToast());

        // The person picker (the contacts area's screen, not opened here) answers with two people.
        tap(send.findViewById(R.id.rl_attend_member));
        Intent picker = shadowOf(send).getNextStartedActivityForResult().intent;
        // The picker started for a result also sits in the application's queue of started intents;
        // comparing the two components shows both recorded the same screen.
        assertEquals(picker.getComponent(), shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent());
        Intent picked = new Intent();
        ExtraObjectRegistry.putToIntent(picked, "userList",
                new ArrayList<>(Arrays.asList(user(10002, "Li Na", "13800000002"), user(10003, "Zhao Lei", "13800000003"))));
        shadowOf(send).receiveResult(picker, Activity.RESULT_OK, picked);
        // Both numbers go out in one getUidTypeBatch call, whose answer decides who can take data.
        waitForCall("PublicService.getUidTypeBatch", "13800000002", "13800000003");
        // Zhao Lei's number is turned down, so the invalid-users row shows and the total is 1
        // person × 100 MB = 100 MB, not 200.
        waitFor("Zhao Lei left out, 100 in all", () -> send.findViewById(R.id.ll_unvalid_users).getVisibility() == View.VISIBLE
                && ((TextView) send.findViewById(R.id.tv_total_bonus_amount)).getText().toString().equals("100 MB"));

        tap(send.findViewById(R.id.btn_send_bonus));
        // The 9001 passed to start appears in the request as orgId, and the number list holds only
        // the accepted number.
        waitForCall("Traffic.sendTraffic", "\"trafficCount\":100", "\"orgId\":9001", "[\"13800000002\"]");
        waitFor("100 sent", () -> send.findViewById(R.id.ll_success).getVisibility() == View.VISIBLE
                && ((TextView) send.findViewById(R.id.tv_bonus_amount)).getText().toString().equals("100 MB"));
    }

    @Test
    public void aGreetingIsTurnedToOnTheWheelAndConfirmed() {
        SendBonusActivity.start(top(), 300, 100, 9001L, new ArrayList<>(Arrays.asList(1001L)));
        Activity send = top();
        tap(send.findViewById(R.id.rl_bless));
        Dialog wheel = ShadowDialog.getLatestDialog();
        assertTrue(wheel.isShowing());
        String shown = describe(wheel);
        assertTrue(shown, shown.contains("#title_tv \"" + send.getString(com.belrebex.base.R.string.bonus_label_msg) + "\""));
        // The wheel turns one greeting on, then Confirm, beside Cancel under the wheel, takes it.
        View picker = wheel.findViewById(R.id.picker_view);
        View confirm = wheel.findViewById(R.id.confirm_tv);
        View cancel = wheel.findViewById(R.id.cancel_tv);
        // Confirm and Cancel share a top edge, and their row starts at or below the wheel's bottom
        // edge.
        assertTrue(shown, confirm.getTop() == cancel.getTop() && ((View) confirm.getParent()).getTop() >= picker.getBottom());
        // The drag covers one fifth of the wheel's height, from 3 to 2 fifths down. The test
        // expects this to turn the wheel by one greeting, onto index 1 of bonus_blesses.
        float step = picker.getHeight() / 5f;
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 3 * step, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 10, 2 * step, 0));
        picker.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 10, 2 * step, 0));
        tap(confirm);
        assertFalse(wheel.isShowing());
        assertEquals(send.getResources().getStringArray(com.belrebex.base.R.array.bonus_blesses)[1],
                ((TextView) send.findViewById(R.id.tv_bless)).getText().toString());
    }

    @Test
    public void receivedBonusShowsItsOffersUnlessExpired() {
        // The chat asks the server about the bonus card tapped, then shows this dialog.
        GiveDetail detail = new BonusServiceImpl().getGiveDetail(4401).blockingFirst();
        BonusDialog dialog = new BonusDialog(top());
        dialog.setData(detail, "10002", "Li Na");
        // A one-element array lets the lambda record the clicked id, because a local variable that
        // a lambda assigns to must be effectively final.
        int[] taken = {0};
        dialog.setClickListener(v -> taken[0] = v.getId());
        dialog.show();
        // Lets the dialog's queued work run so that its texts are set before they are read.
        idle();
        assertEquals("100 MB of mobile data", ((TextView) dialog.findViewById(R.id.bonus_content)).getText().toString());
        assertEquals("Thanks for the overtime", ((TextView) dialog.findViewById(R.id.bonus_notes)).getText().toString());
        dialog.findViewById(R.id.button_nexmonth).performClick();
        assertEquals(R.id.button_nexmonth, taken[0]);
        dialog.dismiss();

        BonusDialog expired = new BonusDialog(top());
        expired.setData(new BonusServiceImpl().getGiveDetail(4402).blockingFirst(), "10002", "Li Na");
        expired.show();
        idle();
        // For the expired 4402 the button is INVISIBLE, which hides it but keeps its space, rather
        // than GONE.
        assertEquals(View.INVISIBLE, expired.findViewById(R.id.button_now).getVisibility());
        expired.dismiss();

        // The received bonus's own page shows large amounts in GB.
        BonusDetailVo bonus = new BonusDetailVo();
        bonus.userName = "Li Na";
        bonus.uid = "10002";
        bonus.orgId = 1001;
        bonus.content = "For the launch";
        // 2048 MB must show as 2.0 with the unit GB, matching 2048 / 1024 = 2.0.
        bonus.count = 2048;
        bonus.date = 1765790000000L;
        GetBonusActivity.start(top(), bonus);
        Activity page = top();
        assertTrue(String.valueOf(page), page instanceof GetBonusActivity);
        assertEquals("2.0", ((TextView) page.findViewById(R.id.bonus_number)).getText().toString());
        assertEquals("GB", ((TextView) page.findViewById(R.id.bonus_ex)).getText().toString());
    }
}
