/*
 * The constructor builds a row of a play button, a wave, a duration and a delete button. The row
 * shows one recording, set by setData, which every set* alias calls. A play click asks
 * VoiceManager to play the path, with this view as the VoicePlayListener. The play callbacks are
 * posted to the UI thread, where they update the playing flag, the button and the wave's progress.
 * The playing flag decides whether a play click starts or stops playback. Delete stops playback,
 * clears the data, hides the whole view and then tells the listener.
 */
package com.belrebex.core.widget.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belrebex.core.voice.VoiceManager;
import com.belrebex.core.voice.VoicePlayListener;

import java.util.List;

/**
 * A recorded voice note: a play/stop button, its wave (filled as it plays), its length in
 * seconds and a delete button. Playback goes through VoiceManager; the several set* forms all
 * show a recording given by its path or URL, length in seconds and wave amplitudes.
 */
public class RecordProgressView extends LinearLayout implements VoicePlayListener {

    public interface OnDeleteClickListener {
        void onDelete();
    }

    private final TextView playView;
    private final WaveView waveView;
    private final TextView durationView;
    private final TextView deleteView;
    private String mRecordPath;
    private boolean playing;
    private OnDeleteClickListener deleteClickListener;

    public RecordProgressView(Context context) {
        this(context, null);
    }

    public RecordProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        float density = getResources().getDisplayMetrics().density;
        int pad = (int) (8 * density);
        playView = new TextView(context);
        playView.setPadding(pad, pad, pad, pad);
        playView.setText("\u25B6");
        addView(playView);
        waveView = new WaveView(context);
        // Width 0 with weight 1 lets the wave take all the width the three text views leave.
        addView(waveView, new LayoutParams(0, (int) (32 * density), 1f));
        durationView = new TextView(context);
        durationView.setPadding(pad, 0, pad, 0);
        addView(durationView);
        deleteView = new TextView(context);
        deleteView.setPadding(pad, pad, pad, pad);
        deleteView.setText("\u2715");
        addView(deleteView);
        playView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With no path set, a click does nothing. The button only shows the playing state
                // once VoiceManager reports state 1.
                if (playing) {
                    stopPlay();
                } else if (mRecordPath != null) {
                    VoiceManager.getInstance().play(mRecordPath, RecordProgressView.this);
                }
            }
        });
        deleteView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // stopPlay must run before reset. reset clears mRecordPath, and stopPlay needs it
                // to tell VoiceManager which playback to stop.
                stopPlay();
                reset();
                setVisibility(GONE);
                if (deleteClickListener != null) {
                    deleteClickListener.onDelete();
                }
            }
        });
    }

    public void setData(String path, int seconds, List<Integer> wave) {
        mRecordPath = path;
        // Whole seconds followed by a double quote, for example 12".
        durationView.setText(seconds + "\"");
        // The list is read on every draw. Progress goes back to 0 for the new recording.
        waveView.wave = wave;
        waveView.progress = 0;
        waveView.invalidate();
    }

    public void setRecord(String path, int seconds, List<Integer> wave) {
        setData(path, seconds, wave);
    }

    public void setRecordData(String path, int seconds, List<Integer> wave) {
        setData(path, seconds, wave);
    }

    public void setRecordInfo(String path, int seconds, List<Integer> wave) {
        setData(path, seconds, wave);
    }

    public void setVoice(String path, int seconds, List<Integer> wave) {
        setData(path, seconds, wave);
    }

    public void setVoiceData(String path, int seconds, List<Integer> wave) {
        setData(path, seconds, wave);
    }

    public void setAudio(String path, int seconds, List<Integer> wave) {
        setData(path, seconds, wave);
    }

    public String getmRecordPath() {
        return mRecordPath;
    }

    public void setDeleteViewVisible(boolean visible) {
        deleteView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setDeleteClickListener(OnDeleteClickListener listener) {
        this.deleteClickListener = listener;
    }

    public void stopPlay() {
        // With no path there is nothing to stop in VoiceManager, but the button and wave are still
        // reset.
        if (mRecordPath != null) {
            VoiceManager.getInstance().stopPlay(mRecordPath);
        }
        showPlaying(false);
    }

    /** Forgets the recording shown. */
    public void reset() {
        showPlaying(false);
        mRecordPath = null;
        durationView.setText("");
        waveView.wave = null;
        waveView.progress = 0;
        waveView.invalidate();
    }

    private void showPlaying(boolean playing) {
        this.playing = playing;
        playView.setText(playing ? "\u25A0" : "\u25B6");
        // Leaving the playing state clears the wave's fill. Entering it leaves the fill for
        // onPlayProgress to advance.
        if (!playing) {
            waveView.progress = 0;
            waveView.invalidate();
        }
    }

    /**
     * Every state except 1 shows the stopped button and clears the fill; post runs the update on
     * the view's UI thread.
     */
    @Override
    public void onPlayStateChanged(String playId, int newState) {
        // 1 playing, 2 stopped, 3 paused, 4 finished.
        post(() -> showPlaying(newState == 1));
    }

    @Override
    public void onPlayProgress(String playId, int newProgress) {
        post(() -> {
            // Progress is a percent of the wave, which WaveView.onDraw uses to choose the bars to
            // fill.
            waveView.progress = newProgress;
            waveView.invalidate();
        });
    }

    @Override
    public void onPlayError(String playId, int errCode) {
        // An error only returns the view to the stopped state; the code is not shown.
        post(() -> showPlaying(false));
    }

    /** Bars of the wave amplitudes (0-100); the played share is drawn in the accent colour. */
    private static class WaveView extends View {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        List<Integer> wave;
        int progress;

        WaveView(Context context) {
            super(context);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Nothing is drawn without a wave, which also keeps the width from being divided by
            // zero.
            if (wave == null || wave.isEmpty()) {
                return;
            }
            float step = getWidth() / (float) wave.size();
            float mid = getHeight() / 2f;
            paint.setStrokeWidth(Math.max(1f, step * 0.6f));
            for (int i = 0; i < wave.size(); i++) {
                Integer value = wave.get(i);
                // Values above 100 are capped and null counts as 0. The minimum half-height of 1
                // pixel keeps silent samples visible.
                float half = Math.max(1f, mid * Math.min(100, value == null ? 0 : value) / 100f);
                // Bar i is filled while i * 100 < progress * size. With 4 bars at progress 50, i 0
                // and 1 give 0 and 100, both under 200, so the first two bars are filled.
                paint.setColor(i * 100 < progress * wave.size() ? 0xFF3F88F7 : Color.LTGRAY);
                float x = step * i + step / 2;
                canvas.drawLine(x, mid - half, x, mid + half, paint);
            }
        }
    }
}
