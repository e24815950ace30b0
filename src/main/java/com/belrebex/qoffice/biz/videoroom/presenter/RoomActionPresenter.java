/*
 * Runs the actions a user can take on one booked room (enter, open, delete, finish), each as a
 * single repository request whose result goes back to a RoomActionView. openRoom, deleteRoom and
 * finishRoom call showLoading first and hide it on success and in the mapped-error path. enterRoom
 * goes through the inherited subscribeCompletable helper with a ResultCallback and touches no
 * loading state itself. Only openRoom hands the error code to the view, through showActionError.
 */
package com.belrebex.qoffice.biz.videoroom.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.order.OrderRoomRepository;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

public class RoomActionPresenter extends RequestPresenter<RoomActionView> {

    /**
     * Entering is sent to the repository as an add of the given room. On success the view receives
     * the same object that was passed in, not one returned by the server.
     */
    public void enterRoom(final OrderRoomInfoVO orderRoomInfoVO) {
        subscribeCompletable(OrderRoomRepository.getInstance().addOrder(orderRoomInfoVO), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                getView().onRoomEntered(orderRoomInfoVO);
            }

            @Override
            public void onError(Throwable e1) {
                ErrorMapper.handleCodeOnlyError(e1, (code, message) -> getView().showError(message));
            }
        });

    }

    /**
     * getOrder yields an Observable, so onNext fires for each emitted room; each emission hides
     * loading and opens that room, and onComplete adds nothing.
     */
    public void openRoom(long roomId) {
        getView().showLoading();
        disposables.add(OrderRoomRepository.getInstance().getOrder(roomId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<OrderRoomInfoVO>() {
                    @Override
                    public void onNext(OrderRoomInfoVO orderRoomInfoVO) {
                        getView().hideLoading();
                        getView().onRoomOpened(orderRoomInfoVO);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleCodeOnlyError(e, (code, msg) -> {
                            getView().hideLoading();
                            // The numeric code is passed along with the message, so the view can
                            // react per failure code and not only show text.
                            getView().showActionError(code, msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Deletes by room id only, then hands the caller's original object to onRoomDeleted.
     */
    public void deleteRoom(final OrderRoomInfoVO orderRoomInfoVO) {
        getView().showLoading();
        disposables.add(OrderRoomRepository.getInstance().deleteOrder(orderRoomInfoVO.getRoomId())
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onRoomDeleted(orderRoomInfoVO);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleCodeOnlyError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }
                }));

    }

    /**
     * Finishing is sent to the repository as cancelOrder with the whole room object; the view is
     * told only that it finished, with no room attached.
     */
    public void finishRoom(OrderRoomInfoVO orderRoomInfoVO) {
        getView().showLoading();
        disposables.add(OrderRoomRepository.getInstance()
                .cancelOrder(orderRoomInfoVO)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onRoomFinished();
                    }


                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleCodeOnlyError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }
                }));


    }
}
