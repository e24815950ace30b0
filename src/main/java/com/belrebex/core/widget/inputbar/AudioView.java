/*
 * Records while the view is held down. ACTION_DOWN starts a VoiceManager recording and keeps the
 * returned path, and the volume callback appends amplitudes to the voice list. ACTION_UP or
 * ACTION_CANCEL stops the recording and hands the path, the length and the list to the
 * RecordCompleteListener. The error callback and init both clear recordPath and hasRecord.
 */
package com.belrebex.core.widget.inputbar;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;

import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoiceRecordListener;
import com.belrebex.core.voice.VoiceVolumeListener;

import java.util.ArrayList;

/**
 * Hold-to-talk: recording runs while the view is pressed. On release the listener gets the
 * file, its length in seconds and the volume levels sampled while recording.
 */
public class AudioView extends AppCompatTextView {

    public interface RecordCompleteListener {
        void onRecordComplete(String path, int length, ArrayList<Integer> voice);
    }

    private RecordCompleteListener recordCompleteListener;
    private String recordPath;
    /**
     * Amplitudes of the current take; each press starts a new empty list.
     */
    private ArrayList<Integer> voice = new ArrayList<>();
    private boolean hasRecord;

    public AudioView(Context context) {
        this(context, null);
    }

    public AudioView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    /** Ready for a new recording. */
    public void init() {
        recordPath = null;
        voice = new ArrayList<>();
        hasRecord = false;
        setText("\u25CF");
    }

    public boolean hasRecord() {
        return hasRecord;
    }

    public void setRecordCompleteListener(RecordCompleteListener listener) {
        this.recordCompleteListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                voice = new ArrayList<>();
                recordPath = VoiceManager.getInstance().startRecordWithVolume(new VoiceRecordListener() {
                    @Override
                    public void onRecordStart(int state) {
                    }

                    @Override
                    public void onRecordProgress(int amplitude) {
                    }

                    @Override
                    public void onRecordError(int errno) {
                        recordPath = null;
                        hasRecord = false;
                    }
                }, new VoiceVolumeListener() {
                    @Override
                    public void onVolumeChanged(int amplitude) {
                        voice.add(amplitude);
                    }
                });
                // A null path from startRecordWithVolume means no take was started, so hasRecord
                // is false and no completion will be reported.
                hasRecord = recordPath != null;
                setPressed(true);
                // Returning true for the down event is what makes Android deliver the following
                // move and up events to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                setPressed(false);
                // stopRecord is called even when the start failed; its result is passed on as the
                // length in seconds.
                int length = VoiceManager.getInstance().stopRecord();
                // If the start returned null or onRecordError cleared the path, the listener is
                // not called and the take is dropped.
                if (recordPath != null && recordCompleteListener != null) {
                    recordCompleteListener.onRecordComplete(recordPath, length, voice);
                }
                return true;
            default:
                // Other events, such as moves, get the text view's normal handling.
                return super.onTouchEvent(event);
        }
    }
}
