/*
 * Exercises the service account detail and list screens against the calls the server logs. One
 * test follows account oa-1, then finds it as the single entry of the followed list. Another loads
 * oa-2, whose load ends in an error toast, and checks that the follow button then sends nothing. A
 * third follows oa-1, opens it again, and checks that the receive-messages switch starts on and
 * that one tap sends a single mute call and stores the muted flag locally.
 */
package com.belrebex.qoffice.biz.openaccount;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.belrebex.core.db.DbManager;
import com.belrebex.qoffice.MenuRows;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.openaccount.model.OpenAccountVo;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

/** A service account opened from a chat: its details from the server, then following it. */
public class OpenAccountTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/open.json")};
    }

    @Test
    public void followsAServiceAccountAndListsIt() {
        OpenAccountDetailActivity.start(top(), "oa-1");
        Activity detail = top();
        // Both the name and the description must be shown, and they can only appear once the
        // details have arrived.
        waitFor("the account's details", () -> describe(detail).contains("Sales news")
                && describe(detail).contains("Weekly sales figures"));
        // Its More menu lies on its own white fill, each row a finger high and its words whole.
        detail.findViewById(R.id.more).performClick();
        idle();
        // The More tap opens a PopupWindow, which is read back as the application's latest one.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        MenuRows.assertMenu(menu.getContentView(), menu.getContentView().findViewById(R.id.tv_clearcontent),
                menu.getContentView().findViewById(R.id.tv_cancelcare));
        // Closed so the follow button on the screen underneath can be tapped.
        menu.dismiss();
        detail.findViewById(R.id.ib_submit).performClick();
        waitForCall("IcOpenAccount.subscribeAccount");
        // The subscribe line must carry the account id in quotes.
        assertTrue(server.log().toString(), server.log().stream()
                .anyMatch(line -> line.startsWith("IcOpenAccount.subscribeAccount") && line.contains("\"oa-1\"")));
        waitFor("the screen closed", detail::isFinishing);

        // The followed list is opened directly; exactly one row is expected, bound to an
        // OpenAccountVo named Sales news.
        Activity accounts = open(OpenAccountMainActivity.class, new Intent());
        ListView list = accounts.findViewById(R.id.asm_listview);
        waitFor("the followed account listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Sales news", ((OpenAccountVo) list.getAdapter().getItem(0)).name);
    }

    @Test
    public void followTappedWhileTheAccountIsNotLoadedSendsNothing() {
        // The count is taken before the start, so only a toast raised by this load counts as its
        // error.
        int toasts = ShadowToast.shownToastCount();
        OpenAccountDetailActivity.start(top(), "oa-2");
        Activity detail = top();
        waitFor("the load's error", () -> ShadowToast.shownToastCount() > toasts);
        detail.findViewById(R.id.ib_submit).performClick();
        idle();
        // With no details loaded, tapping follow must log no subscribe call.
        assertEquals(0, server.log().stream().filter(l -> l.startsWith("IcOpenAccount.subscribeAccount")).count());
        assertTrue("the screen stays", !detail.isFinishing());
    }

    @Test
    public void aFollowedAccountReceivesMessagesUntilItsSwitchIsTurnedOff() {
        OpenAccountDetailActivity.start(top(), "oa-1");
        Activity first = top();
        waitFor("the account's details", () -> describe(first).contains("Weekly sales figures"));
        first.findViewById(R.id.ib_submit).performClick();
        waitFor("the screen closed", first::isFinishing);

        // A second opening queries the account again, so two queryAccount lines mean the followed
        // state has been loaded.
        OpenAccountDetailActivity.start(top(), "oa-1");
        Activity detail = top();
        CompoundButton receive = detail.findViewById(R.id.as_recivemessage);
        waitFor("the settings of a followed account, as the server gives them", () -> receive.isShown()
                && server.log().stream().filter(line -> line.startsWith("IcOpenAccount.queryAccount")).count() == 2);
        // Runs pending work so the switch shows the loaded mute setting before it is read.
        idle();
        assertTrue("an account that isn't muted receives messages", receive.isChecked());
        assertEquals("opening sends nothing", 0, server.log().stream().filter(l -> l.startsWith("IcOpenAccount.mute")).count());
        receive.performClick();
        waitForCall("IcOpenAccount.mute");
        assertEquals("a tap sends one change", 1, server.log().stream().filter(l -> l.startsWith("IcOpenAccount.mute")).count());
        // The change also reaches the local store: the oa-1 record loaded through DbManager must
        // be marked muted.
        assertTrue(DbManager.getInstance().getOpenAccountDataManager().load("oa-1").isMute);
    }
}
