/*
 * Inflates the recording control layout and wires together its camera switch, record button,
 * cancel action and an on-screen duration timer. setupRecordButton makes this panel the record
 * button's listener. The panel handles each start or stop itself (hiding the switch, resetting the
 * UI) and then forwards the event to the listener given to setRecordButtonListener.
 * onRecordingSaved starts the timer and resetRecordingUi stops it and restores the idle look.
 * Cancel and back both stop the timer, put the button back to idle and finish the hosting
 * Activity; back first asks for confirmation while recording. The timer ticks once a second on the
 * main looper and publishes the elapsed time through getVideoTime.
 */
package com.belrebex.qoffice.biz.video.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belrebex.core.widget.dialog.CommonDialog;
import com.belrebex.uban.R;

import java.io.File;

/**
 * Panel providing camera controls.
 */
public class CameraControlPanel extends RelativeLayout implements RecordButton.RecordStateListener {
    private RecordButton recordButton;
    private CameraSwitchView cameraSwitch;
    private TextView durationText;
    private View durationContainer;
    private RecordTimerBase recordTimer;
    private View recordPanel;
    private View cancelView;
    private Context context;


    private CameraSwitchView.CameraTypeListener cameraTypeListener;
    /**
     * Outer listener. onRecordStarted and onRecordStopped call it after updating the panel.
     */
    private RecordButton.RecordStateListener recordButtonListener;


    private String mediaFilePath;
    /**
     * Last mm:ss string written by the timer. It stays null until the timer first starts and keeps
     * its last value after stop.
     */
    private String videoTime;

    public CameraControlPanel(Context context) {
        this(context, null);
    }

    public CameraControlPanel(Context context, AttributeSet attrs) {
        super(context, attrs);

        // context must be assigned before initViews, because inflation and the cancel handler both
        // use it.
        this.context = context;
        initViews();
    }

    private void initViews() {
        LayoutInflater.from(context).inflate(R.layout.camera_control_panel_layout, this);
        setBackgroundColor(Color.TRANSPARENT);

        cameraSwitch = findViewById(R.id.front_back_camera_switcher);
        recordButton = findViewById(R.id.record_button);

        durationText = findViewById(R.id.record_duration_text);
        durationContainer = findViewById(R.id.rl_record_duration);
        cancelView = findViewById(R.id.tv_cancel);
        recordPanel = findViewById(R.id.record_panel);

        // Cancel acts only when the context is an Activity; with any other context the click does
        // nothing.
        cancelView.setOnClickListener(v -> {
            if (context instanceof Activity) {
                recordTimer.stop();
                // State 1 is RecordButton's idle state. setRecordState only swaps the image and
                // does not call any RecordStateListener.
                recordButton.setRecordState(1);
                ((Activity) context).finish();
            }
        });

        // setOnCameraTypeChangeListener also pushes its listener to the switch once the switch
        // exists, so a listener given after construction still reaches it.
        cameraSwitch.setOnCameraTypeChangeListener(cameraTypeListener);
        setOnCameraTypeChangeListener(cameraTypeListener);
        setRecordButtonListener(recordButtonListener);

        // The timer needs the duration views found above. The cancel lambda reads it only when
        // clicked, so creating it last is enough.
        recordTimer = new RecordTimer(durationContainer, durationText);
    }

    /**
     * While recording, the teardown is deferred to the confirmation dialog's callback; otherwise
     * it runs at once. A non-Activity context makes this a no-op.
     */
    public void handleBackPressed(Context context) {
        if (context instanceof Activity) {
            if (recordButton.isRecording()) {
                // The dialog callback runs the same stop, idle and finish steps as the
                // non-recording branch.
                CommonDialog dialog = new CommonDialog(context, () -> {
                    recordTimer.stop();
                    recordButton.setRecordState(1);
                    ((Activity) context).finish();
                });
                TextView dialogTxt = (TextView) View.inflate(context, R.layout.dialog_text_view, null);
                dialogTxt.setText(context.getString(com.belrebex.base.R.string.video_back));
                dialog.setCustomView(dialogTxt);
                dialog.show();
            } else {
                recordTimer.stop();
                recordButton.setRecordState(1);
                ((Activity) context).finish();
            }
        }
    }

    public String getVideoTime() {
        return videoTime;
    }

    public void disableControls() {
        cameraSwitch.setEnabled(false);
        recordButton.setEnabled(false);
    }

