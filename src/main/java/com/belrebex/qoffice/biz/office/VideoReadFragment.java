/*
 * Puts a VideoView in a frame, attaches a MediaController, and starts playing the path from the
 * arguments. A player error replaces the frame's content with the fail notice. onPause only
 * pauses, and nothing here restarts playback.
 */
package com.belrebex.qoffice.biz.office;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays a local video with the system player controls; it pauses when the screen is left.
 */
public class VideoReadFragment extends FileReaderFragment {

    private VideoView videoView;

    public static VideoReadFragment newInstance(String filePath) {
        return withPath(new VideoReadFragment(), filePath);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(getActivity());
        videoView = new VideoView(getActivity());
        // Full width with wrapped height and CENTER gravity keeps the video vertically centred in
        // the frame.
        layout.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MediaController controller = new MediaController(getActivity());
        controller.setAnchorView(videoView);
        videoView.setMediaController(controller);
        videoView.setVideoPath(getFilePath());
        // Returning true marks the error as handled, so VideoView does not show its own error
        // dialog.
        videoView.setOnErrorListener((mp, what, extra) -> {
            layout.removeAllViews();
            layout.addView(failView());
            return true;
        });
        // start can be called before the file is prepared; VideoView begins playing once it is
        // ready.
        videoView.start();
        return layout;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The null check covers onPause arriving before onCreateView has built the player.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }
}
