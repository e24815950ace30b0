/*
 * ServiceCallback that MusicPlayTask registers after a 401 reply; it holds a reference to that
 * task.
 */
package com.hpplay.link;

import com.hpplay.callback.ServiceCallback;

class MusicPlayAuthListener implements ServiceCallback {
    final MusicPlayTask task;
    MusicPlayAuthListener(MusicPlayTask task) {
        this.task = task;
    }
}
