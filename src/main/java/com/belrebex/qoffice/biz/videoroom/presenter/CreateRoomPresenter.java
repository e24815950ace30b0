/*
 * Creates and ends booked video rooms for a CreateRoomView. Each method sends one repository
 * request, registers the resulting subscription in the inherited disposables, and reports the
 * outcome to the view. On success it hides loading and fires the matching view callback. On
 * failure the result goes through ErrorMapper, whose callback hides loading and shows the message.
 */
package com.belrebex.qoffice.biz.videoroom.presenter;

import com.belrebex.core.RequestPresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.videoroom.model.OrderRoomInfoVO;
import com.belrebex.qoffice.biz.videoroom.model.VideoUserVO;
import com.belrebex.qoffice.biz.videoroom.order.OrderRoomRepository;

import io.reactivex.observers.DisposableCompletableObserver;

public class CreateRoomPresenter extends RequestPresenter<CreateRoomView> {


    /**
     * Fills in the caller's room object in place before sending it. The creator is built from the
     * logged-in user, with its name taken from the login user id and its uid from the login uid.
     * The room status is forced to 1 whatever the caller set.
     */
    public void create(OrderRoomInfoVO orderRoomInfoVO) {
        VideoUserVO creator = new VideoUserVO();
        creator.setName(LoginDataManager.getInstance().getUserId());
        creator.setUid(LoginDataManager.getInstance().getUid());
        orderRoomInfoVO.setCreator(creator);
        orderRoomInfoVO.setRoomStatus(1);
        // The request is a Completable, so there is no payload, and the view only learns that the
        // add succeeded.
        disposables.add(OrderRoomRepository.getInstance().addOrder(orderRoomInfoVO)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onRoomCreated();
                    }

                    @Override
                    public void onError(Throwable e) {
                        // hideLoading sits inside the mapper callback, so on failure the loading
                        // state clears only when ErrorMapper invokes it.
                        ErrorMapper.handleCodeOnlyError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }
                }));
    }

    /**
     * Sends the room object unchanged as an update; unlike create, no creator or status fields are
     * touched here.
     */
    public void end(OrderRoomInfoVO orderRoomInfoVO) {
        disposables.add(OrderRoomRepository.getInstance().updateOrder(orderRoomInfoVO)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onRoomEnded();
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
