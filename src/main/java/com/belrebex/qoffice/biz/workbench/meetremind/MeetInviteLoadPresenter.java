/*
 * Loads one invite for a MeetRemindView and confirms it. loadInvite queries the invite by meeting
 * id and passes it to showMeetInvite, while confirmInvite calls clearMinutes and reports onDone.
 * Both map failures through ErrorMapper to showError. Detail disposes the shared
 * CompositeDisposable and drops the view.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.MeetInviteService;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;

public class MeetInviteLoadPresenter {

    private MeetRemindContract.MeetRemindView view;
    private MeetInviteService model;
    private CompositeDisposable subscription;

    /**
     * Package-private, so only classes in this package can create the presenter; the service comes
     * from ManagerRegistry.
     */
    MeetInviteLoadPresenter(MeetRemindContract.MeetRemindView view) {
        this.view = view;
        model = ManagerRegistry.getInstance().getMeetInviteService();
        subscription = DisposableUtils.getOrCreateComposite(subscription);
    }

    /**
     * Loading is hidden only when an invite is emitted or the query fails. onComplete does
     * nothing, so a stream that completes without emitting leaves loading shown.
     */
    public void loadInvite(long meetId) {
        view.showLoading();
        subscription.add(model.queryInvite(meetId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // Each emission is cast to MeetInviteVo; any other type throws
                        // ClassCastException inside onNext.
                        onInviteLoaded((MeetInviteVo) o);
                    }

                    public void onInviteLoaded(MeetInviteVo inviteVo) {
                        view.hideLoading();
                        view.showMeetInvite(inviteVo);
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

    /**
     * Unlike loadInvite, this does not show loading first, but it hides it on either outcome.
     * onDone fires only after clearMinutes completes.
     */
    public void confirmInvite(MeetInviteVo inviteVo) {
        subscription.add(model.clearMinutes(inviteVo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onDone();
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
     * Disposes pending requests and drops the view; loadInvite and confirmInvite must not be
     * called afterwards.
     */
    public void detach() {
        DisposableUtils.disposeQuietly(subscription);
        view = null;
    }

}
