/*
 * Reaches the records screen the way a user does, from the personal centre's red-packet row. The
 * received and sent tabs are read by finding each tab's fragment by its type argument. data()
 * picks the server answers per test from the running method's name: a name containing "nbind" adds
 * a file in which the bind-account query reports a bound account. The binding tests go through the
 * SMS code screen, then returnTo hands that screen's result to the records screen.
 */
package com.belrebex.qoffice.biz.redpacket;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.belrebex.qoffice.biz.login.RegisterActivity;
import com.belrebex.qoffice.biz.persondetail.activity.MycenterActivity;
import com.belrebex.qoffice.biz.redpacket.fragment.PacketRecordsFragment;
import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TestName;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * The red-packet records from the user's own page, and binding or unbinding the Alipay account that
 * received money goes to (an SMS code, then Alipay's authorisation, whose stand-in declines).
 */
public class PacketRecordsTest extends AgendaStandIn {
    /**
     * data() reads the running method's name from this rule.
     */
    @Rule
    public TestName name = new TestName();

    @Override
    protected File[] data() {
        // Of these tests, only boundAccountIsUnbindWithAnSmsCode contains "nbind" (in "Unbind");
        // every other test gets the money file alone.
        if (!name.getMethodName().contains("nbind")) {
            return new File[]{resource("standin/money.json")};
        }
        try {
            // The extra answers go in a temp file deleted on exit, listed after the money file,
            // with a _rsp_ and a _rsp2_ answer for the bind-account call.
            File bound = File.createTempFile("money-bound", ".json");
            bound.deleteOnExit();
            Files.write(bound.toPath(), ("{\"RedEnvelopesService.getUserBindAccount\": {\"_rsp_\": {\"buyerAccountId\": "
                    + "\"2088000000000001\", \"nick\": \"Wang Fang's Alipay\"}, \"_rsp2_\": {\"success\": true}}}")
                    .getBytes(StandardCharsets.UTF_8));
            return new File[]{resource("standin/money.json"), bound};
        } catch (IOException e) {
            // The IOException is wrapped because data() declares no checked exception.
            throw new IllegalStateException(e);
        }
    }

    /** The records screen, from the red-packet row of the user's own page. */
    private FragmentActivity openRecords() {
        MycenterActivity.start(top());
        Activity mine = top();
        assertTrue(String.valueOf(mine), mine instanceof MycenterActivity);
        tap(mine.findViewById(R.id.red_packet_layout));
        // The cast comes before the type check, so a different screen on top fails here as a
        // ClassCastException.
        FragmentActivity records = (FragmentActivity) top();
        assertTrue(String.valueOf(records), records instanceof PacketRecordsActivity);
        // The screen asks for the bound account on opening; waiting for that call keeps later
        // header checks from racing it.
        waitForCall("RedEnvelopesService.getUserBindAccount");
        return records;
    }

    /** The list of the tab that shows this record type (2 received, 1 sent), once loaded. */
    private RecyclerView list(FragmentActivity screen, int type) {
        for (Fragment fragment : screen.getSupportFragmentManager().getFragments()) {
            // Every PacketRecordsFragment must have arguments, or this throws
            // NullPointerException.
            if (fragment instanceof PacketRecordsFragment && fragment.getArguments().getInt("type") == type) {
                RecyclerView list = (RecyclerView) ((PacketRecordsFragment) fragment).getScrollableView();
                // More than one item is required because position 0 is the totals header, so one
                // item means no records yet.
                waitFor("records of type " + type, () -> list.getAdapter().getItemCount() > 1);
                return list;
            }
        }
        throw new AssertionError("no tab of type " + type);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static View bound(RecyclerView list, int position) {
        RecyclerView.Adapter adapter = list.getAdapter();
        // A fresh holder is created and bound off-screen, so any position can be read without
        // scrolling; the returned view is neither attached nor laid out.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** Where the view is in its window: left, top, right, bottom. */
    private static int[] at(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // For example, a 100×40 view at (10, 200) gives {10, 200, 110, 240}.
        return new int[]{at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight()};
    }

    private static String shown(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void totalsAndRecordsAreTheServers() {
        FragmentActivity records = openRecords();
        // The first page is asked for from offset 0 with 20 records.
        waitForCall("RedPacketSrv.getRecvRedPacketList", "\"offset\":0", "\"length\":20");
        RecyclerView received = list(records, 2);
        View header = bound(received, 0);
        // The server sends money 2888, 2 packets, 1 page, best luck once.
        assertEquals("28.88", shown(header, R.id.num1_tv));
        assertEquals("2", shown(header, R.id.num2_tv));
        assertEquals("1", shown(header, R.id.num3_tv));
        assertTrue(text(bound(received, 1)).startsWith("Li Na|"));
        assertTrue(text(bound(received, 2)).startsWith("Zhao Lei|"));

        RecyclerView sent = list(records, 1);
        header = bound(sent, 0);
        // Money 3250 in 2 packets, 1 page; sent records have no best-luck figure.
        assertEquals("32.5", shown(header, R.id.num1_tv));
        assertEquals("2", shown(header, R.id.num2_tv));
        assertEquals(View.GONE, header.findViewById(R.id.num3_layout).getVisibility());
        // Header plus two records.
        assertEquals(3, sent.getAdapter().getItemCount());

        // As shown: the figures side by side, each caption under its figure, the sent page without the
        // third; a line under each record.
        waitFor("the received list laid out", () -> received.getChildCount() >= 2);
        ((android.support.v4.view.ViewPager) records.findViewById(R.id.view_pager)).setCurrentItem(1, false);
        waitFor("the sent list laid out", () -> sent.getChildCount() >= 2);
        int[] ids = {R.id.num1_tv, R.id.num2_tv, R.id.num3_tv};
        int[] captions = {R.id.title1_tv, R.id.title2_tv, R.id.title3_tv};
        for (int i = 0; i < 3; i++) {
            int[] figure = at(received.getChildAt(0).findViewById(ids[i]));
            int[] caption = at(received.getChildAt(0).findViewById(captions[i]));
            // Each caption's top must be at or below its figure's bottom and overlap it sideways,
            // and each later figure must start at or right of the previous one's right edge. For
            // example, figure {0,0,100,30} with caption {0,32,100,50} passes.
            assertTrue(i + ": " + java.util.Arrays.toString(figure) + " " + java.util.Arrays.toString(caption),
                    caption[1] >= figure[3] && caption[0] < figure[2] && figure[0] < caption[2]
                    && (i == 0 || figure[0] >= at(received.getChildAt(0).findViewById(ids[i - 1]))[2]));
        }
        // On the sent page, neither the third figure nor its caption may be shown.
        assertFalse(sent.getChildAt(0).findViewById(R.id.num3_tv).isShown() || sent.getChildAt(0).findViewById(R.id.title3_tv).isShown());
        for (RecyclerView list : new RecyclerView[]{received, sent}) {
            // Child 1 is the first record under the header; its bottom line must be shown, have
            // height and have a background.
            View line = list.getChildAt(1).findViewById(R.id.bottom_line);
            assertTrue(line.isShown() && line.getHeight() > 0 && line.getBackground() != null);
        }
    }

    private void installAlipay() {
        PackageInfo alipay = new PackageInfo();
        // installPackage registers only the package name with Robolectric's package manager; no
        // activity comes with it.
        alipay.packageName = "com.eg.android.AlipayGphone";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(alipay);
    }

    /** Types the SMS code into the code screen and taps its confirm button. */
    private void confirmCode(Activity screen, String code) {
        ((TextView) screen.findViewById(R.id.register_checkcode)).setText(code);
        // The code is set directly on the field, without key events, before the confirm tap.
        tap(screen.findViewById(com.belrebex.base.R.id.next_step));
    }

    /** Hands the child's result back to the parent, under the request code it was started with. */
    private void returnTo(Activity parent, Activity child) {
        org.robolectric.shadows.ShadowActivity.IntentForResult started;
        // Earlier started-for-result intents are skipped until the child's component appears. If
        // none matches, started becomes null and started.intent throws NullPointerException.
        do {
            started = shadowOf(parent).getNextStartedActivityForResult();
        } while (!child.getComponentName().equals(started.intent.getComponent()));
        // The child's result code and intent go to the parent's onActivityResult under the
        // original request code; idle then runs whatever the parent posts.
        shadowOf(parent).callOnActivityResult(started.requestCode, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    @Test
    public void recordsAreShownAgainAfterTheScreenIsRecreated() {
        FragmentActivity records = openRecords();
        list(records, 2);
        // recreate() destroys and rebuilds the activity, and the new instance must load and show
        // the first record again.
        records.recreate();
        waitFor("the screen recreated", () -> top() != records && top() instanceof PacketRecordsActivity);
        FragmentActivity again = (FragmentActivity) top();
        assertTrue(text(bound(list(again, 2), 1)).startsWith("Li Na|"));
    }

    @Test
    public void bindingEndsAtAlipaysDeclinedAuthorisation() {
        FragmentActivity records = openRecords();
        View withdraw = records.findViewById(R.id.withdraw_tv);
        waitFor("the unbound header", () -> records.findViewById(R.id.withdraw_layout).getVisibility() == View.VISIBLE);
        // Without the Alipay app nothing can be bound.
        tap(withdraw);
        assertTrue(top() == records);

        installAlipay();
        tap(withdraw);
        Activity sms = top();
        assertTrue(String.valueOf(sms), sms instanceof RegisterActivity);
        waitForCall("RedEnvelopesService.sendSmsCode", "\"codeType\":1");
        // 000000 is refused with a toast, and the code screen stays open for another try.
        confirmCode(sms, "000000");
        waitForCall("RedEnvelopesService.verifySmsCode", "000000");
        waitFor("the code refused", () -> "Wrong code".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(sms.isFinishing());
        confirmCode(sms, "482913");
        // The second code is verified with the bindAccount key, and the screen finishes on
        // success.
        waitForCall("RedEnvelopesService.verifySmsCode", "482913", "bindAccount");
        waitFor("code accepted", sms::isFinishing);
        returnTo(records, sms);
        waitForCall("RedEnvelopesService.bindAccountSignature", "\"payType\":1");
        // Half a second lets any follow-up call run. The trailing space in the check below keeps
        // bindAccountSignature from matching a bindAccount call.
        idleFor(500);
        assertFalse(server.log().stream().anyMatch(l -> l.startsWith("RedEnvelopesService.bindAccount ")));
        // With nothing bound, the unbound header stays visible.
        assertEquals(View.VISIBLE, records.findViewById(R.id.withdraw_layout).getVisibility());
    }

    @Test
    public void boundAccountIsUnbindWithAnSmsCode() {
        FragmentActivity records = openRecords();
        TextView unbind = records.findViewById(R.id.right_tv);
        waitFor("the bound account", () -> records.findViewById(R.id.ali_pay_layout).getVisibility() == View.VISIBLE);
        assertEquals("Wang Fang's Alipay", ((TextView) records.findViewById(R.id.ali_name_tv)).getText().toString());
        tap(unbind);
        Activity sms = top();
        assertTrue(String.valueOf(sms), sms instanceof RegisterActivity);
        waitForCall("RedEnvelopesService.sendSmsCode", "\"codeType\":1");
        confirmCode(sms, "482913");
        waitForCall("RedEnvelopesService.unbindAccount", "\"code\":\"482913\"", "\"key\":\"unbindAccount\"");
        waitFor("unbound", sms::isFinishing);
        // The log size before returning marks where to look, so the bind-account call made by
        // openRecords does not count as the refresh.
        int calls = server.log().size();
        returnTo(records, sms);
        waitFor("the account again", () -> server.log().subList(calls, server.log().size()).stream()
                .anyMatch(l -> l.startsWith("RedEnvelopesService.getUserBindAccount")));
    }
}
