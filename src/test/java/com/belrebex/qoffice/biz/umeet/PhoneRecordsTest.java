/*
 * Exercises the call history on the phonemeet.json data: listing server records, deleting a merged
 * meeting row, reopening its meetings, dialling from the keypad, and dialling with an IP prefix
 * set in settings. Rows are read as text through items and row. A pushed notifyUserUpdateRecord
 * makes the list fetch again. Dialled calls appear as intents in outside, which is cleared before
 * the action so its first entry is that call.
 */
package com.belrebex.qoffice.biz.umeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.db.DbManager;
import com.belrebex.qoffice.biz.persondetail.action.PersonDetailActionDialog;
import com.belrebex.qoffice.biz.friends.data.FriendSource;
import com.belrebex.qoffice.biz.persondetail.activity.PersonDetailActivity;
import com.belrebex.qoffice.biz.setting.activity.IPSettingActivity;

import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

/** The call history: records from the server, deleting them, and dialling a number. */
public class PhoneRecordsTest extends AgendaStandIn {

    /**
     * Uses the same phonemeet.json resource as the call tests.
     */
    @Override
    protected File[] data() {
        return new File[]{resource("standin/phonemeet.json")};
    }

    @Test
    public void recordsListAndAMergedMeetingIsDeleted() {
        // The app asks for the latest records by itself. Waiting for that request first means the
        // records are fetched before the screen opens.
        waitForCall("UserCallRecord.getLastestRecord");
        PhoneRecordsActivity.launch(top());
        Activity records = top();
        assertTrue(String.valueOf(records), records instanceof PhoneRecordsActivity);
        waitFor("the records", () -> items(records, R.id.recycler_view).contains("Zhang Wei"));
        // Two meetings with the same three people show as one row whose label counts them as 2.
        assertTrue(items(records, R.id.recycler_view).contains("Conference call(2)|Wang Fang、Li Na、Zhang Wei"));

        // The merged row of two meetings with the same people is deleted: both calls go.
        tap(records.findViewById(R.id.delete_mode_fi));
        tap(row(records, R.id.recycler_view, 1));
        tap(records.findViewById(R.id.delete_tv));
        // Deleting the merged row must send both record ids, 802 and 801, in one delUserCallRecord
        // request.
        waitForCall("UserCallRecord.delUserCallRecord", "802", "801");
        waitFor("the row is gone", () -> !items(records, R.id.recycler_view).contains("Zhang Wei"));
        assertTrue(items(records, R.id.recycler_view).contains("Li Na"));
        // After the delete, one record remains in the local database, the unread call.
        waitFor("only the unread call stays stored", () -> DbManager.getInstance().getPhoneRecordManager().getRecords().size() == 1);

        // The server tells of a new record: the list fetches what came after the newest it has.
        server.push("PhoneMeeting", "notifyUserUpdateRecord", "[\"call-490\", 1765792000000]");
        // The follow-up request's lastTime is 803, not the pushed 1765792000000, so the fetch
        // starts from the list's own newest record.
        waitForCall("UserCallRecord.getLastestRecord", "\"lastTime\":803");
        waitFor("the new call listed", () -> items(records, R.id.recycler_view).contains("Chen Jie"));
    }

    @Test
    public void aMergedRowOpensItsCallsAndCallsThePeopleAgain() {
        waitForCall("UserCallRecord.getLastestRecord");
        PhoneRecordsActivity.launch(top());
        Activity records = top();
        waitFor("the records", () -> items(records, R.id.recycler_view).contains("Conference call(2)"));
        // Tapping the icon of row 2 opens the detail screen for the merged meetings.
        tap(row(records, R.id.recycler_view, 2).findViewById(R.id.phone_record_icon));
        Activity detail = top();
        assertTrue(String.valueOf(detail), detail instanceof RecordDetailActivity);
        ListView calls = detail.findViewById(R.id.call_history);
        // One day header, then the two meetings.
        waitFor("both meetings", () -> calls.getAdapter().getCount() - calls.getHeaderViewsCount() == 3);

        // This class sets no provider before each test, yet the group call screen opened next
        // plays a clip. The provider is therefore set here, before the tap.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        tap(detail.findViewById(R.id.rela_mutipl_call));
        assertTrue(String.valueOf(top()), top() instanceof GroupPhoneCallActivity);
    }

