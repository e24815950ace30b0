/*
 * Wraps the work circle protocol client in RxJava sources that read and write the current
 * organization's talks, comments, likes, user status and new-message state. Every method builds a
 * cold source whose body first passes the emitter to isThereInternetConnection from NetworkHelper,
 * and calls the client only when that check returns true. Client calls are blocking and fill
 * holder or list out-parameters. On return code 0 these are emitted once, often bundled into a
 * wrap object, followed by completion; any other code becomes an AceException. checkNewMessage
 * alone reports its result through EventBus instead of emitting it.
 */
package com.belrebex.qoffice.biz.circle.data;

import com.belrebex.component.aace.holder.BooleanHolder;
import com.belrebex.component.aace.holder.IntHolder;
import com.belrebex.component.aace.holder.LongHolder;
import com.belrebex.core.NetworkHelper;
import com.belrebex.core.eventbus.EventWorkCircleNewMsg;
import com.belrebex.core.exception.AceException;
import com.belrebex.protocol.workcircle.WorkCircleClient;
import com.belrebex.protocol.workcirclestruct.WorkCircleComment;
import com.belrebex.protocol.workcirclestruct.WorkCircleContent;
import com.belrebex.protocol.workcirclestruct.WorkCircleInfo;
import com.belrebex.protocol.workcirclestruct.WorkCircleNewMessage;
import com.belrebex.qoffice.biz.circle.model.NewMessageVO;
import com.belrebex.qoffice.biz.circle.model.SimpleUser;
import com.belrebex.qoffice.biz.circle.model.wrap.DynamicWrapVO;
import com.belrebex.qoffice.biz.circle.model.wrap.NewMsgWrapVO;
import com.belrebex.qoffice.biz.circle.model.wrap.UpdateWrapVO;
import com.belrebex.qoffice.biz.circle.model.wrap.UserStatusWrapVO;
import com.belrebex.qoffice.biz.login.data.LoginDataManager;

import de.greenrobot.event.EventBus;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton reached through getInstance. It keeps no fields besides the instance, and each call
 * reads the org id and user id from LoginDataManager when subscribed.
 */
public class WorkCircleRepository extends NetworkHelper {
    private static WorkCircleRepository instance;

    private WorkCircleRepository() {
    }

    /**
     * Builds the instance lazily on the first call, without a lock.
     */
    public static WorkCircleRepository getInstance() {
        if (instance == null) {
            instance = new WorkCircleRepository();
        }
        return instance;
    }


