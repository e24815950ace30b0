package com.belrebex.qoffice.biz.umeet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;
import android.widget.ListView;

import com.belrebex.core.db.DbManager;

import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** The call history: records from the server, deleting them, and dialling a number. */
public class PhoneRecordsTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/phonemeet.json")};
    }

    @Test
    public void recordsListAndAMergedMeetingIsDeleted() {
        waitForCall("UserCallRecord.getLastestRecord");
        PhoneRecordsActivity.launch(top());
        Activity records = top();
        assertTrue(String.valueOf(records), records instanceof PhoneRecordsActivity);
        waitFor("the records", () -> items(records, R.id.recycler_view).contains("Zhang Wei"));
        assertTrue(items(records, R.id.recycler_view).contains("Multi call(2)|Wang Fang、Li Na、Zhang Wei"));

        // The merged row of two meetings with the same people is deleted: both calls go.
        tap(records.findViewById(R.id.delete_mode_fi));
        tap(row(records, R.id.recycler_view, 1));
        tap(records.findViewById(R.id.delete_tv));
        waitForCall("UserCallRecord.delUserCallRecord", "802", "801");
        waitFor("the row is gone", () -> !items(records, R.id.recycler_view).contains("Zhang Wei"));
        assertTrue(items(records, R.id.recycler_view).contains("Li Na"));
        waitFor("only the unread call stays stored", () -> DbManager.getInstance().getPhoneRecordManager().getRecords().size() == 1);
    }

    @Test
    public void aNumberTypedOnTheDialPadIsCalledAndRecorded() {
        PhoneRecordsActivity.launch(top());
        Activity records = top();
        tap(records.findViewById(R.id.call_layout));
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        choices.performItemClick(choices.getChildAt(1), 1, 1);
        Activity dial = top();
        assertTrue(String.valueOf(dial), dial instanceof PhoneDailActivity);
        outside.clear();
        tap(dial.findViewById(R.id.fiw_call));
        assertTrue("nothing dialled without a number: " + outside, outside.isEmpty());

        GridView pad = dial.findViewById(R.id.gv_dial);
        for (char digit : "13800000002".toCharArray()) {
            int position = digit == '0' ? 10 : digit - '1';
            pad.performItemClick(pad.getChildAt(position), position, position);
        }
        ListView found = dial.findViewById(R.id.lv_record);
        waitFor("Li Na found by her number", () -> found.getAdapter() != null && found.getAdapter().getCount() == 1);
        tap(dial.findViewById(R.id.fiw_call));
        grantPermissions(dial);
        waitFor("the call", () -> !outside.isEmpty());
        assertEquals(Intent.ACTION_CALL, outside.get(0).getAction());
        assertEquals("tel:13800000002", outside.get(0).getDataString());
        waitForCall("UserCallRecord.addNormalCallRecord", "13800000002", "Li Na");
    }
}
