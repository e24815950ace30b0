/*
 * Saves or updates a meeting invite through a fixed chain of asynchronous steps, each handing
 * control to the next through a callback: upload pending attachments, upload a local voice file,
 * sync the calendar event, then create or modify the invite on the service. When the service
 * answers false, invite, update or cancel mails go out before the view is told the result; when it
 * answers true the result goes straight to the view. Every subscription goes into one
 * CompositeDisposable so destroy can cancel whatever is in flight. The view is cast to an Android
 * Context for mails and voice file paths, so it must be one.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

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
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.dao.MeetInviteService;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteMemberVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class MeetRemindPresenter {

    private MeetInviteService service;

    /**
     * Must also be a Context, because sendMailNotifications and downloadVoice cast it; destroy
     * sets it to null.
     */
    private MeetSignContract.MeetSignView view;

    /**
     * Holds every subscription started by this presenter; disposing it in destroy stops pending
     * callbacks from reaching the view.
     */
    private CompositeDisposable disposable;

    MeetRemindPresenter(MeetSignContract.MeetSignView view) {
        this.view = view;
        service = ManagerRegistry.getInstance().getMeetInviteService();
        disposable = DisposableUtils.getOrCreateComposite
                (disposable);
    }

    /**
     * 发送邮件逻辑
     * 1.每个人只发一封邮件
     */
    private void sendMailNotifications(final MeetInviteVo meetInviteVo, final MeetInviteVo oldMeetInviteVo) {
        if (!meetInviteVo.isPushMail()) {
            return;
        }
        // A view that is not a Context fails here with ClassCastException; inside sendMailsAsync
        // that becomes an error, which still runs the continuation.
        Context context = (Context) view;
        // A null old invite means a new meeting: every member with an address gets an invite mail,
        // once per map key.
        if (oldMeetInviteVo == null) {
            //新建
            Map<Long, Address> newMemberMap = MeetMailUtils.buildAddressMap(meetInviteVo.getMembers());
            if (!CollectionUtils.isEmpty(newMemberMap)) {
                MeetMailUtils.sendInviteMails(context, meetInviteVo, newMemberMap.values().toArray(new Address[newMemberMap.size()]));
            }
        } else {
            if (!MeetMailUtils.isMailChanged(meetInviteVo, oldMeetInviteVo)) {
                //未变化则不发送邮件
                return;
            }
            // Old and new members are merged into one address map, so a member present in both
            // lists collapses to one key and gets at most one mail.
            List<MeetInviteMemberVo> memberVoList = new ArrayList<>(meetInviteVo.getMembers());
            if (!CollectionUtils.isEmpty(oldMeetInviteVo.getMembers())) {
                memberVoList.addAll(oldMeetInviteVo.getMembers());
            }
            Map<Long, Address> memberMap = MeetMailUtils.buildAddressMap(memberVoList);
            if (CollectionUtils.isEmpty(memberMap)) {
                return;
            }

            // Uids are parsed as longs to match the map keys; a uid that is not numeric throws
            // NumberFormatException, which ends the method before any mail is sent.
            List<Long> newUidList = new ArrayList<>(meetInviteVo.getMembers().size());
            for (MeetInviteMemberVo memberVo : meetInviteVo.getMembers()) {
                newUidList.add(Long.parseLong(memberVo.getUid()));
            }
            List<Long> oldUidList = new ArrayList<>(oldMeetInviteVo.getMembers().size());
            for (MeetInviteMemberVo memberVo : oldMeetInviteVo.getMembers()) {
                oldUidList.add(Long.parseLong(memberVo.getUid()));
            }
            // Set split, e.g. old uids {1,2,3} and new {2,3,4}: intersection becomes {2,3},
            // oldUidList becomes the removed members {1}, and newUidList becomes the added members
            // {4}. retainAll and removeAll drop every occurrence of a value, so a repeated uid
            // cannot stay behind in the wrong list.
            List<Long> intersection = new ArrayList<Long>(oldUidList);
            intersection.retainAll(newUidList);
            oldUidList.removeAll(newUidList);
            newUidList.removeAll(intersection);
            List<Address> newAddressList = new ArrayList<>();
            List<Address> updateAddressList = new ArrayList<>();
            List<Address> deleteAddressList = new ArrayList<>();
            // The else-if order places each key only in the first list that holds it, checking
            // added, then removed, then kept members.
            for (Map.Entry<Long, Address> addressEntry : memberMap.entrySet()) {
                if (newUidList.contains(addressEntry.getKey())) {
                    newAddressList.add(addressEntry.getValue());
                } else if (oldUidList.contains(addressEntry.getKey())) {
                    deleteAddressList.add(addressEntry.getValue());
                } else if (intersection.contains(addressEntry.getKey())) {
                    updateAddressList.add(addressEntry.getValue());
                }
            }
            if (!CollectionUtils.isEmpty(newAddressList)) {
                MeetMailUtils.sendInviteMails(context, meetInviteVo, newAddressList.toArray(new Address[newAddressList.size()]));
            }
            if (!CollectionUtils.isEmpty(updateAddressList)) {
                // Kept members are mailed only when the helper judges the change worth a reminder,
                // while added and removed members are mailed whenever isMailChanged passed above.
                if (MeetMailUtils.isReminderNeeded(meetInviteVo, oldMeetInviteVo)) {
                    MeetMailUtils.sendUpdateMails(context, meetInviteVo, updateAddressList.toArray(new Address[updateAddressList.size()]));
                }
            }
            if (!CollectionUtils.isEmpty(deleteAddressList)) {
                MeetMailUtils.sendCancelMails(context, meetInviteVo, deleteAddressList.toArray(new Address[deleteAddressList.size()]));
            }
        }
    }

    /**
     * Runs sendMailNotifications inside a Completable composed with completableIoToMain and calls
     * the continuation on both completion and error, so a failed mail never blocks finishing the
     * save or update; the error itself is dropped.
     */
    private void sendMailsAsync(final MeetInviteVo meetInviteVo, final MeetInviteVo oldMeetInviteVo, final Runnable runnable) {
        disposable.add(io.reactivex.Completable
                .create((CompletableOnSubscribe) emitter -> {
                    sendMailNotifications(meetInviteVo, oldMeetInviteVo);
                    emitter.onComplete();
                })
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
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
     * Uploads attachments of source 1 that have no original URL yet and runs the continuation only
     * after every upload completes. Attachments already carrying a URL are skipped, so a save
     * retried after a partial failure does not upload them again.
     */
    private void uploadAttachments(MeetInviteVo meetInviteVo, final Runnable runnable) {
        // With no attachments, or none pending below, the continuation runs at once on the calling
        // thread.
        if (CollectionUtils.isEmpty(meetInviteVo.getAttachments())) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        List<AttachmentVO> needUploadAttachments = new ArrayList<>();
        for (AttachmentVO attachmentVO : meetInviteVo.getAttachments()) {
            if (attachmentVO.getSource() == 1) {
                if (attachmentVO.getOriginalUrl() == null || attachmentVO.getOriginalUrl().length() == 0) {
                    needUploadAttachments.add(attachmentVO);
                }
            }
        }

        if (CollectionUtils.isEmpty(needUploadAttachments)) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        List<io.reactivex.Observable<String>> observables = new ArrayList<>();
        for (int i = 0; i < needUploadAttachments.size(); i++) {
            final AttachmentVO attachmentVO = needUploadAttachments.get(i);
            // Each upload writes its URL back into its own attachment as it is emitted, so the
            // invite carries the remote URLs by the time the next step runs.
            io.reactivex.Observable<String> observable = ManagerRegistry.getInstance().getFileManager().uploadFileAsync(
                    attachmentVO.getLocalPath(), false)
                    .doOnNext(AttachmentUrlConsumer.create(attachmentVO))
                    .compose(RxTransformers.<String>ioTransformer());
            observables.add(observable);
        }

        // flatMap with maxConcurrency equal to the upload count subscribes to every upload at
        // once; e.g. three pending attachments give three concurrent uploads, and onComplete fires
        // only after all three complete.
        disposable.add(
                io.reactivex.Observable
                        .fromIterable(observables)
                        .flatMap(io.reactivex.internal.functions.Functions.identity(), observables.size())
                        .compose(RxTransformers.<String>ioToMainTransformer())
                        .subscribeWith(new DisposableObserver<String>() {
                            @Override
                            public void onNext(String s) {
                            }

                            // Any failed upload ends the merged stream: loading is hidden and the
                            // mapped message shown through ErrorMapper's callback, and the
                            // continuation is never run, so the rest of the chain stops here.
                            @Override
                            public void onError(Throwable e) {
                                ErrorMapper.handleMeetSignError(e, (code, errorMessage) -> {
                                    view.hideLoading();
                                    view.showError(errorMessage);
                                });
                            }

                            @Override
                            public void onComplete() {
                                if (runnable != null) {
                                    runnable.run();
                                }
                            }
                        }));
    }

    /**
     * Uploads a local voice recording: a voice URL that is empty or already starts with http
     * counts as done and the continuation runs at once. Otherwise the local file is uploaded,
     * moved into the voice directory under a name made from the returned URL, and the invite's
     * voice URL is replaced with that remote URL.
     */
    private void downloadVoice(final MeetInviteVo meetInviteVo, final Runnable runnable) {
        if (TextUtils.isEmpty(meetInviteVo.getVoiceUrl())
                || meetInviteVo.getVoiceUrl().startsWith("http")) {
            if (runnable != null) {
                runnable.run();
            }
            return;
        }
        disposable.add(ManagerRegistry.getInstance().getFileManager()
                .uploadFileAsync(meetInviteVo.getVoiceUrl(), false)
                .subscribeWith(new DisposableObserver<String>() {
                    @Override
                    public void onError(Throwable e) {
                        // On failure the chain stops: loading is hidden, a message is shown only
                        // for AceException, and the continuation is not run.
                        view.hideLoading();
                        if (e instanceof AceException) {
                            view.showError(e.getMessage());
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onNext(String url) {
                        // The local file is renamed before setVoiceUrl overwrites the path it is
                        // read from; its new name is the returned URL passed through toSafeName.
                        File voiceDir = new File(FileUtils.getVoiceDir((Context) view), FileNameUtils.toSafeName
                                (url));
                        new File(meetInviteVo.getVoiceUrl()).renameTo(voiceDir);
                        meetInviteVo.setVoiceUrl(url);
                        // The continuation runs from onNext rather than onComplete, so it follows
                        // each URL the upload emits.
                        if (runnable != null) {
                            runnable.run();
                        }
                    }
                }));
    }

    /**
     * Syncs the invite into the calendar inside a Completable; as in sendMailsAsync, the
     * continuation also runs on error, so a calendar failure does not stop the save.
     */
    private void saveInviteAsync(final MeetInviteVo meetInviteVo, final Runnable runnable) {
        disposable.add(io.reactivex.Completable
                .create((CompletableOnSubscribe) emitter -> {
                    MeetMailUtils.syncCalendarEvent(meetInviteVo);
                    emitter.onComplete();
                })
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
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
     * Creates the invite on the service and hands the emitted Boolean to the callback; save treats
     * true as finished without mails. On error loading is hidden and the mapped message shown, and
     * the callback is not called.
     */
    private void queryRemind(MeetInviteVo meetInviteVo, final com.annimon.stream.function.Consumer<Boolean> runnable) {
        disposable.add(service.createInvite(meetInviteVo, null)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean signSuccess) {
                        if (runnable != null) {
                            runnable.accept(signSuccess);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, errorMessage) -> {
                            view.hideLoading();
                            view.showError(errorMessage);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Works like queryRemind but modifies an existing invite instead of creating one; update
     * treats true as finished without mails.
     */
    private void queryRemindSimple(MeetInviteVo meetInviteVo, final com.annimon.stream.function.Consumer<Boolean> runnable) {
        disposable.add(service.modifyInvite(meetInviteVo).compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver<Boolean>() {
                    @Override
                    public void onNext(Boolean needRemind) {
                        if (runnable != null) {
                            runnable.accept(needRemind);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, errorMessage) -> {
                            view.hideLoading();
                            view.showError(errorMessage);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Last step of save: hides loading and reports whether the service answered true.
     */
    private void finishSave(boolean signSuccess) {
        view.hideLoading();
        view.onSignState(signSuccess);
    }

    /**
     * Attachments and voice are uploaded before the calendar sync and the service call because
     * those steps put the remote URLs into the invite. A failed upload, voice upload or service
     * call stops the chain with an error on the view. A false answer sends invite mails to every
     * member, passing null as the old invite, before reporting.
     */
    public void save(final MeetInviteVo meetInviteVo) {
        view.showLoading();
        uploadAttachments(meetInviteVo, new Runnable() {
            @Override
            public void run() {
                downloadVoice(meetInviteVo, new Runnable() {
                    @Override
                    public void run() {
                        saveInviteAsync(meetInviteVo, new Runnable() {
                            @Override
                            public void run() {
                                queryRemind(meetInviteVo, new com.annimon.stream.function.Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean signSuccess) {
                                        if (signSuccess) {
                                            finishSave(true);
                                        } else {
                                            sendMailsAsync(meetInviteVo, null, new Runnable() {
                                                @Override
                                                public void run() {
                                                    finishSave(false);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });

    }

    /**
     * Last step of update: hides loading and passes the service answer to onSignEnabled.
     */
    private void finishUpdate(boolean signSuccess) {
        view.hideLoading();
        view.onSignEnabled(signSuccess);
    }

    /**
     * Same chain as save, but modifies the invite and, on a false answer, mails the difference
     * between oldMeetRemindVo and the new invite: added members get invites, removed ones
     * cancellations, kept ones updates.
     */
    public void update(final MeetInviteVo meetInviteVo, final MeetInviteVo oldMeetRemindVo) {
        view.showLoading();
        uploadAttachments(meetInviteVo, new Runnable() {
            @Override
            public void run() {
                downloadVoice(meetInviteVo, new Runnable() {
                    @Override
                    public void run() {
                        saveInviteAsync(meetInviteVo, new Runnable() {
                            @Override
                            public void run() {
                                queryRemindSimple(meetInviteVo, new com.annimon.stream.function.Consumer<Boolean>() {
                                    @Override
                                    public void accept(Boolean isNotAttendee) {
                                        if (isNotAttendee) {
                                            finishUpdate(true);
                                        } else {
                                            sendMailsAsync(meetInviteVo, oldMeetRemindVo, new Runnable() {
                                                @Override
                                                public void run() {
                                                    finishUpdate(false);
                                                }
                                            });
                                        }
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * Disposes every pending subscription and drops the view; save or update called after this
     * would fail on the null view.
     */
    public void destroy() {
        DisposableUtils.disposeQuietly(disposable);
        view = null;
    }

}
