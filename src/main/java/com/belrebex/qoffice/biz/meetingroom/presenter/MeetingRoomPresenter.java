/*
 * Runs a room list screen: it pages rooms and sends remove, state and disable requests through
 * RoomApi, then reports the outcome to the RoomListView. The three write requests show loading
 * first and hide it on both success and error. loadRooms never shows loading itself. Every
 * subscription is registered in one CompositeDisposable, which onDestroy clears so pending
 * callbacks stop reaching the view.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import android.content.Context;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.meetingroom.service.RoomApi;

import java.util.List;

public class MeetingRoomPresenter {

    private MeetingRoomContract.RoomListView view;
    private Context context;
    private io.reactivex.disposables.CompositeDisposable compositeDisposable;
    private RoomApi roomService;

    private long orgId;

    public MeetingRoomPresenter(MeetingRoomContract.RoomListView view, long orgId) {
        // The field is still unset here, so DisposableUtils is handed null and supplies the
        // composite.
        this.compositeDisposable = DisposableUtils.getOrCreateComposite(compositeDisposable);
        this.view = view;
        // The view must also be a Context; the cast throws ClassCastException otherwise.
        this.context = (Context) view;
        this.orgId = orgId;
        roomService = ManagerRegistry.getInstance().getMeetingRoomManager();
    }

    public void removeRoom(RoomVo roomVo) {
        view.showLoading();
        // Uses the presenter's orgId with the room id; on success the view is told to drop that
        // room id.
        roomService.cancelBooking(orgId, roomVo.getRoomId())
                .compose(RxTransformers.completableSchedulers())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    protected void onStart() {
                        // onStart registers the observer before any event arrives, so onDestroy
                        // can dispose a request that is still running.
                        compositeDisposable.add(this);
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onRoomRemoved(roomVo.getRoomId());
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ErrorMapper.handleError(e, (code, message) -> view.showError(message));
                    }
                });
    }

    public void updateRoomState(long roomId, long state) {
        view.showLoading();
        roomService.approveBooking(roomId, state)
                .compose(RxTransformers.completableSchedulers())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    protected void onStart() {
                        compositeDisposable.add(this);
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        // Passes back the state that was requested, not a value read from the
                        // server.
                        view.onRoomFollowChanged(state);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ErrorMapper.handleError(e, (code, message) -> view.showError(message));
                    }
                });
    }

    public void disableRoom(RoomVo roomVo) {
        view.showLoading();
        // With no disable info, the purpose sent is an empty string. This call uses roomVo's own
        // orgId rather than the presenter's.
        String purpose = roomVo.getDisableInfo() == null ?
                "" : roomVo.getDisableInfo().getReason();
        roomService.updatePurpose(roomVo.getOrgId(), roomVo.getRoomId(), purpose)
                .compose(RxTransformers.completableSchedulers())
                .subscribe(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    protected void onStart() {
                        compositeDisposable.add(this);
                    }

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onRoomDisabled(roomVo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        view.hideLoading();
                        ErrorMapper.handleError(e, (code, message) -> {
                            view.showError(message);
                            // Code 1302 also tells the view to drop the room, after the error is
                            // shown.
                            if (code == 1302) {
                                view.onRoomRemoved(roomVo.getRoomId());
                            }
                        });
                    }
                });
    }

    public void loadRooms(int type, long nextId, long state) {
        // Requests pages of 20 rooms, starting from nextId, filtered by state.
        roomService.listRooms(orgId, nextId, 20, state)
                .compose(RxTransformers.observableSchedulers())
                .subscribe(new io.reactivex.Observer() {
                    @Override
                    public void onSubscribe(io.reactivex.disposables.Disposable d) {
                        compositeDisposable.add(d);

                    }

                    @Override
                    public void onNext(Object result) {
                        onRoomsLoaded((List<RoomVo>) result);
                    }

                    public void onRoomsLoaded(List<RoomVo> roomVos) {
                        // noMore is true whenever nextId is not 0, whatever the number of rooms
                        // returned, and false for the first page.
                        view.showRooms(type, roomVos, nextId != 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleError(e, (code, message) -> view.showError(message));
                    }

                    @Override
                    public void onComplete() {
                        // Loading is hidden only on completion; an error only shows a message.
                        view.hideLoading();
                    }
                });
    }

    public void onDestroy() {
        // clear disposes every tracked request but leaves the composite usable for later calls.
        compositeDisposable.clear();
    }

}
