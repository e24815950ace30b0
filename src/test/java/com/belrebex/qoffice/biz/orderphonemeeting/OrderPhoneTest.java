package com.belrebex.qoffice.biz.orderphonemeeting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.belrebex.component.util.date.DateUtils;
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
import java.util.ArrayList;

/** Scheduled phone meetings: the list, scheduling one, and acting on one from its detail. */
public class OrderPhoneTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/phonemeet.json")};
    }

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
        assertTrue(shown, shown.contains("Quarterly review") && shown.contains("Budget sync"));

        tap(list.findViewById(R.id.order_phone_tv));
        Activity create = top();
        assertTrue(String.valueOf(create), create instanceof CreateOrEditOrderPhoneActivity);
        ((TextView) create.findViewById(R.id.subject_et)).setText("Weekly sales call");
        int toasts = ShadowToast.shownToastCount();
        tap(create.findViewById(R.id.confirm_tv));
        assertEquals("no people yet", toasts + 1, ShadowToast.shownToastCount());

        // Tomorrow at 10:00, picked in the time dialog.
        tap(create.findViewById(R.id.order_time_layout));
        long begin = DateUtils.getDayStart(System.currentTimeMillis()) + 34 * 3600_000L;
        ((TimePickerDialog) ShadowDialog.getLatestDialog()).onTimeConfirmed(begin);
        idle();

        // The person picker answers with Li Na and Zhang Wei.
        tap(row(create, R.id.recycler_view, 1));
        Intent picker = shadowOf(create).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<UserVo> users = new ArrayList<>();
        users.add(user(10002, "Li Na", "13800000002"));
        users.add(user(10003, "Zhang Wei", "13800000003"));
        Intent picked = new Intent();
        ExtraObjectRegistry.putToIntent(picked, "userList", users);
        shadowOf(create).receiveResult(picker, Activity.RESULT_OK, picked);

        tap(create.findViewById(R.id.confirm_tv));
        waitForCall("OrderPhoneMeeting.createOrderPhoneMeeting", "Weekly sales call", "\"beginTime\":" + begin,
                "13800000002", "13800000003");
        waitFor("the screen closes", create::isFinishing);
        waitFor("the list reloads", () -> server.log().stream().filter(l -> l.startsWith("OrderPhoneMeeting.getUserOrderList")).count() >= 2);
    }

    static UserVo user(long uid, String name, String mobile) {
        UserVo vo = new UserVo();
        vo.uid = uid;
        vo.name = name;
        vo.mobile = mobile;
        return vo;
    }
}
