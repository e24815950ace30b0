package com.belrebex.qoffice.biz.qrcode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.belrebex.core.common.CommonWebViewActivity;
import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.qoffice.StandInTest;
import com.belrebex.qoffice.biz.main.MainActivity;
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
        assertTrue(String.valueOf(main), main instanceof MainActivity);
        new QrcodeResultHandler(main).handleScanResult(text, false);
        idle();
    }

    @Test
    public void pcLoginCodeIsConfirmedOnThePhone() {
        scanned("https://app.example/weblogin?token=pc-ticket-1");
        waitFor("confirm screen", () -> top() instanceof QrcodeLoginActivity);
        Activity confirm = top();
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("IMLogin.scanTwoDimensionCode {\"businessToken\":\"pc-ticket-1\"")));
        confirm.findViewById(R.id.btnConfirm).performClick();
        waitFor("login confirmed", confirm::isFinishing);
        assertTrue(server.log().stream().anyMatch(l -> l.startsWith("IMLogin.twoDimensionCodeConfirm {\"token\":\"pc-ticket-1\",\"passwd\":\"pc-confirm-7\"")));
    }

    @Test
    public void otherCodesOpenTheLinkOrShowTheText() {
        scanned("https://example.org/menu");
        waitFor("web page", () -> top() instanceof CommonWebViewActivity);
        assertEquals("https://example.org/menu", top().getIntent().getStringExtra("url"));

        top().finish();
        waitFor("main again", () -> top() instanceof MainActivity);
        scanned("WIFI-ROOM-301");
        CommonDialog dialog = (CommonDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(describe(dialog).contains("WIFI-ROOM-301"));
    }
}