    @Test
    public void aNumberTypedOnTheDialPadIsCalledAndRecorded() {
        PhoneRecordsActivity.launch(top());
        Activity records = top();
        tap(records.findViewById(R.id.call_layout));
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // Item 1 of the dialog that call_layout opens leads to the dial pad.
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        Activity dial = top();
        assertTrue(String.valueOf(dial), dial instanceof PhoneDailActivity);
        outside.clear();
        tap(dial.findViewById(R.id.fiw_call));
        // With no number typed, the call button starts nothing.
        assertTrue("nothing dialled without a number: " + outside, outside.isEmpty());

        GridView pad = dial.findViewById(R.id.gv_dial);
        for (char digit : "13800000002".toCharArray()) {
            // Keys '1' to '9' sit at positions 0 to 8 and '0' sits at 10. For example, '3' taps
            // position 2 and '0' taps position 10.
            int position = digit == '0' ? 10 : digit - '1';
            pad.performItemClick(pad.getChildAt(position), position, position);
        }
        ListView found = dial.findViewById(R.id.lv_record);
        // The typed number must match exactly one stored record.
        waitFor("Li Na found by her number", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        tap(dial.findViewById(R.id.fiw_call));
        // Permissions are granted after the tap, and the call intent only shows in outside after
        // that.
        grantPermissions(dial);
        waitFor("the call", () -> !outside.isEmpty());
        assertEquals(Intent.ACTION_CALL, outside.get(0).getAction());
        assertEquals("tel:13800000002", outside.get(0).getDataString());
        // The dialled call is also recorded on the server with the number and the matched name.
        waitForCall("UserCallRecord.addNormalCallRecord", "13800000002", "Li Na");
    }

    @Test
    public void anIpPrefixSetInSettingsIsDialledBeforeTheNumber() {
        Activity settings = open(IPSettingActivity.class, new Intent(top(), IPSettingActivity.class));
        // The prefix switch is turned on and a custom option added before 17951 is typed. Leaving
        // by the back button must close the setting screen.
        tap(settings.findViewById(R.id.switch_btn_ip));
        tap(settings.findViewById(R.id.add_ip_call_option));
        assertTappable(settings.getWindow().getDecorView());
        ((TextView) settings.findViewById(R.id.etCustomIp_one)).setText("17951");
        tap(settings.findViewById(R.id.back));
        waitFor("the setting closes", settings::isFinishing);

        // A colleague's mobile tapped on the profile offers the call with the prefix.
        PersonDetailActivity.startWithOrgId(top(), 1001, "Li Na", "10002", "13800000002", FriendSource.SOURCE_NET);
        Activity main = top();
        assertTrue(String.valueOf(main), main instanceof PersonDetailActivity);
        // The contact options are shown directly for the mobile, without a tap on the profile.
        PersonDetailActionDialog.create().showContactOptions(main, "13800000002", false, true, "Li Na", "10002");
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        int withPrefix = -1;
        // Every choice is searched for "(+17951)"; if several match, the last one is used.
        for (int i = 0; i < choices.getAdapter().getCount(); i++) {
            if (String.valueOf(choices.getAdapter().getItem(i)).contains("(+17951)")) {
                withPrefix = i;
            }
        }
        assertTrue("a choice with the prefix", withPrefix >= 0);
        outside.clear();
        choices.performItemClick(choices.getChildAt(withPrefix), withPrefix, withPrefix);
        idle();
        grantPermissions(main);
        waitFor("the call", () -> !outside.isEmpty());
        // The prefix is dialled directly before the number: "17951" + "13800000002".
        assertEquals("tel:1795113800000002", outside.get(0).getDataString());
    }
}
