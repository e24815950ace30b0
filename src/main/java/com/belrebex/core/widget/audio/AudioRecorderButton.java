/*
 * A hold-to-talk button that records voice through the VoiceManager singleton. A press starts
 * recording and registers the button for both recording and volume callbacks; dragging outside the
 * button moves it to a want-cancel state, and releasing stops the recorder, deleting the file if
 * cancel was wanted. Volume samples are kept and, when the recorder reports a stop of a
 * long-enough recording, handed to the listener with the duration and file path. Each state change
 * goes through refreshView, which tells the listener and swaps the background, text and text
 * color.
 */
package com.belrebex.core.widget.audio;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.belrebex.base.R;
import com.belrebex.component.util.DensityUtils;
import com.belrebex.component.util.ToastUtils;
import com.belrebex.core.util.AppLogger;
import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoiceRecordListener;
import com.belrebex.core.voice.VoiceVolumeListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class AudioRecorderButton extends AppCompatTextView implements VoiceRecordListener, VoiceVolumeListener {

    /**
     * Touch-driven states; onRecordStart compares the recorder's reported state against
     * RECORD_START and RECORD_STOP from this same set.
     */
    private static final int RECORD_NORMAL = 0;
    private static final int RECORD_START = 1;
    private static final int RECORD_STOP = 2;
    private static final int RECORD_WANT_CANCEL = 3;

    /**
     * Set by progress callbacks and overwritten by the seconds that stopRecord returns.
     */
    private int recordSeconds;
    private int recordState;

    private String filePath;

    /**
     * Vertical slack of 50dp above and below the button that still counts as inside while
     * dragging.
     */
    private int circleSize;

    private OnAudioFinishListener listener;

    private VoiceManager voiceManager;

	/**
	 * Volume samples of the current recording, cleared on each new press.
	 */
	private List<Integer> amplitudes = new ArrayList<Integer>();

    public AudioRecorderButton(Context context) {
        super(context, null);
        initView();
    }

    public AudioRecorderButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

	@Override
	public void onVolumeChanged(int volume) {
        amplitudes.add(volume);
        if (listener != null) {
            listener.onProgress(volume, recordSeconds);
        }
	}

	/**
	 * Only the stop state acts. A stop is reported only while the button is still in RECORD_START;
	 * a recording under one second has its file deleted and a toast shown instead of being
	 * reported.
	 */
	@Override
    public void onRecordStart(int state) {

        switch (state) {
            case RECORD_START:

                break;
            case RECORD_STOP:

                if (recordState != RECORD_START) {
                    return;
                }
                if (recordSeconds < 1) {
					deleteRecordFile();
					ToastUtils.showToastResource(getContext(), R.string.record_too_short);
                    return;
                }
                if (listener != null) {
                    int[] array = new int[amplitudes.size()];
                    for (int i = 0; i < amplitudes.size(); i++) {
                        array[i] = amplitudes.get(i);
                    }
					listener.onRecordFinished(recordSeconds, filePath, array);
				}
                break;

        }
    }

    @Override
    public void onRecordError(int state) {
    }

    /**
     * At 60 seconds the recorder is stopped and the button returns to normal, so the following
     * release finds RECORD_NORMAL and does not stop the recorder again.
     */
    @Override
    public void onRecordProgress(int elapsedSeconds) {
		this.recordSeconds = elapsedSeconds;
        if (elapsedSeconds >= 60) {
            updateRecordTime();
            resetState();
        }
    }

    public interface OnAudioFinishListener {
		void onStateChanged(int state);
		void onProgress(int volume, int elapsedSeconds);
		void onRecordFinished(int seconds, String filePath, int[] amplitudes);
    }

    public void setAudioFinishRecorderListenter(OnAudioFinishListener listener) {
        this.listener = listener;
    }

    private void initView() {

        voiceManager = VoiceManager.getInstance();
        circleSize = DensityUtils.dpToPx(getContext(), 50);
        // Setting a long-click listener makes the view long-clickable, so super.onTouchEvent keeps
        // returning true and the button goes on receiving move and up events after the down.
        // Returning false leaves the long press unconsumed.
        OnLongClickListener onLongClickListener = new OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return false;
            }
        };
        setOnLongClickListener(onLongClickListener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A down while a recording is under way is ignored; startRecordWithVolume returns
                // the file path used later for stopping and deleting.
                if (recordState == RECORD_NORMAL) {
                    amplitudes.clear();
					filePath = voiceManager.startRecordWithVolume(this, this);
                    recordState = RECORD_START;
                    refreshView();
                    AppLogger.info("--", "MotionEvent.ACTION_DOWN========RECORD_START");
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The state changes, and refreshView runs, only when the finger crosses the
                // boundary, not on every move.
                if (recordState == RECORD_START || recordState == RECORD_WANT_CANCEL) {
                    if (!isOutsideButton(x, y)) {
                        if (recordState != RECORD_START) {
                            recordState = RECORD_START;
                            AppLogger.info("--", "MotionEvent.ACTION_MOVE========RECORD_START");
                            refreshView();
                        }
                    } else {
                        if (recordState != RECORD_WANT_CANCEL) {
                            recordState = RECORD_WANT_CANCEL;
                            AppLogger.info("--", "MotionEvent.ACTION_MOVE========RECORD_WANT_CANCEL");
                            refreshView();
                        }
                    }
                }

                break;
            case MotionEvent.ACTION_UP:
                if (recordState == RECORD_START) {
                    AppLogger.info("--", "MotionEvent.ACTION_UP========RECORD_START");
                    updateRecordTime();
                } else if (recordState == RECORD_WANT_CANCEL) {
                    AppLogger.info("--", "MotionEvent.ACTION_UP========RECORD_WANT_CANCEL");
                    updateRecordTime();
					deleteRecordFile();
                }
                AppLogger.info("--", "MotionEvent.ACTION_UP");
                resetState();
                break;
            case MotionEvent.ACTION_CANCEL:
                if (recordState == RECORD_START || recordState == RECORD_WANT_CANCEL) {
                    AppLogger.info("--", "MotionEvent.ACTION_CANCEL");
                    // From here on recordState is not RECORD_START, so the stop branch of
                    // onRecordStart will not report this recording.
                    recordState = RECORD_WANT_CANCEL;
                    updateRecordTime();
                    deleteRecordFile();
                }
                resetState();
                break;
        }
        return super.onTouchEvent(event);
    }

    private void resetState() {
        recordState = RECORD_NORMAL;
        refreshView();
    }

    /**
     * Example: with a height of 100px and circleSize of 100px, y from -100 to 200 counts as
     * inside, while x must stay between 0 and the width.
     */
    private boolean isOutsideButton(int x, int y) {
        if (x < 0 || x > getWidth() || y < -circleSize || y > getHeight() + circleSize) {
            return true;
        } else {
            return false;
        }
    }

    private void refreshView() {

        if(listener != null) {
            listener.onStateChanged(recordState);
        }

        switch (recordState) {
            case RECORD_NORMAL:
                setBackgroundResource(com.belrebex.uban.R.drawable.btn_recorder_normal);
                setText(com.belrebex.uban.R.string.str_recorder_normal);
                this.setTextColor(getContext().getResources().getColor(com.belrebex.uban.R.color.c_gray5));
                break;
            case RECORD_START:
                setBackgroundResource(com.belrebex.uban.R.drawable.btn_recorder_recordering);
                setText(com.belrebex.uban.R.string.str_recorder_recording);
                this.setTextColor(getContext().getResources().getColor(com.belrebex.uban.R.color.c_white));

                break;
            case RECORD_WANT_CANCEL:
                setBackgroundResource(com.belrebex.uban.R.drawable.btn_recorder_recordering);
                setText(com.belrebex.uban.R.string.str_recorder_want_cancel);
                this.setTextColor(getContext().getResources().getColor(com.belrebex.uban.R.color.c_white));
                break;
        }
    }

    /**
     * Does nothing until a press has produced a file path; otherwise stops the recorder and stores
     * the seconds it returns.
     */
    public void updateRecordTime() {
        if (filePath != null) {
            recordSeconds = voiceManager.stopRecord();
        }
    }

	private void deleteRecordFile() {
		if (filePath != null) {
			File file = new File(filePath);
			if (file.exists()) {
				file.delete();
			}
		}
	}
}
