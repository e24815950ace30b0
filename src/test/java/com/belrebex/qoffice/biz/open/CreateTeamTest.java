/*
 * Drives the team creation screen on Robolectric. The test types a name, answers the area,
 * industry and member pickers with result intents, and checks the request that the server logs.
 * Each picker is found by draining the screen's queue of activities started for a result, then
 * answered through receiveResult, so the screen gets the same callback a real picker would send.
 * The industry picker is opened for real and its own result is handed back. A first attempt with
 * one member must send nothing, and a second with two must send createTeam and open the success
 * page.
 */
package com.belrebex.qoffice.biz.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.open.ui.CreateTeamActivity;
import com.belrebex.qoffice.biz.open.ui.PickIndustryActivity;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/** A new team from the Work tab's empty state: name, area, industry (from the server) and members. */
public class CreateTeamTest extends StandInTest {

    @Override
    protected File[] data() {
        // The same open.json resource is also returned by the service account test in the next
        // package.
        return new File[]{resource("standin/open.json")};
    }

    /**
     * Only name and mobile are set, and the create call is later checked for the mobile number.
     */
    private static UserVo member(String name, String mobile) {
        UserVo user = new UserVo();
        user.name = name;
        user.mobile = mobile;
        return user;
    }

    /** The picker that the screen started for a result. */
    private static ShadowActivity.IntentForResult started(Activity screen, String picker) {
        // Takes intents one at a time: any started for another class, or with no component, is
        // dropped, so a second call for the same picker needs a second matching start.
        ShadowActivity.IntentForResult next;
        do {
            next = shadowOf(screen).getNextStartedActivityForResult();
        } while (next.intent.getComponent() == null
                || !next.intent.getComponent().getClassName().endsWith("." + picker));
        return next;
    }

    /**
     * Wraps the users in an ArrayList under "userList" through ExtraObjectRegistry and delivers it
     * as a RESULT_OK answer to the given picker intent.
     */
    private void pickMembers(Activity screen, Intent picker, UserVo... users) {
        ArrayList<UserVo> list = new ArrayList<>();
        for (UserVo user : users) {
            list.add(user);
        }
        Intent result = new Intent();
        ExtraObjectRegistry.putToIntent(result, "userList", list);
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, result);
    }

    @Test
    public void createsATeamWithTheIndustryPickedFromTheServer() throws InterruptedException {
        // Starts the screen from whatever activity is on top, then reads the new top as the screen
        // itself.
        CreateTeamActivity.start(top());
        Activity create = top();
        assertTrue(create instanceof CreateTeamActivity);
        // The members section title must be shown before anything is filled in; on failure the
        // message is the whole described screen.
        assertTrue(describe(create), describe(create).contains("#tv_title \"Members\""));
        ((EditText) create.findViewById(R.id.edt_team_name)).setText("North office");

        // The area picker's answer, as it gives it ("name,code").
        Intent area = new Intent().putExtra("areaInfo", "Hangzhou,330100");
        create.findViewById(R.id.ll_select_area).performClick();
        idle();
        ShadowActivity.IntentForResult areaPick = started(create, "PickAreaActivity");
        // Delivers "Hangzhou,330100"; the create call must later carry the code part, 330100, as
        // city.
        shadowOf(create).receiveResult(areaPick.intent, Activity.RESULT_OK, area);

        // The industry picker lists the server's industries, then the sub industries of one.
        create.findViewById(R.id.ll_select_industry).performClick();
        ShadowActivity.IntentForResult industryPick = started(create, "PickIndustryActivity");
        // Empties the application's queue of started activities so it no longer holds the picker's
        // start.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        PickIndustryActivity picker = open(PickIndustryActivity.class, industryPick.intent);
        ListView list = picker.findViewById(R.id.listview);
        // Waits until the server's two top-level industries are listed.
        waitFor("industries", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Tapping the first industry replaces the list with its sub industries, and the first of
        // those must be Groceries.
        list.performItemClick(null, 0, 0);
        assertEquals("Groceries", list.getAdapter().getItem(0));
        // Tapping a sub industry ends the picker, and its result code and intent are passed back
        // to the screen by hand.
        list.performItemClick(null, 0, 0);
        assertTrue(picker.isFinishing());
        shadowOf(create).receiveResult(industryPick.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        // One member is too few: the screen says so and sends nothing.
        create.findViewById(R.id.members_layout).performClick();
        Intent members = started(create, "SelectPersonActivity").intent;
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        // With only one member, the create tap must just show a toast that names the count 1.
        pickMembers(create, members, member("Zhao Lei", "13900000001"));
        create.findViewById(R.id.btn_create_team).performClick();
        assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("1"));
        // The server log must hold no createTeam line at this point.
        assertFalse(server.log().stream().anyMatch(line -> line.startsWith("TeamOrgSrv.createTeam")));

        // A fresh result with two members; the second member's mobile must appear in the request.
        pickMembers(create, members, member("Zhao Lei", "13900000001"), member("Sun Mei", "13900000002"));
        Thread.sleep(600); // the button takes one tap in 500 ms
        create.findViewById(R.id.btn_create_team).performClick();
        waitForCall("TeamOrgSrv.createTeam");
        // Only the first logged createTeam line is checked: it must hold the name, city 330100,
        // enterprise 11 and the second mobile.
        String call = server.log().stream().filter(line -> line.startsWith("TeamOrgSrv.createTeam")).findFirst().get();
        assertTrue(call, call.contains("\"teamName\":\"North office\"") && call.contains("\"city\":\"330100\"")
                && call.contains("\"enterprise\":\"11\"") && call.contains("13900000002"));
        waitFor("the success page", () -> top() instanceof CommonWebViewActivity);
        // After the success page opens, the creation screen itself must be finishing.
        assertTrue(create.isFinishing());
    }
}
