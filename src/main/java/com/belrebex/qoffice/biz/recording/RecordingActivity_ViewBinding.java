/*
 * Connects RecordingActivity's fields and click handlers to the views of an inflated layout, and
 * detaches them again. The constructor looks up each required view by id, stores it in the
 * activity, and attaches debouncing listeners that call playOrPause, record, repeatRecord and use.
 * The clickable views are kept so that unbind can remove their listeners. unbind may run only
 * once: after the first call the target is null and a second call throws.
 */
package com.belrebex.qoffice.biz.recording;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.belrebex.core.widget.fonticon.FontIcon;
import com.belrebex.core.widget.inputbar.VoiceView;
import com.belrebex.uban.R;

public class RecordingActivity_ViewBinding implements Unbinder {

    private RecordingActivity target;

    private View playView;
    private View recordView;
    private View repeatView;
    private View useView;

    public RecordingActivity_ViewBinding(RecordingActivity recordingActivity, View view) {
        this.target = recordingActivity;

        // A missing id makes the required lookup throw, and its message uses the description
        // string passed in.
        recordingActivity.mTxtRecordTime = Utils.findRequiredViewAsType(view, R.id.txt_record_time, "field 'mTxtRecordTime'", TextView.class);

        // One lookup serves both the field and the click handler for the same view.
        View fiPlay = Utils.findRequiredView(view, R.id.fi_play, "field 'mFiPlay' and method 'playOrPause'");
        recordingActivity.mFiPlay = Utils.castView(fiPlay, R.id.fi_play, "field 'mFiPlay'", FontIcon.class);
        playView = fiPlay;
        // The debouncing listener drops clicks that arrive before the re-enable posted to the view
        // has run, so a quick double tap can't toggle playback twice.
        fiPlay.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                recordingActivity.playOrPause();
            }
        });

        recordingActivity.mPlayContainer = Utils.findRequiredViewAsType(view, R.id.play_container, "field 'mPlayContainer'", RelativeLayout.class);

        View imgRecord = Utils.findRequiredView(view, R.id.img_record, "field 'imgRecord' and method 'record'");
        recordingActivity.imgRecord = Utils.castView(imgRecord, R.id.img_record, "field 'imgRecord'", ImageView.class);
        recordView = imgRecord;
        imgRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                recordingActivity.record();
            }
        });

        // These two ids come from com.belrebex.base.R, not the app's R.
        recordingActivity.mLeftVoice = Utils.findRequiredViewAsType(view, com.belrebex.base.R.id.left_voice, "field 'mLeftVoice'", VoiceView.class);
        recordingActivity.mRightVoice = Utils.findRequiredViewAsType(view, com.belrebex.base.R.id.right_voice, "field 'mRightVoice'", VoiceView.class);

        // Retake and use have no field, only a listener, but the view is still kept so unbind can
        // detach it.
        View txtRepeat = Utils.findRequiredView(view, R.id.txt_repeat, "method 'repeatRecord'");
        this.repeatView = txtRepeat;
        txtRepeat.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                recordingActivity.repeatRecord();
            }
        });

        View txtUse = Utils.findRequiredView(view, R.id.txt_use, "method 'use'");
        this.useView = txtUse;
        txtUse.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                recordingActivity.use();
            }
        });
    }

    @Override
    public void unbind() {
        RecordingActivity recordingActivity = this.target;
        if (recordingActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared before the fields, so any later unbind call hits the guard above.
        this.target = null;

        recordingActivity.mTxtRecordTime = null;
        recordingActivity.mFiPlay = null;
        recordingActivity.mPlayContainer = null;
        recordingActivity.imgRecord = null;
        recordingActivity.mLeftVoice = null;
        recordingActivity.mRightVoice = null;

        // Detaching the listeners drops their references to the activity.
        this.playView.setOnClickListener(null);
        this.playView = null;
        this.recordView.setOnClickListener(null);
        this.recordView = null;
        this.repeatView.setOnClickListener(null);
        this.repeatView = null;
        this.useView.setOnClickListener(null);
        this.useView = null;
    }
}
