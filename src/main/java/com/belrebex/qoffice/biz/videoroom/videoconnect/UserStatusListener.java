/*
 * Callback that hands one user's status object and an int code to a handler.
 */
package com.belrebex.qoffice.biz.videoroom.videoconnect;

import com.belrebex.qoffice.biz.videoroom.model.VideoUserStatusVo;

public interface UserStatusListener {
    void onUserStatusChange(VideoUserStatusVo userStatusVo, int type);
}
