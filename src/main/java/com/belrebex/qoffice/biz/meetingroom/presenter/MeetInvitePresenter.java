/*
 * Drives the meeting invite screen: it loads one room's bookings for a day and saves an invite
 * through a chain of asynchronous steps. saveMeetInvite nests callbacks so each step starts only
 * when the previous one calls its Runnable. The steps upload attachments, upload and move a local
 * voice file, sync the calendar, call createInvite, and may send mails. Every subscription goes
 * into the inherited disposables, and results reach the user only through getView(), which must
 * also be a Context because the mail and voice steps cast it. Error codes 1302 and 1309 map to
 * onRoomDeleted and onRoomBusy in both server calls about the room.
 */
package com.belrebex.qoffice.biz.meetingroom.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.fsck.k9.mail.Address;
import com.belrebex.component.util.FileNameUtils;
import com.belrebex.component.util.FileUtils;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.date.DateUtils;
import com.belrebex.core.RequestPresenter;
import com.belrebex.core.exception.AceException;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.meetingroom.model.BookRoomVo;
import com.belrebex.qoffice.biz.meetingroom.model.RoomVo;
import com.belrebex.qoffice.biz.task.model.AttachmentVO;
import com.belrebex.qoffice.biz.workbench.dao.MeetInviteService;
import com.belrebex.qoffice.biz.workbench.meetremind.MeetMailUtils;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteMemberVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;

