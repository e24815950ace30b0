/*
 * ServiceCallback that VideoPlayTask registers after a 401 reply; it holds a reference to that
 * task.
 */
package com.hpplay.link;

import com.hpplay.callback.ServiceCallback;

class VideoPlayAuthListener implements ServiceCallback {
    final VideoPlayTask task;
    VideoPlayAuthListener(VideoPlayTask task) {
        this.task = task;
    }
}
