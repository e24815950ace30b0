/*
 * A playback control bar that attaches itself to an anchor ViewGroup and drives a
 * MediaPlayerControl. It shows a play/pause button, a seek bar and current and total time labels.
 * setAnchorView inflates the bar; show adds it to the anchor the first time and starts a handler
 * loop that refreshes progress every 100 ms while the player plays and no drag is under way. hide
 * detaches the bar and cancels the loop. Dragging the seek bar seeks on each user change and
 * restarts refreshing on release. Key events map play/pause keys to the player and back/menu to
 * hide.
 */
package com.belrebex.qoffice.biz.video.ui.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import com.belrebex.uban.R;

import java.lang.ref.WeakReference;
import java.util.Formatter;
import java.util.Locale;

/**
 * A view containing a play/pause button, a progress slider and time labels
 * for a {@link MediaPlayerControl}.
 */
public class NativeMediaController extends FrameLayout {

    /**
     * While this is null, most methods return early and dispatchKeyEvent consumes every key.
     */
    private MediaPlayerControl mediaPlayer;
    private TextView playPauseButton;
    private ProgressBar progressBar;

    /**
     * String resource ids set as the button text. While playing, playResId is shown; otherwise
     * pauseResId.
     */
    private int playResId;
    private int pauseResId;

    /**
     * True from the show call that attaches the bar until hide.
     */
    private boolean showing;
    /**
     * True while the user drags the seek bar. setProgress clears it whenever it is called during a
     * drag.
     */
    private boolean dragging;

    private ViewGroup anchorView;
    private View rootView;

    private TextView totalTimeView;
    private TextView currentTimeView;
    /**
     * Shared buffer for formatter. formatTime empties it before each use because Formatter
     * appends.
     */
    StringBuilder formatBuilder;
    Formatter formatter;
    private View nextView;
    private View prevView;
    private ControllerHandler handler = new ControllerHandler(this);

    /**
     * Static, holding the controller through a WeakReference, so a queued message does not keep
     * the controller strongly reachable.
     */
    private static class ControllerHandler extends Handler {

        private final WeakReference<NativeMediaController> controllerRef;
        private WeakReference<View> anchorRef;

        ControllerHandler(NativeMediaController controller) {
            controllerRef = new WeakReference<>(controller);
        }

        /**
         * A null view is ignored, so the earlier reference stays in place.
         */
        void setAnchor(View view) {
            if (view != null) {
                anchorRef = new WeakReference<>(view);
            }
        }

        /**
         * A message is dropped if the controller has been collected or has no player.
         */
        @Override public void handleMessage(Message msg) {
            NativeMediaController controller = controllerRef.get();
            if (controller == null) {
                return;
            }
            if (controller.mediaPlayer == null) {
                return;
            }
            switch (msg.what) {
                case SHOW_PROGRESS:
                    controller.setProgress(true);
                    // The refresh loop reschedules only while not dragging, showing and playing. A
                    // pause ends the loop, and the next show starts it again.
                    if (!controller.dragging && controller.showing
                            && controller.mediaPlayer.isPlaying()) {
                        msg = obtainMessage(SHOW_PROGRESS);
                        sendMessageDelayed(msg, 100);
                    }
                    break;
            }
        }
    }

    public NativeMediaController(Context context) {
        super(context);
    }

    public NativeMediaController(Context context, AttributeSet attrs) {
        super(context, attrs);

        // With rootView null, updatePlayPauseButton does nothing until createControllerView has
        // run.
        rootView = null;
    }

    /**
     * The button is updated at once if the views already exist; otherwise that call returns early.
     */
    public void setMediaPlayer(MediaPlayerControl player) {
        mediaPlayer = player;
        updatePlayPauseButton();
    }

    /**
     * Set the view that acts as the anchor for the control view.
     *
     * @param view The view to which to anchor the controller when it is
     * visible.
     */
    public void setAnchorView(ViewGroup view) {
        // Each call discards the current children and inflates a fresh bar that fills this layout.
        // Until an anchor is set, show never attaches the bar.
        anchorView = view;

        FrameLayout.LayoutParams frameParams =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);

