/*
 * Saves a team remind, new or edited, through a chain of asynchronous steps where each step
 * receives a Runnable that starts the next. Both create and update run uploadVoice, then
 * removePushMail, then the repository save or share, then syncPushMail, and finally report to the
 * view. Every subscription goes into one shared CompositeDisposable, which detach disposes before
 * clearing the view. The view must also be an Android Context, because mail sending and the voice
 * directory cast it to one. Upload and save failures stop the chain and show an error, while the
 * two mail steps continue even when they fail.
 */
package com.belrebex.qoffice.biz.workbench.teamremind;

import android.content.Context;
import android.text.TextUtils;

import com.fsck.k9.mail.Address;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.workbench.dao.TeamRemindRepository;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindMemberVo;
import com.belrebex.qoffice.biz.workbench.model.teamremind.TeamRemindVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class TeamRemindPresenter {
    private TeamRemindContract.View view;
    private TeamRemindRepository remindService;
    /**
     * Holds every in-flight step of a chain, so that detach can cancel whichever step is still
     * running.
     */
    private CompositeDisposable subscriptions;

    TeamRemindPresenter(TeamRemindContract.View view) {
        this.view = view;
        this.remindService = ManagerRegistry.getInstance().getTeamRemindRepository();
        subscriptions = DisposableUtils.getOrCreateComposite(subscriptions);
    }

    /**
     * Runs sendPushMail inside a Completable, so any exception it throws, such as a
     * NumberFormatException from a non-numeric uid, arrives at onError. The next step runs on both
     * completion and error, so a mail failure never blocks the chain.
     */
    private void syncPushMail(TeamRemindVo remind, TeamRemindVo prevRemind, Runnable runnable) {
        subscriptions.add(io.reactivex.Completable.create((CompletableOnSubscribe) e -> {
            sendPushMail(remind, prevRemind);
            e.onComplete();
        }).compose(RxTransformers.<Void>completableIoToMain()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        }));
    }

    /**
     * Does nothing unless the remind has push mail enabled. Without a previous version, every
     * member with a known address gets the remind mail. With one, mail is sent only when
     * TeamRemindMailUtil reports a change.
     */
    private void sendPushMail(TeamRemindVo remind, TeamRemindVo prevRemind) {
        if (!remind.isPushMail()) return;
        Context context = (Context) view;
        if (prevRemind == null) {
            Map<Long, Address> remindEmails = TeamRemindMailUtil.queryRemindEmails(remind.getMembers());
            if (!CollectionUtils.isEmpty(remindEmails)) {
                TeamRemindMailUtil.sendRemindMail(context, remind, remindEmails.values().toArray(new Address[remindEmails.size()]));
            }
        } else {
            if (TeamRemindMailUtil.isRemindChanged(remind, prevRemind)) {
                // Addresses are looked up for current and previous members together in a single
                // query, which is then split into two recipient groups below.
                List<TeamRemindMemberVo> allMembers = new ArrayList<>(remind.getMembers());
                if (!CollectionUtils.isEmpty(prevRemind.getMembers())) {
                    allMembers.addAll(prevRemind.getMembers());
                }

                Map<Long, Address> remindEmails = TeamRemindMailUtil.queryRemindEmails(allMembers);
                if (CollectionUtils.isEmpty(remindEmails)) return;

                // Uids are parsed with Long.parseLong to match the Long keys of the address map.
                List<Long> modifiedMembers = new ArrayList<>(remind.getMembers().size());
                for (TeamRemindMemberVo member : remind.getMembers()) {
                    modifiedMembers.add(Long.parseLong(member.getUid()));
                }

                // previous members that are no longer part of the remind
                List<Long> preMembers = new ArrayList<>(prevRemind.getMembers().size());
                for (TeamRemindMemberVo member : prevRemind.getMembers()) {
                    preMembers.add(Long.parseLong(member.getUid()));
                }
                // For example, current uids [1, 2] and previous uids [2, 3] leave preMembers as
                // [3]. Uid 2 is dropped because it still belongs to the remind.
                preMembers.removeAll(modifiedMembers);

                List<Address> modifiedList = new ArrayList<>();
                List<Address> newList = new ArrayList<>();
                // A current member's address goes to modifiedList and is sent the changed mail. A
                // removed member's address goes to newList and is passed to sendCreatedMail. No
                // member can land in both lists, because preMembers had every current uid removed.
                for (Map.Entry<Long, Address> entry : remindEmails.entrySet()) {
                    if (modifiedMembers.contains(entry.getKey())) {
                        modifiedList.add(entry.getValue());
                    }
                    if (preMembers.contains(entry.getKey())) {
                        newList.add(entry.getValue());
                    }
                }
                if (!CollectionUtils.isEmpty(modifiedList)) {
                    TeamRemindMailUtil.sendChangedMail(context, remind, modifiedList.toArray(new Address[modifiedList.size()]));
                }
                if (!CollectionUtils.isEmpty(newList)) {
                    TeamRemindMailUtil.sendCreatedMail(context, remind, newList.toArray(new Address[newList.size()]));
                }
            }
        }
    }

    /**
     * A voice URL that is empty or starts with "http" needs no upload, so the chain continues at
     * once. Anything else is treated as a local file path and uploaded first, which keeps local
     * paths from being saved with the remind.
     */
    private void uploadVoice(TeamRemindVo remind, Runnable runnable) {
        if (TextUtils.isEmpty(remind.getVoiceUrl()) || remind.getVoiceUrl().startsWith(
                "http")) {
            if (runnable != null) {
                runnable.run();
            }
        } else {
            subscriptions.add(ManagerRegistry.getInstance().getFileManager().uploadFileAsync(remind.getVoiceUrl
                    (), false).subscribeWith(new DisposableObserver<String>() {

                @Override
                public void onNext(String s) {
                    saveVoice(s);
                }

                // Moves the local recording into the voice directory under a name derived from the
                // uploaded URL. The remind then gets the remote URL, so the save step persists the
                // remote address. The renameTo result is ignored.
                public void saveVoice(String url) {
                    File dir = new File(FileUtils.getVoiceDir((Context) view), FileNameUtils
                            .toFileName(
                            url));
                    new File(remind.getVoiceUrl()).renameTo(dir);
                    remind.setVoiceUrl(url);
                    if (runnable != null) {
                        runnable.run();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // An upload error ends the chain: loading is hidden, and an error message is
                    // shown.
                    view.hideLoading();
                    if (e instanceof AceException) {
                        view.showError(e.getMessage());
                    } else {
                        ErrorMapper.handleMeetSignError(e, (e1, msg) -> {
                            if (view != null) {
                                view.showError(msg);
                            }
                        });
                    }
                }

                // The chain continues from onNext, not here, so an upload that completes without
                // emitting a URL never reaches the next step.
                @Override
                public void onComplete() {

                }
            }));

        }
    }

    /**
     * Calls updateBindingMail before the save and continues on success or error, so this step can
     * never stop the chain.
     */
    private void removePushMail(TeamRemindVo remind, Runnable runnable) {
        subscriptions.add(io.reactivex.Completable.create((CompletableOnSubscribe) e -> {
            TeamRemindMailUtil.updateBindingMail(remind);
            e.onComplete();
        }).compose(RxTransformers.<Void>completableIoToMain()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        }));
    }

    /**
     * Saves a new remind and continues only from onNext, after the server-assigned id is written
     * into the remind. The later mail step and notifyCreated depend on that id being set.
     */
    private void createRemind(TeamRemindVo remind, Runnable runnable) {
        subscriptions.add(remindService.saveTeamRemind(remind).compose(RxTransformers
                .<Long>ioToMainTransformer()).subscribeWith(new DisposableObserver<Long>() {
            @Override
            public void onNext(Long aLong) {
                applyRemindId(aLong);
            }

            public void applyRemindId(Long aLong) {
                remind.setRemindId(aLong);
                if (runnable != null) {
                    runnable.run();
                }
            }

            // A failed save hides loading and shows the mapped message. The view is checked for
            // null because detach clears it.
            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (e1, msg) -> {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(msg);
                    }
                });
            }

            @Override
            public void onComplete() {

            }
        }));
    }

    /**
     * Sends an edited remind through the repository's shareTeamRemind completable and continues
     * only when it completes.
     */
    private void updateRemind(TeamRemindVo remind, Runnable runnable) {
        subscriptions.add(remindService.shareTeamRemind(remind).compose(RxTransformers
                .<Void>completableIoToMain()).subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
            @Override
            public void onComplete() {
                if (runnable != null) {
                    runnable.run();
                }
            }

            @Override
            public void onError(Throwable e) {
                ErrorMapper.handleMeetSignError(e, (e1, msg) -> {
                    if (view != null) {
                        view.hideLoading();
                        view.showError(msg);
                    }
                });
            }
        }));
    }

    /**
     * Ends the create chain by hiding loading and passing the new remind id to the view's
     * onMemberDeleted.
     */
    private void notifyCreated(TeamRemindVo remind) {
        view.hideLoading();
        view.onMemberDeleted(remind.getRemindId());
    }

    /**
     * The step order matters: the voice must be uploaded before the save so a remote URL is
     * stored, and the save must come before syncPushMail so the remind carries its id.
     */
    public void create(TeamRemindVo remind) {
        view.showLoading();
        uploadVoice(remind, () -> removePushMail(remind, () -> createRemind(remind, () ->
                syncPushMail(remind, null, () -> notifyCreated(remind)))));
    }

    private void notifyUpdated() {
        view.hideLoading();
        view.onSaved();
    }

    /**
     * Same chain as create, except the share call replaces the save. prevRemind is passed to
     * syncPushMail so that mail goes only to current and removed members, and only when
     * TeamRemindMailUtil reports a change.
     */
    public void update(TeamRemindVo remind, TeamRemindVo prevRemind) {
        view.showLoading();
        uploadVoice(remind, () -> removePushMail(remind, () -> updateRemind(remind, () ->
                syncPushMail(remind, prevRemind, () -> notifyUpdated()))));
    }

    /**
     * Disposing the composite cancels any step still in flight, so its Runnable never runs. After
     * this call the presenter cannot be reused.
     */
    public void detach() {
        DisposableUtils.disposeQuietly(subscriptions);
        view = null;
    }
}
