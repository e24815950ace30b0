/*
 * Presenter for one order phone meeting's detail screen. With needCheck set, joinOrder and
 * cancelOrder first run checkMembers. It sends the order's members for the current org to
 * updateOrderMembers and keeps those found in either returned list. The join or cancel request is
 * sent only when none are found; otherwise the view shows the found members and stops.
 * checkMembers shows loading and the private join and cancel methods do not, so one indicator
 * spans the check and the request. leaveOrder sends refuseOrderPhone. Every subscription goes into
 * the shared disposables.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.util.Pairs;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.core.db.DbManager;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

public class OrderPhoneDetailPresenter extends OrderPhoneDetailContract.Presenter2 {

    @Override
    void loadOrder(long orderId) {
        getView().showLoading();
        // The order is read through DbManager's manager, unlike the other calls here, which go
        // through ManagerRegistry.
        disposables.add(DbManager.getInstance().getOrderPhoneMeetingManager().getOrderPhone(orderId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        handleOrder((OrderPhoneVo) o);
                    }

                    void handleOrder(OrderPhoneVo vo) {
                        getView().hideLoading();
                        getView().onOrderChanged(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                }));
    }

    @Override
    void joinOrder(OrderPhoneVo vo, boolean needCheck) {
        if (needCheck) {
            // The return keeps the request from being sent now. If it is sent at all, it comes
            // later from checkMembers' result.
            checkMembers(vo, EVENT_JOIN);
            return;
        }

        joinOrder(vo);
    }

    /**
     * These tell checkMembers which request to continue with. Any other value makes an empty
     * result send nothing.
     */
    private static final int EVENT_JOIN = 1;
    private static final int EVENT_CANCEL = 2;

    void checkMembers(OrderPhoneVo vo, int actionType) {
        getView().showLoading();
        // vo.getMembers() is read here and again in handleMembers, so it must be non-null for
        // both.
        disposables.add(ManagerRegistry.getInstance().getUmeetDataManager()
                .updateOrderMembers(LoginDataManager.getInstance().getCurrentOrgId(), vo.getMembers())
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<Object>() {
                    @Override
                    public void onNext(Object o) {
                        // The emission is cast to a pair of member lists. Both lists are only used
                        // for membership tests.
                        handleMembers((Pairs.Pair2<List<OrderMemberVo>, List<OrderMemberVo>>) o);
                    }

                    void handleMembers(Pairs.Pair2<List<OrderMemberVo>, List<OrderMemberVo>> pair) {
                        List<OrderMemberVo> unSignMembers = pair.getFirst();
                        List<OrderMemberVo> signedMembers = pair.getSecond();

                        List<OrderMemberVo> members = new ArrayList<>();
                        // The order's own members are walked in their order, and each one found by
                        // containsItem in either list is kept. For example, with members A, B, C,
                        // where the first list holds B and the second is empty, the view gets [B].
                        // If neither list holds any, members stays empty and the action proceeds.
                        for (OrderMemberVo orderUserVo : vo.getMembers()) {
                            if (CollectionUtils.containsItem(unSignMembers, orderUserVo)
                                    || CollectionUtils.containsItem(signedMembers, orderUserVo)) {
                                members.add(orderUserVo);
                            }
                        }


                        if (CollectionUtils.isEmpty(members)) {
                            if (actionType == EVENT_JOIN) {
                                joinOrder(vo);
                            } else if (actionType == EVENT_CANCEL) {
                                cancelOrder(vo);
                            }
                        } else {
                            // No request is sent on this path. The view is shown the members and
                            // loading is hidden, ending this attempt.
                            getView().showMembers(members);
                            getView().hideLoading();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }

                }));
    }

    /**
     * There is no showLoading here. When reached from checkMembers the indicator is already up.
     * When reached from joinOrder(vo, false) only hideLoading runs.
     */
    void joinOrder(OrderPhoneVo vo) {
        disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().joinOrderPhoneMeeting(vo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onJoinSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }
                }));
    }

    @Override
    void cancelOrder(OrderPhoneVo vo, boolean needCheck) {
        if (needCheck) {
            checkMembers(vo, EVENT_CANCEL);
            return;
        }

        // Called directly only when needCheck is false, so no loading indicator is shown first.
        cancelOrder(vo);
    }

    void cancelOrder(OrderPhoneVo vo) {
        // cancelOrderPhone is a Completable, and success is reported through onCancelSuccess with
        // no argument.
        disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().cancelOrderPhone(vo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onCancelSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }
                }));
    }
    
    @Override
    void leaveOrder(OrderPhoneVo vo) {
        getView().showLoading();
        // The leave action sends refuseOrderPhone. It skips any member check and shows its own
        // loading.
        disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().refuseOrderPhone(vo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        getView().onLeaveSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                        });
                    }
                }));
    }


}
