/*
 * Backs the meeting invite detail screen. It runs the invite actions (cancel and mail, delete for
 * self, refuseInvite, reminders, sign-in), loads the invite with its comments, and pages and
 * deletes comments, reporting each result to a MeetInviteDetailView. Requests go through
 * MeetInviteService from ManagerRegistry, most of them through the io-to-main transformers, and
 * all disposables are gathered in one CompositeDisposable that detach clears. On success several
 * methods update the passed MeetInviteVo in place before notifying the view. The comment state in
 * commentItems, lastCommentId and loadMoreItem is shared by loadInviteAndComments, loadComments
 * and updateComments.
 */
package com.belrebex.qoffice.biz.workbench.meetremind;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.fsck.k9.mail.Address;
import com.belrebex.component.AppContext;
import com.belrebex.component.util.CollectionUtils;
import com.belrebex.component.util.DisposableUtils;
import com.belrebex.core.db.DbManager;
import com.belrebex.core.util.ErrorMapper;
import com.belrebex.core.util.RxTransformers;
import com.belrebex.protocol.meetinginvite.MeetingComment;
import com.belrebex.qoffice.analytics.ManagerRegistry;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;
import com.belrebex.qoffice.biz.workbench.dao.MeetInviteService;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentListVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetCommentsVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteMemberVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVo;
import com.belrebex.qoffice.biz.workbench.model.meetinvite.MeetInviteVoAndCommentsVo;
import com.belrebex.uban.R;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.CompletableOnSubscribe;
import io.reactivex.observers.DisposableObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MeetInviteDetailPresenter {

    private MeetInviteService model;
    private CompositeDisposable subscription;
    private MeetInviteDetailContract.MeetInviteDetailView view;
    /**
     * The list handed to the view. It holds one type-1 row per comment and at most one trailing
     * type-2 load-more row, and the same instance is passed on every callback.
     */
    private List<MeetCommentListVo> commentItems = new ArrayList<>();
    /**
     * Cursor for the next comment page; each comment response overwrites it with its
     * getLastCommentId.
     */
    private long lastCommentId = 0;
    /**
     * The load-more row last added, kept so the next updateComments can remove it from
     * commentItems.
     */
    private MeetCommentListVo loadMoreItem;

    MeetInviteDetailPresenter(MeetInviteDetailContract.MeetInviteDetailView view) {
        this.view = view;
        model = ManagerRegistry.getInstance().getMeetInviteService();
        subscription = DisposableUtils.getOrCreateComposite(subscription);
    }

    /**
     * Sends cancel mails only when the invite has push-mail set and buildAddressMap returns
     * entries. The map's values are copied into an Address array, and the view is cast to Context,
     * so it must be one.
     */
    private void pushMailToMembers(MeetInviteVo meetInviteVo) {
        if (!meetInviteVo.isPushMail()) {
            return;
        }
        Map mailMap = MeetMailUtils.buildAddressMap(meetInviteVo.getMembers());
        if (CollectionUtils.isEmpty(mailMap)) {
            return;
        }
        MeetMailUtils.sendCancelMails((Context) view, meetInviteVo, (Address[]) mailMap.values().toArray(new Address[mailMap.size()]));
    }

    /**
     * Runs pushMailToMembers inside a Completable and invokes the callback on completion and on
     * error alike, so a mail failure never stops the chain. A null callback is skipped.
     */
    private void pushMailAndThen(MeetInviteVo meetInviteVo, Runnable callback) {
        subscription.add(io.reactivex.Completable
                .create((CompletableOnSubscribe) emitter -> {
                    pushMailToMembers(meetInviteVo);
                    emitter.onComplete();
                })
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.run();
                        }
                    }
                }));
    }

    /**
     * Saves the invite through MeetMailUtils.saveMeetInvite inside a Completable and, like
     * pushMailAndThen, runs the callback whether saving succeeds or fails.
     */
    private void persistAndThen(MeetInviteVo meetInviteVo, Runnable callback) {
        subscription.add(io.reactivex.Completable
                .create((CompletableOnSubscribe) emitter -> {
                    MeetMailUtils.saveMeetInvite(meetInviteVo);
                    emitter.onComplete();
                })
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        if (callback != null) {
                            callback.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (callback != null) {
                            callback.run();
                        }
                    }
                }));
    }

    /**
     * Unlike the two helpers above, this runs the callback only on success, after setting the
     * invite's status to 2. On failure it hides loading and shows the overdue string for code
     * 1005, or the mapped message for any other code, and the chain stops there.
     */
    private void cancelAndThen(MeetInviteVo meetInviteVo, Runnable callback) {
        subscription.add(model.cancelInvite(meetInviteVo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        meetInviteVo.setStatus(2);
                        if (callback != null) {
                            callback.run();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            view.hideLoading();
                            if (code == 1005) {
                                view.showError(AppContext.getInstance().getResources().getString(R.string.cancel_meet_overdue));
                                return;
                            }
                            view.showError(msg);
                        });
                    }
                }));
    }

    /**
     * Last step of exitMeeting's chain: hides loading and asks the view to finish.
     */
    private void onFinished() {
        view.hideLoading();
        view.onFinishRequested();
    }

    /**
     * Runs the helpers strictly in sequence: save the invite locally, cancel it on the server,
     * mail the members, then onFinished. Saving happens even if the cancel then fails, while
     * mailing and finishing happen only after a successful cancel.
     */
    public void exitMeeting(MeetInviteVo meetInviteVo) {
        view.showLoading();

        persistAndThen(meetInviteVo, () ->
                cancelAndThen(meetInviteVo, () ->
                        pushMailAndThen(meetInviteVo, this::onFinished)
                ));
    }

    /**
     * Deletes the invite by meeting id. On success it flags the invite as deleted for this person
     * and marks the first member whose uid equals the logged-in uid as deleted; the loop breaks
     * there. Only then is the view told.
     */
    public void deleteSelf(MeetInviteVo meetInviteVo) {
        view.showLoading();

        subscription.add(model.deleteInvite(meetInviteVo.getMeetingId())
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        meetInviteVo.setPersonDelete(true);
                        for (MeetInviteMemberVo memberVo : meetInviteVo.getMembers()) {
                            if (LoginDataManager.getInstance().getUid().equals(memberVo.getUid())) {
                                memberVo.setDelete(true);
                                break;
                            }
                        }
                        view.hideLoading();
                        view.onRoomDeleted();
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
     * Sends refuseInvite with the note. On success it sets the person status to 3 and also sets
     * status 3 on every member matching the logged-in uid, since this loop does not break as
     * deleteSelf's does.
     */
    public void confirmAttendance(MeetInviteVo meetInviteVo, String note) {
        view.showLoading();
        subscription.add(model.refuseInvite(meetInviteVo, note)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        meetInviteVo.setPersonStatus(3);
                        for (MeetInviteMemberVo memberVo : meetInviteVo.getMembers()) {
                            if (LoginDataManager.getInstance().getUid().equals(memberVo.getUid())) {
                                memberVo.setStatus(3);
                            }
                        }
                        view.hideLoading();
                        view.onMeetUpdated();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            // Code 1006 shows the meet_canceled string and reloads the detail
                            // instead of hiding loading; loadDetail shows loading again and hides
                            // it on its own result. The view is cast to Activity for the string,
                            // so it must be one.
                            if (code == 1006) {
                                view.showError(((Activity) view).getString(R.string.meet_canceled));
                                loadDetail(meetInviteVo.getMeetingId());
                                return;
                            }
                            view.showError(msg);
                            view.hideLoading();
                        });
                    }
                }));
    }


    /**
     * Calls openRemind on the model. On success the invite is flagged as reminded.
     */
    public void remindMe(MeetInviteVo meetInviteVo) {
        view.showLoading();
        subscription.add(model.openRemind(meetInviteVo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        meetInviteVo.setPersonRemind(true);
                        view.hideLoading();
                        view.onRoomRemindChanged();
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
     * Calls closeRemind on the model. On success the reminder flag is cleared.
     */
    public void cancelRemind(MeetInviteVo meetInviteVo) {
        view.showLoading();
        subscription.add(model.closeRemind(meetInviteVo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {
                    @Override
                    public void onComplete() {
                        meetInviteVo.setPersonRemind(false);
                        view.hideLoading();
                        view.onRoomRemindChanged();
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
     * Queries the invite alone, without comments, and passes each emitted invite to
     * onMeetInviteLoaded. The error paths of confirmAttendance and signIn also call it to refresh
     * after the server rejects an action.
     */
    public void loadDetail(long meetingId) {
        view.showLoading();
        subscription.add(model.queryInvite(meetingId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        onInviteLoaded((MeetInviteVo) o);
                    }

                    public void onInviteLoaded(MeetInviteVo meetInviteVo) {
                        view.hideLoading();
                        view.onMeetInviteLoaded(meetInviteVo);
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
     * Opens sign-in with the invite's sign type through openSignModel. The view is told only after
     * that completes.
     */
    public void submitAction(MeetInviteVo meetInviteVo) {
        view.showLoading();
        subscription.add(model.openSignModel(meetInviteVo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onMeetUpdated();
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
     * Signs in through signInvite. Some error codes reload the detail instead of only
     * showing the message.
     */
    public void signIn(MeetInviteVo meetInviteVo) {
        view.showLoading();
        subscription.add(model.signInvite(meetInviteVo)
                .compose(RxTransformers.completableIoToMain())
                .subscribeWith(new io.reactivex.observers.DisposableCompletableObserver() {

                    @Override
                    public void onComplete() {
                        view.hideLoading();
                        view.onSignSucceeded();
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            // Codes 1007/1015 and 1004/1014 show a fixed string through
                            // onSignError with true and reload the detail, which leaves hiding
                            // loading to loadDetail. Code 1011 hides loading and passes the server
                            // message with false. Any other code hides loading and uses showError.
                            if (code == 1007 || code == 1015) {
                                view.onSignError(((Activity) view).getString(R.string.meet_sign_be_closed), true);
                                loadDetail(meetInviteVo.getMeetingId());
                            } else if (code == 1004 || code == 1014) {
                                view.onSignError(((Activity) view).getString(R.string.meet_sign_not_allow), true);
                                loadDetail(meetInviteVo.getMeetingId());
                            } else if (code == 1011) {
                                view.hideLoading();
                                view.onSignError(msg, false);
                            } else {
                                view.hideLoading();
                                view.showError(msg);
                            }
                        });
                    }
                }));
    }

    /**
     * Sets the invite's big-sign-up flag and the local store's flag for the meeting inside one
     * Completable. No loading is shown, and the outcome is not reported to the view.
     */
    public void markBigSignUp(MeetInviteVo meetInviteVo) {
        subscription.add(io.reactivex.Completable
                .create((CompletableOnSubscribe) emitter -> {
                    meetInviteVo.setBigSignUped(true);
                    DbManager.getInstance().getMeetingLocalStore()
                            .setMeetingSignUped(meetInviteVo.getMeetingId(), true);
                    emitter.onComplete();
                })
                .compose(RxTransformers.completableIoToMain())
                .subscribe());
    }

    /**
     * Loads the invite and its comments, forwarding signCode as the second argument of
     * queryInviteWithComments, then sets code as the invite's sign code and calls signIn. An empty
     * code or a null invite skips sign-in, leaving only the detail refresh.
     */
    public void submitSignCode(long meetingId, int signCode, String code) {
        loadInviteAndComments(meetingId, signCode, meetInviteVo -> {
            if (!TextUtils.isEmpty(code) && meetInviteVo != null) {
                meetInviteVo.setSignCode(code);
                signIn(meetInviteVo);
            }
        });
    }

    /**
     * Shows loading and fetches the invite together with a comment page. It stores the page's
     * lastCommentId, merges the comments through updateComments, and passes the invite,
     * commentItems and a has-more flag (the negation of isEnd) to the view before running the
     * callback. On error, code 1003 also asks the view to finish before the message is shown.
     */
    private void loadInviteAndComments(long meetId, int lastId, com.annimon.stream.function.Consumer<MeetInviteVo> callback) {
        view.showLoading();
        subscription.add(model.queryInviteWithComments(meetId, lastId)
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        onInviteAndComments((MeetInviteVoAndCommentsVo) o);
                    }

                    public void onInviteAndComments(MeetInviteVoAndCommentsVo invite) {
                        view.hideLoading();
                        MeetCommentsVo commentsVo = invite.meetCommentsVo;
                        lastCommentId = commentsVo.getLastCommentId();
                        updateComments(commentsVo.getComments(), commentsVo.isEnd(), commentsVo.isAppend());
                        view.onMeetDetailLoaded(invite.meetInviteVo, commentItems, !commentsVo.isEnd());
                        if (callback != null) {
                            callback.accept(invite.meetInviteVo);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            if (1003 == code) {
                                view.onFinishRequested();
                            }
                            view.showError(msg);
                            view.hideLoading();
                        });
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    public void loadComments(long meetingId, long commentId, boolean append) {
        // A commentId of -1 keeps the current cursor; any other value replaces it before the query
        // for 20 comments. Whether existing rows are cleared follows the response's isAppend flag,
        // while the view's second argument is the negation of the append parameter. No loading is
        // shown, and errors only show the message.
        if (commentId != -1) {
            lastCommentId = commentId;
        }
        subscription.add(model.queryComments(meetingId, lastCommentId, 20)
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        onCommentsLoaded((MeetCommentsVo) o);
                    }

                    public void onCommentsLoaded(MeetCommentsVo commentsVo) {
                        lastCommentId = commentsVo.getLastCommentId();
                        updateComments(commentsVo.getComments(), commentsVo.isEnd(), commentsVo.isAppend());
                        view.onCommentsLoaded(commentItems, !append, !commentsVo.isEnd());
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            view.showError(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Rebuilds commentItems in place. Example: [c1, c2, more] with append true, comments [c3] and
     * end true becomes [c1, c2, c3]. With append false and end false, the same input becomes [c3,
     * more].
     */
    public void updateComments(List<MeetingComment> comments, boolean end, boolean append) {
        // the trailing load-more item is re-added after the new comments
        if (loadMoreItem != null) {
            commentItems.remove(loadMoreItem);
        }
        // A null comments list leaves the existing rows untouched, so only the load-more row can
        // change.
        if (comments != null) {
            if (!append && commentItems.size() > 0) {
                commentItems.clear();
            }
            for (MeetingComment comment : comments) {
                commentItems.add(new MeetCommentListVo(1, comment));
            }
        }
        if (!end) {
            loadMoreItem = new MeetCommentListVo(2);
            commentItems.add(loadMoreItem);
        }
    }

    /**
     * Deletes the comment lastId of the meeting; once the server has deleted it, the view removes
     * the row at status (its position among the comments).
     */
    public void loadStatusCount(long meetingId, long lastId, int status) {
        view.showLoading();
        subscription.add(model.deleteComment(meetingId, lastId)
                .compose(RxTransformers.ioToMainTransformer())
                .subscribeWith(new DisposableObserver() {
                    @Override
                    public void onNext(Object o) {
                        // The emitted Integer is only cast and is not used; any emission triggers
                        // onCommentRemoved with status.
                        onCountLoaded((Integer) o);
                    }

                    public void onCountLoaded(Integer integer) {
                        view.hideLoading();
                        view.onCommentRemoved(status);
                    }

                    @Override
                    public void onError(Throwable e) {
                        ErrorMapper.handleMeetSignError(e, (code, msg) -> {
                            view.hideLoading();
                            // Code 404 hides loading without showing any message.
                            if (code == 404) {
                                return;
                            }
                            view.showError(msg);
                        });
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Disposes every pending request and drops the view; any later action throws
     * NullPointerException on the view.
     */
    public void detach() {
        DisposableUtils.disposeQuietly(subscription);
        view = null;
    }
}
