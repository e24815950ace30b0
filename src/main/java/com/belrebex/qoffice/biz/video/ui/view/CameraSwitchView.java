package com.belrebex.qoffice.biz.video.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.belrebex.core.widget.fonticon.FontIcon;

/**
 * A {@link FontIcon} handling toggle of front- and back-facing camera.
 */
public class CameraSwitchView extends FontIcon{
    /**
     * Starts at 1. Each click flips it between 1 and 0 and reports the new value.
     */
    private int cameraType = 1;

    private CameraTypeListener listener;

    private class ToggleClickListener implements OnClickListener {
        @Override
        public void onClick(View v) {
            cameraType = (cameraType == 1) ? 0 : 1;

            refreshState();

            if (listener != null) {
                // The listener is called only after the flip, so it receives the new type.
                listener.onCameraTypeChanged(cameraType);
            }
        }
    }

    private void refreshState(){
        // The screen opens on the back camera (type 1); the front camera shows as selected.
        setSelected(cameraType == 0);
    }

    public CameraSwitchView(Context context) {
        this(context, null);
    }

    public CameraSwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Installs the toggle click handler, so every constructor path gets it.
        release();
    }

    public CameraSwitchView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs);
    }

    private void release(){
        setOnClickListener(new ToggleClickListener());
        refreshState();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        // The disabled state is shown by dimming to half opacity.
        setAlpha(enabled ? 1.0f : 0.5f);
    }

    /**
     * Sets {@link CameraTypeListener} to listen to event when user shifts camera position.
     */
    public void setOnCameraTypeChangeListener(CameraTypeListener listener) {
        this.listener = listener;
    }

    /**
     * Defines the interface to get callback from {@link CameraSwitchView}.
     */
    public interface CameraTypeListener {
        /**
         * Callback which is called when user clicks the switch in {@link CameraSwitchView}.
         * @param cameraType the new camera type, 0 or 1
         */
        void onCameraTypeChanged(int cameraType);
    }
}
