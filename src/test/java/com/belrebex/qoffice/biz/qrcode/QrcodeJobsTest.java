/*
 * Checks what each kind of decoded text leads to by handing it straight to QrcodeResultHandler and
 * letting the looper run. A web-login link opens a confirm screen, and two server calls carry its
 * token. Any other link opens the in-app web page, and plain text shows in a dialog. A meeting
 * sign-in code signs in, and its result card appears once a screen comes to the front again.
 */
package com.belrebex.qoffice.biz.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.core.widget.dialog.MeetSignStatusDialog;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.main.MainActivity;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMailUtils;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/**
 * What a scanned code does. The camera's decoding is the device's part: the decoded text is handed
 * to QrcodeResultHandler as the scanner's callback hands it.
 */
public class QrcodeJobsTest extends StandInTest {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/app.json")};
    }

    private void scanned(String text) {
        Activity main = top();
        // The handler is built on the top activity, so each scan must start from the main screen;
        // on failure the message names whatever is on top.
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        new QrcodeResultHandler(main).handleScanResult(text, false);
        // Running the looper puts any screen the handler starts on top before the caller looks.
        idle();
    }

    @Test
    public void pcLoginCodeIsConfirmedOnThePhone() {
        scanned("https://app.example/weblogin?token=pc-ticket-1");
        waitFor("confirm screen", () -> top() instanceof QrcodeLoginActivity);
        Activity confirm = top();
        // The token is the link's query value, sent as businessToken as the confirm screen opens.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("IMLogin.scanTwoDimensionCode {\"businessToken\":\"pc-ticket-1\"")));
        confirm.findViewById(R.id.btnConfirm).performClick();
        waitFor("login confirmed", confirm::isFinishing);
        // The confirm call repeats the token taken from the scanned link.
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("IMLogin.twoDimensionCodeConfirm {\"token\":\"pc-ticket-1\",\"passwd\":\"pc-confirm-7\"")));
    }

    @Test
    public void otherCodesOpenTheLinkOrShowTheText() {
        scanned("https://example.org/menu");
        waitFor("web page", () -> top() instanceof CommonWebViewActivity);
        assertEquals("https://example.org/menu", top().getIntent().getStringExtra("url"));

        // The web page is closed so that the next scan starts from the main screen again, as
        // scanned() requires.
        top().finish();
        waitFor("main again", () -> top() instanceof MainActivity);
        scanned("WIFI-ROOM-301");
        // Text that is not a link shows in a CommonDialog; the cast fails if another kind of
        // dialog was the last one shown.
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(describe(dialog).contains("WIFI-ROOM-301"));
    }

    @Test
    public void aMeetingSignInCodeSignsInAndShowsTheResult() {
        Activity main = top();
        // The scanner (here a screen in its place) hands the code on and closes; the main screen comes back.
        Activity scanner = open(com.belrebex.qoffice.biz.setting.activity.AboutActivity.class,
                new android.content.Intent(main, com.belrebex.qoffice.biz.setting.activity.AboutActivity.class));
        // The content is built by the helper the meeting mail uses, from meeting 702 and code
        // 4821, and both numbers must appear in the logged call.
        new QrcodeResultHandler(scanner).handleScanResult(MeetMailUtils.buildSignQrContent(702, "4821"), false);
        waitForCall("MeetingInvite.signMeetingInviteByCode");
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("MeetingInvite.signMeetingInviteByCode") && l.contains("702")
                && l.contains("4821")));
        waitFor("the scanner closes", scanner::isFinishing);
        assertTrue(top() == main);
        // A screen comes in front again (nothing here resumes the one under the scanner), and the result shows over it.
        open(com.belrebex.qoffice.biz.setting.activity.AboutActivity.class,
                new android.content.Intent(main, com.belrebex.qoffice.biz.setting.activity.AboutActivity.class));
        // 1.5 s of looper time lets the delayed result card appear over the newly opened screen.
        idleFor(1500);
        // The result card, its one button saying what it does.
        android.app.Dialog card = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(card), card instanceof MeetSignStatusDialog && card.isShowing());
        assertTappable(card.getWindow().getDecorView());
        android.widget.TextView gotIt = card.findViewById(R.id.know_tv);
        assertEquals(main.getString(R.string.i_know), gotIt.getText().toString());
        gotIt.performClick();
        // The button's click dismisses the card.
        assertTrue(!card.isShowing());
    }
}
