// Stand-in for part of the Hpplay (Lelink) cast SDK (not served by a registry; the SDK's other files are in the tree):
// the screen mirror (a screen-casting engine is not rebuilt): a start is prepared and then reported as
// failed.
package com.hpplay.mirr;

import android.app.Activity;
import android.content.Intent;

import com.hpplay.bean.CastDevice;
import com.hpplay.callback.PlayStateCallback;
import com.hpplay.util.BroadcastUtil;

public class MirrorControl {
    private PlayStateCallback callback;

    public void startMirror(Activity activity, CastDevice device, PlayStateCallback callback) {
        this.callback = callback;
        if (callback != null) {
            callback.onPrepared();
            callback.onFailed();
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /** The screen turned or changed size while mirroring: there is no engine here to resize. */
    public void onScreenChanged() {
    }

    public void stopMirror() {
        BroadcastUtil.mirroring = false;
        if (callback != null) {
            callback.onStopped();
        }
    }
}
