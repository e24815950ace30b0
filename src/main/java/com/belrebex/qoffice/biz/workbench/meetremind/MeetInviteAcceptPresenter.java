/*
 * Marks a meeting invite as accepted by calling the service's openSignModel, then reports success
 * or a mapped error message to the view. The constructor takes the shared MeetInviteService from
 * ManagerRegistry. Each request's disposable goes into one CompositeDisposable, so detach can drop
 * them together with the view.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.MeetInviteService;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import io.reactivex.disposables.CompositeDisposable;

public class MeetInviteAcceptPresenter {

    private MeetInviteAcceptView view;
    private MeetInviteService model;
    private CompositeDisposable subscription;

    public MeetInviteAcceptPresenter(MeetInviteAcceptView view) {
        this.view = view;
        model = ManagerRegistry.getInstance().getMeetInviteService();
        subscription = DisposableUtils.getOrCreateComposite(subscription);
    }

    /**
     * Does not call showLoading itself. On completion it hides loading and calls onAccepted. On
     * failure, ErrorMapper.handleMeetSignError turns the throwable into the message passed to
     * showError.
     */
    public void acceptInvite(MeetInviteVo inviteVo) {
        subscription.add(model.openSignModel(inviteVo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onAccepted();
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
     * Afterwards the view is null, so the presenter must not be used again.
     */
    public void detach() {
        DisposableUtils.disposeQuietly(subscription);
        view = null;
    }
}
