/*
 * Drives the phone meeting order screen. Each public call shows the loading view and runs one
 * request. On success it hides loading and calls the matching view callback. On error it hands the
 * error to ErrorMapper.handleMeetSignError, whose callback hides loading and shows the message.
 * Create and edit share subscribeSave; with checkMembers set, they first run checkMembers, which
 * calls save only when none of the order's members come back as removed. Every subscription is
 * added to the disposables container from BasePresenter.
 */
package com.belrebex.qoffice.biz.orderphonemeeting;

import com.belrebex.component.util.CollectionUtils;
import com.belrebex.core.BasePresenter;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.Pairs;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderMemberVo;
import com.belrebex.qoffice.biz.orderphonemeeting.model.OrderPhoneVo;

import io.reactivex.Completable;
import io.reactivex.observers.DisposableCompletableObserver;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;

/**
 * Creates, edits, loads and cancels a phone meeting order. Before a create or edit with checkMembers
 * set, the members go through PhoneMeetingClient.newPrepareCreateMeeting (updateOrderMembers); the
 * members it reports as removed (the second list) are handed to the view instead of saving.
 */
public class OrderPhonePresenter extends BasePresenter<OrderPhoneContract.OrderPhoneView> {

    public void loadOrder(long orderId) {
        getView().showLoading();
        disposables.add(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().getOrderPhoneDetail(orderId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<OrderPhoneVo>() {
                    @Override
                    public void onNext(OrderPhoneVo vo) {
                        getView().hideLoading();
                        getView().onOrderLoaded(vo);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A load failure also closes the screen through onFinish, since there is
                        // no order to show. onComplete needs no work because the detail arrives in
                        // onNext.
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            getView().hideLoading();
                            getView().showError(msg);
                            getView().onFinish();
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void cancelOrder(OrderPhoneVo vo) {
        getView().showLoading();
        // Cancelling reuses subscribeSave; on success the view is told to finish instead of
        // getting a separate cancel callback.
        subscribeSave(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().cancelOrderPhone(vo),
                () -> getView().onFinish());
    }

    public void createOrder(OrderPhoneVo vo, boolean checkMembers) {
        getView().showLoading();
        // The save is wrapped in a Runnable so it can run now or later from the onNext in
        // checkMembers. Loading stays visible across both steps, since only the save result or a
        // member check result hides it.
        Runnable save = () -> subscribeSave(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().createOrderPhone(vo),
                () -> getView().onCreateSuccess());
        if (checkMembers) {
            checkMembers(vo, save);
        } else {
            save.run();
        }
    }

    public void editOrder(OrderPhoneVo vo, boolean checkMembers) {
        getView().showLoading();
        // Same flow as createOrder, but with modifyOrderPhone and onEditSuccess.
        Runnable save = () -> subscribeSave(ManagerRegistry.getInstance().getOrderPhoneMeetingManager().modifyOrderPhone(vo),
                () -> getView().onEditSuccess());
        if (checkMembers) {
            checkMembers(vo, save);
        } else {
            save.run();
        }
    }

    /**
     * Only the second list of the returned pair is read. For example, members A, B, C with a
     * second list of [B] give disabled [B], so nothing is saved and the view gets [B]. On error,
     * loading is hidden, the message is shown and nothing is saved.
     */
    private void checkMembers(OrderPhoneVo vo, Runnable save) {
        disposables.add(ManagerRegistry.getInstance().getUmeetDataManager()
                .updateOrderMembers(LoginDataManager.getInstance().getCurrentOrgId(), vo.getMembers())
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<Pairs.Pair2<List<OrderMemberVo>, List<OrderMemberVo>>>() {
                    @Override
                    public void onNext(Pairs.Pair2<List<OrderMemberVo>, List<OrderMemberVo>> pair) {
                        List<OrderMemberVo> disabled = new ArrayList<>();
                        // Walks the order's own members, not the returned list, so disabled keeps
                        // the order's member order and holds only members of this order.
                        for (OrderMemberVo member : vo.getMembers()) {
                            if (CollectionUtils.containsItem(pair.getSecond(), member)) {
                                disabled.add(member);
                            }
                        }
                        if (disabled.isEmpty()) {
                            save.run();
                        } else {
                            // Loading is hidden here because no save follows; the order stays
                            // unsaved.
                            getView().hideLoading();
                            getView().onMembersDisabled(disabled);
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
     * Shared tail of cancel, create and edit. The completable is composed with completableIoToMain
     * before subscribing. onSuccess runs only after hideLoading, and never after an error.
     */
    private void subscribeSave(Completable completable, Runnable onSuccess) {
        disposables.add(completable
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        getView().hideLoading();
                        onSuccess.run();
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
