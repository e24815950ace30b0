/*
 * Loads a room and its users' statuses, changes one user's self status and finishes a room through
 * the repository, reporting to a RoomUserView. Only loadUsers delivers data to the view. The
 * room-load and remove calls report only failures, as messages mapped through ErrorMapper.
 */
package com.belrebex.qoffice.biz.videoroom.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserStatusVo;
import com.belrebex.qoffice.biz.videoroom.order.OrderRoomRepository;

import java.util.List;

public class RoomUserPresenter extends RequestPresenter<RoomUserView> {

    public void loadRoomInfo(long roomId) {
        subscribe(OrderRoomRepository.getInstance().getOrder(roomId), new ResultCallback<OrderRoomInfoVO>() {
            @Override
            public void onSuccess(OrderRoomInfoVO orderRoomInfoVO) {

            }

            @Override
            public void onError(Throwable e1) {
                ErrorMapper.handleCodeOnlyError(e1, (code, message) -> getView().showError(message));
            }
        });
    }

    public void loadUsers(long roomId) {
        subscribe(OrderRoomRepository.getInstance().getUserStatuses(roomId), new ResultCallback<List<VideoUserStatusVo>>() {
            @Override
            public void onSuccess(List<VideoUserStatusVo> videoUserVOList) {
                getView().showUsers(videoUserVOList);
            }

            // A failed user load is delivered as showUsers(null) rather than as an error message,
            // so the view must accept null.
            @Override
            public void onError(Throwable e1) {
                getView().showUsers(null);
            }
        }, false);

    }

    /**
     * Removal is sent to the repository as setUserSelfStatus for the given uid; success triggers
     * no view callback.
     */
    public void removeUser(long roomId, int uid) {
        subscribe(OrderRoomRepository.getInstance().setUserSelfStatus(roomId, uid), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {

            }

            @Override
            public void onError(Throwable e1) {
                ErrorMapper.handleCodeOnlyError(e1, (code, message) -> getView().showError(message));
            }
        }, false);
    }

    /**
     * Passes null as the callback, so no method here reports the finish result to the view.
     */
    public void closeRoom(long roomId) {
        subscribeCompletable(OrderRoomRepository.getInstance().finishOrder(roomId), null);
    }
}
