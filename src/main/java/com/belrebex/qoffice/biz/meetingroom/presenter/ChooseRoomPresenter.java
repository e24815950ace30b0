/*
 * Requests the rooms of one organisation for a time window and flattens the answer into one list
 * for a sectioned picker. The list holds a free-rooms title followed by each free room, then a
 * clash title followed by each clashing room. A section with no rooms gets no title. The
 * subscription is added to the disposables inherited from BasePresenter, and start and end are
 * passed back to the view with the list.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.meetingroom.model.ChooseRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomChoiceVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;

import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class ChooseRoomPresenter extends BasePresenter<ChooseRoomView> {

    /**
     * Set once in the constructor; every request uses this org.
     */
    private long orgId;

    public ChooseRoomPresenter(long orgId) {
        this.orgId = orgId;
    }

    public void loadChooseRooms(final long start, final long end) {
        getView().showLoading();
        disposables.add(ManagerRegistry.getInstance().getMeetingRoomManager().chooseRoom(orgId, start, end)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<ChooseRoomVo>() {

                    @Override
                    public void onNext(ChooseRoomVo o) {
                        handleRooms(o);
                    }

                    void handleRooms(ChooseRoomVo o) {
                        getView().hideLoading();
                        List<RoomChoiceVo> roomChoiceVos = new ArrayList<>();
                        // For example, two free rooms and no clashes give three items: the free
                        // title and the two rooms. If both lists are empty, an empty list is still
                        // sent to the view.
                        if (!CollectionUtils.isEmpty(o.freeRooms)) {
                            RoomChoiceVo availableTitle = new RoomChoiceVo(RoomChoiceVo.ITEM_TITLE_FREE);
                            roomChoiceVos.add(availableTitle);
                            for (RoomVo roomVo : o.freeRooms) {
                                RoomChoiceVo freeVo = new RoomChoiceVo(RoomChoiceVo.ITEM_ROOM_FREE, roomVo);
                                roomChoiceVos.add(freeVo);
                            }
                        }

                        if (!CollectionUtils.isEmpty(o.clashRooms)) {
                            RoomChoiceVo clashTitle = new RoomChoiceVo(RoomChoiceVo.ITEM_TITLE_CLASH);
                            roomChoiceVos.add(clashTitle);
                            for (RoomVo roomVo : o.clashRooms) {
                                RoomChoiceVo clashVo = new RoomChoiceVo(RoomChoiceVo.ITEM_ROOM_CLASH, roomVo);
                                roomChoiceVos.add(clashVo);
                            }
                        }
                        getView().showChooseRooms(start, end, roomChoiceVos);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        ErrorMapper.handleMeetingRoomError(e, (code, message) -> getView().showError(message));
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
