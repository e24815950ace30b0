/*
 * Runs two invite actions and reports them to a MeetInviteActionView: confirmRemind queries sign
 * status and quitMeeting closes sign-in. Both show loading first and pass their streams through
 * the io-to-main transformers. On failure, both let ErrorMapper.handleMeetSignError turn the
 * throwable into a message for showError. Every request's disposable is kept in one
 * CompositeDisposable, which detach disposes before nulling the view.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.core.eventbus.MeetChangeEvent;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.MeetInviteService;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import de.greenrobot.event.EventBus;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class MeetInviteActionPresenter {


    private MeetInviteActionContract.MeetInviteActionView view;
    private MeetInviteService model;
    private CompositeDisposable subscription;

    public MeetInviteActionPresenter(MeetInviteActionContract.MeetInviteActionView view) {
        this.view = view;
        model = ManagerRegistry.getInstance().getMeetInviteService();
        subscription = DisposableUtils.getOrCreateComposite(subscription);
    }

    /**
     * Reloads who has signed through querySignStatus. The refreshed invite is not used, and the view is
     * only told onCancelled.
     */
    public void confirmRemind(MeetInviteVo meetInviteVo) {
        view.showLoading();
        subscription.add(model.querySignStatus(meetInviteVo)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The stream is untyped here, so each emission is cast to MeetInviteVo;
                        // any other element type throws ClassCastException inside onNext.
                        onRefreshed((MeetInviteVo) o);
                    }

                    public void onRefreshed(MeetInviteVo meetInviteVo) {
                        view.hideLoading();
                        view.onCancelled();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            view.hideLoading();
                            view.showError(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    public void quitMeeting(MeetInviteVo inviteVo) {
        // The change event is posted before loading is shown and before the request starts, so
        // listeners receive it even when closeSignModel later fails.
        EventBus.getDefault().post(new MeetChangeEvent(inviteVo.getMeetingId(), 2, 2));
        view.showLoading();
        subscription.add(model.closeSignModel(inviteVo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onRemoved();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            view.hideLoading();
                            view.showError(msg);
                        });
                    }
                }));
    }

    /**
     * Disposes every pending request and drops the view; calling an action after this throws
     * NullPointerException on view.showLoading.
     */
    public void detach() {
        DisposableUtils.disposeQuietly(subscription);
        view = null;
    }

}
