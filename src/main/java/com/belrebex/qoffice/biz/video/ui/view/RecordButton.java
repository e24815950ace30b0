/*
 * An image button that toggles between idle (state 1) and recording (state 2). setup must be
 * called to install the click handler and the RecordStateListener. Each accepted click flips the
 * state, plays the start or stop sound on newer API levels, notifies the listener and redraws.
 * setRecordState changes state and image without notifying anyone. Clicks within one second of the
 * last accepted click are ignored.
 */
package com.belrebex.qoffice.biz.video.ui.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.media.MediaActionSound;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatImageButton;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.base.R;

/**
 * Button to initiate video recording.
 */
public class RecordButton extends AppCompatImageButton {
    /**
     * 1 is idle and 2 is recording. Any other value leaves the image as it is, and clicks in that
     * state do nothing.
     */
    private int state = 1;
    private Drawable idleDrawable;
    private Drawable recordingDrawable;
    private RecordStateListener listener;
    /**
     * Created on the first click and released when the view is detached.
     */
    private MediaActionSound actionSound;

    /**
     * Interface definition for a callback to be invoked when the state of recording is changed.
     */
    public interface RecordStateListener {
        void onRecordStarted();

        void onRecordStopped();
    }

    public RecordButton(Context context) {
        this(context, null);
    }

    public RecordButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        idleDrawable = ContextCompat.getDrawable(context, R.drawable.ic_record);
        recordingDrawable = ContextCompat.getDrawable(context, R.drawable.ic_recording);
    }

    /**
     * Sets up the {@link RecordButton}.
     *
     * @param listener instance of {@link RecordStateListener} to listen to record state updates.
     */
    public void setup(RecordStateListener listener) {
        // The image is set right away to match the current state.
        this.listener = listener;
        updateImage();

        setOnClickListener(new RecordClickListener());
        // The view's default click sound is turned off; the click listener plays its own sound on
        // newer API levels.
        setSoundEffectsEnabled(false);
    }

    /**
     * @param state 1 for idle, 2 for recording.
     */
    public void setRecordState(int state) {
        // No listener is called, so callers can reset the state without starting or stopping
        // recording.
        this.state = state;
        updateImage();
    }

    public boolean isRecording() {
        return state == 2;
    }

    private void updateImage() {
        Drawable drawable;
        if (1 == state) {
            drawable = idleDrawable;
        } else if (2 == state) {
            drawable = recordingDrawable;
        } else {
            return;
        }
        setImageDrawable(drawable);
    }

    private class RecordClickListener implements OnClickListener {
        /**
         * Each setup call installs a new listener, which also resets this debounce time.
         */
        private long lastClickTime = 0;

        @Override
        public void onClick(View v) {
            // Example: a click at t=5000 is accepted, one at 5600 is ignored (600 < 1000), and one
            // at 6000 is accepted, because ignored clicks do not move lastClickTime.
            if (System.currentTimeMillis() - lastClickTime < 1000) {
                return;
            }

            lastClickTime = System.currentTimeMillis();
            // API levels above 15, from Jelly Bean on, where MediaActionSound is available; older
            // ones toggle silently.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                if (actionSound == null) {
                    actionSound = new MediaActionSound();
                }
                if (1 == state) {
                    startRecordingWithSound(actionSound);
                } else if (2 == state) {
                    stopRecordingWithSound(actionSound);
                }
            } else {
                if (1 == state) {
                    enterRecordingState();
                } else if (2 == state) {
                    enterIdleState();
                }
            }

            // Redrawn after the listener has run, so the image shows any state the listener set
            // itself.
            updateImage();
        }
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Released on detach; the next click creates a new instance.
        if (actionSound != null) {
            actionSound.release();
            actionSound = null;
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startRecordingWithSound(MediaActionSound sound) {
        sound.play(MediaActionSound.START_VIDEO_RECORDING);
        enterRecordingState();
    }

    private void enterRecordingState() {
        // The state is set before notifying, so the listener already sees isRecording return true.
        state = 2;

        if (listener != null) {
            listener.onRecordStarted();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void stopRecordingWithSound(MediaActionSound sound) {
        sound.play(MediaActionSound.STOP_VIDEO_RECORDING);
        enterIdleState();
    }


    private void enterIdleState() {
        // The state is set before notifying, so the listener already sees isRecording return
        // false.
        state = 1;

        if (listener != null) {
            listener.onRecordStopped();
        }
    }
}
