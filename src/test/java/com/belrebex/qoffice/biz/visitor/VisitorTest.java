/*
 * Tests the visitor feature through its screens: registering a visit, checking in by typed or
 * scanned code, viewing and cancelling records, paging the record tabs, and changing the admin
 * settings. Each test starts from VisitorInputCodeActivity via openEntry() and checks the server
 * calls each action should cause by their names and payload fragments. Results between screens are
 * relayed by hand with returnResult(), and the contact picker's answer is built in the test rather
 * than opened. scrollThrough() and recordList() drive the paged record lists inside the records
 * screen's fragments.
 */
package com.belrebex.qoffice.biz.visitor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.qoffice.ExtraObjectRegistry;
import com.belrebex.qoffice.biz.contacts.model.UserVo;
import com.belrebex.qoffice.biz.qrcode.QrcodeActivity;
import com.belrebex.qoffice.biz.visitor.ui.AddressListDialog;
import com.belrebex.qoffice.biz.visitor.ui.VisitRecordsActivity;
import com.belrebex.qoffice.biz.visitor.ui.VisitorDetailActivity;
import com.belrebex.qoffice.biz.visitor.ui.VisitorInputCodeActivity;
import com.belrebex.qoffice.biz.visitor.ui.VisitorRegisterActivity;
import com.belrebex.qoffice.biz.visitor.ui.setting.VisitorAddOREditAddressActivity;
import com.belrebex.qoffice.biz.visitor.ui.setting.VisitorAddressActivity;
import com.belrebex.qoffice.biz.visitor.ui.setting.VisitorPurposeActivity;
import com.belrebex.qoffice.biz.visitor.ui.setting.VisitorSettingActivity;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.ArrayList;

/**
 * Visitors, from the Work tab's visitor app (VisitorInputCodeActivity.launch): Wang Fang is an org
 * admin and a receptionist in standin/visitor.json.
 */
