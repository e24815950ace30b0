/*
 * Runs a single invite request for a MeetInviteDeleteView and reports either completion or a
 * message mapped by ErrorMapper. The service comes from ManagerRegistry, and the request's
 * disposable is held so detach can dispose it.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.MeetInviteService;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Asks for a new sign-in code through refreshQRCode and reports the outcome to the view.
 */
public class MeetInviteDeletePresenter {

    private MeetInviteDeleteContract.MeetInviteDeleteView view;
    private MeetInviteService model;
    private CompositeDisposable subscription;


    /**
     * Package-private, so only classes in this package can create the presenter.
     */
    MeetInviteDeletePresenter(MeetInviteDeleteContract.MeetInviteDeleteView view) {
        this.view = view;
        model = ManagerRegistry.getInstance().getMeetInviteService();
        subscription = DisposableUtils.getOrCreateComposite(subscription);
    }


    public void deleteInvite(MeetInviteVo inviteVo) {
        view.showLoading();
        subscription.add(model.refreshQRCode(inviteVo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        // On success onDeleted runs before hideLoading. This is the reverse of the
                        // error path, which hides loading before showing the message.
                        view.onDeleted();
                        view.hideLoading();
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
     * Disposes the pending request and drops the view; deleteInvite must not be called afterwards.
     */
    public void detach() {
        DisposableUtils.disposeQuietly(subscription);
        view = null;
    }


}
