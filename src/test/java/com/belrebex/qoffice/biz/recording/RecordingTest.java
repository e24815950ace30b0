/*
 * Each test starts the recording screen with an upload url on the local server and request code
 * 124, then grants its permissions. It records by tapping the record button twice about 1.2 s
 * apart. The first test uses the take and expects the server's url and the length back as the
 * result. The second posts to a refusing path and expects a toast and RESULT_CANCELED. The third
 * cancels a retake and checks that leaving still asks first.
 */
package com.belrebex.qoffice.biz.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.belrebex.qoffice.biz.workbench.AgendaStandIn;
import com.belrebex.uban.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Map;

/**
 * A voice note for a web page (the JS bridge's "audiorecord" with the page's upload url): recorded
 * on Robolectric's microphone (MediaRecorder's shadow writes no sound) and posted to that url.
 */
public class RecordingTest extends AgendaStandIn {

    @Override
    protected File[] data() {
        return new File[]{resource("standin/media.json")};
    }

    @Test
    public void aVoiceNoteIsRecordedAndUploadedToThePagesUrl() throws Exception {
        // server.httpPort() points the url at the local server, so the POST shows up in its log.
        RecordingActivity.start(top(), "http://127.0.0.1:" + server.httpPort() + "/page/upload", 124);
        Activity rec = top();
        assertTrue(String.valueOf(rec), rec instanceof RecordingActivity);
        grantPermissions(rec);
        tap(rec.findViewById(R.id.img_record));
        // The take lasts about 1.2 s of real time, not looper time; the first test expects an
        // audioTime of 1 from it.
        Thread.sleep(1200);
        tap(rec.findViewById(R.id.img_record));
        assertTrue("play, record again and use", rec.findViewById(R.id.play_container).isShown());
        tap(rec.findViewById(R.id.txt_use));
        // The upload must carry the user's uid as well as the recording.
        waitForCall("HTTP POST /page/upload", "\"uid\":\"10001\"");
        waitFor("the note handed back", rec::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(rec).getResultCode());
        @SuppressWarnings("unchecked")
        Map<String, Object> note = (Map<String, Object>) shadowOf(rec).getResultIntent().getSerializableExtra("audio_result");
        assertEquals("http://files.example/f/capture-1", note.get("url"));
        assertEquals(1, note.get("audioTime"));
    }

    @Test
    public void aRefusedUploadSaysSoAndHandsNothingBack() throws Exception {
        RecordingActivity.start(top(), "http://127.0.0.1:" + server.httpPort() + "/page/refuse", 124);
        Activity rec = top();
        grantPermissions(rec);
        tap(rec.findViewById(R.id.img_record));
        Thread.sleep(1200);
        tap(rec.findViewById(R.id.img_record));
        tap(rec.findViewById(R.id.txt_use));
        waitForCall("HTTP POST /page/refuse");
        waitFor("the screen closes", rec::isFinishing);
        // A refused upload shows the upload-error string as a toast and sets no RESULT_OK.
        assertEquals(rec.getString(R.string.disk_upload_error), ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(rec).getResultCode());
    }

    @Test
    public void aCancelledRetakeStillAsksBeforeLeaving() throws Exception {
        RecordingActivity.start(top(), "http://127.0.0.1:" + server.httpPort() + "/page/upload", 124);
        Activity rec = top();
        grantPermissions(rec);
        tap(rec.findViewById(R.id.img_record));
        Thread.sleep(1200);
        tap(rec.findViewById(R.id.img_record));
        // Retake opens a confirm dialog. Cancelling it keeps the take, so a back press asks again
        // with a new dialog instead of finishing.
        tap(rec.findViewById(R.id.txt_repeat));
        Dialog retake = ShadowDialog.getLatestDialog();
        retake.findViewById(com.belrebex.base.R.id.dialog_cancel).performClick();
        idle();
        rec.onBackPressed();
        idle();
        assertTrue("the take is kept, so leaving asks first", !rec.isFinishing());
        Dialog leave = ShadowDialog.getLatestDialog();
        assertTrue(leave != retake && leave.isShowing());
    }
}