public class VisitorTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/visitor.json")};
    }

    /**
     * Launches the visitor entry from the screen on top and returns it once it is the top
     * activity.
     */
    private Activity openEntry() {
        VisitorInputCodeActivity.launch(top());
        waitFor("the visitor screen", () -> top() instanceof VisitorInputCodeActivity);
        return top();
    }

    /** Hands the result of the screen on top back to the screen that started it, and closes it. */
    private void returnResult(Activity parent, Activity child) {
        // Waits until the child has finished, then gives its result code and intent to the parent.
        // idle() lets the parent apply them before the caller checks the screen.
        waitFor("a result", child::isFinishing);
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    /**
     * Reads a view's text as a String. The id must exist on the screen and name a TextView.
     */
    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void aVisitorIsRegistered() {
        Activity entry = openEntry();
        assertTrue(entry.findViewById(R.id.input_code_layout).isShown() && entry.findViewById(R.id.bottom_layout).isShown()
                && entry.findViewById(R.id.reservation_item).isShown());
        tap(entry.findViewById(R.id.reservation_item));
        Activity form = top();
        assertTrue(String.valueOf(form), form instanceof VisitorRegisterActivity);

        // Submitting the empty form stops at the first check, the empty name, and shows its
        // message.
        tap(form.findViewById(R.id.bt_submit));
        assertEquals(form.getString(R.string.visitor_name_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.name_et)).setText("Zhao Lei");
        ((TextView) form.findViewById(R.id.phone_et)).setText("13900000001");
        ((TextView) form.findViewById(R.id.et_visitor_company)).setText("Bright Co.");
        ((TextView) form.findViewById(R.id.et_car_num)).setText("AB123");
        tap(form.findViewById(R.id.bt_submit));
        // "AB123" has 5 characters and is refused with the plate error. "AB12345" below has 7 and
        // passes.
        assertEquals("a plate number has 7 characters", form.getString(R.string.visitor_car_num_error), ShadowToast.getTextOfLatestToast());
        ((TextView) form.findViewById(R.id.et_car_num)).setText("AB12345");
        tap(form.findViewById(R.id.ll_visit_intent));
        ListView purposes = ShadowDialog.getLatestDialog().findViewById(R.id.dialog_list);
        // Clicks list position 1 with id 1, using the adapter's own view for that row. The purpose
        // at that position must be "Interview", as the submitted visit checks.
        purposes.performItemClick(purposes.getAdapter().getView(1, null, purposes), 1, 1);
        tap(form.findViewById(R.id.ll_visit_address));
        Activity addresses = top();
        assertTrue(String.valueOf(addresses), addresses instanceof AddressListDialog);
        // The first address row is "Floor 12, Room 1201". It only reaches the form after
        // returnResult hands the dialog's result back.
        row(addresses, R.id.rv_address, 0).performClick();
        returnResult(form, addresses);
        assertEquals("Floor 12, Room 1201", text(form, R.id.tv_visit_address));

        tap(form.findViewById(R.id.bt_submit));
        // The single addVisit call must carry every field entered, including the chosen purpose
        // and address.
        waitForCall("VisitSrv.addVisit", "Zhao Lei", "13900000001", "Bright Co.", "Interview", "Floor 12, Room 1201", "AB12345");
        waitFor("the new visit", () -> top() instanceof VisitorDetailActivity);
        Activity detail = top();
        // The new visit's id, 501, is looked up before its detail is shown.
        waitForCall("VisitSrv.getVisit", "501");
        waitFor("its detail", () -> "Zhao Lei".equals(text(detail, R.id.name_tv)));

        // A visit the server wants approved opens the approval page for it instead.
        detail.finish();
        // The entry screen is still below the closed detail, so its button opens a second, fresh
        // form.
        tap(entry.findViewById(R.id.reservation_item));
        Activity second = top();
        ((TextView) second.findViewById(R.id.name_et)).setText("Zhou Min");
        ((TextView) second.findViewById(R.id.phone_et)).setText("13900000003");
        ((TextView) second.findViewById(R.id.et_visitor_company)).setText("Blue Sky Ltd");
        ((TextView) second.findViewById(R.id.tv_visit_intent)).setText("Business talk");
        ((TextView) second.findViewById(R.id.tv_visit_address)).setText("Front desk");
        tap(second.findViewById(R.id.bt_submit));
        waitForCall("VisitSrv.addVisit", "Zhou Min");
        waitFor("the approval page", () -> top() instanceof CommonWebViewActivity);
        // The approval page's url ends with the visit id the server returned, "?did=504".
        assertTrue(top().getIntent().getStringExtra("url").endsWith("?did=504"));
    }

    @Test
    public void aVisitorChecksInByCodeOrQr() throws Exception {
        Activity entry = openEntry();
        ((TextView) entry.findViewById(R.id.code_et)).setText("zz99");
        tap(entry.findViewById(R.id.ib_submit));
        waitForCall("VisitSrv.checkInVisitVerificationCode", "ZZ99");
        waitFor("an error", () -> entry.getString(R.string.visit_code_error).equals(ShadowToast.getTextOfLatestToast()));
        assertTrue("a wrong code keeps the entry screen", top() == entry);
        assertEquals("zz99", text(entry, R.id.code_et));

        ((TextView) entry.findViewById(R.id.code_et)).setText("ab12");
        tap(entry.findViewById(R.id.ib_submit));
        waitForCall("VisitSrv.checkInVisitVerificationCode", "AB12");
        waitFor("the visit", () -> top() instanceof VisitorDetailActivity);
        Activity detail = top();
        waitFor("its detail", () -> "Sun Mei".equals(text(detail, R.id.name_tv)));
        assertEquals(detail.getString(R.string.visitor_detail_confirm), text(detail, R.id.btn_view_1));
        tap(detail.findViewById(R.id.btn_view_1));
        // The space after the name separates this call from checkInVisitVerificationCode, which
        // starts with the same letters. The call must carry both the code and visit 502.
        waitForCall("VisitSrv.checkInVisit ", "AB12", "502");
        waitFor("checked in", detail::isFinishing);

        tap(entry.findViewById(R.id.scan_icon));
        grantPermissions(entry);
        waitFor("the scanner", () -> top() instanceof QrcodeActivity);
        Activity scanner = top();
        // The scanner's private barcodeCallback field is read through reflection and given a QR
        // result for "AB12", so no camera frame is needed.
        Field callback = QrcodeActivity.class.getDeclaredField("barcodeCallback");
        callback.setAccessible(true);
        ((BarcodeCallback) callback.get(scanner)).barcodeResult(
                new BarcodeResult(new Result("AB12", null, null, BarcodeFormat.QR_CODE), null));
        returnResult(entry, scanner);
        // Two lookups of AB12 are expected: the typed check-in earlier and the scanned one.
        waitFor("the scanned code looked up", () -> server.log().stream()
                .filter(l -> l.startsWith("VisitSrv.checkInVisitVerificationCode") && l.contains("AB12")).count() == 2
                && top() instanceof VisitorDetailActivity);
    }

    @Test
    public void myRecordsOpenAndAVisitIsCancelled() {
        Activity entry = openEntry();
        tap(entry.findViewById(R.id.histor_item));
        Activity records = top();
        assertTrue(String.valueOf(records), records instanceof VisitRecordsActivity);
        waitForCall("VisitSrv.getVisitShortDetails");
        waitFor("my records", () -> records.findViewById(R.id.recycler_view) != null
                && items(records, R.id.recycler_view).contains("Zhao Lei")
                && items(records, R.id.recycler_view).contains("Qian Yu"));
        android.support.v7.widget.RecyclerView list = records.findViewById(R.id.recycler_view);
        // Rows are laid out after the data arrives, so the view holder at position 0 may still be
        // null when the items are already there.
        waitFor("the rows", () -> list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor("the visit", () -> top() instanceof VisitorDetailActivity);
        Activity detail = top();
        waitFor("its detail", () -> "Zhao Lei".equals(text(detail, R.id.name_tv)));
        assertEquals(detail.getString(R.string.visitor_cancel), text(detail, R.id.btn_view_1));
        tap(detail.findViewById(R.id.btn_view_1));
        waitForCall("VisitSrv.cancelVisit", "\"userId\":10001", "\"visitId\":501");
    }

    @Test
    public void eachTabOfRecordsPagesOnToItsLastPage() throws Exception {
        Activity entry = openEntry();
        tap(entry.findViewById(R.id.histor_item));
        Activity records = top();
        android.support.v4.view.ViewPager pager = records.findViewById(R.id.viewpager);
        waitFor("the tabs", () -> pager.getAdapter() != null);
        // Hosted by me: pages of 10, 10 and 2, each asked for after the last record of the one before.
        pager.setCurrentItem(1);
        // Tab type 1 should hold 22 rows. After the first page, the next two requests carry userId
        // 630 and then 640.
        scrollThrough(records, 1, 22, 630, 640);
        // All records: pages of 10 and 3.
        pager.setCurrentItem(2);
        scrollThrough(records, 3, 13, 610);
    }

    /** Scrolls the tab of this record type to its end until its last page is in, and once more. */
    private void scrollThrough(Activity records, int type, int rows, long... cursors) throws InterruptedException {
        // The trailing comma keeps "depType":1 from also matching a larger type such as 12.
        String tab = "\"depType\":" + type + ",";
        // One-element arrays let the lambdas below assign and read values that must otherwise be
        // effectively final.
        android.support.v7.widget.RecyclerView[] list = new android.support.v7.widget.RecyclerView[1];
        waitFor("the tab's list", () -> (list[0] = recordList(records, type)) != null);
        // The first page is requested with userId 0. The closing brace makes the fragment match
        // only when userId is the last field.
        waitForCall("VisitSrv.getVisitShortDetails", tab, "\"userId\":0}");
        int[] shown = {0};
        for (long cursor : cursors) {
            // Each round waits for more rows than the last round saw. The scroll by 100000 pixels
            // reaches the list's end and must trigger a request with that round's cursor.
            waitFor("a page", () -> list[0].getAdapter().getItemCount() > shown[0]);
            shown[0] = list[0].getAdapter().getItemCount();
            list[0].scrollBy(0, 100000);
            waitForCall("VisitSrv.getVisitShortDetails", tab, "\"userId\":" + cursor + "}");
        }
        waitFor("the last page", () -> list[0].getAdapter().getItemCount() == rows);
        // One more scroll past the last page must not ask again. The half-second sleep and idle()
        // give any stray request time to appear.
        list[0].scrollBy(0, 100000);
        Thread.sleep(500);
        idle();
        // Requests for this tab must number the cursors plus the first page, so 3 for type 1 and 2
        // for type 3.
        assertEquals("one call a page", cursors.length + 1,
                server.log().stream().filter(l -> l.startsWith("VisitSrv.getVisitShortDetails") && l.contains(tab)).count());
        assertEquals(rows, list[0].getAdapter().getItemCount());
    }

    private static android.support.v7.widget.RecyclerView recordList(Activity records, int type) {
        for (android.support.v4.app.Fragment tab : ((android.support.v4.app.FragmentActivity) records).getSupportFragmentManager().getFragments()) {
            // A fragment counts only once its arguments hold the wanted "type" and its view
            // exists. Until then null is returned, and waitFor keeps retrying.
            if (tab.getArguments() != null && tab.getArguments().getInt("type") == type && tab.getView() != null) {
                return tab.getView().findViewById(R.id.recycler_view);
            }
        }
        return null;
    }

    @Test
    public void adminChangesVisitorSettings() {
        Activity entry = openEntry();
        tap(entry.findViewById(R.id.bottom_layout));
        Activity settings = top();
        assertTrue(String.valueOf(settings), settings instanceof VisitorSettingActivity);
        waitForCall("VisitSrv.getVisitConf");
        tap(settings.findViewById(R.id.need_approved_item));
        // Each switch sends its setting as true, the first tap on each item in
        // standin/visitor.json.
        waitForCall("VisitSrv.setVisitNeedApprove", "true");
        tap(settings.findViewById(R.id.id_card_item));
        waitForCall("VisitSrv.setVisitNeedVerificationCode", "true");

        // The receptionist picker (contacts, not opened here) answers with Wang Fang and Li Na.
        tap(settings.findViewById(R.id.reception_item));
        // The picker's start is taken for its intent and also dropped from the application's
        // started activities, so the reply can be delivered to the settings screen by hand.
        Intent picker = shadowOf(settings).getNextStartedActivityForResult().intent;
        shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ArrayList<UserVo> users = new ArrayList<>();
        for (String[] person : new String[][]{{"10001", "Wang Fang"}, {"10002", "Li Na"}}) {
            // The users are built through the no-argument constructor and public fields, uid
            // parsed from the string.
            UserVo user = new UserVo();
            user.uid = Long.parseLong(person[0]);
            user.name = person[1];
            users.add(user);
        }
        Intent picked = new Intent();
        ExtraObjectRegistry.putToIntent(picked, "userList", users);
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK, picked);
        // Both receptionists go out in one call, the second with its uid and name side by side.
        waitForCall("VisitSrv.setVisitReceptionist", "\"uid\":\"10001\"", "\"uid\":\"10002\",\"name\":\"Li Na\"");

        tap(settings.findViewById(R.id.purpose_item));
        Activity purposes = top();
        assertTrue(String.valueOf(purposes), purposes instanceof VisitorPurposeActivity);
        waitFor("the purposes", () -> items(purposes, R.id.word_list).contains("Interview"));
        tap(purposes.findViewById(com.belrebex.base.R.id.add_layout));
        Dialog add = ShadowDialog.getLatestDialog();
        // Confirming the empty dialog shows the content-empty message and adds nothing.
        add.findViewById(R.id.dialog_confirm).performClick();
        assertEquals(purposes.getString(com.belrebex.base.R.string.content_empty), ShadowToast.getTextOfLatestToast());
        ((TextView) add.findViewById(com.belrebex.base.R.id.editText)).setText("Delivery");
        add.findViewById(R.id.dialog_confirm).performClick();
        waitForCall("VisitSrv.addVisitPurpose", "Delivery");
        waitFor("the new purpose", () -> items(purposes, R.id.word_list).contains("Delivery"));
        purposes.finish();

        tap(settings.findViewById(R.id.address_item));
        Activity addresses = top();
        assertTrue(String.valueOf(addresses), addresses instanceof VisitorAddressActivity);
        waitFor("the addresses", () -> items(addresses, R.id.address_list).contains("Front desk"));
        tap(addresses.findViewById(com.belrebex.base.R.id.add_btn));
        Activity add2 = top();
        assertTrue(String.valueOf(add2), add2 instanceof VisitorAddOREditAddressActivity);
        ((com.belrebex.core.widget.LimitEditText) add2.findViewById(R.id.content_et)).getContentEt().setText("Meeting room B");
        tap(add2.findViewById(R.id.save_btn));
        waitForCall("VisitSrv.addVisitAddress", "Meeting room B");
        returnResult(addresses, add2);
        // The saved address must come first in the list once the result has been relayed.
        assertTrue(items(addresses, R.id.address_list).startsWith("Meeting room B"));
    }
}