    public void enableControls() {
        cameraSwitch.setEnabled(true);
        recordButton.setEnabled(true);
    }

    /**
     * Without this call the record button has no click listener and never reaches onRecordStarted
     * or onRecordStopped here.
     */
    public void setupRecordButton() {
        recordButton.setup(this);
    }

    public void setMediaFilePath(File mediaFile) {
        mediaFilePath = mediaFile.toString();
    }

    public void setRecordButtonListener(RecordButton.RecordStateListener listener) {
        recordButtonListener = listener;
    }

    public void setOnCameraTypeChangeListener(CameraSwitchView.CameraTypeListener listener) {
        cameraTypeListener = listener;
        if (cameraSwitch != null) {
            cameraSwitch.setOnCameraTypeChangeListener(cameraTypeListener);
        }
    }

    /**
     * INVISIBLE hides cancel and the switch but keeps their layout space. The timer restarts from
     * 00:00 on every call.
     */
    public void onRecordingSaved(File mediaFile) {
        setMediaFilePath(mediaFile);
        cancelView.setVisibility(INVISIBLE);
        cameraSwitch.setVisibility(INVISIBLE);
        recordPanel.setBackgroundColor(getResources().getColor(com.belrebex.base.R.color.transparent));
        recordTimer.start();
    }

    public void setRecordEnabled(boolean enabled) {
        recordButton.setEnabled(enabled);
    }

    /**
     * Reverses onRecordingSaved: stops the timer, restores the dark panel background, shows cancel
     * and the switch, and sets the button to idle.
     */
    public void resetRecordingUi() {
        recordTimer.stop();
        recordPanel.setBackgroundColor(getResources().getColor(com.belrebex.base.R.color.c_black_60));
        cancelView.setVisibility(VISIBLE);
        cameraSwitch.setVisibility(VISIBLE);
        // Idle is set without a callback, so this does not loop back into onRecordStopped.
        recordButton.setRecordState(1);
    }

    @Override
    public void onRecordStarted() {
        // GONE, unlike the INVISIBLE used elsewhere, releases the switch's layout space while
        // recording.
        cameraSwitch.setVisibility(GONE);

        if (recordButtonListener != null) {
            recordButtonListener.onRecordStarted();
        }
    }

    @Override
    public void onRecordStopped() {
        // The UI is reset before forwarding, so the outer listener sees the idle panel.
        resetRecordingUi();

        if (recordButtonListener != null) {
            recordButtonListener.onRecordStopped();
        }
    }

    /**
     * The handler is bound to the main looper so each tick updates the TextView on the UI thread.
     */
    abstract class RecordTimerBase {
        Handler handler;
        TextView durationText;
        boolean running = false;
        /**
         * seconds runs 0 to 59; minutes has no upper bound.
         */
        long seconds = 0;
        long minutes = 0;

        RecordTimerBase(TextView durationText) {
            handler = new Handler(Looper.getMainLooper());
            this.durationText = durationText;
        }

        abstract void start();

        abstract void stop();
    }

    private class RecordTimer extends RecordTimerBase implements Runnable {
        View indicatorView;

        public RecordTimer(@NonNull View indicator, @NonNull TextView durationText) {
            super(durationText);

            indicatorView = indicator;

        }

        @Override
        public void run() {
            // Example: at 00:59 the next tick makes seconds 60, which resets it to 0 and raises
            // minutes to 1, showing "01:00".
            seconds++;

            if (seconds == 60) {
                seconds = 0;
                minutes++;
            }

            videoTime = formatDuration();
            durationText.setText(videoTime);

            // stop clears this flag and removes any tick already posted, so no tick fires after
            // stop.
            if (running) {
                handler.postDelayed(this, 1000);
            }
        }

        private String formatDuration() {
            // %02d is a minimum width, so 100 minutes shows as "100:00".
            return String.format("%02d:%02d", minutes, seconds);
        }

        @Override
        public void start() {
            // start resets both counters and shows 00:00 at once; the first increment comes one
            // second later.
            running = true;
            minutes = 0;
            seconds = 0;

            videoTime = formatDuration();
            durationText.setText(videoTime);
            indicatorView.setVisibility(VISIBLE);
            handler.postDelayed(this, 1000);
        }

        @Override
        public void stop() {
            // stop keeps the counters, so videoTime still holds the last shown duration.
            indicatorView.setVisibility(INVISIBLE);
            running = false;
            handler.removeCallbacks(this);
        }
    }
}
