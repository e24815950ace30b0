/*
 * Turns playback-state broadcasts into changes on the one AirPlaySession it was built with,
 * writing that session's package-private fields directly. A reverse-ok broadcast sets reverseOk.
 * Stopped, error and ended shut the reverse thread down. Paused sets paused. Playing clears paused
 * and restarts the once-a-second position poll on the session's progress thread.
 */
package com.hpplay.airplay;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class ActionReceiver
        extends BroadcastReceiver {
    final AirPlaySession session;

    ActionReceiver(AirPlaySession s) {
        this.session = s;
    }


    @Override
    public void onReceive(Context context, Intent intent) {

        String intentAction = intent.getAction();
        if (intentAction.equals("com.hpplaysdk.happycast.airplayreverseok")) {
            session.reverseOk = true;
            return;
        } else if (intentAction.equals("com.hpplaysdk.happycast.airplaystopped")) {
            session.stopReverseThread();
            return;
        } else if (intentAction.equals("com.hpplaysdk.happycast.airplayerror")) {
            session.stopReverseThread();
            return;
        } else if (intentAction.equals("com.hpplaysdk.happycast.airplayended")) {
            session.stopReverseThread();
            return;
        } else if (intentAction.equals("com.hpplaysdk.happycast.disconnectdevice")) {
            // A disconnect broadcast passes the session's filter but changes no session state.
            return;
        }
        if (intentAction.equals("com.hpplaysdk.happycast.airplayplaying")) {


            session.paused = false;

            if (session.progressThread != null) {
                // A progress thread that has already quit cannot run its looper again, so a
                // playing event then only clears paused.
                if (!session.progressThread.isAlive()) return;
                while (session.handler.hasMessages(222)) session.handler.removeMessages(222);
                // Queued 222 messages are removed first so that only one poll chain runs. Each
                // handled 222 schedules the next one, so a second chain would double the polling
                // rate.
                session.handler.sendEmptyMessage(222);
            } else {
                session.startProgressThread();
                if (session.handler == null) return;
                while (session.handler.hasMessages(222)) session.handler.removeMessages(222);
                session.handler.sendEmptyMessage(222);
            }

            return;
        } else if (intentAction.equals("com.hpplaysdk.happycast.airplaypaused")) {
            session.paused = true;
            return;

        }
    }
}