    /**
     * Emits one UserStatusWrapVO built from two flags the client writes into holders, passed to
     * the constructor in the order status, then schstatus.
     */
    public Observable<UserStatusWrapVO> fetchOrgUserStatus() {
        return Observable.create(emitter -> {
            // When this check returns false, the body does nothing further, so this source makes
            // no client call.
            if (isThereInternetConnection(emitter)) {
                BooleanHolder status = new BooleanHolder();
                BooleanHolder schstatus = new BooleanHolder();
                int code = WorkCircleClient.get().getOrgUserStatus(LoginDataManager.getInstance().getCurrentOrgId(), status, schstatus);
                if (code == 0) {
                    UserStatusWrapVO wrap = new UserStatusWrapVO(status.getFlag(), schstatus.getFlag());
                    emitter.onNext(wrap);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }

        });

    }


    /**
     * Asks for updates since the given version, forwarding sync to the client unchanged. The five
     * out-parameters (new version, id list, feed infos, unread count, latest message) go into
     * UpdateWrapVO in that same order.
     */
    public Observable<UpdateWrapVO> fetchOrgUpdate(long version, int sync) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                LongHolder nowVersion = new LongHolder();
                ArrayList<Long> oids = new ArrayList<Long>();
                ArrayList<WorkCircleInfo> infos = new ArrayList<WorkCircleInfo>();
                IntHolder unreadnum = new IntHolder();
                WorkCircleNewMessage newMag = new WorkCircleNewMessage();
                int code = WorkCircleClient.get().getOrgUpdate(LoginDataManager.getInstance().getCurrentOrgId(), version, sync, nowVersion, oids,
                        infos, unreadnum, newMag);
                if (code == 0) {
                    UpdateWrapVO wrap = new UpdateWrapVO(nowVersion.getValue(), oids, infos, unreadnum.getValue(), newMag);
                    emitter.onNext(wrap);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }


        });

    }


    /**
     * Emits the user's new messages together with a list of content objects, both filled by one
     * client call and paired in NewMsgWrapVO.
     */
    public Observable<NewMsgWrapVO> fetchUserNewMsg() {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<WorkCircleNewMessage> mags = new ArrayList<WorkCircleNewMessage>();
                ArrayList<WorkCircleContent> huatis = new ArrayList<WorkCircleContent>();
                int code = WorkCircleClient.get().getOrgUserNewMsg(LoginDataManager.getInstance().getCurrentOrgId(), mags, huatis);
                if (code == 0) {
                    NewMsgWrapVO wrap = new NewMsgWrapVO(mags, huatis);
                    emitter.onNext(wrap);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });

    }

    /**
     * Loads a page of org feeds, forwarding now, pullType and limit to the client as they are. The
     * emitted DynamicWrapVO pairs the client's has-more flag with the returned infos.
     */
    public Observable<DynamicWrapVO> fetchOrgDynamics(long now, int pullType, int limit) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                BooleanHolder hasmore = new BooleanHolder();
                ArrayList<WorkCircleInfo> infos = new ArrayList<WorkCircleInfo>();
                int code = WorkCircleClient.get()
                        .getOrg(LoginDataManager.getInstance().getCurrentOrgId(), now, pullType, limit, hasmore, infos);
                if (code == 0) {
                    DynamicWrapVO wrap = new DynamicWrapVO(hasmore.getFlag(), infos);
                    emitter.onNext(wrap);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Same shape as fetchOrgDynamics, but for one user's feeds, paged by version and size instead
     * of now, pullType and limit.
     */
    public Observable<DynamicWrapVO> fetchUserDynamics(String uid, long version, int size) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                BooleanHolder hasmore = new BooleanHolder();
                ArrayList<WorkCircleInfo> infos = new ArrayList<WorkCircleInfo>();
                int code = WorkCircleClient.get()
                        .getOrgUser(LoginDataManager.getInstance().getCurrentOrgId(), uid, version, size, hasmore, infos);
                if (code == 0) {
                    DynamicWrapVO wrap = new DynamicWrapVO(hasmore.getFlag(), infos);
                    emitter.onNext(wrap);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Fills a single WorkCircleInfo for the given talk id and emits that one object; pullType and
     * limit are forwarded unchanged.
     */
    public Observable<WorkCircleInfo> fetchTalkData(long id, int pullType, int limit) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                WorkCircleInfo info = new WorkCircleInfo();
                int code = WorkCircleClient.get()
                        .getOrgTalkData(LoginDataManager.getInstance().getCurrentOrgId(), id, pullType, limit, info);
                if (code == 0) {
                    emitter.onNext(info);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Emits the talk's comments as one list; pullType and limit are forwarded to the client
     * unchanged.
     */
    public Observable<List<WorkCircleComment>> fetchTalkComments(long talkId, int pullType, int limit) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                ArrayList<WorkCircleComment> comments = new ArrayList<WorkCircleComment>();
                int code = WorkCircleClient.get()
                        .getOrgTalkComment(LoginDataManager.getInstance().getCurrentOrgId(), talkId, pullType, limit, comments);
                if (code == 0) {
                    emitter.onNext(comments);
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Publishes content together with atUids, then emits the long value the client writes back
     * into its holder.
     */
    public Observable<Long> addTalk2(WorkCircleContent content, ArrayList<String> atUids) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                LongHolder data = new LongHolder();
                int code = WorkCircleClient.get().addTalk(LoginDataManager.getInstance().getCurrentOrgId(), content, atUids, data);
                if (code == 0) {
                    emitter.onNext(data.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Deletes a talk by id and completes with no value on code 0.
     */
    public Completable deleteTalk(long id) {
        return Completable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = WorkCircleClient.get().delTalk(LoginDataManager.getInstance().getCurrentOrgId(), id);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Sets or clears the like on a talk according to isLike, sending the logged-in user's uid as
     * the one liking.
     */
    public Completable setTalkThumbup2(long id, boolean isLike) {
        return Completable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = WorkCircleClient.get().setTalkThumbup(LoginDataManager.getInstance().getCurrentOrgId(), id, isLike,
                        LoginDataManager.getInstance().getUid());
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Adds a comment from the logged-in user; in the client's argument order the sender uid sits
     * between toUid and toUser. Emits the int the client writes back.
     */
    public Observable<Integer> addTalkComment2(long talkId, String content, String toUid, String toUser) {
        return Observable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                IntHolder data = new IntHolder();
                int code = WorkCircleClient.get()
                        .addTalkComment(LoginDataManager.getInstance().getCurrentOrgId(), talkId, content, toUid,
                                LoginDataManager.getInstance().getUid(), toUser, data);
                if (code == 0) {
                    emitter.onNext(data.getValue());
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Removes one comment, identified by both its talk id and its comment id.
     */
    public Completable deleteTalkComment(long talkId, int commentId) {
        return Completable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                int code = WorkCircleClient.get().delTalkComment(LoginDataManager.getInstance().getCurrentOrgId(), talkId, commentId);
                if (code == 0) {
                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

    /**
     * Checks for new messages after version; unlike the other calls here, it passes no org id. On
     * success it emits nothing, posts an event when there is something new, and completes.
     */
    public Completable checkNewMessage(long version) {
        return Completable.create(emitter -> {
            if (isThereInternetConnection(emitter)) {
                IntHolder unreadnum = new IntHolder();
                WorkCircleNewMessage newMag = new WorkCircleNewMessage();
                int code = WorkCircleClient.get().checkOrgUserNewMsg(version, unreadnum, newMag);
                if (code == 0) {
                    // Only a positive unread count posts EventWorkCircleNewMsg. For example, 3
                    // unread gives an event with count 3 and the latest sender's name and uid,
                    // while 0 posts nothing and still completes.
                    if (unreadnum.getValue() > 0) {
                        NewMessageVO messageVO = new NewMessageVO();
                        SimpleUser user = new SimpleUser();
                        user.setName(newMag.getName());
                        user.setUserId(newMag.getUid());
                        messageVO.setNewMsgCount(unreadnum.getValue());
                        messageVO.setLastUser(user);
                        // The post happens before onComplete, so handlers that run on the posting
                        // thread see the event before the caller sees completion.
                        EventBus.getDefault()
                                .post(new EventWorkCircleNewMsg(messageVO));
                    }

                    emitter.onComplete();
                } else {
                    emitter.onError(new AceException(code));
                }
            }
        });
    }

}
