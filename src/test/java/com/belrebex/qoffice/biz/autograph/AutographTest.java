/*
 * Drives the signature screen started with 134. The complete button starts disabled. A stroke of
 * touch events on the pad (down, two moves, up) enables it, and tapping it uploads the drawing as
 * user 10001. The screen then finishes with RESULT_OK and an autographResult map whose url is the
 * uploaded file's address.
 */
package com.belrebex.qoffice.biz.autograph;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;

import java.io.File;
import java.util.Map;

/** A signature for a web page (the JS bridge's "autograph"): drawn, uploaded, its URL handed back. */
public class AutographTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/media.json")};
    }

    @Test
    public void aSignatureIsDrawnAndUploaded() throws Exception {
        AutographActivity.start(top(), 134);
        Activity sign = top();
        assertTrue(String.valueOf(sign), sign instanceof AutographActivity);
        View complete = sign.findViewById(R.id.tv_complete);
        // With no stroke the button is disabled, so an empty pad cannot be sent.
        assertFalse("nothing to upload before a stroke", complete.isEnabled());

        View pad = sign.findViewById(R.id.av_sign);
        // One start time t serves as the down time of every event. Each event time moves 50 ms on,
        // so the stroke runs from (40,40) through (120,90) to (200,160) over 150 ms.
        long t = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 40, 40, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 90, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 200, 160, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 200, 160, 0));
        // Lets work queued by the touch events run before the button's state is read.
        idle();
        assertTrue(complete.isEnabled());
        tap(complete);

        // The signature goes up as a JPEG body (base64 "/9j/" is its start marker).
        waitForCall("HTTP POST /sfs/upload/file", "\"uid\":\"10001\"", "\"body\":\"base64:/9j/");
        // The screen finishing is the sign that the upload answered and the result was set.
        waitFor("the signature's URL", sign::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(sign).getResultCode());
        // The extra comes back as a Serializable and is cast to the map of strings that the screen
        // returns.
        @SuppressWarnings("unchecked")
        Map<String, String> result = (Map<String, String>) shadowOf(sign).getResultIntent().getSerializableExtra("autographResult");
        assertEquals("http://files.example/f/sign-1.jpg", result.get("url"));
    }
}
