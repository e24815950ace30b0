/*
 * Loads the current user's booking for one organisation and recall id, and cancels a booking,
 * reporting to a MyBookRoomView. Both calls show loading, hide it on result or error, and register
 * their subscriptions with the disposables inherited from BasePresenter.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.meetingroom.model.MyBookRoomVo;

import io.reactivex.observers.DisposableObserver;

public class MyBookRoomPresenter extends BasePresenter<MyBookRoomView> {

    private long orgId;

    public MyBookRoomPresenter(long orgId) {
        this.orgId = orgId;
    }

    /**
     * The view receives the booking or null. On error, the mapped message goes to showError, and
     * codes 1302 and 1303 also trigger onRoomUnavailable afterwards.
     */
    public void loadMyBookRooms(long recallId) {
        getView().showLoading();
        disposables.add(ManagerRegistry.getInstance().getMeetingRoomManager().listMyBookings(orgId, recallId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<com.annimon.stream.Optional<MyBookRoomVo>>() {

                    @Override
                    public void onNext(com.annimon.stream.Optional<MyBookRoomVo> o) {
                        handleResult(o);
                    }

                    void handleResult(com.annimon.stream.Optional<MyBookRoomVo> o) {
                        getView().hideLoading();
                        // When o is empty, the view receives null instead of a booking.
                        getView().showMyBookRoom(o.isPresent() ? o.get() : null);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        ErrorMapper.handleMeetingRoomError(e, (code, message) -> {
                            getView().showError(message);
                            if (code == 1303 || code == 1302) {
                                getView().onRoomUnavailable();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }


    /**
     * Releases the booking by recall id and booking id. Success only hides loading and calls
     * onCancelSuccess, leaving any reload to the view.
     */
    public void cancelBooking(long recallId, long bookingId) {
        getView().showLoading();
        disposables.add(ManagerRegistry.getInstance().getMeetingRoomManager().releaseRoom(recallId, bookingId)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        ErrorMapper.handleMeetingRoomError(e, (code, message) -> getView().showError(message));
                    }

                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onCancelSuccess();
                    }
                }));
    }
}