        removeAllViews();
        View v = createControllerView();
        addView(v, frameParams);
    }

    protected View createControllerView() {
        LayoutInflater inflater =
                (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.video_native_media_controler_custom, null);

        playResId = com.belrebex.base.R.string.icon_font_kaishibofang;
        pauseResId = com.belrebex.base.R.string.icon_font_zanting;

        playPauseButton = rootView.findViewById(R.id.video_native_media_controller_custom_btn_start);
        playPauseButton.setOnClickListener(playPauseClick);
        // The cast needs the layout view to be a SeekBar, so the instanceof check below holds
        // whenever the cast succeeds.
        progressBar = (SeekBar) rootView.findViewById(R.id.video_native_media_controller_custom_seekbar);
        if (progressBar instanceof SeekBar) {
            SeekBar seeker = (SeekBar) progressBar;
            seeker.setOnSeekBarChangeListener(seekListener);
        }
        // Progress is in thousandths of the duration, and setProgress and the seek listener both
        // scale by 1000.
        progressBar.setMax(1000);

        totalTimeView = rootView.findViewById(R.id.video_native_media_controller_custom_totaltime);
        currentTimeView = rootView.findViewById(R.id.video_native_media_controller_custom_currenttime);
        formatBuilder = new StringBuilder();
        formatter = new Formatter(formatBuilder, Locale.getDefault());
        return rootView;
    }

    /**
     * prev is shown by show and hidden by hide. next is hidden once the position passes 0 and
     * shown again by resetUi.
     */
    public void setVisibilityViews(View prev , View next) {
        prevView = prev;
        nextView = next;
        handler.setAnchor(prev);
    }

    /**
     * Show the controller on screen.
     */
    public void showForDefaultTimeout() {
        show(3000);
    }

    /**
     * This can only disable the button, and only when the player cannot pause. An
     * IncompatibleClassChangeError from canPause is swallowed, leaving the button unchanged.
     */
    private void updatePlayButtonState() {
        if (this.mediaPlayer == null) return;
        try {
            if (playPauseButton != null && !this.mediaPlayer.canPause()) {
                playPauseButton.setEnabled(false);
            }
        } catch (IncompatibleClassChangeError ex) {
        }
    }

    /**
     * Show the controller on screen and start updating its progress.
     *
     * @param timeout The timeout in milliseconds; currently not used.
     */
    public void show(int timeout) {

        // The bar is attached only when it is not showing and has an anchor. Later calls just
        // refresh the button, the prev view and the refresh loop.
        if (!showing && anchorView != null) {
            setProgress(true);
            if (playPauseButton != null) {
                playPauseButton.requestFocus();
            }
            updatePlayButtonState();

            // Attached full width with wrapped height, at the bottom of the anchor.
            FrameLayout.LayoutParams params =
                    new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);

            anchorView.addView(this, params);
            showing = true;
        }
        updatePlayPauseButton();

        if (prevView != null) {
            prevView.setVisibility(View.VISIBLE);
        }

        // Pending refreshes are removed before sending, so one call starts one new loop rather
        // than stacking another.
        handler.removeMessages(SHOW_PROGRESS);
        handler.sendEmptyMessage(SHOW_PROGRESS);
    }

    public boolean isShowing() {
        return showing;
    }

    /**
     * Without an anchor this does nothing. An IllegalArgumentException from removeView is
     * swallowed, and the bar is still marked hidden.
     */
    public void hide() {
        if (anchorView == null) {
            return;
        }

        try {
            anchorView.removeView(this);
            handler.removeMessages(SHOW_PROGRESS);
        } catch (IllegalArgumentException ex) {
        }

        if (prevView != null) {
            prevView.setVisibility(View.GONE);
        }

        showing = false;
    }

    /**
     * Example: 3,725,000 ms is 3725 s, giving 1 h, 2 min and 5 s, shown as "1:02:05". Under an
     * hour, 125,000 ms shows as "02:05".
     */
    private String formatTime(int timeMs) {
        int totalSeconds = timeMs / 1000;

        int seconds = totalSeconds % 60;
        int minutes = (totalSeconds / 60) % 60;
        int hours = totalSeconds / 3600;

        formatBuilder.setLength(0);

        return ((hours > 0) ? formatter.format("%d:%02d:%02d", hours, minutes, seconds)
                : formatter.format("%02d:%02d", minutes, seconds)).toString();
    }

    /**
     * Rewinds to the start: total time, "00:00", the pauseResId text, a visible next view,
     * progress 0, a seek to 0 and no pending refresh. mediaPlayer, playPauseButton and nextView
     * must be set.
     */
    public void resetUi() {
        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(mediaPlayer.getDuration()));
        }

        if(currentTimeView != null){
            currentTimeView.setText("00:00");
        }

        playPauseButton.setText(pauseResId);
        nextView.setVisibility(View.VISIBLE);

        progressBar.setProgress(0);
        mediaPlayer.seekTo(0);

        handler.removeMessages(SHOW_PROGRESS);
    }

    /**
     * Updates progress and time labels from the player.
     *
     * @param onlyForward if true, the progress bar is only moved forward
     * @return the current position
     */
    private int setProgress(boolean onlyForward) {
        // A call made while dragging clears the flag and returns 0 without touching the views.
        if (mediaPlayer == null || dragging) {
            dragging = false;
            return 0;
        }
        int position = mediaPlayer.getCurrentPosition();
        int duration = mediaPlayer.getDuration();

        // nextView must be set, because any position above 0 hides it here.
        if (position > 0) {
            nextView.setVisibility(View.GONE);
        }

        if (progressBar != null) {
            if (duration > 0) {
                // use long to avoid overflow
                long pos = 1000L * position / duration;
                // Example: position 45,000 of 180,000 ms gives 250. With onlyForward, a smaller
                // value is ignored, so the bar never moves back during the periodic refresh.
                if (!onlyForward || pos >= progressBar.getProgress()) {
                    progressBar.setProgress((int) pos);
                }
            }
        }

        if (totalTimeView != null) {
            totalTimeView.setText(formatTime(duration));
        }

        if (currentTimeView != null) {
            currentTimeView.setText(formatTime(position));
        }


        return position;
    }

    /**
     * Every touch is consumed. A touch while hidden shows the bar.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isShowing()) {
            showForDefaultTimeout();
        }
        return true;
    }

    @Override
    public boolean onTrackballEvent(MotionEvent ev) {
        // Shows the bar but returns false, so the trackball event is still handled elsewhere.
        show(3000);
        return false;
    }

    @Override
    public boolean dispatchKeyEvent(@NonNull KeyEvent event) {
        if (mediaPlayer == null) {
            return true;
        }

        int keyCode = event.getKeyCode();
        // Only the first ACTION_DOWN counts, so a held key toggles once, and key-up events are
        // consumed without acting.
        final boolean uniqueDown = event.getRepeatCount() == 0
                && event.getAction() == KeyEvent.ACTION_DOWN;
        if (keyCode ==  KeyEvent.KEYCODE_HEADSETHOOK
                || keyCode == KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE
                || keyCode == KeyEvent.KEYCODE_SPACE) {
            if (uniqueDown) {
                togglePlayPause();
                if (playPauseButton != null) {
                    playPauseButton.requestFocus();
                }
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_PLAY) {
            if (uniqueDown && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                updatePlayPauseButton();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_MEDIA_STOP
                || keyCode == KeyEvent.KEYCODE_MEDIA_PAUSE) {
            if (uniqueDown && mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                updatePlayPauseButton();
                show(3000);
            }
            return true;
        } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN
                || keyCode == KeyEvent.KEYCODE_VOLUME_UP
                || keyCode == KeyEvent.KEYCODE_VOLUME_MUTE) {
            // Volume keys pass through without showing the bar.
            return super.dispatchKeyEvent(event);
        } else if (keyCode == KeyEvent.KEYCODE_BACK || keyCode == KeyEvent.KEYCODE_MENU) {
            if (uniqueDown) {
                hide();
            }
            return true;
        }

        // Keys not listed above show the bar and then get default handling.
        show(3000);
        return super.dispatchKeyEvent(event);
    }

    private OnClickListener playPauseClick = new View.OnClickListener() {
        @Override public void onClick(View v) {
            togglePlayPause();
        }
    };

    public void updatePlayPauseButton() {
        if (rootView == null || playPauseButton == null || mediaPlayer == null) {
            return;
        }

        if (this.mediaPlayer.isPlaying()) {
            playPauseButton.setText(playResId);
        } else {
            playPauseButton.setText(pauseResId);
        }
    }

    /**
     * The button text and the bar are refreshed after every toggle, so the refresh loop restarts
     * when playback resumes.
     */
    public void togglePlayPause() {
        if (mediaPlayer == null) {
            return;
        }

        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        } else {
            mediaPlayer.start();
        }
        updatePlayPauseButton();
        show(3000);
    }

    @Override
    public void setEnabled(boolean enabled) {
        if (playPauseButton != null) {
            playPauseButton.setEnabled(enabled);
        }
        if (progressBar != null) {
            progressBar.setEnabled(enabled);
        }

        // Runs after the views are enabled, so a player that cannot pause leaves the button
        // disabled even when enabled is true.
        updatePlayButtonState();

        super.setEnabled(enabled);
    }

    private SeekBar.OnSeekBarChangeListener seekListener = new SeekBar.OnSeekBarChangeListener() {
        @Override public void onStartTrackingTouch(SeekBar bar) {
            // show may queue a refresh, so dragging is set and pending refreshes are removed
            // afterwards, keeping the loop from moving the thumb during the drag.
            show(3600000);

            dragging = true;
            handler.removeMessages(SHOW_PROGRESS);
        }

        @Override public void onProgressChanged(SeekBar bar, int progress, boolean fromuser) {
            // Only user changes seek. The setProgress calls made by refreshes arrive with fromuser
            // false and would otherwise seek in a loop.
            if (mediaPlayer == null || !fromuser) {
                return;
            }

            // Example: progress 250 with a 180,000 ms duration gives 45,000 ms. The long product
            // avoids int overflow.
            long newposition = ((long) progress * mediaPlayer.getDuration()) / 1000L;
            mediaPlayer.seekTo((int)newposition);
            if (currentTimeView != null) {
                currentTimeView.setText(formatTime((int)newposition));
            }
        }

        @Override public void onStopTrackingTouch(SeekBar bar) {
            // The flag is cleared before setProgress(false), so that call updates the views and
            // may move the bar backward to the real position.
            dragging = false;
            setProgress(false);
            updatePlayPauseButton();
            show(3000);

            handler.sendEmptyMessage(SHOW_PROGRESS);
        }
    };

    private static final int SHOW_PROGRESS = 2;

    /**
     * Positions and durations are in milliseconds, as formatTime and the 0 to 1000 progress
     * scaling assume.
     */
    public interface MediaPlayerControl {

        void start();

        void seekTo(int pos);

        void pause();

        int getDuration();

        int getCurrentPosition();

        boolean isPlaying();

        boolean canPause();

    }
}
