/*
 * Changes admin roles in a room through the repository and reports back to a RoomAdminView. Unlike
 * the other room presenters, failures go through ErrorMapper.handleError rather than
 * handleCodeOnlyError.
 */
package com.belrebex.qoffice.biz.videoroom.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserStatusVo;
import com.belrebex.qoffice.biz.videoroom.order.OrderRoomRepository;

public class RoomAdminPresenter extends RequestPresenter<RoomAdminView> {

    /**
     * On success the view is shown the requested roleId; the Integer the request returns is not
     * used.
     */
    public void grantAdmin(long roomId, int roleId) {
        subscribe(OrderRoomRepository.getInstance().setGlobalStatus(roomId, roleId), new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                getView().showAdminStatus(roleId);
            }

            @Override
            public void onError(Throwable e1) {
                ErrorMapper.handleError(e1, (code, message) -> getView().showError(message));
            }
        });
    }

    /**
     * The user's local status object is updated only after the server call succeeds, so a failed
     * request leaves it unchanged, and onAdminChanged fires only after the update.
     */
    public void setUserAdmin(long roomId, VideoUserStatusVo userStatusVo, int roleId) {
        subscribe(OrderRoomRepository.getInstance().setUserAdminStatus(roomId, userStatusVo.getUid(), roleId), new ResultCallback<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                userStatusVo.setAdminStatus(roleId);
                getView().onAdminChanged();
            }

            @Override
            public void onError(Throwable e1) {
                ErrorMapper.handleError(e1, (code, message) -> getView().showError(message));
            }
        });

    }

}
