/*
 * A SurfaceView, built in code with a holder callback, that measures itself to a video's aspect
 * ratio within the size its parent allows. While either video dimension is 0 it keeps the plain
 * resolved size; otherwise it fits the full width or the full height, whichever keeps the ratio.
 */
package com.belrebex.qoffice.biz.video.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

@SuppressLint("ViewConstructor")
public class RatioSurfaceView extends SurfaceView {
    /**
     * Both must be nonzero for ratio sizing in onMeasure.
     */
    private int videoWidth;
    private int videoHeight;

    private final SurfaceHolder holder = getHolder();

    public RatioSurfaceView(Context context, SurfaceHolder.Callback callback) {
        super(context);

        holder.addCallback(callback);
        // Push buffers were needed for camera or media output on old platform versions; newer
        // versions set the type automatically and ignore this call.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        if (videoWidth == 0 || videoHeight == 0) {
            setMeasuredDimension(width, height);
            return;
        }
        // Example: a 1280x720 video (ratio 1.78) in 1080x1920. Since 1080 < 1.78 * 1920 = 3413,
        // the size becomes 1080 by 1080 / 1.78 = 607.
        if (width < ((float) videoWidth / videoHeight) * height) {
            setMeasuredDimension(width, ((int) (width / ((float) videoWidth / videoHeight))));
        } else {
            // Example: a 720x1280 video (ratio 0.5625) in 1080x1920 gives 0.5625*1920 = 1080,
            // which is not greater than the width, so this branch keeps 1080 by 1920.
            setMeasuredDimension(((int) (((float) videoWidth / videoHeight) * height)), height);
        }
    }
}
