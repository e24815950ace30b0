/*
 * Keeps clamped volume levels, newest first, and draws one vertical bar per level. setVolume,
 * setMode, the play calls and reset only change state and invalidate; onDraw does all placing and
 * colouring.
 */
package com.belrebex.core.widget.inputbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Volume bars beside a recorder: each setVolume adds a bar (level 1-10), newest nearest the
 * centre; mode 1 draws towards the left, mode 2 towards the right. While playing back, the bars
 * are filled in up to the play progress (percent).
 */
public class VoiceView extends View {

    private static final int MAX_BARS = 20;
    private static final int MAX_LEVEL = 10;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final List<Integer> levels = new ArrayList<>();
    private int mode = 1;
    private boolean playing;
    private int playProgress;

    public VoiceView(Context context) {
        this(context, null);
    }

    public VoiceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMode(int mode) {
        this.mode = mode;
        invalidate();
    }

    public void setVolume(int level) {
        // Clamped to 1-10, so 0 becomes 1 and 15 becomes 10; index 0 is always the newest bar.
        levels.add(0, Math.max(1, Math.min(MAX_LEVEL, level)));
        if (levels.size() > MAX_BARS) {
            // Past 20 bars the oldest one is dropped.
            levels.remove(levels.size() - 1);
        }
        invalidate();
    }

    public void startPlay() {
        playing = true;
        playProgress = 0;
        invalidate();
    }

    public void setPlayProgress(int progress) {
        playProgress = progress;
        invalidate();
    }

    public void stopPlay() {
        playing = false;
        invalidate();
    }

    public void reset() {
        levels.clear();
        playing = false;
        playProgress = 0;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / (float) MAX_BARS;
        float mid = getHeight() / 2f;
        paint.setStrokeWidth(Math.max(1f, step * 0.5f));
        for (int i = 0; i < levels.size(); i++) {
            // Slots are a twentieth of the width. Mode 1 puts the newest bar in the rightmost slot
            // with older bars to its left; any other mode mirrors this from the left edge.
            float x = mode == 1 ? getWidth() - step * i - step / 2 : step * i + step / 2;
            float half = mid * levels.get(i) / MAX_LEVEL;
            // Bars fill from the oldest end. With 10 bars and progress 30, (10 - i) * 100 <= 300
            // holds for i 7 to 9, the three oldest. When not playing, every bar gets the accent
            // colour.
            boolean played = playing && (levels.size() - i) * 100 <= playProgress * levels.size();
            paint.setColor(!playing || played ? 0xFF3F88F7 : 0xFFCCCCCC);
            canvas.drawLine(x, mid - half, x, mid + half, paint);
        }
    }
}