import io.reactivex.CompletableOnSubscribe;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeetInvitePresenter extends RequestPresenter<MeetInviteView> {

    /**
     * Fetched once from the registry when the presenter is built; only checkMeetingConflict uses
     * it, for its createInvite call.
     */
    private MeetInviteService remindService = ManagerRegistry.getInstance().getMeetInviteService();

    /**
     * Bookings are queried between the start and end times DateUtils derives from the given time,
     * and that original time is handed back to showRoomBookings along with the list.
     */
    public void loadRoomBookings(RoomVo roomVo, long time) {
        long start = DateUtils.getStartTime(time);
        long end = DateUtils.getEndTime(time);
        this.disposables.add(ManagerRegistry.getInstance().getMeetingRoomManager().listBookingsInRange(roomVo.getOrgId(),
                roomVo.getRoomId(), start, end)
                .compose(RxTransformers.observableSchedulers())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object result) {
                        getView().showRoomBookings(time, (List<BookRoomVo>) result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        getView().hideLoading();
                        ErrorMapper.handleError(e, (errorCode, errorMessage) -> {
                            getView().showError(errorMessage);
                            if (errorCode == 1302) {
                                getView().onRoomDeleted();
                            } else if (errorCode == 1309) {
                                getView().onRoomBusy();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Sends nothing unless the invite asks for mail. With no old invite, every member with an
     * address gets an invite mail. Otherwise members are split by uid. Added members get an invite
     * mail, removed members get a cancel mail, and kept members get an update mail only when
     * isReminderNeeded is true.
     */
    private void sendMailNotifications(MeetInviteVo invite, MeetInviteVo oldInvite) {
        if (!invite.isPushMail()) {
            return;
        }

        // getView() must be a Context; the cast throws ClassCastException otherwise.
        Context context = (Context) getView();
        if (oldInvite == null) {
            // The map is keyed by a Long per member; an empty map means nobody can be mailed, so
            // nothing is sent.
            Map<Long, Address> memberMap = MeetMailUtils.buildAddressMap(invite.getMembers());
            if (!CollectionUtils.isEmpty(memberMap)) {
                MeetMailUtils.sendInviteMails(context, invite, memberMap.values().toArray(new Address[memberMap.size()]));
            }
        } else {
            // When isMailChanged reports no change, nothing is sent at all, even if members were
            // added or removed.
            if (MeetMailUtils.isMailChanged(invite, oldInvite)) {
                // Old members are merged in so that removed members still have an address for the
                // cancel mail.
                List<MeetInviteMemberVo> allMembers = new ArrayList<>(invite.getMembers());
                if (!CollectionUtils.isEmpty(oldInvite.getMembers())) {
                    allMembers.addAll(oldInvite.getMembers());
                }
                Map<Long, Address> memberMap = MeetMailUtils.buildAddressMap(allMembers);
                if (CollectionUtils.isEmpty(memberMap)) {
                    return;
                }
                // Uids are held as strings; parseLong throws NumberFormatException for a
                // non-numeric uid, which aborts the whole send.
                List<Long> newUids = new ArrayList<>(invite.getMembers().size());
                for (MeetInviteMemberVo memberVo : invite.getMembers()) {
                    newUids.add(Long.parseLong(memberVo.getUid()));
                }
                List<Long> oldUids = new ArrayList<>(oldInvite.getMembers().size());
                for (MeetInviteMemberVo memberVo : oldInvite.getMembers()) {
                    oldUids.add(Long.parseLong(memberVo.getUid()));
                }
                // split into members kept, removed and newly added
                List<Long> inUids = new ArrayList<>(oldUids);
                // Example: old uids {1,2,3} and new uids {2,3,4}. retainAll leaves inUids {2,3},
                // removing the new uids from old leaves oldUids {1}, and removing the kept uids
                // from new leaves newUids {4}. inUids must be built from the full old list before
                // oldUids is trimmed.
                inUids.retainAll(newUids);
                oldUids.removeAll(newUids);
                newUids.removeAll(inUids);
                List<Address> newMembers = new ArrayList<>();
                List<Address> sameMembers = new ArrayList<>();
                List<Address> oldMembers = new ArrayList<>();
                // Each map key lands in at most one list, checked as added first, then removed,
                // then kept; a key in none of the three gets no mail.
                for (Map.Entry<Long, Address> entry : memberMap.entrySet()) {
                    if (newUids.contains(entry.getKey())) {
                        newMembers.add(entry.getValue());
                    } else if (oldUids.contains(entry.getKey())) {
                        oldMembers.add(entry.getValue());
                    } else if (inUids.contains(entry.getKey())) {
                        sameMembers.add(entry.getValue());
                    }
                }
                if (!CollectionUtils.isEmpty(newMembers)) {
                    MeetMailUtils.sendInviteMails(context, invite, newMembers.toArray(new Address[newMembers.size()]));
                }
                if (!CollectionUtils.isEmpty(sameMembers)
                        && MeetMailUtils.isReminderNeeded(invite, oldInvite)) {
                    MeetMailUtils.sendUpdateMails(context, invite, sameMembers.toArray(new Address[sameMembers.size()]));
                }
                if (!CollectionUtils.isEmpty(oldMembers)) {
                    MeetMailUtils.sendCancelMails(context, invite, oldMembers.toArray(new Address[oldMembers.size()]));
                }
            }
        }
    }

    /**
     * Runs sendMailNotifications inside a Completable on the completableSchedulers threads.
     * onSuccess runs on both completion and error, so a mail failure never blocks the end of a
     * save.
     */
    private void notifyMembersChanged(MeetInviteVo invite, MeetInviteVo oldInvite, Runnable onSuccess) {
        this.disposables.add(io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {
            sendMailNotifications(invite, oldInvite);
            emitter.onComplete();
        }).compose(RxTransformers.completableSchedulers())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                    }
                }));
    }

    /**
     * Only attachments whose source is 1 and whose original URL is null or empty are uploaded; the
     * rest are left as they are. With nothing to upload, onSuccess runs at once.
     */
    private void uploadAttachments(MeetInviteVo invite, Runnable onSuccess) {
        if (CollectionUtils.isEmpty(invite.getAttachments())) {
            if (onSuccess != null) {
                onSuccess.run();
            }
        } else {
            List<AttachmentVO> netAttachments = new ArrayList<>();
            for (AttachmentVO attachmentVO : invite.getAttachments()) {
                if (attachmentVO.getSource() == 1) {
                    if (attachmentVO.getOriginalUrl() == null || attachmentVO.getOriginalUrl().length() == 0) {
                        netAttachments.add(attachmentVO);
                    }
                }
            }
            if (!CollectionUtils.isEmpty(netAttachments)) {
                List<Observable<String>> sources = new ArrayList<>();
                for (int i = 0; i < netAttachments.size(); i++) {
                    AttachmentVO cardAttachment = netAttachments.get(i);
                    // Each upload writes its result string back onto its own attachment through
                    // OriginalUrlSetter before the value moves on.
                    sources.add(ManagerRegistry.getInstance()
                            .getFileManager()
                            .uploadFileAsync(cardAttachment.getLocalPath(), false)
                            .doOnNext(OriginalUrlSetter.create(cardAttachment))
                            .compose(RxTransformers.ioSchedulers()));
                }
                // A flatMap whose maxConcurrency equals the number of sources subscribes to every
                // upload at once. onComplete, and so onSuccess, fires only after all uploads
                // finish; any single failure goes to onError, which never calls onSuccess, so the
                // save stops there.
                this.disposables.add(Observable.fromIterable(sources)
                        .flatMap(io.reactivex.internal.functions.Functions.identity(), sources.size())
                        .compose(RxTransformers.observableSchedulers())
                        .subscribeWith(new DisposableObserver() {
                            @Override
                            public void onNext(Object result) {
                                onUploaded((String) result);
                            }

                            @Override
                            public void onError(Throwable e) {
                                ErrorMapper.handleRequestError(e, (errorCode, errorMessage) -> {
                                    getView().hideLoading();
                                    getView().showError(errorMessage);
                                });
                            }

                            @Override
                            public void onComplete() {
                                if (onSuccess != null) {
                                    onSuccess.run();
                                }
                            }

                            public void onUploaded(String s) {

                            }
                        }));
            } else if (onSuccess != null) {
                onSuccess.run();
            }
        }
    }

    /**
     * A non-empty voiceUrl that does not start with "http" is taken as a local file path. That
     * file is uploaded, renamed into the voice directory under a name built from the returned
     * string, and voiceUrl is replaced by that string. An empty or http URL skips straight to
     * onSuccess.
     */
    private void downloadVoice(MeetInviteVo invite, Runnable onSuccess) {
        if (!TextUtils.isEmpty(invite.getVoiceUrl())
                && !invite.getVoiceUrl().startsWith("http")) {
            this.disposables.add(ManagerRegistry.getInstance()
                    .getFileManager()
                    .uploadFileAsync(invite.getVoiceUrl(), false)
                    .subscribeWith(new DisposableObserver() {
                        @Override
                        public void onNext(Object result) {
                            onVoiceDownloaded((String) result);
                        }

                        public void onVoiceDownloaded(String s) {
                            // The target File and the rename must come before setVoiceUrl, which
                            // overwrites the local path the rename reads.
                            File file = new File(FileUtils.getVoiceDir((Context) getView()), FileNameUtils.toFileName(s));
                            new File(invite.getVoiceUrl()).renameTo(file);
                            invite.setVoiceUrl(s);
                            if (onSuccess != null) {
                                onSuccess.run();
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // AceException messages are shown directly, other errors through
                            // ErrorMapper. onSuccess is not called, so the save chain stops here.
                            getView().hideLoading();
                            if (e instanceof AceException) {
                                getView().showError(e.getMessage());
                            } else {
                                ErrorMapper.handleRequestError(e, (errorCode, errorMessage) -> getView().showError(errorMessage));
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    }));
        } else if (onSuccess != null) {
            onSuccess.run();
        }
    }

    /**
     * onSuccess runs even if syncCalendarEvent fails, so the save always continues past this step.
     */
    private void cancelMeetRemind(MeetInviteVo invite, Runnable onSuccess) {
        this.disposables.add(io.reactivex.Completable.create((CompletableOnSubscribe) emitter -> {
            // syncCalendarEvent runs inside Completable.create, so an exception it throws reaches
            // onError instead of the caller.
            MeetMailUtils.syncCalendarEvent(invite);
            emitter.onComplete();
        }).compose(RxTransformers.completableSchedulers())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                    }
                }));
    }

    /**
     * Calls createInvite with a null list and passes its Boolean result on. A null onResult drops
     * the result. Errors stop the chain, using the same 1302 and 1309 handling as
     * loadRoomBookings.
     */
    private void checkMeetingConflict(MeetInviteVo invite, com.annimon.stream.function.Consumer<Boolean> onResult) {
        this.disposables.add(remindService.createInvite(invite, null)
                .compose(RxTransformers.observableSchedulers())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object result) {
                        onResult((Boolean) result);
                    }

                    public void onResult(Boolean result) {
                        if (onResult != null) {
                            onResult.accept(result);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleRequestError(e, (errorCode, errorMessage) -> {
                            getView().hideLoading();
                            getView().showError(errorMessage);
                            if (errorCode == 1302) {
                                getView().onRoomDeleted();
                            } else if (errorCode == 1309) {
                                getView().onRoomBusy();
                            }
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * This is the last step of any save that gets this far: it clears the loading state started in
     * saveMeetInvite and reports the flag.
     */
    private void onSaveFinished(boolean success) {
        getView().hideLoading();
        getView().showSaveResult(success);
    }

    /**
     * Step order is attachments, voice, calendar sync, the createInvite check, then mails. A step
     * that fails without calling its callback leaves all later steps unrun.
     */
    public void saveMeetInvite(MeetInviteVo invite) {
        getView().showLoading();
        // each step runs the next one when it is done
        uploadAttachments(invite, () ->
                downloadVoice(invite, () ->
                        cancelMeetRemind(invite, () ->
                                checkMeetingConflict(invite, (hasConflict) -> {
                                    // A true result ends the save with showSaveResult(true) and
                                    // sends no mail.
                                    if (hasConflict) {
                                        onSaveFinished(true);
                                    } else {
                                        // Passing null as the old invite makes
                                        // sendMailNotifications send an invite mail to every
                                        // member with an address. The save then reports false,
                                        // even if that mail step fails.
                                        notifyMembersChanged(invite, null, () -> onSaveFinished(false));
                                    }
                                }))));
    }

}
