/*
 * Opens the sport screen, waits until the hint becomes a tappable share link, and shares to a chat
 * from the dialog that opens. The share must request a share URL from the server and hand a step
 * message to the chat picker.
 */
package com.belrebex.pedometer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.GridView;
import android.widget.TextView;

import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.qoffice.biz.im.SelectChatActivity;
import com.belrebex.qoffice.biz.im.model.ForwardMessageVo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

/** Sharing my steps from the sport screen, once the ranking puts me ahead of most of the org. */
public class ShareTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/pedometer.json")};
    }

    @Test
    public void stepsAreSharedToAChat() {
        PedometerMainActivity.start(top());
        Activity main = top();
        TextView hint = main.findViewById(R.id.tv_hint);
        // Ahead of 75% of the org: the hint turns into the share link.
        waitFor("the share link", hint::isEnabled);
        // The hint is only tapped once enabled, since it acts as a link only after the ranking
        // arrives.
        hint.performClick();
        Dialog share = ShadowDialog.getLatestDialog();
        GridView items = share.findViewById(R.id.dialog_content);
        // Taps the text of the first item in the share dialog's grid.
        items.getAdapter().getView(0, null, items).findViewById(R.id.share_text).performClick();
        // The URL request must carry position 3, shareTo 1 and org 1001.
        waitForCall("Step.getShareStepUrl", "\"position\":3", "\"shareTo\":1", "\"orgId\":1001");
        waitFor("the chat picker", () -> top() instanceof SelectChatActivity);
        // The chat picker receives the message as the "message" extra: type 24, with the server's
        // URL and my uid.
        ForwardMessageVo message = top().getIntent().getParcelableExtra("message");
        assertEquals(24, message.getType());
        assertEquals("http://share.example/steps/wf", message.getStepVo().getUrl());
        assertEquals("10001", message.getStepVo().getUid());
    }
}
