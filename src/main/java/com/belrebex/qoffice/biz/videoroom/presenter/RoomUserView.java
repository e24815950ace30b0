/*
 * Callback delivering a room's user status list, plus those inherited from LoadingView.
 */
package com.belrebex.qoffice.biz.videoroom.presenter;

import com.belrebex.core.LoadingView;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserStatusVo;

import java.util.List;

public interface RoomUserView extends LoadingView {

    /**
     * Receives null when loading the users fails.
     */
    void showUsers(List<VideoUserStatusVo> videoUserVOList);
}
